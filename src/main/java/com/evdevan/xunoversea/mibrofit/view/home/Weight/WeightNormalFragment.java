/*
 * Shows one period of weight readings as dots and lets the user step through periods. Day periods
 * are handled here: a day runs from midnight to the next midnight, with hourly slots. Weeks,
 * months and years get their bounds, titles and slots from NormalFragmentSupport.
 * getWeightBeatListByHttp sets the bounds and a "beginTime_endTime" key, then either draws a
 * cached answer or requests the period from HealthNet in seconds. Each answer is cached, and it is
 * drawn only if that period is still on screen. showData converts readings for display, fits the
 * axis and fills the BMI, weight and change summaries.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.LastWeightEvent;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.NormalFragmentSupport;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalDotView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;

import org.greenrobot.eventbus.EventBus;

/**
 * Weight of one day (by hour), week, month or year as dots in the user's unit, with arrows to step
 * between periods, and the period's BMI, weight and change. setData must run before initViews; the
 * first answer after setIsNeed(1) also posts the latest weight as a LastWeightEvent.
 */
public class WeightNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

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
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_valueUnit)
    TextView tvValueUnit;
    @BindView(R.id.mNormalDotView)
    NormalDotView mNormalDotView;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weightUnit)
    TextView tvWeightUnit;
    @BindView(R.id.tv_weightChange)
    TextView tvWeightChange;
    @BindView(R.id.tv_weightChangeUnit)
    TextView tvWeightChangeUnit;

    private String type;
    /**
     * 1 after setData or setIsNeed(1); it is sent with the request, and the first successful
     * answer posts the event and resets it to 0.
     */
    private int isNeed;
    private Date currentDate;
    /**
     * Midnight of the day the fragment was created, in milliseconds; day stepping and the right
     * arrow compare against it.
     */
    private long today;
    private long beginTime;
    private long endTime;
    private Map<String, WeightModel> cache; //results keyed by "beginTime_endTime"

    @Override
    protected int setLayout() {
        return R.layout.fragment_weightnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting to a date string and parsing it back drops the time of day, so currentDate
        // starts at today's midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Any type other than day, week or month gets the year labels.
        switch (type) {
            case "day":
                tvTip1.setText(StringDao.getString("tizhong_bmi"));
                tvTip2.setText(StringDao.getString("home_tizhong"));
                tvTip3.setText(StringDao.getString("tizhong_yuzuotianxiangbi"));
                break;
            case "week":
                tvTip1.setText(StringDao.getString("tizhong_benzhourijunbmi"));
                tvTip2.setText(StringDao.getString("tizhong_benzhourijun"));
                tvTip3.setText(StringDao.getString("tizhong_yushangzhouxiangbi"));
                break;
            case "month":
                tvTip1.setText(StringDao.getString("tizhong_benyuerijunbmi"));
                tvTip2.setText(StringDao.getString("tizhong_benyuerijun"));
                tvTip3.setText(StringDao.getString("tizhong_yushangyuexiangbi"));
                break;
            default:
                tvTip1.setText(StringDao.getString("tizhong_bennianrijunbmi"));
                tvTip2.setText(StringDao.getString("tizhong_bennianrijun"));
                tvTip3.setText(StringDao.getString("tizhong_yushangnianxiangbi"));
                break;
        }
        // A unit setting of 1 labels values in kilograms; any other setting uses the "lb" label.
        String unit = StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "tizhong_gongjin" : "lb");
        tvValueUnit.setText(unit);
        tvWeightUnit.setText(unit);
        tvWeightChangeUnit.setText(unit);
        // Starting axis of 0 to 150 until showData sets one fitted to the readings.
        mNormalDotView.initView(type, null, new float[]{0f, 30f, 60f, 90f, 120f, 150f});
        mNormalDotView.setBaseColor(R.color.color_00bbff, 0, 0);
        mNormalDotView.setLimitIndicatorX(true);
    }

    @Override
    protected void loadData() {
        // The first load shows the loading dialog and may use the cache.
        getWeightBeatListByHttp(true, getIndex(), true);
    }

    @Override
    protected void initListener() {
        mNormalDotView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        boolean back = view.getId() == R.id.iv_last;
        if (type.equals("day")) {
            long time = DateSupport.addDay(currentDate.getTime(), back ? -1 : 1);
            // Example: stepping forward from today gives time - today = 86,400,000 ms, which
            // equals one day, so the click is ignored and nothing is reloaded.
            if (time - today >= 24 * 60 * 60 * 1000) return; //never move past today
            currentDate = new Date(time);
        } else {
            currentDate = NormalFragmentSupport.step(type, currentDate, today, back);
        }
        getWeightBeatListByHttp(false, getIndex(), true);
    }

    public void setIsNeed(int isNeed) {
        this.isNeed = isNeed;
    }

    /** The slot of currentDate: the hour of now for a day, else its weekday, day or month. */
    public int getIndex() {
        if (type.equals("day")) {
            // For a day this is the current hour even when an earlier day is shown: at 14:20 it
            // selects slot 14.
            return Integer.parseInt(DateSupport.toString(new Date(), "HH"));
        }
        return NormalFragmentSupport.index(type, currentDate, today);
    }

    /**
     * Loads the shown period (from the cache when useCache is set and it holds the period), draws it
     * and selects slot index.
     */
    public void getWeightBeatListByHttp(boolean isLoad, final int index, boolean useCache) {
        // For a day the right arrow is hidden only when currentDate is exactly today's midnight.
        ivRight.setVisibility((type.equals("day") ? currentDate.getTime() - today == 0 : NormalFragmentSupport.isCurrent(type, currentDate, today)) ? View.INVISIBLE : View.VISIBLE);
        if (type.equals("day")) {
            beginTime = currentDate.getTime();
            // A day period ends at the next midnight.
            endTime = DateSupport.addDay(beginTime, 1);
            tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));
        } else {
            long[] period = NormalFragmentSupport.bounds(type, currentDate);
            beginTime = period[0];
            endTime = period[1];
            tvDay.setText(NormalFragmentSupport.title(type, currentDate, beginTime));
        }
        final String key = beginTime + "_" + endTime;
        // Passing useCache false forces a request even for a cached period; the fresh answer then
        // replaces the cached one.
        if (useCache && cache.containsKey(key)) {
            LoadingDialog.dismissLoading();
            showData(cache.get(key), index);
            return;
        }
        if (isLoad) {
            LoadingDialog.showLoading(context);
        }
        // The server takes seconds, hence the division by 1000.
        new HealthNet().getWeightList(isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetWeightListCallBack() {
            @Override
            public void onSuccess(WeightModel model) {
                cache.put(key, model);
                // Only a request sent while the flag is 1 posts the latest weight, and the flag is
                // cleared right after, so later answers do not post again.
                if (isNeed == 1) {
                    EventBus.getDefault().post(new LastWeightEvent(model.getNowWeight(), model.getNowBMI(),
                            model.getLastWeight(), model.getWeightChange()));
                }
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // key holds the period at request time; if an arrow click has since moved
                // beginTime and endTime, the answer is kept in the cache but not drawn.
                if (!key.equals(beginTime + "_" + endTime)) return; //another period is shown now
                showData(model, index);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void showData(WeightModel model, int index) {
        boolean day = type.equals("day");
        // A day gets 25 slots, one list position per hour from 0 to 24; other periods take their
        // slot count from NormalFragmentSupport.
        int count = day ? 25 : NormalFragmentSupport.count(type, currentDate);
        List<WeightModel.ListBean> beans = model.getListByComplete(day ? 0 : 1, day ? count : count + 1);
        List<BaseChartModel> list = new ArrayList<>();
        float min = 0, max = 0;
        for (int i = 0; i < beans.size(); i++) {
            // Readings arrive as text; a value that is not a number makes Float.parseFloat throw
            // NumberFormatException.
            float kg = Float.parseFloat(beans.get(i).getY());
            // 0 stays 0 so that empty slots can still be recognised; other values go through
            // Kilo2Lb like every other weight on this screen.
            float value = kg == 0 ? 0 : UnitConvertUtils.getInstance().Kilo2Lb(kg);
            list.add(new BaseChartModel(i, value));
            if (value == 0) continue;
            min = min == 0 ? value : Math.min(min, value);
            max = Math.max(max, value);
        }
        // The extremes are truncated, so 72.8 becomes 72, and -1 is passed in place of each
        // extreme when the period has no readings.
        mNormalDotView.setDataAndRefresh(NormalFragmentSupport.fitAxis(new int[]{min == 0 ? -1 : (int) min, max == 0 ? -1 : (int) max}, 0, 150), list);
        // A day shows the current values; longer periods show their averages and the change over
        // the period.
        tvBmi.setText(format(day ? model.getNowBMI() : model.getAvgBMI(), false));
        tvWeight.setText(format(day ? model.getNowWeight() : model.getAvgWeight(), true));
        tvWeightChange.setText(format(day ? model.getWeightChange() : model.getWeightCyclicalChange(), true));
        mNormalDotView.setIndex(index);
        onSelect(index, 0);
    }

    /** One decimal, converted to the user's unit when it is a weight; 0 (no reading) shows "--.-". */
    private static String format(float value, boolean isWeight) {
        // "--.-" keeps the one-decimal shape of a real value when there is no reading.
        if (value == 0) return "--.-";
        return String.format("%.1f", isWeight ? UnitConvertUtils.getInstance().Kilo2Lb(value) : value);
    }

    @Override
    public void onSelect(int index, float x) {
        // A day slot shows its hour, e.g. index 7 shows "07:00".
        tvTime.setText(type.equals("day") ? String.format("%02d:00", index) : NormalFragmentSupport.slotTitle(type, beginTime, index));
        List<BaseChartModel> data = mNormalDotView.mDataList;
        if (data == null || index < 0 || index >= data.size() || data.get(index).getY() == 0) {
            tvValue.setText("--.-");
            return;
        }
        // Chart values were already converted in showData, so they are printed without converting
        // again.
        tvValue.setText(String.format("%.1f", data.get(index).getY()));
    }

    public void share() {
        // The unit is read back from the label set in initViews and appended to the weight and
        // change values being shared.
        String unit = tvWeightUnit.getText().toString();
        NormalFragmentSupport.share(activity, context, mNormalDotView, R.mipmap.share_bodyweight_top, R.mipmap.share_bodyweight_bottom,
                StringDao.getString("home_tizhong"), new String[]{tvValue.getText().toString(), unit}, tvDay.getText().toString(),
                new String[]{tvTip1.getText().toString(), tvBmi.getText().toString(), tvTip2.getText().toString(),
                        tvWeight.getText() + unit, tvTip3.getText().toString(), tvWeightChange.getText() + unit});
    }

    /** type is "day", "week", "month" or "year"; the first load posts the latest weight. */
    public void setData(String type) {
        this.type = type;
        // Makes the first request post the latest weight.
        isNeed = 1;
    }
}
