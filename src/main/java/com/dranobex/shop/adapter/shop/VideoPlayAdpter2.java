/*
 * Feeds a RecyclerView of video posts, binding each VideoBean into an item_video card with a video
 * player, shop avatar, follow and like buttons, comment and share actions, and goods prices.
 * Callers fill the list with addItems or clear and notify the RecyclerView themselves, and they
 * must set an ItemOnclick before comment or share taps happen. Follow and like taps first check
 * the stored api_token, then send a request through RetrofitCreator and, on success, patch the
 * bound beans in place and update the card. changeData carries a follow to every item of the same
 * shop.
 */
package com.dranobex.shop.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.AttentionResult;
import com.dranobex.shop.activity.shop.MyShopAct;
import com.dranobex.shop.activity.user.LoginAct;
import com.dranobex.shop.bean.shop.VideoBean;
import com.dranobex.shop.bean.shop.VideoGoodDetailBean;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.video.JZVideoPlayer;
import com.dranobex.shop.view.PriceView2;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayAdpter2 extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Shared by all click handlers of all cards and overwritten on each tap, so it only holds the
     * last Intent started.
     */
    private Intent intent;
    /**
     * Created once and never replaced, so getItems hands out this live list and changes made
     * through it show up here.
     */
    private List<VideoBean> items = new ArrayList<>();

    /**
     * Receives comment and share taps; set through setItemOnclick.
     */
    private ItemOnclick itemOnclick;


    public VideoPlayAdpter2(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);

        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates VideoViewHolder, so this
        // cast holds.
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * A null list is ignored; items are appended after the existing ones.
     */
    public void addItems(List<VideoBean> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public List<VideoBean> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
    }

    /**
     * Sets shop_attention on every item whose detail has this shop_id, e.g. following shop 7 marks
     * all videos from shop 7 as followed. Only the beans change; cards already on screen keep
     * their views until they are bound again.
     */
    public void changeData(int shopId, int shop_attention) {
        for (VideoBean item : items) {
            if (item.detail.shop_id == shopId) {
                item.detail.shop_attention = shop_attention;
            }

        }
    }


    /**
     * Finds its views once in the constructor; bind then resets every view and listener, because
     * holders are recycled across positions.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAttention, ivCollection, ivUserHead;
        public JZVideoPlayer JZVideoPlayer;

        public TextView tvAddComment;
        TextView tvCollect, tvShare,tvName;
        PriceView2 tvSalePrice, tvRent, tvDeposit;
        TextView rtvGoodDetail;

        private int position;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            JZVideoPlayer = (JZVideoPlayer) itemView.findViewById(R.id.videoplayer);
            ivUserHead = (ImageView) itemView.findViewById(R.id.ivUserHead);
            ivAttention = (ImageView) itemView.findViewById(R.id.ivAttention);
            ivCollection = (ImageView) itemView.findViewById(R.id.ivCollection);
            tvCollect = (TextView) itemView.findViewById(R.id.tvCollect);
            tvAddComment = (TextView) itemView.findViewById(R.id.tvAddComment);

            tvShare = (TextView) itemView.findViewById(R.id.tvShare);


            tvName = (TextView) itemView.findViewById(R.id.tvName);

            tvRent = (PriceView2) itemView.findViewById(R.id.tvRent);

            tvDeposit = (PriceView2) itemView.findViewById(R.id.tvDeposit);

            tvSalePrice = (PriceView2) itemView.findViewById(R.id.tvSalePrice);

            rtvGoodDetail = (TextView) itemView.findViewById(R.id.rtvGoodDetail);

        }

        /**
         * The click listeners capture this item and its detail bean, so a tap always acts on the
         * item bound here; a later bind replaces them.
         */
        public void bind(final int position) {
            this.position = position;
            final VideoBean item = items.get(position);


            final VideoGoodDetailBean videoGoodDetailBean = item.detail;


            // Video, cover and logo URLs are all built as BASE_IMG_URL plus "/" plus the path
            // stored on the bean.
            JZVideoPlayer.setUp(HttpConstant.BASE_IMG_URL + "/" + item.video_url
                    , "", 0);
            //加载封面
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + item.video_cover)
                    .dontAnimate().placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(JZVideoPlayer.thumbImageView);

            // Hides the back, time and fullscreen controls so the card shows only the video and
            // its play controls.
            JZVideoPlayer.backButton.setVisibility(View.GONE);
            JZVideoPlayer.currentTimeTextView.setVisibility(View.GONE);
            JZVideoPlayer.totalTimeTextView.setVisibility(View.GONE);
            JZVideoPlayer.fullscreenButton.setVisibility(View.GONE);

            //加载用户图像
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + videoGoodDetailBean.shop_logo)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user_bg)
                    .error(R.mipmap.icon_user_bg)
                    .into(ivUserHead);

            // 跳转店铺
            ivUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing or empty api_token counts as logged out and opens LoginAct;
                    // otherwise the shop page opens with this video's shop_id.
                    if (TextUtils.isEmpty(SPUtil.getString(mContext, "api_token", ""))) {
                        intent = new Intent(mContext, LoginAct.class);
                        mContext.startActivity(intent);
                    } else {
                        intent = new Intent(mContext, MyShopAct.class);
                        intent.putExtra("shop_id", videoGoodDetailBean.shop_id);
                        mContext.startActivity(intent);
                    }
                }
            });


            MyLog.e("---------------------------------------------------shop_id:" + videoGoodDetailBean.shop_id + "          " + videoGoodDetailBean.shop_attention);
            // With no user loaded, a new UserInfoBean is used so the uid check below does not read
            // from null.
            UserInfoBean userInfoBean = MyApplication.getApplication().getUserInfoBean();
            if (userInfoBean == null) {
                userInfoBean=new UserInfoBean();
            }
            // The follow button is hidden when the shop is already followed or when the shop_id
            // equals the current user's uid.
            ivAttention.setVisibility(videoGoodDetailBean.shop_attention == 1 || videoGoodDetailBean.shop_id==userInfoBean.uid ? View.GONE : View.VISIBLE);
            //关注店铺
            ivAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPUtil.getString(mContext, "api_token", ""))) {
                        intent = new Intent(mContext, LoginAct.class);
                        mContext.startActivity(intent);
                    } else {

                        Map<String, Object> map = new HashMap<>();
                        // The bean is marked as followed before the request is sent, and the
                        // request always sends action 1, because the button only shows for shops
                        // not yet followed.
                        videoGoodDetailBean.shop_attention = 1;
                        map.put("action", 1);
                        map.put("shop_id", videoGoodDetailBean.shop_id);
                        RetrofitCreator creator = RetrofitCreator.getInstance();
                        creator.requestData(creator.getApi().addShopAttention(creator.getRequestBody(map)), new ResponseCallback<AttentionResult>() {
                            @Override
                            public void onSuccess(AttentionResult result) {
                                ivAttention.setVisibility(View.GONE);
                                // Hides the button on this card, then changeData marks every other
                                // video of the same shop as followed.
                                changeData(videoGoodDetailBean.shop_id, 1);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                StyleToastUtil.showToastShort(msg);
                            }
                        });
                    }
                }
            });
            // is_collect 1 shows the filled icon; any other value shows the white outline.
            ivCollection.setImageResource(videoGoodDetailBean.is_collect == 1 ? R.mipmap.icon_collection_true_02 : R.mipmap.icon_video_love_white);
            tvCollect.setText(item.collect_nums + "");
            ivCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPUtil.getString(mContext, "api_token", ""))) {
                        intent = new Intent(mContext, LoginAct.class);
                        mContext.startActivity(intent);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("video_id", item.id);
                        // Action 0 removes the like and 1 adds it, e.g. is_collect 1 sends 0, and
                        // on success is_collect becomes 0 and collect_nums drops from 5 to 4.
                        map.put("action", videoGoodDetailBean.is_collect == 1 ? 0 : 1);
                        RetrofitCreator creator = RetrofitCreator.getInstance();
                        creator.requestData(creator.getApi().addVideoAttention(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                            @Override
                            public void onSuccess(HttpResult result) {

                                // Tells other EventBus subscribers that video data changed and
                                // should be reloaded.
                                UpdateEvent updateEvent = new UpdateEvent();
                                updateEvent.isRefreshVideo = true;
                                EventBus.getDefault().post(updateEvent);

                                // The flip happens only after the server accepted the request, so
                                // a failed call leaves icon and count as they were.
                                videoGoodDetailBean.is_collect = videoGoodDetailBean.is_collect == 1 ? 0 : 1;

                                if (videoGoodDetailBean.is_collect == 1) {
                                    ivCollection.setImageResource(R.mipmap.icon_collection_true_02);
                                    item.collect_nums += 1;
                                    tvCollect.setText(item.collect_nums + "");
                                } else {
                                    ivCollection.setImageResource(R.mipmap.icon_video_love_white);
                                    item.collect_nums -= 1;
                                    tvCollect.setText(item.collect_nums + "");
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                StyleToastUtil.showToastShort(msg);

                            }
                        });


                    }
                }
            });


            tvAddComment.setText(videoGoodDetailBean.comment_nums + "");
            tvAddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPUtil.getString(mContext, "api_token", ""))) {
                        intent = new Intent(mContext, LoginAct.class);
                        mContext.startActivity(intent);
                    } else {
                        // Passes the current comment count and video id to the host, which handles
                        // the comment screen.
                        itemOnclick.addComment(videoGoodDetailBean.comment_nums, item.id);
                    }
                }
            });

            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other actions, sharing does not check the login token.
                    itemOnclick.share(item);
                }
            });

            tvName.setText(item.title);

            // goods_type 1 shows rent and deposit prices and goods_type 3 shows the sale price;
            // any other type hides all three prices but still shows the detail label and share
            // button.
            if (videoGoodDetailBean.goods_id > 0) {
                tvRent.setVisibility(videoGoodDetailBean.goods_type == 1 ? View.VISIBLE : View.GONE);
                tvRent.setPrice(videoGoodDetailBean.price_min);
                tvDeposit.setVisibility(videoGoodDetailBean.goods_type == 1 ? View.VISIBLE : View.GONE);
                tvDeposit.setPrice(videoGoodDetailBean.deposit_min);
                tvSalePrice.setVisibility(videoGoodDetailBean.goods_type == 3 ? View.VISIBLE : View.GONE);
                tvSalePrice.setPrice(videoGoodDetailBean.price_min);
                rtvGoodDetail.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.VISIBLE);

            } else {
                tvRent.setVisibility(View.GONE);
                tvDeposit.setVisibility(View.GONE);
                tvSalePrice.setVisibility(View.GONE);
                rtvGoodDetail.setVisibility(View.GONE);
                // INVISIBLE keeps the share button's space in the layout while hiding it and
                // blocking taps.
                tvShare.setVisibility(View.INVISIBLE);  //无商品也不显示，不能点击
            }
            MyLog.d("title:" + item.title);
            MyLog.d("goods_id:" + item.detail.goods_id);
            MyLog.d("goods_type:" + videoGoodDetailBean.goods_type);
            MyLog.d("deposit_min:" + videoGoodDetailBean.deposit_min);
            MyLog.d("price_min:" + videoGoodDetailBean.price_min);


        }
    }

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    /**
     * In this adapter only addComment and share are called.
     */
    public interface ItemOnclick {
        void addComment(int commentNums, int videoId);
        void loadMore();

        void share(VideoBean video);

        void addLove(AddressBean address);

    }

}
