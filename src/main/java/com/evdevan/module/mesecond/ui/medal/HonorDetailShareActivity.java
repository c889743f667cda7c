/*
 * Builds a shareable card for a single medal and shares a screenshot of it. The card shows the
 * avatar and nickname of the stored user, the current time, the ranking text, the medal image and
 * a count line, all taken from the "imageUrl", "rankingStr" and "gradeNum" extras. loadData draws
 * a QR code with the app launcher icon as its logo. The title bar's menu action captures the
 * NestedScrollView, saves it as a JPEG, passes the file path to ShareUtils and closes the screen.
 * The back action closes without sharing.
 */
package com.evdevan.module.mesecond.ui.medal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.share.ShareUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.CircleImageView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class HonorDetailShareActivity extends BaseActivity {

    View statusBar;
    XunTitleView mTopBar;
    View llTop;
    CircleImageView ivAvatar;
    TextView tvName;
    TextView tvTime;
    TextView tvNo;
    ImageView ivContent;
    TextView tv1;
    TextView tvTip;
    ImageView ivQr;
    View rlBottom;
    NestedScrollView mNestedScrollView;


    /**
     * 勋章图片url
     */
    private String imageUrl;
    /**
     * 排名文本
     */
    private String rankingStr;
    /**
     * 获得等级
     */
    private int gradeNum;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_honordetailshare;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = (XunTitleView) findViewById(R.id.mTopBar);
        llTop = findViewById(R.id.ll_top);
        ivAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvNo = (TextView) findViewById(R.id.tv_no);
        ivContent = (ImageView) findViewById(R.id.iv_content);
        tv1 = (TextView) findViewById(R.id.tv1);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        ivQr = (ImageView) findViewById(R.id.iv_qr);
        rlBottom = findViewById(R.id.rl_bottom);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollView);

        imageUrl = getIntent().getStringExtra("imageUrl");
        rankingStr = getIntent().getStringExtra("rankingStr");
        // When the caller sends no "gradeNum" extra it defaults to 0, and the card then shows 0 in
        // the count line.
        gradeNum = getIntent().getIntExtra("gradeNum", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.share_yulan));
        mTopBar.setMenu(StringDao.getStringId(R.string.fenxiang));

        tv1.setText(StringDao.getStringId(R.string.tip43));

        // Card width is the window width less 18dp, so the header and footer line up with the
        // content.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(18.0F);
        // The header height follows the width at 288:634 using integer division. A width of 1000
        // px gives 1000 * 288 / 634 = 454 px.
        LeoSupport.setParams(llTop, width, width * 288 / 634);
        llTop.setBackgroundResource(R.mipmap.ms_iv_honordetail_bgtop);
        UserModel userModel = UserDao.getUser();
        Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
        tvName.setText(userModel.getNickname());
        // The timestamp is taken when the screen opens, not when the share is tapped.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        tvNo.setText(rankingStr);

        Glide.with(context).load(imageUrl).into(ivContent);

        // The grade count is placed in front of the localized text. A grade of 3 shows as "3"
        // followed by that text.
        String tipStr = gradeNum + StringDao.getStringId(R.string.sport_zaici);

        tvTip.setText(tipStr);

        // The footer uses the same width at 129:634. A width of 1000 px gives a height of 203 px.
        LeoSupport.setParams(rlBottom, width, width * 129 / 634);
        rlBottom.setBackgroundResource(R.mipmap.ms_iv_honordetail_bgbottom);
    }

    @Override
    protected void loadData() {
        try {
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.base_ic_launcher);
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setQRLogoBitmap(logo).create();
            // Builds a 400x400 QR bitmap with the launcher icon as its logo. Any exception is only
            // printed, which leaves ivQr without an image.
            Bitmap qrBitmap = ScanUtil.buildBitmap("https://downloads.example/app/down.html", HmsScan.QRCODE_SCAN_TYPE, 400, 400, options);
            ivQr.setImageBitmap(qrBitmap);
            // The logo is only needed while the QR bitmap is built, so it is released once the QR
            // image is set.
            if (!logo.isRecycled()) {
                logo.recycle();
            }
            if (qrBitmap.isRecycled()) {
                qrBitmap.recycle();
            }
        } catch (Exception err) {
            err.printStackTrace();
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
                // Captures the scroll view with color_bg as the fill color, so the whole card goes
                // into one bitmap.
                Bitmap bitmap = ImageUtils.shotScrollView2(mNestedScrollView, ContextCompat.getColor(context, R.color.color_bg));
                // The file is named after the current milliseconds, so taps made in different
                // milliseconds do not overwrite each other.
                String savePath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, savePath);
                // The screen closes as soon as the file is handed to the share flow.
                finish();
            }
        });
    }
}
