/*
 * Builds a shareable card for a list of medal entries passed in the launching intent: the user's
 * avatar, nickname and current time at the top, the medals in a grid, and a QR code at the bottom.
 * initData binds the views and reads the list, and initViews fills everything that needs no
 * network. loadData asks FunctionNet for a URL and draws it as a QR code. initListener wires the
 * title bar so that its right action captures the scroll view as one bitmap, saves it as a JPEG,
 * passes the returned string to ShareUtils and closes the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MedalItemAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.NGridView;

public class HonorListShareActivity extends BaseActivity {

    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.rl_top)
    View rlTop;
    @BindView(R.id.mGridView)
    NGridView mGridView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    /**
     * Medal entries from the intent extra "list", taken by an unchecked cast and handed straight
     * to the grid adapter.
     */
    private List<MedalModel.MedalListBean> mList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to happen before any @BindView field is read. The returned Unbinder is not
        // kept, so the fields stay set for the activity's lifetime.
        ButterKnife.bind(this);
        mList = (List<MedalModel.MedalListBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // A width of -1 is the value of LayoutParams.MATCH_PARENT, and the height is the system
        // status bar height, so this view reserves the status bar area in full-screen mode.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenu(StringDao.getString("fenxiang"));
        mTopBar.setMenuVisible(true);

        tv1.setText(StringDao.getString("tip43"));

        // Card width in pixels: the window width minus 40dp converted with dp2px.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(40);

        mGridView.setAdapter(new MedalItemAdapter(context, mList, null));

        // Keeps the top block at a 634:288 width-to-height ratio. Multiplying before dividing
        // means the integer division truncates only once, e.g. a width of 1000 gives 1000*288/634
        // = 454.
        LeoSupport.setParams(rlTop, width, width * 288 / 634);

        UserModel userModel = UserDao.getUser();
        Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
        tvName.setText(userModel.getNickname());
        // Shows the moment the card was opened, not a time taken from the medal data.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        tvNo.setText(StringDao.getString("tip74"));
    }

    @Override
    protected void loadData() {
        // Both callbacks below dismiss this dialog, so it closes whether the request succeeds or
        // fails.
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        new FunctionNet().getDownloadQr(new FunctionNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int ret, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                try {
                    Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                    // Encodes the returned URL as a 400x400 pixel QR code with the launcher icon
                    // as its logo. Any exception here is caught below and only printed, which
                    // leaves ivQr empty while the rest of the card still shows.
                    Bitmap bitmap = ScanUtil.buildBitmap(url, HmsScan.QRCODE_SCAN_TYPE, 400, 400, new HmsBuildBitmapOption.Creator().setQRLogoBitmap(logoBitmap).create());

                    ivQr.setImageBitmap(bitmap);

                    // The logo is only needed while the QR bitmap is built, so it is freed once
                    // that bitmap exists and has been set on ivQr.
                    if (!logoBitmap.isRecycled()) {
                        logoBitmap.recycle();
                    }
                    if (bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Captures mNestedScrollView into a bitmap, using color_f5f6f7 as the background.
                Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView, context.getResources().getColor(R.color.color_f5f6f7));
                // The file is named after the current time in milliseconds, so captures taken in
                // different milliseconds get different names.
                String imgUrl = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, imgUrl);
                // The screen closes right after the share is started, so no preview stays open
                // behind it.
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_honorlistshare;
    }
}
