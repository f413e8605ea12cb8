/*
 * Shows a swipeable pager of pictures, with one FrPicZoom for each string in the "bannerList"
 * extra, and opens it on the entry equal to the "url" extra. initView builds the fragments and
 * finds the start index in one pass. It then sets the counter text, the adapter and the current
 * item, and a page-change listener keeps the counter in step while the user swipes. Tapping
 * ivClose finishes the activity.
 */
package com.dranobex.shop.activity.good;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.fragment.FrPicZoom;
import com.example.base.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicZoomAct extends BaseAct {

    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private int position;
    private List<String> mlist = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        mlist = (List) getIntent().getSerializableExtra("bannerList");
        for (int i = 0; i < mlist.size(); i++) {
            String str = mlist.get(i);
            FrPicZoom frPicZoom = new FrPicZoom(str);
            mFragments.add(frPicZoom);
            // If several entries equal url, the last match wins; if none match, position stays 0
            // and the pager opens on the first picture.
            if (url.equals(str)){
                position = i;
            }
        }
        // The counter is 1-based: index 2 of 5 pictures shows "3/5".
        tvIndex.setText(position + 1 + "/" + mlist.size());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
        // With a limit equal to the page count, every fragment stays alive, so swiping back does
        // not rebuild any page.
        viewPager.setOffscreenPageLimit(mlist.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Uses the same 1-based formula as the first label, so the counter matches the
                // visible page.
                tvIndex.setText(i + 1 + "/" + mlist.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_pic_zoom;
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            default:
                break;
        }
    }
}
