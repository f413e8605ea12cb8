/*
 * Shows one notice fetched by the id passed in the launching Intent: initData reads the id,
 * getData requests the detail and fills title, time and content, then optionally labels and shows
 * the button from the notice's extra item.
 */
package com.dranobex.shop.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.user.NoticeDetailResult;
import com.dranobex.shop.bean.user.NoticeResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.view.StyleToastUtil;

public class NoticeDetailAct extends BaseAct {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btSubmit)
    Button btSubmit;

    private int id;
    private NoticeResult.GoodBean goodBean;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which still goes into the request path, e.g.
        // "/storeapi/sysmsg/detail/0".
        id = getIntent().getIntExtra("id",0);
        getData();
    }

    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        String url = "/storeapi/sysmsg/detail/" + id;
        creator.requestData(creator.getApi().getNoticeDetail(url),new ResponseCallback<NoticeDetailResult>(){
            @Override
            public void onSuccess(NoticeDetailResult result) {
                dismissLoadingDialog();
                tvTitle.setText(result.data.title);
                tvTime.setText(result.data.created_at);
                tvContent.setText(result.data.content);

                // Without an extra item the button keeps whatever text and visibility the layout
                // gave it.
                goodBean = result.data.extra;
                if(goodBean==null){
                    return;
                }
                btSubmit.setText(goodBean.name);
                // Only display equal to 1 shows the button; any other value, such as 0 or 2, hides
                // it and frees its space.
                btSubmit.setVisibility(goodBean.display==1?View.VISIBLE:View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                // The loading dialog opened in getData is closed on this path as well as on
                // success, and the server message is shown as a toast.
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.act_notice_detail;
    }

}
