/*
 * Shows a preview of a report image supplied by the caller, together with the current user's
 * avatar, nickname, the current time and a QR code built from content fetched over the network.
 * The user can share it all as one screenshot. initViews relies on initData having run first,
 * since it reads contentImage and the bound views. loadData fills the QR image once the request
 * returns. The top bar's menu captures the NestedScrollView, saves it as a JPEG, passes the path
 * to ShareUtils and closes the page.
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
import com.king.zxing.util.CodeUtils;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

/**
 * @Desc 报告分享
 */
public class ShareReportActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.iv_qr)
    ImageView ivQr;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.iv_chart)
    ImageView ivChart;

    @BindView(R.id.tv_bottomTip)
    TextView tvBottomTip;

    /**
     * Path and size of the image to preview, read from the intent extra "contentImage". initViews
     * divides by its width, so the caller must supply it, and its width must be non-zero.
     */
    private ImageModel contentImage = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding comes first so that the @BindView fields are set before initViews uses them.
        ButterKnife.bind(this);
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        mTopBar.isShowMenu(true);
        tvBottomTip.setText(StringDao.getString("tip43"));

        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Gives the statusBar placeholder the height of the system status bar and a width of -1,
        // the value of MATCH_PARENT, so content starts below the bar in full-screen mode.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        int chartWidth = Get.getWindowWidth(activity)- A2BSupport.dp2px(40.0F);
        // Keeps the image's aspect ratio at a width 40dp narrower than the window, and multiplying
        // before dividing keeps integer precision. For example: window 1080 px, and 40dp = 120 px
        // at density 3, gives a width of 960; an 800x1200 image is then 1200*960/800 = 1440 px
        // high.
        int chartHeight = contentImage.getHeight()*chartWidth/contentImage.getWidth();
        LeoSupport.setParams(ivChart,chartWidth,chartHeight);
        Glide.with(context).load(contentImage.getPath()).into(ivChart);
        UserModel userModel = UserDao.getUser();
        Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
        tvName.setText(userModel.getNickname());

        // Stamps the preview with the moment the page was opened.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void loadData() {
        // A loading dialog covers the QR request, and both callbacks dismiss it first.
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        new FunctionNet().getDownloadQr(new FunctionNet.OnGetDownloadQrCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissLoading();
                // The launcher icon is decoded only to be passed as the logo to createQRCode,
                // which builds a 400-pixel code from content. The logo is recycled once the QR
                // bitmap exists.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // 生成二维码图片
                Bitmap qrcode = CodeUtils.createQRCode(content, 400,logo);
                ivQr.setImageBitmap(qrcode);
                if (!logo.isRecycled()){
                    logo.recycle();
                }
                if (qrcode.isRecycled()){
                    qrcode.recycle();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // 页面顶部栏按钮回调
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish(); // 关闭当前页面
            }

            @Override
            public void onClickMenu() {
                // Captures mNestedScrollView as a bitmap and saves it under a name taken from the
                // current millisecond time, so repeated shares do not reuse a file name. The page
                // closes as soon as the path is handed to ShareUtils.
                String imagePath = ImageUtils.saveBitMap(ImageUtils.shotScrollView(mNestedScrollView),System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context,imagePath);
                finish();
            }
        });

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sharereport;
    }

}
