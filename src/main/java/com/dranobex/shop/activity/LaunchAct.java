/*
 * Launch screen that decides where the app starts. If the stored privacy-policy flag is false, it
 * shows the agreement dialog. Declining leads to a refusal dialog and then an exit dialog, and
 * each of these can loop back to the agreement. Accepting starts the third-party SDKs and saves
 * the flag. Accepting, like a later launch with the flag already set, routes to the guide on first
 * run, to login when no API token is stored, or otherwise to the main screen, and then finishes
 * this activity.
 */
package com.dranobex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dranobex.shop.activity.user.LoginAct;
import com.dranobex.shop.http.AppH5;
import com.example.base.AppConstant;
import com.example.base.BaseApplication;
import com.example.base.dialogs.AppAgreementDialog;
import com.example.base.dialogs.AppOutDialog;
import com.example.base.dialogs.RefuseAppAgreementDialog;
import com.example.base.manager.ActivityCollector;
import com.example.base.utils.DisplayUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;

/**
 * description: 启动页
 */
public class LaunchAct extends AppCompatActivity {
    /**
     * Shared by every navigation path, and each path overwrites it before starting an activity.
     */
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.d("启动页LaunchAct onCreate()");
        DisplayUtil.disabledDisplayDpiChange(getResources());

        boolean agreePolicy = SPUtil.getBoolean(this, AppConstant.agreePolicy, false);
        MyLog.d("agreePolicy:" + agreePolicy);
        if (!agreePolicy) {
            showAgreeDialog();
        } else {
            openActivity();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here fixes the font scale at 1 for every resource this
        // activity loads, whatever the system font size.
        super.attachBaseContext(getConfigurationContext(newBase));
    }

    // 固定字体缩放比例，不跟随系统设置
    private Context getConfigurationContext(Context context) {
        if (context == null) {
            return null;
        }
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration's font scale is set to 1 and passed to createConfigurationContext,
        // which returns a new context. A null context is returned as null.
        configuration.fontScale = 1;
        context = context.createConfigurationContext(configuration);
        return context;
    }



    private void showAgreeDialog() {
        AppAgreementDialog dialog = new AppAgreementDialog(this);
        dialog.setOkLisenter(new AppAgreementDialog.onOkLisenter() {
            @Override
            public void UserRule() {
                // The dialog stays open while the agreement page is opened over this screen.
                intent = new Intent(LaunchAct.this, AppH5Act.class);
                intent.putExtra("web_url", AppH5.app_licence_protocol);
                startActivity(intent);
            }

            @Override
            public void PrivatePolicy() {
                intent = new Intent(LaunchAct.this, AppH5Act.class);
                intent.putExtra("web_url", AppH5.privacy_protocol);
                startActivity(intent);
            }

            @Override
            public void OK() {
                // The SDKs start before the flag is saved, so they run in this session even though
                // MyApplication.onCreate skipped them.
                BaseApplication.getInstance().initThirdSdk();
                dialog.dismiss();
                SPUtil.setBoolean(LaunchAct.this, AppConstant.agreePolicy, true);

                openActivity();
            }

            @Override
            public void Cancle() {
                dialog.dismiss();

                showTip();
            }
        });
        dialog.show();
    }

    private void showTip() {
        RefuseAppAgreementDialog myDialog = new RefuseAppAgreementDialog(this);
        myDialog.setOkLisenter(new RefuseAppAgreementDialog.onOkLisenter() {
            @Override
            public void Refuse() {
                myDialog.dismiss();
                outAppDialog();
            }

            @Override
            public void agreement() {
                showAgreeDialog();
            }
        });
        myDialog.show();
    }

    /**
     * 退出app 对话框
     */
    private void outAppDialog() {
        AppOutDialog dialog = new AppOutDialog(this);
        dialog.setOkLisenter(new AppOutDialog.onOkLisenter() {
            @Override
            public void out() {
                // Finishes every activity tracked by ActivityCollector, then kills this process.
                ActivityCollector.finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void again() {
                showAgreeDialog();
            }
        });
        dialog.show();
    }

    private void openActivity() {
        boolean isShowGuide = SPUtil.getBoolean(this, AppConstant.isShowGuide, false);
        MyLog.d("--->显示引导页:" + isShowGuide);
        // On first run the guide opens, and true is saved under the key "isShowGuide" before this
        // screen finishes.
        if (!isShowGuide) {
            intent = new Intent(this, GuideAct.class);
            startActivity(intent);
            SPUtil.setBoolean(this, "isShowGuide", true);
            finish();
        } else {
            String api_token = SPUtil.getString(this, "api_token", "");
            // A missing or empty token (the default is "") sends the user to login. Any non-empty
            // token goes to MainActivity.
            if (TextUtils.isEmpty(api_token)) {
                intent = new Intent(this, LoginAct.class);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(LaunchAct.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
}
