/*
 * Builds a shareable card for the list of medals passed in the "list" extra, which MedalActivity
 * fills with obtained medals only. The medals are shown in a grid through MedalItemAdapter, under
 * the avatar, nickname and current time of the stored user and a fixed caption. A QR code with the
 * launcher icon as its logo is drawn in loadData. The title bar's menu action captures the
 * NestedScrollView with a transparent fill, saves it as a JPEG, shares the file path and closes.
 * The back action closes without sharing.
 */
package com.evdevan.module.mesecond.ui.medal;



import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.view.adapter.MedalItemAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.NGridView;

public class HonorListShareActivity extends BaseActivity {

    NestedScrollView mNestedScrollView;
    View statusBar;
    XunTitleView mTopBar;
    CircleImageView ivAvatar;
    TextView tvName;
    TextView tvTime;
    TextView tvNo;
    NGridView mGridView;
    TextView tv1;
    ImageView ivQr;
    LinearLayout rlBottom;

    /**
     * Medals to show; they come in as the serialized list the caller put under "list".
     */
    private List<MedalModel.MedalListBean> mList;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_honorlistshare;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mNestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollView);
        statusBar = findViewById(R.id.statusBar);
        mTopBar = (XunTitleView) findViewById(R.id.mTopBar);
        ivAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvNo = (TextView) findViewById(R.id.tv_no);
        mGridView = (NGridView) findViewById(R.id.mGridView);
        tv1 = (TextView) findViewById(R.id.tv1);
        ivQr = (ImageView) findViewById(R.id.iv_qr);
        rlBottom = (LinearLayout) findViewById(R.id.rl_bottom);

        // This is an unchecked cast. The sender puts an ArrayList of MedalListBean, which comes
        // back out of the extra as a List.
        mList = (List<MedalModel.MedalListBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.share_yulan));
        mTopBar.setMenu(StringDao.getStringId(R.string.fenxiang));
        // Makes the share menu visible explicitly; onRightClick depends on it being tappable.
        mTopBar.setMenuVisible(true);

        tv1.setText(StringDao.getStringId(R.string.tip43));

        // Uses the list from initData, so initViews has to run after it.
        MedalItemAdapter adapter = new MedalItemAdapter(context, mList, null);
        mGridView.setAdapter(adapter);

        UserModel userModel = UserDao.getUser();
        Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
        tvName.setText(userModel.getNickname());
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        // Unlike the single-medal card, the rank line here is a fixed localized string rather than
        // a value from the caller.
        tvNo.setText(StringDao.getStringId(R.string.tip74));
    }

    @Override
    protected void loadData() {
        try {
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.base_ic_launcher);
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setQRLogoBitmap(logo).create();
            // Builds a 400x400 QR bitmap with the launcher icon as its logo. Any failure is only
            // printed, which leaves ivQr empty.
            Bitmap qrBitmap = ScanUtil.buildBitmap("https://downloads.example/app/down.html", HmsScan.QRCODE_SCAN_TYPE, 400, 400, options);
            ivQr.setImageBitmap(qrBitmap);
            // The logo is needed only while the QR bitmap is built, so it is released once the QR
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
                // Uses shotScrollView with a transparent fill, where the single-medal card uses
                // shotScrollView2 with color_bg.
                Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView, ContextCompat.getColor(context, R.color.transparent));
                // The file is named after the current milliseconds, so repeated shares get
                // separate files.
                String savePath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, savePath);
                finish();
            }
        });
    }
}
