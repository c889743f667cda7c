/*
 * A minimal adapter that inflates item_test for each string. initView and initListener are empty,
 * so every row shows only the layout's static contents, and the holder binds no views.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class TestAdapter extends BaseAdapterToRecycler<String,TestAdapter.MainHolder>{


    public TestAdapter(Context context, List<String> list) {
        super(context, list);
    }
    /**
     * Has no annotated fields, so it does not call ButterKnife.bind, unlike the other holders
     * here.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        public MainHolder(View rootView) {
            super(rootView);
        }
    }
    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new TestAdapter.MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_test;
    }

    @Override
    protected void initView(MainHolder holder, int position, String beautyFour) {

    }

    @Override
    protected void initListener(MainHolder holder, int position, String beautyFour) {
    }

}
