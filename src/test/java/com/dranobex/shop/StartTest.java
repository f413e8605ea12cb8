/*
 * Checks the screens shown when the app starts, each from empty preferences. On a first launch the
 * consent dialog appears. Agreeing saves the consent, starts the push SDK, whose registration is
 * sent to the server, and opens the guide, whose last step opens login. Refusing leads through two
 * more dialogs back to consent, with nothing saved or started. On later launches, whether a token
 * is saved decides between login and the main screen.
 */
package com.dranobex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dranobex.shop.activity.GuideAct;
import com.dranobex.shop.activity.LaunchAct;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.activity.user.LoginAct;
import com.example.base.AppConstant;
import com.example.base.dialogs.AppAgreementDialog;
import com.example.base.dialogs.AppOutDialog;
import com.example.base.dialogs.RefuseAppAgreementDialog;
import com.example.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Consent, guide and launch routing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * Clicks a view inside the latest dialog and runs the resulting posts. It returns that dialog,
     * so a caller can tell it apart from the one shown after the click.
     */
    private static Dialog click(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        idle();
        return d;
    }

    @Test
    public void firstLaunchAgreeStartsSdksAndGuideLeadsToLogin() {
        LaunchAct launch = start(LaunchAct.class);
        // cleanUp empties the preferences, so no consent is stored and the dialog appears.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppAgreementDialog);

        click(R.id.tvOK);
        assertTrue(SPUtil.getBoolean(launch, AppConstant.agreePolicy));
        // the push SDK started: its registration reaches the app's receiver, which registers the device
        waitUntil(() -> shop.lastRequest("/storeapi/jpush/create") != null);
        // The registration id the SDK produced is read from the request body, then checked against
        // the copy saved in preferences.
        String regId = shop.lastRequest("/storeapi/jpush/create").field("registration_id");
        assertEquals(regId, SPUtil.getString(launch, "registrationID", ""));

        // getNextStartedActivity removes the intent it returns, so it can be read only once.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(GuideAct.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // The guide is started from the same intent LaunchAct sent, so it receives any extras
        // LaunchAct added.
        GuideAct guide = start(GuideAct.class, next);
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        guide.findViewById(R.id.tvSubmit).performClick();
        assertEquals(LoginAct.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingOffersRefusalThenExitDialogAndAgainShowsConsent() {
        LaunchAct launch = start(LaunchAct.class);
        click(R.id.tvCancel);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RefuseAppAgreementDialog);
        click(R.id.tvRefuse);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppOutDialog);
        Dialog out = click(R.id.tvAgain);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof AppAgreementDialog);
        // A new consent dialog is built, rather than the one dismissed earlier being shown again.
        assertNotSame(out, consent);
        assertFalse(SPUtil.getBoolean(launch, AppConstant.agreePolicy));
        // Refusing, then choosing again, opens no screen.
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void laterLaunchRoutesByToken() {
        // Both flags are set, so no consent dialog or guide comes first and the launch goes
        // straight to routing.
        SPUtil.setBoolean(RuntimeEnvironment.getApplication(), AppConstant.agreePolicy, true);
        SPUtil.setBoolean(RuntimeEnvironment.getApplication(), AppConstant.isShowGuide, true);
        LaunchAct noToken = start(LaunchAct.class);
        assertEquals(LoginAct.class.getName(),
                shadowOf(noToken).getNextStartedActivity().getComponent().getClassName());

        // The second launch is a new LaunchAct, which reads the token saved after the first one.
        SPUtil.setString(RuntimeEnvironment.getApplication(), "api_token", "tok");
        LaunchAct withToken = start(LaunchAct.class);
        assertEquals(MainActivity.class.getName(),
                shadowOf(withToken).getNextStartedActivity().getComponent().getClassName());
    }
}
