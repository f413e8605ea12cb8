/*
 * Shows a full-screen, horizontally swiped banner of pictures and videos. Its items come from the
 * Serializable "items" extra, and it opens at the "index" extra. A snap helper keeps exactly one
 * page in view, and the counter label is updated whenever a swipe settles. Tapping an item closes
 * the screen. Video pause, resume and release follow the activity's lifecycle.
 */
package com.dranobex.shop.activity.good;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.BannerVideoPicAdapter;
import com.dranobex.shop.bean.good.BannerPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen swipe banner of comment pictures and videos (extras "index" and Serializable
 * "items" = List<BannerPicBean>); tapping an image closes it, video playback follows the lifecycle.
 */
public class VideoPicBannerAct extends BaseAct {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvIndex)
    TextView tvIndex;

    private List<BannerPicBean> mlist = new ArrayList<>();
    private BannerVideoPicAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_video_pic_banner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new BannerVideoPicAdapter(mlist);
        // Lays the items out horizontally, so swiping left and right moves between pages.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Snaps to one item per swipe, which keeps a single item fully visible after scrolling
        // stops.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // The counter is only read once scrolling stops.
                // findFirstCompletelyVisibleItemPosition can return a negative value when no item
                // is fully visible, and setIndex ignores that case.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setIndex(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        adapter.setItemOnclick(new BannerVideoPicAdapter.ItemOnclick() {
            @Override
            public void ItemOnclick() {
                finish();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        int index = getIntent().getIntExtra("index", 0);
        // The cast is unchecked, so the extra must really be a list of BannerPicBean. If the extra
        // is missing, the banner stays empty.
        List<BannerPicBean> items = (List<BannerPicBean>) getIntent().getSerializableExtra("items");
        if (items != null) {
            mlist.addAll(items);
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(index);
        // The counter is set directly for the starting item, because the scroll listener only
        // updates it after a swipe settles.
        setIndex(index);
    }

    /**
     * Shows a 1-based position over the total. For example, position 2 of 5 items shows "3/5".
     * Negative positions are skipped.
     */
    private void setIndex(int position) {
        if (position >= 0) {
            tvIndex.setText((position + 1) + "/" + mlist.size());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused while the screen is hidden, and resumed in onResume.
        adapter.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resumeVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Video resources are released when the screen is destroyed.
        adapter.releaseVideo();
    }
}
