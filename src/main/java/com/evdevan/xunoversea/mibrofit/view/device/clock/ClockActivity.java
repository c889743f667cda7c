/*
 * Lists the alarm clocks stored for one device and lets the user add, edit, delete and toggle
 * them. The list is parsed from the JSON held in DeviceSettingModel and shown through
 * ClockAdapter. Entries are edited in ClockDetailActivity, which returns its result by request
 * code. After each change the whole list is written back as JSON, saved with DeviceSettingDao and
 * sent with DataSendManager.setClock. The activity also listens on EventBus for connection results
 * and leaves when the link drops, so it registers in initData and unregisters in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.device.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.ClockAdapter;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockActivity extends BaseActivity implements ClockAdapter.OnClockAdapterCallBack {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.sl_clock)
    ScrollView slClock;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_clock)
    ImageView ivClock;
    @BindView(R.id.ll_noClock)
    LinearLayout llNoClock;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;


    private String mac;
    private DeviceInfoModel deviceInfoModel;
    private DeviceSettingModel deviceSettingModel;

    /**
     * Shared with the adapter by reference, so changes made here show after notifyDataSetChanged.
     */
    private List<ClockModel> mList;
    private ClockAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_clock;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the null check below, so even an activity that closes at once is
        // registered, and onDestroy's unregister has something to remove.
        EventBus.getDefault().register(this);
        mac = getIntent().getStringExtra("mac");
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        ButterKnife.bind(this);
        // Both rows are needed: the info row for the device, and the settings row for the clock
        // JSON.
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            ToastUtils.show(StringDao.getString("tip18"));
            return;
        }
        // The TypeToken keeps the generic element type, so Gson builds ClockModel objects rather
        // than maps.
        mList = new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {}.getType());
        adapter = new ClockAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() { }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("clock_naozhong"));
        tvNext.setText(StringDao.getString("contact_tianjia"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        tvTip.setText(StringDao.getString("clock_tip"));
        tvTip2.setText(StringDao.getString("clock_tip2"));
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() { }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 8 is the cap on clocks: at 8 or more a tip toast is shown instead of opening the
                // editor, which matches the dimmed add button in onResume.
                if (mList.size() >= 8) {
                    ToastUtils.show(StringDao.getString("clock_tip2"));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mac", mac);
                    // Request code 10001 marks an add, and onActivityResult handles its result.
                    JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10001);
                }
            }
        });
    }

    @Override
    public void onClickItem(int position, ClockModel clockModel) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        bundle.putSerializable("clockModel", clockModel);
        bundle.putInt("position", position);
        // Request code 10002 marks an edit; the position comes back in the result so the right
        // entry can be replaced or removed.
        JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10002);
    }

    @Override
    public void onChangeSwitch(ClockModel clockModel) {
        // The whole list is serialized and sent, not just the changed clock; the clockModel
        // argument is not read here.
        deviceSettingModel.setClockJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.setClock(mList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so the empty view, the list
        // visibility and the add-button alpha already reflect a returned result. For example, with
        // 8 clocks the button shows at half alpha.
        llNoClock.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        llAdd.setAlpha(mList.size() < 8 ? 1f : .5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the list, storage and device untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode){
            case 10001:
                //添加
                ClockModel clockModel = (ClockModel) data.getSerializableExtra("clockModel");
                mList.add(clockModel);
                deviceSettingModel.setClockJson(new Gson().toJson(mList));
                // The adapter is refreshed before saving and sending, and the same list is used in
                // all three steps.
                adapter.notifyDataSetChanged();
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setClock(mList);
                break;
            case 10002:
                //修改
                ClockModel clockModel1 = (ClockModel) data.getSerializableExtra("clockModel");
                // A missing position extra falls back to 0.
                int position = data.getIntExtra("position", 0);
                // A null clock in an edit result means delete: with three clocks and position 1,
                // index 1 is removed and two remain.
                if (clockModel1 != null) mList.set(position, clockModel1);
                else mList.remove(position);
                deviceSettingModel.setClockJson(new Gson().toJson(mList));
                adapter.notifyDataSetChanged();
                DeviceSettingDao.save(deviceSettingModel);
                DataSendManager.setClock(mList);
                break;
        }
    }

    /**
     * MAIN thread mode lets the handler start an activity or finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only the disconnect type string is handled, and other connection results are ignored.
        // When hasFront is true it opens MainActivity with the mac; otherwise it simply finishes.
        if (event.getType().equals("连接断开")) {
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
