/*
 * Runs a three-page first-run guide. A ViewPager holds three guide fragments, and each page change
 * calls setPoint, which highlights the matching dot and shows tvSubmit only on the last page.
 * Tapping tvSubmit reads the stored api_token. An empty token leads to the login screen and any
 * other value to MainActivity. The guide then finishes.
 */
package com.dranobex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.user.LoginAct;
import com.dranobex.shop.fragment.guide.FrGuide1;
import com.dranobex.shop.fragment.guide.FrGuide2;
import com.dranobex.shop.fragment.guide.FrGuide3;
import com.example.base.adapter.ViewPagerAdapter;
import com.example.base.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: three guide pages with point indicators; tvSubmit goes on to LoginAct, or to MainActivity
 * when an api_token is stored (the same routing as LaunchAct).
 */
public class GuideAct extends BaseAct {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.point1)
    ImageView point1;
    @BindView(R.id.point2)
    ImageView point2;
    @BindView(R.id.point3)
    ImageView point3;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @Override
    protected int setLayout() {
        return R.layout.act_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FrGuide1());
        fragments.add(new FrGuide2());
        fragments.add(new FrGuide3());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPoint(position);
            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so page 0's dot and
        // the hidden button are set here by hand.
        setPoint(0);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing token falls back to the empty default, so a user who has never stored
                // one goes to LoginAct.
                String api_token = SPUtil.getString(GuideAct.this, "api_token", "");
                startActivity(new Intent(GuideAct.this, TextUtils.isEmpty(api_token) ? LoginAct.class : MainActivity.class));
                // finish removes the guide from the back stack, so Back from the next screen does
                // not come back here.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void setPoint(int position) {
        // Array order must follow page order: index i is the dot for page i. The array's length
        // also marks the last page for the button rule below.
        ImageView[] points = {point1, point2, point3};
        for (int i = 0; i < points.length; i++) {
            points[i].setImageResource(i == position ? R.mipmap.icon_guide_point_select : R.mipmap.icon_guide_point);
        }
        // The button to go on shows only on the last page.
        tvSubmit.setVisibility(position == points.length - 1 ? View.VISIBLE : View.GONE);
    }
}
