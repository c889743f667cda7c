/*
 * Lets the user turn five per-friend options on or off for one contact passed in the intent, and
 * saves each change to the server at once. Each switch mirrors one 0/1 field of the contact. A
 * flip serialises the whole contact with Gson, inverts that one field in the JSON and sends it
 * through updateFriend. Only after the server accepts does that JSON replace contactModel, and the
 * switches are then redrawn from the model, so on failure they fall back to the saved values.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.net.QuanZiNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendPermissionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mSwitch1)
    Switch mSwitch1;
    @BindView(R.id.mSwitch2)
    Switch mSwitch2;
    @BindView(R.id.mSwitch3)
    Switch mSwitch3;
    @BindView(R.id.mSwitch4)
    Switch mSwitch4;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.mSwitch5)
    Switch mSwitch5;



    /**
     * Holds the last state the server accepted; the switches are redrawn from it and a back press
     * returns it.
     */
    private IMContactModel contactModel;
    /**
     * Set once in initData and not updated afterwards.
     */
    private String data;


    @Override
    protected int setLayout() {
        return R.layout.activity_friendpermission;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The caller must put an IMContactModel under "contactModel"; initViews and
        // onCheckedChanged read it with no null check.
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        data = new Gson().toJson(contactModel);
        // Binding has to happen before statusBar is used on the next lines, or that field is still
        // null.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar,-1,Get.getStatusBarHeight(activity));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A field counts as on only when it equals exactly 1; 0 or any other value leaves the
        // switch off.
        mSwitch1.setChecked(contactModel.getDataShow()==1);
        mSwitch2.setChecked(contactModel.getTemperatureAlert()==1);
        mSwitch3.setChecked(contactModel.getBloodOxygenAlert()==1);
        mSwitch4.setChecked(contactModel.getBloodPressureAlert()==1);
        mSwitch5.setChecked(contactModel.getLocation()==1);
        tvTip.setText("当该好友的体温异常（体温<36.0℃，体温>37.3℃）、血氧异常（血氧<90%）、血压异常（收缩压>140，收缩压<90，舒张压<80）时，APP会发消息通知您。");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mSwitch1.setOnCheckedChangeListener(this);
        mSwitch2.setOnCheckedChangeListener(this);
        mSwitch3.setOnCheckedChangeListener(this);
        mSwitch4.setOnCheckedChangeListener(this);
        mSwitch5.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        // Starts from the full current contact so the server receives every field, with only the
        // toggled one changed below.
        String dataStr = new Gson().toJson(contactModel);
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            switch (button.getId()) {
                case R.id.mSwitch1:
                    // Skips the request when the switch already matches the model, which is the
                    // case when initViews calls setChecked after a reply and the listener fires
                    // again; without this a redraw would send another update. Example: dataShow is
                    // 1 and the user turns the switch off, so b is false, neither test holds, and
                    // dataShow 0 is sent.
                    if ((contactModel.getDataShow()==1&&b) || (contactModel.getDataShow()==0&&!b))
                        return;
                    // The new value is the inverse of the model, not b itself, so a stored 2 would
                    // be sent as 1.
                    jsonObject.put("dataShow",contactModel.getDataShow()==1?0:1);
                    break;
                case R.id.mSwitch2:
                    if ((contactModel.getTemperatureAlert()==1&&b) || (contactModel.getTemperatureAlert()==0&&!b))
                        return;
                    jsonObject.put("temperatureAlert",contactModel.getTemperatureAlert()==1?0:1);
                    break;
                case R.id.mSwitch3:
                    if ((contactModel.getBloodOxygenAlert()==1&&b) || (contactModel.getBloodOxygenAlert()==0&&!b))
                        return;
                    jsonObject.put("bloodOxygenAlert",contactModel.getBloodOxygenAlert()==1?0:1);
                    break;
                case R.id.mSwitch4:
                    if ((contactModel.getBloodPressureAlert()==1&&b) || (contactModel.getBloodPressureAlert()==0&&!b))
                        return;
                    jsonObject.put("bloodPressureAlert",contactModel.getBloodPressureAlert()==1?0:1);
                    break;
                case R.id.mSwitch5:
                    if ((contactModel.getLocation()==1&&b) || (contactModel.getLocation()==0&&!b))
                        return;
                    jsonObject.put("location",contactModel.getLocation()==1?0:1);
                    break;
            }
            // Reached only for a real change; a JSON error is just printed and nothing is sent.
            updateFriend(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateFriend(final String dataStr){
        // Blocks the screen until the server replies; both callbacks dismiss the dialog first.
        LoadingDialog.showLoading(context);
        new QuanZiNet().updateFriend(dataStr, new QuanZiNet.OnUpdateFriendCallBack() {
            @Override
            public void onFail(int resultCode, String resultInfo) {
                LoadingDialog.dismissLoading();
                Talk.showToast(resultInfo);
                // contactModel is unchanged here, so redrawing turns the flipped switch back to
                // its saved state.
                initViews(null);
            }
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The sent JSON, not a server response, becomes the new model, so later flips
                // build on it.
                contactModel = new Gson().fromJson(dataStr,IMContactModel.class);
                initViews(null);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // RESULT_OK is set only if the accepted changes leave the JSON different from the opening
        // snapshot. Flipping a switch and flipping it back gives equal JSON, so no result is set.
        // The caller reads the changed contact back under "contactModel".
        if (!(new Gson().toJson(contactModel).equals(data)))
            setResult(RESULT_OK, new Intent().putExtra("contactModel", contactModel));
        finish();
    }
}
