/*
 * Renders the chat history as multi-type rows and plays voice messages. Every row shows the time
 * and avatar. Robot rows then list their questions as clickable text, while left and right rows
 * show the one content view that matches the message type, filled from the content string or the
 * typed payload. A single MediaPlayer and playingIcon are shared by all rows, so only one voice
 * message plays at a time, and release frees the player when the screen goes away.
 */
package com.dranobex.shop.chat.adpter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.PicZoomAct2;
import com.dranobex.shop.activity.order.LogisticsInfoAct;
import com.dranobex.shop.activity.order.ShopSendGoodAct;
import com.dranobex.shop.bean.order.OrderGoodBean;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.chat.activity.VideoShowAct;
import com.dranobex.shop.chat.bean.ChatContentBean;
import com.dranobex.shop.chat.bean.ChatMessageBean;
import com.dranobex.shop.chat.bean.data.GoodData;
import com.dranobex.shop.chat.bean.data.LocationData;
import com.dranobex.shop.chat.bean.data.OrderData;
import com.dranobex.shop.chat.bean.data.RobotData;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.PriceView2;
import com.example.base.view.StyleToastUtil;

import java.util.List;

/**
 * Message list of ChatAct. Row kind is ChatContentBean.fieldType: 0 the partner's message (left),
 * 1 my message (right, with its read state), 3/4 a robot card whose questions post their answer
 * through ChatAct.refreshData4. Inside a side row the message type picks the bubble: txt, img,
 * audio ("秒数|url", tap plays it), video ("cover|url", tap opens VideoShowAct), goods, order, loc.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatContentBean, BaseViewHolder> {

    /**
     * The only player; play and stopListen replace and release it, so at most one exists at a
     * time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Icon of the voice bubble that is playing; it blinks until playback stops.
     */
    private ImageView playingIcon;

    /**
     * Row kinds 3 and 4 share one layout and are both drawn by convertRobot.
     */
    public ChatAdapter(List<ChatContentBean> data) {
        super(data);
        addItemType(0, R.layout.item_chat_left);
        addItemType(1, R.layout.item_chat_right);
        addItemType(3, R.layout.item_chat_robot);
        addItemType(4, R.layout.item_chat_robot);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatContentBean item) {
        helper.setText(R.id.tvTime, item.created_at);
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + item.cover)
                .dontAnimate()
                .placeholder(R.mipmap.icon_user_bg)
                .error(R.mipmap.icon_user_bg)
                .into((ImageView) helper.getView(R.id.ivHead));
        // Robot rows stop here, so the content views and read label below are only touched for
        // kinds 0 and 1.
        if (item.fieldType == 3 || item.fieldType == 4) {
            convertRobot(helper, item.message.robotData);
            return;
        }
        ChatMessageBean message = item.message;
        String type = message.type;
        // All seven content views are set on every bind because rows are recycled; an unrecognized
        // type leaves them all hidden.
        helper.getView(R.id.tvContent).setVisibility("txt".equals(type) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.ivImage).setVisibility("img".equals(type) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.llAudio).setVisibility("audio".equals(type) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.flVideo).setVisibility("video".equals(type) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.llGood).setVisibility("goods".equals(type) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.llOrder).setVisibility("order".equals(type) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.llLocation).setVisibility("loc".equals(type) ? View.VISIBLE : View.GONE);
        // Only my own messages show the read label: is_read 1 shows 已读, and any other value shows
        // 未读.
        if (item.fieldType == 1) {
            helper.setText(R.id.tvRead, item.is_read == 1 ? "已读" : "未读");
        }
        if ("txt".equals(type)) {
            helper.setText(R.id.tvContent, message.content);
        } else if ("img".equals(type)) {
            ImageView ivImage = helper.getView(R.id.ivImage);
            loadImage(message.content, ivImage);
            ivImage.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, PicZoomAct2.class).putExtra("url", message.content)));
        } else if ("audio".equals(type)) {
            // content is seconds|path; for example, 5|voice/a.amr shows 5″ and plays voice/a.amr,
            // while content without a bar gives an empty path, so a tap only stops current
            // playback.
            String[] audio = message.content.split("\\|");
            helper.setText(R.id.tvAudioTime, audio[0] + "″");
            View dot = helper.getView(R.id.vAudioDot);
            // The unread dot shows only on the partner's audio with audio_is_read 0; the tap also
            // sets the flag in the bean, so a later rebind keeps the dot hidden.
            dot.setVisibility(item.fieldType == 0 && item.audio_is_read == 0 ? View.VISIBLE : View.GONE);
            ImageView ivAudio = helper.getView(R.id.ivAudio);
            helper.getView(R.id.llAudio).setOnClickListener(v -> {
                item.audio_is_read = 1;
                dot.setVisibility(View.GONE);
                play(audio.length > 1 ? audio[1] : "", ivAudio);
            });
        } else if ("video".equals(type)) {
            // content is cover|url; the cover is shown either way, but a tap opens the player only
            // when the url part is present.
            String[] video = message.content.split("\\|");
            loadImage(video[0], (ImageView) helper.getView(R.id.ivVideoCover));
            helper.getView(R.id.flVideo).setOnClickListener(v -> {
                if (video.length > 1) {
                    mContext.startActivity(new Intent(mContext, VideoShowAct.class).putExtra("cover", video[0]).putExtra("url", video[1]));
                }
            });
        } else if ("goods".equals(type)) {
            GoodData good = message.goodData;
            loadImage(good.goods_cover, (ImageView) helper.getView(R.id.ivGoodCover));
            helper.setText(R.id.tvGoodTitle, good.goods_title);
            PriceView2 pvGoodPrice = helper.getView(R.id.pvGoodPrice);
            // Same price rule as the goods picker: type 1 shows the deposit with /天, and other
            // types show goods_price.
            pvGoodPrice.setPrice(good.goods_type == 1 ? good.goods_deposit : good.goods_price);
            pvGoodPrice.setRightText(good.goods_type == 1 ? "/天" : "");
        } else if ("order".equals(type)) {
            convertOrder(helper, message.orderData);
        } else if ("loc".equals(type)) {
            LocationData location = message.locationData;
            // location.image is loaded as given, without the BASE_IMG_URL prefix the other images
            // get, so it must already be a full address.
            helper.setText(R.id.tvLocTitle, location.title).setText(R.id.tvLocAddress, location.address);
            Glide.with(mContext).load(location.image).placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default).into((ImageView) helper.getView(R.id.ivLocImage));
        }
    }

    /**
     * The order card shows the first goods item only; with no goods the name is empty and the
     * image load falls back to the default icon.
     */
    private void convertOrder(BaseViewHolder helper, OrderData order) {
        helper.setText(R.id.tvOrderNo, "订单号：" + order.order_no).setText(R.id.tvOrderStatus, order.status_msg);
        OrderGoodBean good = order.goods != null && order.goods.size() > 0 ? order.goods.get(0) : null;
        helper.setText(R.id.tvOrderGoodName, good == null ? "" : good.goods_name);
        loadImage(good == null ? "" : good.goods_cover, (ImageView) helper.getView(R.id.ivOrderGood));
        View send = helper.getView(R.id.rtvOrderSend);
        View express = helper.getView(R.id.rtvOrderExpress);
        // The send and express buttons show only when order.button flags them with 1; their
        // listeners are set regardless but cannot be tapped while the buttons are gone.
        send.setVisibility(order.button != null && order.button.send == 1 ? View.VISIBLE : View.GONE);
        express.setVisibility(order.button != null && order.button.express == 1 ? View.VISIBLE : View.GONE);
        send.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ShopSendGoodAct.class).putExtra("order_id", order.order_id)));
        express.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, LogisticsInfoAct.class)
                .putExtra("type", 2).putExtra("order_id", order.order_id)));
    }

    /**
     * Rebuilds the question list on every bind; removeAllViews runs first because a recycled row
     * still holds the previous card's questions.
     */
    private void convertRobot(BaseViewHolder helper, RobotData robot) {
        helper.setText(R.id.tvRobotTitle, robot == null ? "" : robot.title);
        LinearLayout llQuestions = helper.getView(R.id.llQuestions);
        llQuestions.removeAllViews();
        if (robot == null || robot.list == null) {
            return;
        }
        for (RobotData.Question question : robot.list) {
            TextView tv = new TextView(mContext);
            tv.setText(question.question);
            tv.setTextColor(0xFF3377FF);
            // Padding is given in pixels, not dp.
            tv.setPadding(0, 12, 0, 12);
            // Requires the adapter's context to be ChatAct; a tap hands that question's answer to
            // refreshData4.
            tv.setOnClickListener(v -> ((ChatAct) mContext).refreshData4(question.answer));
            llQuestions.addView(tv);
        }
    }

    /**
     * Server paths are joined to BASE_IMG_URL with a slash, and the default goods icon covers both
     * loading and failure.
     */
    private void loadImage(String path, ImageView imageView) {
        Glide.with(mContext)
                .load(HttpConstant.BASE_IMG_URL + "/" + path)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(imageView);
    }

    /**
     * Plays a voice message; tapping the bubble that is playing stops it. At the end the icon
     * stops blinking and ChatAct plays its end-of-listening sound.
     */
    private void play(String url, ImageView icon) {
        // This is decided before stopAnim clears playingIcon, so a tap on the bubble that is
        // already playing only stops it.
        boolean playing = icon == playingIcon;
        stopAnim();
        // Earlier playback is always stopped before a new one starts, so two voice messages never
        // overlap.
        stopListen();
        if (playing || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(HttpConstant.BASE_IMG_URL + "/" + url);
            // prepareAsync returns at once and playback starts in the prepared callback, so the UI
            // thread does not wait for the download.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> {
                // On completion the icon is reset and the player released before ChatAct's sound,
                // so the next tap starts fresh.
                stopAnim();
                stopListen();
                ((ChatAct) mContext).overListenSound();
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopListen();
            StyleToastUtil.showToastShort("语音播放失败");
            return;
        }
        // playingIcon is set only once preparation has been started; the icon then fades between
        // full and 20% opacity every 400 ms until stopAnim.
        playingIcon = icon;
        Animation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(400);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        icon.startAnimation(blink);
    }

    /**
     * Clears playingIcon, so the next tap on that bubble plays again instead of counting as a
     * stop.
     */
    public void stopAnim() {
        if (playingIcon != null) {
            playingIcon.clearAnimation();
            playingIcon = null;
        }
    }

    /**
     * Does nothing when no player exists, so it can be called repeatedly.
     */
    public void stopListen() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops both the blink and playback; it is the single call that frees the shared player when
     * the chat screen ends.
     */
    public void release() {
        stopAnim();
        stopListen();
    }
}
