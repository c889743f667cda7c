/*
 * Shows a share preview: an image passed in the launching intent, the stored user's avatar and
 * nickname, the current time and a QR code. When the title bar's menu is tapped, it captures the
 * scroll view as a JPEG and hands the file path to the share helper. initData reads the
 * "contentImage" extra and initViews sizes and fills the views from it, so the base class must
 * call initData first. loadData builds the QR bitmap. The menu tap also uploads a share count for
 * the last connected device when its MAC is stored, and records a stat event.
 */
package com.evdevan.xunoversea.mibrofit.view.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.net.BaseDeviceNet;
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 首页 ---- 分享
 */
public class ShareHomeActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.iv_avatar)
    ShapeableImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_chart)
    ImageView ivChart;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;


    /**
     * Image to preview, taken from the "contentImage" serializable extra; initViews uses it
     * without a null check, so whoever starts this screen must supply it.
     */
    private ImageModel contentImage = null;

    @Override
    protected int setLayout() {
        return R.layout.app_activity_sharehome;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Binding is done here so the annotated view fields are set before initViews and loadData
        // touch them.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        contentImage = (ImageModel) intent.getSerializableExtra("contentImage");

    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity);

        mTopBar.setTitle(StringDao.getStringId(R.string.share_yulan));
        mTopBar.setMenu(StringDao.getStringId(R.string.fenxiang));
        mTopBar.setMenuVisible(true);

        tvBottomTip.setText(StringDao.getStringId(R.string.tip43));

        statusBar.setBackgroundColor(ContextCompat.getColor(ShareHomeActivity.this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, RelativeLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // Preview width in pixels: the window width less 40dp.
        int windowWidth = Get.getWindowWidth(activity) - A2BSupport.dp2px(40.0F);

        int imgHeight = 0;
        // Keeps the image's aspect ratio with integer division, so the image width must be
        // non-zero; for example, a 970px preview width and a 1000x2000 image give 970*2000/1000 =
        // 1940px of height.
        imgHeight = (windowWidth * contentImage.getHeight()) / contentImage.getWidth();
        LeoSupport.setParams(ivChart, windowWidth, imgHeight);

        // 加载图片
        Glide.with(context).load(contentImage.getPath()).into(ivChart);

        // 加载头像和昵称
        UserModel userModel = UserDao.getUser();

        // Avatar and nickname come from the stored user, which is used without a null check.
        Glide.with(context).load(userModel.getAvatar()).into(this.ivAvatar);
        tvName.setText(userModel.getNickname());

        // The timestamp is the moment the preview opened, formatted to the second.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void loadData() {
        // 底部页面二维码
        Bitmap qrImg = null;

        try {
            //生成带logo的二维码图片
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.base_ic_launcher);
            // Builds a 400x400 QR bitmap for the download page with the launcher icon as its logo;
            // any exception here is caught below and leaves the QR view without an image.
            qrImg = ScanUtil.buildBitmap("https://cdn.example/app/down.html",
                HmsScan.QRCODE_SCAN_TYPE, 400, 400,
                new HmsBuildBitmapOption.Creator().setQRLogoBitmap(logoBitmap).create());

            ivQr.setImageBitmap(qrImg);

            // The logo bitmap is only needed to build the code, so it is freed once the QR image
            // has been set.
            if (!logoBitmap.isRecycled()) {
                logoBitmap.recycle();
            }
            if (qrImg.isRecycled()) {
                qrImg.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                // A share count is uploaded only when a last-connected device MAC is stored;
                // otherwise an error is logged and sharing still goes ahead.
                String mac = PreferencesUtils.getString("last_connection_device_mac");
                if (!TextUtils.isEmpty(mac)) {
                    BaseDeviceNet baseDeviceNet = new BaseDeviceNet();
                    baseDeviceNet.uploadShareStatistics(mac);
                } else {
                    XunLogUtil.e("设备mac地址为空，无法上报分享数据");
                }

                StatManager.statEvent(ShareHomeActivity.this, "healthrings_share_sharebutton");

                // Captures the scroll view's content with a white background colour, so the shared
                // image holds the avatar, preview, time and QR code together.
                Bitmap bitmap = ImageUtils.shotScrollView2(mNestedScrollView,
                    ContextCompat.getColor(context, R.color.white));
                // The file name is the current millisecond time, so repeated shares write separate
                // files.
                String path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");

                ShareUtils.share(context, path);
            }
        });
    }
}
