/*
 * Shows dial styles in a three-column grid with single selection and posts each tapped model on
 * the default EventBus. Unlike the color and position fragments, initData creates the list itself,
 * and setData copies into that same list object. So setData only works after initData, and refresh
 * is needed afterwards to show the new items.
 */
package com.evdevan.module.dial.ui.custom;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import leo.work.support.Support.Common.Get;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.base.BaseFragment;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomizeDialStyleFragment extends BaseFragment implements DialStyleAdapter.OnDialStyleAdapterCallBack {

    private DialStyleAdapter adapter;
    private List<DialStyleModel> mList;

    RecyclerView mRecyclerView;

    @Override
    protected int setLayout() {
        return R.layout.dial_fragment_customize_style;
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

        // The adapter is handed this list object, which setData later refills in place.
        mList = new ArrayList<>();
        adapter = new DialStyleAdapter(context, mList, Get.getWindowWidth(activity)/ 3 - 10, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickItem(int position, DialStyleModel styleModel) {
        // Marks only the tapped index as selected, so tapping position 0 clears every other style.
        for (int i = 0, len = mList.size(); i < len; i++) {
            mList.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();

        EventBus.getDefault().post(styleModel);
    }

    public void setData(List<DialStyleModel> mList) {
        // Clearing first makes the call a replacement, not an append; before initData mList is
        // null and this throws.
        this.mList.clear();
        this.mList.addAll(mList);
    }

    public void refresh() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
