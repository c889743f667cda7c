/*
 * Shows a paged list of sport records, grouped by month, under a statistics header that switches
 * between an all-time overview and single years. loadData first fetches the sport categories.
 * loadSportData then requests a page of records for the current category, year filter (createTime)
 * and page number. Each success replaces or extends the flat record list, redraws the header from
 * the returned totals and merges per-month statistics, and setData regroups everything into month
 * sections for the adapter. The header arrows, the category popup and load-more each reset or
 * advance pageNum before calling loadSportData again, and collapsed sections are remembered by
 * year-month key across regrouping.
 */
package com.evdevan.module.sport.record;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.R2;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.module.sport.net.SportNet;
import com.evdevan.module.sport.record.adapter.MotionRecordGroupAdapter;
import com.evdevan.module.sport.record.adapter.SportItemAdapter;
import com.evdevan.module.sport.record.adapter.SportTopTotalAdapter;
import com.evdevan.module.sport.record.model.MonthStatisDataModel;
import com.evdevan.module.sport.record.model.MovementByMonthModel;
import com.evdevan.module.sport.record.model.SportRecordModel;
import com.evdevan.module.sport.record.model.SportsColumnModel;
import com.evdevan.module.sport.record.model.StatisDataModel;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.TopTotalModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.module.sport.record.model.MovementItemModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ExtUtilsKt;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the month-title and record-click callbacks of the group adapter and the category-pick
 * callback of the popup adapter, so paging, filter and collapse state all live in this activity's
 * fields.
 */
