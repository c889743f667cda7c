/*
 * Shows the value and distance at a scrubbed point of a recorded track, driven by a
 * TraceVisualControlBar inflated from a layout. setTraceData hands the point list to the bar and
 * registers this view as its scroll listener. setMaxMin then picks flag icons for the chosen
 * visual type, and setUnit fills the unit labels from the total distance, so both must follow
 * setTraceData. Each bar scroll arrives in scrollIndex, which may snap the position to the max or
 * min point and formats that point's value and distance into the text views. It then toggles the
 * max/min flag and forwards the final position to the registered listener.
 */
package com.evdevan.module.sport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdevan.module.sport.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.module.sport.detail.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.List;

public class TraceVisualControlView extends ConstraintLayout implements TraceVisualControlBar.OnControlBarScrollListener {
    private TraceVisualControlBar barTraceControl;
    private ImageView ivFlagMaxMin;
    private TextView tvCurrentValue;
    private TextView tvCurrentValueUnit;
    private TextView tvCurrentDistance;
    private TextView tvCurrentDistanceUnit;
    private String valueUnit;
    /**
     * Chooses which point field scrollIndex reads and which icon pair setMaxMin uses. Only 1, 3, 4
     * and 5 are handled; any other value leaves the reading at 0, which is shown as "--".
     */
    private int mVisualType = 0;
    /**
     * Selects formatting: 2 and 7 change how speed is shown, and 7 also switches distances to the
     * foot-based path.
     */
    private int mDetailType = 0;

    private List<SportResultModel.OnTimeDataBean> mOnTimeDataList;
    /**
     * Multiplier applied to each point's current distance before unit conversion.
     */
    private float mDistanceRate;
    private float mSumDistance;

    private int maxIndex = 0;
    private int minIndex = 0;
    /**
     * Position reported by the previous scroll, used to detect moving back across the max or min
     * point. setMaxMin resets it to 0.
     */
    private int lastIndex;

    private TraceVisualControlView.OnControlViewScrollListener mOnScrollListener;

    public TraceVisualControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TraceVisualControlView(Context context) {
        this(context, null);
    }

    public TraceVisualControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnScrollListener(TraceVisualControlView.OnControlViewScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }


    private void initView(Context context) {
        // Inflated without a parent and then added, so the layout's root becomes a single child of
        // this ConstraintLayout.
        View mView = inflate(context, R.layout.sport_view_trace_visual_control, null);
        ivFlagMaxMin = mView.findViewById(R.id.iv_flag_max_min);
        tvCurrentValue = mView.findViewById(R.id.tv_current_value);
        tvCurrentValueUnit = mView.findViewById(R.id.tv_current_value_unit);
        tvCurrentDistance = mView.findViewById(R.id.tv_current_distance);
        tvCurrentDistanceUnit = mView.findViewById(R.id.tv_current_distance_unit);
        barTraceControl = mView.findViewById(R.id.bar_trace_control);
        addView(mView);
    }

    public void setTraceData(int visualType, List<SportResultModel.OnTimeDataBean> onTimeDataList, float sumDistance, float distanceRate) {
        // Because registration happens here, scroll callbacks can only arrive after data is set,
        // which matters since scrollIndex indexes mOnTimeDataList.
        barTraceControl.setOnScrollListener(this);
        barTraceControl.setTraceData(onTimeDataList, sumDistance, distanceRate);
        mVisualType = visualType;
        mOnTimeDataList = onTimeDataList;
        mDistanceRate = distanceRate;
        mSumDistance = sumDistance;
    }

    /**
     * Reads the max point index from array[2] and the min index from array[3], truncating the
     * floats. The array needs at least four entries.
     */
    public void setMaxMin(float[] array) {
        maxIndex = (int) array[2];
        minIndex = (int) array[3];
        lastIndex = 0;
        int iconMin = 0;
        int iconMax = 0;
        switch (mVisualType) {
            case 1:
                iconMin = R.mipmap.sport_icon_trace_visual_bar_speed_min;
                iconMax = R.mipmap.sport_icon_trace_visual_bar_speed_max;
                break;
            case 3:
                iconMin = R.mipmap.sport_icon_trace_visual_bar_hr_min;
                iconMax = R.mipmap.sport_icon_trace_visual_bar_hr_max;
                break;
            case 4:
                iconMin = R.mipmap.sport_icon_trace_visual_bar_altitude_min;
                iconMax = R.mipmap.sport_icon_trace_visual_bar_altitude_max;
                break;
            case 5:
                iconMin = R.mipmap.sport_icon_trace_visual_bar_step_min;
                iconMax = R.mipmap.sport_icon_trace_visual_bar_step_max;
                break;
            // Any other type passes 0 as both icon ids to the bar.
            default:
                break;
        }
        barTraceControl.setMaxMinPic(minIndex, maxIndex, iconMin, iconMax);
    }

