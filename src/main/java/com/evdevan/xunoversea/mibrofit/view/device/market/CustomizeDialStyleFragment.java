/*
 * Shows dial style choices in a three-column vertical grid and keeps one of them selected. Unlike
 * the other dial pickers, this fragment creates its own list in initData and shares it with the
 * adapter. setData later copies new entries into that list, so it must follow initData. A click
 * marks only the tapped entry as selected, redraws the grid, and posts the chosen model on the
 * default EventBus.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.DialStyleAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;

import org.greenrobot.eventbus.EventBus;

public class CustomizeDialStyleFragment extends BaseFragment implements DialStyleAdapter.OnDialStyleAdapterCallBack{

    @BindView(R.id.mRecyclerView)       RecyclerView mRecyclerView;

    private DialStyleAdapter adapter;
    private List<DialStyleModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedialstyle;
    }

    @Override
    protected void initViews(Bundle bundle) {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this,view);
        // The fragment owns this list, and the adapter keeps this same instance.
        mList = new ArrayList<>();
        // Cell width is a third of the window minus 10, e.g. 1080 / 3 - 10 = 350.
        adapter = new DialStyleAdapter(context,mList, Get.getWindowWidth(activity)/3 - 10,this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickItem(int position, DialStyleModel model) {
        // Single selection: clicking position 0 of 3 leaves only index 0 true.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            mList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(model);
    }

    /**
     * mList is null until initData runs, so calling this earlier throws. Clearing and refilling
     * keeps the adapter's reference valid. The grid updates only after refresh.
     */
    public void setData(List<DialStyleModel> list){
        mList.clear();
        mList.addAll(list);
    }

    public void refresh(){
        // Any exception from the redraw is printed and swallowed.
        try{adapter.notifyDataSetChanged();}catch (Exception e){e.printStackTrace(); }
    }


}
