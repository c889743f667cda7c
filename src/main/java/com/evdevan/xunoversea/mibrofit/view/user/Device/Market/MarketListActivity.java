/*
 * Shows a three-column grid of watch dials for the device whose mac arrives in the intent. Dials
 * are fetched from BleNet 24 per page, and each is tagged with a status string based on its
 * install flag and whether its file exists on disk. Pull-to-refresh reloads page 1 and replaces
 * the list, while load-more fetches the next page and appends it. Download and install taps start
 * work in DownLoadFileListBiz, OTAUtil or DialUtil; their EventBus events then update the matching
 * row by dial id. The subscription is registered in initData and removed in onDestroy.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Market;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.Biz.DownLoadFileListBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.module.dial.model.DownloadFileModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.util.Dial.DialUtil;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.MarketListAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.Device.DeviceUpdataActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.ProActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.File.FileSupport;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘市场列表
 */

public class MarketListActivity extends ProActivity implements MarketListAdapter.OnMarketListAdapterCallBack{
    @BindView(R.id.mTopBar)                 TopBar                  mTopBar;
    @BindView(R.id.statusBar)               View                    statusBar;
    @BindView(R.id.mPullToRefreshLayout)    PullToRefreshLayout     mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)           RecyclerView            mRecyclerView;

    /**
     * One-based page index sent to getDialList: refresh resets it to 1, loadMore raises it before
     * the request, and a failed append lowers it again.
     */
    private int             pageNum = 1;
    private MarketListAdapter adapter;

    /**
     * Passed to the adapter at construction, then changed in place (clear, addAll, per-item
     * setters) before each notify call.
     */
    private List<DialModel>  mList;

    private DeviceModel     deviceModel;
    private DeviceInfoModel deviceInfoModel;
    /**
     * Key for both DAO lookups in initData, and the address DialUtil receives when installing.
     */
    private String          mac;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("mac", mac);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_marketlist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getIntent().getStringExtra("mac");
        deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // Binding must come before mRecyclerView is touched below, or that field would still be
        // null.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; all three @Subscribe handlers below run on the
        // main thread.
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();
        // Each cell is a third of the window width, matching the 3-span grid; a 1080 px window
        // gives 360 px cells.
        adapter = new MarketListAdapter(context, mList, Get.getWindowWidth(activity)/3, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("device_biaopanshichang"));
    }

    @Override
    protected void loadData(final boolean isShowLoading, final boolean isSaveLastData) {
        // isShowLoading only controls the dialog; isSaveLastData true means append a page, false
        // means replace the list.
        if(isShowLoading) LoadingDialog.showLoading(context);
        // Asks for page pageNum with 24 items, identifying the device by band version code,
        // Bluetooth name and mac.
        new BleNet().getDialList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(),
                pageNum, 24, new BleNet.OnGetDialListCallBack() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Talk.showToast(errorMsg);
                        if(isShowLoading) LoadingDialog.dismissLoading();
                        // roll back the page that failed to load more
                        if(isSaveLastData) pageNum--;
                        // Both indicators are stopped whichever gesture started the request, so
                        // the active one always ends.
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(List<DialModel> list) {
                        if (isShowLoading) LoadingDialog.dismissLoading();
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                        // The list is cleared only when the response arrives, so old rows stay
                        // visible during a refresh.
                        if (!isSaveLastData) mList.clear();

                        // An isStep of 1 wins over any file check; otherwise the file path
                        // decides. For example, isStep 0 with the file present gives "已下载", and
                        // isStep 0 with no file gives "未下载".
                        for (DialModel dialModel : list) {
                            if (dialModel.getIsStep() == 1) {
                                dialModel.setDialType("已安装");
                            } else {
                                if (FileSupport.hasFile(dialModel.getFilePath())) {
                                    dialModel.setDialType("已下载");
                                } else {
                                    dialModel.setDialType("未下载");
                                }
                            }
                        }

                        mList.addAll(list);
                        // A full refresh is needed because rows were either replaced or appended.
                        adapter.notifyDataSetChanged();
                    }
        });

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                // If page 3 fails, onFail drops pageNum back to 2, so the next load-more asks for
                // page 3 again.
                pageNum++;
                loadData(false, true);
            }
        });
    }

    @Override
    public void onClickItem(int position, DialModel dialModel) {
        Bundle bundle = new Bundle();
        // DialDetailActivity receives the dial id as a string, the device mac, and this class's
        // simple name as "fromClass".
        bundle.putString("id", String.valueOf(dialModel.getId()));
        bundle.putString("mac", deviceModel.getMac());
        bundle.putString("fromClass", this.getClass().getSimpleName());
        JumpUtil.go(activity, DialDetailActivity.class, bundle);
    }

    @Override
    public void onClickDown(DialModel dialModel) {
        // Dials whose type is 2 are ignored here and in onClickInstall.
        if(dialModel.getType() == 2) return;

        // Stored before the permission check so onRequestPermissionsResult can replay this click
        // with the same dial.
        this.lastDownDialModel = dialModel;
        // Request code 10002 is the one onRequestPermissionsResult handles.
        if(!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(this, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        // The file is saved under the OTA cache path with the dial's file name. The dial travels
        // with the download so DownLoadEvent can be matched back to its row by id.
        DownloadFileModel fileModel = new DownloadFileModel(lastDownDialModel.getFileUrl(), AppPath.getAppOTACache(), lastDownDialModel.getFileName(), lastDownDialModel);
        DownLoadFileListBiz.getInstance().download(fileModel);
    }

    @Override
    public void onClickPay(int position, DialModel dialModel) {

    }

    @Override
    public void onClickInstall(int position, DialModel dialModel) {
        if(dialModel.getType() == 2) return;

        // 是否在安装中
        if(OTAUtil.getInstance().isInstalling() || DialUtil.getInstance().isStart()) {
            // Only one transfer at a time: a tap during an OTA or dial transfer is dropped without
            // feedback.
            return;
        }

        // Package type 1 goes through OTAUtil and type 2 through DialUtil; any other value does
        // nothing.
        if(dialModel.getPackageType() == 1) {
            // 开始OTA
            OTAUtil.getInstance().start(deviceModel.getMac(), deviceModel.getBluetoothName(), dialModel.getFilePath(), dialModel);
        } else if(dialModel.getPackageType() == 2) {
            DialUtil.getInstance().start(mac, dialModel, dialModel.getFilePath(), new DialUtil.OnDialUtilCallBack() {
                @Override
                public void onEnterHighSpeedModeWait(int timeoutTimesecond) {

                }

                @Override
                public void gotoUpgrade() {
                    // The upgrade screen is opened for the same device mac.
                    Bundle bundle = new Bundle();
                    bundle.putString("mac", deviceModel.getMac());
                    JumpUtil.go(activity, DeviceUpdataActivity.class, bundle);
                }
            });
        }
    }

    private DialModel   lastDownDialModel;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // result becomes false on the first denied entry; an empty array leaves it true, and
        // onClickDown then re-checks the permissions itself.
        boolean result = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        if (!result) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only the storage request from onClickDown is replayed; other codes are ignored after a
        // full grant.
        switch (requestCode) {
            case 10002:
                onClickDown(lastDownDialModel);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent downLoadEvent) {
        // Linear search by id; events for dials not on the loaded pages leave index at -1 and are
        // dropped.
        int index = -1;
        for(int i = 0, size = mList.size(); i < size; i++) {
            if(mList.get(i).getId() == downLoadEvent.getDialModel().getId()) {
                index = i;
                break;
            }
        }

        if(index == -1) {
            return;
        }
        // Each update touches one row via notifyItemChanged; unmatched type strings change
        // nothing.
        switch (downLoadEvent.getType()) {
            case "下载进度":
                mList.get(index).setDialType("下载中");
                mList.get(index).setProgress(downLoadEvent.getProgress());
                adapter.notifyItemChanged(index);
                break;
            case "下载成功":
                mList.get(index).setDialType("已下载");
                adapter.notifyItemChanged(index);
                break;
            case "下载失败":
                mList.get(index).setDialType("未下载");
                adapter.notifyItemChanged(index);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent otaEvent) {
        // OTA events carrying no object, or an object that is not a DialModel, are ignored.
        if(otaEvent.getObject() == null) return;
        if(!(otaEvent.getObject() instanceof DialModel)) return;

        DialModel dialModel = (DialModel)otaEvent.getObject();
        int index = -1;
        for(int i = 0, size = mList.size(); i < size; i++) {
            if(mList.get(i).getId() == dialModel.getId()) {
                index = i;
                break;
            }
        }

        if(index == -1) {
            return;
        }
        switch (otaEvent.getType()) {
            case "开始OTA":
                mList.get(index).setDialType("安装中");
                mList.get(index).setProgress(0);
                adapter.notifyItemChanged(index);
                break;
            case "正在OTA":
                mList.get(index).setDialType("安装中");
                mList.get(index).setProgress(otaEvent.getProgress());
                adapter.notifyItemChanged(index);
                break;
            case "OTA成功":
                // isStep is set to 1, the flag loadData checks, and progress is reset to zero.
                mList.get(index).setDialType("已安装");
                mList.get(index).setIsStep(1);
                mList.get(index).setProgress(0);
                adapter.notifyItemChanged(index);
                break;
            case "OTA失败":
                // On failure the row shows "已下载" again and keeps the last reported progress.
                mList.get(index).setDialType("已下载");
                mList.get(index).setProgress(otaEvent.getProgress());
                adapter.notifyItemChanged(index);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent bleConnectResultEvent) {
        // Only the "连接断开" type is handled; it jumps to MainActivity.
        switch (bleConnectResultEvent.getType()) {
            case "连接断开":
                JumpUtil.go(activity, MainActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is refused with the tip75 toast while a dial transfer runs. An OTA blocks it only
        // when its object is a DialModel.
        if(DialUtil.getInstance().isStart()) {
            Talk.showToast(StringDao.getString("tip75"));
            return;
        }

        if(OTAUtil.getInstance().isInstalling() && OTAUtil.getInstance().getObject() != null && OTAUtil.getInstance().getObject() instanceof DialModel) {
            Talk.showToast(StringDao.getString("tip75"));
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the handlers from touching this activity's list and views after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
