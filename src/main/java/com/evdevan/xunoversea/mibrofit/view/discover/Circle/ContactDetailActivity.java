/*
 * Friend detail screen that renders an IMContactModel passed in the "contactModel" extra and edits
 * it through QuanZiNet. initViews draws every view from the current model, and it is re-run after
 * each server reply or returned result. Edits are never applied to the model directly. The model
 * is serialized to JSON, one field is changed, and updateFriend sends it. Only on success does
 * that JSON become the new model. Star changes come from the switch, remark changes come back from
 * SetNickNameActivity (request 10002), and settings or permission screens (request 10001) return a
 * whole replacement model.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.net.QuanZiNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.discover.Chat.ChatActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.SetNickNameActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现 - 朋友圈 - 好友详情
 */
public class ContactDetailActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_healthData)
    LinearLayout llHealthData;
    @BindView(R.id.ll_message1)
    LinearLayout llMessage1;
    @BindView(R.id.ll_message2)
    LinearLayout llMessage2;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_send)
    ImageView ivSend;

    /**
     * Single source for the UI. It is replaced on a successful update or a 10001 result, after
     * which initViews redraws.
     */
    private IMContactModel contactModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_contactdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");

        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Glide loads the avatar URL or path asynchronously into the circular image view.
        Glide.with(context).load(contactModel.getAvatar()).into(ivAvatar);
        // friendDeleted == 1 marks a friend. With a non-empty note name, the note name is the
        // title and the username moves to the second line. Otherwise the username is the title and
        // the second line is hidden.
        if (contactModel.getFriendDeleted() == 1 && !Is.isEmpty(contactModel.getNoteName())) {//好友且有备注
            tvName.setText(contactModel.getNoteName());
            tvNickName.setText(contactModel.getUsername());
            tvNickName.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(contactModel.getUsername());
            tvNickName.setVisibility(View.GONE);
        }
        // For example, a friendId of 123 shows as "ID:123".
        tvId.setText(String.format("ID:%s", contactModel.getFriendId()));

        if (contactModel.getFriendDeleted() == 1) {
            //为好友
            llMessage1.setVisibility(View.VISIBLE);
            llMessage2.setVisibility(View.VISIBLE);
            ivSend.setVisibility(View.VISIBLE);
            // setChecked notifies the OnCheckedChangeListener whenever the checked state actually
            // changes. A re-run of initViews after the listener is attached re-enters it, where the
            // matching-state return stops a second updateFriend.
            mSwitch.setChecked(contactModel.getStar() == 1);
            // Location and health data entries appear only when their flag is exactly 1. Any other
            // value hides them.
            llLocation.setVisibility(contactModel.getLocation() == 1 ? View.VISIBLE : View.GONE);
            llHealthData.setVisibility(contactModel.getFriendDataShow() == 1 ? View.VISIBLE : View.GONE);
            tvSend.setText("\u53d1\u6d88\u606f");
        } else {
            //不为好友
            llMessage1.setVisibility(View.GONE);
            llMessage2.setVisibility(View.GONE);
            ivSend.setVisibility(View.GONE);
            tvSend.setText("\u6dfb\u52a0\u4e3a\u670b\u53cb");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.e("liu0828", "isChecked = " + isChecked);
                // The user's toggle is acted on only when it differs from the stored star, so
                // redraws after an update or a failure do not send another request.
                if (isChecked == (contactModel.getStar() == 1)) {
                    return;
                }
                // Gson serializes the whole model, and the JSON tree is edited so the request
                // carries every field with only star changed. contactModel stays untouched until
                // the server confirms.
                String stringB = new Gson().toJson(contactModel);
                try {
                    // The new value is the opposite of the stored star: 1 becomes 0, and any other
                    // value becomes 1.
                    int value = contactModel.getStar() == 1 ? 0 : 1;
                    JSONObject jsonObject = new JSONObject(stringB);
                    jsonObject.put("star", value);
                    updateFriend(jsonObject.toString());
                } catch (JSONException e) {
                }
            }
        });
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, ContactInfoSettingActivity.class, bundle, 10001);
            }
        });
    }

    /**
     * Click handler for the listed views. It dispatches on the clicked view's id. Remark,
     * permission and settings flows start for a result, while health data, location and chat start
     * plain.
     */
    @OnClick({2131296758, 2131296772, 2131296715, 2131296733, 2131296770, 2131296754})
    public void onViewClicked(View view) {
        // An id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.ll_remarks:
                Bundle bundleRemarks = new Bundle();
                bundleRemarks.putString("nickName", contactModel.getNoteName());
                JumpUtil.go(activity, SetNickNameActivity.class, bundleRemarks, 10002);
                break;
            case R.id.ll_permission:
                Bundle bundlePermission = new Bundle();
                bundlePermission.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, FriendPermissionActivity.class, bundlePermission, 10001);
                break;
            case R.id.ll_healthData:
                Bundle bundleHealthData = new Bundle();
                bundleHealthData.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, HealthDataActivity.class, bundleHealthData);
                break;
            case R.id.ll_location:
                Bundle bundleLocation = new Bundle();
                bundleLocation.putSerializable("contactModel", contactModel);
                JumpUtil.go(activity, CircleLocationActivity.class, bundleLocation);
                break;
            case R.id.ll_send:
                JumpUtil.go(activity, ChatActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the model and views unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10002:
                // The new remark is written into noteName in a JSON copy and sent. The screen
                // shows it only after updateFriend succeeds.
                String result = data.getStringExtra("result");
                String str = new Gson().toJson(contactModel);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    jsonObject.put("noteName", result);
                    updateFriend(jsonObject.toString());
                } catch (JSONException e) {
                }
                break;
            case 10001:
                // The settings or permission screen returns a full model, which replaces the
                // current one without a server call here.
                contactModel = (IMContactModel) data.getSerializableExtra("contactModel");
                // initViews does not read its Bundle argument, so null is passed.
                initViews(null);
                break;
        }
    }


    /**
     * Sends the full friend JSON in param and shows a loading dialog, which both callbacks
     * dismiss.
     */
    public void updateFriend(String param) {
        LoadingDialog.showLoading(context);
        new QuanZiNet().updateFriend(param, new QuanZiNet.OnUpdateFriendCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                // Redrawing from the unchanged model moves the switch back to the stored star, and
                // the guard in the listener stops that from sending again.
                initViews(null);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The sent JSON is parsed back into the model, so the screen now reflects exactly
                // what was accepted.
                contactModel = new Gson().fromJson(param, IMContactModel.class);
                initViews(null);
            }
        });
    }
}
