/*
 * Binds calendar models to grid cells of a list view and handles taps on them. Items with data
 * type 1 are drawn as title cells in grey text. Items with data type 2 are drawn as day cells, and
 * only those whose type is 2 are shown and react to taps. A tap marks one item selected in the
 * shared list, clears every other item, redraws the grid and then tells the listener. Each holder
 * sizes its cell so that seven columns fill the screen width less 54dp.
 */
package com.evdevan.module.menstrual.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.evdevan.module.menstrual.R;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualCalendarModel;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualDiffBean;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class MenstrualCalendarAdapter extends BaseAdapterToListView<MenstrualCalendarModel,
        MenstrualCalendarAdapter.MainHolder> {

    /**
     * The same list given to the base adapter; the click handler changes selection flags in it
     * directly.
     */
    private List<MenstrualCalendarModel> mList;
    private Context context;
    /**
     * Stays -1 until a selected day cell is bound. It is only updated while cells are bound, and
     * it is never set back to -1 when a selection is cleared.
     */
    private int checkDay = -1;
    OnItemClickListener onItemClickListener;


    public MenstrualCalendarAdapter(Context c, List<MenstrualCalendarModel> data) {
        super(c, data);
        this.context = c;
        this.mList = data;
    }


    @Override
    protected int setLayout() {
        return R.layout.mtl_item_calendar;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, MenstrualCalendarModel model) {
        // Hide the dot first, so that only the day-cell branch below can show it again.
        holder.tvPoint.setVisibility(View.INVISIBLE);
        // Day cells never show the bottom divider; only title cells turn it on.
        if (model.getDataType() == 2) {
            holder.viewBottom.setVisibility(View.INVISIBLE);
            if (model.getType() == 2) {
                holder.layoutMain.setVisibility(View.VISIBLE);
                holder.tvPoint.setVisibility(View.VISIBLE);
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.tvDay.setVisibility(View.VISIBLE);
                holder.tvDay.setText(String.valueOf(model.getDay()));
                if (model.isSelect()) {
                    // Records the day while binding, so getCheckDay reflects the last selected
                    // cell drawn so far, not a value worked out from the whole list.
                    checkDay = model.getDay();
                }
                MenstrualDiffBean bean = model.getMenstrualTypeBean();

                // With no bean the type stays 0, which falls through to the plain, unmarked style.
                int dType = 0;
                if (bean != null) {
                    dType = bean.getMenstrualType();
                }
                // Types 1 and 2 use two filled backgrounds with white text. For these, selection
                // is shown by the overlay icon rather than by a background change.
                if (dType == 1 || dType == 2) {
                    holder.tvDay.setBackgroundResource(dType == 1 ? R.drawable.mtl_shape_menstrual_ongoing : R.drawable.mtl_shape_menstrual_forever);
                    holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.always_white));
                    holder.ivSelect.setVisibility(model.isSelect() ? View.VISIBLE : View.INVISIBLE);
                } else if (dType == 3) {
                    holder.tvDay.setBackgroundResource(R.drawable.mtl_shape_menstrual_pregnant);
                    holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.always_white));
                    holder.ivSelect.setVisibility(model.isSelect() ? View.VISIBLE : View.INVISIBLE);
                } else {
                    holder.tvDay.setBackgroundResource(R.color.color_transparent);
                    if (model.getType() == 2) {
                        //当前月
                        holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black));
                        // A plain day shows its selection with a filled background instead of the
                        // icon, so the icon is hidden below.
                        if (model.isSelect()) {
                            //当前选择了
                            holder.tvDay.setBackgroundResource(R.drawable.mtl_shape_f34a64);
                        } else {
                            holder.tvDay.setBackgroundResource(R.color.color_transparent);
                        }
                    } else {
                        holder.tvDay.setVisibility(View.INVISIBLE);
                    }
                    holder.ivSelect.setVisibility(View.INVISIBLE);
                }


                if (model.isShowPoint()) {
                    //小红点
                    holder.tvPoint.setVisibility(View.VISIBLE);
                } else {
                    holder.tvPoint.setVisibility(View.INVISIBLE);
                }
            } else {
                //非当前月份
                holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black_30));
                holder.tvDay.setText(String.valueOf(model.getDay()));
                holder.ivSelect.setVisibility(View.INVISIBLE);
                holder.tvDay.setBackgroundResource(R.color.color_transparent);
                holder.tvDay.setVisibility(View.INVISIBLE);
                holder.layoutMain.setVisibility(View.INVISIBLE);
            }
        } else if (model.getDataType() == 1) {
            // Title cells use 16sp text when the language is "zh" and 12sp otherwise. A data type
            // other than 1 or 2 leaves the holder as it was, apart from hiding the dot.
            holder.tvDay.setText(model.getTitle());
            holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black_30));
            holder.ivSelect.setVisibility(View.INVISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
            if (LocaleUtil.getLanguage().equals("zh")) {
                holder.tvDay.setTextSize(16f);
            } else {
                holder.tvDay.setTextSize(12f);
            }
        }

    }

    @Override
    protected void initListener(MainHolder holder, int position, MenstrualCalendarModel model) {
        holder.layoutMain.setOnClickListener(view -> {
            // Positions 0 to 6 never react. The position is captured when the cell is bound.
            if (position <= 6) {
                return;
            }
            if (model.getType() != 2) {
                return;
            }
            // Other items are cleared by index, so this relies on the model being the item at this
            // position in mList.
            model.setSelect(true);
            for (int i = 0; i < mList.size(); i++) {
                if (position != i) {
                    mList.get(i).setSelect(false);
                }
            }
            // Redraw so every cell drops its old selection before the listener runs.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model);
            }
        });
    }

    public int getCheckDay() {
        return checkDay;
    }

    static class MainHolder extends BaseAdapterToListView.ViewHolder {

        View layoutMain;
        TextView tvDay;
        ImageView ivSelect;
        TextView tvPoint;
        View viewBottom;

        public MainHolder(View v) {
            super(v);
            layoutMain = v.findViewById(R.id.layout_main);
            // Example: a 1080px-wide screen at density 3 gives (1080 - 162) / 7 = 131px per cell.
            // The day circle is 91px, the select icon is 104px, and the cell height is 131 + 12 =
            // 143px.
            int itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(54)) / 7;
            int itemDayWidth = (int) ((itemWidth) * 0.7f);
            int itemSelectWidth = (int) ((itemWidth) * 0.8f);
            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth + ConvertUtils.dp2px(4));
            layoutMain.setLayoutParams(layoutParams);
            tvDay = (TextView) v.findViewById(R.id.tv_day);
            ivSelect = v.findViewById(R.id.iv_select);
            tvPoint = v.findViewById(R.id.tvPoint);
            viewBottom = v.findViewById(R.id.viewBottom);

            // The cast requires that tv_day and iv_select sit inside a RelativeLayout in the item
            // layout; otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvDay.getLayoutParams();

            layoutParams1.width = itemDayWidth;
            layoutParams1.height = itemDayWidth;
            tvDay.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivSelect.getLayoutParams();
            layoutParams2.width = itemSelectWidth;
            layoutParams2.height = itemSelectWidth;
            ivSelect.setLayoutParams(layoutParams2);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(MenstrualCalendarModel model);
    }

}
