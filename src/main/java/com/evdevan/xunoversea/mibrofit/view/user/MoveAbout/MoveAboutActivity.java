/*
 * Two-tab screen that shows a separate MoveAboutFragment list on each tab. initData builds both
 * fragments and a pager adapter over the fixed array, then links the tab strip to the pager with
 * localized titles. initViews sets the title, makes the activity full screen and sizes a status
 * bar placeholder so content stays below the system bar.
 */
package com.evdevan.xunoversea.mibrofit.view.user.MoveAbout;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class MoveAboutActivity extends BaseFragmentActivity {


    /*
     * 分页
     * */
    private MoveAboutFragment[] fragments;

    /**
     * 控件
     */

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_moveabout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // The array order fixes tab order. Index 0 is the first tab and index 1 the second.
        fragments = new MoveAboutFragment[2];
        fragments[0] = new MoveAboutFragment();
        fragments[0].setTag("推荐");
        fragments[1] = new MoveAboutFragment();
        fragments[1].setTag("我的");
        //页面分配器
        pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // Must hold one title per fragment, so it matches the array's length of 2.
        String[] tabs = {StringDao.getString("activity_tuijian"),StringDao.getString("activity_huodong")};
        mSlidingTabLayout.setViewPager(mViewPager, tabs);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("activity_huodong"));
        // Full screen lets content reach under the system bar. The view below is then given
        // exactly the status bar's height to fill that strip.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }


}