public class MotionRecordActivity extends BaseActivity implements MotionRecordGroupAdapter.OnMotionRecordTimeAdapterCallBack, SportItemAdapter.OnClickCallBack {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.llMenu)
    LinearLayout llMenu;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.iv_record_state)
    ImageView ivRecordState;
    @BindView(R2.id.tv_record_state)
    TextView tvRecordState;
    @BindView(R2.id.pullToRefreshLayout)
    SmartRefreshLayout mPullToRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.view1)
    View vewiTopPoint;

    /**
     * Inflated once in initData and added as the adapter header; showHeaderData repopulates it
     * after each successful load.
     */
    private View headerView;
    private LinearLayout llSecondMenu;
    private TextView tvSecondTitle;
    /**
     * Start of the selected year. It is null while the overview is shown and is the base for
     * stepping a year forward or back.
     */
    private Date createTimeDate;
    /**
     * Year number written into the header description; only meaningful while createTime is not
     * "0".
     */
    private int temeYear;

    /**
     * 1-based page index sent with each list request; reset to 1 whenever the filter changes and
     * incremented by load-more.
     */
    private int pageNum = 1;
    private MotionRecordGroupAdapter adapter;
    /**
     * Flat record list across all loaded pages; setData rebuilds the month groups from it.
     */
    private List<MovementItemModel> mMovementModelList;
    /**
     * Month sections rendered by the adapter; setData clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    private List<MovementByMonthModel> mMovementByMonthModelList;
    /**
     * Categories for the popup; the locally built "all" entry is added first in loadData, before
     * the server's entries.
     */
    private ArrayList<SportsColumnModel> mSportsColumnModelList = new ArrayList<>();
    private BasePopupWindow mSleepRightPop = null;
    /**
     * Category sent with each list request; 0 until the user picks one in the popup.
     */
    private int sportsColumnId = 0;
    /**
     * Stays 1 in this class, so every successful list response is also read for header totals and
     * monthly statistics.
     */
    private int needStatis = 1;
    /**
     * Per-month statistics keyed by the month string from the response and looked up by each
     * section's yyyy-MM key; entries are overwritten per key, not cleared, across loads.
     */
    private HashMap<String, MonthStatisDataModel> monthMap = new HashMap<>();
    /**
     * Totals for the current filter; when null, showHeaderData draws placeholder cells.
     */
    private StatisDataModel allStatisDataModel;
    // 统计类型，决定头部的展示方式
    private static final int STATIS_TYPE_A = 1;
    private static final int STATIS_TYPE_B = 2;
    private static final int STATIS_TYPE_C = 3;
    private static final int STATIS_TYPE_D = 4;
    /**
     * -1 until the first statistics arrive, then copied from allStatisDataModel to pick the header
     * layout.
     */
    private int statisType = -1;
    private String createTime = "0"; // "0" 表示总览，否则为所选年份年初的秒级时间戳


    @Override
    protected int setLayout() {
        return R.layout.sport_activity_motion_record;
    }

    /**
     * Remembers each month section's collapsed flag by yyyy-MM key, so setData can restore it
     * after regrouping.
     */
    private HashMap<String, Boolean> stateMap = new HashMap<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come first because every later step uses the bound views.
        ButterKnife.bind(this);
        mMovementModelList = new ArrayList<>();
        mMovementByMonthModelList = new ArrayList<>();
        // The adapter receives the grouped list; rows change only through edits to that list
        // followed by notify calls.
        adapter = new MotionRecordGroupAdapter(mMovementByMonthModelList, this);
        // Stable ids let RecyclerView match rows across the full notifyDataSetChanged that setData
        // issues after every load.
        adapter.setHasStableIds(true);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 50 off-screen rows cached, so scrolling back to them does not rebind them.
        mRecyclerView.setItemViewCacheSize(50);

        // 添加分割线
        DividerItemDecoration del = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        del.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.sport_shape_divider_chart)));
        mRecyclerView.addItemDecoration(del);

        headerView = getLayoutInflater().inflate(R.layout.sport_item_header_record, null);
        adapter.addHeaderView(headerView);
        // When this runs before any load has finished, allStatisDataModel is null and the header
        // shows "--" placeholders. It also assigns tvSecondTitle and llSecondMenu, which initViews
        // and the scroll check need.
        showHeaderData(headerView);
        mRecyclerView.setAdapter(adapter);
        // 滑到底部自动加载更多
        mPullToRefreshLayout.setEnableAutoLoadMore(true);
        // 禁用下拉刷新
        mPullToRefreshLayout.setEnableRefresh(false);
        // Load-more advances the page first; because isNeedAdd is true here, loadSportData's
        // failure path undoes the increment.
        mPullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum += 1;
            loadSportData(true, false);
        });
        //监听页面滑动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-evaluated on every scroll so that only one of the toolbar menu and the
                // header's copy of it is visible at a time.
                checkHeaderViewVisibility();
            }
        });
    }

    // 检查第二个 Header View 是否显示
    private void checkHeaderViewVisibility() {
        // Does nothing until showHeaderData has assigned tvSecondTitle.
        if (tvSecondTitle != null) {
            if (isHeaderViewPartiallyVisible()) {
                // 第二个 Header View 显示，隐藏顶部菜单
                llMenu.setVisibility(View.GONE);
            } else {
                // 第二个 Header View 不显示，显示顶部菜单
                llMenu.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * The header is adapter position 0. A first visible position of 0 or less, together with a
     * last visible position of at least 0, means position 0 lies in the visible range, and
     * ExtUtilsKt then checks the title view itself. The cast depends on the manager that
     * RecyclerSupport.setLinearLayoutManager installed in initData.
     */
    private boolean isHeaderViewPartiallyVisible() {
        if (tvSecondTitle == null) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // 第二个 Header View 至少部分可见
        return firstVisibleItemPosition <= 0 && lastVisibleItemPosition >= 0 && ExtUtilsKt.isViewPartiallyVisible(tvSecondTitle);
    }

    /**
     * Called from initData and after each successful load. Each call looks up the header views
     * again, replaces both arrow click listeners and builds a fresh totals adapter. Null
     * statistics give three placeholder cells; otherwise statisType chooses the headline figure
     * and the cells.
     */
    private void showHeaderData(View headerView) {
        RecyclerView rvTopTotal = headerView.findViewById(R.id.rvTopTotal);
        TextView tvTop = headerView.findViewById(R.id.tvTop);
        TextView tvTopUnit = headerView.findViewById(R.id.tvTopUnit);
        TextView tvDesc = headerView.findViewById(R.id.tvDesc);
        Button iv_right = headerView.findViewById(R.id.iv_right); // 下一年
        tvSecondTitle = headerView.findViewById(R.id.tvSecondTitle);
        llSecondMenu = headerView.findViewById(R.id.llSecondMenu);

        // Copies the toolbar title at call time; after clickItem changes tvTitle, the next
        // successful load calls this again and the header follows.
        tvSecondTitle.setText(tvTitle.getText());

        tvTop.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        ArrayList<TopTotalModel> topTotalModelList = new ArrayList<>();

        // Only the overview text is set here; the year descriptions are written by the arrow
        // listeners.
        if ("0".equals(createTime)) {// 总览
            tvDesc.setText(StringDao.getStringId(R.string.total_overview));
        }
        View iv_pre = headerView.findViewById(R.id.iv_pre); //上一年
        // Pressing back from the overview jumps to the current year, and each later press steps
        // one more year back. createTime is then createTimeDate's milliseconds divided by 1000.
        iv_pre.setOnClickListener(view -> {
            if ("0".equals(createTime)) {// 从总览切换到当前年
                // temeYear is assigned inside this expression, so the description below shows the
                // current year.
                Date formattedDate = TimeUtils.dateStr2Date((temeYear = Calendar.getInstance().get(Calendar.YEAR)) + "/01/01");
                createTimeDate = formattedDate;
                createTime = String.valueOf(formattedDate.getTime() / 1000);
            } else {
                Date formattedDate = new Date(TimeUtils.addYear(createTimeDate.getTime(), -1));
                createTimeDate = formattedDate;
                createTime = String.valueOf(formattedDate.getTime() / 1000);
                temeYear--;
            }
            // A new year filter restarts paging, and the right arrow is re-enabled because moving
            // back always leaves a later period to return to.
            pageNum = 1;
            iv_right.setEnabled(true);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setBackgroundResource(R.mipmap.sport_only_left_right);
            tvDesc.setText(temeYear + StringDao.getStringId(R.string.pilao_nian) + StringDao.getStringId(R.string.sports_overview));
            // isNeedAdd false replaces the record list; isLoad true shows the loading dialog.
            loadSportData(false, true);
        });
        iv_right.setOnClickListener(view -> {
            // Steps createTimeDate forward one year and keeps createTime and temeYear in step with
            // it.
            Date formattedDate = new Date(TimeUtils.addYear(createTimeDate.getTime(), 1));
            createTimeDate = formattedDate;
            createTime = String.valueOf(formattedDate.getTime() / 1000);
            temeYear++;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // Moving past the current year returns to the overview. For example, while viewing the
            // current year a press makes temeYear one greater than it, so createTime becomes "0",
            // createTimeDate becomes null and the arrow is hidden and disabled.
            if (temeYear > year) {
                iv_right.setEnabled(false);
                iv_right.setVisibility(View.INVISIBLE);
                iv_right.setBackgroundResource(R.mipmap.sport_only_left_right_disable);
                tvDesc.setText(StringDao.getStringId(R.string.total_overview));
                createTime = "0";
                createTimeDate = null;
            } else {
                iv_right.setBackgroundResource(R.mipmap.sport_only_left_right);
                iv_right.setEnabled(true);
                tvDesc.setText(temeYear + StringDao.getStringId(R.string.pilao_nian) + StringDao.getStringId(R.string.sports_overview));
            }
            pageNum = 1;
            loadSportData(false, true);
        });

        String duration = StringDao.getStringId(R.string.sport_record_time);
        String hour = StringDao.getStringId(R.string.unit_xiaoshi2);
        String totalNumber = StringDao.getStringId(R.string.sport_record_count);
        String kcal = StringDao.getStringId(R.string.home_reliang);
        String unitByKcal = StringDao.getStringId(R.string.unit_kcal);

        String distanceUnit;
        // Unit setting 1 selects R.string.unit_gongli and any other value selects
        // R.string.sport_yingli as the distance label.
        if (UnitConvertUtils.getInstance().getUnit() == 1) {
            distanceUnit = StringDao.getStringId(R.string.unit_gongli);
        } else {
            distanceUnit = StringDao.getStringId(R.string.sport_yingli);
        }
        // With no statistics (the first call, or a null response), three placeholder cells go into
        // a 3-column grid, and the early return leaves statisType unchanged.
        if (allStatisDataModel == null) {
            tvTop.setText("0.00");
            tvTopUnit.setText(distanceUnit);

            TopTotalModel topTotalModel = new TopTotalModel(duration, hour, "--", false);
            topTotalModelList.add(topTotalModel);

            TopTotalModel totalModel1 = new TopTotalModel(totalNumber, "", "--", true);
            topTotalModelList.add(totalModel1);

            TopTotalModel totalModel2 = new TopTotalModel(kcal, unitByKcal, "--", true);
            topTotalModelList.add(totalModel2);
            rvTopTotal.setLayoutManager(new GridLayoutManager(this, 3));
            rvTopTotal.setAdapter(new SportTopTotalAdapter(topTotalModelList, this));
            return;
        }

        statisType = allStatisDataModel.getStatisType();
        String topData = "0.00";
        String topUnit = "";
        // getMotionDuration is divided by 3600 and shown with the hour unit. For example, 180
        // gives 0.05 and is shown as "<0.1", while exactly 0 gives "0", which is later shown as "-
        // -".
        float maxAltitude = allStatisDataModel.getMotionDuration() / 3600f;

        if (maxAltitude > 0 && maxAltitude < 0.1f) {
            topData = "<" + "0.1";
        } else if (maxAltitude == 0) {
            topData = "0";
        } else {
            topData = String.format(Locale.ENGLISH, "%,.1f", MathUtils.parseFloat(maxAltitude, 1,0));
        }

        // The grid defaults to three cells per row; types A and D use two.
        int colNum = 3;
        TopTotalModel durationTopModel = new TopTotalModel(duration, hour, topData, false);

        // Locale.ENGLISH keeps comma grouping and dot decimals whatever the device locale, e.g.
        // 12345 becomes "12,345".
        String countData = String.format(Locale.ENGLISH, "%,d", allStatisDataModel.getMovementTimes());
        TopTotalModel countTopModel = new TopTotalModel(totalNumber, "", countData, true);
        TopTotalModel kcalTopModel = new TopTotalModel(kcal, unitByKcal, String.format(Locale.ENGLISH, "%,d", allStatisDataModel.getConsumeKcal()), true);
        String distanceData = String.format(Locale.ENGLISH, "%,.2f", MathUtils.parseFloat(allStatisDataModel.getDistance(), 2,0));
        // statisType picks the headline. A shows the duration figure with count and kcal cells. B
        // and C show distance with duration, count and kcal. D shows max altitude with
        // R.string.sport_mi, a duration cell and a count from getTimes. Any other type blanks the
        // headline and adds no cells.
        switch (statisType) {
            case STATIS_TYPE_A:
                topUnit = duration + "(" + hour + ")";
                colNum = 2;
                // Built separately from countTopModel because here the last constructor flag is
                // false.
                topTotalModelList.add(new TopTotalModel(totalNumber, "", countData, false)); //运动次数
                topTotalModelList.add(kcalTopModel); //耗能量
                break;
            case STATIS_TYPE_B:
            case STATIS_TYPE_C:
                topData = distanceData;
                topUnit = distanceUnit;
                topTotalModelList.add(durationTopModel); //运动时长（小时）
                topTotalModelList.add(countTopModel); //运动次数
                topTotalModelList.add(kcalTopModel); //耗能量
                break;
            case STATIS_TYPE_D:
                colNum = 2;
                topData = String.format(Locale.ENGLISH, "%,.2f",MathUtils.parseFloat( allStatisDataModel.getMaxAltitude(),2,0));
                topUnit = StringDao.getStringId(R.string.sport_mi);
                topTotalModelList.add(durationTopModel); //运动时长（小时）
                TopTotalModel countTopModel1 = new TopTotalModel(StringDao.getStringId(R.string.sport_detailed_diving_count), "", String.format(Locale.ENGLISH, "%,d", allStatisDataModel.getTimes()), true);
                topTotalModelList.add(countTopModel1);
                break;
            default:
                topData = "";
                break;
        }
        // Only an exact "0", which can come only from a zero duration, is replaced; formatted
        // values such as "0.00" are shown as they are.
        if ("0".equals(topData)) {
            topData = "- -";
        }
        tvTop.setText(topData);
        tvTopUnit.setText(topUnit);

        // Vertical scrolling is turned off, so the totals grid does not scroll on its own inside
        // the header.
        rvTopTotal.setLayoutManager(new GridLayoutManager(this, colNum) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvTopTotal.setAdapter(new SportTopTotalAdapter(topTotalModelList, this));
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        // These are static fields, so the footer texts apply to every ClassicsFooter in the
        // process, not just this screen.
        ClassicsFooter.REFRESH_FOOTER_PULLING = StringDao.getStringId(R.string.refresh_tip_load);
        ClassicsFooter.REFRESH_FOOTER_LOADING = StringDao.getStringId(R.string.refresh_tip_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = StringDao.getStringId(R.string.data_load_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = StringDao.getStringId(R.string.data_load_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = StringDao.getStringId(R.string.no_data_text);
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        tvRecordState.setText(StringDao.getStringId(R.string.no_pay_order));
        tvTitle.setText(StringDao.getStringId(R.string.sport_record_all));

        ivBack.setOnClickListener((view) -> finish());

        // The menu stays disabled while the popup is open, so a second tap cannot open another
        // popup; the popup's dismiss listener re-enables it.
        llMenu.setOnClickListener(view -> {
            llMenu.setEnabled(false);
            sportItemPop();
        });

        // Disables llMenu too, since that is the view the popup re-enables. This needs
        // showHeaderData to have run first, because llSecondMenu is only assigned there.
        llSecondMenu.setOnClickListener(view -> {
            llMenu.setEnabled(false);
            sportItemPop();
        });
    }

    @Override
    protected void loadData() {
        // The dialog spans both requests: the column request does not dismiss it on success, and
        // the first list load passes isLoad false and dismisses it when it finishes.
        LoadingDialog.showLoading(context);
        String mac = PreferencesUtils.getString("last_connection_device_mac");
        new SportNet().getMovementColumn(new SportNet.OnMovementColumnCallBack() {
            @Override
            public void onFail(int code,String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(ArrayList<SportsColumnModel> list) {
                // A local "all" entry is placed first and pre-checked, matching the title set in
                // initViews and the initial sportsColumnId of 0.
                SportsColumnModel sportsColumnModelA = new SportsColumnModel();
                sportsColumnModelA.setColumnName(StringDao.getStringId(R.string.sport_record_all));
                sportsColumnModelA.setCheck(true);
                mSportsColumnModelList.add(sportsColumnModelA);

                if (list != null && !list.isEmpty()) {
                    mSportsColumnModelList.addAll(list);
                }
                // Loads the first page, replacing the list, without opening a second dialog, since
                // loadData's dialog is still shown.
                loadSportData(false, false);
            }
        }, LocaleUtil.getLanguage(), mac);
    }

    /**
     * isNeedAdd keeps existing records and appends to them, and also decides whether a failure
     * rolls back pageNum; isLoad shows the loading dialog. The request carries the category, the
     * current time in seconds, needStatis, the year filter and the page.
     */
    private void loadSportData(boolean isNeedAdd, boolean isLoad) {
        if (isLoad) {
            LoadingDialog.showLoading(this);
        }
        new SportNet().getMovementList(sportsColumnId, String.valueOf(System.currentTimeMillis() / 1000), needStatis, createTime, pageNum, new SportNet.OnGetMovementListNewCallBack() {
            @Override
            public void onFail(int failType,String msg) {
                // Rolls back the load-more increment, so the next attempt asks for the same page
                // again.
                if (isNeedAdd) {
                    pageNum = pageNum - 1;
                }
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(SportRecordModel model) {
                // Clearing here rather than before the request keeps the old records on screen
                // until the new page arrives, and leaves them in place on failure.
                if (!isNeedAdd) {
                    mMovementModelList.clear();
                }
                LoadingDialog.dismissLoading();
                if (model != null) {
                    List<MovementItemModel> records = model.getRecords();
                    // An empty page, or a page shorter than 30 records, is taken as the last one.
                    if (!records.isEmpty()) {
                        mMovementModelList.addAll(records);
                        // For example, a page of 30 leaves load-more enabled, while 29 or fewer
                        // stops it.
                        if (records.size() < 30) {
                            mPullToRefreshLayout.setNoMoreData(true);
                        } else {
                            mPullToRefreshLayout.setNoMoreData(false);
                        }
                    } else {
                        mPullToRefreshLayout.setNoMoreData(true);
                    }
                    if(needStatis == 1){
                        allStatisDataModel = model.getStatisData();
                        if (headerView != null) {
                            showHeaderData(headerView);
                        }
                        // 月统计
                        ArrayList<MonthStatisDataModel> monthStatisDataModelList = model.getMonthStatisData();
                        // Month entries are merged into monthMap by month key, replacing older
                        // values for the same month.
                        if (!monthStatisDataModelList.isEmpty()) {
                            for (MonthStatisDataModel item : monthStatisDataModelList) {
                                monthMap.put(item.getMonth(), item);
                            }
                        }
                    }
                } else {
                    // A null model clears the totals so the header shows placeholders; the record
                    // list stays as it was left above.
                    allStatisDataModel = null;
                    if (headerView != null) {
                        showHeaderData(headerView);
                    }
                }
                // Regrouping runs on every success, including a null model, so the empty-state
                // views stay in step with the list.
                setData();
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void onClickTitle(int parentPosition) {
        // Adapter position 0 is the header, so adapter position p maps to section p-1; tapping
        // adapter position 3 toggles section index 2. The new flag is also stored in stateMap
        // under the section's yyyy-MM key so the next setData keeps it.
        MovementByMonthModel model = mMovementByMonthModelList.get(parentPosition - 1);
        boolean isState = model.isClose();
        model.setClose(!isState);
        stateMap.put(model.getYearMonth(),!isState);
        mMovementByMonthModelList.set(parentPosition - 1, model);
        // Only that row rebinds, using the adapter position, which includes the header offset.
        adapter.notifyItemChanged(parentPosition);
    }

    @Override
    public void onClickItem(int position, MovementItemModel movementModel) {
        LoadingDialog.showLoading(this);
        // The detail is fetched before navigating, so a failed fetch shows a toast and stays on
        // this screen. The detail screen receives only the record's identifying fields through the
        // bundle.
        new SportNet().getSportDetail(movementModel.getMovementType(), movementModel.getSyncId(),false, new SportNet.OnGetSportDetailCallBack() {
            @Override
            public void onFail(int code,String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(SportResultModel sportResultModel) {
                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putString("showTitle", movementModel.getShowTitle());
                bundle.putInt("detailType", movementModel.getDetailType());
                bundle.putBoolean("haveDetail", movementModel.isDetail());
                bundle.putInt("movementType", movementModel.getMovementType());
                bundle.putString("syncId", movementModel.getSyncId());
                JumpUtil.go(activity, SportRecordDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Rebuilds the month sections from the flat list in one pass. Consecutive records with equal
     * getMonth() values share a section, so records for the months M1, M1, M2 give sections of two
     * and one. A month interrupted by another month would produce two sections, so the list order
     * must keep each month together. Each finished section gets its restored collapsed flag and
     * its month statistics.
     */
    private void setData() {
        mMovementByMonthModelList.clear();

        // The empty-state icon and text are shown only when no records are loaded.
        if (!mMovementModelList.isEmpty()) {
            ivRecordState.setVisibility(View.GONE);
            tvRecordState.setVisibility(View.GONE);
        } else {
            ivRecordState.setVisibility(View.VISIBLE);
            tvRecordState.setVisibility(View.VISIBLE);
        }
        String lastMonth = null;
        List<MovementItemModel> tmp = new ArrayList<>();
        MovementByMonthModel movementByMonthModelA = null;
        for (int i = 0; i < mMovementModelList.size(); i++) {
            MovementItemModel movementModel = mMovementModelList.get(i);
            String createTimeYMD = movementModel.getMonth();
            // A new month value closes the previous section and opens another; the first record
            // only opens one, since lastMonth starts as null.
            if (!createTimeYMD.equals(lastMonth)) {
                if (movementByMonthModelA != null && !tmp.isEmpty()) {
                    // Stores a copy because tmp is cleared and reused for the next month.
                    movementByMonthModelA.setItem(new ArrayList<>(tmp));
                    if (stateMap != null && stateMap.containsKey(movementByMonthModelA.getYearMonth())) {
                        Boolean stateA = stateMap.get(movementByMonthModelA.getYearMonth());
                        if (stateA != null) {
                            movementByMonthModelA.setClose(stateA);
                        }
                    }
                    if (monthMap != null && monthMap.containsKey(movementByMonthModelA.getYearMonth())) {
                        movementByMonthModelA.setMonthStatisDataModel(monthMap.get(movementByMonthModelA.getYearMonth()));
                    }
                    mMovementByMonthModelList.add(movementByMonthModelA);
                }
                //跨月
                String languageStr = BizUtils.getLanguageStr();
                String newFormat = "yyyy/MM";
                if ("zh_cn".equals(languageStr) || "zh_tr".equals(languageStr)) {
                    newFormat = "yyyy年MM月";
                }
                // The title uses a year-month pattern with Chinese characters for the zh_cn and
                // zh_tr language strings and yyyy/MM otherwise. The yyyy-MM key uses
                // Locale.ENGLISH, so stateMap and monthMap lookups do not depend on the device
                // locale. getCreateTime is multiplied by 1000 because Date takes milliseconds.
                String title = DateSupport.toString(movementModel.getCreateTime() * 1000L, newFormat);
                String yearMonth = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(new Date(movementModel.getCreateTime() * 1000L));
                movementByMonthModelA = new MovementByMonthModel(title,yearMonth);
                tmp.clear();
                lastMonth = createTimeYMD;
            }
            tmp.add(mMovementModelList.get(i));
        }

        // The loop only closes a section when the month changes, so the last open section is added
        // here.
        if (movementByMonthModelA != null && !tmp.isEmpty()) {
            movementByMonthModelA.setItem(new ArrayList<>(tmp));
            if (monthMap != null && monthMap.containsKey(movementByMonthModelA.getYearMonth())) {
                movementByMonthModelA.setMonthStatisDataModel(monthMap.get(movementByMonthModelA.getYearMonth()));
            }
            if (stateMap != null && stateMap.containsKey(movementByMonthModelA.getYearMonth())) {
                Boolean stateA = stateMap.get(movementByMonthModelA.getYearMonth());
                if (stateA != null) {
                    movementByMonthModelA.setClose(stateA);
                }
            }
            mMovementByMonthModelList.add(movementByMonthModelA);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A new popup, with a fresh adapter over mSportsColumnModelList, is built on every open; if no
     * categories have loaded, the list has no adapter and shows no rows.
     */
    private void sportItemPop() {
        mSleepRightPop = new BasePopupWindow(this) {
        };
        View inflate = LayoutInflater.from(this).inflate(R.layout.sport_layout_item_pop, null);
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        tvTitle.setText(StringDao.getStringId(R.string.choose_sport_type));
        mSleepRightPop.setContentView(inflate);
        mSleepRightPop.setWidth(ScreenUtils.getScreenWidth(this));
        mSleepRightPop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg));
        mSleepRightPop.setPopupAnimationStyle(R.style.msg_popwindow_animation);
        ImageView close = inflate.findViewById(R.id.ivClosed);
        close.setOnClickListener(v -> {
            mSleepRightPop.dismiss();
            llMenu.setEnabled(true);
        });
        // Covers dismissals other than the close icon, so llMenu is re-enabled however the popup
        // closes.
        mSleepRightPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llMenu.setEnabled(true);
            }
        });
        RecyclerView rvSportItem = inflate.findViewById(R.id.rvSportItem);
        RecyclerSupport.setLinearLayoutManager(context, rvSportItem);
        if (mSportsColumnModelList != null && !mSportsColumnModelList.isEmpty()) {
            rvSportItem.setAdapter(new SportItemAdapter(mSportsColumnModelList, this));
        }
        mSleepRightPop.setPopupGravity(Gravity.BOTTOM);
        mSleepRightPop.showPopupWindow(vewiTopPoint);
    }

    /**
     * Switching category resets to page 1 and clears both lists at once, so old records disappear
     * before the request. isNeedAdd is true, but the list is already empty, so the new page simply
     * fills it. The year filter in createTime is kept.
     */
    @Override
    public void clickItem(int position, int sportsColumnId, String sportsTitle) {
        if (mSleepRightPop != null) {
            mSleepRightPop.dismiss();
        }
        tvTitle.setText(sportsTitle);
        pageNum = 1;
        this.sportsColumnId = sportsColumnId;
        mMovementModelList.clear();
        mMovementByMonthModelList.clear();
        adapter.notifyDataSetChanged();
        loadSportData(true, true);
    }
}
