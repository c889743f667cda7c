/*
 * Fills one sport record row. SportTypeShow sets the type icon and text and returns a title, which
 * is written back onto the item. The first row hides its top divider. A switch on the item's
 * record type builds a large right value with its unit and a smaller left value with its title and
 * icon. Values equal to zero are then replaced by "- -" placeholders before display.
 */
package com.evdevan.module.sport.record.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.utils.SportTypeShow;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.module.sport.record.model.MovementItemModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.date.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;

/**
 * Binds one MovementItemModel per row. getRecordType chooses which pair of metrics fills the large
 * right value and the smaller left value.
 */
public class MotionRecordChildItemAdapter extends BaseQuickAdapter<MovementItemModel, BaseViewHolder> {
    /**
     * These match item.getRecordType(); any other value falls to the default branch, which shows
     * "- -" on both sides with empty titles.
     */
    public static final int RECORD_TYPE_1 = 1;
    public static final int RECORD_TYPE_2 = 2;
    public static final int RECORD_TYPE_3 = 3;
    public static final int RECORD_TYPE_4 = 4;
    public static final int RECORD_TYPE_5 = 5;
    public static final int RECORD_TYPE_6 = 6;
    public static final int RECORD_TYPE_7 = 7;
    public static final int RECORD_TYPE_8 = 8;

