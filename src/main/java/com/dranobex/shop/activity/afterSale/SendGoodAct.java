/*
 * Return-goods screen with two tabs, express shipment and self return, each backed by a fragment
 * in a ViewPager. initBar builds a MagicIndicator tab strip whose titles come from mlistTab, and
 * initView then adds the two fragments in the same order. Tab clicks move both the indicator and
 * the pager, and swiping the pager moves the indicator, so the two stay in step. The order id
 * comes from the launching intent.
 */
package com.dranobex.shop.activity.afterSale;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.MapBaseAct;
import com.dranobex.shop.fragment.FrExpressSendGood;
import com.dranobex.shop.fragment.FrVisitBack;
import com.example.base.adapter.ViewPagerAdapter;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.SelectBigPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 寄回宝贝
 */
public class SendGoodAct extends MapBaseAct {


    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int type = 0;

    public int id;


    private List<Fragment> mFragments = new ArrayList<>();


    /**
     * Tab titles; their count drives the navigator, and their order must match the fragments in
     * mFragments.
     */
    private String[] mlistTab = new String[]{"快递发货", "上门自还"};

    @Override
    protected int setLayout() {
        return R.layout.act_send_good;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initBar();
        // Index 0 is express shipment and index 1 is self return, matching mlistTab.
        mFragments.add(new FrExpressSendGood());  //快递发货
        mFragments.add(new FrVisitBack());  //上门自还

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Forwards swipes to the indicator so the highlighted tab follows the page.
                magicIndicator.onPageSelected(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }


    @Override
    protected void initData() {
        // Defaults to 0 when the caller sends no "id" extra.
        id=getIntent().getIntExtra("id",0);
    }

    private void initBar() {
        // The helper is final so the title click listeners below can use it; it drives the
        // indicator once attached at the end of this method.
        final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlistTab.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SelectBigPagerTitleView commonPagerTitleView = new SelectBigPagerTitleView(context, 14, 14);
                commonPagerTitleView.setText(mlistTab[index]);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color333333));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red6));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click updates the indicator through the helper and also moves the
                        // pager, which in turn fires onPageSelected.
                        mFragmentContainerHelper.handlePageSelected(index);
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws the underline at the fixed 20dp width set below instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.red6));
                indicator.setLineHeight(ScreenUtils.dip2px(context, 2d));
                indicator.setLineWidth(ScreenUtils.dip2px(context, 20d));
                indicator.setRoundRadius(4f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);

    }


}
