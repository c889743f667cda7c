/*
 * Lets the user choose which sport types go in the device's frequently used list, held as a
 * comma-separated string of movement type ids with a trailing comma. On start it checks the
 * server's catalogue version, then either refetches the grouped catalogue or reads the cached
 * copy. It shows a "common use" group on top, built from the items whose ids are in the string.
 * Toggling an item edits the string and rebuilds the display. The string is saved with a timestamp
 * and sent to the device, and device events with a newer timestamp replace it.
 */
package com.evdevan.xunoversea.mibrofit.view.device.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementTypeModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MovementTypeGroupAdapter;
import com.evdevan.xunoversea.mibrofit.view.adapter.MovementTypeItemAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SportListSettingActivity extends BaseActivity implements MovementTypeItemAdapter.MovementTypeItemCallback {

    private static final String TAG = "SportListSettingActivity";

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * mOriginList holds the catalogue groups as loaded and sorted; mList is what the adapter
     * shows, the same groups with the common-use group inserted at index 0.
     */
    private List<MovementTypeModel> mOriginList, mList;
    private MovementTypeGroupAdapter mAdapter;

    private CommonTipDialog commonTipDialog;

    /**
     * Current edited selection, for example "3,5,"; every id is followed by a comma, which the
     * removal logic in showStateChange relies on.
     */
    private String mFrequentlySportList;

    /**
     * Baseline that onBackPressed compares against to decide whether to ask about saving.
     */
    private String mOriginFrequentlySportList;

    private DeviceSettingModel deviceSettingModel;
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_sport_list_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        // Undone in onDestroy; device events are delivered on the main thread.
        EventBus.getDefault().register(this);

        mac = DeviceService.getCurrentDeviceMac();
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        mFrequentlySportList = deviceSettingModel.getFrequentlySportList();
        // Both start equal, so an untouched screen counts as unchanged.
        mOriginFrequentlySportList = mFrequentlySportList;
        mOriginList = new ArrayList<>();
        mList = new ArrayList<>();
        mAdapter = new MovementTypeGroupAdapter(context, mList, this);

        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        // Dismissed either in a network failure callback or at the end of setSportListShowState.
        LoadingDialog.showLoading(this);
        checkSportListDataVersion();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // -1 is MATCH_PARENT width; the height matches the system status bar so content sits below
        // it in full-screen mode.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("sport_setting_frequently"));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Leaves without saving or prompting, unlike a back press.
                finish();
            }

            @Override
            public void onRightClick() {
                // Saves and sends even when nothing was changed.
                sendSportListOrder(mFrequentlySportList);
                finish();
            }
        });
    }

    @Override
    public void showStateChange(MovementTypeModel.MovementTypeItemModel bean) {

        // The cap of 20 is checked only when adding (the bean is not yet shown), so removals
        // always go through; split drops the trailing empty token, so "3,5," counts as 2.
        if (!TextUtils.isEmpty(mFrequentlySportList) && !bean.isShow() && mFrequentlySportList.split(",").length >= 20) {
            ToastUtils.show(StringDao.getString("frequently_sport_list_size_limit"));
        } else {
            bean.setShow(!bean.isShow());
            if (bean.isShow()) {
                mFrequentlySportList += bean.getMovementType() + ",";
            } else {
                // An id at the start has no leading comma and is removed by prefix; elsewhere
                // ",id," becomes ",". Example: removing 5 from "3,5,7," gives "3,7,", removing 3
                // gives "5,7,".
                if (mFrequentlySportList.startsWith(bean.getMovementType() + ",")) {
                    mFrequentlySportList = mFrequentlySportList.replaceFirst(bean.getMovementType() + ",", "");
                } else {
                    mFrequentlySportList = mFrequentlySportList.replaceAll("," + bean.getMovementType() + ",", ",");
                }
            }
            // false rebuilds the display only, without calling reqDeviceSportListOrder.
            setSportListShowState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSportListEvent(SettingFromDeviceEvent event) {

        // The newer timestamp wins: a newer device list replaces both the baseline and the edit
        // and is stored, an older one makes this screen push its current list, and equal
        // timestamps do nothing.
        if (event.getTimestamp() > deviceSettingModel.getFrequentlySportListTime()) {
            mOriginFrequentlySportList = event.getValue();
            mFrequentlySportList = mOriginFrequentlySportList;
            setSportListShowState(false);

            deviceSettingModel.setFrequentlySportList(event.getValue());
            deviceSettingModel.setFrequentlySportListTime(event.getTimestamp());

            DeviceSettingDao.save(deviceSettingModel);
        } else if (event.getTimestamp() < deviceSettingModel.getFrequentlySportListTime()) {
            sendSportListOrder(mFrequentlySportList);
        }
    }

    private void checkSportListDataVersion() {
        FunctionNet functionNet = new FunctionNet();
        functionNet.getSportListVersion(new FunctionNet.OnGetSportListVersionCallBack() {

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(int version) {

                // The default of -1 makes the first run always fetch. The version is stored before
                // the fetch finishes; reqServerSportTypeList resets it to -1 on failure, so the
                // next visit tries again.
                if (version > PreferencesUtils.getInt(activity, "sp_key_sport_list_version", -1)) {
                    reqServerSportTypeList();
                    PreferencesUtils.putInt("sp_key_sport_list_version", version);
                } else {
                    String locale = PreferencesUtils.getString("sp_key_sport_list_locale");
                    // With the same version, a change of app language since the last fetch still
                    // forces a refetch.
                    if (!Get.getLanguage().getLanguage().equals(locale)) {
                        reqServerSportTypeList();
                        PreferencesUtils.putString(context, "sp_key_sport_list_locale", Get.getLanguage().getLanguage());
                    } else {
                        readLocalSportTypeList();
                    }
                }
            }
        });
    }

    private void readLocalSportTypeList() {
        try {
            String sportListDataString = PreferencesUtils.getString("sp_key_sport_list_data");
            JSONObject jsonObject = new JSONObject(sportListDataString);
            mOriginList.clear();
            // The cached JSON's "data" array is parsed with Gson into groups.
            mOriginList.addAll((Collection<MovementTypeModel>) new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<MovementTypeModel>>() {
            }.getType()));
            // Sorting needs API 24; on older versions the cached order is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mOriginList.sort(Comparator.comparingInt(MovementTypeModel::getSort));
            }
            setSportListShowState(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A parse failure or an empty cache falls back to the server, so the screen is not left
        // without data.
        if (mOriginList.isEmpty()) {
            reqServerSportTypeList();
        }
    }

    private void reqServerSportTypeList() {
        FunctionNet functionNet = new FunctionNet();
        functionNet.getSportList(mac, new FunctionNet.OnGetSportListCallBack() {

            @Override
            public void onFail(int code, String message) {
                PreferencesUtils.putInt("sp_key_sport_list_version", -1);
                ToastUtils.show(message);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<MovementTypeModel> dataList) {
                mOriginList.clear();
                mOriginList.addAll(dataList);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mOriginList.sort(Comparator.comparingInt(MovementTypeModel::getSort));
                }

                setSportListShowState(true);
            }
        });
    }

    private void setSportListShowState(boolean isForce) {
        // Taken before the rebuild, because the rebuild below rewrites mFrequentlySportList in
        // display order.
        boolean unchanged = TextUtils.equals(mFrequentlySportList, mOriginFrequentlySportList);
        mList.clear();
        mList.addAll(mOriginList);

        if (isForce) {
            // Only a catalogue load passes true, so toggles and device events rebuild without
            // asking the device again.
            reqDeviceSportListOrder();
        }
        MovementTypeModel commonUseModel = new MovementTypeModel();
        commonUseModel.setGroupName(StringDao.getString("common_use"));
        commonUseModel.setGroupId(0);
        commonUseModel.setSort(0);
        commonUseModel.setShow(true);

        List<MovementTypeModel.MovementTypeItemModel> list = new ArrayList<>();

        for (MovementTypeModel movementTypeModel : mList) {
            // Each group's list is copied, but the item objects are shared, so the common-use
            // group and its source group hold the same instances and setShow marks both.
            for (MovementTypeModel.MovementTypeItemModel model : new ArrayList<>(movementTypeModel.getMovementTypes())) {
                if (isInCommonUse(model.getMovementType())) {
                    model.setShow(true);
                    model.setGroupSort(movementTypeModel.getSort());
                    list.add(model);
                } else {
                    model.setShow(false);
                }
            }
        }

        if (list.isEmpty()) {
            // A placeholder row with type 0 shows the empty message; mFrequentlySportList is left
            // unchanged in this case.
            list.add(new MovementTypeModel.MovementTypeItemModel(0, StringDao.getString("frequently_sport_list_size_empty")));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Orders by group sort first, then by item sort within a group.
                list.sort((o1, o2) -> {
                    if (o1.getGroupSort() == o2.getGroupSort()) {
                        return Integer.compare(o1.getSort(), o2.getSort());
                    } else {
                        return Integer.compare(o1.getGroupSort(), o2.getGroupSort());
                    }
                });
            }

            // Rebuilds the string in display order. Example: "5,3," where 3 is in the group with
            // sort 1 and 5 in the group with sort 2 becomes "3,5,".
            mFrequentlySportList = "";
            for (MovementTypeModel.MovementTypeItemModel model : list) {
                mFrequentlySportList += model.getMovementType() + ",";
            }
            XunLogUtil.e(TAG, "mFrequentlySportList : "+mFrequentlySportList);
        }
        // If the user had not edited, the reordered string becomes the new baseline, so a change
        // of order alone does not trigger the save prompt.
        if (unchanged) mOriginFrequentlySportList = mFrequentlySportList;
        commonUseModel.setMovementTypes(list);
        // A new common-use group is made on every rebuild and is never added to mOriginList, so
        // clearing mList at the start drops the previous one.
        mList.add(0, commonUseModel);
        mAdapter.notifyDataSetChanged();
        LoadingDialog.dismissLoading();
    }

    private void reqDeviceSportListOrder() {
        // Same DataSendManager call that sendSportListOrder makes, but with 0 instead of 1.
        DataSendManager.setFrequentlySportList(0);
    }

    private void sendSportListOrder(String order) {
        deviceSettingModel.setFrequentlySportList(order);
        // Stored in seconds; onReceiveSportListEvent compares device event timestamps against this
        // value.
        deviceSettingModel.setFrequentlySportListTime(System.currentTimeMillis() / 1000);

        // Saved locally before the device call is made.
        DeviceSettingDao.save(deviceSettingModel);

        DataSendManager.setFrequentlySportList(1);
    }

    /**
     * Compares whole tokens, so id 3 does not match "13,".
     */
    private boolean isInCommonUse(int movementType) {
        if (TextUtils.isEmpty(mFrequentlySportList)) {
            return false;
        }
        String[] split = mFrequentlySportList.split(",");
        for (String str : split) {
            if (str.equals(Integer.toString(movementType))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // A back press with unsaved edits asks first; with no edits it closes directly.
        if (mFrequentlySportList != null && !mFrequentlySportList.equals(mOriginFrequentlySportList)) {
            showCommonTipDialog(StringDao.getString("dialog_save_confirm_tip"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
        } else {
            super.onBackPressed();
        }
    }

    public void showCommonTipDialog(String tip, String[] btnArr) {
        // Dismisses any earlier dialog so only one is open at a time.
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, tip, btnArr);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
                // Cancel closes without saving; confirm saves, sends and then closes.
                finish();
            }

            @Override
            public void onSuccess() {
                sendSportListOrder(mFrequentlySportList);
                finish();
            }
        });
        commonTipDialog.show();
    }
}
