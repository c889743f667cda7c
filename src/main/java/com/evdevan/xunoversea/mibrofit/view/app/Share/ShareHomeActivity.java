/*
 * Builds a shareable card around one image described by the intent extra "contentImage", with the
 * user's avatar, nickname and current time, plus a QR code at the bottom. initData binds the views
 * and reads the extra. initViews scales the image view to the card width and loads the picture
 * into it. loadData fetches a URL from FunctionNet and draws it as a QR code. initListener makes
 * the title bar's right action capture the scroll view on a white background, save it as a JPEG,
 * pass it to ShareUtils and finish.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;

public class ShareHomeActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Image descriptor read from the intent. initViews uses its width, height and path, so the
     * extra must be present and its width nonzero.
     */
    private ImageModel contentImage = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come before the @BindView fields are used; the returned Unbinder is
        // discarded.
        ButterKnife.bind(this);
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenu(StringDao.getString("fenxiang"));
        mTopBar.setMenuVisible(true);
        tvBottomTip.setText(StringDao.getString("tip43"));
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // A width of -1 is the value of LayoutParams.MATCH_PARENT; the height matches the status
        // bar so the content begins below it.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        int w = Get.getWindowWidth(activity) - A2BSupport.dp2px(40);
        // Keeps the image's aspect ratio at the card width. For example, an 800x600 image with w =
        // 1000 gives toH = 600*1000/800 = 750. Multiplying first keeps the integer result from
        // losing precision early.
        int toH = contentImage.getHeight() * w / contentImage.getWidth();
        LeoSupport.setParams(ivChart, w, toH);
        // ivChart's size is fixed on the line before, so the loaded picture fits a box that
        // already has the scaled height.
        Glide.with(context).load(contentImage.getPath()).into(ivChart);

        UserModel userModel = UserDao.getUser();
        Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
        tvName.setText(userModel.getNickname());
        // The time shown is when this screen was opened.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void loadData() {
        // Each callback dismisses this dialog, whichever way the request ends.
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

                    // Encodes the URL as a 400x400 pixel QR code with the launcher icon as its
                    // logo. Exceptions are caught and printed, which leaves ivQr blank without
                    // closing the screen.
                    Bitmap bitmap = ScanUtil.buildBitmap(url, HmsScan.QRCODE_SCAN_TYPE, 400, 400, new HmsBuildBitmapOption.Creator().setQRLogoBitmap(logoBitmap).create());

                    ivQr.setImageBitmap(bitmap);

                    // The logo bitmap is released once the QR bitmap has been built and set on
                    // ivQr.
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
                // White is used as the capture background here, where the medal card uses
                // color_f5f6f7.
                Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView, context.getResources().getColor(R.color.white));
                // The file name comes from the current time in milliseconds, so separate shares
                // produce separate files.
                String imgUrl = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, imgUrl);
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sharehome;
    }
}
