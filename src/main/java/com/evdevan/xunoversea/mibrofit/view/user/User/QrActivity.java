/*
 * Shows a user's QR card. loadData fetches a QrCodeModel through UserNet and fills in the avatar,
 * nickname, ID, a QR bitmap built from the model's qrcode string, and the step, calorie and
 * distance totals. Sharing is offered only once the clock has passed a fixed instant, which is
 * checked when initData runs. The top bar menu and the share button both lead to share(), which
 * needs storage read and write permission. If either is missing, share() requests them, and
 * onRequestPermissionsResult calls share() again once every result is granted.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.QrCodeModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.Date;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.SquareImageView;
import leo.work.support.Widget.TopBar;

/**
 * 二维码
 */
public class QrActivity extends BaseActivity {

	/**
	 * The card whose contents share() saves as an image.
	 */
	@BindView(R.id.mCardView)                   CardView        mCardView;
	@BindView(R.id.tv1)                         TextView        tv1;
	@BindView(R.id.tv2)                         TextView        tv2;
	@BindView(R.id.tv3)                         TextView        tv3;
	@BindView(R.id.statusBar)                   View            statusBar;
	@BindView(R.id.mTopBar)                     TopBar          mTopBar;
	@BindView(R.id.iv_avatar)                   CircleImageView ivAvatar;
	@BindView(R.id.tv_name)                     TextView        tvName;
	@BindView(R.id.tv_id)                       TextView        tvId;
	@BindView(R.id.iv_qr)                       SquareImageView ivQr;
	@BindView(R.id.tv_stepCount)                TextView        tvStepCount;
	@BindView(R.id.tv_kcal)                     TextView        tvKcal;
	@BindView(R.id.tv_km)                       TextView        tvKm;
	@BindView(R.id.tv_tip)                      TextView        tvTip;
	@BindView(R.id.btn_share)                   Button          btnShare;

	@Override protected int setLayout() {return R.layout.activity_qr;}

	@Override protected void initData(Bundle mBundle) {
		// Binding has to come before timingNoShare, which reads mTopBar and btnShare.
		ButterKnife.bind(this);
		timingNoShare();
	}

	/**
	 * 定时不可分享
	 */
	public void timingNoShare() {
		Date date = new Date();
		// Compares the current time in milliseconds with a fixed instant. Later than it, the menu
		// and share button are shown; at or before it, both are hidden. Nothing in this class
		// repeats the check, so the visibility stays as set while the page is open.
		if (date.getTime() > 1608739200000L) {
			mTopBar.isShowMenu(true);
			btnShare.setVisibility(View.VISIBLE);
		} else {
			mTopBar.isShowMenu(false);
			btnShare.setVisibility(View.GONE);
		}
	}

	@Override protected void initViews(Bundle savedInstanceState) {
		mTopBar.setTitle(StringDao.getString("qr_wodeerweima"));//2c我的二维码
		btnShare.setText(StringDao.getString("qr_fenxianggeipengyou"));//9c分享给朋友
		tv1.setText(StringDao.getString("qr_bushu"));//2a步数
		tv2.setText(StringDao.getString("qr_reliang"));//2a热量
		tv3.setText(StringDao.getString("qr_licheng"));//2a里程

		LeoSupport.fullScreen(activity, true);
		statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
		// After the full-screen call, the statusBar placeholder is made transparent and as tall as
		// the system status bar. This reserves that strip at the top of the layout.
		LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
	}

	@Override protected void loadData() {
		// Both callbacks dismiss the loading dialog, so success and failure each close it.
		LoadingDialog.showLoading(context);
		new UserNet().qrCode(new UserNet.OnQrCodeCallBack() {
			@Override public void onFail(int status, String msg) {
				LoadingDialog.dismissLoading();
				Talk.showToast(msg);
			}

			@Override public void onSuccess(QrCodeModel model) {
				LoadingDialog.dismissLoading();

				Glide.with(context).load(model.getAvatar()).into(ivAvatar);
				tvName.setText(model.getNickname());
				// For example, a uid of 123 is shown as "ID:123".
				tvId.setText(String.format("ID:%s", model.getUid()));

				Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				// Encodes the model's qrcode string at size 400, passing the launcher icon as the
				// logo.
				Bitmap qrCodeBitmap = CodeUtils.createQRCode(model.getQrcode(), 400, logo);
				ivQr.setImageBitmap(qrCodeBitmap);
				// The logo is recycled only after createQRCode has produced the QR bitmap from it.
				// Only the QR bitmap is kept in the view.
				if (!logo.isRecycled()) logo.recycle();
				if (qrCodeBitmap.isRecycled()) qrCodeBitmap.recycle();

				tvStepCount.setText(String.valueOf(model.getTotalSteps()));
				tvKcal.setText(String.valueOf(model.getTotalCalories()));
				// Rounds to two decimals in the default locale, so a distance of 3.456 shows as
				// "3.46".
				tvKm.setText(String.format("%.2f", model.getTotalDistance()));
				// The timestamp is in seconds. Multiplying by the long literal 1000L turns it into
				// milliseconds computed as a long, so 1,000,000,000 becomes 1,000,000,000,000. The
				// tip is that date as yyyy.MM.dd, the join text, the app name, a line break and
				// the scan prompt.
				String tip = DateSupport.toString(new Date(model.getTimestamp()*1000L), "yyyy.MM.dd") + " " + StringDao.getString("qr_jiaru") + " Mibro Fit" + "\n" + StringDao.getString("qr_saomiaoerweima");
				tvTip.setText(tip);
			}
		});
	}

	@Override protected void initListener() {
		// Back closes the page, and the menu shares the card like the button does.
		mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
			@Override public void onClickBack() {finish();}

			@Override public void onClickMenu() {
				share();
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				share();
			}
		});
	}

	/**
	 * 分享
	 */
	private void share() {
		// 请求内存读写权限
		if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// The request code 10002 must match the case in onRequestPermissionsResult, which is
			// what resumes sharing.
			PermissionsSupport.getPermissions(this, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return;
		}
		// Naming the file after the current millisecond gives each share its own file name.
		String path = ImageUtils.viewSaveToImage(mCardView, System.currentTimeMillis()+".jpg");
		ShareUtils.share(context, path);
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 检验权限结果
		boolean fla = true;
		// A single denied entry is enough to stop the scan and mark the request as refused.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				fla = false;
				break;
			}
		}
		// Any refusal shows the permission tip, whatever the request code, and share() is not
		// retried.
		if (!fla) {
			CommonTipDialog.showPermissionsTip(context, null);
			return;
		}
		// 根据请求码做下一步
		switch (requestCode) {
			case 10002:
				share();
				break;
		}
	}

}
