/*
 * Shows a global step ranking screen with day, month and year tabs, a cover for the top entry, the
 * user's own rank row and a paged list. The tab key in dimensionType and the matching date field
 * drive showDimensionType, which writes the period label into tvTime. They also drive getData,
 * which sends either the year request (keyed by that label) or the day/month request (keyed by a
 * Date). Each response replaces rankingModel, refreshes the header through showCover, and either
 * replaces or extends mList, which backs the adapter. Liking and sharing both read rankingModel
 * and mList, so they act on the most recently loaded page.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Rank;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.RankingModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.RankAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Share.RankingShareActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;

/**
 * Row taps from RankAdapter arrive through onClickItem, which turns them into like toggles.
 */
public class RankActivity extends BaseFragmentActivity implements RankAdapter.OnRankAdapterCallBack {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_stepCount)
    TextView tvStepCount;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_coverAvatar)
    CircleImageView ivCoverAvatar;
    @BindView(R.id.tv_coverName)
    TextView tvCoverName;
    @BindView(R.id.iv_country)
    CircleImageView ivCountry;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Latest response from either ranking request; it is null until the first load succeeds, which
     * is why the own-row like button checks it before use.
     */
    private RankingModel rankingModel;
    /**
     * Rows shown by the adapter; the list is cleared and refilled in place, and each change is
     * followed by an adapter notify call instead of swapping in a new list.
     */
    private List<RankingModel.ListBean> mList;
    private RankAdapter adapter;

    /**
     * Each tab keeps its own date, so stepping back two days, visiting the month tab and returning
     * still shows the earlier day.
     */
    private Date dayDate, monthDate, yearDate;
    private String dimensionType;
    /**
     * pageNum is 1-based; it is reset to 1 whenever the period or tab changes, raised before a
     * load-more request, and lowered again if that request fails.
     */
    private int pageNum = 1, pageSize = 20;//分页

    @Override
    protected int setLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come first because every view field used below is filled by it.
        ButterKnife.bind(this);

        // All three periods start at the current moment.
        dayDate = new Date();
        monthDate = new Date();
        yearDate = new Date();

        //recyclerView
        mList = new ArrayList<>();
        adapter = new RankAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Runs after binding because it touches ivShare.
        timingNoShare();
    }
    /**
     * Compares the device clock with a fixed epoch-millisecond threshold; the share icon is shown
     * only after it, and otherwise is GONE so it takes no layout space.
     */
    public void timingNoShare(){
         Date date = new Date();
        if(date.getTime() >1608739200000l){
            ivShare.setVisibility(View.VISIBLE);
        }else {
            ivShare.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("rank_quanqiubang"));
        tv2.setText(StringDao.getString("rank_zhanlinglefengmian"));
        // Tab captions are fixed short strings, unlike the two headings above, which come from
        // StringDao.
        tvDay.setText("d");
        tvMonth.setText("m");
        tvYear.setText("yr");
        //state bar
        LeoSupport.fullScreen(activity, true);
        // After the layout is set to draw behind the status bar, this empty view is made
        // transparent and sized to the status bar height so that the content starts below it.
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // Day is the default tab; calling showDimensionType here sets the tab styling and tvTime
        // before loadData sends the first request.
        dimensionType = "日";
        showDimensionType();

        // Only load-more at the bottom is enabled; the refresh callback below is empty, so pulling
        // down would do nothing.
        mPullToRefreshLayout.setCanRefresh(false);
        mPullToRefreshLayout.setCanLoadMore(true);
    }

    @Override
    protected void loadData() {
        // First page load shows a blocking loading dialog and replaces the list instead of
        // appending to it.
        getData(true, false);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
            }

            @Override
            public void loadMore() {
                // The page is raised before the request. On failure the callback lowers it again,
                // e.g. a failed load of page 3 leaves pageNum at 2, so the next attempt asks for
                // page 3 again.
                pageNum++;
                getData(false, true);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //是否有权限
        boolean areAllChecked = true;
        // A single denied permission counts as refusal; an empty grantResults array leaves
        // areAllChecked true.
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                areAllChecked = false;
                break;
            }
        }
        // On refusal a tip dialog is shown and share is not retried.
        if (!areAllChecked) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        switch (requestCode) {
            // 10002 is the request code share() uses, so a grant resumes the share.
            case 10002:
                share();
                break;
        }
    }

    @Override
    public void onClickItem(int position, RankingModel.ListBean listBean) {
        setLike(position, listBean.getDown() == 1 ? 2 : 1, dimensionType.equals("日") ? "1" : dimensionType.equals("月") ? "2" : "3", String.valueOf(listBean.getUid()));
    }

    /**
     * 根据筛选条件，获取排名
     *
     * @param isShowLoadingDialog：显示加载弹窗
     * @param isLoadMore：是否加载更多
     */
    private void getData(boolean isShowLoadingDialog, boolean isLoadMore) {
        // Year rankings use a separate request keyed by the year text in tvTime. Day and month
        // share one request keyed by a Date, with type "1" for day and "2" for month.
        if (dimensionType.equals("年")) {
            getGlobalYear(isShowLoadingDialog, isLoadMore);
        } else {
            String type = dimensionType.equals("月") ? "2" : "1";
            getGlobalCommon(type, isShowLoadingDialog, isLoadMore);
        }
    }

    /**
     * position -1 means the user's own header row held in rankingModel; any other value indexes
     * mList. isLike 1 likes, and any other value unlikes. Local counts change only after the
     * server reports success.
     */
    private void setLike(int position, int isLike, String type, String dataId) {
        new UserNet().setLike(isLike, type, dataId, new UserNet.OnSetLikeCallBack() {
            @Override
            public void onSuccess() {
                if (position == -1) {
                    rankingModel.setDown(isLike);
                    int count = rankingModel.getTotal();
                    // Example: the total is 5 and the row is liked, so isLike is 2 and the new
                    // total is 4; liking again turns 4 back into 5.
                    count = count + (isLike == 1 ? 1 : -1);
                    rankingModel.setTotal(count);

                    Glide.with(context).load(rankingModel.getDown() == 1 ? R.drawable.like : R.drawable.like_not).into(ivLike);
                    tvLike.setText(String.valueOf(rankingModel.getTotal()));
                } else {
                    mList.get(position).setDown(isLike);
                    int count = mList.get(position).getTotal();
                    count = count + (isLike == 1 ? 1 : -1);
                    mList.get(position).setTotal(count);

                    // Only the changed row is rebound, not the whole list.
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // On failure the local like state and count are left unchanged, and only the
                // server message is shown.
                Talk.showToast(message);
            }
        });
    }

    /**
     * Handles the period arrows, the tab buttons and the own-row like button.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_day, R.id.tv_month, R.id.tv_year, R.id.ll_like})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_left:
            case R.id.iv_right:
                switch (dimensionType) {
                    case "日":
                        // Left steps one day back and right one day forward from the stored day
                        // date.
                        long D = DateSupport.addDay(dayDate.getTime(), v.getId() == R.id.iv_left ? -1 : 1);
                        dayDate = new Date(D);
                        showDimensionType();

                        // Any period change restarts paging at page 1 and turns load-more back on,
                        // since an earlier empty page may have switched it off.
                        pageNum = 1;
                        mPullToRefreshLayout.setCanLoadMore(true);
                        loadData();
                        break;

                    case "月":
                        long M = DateSupport.addMonth(monthDate.getTime(), v.getId() == R.id.iv_left ? -1 : 1);
                        monthDate = new Date(M);
                        showDimensionType();

                        pageNum = 1;
                        mPullToRefreshLayout.setCanLoadMore(true);
                        loadData();
                        break;

                    case "年":
                        // Years are stepped as twelve months through addMonth; showDimensionType
                        // then shows only the year part.
                        long Y = DateSupport.addMonth(yearDate.getTime(), v.getId() == R.id.iv_left ? -12 : 12);
                        yearDate = new Date(Y);
                        showDimensionType();

                        pageNum = 1;
                        mPullToRefreshLayout.setCanLoadMore(true);
                        loadData();
                        break;
                }
                break;

            case R.id.tv_day:
            case R.id.tv_month:
            case R.id.tv_year:
                // Switching tabs keeps each tab's stored date, resets paging and restyles the tabs
                // before reloading.
                pageNum = 1;
                dimensionType = v.getId() == R.id.tv_day ? "日" : (v.getId() == R.id.tv_month ? "月" : "年");
                mPullToRefreshLayout.setCanLoadMore(true);
                showDimensionType();
                loadData();
                break;

            case R.id.ll_like:
                // There is nothing to toggle before the first successful load.
                if (rankingModel == null) {
                    break;
                }
                // The own-row toggle passes position -1, so on success it updates rankingModel and
                // the header views rather than a list row.
                setLike(-1, rankingModel.getDown() == 1 ? 2 : 1, dimensionType.equals("日") ? "1" : dimensionType.equals("月") ? "2" : "3", String.valueOf(rankingModel.getUid()));
                break;
        }
    }

    /**
     * 全球排行（年）
     *
     * @param isShowLoadingDialog：显示加载弹窗
     * @param isLoadMore：是否加载更多
     */
    private void getGlobalYear(boolean isShowLoadingDialog, boolean isLoadMore) {

        // The dialog is shown only for first-page loads; load-more relies on the pull layout's own
        // indicator.
        if (isShowLoadingDialog) {
            LoadingDialog.showLoading(context);
        }
        // The year is read back from tvTime, so showDimensionType must already have run for the
        // current yearDate when this is called.
        new UserNet().getRankingByGlobalYear(/*year*/tvTime.getText().toString(), pageNum, pageSize, new UserNet.OnGetRankingByGlobalYearCallBack() {
            @Override
            public void onSuccess(RankingModel _rankingModel) {
                // Every successful page replaces rankingModel, including load-more pages.
                rankingModel = _rankingModel;
                if (isShowLoadingDialog) {
                    LoadingDialog.dismissLoading();
                }
                showCover(rankingModel);

                // An empty or missing list on a load-more page turns load-more off. A first-page
                // response instead clears the old rows before the new ones are added.
                if (isLoadMore) {
                    mPullToRefreshLayout.finishLoadMore();
                    if (_rankingModel.getList() == null || _rankingModel.getList().isEmpty()) {
                        mPullToRefreshLayout.setCanLoadMore(false);
                    }
                } else {
                    mList.clear();
                }
                // A null list adds nothing but still refreshes the adapter, so a first page
                // without a list leaves the list empty.
                if (rankingModel.getList() != null) {
                    mList.addAll(rankingModel.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String message) {
                if (isShowLoadingDialog) {
                    LoadingDialog.dismissLoading();
                }
                // Only a failed load-more undoes its page increment; the first-page path never
                // raised it.
                if (isLoadMore) {
                    pageNum--;
                    mPullToRefreshLayout.finishLoadMore();
                }
                Talk.showToast(message);
            }
        });
    }

    /**
     * 全球排行（日、月）
     *
     * @param type：1-日，2-月
     * @param isShowLoadingDialog：显示加载弹窗
     * @param isLoadMore：是否加载更多
     */
    private void getGlobalCommon(String type, boolean isShowLoadingDialog, boolean isLoadMore) {

        if (isShowLoadingDialog) {
            LoadingDialog.showLoading(context);
        }
        // type "1" sends dayDate and any other type sends monthDate. Success and failure handling
        // match getGlobalYear line for line.
        new UserNet().getRankingByGlobalCommon(type, type.equals("1") ? dayDate : monthDate, pageNum, pageSize, new UserNet.OnGetRankingByGlobalCommonCallBack() {
            @Override
            public void onSuccess(RankingModel _rankingModel) {
                rankingModel = _rankingModel;
                if (isShowLoadingDialog) {
                    LoadingDialog.dismissLoading();
                }
                showCover(rankingModel);

                if (isLoadMore) {
                    mPullToRefreshLayout.finishLoadMore();
                    if (_rankingModel.getList() == null || _rankingModel.getList().isEmpty()) {
                        mPullToRefreshLayout.setCanLoadMore(false);
                    }
                } else {
                    mList.clear();
                }
                if (rankingModel.getList() != null) {
                    mList.addAll(rankingModel.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String message) {
                if (isShowLoadingDialog) {
                    LoadingDialog.dismissLoading();
                }
                if (isLoadMore) {
                    pageNum--;
                    mPullToRefreshLayout.finishLoadMore();
                }
                Talk.showToast(message);
            }
        });
    }

    /**
     * 显示封面和顶部排名
     */
    private void showCover(RankingModel rankingModel) {
        //封面
        if (pageNum == 1) {
            // The cover is taken only from the first entry of page 1, so load-more pages never
            // replace it. An empty first page leaves the previous cover in place.
            if (rankingModel.getList() != null && !rankingModel.getList().isEmpty()) {
                RankingModel.ListBean listBean = rankingModel.getList().get(0);
                Glide.with(context).load(listBean.getAvatar()).into(ivBg);//bg
                Glide.with(context).load(listBean.getAvatar()).into(ivCoverAvatar);//头像
                tvCoverName.setText(listBean.getNickname());//昵称
            }
        }

        //顶部排名
        tvRank.setText(String.valueOf(rankingModel.getRank()));
        // Own rank, avatar, name, step count and like state are refreshed from every response,
        // including load-more pages.
        Glide.with(context).load(rankingModel.getAvatar()).into(ivAvatar);
        tvName.setText(rankingModel.getNickname());
        tvStepCount.setText(String.valueOf(rankingModel.getStepNum()));
        tvLike.setText(String.valueOf(rankingModel.getTotal()));
        Glide.with(context).load(rankingModel.getDown() == 1 ? R.drawable.like : R.drawable.like_not).into(ivLike);


        // The flag view is hidden whenever the flag URL is empty.
        if (!Is.isEmpty(rankingModel.getFlagUrl())) {//有国家
            ivCountry.setVisibility(View.VISIBLE);
            Glide.with(context).load(rankingModel.getFlagUrl()).into(ivCountry);//国旗
        } else {  //没有国家
            ivCountry.setVisibility(View.GONE);
        }
    }

    /**
     * 显示选择的时间
     */
    private void showDimensionType() {
        // The selected tab gets the dark background and white text; the other two get the light
        // background and black text.
        tvDay.setBackgroundResource(dimensionType.equals("日") ? R.drawable.shape_round_000000 : R.drawable.shape_round__b3ffffff);
        tvMonth.setBackgroundResource(dimensionType.equals("月") ? R.drawable.shape_round_000000 : R.drawable.shape_round__b3ffffff);
        tvYear.setBackgroundResource(dimensionType.equals("年") ? R.drawable.shape_round_000000 : R.drawable.shape_round__b3ffffff);

        tvDay.setTextColor(getResources().getColor(dimensionType.equals("日") ? R.color.white : R.color.black));
        tvMonth.setTextColor(getResources().getColor(dimensionType.equals("月") ? R.color.white : R.color.black));
        tvYear.setTextColor(getResources().getColor(dimensionType.equals("年") ? R.color.white : R.color.black));

        // Both the chosen period and the current one are formatted and parsed back at the same
        // precision. Each value is therefore the start of its day, month or year, and the
        // comparison ignores the time of day.
        long select = 0, now = 0;
        switch (dimensionType) {
            case "日":
                tvTime.setText(DateSupport.toString(dayDate, "yyyy-MM-dd"));

                select = DateSupport.String2Data(tvTime.getText().toString(), "yyyy-MM-dd").getTime();
                now = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
                break;

            case "月":
                tvTime.setText(DateSupport.toString(monthDate, "yyyy-MM"));
                select = DateSupport.String2Data(tvTime.getText().toString(), "yyyy-MM").getTime();
                now = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM"), "yyyy-MM").getTime();
                break;

            case "年":
                tvTime.setText(DateSupport.toString(yearDate, "yyyy"));
                select = DateSupport.String2Data(tvTime.getText().toString(), "yyyy").getTime();
                now = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy"), "yyyy").getTime();
                break;
        }
        // The forward arrow hides, keeping its space, once the chosen period reaches the current
        // one. In the month tab, viewing the current month gives select equal to now, so the arrow
        // is INVISIBLE; one month earlier gives select < now, so it shows. The left arrow has no
        // such limit.
        ivRight.setVisibility(select < now ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 分享排行信息
     */
    private void share() {
        // A user who is not logged in is sent to the login screen, and nothing is shared.
        if (!UserDao.hasLogin()/*未登陆*/) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        // Missing storage permission triggers a request with code 10002, and
        // onRequestPermissionsResult calls share again once it is granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(this, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        // Hides the top bar and trims the list to at most five rows before the capture. For
        // example, 20 loaded rows become 5, while 3 rows stay 3.
        rlTop.setVisibility(View.GONE);
        //数据
        int size = mList.size() > 5 ? 5 : mList.size();
        // listBeans1 holds a full copy of the rows so that they can be restored after the capture.
        List<RankingModel.ListBean> listBeans1 = new ArrayList<>();
        listBeans1.addAll(mList);
        List<RankingModel.ListBean> listBeans2 = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            listBeans2.add(mList.get(i));
        }
        mList.clear();
        mList.addAll(listBeans2);
        adapter.notifyDataSetChanged();

        LoadingDialog.showLoading(context);
        // The capture, save, navigation and restore all run inside this Runnable, handed to
        // ThreadSupport with 2000, after the trimming above.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                //顶部排名
                Bitmap scrollBitmap = ImageUtils.shotScrollView(mNestedScrollView);
                // The width and height are stored with the saved path in ImageModel, so the share
                // screen receives the image dimensions.
                int w = scrollBitmap.getWidth();
                int h = scrollBitmap.getHeight();
                // The file name is the current millisecond time followed by .jpg.
                String imageUrl = ImageUtils.saveBitMap(scrollBitmap, System.currentTimeMillis() + ".jpg");
                //分享图片
                Bundle bundle = new Bundle();
                // The share screen gets the image under "contentImage" and the own rank from the
                // latest response under "ranking".
                bundle.putSerializable("contentImage", new ImageModel(imageUrl, w, h));
                //排名
                bundle.putInt("ranking", rankingModel.getRank());
                LoadingDialog.dismissLoading();
                JumpUtil.go(activity, RankingShareActivity.class, bundle);

                // Restores the top bar and the full list from listBeans1, undoing the trimming
                // done before the capture.
                rlTop.setVisibility(View.VISIBLE);
                mList.clear();
                mList.addAll(listBeans1);
                adapter.notifyDataSetChanged();
            }
        }, 2000);
    }

}
