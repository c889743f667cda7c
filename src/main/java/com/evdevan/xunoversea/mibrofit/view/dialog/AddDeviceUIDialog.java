/*
 * Runs the add-device flow in a bottom dialog as a small state machine over six status strings.
 * Each show method sets status and calls showStatusView, which resets every view to a baseline and
 * then shapes it for that status. Subclasses do the Bluetooth work through the abstract hooks:
 * entering the searching state calls searchDevice, item taps and the retry button call
 * connectDevice or connectDeviceMac, and the tip dialog calls restartBluetooth. Results come back
 * through addSearchedDevice and the guarded showSearchedView, showConnectionFailUI and
 * showConnectionSuccessUI, which ignore calls once status has moved on. A non-null QR model skips
 * the device list and connects straight to the MAC it holds.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.BleDeviceMacAdapter;
import com.evdevan.xunoversea.mibrofit.widget.anim.LoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;

/**
 * 添加设备UI弹窗
 * 此弹窗中包含连接操作。
 */
public abstract class AddDeviceUIDialog extends Dialog implements BleDeviceMacAdapter.OnBleDeviceMacAdapterCallBack {
    public final String TAG = "AddDeviceUIDialog";
    /**
     * Used only to open MainActivity after the wear tip is confirmed.
     */
    private Activity activity;

    //正在搜索
    public static final String ADD_DEVICE_STATUS_1 = "正在搜索";
    //正在连接
    public static final String ADD_DEVICE_STATUS_2 = "正在连接";
    //连接失败
    public static final String ADD_DEVICE_STATUS_3 = "连接失败";
    //连接成功
    public static final String ADD_DEVICE_STATUS_4 = "连接成功";
    //佩戴提示
    public static final String ADD_DEVICE_STATUS_5 = "佩戴提示";
    //可能原因
    public static final String ADD_DEVICE_STATUS_6 = "可能原因";

    //当前状态
    public String status = "";

    //扫码添加时的二维码信息
    public DeviceQrModel deviceQrModel;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * Holds the pairing status icon, shown for the connecting, failed and succeeded states.
     */
    @BindView(R.id.ll_pair)
    LinearLayout llPair;
    /**
     * Lists scan results and is shown only in the searching state.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    @BindView(R.id.iv_progress1)
    ImageView ivProgress1;
    @BindView(R.id.iv_progress2)
    ImageView ivProgress2;
    @BindView(R.id.iv_progress3)
    ImageView ivProgress3;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_progress4)
    ImageView ivProgress4;
    @BindView(R.id.iv_progress5)
    ImageView ivProgress5;
    @BindView(R.id.iv_progress6)
    ImageView ivProgress6;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * 是否还可以显示重启蓝牙提示弹窗（只提示一次）
     */
    private boolean hasShowTip = true;

    /**
     * mList and adapter are replaced each time the searching state is entered, so
     * addSearchedDevice needs at least one search view first or it dereferences null.
     */
    private BleDeviceMacAdapter adapter;
    private List<BleDevice> mList;
    /**
     * Built on first use by getComparator and then reused for every sort.
     */
    private Comparator<BleDevice> comparator;

    //连接设备
    public BleDevice lastConnectDevice;

    /**
     * Keeps the last tip dialog so that a new one replaces it instead of stacking on top of it.
     */
    private CommonTipDialog commonTipDialog;

    /**
     * _status must not be null, since showStatusView switches on it and a switch on a null String
     * throws NullPointerException. Passing ADD_DEVICE_STATUS_1 calls searchDevice from inside this
     * constructor, before any subclass constructor body has run, so subclass fields assigned there
     * are still unset during that call.
     */
    public AddDeviceUIDialog(Context context, Activity activity, String _status, DeviceQrModel qrModel) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.status = _status;
        this.deviceQrModel = qrModel;
        // The layout must be set before binding, because the binding looks views up in the
        // window's decor view. Both must happen before showStatusView, which writes to the bound
        // views.
        setContentView(R.layout.dialog_adddevice);

        ButterKnife.bind(this);
        showStatusView();

