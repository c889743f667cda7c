/*
 * Binds each AppMessageModel to a row with an icon, a name and an on/off image switch, and reports
 * taps back to the owning screen through OnDeviceMessageAdapterCallBack. Taps are ignored until
 * setNoticeControl(true) is called. A tap flips the model in place, redraws its switch and passes
 * the row position and new state to the callback.
 */
package com.evdevan.module.notice.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.notice.R;
import com.evdevan.xunoversea.mibrofit.base.model.sql.AppMessageModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

/**
 * 设备消息
 */
public class DeviceMessageAdapter extends BaseAdapterToRecycler<AppMessageModel, DeviceMessageAdapter.MainHolder> {
    /**
     * Set once at construction; decides the text direction of every row name.
     */
    private boolean isR2L;
    /**
     * Defaults to false, so rows cannot be toggled until the activity passes in the master state.
     */
    private boolean noticeControl;
    private OnDeviceMessageAdapterCallBack callBack;

    public DeviceMessageAdapter(Context context, List<AppMessageModel> list, boolean isR2L, OnDeviceMessageAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
        this.isR2L = isR2L;
    }

    public void setNoticeControl(boolean noticeControl) {
        this.noticeControl = noticeControl;
    }

    @Override
    protected int setLayout() {
        return R.layout.notice_item_device_message;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected void initView(MainHolder holder, final int position, final AppMessageModel demoModel) {
        // The two built-in entries, Messages and Call, use bundled icons, while installed apps use
        // their own drawable.
        switch (demoModel.getPackageName()) {
            case "Messages":
                holder.ivIcon.setImageResource(R.mipmap.notice_ic_msg_message);
                break;
            case "Call":
                holder.ivIcon.setImageResource(R.mipmap.notice_ic_msg_tel);
                break;
            default:
                holder.ivIcon.setImageDrawable(demoModel.getAppIcon());
                break;
        }
        // 按布局方向设置文字方向
        if (isR2L) {
            holder.tvName.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            holder.tvName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        // Empty or null names show a placeholder.
        if (TextUtils.isEmpty(demoModel.getAppName())) {
            holder.tvName.setText("--");
        } else {
            holder.tvName.setText(demoModel.getAppName());
        }

        holder.mSwitch.setBackgroundResource(demoModel.isOpen() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
    }

    @Override
    protected void initListener(final MainHolder holder, final int position, final AppMessageModel demoModel) {
        holder.mSwitch.setOnClickListener(v -> {
            // While the master switch is off, a tap changes nothing and no callback fires.
            if (!noticeControl) {
                return;
            }

            // The model changes before the callback, so the activity already sees the new state in
            // its list. The activity may set it back, as it does for Call without permission.
            boolean isOpen = demoModel.isOpen();
            demoModel.setOpen(!isOpen);
            holder.mSwitch.setBackgroundResource(demoModel.isOpen() ? R.mipmap.base_switch_on : R.mipmap.base_switch_off);
            callBack.onSwitchChange(position, !isOpen);
        });
    }

    /**
     * Looks up the row views once per inflated row.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        LinearLayout llMain;
        ImageView ivIcon;
        TextView tvName;
        ImageButton mSwitch;

        public MainHolder(View view) {
            super(view);
            llMain = (LinearLayout) view.findViewById(R.id.ll_main);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            mSwitch = (ImageButton) view.findViewById(R.id.mSwitch);
        }
    }

    public interface OnDeviceMessageAdapterCallBack {
        void onSwitchChange(int position, boolean isOpen);
    }
}
