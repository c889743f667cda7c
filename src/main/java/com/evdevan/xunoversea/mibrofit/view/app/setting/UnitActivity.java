/*
 * Settings screen for choosing the measurement unit, value 1 or 2, on the stored user profile. It
 * follows the same pattern as the privacy screen: load the cached UserModel, mark the current
 * choice, and on a tap change the model, upload it, then save it or roll it back. A successful
 * change also calls UnitConvertUtils.setUser and posts a RefreshUnitEvent on the default EventBus,
 * so subscribers elsewhere can redraw values in the new unit.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUnitEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class UnitActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.iv_item1) ImageView ivItem1;
    @BindView(R.id.iv_item2) ImageView ivItem2;

    /**
     * Shared working copy of the profile, read by the tap handler and setItemView and reloaded
     * from UserDao after a failed upload.
     */
    private UserModel userModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("setting_danwei"));
        tv1.setText(StringDao.getString("unit_gongzhi"));
        tv2.setText(StringDao.getString("unit_tip1"));
        tv3.setText(StringDao.getString("unit_yingzhi"));
        tv4.setText(StringDao.getString("unit_tip2"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Needs userModel, which initData has already loaded.
        setItemView();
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

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_unit;
    }

    /**
     * Reached through the debounced listeners set up in UnitActivity_ViewBinding. Row 1 asks for
     * unit 1 and row 2 for unit 2; healthType, listType and temperatureUnit are copied from the
     * current model unchanged.
     */
    @OnClick({R.id.ll_item1, R.id.ll_item2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                setPrivacy(userModel.getHealthType(), userModel.getListType(), 1, userModel.getTemperatureUnit());
                break;
            case R.id.ll_item2:
                setPrivacy(userModel.getHealthType(), userModel.getListType(), 2, userModel.getTemperatureUnit());
                break;
        }
    }

    /**
     * The row whose number equals unit shows select_0, and the other shows select_2. Example: unit
     * 2 gives select_2 on ivItem1 and select_0 on ivItem2. A value other than 1 or 2 shows
     * select_2 on both.
     */
    public void setItemView() {
        Glide.with(context).load(userModel.getUnit() == 1 ? R.mipmap.select_0 : R.mipmap.select_2).into(ivItem1);
        Glide.with(context).load(userModel.getUnit() == 2 ? R.mipmap.select_0 : R.mipmap.select_2).into(ivItem2);
    }

    /**
     * All four values are written into userModel before the upload, so the server receives the new
     * unit in userModel.toString().
     */
    private void setPrivacy(int healthType, int listType, int unit, int temperatureUnit) {
        LoadingDialog.showLoading(context);
        userModel.setHealthType(healthType);
        userModel.setListType(listType);
        userModel.setUnit(unit);
        userModel.setTemperatureUnit(temperatureUnit);
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                // Drops the unsaved change by reloading the last stored user, then redraws so the
                // marks match it.
                userModel = UserDao.getUser();
                setItemView();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // Saved before UnitConvertUtils.setUser and the event post, so whatever those
                // trigger runs after the store already holds the new unit.
                UserDao.editUser(userModel);
                //设置单位
                UnitConvertUtils.getInstance().setUser();
                // Notifies every subscriber of RefreshUnitEvent that the unit changed.
                EventBus.getDefault().post(new RefreshUnitEvent());
                setItemView();
            }
        });
    }
}
