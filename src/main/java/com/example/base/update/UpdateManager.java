/*
 * Drives the in-app update flow for one activity. It compares the server version with the
 * installed version code, shows the update prompt, requests storage permission, starts
 * DownloadApkService and mirrors its broadcasts in a progress dialog. The receiver registered in
 * the constructor stays active until unregisterReceiver is called, so callers must pair the two.
 * On failure, a retry dialog either restarts the download or closes every activity and ends the
 * process.
 */
package com.example.base.update;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.text.TextUtils;

import com.example.base.activity.CommonBaseActivity;
import com.example.base.manager.ActivityCollector;
import com.example.base.utils.AppUtil;
import com.example.base.utils.MyLog;
import com.example.base.view.StyleToastUtil;

/**
 * Passed to activity.perform together with the permission list; its run method starts the
 * download.
 */
public class UpdateManager implements Runnable {
    private VersionUpdateTipDialog updateDialog;
    private DownloadApkDialog downloadDialog;
    private CommonBaseActivity activity;
    private VersionResult.VersionData version;
    public static final String VERSIN_DOWNLOAD_SUCCESS = "VERSION_DOWNLOAD_SUCCESS";//版本下载成功
    public static final String VERSION_DOWNLOAD_FAIL = "VERSION_DOWNLOAD_FAIL";//版本下载失败
    public static final String VERSION_DOWNLOADING = "VERSION_DOWNLOADING";//版本正在下载
    public static final String VERSION_FORCE_UPDATE = "VERSION_FORCE_UPDATE";
    //是否强制升级，默认false
    private boolean isForceUpdate = false;

    public UpdateManager(CommonBaseActivity activity) {
        this.activity = activity;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VERSIN_DOWNLOAD_SUCCESS);
        intentFilter.addAction(VERSION_DOWNLOAD_FAIL);
        intentFilter.addAction(VERSION_DOWNLOADING);
        intentFilter.addAction(VERSION_FORCE_UPDATE);
        activity.registerReceiver(receiver, intentFilter);
    }

    /**
     * 获取版本信息
     */
    public void getVersionsInfo(VersionResult.VersionData version, boolean force) {
        this.isForceUpdate = force;
        // A prompt already on screen wins: the version data and dialogs are not replaced, and only
        // the force flag is updated.
        if (updateDialog != null && updateDialog.isShowing())
            return;
        this.version = version;
        // Only a strictly higher server version shows the prompt. For example, installed 12 and
        // server 13 shows it, while 13 and 13 does not.
        if (AppUtil.getVersionCode(activity) < version.version) {
            MyLog.d("显示版本更新弹框");
            updateDialog = new VersionUpdateTipDialog(activity, version);
            MyLog.d("1");
            updateDialog.setCanceledOnTouchOutside(false); // 触摸其他地方弹框不会取消
            updateDialog.setOnButtonClickListener(new VersionUpdateTipDialog.OnButtonClickListener() {
                @Override
                public void ok() {
                    startDownload();
                }
            });
            MyLog.d("2");
            updateDialog.show();

            MyLog.d("5");

            initDownloadProgressDialog();
        }
    }

    /**
     * 初始化下载进度弹框
     */
    private void initDownloadProgressDialog() {
        // The label is "V" followed by the installed app's version name.
        downloadDialog = new DownloadApkDialog(activity, "V"+AppUtil.getVersionName(activity));
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false); // 触摸其他地方弹框不会取消

    }

    /**
     * 下载新版本
     */
    private void startDownload() {
        activity.perform(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, this);
    }

    @Override
    public void run() {
        toDownloadApkFile();
    }

    /**
     * 去下载安装包
     */
    private void toDownloadApkFile() {
        // A null or empty URL stops here with a toast, and no service is started.
        if (TextUtils.isEmpty(version.download_url)) {
            StyleToastUtil.showToastShort("下载链接有误");
            return;
        }
        Intent intent = new Intent(activity, DownloadApkService.class);
        intent.putExtra(DownloadApkService.URL, version.download_url);
        activity.startService(intent);
        downloadDialog.show();
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent data) {
            String action = data.getAction();
            // Broadcasts are ignored unless the progress dialog is showing, so anything sent
            // before it appears or after it closes is dropped.
            if (downloadDialog == null || !downloadDialog.isShowing())
                return;
            if (VERSIN_DOWNLOAD_SUCCESS.equals(action)) {
                downloadDialog.setProgressBar(100);
                downloadDialog.dismiss();
            } else if (VERSION_DOWNLOADING.equals(action)) {
                int progress = data.getIntExtra("progress", 0);
                downloadDialog.setProgressBar(progress);
            } else if (VERSION_DOWNLOAD_FAIL.equals(action)) {
                // Reset before closing so that a retry, which reuses this dialog, starts from
                // zero.
                downloadDialog.setProgressBar(0);
                downloadDialog.dismiss();
                //下载失败，显示提示弹框
                showUpdateFailDialog();
            }
        }
    };

    /**
     * 显示升级下载失败弹框
     */
    private void showUpdateFailDialog() {
        MyLog.d("下载失败");
       UpdateFailDialog updateFailDialog = new UpdateFailDialog(activity);
       updateFailDialog.setOnButtonClickListener(new UpdateFailDialog.OnButtonClickListener()
       {

           @Override
           public void ok() {
               // A retry reuses the same version data and the same progress dialog.
               toDownloadApkFile();
           }

           @Override
           public void cancel() {
               // Clears the shared flag, finishes all tracked activities and this one, then kills
               // the process.
               DownloadApkService.onDownloading = false; // 不在下载状态
               ActivityCollector.finishAll();
               activity.finish();
               Process.killProcess(Process.myPid());
               System.exit(0);
           }
       });
        updateFailDialog.show();
    }

    // 注销广播
    public void unregisterReceiver() {
        activity.unregisterReceiver(receiver);

    }

}
