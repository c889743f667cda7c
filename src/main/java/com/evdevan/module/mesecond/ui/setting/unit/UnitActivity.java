/*
 * Shows a settings screen where the user picks unit value 1 or 2 for their stored user record,
 * with a selection icon on each of two rows. initData binds the views and loads the user model,
 * initViews fills the texts and draws the icons, and a row click calls setUnitType. That method
 * changes the shared userModel and uploads it, then on the network reply either saves it and
 * notifies the app or reloads the stored copy, redrawing the icons in both cases.
 */
package com.evdevan.module.mesecond.ui.setting.unit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class UnitActivity extends BaseActivity implements View.OnClickListener {

    View statusBar;
    XunTitleView2 mTopBar;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    ImageView ivItem1;
    LinearLayout llItem1;
    ImageView ivItem2;
    LinearLayout llItem2;

    /**
     * Working copy of the user record; setUnitType edits it before the upload is confirmed, so it
     * can differ from the stored user until the reply arrives.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_unit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar =findViewById(R.id.mTopBar);
        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv2);
        tv3=findViewById(R.id.tv3);
        tv4=findViewById(R.id.tv4);
        ivItem1 =findViewById(R.id.iv_item1);
        llItem1 =findViewById(R.id.ll_item1);
        ivItem2 =findViewById(R.id.iv_item2);
        llItem2 =findViewById(R.id.ll_item2);
        llItem1.setOnClickListener(this);
        llItem2.setOnClickListener(this);
        // setItemView reads this model, so it must be loaded before initViews runs.
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.setting_danwei));
        tv1.setText(StringDao.getStringId(R.string.unit_gongzhi));
        tv2.setText(StringDao.getStringId(R.string.unit_tip1));
        tv3.setText(StringDao.getStringId(R.string.unit_yingzhi));
        tv4.setText(StringDao.getStringId(R.string.unit_tip2));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        setItemView();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Derives both icons from userModel's unit: 1 lights row one, 2 lights row two, and any other
     * value leaves both off.
     */
    public  void setItemView(){
        ivItem1.setImageResource(userModel.getUnit()==1? R.mipmap.base_select_on2 : R.mipmap.base_select_off);
        ivItem2.setImageResource(userModel.getUnit()==2? R.mipmap.base_select_on2 : R.mipmap.base_select_off);
    }

    private void setUnitType(int type_value){
        LoadingDialog.showLoading(context);
        // Set before the request because the upload sends the whole model; clicking the already
        // selected row still sends a request.
        userModel.setUnit(type_value);
        new UserNet().upUserInfo(userModel.toString(),new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                // The model already holds the rejected unit, so reloading the stored user restores
                // the previous choice before redrawing.
                userModel =  UserDao.getUser();
                setItemView();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // Only a confirmed upload is saved locally; after the save,
                // UnitConvertUtils.setUser is called and AppOrderEvent 2 is posted, in that order.
                UserDao.editUser(userModel);
                UnitConvertUtils.getInstance().setUser();
                EventBus.getDefault().post(new AppOrderEvent(2));
                setItemView();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two rows use this listener; any other id is ignored.
        int i = v.getId();
        if (i == R.id.ll_item1) {
            setUnitType(1);

        } else if (i == R.id.ll_item2) {
            setUnitType(2);

        }
    }
}
