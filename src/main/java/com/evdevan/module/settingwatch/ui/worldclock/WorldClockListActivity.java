/*
 * Shows the cities chosen for a device's world clock. The user can add cities through
 * WorldClockCityListActivity, delete them by swiping, and save and send the selection with the
 * title's right button. The selection is kept per device in preferences as comma-separated city
 * ids under mac plus a fixed key, and is rebuilt by looking up each id in WorldClockDao. On start
 * it also asks the server for the catalogue version and refetches the catalogue into WorldClockDao
 * when needed, then rebuilds the selection from the new data. A minute-tick receiver redraws the
 * rows.
 */
package com.evdevan.module.settingwatch.ui.worldclock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.adapter.WorldClockSelectCityListAdapter;
import com.evdevan.module.settingwatch.net.SettingWatchNet;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.WorldClockDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class WorldClockListActivity extends BaseActivity {
    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    @BindView(R2.id.iv_no_city)
    ImageView ivNoCity;
    @BindView(R2.id.rcv_city_list)
    SwipeRecyclerView mRecyclerView;

    /**
     * The adapter's list, changed in place. Its order is the order that is saved and sent to the
     * device.
     */
    private List<WorldClockModel> mSelectList;
    private WorldClockSelectCityListAdapter mAdapter;
    /**
     * Device name from the intent, used only to look up the BLE type that sets the city limit.
     */
    private String bluetoothName;
    private String mac;
    private TimeTickReceiver mReceiver;

    private static final int REQUEST_CODE_ADD_CITY = 10000;

    /**
     * Default maximum number of selected cities. Some BLE types get one fewer.
     */
    private static final int WORLD_CLOCK_NUM_LIMIT = 5;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_worldclock_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        bluetoothName = getIntent().getStringExtra("bluetoothName");
        mac = getIntent().getStringExtra("mac");
        mSelectList = new ArrayList<>();
        mAdapter = new WorldClockSelectCityListAdapter(context, mSelectList);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        addSwipeMenuCreator();
        mRecyclerView.setAdapter(mAdapter);
        // reqWorldClockVersion is asynchronous, so analysisWorldClockData first builds the
        // selection from whatever the DAO already holds. It runs again if the catalogue is
        // refetched.
        reqWorldClockVersion();
        analysisWorldClockData();

        mReceiver = new TimeTickReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.world_clock));
        btnAdd.setText(StringDao.getStringId(R.string.city_add));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The title's right button saves and sends the current selection.
                sendWorldClock();
            }
        });

        btnAdd.setOnClickListener(v -> {
            // BLE types 1 and 3 allow one city fewer
            int worldClockNumLimit = AppConfigUtils.getBleType(bluetoothName) == 1
                    || AppConfigUtils.getBleType(bluetoothName) == 3 ?
                    WORLD_CLOCK_NUM_LIMIT - 1 : WORLD_CLOCK_NUM_LIMIT;
            // Example: BLE type 1 gives a limit of 4, so with 4 cities selected a toast shows and
            // the picker never opens. Other types allow 5.
            if (mSelectList.size() >= worldClockNumLimit) {
                ToastUtils.show(StringDao.getStringId(R.string.city_number_limit));
                return;
            }

            Intent intent = new Intent(activity, WorldClockCityListActivity.class);
            intent.putExtra("mac", mac);
            startActivityForResult(intent, REQUEST_CODE_ADD_CITY);
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Gives each row a right-side delete action that is 83dp wide. The height of -1 is the value
     * of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private void addSwipeMenuCreator() {
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setImage(R.mipmap.base_icon_device_delete)
                        .setHeight(-1)
                        .setWidth(ConvertUtils.dp2px(83f));

                rightMenu.addMenuItem(deleteItem);
            }
        });

        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The deletion changes only the in-memory list. Nothing is stored or sent until
                // sendWorldClock runs.
                mSelectList.remove(adapterPosition);
                if (menuBridge != null) {
                    menuBridge.closeMenu();
                }

                freshListView();
            }
        };

        mRecyclerView.setOnItemMenuClickListener(itemMenuClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, from back or a null model, leaves the selection unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_ADD_CITY:
                int modelId = data.getIntExtra(WorldClockCityListActivity.EXTRA_WORLD_CLOCK_MODEL_ID, -1);
                // An id with no catalogue entry gives a null model, which is ignored.
                WorldClockModel mModel = WorldClockDao.getWorldClockById(modelId);
                if (mModel != null) {
                    // Duplicates are matched by city id. A repeat shows a toast and is not added.
                    for (WorldClockModel model : mSelectList) {
                        if (model.getCityId() == mModel.getCityId()) {
                            ToastUtils.show(StringDao.getStringId(R.string.add_repeat_tip));
                            return;
                        }
                    }
                    mSelectList.add(mModel);
                    freshListView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds mSelectList from the stored id string. For example, "12,40," splits into
     * ["12","40"] because String.split drops trailing empty strings, and an id the DAO does not
     * know is skipped. An empty or missing value gives an empty selection.
     */
    private void analysisWorldClockData() {
        mSelectList.clear();
        String selectIdList = PreferencesUtils.getString(context, mac + "sp_key_world_clock_select_id_list", "");
        if (!TextUtils.isEmpty(selectIdList)) {
            String[] ids = selectIdList.split(",");
            for (String id : ids) {
                WorldClockModel mModel  = WorldClockDao.getWorldClockById(Integer.parseInt(id));
                if (mModel != null) {
                    mSelectList.add(mModel);
                }
            }
        }

        freshListView();
    }

    /**
     * An empty selection shows the placeholder image and hides the list. The adapter is notified
     * only when there are items, and the hidden list catches up on the next non-empty call.
     */
    private void freshListView() {
        ivNoCity.setVisibility(mSelectList.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(mSelectList.size() > 0 ? View.VISIBLE : View.GONE);
        if (mSelectList.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: stored version 3 and server version 4 stores 4 and refetches. Server version 3 with
     * the same stored language does nothing. Server version 3 after the app language changed
     * stores the new language and refetches. An empty local catalogue always refetches.
     */
    private void reqWorldClockVersion() {
        SettingWatchNet net = new SettingWatchNet();
        net.getWorldClockVersion(new SettingWatchNet.OnGetWorldClockVersionCallBack() {
            @Override
            public void onFail(int retCode, String retDesc) {
                ToastUtils.show(retDesc);
            }

            @Override
            public void onSuccess(int worldClockVersion) {
                if (worldClockVersion > PreferencesUtils.getInt("sp_key_world_clock_version")
                        || WorldClockDao.getWorldClockList().isEmpty()) {
                    PreferencesUtils.putInt(context, "sp_key_world_clock_version", worldClockVersion);
                    reqWorldClockList();
                }else {
                    String locale = PreferencesUtils.getString("sp_key_world_clock_locale");
                    if (!LocaleUtil.getLanguage().equals(locale)) {
                        PreferencesUtils.putString(context, "sp_key_world_clock_locale",LocaleUtil.getLanguage());
                        reqWorldClockList();
                    }
                }
            }
        });
    }

    /**
     * An empty keyword requests the full catalogue for this device. The result is written to the
     * DAO before the selection is rebuilt, so selected models come from the new data.
     */
    private void reqWorldClockList() {
        SettingWatchNet net = new SettingWatchNet();
        net.getWorldClockList(mac, "", new SettingWatchNet.OnGetWorldClockListCallBack() {
            @Override
            public void onFail(int retCode, String retDesc) {
                ToastUtils.show(retDesc);
            }

            @Override
            public void onSuccess(List<WorldClockModel> list) {
                WorldClockDao.addWorldClockList(list);
                analysisWorldClockData();
            }
        });
    }

    /**
     * Saves the ids with a trailing comma, so [12, 40] becomes "12,40,", and an empty selection
     * saves "". It then sends the list to the device. The loading dialog closes and the screen
     * finishes after a fixed 500 ms, without waiting for the send to report back.
     */
    private void sendWorldClock() {
        LoadingDialog.showLoading(context, StringDao.getStringId(R.string.loading_is_save));
        StringBuilder id = new StringBuilder();
        for (WorldClockModel model : mSelectList) {
            id.append(model.getCityId()).append(",");
        }
        PreferencesUtils.putString(mac + "sp_key_world_clock_select_id_list", id.toString());
        DataSendManager.sendWorldClock(mSelectList);

        new Handler(Looper.getMainLooper()).postDelayed(()->{
            LoadingDialog.dismissLoading();
            finish();
        },500L);
    }

    /**
     * ACTION_TIME_TICK arrives once a minute. Each tick redraws the rows.
     */
    private class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String timeTickAction = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(timeTickAction)) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
