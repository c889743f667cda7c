/*
 * Shows one month of menstrual cycle states in a grid, lets the user pick a day, and fills info
 * panels, a start/end switch and a record entry for that day. At start the singleton
 * MenstrualUtils is seeded from stored config and the grid is built. A server config fetch then
 * updates MenstrualUtils, rebuilds the grid and calls getUserData, whose results parserMonthData
 * merges into the day cells as record codes and points. mList is shared with the adapter and
 * rebuilt in place, so each change ends in notifyDataSetChanged. chooseTimestamp and
 * firstShowMenInfo decide which day the panels, the switch and the record screen refer to.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.menstrual.CorrectMenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualCalendarModel;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualModel;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualPeriodsBean;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MenstrualCalendarAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.healthbanner.HealthBannerModel;
import com.evdevan.xunoversea.mibrofit.view.healthbanner.HealthBannerPresenter;
import com.evdevan.xunoversea.mibrofit.view.healthbanner.XunHealthBannerAdapter;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.record.MenstrualRecordActivity;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.record.MenstrualRecordCodeUtilsKt;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.record.MenstrualUserInfoModel;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for the menstrual calendar; views are bound by ButterKnife in initData, so none of the
 * fields below may be touched before that call.
 */
public class MenstrualActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    @BindView(R.id.iv_last_month)
    ImageView ivLastMonth;
    @BindView(R.id.rcv_menstrual_calendar)
    GridView rcvMenstrualCalendar;
    @BindView(R.id.tvPlus)
    TextView tvPlus;
    @BindView(R.id.ivIconOne)
    ImageView ivIconOne;
    @BindView(R.id.ivIconTwo)
    ImageView ivIconTwo;
    @BindView(R.id.tvDaySinceLeftUnit)
    TextView tvDaySinceLeftUnit;
    @BindView(R.id.tvDaySinceRightUnit)
    TextView tvDaySinceRightUnit;
    @BindView(R.id.tvCycleLeftUnit)
    TextView tvCycleLeftUnit;
    @BindView(R.id.tvCycleRightUnit)
    TextView tvCycleRightUnit;
    @BindView(R.id.tv_day_since_value)
    TextView tvDaySinceValue;
    @BindView(R.id.tv_day_since_title)
    TextView tvDaySinceTitle;
    @BindView(R.id.tv_day_cycle_value)
    TextView tvDayCycleValue;
    @BindView(R.id.tv_day_cycle_title)
    TextView tvDayCycleTitle;
    @BindView(R.id.group_menstrual_info)
    Group groupMenstrualInfo;
    @BindView(R.id.tv_menstrual_desc)
    TextView tvMenstrualDesc;
    @BindView(R.id.tv_flag_menstrual)
    TextView tvFlagMenstrual;
    @BindView(R.id.tv_flag_menstrual_forever)
    TextView tvFlagMenstrualForever;
    @BindView(R.id.tv_flag_menstrual_pregnant)
    TextView tvFlagMenstrualPregnant;
    @BindView(R.id.tv_health_title)
    TextView tvHealthTitle;
    @BindView(R.id.tvHasRecordTitle)
    TextView tvHasRecordTitle;
    @BindView(R.id.banner)
    Banner<HealthBannerModel.BannerDetailModel, XunHealthBannerAdapter>  mBanner;
    @BindView(R.id.view_menstrual_start)
    FunctionSettingView fsvMenstrualStart;
    @BindView(R.id.rlLeft)
    ConstraintLayout rlLeft;
    @BindView(R.id.layout_menstrual_modify_tip)
    ConstraintLayout layoutMenstrualModifyTip;
    @BindView(R.id.tv_menstrual_modify_tip)
    TextView tvMenstrualModifyTip;
    @BindView(R.id.tv_menstrual_modify_tip_two)
    TextView tvMenstrualModifyTipTwo;
    @BindView(R.id.layoutMenstrualRecord)
    ConstraintLayout layoutMenstrualRecord;


    /**
     * Grid cells in display order: seven weekday headers, then trailing days of the previous
     * month, the shown month and leading days of the next month; the adapter holds this same list,
     * so it is cleared and refilled rather than replaced.
     */
    private List<MenstrualCalendarModel> mList;
    /**
     * Shown year, 1-based month and an anchor day used for month arithmetic; currDay also decides
     * which cell is preselected on first entry.
     */
    private int currYear, currMonth, currDay;
    private MenstrualCalendarAdapter adapter;
    private MenstrualUtils mMenstrualUtils;
    //是否第一次进入，第一次进入显示当月经期信息
    private boolean firstShowMenInfo = true;
    /**
     * Comma-separated record codes of the chosen day, handed to the record screen and updated from
     * its result.
     */
    private String chooseCode;
    /**
     * Timestamp in milliseconds of the chosen cell; onActivityResult matches cells against it and
     * isShowEditInfo compares it with today.
     */
    private long chooseTimestamp = 0;
    /**
     * Start and end of the record query window as date-time strings, recomputed on every month
     * change before getUserData reads them.
     */
    private String beginTime;
    private String endTime;
    /**
     * Today with the time of day dropped by formatting to a day string and parsing it back, so it
     * can be compared for equality with cell timestamps.
     */
    private Date currentDate;

    /**
     * Result of updateMenstrualTypeBean for the last selected day within the 60-day range; the
     * switch click uploads its begin date, cycle, length and old begin date.
     */
    private CorrectMenstrualDiffBean correctMenstrualTypeBean;
    /**
     * Used both as the request code and as the result code that onActivityResult expects from the
     * record screen.
     */
    public static final int RECORD_RESULT = 1000;


    @Override
    protected int setLayout() {
        return R.layout.activity_menstrual_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy; onMenstrualPeriodsChange
        // receives events only while registered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mMenstrualUtils = MenstrualUtils.getInstance();
        // Seeds the cycle model from stored config so the first grid build already has day states
        // before the server answers.
        mMenstrualUtils.updateMenstrualModel(MenstrualConfDao.getMenstrualConfList());

        mList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based; the field keeps a 1-based month, so every later Calendar.set
        // subtracts one again.
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Truncates to the start of today so later equality checks against cell timestamps can
        // match.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy/MM/dd"),"yyyy/MM/dd");

        // Server reload of the cycle config; on success it rebuilds the grid, refreshes the
        // adapter and refetches the day records.
        getMenstrualConfData();

        // %02d pads the month, so March shows as 03 after the year.
        tvCurrentMonth.setText(String.format("%s/%02d", currYear, currMonth));
        getCalendarListData();
        adapter = new MenstrualCalendarAdapter(context, mList);
        rcvMenstrualCalendar.setAdapter(adapter);
        // Query window runs from the first day of the shown month; the end bound is derived by
        // TimeUtils from the month's last day.
        beginTime = TimeUtils.getFisrtDayOfMonth(currYear,currMonth) + " 00:00:00";
        endTime = TimeUtils.getWeekEndDayNoLocalAddOneDay(TimeUtils.getYearLastDayOfMonth(currYear,currMonth)) + "  00:00:00";
        // Sets today as the choice; getCalendarListData at 166 leaves chooseTimestamp alone while
        // today is shown selected.
        chooseTimestamp = currentDate.getTime();
        // Loads the record codes for the window so days get their points and today's icons.
        getUserData();
    }



    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Layout is drawn under the status bar; the placeholder view is sized to the status bar
        // height to keep content below it.
        LeoSupport.fullScreen(activity,true);

        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ConstraintLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        getWindow().setEnterTransition(Get.getSlideAnimation());
        mTopBar.setTitle(StringDao.getString("female_menstrual_title"));
        tvDaySinceTitle.setText(StringDao.getString("female_menstrual_length_title"));
        tvDayCycleTitle.setText(StringDao.getString("female_menstrual_cycle_length_title"));
        tvMenstrualDesc.setText(StringDao.getString("female_menstrual_desc"));
        tvFlagMenstrual.setText(StringDao.getString("female_menstrual_flag_menstrual"));
        tvFlagMenstrualForever.setText(StringDao.getString("female_menstrual_flag_menstrual_forever"));
        tvFlagMenstrualPregnant.setText(StringDao.getString("female_menstrual_flag_menstrual_pregnant"));
        tvHasRecordTitle.setText(StringDao.getString("menstrual_has_record"));
        fsvMenstrualStart.setTitle(StringDao.getString("female_menstrual_start_confirm"));
        tvMenstrualModifyTipTwo.setText(StringDao.getString("menstual_symptoms_and_mood"));
        tvMenstrualModifyTip.setText(StringDao.getString("menstrual_modify_tip"));

        tvHealthTitle.setText(StringDao.getString("setting_guanyu") + " " + StringDao.getString("female_menstrual_title"));
        // Starts the health banner for this screen with the fixed argument the presenter takes.
        HealthBannerPresenter healthBannerPresenter = new HealthBannerPresenter(activity, mBanner,9);
        healthBannerPresenter.start();

        ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Caps the left block at half the screen width less 43dp; for a 1080px screen at density
        // 3, 43dp is 129px, giving (1080 - 129) / 2 = 475px.
        layoutParam.matchConstraintMaxWidth = (ScreenUtils.getScreenWidth(this) - ConvertUtils.dp2px(43)) / 2;
        layoutParam.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParam.topToBottom = R.id.viewLine;
        layoutParam.topMargin = ConvertUtils.dp2px(15);
        layoutParam.setMarginStart(ConvertUtils.dp2px(23));
        rlLeft.setLayoutParams(layoutParam);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                JumpUtil.go(activity, MenstrualSettingActivity.class,true);
            }
        });

        ivLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record entry is hidden on month change; isShowEditInfo shows it again once a
                // day is picked or the month's records arrive.
                layoutMenstrualRecord.setVisibility(View.GONE);
                changeMonth(-1);
            }
        });
        ivNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutMenstrualRecord.setVisibility(View.GONE);
                changeMonth(1);
            }
        });
        adapter.setOnItemClickListener(new MenstrualCalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MenstrualCalendarModel model) {
                // After the first manual pick, rebuilds no longer preselect today, so the chosen
                // day stays authoritative.
                firstShowMenInfo = false;
                chooseTimestamp = model.getTimestamp();
                XunLogUtil.e("chooseTimestamp=" + chooseTimestamp);
                showSelectMenstrualDateInfo(model);
                // Shows the icons for the codes already stored on that cell; an empty or null
                // value clears them.
                codeToShow(model.getDayUserCodes());
                isShowEditInfo();

            }
        });
        fsvMenstrualStart.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uploads the cycle values computed for the selected day; the switch is visible
                // only after showSelectCalendarState has set this bean for a day in range.
                saveMenstruation(correctMenstrualTypeBean.getBeginDate(),
                        correctMenstrualTypeBean.getCycle(),
                        correctMenstrualTypeBean.getLength(),
                        correctMenstrualTypeBean.getOldBeginDate());
            }
        });
        layoutMenstrualRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The codes are passed only while at least one icon is visible, so a cleared day
                // opens the record screen with an empty code string.
                if (ivIconOne.getVisibility() == View.VISIBLE || ivIconTwo.getVisibility() == View.VISIBLE) {
                    bundle.putString("chooseCode", chooseCode);
                }else{
                    bundle.putString("chooseCode","");
                }
                // The record screen receives seconds: 86,400,000 ms becomes 86,400.
                bundle.putLong("chooseTimestamp",chooseTimestamp / 1000);
                JumpUtil.go(MenstrualActivity.this, MenstrualRecordActivity.class,bundle,RECORD_RESULT);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so no posted event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        getWindow().setExitTransition(Get.getSlideAnimation());
        super.onDestroy();
    }


    /**
     * Any posted MenstrualPeriodsBean triggers a full config reload on the main thread; the bean's
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenstrualPeriodsChange(MenstrualPeriodsBean bean){
        getMenstrualConfData();
    }

    /**
     * A null model hides both the info group and the switch; the config reload passes null when
     * the user is no longer on today, since the rebuild leaves no cell selected.
     */
    public void showSelectMenstrualDateInfo(MenstrualCalendarModel model) {
        if (model == null) {
            groupMenstrualInfo.setVisibility(View.GONE);
            fsvMenstrualStart.setVisibility(View.GONE);
            return;
        }
        showMenstrualDateInfo(model.getTimestamp(), model.getMenstrualTypeBean());
        showSelectCalendarState(model.getTimestamp(), model.getMenstrualTypeBean());
    }

    /**
     * A null diff bean means the day has no cycle data, so only the info group is hidden and the
     * switch is left to showSelectCalendarState.
     */
    public void showMenstrualDateInfo(long timestamp, MenstrualDiffBean menstrualDiffBean) {
        if (menstrualDiffBean == null) {
            groupMenstrualInfo.setVisibility(View.GONE);
            return;
        }
        groupMenstrualInfo.setVisibility(View.VISIBLE);

        // Corrected values for the day; in this method they supply only the cycle number when the
        // unit text has no dash.
        CorrectMenstrualDiffBean correctMenstrualDiffBean = mMenstrualUtils.updateMenstrualInfoBean(menstrualDiffBean, timestamp);

        String dayEveryCycleText = StringDao.getString("female_menstrual_day_all");
        // A dash in the localized text marks where the number goes: for a text such as
        // "every-days", the left unit becomes "every" and the right unit "days". The dash branch
        // shows the cycle from the raw bean, while the other branch shows the one from the
        // corrected bean.
        if (dayEveryCycleText.contains("-")) {
            int line = dayEveryCycleText.indexOf("-");
            tvCycleLeftUnit.setText(dayEveryCycleText.substring(0, line));
            tvDayCycleValue.setText(String.valueOf(menstrualDiffBean.getCycle()));
            tvCycleRightUnit.setText(dayEveryCycleText.substring(line + 1));
        } else {
            tvDayCycleValue.setText(String.valueOf(correctMenstrualDiffBean.getCycle()));
        }

        // Only type 1 gets a day count; diff is 0-based, so diff 0 shows day 1, and every other
        // type shows "--".
        if (menstrualDiffBean.getMenstrualType() == 1) {
            String dayPassText = StringDao.getString("female_menstrual_day_since");
            if (dayPassText.contains("-")) {
                int line = dayPassText.indexOf("-");
                tvDaySinceLeftUnit.setText(dayPassText.substring(0, line));
                tvDaySinceValue.setText(String.valueOf(menstrualDiffBean.getDiff() + 1));
                tvDaySinceRightUnit.setText(dayPassText.substring(line + 1));
            } else {
                tvDaySinceValue.setText(String.valueOf(menstrualDiffBean.getDiff() + 1));
            }
        } else {
            tvDaySinceValue.setText("--");
        }
        // The title is chosen by calType only for type 1; every other type shows the plain
        // menstrual label.
        if (menstrualDiffBean.getMenstrualType() == 1) {
            tvDaySinceTitle.setText(menstrualDiffBean.getCalType() == 1 ? StringDao.getString("female_menstrual_flag_menstrual") : StringDao.getString("female_menstrual_flag_menstrual_forever"));
        } else {
            tvDaySinceTitle.setText(StringDao.getString("female_menstrual_flag_menstrual"));
        }
    }


    /**
     * 选中日期如果是今天或者之前60天的内容，设置其是经期开始或结束
     */
    private void showSelectCalendarState(long timestamp, MenstrualDiffBean bean) {
        // The switch applies only when this day difference is from 0 to 59; outside that range it
        // is hidden and correctMenstrualTypeBean keeps its previous value.
        int difference = CommonUtil.differentDaysByMillisecond(timestamp, currentDate.getTime());

        if (difference >= 60 || difference < 0) {
            fsvMenstrualStart.setVisibility(View.GONE);
            return;
        }
        correctMenstrualTypeBean = mMenstrualUtils.updateMenstrualTypeBean(bean, timestamp);

        fsvMenstrualStart.setVisibility(View.VISIBLE);
        // signType 1 shows the start label with the switch off.
        if (correctMenstrualTypeBean.getSignType() == 1) {
            fsvMenstrualStart.setTitle(StringDao.getString("female_menstrual_start_confirm"));
            fsvMenstrualStart.getIvArrow().setImageResource(R.mipmap.switch_off);

        } else if (correctMenstrualTypeBean.getSignType() == 2) {
            // With signType 2 and no begin date, the start label is shown with the switch on.
            if (correctMenstrualTypeBean.getBeginDate() == 0) {
                fsvMenstrualStart.setTitle(StringDao.getString("female_menstrual_start_confirm"));
                fsvMenstrualStart.getIvArrow().setImageResource(R.mipmap.switch_on2);

            } else if (correctMenstrualTypeBean.getOffset() + 2 == correctMenstrualTypeBean.getLength()) {
                fsvMenstrualStart.setTitle(StringDao.getString("female_menstrual_end_confirm"));
                fsvMenstrualStart.getIvArrow().setImageResource(R.mipmap.switch_on2);
            } else {
                fsvMenstrualStart.setTitle(StringDao.getString("female_menstrual_end_confirm"));
                fsvMenstrualStart.getIvArrow().setImageResource(R.mipmap.switch_off);

            }
        } else {
            fsvMenstrualStart.setVisibility(View.GONE);
        }


    }

    /**
     * 月份切换
     */
    private void changeMonth(int num) {
        // Moving months drops the preselection of today, so each rebuild sets chooseTimestamp to
        // the first day of the new month.
        firstShowMenInfo = false;
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day to the target month's length: the 31st minus one month lands
        // on the last day of the previous month, and currDay keeps that smaller value for later
        // moves.
        calendar.set(currYear, currMonth - 1, currDay);
        calendar.add(Calendar.MONTH,num);
        currYear = calendar.get(Calendar.YEAR);
        currMonth = calendar.get(Calendar.MONTH) + 1;
        currDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvCurrentMonth.setText(String.format("%s/%02d", currYear, currMonth));
        getCalendarListData();
        adapter.notifyDataSetChanged();

        // The back arrow is hidden once the anchor day is 180 or more days from today, which
        // limits how far back the user can page.
        int difference = CommonUtil.differentDaysByMillisecond(calendar.getTimeInMillis(), currentDate.getTime());

        if(difference >= 180){
            ivLastMonth.setVisibility(View.INVISIBLE);
        } else {
            ivLastMonth.setVisibility(View.VISIBLE);
        }


        // Icons from the previous month's chosen day no longer apply; getUserData refills them
        // only if today's record is found.
        resetWidget();

        beginTime = TimeUtils.getFisrtDayOfMonth(currYear, currMonth) + " 00:00:00";
        endTime = TimeUtils.getWeekEndDayNoLocalAddOneDay(TimeUtils.getYearLastDayOfMonth(currYear,currMonth)) + " 00:00:00";
        // The rebuild in getCalendarListData cleared day codes and points, so records are
        // refetched for the new window.
        getUserData();
    }


    /**
     * Rebuilds mList from scratch, looking up each day's cycle state in MenstrualUtils; record
     * codes and points are lost, so callers follow with getUserData.
     */
    private void getCalendarListData() {
        mList.clear();
        // Seven weekday header cells come first, so day cells start at index 7.
        mList.add(new MenstrualCalendarModel(StringDao.getString("calender_7")));
        mList.add(new MenstrualCalendarModel(StringDao.getString("calender_1")));
        mList.add(new MenstrualCalendarModel(StringDao.getString("calender_2")));
        mList.add(new MenstrualCalendarModel(StringDao.getString("calender_3")));
        mList.add(new MenstrualCalendarModel(StringDao.getString("calender_4")));
        mList.add(new MenstrualCalendarModel(StringDao.getString("calender_5")));
        mList.add(new MenstrualCalendarModel(StringDao.getString("calender_6")));
        Calendar calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1,currDay);
        calendar.add(Calendar.MONTH,-1);
        int lastYear = calendar.get(Calendar.YEAR);
        int lastMonth = calendar.get(Calendar.MONTH) + 1;
        int lastMonthDays = TimeUtils.getDaysOfMonth(lastYear, lastMonth);
        // TimeUtils.getWeek of the previous month's last day is used as the number of leading
        // cells: with 30 days and a value of 3, days 28, 29 and 30 are added.
        int lastWeek = TimeUtils.getWeek(lastYear, lastMonth, lastMonthDays);
        for (int i = 0; i < lastWeek; i++) {
            int day = lastMonthDays - lastWeek + i + 1;
            // The last constructor argument marks the cell source: 1 for the previous month, 2 for
            // the shown month, 3 for the next month; parserMonthData uses only type 2.
            MenstrualCalendarModel calendarModel = new MenstrualCalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", lastYear, lastMonth, day), "yyyy-MM-dd").getTime(), day, 1);
            calendarModel.setMenstrualTypeBean(mMenstrualUtils.getMenstrualTypeBean(calendarModel.getTimestamp()));
            mList.add(calendarModel);
        }
        int currMonthDays = TimeUtils.getDaysOfMonth(currYear, currMonth);
        for (int i = 0; i < currMonthDays; i++) {
            int day = i + 1;
            MenstrualCalendarModel calendarModel = new MenstrualCalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", currYear, currMonth, day), "yyyy-MM-dd").getTime(), day, 2);
            calendarModel.setMenstrualTypeBean(mMenstrualUtils.getMenstrualTypeBean(calendarModel.getTimestamp()));
            // On first entry today's cell is selected and its panels are filled during the build
            // itself.
            if (firstShowMenInfo && day == currDay) {
                calendarModel.setSelect(true);
                showSelectMenstrualDateInfo(calendarModel);
            } else {
                calendarModel.setSelect(false);
            }
            mList.add(calendarModel);
            // Unless today is shown selected, every rebuild moves chooseTimestamp to the first day
            // of the shown month, including the rebuild after a config reload.
            if(i == 0 && !firstShowMenInfo){
                chooseTimestamp = calendarModel.getTimestamp();
            }
        }

        // The size includes the header row, so the grid is padded to 42 or 49 cells: 7 headers, 6
        // leading and 31 days make 44, which pads to 49 with 5 next-month days; 7, 3 and 30 make
        // 40, which pads to 42.
        int totalNum = mList.size() > 42 ? 49 : 42;

        calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1,currDay);
        calendar.add(Calendar.MONTH,1);
        int nextYear = calendar.get(Calendar.YEAR);
        int nextMonth = calendar.get(Calendar.MONTH) + 1;

        int nextWeek = totalNum - mList.size();
        for (int i = 0; i < nextWeek; i++) {
            int day = i + 1;
            MenstrualCalendarModel calendarModel = new MenstrualCalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", nextYear, nextMonth, day), "yyyy-MM-dd").getTime(), day, 3);
            calendarModel.setMenstrualTypeBean(mMenstrualUtils.getMenstrualTypeBean(calendarModel.getTimestamp()));
            mList.add(calendarModel);
        }
    }

    /**
     * 获取月经信息配置
     */
    private void getMenstrualConfData() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1, currDay);
        // Requests the config anchored on the shown month's anchor day, converted from
        // milliseconds to seconds.
        new UserNet().getMenstrualData(calendar.getTimeInMillis() / 1000, new UserNet.OnGetMenstrualDataCallBack() {
            @Override
            public void onFail(int code, String errMsg) {
                // On failure only a toast is shown; the grid keeps the previous config.
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(MenstrualModel menstrualModel) {
                // The config must be stored before the rebuild, since each cell reads its state
                // from MenstrualUtils.
                mMenstrualUtils.updateMenstrualModel(menstrualModel.getPeriodsConf());
                getCalendarListData();
                adapter.notifyDataSetChanged();
                if (!firstShowMenInfo) {
                    showSelectMenstrualDateInfo(null);
                }
                // Refetches records because the rebuild cleared the day codes and points.
                getUserData();
                // Forwards the new period config through DataSendManager after the screen is
                // refreshed.
                DataSendManager.sendMenstrualInfo(menstrualModel.getPeriodsConf());
                DataSendManager.sendMenstrualInfo2(0);

            }
        });
    }

    /**
     * 月经状态修改
     *
     * @param startTime 旧的开始时间
     */
    private void saveMenstruation(long flag, int cycle, int length, long startTime) {
        // The loading dialog is dismissed on both the failure and the success path.
        LoadingDialog.showLoading(context);
        // The flag is the begin date from the computed bean; a zero begin date sends 0 as the type
        // argument, any other sends 2.
        new UserNet().uploadMenstrualParams(flag, cycle, length, flag == 0 ? 0 : 2, startTime, new UserNet.OnUploadMenstrualParamsCallBack() {
            @Override
            public void onFail(int code, String errMsg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // On success the config is reloaded so the grid reflects the server's new periods,
                // and RefreshUserInfoEvent(1) is posted to subscribers.
                getMenstrualConfData();
                EventBus.getDefault().post(new RefreshUserInfoEvent(1));
            }
        });
    }

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result returned with RECORD_RESULT is handled; missing extras or a missing key
        // leave the screen unchanged.
        if(requestCode == RECORD_RESULT && resultCode == RECORD_RESULT){
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            if (!bundle.containsKey("chooseCode")) {
                return;
            }

            String chooseCode = bundle.getString("chooseCode");
            // An empty string clears the icons and the chosen day's codes and point.
            if (chooseCode.isEmpty()) {
                resetWidget();
            }

            this.chooseCode = chooseCode;

            codeToShow(chooseCode);

            // The codes are stored on the cell whose timestamp equals chooseTimestamp, and the
            // point shows only for a non-empty string; without a match nothing is redrawn.
            int index = -1;
            for (int i = 0; i < mList.size(); i++) {
                MenstrualCalendarModel calendarModel = mList.get(i);
                if(calendarModel == null){
                    continue;
                }
                if (chooseTimestamp == calendarModel.getTimestamp()) {
                    index = i;
                    calendarModel.setDayUserCodes(chooseCode);
                    calendarModel.setShowPoint(!chooseCode.isEmpty());
                    mList.set(i,calendarModel);
                    break;
                }
            }
            if (index != -1) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void getUserData() {
        // Both window strings are converted through TimeUtils and divided by 1000 before sending;
        // a failure toasts and clears the icons, and a success goes to parserMonthData.
        new UserNet().getUserMenstrualData(TimeUtils.getDateTimeToSeconds(beginTime) / 1000, TimeUtils.getDateTimeToSeconds(endTime) / 1000, new UserNet.OnGegUserMenstrualDataCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                resetWidget();
            }

            @Override
            public void onSuccess(List<MenstrualUserInfoModel> list) {
                parserMonthData(list);
            }
        });
    }

    /**
     * Shows up to two record icons for a comma-separated code string and counts the rest as "+n":
     * "a,b,c,d" shows two icons and "+2". Null or empty input clears the icons.
     */
    private void codeToShow(String codes){
        if(codes == null || codes.isEmpty()){
            resetWidget();
            return;
        }

        // Maps each record code to a drawable resource id for the icons.
        Map<String, Integer> map = MenstrualRecordCodeUtilsKt.getMenstualRecordBodyWholeIconData();
        if (codes.contains(",")) {
            String[] split = codes.split(",");
            if (split.length > 2) {

                tvPlus.setVisibility(View.VISIBLE);
                tvPlus.setText("+" + (split.length - 2));
            } else {
                tvPlus.setVisibility(View.GONE);
            }
            String firstCode = split[0];
            // An empty first code, as in ",b", leaves the first icon invisible but keeps its
            // space, and the second icon is still shown.
            if (!firstCode.isEmpty()) {
                int szeId = map.get(firstCode);
                ivIconOne.setImageResource(szeId);
                ivIconOne.setVisibility(View.VISIBLE);
            } else {
                ivIconOne.setVisibility(View.INVISIBLE);
            }
            // split[1] is read only when present; String.split drops trailing empty
            // strings, so an input such as "x," yields only one.
            String secCode = split.length > 1 ? split[1] : "";
            if (!secCode.isEmpty()) {
                int szeId = map.get(secCode);
                ivIconTwo.setImageResource(szeId);
                ivIconTwo.setVisibility(View.VISIBLE);
            } else {
                ivIconTwo.setVisibility(View.GONE);
            }

        } else {
            int szeId = map.get(codes);
            ivIconOne.setImageResource(szeId);
            ivIconOne.setVisibility(View.VISIBLE);
            ivIconTwo.setVisibility(View.GONE);
            tvPlus.setVisibility(View.GONE);
        }

        // Stores the shown codes so the record screen opens with exactly what the icons display.
        chooseCode = codes;
    }

    /**
     * 解析当月数据,有数据显示，无数据不显示。
     */
    private void parserMonthData(List<MenstrualUserInfoModel> dataList) {
        // Record-entry visibility depends only on chooseTimestamp, so it is updated even when the
        // list is empty.
        isShowEditInfo();

        if (dataList.size() == 0) {
            resetWidget();
            return;
        }
        String initCode = "";
        for (int i = 0; i < dataList.size(); i++) {
            MenstrualUserInfoModel model = dataList.get(i);
            // A null entry or one with an empty key clears the icons and ends the loop; entries
            // merged before it remain on their cells.
            if (model == null) {
                resetWidget();
                break;
            }
            if (model.getK().isEmpty()) {
                resetWidget();
                break;
            }
            String timeSec = model.getK();
            for (int j = 0; j < mList.size(); j++) {
                MenstrualCalendarModel calendarModel = mList.get(j);
                // The cell scan stops at the first null cell.
                if (calendarModel == null) {
                    break;
                }
                if (calendarModel.getDataType() == 2) {
                    // The key is compared as text with "000" appended against the cell's
                    // milliseconds, so key "86400" matches a cell timestamp of 86400000.
                    if ((timeSec + "000").equals("" + calendarModel.getTimestamp())) {
                        calendarModel.setShowPoint(true);
                        calendarModel.setDayUserCodes(model.getV());
                        mList.set(j,calendarModel);
                        if(currentDate.getTime() == calendarModel.getTimestamp()){
                            initCode = calendarModel.getDayUserCodes();
                        }
                    }
                }
            }
        }

        // Icons change only when today's record is among the results; otherwise they keep their
        // current state.
        if(initCode.length() > 0){
            codeToShow(initCode);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The first icon is made invisible rather than gone, so its space stays reserved while the
     * second icon and the "+n" label collapse.
     */
    private void resetWidget() {
        ivIconOne.setVisibility(View.INVISIBLE);
        ivIconTwo.setVisibility(View.GONE);
        tvPlus.setVisibility(View.GONE);
    }


    private void isShowEditInfo(){
        XunLogUtil.e("chooseTimestamp=" + chooseTimestamp + " curr = " + currentDate.getTime());
        // A chosen day 60 or more days away from today shows the modify tip instead of the record
        // entry; nearer days show the entry, except for days after today.
        if(TimeUtils.dateDiff(chooseTimestamp,currentDate.getTime()) >= 60){
            layoutMenstrualModifyTip.setVisibility(View.VISIBLE);
            layoutMenstrualRecord.setVisibility(View.GONE);
        }else {
            layoutMenstrualModifyTip.setVisibility(View.GONE);
            if(chooseTimestamp > currentDate.getTime()){
                layoutMenstrualRecord.setVisibility(View.GONE);
            }else {
                layoutMenstrualRecord.setVisibility(View.VISIBLE);
            }
        }
    }

}
