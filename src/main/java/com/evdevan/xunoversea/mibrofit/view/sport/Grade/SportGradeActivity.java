/*
 * Shows the user's grade for one sport type. The sport type from the launching intent picks both
 * the title and the grade request. The server answer fills an image, a progress bar, a tip line
 * and a list. Tapping a list row fetches a medal detail and opens MedalDetailActivity with it.
 * Views are bound by ButterKnife in initData, so initViews and the later callbacks rely on
 * initData having run first. The adapter and its list are made on the first result and refilled in
 * place on later ones.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Grade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.GradeModel;
import com.evdevan.xunoversea.mibrofit.model.UserGradeModel;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.GradeAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.Medal.MedalDetailActivity;

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.ProportionView;

public class SportGradeActivity extends BaseActivity implements GradeAdapter.OnGradeAdapterCallBack {
    /**
     * Sport type from the intent extra "type", 0 when absent; types 1 and 2 share a title, and
     * both are requested from the server as 2.
     */
    private int type;
    @BindView(R.id.mProportionView)
    ProportionView mProportionView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private GradeAdapter adapter;
    /**
     * The same list instance the adapter was built with; later results change its contents rather
     * than replace it, because the adapter keeps this reference.
     */
    private List<GradeModel.ListBean> mList;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before binding; initViews switches on this value, so initData must run before
        // initViews.
        type = getIntent().getIntExtra("type",0);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The layout is drawn full screen, so the transparent statusBar view is given the status
        // bar's height to keep content below the system bar.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // Types other than 1 to 5, including the default 0, leave the title as the layout set it.
        switch (type){
            case 1:
            case 2:
                tvTitle.setText(StringDao.getString("sport_paobudengji"));
                break;
            case 3:
                tvTitle.setText(StringDao.getString("sport_buxingdengji"));
                break;
            case 4:
                tvTitle.setText(StringDao.getString("sport_qixingdengji"));
                break;
            case 5:
                tvTitle.setText(StringDao.getString("sport_pashandengji"));
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        // Type 1 is sent as 2, so types 1 and 2 get the same grade data; the loading dialog is
        // dismissed on either callback.
        new UserNet().getGrade(type==1?2:type, new UserNet.OnGetGradeCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }

            @Override
            public void onSuccess(UserGradeModel userGradeModel) {
                LoadingDialog.dismissLoading();
                // The grade call answers with UserGradeModel, whose fields this screen's GradeModel shares.
                showGradeModel(new Gson().fromJson(new Gson().toJson(userGradeModel), GradeModel.class));
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sportgrade;
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    private void share(){

    }

    private void showGradeModel(GradeModel model){
        Glide.with(context).load(model.getUrl()).into(ivImage);
        // Max is the experience at which the next level starts and progress is the current
        // experience, both truncated to int; e.g. 12.7 of 20.0 shows as 12 of 20.
        mProgressbar.setMax((int) model.getNextInitialNum());
        mProgressbar.setProgress((int) model.getExperienceNum());
        // The tip is prefix + remaining amount to two decimals + unit word + suffix + level
        // number; the amount always goes through Km2Mile, and the unit word is unit_gongli when
        // getUnit() returns 1, otherwise mile.
        String progressText = StringDao.getString("sport_haixu")+String.format("%.2f",UnitConvertUtils.getInstance().Km2Mile(model.getNeedExperience()))+
                (UnitConvertUtils.getInstance().getUnit()==1? StringDao.getString("unit_gongli"):StringDao.getString("mile"))+StringDao.getString("sport_shengjiwei")+model.getLevelNum();
        tvTip.setText(progressText);

        // The first result creates the adapter and layout manager once; later results reuse them
        // and only swap the rows.
        if(adapter==null){
            mList = model.getList();
            adapter = new GradeAdapter(context, mList, type, this);
            RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        }else{
            mList.clear();
            mList.addAll(model.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickItem(GradeModel.ListBean listBean) {
        LoadingDialog.showLoading(context);
        new UserNet().getGradeDetail(new UserNet.OnGetGradeDetailCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }

            @Override
            public void onSuccess(MedalModel.MedalListBean medalListBean) {
                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putSerializable("MedalListBean", medalListBean);
                JumpUtil.go(activity, MedalDetailActivity.class, bundle);
            }
        });
    }
}
