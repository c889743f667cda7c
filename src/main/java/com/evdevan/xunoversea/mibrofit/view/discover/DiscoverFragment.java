/*
 * Discover tab fragment that only sets its two bound labels from StringDao when its views are
 * initialised. Its data, listener and loading hooks are empty.
 */
package com.evdevan.xunoversea.mibrofit.view.discover;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import leo.work.support.Base.Fragment.BaseFragment;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @Override
    protected int setLayout() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // StringDao resolves each label by key, so the displayed text comes from that lookup, not
        // from the layout.
        tv1.setText(StringDao.getString("main_faxian"));
        tv2.setText(StringDao.getString("quanzi"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

}
