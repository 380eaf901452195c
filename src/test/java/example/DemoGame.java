/*
 * Example activity that makes the game-side calls. onCreate hands the application to the SDK,
 * registers itself as the callback and then passes the activity. This order matters because the
 * SDK throws on an activity call before the application is set. Resume and restart are forwarded
 * after the super calls, and callbacks are only printed.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.u2.sdk.core.U2Callback;
import com.u2.sdk.core.U2SDKDelegate;

/** The game's side: a small Activity that makes the SDK's lifecycle calls and prints its callbacks. */
public class DemoGame extends Activity implements U2Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U2SDKDelegate.get().onApplicationCreate(getApplication());
        U2SDKDelegate.get().registerCallback(this);
        U2SDKDelegate.get().onActivityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        U2SDKDelegate.get().onActivityResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        U2SDKDelegate.get().onActivityRestart(this);
    }

    @Override
    public void onLogin(boolean success, String uid, String username, String token, String msg) {
        System.out.println("login: " + success + " uid=" + uid + " user=" + username + " token=" + token + " " + msg);
    }

    @Override
    public void onPay(boolean success, String msg) {
        System.out.println("pay: " + success + " " + msg);
    }
}
