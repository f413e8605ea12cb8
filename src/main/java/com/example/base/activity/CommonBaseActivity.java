/*
 * Base for every screen. onCreate and onDestroy register and unregister it with ActivityCollector.
 * One lazily created ProgressDialog is shown, retitled and dismissed through the loading methods,
 * with delayed dismissal via a main-looper handler that onDestroy empties. perform gates a
 * Runnable behind runtime permissions; the action waits in permissionAction until
 * onRequestPermissionsResult runs it or drops it.
 */
package com.example.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.base.manager.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: loading dialog, runtime permissions, soft keyboard, and registration in
 * ActivityCollector.
 */
public class CommonBaseActivity extends AppCompatActivity {
    /**
     * Request code for perform's requests; results with any other code are left to subclasses.
     */
    private static final int REQUEST_PERMISSIONS = 1001;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog loadingDialog;
    private Runnable permissionAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Drops queued delayed dismissals, then closes the dialog so it is not left attached to a
        // destroyed window.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // A finishing activity cannot show a dialog, so the call does nothing.
        if (isFinishing()) return;
        // One dialog is reused; repeat calls only change the message, so overlapping loads share
        // it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Dismisses the loading dialog after delayMillis. */
    public void dismissLoadingDialog(int delayMillis) {
        // If the activity is destroyed first, onDestroy removes this callback before it runs.
        handler.postDelayed(this::dismissLoadingDialog, delayMillis);
    }

    /**
     * Runs action once every permission is granted: at once if they already are, otherwise after
     * the user grants all of them in the system request.
     */
    public void perform(String[] permissions, Runnable action) {
        // Only missing permissions are requested; if none are missing the action runs at once.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            action.run();
        } else {
            // Only one action waits at a time; a second request before the result replaces the
            // first.
            permissionAction = action;
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionAction == null) return;
        // The action is taken and cleared before the check, so it runs at most once and any denial
        // discards it.
        Runnable action = permissionAction;
        permissionAction = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        // An empty grantResults, as when the request is interrupted, passes the loop, so this
        // check keeps the action from running.
        if (grantResults.length > 0) action.run();
    }

    /** 隐藏软键盘 */
    public void hintKb() {
        View view = getCurrentFocus();
        // With nothing focused, the decor view's token still identifies this window.
        if (view == null) view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 显示软键盘 */
    public void openKb() {
        View view = getCurrentFocus();
        // Same fallback as hintKb when nothing has focus.
        if (view == null) view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
