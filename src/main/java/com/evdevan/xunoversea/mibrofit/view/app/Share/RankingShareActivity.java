/*
 * Builds a share preview from a ranking picture passed in the intent. initData reads the picture
 * and the rank. initViews sizes and loads the picture and fills in the rank, the current user's
 * avatar and name, and the current time. loadData fetches a download link and draws it as a QR
 * code. The top bar's menu saves the scroll view as a JPEG, passes its path to sharing and closes
 * the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
 * 排名分享: preview of the captured ranking list ("contentImage") with the user's rank ("ranking"),
 * name, time and a download QR code; the menu shares the scroll view as an image.
 */
public class RankingShareActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Set in initData and read in initViews, which needs its width, height and path; when the
     * extra is absent it stays null.
     */
    private ImageModel contentImage;
    /**
     * Defaults to 0 when the intent has no ranking extra.
     */
    private int ranking;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views used by initViews are bound here, so initViews works only after this has run.
        ButterKnife.bind(this);
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
        ranking = getIntent().getIntExtra("ranking", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("share_yulan"));
        mTopBar.setMenuText(StringDao.getString("fenxiang"));
        mTopBar.isShowMenu(true);
        tv1.setText(StringDao.getString("tip43"));
        tvNo.setText(String.valueOf(ranking));

        // The picture spans the window width minus 40 dp and keeps its aspect ratio. Example: a
        // 1080 px window at density 3 gives 1080 − 120 = 960, and a 1000 × 2000 image then gets
        // 2000 × 960 / 1000 = 1920 px. Multiplying before dividing keeps the integer rounding to
        // one step.
        int width = Get.getWindowWidth(activity) - A2BSupport.dp2px(40.0F);
        LeoSupport.setParams(ivContent, width, contentImage.getHeight() * width / contentImage.getWidth());
        Glide.with(context).load(contentImage.getPath()).into(ivContent);
        UserModel userModel = UserDao.getUser();
        Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
        tvName.setText(userModel.getNickname());
        // The time shown is when the preview opens, not when the ranking was captured.
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void loadData() {
        // The loading dialog stays up until one of the two callbacks dismisses it.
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
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // A 400 px code with the launcher icon as its logo.
                ivQr.setImageBitmap(CodeUtils.createQRCode(content, 400, logo));
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The picture is taken from the scroll view as it is at that moment, so if the QR
                // request has not yet succeeded, the shared image has no code. The file name is
                // the current time in milliseconds plus .jpg.
                String imagePath = ImageUtils.saveBitMap(ImageUtils.shotScrollView(mNestedScrollView), System.currentTimeMillis() + ".jpg");
                ShareUtils.share(context, imagePath);
                finish();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_rankingshare;
    }
}
