/*
 * Collects one sport record from five text fields and stores it as a BandSportModel through
 * BandSportDao. The constructor sets the layout, binds views, and sets the button labels and
 * listeners; onStart pins the window to the bottom at full width. Save checks that every field is
 * filled and parses them. Only on success does it write the record, dismiss and call onSuccess,
 * while cancel dismisses and calls onFail. A parse error shows a toast and keeps the dialog open
 * so the input can be corrected.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;

import leo.work.support.Support.Common.DateSupport;

public class CreateSportDialog extends Dialog {
    private String mTitle;
    private Context mContext;
    private OnCommonDialogCallBack callBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_title_time)
    EditText etTitleTime;
    @BindView(R.id.et_title_sport_type)
    EditText etTitleSportType;
    @BindView(R.id.et_title_sport_duration)
    EditText etTitleSportDuration;
    @BindView(R.id.et_title_sport_distance)
    EditText etTitleSportDistance;
    @BindView(R.id.et_title_sport_kcal)
    EditText etTitleSportKcal;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * 用于模拟生成运动数据
     */
    public CreateSportDialog(Context context,String title) {
        super(context, R.style.BaseDialog);
        initData(title);
    }

    private void initData(String title) {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_create_sport); //加载布局
        ButterKnife.bind(this); // 绑定
        this.mTitle = title;
        initViews();
        initListener();
    }

    protected void initViews() {
        etTitleTime.setFocusable(true);
        tvCancel.setText("取消");
        tvSave.setText("确定");
    }

    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String timeStr = etTitleTime.getText().toString().trim();
                String sportTypeStr = etTitleSportType.getText().toString().trim();
                String sportDuration = etTitleSportDuration.getText().toString().trim();
                String sportDistance = etTitleSportDistance.getText().toString().trim();
                String sportKcal = etTitleSportKcal.getText().toString().trim();
                // Each field is trimmed first, so input made only of spaces counts as empty and
                // blocks saving with a toast.
                if (TextUtils.isEmpty(timeStr) ||
                        TextUtils.isEmpty(sportTypeStr) ||
                        TextUtils.isEmpty(sportDuration) ||
                        TextUtils.isEmpty(sportDistance) ||
                        TextUtils.isEmpty(sportKcal)) {
                    ToastUtils.show("数据输入不完整");
                } else {
                    String inputTimeStr = etTitleTime.getText().toString().trim();
                    long time;
                    int sportType;
                    int duration;
                    float distance;
                    int calories;
                    try {
                    // Time must match yyyyMMddHHmmss, fourteen digits from year down to second,
                    // and is kept as epoch milliseconds.
                    time = DateSupport.String2Data(inputTimeStr,"yyyyMMddHHmmss").getTime();
                    // Sport type is read as hex: "1A" gives 26, and because the parse is unsigned,
                    // "FFFFFFFF" gives -1 in the int.
                    sportType = Integer.parseUnsignedInt(etTitleSportType.getText().toString().trim(),16);
                    duration = Integer.parseInt(etTitleSportDuration.getText().toString().trim());
                    // Distance accepts a decimal such as 1.5, while duration and calories must be
                    // whole decimal numbers.
                    distance = Float.parseFloat(etTitleSportDistance.getText().toString().trim());
                    calories = Integer.parseInt(etTitleSportKcal.getText().toString().trim());
                    } catch (RuntimeException e) {
                        ToastUtils.show("数据格式错误");
                        return;
                    }
                    // The record is tagged with the MAC stored under this preference key, and the
                    // constructor's remaining numeric arguments are fixed at 0.
                    String MACStr = PreferencesUtils.getString("last_connection_device_mac");
                    BandSportModel bandSportModel = new BandSportModel(MACStr,sportType,time,duration,0,calories,distance,0,0, 0);
                    BandSportDao.save(bandSportModel);
                    // The dialog is dismissed only after the save call returns, and then the
                    // callback is notified if one is set.
                    dismiss();
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }
            }
        });
    }

    public void setCallBack(OnCommonDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity= Gravity.BOTTOM;
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(params);
    }

    public interface OnCommonDialogCallBack {
        void onSuccess();

        void onFail();
    }
}
