/*
 * Shows a sport record screen where a period selector (all, day, week, month, year), sport-type
 * tabs and step arrows pick a summary fetched through DownHealthDataNet. The summary is shown as
 * totals plus a record list, and a second panel edits the user's weight and goals. Every change of
 * period, type or date goes into reqMovementSummary, which either reuses a cached
 * MovementSummaryModel or requests page 1 and then calls showCurrentTime, showSummary and
 * showRecordList. timeType, sportType and currentDate together form the key shared by cacheMap and
 * pageNumMap. EventBus delivers the type picked in SportTypeSelectActivity and unit refreshes, so
 * the register in initData must stay paired with the unregister in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.sportrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUnitEvent;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementSummaryModel;
import com.evdevan.xunoversea.mibrofit.net.DownHealthDataNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MotionRecordItemAdapter;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MotionRecordTimeAdapter;
import com.evdevan.module.sport.detail.SportRecordDetailActivity;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportRecordFragment extends BaseFragment implements MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack {

    private static final String TAG = "SportRecordFragment";
    /**
     * Sent as the page size with every summary request, so one page holds up to 300 records.
     */
    private static final int pageSize = 300;

    /**
     * Backing list handed to the adapter; showRecordList mutates it in place and then notifies, so
     * it must not be reassigned after initData.
     */
    private List<MovementModel> mList;
    private MotionRecordItemAdapter adapter;

    /**
     * In-memory copy loaded in initData; the dialog callback edits it and writes the whole model
     * back through UserDao.editUser.
     */
    private UserModel userModel;

    private int timeType;//0-全部；1-日；2-周；3-月；4-年
    private long lastReqSummaryTime;//上一次请求接口的时间。
    /**
     * Anchor date for the selected period, kept at local midnight so cache keys for the same day
     * match.
     */
    private Date currentDate;
    /**
     * 0 means no specific tab, 16, 17 and 18 belong to the three fixed tabs, and any other value
     * comes from SportTypeSelectActivity.
     */
    private int sportType;
    /**
     * Keyed "timeType,sportType,millis", e.g. week view, type 16 and anchor T give "2,16,T"; holds
     * only the first-page result and is cleared in onHiddenChanged when newer data exists.
     */
    private Map<String, MovementSummaryModel> cacheMap;
    /**
     * Next page number per cache key: set to 1 on a fresh request or a cache hit, and incremented
     * after each successful fetch.
     */
    private Map<String, Integer> pageNumMap;


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;

    @BindView(R.id.tv_summery_time_title)
    TextView tvSummeryTimeTitle;
    @BindView(R.id.tv_summery_time_value)
    TextView tvSummeryTimeValue;
    @BindView(R.id.tv_summery_time_unit)
    TextView tvSummeryTimeUnit;

    @BindView(R.id.tv_summery_distance_value)
    TextView tvSummeryDistanceValue;
    @BindView(R.id.tv_summery_distance_unit)
    TextView tvSummeryDistanceUnit;

    @BindView(R.id.tv_summery_kcal_value)
    TextView tvSummeryKcalValue;
    @BindView(R.id.tv_summery_kcal_unit)
    TextView tvSummeryKcalUnit;

    @BindView(R.id.tv_summery_step_value)
    TextView tvSummeryStepValue;
    @BindView(R.id.tv_summery_step_unit)
    TextView tvSummeryStepUnit;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_menu)
    TimeSelectView2 llMenu;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.mListView)
    ListView mListView;

    @BindView(R.id.tv_type_all)
    TextView tvTypeAll;
    @BindView(R.id.line_type_all)
    View lineTypeAll;
    @BindView(R.id.tv_type_1)
    TextView tvType1;
    @BindView(R.id.line_type_1)
    View lineType1;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.line_type_2)
    View lineType2;
    @BindView(R.id.tv_type_3)
    TextView tvType3;
    @BindView(R.id.line_type_3)
    View lineType3;

    @BindView(R.id.tv_sport_goal)
    TextView tvSportGoal;
    @BindView(R.id.view_weight)
    FunctionSettingView viewWeight;
    @BindView(R.id.view_sport_goal)
    FunctionSettingView viewSportGoal;
    @BindView(R.id.view_kcal_goal)
    FunctionSettingView viewKcalGoal;
    @BindView(R.id.view_sport_time_goal)
    FunctionSettingView viewSportTimeGoal;

    @Override
    protected int setLayout() {
        return R.layout.fragment_sport_record;
    }

    /**
     * Reuses a fragment already registered in fm under tag, so a recreated host does not get a
     * duplicate; a new instance is made when fm is null, tag is empty or nothing is found.
     */
    public static SportRecordFragment newInstance(FragmentManager fm,String tag) {
        SportRecordFragment f = null;
        if (null != fm && !Is.isEmpty(tag))
            f = (SportRecordFragment)fm.findFragmentByTag(tag);
        if(null == f)
            f = new SportRecordFragment();
        return f;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound before mListView and the goal rows are touched further down in this
        // method.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        mList = new ArrayList<>();
        cacheMap = new HashMap<>();
        pageNumMap = new HashMap<>();
        // The fragment is passed as the adapter callback, so taps arrive in onClickItem and
        // onClickTitle.
        adapter = new MotionRecordItemAdapter(context, mList, this);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);

        sportType = 0;
        timeType = 1;
        // Formatting to a day string and parsing it back drops the time of day, so currentDate is
        // midnight and the key for today stays stable across taps.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");

        userModel = UserDao.getUser();
        // Fills the goal rows from userModel; this is repeated after every dialog edit and
        // whenever the fragment is shown again.
        showSportGoalData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Sizes the transparent spacer to the system status bar height reported by
        // Get.getStatusBarHeight.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        tvTitle.setText(StringDao.getString("main_yundong"));
        tvAllTime.setText(StringDao.getString("sport_all_time_desc"));
        tvTypeAll.setText(StringDao.getString("sport_type_all"));
        tvType1.setText(StringDao.getString("sport_type_10"));
        tvType2.setText(StringDao.getString("sport_type_11"));
        tvType3.setText(StringDao.getString("sport_type_12"));

        tvSummeryTimeTitle.setText(StringDao.getString("sport_summery_time"));
        tvSummeryTimeUnit.setText(StringDao.getString("sport_summery_time_unit"));
        tvSummeryDistanceUnit.setText(StringDao.getString("sport_summery_distance_unit"));
        tvSummeryKcalUnit.setText(StringDao.getString("sport_summery_kcal_unit"));
        tvSummeryStepUnit.setText(StringDao.getString("sport_summery_step_unit"));

        tvSportGoal.setText(StringDao.getString("goal_setting"));
        viewWeight.setTitle(StringDao.getString("set_tizhong"));
        viewSportGoal.setTitle(StringDao.getString("usermsg_yundongmubiao"));
        viewKcalGoal.setTitle(StringDao.getString("user_msg_kcal_goal"));
        viewSportTimeGoal.setTitle(StringDao.getString("user_msg_sport_time_goal"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData; without it EventBus would keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Each period callback sets timeType and refetches; the step arrows stay visible for dated
        // periods and are hidden for "all", where stepping does not change currentDate.
        llMenu.setSelectListener(new TimeSelectView2.OnSelectListener() {
            @Override
            public void onDaySelect() {
                timeType = 1;
                ivLast.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                // showCurrentTime runs after the fetch and may hide ivLast again if stepping
                // forward would pass the present.
                reqMovementSummary(false);
            }

            @Override
            public void onWeekSelect() {
                timeType = 2;
                ivLast.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                reqMovementSummary(false);
            }

            @Override
            public void onMonthSelect() {
                timeType = 3;
                ivLast.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                reqMovementSummary(false);
            }

            @Override
            public void onYearSelect() {
                timeType = 4;
                ivLast.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                reqMovementSummary(false);
            }

            @Override
            public void onAllSelect() {
                timeType = 0;
                ivLast.setVisibility(View.INVISIBLE);
                ivNext.setVisibility(View.INVISIBLE);
                reqMovementSummary(false);
            }
        });

        llMenu.initShowText();

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }
            @Override
            public void onScroll(AbsListView absView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                XunLogUtil.e(TAG,"firstVisibleItem : "+firstVisibleItem+" visibleItemCount : "+
                        visibleItemCount+" totalItemCount : "+totalItemCount);
                if(totalItemCount == 0){
                    return;
                }
                int remainder = totalItemCount % pageSize;
            }
        });
    }

    @OnClick({R.id.tv_type_all, R.id.tv_type_1, R.id.tv_type_2, R.id.tv_type_3,
            R.id.iv_last, R.id.iv_next,
            R.id.view_weight, R.id.view_sport_goal, R.id.view_kcal_goal, R.id.view_sport_time_goal})
    public void onClick(View view) {
        // The three fixed tabs set sportType to 16, 17 or 18; tv_type_all opens the selection
        // screen and leaves sportType unchanged, and the chosen type arrives later through
        // onSportTypeEvent, which refreshes again.
        if (view.getId() == R.id.tv_type_all || view.getId() == R.id.tv_type_1 || view.getId() == R.id.tv_type_2 || view.getId() == R.id.tv_type_3) {
            switch (view.getId()) {
                case R.id.tv_type_all:
                    JumpUtil.go(activity,SportTypeSelectActivity.class);
                    break;
                case R.id.tv_type_1:
                    sportType = 16;
                    break;
                case R.id.tv_type_2:
                    sportType = 17;
                    break;
                case R.id.tv_type_3:
                    sportType = 18;
                    break;
            }
            showTypeSelectState();
            reqMovementSummary(false);
        }

        // iv_last moves currentDate forward by one period and iv_next moves it back: ±1 day, ±7
        // days, ±1 month or ±1 year; with timeType 0 the date stays as is. Either way the summary
        // is refetched under the new key.
        if (view.getId() == R.id.iv_next || view.getId() == R.id.iv_last) {
            switch (view.getId()) {
                case R.id.iv_last:
                    if (timeType == 1) {
                        currentDate = new Date(DateSupport.addDay(currentDate.getTime(), 1));
                    } else if (timeType == 2) {
                        currentDate = new Date(DateSupport.addDay(currentDate.getTime(), 7));
                    } else if (timeType == 3) {
                        currentDate = new Date(TimeUtils.addMonth(currentDate.getTime(), 1));
                    } else if (timeType == 4) {
                        currentDate = new Date(TimeUtils.addYear(currentDate.getTime(), 1));
                    }
                    break;
                case R.id.iv_next:
                    if (timeType == 1) {
                        currentDate = new Date(DateSupport.addDay(currentDate.getTime(), -1));
                    } else if (timeType == 2) {
                        currentDate = new Date(DateSupport.addDay(currentDate.getTime(), -7));
                    } else if (timeType == 3) {
                        currentDate = new Date(TimeUtils.addMonth(currentDate.getTime(), -1));
                    } else if (timeType == 4) {
                        currentDate = new Date(TimeUtils.addYear(currentDate.getTime(), -1));
                    }
                    break;
            }
            reqMovementSummary(false);
        }

        // Each goal row opens SetUserInfoDialog with a type code (4 weight, 5 steps, 8 kcal, 9
        // minutes) that setUserInfoDialogCallBack switches on, so the codes must match in both
        // places.
        if (view.getId() == R.id.view_weight || view.getId() == R.id.view_sport_goal
                || view.getId() == R.id.view_kcal_goal || view.getId() == R.id.view_sport_time_goal) {
            String[] units;
            String[] defaultValue;
            String title;
            switch (view.getId()) {
                case R.id.view_weight:
                    title = StringDao.getString("set_tizhong");
                    units = new String[]{"", "Kg"};
                    // Splits the weight into whole and tenths parts: 62.5 gives 625, then "62" and
                    // ".5", which the callback later concatenates back into "62.5".
                    int weightTenths = Math.round(userModel.getWeight() * 10);
                    defaultValue = new String[]{Integer.toString(weightTenths / 10), String.format(".%s", weightTenths % 10)};
                    // An unset or non-positive weight starts the picker at 50 and 0 instead.
                    if (userModel.getWeight() <= 0) {
                        defaultValue = new String[]{"50", "0"};
                    }
                    SetUserInfoDialog.show(activity, 4, title, UserInfoData.getWeightList(), UserInfoData.getWeightList2(), units, defaultValue, setUserInfoDialogCallBack);
                    break;
                case R.id.view_sport_goal:
                    title = StringDao.getString("set_yundongmubiao");
                    units = new String[]{StringDao.getString("set_bu")};
                    defaultValue = new String[]{Integer.toString(userModel.getGoalNum())};
                    SetUserInfoDialog.show(activity, 5, title, UserInfoData.getSportGoalList(), null, units, defaultValue, setUserInfoDialogCallBack);
                    break;
                case R.id.view_kcal_goal:
                    title = StringDao.getString("user_msg_kcal_goal");
                    units = new String[]{StringDao.getString("unit_kcal")};
                    defaultValue = new String[]{Integer.toString(userModel.getKcalTarget())};
                    SetUserInfoDialog.show(activity, 8, title, UserInfoData.getKcalGoalList(), null, units, defaultValue, setUserInfoDialogCallBack);
                    break;
                case R.id.view_sport_time_goal:
                    title = StringDao.getString("user_msg_sport_time_goal");
                    units = new String[]{"min"};
                    defaultValue = new String[]{Integer.toString(userModel.getSportTimeTarget())};
                    SetUserInfoDialog.show(activity, 9, title, UserInfoData.getSportTimeGoalList(), null, units, defaultValue, setUserInfoDialogCallBack);
                    break;

            }
        }
    }

    private void showTypeSelectState(){
        // The "all" underline shows for any sportType outside 16–18, including 0 and types picked
        // on the selection screen.
        lineTypeAll.setVisibility(sportType != 16 && sportType != 17 && sportType != 18 ? View.VISIBLE : View.GONE);
        lineType1.setVisibility(sportType == 16 ? View.VISIBLE : View.GONE);
        lineType2.setVisibility(sportType == 17 ? View.VISIBLE : View.GONE);
        lineType3.setVisibility(sportType == 18 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportTypeEvent(SportTypeSelectActivity.SportTypeModel model) {
        sportType = model.type;
        // The "all" tab label is replaced by the chosen type's name, so the tab shows what is
        // selected.
        tvTypeAll.setText(model.name);
        showTypeSelectState();
        reqMovementSummary(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent event) {
        // Re-renders only when the current key is cached, which lets showSummary re-read the
        // distance unit; an uncached view is left as it is until the next fetch.
        String key = timeType + "," + sportType + "," + currentDate.getTime();
        if(!cacheMap.containsKey(key)){
            return;
        }
        showCurrentTime();
        MovementSummaryModel summaryModel = cacheMap.get(key);
        showSummary(summaryModel);
        showRecordList(summaryModel!=null ? summaryModel.getList() : null, false);
    }

    /**
     * After any edit the whole userModel is saved and the goal rows are redrawn; a type outside
     * the four codes still saves the unchanged model.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String firstValue, String secondValue, String unit) {
            switch (type) {
                case 4:
                    // Float.parseFloat and Integer.parseInt throw on non-numeric picker values, so
                    // the dialog must return plain numbers.
                    userModel.setWeight(Float.parseFloat(firstValue + secondValue));
                    break;
                case 5:
                    userModel.setGoalNum(Integer.parseInt(firstValue));
                    break;
                case 8:
                    userModel.setKcalTarget(Integer.parseInt(firstValue));
                    break;
                case 9:
                    userModel.setSportTimeTarget(Integer.parseInt(firstValue));
                    break;
            }
            UserDao.editUser(userModel);
            showSportGoalData();
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            return;
        }

        // reload when home data changed after the last summary request
        long lastDataTimestamp = PreferencesUtils.getLong(context, "sp_key_home_data_timestamp", -1L);
        if(lastDataTimestamp > lastReqSummaryTime){
            // Clearing the cache makes loadData go to the network instead of showing summaries
            // fetched before the newer data.
            cacheMap.clear();
            loadData();
        }
        showSportGoalData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Recorded before the request starts, so onHiddenChanged compares stored data times
        // against the start of the last load.
        lastReqSummaryTime = System.currentTimeMillis();
        reqMovementSummary(false);
    }

    /**
     * Fetches the total record count and puts it in place of the "--" placeholder in the all-time
     * text; on failure the text keeps its placeholder.
     */
    private void reqMovementSummaryNum() {
        DownHealthDataNet net = new DownHealthDataNet();
        net.getMovementSummaryNum(new DownHealthDataNet.OnGetMovementSummaryNumCallBack() {
            @Override
            public void onFail(int errorCode, String message) {
            }

            @Override
            public void onSuccess(String num) {
                String allTimeStr = StringDao.getString("sport_all_time_desc");
                allTimeStr = allTimeStr.replace("--", num);
                tvAllTime.setText(allTimeStr);
            }
        });
    }

    /**
     * Fresh requests (every call in this file passes false) show a loading dialog, reset the page
     * to 1 and cache the result; load-more requests reuse the stored page number and append.
     */
    private void reqMovementSummary(boolean isLoadMore) {
        String key = timeType + "," + sportType + "," + currentDate.getTime();
        int defaultPageNum = 1;
        // The network is used when loading more or when this period, type and date has no cached
        // summary yet.
        if(isLoadMore || !cacheMap.containsKey(key)){
            if(!isLoadMore){
                LoadingDialog.showLoading(context);
                pageNumMap.put(key,defaultPageNum);
            }
            // Load-more relies on pageNumMap already holding the key from an earlier fresh
            // request.
            final int pageNum = pageNumMap.get(key);

            DownHealthDataNet net = new DownHealthDataNet();
            // The anchor date is sent in seconds, so currentDate.getTime() is divided by 1000.
            net.getMovementSummary(sportType, timeType, currentDate.getTime()/1000, pageNum,pageSize,
                    new DownHealthDataNet.OnGetMovementSummaryCallBack() {

                        @Override
                        public void onFail(int errorCode, String message) {
                            // A failure shows the server message and resets totals to "--";
                            // nothing is cached, so returning to the same key retries the request.
                            LoadingDialog.dismissLoading();
                            ToastUtils.show(message);
                            showCurrentTime();
                            showSummary(null);
                            showRecordList(null, isLoadMore);
                        }

                        @Override
                        public void onSuccess(MovementSummaryModel model) {
                            if(!isLoadMore){
                                // Only the first page goes into cacheMap; later pages are appended
                                // to mList, so a later cache hit shows the first page alone.
                                cacheMap.put(key,model);
                            }
                            // Advances the page for the next load-more request under the same key.
                            pageNumMap.put(key,pageNum+1);
                            LoadingDialog.dismissLoading();
                            showCurrentTime();
                            showSummary(model);
                            List<MovementModel> list = model.getList();
                            showRecordList(list, isLoadMore);
                        }
                    });
            return;
        }

        // A cache hit re-renders without a request and resets the stored page number to 1.
        showCurrentTime();
        MovementSummaryModel summaryModel = cacheMap.get(key);
        showSummary(summaryModel);
        showRecordList(summaryModel!=null ? summaryModel.getList() : null, false);
        pageNumMap.put(key,defaultPageNum);
    }

    @Override
    public void onClickItem(int position, MovementModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("movementType", model.getMovementType());
        bundle.putString("syncId", model.getSyncId());
        bundle.putString("showTitle", model.getShowTitle());
        bundle.putInt("detailType", model.getDetailType());
        JumpUtil.go(activity, SportRecordDetailActivity.class, bundle);
    }

    @Override
    public void onClickTitle(int position) {

    }

    /**
     * Sets the period label and hides ivLast when stepping forward one more period would pass now;
     * e.g. in day view on today, today plus one day is after now, so the arrow is hidden.
     */
    private void showCurrentTime() {
        switch (timeType) {
            case 0:
                tvCurrentTime.setText("");
                break;
            case 1:
                tvCurrentTime.setText(DateSupport.toString(currentDate, "yyyy/MM/dd"));
                ivLast.setVisibility(DateSupport.addDay(currentDate.getTime(), 1) > (new Date()).getTime() ? View.INVISIBLE : View.VISIBLE);
                break;
            case 2:
                int week = CommonUtil.getWeek(currentDate);
                // Week start is currentDate minus (week − 1) days: if CommonUtil.getWeek returns
                // 3, the range starts two days earlier and ends four days after currentDate.
                long startWeekTime = DateSupport.addDay(currentDate.getTime(), -week + 1);
                long endWeekTime = DateSupport.addDay(startWeekTime, 6);
                tvCurrentTime.setText(String.format("%s-%s", DateSupport.toString(startWeekTime, "yyyy/MM/dd"), DateSupport.toString(endWeekTime, "yyyy/MM/dd")));
                ivLast.setVisibility(DateSupport.addDay(startWeekTime, 7) > (new Date()).getTime() ? View.INVISIBLE : View.VISIBLE);
                break;
            case 3:
                tvCurrentTime.setText(DateSupport.toString(currentDate, "yyyy/MM"));
                ivLast.setVisibility(TimeUtils.addMonth(currentDate.getTime(), 1) > (new Date()).getTime() ? View.INVISIBLE : View.VISIBLE);
                break;
            case 4:
                tvCurrentTime.setText(DateSupport.toString(currentDate, "yyyy"));
                ivLast.setVisibility(TimeUtils.addYear(currentDate.getTime(), 1) > (new Date()).getTime() ? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }

    private void showSummary(MovementSummaryModel model) {

        if (model == null) {
            tvSummeryTimeValue.setText("--");
            tvSummeryDistanceValue.setText("--");
            tvSummeryKcalValue.setText("--");
            tvSummeryStepValue.setText("--");
            return;
        }

        // sumMotionDuration must parse as a number; a null or non-numeric value makes
        // Double.parseDouble throw before any total is shown.
        double summaryMins = Double.parseDouble(model.getSumMotionDuration());
        tvSummeryTimeValue.setText(String.format("%.2f", summaryMins));

        // The unit label follows getUnit() == 1, and the distance always passes through Km2Mile,
        // which decides the converted value for the current unit.
        tvSummeryDistanceUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_summery_distance_unit" : "sport_summery_distance_unit2"));
        String distanceValue = String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(Float.parseFloat(model.getSumDistance())));
        tvSummeryDistanceValue.setText(distanceValue);

        // Kilocalories and steps are shown as the server strings, without number formatting.
        tvSummeryKcalValue.setText(model.getSumConsumeKcal());

        tvSummeryStepValue.setText(model.getSumStepCount());
    }

    private void showRecordList(List<MovementModel> list, boolean isLoadMore) {
        // A fresh load replaces the list; load-more keeps what is shown and appends.
        if(!isLoadMore){
            mList.clear();
        }

        if (null != list && list.size() >= 1) {
            mList.addAll(list);
        }

        adapter.notifyDataSetChanged();
    }

    private void showSportGoalData() {
        // A weight of exactly 0 shows the "please select" text; otherwise e.g. 62.5 is shown as
        // "62.5kg".
        viewWeight.setState(userModel.getWeight() == 0 ? StringDao.getString("please_select") : String.format("%skg", userModel.getWeight()));
        viewSportGoal.setState(String.format("%s%s", userModel.getGoalNum(), StringDao.getString("set_bu")));
        viewKcalGoal.setState(String.format("%s%s", userModel.getKcalTarget(), StringDao.getString("unit_kcal")));
        viewSportTimeGoal.setState(String.format("%s%s", userModel.getSportTimeTarget(), "min"));
    }

}
