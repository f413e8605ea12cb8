/*
 * Displays a store's videos as two-column cards with a cover image, title, play count and collect
 * count. Edit opens ShopEditUploadVideoAct in edit mode, passing the video's fields and linked
 * goods as separate extras. Delete asks for confirmation, then posts the video id to the delete
 * endpoint while a loading dialog is shown on the hosting activity. On success it asks the
 * ItemOnclick listener to reload and leaves the adapter's own list untouched. The context is cast
 * to CommonBaseActivity, so it has to be one.
 */
package com.dranobex.shop.adapter.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.ShopEditUploadVideoAct;
import com.dranobex.shop.bean.shop.VideoBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.activity.CommonBaseActivity;
import com.example.base.bean.HttpResult;
import com.example.base.dialogs.TipDialog;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.StyleToastUtil;
import com.flyco.roundview.RoundFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopVideoListAdpter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    private ItemOnclick iemOnclick;

    public void setItemOnclick(ItemOnclick iemOnclick) {
        this.iemOnclick = iemOnclick;
    }

    public ShopVideoListAdpter(List<VideoBean> data) {
        super(R.layout.item_shop_video, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        RoundFrameLayout LLBody = holder.getView(R.id.LLBody);
        // Width is recomputed on every bind from the screen width; on a 1080-pixel screen it is
        // (1080 - 5 - 24) / 2 = 525 after integer division.
        LLBody.getLayoutParams().width = (ScreenUtils.getScreenWidth(mContext) - 5 - 24) / 2;
        ImageView iv = holder.getView(R.id.iv);
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + item.video_cover)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_video)
                .error(R.mipmap.icon_good_video)
                .into(iv);
        holder.setText(R.id.tvName, item.title)
                .setText(R.id.tvPlayNums, item.play_nums + "")
                .setText(R.id.tvCollectNums, item.collect_nums + "");
        holder.setOnClickListener(R.id.rtvEdit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopEditUploadVideoAct.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("video_id", item.id);
                intent.putExtra("title", item.title);
                intent.putExtra("video_cover", item.video_cover);
                intent.putExtra("video_url", item.video_url);
                // Goods data is read from item.detail, so a video opened for editing needs a
                // detail object.
                intent.putExtra("goods_title", item.detail.goods_title);
                intent.putExtra("goods_id", item.detail.goods_id);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.rtvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTip(item.id);
            }
        });
    }

    public void showTip(int video_id) {
        TipDialog myDialog = new TipDialog(mContext);
        myDialog.setMessage("是否删除该视频？", "取消", "确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                // The dialog closes before the request starts, so the loading dialog is the only
                // feedback while waiting.
                myDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                // The id is sent in a request body built from this map rather than in the URL.
                params.put("video_id", video_id);
                RetrofitCreator creator = RetrofitCreator.getInstance();
                ((CommonBaseActivity) mContext).showLoadingDialog();
                creator.requestData(creator.getApi().deleteVideo(creator.getRequestBody(params)), new ResponseCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ((CommonBaseActivity) mContext).dismissLoadingDialog();
                        // Both outcomes dismiss the loading dialog first; only success triggers
                        // the listener, which must be set through setItemOnclick before a delete
                        // can finish.
                        iemOnclick.refreshData();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ((CommonBaseActivity) mContext).dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }


    /**
     * Implemented by the host screen to reload the video list after a delete succeeds.
     */
    public interface ItemOnclick {
        void refreshData();
    }
}
