/*
 * Shows dial colour choices in a four-column vertical grid and keeps one of them selected. The
 * caller passes the list with setData before initData runs. initData binds the view and builds the
 * adapter on that same list. A click marks only the tapped entry as selected, redraws the grid,
 * and posts the chosen model on the default EventBus.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialColorModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.DialColorAdapter;

import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;

import org.greenrobot.eventbus.EventBus;

public class CustomizeDialColorFragment extends BaseFragment implements DialColorAdapter.OnDialColorAdapterCallBack{

    @BindView(R.id.mRecyclerView)       RecyclerView mRecyclerView;

    private DialColorAdapter adapter;
    private List<DialColorModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedialcolor;
    }

    @Override
    protected void initViews(Bundle bundle) {

    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this,view);
        // The adapter holds mList itself, so setData must come before this line. The width passed
        // is a quarter of the window, e.g. 1080 / 4 = 270, one per grid column.
        adapter = new DialColorAdapter(context,mList, Get.getWindowWidth(activity) / 4,this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity,4,GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    public void setData(List<DialColorModel> list){
        this.mList = list;
    }

    @Override
    public void onClickItem(int position, DialColorModel dialColorModel) {
        // Single selection: clicking position 2 of 5 leaves only index 2 true.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            mList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(dialColorModel);
    }

    public void refresh(){
        // Any exception from the redraw is printed and swallowed.
        try{adapter.notifyDataSetChanged();}catch (Exception e){e.printStackTrace(); }
    }
}
