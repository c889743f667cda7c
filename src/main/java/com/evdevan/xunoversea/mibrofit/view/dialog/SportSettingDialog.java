/*
 * Bottom-sheet dialog that edits the voice-prompt switch and the map type of the AppConfig
 * returned by AppConfigDao.getConfig. Switch changes and row taps only change that config object
 * in memory. AppConfigDao.edit writes it back only when save is tapped; cancel or a touch outside
 * just dismisses. The constructor must bind views, then load the config, then fill the views and
 * attach listeners, because the later steps read both the views and the config.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;

public class SportSettingDialog extends Dialog {

    public SportSettingDialog(Context context) {
        super(context, R.style.BaseDialog);
        // Dismissing by an outside touch skips AppConfigDao.edit, just as cancel does.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_sportsetting);
        ButterKnife.bind(this);

        // initViews reads config, so initData has to run first or config is still null.
        initData();
        initViews();
        initListener();
    }

    protected void initData() {
        config = AppConfigDao.getConfig();
    }

    protected void initViews() {
        tv1.setText(StringDao.getString("sport_yuyintishi"));
        tv2.setText(StringDao.getString("sport_ditulaiyuan"));
        tv3.setText(StringDao.getString("sport_gaodeditu"));
        tv4.setText(StringDao.getString("sport_gugeditu"));
        tvSave.setText(StringDao.getString("dialog_baocun"));
        tvCancel.setText(StringDao.getString("area_quxiao"));

        // Set before initListener attaches the listener, so this initial state does not call
        // setVoiceSwitch.
        mSwitchByWechat.setChecked(config.isVoiceSwitch());
        showItemView();
    }

    protected void initListener() {
        mSwitchByWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.setVoiceSwitch(isChecked);
            }
        });

        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be the exact literal that showItemView compares against, or neither row
                // shows as selected.
                config.setMapType("高德");
                showItemView();
            }
        });

        llItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config.setMapType("谷歌");
                showItemView();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists the edited config before closing; this is the only place the dialog
                // writes it.
                AppConfigDao.edit(config);
                dismiss();
            }
        });
    }

    /**
     * Each row's icon becomes ic_select_show when mapType equals that row's literal and
     * ic_select_hide otherwise, so any third value hides both. getMapType must not return null,
     * since equals is called on it.
     */
    public void showItemView() {
        Glide.with(getContext()).load(config.getMapType().equals("高德") ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem1);
        Glide.with(getContext()).load(config.getMapType().equals("谷歌") ? R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem2);
    }

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.mSwitchByWechat)
    Switch mSwitchByWechat;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.ll_item1)
    LinearLayout llItem1;
    @BindView(R.id.ll_item2)
    LinearLayout llItem2;

    /**
     * Loaded once in initData and shared by every listener until save.
     */
    private AppConfig config;

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full display width in pixels; height is kept from the current window attributes.
        dialogWindow.setLayout(dm.widthPixels, lp.height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
