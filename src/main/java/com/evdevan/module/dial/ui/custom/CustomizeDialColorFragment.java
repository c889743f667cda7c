/*
 * Shows dial colors in a four-column grid and makes a tapped color the single selection, then
 * posts the tapped model on the default EventBus. setData must come before initData, because
 * initData builds the adapter from whatever list mList holds at that moment; onClickItem and the
 * adapter both work on that list.
 */
package com.evdevan.module.dial.ui.custom;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import leo.work.support.Support.Common.Get;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.BaseFragment;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialColorModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomizeDialColorFragment extends BaseFragment implements DialColorAdapter.OnDialColorAdapterCallBack {

    private DialColorAdapter adapter;
    private List<DialColorModel> mList;

    RecyclerView mRecyclerView;

    @Override
    protected int setLayout() {
        return R.layout.dial_fragment_customize_color;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        // Each cell is a quarter of the window width, so 1080 px gives 270 px, matching the four
        // grid columns.
        adapter = new DialColorAdapter(context, mList, Get.getWindowWidth(activity)/ 4, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(List<DialColorModel> mList) {
        this.mList = mList;
    }

    @Override
    public void onClickItem(int position, DialColorModel colorModel) {
        // Clears every flag except the tapped one so exactly one color is selected; tapping
        // position 2 of 5 leaves only index 2 true.
        for (int i = 0, len = mList.size(); i < len; i++) {
            mList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(colorModel);
    }

    public void refresh() {
        // Before initData the adapter is null; the exception is caught and printed instead of
        // crashing.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
