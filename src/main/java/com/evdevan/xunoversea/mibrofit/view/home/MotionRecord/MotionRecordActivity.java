/*
 * Shows the user's sport records for one sport column as a list grouped by month, with a summary
 * header of totals on top. loadData first fetches the column list and puts a checked
 * "sport_record_all" entry at its head, then loadSportData fetches a page of records plus
 * statistics. setData rebuilds the month groups from the flat record list and adds the header
 * once. The header's arrows move a one-year window through createTime, where "0" means no year
 * filter, and reload from page 1. Load-more appends the next page, and choosing a column from the
 * menu popup resets the list and reloads.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import com.evdevan.module.sport.record.model.SportsColumnModel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.MovementByMonthModel;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.net.DownHealthDataNet;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.xunoversea.mibrofit.widget.SportSuspensionDecoration;
import com.evdevan.xunoversea.mibrofit.widget.pop.SleepRightPop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述: 运动记录
 */

public class MotionRecordActivity extends BaseActivity  implements MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack, SportItemAdapter.OnClickCallBack{

    /**
     * Bound to R.id.iv_message; initViews makes it close the activity.
     */
    @BindView(R.id.iv_message)
    ImageView ivBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * adapter draws the month groups, and mHeaderAdapter wraps it to put the summary header in
     * front of them.
     */
    private MotionRecordTimeAdapter adapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter = null;
    /**
     * Empty-state icon and text; setData shows them only when no records are loaded.
     */
    @BindView(R.id.iv_record_state)
    ImageView ivRecordState;
    @BindView(R.id.tv_record_state)
    TextView tvRecordState;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mPullToRefreshLayout)
    SmartRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Page number sent to the server, starting at 1. It goes back to 1 on a year or column change,
     * goes up on load-more, and comes back down if that load fails.
     */
    private int pageNum = 1;
    /**
     * Column entries for the menu popup: the "all" entry built in loadData first, followed by the
     * server's columns.
     */
    private ArrayList<SportsColumnModel> mSportsColumnModelList = new ArrayList<>();
    /**
     * All records loaded so far, across pages. Only a successful non-load-more response or
     * clickItem clears it.
     */
    private List<MovementModel> mMovementModelList;
    /**
     * The same list instance is handed to the adapter and the decoration, so setData clears and
     * refills it in place and never replaces it.
     */
    private List<MovementByMonthModel> mMovementByMonthModelList;
    SleepRightPop mSleepRightPop = null;
    /**
     * Column sent with each record request: 0 until clickItem sets the chosen column's id.
     */
    private int sportsColumnId=0;
    /**
     * Stays 1 in this class, so every successful response's statistics are read.
     */
    private int needStatis=1;
    /**
     * Totals from the latest response. While it is null, the header shows placeholders.
     */
    private StatisDataModel allStatisDataModel;
    /**
     * Per-month statistics keyed by month string. Entries are added or overwritten, never removed.
     */
    private HashMap<String, MonthStatisDataModel> monthMap = new HashMap<>();
    /**
     * Picks the header layout; see STATIS_TYPE_A to STATIS_TYPE_C.
     */
    private int statisType=-1;
    /**
     * The start of the selected year, with createTime holding it in seconds as a string. "0" means
     * the whole history.
     */
    private Date createTimeDate;
    private String createTime="0";
    /**
     * The year shown in the header while a year filter is active.
     */
    private int temeYear;
    @BindView(R.id.vewiTopPoint)
    View vewiTopPoint;

    @Override
    protected int setLayout() {
        return R.layout.activity_motion_record;
    }
    /**
     * The lists are created before the adapter and decoration because both keep these same
     * instances.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mMovementModelList=new ArrayList<>();
        mMovementByMonthModelList = new ArrayList<>();
        adapter= new MotionRecordTimeAdapter(context,mMovementByMonthModelList,MotionRecordActivity.this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        // This runs every time the header is rebound, including after each notifyDataSetChanged.
        // The listeners are set again and the totals are recomputed from allStatisDataModel each
        // time.
        mHeaderAdapter=new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                RecyclerView rvTopTotal = (RecyclerView) holder.getView(R.id.rvTopTotal);
                TextView tvTop = holder.getView(R.id.tvTop);
                TextView tvTopUnit = holder.getView(R.id.tvTopUnit);
                TextView tvDesc = holder.getView(R.id.tvDesc);
                ImageView iv_right = holder.getView(R.id.iv_right);

                ImageView iv_pre = holder.getView(R.id.iv_pre);


                tvTop.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
                ArrayList<TopTotalModel> topTotalModelList = new ArrayList<>();

                // Only the whole-history text is set here; when a year is selected, the arrow
                // handlers set the year text.
                if ("0".equals(createTime)) {
                    tvDesc.setText(StringDao.getString( "total_overview"));
                }



                // From the whole-history state, the first tap selects the current year's first
                // day; each later tap goes back one year. For example, with the current year Y,
                // the first tap gives temeYear Y and the second gives Y-1.
                iv_pre.setOnClickListener(v -> {
                    if ("0".equals(createTime)) {
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        temeYear= currentYear;
                        String time= currentYear+"/01/01";
                        createTimeDate = TimeUtils.dateStr2Date(time);

                        // The millisecond time is divided by 1000 because createTime is sent in
                        // seconds.
                        createTime = String.valueOf(createTimeDate.getTime()/1000);

                    }else {
                        createTimeDate = new Date(TimeUtils.addYear(createTimeDate.getTime(), -1));
                        createTime = String.valueOf(createTimeDate.getTime()/1000);
                        temeYear-=1;

                    }
                    // Page 1 and fromLoadMore false make the response replace the list instead of
                    // appending, and needLoading shows the dialog.
                    pageNum=1;
                    iv_right.setVisibility(View.VISIBLE);
                    tvDesc.setText(temeYear +StringDao.getString("pilao_nian")+StringDao.getString( "sports_overview"));
                    loadSportData(false,true);
                });

                // Moves one year forward. Stepping past the current year returns to the
                // whole-history state: createTime becomes "0", createTimeDate becomes null and
                // this arrow is hidden. For example, temeYear equal to the current year becomes
                // current+1, which is greater, so the filter is cleared.
                iv_right.setOnClickListener(v -> {


                    createTimeDate = new Date(TimeUtils.addYear(createTimeDate.getTime(), 1));
                    createTime = String.valueOf(createTimeDate.getTime()/1000);
                    temeYear+=1;
                    int currentYear= Calendar.getInstance().get(Calendar.YEAR);
                    if (currentYear < temeYear) {
                        iv_right.setVisibility(View.INVISIBLE);
                        tvDesc.setText(StringDao.getString( "total_overview"));
                        createTime="0";
                        createTimeDate = null;
                    }else {
                        tvDesc.setText(temeYear +StringDao.getString("pilao_nian")+StringDao.getString( "sports_overview"));
                    }

                    pageNum=1;
                    loadSportData(false,true);

                });



                String sportRecordTime = StringDao.getString( "sport_record_time");
                String sport_summery_time_unit = StringDao.getString( "sport_summery_time_unit");

                String sport_record_count = StringDao.getString( "sport_record_count");


                String home_reliang = StringDao.getString( "home_reliang");
                String unit_kcal = StringDao.getString("unit_kcal");

                String tvTopStr="";
                String tvTopUnitStr="";
                String sportRecordDistance = "";
                // A unit value of 1 picks the kilometre label; any other value picks the
                // "sport_yingli" label.
                if (UnitConvertUtils.getInstance().getUnit() == 1) {//公制
                    sportRecordDistance = StringDao.getString("sport_type_longest_kilometre");
                } else {
                    sportRecordDistance = StringDao.getString("sport_yingli");
                }

                // With no statistics yet, the header shows 0.00 and three "--" cells in a 3-column
                // grid, and returns before statisType is read.
                if (allStatisDataModel == null) {
                    tvTop.setText("0.00");
                    tvTopUnit.setText(sportRecordDistance);
                    topTotalModelList.add(new TopTotalModel(sportRecordTime, sport_summery_time_unit, "--",false));
                    topTotalModelList.add(new TopTotalModel(sport_record_count, "", "--",true));
                    topTotalModelList.add(new TopTotalModel(home_reliang, unit_kcal, "--",true));
                    rvTopTotal.setLayoutManager(new GridLayoutManager(MotionRecordActivity.this, 3 ));
                    rvTopTotal.setAdapter(new SportTopTotalAdapter(topTotalModelList,MotionRecordActivity.this));
                    return;
                }


                statisType = allStatisDataModel.getStatisType();




                String motionDuration;
                // Seconds are converted to hours. For example, 180 s is 0.05 h and shows "<0.1"; 0
                // shows "0"; 5400 s is 1.5 h, which goes through MathUtils.parseFloat and shows
                // "1.5".
                float motionDurationOld = allStatisDataModel.getMotionDuration() / 3600f;
                if (motionDurationOld > 0f && motionDurationOld < 0.1f) {
                    motionDuration = "<0.1";
                }else if(motionDurationOld==0){
                    motionDuration="0";
                } else {
                    motionDuration = String.format("%,.1f",MathUtils.parseFloat( motionDurationOld, 1, 0));
                }

                // The "%,d" format adds the default locale's grouping separators, e.g. 12345
                // becomes "12,345" in an English locale.
                String times = String.format("%,d",allStatisDataModel.getMovementTimes());
                String consumeKcal = String.format("%,d",allStatisDataModel.getConsumeKcal());
                String distance = String.format("%,.2f",MathUtils.parseFloat( allStatisDataModel.getDistance(), 2, 0));


                // Type A leads with duration and puts two cells in 2 columns. Types B and C lead
                // with distance and put three cells in 3 columns. Any other type leaves the big
                // number empty and the grid empty.
                int spanCount = 3;
                switch (statisType) {
                    case STATIS_TYPE_A:
                        spanCount = 2;
                        tvTopStr = motionDuration;
                        tvTopUnitStr=sportRecordTime + "(" + sport_summery_time_unit + ")";
                        topTotalModelList.add(new TopTotalModel(sport_record_count, "", times,false));
                        topTotalModelList.add(new TopTotalModel(home_reliang, unit_kcal,consumeKcal,true));
                        break;
                    case STATIS_TYPE_B:
                    case STATIS_TYPE_C:
                        tvTopStr = distance;
                        tvTopUnitStr=sportRecordDistance;
                        topTotalModelList.add(new TopTotalModel(sportRecordTime, sport_summery_time_unit,motionDuration,false));
                        topTotalModelList.add(new TopTotalModel(sport_record_count, "", times,true));
                        topTotalModelList.add(new TopTotalModel(home_reliang, unit_kcal,consumeKcal,true));

                        break;
                }
                // A top value of exactly "0" shows as "- -". This can only come from duration,
                // because distance is always formatted with two decimals, e.g. "0.00".
                tvTop.setText("0".equals(tvTopStr)?"- -":tvTopStr);
                tvTopUnit.setText(tvTopUnitStr);
                // Vertical scrolling is turned off so the small grid does not scroll on its own
                // inside the outer list.
                rvTopTotal.setLayoutManager(new GridLayoutManager(MotionRecordActivity.this, spanCount) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });


                rvTopTotal.setAdapter(new SportTopTotalAdapter(topTotalModelList,MotionRecordActivity.this));


            }
        };
        mRecyclerView.setAdapter(mHeaderAdapter);
        SportSuspensionDecoration titleDecoration = new SportSuspensionDecoration(this, mMovementByMonthModelList).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        mRecyclerView.addItemDecoration(titleDecoration);
        // Pull-to-refresh is off, so only load-more triggers this: it moves to the next page and
        // appends it.
        mPullToRefreshLayout.setEnableAutoLoadMore(true);
        mPullToRefreshLayout.setEnableRefresh(false);
        mPullToRefreshLayout.setOnLoadMoreListener(refreshLayout ->{
            pageNum++;
            loadSportData(true,false);
        });

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // These are static fields, so they change the texts of every ClassicsFooter in the app,
        // not just this screen's footer.
        ClassicsFooter.REFRESH_FOOTER_PULLING=StringDao.getString("refresh_tip_load");
        ClassicsFooter.REFRESH_FOOTER_LOADING=StringDao.getString("refresh_tip_loading");
        ClassicsFooter.REFRESH_FOOTER_FINISH=StringDao.getString("data_load_finish");
        ClassicsFooter.REFRESH_FOOTER_FAILED=StringDao.getString("data_load_failed");
        ClassicsFooter.REFRESH_FOOTER_NOTHING=StringDao.getString("no_data_text");

        // In full-screen mode, the statusBar view is sized to the status bar height so that
        // content starts below the system bar.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));

        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));


        tvRecordState.setText(StringDao.getString( "no_pay_order"));
        tvTitle.setText(StringDao.getString("sport_record_all"));

        ivBack.setOnClickListener(v -> finish());
        // The menu is disabled while the popup is open so that it cannot be opened twice. The
        // close button or the dismiss listener enables it again.
        llMenu.setOnClickListener(v -> {
            llMenu.setEnabled(false);
            sportItemPop();
        });
    }

    @Override
    protected void loadData() {

        // The dialog shown here is dismissed either by onFail below or by loadSportData's
        // callbacks. The column request is sent with the language code and the last connected
        // device MAC from preferences.
        LoadingDialog.showLoading(context);
        String lastConnectionMac = PreferencesUtils.getString("last_connection_device_mac");
        new DownHealthDataNet().getMovementColumn(new DownHealthDataNet.OnMovementColumnCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(ArrayList<SportsColumnModel> list) {
                SportsColumnModel sportsColumnModel = new SportsColumnModel();
                sportsColumnModel.setColumnName(StringDao.getString("sport_record_all"));
                sportsColumnModel.setCheck(true);
                mSportsColumnModelList.add(sportsColumnModel);


                if (list != null && list.size() > 0) {
                    mSportsColumnModelList.addAll(list);
                }
                // The first page is loaded with needLoading false because the dialog from loadData
                // is still showing.
                loadSportData(false,false);

            }
        }, Get.getLanguage().getLanguage(), lastConnectionMac);
    }

    /**
     * fromLoadMore chooses between appending and replacing, and needLoading shows the dialog. The
     * request carries the column id, the current time in seconds, needStatis, createTime and
     * pageNum.
     */
    private void loadSportData(boolean fromLoadMore,boolean needLoading) {
        if(needLoading){
            LoadingDialog.showLoading(this);
        }

        new DownHealthDataNet().getMovementListNew(sportsColumnId, String.valueOf(System.currentTimeMillis() / 1000), needStatis,createTime, pageNum, new DownHealthDataNet.OnGetMovementListNewCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // Undoes the load-more increment so that the next attempt asks for the same page
                // again.
                if(fromLoadMore){
                    pageNum--;
                }

                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);

                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                // The header is added even when the load fails, so the year arrows stay reachable.
                if (mHeaderAdapter.getHeaderViewCount() == 0) {
                    mHeaderAdapter.addHeaderView(R.layout.item_header_sport_record, "- -");
                }
            }

            @Override
            public void onSuccess(SportRecordModel sportRecordModel) {

                // Old records are dropped only on success, so a failed reload from the arrows
                // leaves the previous list on screen. Load-more is enabled again here for the new
                // list.
                if (!fromLoadMore) {
                    mMovementModelList.clear();
                    mPullToRefreshLayout.setNoMoreData(false);
                }

                LoadingDialog.dismissLoading();

                if (sportRecordModel != null) {

                    List<MovementModel> movementModelList = sportRecordModel.getRecords();


                    if (movementModelList != null && movementModelList.size() > 0) {
                        mMovementModelList.addAll(movementModelList);
                        // A page with fewer than 40 records counts as the last one. With 25
                        // records, loading stops; with exactly 40, one more load runs, and an
                        // empty result ends it.
                        if(movementModelList.size()<40){
                            mPullToRefreshLayout.setNoMoreData(true);
                        }

                    } else {
                        mPullToRefreshLayout.setNoMoreData(true);
                    }

                    // Totals are replaced by every response, including load-more pages. Month
                    // statistics are merged into monthMap.
                    if (needStatis == 1) {
                        allStatisDataModel = sportRecordModel.getStatisData();

                        ArrayList<MonthStatisDataModel> monthStatisDataModelList = sportRecordModel.getMonthStatisData();
                        if(monthStatisDataModelList!=null&&monthStatisDataModelList.size()>0){
                            for (MonthStatisDataModel monthStatisDataModel:monthStatisDataModelList
                                 ) {
                                monthMap.put(monthStatisDataModel.getMonth(),monthStatisDataModel);
                            }
                        }

                    }

                }
                // setData runs even when the response is null, so the groups and empty state
                // always match mMovementModelList.
                setData();

                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();


            }
        });
    }

    /**
     * Called by the adapter when a month title is tapped; only that position in the wrapper is
     * rebound.
     */
    @Override
    public void onClickTitle(int position) {
        mHeaderAdapter.notifyItemChanged(position);
    }


    /**
     * The detail is fetched first, and the detail screen opens only on success, with the record's
     * type, sync id, title, detail type and the fetched result. A failure shows the "tip" string
     * instead of the server message.
     */
    @Override
    public void onClickItem(int position, MovementModel movementModel) {
        LoadingDialog.showLoading(this);
        new DownHealthDataNet().getSportDetail(movementModel.getMovementType(), movementModel.getSyncId(), 0, "", new DownHealthDataNet.OnGetSportDetailCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getString("tip"));
            }

            @Override
            public void onSuccess(SportResultModel sportResultModel) {
                LoadingDialog.dismissLoading();
                XunLogUtil.e("detailType==="+movementModel.getDetailType());
                Bundle bundle = new Bundle();
                bundle.putInt("movementType", movementModel.getMovementType());
                bundle.putString("syncId", movementModel.getSyncId());
                bundle.putString("showTitle", movementModel.getShowTitle());
                bundle.putInt("detailType", movementModel.getDetailType());
                bundle.putSerializable("sportResultModel",sportResultModel);
                JumpUtil.go(activity, SportRecordDetailActivity.class, bundle);


            }
        });
    }

    /**
     * Records are grouped by adjacent runs of the same month, so records of one month that are not
     * next to each other form separate groups. For example, months A, A, B: at i=2 the A group
     * closes with 2 items, and the last index closes B with 1 item.
     */
    private void setData() {
        mMovementByMonthModelList.clear();
        if (mMovementModelList.size() > 0) {
            ivRecordState.setVisibility(View.GONE);
            tvRecordState.setVisibility(View.GONE);
        } else {
            ivRecordState.setVisibility(View.VISIBLE);
            tvRecordState.setVisibility(View.VISIBLE);
        }

        List<MovementModel> items = new ArrayList<>();
        // The adapter's state map keeps collapsed groups hidden across rebuilds. A month mapped to
        // false gets setVisible(false).
        HashMap<String, Boolean> stateMap = adapter.getStateMap();

        MovementByMonthModel movementByMonthModel=null;

        String tempMonth =null;
        for (int i = 0; i < mMovementModelList.size(); i++) {

            MovementModel movementModel = mMovementModelList.get(i);
            String currentMonth = movementModel.getMonth();
            if(!currentMonth.equals(tempMonth)){
                tempMonth=currentMonth;

                if(movementByMonthModel!=null&&items.size()>0){
                    movementByMonthModel.setItem(new ArrayList<>(items));
                    if (stateMap != null && stateMap.containsKey(movementByMonthModel.getMonth())) {
                        Boolean isVisible = stateMap.get(movementByMonthModel.getMonth());
                        if (isVisible != null && !isVisible) {
                            movementByMonthModel.setVisible(false);
                        }
                    }

                    if (monthMap != null && monthMap.containsKey(movementByMonthModel.getMonth())) {
                        movementByMonthModel.setMonthStatisDataModel(monthMap.get(movementByMonthModel.getMonth()));
                    }

                    mMovementByMonthModelList.add(movementByMonthModel);
                }

                // The zh_cn and zh_tr languages use a Chinese year-month pattern; every other
                // language uses yyyy/MM. The record's createTime is in seconds and is multiplied
                // by 1000 for milliseconds.
                String sdfStr = "yyyy/MM";
                String lan = BizUtils.getLanguageStr();
                if ("zh_cn".equals(lan) || "zh_tr".equals(lan)) {
                    sdfStr = "yyyy年MM月";
                }
                String monthText = DateSupport.toString(movementModel.getCreateTime()*1000L, sdfStr);
                movementByMonthModel = new MovementByMonthModel(monthText,movementModel.getMonth(), true);
                items.clear();
            }

            items.add(mMovementModelList.get(i));
            // The final group has no later month change to close it, so the last record closes it
            // here.
            if(i==mMovementModelList.size()-1){
                if(movementByMonthModel!=null&&items.size()>0) {
                    movementByMonthModel.setItem(new ArrayList<>(items));
                    if (monthMap != null && monthMap.containsKey(movementByMonthModel.getMonth())) {
                        movementByMonthModel.setMonthStatisDataModel(monthMap.get(movementByMonthModel.getMonth()));
                    }

                    if (stateMap != null && stateMap.containsKey(movementByMonthModel.getMonth())) {
                        Boolean isVisible = stateMap.get(movementByMonthModel.getMonth());
                        if (isVisible != null && !isVisible) {
                            movementByMonthModel.setVisible(false);
                        }
                    }

                    mMovementByMonthModelList.add(movementByMonthModel);
                }
            }

        }
        // The header is added only once; after that, notifyDataSetChanged rebinds it with the
        // current totals.
        if (mHeaderAdapter.getHeaderViewCount() == 0) {
            mHeaderAdapter.addHeaderView(R.layout.item_header_sport_record,"- -");
        }

        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * A new popup is built on every open. It is as wide as the screen and shown at vewiTopPoint
     * with bottom gravity. The list adapter is set only when there are columns.
     */
    private void sportItemPop() {
        mSleepRightPop = new SleepRightPop(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_item_pop_sport, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(StringDao.getString("choose_sport_type"));
        mSleepRightPop.setContentView(view);
        mSleepRightPop.setWidth(ScreenUtils.getScreenWidth(this));
        mSleepRightPop.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg));
        mSleepRightPop.setPopupAnimationStyle(R.style.msg_popwindow_animation);
        ImageView ivClosed = view.findViewById(R.id.ivClosed);
        ivClosed.setOnClickListener(v -> {
            mSleepRightPop.dismiss();
            llMenu.setEnabled(true);
        });
        mSleepRightPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llMenu.setEnabled(true);
            }
        });
        RecyclerView rvSportItem = view.findViewById(R.id.rvSportItem);
        RecyclerSupport.setLinearLayoutManager(context, rvSportItem);
        if(mSportsColumnModelList!=null&&mSportsColumnModelList.size()>0) {
            rvSportItem.setAdapter(new SportItemAdapter(mSportsColumnModelList, this));
        }

        mSleepRightPop.setPopupGravity(Gravity.BOTTOM);
        mSleepRightPop.showPopupWindow(vewiTopPoint);
    }


    /**
     * Type 1 selects the duration-led header; types 2 and 3 select the distance-led header.
     */
    private static final int STATIS_TYPE_A=1;
    private static final int STATIS_TYPE_B=2;
    private static final int STATIS_TYPE_C=3;


    /**
     * Called by the popup's SportItemAdapter when a column is chosen. The popup is dismissed, the
     * title is updated, and the list reloads from page 1 for the new column with the loading
     * dialog.
     */
    @Override
    public void clickItem(int position, int columnId,String showName) {
        if(mSleepRightPop!=null){
            mSleepRightPop.dismiss();
        }
        tvTitle.setText(String.valueOf(showName));
        pageNum=1;
        sportsColumnId=columnId;
        // The old column's records and groups are dropped here first, so they are not shown
        // under the new title if the reload fails.
        mMovementModelList.clear();
        mMovementByMonthModelList.clear();
        mHeaderAdapter.notifyDataSetChanged();
        loadSportData(false,true);
    }
}
