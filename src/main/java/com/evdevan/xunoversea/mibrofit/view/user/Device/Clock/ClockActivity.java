/*
 * Shows the alarm list stored for one device, chosen by the "mac" extra, and keeps three copies in
 * step: the in-memory mList, its JSON form saved through DeviceSettingDao, and the device itself
 * through DeviceBiz.setClock. Adding and editing go to ClockDetailActivity with request codes
 * 10001 and 10002, and onActivityResult folds the returned ClockModel back in. Deletes and switch
 * changes arrive as ClockAdapter callbacks. Taps on the background views clear every item's edit
 * flag. An EventBus subscription, registered in initData and released in onDestroy, leaves the
 * screen when a matching connection event arrives.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.ClockAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the ClockAdapter callbacks for item taps, deletes, edits and switch changes.
 */
public class ClockActivity extends BaseActivity implements ClockAdapter.OnClockAdapterCallBack {
    @BindView(R.id.statusBar)
    View              statusBar;
    @BindView(R.id.mTopBar)
    TopBar            mTopBar;
    @BindView(R.id.ll_main)
    LinearLayout      llMain;
    @BindView(R.id.sl_clock)
    ScrollView        slClock;
    @BindView(R.id.mRecyclerView)
    RecyclerView      mRecyclerView;
    @BindView(R.id.iv_clock)
    ImageView         ivClock;
    @BindView(R.id.ll_noClock)
    LinearLayout      llNoClock;
    @BindView(R.id.ll_add)
    LinearLayout      llAdd;
    @BindView(R.id.iv_next)
    ImageView         ivNext;
    @BindView(R.id.tv_next)
    TextView          tvNext;
    @BindView(R.id.tv_tip)
    TextView          tvTip;
    @BindView(R.id.tv_tip2)
    TextView          tvTip2;