    /**
     * Reads mSumDistance, so calling this before setTraceData formats a total of 0.
     */
    public void setUnit(int detailType, String unit) {
        mDetailType = detailType;
        valueUnit = unit;
        tvCurrentValueUnit.setText(unit);
        String distanceUnit;
        if (detailType == 7) {
            // For type 7 the total is converted with Meter2Foot, multiplied by 1000 and rounded.
            // The suffix depends on whether the unit setting is 1.
            distanceUnit = "/" + Math.round(UnitConvertUtils.getInstance().Meter2Foot(mSumDistance) * 1000) + StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_ft);
        } else {
            distanceUnit = "/" + MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(mSumDistance), 2, 0) + UnitHelper.INSTANCE.getGLUnit();
        }
        tvCurrentDistanceUnit.setText(distanceUnit);
    }

    @Override
    public void scrollIndex(int position) {
        // Moving backward across a flagged point stops on it once. With maxIndex 40, lastIndex 55
        // and position 30, the position becomes 40. The next scroll then starts from 40 and is no
        // longer snapped.
        if (lastIndex > maxIndex && position < maxIndex){
            position = maxIndex;
        }
        if (lastIndex > minIndex && position < minIndex){
            position = minIndex;
        }
        lastIndex = position;
        // The position must be a valid list index, or get throws IndexOutOfBoundsException.
        SportResultModel.OnTimeDataBean item = mOnTimeDataList.get(position);
        float currValue = 0;
        switch (mVisualType) {
            case 1:
                currValue = (float) item.getSpeed();
                // Speed goes through kmH2sKm and then Mile2Km unless detailType is 2, which
                // applies Km2Mile only.
                if (mDetailType != 2) {
                    currValue = UnitConvertUtils.getInstance().kmH2sKm(currValue);
                    currValue = UnitConvertUtils.getInstance().Mile2Km(currValue);
                } else {
                    currValue = UnitConvertUtils.getInstance().Km2Mile(currValue);
                }
                break;
            case 3:
                currValue = item.getHeartRate();
                break;
            case 4:
                currValue = Math.round(UnitConvertUtils.getInstance().Meter2Foot((float) item.getAltitude()));
                break;
            case 5:
                currValue = item.getStepFrequency();
                break;
            default:
                break;
        }
        // A zero reading, including one from an unhandled type, shows "--" instead of a number.
        if (currValue == 0) {
            tvCurrentValue.setText("--");
        } else {
            if (mVisualType == 1) {
                if (mDetailType == 2) {
                    tvCurrentValue.setText(MathUtils.formatFloat(currValue, 2, 1));
                } else if (mDetailType == 7) {
                    // For type 7 the converted speed is divided by 10 before being turned into
                    // seconds text.
                    currValue = currValue / 10;
                    tvCurrentValue.setText(CommonUtils.getPaceSecondText((int) currValue));
                } else {
                    tvCurrentValue.setText(CommonUtils.getPaceSecondText((int) currValue));
                }
            } else {
                tvCurrentValue.setText(MathUtils.formatFloat(currValue, 2, 1));
            }
        }

        if (mDetailType == 7) {
            // Uses the same foot conversion as the total in setUnit, so the current and total
            // distances share a scale.
            String footDistance = Integer.toString(Math.round(UnitConvertUtils.getInstance().Meter2Foot(item.getCurDistance() * mDistanceRate) * 1000));
            tvCurrentDistance.setText(footDistance);
        } else {
            tvCurrentDistance.setText(MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(item.getCurDistance() * mDistanceRate), 2, 0));
        }
        // The first point always shows "--" and distance 0, overriding the values just set.
        if (position == 0) {
            tvCurrentValue.setText("--");
            tvCurrentDistance.setText("0");
        }

        // The max flag is suppressed at position 0 but the min flag is not. When max and min share
        // an index, the up icon wins.
        if ((position != 0 && position == maxIndex) || position == minIndex) {
            ivFlagMaxMin.setVisibility(View.VISIBLE);
            ivFlagMaxMin.setImageResource(position == maxIndex ? R.mipmap.base_icon_sleep_up : R.mipmap.base_icon_sleep_down);
        } else {
            ivFlagMaxMin.setVisibility(View.GONE);
        }
        // Listeners receive the position after snapping, not the raw bar position.
        if (mOnScrollListener != null) {
            mOnScrollListener.scrollIndex(position);
        }
    }

    public interface OnControlViewScrollListener {
        void scrollIndex(int index);
    }
}
