/*
 * Fills list rows that describe recorded workouts from MovementModel entries: distance in the
 * user's unit, an icon and name for the sport type, duration, calories and start time. It supplies
 * the base list adapter's hooks: setLayout names the row layout, setViewHolder wraps a row view in
 * MainHolder, initView fills the row and initListener wires its tap. setRecordType holds the
 * type-to-icon-and-name table, and it is public and static, so any ImageView and TextView can be
 * filled with it. Only rows with movement type 2 show the forward arrow, and only those rows pass
 * taps to the callback given to the constructor.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;
import leo.work.support.Support.Common.DateSupport;

public class MotionRecordItemAdapter extends BaseAdapterToListView<MovementModel, MotionRecordItemAdapter.MainHolder> {
    /**
     * Receives row taps; its type is the callback interface declared in MotionRecordTimeAdapter.
     */
    private MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack callBack;

    public MotionRecordItemAdapter(final Context context, final List<MovementModel> mList, MotionRecordTimeAdapter.OnMotionRecordTimeAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    @Override
    protected BaseAdapterToListView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, MovementModel o) {
        // The distance passes through UnitConvertUtils.Km2Mile before it is formatted with two
        // decimals. The label on the next line picks the kilometre key when getUnit returns 1 and
        // the mile key otherwise.
        holder.tvTitle.setText(String.format("%.2f",UnitConvertUtils.getInstance().Km2Mile(o.getDistance())));
        holder.tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit()==1?"unit_gongli":"mile"));
        setRecordType(context, o, holder.ivType, holder.tvType);
        // Splits the duration in seconds into whole hours and the leftover seconds. Despite its
        // name, minute holds seconds below 3600, so minute*1000 stays well inside int range. For
        // 3725 seconds, hour is 1 and minute is 125, so the text is "1:" followed by a Date of
        // 125000 ms formatted with the mm:ss pattern. Hours are printed without padding.
        int hour=(int)(o.getMotionDuration()/3600);
        int minute=(int)(o.getMotionDuration()%3600);
        holder.tvDuration.setText(hour+":"+CommonUtil.toString(new Date(minute*1000), "mm:ss"));
        // Calories are cut to a whole number by the int cast, so 123.9 shows as 123, followed by
        // the localized unit label.
        holder.tvKcal.setText(String.format("%s %s", (int)o.getConsumeKcal(), StringDao.getString("home_qianka")));
        // createTime is in seconds. It is scaled to milliseconds with a long multiply, so large
        // timestamps cannot overflow int arithmetic.
        holder.tvTime.setText(DateSupport.toString(o.getCreateTime()*1000L, "MM.dd E HH:mm"));
        // INVISIBLE rather than GONE keeps the arrow's space in the layout. The arrow's visibility
        // also decides whether initListener forwards taps.
        holder.ivGo.setVisibility(o.getMovementType()==2?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, MovementModel o) {
        // Each call sets a fresh listener that replaces any earlier one on llMain, so the captured
        // position and o are the ones passed to this call.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the arrow's visibility ties clickability to the rule in initView, so
                // only movement type 2 rows reach the callback; changing that rule changes which
                // rows respond to taps.
                if(holder.ivGo.getVisibility()==View.VISIBLE){
                    callBack.onClickItem(position, o);
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_motionrecorditem;
    }

    static class MainHolder extends BaseAdapterToListView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_device)
        ImageView ivDevice;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_kcal)
        TextView tvKcal;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_go)
        ImageView ivGo;

        public MainHolder(View view) {
            super(view);
            // Binding here fills all ten fields before initView or initListener touch them.
            ButterKnife.bind(this, view);
        }
    }

    // Maps the movement type code to its icon and name; unknown codes fall back to type 0x10.
    public static void setRecordType(Context context, MovementModel movement, ImageView iv, TextView tv){
        // Codes 1 to 5 use their own name keys but borrow icons from the higher range; for
        // example, 2 takes the 0x10 icon and 4 takes the 0x16 icon. From 16 up, each code's icon
        // and key end in its hex form, so 26 gives ic_sport_0x1a and sport_type_1a. The exceptions
        // are 47 and 48, which keep their own keys but reuse the 0x16 and 0x1c icons. Code 30 has
        // no case, so like 0 or any other unlisted value it gets the same icon and text as 16.
        switch (movement.getMovementType()){
            case 1:
                // Glide loads into the given ImageView on each call, so a reused row's previous
                // icon is replaced by the one for the current type.
                Glide.with(context).load(R.drawable.ic_sport_0x11).into(iv);
                tv.setText(StringDao.getString("sport_shineipao"));
                break;
            case 2:
                Glide.with(context).load(R.drawable.ic_sport_0x10).into(iv);
                tv.setText(StringDao.getString("sport_huwaipao"));
                break;
            case 3:
                Glide.with(context).load(R.drawable.ic_sport_0x12).into(iv);
                tv.setText(StringDao.getString("sport_buxing"));
                break;
            case 4:
                Glide.with(context).load(R.drawable.ic_sport_0x16).into(iv);
                tv.setText(StringDao.getString("sport_qixing"));
                break;
            case 5:
                Glide.with(context).load(R.drawable.ic_sport_0x17).into(iv);
                tv.setText(StringDao.getString("sport_pashan"));
                break;
            case 16:
                Glide.with(context).load(R.drawable.ic_sport_0x10).into(iv);
                tv.setText(StringDao.getString("sport_type_10"));
                break;
            case 17:
                Glide.with(context).load(R.drawable.ic_sport_0x11).into(iv);
                tv.setText(StringDao.getString("sport_type_11"));
                break;
            case 18:
                Glide.with(context).load(R.drawable.ic_sport_0x12).into(iv);
                tv.setText(StringDao.getString("sport_type_12"));
                break;
            case 19:
                Glide.with(context).load(R.drawable.ic_sport_0x13).into(iv);
                tv.setText(StringDao.getString("sport_type_13"));
                break;
            case 20:
                Glide.with(context).load(R.drawable.ic_sport_0x14).into(iv);
                tv.setText(StringDao.getString("sport_type_14"));
                break;
            case 21:
                Glide.with(context).load(R.drawable.ic_sport_0x15).into(iv);
                tv.setText(StringDao.getString("sport_type_15"));
                break;
            case 22:
                Glide.with(context).load(R.drawable.ic_sport_0x16).into(iv);
                tv.setText(StringDao.getString("sport_type_16"));
                break;
            case 23:
                Glide.with(context).load(R.drawable.ic_sport_0x17).into(iv);
                tv.setText(StringDao.getString("sport_type_17"));
                break;
            case 24:
                Glide.with(context).load(R.drawable.ic_sport_0x18).into(iv);
                tv.setText(StringDao.getString("sport_type_18"));
                break;
            case 25:
                Glide.with(context).load(R.drawable.ic_sport_0x19).into(iv);
                tv.setText(StringDao.getString("sport_type_19"));
                break;
            case 26:
                Glide.with(context).load(R.drawable.ic_sport_0x1a).into(iv);
                tv.setText(StringDao.getString("sport_type_1a"));
                break;
            case 27:
                Glide.with(context).load(R.drawable.ic_sport_0x1b).into(iv);
                tv.setText(StringDao.getString("sport_type_1b"));
                break;
            case 28:
                Glide.with(context).load(R.drawable.ic_sport_0x1c).into(iv);
                tv.setText(StringDao.getString("sport_type_1c"));
                break;
            case 29:
                Glide.with(context).load(R.drawable.ic_sport_0x1d).into(iv);
                tv.setText(StringDao.getString("sport_type_1d"));
                break;
            case 31:
                Glide.with(context).load(R.drawable.ic_sport_0x1f).into(iv);
                tv.setText(StringDao.getString("sport_type_1f"));
                break;
            case 32:
                Glide.with(context).load(R.drawable.ic_sport_0x20).into(iv);
                tv.setText(StringDao.getString("sport_type_20"));
                break;
            case 33:
                Glide.with(context).load(R.drawable.ic_sport_0x21).into(iv);
                tv.setText(StringDao.getString("sport_type_21"));
                break;
            case 34:
                Glide.with(context).load(R.drawable.ic_sport_0x22).into(iv);
                tv.setText(StringDao.getString("sport_type_22"));
                break;
            case 35:
                Glide.with(context).load(R.drawable.ic_sport_0x23).into(iv);
                tv.setText(StringDao.getString("sport_type_23"));
                break;
            case 36:
                Glide.with(context).load(R.drawable.ic_sport_0x24).into(iv);
                tv.setText(StringDao.getString("sport_type_24"));
                break;
            case 37:
                Glide.with(context).load(R.drawable.ic_sport_0x25).into(iv);
                tv.setText(StringDao.getString("sport_type_25"));
                break;
            case 38:
                Glide.with(context).load(R.drawable.ic_sport_0x26).into(iv);
                tv.setText(StringDao.getString("sport_type_26"));
                break;
            case 39:
                Glide.with(context).load(R.drawable.ic_sport_0x27).into(iv);
                tv.setText(StringDao.getString("sport_type_27"));
                break;
            case 40:
                Glide.with(context).load(R.drawable.ic_sport_0x28).into(iv);
                tv.setText(StringDao.getString("sport_type_28"));
                break;
            case 41:
                Glide.with(context).load(R.drawable.ic_sport_0x29).into(iv);
                tv.setText(StringDao.getString("sport_type_29"));
                break;
            case 42:
                Glide.with(context).load(R.drawable.ic_sport_0x2a).into(iv);
                tv.setText(StringDao.getString("sport_type_2a"));
                break;
            case 43:
                Glide.with(context).load(R.drawable.ic_sport_0x2b).into(iv);
                tv.setText(StringDao.getString("sport_type_2b"));
                break;
            case 44:
                Glide.with(context).load(R.drawable.ic_sport_0x2c).into(iv);
                tv.setText(StringDao.getString("sport_type_2c"));
                break;
            case 45:
                Glide.with(context).load(R.drawable.ic_sport_0x2d).into(iv);
                tv.setText(StringDao.getString("sport_type_2d"));
                break;
            case 46:
                Glide.with(context).load(R.drawable.ic_sport_0x2e).into(iv);
                tv.setText(StringDao.getString("sport_type_2e"));
                break;
            case 47:
                Glide.with(context).load(R.drawable.ic_sport_0x16).into(iv);
                tv.setText(StringDao.getString("sport_type_2f"));
                break;
            case 48:
                Glide.with(context).load(R.drawable.ic_sport_0x1c).into(iv);
                tv.setText(StringDao.getString("sport_type_30"));
                break;
            case 49:
                Glide.with(context).load(R.drawable.ic_sport_0x31).into(iv);
                tv.setText(StringDao.getString("sport_type_31"));
                break;
            default:
                Glide.with(context).load(R.drawable.ic_sport_0x10).into(iv);
                tv.setText(StringDao.getString("sport_type_10"));
                break;
        }
    }
}
