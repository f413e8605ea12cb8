/*
 * Downloads an APK on a background thread from the URL in the start intent and writes it to
 * VersionUpdateUtil.getVersionFilePath. It reports the outcome as broadcasts. The worker thread
 * posts numbered messages to mHandler, which turns them into broadcasts: 0 installs the file and
 * stops the service, 1 carries a percentage, and 3 signals failure. The static onDownloading flag
 * is shared with other classes: while it is set it blocks a second download, and clearing it ends
 * the read loop.
 */
package com.example.base.update;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.example.base.utils.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkService extends Service {

    /**
     * apk下载链接
     */
    public static final String URL = "URL";
    private String appFilePath;
    /**
     * Static so that other classes can read or clear it; clearing it stops the copy loop after the
     * current chunk.
     */
    public static boolean onDownloading = false;
    private String apkUrl;
    /**
     * A progress message goes out only when the percentage is at least one point above the last
     * one sent, so there is at most one broadcast per percent.
     */
    private int lastRate = 0;
    private Thread downLoadThread;


    @Override
    public void onCreate() {
        super.onCreate();
        appFilePath = VersionUpdateUtil.getVersionFilePath();

    }

    private void downloadApk() {
        MyLog.d("启动线程开始下载App");
        onDownloading = true;
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent can arrive when the system restarts the service; in that case no download
        // starts.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A start request made while a download runs is ignored, URL included.
        if (!onDownloading) { // 是否正在下载，是的话避免重复下载
            apkUrl = intent.getStringExtra(URL);
            downloadApk();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Bound to the looper of the thread that constructs the service, so handleMessageByType runs
     * there and not on the download thread.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMessageByType(msg.what, msg.arg1);
        }
    };

    private void handleMessageByType(int what, int arg1) {
        if (what == 0) {
            VersionUpdateUtil.installApk(this);
            sendBroadcast(new Intent(UpdateManager.VERSIN_DOWNLOAD_SUCCESS));

            onDownloading = false;
            stopSelf();
        } else if (what == 1) {
            onDownloading = true;
            sendBroadcast(new Intent(UpdateManager.VERSION_DOWNLOADING).putExtra("progress", arg1));
        } else if (what == 3) {
            sendBroadcast(new Intent(UpdateManager.VERSION_DOWNLOAD_FAIL));
            stopSelf();
        }
    }

    // 下载安装包工作
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                MyLog.d("下载apk链接：" + apkUrl);
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                // 文件真实大小
                int apkSize = conn.getContentLength();
                int downloadSize = 0;


                // 获取下载文件输入流
                InputStream is = conn.getInputStream();
                MyLog.d("下载apk路径:" + appFilePath);
                File file = new File(appFilePath);
                FileOutputStream fos = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                int len = 0;
                // 更新下载
                do {
                    len = is.read(buf);
                    downloadSize += len;
                    // For example, 51200 bytes read of 1024000 gives 5.
                    int rate = (int) (((float) downloadSize / apkSize) * 100);
                    // A read that returns no bytes means the end of the stream. Message 0 is sent
                    // and the loop ends before anything more is written.
                    if (len <= 0) { // 下载完了
                        MyLog.d("下载完成通知安装");
                        mHandler.sendEmptyMessage(0);
                        break;
                    } else if (rate >= lastRate + 1) {
                        // 不断接收更新
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = rate;
                        mHandler.sendMessage(msg);
                        lastRate = rate;
                    }
                    fos.write(buf, 0, len);
                } while (onDownloading); // 当不在下载状态时，跳出循环，终止下载
                fos.close();
                is.close();

            } catch (Exception e) {
                mHandler.sendEmptyMessage(3);
                MyLog.e("下载抛出异常：" + e.toString());
                e.printStackTrace();
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that none is handled after the service is gone.
        mHandler.removeCallbacksAndMessages(null);
        onDownloading = false;
    }

}
