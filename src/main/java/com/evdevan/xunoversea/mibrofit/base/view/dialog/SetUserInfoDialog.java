/*
 * Shows a bottom-anchored picker dialog with one to three wheel columns and returns the chosen
 * strings to a callback. The static show methods keep a single shared instance, closing any
 * earlier one before they build a new one. The constructor binds the views, initData finds each
 * wheel's starting index by matching the given value strings, initView decides how many columns
 * appear from the number of units, and initListener tracks the selected indices. Confirm reports
 * the chosen strings together with the caller's type code, and a downward drag on the handle past
 * a threshold closes the dialog.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.model.selector.news.WheelView;
import com.evdevan.model.selector.news.listener.OnItemSelectedListener;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.view.WheelViewUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

public class SetUserInfoDialog extends Dialog {
    /**
     * The one dialog opened through the static methods; each show replaces it, and cancelling or
     * dismissLoading sets it back to null.
     */
    private static SetUserInfoDialog instance;
    private OnSetUserInfoDialogCallBack callBack;
    private onMonthSelectCallBack monMonthSelectCallBack;
    private onYearSelectCallBack onYearSelectCallBack;
    /**
     * Type codes are never branched on here; the chosen code is only echoed back as the first
     * argument of onSelect.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SEX = 1;
    public static final int TYPE_BIRTHDAY = 2;
    public static final int TYPE_HEIGHT = 3;
    public static final int TYPE_WEIGHT = 4;
    public static final int TYPE_SPORT_GOAL = 5;
    public static final int TYPE_SLEEP_START = 6;
    public static final int TYPE_SLEEP_END = 7;
    public static final int TYPE_MENSTRUAL_LAST_DATE = 8;
    public static final int TYPE_SPORT_TIME_GOAL = 9;
    public static final int TYPE_KCAL_GOAL = 8;
    public static final int TYPE_MENSTRUAL_CYCLE_LENGTH = 9;
    public static final int TYPE_MENSTRUAL_LENGTH = 10;
    public static final int TYPE_MENSTRUAL_REMINDER_START = 11;
    public static final int TYPE_HEART_ZONE_MAX_VALUE = 12;
    public static final int TYPE_HEART_ZONE_REST_VALUE = 13;
    public static final int TYPE_WEIGHT_GOAL = 12;
    public static final int TYPE_ACTIVITY_TIMES = 10;
    public static final int TYPE_HEART_WARN_REST_MAX = 14;
    public static final int TYPE_HEART_WARN_REST_MIN = 15;
    public static final int TYPE_HEART_WARN_SPORT_MAX = 16;
    public static final int TYPE_HEALTH_REMINDER_INTERVAL = 17;
    public static final int TYPE_CREATE_DATA_HEART_RATE = 100;
    public static final int TYPE_CREATE_DATA_BLOOD_OXYGEN = 101;
    public static final int TYPE_CREATE_DATA_PRESSURE = 102;
    public static final int TYPE_CREATE_DATA_METT = 103;
    @BindView(R.id.drag_handle)
    View dragHandle;
    /**
     * Downward drag distance in raw screen pixels that must be exceeded on release to close the
     * dialog.
     */
    private static final float DISMISS_THRESHOLD = 100;
    /**
     * Raw Y of the last ACTION_DOWN on the drag handle, used as the origin for the move and
     * release distances.
     */
    private float startY;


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
    @BindView(R.id.layout2)
    View layout2;
    @BindView(R.id.wv_value3)
    WheelView mWheelView3;
    @BindView(R.id.tv_unit3)
    TextView tvUnit3;
    @BindView(R.id.layout3)
    View layout3;
    @BindView(R.id.viewTop)
    View viewTop;
    /**
     * mList is required; mList2 and mList3 may be null, and their nullness decides how many values
     * confirm returns.
     */
    private List<String> mList,mList2,mList3;
    private int type;
    /**
     * Selected index per wheel; it stays 0 when no list entry matches the starting value.
     */
    private int position,position2,position3;


    /**
     * Two-list variant: list3 is passed as null, so confirm reports at most two values.
     */
    public static synchronized void show(Context context, int type, String timeTitle, List<String> list, List<String> list2, String[] units, String[] value, OnSetUserInfoDialogCallBack callBack) {
        // Closes any dialog still open from an earlier call, so at most one is showing through
        // these methods.
        dismissLoading();
        instance = new SetUserInfoDialog(context, type, timeTitle, list, list2,null, units, value);
        instance.setCallBack(callBack);
        instance.show();
        // Registered after show so a back press or outside tap clears the shared reference; a
        // plain dismiss() does not fire a cancel listener, so closing via confirm leaves it set
        // until the next dismissLoading.
        setCancelListener();
    }

    public static synchronized void show(Context context, int type, String timeTitle, List<String> list, List<String> list2, List<String> list3, String[] units, String[] value, OnSetUserInfoDialogCallBack callBack) {
        dismissLoading();
        instance = new SetUserInfoDialog(context, type, timeTitle, list, list2,list3, units, value);
        instance.setCallBack(callBack);
        instance.show();
        setCancelListener();
    }

    /**
     * Same as the three-list show, but returns the dialog so the caller can add year or month
     * callbacks or reach the wheels afterwards.
     */
    public static synchronized SetUserInfoDialog showAndListener(Context context, int type, String timeTitle, List<String> list, List<String> list2, List<String> list3, String[] units, String[] value, OnSetUserInfoDialogCallBack callBack) {
        dismissLoading();
        instance = new SetUserInfoDialog(context, type, timeTitle, list, list2,list3, units, value);
        instance.setCallBack(callBack);
        instance.show();
        setCancelListener();
        return instance;
    }

    private static void setCancelListener() {
        if (instance != null) {
            instance.setOnCancelListener(dialog -> instance = null);
        }
    }

    /**
     * Any exception thrown by dismiss is printed and swallowed, and the finally block clears the
     * reference in every case.
     */
    public static synchronized void dismissLoading() {
        try {
            if (instance != null && instance.isShowing())
                instance.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            instance = null;
        }
    }

    /**
     * Order matters: the layout must be set before binding so the views exist, and initData must
     * run before initView because the wheels are set up with the indices it finds.
     */
    public SetUserInfoDialog(Context context, int type, String timeTitle, List<String> list, List<String> list2,List<String> list3, String[] units, String[] value) {
        super(context);
        // An outside tap counts as a cancel, which through setCancelListener also clears the
        // shared instance.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.base_dialog_set_userinfo);
        ButterKnife.bind(this);
        initData(type, list, list2,list3, value);
        initView(context, timeTitle, units);
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start: anchors the window to the bottom edge, makes it as wide as the
        // display while keeping the height from its attributes, and gives it a fully transparent
        // background.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

        window.setLayout(dm.widthPixels, window.getAttributes().height); //设置窗口的宽高
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * value[0] must exist and list must be non-null; the first equal entry wins. For example, list
     * ["150","151","152"] with value[0] "151" gives position 1. The second and third lists are
     * searched only when they are non-null and value has enough entries.
     */
    private void initData(int type, List<String> list, List<String> list2,List<String> list3, String[] value) {
        this.type = type;
        this.mList = list;
        this.mList2 = list2;
        this.mList3 = list3;
        for(int i=0;i<list.size();i++){
            if(list.get(i).equals(value[0])){
                position = i;
                break;
            }
        }
        if(list2!=null && value.length>1) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).equals(value[1])) {
                    position2 = i;
                    break;
                }
            }
        }
        if(list3!=null && value.length>2) {
            for (int i = 0; i < list3.size(); i++) {
                if (list3.get(i).equals(value[2])) {
                    position3 = i;
                    break;
                }
            }
        }
    }

    /**
     * The length of units picks the layout: three or more shows all three columns, two hides the
     * third, and one hides both extra columns.
     */
    private void initView(Context context, String title, String[] units) {
        tvTimeTitle.setText(title);
        // INVISIBLE rather than GONE keeps the top area's space when there is no title.
        if (title != null && !title.isEmpty()) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.INVISIBLE);
        }
        tvCancel.setText(StringDao.getStringId(R.string.dialog_quxiao));
        tvConfirm.setText(StringDao.getStringId(R.string.set_baocun));
        tvUnit1.setText(units[0]);
        WheelViewUtils.initWheelView2(context, mWheelView1, mList, position);
        if(units.length>2) {
            layout3.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
            tvUnit3.setText(units[2]);
            WheelViewUtils.initWheelView2(context, mWheelView3, mList3, position3);
            tvUnit2.setText(units[1]);
            WheelViewUtils.initWheelView2(context, mWheelView2, mList2, position2);
        }else if(units.length>1) {
            layout3.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            tvUnit2.setText(units[1]);
            WheelViewUtils.initWheelView2(context, mWheelView2, mList2, position2);
        }else {
            layout3.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            // With a single column and an empty unit label, the first wheel's layout params are
            // widened to the full parent width.
            if("".equals(units[0])){
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mWheelView1.getLayoutParams();
                params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        mWheelView1.setDividerType(WheelView.DividerType.NONE);
        mWheelView2.setDividerType(WheelView.DividerType.NONE);
        mWheelView3.setDividerType(WheelView.DividerType.NONE);
    }

    private void initListener() {
        // Records the index and, if a year callback is set, parses the selected entry as an
        // integer and passes it on; an empty entry is skipped, and a non-numeric one throws inside
        // the try and is only logged.
        mWheelView1.setOnItemSelectedListener(index -> {
            position = index;
            if(onYearSelectCallBack==null){
                return;
            }
            try {
                if(mList==null || mList.size()==0){
                    return;
                }
                String value = mList.get(index);
                if(TextUtils.isEmpty(value)){
                    return;
                }
                int currentYear = Integer.parseInt(value);
                onYearSelectCallBack.onYearSelect(currentYear);
            }catch (Exception e){
                XunLogUtil.e("转换异常："+e.getMessage());
            }
        });
        // Same pattern for the second wheel and the month callback; for example, the entry "7" is
        // reported as 7.
        mWheelView2.setOnItemSelectedListener(index -> {
            position2 = index;
            if(monMonthSelectCallBack==null){
                return;
            }
            try {
                if(mList2==null || mList2.size()==0){
                    return;
                }
                String value = mList2.get(index);
                if(TextUtils.isEmpty(value)){
                    return;
                }
                int currentMonth = Integer.parseInt(value);
                monMonthSelectCallBack.onMonthSelect(currentMonth);
            }catch (Exception e){
                XunLogUtil.e("转换异常："+e.getMessage());
            }
        });
        // The third wheel only records its index and has no extra callback.
        mWheelView3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position3 = index;
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
        // Each ternary yields the wheel's current item in every case: with position 1 and current
        // item 3 it picks 3, and with both at 3 it also picks 3. The strings come from the lists,
        // and null is passed for each list that is null. callBack is the one passed to show, which
        // sets it before the dialog appears.
        tvConfirm.setOnClickListener(v -> {
            if(mList2==null){
                callBack.onSelect(type, mList.get(position==mWheelView1.getCurrentItem()?position:mWheelView1.getCurrentItem()), null, null);
            }else if(mList3 == null){
                callBack.onSelect(type, mList.get(position==mWheelView1.getCurrentItem()?position:mWheelView1.getCurrentItem()), mList2.get(position2==mWheelView2.getCurrentItem()?position2:mWheelView2.getCurrentItem()), null);
            }else{
                callBack.onSelect(type, mList.get(position==mWheelView1.getCurrentItem()?position:mWheelView1.getCurrentItem()),
                        mList2.get(position2==mWheelView2.getCurrentItem()?position2:mWheelView2.getCurrentItem()),
                        mList3.get(position3==mWheelView3.getCurrentItem()?position3:mWheelView3.getCurrentItem()));
            }
            // Closes the dialog only after the callback has run.
            dismiss();
        });


        //拖动区域的滑动事件
        dragHandle.setOnTouchListener((v, event) -> {
            // Down records the start; move shifts only the handle view itself, and only downward.
            // Up or cancel closes the dialog past the threshold, otherwise the handle animates
            // back over 200 ms. For example, a start of 500 and a release at 650 gives 150 and
            // closes; a release at 560 gives 60 and springs back.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getRawY();
                    return true;

                case MotionEvent.ACTION_MOVE:
                    float dragDistance = event.getRawY() - startY;
                    if (dragDistance > 0) {
                        v.setTranslationY(dragDistance);
                    }
                    return true;

                case android.view.MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float dragEventDispatch = event.getRawY() - startY;
                    if (dragEventDispatch > DISMISS_THRESHOLD) {
                        dismiss();
                    } else {
                        v.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
            }
            // Other actions return false, so they are not consumed.
            return false;
        });
    }

    public void setCallBack(OnSetUserInfoDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Once set, each scroll of the second wheel is passed on as a parsed integer.
     */
    public void setMonthCallBack(onMonthSelectCallBack monthCallBack) {
        this.monMonthSelectCallBack = monthCallBack;
    }

    public void setYearCallBack(onYearSelectCallBack yearCallBack){
        this.onYearSelectCallBack = yearCallBack;
    }

    /**
     * The values are the exact list entries chosen; value2 and value3 are null when their lists
     * are null.
     */
    public interface OnSetUserInfoDialogCallBack {
        void onSelect(int type, String value, String value2, String value3);
    }

    public interface onMonthSelectCallBack{
        void onMonthSelect(int month);
    }

    public interface onYearSelectCallBack{
        void onYearSelect(int year);
    }

    /**
     * Exposes the wheels so a caller holding the dialog, such as one obtained from
     * showAndListener, can change them after showing.
     */
    public WheelView getmWheelView3() {
        return mWheelView3;
    }

    public WheelView getmWheelView2() {
        return mWheelView2;
    }

    public WheelView getmWheelView1() {
        return mWheelView1;
    }
}
