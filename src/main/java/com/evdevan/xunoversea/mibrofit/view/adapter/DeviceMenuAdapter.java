/*
 * Shows device menu entries as list rows, each with a label and an icon, and routes taps on them
 * to a host-supplied callback. The base class drives each row through setLayout, setViewHolder,
 * initView and initListener. initView dims disabled entries and hands label and icon to the static
 * init. initListener maps the same integer type codes to one callback method each. Disabled
 * entries never reach the callback; they show a toast instead, chosen by whether DeviceService
 * reports a connected device.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceMenuModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;
import leo.work.support.Support.Common.Talk;

public class DeviceMenuAdapter extends BaseAdapterToListView<DeviceMenuModel, DeviceMenuAdapter.MainHolder> {
    static class MainHolder extends BaseAdapterToListView.ViewHolder {
        @BindView(R.id.rl_main)
        View rlMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps on enabled entries. It is not null-checked, so passing null to the constructor
     * only fails once an enabled row is tapped.
     */
    private OnDeviceMenuAdapterCallBack callBack;

    /**
     * One method per menu action; initListener picks which one runs from the model's type code.
     */
    public interface OnDeviceMenuAdapterCallBack{
        void openAlarmClock();
        void openNotification();
        void openWeather();
        void protection();
        void otaupdate();
        void customWatchFace();
        void takePicture();
        void othersettings();
        void healthreminder();
        void findBand();
    }

    public DeviceMenuAdapter(Context context, List<DeviceMenuModel> mList, OnDeviceMenuAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list and 1 for a single item. For larger lists an odd size is
        // rounded down to even, so 5 items give 4 rows and the fifth is never shown, while 0, 2
        // and 4 pass through unchanged.
        return mList==null?0:(mList.size()==1?mList.size():(mList.size()%2==1?mList.size()-1:mList.size()));
    }

    @Override
    protected MainHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, final int position, final DeviceMenuModel model) {
        // Disabled entries are drawn at half opacity but keep their click listener, so a tap can
        // still explain why they are unavailable.
        holder.rlMain.setAlpha(model.isEnabled()?1f:0.5f);

        init(model,holder.tvName,holder.ivIcon);
    }

    /**
     * Being static, this can fill any label and icon pair, not only this adapter's holder. A type
     * code outside the listed cases sets nothing and leaves whatever text and icon the views
     * already held.
     */
    public static void init(DeviceMenuModel model,TextView tvName,ImageView ivIcon){
        switch (model.getType()) {
            case 6:
                // Each case pairs a string key, resolved through StringDao, with a mipmap icon.
                // These codes must match the ones in initListener so a row's label agrees with the
                // action it triggers.
                tvName.setText(StringDao.getString("device_tianqituisong"));
                ivIcon.setImageResource(R.mipmap.ic_device_weather);
                break;
            case 11:
                tvName.setText(StringDao.getString("device_xiaoxitongzhi"));
                ivIcon.setImageResource(R.mipmap.ic_device_msg);
                break;
            case 13:
                tvName.setText(StringDao.getString("clock_naozhong"));
                ivIcon.setImageResource(R.mipmap.ic_device_clock);
                break;
            case 14:
                tvName.setText(StringDao.getString("tip93"));
                ivIcon.setImageResource(R.mipmap.ic_checkbond);
                break;
            case 17:
                tvName.setText(StringDao.getString("device_yaoyaopaizhao"));
                ivIcon.setImageResource(R.mipmap.ic_device_takepicture);
                break;
            case 21:
                tvName.setText(StringDao.getString("tip_21_0330_3"));
                ivIcon.setImageResource(R.mipmap.ic_device_update);
                break;
            case 36:
                tvName.setText(StringDao.getString("tip_21_0401_4"));
                ivIcon.setImageResource(R.mipmap.ic_device_watchface);
                break;
            case 10001:
                tvName.setText(StringDao.getString("tip_21_0401_2"));
                ivIcon.setImageResource(R.mipmap.ic_device_healthreminder);
                break;
            case 10002:
                tvName.setText(StringDao.getString("tip_21_0401_3"));
                ivIcon.setImageResource(R.mipmap.ic_device_othersettings);
                break;
            case 10003:
                tvName.setText(StringDao.getString("tip_21_0428_1"));
                ivIcon.setImageResource(R.mipmap.ic_device_backgroundprotection);
                break;
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, final DeviceMenuModel model) {
        // The listener reads the model captured at bind time, so it uses the isEnabled value and
        // type the row had when it was last bound.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!model.isEnabled()){
                    // With no connected device one message key is shown, otherwise another, so the
                    // hint for a disabled entry depends on connection state.
                    if(DeviceService.getConnectedDevice()==null){
                        Talk.showToast(StringDao.getString("tip_21_0402_3"));
                    }else{
                        Talk.showToast(StringDao.getString("tip_21_0402_4"));
                    }
                }else{
                    // An enabled entry whose code has no case does nothing on tap.
                    switch (model.getType()) {
                        case 6:
                            callBack.openWeather();
                            break;
                        case 11:
                            callBack.openNotification();
                            break;
                        case 13:
                            callBack.openAlarmClock();
                            break;
                        case 14:
                            callBack.findBand();
                            break;
                        case 17:
                            callBack.takePicture();
                            break;
                        case 21:
                            callBack.otaupdate();
                            break;
                        case 36:
                            callBack.customWatchFace();
                            break;
                        case 10001:
                            callBack.healthreminder();
                            break;
                        case 10002:
                            callBack.othersettings();
                            break;
                        case 10003:
                            callBack.protection();
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected int setLayout() {
        // Inflated by the base class for every row; it must contain rl_main, iv_icon and tv_name
        // for the binding to succeed.
        return R.layout.item_devicemenu;
    }
}
