/*
 * Shows dial position choices in a three-column vertical grid and keeps one of them selected.
 * setData stores the caller's list. initData then binds the view and hands that same list to the
 * adapter, so setData must run first. A click marks only the tapped entry as selected, redraws the
 * grid, and posts the chosen model on the default EventBus for any subscriber.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.DialPositionAdapter;

import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;

import org.greenrobot.eventbus.EventBus;

public class CustomizeDialPositionFragment extends BaseFragment implements DialPositionAdapter.OnDialPositionAdapterCallBack{

    @BindView(R.id.mRecyclerView)       RecyclerView mRecyclerView;

    private DialPositionAdapter adapter;
    private List<DialPositionModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedialposition;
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
    protected void initData(Bundle saveInstanceState) {
        ButterKnife.bind(this,view);
        // Each cell width is a third of the window minus 10, e.g. 1080 / 3 - 10 = 350, to match
        // the three columns.
        adapter = new DialPositionAdapter(context,mList, Get.getWindowWidth(activity)/3 - 10,this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickItem(int position, DialPositionModel model) {
        // Single selection: every entry is reset, so clicking position 1 of 4 leaves only index 1
        // true.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            mList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(model);
    }

    public void setData(List<DialPositionModel> list){
        // This replaces the reference only; after initData the adapter keeps the earlier list.
        this.mList = list;
    }

    public void refresh(){
        // Any exception from the redraw is printed and swallowed.
        try{adapter.notifyDataSetChanged();}catch (Exception e){e.printStackTrace(); }
    }
}
