/*
 * Shows and toggles the user's temperature unit, where 0 selects Celsius and any other value
 * selects Fahrenheit. The user record is loaded from UserDao, and setItemView paints the
 * two-segment control from it. Tapping the row flips the unit and calls setPrivacy, which writes
 * the change into the in-memory record and uploads the whole record through UserNet. On success
 * the record is saved locally, the unit converter is refreshed and a RefreshTemperatureUnitEvent
 * is posted. On failure the record is reloaded from UserDao, which discards the unconfirmed
 * change.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshTemperatureUnitEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class TemperatureUnitActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_celsius)
    TextView tvCelsius;
    @BindView(R.id.tv_fahrenheit)
    TextView tvFahrenheit;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.ll_temperature)
    LinearLayout llTemperature;

    /**
     * In-memory user record. setPrivacy changes it before the server answers, so until the
     * callback it can hold a unit that was never confirmed.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_temperatureunit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The annotated view fields stay null until this bind runs.
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("tip_21_0402_6"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // Sizes the placeholder view to the system status bar height so that the top bar sits
        // below the status bar in full-screen mode.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        setItemView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        llTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int unit;
                // Flips the unit: 1 becomes 0, and any other stored value, such as 0, becomes 1.
                if (userModel.getTemperatureUnit() == 1) {
                    unit = 0;
                } else {
                    unit = 1;
                }
                // Health type and list type are passed back unchanged, so the upload changes only
                // the temperature unit.
                setPrivacy(userModel.getHealthType(), userModel.getListType(), unit);
            }
        });

    }

    /**
     * 初始化显示
     */
    public void setItemView() {

        // 0 highlights the Celsius segment (white text on the left rounded shape); any other value
        // highlights the Fahrenheit segment instead.
        int selectUnit = userModel.getTemperatureUnit();

        if (selectUnit == 0) {
            tvCelsius.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvCelsius.setTextColor(getResources().getColor(R.color.color_00bbff));
        }

        tvCelsius.setBackgroundResource(selectUnit == 0 ? R.drawable.shape_00bbff_left_r8 : R.color.transp);

        if (selectUnit == 0) {
            tvFahrenheit.setTextColor(getResources().getColor(R.color.color_00bbff));
        } else {
            tvFahrenheit.setTextColor(getResources().getColor(R.color.white));
        }
        tvFahrenheit.setBackgroundResource(selectUnit != 0 ? R.drawable.shape_00bbff_right_r8 : R.color.transp);
    }

    /**
     * Writes all three values into userModel before sending the request, so the screen and any
     * later tap work from the new value until one of the callbacks runs.
     */
    private void setPrivacy(int healthType, int privacy, final int tempUnit) {
        LoadingDialog.showLoading(context);
        userModel.setHealthType(healthType);
        userModel.setListType(privacy);
        userModel.setTemperatureUnit(tempUnit);


        // Sends the string form of the entire user record, not just the changed fields.
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                // Reloading from UserDao undoes the edits made above, because the local copy was
                // saved only on success; setItemView then repaints the old selection.
                userModel = UserDao.getUser();
                setItemView();
                Log.e("hu0123", "修改体温单位失败！");
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The local save comes before the event is posted, because WeatherActivity's
                // handler reads the unit again from UserDao rather than from any object passed
                // along.
                UserDao.editUser(userModel);
                UnitConvertUtils.getInstance().setUser();
                EventBus.getDefault().post(new RefreshTemperatureUnitEvent());
                setItemView();
                Log.e("hu0123", "修改体温单位成功！");
            }
        });
    }
}
