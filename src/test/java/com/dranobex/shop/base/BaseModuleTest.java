/*
 * Drives three shared base-module behaviours through real screens under Robolectric. The first is
 * the cancel button of the delete-confirmation dialog on the coupon list. The second is the
 * SMS-code countdown on the registration and change-phone screens. The third is the permission
 * gate in front of the album on the open-shop screen. Each test starts its screen, sets server
 * answers through shop where needed, and uses advance to move the main looper's clock so timed
 * behaviour can be checked without real waiting.
 */
package com.dranobex.shop.base;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.OpenShopAct;
import com.dranobex.shop.activity.shop.ShopCouponListAct;
import com.dranobex.shop.activity.user.ChangePhoneAct;
import com.dranobex.shop.activity.user.RegistAct;
import com.example.base.dialogs.TipDialog;
import com.example.imageselect.activity.AlbumAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The base module as the app uses it: TipDialog, SMSCodeUtil, CommonBaseActivity.perform (finishAll: account/AccountTest). */
@RunWith(RobolectricTestRunner.class)
public class BaseModuleTest extends AppTest {

    /**
     * Runs everything queued on the main looper over the given span of simulated time, so a
     * once-a-second countdown moves on by that many ticks.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** OK is tested by the coupon delete job (CouponTest); this is the other button. */
    @Test
    public void tipDialogCancelClosesItAndSendsNothing() {
        // One coupon with id 42, so a delete request, if one were made, would go to the destroy
        // path ending in 42 that the last assertion checks.
        shop.put("/storeapi/coupon/index", "{\"list\":[{\"id\":42,\"title\":\"满减\"}]}");
        ShopCouponListAct act = start(ShopCouponListAct.class);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        // Delete on the only row opens the confirmation dialog rather than deleting at once.
        rv.getChildAt(0).findViewById(R.id.rtvDelete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof TipDialog && d.isShowing());
        d.findViewById(R.id.tvCancel).performClick();
        idle();
        assertFalse(d.isShowing());
        // Half a second passes before checking, so a request started by the tap would have had
        // time to reach the server; an empty list straight after the tap would prove nothing.
        long t = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - t > 500);
        assertTrue(shop.requests("/storeapi/coupon/destroy/42").isEmpty());
    }

    @Test
    public void smsCountdownRunsOnTheGetCodeTextAndEndsAtSixtySecondsOrOnStop() {
        RegistAct regist = start(RegistAct.class);
        TextView get = regist.findViewById(R.id.tvGetCode);
        // The idle label is kept so the end of the countdown can be checked as a return to exactly
        // this text.
        String label = get.getText().toString();
        ((EditText) regist.findViewById(R.id.edtPhone)).setText("13800000000");
        get.performClick();
        waitUntil(() -> "60s".contentEquals(get.getText()));
        assertFalse(get.isEnabled());
        advance(30);
        // After 30 simulated seconds the label reads about 30s; one tick of slack either way is
        // allowed, since the wait for 60s may itself have moved the clock.
        assertTrue(get.getText().toString().matches("(29|30|31)s"));
        // 31 more seconds takes the total past 60, so the countdown is over, the original label is
        // back and the button is enabled again.
        advance(31);
        assertEquals(label, get.getText().toString());
        assertTrue(get.isEnabled());

        // stop(): ChangePhoneAct ends the countdown when it closes
        ActivityController<ChangePhoneAct> c = Robolectric.buildActivity(ChangePhoneAct.class).setup();
        TextView get2 = c.get().findViewById(R.id.tvGetCode);
        ((EditText) c.get().findViewById(R.id.edtPhone)).setText("13800000001");
        get2.performClick();
        waitUntil(() -> "60s".contentEquals(get2.getText()));
        // Taking the screen through its lifecycle to destroy must restore the label and re-enable
        // the button at once.
        c.pause().stop().destroy();
        assertEquals(label, get2.getText().toString());
        assertTrue(get2.isEnabled());
        // Five more simulated seconds show that no tick still pending overwrites the restored
        // label.
        advance(5);
        assertEquals(label, get2.getText().toString());
    }

    @Test
    public void performRunsTheActionOnlyWhenEveryPermissionIsGranted() {
        OpenShopAct act = start(OpenShopAct.class);
        // Two rounds: the first denies one of the two permissions, the second grants both, and
        // only the second may lead to the album.
        for (int[] answer : new int[][]{{PERMISSION_GRANTED, PERMISSION_DENIED}, {PERMISSION_GRANTED, PERMISSION_GRANTED}}) {
            act.findViewById(R.id.ivLogo).performClick();
            idle();
            // the system permission request, not the album; the user answers it
            Intent req = shadowOf(act).getNextStartedActivity();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, req.getAction());
            String[] perms = req.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            assertEquals(2, perms.length);
            // Only in the all-granted round is the grant also recorded on the application,
            // matching the answer delivered below.
            if (answer[1] == PERMISSION_GRANTED) shadowOf(act.getApplication()).grantPermissions(perms);
            // The answer is delivered as the permission result, its grant codes in the same order
            // as the requested names.
            shadowOf(act).receiveResult(req, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answer));
        }
        // Exactly one album start is queued, from the second round; the null after it shows the
        // denied round started nothing beyond its permission request.
        Intent album = shadowOf(act).getNextStartedActivity();
        assertEquals(AlbumAct.class.getName(), album.getComponent().getClassName());
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
