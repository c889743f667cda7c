/*
 * Shows the group detail layout; initData and initViews are empty, so this class reads no intent
 * extras and loads no data itself.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Base.Activity.BaseActivity;

public class GroupDetailActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_groupdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}
