/*
 * Shows one period's health report for a device as a pull-to-refresh list of summary cards. The
 * hosting activity calls setData first, which fixes the type and a time window in milliseconds,
 * running from the start of the current day, week, month or year to the start of the next one. On
 * load the fragment asks HealthNet for that window in seconds and keeps the returned bundle so
 * that later loads reuse it. showData then turns the bundle into list items labelled with the
 * formatted period. Pulling to refresh drops the kept bundle and fetches again, and share()
 * returns a bitmap of the list for the activity to save.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Report;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;
import com.evdevan.xunoversea.mibrofit.model.ReportItemModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.ReportAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;

/**
 * desc   : 健康详情
 */

public class ReportFragment extends BaseFragment {

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<ReportItemModel> mList;
    private ReportAdapter adapter;
    private String type;
    private String mac;
    /**
     * beginTime is inclusive and endTime exclusive (the start of the next period), both in
     * milliseconds and set only by setData; an unknown type leaves both at zero.
     */
    private long beginTime, endTime;

    @Override
    protected int setLayout() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 设置圆形进度条的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_00bbff);

        mList = new ArrayList<>();
        // The adapter receives type and beginTime here, so setData must already have run, or it
        // gets null and zero.
        adapter = new ReportAdapter(context, mList, type, beginTime);

        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // A kept bundle is shown again without a network call, for example when the pager rebuilds
        // this page's view.
        if (homeFeaturesBundel != null) {
            showData();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        mSwipeRefreshLayout.setRefreshing(true);
        // Dividing by 1000 sends the window in seconds.
        new HealthNet().getHealthReport(mac, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetHealthReportCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // On failure the bundle stays null, so the next refresh or load fetches again.
                Talk.showToast(msg);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(HomeFeaturesBundle homeFeaturesBundel) {
                // Kept so that later loadData calls reuse it.
                ReportFragment.this.homeFeaturesBundel = homeFeaturesBundel;
                showData();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cache forces loadData past its early return and into a new fetch.
                homeFeaturesBundel = null;
                loadData();
            }
        });
    }

    /**
     * Null means no report has been fetched yet; set by a successful fetch and cleared by
     * pull-to-refresh.
     */
    private HomeFeaturesBundle homeFeaturesBundel = null;

    private void showData() {
        String formatDate;
        switch (type) {
            case "day":
                formatDate = DateSupport.toString(beginTime, "yyyy.MM.dd");
                break;
            case "week":
                // endTime - 1 lands on the last day inside the window rather than the start of the
                // next week; for a week from 03.02, endTime is the start of 03.09 and the label
                // reads "03.02-03.08".
                formatDate = DateSupport.toString(beginTime, "MM.dd") + "-" + DateSupport.toString(endTime - 1, "MM.dd");
                break;
            case "month":
                formatDate = DateSupport.toString(beginTime, "yyyy.MM");
                break;
            case "year":
            default:
                // Same trick for the year: endTime is the next January 1, so one millisecond
                // earlier formats as December of the same year, giving a January-to-December
                // label. Unknown types also use this format.
                formatDate = DateSupport.toString(beginTime, "yyyy.MM") + "-" + DateSupport.toString(endTime - 1, "yyyy.MM");
                break;
        }

        // Cleared first so that a refresh rebuilds the list instead of appending duplicates.
        mList.clear();

        // Only sections with non-null info become items, in the order step, sleep, heartbeat,
        // oxygen; a bundle with none of them gives an empty list.
        if (homeFeaturesBundel.getStepInfo() != null)
            mList.add(new ReportItemModel(1, formatDate, homeFeaturesBundel.getStepInfo()));
        if (homeFeaturesBundel.getSleepInfo() != null)
            mList.add(new ReportItemModel(7, formatDate, homeFeaturesBundel.getSleepInfo()));
        if (homeFeaturesBundel.getHeartbeatInfo() != null)
            mList.add(new ReportItemModel(5, formatDate, homeFeaturesBundel.getHeartbeatInfo()));
        if (homeFeaturesBundel.getOxygenInfo() != null)
            mList.add(new ReportItemModel(4, formatDate, homeFeaturesBundel.getOxygenInfo()));

        adapter.notifyDataSetChanged();
    }

    /**
     * Only computes and stores the window; it does not load anything, so it must run before the
     * view is built and loaded.
     */
    public void setData(String type, String mac) {
        this.type = type;
        long currentTime = System.currentTimeMillis();

        switch (type) {
            case "day":
                // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, giving local
                // midnight of today.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentTime, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
                endTime = DateSupport.addDay(beginTime, 1);
                break;
            case "week":
                Date date = DateSupport.String2Data(DateSupport.toString(currentTime, "yyyy-MM-dd"), "yyyy-MM-dd");
                int week = CommonUtil.getWeek(date);

                // Here week 1 is the start day. Example: for week = 3, begin is 2 days back and
                // end is 5 days ahead. endTime is the start of the day after the seventh day.
                beginTime = DateSupport.addDay(date.getTime(), -week + 1); // 本周周一时间
                endTime = DateSupport.addDay(date.getTime(), 8 - week); // 本周周末时间
                break;
            case "month":
                // The literal "01" in the pattern pins the day, so parsing gives midnight on the
                // first of the month; endTime is the first of the next month.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentTime, "yyyy-MM-01"), "yyyy-MM-dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                break;
            case "year":
                beginTime = DateSupport.String2Data(DateSupport.toString(currentTime, "yyyy-01-01"), "yyyy-MM-dd").getTime();
                // Twelve months after January 1 is the next January 1, the exclusive end.
                endTime = DateSupport.addMonth(beginTime, 12);
                break;
        }

        this.mac = mac;
    }

    /**
     * 列表截图
     */
    public Bitmap share() {
        // The activity saves this bitmap and reads its width and height, so the list must have
        // been laid out by the time share is called.
        return ImageUtils.shotRecyclerView(mRecyclerView);
    }

}
