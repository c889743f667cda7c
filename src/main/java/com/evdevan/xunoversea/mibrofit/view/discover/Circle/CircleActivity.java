/*
 * Two-tab screen that swaps a contact list fragment and a group fragment into one frame container.
 * initData binds the views, sizes the white status bar strip to the system status bar height and
 * loads four tab icons. initViews fills the tab labels from StringDao. Tab clicks and every
 * onResume go through select, which restyles both tabs and shows the fragment for the current
 * position. Each fragment is created on its first selection and then reused, so its instance lives
 * as long as the activity.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 发现 - 朋友圈
 */
public class CircleActivity extends BaseFragmentActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;

    /**
     * Selected tab, 1 or 2. It starts at 1, so the first onResume shows the contact tab.
     */
    private int position = 1;
    /**
     * Created lazily in select and kept, so switching back to tab 1 passes the same instance to
     * selectFragment.
     */
    private ContactFragment contactFragment;
    private GroupFragment groupFragment;

    @Override
    protected int setLayout() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The full-screen call lets content reach under the status bar. The statusBar view is then
        // given the status bar's height (-1 width, i.e. match parent) to fill that area with
        // white.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // select reads these four drawables, so they must be loaded before select first runs.
        homeShow = getDrawable(R.drawable.ic_home_show);
        homeHide = getDrawable(R.drawable.ic_home_hide);
        sportShow = getDrawable(R.drawable.ic_sport_show);
        sportHide = getDrawable(R.drawable.ic_sport_hide);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTab1.setText(StringDao.getString("main_shouye"));
        tvTab2.setText(StringDao.getString("main_yundong"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applying the selection on every resume keeps the icons, colours and shown fragment in
        // line with position, including after returning from another screen.
        select();
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                position = 1;
                select();
                break;
            case R.id.ll_tab2:
                position = 2;
                select();
                break;
        }
    }

    /**
     * Icon and colour use position == n tests, and the fragment uses a switch. A position other
     * than 1 or 2 would grey out both tabs and change no fragment.
     */
    private void select() {
        ivTab1.setImageDrawable(position == 1 ? homeShow : homeHide);
        ivTab2.setImageDrawable(position == 2 ? sportShow : sportHide);
        tvTab1.setTextColor(getResources().getColor(position == 1 ? R.color.color_00bbff : R.color.textGray));
        tvTab2.setTextColor(getResources().getColor(position == 2 ? R.color.color_00bbff : R.color.textGray));
        switch (position) {
            case 1:
                if (contactFragment == null) {
                    contactFragment = new ContactFragment();
                }
                // The current position goes with the fragment and the container id to the base
                // class, which performs the actual swap.
                selectFragment(R.id.mFrameLayout, contactFragment, position);
                break;
            case 2:
                if (groupFragment == null) {
                    groupFragment = new GroupFragment();
                }
                selectFragment(R.id.mFrameLayout, groupFragment, position);
                break;
        }
    }

    //标签图标
    private Drawable homeShow;//首页选中
    private Drawable homeHide;//首页未选中
    private Drawable sportShow;//运动选中
    private Drawable sportHide;//运动未选中
}
