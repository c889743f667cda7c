/*
 * Wraps a TraceVisualControlBar together with text views that show the sample value and distance
 * at the bar's current position. The host calls setTraceData first, because it sets the type and
 * total that the later calls read, and then setMaxMin and setUnit. After that, each index the bar
 * reports is adjusted near the max and min samples and looked up in the list. The value is then
 * converted and formatted by type and passed on to this view's own listener.
 */
package com.evdevan.xunoversea.mibrofit.widget.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.sport.SportResultModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.List;

public class TraceVisualControlView extends ConstraintLayout implements TraceVisualControlBar.OnControlBarScrollListener {

    private OnControlViewScrollListener mOnScrollListener;
    public interface OnControlViewScrollListener {
        void scrollIndex(int scrollIndex);
    }
    private ImageView ivFlagMaxMin;
    private TextView tvCurrentValue, tvCurrentDistance, tvCurrentValueUnit, tvCurrentDistanceUnit;
    private TraceVisualControlBar barTraceControl;
    private List<SportResultModel.OnTimeDataBean> mOnTimeDataList;
    /**
     * Index shown last; scrollIndex compares the new index with it so that it stops on the max or
     * min sample when moving to lower indices.
     */
    private int lastIndex;
    /**
     * Rate the bar divides the total by; multiplying a sample's curDistance by it gives the
     * distance converted here.
     */
    private float mDistanceRate;
    private float mSumDistance;
    //    1：速度	3：心率	4：海拔 5：步频
    private int mVisualType = 0;
    /**
     * Display mode from setUnit: 2 and 7 change how speed and distance are formatted, and other
     * values take the default paths.
     */
    private int mDetailType = 0;
    private String valueUnit;
    /**
     * Sample indices of the maximum and minimum, read in setMaxMin.
     */
    private int maxIndex = 0, minIndex = 0;

    public TraceVisualControlView(Context context) {
        this(context, null);
    }

    public TraceVisualControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TraceVisualControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added as a child of this layout.
        View view = inflate(context, R.layout.view_trace_visual_control, null);
        ivFlagMaxMin = view.findViewById(R.id.iv_flag_max_min);//最大最小值标记，避免图标被最大最小值图标遮盖住
        tvCurrentValue = view.findViewById(R.id.tv_current_value);
        tvCurrentValueUnit = view.findViewById(R.id.tv_current_value_unit);
        tvCurrentDistance = view.findViewById(R.id.tv_current_distance);
        tvCurrentDistanceUnit = view.findViewById(R.id.tv_current_distance_unit);
        barTraceControl = view.findViewById(R.id.bar_trace_control);

