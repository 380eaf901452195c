/*
 * A single Robolectric run that walks the example game through init, login, a role update, a
 * native payment and logout against a local U2StubServer. It prints results instead of asserting
 * them. It reuses SdkTestBase's static helpers but does none of its reset of the SDK's statics.
 */
package example;

import static com.u2.sdk.SdkTestBase.click;
import static com.u2.sdk.SdkTestBase.drain;
import static com.u2.sdk.SdkTestBase.login;
import static com.u2.sdk.SdkTestBase.metaData;
import static org.robolectric.Shadows.shadowOf;

import com.u2.sdk.core.U2SDKDelegate;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.core.model.U2InitParams;
import com.u2.sdk.core.model.U2PayParams;
import com.u2.sdk.net.U2Constants;
import com.u2.sdk.ui.ChargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.U2StubServer;

/** Runs DemoGame against the stand-in server: init, login, role, pay and logout. */
@RunWith(RobolectricTestRunner.class)
public class DemoRun {

    @Test
    public void run() throws Exception {
        U2StubServer server = new U2StubServer();
        server.start();
        // The meta-data must be in place before DemoGame is built, because its onCreate starts the
        // SDK, which reads U2_HOST.
        metaData(RuntimeEnvironment.getApplication(), server.url());
        DemoGame game = Robolectric.buildActivity(DemoGame.class).setup().get();
        // Agrees to the privacy dialog that start-up opens.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        U2SDKDelegate sdk = U2SDKDelegate.get();

        U2InitParams init = new U2InitParams();
        init.gameID = 1;
        init.appID = 2;
        sdk.requestInit(init, false);
        drain();
        System.out.println("init: " + sdk.hasInitSuccess);

        sdk.requestLogin(game);
        // Fills in and submits the login screen that requestLogin opened, as player1 with password
        // secret.
        login(shadowOf(game).getNextStartedActivity(), "player1", "secret");

        sdk.updateRoleInfo(game, "r1", "Hero", "10", "s1", "Server 1", "999", null);
        drain();
        System.out.println("role sent: " + server.last("role"));

        // Native pay opens a ChargeActivity whose 支付 button can be tapped; by default the server
        // reports the order unpaid.
        U2Constants.PAY_TYPE_H5 = false;
        U2PayParams pay = new U2PayParams();
        pay.money = "6";
        pay.roleid = "r1";
        pay.serverid = "s1";
        pay.productname = "60 gems";
        sdk.requestPay(game, pay);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        click(charge.getWindow().getDecorView(), "支付");
        drain();

        sdk.recycleDatas();
        drain();
        System.out.println("logout sent: " + server.last("logout") + ", logged in: " + U2SDKService.isLogin);
        // Stopped here because this class has no @After.
        server.stop();
    }
}
