/*
 * Draws a calendar grid where each MenstrualCalendarModel is either a title cell (dataType 1) or a
 * day cell (dataType 2). Day cells with type 2 show the day number, a background chosen by
 * menstrual type, a selection mark and an optional point; other day cells are blank. Tapping a
 * selectable cell makes it the only selected entry in the shared list. The tap then redraws the
 * grid and reports the cell to the listener set through setOnItemClickListener.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualCalendarModel;
import com.evdevan.xunoversea.mibrofit.util.LocaleUtil;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class MenstrualCalendarAdapter extends BaseAdapterToListView<MenstrualCalendarModel, MenstrualCalendarAdapter.MainHolder> {

    /**
     * These hold the same context and list handed to the base class; the click handler changes
     * selection flags on these list items in place.
     */
    private Context context;
    private List<MenstrualCalendarModel> mList;

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(MenstrualCalendarModel calendar);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_calendar;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    public MenstrualCalendarAdapter(Context mContext, List<MenstrualCalendarModel> mList) {
        super(mContext, mList);
        this.context = mContext;
        this.mList = mList;
    }

    @Override
    protected void initView(MainHolder holder, int position, MenstrualCalendarModel data) {
        // Any other dataType value leaves the reused cell as it was.
        if (data.getDataType() == 2){
         //颜色控制
           holder.tvPoint.setVisibility(View.INVISIBLE);
           // Only type 2 cells show a day; the others fall to the blank branch below.
           if (data.getType() == 2){
               holder.tvDay.setText(String.valueOf(data.getDay()));
               switch (data.getMenstrualTypeBean().getMenstrualType())  {
                   case 1:
                       // calType 1 picks the ongoing shape and any other value the forever shape;
                       // the day text turns white on both shaded backgrounds.
                       holder.tvDay.setBackgroundResource(data.getMenstrualTypeBean().getCalType() == 1 ? R.drawable.shape_menstrual_ongoing : R.drawable.shape_menstrual_forever);
                       holder.tvDay.setTextColor(context.getResources().getColor(R.color.white));
                       holder.ivSelect.setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);
                       break;
                   case 2:
                       holder.tvDay.setBackgroundResource(R.drawable.shape_menstrual_pregnant);
                       holder.tvDay.setTextColor(context.getResources().getColor(R.color.white));
                       holder.ivSelect.setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);
                       break;
                   default:
                       holder.tvDay.setBackgroundResource(R.color.transp);
                       holder.tvDay.setTextColor(context.getResources().getColor(data.getType() == 2 ? R.color.black : R.color.textGray));
                       holder.ivSelect.setVisibility(View.INVISIBLE);
                       // This replaces the background set two lines up: a selected cell shows the
                       // shape_menstrual_no drawable, and an unselected one stays transparent.
                       holder.tvDay.setBackgroundResource(data.isSelect() ? R.drawable.shape_menstrual_no : R.color.transp);
                       break;
               }

               if (data.isShowPoint()) {
                   holder.tvPoint.setVisibility(View.VISIBLE);
               }else {
                   holder.tvPoint.setVisibility(View.INVISIBLE);
               }

           }else {
               holder.tvDay.setText("");
               holder.ivSelect.setVisibility(View.INVISIBLE);
               holder.tvDay.setBackgroundResource(R.color.transp);
           }

        }else if (data.getDataType() == 1){
            holder.tvDay.setText(data.getTitle());
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.textGray));
            holder.ivSelect.setVisibility(View.INVISIBLE);
            // Title text size is 16 when LocaleUtil reports "zh" and 12 for any other language.
            if(LocaleUtil.getLanguage().equals("zh")){
                holder.tvDay.setTextSize(16.0F);
            }else {
                holder.tvDay.setTextSize(12.0F);
            }
        }

    }

    @Override
    protected void initListener(MainHolder holder, int position, MenstrualCalendarModel data) {
        holder.layoutMain.setOnClickListener(v -> {

            // Positions 0 to 6 never react to taps, and neither do cells whose type is not 2.
            if (position <= 6){
                return;
            }
            if (data.getType() != 2){
                return;
            }

            data.setSelect(true);

            // Clears every other entry so at most one item stays selected after a tap.
            for (int i=0; i < mList.size(); i++){
                if(position != i){
                    mList.get(i).setSelect(false);
                }
            }

            // Rebinds all cells so the old selection's mark and background are redrawn.
            notifyDataSetChanged();
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(data);
            }
        });
    }

    static class MainHolder extends ViewHolder {

        @BindView(R.id.tvPoint)
        TextView tvPoint;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.layout_main)
        View layoutMain;


        public MainHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
