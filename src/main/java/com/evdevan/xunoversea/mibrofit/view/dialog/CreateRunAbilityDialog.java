/*
 * Bottom-anchored dialog that collects a start time, one float value and four integer scores,
 * checks them, and saves them as one DeviceOtherDataModel through DeviceOtherDataDao. Saving
 * closes the dialog and then reports onSuccess. Cancelling closes it and then reports onFail. Each
 * report is made only when a callback has been set with setCallBack.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

import leo.work.support.Support.Common.DateSupport;

public class CreateRunAbilityDialog extends Dialog {
	
	@BindView(R.id.et_title_time)
	EditText etTitleTime;
	@BindView(R.id.et_title_sport_vdot)
	EditText etTitleVdot;
	@BindView(R.id.et_title_sport_score_5km)
	EditText etTitleScore5;
	@BindView(R.id.et_title_sport_score_10km)
	EditText etTitleScore10;
	@BindView(R.id.et_title_sport_score_21km)
	EditText etTitleScore21;
	@BindView(R.id.et_title_sport_score_42km)
	EditText etTitleScore42;
	@BindView(R.id.tv_save)
	TextView tvSave;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	private String mTitle;
	/**
	 * Optional, so both buttons check it for null before calling it.
	 */
	private OnCommonDialogCallBack callBack;
	
	public CreateRunAbilityDialog(Context context, String title) {
		super(context, R.style.BaseDialog);
		initData(title);
	}
	
	private void initData(String title
	) {
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.app_dialog_create_run_ability);
		ButterKnife.bind(this);
		mTitle = title;
		initViews();
		initListener();
	}
	
	protected void initViews() {
		etTitleTime.setFocusable(true);
		tvCancel.setText("取消");
		tvSave.setText("确定");
	}
	
	protected void initListener() {
		tvCancel.setOnClickListener(view -> {
			dismiss();
			if (callBack != null) {
				callBack.onFail();
			}
		});
		tvSave.setOnClickListener(view -> {
			// All six fields are trimmed, and any empty one stops the save with a toast before any
			// parsing.
			String delayTime =  etTitleTime.getText().toString().trim();
			String vdot = etTitleVdot.getText().toString().trim();
			String score5 = etTitleScore5.getText().toString().trim();
			String score10 = etTitleScore10.getText().toString().trim();
			String score21 = etTitleScore21.getText().toString().trim();
			String score42 = etTitleScore42.getText().toString().trim();
			if (TextUtils.isEmpty(delayTime) || TextUtils.isEmpty(vdot)
					|| TextUtils.isEmpty(score5) || TextUtils.isEmpty(score10)
					|| TextUtils.isEmpty(score21) || TextUtils.isEmpty(score42)) {
				ToastUtils.show("数据输入不完整");
				return;
			}
			// Fourteen characters matches the yyyyMMddHHmmss pattern used below, four for the year
			// and two for each other part; only the length is checked here, and the digits are
			// left to the parse.
			if (delayTime.length() != 14){
				ToastUtils.show("时间格式输入不正确");
				return;
			}
			long sTime;
			float vdots;
			int totalScore5;
			int totalScore10;
			int totalScore21;
			int totalScore42;
			// NumberFormatException from the Float and Integer parses is a RuntimeException, so a
			// value such as 12a ends here with a toast and nothing saved.
			try {
				sTime = DateSupport.String2Data(etTitleTime.getText().toString().trim(),
						"yyyyMMddHHmmss").getTime();

				vdots = Float.parseFloat(vdot);
				//score值
				totalScore5 = Integer.parseInt(score5);
				totalScore10 = Integer.parseInt(score10);
				totalScore21 = Integer.parseInt(score21);
				totalScore42 = Integer.parseInt(score42);
			} catch (RuntimeException e) {
				ToastUtils.show("数据格式输入不正确");
				return;
			}
			// Scores are packed as distance,score pairs, each ending in a semicolon; scores 25,
			// 50, 110 and 230 give 5,25;10,50;21,110;42,230;.
			String sportScore = "5,"+totalScore5+
					";10,"+totalScore10+
					";21,"+totalScore21+
					";42,"+totalScore42+";";


			DeviceOtherDataDao.save(new DeviceOtherDataModel(
					"跑步能力",
					vdots,0f, sportScore,
					sTime,"其他运动数据"));

			// The dialog is dismissed before onSuccess runs, so the callback sees it already
			// closed.
			dismiss();
			if (callBack != null) {
				callBack.onSuccess();
			}
		});
	}
	
	public void setCallBack(OnCommonDialogCallBack callBack) {
		this.callBack = callBack;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// 设置 dialog 贴近底部弹出
		layoutParams.gravity = Gravity.BOTTOM;
		// 设置 dialog 水平宽度
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		onWindowAttributesChanged(layoutParams);
	}
	
	public interface OnCommonDialogCallBack {
		void onSuccess();
		
		void onFail();
	}
}
