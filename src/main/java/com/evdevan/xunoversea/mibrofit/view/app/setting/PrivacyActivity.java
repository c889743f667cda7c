/*
 * Settings screen that lets the user pick one of two values for each of two visibility options on
 * their stored profile and sends the choice to the server. initData binds the views and loads the
 * cached UserModel; initViews fills in the localized text, sizes the status-bar spacer and draws
 * the check marks; initListener sends each row tap to setPrivacy. setPrivacy changes the shared
 * userModel, uploads it, and then either saves it locally or reloads the stored copy. Both the
 * click handlers and setItemView read only that one userModel field.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.ll_item1) LinearLayout llItem1;
    @BindView(R.id.ll_item2) LinearLayout llItem2;
    @BindView(R.id.ll_item3) LinearLayout llItem3;
    @BindView(R.id.ll_item4) LinearLayout llItem4;
    @BindView(R.id.iv_item1) ImageView ivItem1;
    @BindView(R.id.iv_item2) ImageView ivItem2;
    @BindView(R.id.iv_item3) ImageView ivItem3;
    @BindView(R.id.iv_item4) ImageView ivItem4;

    /**
     * Working copy of the profile. setPrivacy changes it before the upload, so while a request is
     * pending it can differ from what UserDao holds; a failed upload replaces it with the stored
     * copy.
     */
    private UserModel userModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills every @BindView field from the layout; any of them read before this call is still
        // null.
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("privacy_yingsi"));
        tv1.setText(StringDao.getString("privacy_tip1"));
        tv2.setText(StringDao.getString("privacy_jinzijikejian"));
        tv3.setText(StringDao.getString("privacy_qinyoukejian"));
        tv4.setText(StringDao.getString("privacy_tip2"));
        tv5.setText(StringDao.getString("privacy_jinqinyoukejian"));
        tv6.setText(StringDao.getString("privacy_quanqiuyonghukejian"));

        // The statusBar view gets the background color and the system status-bar height, so it
        // pads the top of the screen under the status bar.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Runs after initData has loaded userModel, because setItemView reads its values.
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

        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows 1 and 2 set healthType to 2 and 1; rows 3 and 4 set listType to 2 and 1.
                // The other two values are passed through unchanged from userModel.
                setPrivacy(2, userModel.getListType(), userModel.getUnit());
            }
        });

        llItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPrivacy(1, userModel.getListType(), userModel.getUnit());
            }
        });

        llItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPrivacy(userModel.getHealthType(), 2, userModel.getUnit());
            }
        });

        llItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPrivacy(userModel.getHealthType(), 1, userModel.getUnit());
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_privacy;
    }

    /**
     * Writes all three values into userModel before the request, so the uploaded text is the new
     * state. Example: healthType 1 and row 3 tapped gives setPrivacy(1, 2, unit), which sets
     * listType to 2 and sends userModel.toString(). The loading dialog is closed on both outcomes.
     */
    private void setPrivacy(int healthType, int listType, int unit) {
        LoadingDialog.showLoading(context);
        userModel.setHealthType(healthType);
        userModel.setListType(listType);
        userModel.setUnit(unit);
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                // Rolls back: the in-memory change is dropped by reloading the last saved user,
                // and the marks are redrawn to match it.
                userModel = UserDao.getUser();
                setItemView();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The local copy is written only after the server has accepted the change.
                UserDao.editUser(userModel);
                setItemView();
            }
        });
    }

    /**
     * Each image shows ic_select_show only when its value matches: item 1 when healthType is 2,
     * item 2 when healthType is 1, item 3 when listType is 2, item 4 when listType is 1. Any other
     * value shows ic_select_hide on both rows of that pair.
     */
    public void setItemView() {
        Glide.with(context).load(userModel.getHealthType() == 2 ?
                R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem1);

        Glide.with(context).load(userModel.getHealthType() == 1 ?
                R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem2);

        Glide.with(context).load(userModel.getListType() == 2 ?
                R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem3);

        Glide.with(context).load(userModel.getListType() == 1 ?
                R.drawable.ic_select_show : R.drawable.ic_select_hide).into(ivItem4);
    }
}
