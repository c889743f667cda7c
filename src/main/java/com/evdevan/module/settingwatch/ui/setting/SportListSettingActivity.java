/*
 * Lets the user choose which sport types appear in a watch's frequently-used list, held as a
 * string of movement type ids each followed by a comma, such as "3,7,12,". On start it asks the
 * server for a sport list version, then either fetches the grouped sport list from the server or
 * reads it from preferences, sorts the groups and calls DataSendManager for the device's list. A
 * SettingFromDeviceEvent of type 1 carries the device's list, and timestamps decide whether the
 * device value or the stored DeviceSettingModel wins. After every change setSportListShowState
 * rebuilds a "common use" group at index 0 of mList. Confirming, or accepting the back-press
 * dialog, writes the string to storage and sends it to the device.
 */
package com.evdevan.module.settingwatch.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.adapter.MovementTypeGroupAdapter;
import com.evdevan.module.settingwatch.adapter.MovementTypeItemAdapter;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementTypeModel;
import com.evdevan.module.settingwatch.net.SettingWatchNet;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.RecyclerSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SportListSettingActivity extends BaseActivity implements MovementTypeItemAdapter.MovementTypeItemCallback {

    //联网获取运动列表类型

    private static final String TAG = "SportListSettingActivity";
    /**
     * Upper bound on selected ids: setSportListShowState sets limitReached once the split string
     * has this many pieces, and from then on showStateChange refuses further additions.
     */
    private static final int MAX_SPORT_LIST_SIZE = 22;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private DeviceSettingModel deviceSettingModel;
    private MovementTypeGroupAdapter mAdapter;
    /**
     * mFrequentlySportList is the working selection. mOriginFrequentlySportList is the last value
     * loaded or taken from the device, and onBackPressed compares the two to decide whether to ask
     * about saving.
     */
    private String mFrequentlySportList, mOriginFrequentlySportList;
    private String mac, bluetoothName;
    private CommonTipDialog commonTipDialog;
    private List<MovementTypeModel> mList;
    /**
     * Static, so the flag is shared by every instance of this activity and keeps its value between
     * launches until setSportListShowState recomputes it.
     */
    public static boolean limitReached = false;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_sport_list_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        // Registered before any request is made so device replies can reach
        // onReceiveSportListEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        bluetoothName = getIntent().getStringExtra("bluetoothName");
        mac = getIntent().getStringExtra("mac");
        deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac);
        mOriginFrequentlySportList = mFrequentlySportList = deviceSettingModel.getFrequentlySportList();

        mList = new ArrayList<>();
        // mList is handed to the adapter, and later code mutates this same list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        mAdapter = new MovementTypeGroupAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Dismissed in either failure callback or at the end of setSportListShowState.
        LoadingDialog.showLoading(this);
        checkSportListDataVersion();

    }

    @Override
    protected void initViews(Bundle bundle) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_bg_white)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_bg_white)
                .fullScreen(true)
                .navigationBarDarkIcon(false)
                .init();

        // The toolbar confirm button saves and sends the current selection directly, without the
        // dialog that onBackPressed shows.
        View.OnClickListener onClickListener = v -> {
            sendSportListOrder(mFrequentlySportList);
            finish();
        };
        ToolbarUtils.setToolbarCenter2(this, StringDao.getStringId(R.string.sport_setting_frequently), 0, null, R.mipmap.base_icon_topbar_confirm, onClickListener, R.color.color_bg_white);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showStateChange(MovementTypeModel.MovementTypeItemModel model) {
        // Adding is blocked only when the list is non-empty, the item is currently hidden and the
        // limit flag is set; removing is always allowed. Adding 5 to "3,7," gives "3,7,5,".
        // Removing 3 from "3,7,5," takes the first branch because the string starts with "3,", and
        // removing 7 takes the second, turning ",7," into "," for "3,5,".
        if (!TextUtils.isEmpty(mFrequentlySportList) && !model.isShow() && limitReached) {
            ToastUtils.show(StringDao.getStringId(R.string.frequently_sport_list_size_limit));
            return;
        }

        model.setShow(!model.isShow());
        if (model.isShow()) {
            mFrequentlySportList += model.getMovementType() + ",";
        } else {
            if (mFrequentlySportList.startsWith(model.getMovementType() + ",")) {
                mFrequentlySportList = mFrequentlySportList.replaceFirst(model.getMovementType() + ",", "");
            } else {
                mFrequentlySportList = mFrequentlySportList.replaceAll("," + model.getMovementType() + ",", ",");
            }
        }

        // The rebuild re-sorts the ids by group and item order, so an appended id does not stay at
        // the end.
        setSportListShowState();
    }

    //接收设备端 常用运动列表 数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSportListEvent(SettingFromDeviceEvent event) {
        // Only type 1 events carry the frequently-used sport list.
        if (event.getType() != 1) return;
        // A newer device timestamp replaces both copies and is persisted. An older one means the
        // stored list is newer, so it is sent to the device. Equal timestamps change nothing here.
        if (event.getTimestamp() > deviceSettingModel.getFrequentlySportListTime()) {
            mOriginFrequentlySportList = mFrequentlySportList = event.getValue();
            deviceSettingModel.setFrequentlySportList(event.getValue());
            deviceSettingModel.setFrequentlySportListTime(event.getTimestamp());
            DeviceSettingDao.save(deviceSettingModel);
        } else if (event.getTimestamp() < deviceSettingModel.getFrequentlySportListTime()) {
            sendSportListOrder(mFrequentlySportList);
        }

        XunLogUtil.e(TAG, "mOriginFrequentlySportList : " + mOriginFrequentlySportList);
        // setSportListShowState rewrites mFrequentlySportList in sorted order. If both copies
        // matched before that, the original is moved to the rewritten value so that reordering
        // alone does not trigger the save prompt.
        boolean unchanged = TextUtils.equals(mFrequentlySportList, mOriginFrequentlySportList);
        setSportListShowState();
        if (unchanged) mOriginFrequentlySportList = mFrequentlySportList;
    }

    /**
     * 版本检测
     */
    private void checkSportListDataVersion() {
        new SettingWatchNet().getSportListVersion(bluetoothName, mac, new SettingWatchNet.OnGetSportListVersionCallBack() {
            @Override
            public void onFail(int i, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(int version) {
                // Versions are kept per bluetoothName. The default of -1 makes the first check
                // always fetch. The new version is stored before the fetch completes; a failed
                // fetch resets it to -1, so the next launch fetches again.
                if (version > PreferencesUtils.getInt(activity, "sp_key_sport_list_version" + bluetoothName, -1)) {
                    // 版本号比本地大，联网获取数据
                    reqServerSportTypeList();
                    PreferencesUtils.putInt("sp_key_sport_list_version" + bluetoothName, version);
                } else {
                    // 有没有切换了语言设置
                    String spKey = "sp_key_sport_list_locale" + bluetoothName;
                    String localLocale = PreferencesUtils.getString(spKey);
                    // A differing language triggers a refetch so group and item names match the
                    // current language.
                    if (!LocaleUtil.getLanguage().equals(localLocale)) {
                        // 语言设置不同，联网获取数据
                        reqServerSportTypeList();
                        PreferencesUtils.putString(context, "sp_key_sport_list_locale" + bluetoothName, LocaleUtil.getLanguage());
                    } else {
                        readLocalSportTypeList();
                    }
                }
            }
        });
    }

    /**
     * 读取本地数据
     */
    private void readLocalSportTypeList() {
        try {
            // Expects a JSON object with a "data" array stored under a key that includes
            // bluetoothName. Any exception is only printed, and the empty check below then falls
            // back to the server.
            String spKey = "sp_key_sport_list_data" + bluetoothName;
            String localJson = PreferencesUtils.getString(spKey);
            JSONObject resultObj = new JSONObject(localJson);
            mList.clear();
            mList.addAll(new Gson().fromJson(resultObj.getJSONArray("data").toString(), new TypeToken<List<MovementTypeModel>>() {}.getType()));

            // List.sort and Comparator.comparingInt need API 24, so on older devices the groups
            // keep their stored order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mList.sort(Comparator.comparingInt(MovementTypeModel::getSort));
            }

            // The groups are not shown until a type 1 SettingFromDeviceEvent calls
            // setSportListShowState, so the loading dialog stays up until then.
            reqDeviceSportListOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mList.isEmpty()) {
            // 本地数据为空，联网获取数据
            reqServerSportTypeList();
        }
    }

    /**
     * 联网获取
     */
    private void reqServerSportTypeList() {
        new SettingWatchNet().getSportList(bluetoothName, mac, new SettingWatchNet.OnGetSportListCallBack() {
            @Override
            public void onFail(int i, String msg) {
                PreferencesUtils.putInt("sp_key_sport_list_version" + bluetoothName, -1);
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<MovementTypeModel> list) {
                // Same handling as the local path: replace, sort by group sort, then query the
                // device.
                mList.clear();
                mList.addAll(list);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mList.sort(Comparator.comparingInt(MovementTypeModel::getSort));
                }

                reqDeviceSportListOrder();
            }
        });
    }


    /**
     * Rebuilds the "common use" group at index 0 from mFrequentlySportList. Does nothing while
     * mList is empty.
     */
    private void setSportListShowState() {
        if (mList.isEmpty()) return;
        MovementTypeModel commonUseSportTypeModel = new MovementTypeModel();
        commonUseSportTypeModel.setGroupName(StringDao.getStringId(R.string.common_use));
        commonUseSportTypeModel.setGroupId(0);
        commonUseSportTypeModel.setSort(0);
        commonUseSportTypeModel.setExpand(true);
        commonUseSportTypeModel.setShow(true);

        List<MovementTypeModel.MovementTypeItemModel> usedMovementTypeList = new ArrayList<>();
        // Index 0 counts as the common-use group when its name matches the localized label, so
        // repeated calls replace it instead of inserting another. The loop skips it so its items
        // are not counted twice.
        boolean hasTheCommonUse = mList.get(0).getGroupName().equals(StringDao.getStringId(R.string.common_use));
        for (int i = hasTheCommonUse ? 1 : 0; i < mList.size(); i++) {
            MovementTypeModel movementTypeModel = mList.get(i);
            int count = 0;
            for (MovementTypeModel.MovementTypeItemModel itemModel : movementTypeModel.getMovementTypes()) {
                // Items found in the string are marked shown and given their group's sort value,
                // which the ordering below uses.
                if (isInCommonUse(itemModel.getMovementType())) {
                    itemModel.setShow(true);
                    itemModel.setGroupSort(movementTypeModel.getSort());
                    usedMovementTypeList.add(itemModel);
                    count++;
                } else {
                    itemModel.setShow(false);
                }
            }

            // A group is flagged shown only while at least one of its items is unselected; a group
            // of 4 with all 4 selected gets false.
            movementTypeModel.setShow(count != movementTypeModel.getMovementTypes().size());

            // Only on the first build, before a common-use group exists, is the group with sort
            // value 2 expanded.
            if (!hasTheCommonUse && movementTypeModel.getSort() == 2) {
                movementTypeModel.setExpand(true);
            }
        }


        // With nothing selected the string is cleared and a placeholder item with movement type 0
        // and the empty-list message fills the common-use group.
        if (usedMovementTypeList.isEmpty()) {
            mFrequentlySportList = "";
            usedMovementTypeList.add(new MovementTypeModel.MovementTypeItemModel(0, StringDao.getStringId(R.string.frequently_sport_list_size_empty)));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Orders by group sort first, then by item sort within a group, so ids follow list
                // order rather than selection order.
                usedMovementTypeList.sort((model, t1) -> {
                    if (model.getGroupSort() == t1.getGroupSort()) {
                        return Integer.compare(model.getSort(), t1.getSort());
                    } else {
                        return Integer.compare(model.getGroupSort(), t1.getGroupSort());
                    }
                });
            }

            // Rebuilt only from matched items, so ids in the string that match no item are
            // dropped.
            mFrequentlySportList = "";
            for (MovementTypeModel.MovementTypeItemModel sortType : usedMovementTypeList) {
                mFrequentlySportList += sortType.getMovementType() + ",";
            }
            XunLogUtil.e(TAG, "mFrequentlySportList : " + mFrequentlySportList);
        }

        // split drops the trailing empty piece, so "3,7," counts 2, and an empty string counts 1,
        // which leaves the flag false.
        limitReached = mFrequentlySportList.split(",").length < MAX_SPORT_LIST_SIZE ? false : true;
        commonUseSportTypeModel.setMovementTypes(usedMovementTypeList);
        if (!hasTheCommonUse) {
            mList.add(0, commonUseSportTypeModel);
        } else {
            mList.set(0, commonUseSportTypeModel);
        }
        mAdapter.notifyDataSetChanged();
        LoadingDialog.dismissLoading();
    }

    /**
     * 获取手表运动列表排序
     */
    private void reqDeviceSportListOrder() {
        // Unlike sendSportListOrder, this leaves the stored model untouched and passes 0 instead
        // of 1.
        DataSendManager.setFrequentlySportList(mac, 0);
    }

    /**
     * 同步手表运动列表排序
     */
    private void sendSportListOrder(String json) {
        deviceSettingModel.setFrequentlySportList(json);
        // Stamped in seconds. onReceiveSportListEvent compares this value with event timestamps to
        // decide which side is newer.
        deviceSettingModel.setFrequentlySportListTime(System.currentTimeMillis() / 1000);
        DeviceSettingDao.save(deviceSettingModel);
        DataSendManager.setFrequentlySportList(mac, 1);
    }


    /**
     * Compares whole pieces, so id 1 does not match "12,".
     */
    private boolean isInCommonUse(int id) {
        if (TextUtils.isEmpty(mFrequentlySportList)) return false;
        String[] idArray = mFrequentlySportList.split(",");
        for (String s : idArray) {
            if (s.equals(Integer.toString(id))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Prompts only when the working list differs from the original one; otherwise back behaves
        // normally.
        if (mFrequentlySportList != null && !mFrequentlySportList.equals(mOriginFrequentlySportList)) {
            showCommonTipDialog(StringDao.getStringId(R.string.dialog_save_confirm_tip), new String[]{StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding)});
        } else {
            super.onBackPressed();
        }
    }

    public void showCommonTipDialog(String content, String[] buttons) {
        // Any open dialog is dismissed first so only one is shown. onFail leaves without saving,
        // while onSuccess saves and sends the selection before finishing.
        if (null != commonTipDialog) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, content, buttons);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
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
