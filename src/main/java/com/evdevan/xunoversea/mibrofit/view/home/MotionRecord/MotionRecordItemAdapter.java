/*
 * Fills each row of a list of movement records with a sport title and icon, a main value with its
 * unit, a secondary value with its unit and label icon, the duration and the start time. initView
 * gets the title and icon from the static setRecordType, writes that title back onto the model,
 * and then picks which pair of metrics to show from the record type. It replaces zero values with
 * dash placeholders before setting the text. It also shows the arrow only for records with
 * details, and initListener passes a row tap to the callback only while that arrow is visible, so
 * both methods depend on the same isDetail flag. MainHolder holds the row views, which ButterKnife
 * binds from the layout returned by setLayout.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;
import leo.work.support.Support.Common.DateSupport;

/**
 * The overridden hooks below hold all the row logic here; the list data and the context field used
 * in initView come from the base class.
 */
public class MotionRecordItemAdapter extends BaseAdapterToListView<MovementModel, MotionRecordItemAdapter.MainHolder> {
    /**
     * These five values are compared with entity.getRecordType() in initView to choose the metrics
     * a row shows. Any other value shows "- -" as the main value with an empty unit.
     */
    private final static int RECORD_TYPE_1 = 1;
    private final static int RECORD_TYPE_2 = 2;
    private final static int RECORD_TYPE_3 = 3;
    private final static int RECORD_TYPE_4 = 4;
    private final static int RECORD_TYPE_5 = 5;
    /**
     * Receives taps on rows that have details. The click handler calls it without a null check, so
     * it must be non-null whenever any entity reports isDetail as true.
     */
    private MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack callBack;

