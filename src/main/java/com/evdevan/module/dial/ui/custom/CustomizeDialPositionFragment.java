/*
 * Shows dial element positions in a three-column grid. A tap makes that item the only selected
 * one, redraws the grid and posts the tapped model on the default EventBus. setData has to run
 * before initData, which builds the adapter from the list held at that moment.
 */
package com.evdevan.module.dial.ui.custom;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import leo.work.support.Support.Common.Get;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.BaseFragment;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialPositionModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomizeDialPositionFragment extends BaseFragment implements DialPositionAdapter.OnDialPositionAdapterCallBack {

    private DialPositionAdapter adapter;
    private List<DialPositionModel> mList;

    RecyclerView mRecyclerView;

    @Override
    protected int setLayout() {
        return R.layout.dial_fragment_customize_position;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        // Cell width is a third of the window minus 10 px, so 1080 px gives 350 px, leaving slack
        // inside the three columns.
        adapter = new DialPositionAdapter(context, mList, Get.getWindowWidth(activity)/ 3 - 10, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Turning off nested scrolling lets the enclosing scrolling container handle the grid's
        // scroll.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickItem(int position, DialPositionModel positionModel) {
        // Sets true only at the tapped index, so choosing position 1 clears any earlier selection.
        for (int i = 0, len = mList.size(); i < len; i++) {
            mList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(positionModel);
    }

    public void setData(List<DialPositionModel> mList) {
        this.mList = mList;
    }

    public void refresh() {
        try {
            // Called before initData, the null adapter throws; the catch prints the exception and
            // returns quietly.
            adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