    public MotionRecordChildItemAdapter(List<MovementItemModel> data) {
        super(R.layout.sport_item_motionrecorditem, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MovementItemModel item) {
        ConstraintLayout llMain = holder.getView(R.id.ll_main);
        ImageView ivIcon = holder.getView(R.id.iv_type);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvValue1 = holder.getView(R.id.tvValue1);
        TextView tvUnit1 = holder.getView(R.id.tv_unit);
        ImageView ivDevice = holder.getView(R.id.iv_device);
        TextView tvMotionDuration = holder.getView(R.id.tv_duration);
        TextView tvValue2 = holder.getView(R.id.tvValue2);
        TextView tvStartTime = holder.getView(R.id.tv_time);
        ImageView ivGo = holder.getView(R.id.ivGo);
        View viewTop = holder.getView(R.id.viewTop);
        ImageView ivLabel2 = holder.getView(R.id.ivLabel2);

        tvValue1.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        // The returned title is stored on the model, so the bound item carries the same title the
        // row displays.
        item.setShowTitle(SportTypeShow.setRecordType(mContext,item.getMovementType(), item.getCourseId(),ivIcon,tvType));
        // Uses the absolute position, so only the very first row of the adapter hides the divider.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            viewTop.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
        }

        String mRightTitle ;
        String mRightValue ;
        String mLeftTitle ;
        String mLeftValue ;
        // Pace icon is the default; types 5, 6, 7 and 8 replace it with their own icon.
        int iconId = R.mipmap.sport_icon_pace;
        switch (item.getRecordType()) {
            case RECORD_TYPE_1:
                // Distance goes through Km2Mile, and the unit label follows getUnit(), where 1
                // picks the km strings and anything else picks the mile strings.
                mRightValue = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(item.getDistance()), 2, 0);
                mRightTitle = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_gongli : R.string.unit_mile);
                // Average pace is converted with Mile2Km and rounded to whole seconds before being
                // formatted as pace text.
                mLeftValue = CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(item.getAvgDistributionSpeed())));
                mLeftTitle = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_gongli : R.string.sport_yingli);
                break;
            case RECORD_TYPE_4:
                mRightValue = String.valueOf(item.getTimes());
                mRightTitle = StringDao.getStringId(R.string.sport_type_unit);
                mLeftValue = CommonUtils.removeTailZero(String.valueOf(item.getAvgStrokeFrequency()));
                mLeftTitle = StringDao.getStringId(R.string.sport_detailed_count_speed);
                break;
            case RECORD_TYPE_5:
                // Locale.ENGLISH with "%,d" truncates and groups digits, e.g. 1234.7 kcal becomes
                // "1,234" whatever the device locale.
                mRightValue = String.format(Locale.ENGLISH, "%,d", (int) item.getConsumeKcal());
                mRightTitle = StringDao.getStringId(R.string.unit_kcal);
                mLeftValue = String.valueOf(item.getAvgHeartRate());
                mLeftTitle = StringDao.getStringId(R.string.xinlv_ci_fenzhong);
                iconId = R.mipmap.sport_icon_heart;
                break;
            case RECORD_TYPE_6:
                mRightValue = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(item.getDistance()), 2, 0);
                mRightTitle = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_gongli : R.string.unit_mile);
                mLeftValue = String.format(Locale.ENGLISH, "%,d", (int) item.getConsumeKcal());
                mLeftTitle = StringDao.getStringId(R.string.unit_kcal);
                iconId = R.mipmap.sport_icon_ka;
                break;
            case RECORD_TYPE_2:
                mRightValue = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(item.getDistance()), 2, 0);
                mRightTitle = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_gongli : R.string.unit_mile);
                // Speed is printed with two decimals and trailing zeros are then stripped, e.g.
                // "12.50" can show as "12.5".
                mLeftValue = CommonUtils.removeTailZero(String.format(Locale.ENGLISH, "%.2f", UnitConvertUtils.getInstance().Km2Mile(item.getAvgSpeed())));
                mLeftTitle = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_gonglixiaoshi : R.string.sport_yinglixiaoshi);
                break;
            case RECORD_TYPE_3:
                // Distance is multiplied by 1000 before Meter2Yd, e.g. 1.5 becomes 1500 metres
                // passed in.
                mRightValue = MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Yd(item.getDistance() * 1000), 2, 0);
                mRightTitle = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_yd);
                // Average pace is divided by 10 before Yd2Meter, and the title is prefixed with
                // "/100", so the value is shown per 100 of the chosen unit.
                mLeftValue = CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Yd2Meter(item.getAvgDistributionSpeed()/10F)));
                mLeftTitle = "/100" + StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_yd);
                break;
            case RECORD_TYPE_7:
                // Max altitude keeps one decimal, unlike the two used for the distance cases.
                mRightValue = MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Foot(item.getMaxAltitude()), 1, 0);
                mRightTitle = StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.sport_mi : R.string.unit_ft);
                mLeftValue = String.valueOf(item.getTimes());
                mLeftTitle = StringDao.getStringId(R.string.youxiaohuodong_ci);
                iconId = R.mipmap.sport_icon_times;
                break;
            case RECORD_TYPE_8:
                mRightValue = String.valueOf(item.getTimes());
                mRightTitle = StringDao.getStringId(R.string.youxiaohuodong_ci);
                // The duration is divided by 3600 into hours, e.g. 180 gives 0.05, shown as
                // "<0.1", and 5400 gives 1.5, shown as "1.5".
                float time = item.getActiveDuration() / 3600f;
                if (time > 0 && time < 0.1f) {
                    mLeftValue = "<0.1";
                } else if (time == 0) {
                    // Zero is written as "0" so the placeholder check further down turns it into
                    // "- - ".
                    mLeftValue = "0";
                } else {
                    mLeftValue = String.format(Locale.ENGLISH, "%,.1f", MathUtils.parseFloat(time, 1, 0));
                }
                mLeftTitle = StringDao.getStringId(R.string.unit_xiaoshi2);
                iconId = R.mipmap.sport_icon_active_time;
                break;
            default:
                mRightValue = "- -";
                mRightTitle = "";
                mLeftValue = "- -";
                mLeftTitle = "";
                break;
        }

        tvMotionDuration.setText(TimeUtils.mSecondToHmsStr(item.getMotionDuration(), true));
        // Multiplying by the long 1000L converts createTime to milliseconds in long arithmetic, so
        // large values cannot overflow an int.
        tvStartTime.setText(DateSupport.toString(item.getCreateTime() * 1000L, "MM/dd HH:mm"));

        // Only the right value is stripped here; the left value keeps whatever its branch
        // produced.
        mRightValue = CommonUtils.removeTailZero(mRightValue);

        // A right value that equals "0" after stripping shows the "- -" placeholder instead.
        tvValue1.setText(!"0".equals(mRightValue) ? mRightValue : "- -");

        // "0", the literal 0\" pace text and an empty string all count as no value; the trailing
        // space in "- - " and in the else branch separates the value from its title.
        if ("0".equals(mLeftValue) || "0\"".equals(mLeftValue) || "".equals(mLeftValue)) {
            mLeftValue = "- - ";
        } else {
            mLeftValue = mLeftValue + " ";
        }

        // The left value and its title share one TextView, while the right unit goes to its own
        // view.
        tvValue2.setText(mLeftValue + mLeftTitle);
        tvUnit1.setText(mRightTitle);
        ivLabel2.setImageResource(iconId);
    }

}
