/*
 * Plain holder for the player's role and server details, kept in U2SDKService.roleData.
 */
package com.u2.sdk.domain;

public class RoleData {

    public String roleid;
    public String roleName;
    public String roleLevel;
    public String serverid;
    public String servername;
    public String gid;
    public String trname;
    public String username;
}
