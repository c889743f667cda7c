/*
 * Share preview screen that lays out a honor card from intent extras and the current user, fetches
 * a download link to draw as a QR code, and on the share button captures the whole scroll view as
 * an image and shares it. initData reads the extras and binds views, and initViews uses both, so
 * it depends on initData having run first. loadData shows a loading dialog that both network
 * callbacks dismiss. The share action saves the captured bitmap to a file named by the current
 * time and then closes the screen.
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

public class HonorDetailShareActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.ll_top)
    View llTop;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.rl_bottom)
    View rlBottom;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    private String imageUrl;
    private String rankingStr;
    /**
     * Defaults to 0 when the extra is absent; it is shown as a number prefixed to a localized
     * string.
     */
    private int gradeNum;

    @Override
    protected int setLayout() {
        return R.layout.activity_honordetailshare;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before initViews and initListener touch the annotated fields.
        ButterKnife.bind(this);
        imageUrl = getIntent().getStringExtra("imageUrl");
        rankingStr = getIntent().getStringExtra("rankingStr");
        gradeNum = getIntent().getIntExtra("gradeNum", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenu(StringDao.getString("fenxiang"));
        tv1.setText(StringDao.getString("tip43"));

        // Card width is the window width minus 40dp of margin. For example, with a 1080px window
        // at density 3 this is 1080 - 120 = 960px.
        int w = Get.getWindowWidth(activity) - A2BSupport.dp2px(40.0f);
        // Height keeps the top image's 634:288 ratio using integer division: 960 * 288 / 634 =
        // 436px.
        LeoSupport.setParams(llTop, w, w * 288 / 634);
        llTop.setBackgroundResource(R.mipmap.image_honordetail_bgtop);
        // The avatar, nickname and timestamp come from the stored user and the moment the screen
        // is built, not from the intent.
        UserModel userModel = UserDao.getUser();
        Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
        tvName.setText(userModel.getNickname());
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        tvNo.setText(rankingStr);
        Glide.with(context).load(imageUrl).into(ivContent);
        String txt = gradeNum + StringDao.getString("sport_zaici");
        tvTip.setText(txt);
        // Same width with the bottom image's 634:129 ratio: 960 * 129 / 634 = 195px.
        LeoSupport.setParams(rlBottom, w, w * 129 / 634);
        rlBottom.setBackgroundResource(R.mipmap.image_honordetail_bgbottom);
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context, StringDao.getString("tip45"));
        // The fetched link becomes the QR code content; on failure the QR area stays empty and the
        // server message is shown as a toast.
        new FunctionNet().getDownloadQr(new FunctionNet.OnGetDownloadQrCallBack() {
            @Override
            public void onSuccess(String url) {

                LoadingDialog.dismissLoading();
                try {
                    // The launcher icon is decoded only to be embedded as the QR logo and is
                    // recycled once the QR bitmap has been built.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    HmsBuildBitmapOption hmsBuildBitmapOption = new HmsBuildBitmapOption.Creator().setQRLogoBitmap(bitmap)
                            .create();
                    // Builds a 400 x 400 pixel QR code through the HMS scan kit, with the logo set
                    // in the build option.
                    Bitmap qrBitmap = ScanUtil.buildBitmap(url, HmsScan.QRCODE_SCAN_TYPE, 400, 400,
                            hmsBuildBitmapOption);
                    ivQr.setImageBitmap(qrBitmap);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (qrBitmap.isRecycled()) {
                        qrBitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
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
                // Captures the full scroll content, including parts off screen, over the given
                // background color, so the shared image is the whole card and not just the visible
                // area.
                Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView,
                        context.getResources().getColor(R.color.color_f5f6f7));
                // Using the current time in milliseconds as the name gives each share its own
                // file.
                String fileName = System.currentTimeMillis() + ".jpg";
                String path = ImageUtils.saveBitMap(bitmap, fileName);
                ShareUtils.share(context, path);
                finish();
            }
        });
    }
}
