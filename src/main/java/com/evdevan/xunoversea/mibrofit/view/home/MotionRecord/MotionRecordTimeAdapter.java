/*
 * Shows one row per month of movement records. Each row has a title, a collapsible list of that
 * month's records and a small grid of monthly totals. initView fills a row from its
 * MovementByMonthModel. Tapping viewMenu flips the model's visible flag, stores the new state in
 * stateMap under the month key, writes the model back into mList and reports the position through
 * the callback. The totals come from the model's MonthStatisDataModel. They are formatted into
 * TopTotalModel cells and shown by SportMonthTotalAdapter in a grid that does not scroll. Callers
 * can read stateMap through getStateMap.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.MovementByMonthModel;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.NListView;

public class MotionRecordTimeAdapter extends BaseAdapterToRecycler<MovementByMonthModel, MotionRecordTimeAdapter.MainHolder> {
  /**
   * The statistic types select the totals layout: types 1 and 100 give three cells, and types 2
   * and 3 give four cells that include distance.
   */
  private static final int MONTH_STATIX_TYP1_1 = 1;
  
  private static final int MONTH_STATIX_TYP1_100 = 100;
  
  private static final int MONTH_STATIX_TYP1_2 = 2;
  
  private static final int MONTH_STATIX_TYP1_3 = 3;
  
  /**
   * Maps a month key to its last toggled expanded state. Only the viewMenu click listener writes
   * to it.
   */
  private HashMap<String, Boolean> stateMap = new HashMap<>();
  
  /**
   * May be null, and it is checked before onClickTitle. It is also handed to each month's
   * MotionRecordItemAdapter.
   */
  private OnMotionRecordTimeAdapterCallBack callBack;
  
  public MotionRecordTimeAdapter(Context context, List<MovementByMonthModel> list, OnMotionRecordTimeAdapterCallBack callBack) {
    super(context, list);
    this.callBack = callBack;
  }
  
  @Override
  protected int setLayout() {
    return R.layout.item_motionrecordtime;
  }
  
  @Override
  protected RecyclerView.ViewHolder setViewHolder(View view) {
    return new MainHolder(view);
  }
  
  @Override
  protected void initView(MainHolder holder, int position, MovementByMonthModel model) {
    holder.tvTitle.setText(model.getTitle());
    // 0 and 8 are View.VISIBLE and View.GONE. The row body is hidden when the month is not shown
    // or has no items, and a new item adapter is built on every bind.
    if (model.isShow() && model.getItem() != null && !model.getItem().isEmpty()) {
      holder.layoutMain.setVisibility(0);
      MotionRecordItemAdapter motionRecordItemAdapter = new MotionRecordItemAdapter(this.context, model.getItem(), this.callBack);
      holder.mListView.setAdapter(motionRecordItemAdapter);
    } else {
      holder.layoutMain.setVisibility(8);
    } 
    if (model.isVisible()) {
      holder.mListView.setVisibility(0);
      holder.viewCenter.setVisibility(0);
      // The arrow sits at -90 degrees when the list is expanded and at 90 degrees when it is
      // collapsed.
      holder.ivMenu.setRotation(-90.0F);
    } else {
      holder.mListView.setVisibility(8);
      holder.viewCenter.setVisibility(8);
      holder.ivMenu.setRotation(90.0F);
    } 
    holder.viewMenu.setOnClickListener(view -> {
          if (model.isVisible()) {
            model.setVisible(false);
            this.stateMap.put(model.getMonth(), Boolean.valueOf(false));
          } else {
            model.setVisible(true);
            this.stateMap.put(model.getMonth(), Boolean.valueOf(true));
          } 
          // Adapter position minus one is used as the mList index, so the first data row is
          // expected one position after the adapter start; adapter position 3 updates mList index
          // 2. This listener changes no views itself, so the flipped flag only shows once the row
          // is bound again.
          this.mList.set(holder.getAdapterPosition() - 1, model);
          if (this.callBack != null)
            this.callBack.onClickTitle(holder.getAdapterPosition()); 
        });
    MonthStatisDataModel storedStatisDataModel = model.getMonthStatisDataModel();
    MonthStatisDataModel monthStatisDataModel = storedStatisDataModel;
    // When no statistics are stored, all totals are zero with type 1, which gives three zero
    // cells.
    if (storedStatisDataModel == null)
      monthStatisDataModel = new MonthStatisDataModel(model.getMonth(), 0, 0, 0.0F, 0.0F, 1); 
    // seconds to hours
    float f = monthStatisDataModel.getMotionDuration() / 3600.0F;
    String durationValue;
    // Worked values: 300 s gives 0.083 h and shows "<0.1", 0 s shows "0", and 5400 s gives 1.5 h
    // and shows "1.5". The %, flag adds the default locale's grouping separators.
    if (f > 0.0F && f < 0.1F) {
      durationValue = "<0.1";
    } else if (f == 0.0F) {
      durationValue = "0";
    } else {
      durationValue = String.format("%,.1f", new Object[] { Float.valueOf(MathUtils.parseFloat(f, 1, 0)) });
    } 
    String durationUnit = StringDao.getString("sport_summery_time_unit");
    String timesValue = String.format("%,d", new Object[] { Integer.valueOf(monthStatisDataModel.getMovementTimes()) });
    String timesUnit = StringDao.getString("sport_record_count");
    String kcalValue = String.format("%,d", new Object[] { Integer.valueOf(monthStatisDataModel.getConsumeKcal()) });
    String kcalUnit = StringDao.getString("unit_kcal");
    // The distance is only formatted here, to two decimals. The unit label depends on
    // UnitConvertUtils: 1 selects the kilometre string, and any other value selects the
    // sport_yingli string.
    String distanceValue = String.format("%,.2f", new Object[] { Float.valueOf(MathUtils.parseFloat(monthStatisDataModel.getDistance(), 2, 0)) });
    String distanceUnit;
    int unit = UnitConvertUtils.getInstance().getUnit();
    if (unit == 1) {
      distanceUnit = StringDao.getString("sport_type_longest_kilometre");
    } else {
      distanceUnit = StringDao.getString("sport_yingli");
    } 
    ArrayList<TopTotalModel> arrayList = new ArrayList<>();
    int defaultSpanCount = 3;
    int spanCount;
    // A type outside 1, 2, 3 and 100 falls to default, which leaves the list empty in a 3-column
    // grid, so no total cells appear.
    switch (monthStatisDataModel.getMonthStatisType()) {
      default:
        spanCount = defaultSpanCount;
        break;
      case MONTH_STATIX_TYP1_2:
      case MONTH_STATIX_TYP1_3:
        // In each case, the first cell passes false as its last argument and the remaining cells
        // pass true.
        arrayList.add(new TopTotalModel(distanceUnit, "", distanceValue, false));
        arrayList.add(new TopTotalModel(durationUnit, "", durationValue, true));
        arrayList.add(new TopTotalModel(timesUnit, "", timesValue, true));
        arrayList.add(new TopTotalModel(kcalUnit, "", kcalValue, true));
        spanCount = 4;
        break;
      case MONTH_STATIX_TYP1_1:
      case MONTH_STATIX_TYP1_100:
        arrayList.add(new TopTotalModel(durationUnit, "", durationValue, false));
        arrayList.add(new TopTotalModel(timesUnit, "", timesValue, true));
        arrayList.add(new TopTotalModel(kcalUnit, "", kcalValue, true));
        spanCount = defaultSpanCount;
        break;
    } 
    // Disabling vertical scrolling keeps the totals grid from scrolling inside the row, so the
    // outer list handles scrolling.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, spanCount) {
        @Override
        public boolean canScrollVertically() {
          return false;
        }
      };
    holder.rvMonthTotal.setLayoutManager(gridLayoutManager);
    SportMonthTotalAdapter sportMonthTotalAdapter = new SportMonthTotalAdapter(arrayList, this.context);
    holder.rvMonthTotal.setAdapter(sportMonthTotalAdapter);
  }
  
  @Override
  protected void initListener(MainHolder holder, final int position, final MovementByMonthModel bean) {
    holder.rlTitle.setOnClickListener(new View.OnClickListener() {
          public void onClick(View view) {}
        });
  }
  
  /**
   * Returns the adapter's own map, so later toggles show up in it and changes made by the caller
   * affect it.
   */
  public HashMap<String, Boolean> getStateMap() {
    return this.stateMap;
  }
  
  /**
   * The fields are package-private so the binding class in this package can assign them when
   * ButterKnife.bind runs in the constructor.
   */
  public static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    
    @BindView(R.id.mListView)
    NListView mListView;
    
    @BindView(R.id.rl_title)
    ConstraintLayout rlTitle;
    
    @BindView(R.id.rvMonthTotal)
    RecyclerView rvMonthTotal;
    
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    @BindView(R.id.viewCenter)
    View viewCenter;
    
    @BindView(R.id.viewMenu)
    TextView viewMenu;
    
    @BindView(R.id.viewTop)
    View viewTop;
    
    public MainHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
  
  /**
   * onClickTitle receives the row's adapter position after a toggle. onClickItem is reached
   * through the MotionRecordItemAdapter that receives this callback.
   */
  public static interface OnMotionRecordTimeAdapterCallBack {
    void onClickItem(int position, MovementModel model);
    
    void onClickTitle(int position);
  }
}
