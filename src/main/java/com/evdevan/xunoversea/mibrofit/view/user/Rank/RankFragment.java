/*
 * Shows a step-count leaderboard with day, month and year tabs, a date stepper, a header card for
 * the current user and a paged list of other entries. Which ranking is requested depends on the
 * type string passed to setType. Each request goes through getData, which picks one of four
 * UserNet calls from type and dimensionType. Every success stores the response in rankingModel,
 * redraws the header through showCover, and either replaces mList or appends to it before
 * notifying the adapter. Like taps from the header or from a list row both go through setLike,
 * which updates the counters in place once the server accepts.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.RankingModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.adapter.RankAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Widget.CircleImageView;

/**
 * Acts as the adapter's callback, so taps on a list row come back through onClickItem with that
 * row's position.
 */
public class RankFragment extends BaseFragment implements RankAdapter.OnRankAdapterCallBack {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_coverAvatar)
    CircleImageView ivCoverAvatar;
    @BindView(R.id.tv_coverName)
    TextView tvCoverName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_country)
    CircleImageView ivCountry;
    @BindView(R.id.tv_stepCount)
    TextView tvStepCount;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * One-based page index. It is only sent by the "全球榜" requests, goes up before a load-more, is
     * reset to 1 on any tab or date change, and drops back by one if a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Holds exactly one of "日", "月" or "年". It picks the request, the date shown in tvTime and the
     * dimension code "1", "2" or "3" sent with likes.
     */
    private String dimensionType;//日月年
    /**
     * Each tab keeps its own date, so stepping days and then switching to the month tab leaves the
     * chosen day intact for when the user comes back.
     */
    private Date dayDate;
    private Date monthDate;
    private Date yearDate;
    /**
     * Last successful response, whose own fields describe the current user's header row. It stays
     * null until the first request succeeds, which is why the header like handler checks it first.
     */
    private RankingModel rankingModel;
    private List<RankingModel.ListBean> mList;
    private RankAdapter adapter;
    /**
     * Must be set through setType before initViews runs, because initViews and getData call
     * type.equals and would throw on null.
     */
    private String type;

    @Override
    protected int setLayout() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen first, since every later step reads the bound view fields.
        ButterKnife.bind(this, view);
        dayDate = new Date();
        monthDate = new Date();
        yearDate = new Date();
        mList = new ArrayList<>();
        // The adapter is given this same mList instance, so the list is always changed in place
        // and then notified rather than replaced.
        adapter = new RankAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvDay.setText(StringDao.getString("rank_ri"));
        tvMonth.setText(StringDao.getString("rank_yue"));
        tvYear.setText(StringDao.getString("rank_nian"));
        tv1.setText(StringDao.getString("rank_zhanlinglefengmian"));
        // Starts on the day tab. showDimensionType also writes tvTime, which the year requests
        // later read back as their date argument.
        dimensionType = "日";
        showDimensionType();
        // Pull-down refresh is turned off. Only "全球榜" turns on load-more, because the friends
        // requests send no page number or size.
        mPullToRefreshLayout.setCanRefresh(false);
        if (type.equals("全球榜"))
            mPullToRefreshLayout.setCanLoadMore(true);
        else
            mPullToRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void loadData() {
        // The first load, and every tab or date change that calls back into here, shows the
        // loading dialog and replaces the list rather than appending to it.
        getData(true, false);
    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {
                // The page moves forward before the request is made. If the request fails, the
                // failure handler moves it back, so the next pull retries the same page.
                pageNum++;
                getData(false, true);
            }
        });
    }

    @Override
    public void onClickItem(int position, RankingModel.ListBean listBean) {
        // Toggles the like. If the row is already liked (down is 1) it sends 2, otherwise it sends
        // 1, and setLike uses the sent value to decide the counter change.
        int up = listBean.getDown() == 1 ? 2 : 1;
        // Maps the tab to the dimension code: "日" becomes "1", "月" becomes "2", and anything else
        // becomes "3".
        String dimension = dimensionType.equals("日") ? "1" : dimensionType.equals("月") ? "2" : "3";
        String uid = String.valueOf(listBean.getUid());
        setLike(position, up, dimension, uid);
    }

    /**
     * Four endpoints are possible. The year tab uses the year-specific call, while the day and
     * month tabs share the common call with "1" or "2". Global and friends rankings each have
     * their own pair.
     */
    private void getData(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (type.equals("全球榜"))
            if (dimensionType.equals("年"))
                getGlobalYear(isShowLoadingDialog, isLoadMore);
            else if (dimensionType.equals("月"))
                getGlobalCommon("2", isShowLoadingDialog, isLoadMore);
            else
                getGlobalCommon("1", isShowLoadingDialog, isLoadMore);
        else
        if (dimensionType.equals("年"))
            getFriendsYear(isShowLoadingDialog, isLoadMore);
        else if (dimensionType.equals("月"))
            getFriendsCommon("2", isShowLoadingDialog, isLoadMore);
        else
            getFriendsCommon("1", isShowLoadingDialog, isLoadMore);
    }

    /**
     * A position of -1 means the current user's header row, which lives in rankingModel and its
     * own views. Any other value indexes mList. The local state changes only after the server
     * reports success.
     */
    private void setLike(int position, int down, String dimension, String uid) {
        new UserNet().setLike(down, dimension, uid, new UserNet.OnSetLikeCallBack() {
            @Override
            public void onSuccess() {
                if (position == -1) {
                    rankingModel.setDown(down);
                    int total = rankingModel.getTotal();
                    // Sending 1 adds one and sending 2 removes one. For example, a total of 5 with
                    // down already 1 sends 2, leaving 4 and showing the like_not icon.
                    total += down == 1 ? 1 : -1;
                    rankingModel.setTotal(total);
                    Glide.with(context).load(rankingModel.getDown() == 1 ? R.drawable.like : R.drawable.like_not).into(ivLike);
                    tvLike.setText(String.valueOf(rankingModel.getTotal()));
                } else {
                    // List rows are changed in the same mList object the adapter shows, so
                    // notifyItemChanged redraws only that row.
                    mList.get(position).setDown(down);
                    int total = mList.get(position).getTotal();
                    total += down == 1 ? 1 : -1;
                    mList.get(position).setTotal(total);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }
        });
    }

    @OnClick({R.id.tv_day, R.id.tv_month, R.id.tv_year, R.id.iv_left, R.id.iv_right, R.id.ll_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
            case R.id.tv_month:
            case R.id.tv_year:
                // The page is reset before loadData, so the new tab's first page replaces the list
                // instead of being appended to old results.
                pageNum = 1;
                dimensionType = view.getId() == R.id.tv_day ? "日" : view.getId() == R.id.tv_month ? "月" : "年";
                showDimensionType();
                loadData();
                break;
            case R.id.iv_left:
            case R.id.iv_right:
                switch (dimensionType) {
                    case "日":
                        // Left steps back one day and right steps forward one. The label is
                        // refreshed before loading because the year request reads the date from
                        // tvTime.
                        long day = DateSupport.addDay(dayDate.getTime(), view.getId() == R.id.iv_left ? -1 : 1);
                        dayDate = new Date(day);
                        showDimensionType();
                        pageNum = 1;
                        loadData();
                        break;
                    case "月":
                        long month = DateSupport.addMonth(monthDate.getTime(), view.getId() == R.id.iv_left ? -1 : 1);
                        monthDate = new Date(month);
                        showDimensionType();
                        pageNum = 1;
                        loadData();
                        break;
                    case "年":
                        // A year is moved as plus or minus 12 months through addMonth, so the day
                        // and month inside yearDate stay the same and only the formatted "yyyy"
                        // label changes.
                        long year = DateSupport.addMonth(yearDate.getTime(), view.getId() == R.id.iv_left ? -12 : 12);
                        yearDate = new Date(year);
                        showDimensionType();
                        pageNum = 1;
                        loadData();
                        break;
                }
                break;
            case R.id.ll_like:
                // Nothing has loaded yet, so there is no uid to like.
                if (rankingModel == null)
                    break;
                int up = rankingModel.getDown() == 1 ? 2 : 1;
                String dimension = dimensionType.equals("日") ? "1" : dimensionType.equals("月") ? "2" : "3";
                String uid = String.valueOf(rankingModel.getUid());
                setLike(-1, up, dimension, uid);
                break;
        }
    }

    private void getGlobalYear(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog)
            LoadingDialog.showLoading(context);
        // Sends the text of tvTime ("yyyy") rather than a Date, so showDimensionType must have run
        // for the year tab before this call.
        new UserNet().getRankingByGlobalYear(tvTime.getText().toString(), pageNum, pageSize, new UserNet.OnGetRankingByGlobalYearCallBack() {
            @Override
            public void onSuccess(RankingModel rankingModel) {
                RankFragment.this.rankingModel = rankingModel;
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                showCover(RankFragment.this.rankingModel);
                // A load-more keeps the existing rows and only stops the footer spinner. A fresh
                // load clears the rows first, so the same addAll either appends or replaces.
                if (isLoadMore)
                    mPullToRefreshLayout.finishLoadMore();
                else
                    mList.clear();
                mList.addAll(RankFragment.this.rankingModel.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                // Undoes the earlier increment. For example, if page 3 fails, pageNum returns to
                // 2, and the next pull asks for 3 again.
                if (isLoadMore) {
                    pageNum--;
                    mPullToRefreshLayout.finishLoadMore();
                }
                Talk.showToast(msg);
            }
        });
    }

    private void getGlobalCommon(String dimension, boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog)
            LoadingDialog.showLoading(context);
        // Only codes "1" and "2" arrive here. "1" sends dayDate and any other code sends
        // monthDate.
        new UserNet().getRankingByGlobalCommon(dimension, dimension.equals("1") ? dayDate : monthDate, pageNum, pageSize, new UserNet.OnGetRankingByGlobalCommonCallBack() {
            @Override
            public void onSuccess(RankingModel rankingModel) {
                RankFragment.this.rankingModel = rankingModel;
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                showCover(RankFragment.this.rankingModel);
                if (isLoadMore)
                    mPullToRefreshLayout.finishLoadMore();
                else
                    mList.clear();
                mList.addAll(RankFragment.this.rankingModel.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                if (isLoadMore) {
                    pageNum--;
                    mPullToRefreshLayout.finishLoadMore();
                }
                Talk.showToast(msg);
            }
        });
    }

    private void getFriendsYear(boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog)
            LoadingDialog.showLoading(context);
        // The friends requests send no paging, so each success returns the whole list, and a fresh
        // load replaces mList with it.
        new UserNet().getRankingByFriendsYear(tvTime.getText().toString(), new UserNet.OnGetRankingByYearCallBack() {
            @Override
            public void onSuccess(RankingModel rankingModel) {
                RankFragment.this.rankingModel = rankingModel;
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                showCover(RankFragment.this.rankingModel);
                if (isLoadMore)
                    mPullToRefreshLayout.finishLoadMore();
                else
                    mList.clear();
                mList.addAll(RankFragment.this.rankingModel.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void getFriendsCommon(String dimension, boolean isShowLoadingDialog, boolean isLoadMore) {
        if (isShowLoadingDialog)
            LoadingDialog.showLoading(context);
        new UserNet().getRankingByFriendsCommon(dimension, dimension.equals("1") ? dayDate : monthDate, new UserNet.OngetRankingByFriendsCommonCommonCallBack() {
            @Override
            public void onSuccess(RankingModel rankingModel) {
                RankFragment.this.rankingModel = rankingModel;
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                showCover(RankFragment.this.rankingModel);
                if (isLoadMore)
                    mPullToRefreshLayout.finishLoadMore();
                else
                    mList.clear();
                mList.addAll(RankFragment.this.rankingModel.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                if (isShowLoadingDialog)
                    LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void showCover(RankingModel rankingModel) {
        // The cover image and name come from the first entry, and only on page 1, so appending
        // later pages never replaces the leader shown on the cover.
        if (pageNum == 1 && rankingModel.getList() != null && !rankingModel.getList().isEmpty()) {
            RankingModel.ListBean listBean = rankingModel.getList().get(0);
            Glide.with(context).load(listBean.getAvatar()).into(ivBg);
            Glide.with(context).load(listBean.getAvatar()).into(ivCoverAvatar);
            tvCoverName.setText(listBean.getNickname());
        }
        // These header fields describe the current user and are redrawn on every success,
        // including load-more pages.
        tvRank.setText(String.valueOf(rankingModel.getRank()));
        Glide.with(context).load(rankingModel.getAvatar()).into(ivAvatar);
        tvName.setText(rankingModel.getNickname());
        tvStepCount.setText(String.valueOf(rankingModel.getStepNum()));
        tvLike.setText(String.valueOf(rankingModel.getTotal()));
        Glide.with(context).load(rankingModel.getDown() == 1 ? R.drawable.like : R.drawable.like_not).into(ivLike);
        // The country flag is hidden entirely when no flag URL is present, rather than left
        // showing an old image.
        if (!Is.isEmpty(rankingModel.getFlagUrl())) {
            ivCountry.setVisibility(View.VISIBLE);
            Glide.with(context).load(rankingModel.getFlagUrl()).into(ivCountry);
        } else
            ivCountry.setVisibility(View.GONE);
    }

    /**
     * Highlights the active tab with a dark background and white text, and writes that tab's own
     * date into tvTime in the format the tab needs.
     */
    private void showDimensionType() {
        tvDay.setBackgroundResource(dimensionType.equals("日") ? R.drawable.shape_round_000000 : R.drawable.shape_round__b3ffffff);
        tvMonth.setBackgroundResource(dimensionType.equals("月") ? R.drawable.shape_round_000000 : R.drawable.shape_round__b3ffffff);
        tvYear.setBackgroundResource(dimensionType.equals("年") ? R.drawable.shape_round_000000 : R.drawable.shape_round__b3ffffff);
        tvDay.setTextColor(getResources().getColor(dimensionType.equals("日") ? R.color.white : R.color.black));
        tvMonth.setTextColor(getResources().getColor(dimensionType.equals("月") ? R.color.white : R.color.black));
        tvYear.setTextColor(getResources().getColor(dimensionType.equals("年") ? R.color.white : R.color.black));
        switch (dimensionType) {
            case "日":
                tvTime.setText(DateSupport.toString(dayDate, "yyyy-MM-dd"));
                break;
            case "月":
                tvTime.setText(DateSupport.toString(monthDate, "yyyy-MM"));
                break;
            case "年":
                tvTime.setText(DateSupport.toString(yearDate, "yyyy"));
                break;
        }
    }

    /**
     * Has to be called before the fragment's views are initialised, since type decides both the
     * load-more setting and which endpoints are used.
     */
    public void setType(String type) {
        this.type = type;
    }
}
