/*
 * Shows a download progress dialog that is 80 percent of the screen width and labelled with the
 * version string given at construction. Callers push percentages into it through setProgressBar.
 */
package com.example.base.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.base.R;
import com.example.base.utils.ScreenUtils;

public class DownloadApkDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvVersionName;
    private TextView tvProgress;
    private Context context;
    private String version;


    /**
     * The version text is only stored here and applied in onCreate, because the views do not exist
     * until the layout is inflated.
     */
    public DownloadApkDialog(Context context, String version) {
        super(context, R.style.progressDialog);
        this.context = context;
        this.version = version;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_apk);
        progressBar = findViewById(R.id.progressBar);
        tvVersionName = findViewById(R.id.tvVersionName);
        tvProgress = findViewById(R.id.tvProgress);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // For example, a 1080-pixel-wide screen gives an 864-pixel-wide window.
        lp.width = (int) (screenWidth * 0.8);
        dialogWindow.setAttributes(lp);

        tvVersionName.setText(version);

    }

    /**
     * Call this only after the dialog has been created, because progressBar and tvProgress are
     * null before onCreate runs. The same percentage drives both the bar and the message.
     */
    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText("新版本正在努力更新中，请稍等(" + progress + "%)");
    }

}
