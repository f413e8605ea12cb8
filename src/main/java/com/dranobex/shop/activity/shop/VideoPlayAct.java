/*
 * Plays a vertically paged list of videos passed in through the intent, starting at the given
 * index, and shows a bottom-sheet comment list for whichever video is on screen. Page callbacks
 * from MyLayoutManager drive playback: the player of the page that leaves the screen is released,
 * the player of the new page is started, video_id and videoCurrentIndex follow the page, and a
 * one-second timer restarts and reports a play after five ticks. The comment handlers and network
 * callbacks share page, secondPage, comment_id and commentFirstIndex, so these fields must be set
 * before getFirstCommentList or getSecondCommentList runs. Shop-follow changes arrive over
 * EventBus and are applied to the current page and the adapter.
 */
package com.dranobex.shop.activity.shop;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.ShareGoodAct;
import com.dranobex.shop.adapter.shop.VideoCommentAdapter;
import com.dranobex.shop.adapter.shop.VideoPlayAdpter2;
import com.dranobex.shop.bean.shop.CommentFirstBean;
import com.dranobex.shop.bean.shop.CommentListResult;
import com.dranobex.shop.bean.shop.CommentSecondBean;
import com.dranobex.shop.bean.shop.VideoBean;
import com.dranobex.shop.bean.shop.VideoGoodDetailBean;
import com.dranobex.shop.bean.shop.VideoListResult;
import com.dranobex.shop.bean.user.AddressBean;
import com.dranobex.shop.dialog.InputTextMsgDialog;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.video.JZVideoPlayer;
import com.dranobex.shop.view.MyLayoutManager;
import com.dranobex.shop.view.OnViewPagerListener;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*视频详情页面*/
public class VideoPlayAct extends ShareGoodAct {
    /**
     * Bound by VideoPlayAct_ViewBinding; this is the full-screen video pager, not the comment
     * list, which is a local variable of the same name inside showButtomDialog.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the "type" extra in initData and sent with every further video-list request.
     */
    private String type;
    private int videoPage = 1; //视频列表页码
    private int videoCurrentIndex;//选择到第几条
    /**
     * Every comment request, new comment and play-count report uses this id, so it must change
     * together with videoCurrentIndex on each page change.
     */
    private int video_id;

    /**
     * Holds only the intent's initial list; later pages are added to the adapter alone, so code
     * after setup reads adpter.getItems() instead.
     */
    private List<VideoBean> mDataList = new ArrayList<>();
    private VideoPlayAdpter2 adpter;
    private MyLayoutManager myLayoutManager;


    /**
     * Counted up on the Timer thread once per second and reset to 0 by starTime.
     */
    private int playTime = 0;
    /**
     * Recreated by each starTime and nulled by stopTime; stopTime must run first, or the old timer
     * keeps ticking with no reference left to cancel it.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;

    /*一级评论列表*/
    private List<MultiItemEntity> mlist = new ArrayList<>();
    /**
     * Recreated on every showButtomDialog over the same mlist, so loaded replies and expanded
     * state live in the CommentFirstBean items, not in the adapter.
     */
    private VideoCommentAdapter adapterComment;
    /**
     * Page of first-level comments.
     */
    private int page = 1;
    /*二级评论页码*/
    private int secondPage = 1;
    /**
     * Assigned only in showButtomDialog, and the first-comment callbacks call methods on it and on
     * emptyView, so the sheet must be built before getFirstCommentList runs.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private EmptyView emptyView;
    /*二级评论*/
    private int commentFirstIndex;

    /**
     * Parent comment for reply loading and for addComment; 0 means a new top-level comment.
     */
    private int comment_id;

    /**
     * Discarded and rebuilt by initInputTextMsgDialog on every call.
     */
    private InputTextMsgDialog inputTextMsgDialog;

    /**
     * Set only by showButtomDialog; refreshNum writes the new count into it.
     */
    TextView tvCommentNum;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so that Event is delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
        // The caller must pass a serializable list and an index inside it: a missing list throws
        // on addAll and an index out of range throws on get.
        videoCurrentIndex = getIntent().getIntExtra("index", 0);
        List<VideoBean> list = (List<VideoBean>) getIntent().getSerializableExtra("list");
        mDataList.addAll(list);
        video_id = mDataList.get(videoCurrentIndex).id;//当前的视频id
        //layoutManger
        myLayoutManager = new MyLayoutManager(this, RecyclerView.VERTICAL, false);
        adpter = new VideoPlayAdpter2(this);

