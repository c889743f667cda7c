/*
 * Shows a month grid and a status tip for a repeating cycle read from the stored user record.
 * initData loads the UserModel and today's year, month and day, fills mList through
 * getCalendarListData and hands that list to a CalendarAdapter on the GridView. initViews sets the
 * labels and calls showTip. The arrow views call changeMonth, which moves the shared
 * currYear/currMonth/currDay state and rebuilds mList. A RefreshUserInfoEvent of type 1 reloads
 * the user and recomputes the tip; the EventBus registration made in initData is removed in
 * onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Assistant;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.CalendarModel;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.adapter.CalendarAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：生理期助手界面
 */
public class AssistantActivity extends BaseActivity {


  @BindView(R.id.mTopBar)
  TopBar mTopBar;
  @BindView(R.id.rl_last)
  View rlLast;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.rl_next)
  View rlNext;
  @BindView(R.id.mGridView)
  GridView mGridView;
  @BindView(R.id.iv_now)
  ImageView ivNow;
  @BindView(R.id.tv_now)
  TextView tvNow;
  @BindView(R.id.tv_next)
  TextView tvNext;
  @BindView(R.id.statusBar)
  View statusBar;
  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv2)
  TextView tv2;
  @BindView(R.id.tv3)
  TextView tv3;
  @BindView(R.id.tv4)
  TextView tv4;
  @BindView(R.id.tv5)
  TextView tv5;
  @BindView(R.id.tv6)
  TextView tv6;
  @BindView(R.id.tv7)
  TextView tv7;
  @BindView(R.id.tv8)
  TextView tv8;
  @BindView(R.id.tv9)
  TextView tv9;
  @BindView(R.id.tv10)
  TextView tv10;
  @BindView(R.id.tv11)
  TextView tv11;
  @BindView(R.id.tv12)
  TextView tv12;
  @BindView(R.id.tv13)
  TextView tv13;

  private List<CalendarModel> mList;
  private CalendarAdapter adapter;
  /**
   * currMonth is 1-based (1 to 12), unlike Calendar.MONTH, so every Calendar.set call subtracts
   * one and every read adds one back.
   */
  private int currYear;
  private int currMonth;
  private int currDay;
  private UserModel userModel;

  @Override
  protected int setLayout() {
    return R.layout.activity_assistant;
  }


  @Override
  protected void initData(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    // This registration must be undone in onDestroy, or EventBus keeps this finished activity as a
    // subscriber.
    EventBus.getDefault().register(this);

    userModel = UserDao.getUser();
    mList = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    currYear = calendar.get(Calendar.YEAR);
    currMonth = calendar.get(Calendar.MONTH) + 1;
    currDay = calendar.get(Calendar.DAY_OF_MONTH);


    // The current year, month and day must be set before this call, because the grid is built from
    // them.
    getCalendarListData();

    adapter = new CalendarAdapter(context, userModel, mList);
    mGridView.setAdapter(adapter);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

    mTopBar.setTitle(StringDao.getString("assistant_shengliqizhushou"));
    tv1.setText(StringDao.getString("assistant_yi"));
    tv2.setText(StringDao.getString("assistant_er"));
    tv3.setText(StringDao.getString("assistant_san"));
    tv4.setText(StringDao.getString("assistant_si"));
    tv5.setText(StringDao.getString("assistant_wu"));
    tv6.setText(StringDao.getString("assistant_liu"));
    tv7.setText(StringDao.getString("assistant_ri"));
    tv8.setText(StringDao.getString("assistant_dangqianchuzai"));
    tv9.setText(StringDao.getString("assistant_julixiaciyuejing"));
    tv10.setText(StringDao.getString("assistant_yuejingqi"));
    tv11.setText(StringDao.getString("assistant_pailuanqi"));
    tv12.setText(StringDao.getString("assistant_pailuanri"));
    tv13.setText(StringDao.getString("assistant_anquanqi"));
    tvNow.setText(StringDao.getString("assistant_pailuanqi"));

    LeoSupport.fullScreen(activity, true);
    statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
    // The statusBar placeholder is given the bg colour and the status-bar height, so the layout
    // sits below the system bar after fullScreen.
    LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

    // Renders as year.month with a two-digit month, so month 3 is shown as 03.
    tvTime.setText(String.format("%s.%02d", currYear, currMonth));

    showTip();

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
        JumpUtil.go(activity, AssistantInitActivity.class);
      }
    });

    rlLast.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        changeMonth(-1);
      }
    });

    rlNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        changeMonth(1);
      }
    });

  }


  private void showTip() {
    int diff = 0;

    // Formats today as yyyy-MM-dd and parses it back, which drops the time of day so that now is
    // today's midnight in milliseconds.
    long now = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
    // getLastDate() is multiplied by 1000L to give milliseconds, and the long arithmetic avoids
    // int overflow.
    int d = CommonUtil.differentDaysByMillisecond(userModel.getLastDate() * 1000L, now);

    // Java's % keeps the sign of d, so a negative d gives a negative remainder, which is then
    // shifted into 0..getIntervals()-1. For example, intervals 28 and d = -3 give -3, then 25. A
    // getIntervals() of zero throws ArithmeticException here.
    diff = d % userModel.getIntervals();
    if (diff < 0) diff = diff + userModel.getIntervals();

    // Shows the days left in the current cycle, from 1 to getIntervals(); with intervals 28 and
    // diff 25 it shows 3 followed by the assistant_tian text.
    tvNext.setText(String.format("%s%s", userModel.getIntervals() - diff, StringDao.getString("assistant_tian")));
    // The position in the cycle picks the icon and the label. With getLen() 5: diff 0-4 takes the
    // first branch, 5-8 safe, 9-13 ovulation1, 14 ovulation2, 15-18 ovulation1, and 19 or more
    // safe.
    if (diff < userModel.getLen()) {
      Glide.with(context).load(R.drawable.ic_assistant_menstruation).into(ivNow);
      tvNow.setText(StringDao.getString("assistant_yuejingqi"));
    } else if (diff >= userModel.getLen() && diff < userModel.getLen() + 4) {
      Glide.with(context).load(R.drawable.ic_assistant_safe).into(ivNow);
      tvNow.setText(StringDao.getString("assistant_anquanqi"));
    } else if (diff >= userModel.getLen() + 4 && diff < userModel.getLen() + 9) {
      Glide.with(context).load(R.drawable.ic_assistant_ovulation1).into(ivNow);
      tvNow.setText(StringDao.getString("assistant_pailuanqi"));
    } else if (diff == userModel.getLen() + 9) {
      Glide.with(context).load(R.drawable.ic_assistant_ovulation2).into(ivNow);
      tvNow.setText(StringDao.getString("assistant_pailuanri"));
    } else if (diff > userModel.getLen() + 9 && diff < userModel.getLen() + 14) {
      Glide.with(context).load(R.drawable.ic_assistant_ovulation1).into(ivNow);
      tvNow.setText(StringDao.getString("assistant_pailuanqi"));
    } else {
      Glide.with(context).load(R.drawable.ic_assistant_safe).into(ivNow);
      tvNow.setText(StringDao.getString("assistant_anquanqi"));
    }

  }


  private void changeMonth(int offset) {

    // Starts from the stored date and lets Calendar.add roll the year, so month 12 plus one
    // becomes month 1 of the next year.
    Calendar cal = Calendar.getInstance();
    // Calendar 的月份从0开始：1-12月对应为0-11
    cal.set(currYear, currMonth - 1, currDay);
    // add clamps the day to the target month's length, so day 31 moved into a 30-day month becomes
    // 30, and that value is kept in currDay.
    cal.add(Calendar.MONTH, offset);

    currYear = cal.get(Calendar.YEAR);
    currMonth = cal.get(Calendar.MONTH) + 1;
    currDay = cal.get(Calendar.DAY_OF_MONTH);

    tvTime.setText(String.format("%s.%02d", currYear, currMonth));
    getCalendarListData();
    // getCalendarListData refills the same mList object in place, and then the adapter is told to
    // redraw.
    adapter.notifyDataSetChanged();

  }

  /**
   * Fills mList with cells tagged 1 for the trailing days of the previous month, 2 for every day
   * of the shown month and 3 for the leading days of the next month, padded to 35 or 42 cells.
   */
  private void getCalendarListData() {

    // Clearing first keeps repeated calls from appending to the previous month's cells.
    mList.clear();
    Calendar cal = Calendar.getInstance();
    cal.set(currYear, currMonth - 1, currDay);
    cal.add(Calendar.MONTH, -1);
    int year = cal.get(Calendar.YEAR);
    int month = cal.get(Calendar.MONTH) + 1;


    int days = DateSupport.getDaysOfMonth(year, month);
    // lastWeek is used as the count of previous-month cells; with days 30 and lastWeek 3 the loop
    // adds days 28, 29 and 30.
    int lastWeek = DateSupport.getWeek(year, month, days);

    for (int i = 0; i < lastWeek; i++) {
      int d = days - lastWeek + i + 1;
      mList.add(new CalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", year, month, d), "yyyy-MM-dd").getTime(), d, 1));
    }

    days = DateSupport.getDaysOfMonth(currYear, currMonth);
    for (int i = 0; i < days; i++) {
      int d = i + 1;
      mList.add(new CalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", currYear, currMonth, d), "yyyy-MM-dd").getTime(), d, 2));
    }

    // 3 leading cells plus 31 days make 34, so size is 35 with one cell for day 1 of the next
    // month; 6 plus 31 make 37, so size is 42 with five trailing days.
    int size = (mList.size() > 35) ? 42 : 35;

    cal = Calendar.getInstance();
    cal.set(currYear, currMonth - 1, currDay);
    cal.add(Calendar.MONTH, 1);
    year = cal.get(Calendar.YEAR);
    month = cal.get(Calendar.MONTH) + 1;


    int count = size - mList.size();
    for (int i = 0; i < count; i++) {
      int d = i + 1;
      mList.add(new CalendarModel(DateSupport.String2Data(String.format("%s-%s-%s", year, month, d), "yyyy-MM-dd").getTime(), d, 3));
    }


  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {

    if (event.getType() == 1) {
      // Only type 1 is handled. The grid dates do not depend on the user, so only the adapter's
      // user, the redraw and the tip are refreshed.
      userModel = UserDao.getUser();
      adapter.setUserModel(userModel);
      adapter.notifyDataSetChanged();
      showTip();
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
