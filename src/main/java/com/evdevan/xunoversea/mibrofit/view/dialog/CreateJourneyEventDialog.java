/*
 * Bottom-anchored dialog of key buttons that add or clear journey records for the currently
 * connected device. The constructor sets the layout and lets ButterKnife wire the two text buttons
 * and route every key button to onClick. onClick maps the pressed button to a key value and hands
 * it to checkDeviceAndAddEvent. That method checks for a current device, then either removes all
 * records for its MAC or saves one new DeviceJourneyModel. The tenth key bypasses that helper and
 * saves a record built from fixed values.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceJourneyDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

public class CreateJourneyEventDialog extends Dialog {

    private OnCommonDialogCallBack callBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;

    public CreateJourneyEventDialog(Context context, String title) {
        super(context, R.style.BaseDialog);
        initData(title);
    }

    @OnClick({R.id.btnJourneyKey1,R.id.btnJourneyKey2,R.id.btnJourneyKey3,R.id.btnJourneyKey4,R.id.btnJourneyKey5,
            R.id.btnJourneyKey6,R.id.btnJourneyKey7,R.id.btnJourneyKey8,R.id.btnJourneyKey9
            ,R.id.btnJourneyKeyAllDelete,R.id.btnJourneyKey10
    })
    public void onClick(View view){
        // Keys one to nine pass their own number, so key 4 saves key value 4 with both trailing
        // values 400.
        switch (view.getId()) {
            case R.id.btnJourneyKey1:
                checkDeviceAndAddEvent(1);
                break;
            case R.id.btnJourneyKey2:
                checkDeviceAndAddEvent(2);
                break;
            case R.id.btnJourneyKey3:
                checkDeviceAndAddEvent(3);
                break;
            case R.id.btnJourneyKey4:
                checkDeviceAndAddEvent(4);
                break;
            case R.id.btnJourneyKey5:
                checkDeviceAndAddEvent(5);
                break;
            case R.id.btnJourneyKey6:
                checkDeviceAndAddEvent(6);
                break;
            case R.id.btnJourneyKey7:
                checkDeviceAndAddEvent(7);
                break;
            case R.id.btnJourneyKey8:
                checkDeviceAndAddEvent(8);
                break;
            case R.id.btnJourneyKey9:
                checkDeviceAndAddEvent(9);
                break;
            // Passes -1, the value checkDeviceAndAddEvent treats as clear-all rather than save.
            case R.id.btnJourneyKeyAllDelete:
                checkDeviceAndAddEvent(-1);
                break;
            case R.id.btnJourneyKey10:
                // Repeats the connected-device check inline, since this case does not go through
                // checkDeviceAndAddEvent.
                DeviceModel device = DeviceDao.getCurrentDevice();
                if (device == null){
                    ToastUtils.show("请先连接手表");
                    return;
                }
                // Built from fixed numbers instead of the current time, so each press saves a
                // record with the same time and values under the device's MAC.
                DeviceJourneyModel model = new DeviceJourneyModel(device.getMac(), 1
                        ,1740641455L, 402, 63);
                DeviceJourneyDao.Companion.getInstance().save(model);
                break;
            default:
                break;
        }
    }

    private void initData(String title) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_create_journey_event);
        // Must follow setContentView, since the bound views are looked up in the content just set;
        // initViews then uses tvCancel and tvSave, which are null if bind has not run.
        ButterKnife.bind(this);
        initViews();
        initListener();
    }

    protected void initViews() {
        tvCancel.setText("取消");
        tvSave.setText("确定");
    }

    protected void initListener() {
        // Both buttons only close the dialog; neither saves or removes any record.
        tvCancel.setOnClickListener(view -> dismiss());
        tvSave.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bottom gravity plus full width makes the dialog span the screen at its lower edge;
        // onWindowAttributesChanged pushes the edited attributes to the window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(layoutParams);
    }

    private void checkDeviceAndAddEvent(int keyVal){
        DeviceModel device = DeviceDao.getCurrentDevice();
        if (device == null){
            ToastUtils.show("请先连接手表");
            return;
        }
        if (keyVal == -1){
            DeviceJourneyDao.Companion.getInstance().removeAll(device.getMac());
            return;
        }
        // The time comes from System.currentTimeMillis(), and the last two values are keyVal times
        // 100, so key 7 gives 700 and 700.
        DeviceJourneyModel model = new DeviceJourneyModel(device.getMac(), keyVal
                , System.currentTimeMillis(), keyVal*100, keyVal*100);
        DeviceJourneyDao.Companion.getInstance().save(model);
    }
    public interface OnCommonDialogCallBack {
        void onSuccess();
        void onFail();
    }
}
