/*
 * Prompts the user to update a device and, on confirm, opens DeviceUpdateActivity for the device
 * stored under the given mac. When getForced() is not 0, the dialog cannot be cancelled and the
 * cancel label is hidden. showUpBleDeviceDialog closes any earlier dialog held in the shared
 * instance field before showing a new one.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.view.device.update.DeviceUpdateActivity;

public class UpBleDeviceDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    private String mac;
    private DeviceUpdateModel deviceUpdateModel;
    private Activity activity;
    /**
     * Last dialog opened by showUpBleDeviceDialog; each call replaces it.
     */
    private static UpBleDeviceDialog instance;
    public UpBleDeviceDialog(Context context, Activity activity, String mac, DeviceUpdateModel deviceUpdateModel) {
        super(context);
        this.mac = mac;
        this.deviceUpdateModel = deviceUpdateModel;
        this.activity = activity;
        // getForced() of 0 means the update is optional, so back press and the cancel label both
        // close the dialog; any other value blocks both.
        setCancelable(deviceUpdateModel.getForced()==0);
        setContentView(R.layout.dialog_upbledevice);
        ButterKnife.bind(this);
        tvTitle.setText(StringDao.getString("about_banbengengxin"));
        tvDetail.setText(StringDao.getString("tip_1106_1"));
        tvCancel.setText(StringDao.getString("qinyou_quxiao"));
        tvSuccess.setText(StringDao.getString("tip_1111_2"));
        // INVISIBLE rather than GONE keeps the hidden label's space in the layout.
        tvCancel.setVisibility(deviceUpdateModel.getForced()==0?View.VISIBLE:View.INVISIBLE);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Checked again here, so a forced dialog stays open even if the cancel view gets a
                // click.
                if(deviceUpdateModel.getForced()==0){
                    dismiss();
                }
                break;
            case R.id.tv_success:
                // The device is looked up again by mac; if no record exists, the click does
                // nothing and the dialog stays open.
                DeviceModel deviceModel = DeviceDao.getDevice(mac);
                if (deviceModel == null) {
                    return;
                }
                DeviceUpdateActivity.open(activity,deviceModel.getMac(),0);
                dismiss();
                break;
        }
    }

    /**
     * The activity serves both as the dialog's context and as the screen DeviceUpdateActivity.open
     * launches from.
     */
    public static synchronized void showUpBleDeviceDialog(Activity context,String mac,DeviceUpdateModel deviceUpdateModel){
        if(instance!=null){
            instance.dismiss();
        }
        instance = new UpBleDeviceDialog(context,context,mac,deviceUpdateModel);
        instance.show();
    }

}
