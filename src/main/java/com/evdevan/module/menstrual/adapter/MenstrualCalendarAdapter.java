/*
 * Binds day cells of a calendar grid from MenstrualCalendarModel items and handles taps on them.
 * initView picks each cell's look from the item's data type, its type and the menstrual type in
 * its MenstrualDiffBean. initListener makes a tap select exactly one item in the shared list,
 * redraw all cells and then report the item to the registered listener. The holder sizes every
 * cell by dividing the screen width, less 54 dp, by seven. checkDay keeps the day of a selected
 * item seen while binding and is read through getCheckDay.
 */
package com.evdevan.module.menstrual.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import leo.work.support.Base.Adapter.BaseAdapterToListView;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.module.menstrual.R;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualCalendarModel;
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualDiffBean;

import java.util.List;

public class MenstrualCalendarAdapter extends BaseAdapterToListView<MenstrualCalendarModel, MenstrualCalendarAdapter.MainHolder> {

    private Context context;
    /**
     * Same list the base adapter was given; the click handler walks it to clear the other
     * selections, so it must be the list the cells are drawn from.
     */
    private List<MenstrualCalendarModel> mList;
    /**
     * Day of the latest bound item whose isSelect was true; it stays -1 until such an item is
     * bound and is only ever overwritten, never reset.
     */
    private int checkDay = -1;

    public MenstrualCalendarAdapter(Context context, List<MenstrualCalendarModel> list) {
        super(context, list);
        this.context = context;
        this.mList = list;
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
    protected void initView(MainHolder holder, int position, MenstrualCalendarModel item) {
        // Each bind starts with the dot hidden; only the branch for cells of type 2 can show it
        // again.
        holder.tvPoint.setVisibility(View.INVISIBLE);
        // Items whose data type is not 2 take the final branch and collapse their cell with GONE.
        if (item.getDataType() == 2) {
            // Within data type 2, cells of any other type are made INVISIBLE, which keeps their
            // space in the grid but shows nothing.
            if (item.getType() != 2) {
                holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black_30));
                holder.tvDay.setText(String.valueOf(item.getDay()));

                holder.ivSelect.setVisibility(View.INVISIBLE);
                holder.tvDay.setBackgroundResource(R.color.color_transparent);

                holder.tvDay.setVisibility(View.INVISIBLE);
                holder.layoutMain.setVisibility(View.INVISIBLE);
            } else {
                holder.layoutMain.setVisibility(View.VISIBLE);
                holder.tvPoint.setVisibility(View.VISIBLE);
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.tvDay.setVisibility(View.VISIBLE);

                holder.tvDay.setText(String.valueOf(item.getDay()));
                if (item.isSelect()) {
                    // Recording the selected day here means getCheckDay reflects the last selected
                    // cell that was drawn.
                    checkDay = item.getDay();
                }
                // With no MenstrualDiffBean the menstrual type stays 0 and the cell falls to the
                // plain branch below.
                int type = 0;
                MenstrualDiffBean bean = item.getMenstrualTypeBean();
                if (bean != null) {
                    type = bean.getMenstrualType();
                }
                // Types 1 and 2 differ only in background drawable; for menstrual types 1 to 3 the
                // selection is shown by ivSelect over the coloured background.
                if (type == 1 || type == 2) {
                    holder.tvDay.setBackgroundResource(type == 1 ? R.drawable.mtl_shape_menstrual_ongoing : R.drawable.mtl_shape_menstrual_forever);
                    holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.always_white));
                    holder.ivSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
                } else if (type == 3) {
                    //怀孕
                    holder.tvDay.setBackgroundResource(R.drawable.mtl_shape_menstrual_pregnant);
                    holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.always_white));
                    holder.ivSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
                } else {
                    // Any other menstrual type, including 0: here selection is shown by a
                    // background on tvDay, and ivSelect is always hidden.
                    holder.tvDay.setBackgroundResource(R.color.color_transparent);
                    if (item.getType() == 2) {
                        holder.tvDay.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black));
                        if (item.isSelect()) {
                            holder.tvDay.setBackgroundResource(R.drawable.mtl_shape_f34a64);
                        } else {
                            holder.tvDay.setBackgroundResource(R.color.color_transparent);
                        }
                    } else {
                        holder.tvDay.setVisibility(View.INVISIBLE);
                    }

                    holder.ivSelect.setVisibility(View.INVISIBLE);
                }
                if (item.isShowPoint()) {
                    holder.tvPoint.setVisibility(View.VISIBLE);
                } else {
                    holder.tvPoint.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            holder.layoutMain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, MenstrualCalendarModel item) {
        // Taps count only for data type 2 with type 2, the cells initView draws with a day; other
        // cells ignore the click.
        holder.layoutMain.setOnClickListener(v -> {
            if (item.getDataType() == 2 && item.getType() == 2) {
                item.setSelect(true);
                // Clears every other item by index, so after the loop exactly one item is
                // selected; position is the one passed when this cell was bound.
                for (int i = 0; i < mList.size(); i++) {
                    if (position != i) {
                        mList.get(i).setSelect(false);
                    }
                }
                // Redraws all cells so old selection marks disappear, and the rebinding updates
                // checkDay.
                notifyDataSetChanged();
                // The listener is optional; the selection still changes when none is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Returns -1 until a selected item has been bound.
     */
    public int getCheckDay() {
        return checkDay;
    }

    static class MainHolder extends ViewHolder {
        View layoutMain;
        TextView tvDay;
        ImageView ivSelect;
        TextView tvPoint;

        public MainHolder(View view) {
            super(view);
            layoutMain = view.findViewById(R.id.layout_main);
            Context layoutContext = layoutMain.getContext();
            // Cell width uses integer division. Example: a 1080 px screen with dp2px(54) giving
            // 162 yields (1080 - 162) / 7 = 131.
            int w = (XunScreenUtils.getScreenWidth(layoutContext) - XunScreenUtils.dp2px(layoutContext, 54.0F)) / 7;
            // The day text takes 70% and the selection image 80% of the cell width, truncated: 131
            // gives 91 and 104.
            int dw = (int) (w * 0.7F);
            int sw = (int) (w * 0.8F);
            // Cells are square plus 4 dp of height; if dp2px(4) gives 12, a 131 px cell is 143 px
            // tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w + XunScreenUtils.dp2px(layoutContext, 4.0F));
            layoutMain.setLayoutParams(params);

            tvDay = view.findViewById(R.id.tv_day);
            ivSelect = view.findViewById(R.id.iv_select);
            tvPoint = view.findViewById(R.id.tvPoint);
            // The cast requires tvDay and ivSelect to sit in a RelativeLayout, else
            // ClassCastException; equal width and height keep both square.
            RelativeLayout.LayoutParams dLp = (RelativeLayout.LayoutParams) tvDay.getLayoutParams();
            dLp.width = dw;
            dLp.height = dw;
            tvDay.setLayoutParams(dLp);
            RelativeLayout.LayoutParams sLp = (RelativeLayout.LayoutParams) ivSelect.getLayoutParams();
            sLp.width = sw;
            sLp.height = sw;
            ivSelect.setLayoutParams(sLp);
        }
    }

    /**
     * Package-private and may be null; the click handler checks it before calling.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    public interface OnItemClickListener {
        void onItemClick(MenstrualCalendarModel item);
    }
}
