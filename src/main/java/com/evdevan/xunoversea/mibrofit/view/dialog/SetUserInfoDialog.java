/*
 * Shows a bottom-anchored picker dialog with one, two or three wheel columns, preselects each
 * column from given strings, and reports the chosen strings through a callback on confirm. The
 * static show overloads first close any dialog held in the shared instance field through
 * dismissLoading, then build and show a new one, so at most one such dialog is tracked at a time.
 * The constructor runs initData to find the start indexes, then initView to fill the labels and
 * wheels, then initListener to wire the wheels and buttons. The wheel listeners keep position,
 * position2 and position3 current, and the confirm handler reads them. How many columns are
 * visible follows units.length, while how many values are sent back follows which lists are null.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.model.selector.news.listener.OnItemSelectedListener;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.view.WheelViewUtils;

import java.util.List;

public class SetUserInfoDialog extends Dialog {

    /**
     * Last dialog opened through show; dismissLoading closes it and resets it to null.
     */
    private static SetUserInfoDialog instance;

    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wv_value1)
    WheelView mWheelView1;
    @BindView(R.id.tv_unit1)
    TextView tvUnit1;
    @BindView(R.id.wv_value2)
    WheelView mWheelView2;
    @BindView(R.id.tv_unit2)
    TextView tvUnit2;
    @BindView(R.id.wv_value3)
    WheelView mWheelView3;
    @BindView(R.id.tv_unit3)
    TextView tvUnit3;
    @BindView(R.id.layout2)
    View layout2;
    @BindView(R.id.layout3)
    View layout3;

    /**
     * Index into mList; it starts at the first entry equal to selectValues[0], or 0 when none
     * matches, and then follows wheel 1.
     */
    private int position;
    private int position2;
    private int position3;
    /**
     * Not used by the dialog itself; it only goes back unchanged as the first argument of
     * onSelect, so one callback can tell which setting was picked.
     */
    private int type;
    private List<String> mList;
    private List<String> mList2;
    private List<String> mList3;
    private OnSetUserInfoDialogCallBack callBack;


    public static final int TYPE_DEFAULT = 0;//默认
    public static final int TYPE_SEX = 1;//性别
    public static final int TYPE_BIRTHDAY = 2;//生日
    public static final int TYPE_HEIGHT = 3;//身高
    public static final int TYPE_WEIGHT = 4;//体重
    public static final int TYPE_SPORT_GOAL = 5;//运动目标
    public static final int TYPE_SLEEP_START = 6;//睡眠开始
    public static final int TYPE_SLEEP_END = 7;//睡眠结束
    public static final int TYPE_KCAL_GOAL = 8;//卡路里目标
    public static final int TYPE_SPORT_TIME_GOAL = 9;//运动时长
    public static final int TYPE_ACTIVITY_TIMES = 10;//活跃次数
    public static final int TYPE_HEART_ZONE_MAX_VALUE = 12;//max
    public static final int TYPE_HEART_ZONE_REST_VALUE = 13;//rest
    public static final int TYPE_WEIGHT_GOAL = 12;//体重目标
    public static final int TYPE_HEART_WARN_REST_MAX = 14;//rest max
    public static final int TYPE_HEART_WARN_REST_MIN = 15;//rest min
    public static final int TYPE_HEART_WARN_SPORT_MAX = 16;//sport max
    public static final int TYPE_MENSTRUAL_LAST_DATE = 8;//最后日期
    public static final int TYPE_MENSTRUAL_CYCLE_LENGTH = 9;//周期时长
    public static final int TYPE_MENSTRUAL_LENGTH = 10;//持续时长
    public static final int TYPE_MENSTRUAL_REMINDER_START = 11;//提醒开始
    public static final int TYPE_CREATE_DATA_HEART_RATE = 100;//创建数据-心率
    public static final int TYPE_CREATE_DATA_BLOOD_OXYGEN = 101;//创建数据-血氧
    public static final int TYPE_CREATE_DATA_PRESSURE = 102;//创建数据-压力
    public static final int TYPE_CREATE_DATA_METT = 103;//创建数据-能量
    public static final int TYPE_CREATE_DATA_FATIGUE = 104;//创建数据-疲劳





    /**
     * Two-column form: it passes null for list3, so confirm reports at most two values, while
     * units still decides how many wheels appear.
     */
    public static synchronized void show(Context context, int type, String title, List<String> list1, List<String> list2, String[] units, String[] selectValues, OnSetUserInfoDialogCallBack callBack) {
        dismissLoading();
        instance = new SetUserInfoDialog(context, type, title, list1, list2, null, units, selectValues);
        instance.setCallBack(callBack);
        instance.show();
    }
    public static synchronized void show(Context context, int type, String title, List<String> list1, List<String> list2,  List<String> list3, String[] units, String[] selectValues, OnSetUserInfoDialogCallBack callBack) {
        dismissLoading();
        instance = new SetUserInfoDialog(context, type, title, list1, list2, list3, units,selectValues);
        instance.setCallBack(callBack);
        instance.show();
    }

    /**
     * Closes the tracked dialog if it is showing; the finally block clears instance even when
     * dismiss throws, so the next show starts fresh.
     */
    public static synchronized void dismissLoading() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception err) {
            err.printStackTrace();
        } finally {
            instance = null;
        }
    }

    /**
     * The order matters: ButterKnife.bind needs setContentView first so the views exist, and
     * initData must set the positions before initView hands them to the wheels.
     */
    public SetUserInfoDialog(Context context, int type, String title, List<String> list1, List<String> list2,  List<String> list3, String[] units, String[] selectValues) {
        super(context);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_set_userinfo);
        ButterKnife.bind(this);
        initData(type, list1, list2, list3, selectValues);
        initView(context, title, units);
        initListener();
    }

    /**
     * Runs on each start: it pins the window to the bottom, stretches it to the full display width
     * while keeping the layout's height, and clears the window background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics d = new DisplayMetrics();
        Display disp = window.getWindowManager().getDefaultDisplay();
        disp.getMetrics(d);
        window.setLayout(d.widthPixels, window.getAttributes().height);
        // 去除系统dialog的下边距
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Finds each column's start index by the first exact string match; e.g. list1
     * ["150","160","170"] with selectValues[0] "160" gives position 1. list1 and selectValues need
     * at least one entry, and an index stays 0 without a match.
     */
    private void initData(int type, List<String> list1, List<String> list2, List<String> list3, String[] selectValues) {
        this.type = type;
        this.mList = list1;
        this.mList2 = list2;
        this.mList3 = list3;
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).equals(selectValues[0])) {
                position = i;
                break;
            }
        }
        // The second and third lookups run only when that list exists and selectValues has an
        // entry for it; otherwise position2 or position3 stays 0.
        if (list2 != null && selectValues.length>1){
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).equals(selectValues[1])) {
                    position2 = i;
                    break;
                }
            }
        }
        if (list3 != null && selectValues.length>2){
            for (int i = 0; i < list3.size(); i++) {
                if (list3.get(i).equals(selectValues[2])) {
                    position3 = i;
                    break;
                }
            }
        }
    }

    /**
     * units.length chooses the layout: more than 2 shows all three wheels, exactly 2 shows two,
     * and 1 shows only the first. units[0] is always read, so units must not be empty.
     */
    private void initView(Context context, String title, String[] units) {
        tvTimeTitle.setText(title);
        tvCancel.setText(StringDao.getString("dialog_quxiao"));
        tvConfirm.setText(StringDao.getString("set_baocun"));
        tvUnit1.setText(units[0]);
        WheelViewUtils.initWheelView2(context, mWheelView1, mList, position);

        if(units.length>2){
            layout3.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);

            tvUnit3.setText(units[2]);
            // With three or more units, mList3 and mList2 are handed to the wheels as given, so
            // both must be non-null in this branch.
            WheelViewUtils.initWheelView2(context, mWheelView3, mList3, position3);

            tvUnit2.setText(units[1]);
            WheelViewUtils.initWheelView2(context, mWheelView2, mList2, position2);

        }else if(units.length>1){
            layout3.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);

            tvUnit2.setText(units[1]);
            WheelViewUtils.initWheelView2(context, mWheelView2, mList2, position2);

        }else {
            layout3.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }

        mWheelView1.setDividerType(WheelView.DividerType.NONE);
        mWheelView2.setDividerType(WheelView.DividerType.NONE);
        mWheelView3.setDividerType(WheelView.DividerType.NONE);

    }

    /**
     * Wheel listeners only record the index; nothing reaches the caller until confirm.
     */
    private void initListener() {
        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });
        mWheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position2 = index;
            }
        });
        mWheelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position3 = index;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Which lists are null decides how many strings are sent: a null mList2 gives only
                // result1, and a null mList3 gives two. callBack must be set through setCallBack
                // before confirm is tapped.
                if (mList2 == null) {
                    callBack.onSelect(type, mList.get(position), null,null);
                } else if(mList3 == null){
                    callBack.onSelect(type, mList.get(position), mList2.get(position2), null);
                } else {
                    callBack.onSelect(type, mList.get(position), mList2.get(position2), mList3.get(position3));
                }
                dismiss();
            }
        });
    }

    public void setCallBack(OnSetUserInfoDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the type code and the selected strings; unused columns arrive as null.
     */
    public interface OnSetUserInfoDialogCallBack {
        void onSelect(int type, String result1, String result2 , String result3);
    }

}