        adpter.addItems(mDataList);
        recyclerView.setLayoutManager(myLayoutManager);
        recyclerView.setAdapter(adpter);
        adpter.setItemOnclick(new VideoPlayAdpter2.ItemOnclick() {
            @Override
            public void addLove(AddressBean bean) {
            }

            @Override
            public void loadMore() {
            }

            // The first argument becomes the count shown in the sheet header; the sheet is built
            // before the request, and page is reset to 1 so the response replaces mlist instead of
            // appending to it.
            @Override
            public void addComment(int position, int type) {
                showButtomDialog(position);//评论列表
                page = 1;
                getFirstCommentList();
            }

            // Copies the item's goods fields into the share fields inherited from ShareGoodAct
            // before opening the share dialog; an item whose detail is null throws here.
            @Override
            public void share(VideoBean item) {
                VideoGoodDetailBean bean = item.detail;
                id = bean.goods_id;
                title = item.title;
                goodType = bean.goods_type;
                cover = item.video_cover;
                price_min = bean.price_min;
                deposit_min = bean.deposit_min;
                showShareDialog();
            }
        });
        //todo  这里recyclerview的修改要 注意一下
        recyclerView.scrollToPosition(videoCurrentIndex);

        /*开始播放视频*/
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 800 ms after the jump to the chosen position so the item has had time to be
                // laid out; if its holder is still null, nothing plays until onPageSelected fires.
                VideoPlayAdpter2.VideoViewHolder viewHolder = (VideoPlayAdpter2.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(videoCurrentIndex);
                if (viewHolder != null) {
                    MyLog.d("videoViewHolder != null");
                    viewHolder.JZVideoPlayer.startVideo();
                } else {
                    MyLog.d("videoViewHolder == null");
                }
            }
        }, 800);
        //当前页面的监听
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                MyLog.d("onInitComplete()");
            }

            // Clears the static JZVideoPlayer.SAVE_PROGRESS flag, then releases the player of the
            // page leaving the screen; a holder already recycled gives null and is skipped.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                MyLog.d("释放位置:" + "isNext:" + isNext + "       position:" + position);
                VideoPlayAdpter2.VideoViewHolder viewHolder = (VideoPlayAdpter2.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    JZVideoPlayer.SAVE_PROGRESS = false;
                    viewHolder.JZVideoPlayer.release();
                }
            }

            // For example, with 10 items, selecting position 9 starts its player, sets video_id
            // from item 9, requests the next page and restarts the play timer from zero.
            @Override
            public void onPageSelected(int position, boolean bottom) {
                MyLog.e("选择位置----------->" + position + "              bottom:" + bottom);
                //未避免null异常  这里使用参数
                videoCurrentIndex = position;
                // Read from the adapter rather than mDataList so positions on pages appended by
                // getVideoList resolve to their ids.
                video_id = adpter.getItems().get(position).id;
                /*这里播放的视频只在回调中处理  滑到最后一条时加载下一页*/
                VideoPlayAdpter2.VideoViewHolder viewHolder = (VideoPlayAdpter2.VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.JZVideoPlayer.startVideo();
                }
                // Loads the next page only on the last item, and never when the list has one item
                // at position 0. videoPage moves on with each request, and back after a failed one,
                // so each page is requested once.
                if (position != 0 && position + 1 == adpter.getItemCount()) {
                    getVideoList();
                }
                // Stopping first leaves a single timer running, so each page selection starts a
                // fresh five-second count.
                stopTime();
                starTime();
            }
        });
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayAdpter2.VideoViewHolder viewHolder = (VideoPlayAdpter2.VideoViewHolder)
                recyclerView.findViewHolderForAdapterPosition(videoCurrentIndex);
        if (viewHolder != null) {//为了防止崩溃做判断处理
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayAdpter2.VideoViewHolder viewHolder = (VideoPlayAdpter2.VideoViewHolder)
                recyclerView.findViewHolderForAdapterPosition(videoCurrentIndex);
        if (viewHolder != null) {
            JZVideoPlayer.goOnPlayOnResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        /*销毁视频*/
        for (int i = 0; i < adpter.getItemCount(); i++) {
            VideoPlayAdpter2.VideoViewHolder viewHolder = (VideoPlayAdpter2.VideoViewHolder)
                    recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.JZVideoPlayer.release();
            }
        }
        stopTime();
    }

    /*开始计时，播放满5秒后上报播放次数*/
    private void starTime() {
        // Ticks first after one second, then every second, on the Timer's own thread; video_id is
        // read when the fifth tick fires, so it belongs to the page selected at that time.
        playTime = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                playTime++;
                MyLog.d("此时视频的播放时间：" + playTime);
                int time = 5;
                if (playTime >= time) {
                    // Cancelled before reporting so that one starTime produces one report;
                    // cancelling from inside run lets the current run finish.
                    stopTime();
                    // Success and failure are both ignored, and the refresh event below is posted
                    // whatever the outcome.
                    RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().videoPlayTimes(video_id), new ResponseCallback<HttpResult>() {
                        @Override
                        public void onSuccess(HttpResult result) {
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
                    UpdateEvent event = new UpdateEvent();
                    event.isRefreshVideo = true;
                    EventBus.getDefault().post(event);
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Both fields are null-checked, so calling this when no timer exists does nothing.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.act_video_play;
    }


    public void onClickBack(View view) {
        finish();
    }


    /* 弹出评论列表*/
    private void showButtomDialog(int number) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View buttomView = LayoutInflater.from(this).inflate(R.layout.dialog_add_comment, null);  //绑定布局
        bottomSheetDialog.setContentView(buttomView);
        // Sets the sheet's height to 70% of the screen, for example 1400 px on a 2000 px screen;
        // the view was inflated with no parent, so it has layout params only once setContentView
        // has attached it.
        buttomView.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(this) * 0.7);


        tvCommentNum = buttomView.findViewById(R.id.tvCommentNum);
        tvCommentNum.setText(number + "条评论");

        adapterComment = new VideoCommentAdapter(mlist);
        RecyclerView recyclerView = buttomView.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapterComment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapterComment.setItemOnclick(new VideoCommentAdapter.ItemOnclick() {
            @Override
            public void addLove(AddressBean bean) {
            }

            // Setting comment_id here makes the next addComment post a reply under comment id.
            @Override
            public void reply(int id, String nickName) {
                comment_id = id;
                initInputTextMsgDialog(id, nickName);
            }

            // pid indexes mlist; if replies are already loaded (secondSize above 0) the parent is
            // only expanded, otherwise the target is recorded and reply page 1 is fetched.
            @Override
            public void getSecondData(int commhentId, int pid, int position) {
                if (mlist.get(pid) instanceof CommentFirstBean) {
                    CommentFirstBean item = (CommentFirstBean) mlist.get(pid);
                    if (item.secondSize > 0) {//已经加载了数据
                        item.isLoadMore = true;
                        adapterComment.expand(pid);
                    } else {
                        commentFirstIndex = pid;
                        comment_id = commhentId;
                        secondPage = 1;
                        getSecondCommentList();
                    }
                }
            }

            // Collapses the parent, then requests replies using the size argument directly as the
            // page number.
            @Override
            public void loadMore(int commentId, int pid, int size, int position) {
                adapterComment.collapse(position);

                commentFirstIndex = position;
                comment_id = commentId;
                secondPage = size;
                getSecondCommentList();
            }
        });

        buttomView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // comment_id 0 makes the next addComment post a top-level comment.
        buttomView.findViewById(R.id.rtvInput).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_id = 0;
                initInputTextMsgDialog(0, null);
            }
        });

        smartRefreshLayout = buttomView.findViewById(R.id.smartRefreshLayout);
        emptyView = buttomView.findViewById(R.id.emptyView);
        // Pull-to-refresh is off; each load-more steps page up by one and appends the next page of
        // first-level comments.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getFirstCommentList();
            }
        });

        // Makes the sheet's container transparent so only the inflated layout's own background
        // shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }


    /**
     * dismissInputDialog has just nulled the field, so a new dialog and listener are built on
     * every call; the reply hint is set only when id is above 0. Sent text goes to addComment,
     * which reads comment_id, so callers set that field before calling here.
     */
    private void initInputTextMsgDialog(int id, String nickName) {
        dismissInputDialog();
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(msg);
                }

                @Override
                public void dismiss() {

                }
            });
        }
        if (id > 0) {
            SpannableString spannableString = new SpannableString("回复@" + nickName);
            inputTextMsgDialog.messageTextView.setHint(spannableString);
        }
        inputTextMsgDialog.show();
    }

    /*刷新评论人数*/
    private void refreshNum() {
        // Raises the local count of the current video by one, for example 12 to "13条评论", in the
        // sheet header and on the page's comment button if its holder is bound; tvCommentNum must
        // already be set by showButtomDialog.
        VideoBean item = adpter.getItems().get(videoCurrentIndex);
        item.detail.comment_nums++;
        tvCommentNum.setText(item.detail.comment_nums + "条评论");

        VideoPlayAdpter2.VideoViewHolder viewHolder = (VideoPlayAdpter2.VideoViewHolder)
                recyclerView.findViewHolderForAdapterPosition(videoCurrentIndex);
        if (viewHolder != null) {
            viewHolder.tvAddComment.setText(item.detail.comment_nums + "");
        }
    }

    /**
     * Dismisses the dialog if it is showing, cancels it and drops the reference.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /*接收事件的处理 更新当前关注店铺的数据*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UpdateEvent event) {
        // Copies isRefreshData into isUserUpdate on the shared event before acting on it;
        // shop_attention 1 hides the follow icon on the current page and any other value shows it,
        // and changeData applies the same value to the adapter items for shop_id.
        event.isUserUpdate = event.isRefreshData;
        if (event.isUserUpdate) {
            VideoPlayAdpter2.VideoViewHolder viewHolder = (VideoPlayAdpter2.VideoViewHolder)
                    recyclerView.findViewHolderForAdapterPosition(videoCurrentIndex);
            if (viewHolder != null) {
                viewHolder.ivAttention.setVisibility(event.shop_attention == 1 ? View.GONE : View.VISIBLE);
            }
            adpter.changeData(event.shop_id, event.shop_attention);
        }
    }

    /*获取视频列表*/
    private void getVideoList() {
        // Location comes from SPUtil with "" as the default.
        String latitude = SPUtil.getString(this, "latitude", "");
        String longitude = SPUtil.getString(this, "longitude", "");
        // The post-increment sends the current page and advances the field, and onFail steps it
        // back: with videoPage 2, page 2 is requested, the field becomes 3, and a failure restores
        // 2.
        RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getVideoList(type, videoPage++, longitude, latitude, ""), new ResponseCallback<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult result) {
                adpter.addItems(result.data.list);
                adpter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                videoPage--;
                StyleToastUtil.showToastShort(msg);
            }
        });
    }


    /*获取 一级评论列表*/
    private void getFirstCommentList() {
        // On page 1 mlist is cleared before adding, on later pages items are appended. A response
        // with fewer items than pageSize, for example 4 of 10, ends load-more; the empty view
        // shows only while mlist is empty.
        showLoadingDialog();
        RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getFirstCommentList(video_id, page), new ResponseCallback<CommentListResult>() {
            @Override
            public void onSuccess(CommentListResult result) {
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                if (page == 1) mlist.clear();
                // Only first-level items are built here; replies are fetched separately by
                // getSecondCommentList.
                for (CommentListResult.CommentBean bean : result.data.list) {
                    CommentFirstBean itemBean = new CommentFirstBean(bean.comment_id, bean.video_id, bean.uid,
                            bean.content, bean.thumbs_up_nums, bean.created_at, bean.nickname, bean.avatar, bean.is_thumbs_up, bean.is_author, bean.has_child);
                    mlist.add(itemBean);
                }
                adapterComment.notifyDataSetChanged();
                emptyView.setVisibility(mlist.size() > 0 ? View.GONE : View.VISIBLE);
                if (result.data.list.size() < result.data.pageSize)
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFail(int code, String msg) {
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }


    /*获取二级列表的数据*/
    private void getSecondCommentList() {
        // comment_id is read again when the response arrives, so replies go under every
        // first-level item whose id matches its value at that time. Each reply carries the
        // response's total count, secondSize grows by the number received, and the parent at
        // commentFirstIndex is refreshed and expanded.
        showLoadingDialog();
        RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getSecondCommentList(video_id, comment_id, secondPage), new ResponseCallback<CommentListResult>() {
            @Override
            public void onSuccess(CommentListResult result) {
                dismissLoadingDialog();
                for (MultiItemEntity item : mlist) {
                    if (item instanceof CommentFirstBean) {
                        CommentFirstBean item1 = (CommentFirstBean) item;
                        if (item1.comment_id == comment_id) {
                            for (CommentListResult.CommentBean bean : result.data.list) {
                                item1.addSubItem(new CommentSecondBean(bean.comment_child_id, bean.comment_id, bean.uid,
                                        bean.content, bean.thumbs_up_nums, bean.created_at, bean.nickname, bean.avatar, bean.is_thumbs_up, bean.is_author, result.data.count));
                            }
                            item1.isLoadMore = true;
                            item1.secondSize += result.data.list.size();
                        }
                    }
                }
                adapterComment.notifyItemChanged(commentFirstIndex);
                adapterComment.expand(commentFirstIndex);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /*发送评论*/
    private void addComment(String msg) {
        // comment_id is sent as set by the last reply or input click: 0 for a top-level comment,
        // otherwise the parent's id.
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("comment_id", comment_id);
        params.put("content", msg);
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        instance.requestData(instance.getApi().addComment(instance.getRequestBody(params)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                dismissLoadingDialog();
                // On success the count is raised locally, then page is reset to 1 so the
                // first-level list is cleared and refetched.
                refreshNum();
                showLoadingDialog();
                page = 1;
                getFirstCommentList();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

}
