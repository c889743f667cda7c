/*
 * Renders one card per entry of a multi-part sport result. Each card shows a header with a change
 * time, the sport type, a two-column grid of summary values and a list of charts. Each bind
 * creates fresh SportDetailMenuAdapter and ChartAdapter instances for the row. These share the
 * chart type list and detail type given to the constructor.
 */
package com.evdevan.module.sport.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.detail.adapter.ChartAdapter;
import com.evdevan.module.sport.detail.adapter.SportDetailMenuAdapter;
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel;
import com.evdevan.module.sport.utils.SportTypeShow;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.module.sport.detail.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.RecyclerSupport;

public class TriatrlonShareAdapter extends BaseQuickAdapter<SportResultModel, BaseViewHolder> {
    private Context context;
    /**
     * Passed unchanged to every row's ChartAdapter.
     */
    private List<ChartTypeModel> allDataTypeList;

    private int detailType;

    /**
     * resId is the row layout and list1 holds the entries. Their order matters because the header
     * text is chosen by position.
     */
    public TriatrlonShareAdapter(Context context, int detailType, List<ChartTypeModel> list, int resId, List<SportResultModel> list1) {
        super(resId, list1);
        this.context = context;
        this.detailType = detailType;
        this.allDataTypeList = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, SportResultModel item) {
        TextView tvTypeName = holder.getView(R.id.tvType);
        TextView labTopText = holder.getView(R.id.tvTopText);
        TextView tvTopTime = holder.getView(R.id.tvTopTime);
        View viewTopLine = holder.getView(R.id.viewTopLine);
        tvTypeName.setTypeface(TypefaceManager.getInstance().getOswaldTypeface());
        SportTypeShow.setRecordType(context, item.getMovementType(), 0, null, tvTypeName);
        LinearLayout llTop = holder.getView(R.id.llTop);
        // The first row hides its header and divider. Positions 1 and 2 get their own labels, and
        // later positions get an empty label but still show the time.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == 0) {
            llTop.setVisibility(View.GONE);
            viewTopLine.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            viewTopLine.setVisibility(View.VISIBLE);
            long changeTimeStamp = item.getChangeTime();
            if (position == 1) {
                labTopText.setText(StringDao.getStringId(R.string.sport_sub_item_change1));
            } else if (position == 2) {
                labTopText.setText(StringDao.getStringId(R.string.sport_sub_item_change2));
            } else {
                labTopText.setText("");
            }
            // changeTime is multiplied by 1000 for Date, so it is treated as seconds. For example,
            // 90 becomes 90000 ms, which is then formatted as HH:mm:ss.
            tvTopTime.setText(CommonUtils.toString(new Date(changeTimeStamp * 1000), "HH:mm:ss"));
        }

        ArrayList<SportResultModel.MenuBean> manuList = new ArrayList<>();
        //基本信息
        RecyclerView rvDetaileView = holder.getView(R.id.rvDetaileView);
        int detailViewColumns = 2;
        int menuType_leMenu = 0;

        // movement type decides the menu layout type
        switch (item.getMovementType()) {
            // Movement types other than these three keep menu type 0.
            case 16:
                menuType_leMenu = 1;
                break;
            case 47:
                menuType_leMenu = 2;
                break;
            case 59:
                menuType_leMenu = 7;
                break;
            default:
                break;
        }
        // The adapter starts on an empty list. setData fills it only when the item has menu
        // entries; otherwise the grid stays empty.
        SportDetailMenuAdapter sportDetailMenuAdapter = new SportDetailMenuAdapter(context, manuList, menuType_leMenu, 2);
        RecyclerSupport.setGridLayoutManager(context, rvDetaileView, detailViewColumns);
        rvDetaileView.setAdapter(sportDetailMenuAdapter);

        if (item.getManuList() != null && !item.getManuList().isEmpty()) {
            //基本信息赋值
            sportDetailMenuAdapter.setData(item);
            sportDetailMenuAdapter.notifyDataSetChanged();
        }

        RecyclerView rvChartView = holder.getView(R.id.rvChartView);
        rvChartView.setNestedScrollingEnabled(false);
        RecyclerSupport.setLinearLayoutManager(context, rvChartView);
        // A new chart adapter is built on each bind, from the shared chart types and this entry's
        // result.
        ChartAdapter chartAdapter = new ChartAdapter(allDataTypeList, item, context, detailType);
        rvChartView.setAdapter(chartAdapter);
    }
}
