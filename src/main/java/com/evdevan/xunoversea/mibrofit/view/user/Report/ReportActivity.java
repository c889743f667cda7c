/*
 * Shows a health report screen with four pages, for the current day, week, month and year, for the
 * device whose mac comes in the launching intent. initData builds one ReportFragment per period,
 * gives each its period and mac through setData, and feeds them to a ViewPager linked to a tab
 * strip of localized labels. The top bar's menu button runs share(), which needs login and storage
 * permission, snapshots the visible page as a bitmap, saves it and opens ShareReportActivity with
 * the saved image. If permission is missing, the permission result handler calls share() again
 * once every permission is granted.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Report;

import android.Manifest;
import android.app.ActionBar;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareReportActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * desc   : 健康详情
 */

public class ReportActivity extends BaseFragmentActivity {

    @BindView(R.id.statusBar)
    View statusBar; // 状态栏占位
    @BindView(R.id.mTopBar)
    TopBar mTopBar; // 标题栏
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout; // 指示点
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_care)
    ImageView ivCare;
    private String title;
    private String mac;
    /**
     * Indexed by pager position (0 day, 1 week, 2 month, 3 year); the adapter and share() both
     * read it, so its order must match the tab labels.
     */
    private ReportFragment[] fragments;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come first because restoredOrNew reads mViewPager's id to build fragment
        // tags.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        mac = getIntent().getStringExtra("mac");

        fragments = new ReportFragment[4];
        fragments[0] = restoredOrNew(0);
        // A fragment must get setData before its views are built, because ReportFragment passes
        // its type and start time to its adapter at that point.
        fragments[0].setData("day", mac);
        fragments[1] = restoredOrNew(1);
        fragments[1].setData("week", mac);
        fragments[2] = restoredOrNew(2);
        fragments[2].setData("month", mac);
        fragments[3] = restoredOrNew(3);
        fragments[3].setData("year", mac);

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
        // Four labels in the same order as the fragments array; setViewPager pairs them with pages
        // by position.
        String[] strings = new String[]{
                StringDao.getString("qinyou_ri"),
                StringDao.getString("qinyou_zhou"),
                StringDao.getString("qinyou_yue"),
                StringDao.getString("qinyou_nian")};
        mSlidingTabLayout.setViewPager(mViewPager, strings);
        timingNoShare();
    }

    /**
     * After the activity is recreated, the fragment manager already holds the pager's fragments
     * under the tag FragmentPagerAdapter gives them, "android:switcher:" plus pager id and
     * position. Reusing them keeps the array in step with the pages on screen, so setData and
     * share() reach the fragment that is displayed. A missing fragment, or one of another type, is
     * replaced by a new one.
     */
    private ReportFragment restoredOrNew(int position) {
        Fragment f = mFragmentManager.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
        return f instanceof ReportFragment ? (ReportFragment) f : new ReportFragment();
    }

    //*记录分享定时操作*//
    public void timingNoShare() {
        // The menu, and with it the share action, is shown only when the current time is past the
        // fixed epoch-millisecond constant below; the check runs once, during initData.
        long timestamp = new Date().getTime();
        long standard = 1608739200000l;
        if (timestamp > standard) {
            mTopBar.isShowMenu(true);
        } else {
            mTopBar.isShowMenu(false);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // The placeholder gets the status bar's height so that content in the full-screen layout
        // starts below the status bar.
        LeoSupport.setParams(statusBar, ActionBar.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity)); // 设置状态占位的高度

        mTopBar.setTitle(title);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            // Zero is PackageManager.PERMISSION_GRANTED, so any other value is a denial; a single
            // denial shows the tip dialog and stops, and an empty array counts as granted.
            if (grantResult != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // 10002 is the code share() sends with its storage request, so a grant resumes the share
        // it interrupted.
        if (requestCode == 10002) {
            share();
        }
    }

    private void share() {
        // A logged-out user is sent to login instead, and nothing here resumes the share
        // afterwards, so the menu has to be tapped again.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 请求权限
            PermissionsSupport.getPermissions(this, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        // The snapshot comes from the page the pager currently shows; its width and height go with
        // the saved path into the ImageModel.
        Bitmap bitmap = fragments[mViewPager.getCurrentItem()].share();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The current time in milliseconds names the file, so each share writes a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        String filePath = ImageUtils.saveBitMap(bitmap, fileName);
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentImage", new ImageModel(filePath, width, height));
        JumpUtil.go(activity, ShareReportActivity.class, bundle);
    }

}
