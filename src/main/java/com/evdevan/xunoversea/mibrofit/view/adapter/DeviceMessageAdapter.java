/*
 * Shows one row per AppMessageModel, with an icon, an app name and an on/off switch drawn as an
 * image, and reports switch taps to a callback. The base adapter takes the row layout from
 * setLayout and builds holders through setViewHolder. Going by the override signatures, it fills
 * each row in initView and wires the tap in initListener. The noticeControl flag gates every tap.
 * When it is set, a tap flips the model's open state in place, redraws the switch and passes the
 * new state to the callback.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class DeviceMessageAdapter extends BaseAdapterToRecycler<AppMessageModel, DeviceMessageAdapter.MainHolder> {

    public interface OnDeviceMessageAdapterCallBack {
        void onSwitchChange(int position, boolean isOpen, int type);
    }

    private OnDeviceMessageAdapterCallBack callBack;

    /**
     * Starts false, so taps on the switch are ignored until setNoticeControl(true) is called; the
     * flag is read at tap time, not at bind time.
     */
    private boolean noticeControl;

    public DeviceMessageAdapter(Context context, List<AppMessageModel> dataList, OnDeviceMessageAdapterCallBack callBack) {
        super(context, dataList);
        this.callBack = callBack;
    }

    public void setNoticeControl(boolean noticeControl) {
        this.noticeControl = noticeControl;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder mainHolder, int i, AppMessageModel appMessageModel) {
        // Only the exact names "Messages" and "Call" get bundled icons loaded through Glide; any
        // other package name shows the drawable the model already carries.
        switch (appMessageModel.getPackageName()) {
            case "Messages":
                Glide.with(context)
                        .load(R.mipmap.ic_msg_message)
                        .into(mainHolder.ivIcon);
                break;
            case "Call":
                Glide.with(context)
                        .load(R.mipmap.ic_msg_tel)
                        .into(mainHolder.ivIcon);
                break;
            default:
                mainHolder.ivIcon.setImageDrawable(appMessageModel.getAppIcon());
        }

        mainHolder.tvName.setText(appMessageModel.getAppName());

        // The switch state is shown only through the background image: switch_on when the model is
        // open, switch_off otherwise.
        mainHolder.mSwitch.setBackgroundResource(appMessageModel.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    @Override
    protected void initListener(final MainHolder mainHolder, final int i, final AppMessageModel appMessageModel) {

        mainHolder.mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With notice control off, a tap leaves the model, the image and the callback
                // untouched.
                if (!noticeControl) {
                    return;
                }
                // The model is changed in place before the callback runs, so the list data already
                // holds the new state. For example, a closed item becomes open, the image turns to
                // switch_on, and the callback gets isOpen true.
                boolean isOpen = appMessageModel.isOpen();
                appMessageModel.setOpen(!isOpen);
                mainHolder.mSwitch.setBackgroundResource(appMessageModel.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
                // i is the position captured when this listener was attached, and the type
                // argument is always 1 from this adapter.
                callBack.onSwitchChange(i, !isOpen, 1);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_device_message;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.mSwitch)
        ImageButton mSwitch;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
