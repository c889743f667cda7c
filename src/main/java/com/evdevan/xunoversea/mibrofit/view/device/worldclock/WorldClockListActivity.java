/*
 * Shows the cities chosen for the current device's world clock. The user can add cities through
 * WorldClockCityListActivity, delete them by swiping, and use the title's right button to save the
 * list and send it to the device. mSelectList is the one working copy and is shared with the
 * adapter; it is filled from preferences stored per device MAC and then edited in memory. On start
 * the catalogue version is checked with the server, and the local catalogue is refetched when it
 * is older, empty or in another language, after which the selection is read again. Edits reach
 * preferences and the device only through sendWorldClock, so leaving by the left button keeps the
 * previously saved list.
 */
package com.evdevan.xunoversea.mibrofit.view.device.worldclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.WorldClockDao;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.WorldClockSelectCityListAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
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
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.iv_no_city)
    ImageView ivNoCity;
    @BindView(R.id.rcv_city_list)
    SwipeRecyclerView mRecyclerView;

    private String mac;

    private WorldClockSelectCityListAdapter mAdapter;
    /**
     * Selected cities in display order; this same list is saved and sent.
     */
    private List<WorldClockModel> mSelectList;

    /**
     * Request code matched in onActivityResult to the city picker's result.
     */
    private final static int REQUEST_CODE_ADD_CITY = 10000;

    /**
     * Base cap on selected cities; device types 1 and 3 get one fewer.
     */
    private static final int WORLD_CLOCK_NUM_LIMIT = 5;

    private TimeTickReceiver mReceiver;

    @Override
    protected int setLayout() {
        return R.layout.activity_worldclock_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));


        mTopBar.setTitle(StringDao.getString("world_clock"));

        btnAdd.setText(StringDao.getString("city_add"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                sendWorldClock();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不可添加城市达到上限
                int MAX = WORLD_CLOCK_NUM_LIMIT;
                if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 1) {
                    MAX = WORLD_CLOCK_NUM_LIMIT - 1;
                } else if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 3) {
                    MAX = WORLD_CLOCK_NUM_LIMIT - 1;
                }
                if (mSelectList.size() >= MAX ) {
                    ToastUtils.show(StringDao.getString("city_number_limit"));
                    return;
                }
                Intent intent = new Intent(activity, WorldClockCityListActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_CITY);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        mac = DeviceService.getCurrentDeviceMac();

        mSelectList = new ArrayList<>();

        mAdapter = new WorldClockSelectCityListAdapter(context, mSelectList);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        addSwipeMenuCreator();

        mRecyclerView.setAdapter(mAdapter);

        // The version check is asynchronous, so the first list shown comes from
        // analysisWorldClockData below and is read again when a refetch finishes.
        reqWorldClockVersion();

        analysisWorldClockData();

        // 注册系统时钟切换事件
        mReceiver = new TimeTickReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK arrives once a minute and only to receivers registered at run time;
        // this one is unregistered in onDestroy.
        context.registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Gives every row one hidden delete button, revealed by swiping, and removes that row's city
     * from mSelectList when the button is tapped.
     */
    private void addSwipeMenuCreator(){
        //删除item操作
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu closeMenu, SwipeMenu openMenu, int position) {

                //open menu
                SwipeMenuItem smt = new SwipeMenuItem(context);
                // Full row height, and 83 dp converted to pixels for this screen's density.
                smt.setImage(R.mipmap.icon_device_delete)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(XunScreenUtils.dp2px(context, 83));
                openMenu.addMenuItem(smt);

            }
        });
        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Removes the city only from memory; the saved list changes only when
                // sendWorldClock runs.
                mSelectList.remove(position);
                if (null != menuBridge){
                    menuBridge.closeMenu();
                }
                freshListView();
            }
        };
        //删除item操作
        mRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, including the picker's null-model case, ends here with no change.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_ADD_CITY:
                // -1 is the fallback when the extra is missing; if the lookup finds no city, the
                // list is left unchanged.
                int id = data.getIntExtra(WorldClockCityListActivity.EXTRA_WORLD_CLOCK_MODEL_ID, -1);
                WorldClockModel model = WorldClockDao.getWorldClockById(id);
                if (model == null) {
                    break;
                }
                // Cities are compared by id, so picking an already selected city shows a toast and
                // adds nothing.
                for (WorldClockModel m : mSelectList) {
                    if (m.getCityId() == model.getCityId()) {
                        ToastUtils.show(StringDao.getString("add_repeat_tip"));
                        return;
                    }
                }
                mSelectList.add(model);
                freshListView();
                break;
        }
    }

    // 解析本地同步的世界时钟数据
    private void analysisWorldClockData() {
        // Rebuilds mSelectList from the comma-separated id string that sendWorldClock saved under
        // a key prefixed with the device MAC, skipping ids that are no longer in the local
        // catalogue. Example: "3,7," splits into "3" and "7", because String.split drops the
        // trailing empty piece.
        mSelectList.clear();
        String cityIdList = PreferencesUtils.getString(context, mac + "sp_key_world_clock_select_id_list", "");
        if (!TextUtils.isEmpty(cityIdList)) {
            String[] cityIds = cityIdList.split(",");
            for (String cityId : cityIds) {
                WorldClockModel tmp = WorldClockDao.getWorldClockById(Integer.parseInt(cityId));
                if (tmp != null) {
                    mSelectList.add(tmp);
                }
            }
        }
        freshListView();
    }

    /**
     * Shows the empty-state image when nothing is selected and the list otherwise; the adapter is
     * notified only when there are rows to show.
     */
    private void freshListView() {
        ivNoCity.setVisibility(mSelectList.size() > 0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(mSelectList.size() > 0 ? View.VISIBLE : View.GONE);

        if (mSelectList.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void reqWorldClockVersion() {
        FunctionNet net = new FunctionNet();
        net.getWorldClockVersion(new FunctionNet.OnGetWorldClockVersionCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(int version) {
                // Refetches the catalogue when the server version is higher than the stored one or
                // the local store is empty; the new version is stored at once, before the fetch
                // result arrives.
                if(version > PreferencesUtils.getInt("sp_key_world_clock_version") || WorldClockDao.getWorldClockList().size() == 0) {
                    PreferencesUtils.putInt(context, "sp_key_world_clock_version", version);
                    reqWorldClockList();
                } else {
                    //本地世界时钟数据版本大于等于服务器数据版本，仅在语言切换时重新获取
                    String localLocale = PreferencesUtils.getString("sp_key_world_clock_locale");
                    // Compares only the language part of the current locale, e.g. "en", with the
                    // stored value, and records the new language before refetching.
                    if(!Get.getLanguage().getLanguage().equals(localLocale)){
                        PreferencesUtils.putString(context, "sp_key_world_clock_locale", Get.getLanguage().getLanguage());
                        reqWorldClockList();
                    }
                }
            }
        });
    }

    /**
     * Fetches the whole catalogue with an empty query, stores it through the DAO, then rebuilds
     * the selection so it refers to the newly stored models.
     */
    private void reqWorldClockList() {
        FunctionNet net = new FunctionNet();
        net.getWorldClockList(mac, "", new FunctionNet.OnGetWorldClockListCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(List<WorldClockModel> models) {
                WorldClockDao.addWorldClockList(models);
                analysisWorldClockData();
            }
        });
    }

    /**
     * Saves the ids, sends the list to the device, then closes after 500 ms with the loading
     * dialog shown in between. Each id is followed by a comma, so cities 3 and 7 give "3,7,", the
     * format analysisWorldClockData reads back; an empty selection saves an empty string.
     */
    private void sendWorldClock() {
        // 显示同步loading
        LoadingDialog.showLoading(context, StringDao.getString("loading_is_save"));
        // 保存所有已添加城市的id，用逗号隔开
        StringBuilder sb = new StringBuilder();
        for (WorldClockModel model : mSelectList) {
            sb.append(model.getCityId() + ",");
        }
        PreferencesUtils.putString(mac + "sp_key_world_clock_select_id_list", sb.toString());

        // 同步数据
        DataSendManager.sendWorldClock(mSelectList);

        // 延时关闭loading并关闭页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissLoading();
                finish();
            }
        }, 500);
    }

    /**
     * Rebinds all rows on each minute tick while this screen is alive.
     */
    private class TimeTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