        addView(view);
    }

    public void setTraceData(int visualType, List<SportResultModel.OnTimeDataBean> mOnTimeDataList, float sumDistance, float mDistanceRate) {
        // This view becomes the bar's listener, and the bar then calls scrollIndex on every draw.
        barTraceControl.setOnScrollListener(this);
        barTraceControl.setTraceData(mOnTimeDataList, sumDistance, mDistanceRate);
        this.mVisualType = visualType;
        this.mOnTimeDataList = mOnTimeDataList;
        this.mDistanceRate = mDistanceRate;
        this.mSumDistance = sumDistance;
    }

    /**
     * The max index is read from element 2 and the min index from element 3, so the array needs at
     * least four entries. A visual type other than 1, 3, 4 or 5 leaves both resources at 0, and
     * the bar then draws nothing.
     */
    public void setMaxMin(float[] maxmin) {
        int maxPicRes = 0, minPicRes = 0;
        maxIndex = (int) maxmin[2];
        minIndex = (int) maxmin[3];
        // Clearing lastIndex makes the snapping in scrollIndex start fresh for the new max and
        // min.
        lastIndex = 0;
        switch (mVisualType){
            case 1:
                maxPicRes = R.mipmap.icon_trace_visual_bar_speed_max;
                minPicRes = R.mipmap.icon_trace_visual_bar_speed_min;
                break;
            case 3:
                maxPicRes = R.mipmap.icon_trace_visual_bar_hr_max;
                minPicRes = R.mipmap.icon_trace_visual_bar_hr_min;
                break;
            case 4:
                maxPicRes = R.mipmap.icon_trace_visual_bar_altitude_max;
                minPicRes = R.mipmap.icon_trace_visual_bar_altitude_min;
                break;
            case 5:
                maxPicRes = R.mipmap.icon_trace_visual_bar_step_max;
                minPicRes = R.mipmap.icon_trace_visual_bar_step_min;
                break;
        }
        barTraceControl.setMaxMinPic(minIndex,maxIndex, minPicRes,maxPicRes);
    }

    /**
     * Reads the total from setTraceData, so call it after that. In mode 7 the total is converted,
     * multiplied by 1000 and rounded to a whole number; otherwise it is formatted with
     * formatFloat(..., 2, 0). The unit string key depends on whether getUnit() returns 1.
     */
    public void setUnit(int detailType, String valueUnit){
        this.mDetailType = detailType;
        this.valueUnit = valueUnit;
        tvCurrentValueUnit.setText(valueUnit);
        if (mDetailType == 7){
            tvCurrentDistanceUnit.setText("/" + Math.round(UnitConvertUtils.getInstance().Meter2Foot(mSumDistance) * 1000) + StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "unit_ft"));
        } else {
            tvCurrentDistanceUnit.setText("/" + MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(mSumDistance), 2, 0) + StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "unit_mile"));
        }
    }

    @Override
    public void scrollIndex(int scrollIndex) {
        // Snaps to the max index, then the min index, when the new index jumps below it from
        // above. Example: last 12, max 10, new 8 gives 10; the next call, with last 10, accepts 8.
        if (lastIndex > maxIndex && scrollIndex < maxIndex){
            scrollIndex = maxIndex;
        }
        if (lastIndex > minIndex && scrollIndex < minIndex){
            scrollIndex = minIndex;
        }
        lastIndex = scrollIndex;
        // The index comes from the bar, which draws only for a non-empty list, so it lies within
        // the list as long as maxIndex and minIndex do.
        SportResultModel.OnTimeDataBean onTimeData = mOnTimeDataList.get(scrollIndex);
        float value = 0;

        switch (mVisualType){
            case 1:
                value = (float) onTimeData.getSpeed();
                // Mode 2 converts the speed once. Other modes pass it through kmH2sKm and then
                // Mile2Km and show it below as pace text.
                if (mDetailType == 2) {
                    value = UnitConvertUtils.getInstance().Km2Mile(value);//mile
                } else {
                    value = UnitConvertUtils.getInstance().kmH2sKm(value);
                    value = UnitConvertUtils.getInstance().Mile2Km(value);
                }
                break;
            case 3:
                value = onTimeData.getHeartRate();
                break;
            case 4:
                value = Math.round(UnitConvertUtils.getInstance().Meter2Foot((float) onTimeData.getAltitude()));
                break;
            case 5:
                value = onTimeData.getStepFrequency();
                break;
        }

        // A zero value shows "--" instead of a number.
        if (value == 0){
            tvCurrentValue.setText("--");
        } else {
            if (mVisualType == 1) {//速度类 配速
                switch (mDetailType) {
                    case 2:
//                        小数点 1位
                        tvCurrentValue.setText(MathUtils.formatFloat(value, 2, 1));
                        break;
                    case 7:
//                        值扩大了10倍
                        tvCurrentValue.setText(CommonUtil.getPaceSecondText((int) (value / 10)));
                        break;
                    default:
                        tvCurrentValue.setText(CommonUtil.getPaceSecondText((int) value));
                        break;
                }
            } else {
//                小数点 1位
                tvCurrentValue.setText(MathUtils.formatFloat(value, 2, 1));
            }
        }

//            小数点0位
        if (this.mDetailType == 7){
            // Mode 7 converts curDistance times the rate, multiplies by 1000 and rounds it; other
            // modes format it with no decimals. These steps match those used for the total in
            // setUnit.
            tvCurrentDistance.setText(Integer.toString(Math.round(UnitConvertUtils.getInstance().Meter2Foot(onTimeData.getCurDistance() * mDistanceRate) * 1000)));
        }else
            tvCurrentDistance.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(onTimeData.getCurDistance() * mDistanceRate), 2, 0));//km  -> mile

        // The first sample always shows "--" and a distance of "0", replacing the text set above.
        if (scrollIndex == 0){
            tvCurrentValue.setText("--");
            tvCurrentDistance.setText("0");
        }

        // The flag appears on the max sample (except at index 0) and on the min sample; when both
        // indices are equal, the max icon is shown.
        if ((scrollIndex != 0 && scrollIndex == maxIndex) || scrollIndex == minIndex){
            ivFlagMaxMin.setVisibility(VISIBLE);
            ivFlagMaxMin.setImageResource(scrollIndex == maxIndex ? R.mipmap.icon_sleep_up : R.mipmap.icon_sleep_down);
        }else{
            ivFlagMaxMin.setVisibility(GONE);
        }
        // Passes on the adjusted index, not the raw one from the bar.
        if(mOnScrollListener != null){
            mOnScrollListener.scrollIndex(scrollIndex);
        }
    }

    public void setOnScrollListener(OnControlViewScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }
}
