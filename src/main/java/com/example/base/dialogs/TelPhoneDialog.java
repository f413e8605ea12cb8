/*
 * A lazily created singleton with no state of its own. Each creatdialog call builds a new Dialog,
 * sizes it to 70% of the screen width, fills in the number and shows it. Cancel only dismisses;
 * Call dismisses and starts ACTION_DIAL with a tel: uri, which opens the dialer with the number
 * filled in and needs no call permission.
 */
package com.example.base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

/**
 * 拨打电话对话框：显示号码，点“呼叫”打开系统拨号界面(ACTION_DIAL，不直接拨出)
 */
public class TelPhoneDialog {
    private static TelPhoneDialog instance;

    public static TelPhoneDialog getInstance() {
        if (instance == null) {
            instance = new TelPhoneDialog();
        }
        return instance;
    }

    /**
     * context has to be able to host a dialog, as an Activity can, and is also used to start the
     * dialer.
     */
    public void creatdialog(final Context context, final String phone) {
        final Dialog dialog = new Dialog(context, R.style.defaultDialog);
        dialog.setContentView(R.layout.dialog_tel_phone);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A 1080 px wide screen gives a 756 px dialog.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ((TextView) dialog.findViewById(R.id.tvPhone)).setText(phone);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tvCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The number is appended as given; a null phone becomes the text tel:null.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                context.startActivity(intent);
            }
        });
        dialog.show();
    }
}