    /**
     * The callback is stored as given. The list and context go to the base class.
     */
    public MotionRecordItemAdapter(Context context, List<MovementModel> list,MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected MainHolder setViewHolder(View convertView) {
        return new MainHolder(convertView);
    }


    @Override
    protected void initView(MainHolder holder, final int position, final MovementModel entity) {
        // The Oswald face from the shared TypefaceManager instance is set on every bind, so the
        // main value never shows another face.
        holder.tvValue1.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        // Besides returning the title, setRecordType sets the type icon and text on the holder.
        // The title is stored on the entity so the model passed to the callback on a tap already
        // carries its display title.
        String titile = setRecordType(context, entity.getMovementType(), holder.ivType, holder.tvType);
        entity.setShowTitle(titile);
        // Setting ivGo's visibility also controls taps, because initListener checks this
        // visibility when the row is clicked.
        holder.ivGo.setVisibility(entity.isDetail()? View.VISIBLE: View.GONE);

        // The duration is split into whole hours and the seconds left over. For example, 3725
        // gives hour 1 and second 125, which later shows as "01:" followed by 125 seconds
        // formatted as mm:ss. Because second is below 3600, second * 1000 stays below 3,600,000
        // and fits in an int.
        int hour = (int) (entity.getMotionDuration() / 3600);
        int second = (int) (entity.getMotionDuration() % 3600); //second

        // Only the first row hides viewTop. Both branches set the visibility, so a value from an
        // earlier bind of the same views never carries over.
        if( position == 0){
            holder.viewTop.setVisibility(View.GONE);
        }else{
            holder.viewTop.setVisibility(View.VISIBLE);
        }
        // Cases that don't assign a value keep these empty strings. The default case sets only
        // value1, so unit1, value2 and unit2 stay empty for unknown record types.
        String value1 = "";
        String unit1 = "";
        String value2 = "";
        String unit2 = "";
        // Every case except type 5 keeps this pace icon as the label for the secondary value.
        int icon = R.mipmap.icon_sport_pace;
        // Each case fills both value/unit pairs. Unit setting 1 selects the kilometre or metre
        // strings; any other setting selects the mile or foot strings.
        switch (entity.getRecordType()) {
            case RECORD_TYPE_1: //配速
                // The distance passes through Km2Mile and MathUtils.formatFloat with the arguments
                // 2 and 0. The resulting text is trimmed again after the switch.
                value1 = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(entity.getDistance()), 2, 0);
                // The unit label comes from the same getUnit check as the pace unit below, so the
                // two labels always match.
                unit1 = UnitConvertUtils.getInstance().getUnit() == 1
                        ? StringDao.getString("unit_gongli") : StringDao.getString("unit_mile");
                // The average pace is converted with Mile2Km, rounded to a whole number with
                // Math.round, and then formatted as pace text by getPaceSecondText.
                value2 = CommonUtil.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(entity.getAvgDistributionSpeed())));
                unit2 = StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli");
                break;
            case RECORD_TYPE_2://时速
                // The distance is handled exactly as in type 1; only the secondary metric differs.
                value1 = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(entity.getDistance()), 2, 0);   //公里/英里
                unit1 = UnitConvertUtils.getInstance().getUnit() == 1
                        ? StringDao.getString("unit_gongli") : StringDao.getString("unit_mile");

                // String.format with %.2f follows the default locale, so the decimal mark can be a
                // comma. For example, 7.5 is formatted as "7.50" before removeTailZero runs.
                value2 = CommonUtil.removeTailZero(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(entity.getAvgSpeed())));
                // The per-hour unit key follows the same unit setting as the distance unit above.
                unit2 = StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gonglixiaoshi" : "sport_yinglixiaoshi");
                break;
            case RECORD_TYPE_3://游泳
                // The distance is multiplied by 1000 before Meter2Foot, so 0.5 becomes 500 before
                // conversion. Math.round then gives a whole number with no decimals.
                value1 = String.valueOf(Math.round(UnitConvertUtils.getInstance().Meter2Foot(entity.getDistance() * 1000)));
                unit1 = StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "unit_ft");
                // The speed is a float, so the division by 10 keeps the fraction. For
                // example, 125 gives 12.5, not 12.
                value2 = CommonUtil.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Foot2Meter(entity.getAvgDistributionSpeed() / 10)));
                // The pace unit is per 100 metres or per 100 feet, chosen by the same unit setting
                // as the distance.
                unit2 = StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_detailed_per_100meter" : "sport_detailed_per_100ft");
                break;
            case RECORD_TYPE_4://跳绳
                // The count is shown as a plain integer with no unit conversion.
                value1 = String.valueOf(entity.getTimes());
                unit1 = StringDao.getString("sport_type_unit");
                // The average frequency is turned into text and then trimmed by removeTailZero,
                // and it takes no unit conversion.
                value2 = CommonUtil.removeTailZero(String.valueOf(entity.getAvgStrokeFrequency()));
                unit2 = StringDao.getString("sport_detailed_count_speed");
                break;
            case RECORD_TYPE_5://其他类型
                // The cast cuts off the fraction, and %,d adds the locale's grouping separator.
                // For example, 1234.9 becomes 1234 and shows as "1,234" in an English locale.
                value1 = String.format("%,d", (int) entity.getConsumeKcal());
                unit1 = StringDao.getString("unit_kcal");
                // The average heart rate is shown as it is; a value of 0 turns into the
                // placeholder below.
                value2 = String.valueOf(entity.getAvgHeartRate());
                unit2 = StringDao.getString("sport_detailed_unit_heart");
                // This is the only case that changes the label icon.
                icon = R.mipmap.icon_sport_heart;
                break;
            default:
                // An unknown record type shows the main placeholder directly. The rest of that row
                // keeps the empty defaults.
                value1 = "- -";
                break;
        }

        // The hour part is zero-padded to two digits. The remaining seconds are wrapped in a Date
        // of that many milliseconds and formatted as mm:ss, so an hour value over 99 just prints
        // more digits.
        holder.tvDuration.setText(String.format("%02d", hour) + ":" + CommonUtil.toString(new Date(second * 1000), "mm:ss"));
        // createTime is in seconds. Multiplying by 1000L makes the product a long, so the
        // milliseconds don't overflow an int.
        holder.tvTime.setText(DateSupport.toString(entity.getCreateTime() * 1000L, "MM/dd HH:mm"));

        // Every case's main value goes through removeTailZero here, even when it was already
        // trimmed inside the switch, before the zero check below compares it.
        value1 = CommonUtil.removeTailZero(value1);
        // Only the exact string "0" becomes the "- -" placeholder. A value such as "0.5" shows as
        // it is.
        holder.tvValue1.setText("0".equals(value1) ? "- -" : value1);
        // A value2 of "0" becomes "- - " followed by the unit. Otherwise a space separates the
        // value from the unit. In the default case both strings are empty, so the text is a single
        // space.
        holder.tvValue2.setText(("0".equals(value2)? "- - ": value2 + " ") + unit2);
        // unit1 has its own TextView, while unit2 is joined into the tvValue2 text above.
        holder.tvUnit.setText(unit1);
        // The label icon is set last, from the pace or heart icon chosen in the switch.
        holder.ivLabel2.setImageResource(icon);
    }

    @Override
    protected void initListener(MainHolder holder,final int position,final MovementModel entity) {
        // The lambda captures this bind's position and entity, so a tap reports the record that
        // was bound most recently to these views.
        holder.llMain.setOnClickListener(v -> {
            // The tap is forwarded only while ivGo is visible, which initView ties to
            // entity.isDetail(). Taps on rows without details do nothing.
            if(holder.ivGo.getVisibility() == View.VISIBLE){
                // The entity passed here already carries the title that initView stored with
                // setShowTitle.
                callBack.onClickItem(position,entity);
            }
        });
    }

    /**
     * Maps a movement type code to a localised title and an icon resource and returns the title.
     * The icon and textView may be null, so callers that need only the title can pass null for
     * both. Code values with no case, such as 0x1E or 0x68, fall to the default and get the
     * "other" title and icon.
     */
    public static String setRecordType(Context context, int movementType, ImageView icon, TextView textView) {
        String title = "";
        // This starting icon stays only for the two cases that don't assign one, 0x00 and 0x21.
        int iconSrc = R.mipmap.ic_sport_0x21;

        switch (movementType) {
            // No icon is assigned here, so this type shows the default icon from above.
            case 0x00:
                title = StringDao.getString("sport_type_00");
                break;
            case 0x10:
                title = StringDao.getString("sport_type_10");
                iconSrc = R.mipmap.ic_sport_0x10;
                break;
            case 0x11:
                title = StringDao.getString("sport_type_11");
                iconSrc = R.mipmap.ic_sport_0x11;
                break;
            case 0x12:
                title = StringDao.getString("sport_type_12");
                iconSrc = R.mipmap.ic_sport_0x12;
                break;
            case 0x13:
                title = StringDao.getString("sport_type_13");
                iconSrc = R.mipmap.ic_sport_0x13;
                break;
            case 0x14:
                title = StringDao.getString("sport_type_14");
                iconSrc = R.mipmap.ic_sport_0x14;
                break;
            case 0x15:
                title = StringDao.getString("sport_type_15");
                iconSrc = R.mipmap.ic_sport_0x15;
                break;
            case 0x16:
                title = StringDao.getString("sport_type_16");
                // Icon names don't always match the case value. For example, this case uses the
                // 0x2f icon, so each pairing has to be read line by line.
                iconSrc = R.mipmap.ic_sport_0x2f;
                break;
            case 0x17:
                title = StringDao.getString("sport_type_17");
                iconSrc = R.mipmap.ic_sport_0x17;
                break;
            case 0x18:
                title = StringDao.getString("sport_type_18");
                iconSrc = R.mipmap.ic_sport_0x18;
                break;
            case 0x19:
                title = StringDao.getString("sport_type_19");
                iconSrc = R.mipmap.ic_sport_0x19;
                break;
            case 0x1A:
                title = StringDao.getString("sport_type_1a");
                iconSrc = R.mipmap.ic_sport_0x1a;
                break;
            case 0x1B:
                title = StringDao.getString("sport_type_1b");
                iconSrc = R.mipmap.ic_sport_0x1b;
                break;
            case 0x1C:
                title = StringDao.getString("sport_type_1c");
                iconSrc = R.mipmap.ic_sport_0x1c;
                break;
            case 0x1D:
                title = StringDao.getString("sport_type_1d");
                iconSrc = R.mipmap.ic_sport_0x1d;
                break;
            case 0x1F:
                title = StringDao.getString("sport_type_1f");
                iconSrc = R.mipmap.ic_sport_0x1f;
                break;
            case 0x20:
                title = StringDao.getString("sport_type_20");
                iconSrc = R.mipmap.ic_sport_0x20;
                break;
            // Like 0x00, this case sets only the title and keeps the default icon.
            case 0x21:
                title = StringDao.getString("sport_type_21");
                break;
            case 0x22:
                title = StringDao.getString("sport_type_22");
                iconSrc = R.mipmap.ic_sport_0x22;
                break;
            case 0x23:
                title = StringDao.getString("sport_type_23");
                // This code shows the same icon as the default branch but keeps its own title key.
                iconSrc = R.mipmap.ic_sport_other;
                break;
            case 0x24:
                title = StringDao.getString("sport_type_24");
                iconSrc = R.mipmap.ic_sport_0x24;
                break;
            case 0x25:
                title = StringDao.getString("sport_type_25");
                // This case reuses the 0x88 icon, so its rows show the same icon as type 0x88.
                iconSrc = R.mipmap.ic_sport_0x88;
                break;
            case 0x26:
                title = StringDao.getString("sport_type_26");
                iconSrc = R.mipmap.ic_sport_0x26;
                break;
            case 0x27:
                title = StringDao.getString("sport_type_27");
                iconSrc = R.mipmap.ic_sport_0x27;
                break;
            case 0x28:
                title = StringDao.getString("sport_type_28");
                // This case reuses the 0x48 icon, which type 0x48 also uses.
                iconSrc = R.mipmap.ic_sport_0x48;
                break;
            case 0x29:
                title = StringDao.getString("sport_type_29");
                iconSrc = R.mipmap.ic_sport_0x29;
                break;
            case 0x2A:
                title = StringDao.getString("sport_type_2a");
                // The 0xb0 icon is shared here, by 0x73, and by 0xB0 itself.
                iconSrc = R.mipmap.ic_sport_0xb0;
                break;
            case 0x2B:
                title = StringDao.getString("sport_type_2b");
                iconSrc = R.mipmap.ic_sport_0x2b;
                break;
            case 0x2C:
                title = StringDao.getString("sport_type_2c");
                iconSrc = R.mipmap.ic_sport_0x2c;
                break;
            case 0x2D:
                title = StringDao.getString("sport_type_2d");
                iconSrc = R.mipmap.ic_sport_0x2d;
                break;
            case 0x2E:
                title = StringDao.getString("sport_type_2e");
                iconSrc = R.mipmap.ic_sport_0x2e;
                break;
            case 0x2F:
                title = StringDao.getString("sport_type_2f");
                iconSrc = R.mipmap.ic_sport_0x2f;
                break;
            case 0x30:
                title = StringDao.getString("sport_type_30");
                // This case reuses the 0x1c icon, which type 0x1C also uses.
                iconSrc = R.mipmap.ic_sport_0x1c;
                break;
            case 0x31:
                title = StringDao.getString("sport_type_31");
                iconSrc = R.mipmap.ic_sport_0x31;
                break;
            case 0x32:
                title = StringDao.getString("sport_type_32");
                iconSrc = R.mipmap.ic_sport_0x32;
                break;
            case 0x33:
                title = StringDao.getString("sport_type_33");
                iconSrc = R.mipmap.ic_sport_0x33;
                break;
            case 0x34:
                title = StringDao.getString("sport_type_34");
                iconSrc = R.mipmap.ic_sport_0x34;
                break;
            case 0x35:
                title = StringDao.getString("sport_type_35");
                iconSrc = R.mipmap.ic_sport_0x35;
                break;
            case 0x36:
                title = StringDao.getString("sport_type_36");
                iconSrc = R.mipmap.ic_sport_0x36;
                break;
            case 0x37:
                title = StringDao.getString("sport_type_37");
                iconSrc = R.mipmap.ic_sport_0x37;
                break;
            case 0x38:
                title = StringDao.getString("sport_type_38");
                iconSrc = R.mipmap.ic_sport_0x38;
                break;
            case 0x39:
                title = StringDao.getString("sport_type_39");
                iconSrc = R.mipmap.ic_sport_0x39;
                break;
            case 0x3A:
                title = StringDao.getString("sport_type_3a");
                iconSrc = R.mipmap.ic_sport_0x3a;
                break;
            case 0x3B:
                title = StringDao.getString("sport_type_3b");
                iconSrc = R.mipmap.ic_sport_0x3b;
                break;
            case 0x3C:
                title = StringDao.getString("sport_type_3c");
                iconSrc = R.mipmap.ic_sport_0x3c;
                break;
            case 0x3D:
                title = StringDao.getString("sport_type_3d");
                iconSrc = R.mipmap.ic_sport_0x3d;
                break;
            case 0x3E:
                title = StringDao.getString("sport_type_3e");
                iconSrc = R.mipmap.ic_sport_0x3e;
                break;
            case 0x3F:
                title = StringDao.getString("sport_type_3f");
                iconSrc = R.mipmap.ic_sport_0x3f;
                break;
            case 0x40:
                title = StringDao.getString("sport_type_40");
                iconSrc = R.mipmap.ic_sport_0x40;
                break;
            case 0x41:
                title = StringDao.getString("sport_type_41");
                iconSrc = R.mipmap.ic_sport_0x41;
                break;
            case 0x42:
                title = StringDao.getString("sport_type_42");
                iconSrc = R.mipmap.ic_sport_0x42;
                break;
            case 0x43:
                title = StringDao.getString("sport_type_43");
                iconSrc = R.mipmap.ic_sport_0x43;
                break;
            case 0x44:
                title = StringDao.getString("sport_type_44");
                iconSrc = R.mipmap.ic_sport_0x44;
                break;
            case 0x45:
                title = StringDao.getString("sport_type_45");
                iconSrc = R.mipmap.ic_sport_0x45;
                break;
            case 0x46:
                title = StringDao.getString("sport_type_46");
                iconSrc = R.mipmap.ic_sport_0x46;
                break;
            case 0x47:
                title = StringDao.getString("sport_type_47");
                iconSrc = R.mipmap.ic_sport_0x47;
                break;
            case 0x48:
                title = StringDao.getString("sport_type_48");
                iconSrc = R.mipmap.ic_sport_0x48;
                break;
            case 0x49:
                title = StringDao.getString("sport_type_49");
                iconSrc = R.mipmap.ic_sport_0x49;
                break;
            case 0x4A:
                title = StringDao.getString("sport_type_4a");
                iconSrc = R.mipmap.ic_sport_0x4a;
                break;
            case 0x4B:
                title = StringDao.getString("sport_type_4b");
                iconSrc = R.mipmap.ic_sport_0x4b;
                break;
            case 0x4C:
                title = StringDao.getString("sport_type_4c");
                iconSrc = R.mipmap.ic_sport_0x4c;
                break;
            case 0x4D:
                title = StringDao.getString("sport_type_4d");
                iconSrc = R.mipmap.ic_sport_0x4d;
                break;
            case 0x4E:
                title = StringDao.getString("sport_type_4e");
                iconSrc = R.mipmap.ic_sport_0x4e;
                break;
            case 0x4F:
                title = StringDao.getString("sport_type_4f");
                iconSrc = R.mipmap.ic_sport_0x4f;
                break;
            case 0x50:
                title = StringDao.getString("sport_type_50");
                iconSrc = R.mipmap.ic_sport_0x50;
                break;
            case 0x51:
                title = StringDao.getString("sport_type_51");
                iconSrc = R.mipmap.ic_sport_0x51;
                break;
            case 0x52:
                title = StringDao.getString("sport_type_52");
                iconSrc = R.mipmap.ic_sport_0x52;
                break;
            case 0x53:
                title = StringDao.getString("sport_type_53");
                iconSrc = R.mipmap.ic_sport_0x53;
                break;
            case 0x54:
                title = StringDao.getString("sport_type_54");
                iconSrc = R.mipmap.ic_sport_0x54;
                break;
            case 0x55:
                title = StringDao.getString("sport_type_55");
                iconSrc = R.mipmap.ic_sport_0x55;
                break;
            case 0x56:
                title = StringDao.getString("sport_type_56");
                iconSrc = R.mipmap.ic_sport_0x56;
                break;
            case 0x57:
                title = StringDao.getString("sport_type_57");
                iconSrc = R.mipmap.ic_sport_0x57;
                break;
            case 0x58:
                title = StringDao.getString("sport_type_58");
                iconSrc = R.mipmap.ic_sport_0x58;
                break;
            case 0x59:
                title = StringDao.getString("sport_type_59");
                iconSrc = R.mipmap.ic_sport_0x59;
                break;
            case 0x5A:
                title = StringDao.getString("sport_type_5a");
                iconSrc = R.mipmap.ic_sport_0x5a;
                break;
            case 0x5B:
                title = StringDao.getString("sport_type_5b");
                iconSrc = R.mipmap.ic_sport_0x5b;
                break;
            case 0x5C:
                title = StringDao.getString("sport_type_5c");
                iconSrc = R.mipmap.ic_sport_0x5c;
                break;
            case 0x5D:
                title = StringDao.getString("sport_type_5d");
                iconSrc = R.mipmap.ic_sport_0x5d;
                break;
            case 0x5E:
                title = StringDao.getString("sport_type_5e");
                iconSrc = R.mipmap.ic_sport_0x5e;
                break;
            case 0x5F:
                title = StringDao.getString("sport_type_5f");
                iconSrc = R.mipmap.ic_sport_0x5f;
                break;
            case 0x60:
                title = StringDao.getString("sport_type_60");
                iconSrc = R.mipmap.ic_sport_0x60;
                break;
            case 0x61:
                title = StringDao.getString("sport_type_61");
                iconSrc = R.mipmap.ic_sport_0x61;
                break;
            case 0x62:
                title = StringDao.getString("sport_type_62");
                iconSrc = R.mipmap.ic_sport_0x62;
                break;
            case 0x63:
                title = StringDao.getString("sport_type_63");
                iconSrc = R.mipmap.ic_sport_0x63;
                break;
            case 0x64:
                // This case uses the same string key and icon as 0x5D, so the two codes show the
                // same title and icon.
                title = StringDao.getString("sport_type_5d");
                iconSrc = R.mipmap.ic_sport_0x5d;
                break;
            case 0x65:
                title = StringDao.getString("sport_type_65");
                iconSrc = R.mipmap.ic_sport_0x65;
                break;
            case 0x66:
                title = StringDao.getString("sport_type_66");
                iconSrc = R.mipmap.ic_sport_0x66;
                break;
            case 0x67:
                title = StringDao.getString("sport_type_67");
                // This case reuses the 0x7d icon, which type 0x7D also uses.
                iconSrc = R.mipmap.ic_sport_0x7d;
                break;
            case 0x69:
                title = StringDao.getString("sport_type_69");
                iconSrc = R.mipmap.ic_sport_0x69;
                break;
            case 0x6A:
                title = StringDao.getString("sport_type_6a");
                iconSrc = R.mipmap.ic_sport_0x6a;
                break;
            case 0x6B:
                title = StringDao.getString("sport_type_6b");
                iconSrc = R.mipmap.ic_sport_0x6b;
                break;
            case 0x6C:
                title = StringDao.getString("sport_type_6c");
                iconSrc = R.mipmap.ic_sport_0x6c;
                break;
            case 0x6D:
                title = StringDao.getString("sport_type_6d");
                iconSrc = R.mipmap.ic_sport_0x6d;
                break;
            case 0x6E:
                title = StringDao.getString("sport_type_6e");
                iconSrc = R.mipmap.ic_sport_0x6e;
                break;
            case 0x6F:
                title = StringDao.getString("sport_type_6f");
                iconSrc = R.mipmap.ic_sport_0x6f;
                break;
            case 0x70:
                title = StringDao.getString("sport_type_70");
                iconSrc = R.mipmap.ic_sport_0x70;
                break;
            case 0x71:
                title = StringDao.getString("sport_type_71");
                iconSrc = R.mipmap.ic_sport_0x71;
                break;
            case 0x72:
                title = StringDao.getString("sport_type_72");
                iconSrc = R.mipmap.ic_sport_0x72;
                break;
            case 0x73:
                title = StringDao.getString("sport_type_73");
                // This case reuses the 0xb0 icon, like 0x2A and 0xB0.
                iconSrc = R.mipmap.ic_sport_0xb0;
                break;
            case 0x74:
                title = StringDao.getString("sport_type_74");
                iconSrc = R.mipmap.ic_sport_0x74;
                break;
            case 0x75:
                title = StringDao.getString("sport_type_75");
                iconSrc = R.mipmap.ic_sport_0x75;
                break;
            case 0x76:
                title = StringDao.getString("sport_type_76");
                iconSrc = R.mipmap.ic_sport_0x76;
                break;
            case 0x77:
                title = StringDao.getString("sport_type_77");
                iconSrc = R.mipmap.ic_sport_0x77;
                break;
            case 0x78:
                title = StringDao.getString("sport_type_78");
                iconSrc = R.mipmap.ic_sport_0x78;
                break;
            case 0x79:
                title = StringDao.getString("sport_type_79");
                iconSrc = R.mipmap.ic_sport_0x79;
                break;
            case 0x7A:
                title = StringDao.getString("sport_type_7a");
                iconSrc = R.mipmap.ic_sport_0x7a;
                break;
            case 0x7B:
                title = StringDao.getString("sport_type_7b");
                iconSrc = R.mipmap.ic_sport_0x7b;
                break;
            case 0x7C:
                title = StringDao.getString("sport_type_7c");
                iconSrc = R.mipmap.ic_sport_0x7c;
                break;
            case 0x7D:
                title = StringDao.getString("sport_type_7d");
                iconSrc = R.mipmap.ic_sport_0x7d;
                break;
            case 0x7E:
                title = StringDao.getString("sport_type_7e");
                iconSrc = R.mipmap.ic_sport_0x7e;
                break;
            case 0x7F:
                title = StringDao.getString("sport_type_7f");
                iconSrc = R.mipmap.ic_sport_0x7f;
                break;
            case 0x80:
                title = StringDao.getString("sport_type_80");
                iconSrc = R.mipmap.ic_sport_0x80;
                break;
            case 0x81:
                title = StringDao.getString("sport_type_81");
                iconSrc = R.mipmap.ic_sport_0x81;
                break;
            case 0x82:
                title = StringDao.getString("sport_type_82");
                iconSrc = R.mipmap.ic_sport_0x82;
                break;
            case 0x83:
                title = StringDao.getString("sport_type_83");
                iconSrc = R.mipmap.ic_sport_0x83;
                break;
            case 0x84:
                title = StringDao.getString("sport_type_84");
                iconSrc = R.mipmap.ic_sport_0x84;
                break;
            case 0x85:
                title = StringDao.getString("sport_type_85");
                iconSrc = R.mipmap.ic_sport_0x85;
                break;
            case 0x86:
                title = StringDao.getString("sport_type_86");
                iconSrc = R.mipmap.ic_sport_0x86;
                break;
            case 0x87:
                title = StringDao.getString("sport_type_87");
                iconSrc = R.mipmap.ic_sport_0x87;
                break;
            case 0x88:
                title = StringDao.getString("sport_type_88");
                iconSrc = R.mipmap.ic_sport_0x88;
                break;
            case 0x89:
                title = StringDao.getString("sport_type_89");
                iconSrc = R.mipmap.ic_sport_0x89;
                break;
            case 0x8A:
                title = StringDao.getString("sport_type_8a");
                iconSrc = R.mipmap.ic_sport_0x8a;
                break;
            case 0x8B:
                title = StringDao.getString("sport_type_8b");
                iconSrc = R.mipmap.ic_sport_0x8b;
                break;
            case 0x8C:
                title = StringDao.getString("sport_type_8c");
                iconSrc = R.mipmap.ic_sport_0x8c;
                break;
            case 0x8D:
                title = StringDao.getString("sport_type_8d");
                iconSrc = R.mipmap.ic_sport_0x8d;
                break;
            case 0x8E:
                title = StringDao.getString("sport_type_8e");
                iconSrc = R.mipmap.ic_sport_0x8e;
                break;
            case 0x8F:
                title = StringDao.getString("sport_type_8f");
                iconSrc = R.mipmap.ic_sport_0x8f;
                break;
            case 0x90:
                title = StringDao.getString("sport_type_90");
                iconSrc = R.mipmap.ic_sport_0x90;
                break;
            case 0x91:
                title = StringDao.getString("sport_type_91");
                iconSrc = R.mipmap.ic_sport_0x91;
                break;
            case 0x92:
                title = StringDao.getString("sport_type_92");
                iconSrc = R.mipmap.ic_sport_0x92;
                break;
            case 0x93:
                title = StringDao.getString("sport_type_93");
                iconSrc = R.mipmap.ic_sport_0x93;
                break;
            case 0x94:
                title = StringDao.getString("sport_type_94");
                iconSrc = R.mipmap.ic_sport_0x94;
                break;
            case 0x95:
                title = StringDao.getString("sport_type_95");
                iconSrc = R.mipmap.ic_sport_0x95;
                break;
            case 0x96:
                title = StringDao.getString("sport_type_96");
                iconSrc = R.mipmap.ic_sport_0x96;
                break;
            case 0x97:
                title = StringDao.getString("sport_type_97");
                iconSrc = R.mipmap.ic_sport_0x97;
                break;
            case 0x98:
                title = StringDao.getString("sport_type_98");
                iconSrc = R.mipmap.ic_sport_0x98;
                break;
            case 0x99:
                title = StringDao.getString("sport_type_99");
                iconSrc = R.mipmap.ic_sport_0x99;
                break;
            case 0x9A:
                title = StringDao.getString("sport_type_9a");
                iconSrc = R.mipmap.ic_sport_0x9a;
                break;
            case 0x9B:
                title = StringDao.getString("sport_type_9b");
                iconSrc = R.mipmap.ic_sport_0x9b;
                break;
            case 0x9C:
                title = StringDao.getString("sport_type_9c");
                iconSrc = R.mipmap.ic_sport_0x9c;
                break;
            case 0x9D:
                title = StringDao.getString("sport_type_9d");
                iconSrc = R.mipmap.ic_sport_0x9d;
                break;
            case 0x9E:
                title = StringDao.getString("sport_type_9e");
                iconSrc = R.mipmap.ic_sport_0x9e;
                break;
            case 0x9F:
                title = StringDao.getString("sport_type_9f");
                iconSrc = R.mipmap.ic_sport_0x9f;
                break;
            case 0xA0:
                title = StringDao.getString("sport_type_a0");
                iconSrc = R.mipmap.ic_sport_0xa0;
                break;
            case 0xA1:
                title = StringDao.getString("sport_type_a1");
                iconSrc = R.mipmap.ic_sport_0xa1;
                break;
            case 0xA2:
                title = StringDao.getString("sport_type_a2");
                iconSrc = R.mipmap.ic_sport_0xa2;
                break;
            case 0xA3:
                title = StringDao.getString("sport_type_a3");
                iconSrc = R.mipmap.ic_sport_0xa3;
                break;
            case 0xA4:
                title = StringDao.getString("sport_type_a4");
                iconSrc = R.mipmap.ic_sport_0xa4;
                break;
            case 0xA5:
                title = StringDao.getString("sport_type_a5");
                iconSrc = R.mipmap.ic_sport_0xa5;
                break;
            case 0xA6:
                title = StringDao.getString("sport_type_a6");
                iconSrc = R.mipmap.ic_sport_0xa6;
                break;
            case 0xA7:
                title = StringDao.getString("sport_type_a7");
                iconSrc = R.mipmap.ic_sport_0xa7;
                break;
            case 0xA8:
                title = StringDao.getString("sport_type_a8");
                iconSrc = R.mipmap.ic_sport_0xa8;
                break;
            case 0xA9:
                title = StringDao.getString("sport_type_a9");
                iconSrc = R.mipmap.ic_sport_0xa9;
                break;
            case 0xAA:
                title = StringDao.getString("sport_type_aa");
                iconSrc = R.mipmap.ic_sport_0xaa;
                break;
            case 0xAB:
                title = StringDao.getString("sport_type_ab");
                iconSrc = R.mipmap.ic_sport_0xab;
                break;
            case 0xAC:
                title = StringDao.getString("sport_type_ac");
                iconSrc = R.mipmap.ic_sport_0xac;
                break;
            case 0xAD:
                title = StringDao.getString("sport_type_ad");
                iconSrc = R.mipmap.ic_sport_0xad;
                break;
            case 0xAE:
                title = StringDao.getString("sport_type_ae");
                iconSrc = R.mipmap.ic_sport_0xae;
                break;
            case 0xAF:
                title = StringDao.getString("sport_type_af");
                iconSrc = R.mipmap.ic_sport_0xaf;
                break;
            // This is the highest code with its own case; any larger value goes to the default.
            case 0xB0:
                title = StringDao.getString("sport_type_b0");
                iconSrc = R.mipmap.ic_sport_0xb0;
                break;
            // Any code not listed above, including negative values, ends here.
            default:
                title = StringDao.getString("sport_type_other");
                iconSrc = R.mipmap.ic_sport_other;
                break;
        }

        // A null icon skips only the icon update; the title is still set and returned.
        if (icon != null) {
            icon.setImageResource(iconSrc);
        }

        // A null textView skips only the text update, which lets initView and other callers share
        // this method.
        if (textView != null) {
            textView.setText(title);
        }
        return title;
    }

    @Override
    protected int setLayout() {
        // The layout must contain every id that MainHolder binds, or binding fails when a holder
        // is created.
        return R.layout.item_motionrecorditem;
    }

    /**
     * ButterKnife fills the annotated fields when the holder is built and finds each one by the id
     * in its annotation. initView writes to all of them except ivDevice.
     */
    static class MainHolder extends BaseAdapterToListView.ViewHolder {
        @BindView(R.id.ll_main)
        ConstraintLayout llMain;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tvValue1)
        TextView tvValue1;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_device)
        ImageView ivDevice;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tvValue2)
        TextView tvValue2;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ivGo)
        ImageView ivGo;
        @BindView(R.id.viewTop)
        View viewTop;
        @BindView(R.id.ivLabel2)
        ImageView ivLabel2;

        public MainHolder(View itemView) {
            super(itemView);
            // Binding runs after the base ViewHolder constructor, so the fields are filled before
            // the holder is returned from setViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

}
