/*
 * Binds one month group per row of a sport-record list: a title, an inner list of that month's
 * records that can be collapsed, and a grid of monthly totals. Each call to convert rebuilds the
 * inner child adapter and the totals adapter from the row's MovementByMonthModel. The month
 * statistics type decides which totals the grid shows. The adapter never changes the close flag
 * itself; it only reports title taps and record taps through OnMotionRecordTimeAdapterCallBack.
 */
package com.evdevan.module.sport.record.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.record.model.MonthStatisDataModel;
import com.evdevan.module.sport.record.model.MovementByMonthModel;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.TopTotalModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.module.sport.record.model.MovementItemModel;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MotionRecordGroupAdapter extends BaseQuickAdapter<MovementByMonthModel, BaseViewHolder> {
    /**
     * Holds the same list reference that the constructor passes to the base adapter.
     */
    List<MovementByMonthModel> mList;
    /**
     * These values are matched against getMonthStatisType(). Types 1 and 100 give a three-column
     * time, count and kcal grid. Types 2 and 3 give a four-column grid that starts with distance.
     * Type 4 gives a three-column grid that starts with maximum altitude.
     */
    private static final int MONTH_STATIX_TYPE_1 = 1;
    private static final int MONTH_STATIX_TYPE_2 = 2;
    private static final int MONTH_STATIX_TYPE_3 = 3;
    private static final int MONTH_STATIX_TYPE_4 = 4;
    private static final int MONTH_STATIX_TYPE_100 = 100;

    private OnMotionRecordTimeAdapterCallBack callBack;

    public MotionRecordGroupAdapter(List<MovementByMonthModel> list, OnMotionRecordTimeAdapterCallBack callBack) {
        super(R.layout.sport_item_motionrecordtime, list);
        this.mList = list;
        this.callBack = callBack;
    }

    /**
     * Each bind rewrites the collapse state, the root size and the totals grid in turn, so nothing
     * left over from a recycled holder carries into the new row.
     */
    @Override
    protected void convert(BaseViewHolder helper, MovementByMonthModel item) {
        TextView textView = helper.getView(R.id.tv_title);
        ConstraintLayout constraintLayout = helper.getView(R.id.clRoot);
        ImageView ivMenu = helper.getView(R.id.iv_menu);
        RecyclerView rvItemList = helper.getView(R.id.rvItemList);
        TextView tvMenu = helper.getView(R.id.viewMenu);
        View centerView = helper.getView(R.id.viewCenter);
        RecyclerView rvMonthTotal = helper.getView(R.id.rvMonthTotal);

        textView.setText(item.getTitle());
        // When closed, the inner list keeps its constraints but is squeezed to 1 px with no
        // margins. The center view stays laid out but invisible, so the row shrinks without
        // removing any views.
        if (item.isClose()) {
            ivMenu.setImageResource(R.mipmap.sport__menu_down);
            centerView.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.topToBottom = R.id.viewCenter;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            rvItemList.setLayoutParams(layoutParams);
        } else {
            ivMenu.setImageResource(R.mipmap.sport__menu_up);
            centerView.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topToBottom = R.id.viewCenter;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftMargin = ConvertUtils.dp2px(15);
            layoutParams.rightMargin = ConvertUtils.dp2px(15);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            rvItemList.setLayoutParams(layoutParams);
        }
        // A month with no records keeps its root at 1 px high, whatever the close flag says.
        // Otherwise the root wraps its content and has 9 dp side margins.
        if (item.getItem() != null && !item.getItem().isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setRecycleChildrenOnDetach(true);
            rvItemList.setLayoutManager(layoutManager);
            rvItemList.setNestedScrollingEnabled(false);
            MotionRecordChildItemAdapter motionRecordItemAdapter = new MotionRecordChildItemAdapter(item.getItem());
            rvItemList.setItemViewCacheSize(50);
            // Stable ids must be switched on before setAdapter, because RecyclerView throws once
            // the adapter has observers.
            motionRecordItemAdapter.setHasStableIds(true);
            rvItemList.setAdapter(motionRecordItemAdapter);
            // The click position indexes the same list the child adapter was built from, so the
            // callback receives the record shown in that row.
            motionRecordItemAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                if (callBack != null) {
                    callBack.onClickItem(position, item.getItem().get(position));
                }
            });
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ConvertUtils.dp2px(9);
            layoutParams.rightMargin = ConvertUtils.dp2px(9);
            constraintLayout.setLayoutParams(layoutParams);
        } else {
            constraintLayout.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1));
        }
        MonthStatisDataModel statisDataModel = item.getMonthStatisDataModel();
        // A month without statistics gets a zero-filled model for its year-month, so the totals
        // grid still renders.
        if (statisDataModel == null) {
            statisDataModel = new MonthStatisDataModel(item.getYearMonth(), 0, 0, 0, 0, 1, 0,0);
        }

        // The duration is divided by 3600. For example, 5400 gives 1.5, shown as "1.5", while 180
        // gives 0.05, shown as "<0.1", so a short total does not read as zero.
        float hour = statisDataModel.getMotionDuration() / 3600f;
        String timeHour = "";
        if (hour > 0 && hour < 0.1) {
            timeHour = "<0.1";
        } else if (hour == 0) {
            timeHour = "0";
        } else {
            // Locale.ENGLISH gives a dot decimal and comma grouping, so 1234.5 prints as
            // "1,234.5". Values below zero also land in this branch.
            timeHour = String.format(Locale.ENGLISH, "%,.1f",MathUtils.parseFloat(hour,1,0));
        }
        String timeHourUnitName = StringDao.getStringId(R.string.unit_xiaoshi2);

        String times = String.format(Locale.ENGLISH, "%,d", statisDataModel.getMovementTimes());
        String timesNameUnitName = StringDao.getStringId(R.string.sport_record_count);

        String cal = String.format(Locale.ENGLISH, "%,d",  statisDataModel.getConsumeKcal());
        String calUnitName = StringDao.getStringId(R.string.unit_kcal);

        // The distance goes through Km2Mile and is then rounded by MathUtils.parseFloat. The label
        // below depends on whether getUnit() returns 1.
        String kmValue = String.valueOf(MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(statisDataModel.getDistance()), 2, 0));
        String kmUnit = UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getStringId(R.string.unit_gongli)
                : StringDao.getStringId(R.string.sport_yingli);


        ArrayList<TopTotalModel> topTotalModelArrayList = new ArrayList<>();
        int spanCount = 3;
        // A type outside 1, 2, 3, 4 and 100 leaves the list empty, so the grid shows no cells in
        // its three columns.
        switch (statisDataModel.getMonthStatisType()) {
            case MONTH_STATIX_TYPE_1:
            case MONTH_STATIX_TYPE_100:
                topTotalModelArrayList.add(new TopTotalModel(timeHourUnitName, "", timeHour, false));
                topTotalModelArrayList.add(new TopTotalModel(timesNameUnitName, "", times, true));
                topTotalModelArrayList.add(new TopTotalModel(calUnitName, "", cal, true));
                break;
            case MONTH_STATIX_TYPE_2:
            case MONTH_STATIX_TYPE_3:
                spanCount = 4;
                topTotalModelArrayList.add(new TopTotalModel(kmUnit, "", kmValue, false));
                topTotalModelArrayList.add(new TopTotalModel(timeHourUnitName, "", timeHour, true));
                topTotalModelArrayList.add(new TopTotalModel(timesNameUnitName, "", times, true));
                topTotalModelArrayList.add(new TopTotalModel(calUnitName, "", cal, true));
                break;
            case MONTH_STATIX_TYPE_4:
                String highUnit = UnitConvertUtils.getInstance().getUnit() == 1 ?
                        StringDao.getStringId(R.string.sport_mi) : StringDao.getStringId(R.string.unit_ft);
                float highValue = MathUtils.parseFloat(UnitConvertUtils.getInstance().Meter2Foot(statisDataModel.getMaxAltitude()), 2, 0);
                topTotalModelArrayList.add(new TopTotalModel(highUnit, "", String.valueOf(highValue), false));
                String timeUnit = StringDao.getStringId(R.string.sport_record_time);
                // In this type the title is the record-time string and the hour unit goes in the
                // second field, unlike the other types, which put the unit name first.
                topTotalModelArrayList.add(new TopTotalModel(timeUnit, timeHourUnitName, timeHour, true));
                String countUnit = StringDao.getStringId(R.string.sport_detailed_diving_count);
                String countValue = String.format(Locale.ENGLISH, "%,d", statisDataModel.getTimes());
                topTotalModelArrayList.add(new TopTotalModel(countUnit, "", countValue, true));
                break;
        }
        // The column count matches the number of cells built above. Vertical scrolling is off, so
        // the grid never scrolls inside the outer list.
        rvMonthTotal.setLayoutManager(new GridLayoutManager(mContext,spanCount){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvMonthTotal.setAdapter(new SportMonthTotalAdapter(topTotalModelArrayList));
        TextView view = tvMenu;
        // The title is disabled on tap and re-enabled 300 ms later on the main looper, so repeated
        // taps within that window do not reach onClickTitle again.
        view.setOnClickListener(v -> {
            view.setEnabled(false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                view.setEnabled(true);
            },300);
            // The position is read at tap time rather than captured at bind, so it stays correct
            // if rows have moved since binding. RecyclerView returns NO_POSITION when the holder
            // is no longer bound.
            callBack.onClickTitle(helper.getAbsoluteAdapterPosition());
        });
    }

    /**
     * onClickTitle receives the group's adapter position. onClickItem receives the record's
     * position within its month, along with its model.
     */
    public interface OnMotionRecordTimeAdapterCallBack {
        void onClickTitle(int position);

        void onClickItem(int position, MovementItemModel movementModel);
    }
}
