/*
 * Shows a PDF contract fetched over the network. initView builds the full address from the
 * "web_url" extra and hands getPdf to the base activity's perform together with the storage
 * permissions. getPdf opens the URL stream on a background thread, then feeds it to the PDF viewer
 * back on the main thread. The viewer's page listener keeps a page counter in the title bar, and
 * web_url is the state the two steps share.
 */
package com.dranobex.shop.activity.order;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.http.HttpConstant;
import com.example.base.utils.MyLog;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LookContractAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    String web_url;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A value containing "http" is used as is. Any other non-empty value is treated as a path
        // under BASE_IMG_URL, so "contract/a.pdf" becomes BASE_IMG_URL + "/contract/a.pdf". An
        // empty or missing extra leaves web_url null.
        String url = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(url)){
            if (url.contains("http")){
                web_url = url;
            }else {
                web_url = HttpConstant.BASE_IMG_URL + "/" + url;
            }
        }
        MyLog.d("web_url：" + web_url);

        perform(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new Runnable() {
                    @Override
                    public void run() {
                        getPdf();
                    }
                });
    }

    private void getPdf(){
        // This one-slot array lets the background step hand the opened stream to onPostExecute,
        // because the anonymous task can only capture an effectively final local.
        final InputStream[] input = new InputStream[1];
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... arg0) {
                // On an IOException the stream slot stays null and an error is shown instead of
                // loading the viewer.
                try {
                    // A malformed address throws MalformedURLException, which is a subclass of
                    // IOException, so it ends in the same error toast.
                    URL url = new URL(web_url);

                    input[0] = url.openStream();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (input[0] == null) {
                    StyleToastUtil.showToastShort("合同加载失败");
                    return;
                }
                pdfView.fromStream(input[0])
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .enableAnnotationRendering(true)
                        .onPageChange(new OnPageChangeListener() {

                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                // The listener's page index starts at 0, so page 0 of a 5-page
                                // file shows "1/5".
                                titleView.setRightTextBtn(null,(page + 1) + "/" + pageCount);
                            }
                        })
                        .load();
            }
        }.execute();
    }

    @Override
    protected int setLayout() {
        return R.layout.act_look_contract;
    }

    @Override
    protected void initData() {

    }
}
