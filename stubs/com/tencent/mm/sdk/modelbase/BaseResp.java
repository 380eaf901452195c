// Stand-in for the WeChat SDK's response type; the SDK only keeps a reference to one.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here; WeChat's BaseResp has errCode and getType.
 */
public abstract class BaseResp {
}
