/*
 * Shows one medal passed in the launching intent: its image, title, content, and a two-line tip.
 * The tip's first line is the date the medal was obtained, or a not-yet-obtained text. Its second
 * line is how many people obtained it. Every step after initData reads bean, so the intent must
 * carry a MedalListBean under "MedalListBean", as MedalActivity's onClickItem supplies. Sharing is
 * offered only for obtained medals and needs a login. It passes the title, image URL and count to
 * HonorDetailShareActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Medal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.view.app.Share.HonorDetailShareActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 个人中心===勋章 详情
 */
public class MedalDetailActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private MedalModel.MedalListBean bean;

    @Override
    protected int setLayout() {
        return R.layout.activity_medaldetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before the views are bound and before initViews, which uses bean right away.
        bean = (MedalModel.MedalListBean) getIntent().getSerializableExtra("MedalListBean");
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("xunzhang_xunzhangxiangqing"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_00111f));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());

        Glide.with(context).load(bean.getMedalImage()).into(ivImage);
        tvTitle.setText(bean.getMedalTitle());
        tvContent.setText(bean.getMedalContent());
        StringBuilder builder = new StringBuilder();
        if (bean.isIsObtain()) {
            // The timestamp is treated as seconds; 1000L makes the product a long, so large second
            // counts do not overflow int when turned into milliseconds.
            String date = DateSupport.toString(1000L * bean.getTimestamp(), "yyyy-MM-dd");
            // The "yyyy-MM-dd" pattern always gives three dash-separated parts, so split[0],
            // split[1] and split[2] are year, month and day, each followed by its localized unit
            // text.
            String[] split = date.split("-");
            builder.append(split[0]);
            builder.append(StringDao.getString("pilao_nian"));
            builder.append(split[1]);
            builder.append(StringDao.getString("pilao_yue"));
            builder.append(split[2]);
            builder.append(StringDao.getString("pilao_ri"));
            builder.append(StringDao.getString("xunzhang_huode"));
        } else {
            builder.append(StringDao.getString("xunzhang_zanweihuode"));
        }
        // The second line is the medal count followed by the text under key xunzhang_renyihuode,
        // whether or not the medal is obtained.
        builder.append("\n");
        builder.append(bean.getMedalNum());
        builder.append(StringDao.getString("xunzhang_renyihuode"));
        tvTip.setText(builder.toString());
    }

    @Override
    protected void loadData() {
        // The share icon shows only for an obtained medal.
        mTopBar.setIvRightVisible(bean.isIsObtain());
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {
                // Repeats the visibility rule, so an unobtained medal is never shared even if the
                // click arrives.
                if (!bean.isIsObtain()) return;
                share();
            }
        });
    }

    private void share() {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        // These three keys carry the share data: the title, the image URL and the medal count.
        bundle.putString("rankingStr", bean.getMedalTitle());
        bundle.putString("imageUrl", bean.getMedalImage());
        bundle.putInt("gradeNum", bean.getMedalNum());
        LoadingDialog.dismissLoading();
        JumpUtil.go(activity, HonorDetailShareActivity.class, bundle);
    }
}