    private ClockAdapter         adapter;
    /**
     * Alarm list that the adapter shows and that every change path edits and then serializes back
     * into deviceSettingModel; it is an empty list when the device records are missing.
     */
    private List<ClockModel>     mList;
    private String               mac;
    private DeviceSettingModel   deviceSettingModel;
    private DeviceInfoModel      deviceInfoModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_clock;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mac = getIntent().getStringExtra("mac");

        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);

        ButterKnife.bind(this);

        // If either stored record is missing, the screen closes with a toast. mList is still set
        // to an empty list so that later reads, such as the isEmpty check in onResume, do not fail
        // on null.
        if (deviceInfoModel == null || deviceSettingModel == null) {
            finish();
            Talk.showToast(StringDao.getString("tip18"));
            mList = new ArrayList<>();
            return;
        }

        // Parses the stored JSON into a list of ClockModel; the TypeToken keeps the generic
        // element type that a plain class literal would lose.
        mList = new Gson().fromJson(deviceSettingModel.getClockJson(), new TypeToken<ArrayList<ClockModel>>() {
        }.getType());

        adapter = new ClockAdapter(context, mList, this);

        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("clock_naozhong"));
        tvNext.setText(StringDao.getString("contact_tianjia"));

        //沉浸式
        LeoSupport.fullScreen(activity, true);
        // Sets the statusBar view to the system status bar height with a white background, so it
        // fills that strip at the top.
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        tvTip.setText(StringDao.getString("clock_tip"));
        tvTip2.setText(StringDao.getString("clock_tip2"));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });

        // Opens the detail screen in add mode with only the mac; the result comes back to
        // onActivityResult under 10001.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10001);
            }
        });

        // Tapping the outer layout, the clock image or the scroll view clears edit mode on every
        // item; the three listeners share the same body.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ClockModel model : mList) {
                    model.setEdit(false);
                }

                adapter.notifyDataSetChanged();
            }
        });

        ivClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ClockModel model : mList) {
                    model.setEdit(false);
                }

                adapter.notifyDataSetChanged();
            }
        });

        slClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ClockModel model : mList) {
                    model.setEdit(false);
                }

                adapter.notifyDataSetChanged();
            }
        });

        // Records the pointer position on ACTION_DOWN and, on ACTION_UP, treats a move under 5
        // pixels on both axes as a tap. For example, down at (100, 200) and up at (103, 202) gives
        // differences of 3 and 2, so edit mode is cleared. Up at (100, 260) gives 60, which counts
        // as a scroll. Returning false lets the ScrollView still handle the event and scroll.
        slClock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当两个Y轴距离小于scrollSlop，则判定为点击事件，防止与滑动冲突
                int y = (int) event.getY();
                int x = (int) event.getX();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = y;
                        lastX = x;
                        break;
                    case MotionEvent.ACTION_UP:
                        int scrollSlopX = Math.abs(y - lastY);
                        int scrollSlopy = Math.abs(x - lastX);

                        if (scrollSlopX < 5 && scrollSlopy < 5) {
                            for (ClockModel model : mList) {
                                model.setEdit(false);
                            }

                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Item taps do nothing here; editing starts through onClickEdit.
     */
    @Override
    public void onClickItem(int position, ClockModel clockModel) {

    }

    @Override
    public void onClickDelete(int position, ClockModel clockModel) {
        // remove throws if position lies outside mList, so the index must match the list the
        // adapter is showing.
        mList.remove(position);

        // Serializes the shortened list, saves it locally, then sends it to the device, the same
        // three steps that every change path uses.
        deviceSettingModel.setClockJson(new Gson().toJson(mList));

        adapter.notifyDataSetChanged();

        DeviceSettingDao.save(deviceSettingModel);

        DeviceBiz.setClock(mList);

        // The empty hint and add button are refreshed here; the RecyclerView's visibility is set in onResume.
        if (mList.isEmpty()) {
            llNoClock.setVisibility(View.VISIBLE);
        } else {
            llNoClock.setVisibility(View.GONE);
        }

        // Re-enables adding once a delete brings the count below 8; going from 8 to 7 restores
        // full opacity.
        llAdd.setEnabled(mList.size() < 8);
        llAdd.setAlpha(mList.size() < 8 ? 1.0f : 0.5f);
    }

    @Override
    public void onClickEdit(int position, ClockModel clockModel) {
        // Passes the model and its index so that the detail screen can return them under 10002,
        // for replacement or removal.
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        bundle.putSerializable("clockModel", clockModel);
        bundle.putInt("position", position);
        JumpUtil.go(activity, ClockDetailActivity.class, bundle, 10002);
    }

    @Override
    public void onChangeSwitch(ClockModel clockModel) {
        // Serializes the whole of mList rather than the passed model, then saves it and pushes it
        // to the device.
        deviceSettingModel.setClockJson(new Gson().toJson(mList));
        DeviceSettingDao.save(deviceSettingModel);
        DeviceBiz.setClock(mList);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty list shows the hint and hides the RecyclerView; otherwise the reverse.
        if (mList.isEmpty()) {
            llNoClock.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            llNoClock.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        // Adding is capped at 8 alarms. With 8 in the list the button is disabled and drawn at
        // half opacity. This is recomputed here, which runs again after onActivityResult when
        // returning from the detail screen, and after a delete.
        llAdd.setEnabled(mList.size() < 8);
        llAdd.setAlpha(mList.size() < 8 ? 1.0f : 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results leave the list and the stored data untouched.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 10001:
                // Appends the new alarm at the end, then persists it and pushes it as the other
                // change paths do.
                ClockModel clockModel = (ClockModel) data.getSerializableExtra("clockModel");
                mList.add(clockModel);

                deviceSettingModel.setClockJson(new Gson().toJson(mList));

                adapter.notifyDataSetChanged();

                DeviceSettingDao.save(deviceSettingModel);

                DeviceBiz.setClock(mList);
                break;
            case 10002:
                ClockModel clockModel2 = (ClockModel) data.getSerializableExtra("clockModel");
                // Reads back the index that onClickEdit sent, with 0 if the extra is missing. A
                // null model removes the entry at that index; any other model replaces it.
                int position = data.getIntExtra("position", 0);

                if (clockModel2 != null) {
                    mList.set(position, clockModel2);
                } else {
                    mList.remove(position);
                }

                deviceSettingModel.setClockJson(new Gson().toJson(mList));

                adapter.notifyDataSetChanged();

                DeviceSettingDao.save(deviceSettingModel);

                DeviceBiz.setClock(mList);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler may start activities and finish this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only an event whose type equals this string acts. It opens MainActivity with the mac
        // when hasFront is true, and otherwise just closes this screen.
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")) {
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

        // Pairs with the register call in initData, so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pointer coordinates from the last ACTION_DOWN on slClock, compared against the ACTION_UP
     * position.
     */
    int lastX, lastY;
}
