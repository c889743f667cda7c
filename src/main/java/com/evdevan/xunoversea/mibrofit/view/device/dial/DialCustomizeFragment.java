/*
 * Screen for composing a custom watch dial from a background, a layout position, a font style and
 * a text color, each chosen in its own child fragment. setData must run first with the device MAC,
 * since loadData reads the device records it loads. loadData then fetches fonts from the network
 * and fills the other three children from stored data and fixed lists. Choices made in the
 * children arrive as EventBus events, are written to static DialParamsUtils fields, and trigger
 * refreshDial on all four children. The install button hands the current choices to
 * CustomDialPushManager, and OTAEvent posts drive the progress bar and button text until success
 * or failure.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DialBgDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialColorModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.device.market.CustomizeDialBgFragment;
import com.evdevan.xunoversea.mibrofit.view.device.market.CustomizeDialColorFragment;
import com.evdevan.xunoversea.mibrofit.view.device.market.CustomizeDialPositionFragment;
import com.evdevan.xunoversea.mibrofit.view.device.market.CustomizeDialStyleFragment;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialCustomizeFragment extends BaseFragment {
    @BindView(R.id.tv_dial_position_title)
    TextView tvDialPositionTitle;
    @BindView(R.id.tv_dial_font_title)
    TextView tvDialFontTitle;
    @BindView(R.id.tv_dial_color_title)
    TextView tvDialColorTitle;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_install)
    Button btnInstall;

    /**
     * Device records for the MAC given to setData; if either is null, loadData does nothing.
     */
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;
    private String mac;

    private CustomizeDialBgFragment dialBgFragment;
    private CustomizeDialPositionFragment dialPositionFragment;
    private CustomizeDialStyleFragment dialFontFragment;
    private CustomizeDialColorFragment dialColorFragment;

    /**
     * Highest progress value shown during the current install; setProgress drops anything not
     * above it, and the start event resets it to -1 so that 0 is shown.
     */
    private int lastProgress;

    @Override
    protected int setLayout() {
        return R.layout.fragment_dial_customize;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound before registering because event handlers such as onOTAEvent touch
        // btnInstall and mProgressBar; onDestroy undoes the registration.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
    }

    /**
     * Looks up both device records by MAC and copies resolution and screen type into the shared
     * DialParamsUtils fields; when no info record exists, those shared values keep whatever they
     * held before.
     */
    public void setData(String mac) {
        this.mac = mac;
        this.deviceModel = DeviceDao.getDevice(mac);
        this.deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel != null){
            DialParamsUtils.resolution = deviceInfoModel.getResolution();
            DialParamsUtils.shapeType = deviceInfoModel.getScreenType();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvDialPositionTitle.setText(StringDao.getString("dial_customize_style"));
        tvDialFontTitle.setText(StringDao.getString("dial_customize_font"));
        tvDialColorTitle.setText(StringDao.getString("dial_customize_color"));
        btnInstall.setText(StringDao.getString("set_current_dial"));

        // All four children are added in one transaction, each into its own container;
        // loadDialData and refreshDial later call into these same instances.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        dialBgFragment = new CustomizeDialBgFragment();
        ft.add(R.id.layout_dial_bg, dialBgFragment);
        dialPositionFragment = new CustomizeDialPositionFragment();
        ft.add(R.id.layout_dial_position, dialPositionFragment);
        dialFontFragment = new CustomizeDialStyleFragment();
        ft.add(R.id.layout_dial_font, dialFontFragment);
        dialColorFragment = new CustomizeDialColorFragment();
        ft.add(R.id.layout_dial_color, dialColorFragment);

        ft.commit();
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with initData, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Without both device records there is nothing to request or read, so no loading dialog
        // appears and the children stay empty.
        if (deviceInfoModel == null || deviceModel == null){
            return;
        }

        LoadingDialog.showLoading(context);
        // The font list request runs asynchronously; both callbacks dismiss the loading dialog,
        // and loadDialData below runs without waiting for either.
        new DialNet().getDialFontList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), deviceInfoModel.getSn(), new DialNet.OnGetCustomizeDialListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                XunLogUtil.e("ScreensaverPushBiz", "getCustomizeDialList    onFail");
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<DialStyleModel> list) {
                LoadingDialog.dismissLoading();
                XunLogUtil.e("ScreensaverPushBiz", "getCustomizeDialList    onSuccess");
                // The first font is preselected both in the list and in DialParamsUtils. On an
                // empty list dialStyle keeps its earlier value, and install falls back to font 1
                // only when that value is null.
                if (!list.isEmpty()) {
                    list.get(0).setSelect(true);
                    DialParamsUtils.dialStyle = list.get(0);
                }
                dialFontFragment.setData(list);
                refreshDial();
            }
        });

        loadDialData();
    }

    /**
     * Picks the stored background marked selected as the shared lastDialBgModel. The first-item
     * fallback applies only while that shared field is still null, so a value set earlier in the
     * process is kept. An empty list is still passed to the child, together with the custom-dial
     * count for this device's Bluetooth name.
     */
    private void loadDialData() {
        List<DialBgModel> list = DialBgDao.getDialBgList(mac);
        if (!list.isEmpty()) {
            for (DialBgModel bgModel : list) {
                if (bgModel.isSelect()) {
                    DialParamsUtils.lastDialBgModel = bgModel;
                    break;
                }
            }
            if (DialParamsUtils.lastDialBgModel == null) {
                DialParamsUtils.lastDialBgModel = list.get(0);
            }
        }
        dialBgFragment.setData(mac, AppConfigUtils.getCustomDialNumber(deviceModel.getBluetoothName()),list);

        // Three fixed positions with the second flagged selected; location is set to 2 to match
        // that flag.
        List<DialPositionModel> positionModelList = new ArrayList<>();
        positionModelList.add(new DialPositionModel(1, false));
        positionModelList.add(new DialPositionModel(2, true));
        positionModelList.add(new DialPositionModel(3, false));

        DialParamsUtils.location = 2;
        dialPositionFragment.setData(positionModelList);

        // Twelve fixed RGB colors from white (255,255,255) to black (0,0,0); the first is flagged
        // selected and also stored as the shared dialColor.
        List<DialColorModel> modelList = new ArrayList<>();
        modelList.add(new DialColorModel(255, 255, 255, true));
        modelList.add(new DialColorModel(222, 222, 222, false));
        modelList.add(new DialColorModel(255, 247, 0, false));
        modelList.add(new DialColorModel(253, 186, 17, false));
        modelList.add(new DialColorModel(251, 132, 38, false));
        modelList.add(new DialColorModel(238, 60, 82, false));
        modelList.add(new DialColorModel(221, 81, 255, false));
        modelList.add(new DialColorModel(114, 49, 241, false));
        modelList.add(new DialColorModel(40, 95, 240, false));
        modelList.add(new DialColorModel(37, 179, 251, false));
        modelList.add(new DialColorModel(58, 190, 89, false));
        modelList.add(new DialColorModel(0, 0, 0, false));

        DialParamsUtils.dialColor = modelList.get(0);
        dialColorFragment.setData(modelList);
    }

    /**
     * Installing needs at least one selected background; a null or empty selection shows a tip and
     * returns before isInstallIng is set. Otherwise the push starts with the shared color split
     * into r, g and b, the style's font (1 when no style is set) and the chosen location.
     */
    @OnClick(R.id.btn_install)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_install:
                List<DialBgModel> list = dialBgFragment.getSelectModelList();
                if (list == null || list.size() == 0){
                    ToastUtils.show(StringDao.getString("tip83"));
                    return;
                }

                DialMainActivity.isInstallIng = true;

                int r = DialParamsUtils.dialColor.getR();
                int g = DialParamsUtils.dialColor.getG();
                int b = DialParamsUtils.dialColor.getB();
                CustomDialPushManager.getInstance().start(context, deviceModel.getBluetoothName(),mac, list, r, g, b,DialParamsUtils.dialStyle == null ? 1 : DialParamsUtils.dialStyle.getFont(), DialParamsUtils.location);

                break;
        }
    }

    /**
     * A background with a null or empty path clears the shared selection instead of being stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectBgEvent(DialBgModel bgModel) {
        if (TextUtils.isEmpty(bgModel.getPath())) {
            DialParamsUtils.lastDialBgModel = null;
        } else {
            DialParamsUtils.lastDialBgModel = bgModel;
        }

        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectStyleEvent(DialStyleModel dialStyleModel) {
        DialParamsUtils.dialStyle = dialStyleModel;

        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialPositionModelEvent(DialPositionModel positionModel) {
        DialParamsUtils.location = positionModel.getPosition();

        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialColorModelEvent(DialColorModel colorModel) {
        DialParamsUtils.dialColor = colorModel;

        refreshDial();
    }

    /**
     * Each child is null-checked because an event or the font callback may arrive before initViews
     * has created the children.
     */
    public void refreshDial() {
        if (dialBgFragment != null) {
            dialBgFragment.refresh();
        }
        if (dialPositionFragment != null) {
            dialPositionFragment.refresh();
        }
        if (dialColorFragment != null) {
            dialColorFragment.refresh();
        }

        if (dialFontFragment != null){
            dialFontFragment.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {

        // Only events carrying a DialBgModel belong to this screen's install; any other OTA event
        // is ignored.
        if (!(event.getObject() instanceof DialBgModel)) {
            return;
        }

        switch (event.getType()) {
            // The four type strings mark the start, progress, success and failure of the push; the
            // start case disables the button and resets lastProgress so the 0% step is shown.
            case "开始OTA":
                btnInstall.setEnabled(false);
                lastProgress = -1;
                setProgress(StringDao.getString("tip75"), 0);
                break;
            case "正在OTA":
                setProgress(StringDao.getString("tip75"), event.getProgress());
                break;
            case "OTA成功":
                XunLogUtil.e("ScreensaverPushBiz", "安装自定义屏保成功");
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getString("tip5"));

                btnInstall.setEnabled(true);
                initBtnInstall();

                if (DialParamsUtils.lastDialBgModel != null) {
                    // On success the installed background's path is saved under a key suffixed
                    // with the MAC, so each device keeps its own record.
                    PreferencesUtils.putString("sp_key_customize_dial_path" + mac,DialParamsUtils.lastDialBgModel.getPath());
                }
                break;
            case "OTA失败":
                XunLogUtil.e("ScreensaverPushBiz", "安装自定义屏保失败");
                LoadingDialog.dismissLoading();
                btnInstall.setEnabled(true);
                initBtnInstall();

                showFailReason(event.getReason());
                break;
        }
    }

    /**
     * Returns the button to its idle state and clears the shared isInstallIng flag that
     * onViewClicked set.
     */
    private void initBtnInstall() {
        DialMainActivity.isInstallIng = false;
        mProgressBar.setVisibility(View.GONE);
        btnInstall.setText(StringDao.getString("tip56"));
        btnInstall.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Shows only values above lastProgress. With lastProgress at 40, an update of 35 or 40 is
     * dropped, and 41 shows the text followed by ...41%. At 100 that label is replaced by the
     * updating text.
     */
    public void setProgress(String text, int progress) {
        if (lastProgress >= progress) {
            return;
        }
        lastProgress = progress;
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnInstall.setText(text + "..." + progress + "%");
        if (progress == 100){
            btnInstall.setText(StringDao.getString("watch_dial_update_ing"));
        }
    }

    /**
     * Each listed reason maps to its own message key, and any other reason maps to a generic
     * failure message. Reason 14 shows no message; it calls btnInstall's click, which runs
     * onViewClicked again and restarts the push with the current selections.
     */
    private void showFailReason(int reason) {
        switch (reason) {
            case 11:
                ToastUtils.show(StringDao.getString("dial_version_low"));
                break;
            case 14:
                btnInstall.callOnClick();
                break;
            case 8:
                ToastUtils.show(StringDao.getString("dial_error_09"));
                break;
            case 9:
                ToastUtils.show(StringDao.getString("dial_error_0a"));
                break;
            case 6:
                ToastUtils.show(StringDao.getString("dial_error_06"));
                break;
            case 7:
                ToastUtils.show(StringDao.getString("dial_error_08"));
                break;
            default:
                ToastUtils.show(StringDao.getString("watch_dial_update_fail"));
                break;
        }
    }
}
