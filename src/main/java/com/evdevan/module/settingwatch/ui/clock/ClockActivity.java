/*
 * Shows and edits the alarm clock list of one device, picked by the "mac" extra, and keeps three
 * copies in step: the in-memory list, the clock JSON in the device setting record, and what
 * DataSendManager.setClock sends to the device. The list is parsed once from the stored JSON in
 * initData and shown through ClockAdapter. It changes only when ClockDetailActivity returns a
 * result (request code 10001 adds, 10002 replaces or removes) or when the adapter reports a switch
 * change. After each change the whole list is serialized again, saved and resent. onResume sets
 * the empty view and the add button's dimming from the list size.
 */
package com.evdevan.module.settingwatch.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.adapter.ClockAdapter;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * Handed to ClockAdapter as its callback, so item taps and switch toggles come back to this
 * activity.
 */
public class ClockActivity extends BaseActivity implements ClockAdapter.OnClockAdapterCallBack {
    @BindView(R2.id.statusBar) View statusBar;
    @BindView(R2.id.mTopBar) XunTitleView mTopBar;
    @BindView(R2.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R2.id.sl_clock) ScrollView slClock;
    @BindView(R2.id.layout_main) RelativeLayout layoutMain;
    @BindView(R2.id.tv_next) TextView tvNext;
    @BindView(R2.id.tv_tip) TextView tvTip;
    @BindView(R2.id.tv_tip2) TextView tvTip2;
    @BindView(R2.id.ll_no_clock) LinearLayout llNoClock;
    @BindView(R2.id.iv_clock) ImageView ivClock;
    @BindView(R2.id.ll_add) LinearLayout llAdd;

    private DeviceInfoModel deviceInfoModel;
    private DeviceSettingModel deviceSettingModel;
    private String mac;
    private ClockAdapter adapter;
    /**
     * Same list object given to the adapter, so changes made here show once notifyDataSetChanged
     * is called.
     */
    private List<ClockModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_clock;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The mac keys both DAO lookups and is passed on to every ClockDetailActivity launch.
        mac = getIntent().getStringExtra("mac");
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            ToastUtils.show(StringDao.getStringId(R.string.tip18));
        }
        ButterKnife.bind(this);
        // The anonymous TypeToken keeps the generic element type, so Gson builds ClockModel
        // elements rather than generic maps.
        mList = new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
        }.getType());
        adapter = new ClockAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.clock_naozhong));
        tvNext.setText(StringDao.getStringId(R.string.contact_tianjia));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        tvTip.setText(StringDao.getStringId(R.string.clock_tip));
        tvTip2.setText(StringDao.getStringId(R.string.clock_tip2));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        llAdd.setOnClickListener(view -> {
            // Eight clocks is the limit for adding from here; the toast reuses the same clock_tip2
            // text that tvTip2 shows on screen.
            if (mList.size() >= 8) {
                ToastUtils.show(StringDao.getStringId(R.string.clock_tip2));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            // Request code 10001 is treated as an add in onActivityResult.
            JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10001);
        });
    }

    @Override
    public void onClickItem(int pos, ClockModel clockModel) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        // The position is sent along so the returned result can replace or remove the same entry.
        bundle.putSerializable("clockModel", clockModel);
        bundle.putInt("position", pos);
        JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10002);
    }

    @Override
    public void onChangeSwitch(ClockModel clockModel) {
        // The whole mList is serialized, not just clockModel, so any change the adapter made to
        // the shared list is what gets stored and sent.
        deviceSettingModel.setClockJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.setClock(mList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume, so after an add or delete these checks
        // already see the new size.
        llNoClock.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        // At eight or more clocks the add row is drawn at half opacity, matching the click check
        // above.
        llAdd.setAlpha(mList.size() < 8 ? 1f : 0.5f);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail screen leaves the list, the store and the device unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10001://add
                // The added model is appended to the end, so it shows as the last row.
                ClockModel clockModel1 = (ClockModel) data.getSerializableExtra("clockModel");
                mList.add(clockModel1);
                deviceSettingModel.setClockJson(new Gson().toJson(mList));
                adapter.notifyDataSetChanged();
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setClock(mList);
                break;
            case 10002:
                ClockModel clockModel = (ClockModel) data.getSerializableExtra("clockModel");
                // A result with no clockModel means delete; for example position 2 with no model
                // removes the third entry, and a missing position extra falls back to 0.
                int position = data.getIntExtra("position", 0);
                if (clockModel != null) {
                    mList.set(position, clockModel);
                } else {
                    mList.remove(position);
                }
                // Same sequence as the add case: serialize, refresh the list view, save the
                // record, then send the full list.
                deviceSettingModel.setClockJson(new Gson().toJson(mList));
                adapter.notifyDataSetChanged();
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setClock(mList);
            default:
                break;
        }
    }
}
