/*
 * Shows the details of one medal, read from a MedalModel.MedalListBean passed in the launching
 * Intent under "MedalListBean". initData binds the views and reads the bean, initViews fills in
 * the image, title, content and a two-line tip, and the title bar's right action opens sharing
 * only for an obtained medal. Every later method dereferences bean, so the Intent must carry that
 * extra. Sharing needs a login and otherwise sends the user to the login route.
 */
package com.evdevan.module.mesecond.ui.medal;


import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * @Desc 勋章详情页
 */
public class MedalDetailActivity extends BaseActivity {

    View statusBar;
    XunTitleView mTopBar;
    ImageView ivImage;
    TextView tvTitle;
    TextView tvContent;
    TextView tvTip;
    /**
     * Set once in initData, then read by initViews, loadData, the title-bar callbacks and share.
     */
    private MedalModel.MedalListBean bean;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_medaldetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivImage = findViewById(R.id.iv_image);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvTip = findViewById(R.id.tv_tip);
        bean = (MedalModel.MedalListBean) getIntent().getSerializableExtra("MedalListBean");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.xunzhang_xunzhangxiangqing));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());

        // Assumes initData has already bound the views and read bean.
        Glide.with(context).load(bean.getMedalImage()).into(ivImage);
        tvTitle.setText(bean.getMedalTitle());
        tvContent.setText(bean.getMedalContent());

        StringBuilder sb = new StringBuilder();
        if (bean.isIsObtain()) {
            // The timestamp is in seconds. Multiplying by 1000L turns it into milliseconds in long
            // arithmetic, so large values do not overflow int.
            String timeString = DateSupport.toString(bean.getTimestamp() * 1000L, "yyyy-MM-dd");
            // The "yyyy-MM-dd" pattern always splits into three parts: year, month and day. Each
            // part is followed by its localized unit string, and the R.string.xunzhang_huode text
            // comes last.
            String[] times = timeString.split("-");
            sb.append(times[0]).append(StringDao.getStringId(R.string.pilao_nian)).append(times[1]).append(StringDao.getStringId(R.string.qinyou_yue))
                    .append(times[2]).append(StringDao.getStringId(R.string.qinyou_ri)).append(StringDao.getStringId(R.string.xunzhang_huode));
        } else {
            sb.append(StringDao.getStringId(R.string.xunzhang_zanweihuode));
        }
        // Both branches get a newline and a second line: the getMedalNum count followed by the
        // R.string.xunzhang_renyihuode text.
        tvTip.setText(sb.append("\n").append(bean.getMedalNum()).append(StringDao.getStringId(R.string.xunzhang_renyihuode)).toString());
    }

    @Override
    protected void loadData() {
        // The right icon shows only for obtained medals. onRightClick checks again, so a tap
        // cannot share an unobtained medal.
        mTopBar.setIvRightVisible(bean.isIsObtain());
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Finishes with the exit transition rather than closing at once, pairing with the
                // explode enter transition set in initViews.
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {
                if (bean.isIsObtain())
                    share();
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        // A logged-out user is sent to the login route with FLAG_ACTIVITY_CLEAR_TASK, and nothing
        // is shared.
        if (!UserDao.hasLogin()) {
            ARouter.getInstance().build("/account/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            return;
        }

        // Passes the medal to HonorDetailShareActivity: the title goes as "rankingStr", the image
        // URL as "imageUrl" and the count as "gradeNum".
        Bundle bundle = new Bundle();
        bundle.putString("rankingStr", bean.getMedalTitle());
        bundle.putString("imageUrl", bean.getMedalImage());
        bundle.putInt("gradeNum", bean.getMedalNum());

        LoadingDialog.dismissLoading();
        JumpUtil.go(activity, HonorDetailShareActivity.class, bundle);
    }

}