        //扫码添加：直接连接
        if (this.deviceQrModel != null) {
            //直接去连接
            BluetoothDevice device = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(this.deviceQrModel.getMac());
            // Builds a BleDevice with rssi 0 and no scan record, and type 2 routes it to
            // connectDeviceMac. If the device reports no name, getBleDeviceName falls back to the
            // QR name when the MACs match; otherwise onClickItem rejects the tap.
            this.onClickItem(new BleDevice(device,0,null,0), 2);
        }


    }

    /**
     * On each show, pins the dialog to the bottom of the screen and gives it the full display
     * width. It keeps the height from the window attributes and makes the window background
     * transparent.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 初始：正在搜索UI
     */
    public void showSearchView() {
        // Re-entering this state creates a new list and adapter and starts another searchDevice,
        // so earlier results are dropped.
        LogUtil.e(TAG, "显示正在搜索UI");
        //正在搜索UI
        status = ADD_DEVICE_STATUS_1;
        showStatusView();
    }

    /**
     * 搜索结束
     */
    public void showSearchedView() {
        //避免搜索结束调用后  状态已经切换 显示正在搜索UI异常
        if (!status.equals(ADD_DEVICE_STATUS_1)) {
            // An end-of-scan callback arriving after the user has already picked a device would
            // otherwise overwrite the connecting view.
            LogUtil.e(TAG, "显示搜索结束UI异常    status = " + status);
            return;
        }

        LogUtil.e(TAG, "显示搜索结束UI");
        //显示搜索完成
        tvTitle.setText(StringDao.getString("device_sousuowancheng"));
        mLoadingView.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.VISIBLE);

    }

    /**
     * 显示正在连接UI
     */
    public void showConnectingView() {
        LogUtil.e(TAG, "显示正在连接UI");
        status = ADD_DEVICE_STATUS_2;
        showStatusView();
    }

    /**
     * 显示连接失败UI
     */
    public void showConnectionFailUI() {
        //避免连接失败调用后  状态已经切换 显示正在连接UI异常
        if (!status.equals(ADD_DEVICE_STATUS_2)) {
            // Fail and success are both accepted only from the connecting state, so whichever
            // arrives first wins. For example, a failure reported after success is logged and
            // dropped.
            LogUtil.e(TAG, "显示连接失败UI    status = " + status);
            return;
        }

        LogUtil.e(TAG, "显示连接失败UI");
        status = ADD_DEVICE_STATUS_3;
        showStatusView();
    }

    /**
     * 显示连接成功UI
     */
    public void showConnectionSuccessUI() {
        //避免连接成功调用后  状态已经切换 显示正在连接UI异常
        if (!status.equals(ADD_DEVICE_STATUS_2)) {
            LogUtil.e(TAG, "显示连接成功UI    status = " + status);
            return;
        }

        LogUtil.e(TAG, "显示连接成功UI");
        status = ADD_DEVICE_STATUS_4;
        showStatusView();
    }

    /**
     * 显示佩戴提示UI
     */
    public void showWearTipView() {
        LogUtil.e(TAG, "显示佩戴提示UI");
        status = ADD_DEVICE_STATUS_5;
        showStatusView();
    }

    /**
     * 显示可能原因UI
     */
    public void showIssueView() {
        LogUtil.e(TAG, "显示可能原因UI");
        status = ADD_DEVICE_STATUS_6;
        showStatusView();
    }

    /**
     * 显示当前状态的UI
     */
    public void showStatusView() {
        //设置初始值
        tvTitle.setText(StringDao.getString("device_peiduichenggong"));
        tvRefresh.setText(StringDao.getString("device_chongxinsousuo"));
        tvTip.setText(StringDao.getString("device_tip2"));
        tvNext.setText(StringDao.getString("device_wancheng"));

        mLoadingView.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.GONE);
        ivImage.setVisibility(View.GONE);
        llPair.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);


        tvTip.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.VISIBLE);

        tvTitle.setGravity(Gravity.CENTER);

        switch (status) {
            case ADD_DEVICE_STATUS_1://正在搜索
                //搜索设备
                tvTitle.setText(StringDao.getString("device_zhengzaisousuo"));
                tvTitle.setGravity(Gravity.CENTER_VERTICAL);
                mLoadingView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // The layout manager is also reapplied on every search, so the RecyclerView always
                // ends up bound to the newest adapter.
                mList = new ArrayList<>();
                adapter = new BleDeviceMacAdapter(getContext(), mList, this);
                RecyclerSupport.setLinearLayoutManager(getContext(), mRecyclerView);
                mRecyclerView.setAdapter(adapter);

                tvTip.setVisibility(View.GONE);
                tvNext.setText(StringDao.getString("device_zanbupeidui"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.red));
                // Runs last, after the list and adapter exist, because results are fed back
                // through addSearchedDevice.
                searchDevice();
                break;
            case ADD_DEVICE_STATUS_2://正在连接
                tvTitle.setText(StringDao.getString("device_zhengzaipeidui"));
                llPair.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.ic_device_bluetooth);
                tvTip.setText(StringDao.getString("device_tip7"));
                // INVISIBLE rather than GONE keeps the space these views take, so the layout does
                // not jump while connecting, and the hidden next button cannot be tapped.
                line.setVisibility(View.INVISIBLE);
                tvNext.setVisibility(View.INVISIBLE);
                break;
            case ADD_DEVICE_STATUS_3://连接失败
                tvTitle.setText(StringDao.getString("device_peiduishibai"));
                llPair.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_cancel_red);
                String tip6 = StringDao.getString("device_tip61");
                String tip7 = StringDao.getString("device_tip62");

                // The two spans cover only tip7. For example, if tip6 has 10 chars and tip7 has 5,
                // the text is 10+2+5=17 long and the spans cover 12 to 17.
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(tip6);
                spannableString.append("\n\n");
                spannableString.append(tip7);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showIssueView();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);    //不显示下划线
                    }
                }, spannableString.length() - tip7.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), spannableString.length() - tip7.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTip.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan receives no taps. The transparent
                // highlight hides the background that is drawn while a link is pressed.
                tvTip.setMovementMethod(LinkMovementMethod.getInstance());
                tvTip.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
                tvNext.setText(StringDao.getString("device_chongshi"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
                break;
            case ADD_DEVICE_STATUS_4://连接成功
                tvTitle.setText(StringDao.getString("device_peiduichenggong"));
                llPair.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.ic_yes_green);
                tvTip.setText(StringDao.getString("device_tip2"));
                tvNext.setText(StringDao.getString("device_wancheng"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
                break;
            case ADD_DEVICE_STATUS_5://佩戴提示
                tvTitle.setText(StringDao.getString("device_peidaitishi"));
                ivImage.setVisibility(View.VISIBLE);
                tvTip.setText(StringDao.getString("device_tip3"));
                tvNext.setText(StringDao.getString("device_wozhidaole"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
                break;
            case ADD_DEVICE_STATUS_6://可能原因
                tvTitle.setText(StringDao.getString("device_kenengyuanyin"));
                String tip41 = StringDao.getString("device_tip41");
                String tip42 = StringDao.getString("device_tip42");
                String tip43 = StringDao.getString("device_tip43");
                String tip44 = StringDao.getString("device_tip44");
                String tip45 = StringDao.getString("device_tip45");
                // The five reason lines are joined with single newlines into one text.
                tvTip.setText(tip41 + "\n" + tip42 + "\n" + tip43 + "\n" + tip44 + "\n" + tip45);
                tvNext.setText(StringDao.getString("device_wozhidaole"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
                break;
        }
    }


    @OnClick({R.id.tv_refresh, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh://重新搜索
                //刷新显示正在搜索
                showSearchView();
                break;
            // What this button does depends on status. The connecting state has no case, and the
            // button is hidden then anyway.
            case R.id.tv_next://完成 or 取消 or 下一步
                switch (status) {
                    case ADD_DEVICE_STATUS_5://佩戴提示
                        closeDialog();
                        // The dialog is closed before jumping, so it does not stay open over
                        // MainActivity.
                        JumpUtil.go(activity, MainActivity.class);
                        break;
                    case ADD_DEVICE_STATUS_4://连接成功
                        showWearTipView();
                        break;
                    case ADD_DEVICE_STATUS_3://连接失败
                        // A retry always goes through connectDeviceMac with lastConnectDevice,
                        // even when the first attempt used connectDevice.
                        connectDeviceMac();
                        break;
                    case ADD_DEVICE_STATUS_6:
                    case ADD_DEVICE_STATUS_1://正在搜索
                        closeDialog();
                        break;
                }
                break;
        }
    }

    @Override
    public void onClickItem(BleDevice item, int connectType) {
        // Rejects a device that has no usable name (see getBleDeviceName) or no MAC, so unnamed
        // scan results cannot start a connection.
        if (item == null || Is.isEmpty(getBleDeviceName(item)) || Is.isEmpty(item.getMac())){
            LogUtil.e(TAG,"点击设备Item进行连接：空异常");
            return;
        }

        // A device already stored under this MAC is refused with a toast instead of being
        // connected again.
        if (DeviceDao.getDevice(item.getMac()) != null) {
            LogUtil.e(TAG,"点击设备Item进行连接：该设备已经添加过了");
            Talk.showToast(StringDao.getString("tip_1111_1"));
            return;
        }

        // Stored before any connect hook runs, so subclasses can read it through
        // getLastConnectDevice and a later retry reuses it.
        lastConnectDevice = item;
        if (connectType == 1) {
            connectDevice();
        } else {
            connectDeviceMac();
        }
    }

    /**
     * 添加搜索到的设备，并按信号强弱排序
     *
     * @param item 搜索到的设备
     */
    public void addSearchedDevice(BleDevice item) {
        // Every result is appended as given, with no check for a MAC already in the list. The
        // whole list is then re-sorted and fully redrawn on each call.
        mList.add(item);

        //根据信号强弱排序
        Collections.sort(mList, getComparator());
        adapter.notifyDataSetChanged();
    }

    /**
     * Orders by RSSI, strongest first. For example, -40 against -70 returns -1, so -40 comes
     * first. Equal values return 0, and because Collections.sort is stable, those keep their
     * arrival order.
     */
    private Comparator<BleDevice> getComparator() {
        if (comparator == null) {
            comparator = new Comparator<BleDevice>() {
                @Override
                public int compare(BleDevice o1, BleDevice o2) {
                    //信号强弱排序
                    if (o1.getRssi() > o2.getRssi()) {
                        return -1;
                    } else if (o1.getRssi() < o2.getRssi()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            };
        }
        return comparator;
    }


    /**
     * Offers a Bluetooth restart at most once per dialog instance, and only while the searching
     * state is active.
     */
    public void showCommonTipDialog() {
        //显示重启蓝牙弹窗：必须是搜索中
        if (!status.equals(ADD_DEVICE_STATUS_1)) {
            LogUtil.e(TAG, "显示重启蓝牙弹窗：状态异常    status = " + status);
            return;
        }

        if (!hasShowTip) {
            LogUtil.e(TAG, "显示重启蓝牙弹窗：提醒过了");
            return;
        }


        // Cleared before the dialog is shown, so a declined tip is not offered again either.
        hasShowTip = false;

        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(getContext(),
                StringDao.getString("tip89"),
                StringDao.getString("tip90"),
                new String[]{StringDao.getString("tip91"), StringDao.getString("tip92")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Only the success callback acts. The fail callback leaves Bluetooth untouched.
                restartBluetooth();
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }

    //获取设备名称
    public String getBleDeviceName(BleDevice bleDevice){
        // Name lookup order: a null device gives "", then the scanned name, then the QR name when
        // both MACs are non-empty and equal. Anything else gives "", which onClickItem rejects.
        if (bleDevice == null) {
            return "";
        }

        if (!Is.isEmpty(bleDevice.getName())) {
            return bleDevice.getName();
        }

        if (deviceQrModel != null && !Is.isEmpty(deviceQrModel.getName()) && !Is.isEmpty(deviceQrModel.getMac()) && !Is.isEmpty(bleDevice.getMac()) && deviceQrModel.getMac().equals(bleDevice.getMac())) {
            //扫描到的名称为空时，取二维码中的名字
            return deviceQrModel.getName();
        }

        return "";
    }

    /**
     * 搜索设备
     */
    protected abstract void searchDevice();

    /**
     * 关闭VIew的操作
     */
    protected abstract void closeDialog();

    /**
     * 重启蓝牙的操作
     */
    protected abstract void restartBluetooth();

    /**
     * 连接设备
     */
    protected abstract void connectDevice();


    /**
     * 直接用mac地址连接设备
     */
    protected abstract void connectDeviceMac();

    /**
     * 获取最后一次点击的连接设备
     */
    public BleDevice getLastConnectDevice() {
        // Returns null until a tap has passed every check in onClickItem.
        return lastConnectDevice;
    }
}
