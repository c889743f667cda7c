/*
 * Screen where the user views and edits a profile (avatar, nickname, sex, birthday, height,
 * weight), opened either in an initial-setup mode or a modify mode chosen by the "type" extra. A
 * single in-memory UserModel is the shared state: it starts from UserDao, is replaced by the
 * server copy in loadData, and is changed by the picker dialog callback, the nickname screen
 * result and the avatar upload, after which showUserInfo redraws every row from it. In modify mode
 * each edit is uploaded at once through updateByUserInfo; in setup mode edits stay in memory until
 * the confirm button validates and uploads them, then completeSetting moves on to the main or
 * login screen. The avatar runs through picker, crop and upload by chaining activity results.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.evdevan.xunoversea.mibrofit.Biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Matched with equals against the "type" extra; any other value, including null, gets the
     * modify behaviour (hidden buttons, immediate uploads).
     */
    public static final String TYPE_INIT = "初始化个人信息";
    public static final String TYPE_MODIFY = "修改个人信息";
    /**
     * Kept so a second showAppTipDialog call can dismiss the earlier dialog instead of stacking a
     * new one on top.
     */
    private CommonTipDialog appTipDialog;
    /**
     * Read from the "areaId" extra with default 0 when the one-argument open was used; it is only
     * written into the model in saveUserInfo.
     */
    private int areaId;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_jump)
    Button btnJump;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    private String type;
    /**
     * Working copy of the profile; the dialog callback and result handlers change it before it is
     * uploaded or stored.
     */
    private UserModel userModel;
    @BindView(R.id.view_birthday)
    FunctionSettingView viewBirthday;
    @BindView(R.id.view_height)
    FunctionSettingView viewHeight;
    @BindView(R.id.view_nickname)
    FunctionSettingView viewNickname;
    @BindView(R.id.view_sex)
    FunctionSettingView viewSex;
    @BindView(R.id.view_uid)
    FunctionSettingView viewUid;
    @BindView(R.id.view_weight)
    FunctionSettingView viewWeight;

    @Override
    protected int setLayout() {
        return R.layout.activity_userinfo;
    }

    /**
     * 打开个人信息页面
     *
     * @param activity 上下文
     * @param type     判断初始化个人信息或修改个人信息的标识
     */
    public static void open(Activity activity, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        JumpUtil.go(activity, UserInfoActivity.class, bundle);
    }

    /**
     * Same as open(activity, type) but also carries an area id, which saveUserInfo later stores on
     * the profile.
     */
    public static void open(Activity activity, int areaId, String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("areaId", areaId);
        bundle.putString("type", type);
        JumpUtil.go(activity, UserInfoActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Read before any view code runs, because initViews and onClick branch on type and
        // userModel.
        this.areaId = getIntent().getIntExtra("areaId", 0);
        this.type = getIntent().getStringExtra("type");
        // Cached local profile, so initViews has something to display before the network fetch in
        // loadData returns.
        this.userModel = UserDao.getUser();
        // Records when this screen was last shown under a preference key; nothing in this class
        // reads it back.
        PreferencesUtils.putLong(this.context, "sp_key_guide_set_userinfo_timestamp", System.currentTimeMillis());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(this.activity, true);
        this.statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(this.statusBar, -1, Get.getStatusBarHeight(this.activity));
        this.mTopBar.setTitle(StringDao.getString("tip_20210326_4"));
        this.tvAvatar.setText(StringDao.getString("usermsg_genghuantouxiang"));
        this.viewUid.setTitle("ID");
        // Android visibility 4 is INVISIBLE: the arrow keeps its space but is hidden, since the ID
        // row has no click handler.
        this.viewUid.getIvArrow().setVisibility(4);
        this.viewNickname.setTitle(StringDao.getString("usermsg_nichen"));
        this.viewSex.setTitle(StringDao.getString("usermsg_xingbie"));
        this.viewBirthday.setTitle(StringDao.getString("mine_birthday"));
        this.viewHeight.setTitle(StringDao.getString("set_shengao"));
        this.viewWeight.setTitle(StringDao.getString("set_tizhong"));
        this.btnJump.setText(StringDao.getString("launcher_tiaoguo"));
        this.btnConfirm.setText(StringDao.getString("dialog_queding"));
        // Only init mode shows skip, confirm and the tip dialog.
        if (TYPE_INIT.equals(this.type)) {
            // 0 is VISIBLE and 8 is GONE, so the skip and confirm buttons take layout space only
            // in setup mode.
            this.btnJump.setVisibility(0);
            this.btnConfirm.setVisibility(0);
            showAppTipDialog();
        } else {
            this.btnJump.setVisibility(8);
            this.btnConfirm.setVisibility(8);
        }
        // First draw uses the cached profile from initData; loadData redraws with the server copy.
        showUserInfo();
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(this.context);
        // On success the server model replaces the cached one entirely; on failure the cached copy
        // stays on screen and only a toast is shown.
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onSuccess(UserModel data) {
                LoadingDialog.dismissLoading();
                UserInfoActivity.this.userModel = data;
                UserInfoActivity.this.showUserInfo();
            }

            @Override
            public void onFail(int err, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        // Only the left title action is handled and it just closes the screen, leaving edits
        // already uploaded in modify mode but dropping unsaved ones in setup mode.
        this.mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                UserInfoActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        this.llAvatar.setOnClickListener(this);
        this.viewNickname.setOnClickListener(this);
        this.viewBirthday.setOnClickListener(this);
        this.viewSex.setOnClickListener(this);
        this.viewHeight.setOnClickListener(this);
        this.viewWeight.setOnClickListener(this);
    }

    @OnClick({R.id.btn_jump, R.id.btn_confirm, R.id.ll_avatar, R.id.view_nickname, R.id.view_sex, R.id.view_birthday, R.id.view_height, R.id.view_weight})
    @Override
    public void onClick(View v) {
        // Unit flag reused by the height and weight branches: stays 1 when UnitConvertUtils
        // reports unit 1, otherwise becomes 2, and picks cm/kg or inch/lb labels.
        int i = 1;
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Checks run in a fixed order and stop at the first missing field, so the user
                // sees one hint at a time; a gender of 0 or below, a birthday of 0 or a
                // non-positive height or weight count as unset.
                if (TextUtils.isEmpty(this.userModel.getNickname())) {
                    ToastUtils.show(StringDao.getString("set_qingshurunichen"));
                    return;
                } else if (this.userModel.getGender() <= 0) {
                    ToastUtils.show(StringDao.getString("need_set_sex"));
                    return;
                } else if (this.userModel.getBirthday() == 0) {
                    ToastUtils.show(StringDao.getString("need_set_birthday"));
                    return;
                } else if (this.userModel.getHeight() <= 0) {
                    ToastUtils.show(StringDao.getString("need_set_height"));
                    return;
                } else if (this.userModel.getWeight() <= 0.0f) {
                    ToastUtils.show(StringDao.getString("need_set_weight"));
                    return;
                } else {
                    saveUserInfo();
                    return;
                }
            case R.id.btn_jump:
                // Skip bypasses validation and the upload entirely; in-memory edits are discarded.
                completeSetting();
                return;
            case R.id.ll_avatar:
                List<AppPermissionReqModel> permissions = new ArrayList<>();
                permissions.add(new AppPermissionReqModel(2));
                permissions.add(new AppPermissionReqModel(3));
                // When this returns false the picker is not opened here; a full grant delivered to
                // onRequestPermissionsResult with code 10000 re-clicks this row.
                if (PermissionUtils.checkPermission(null, this.activity, permissions, 10000)) {
                    // Single image selection with camera capture allowed; the chosen image comes
                    // back in onActivityResult under request code 10001 and is then sent to
                    // cropping.
                    Matisse.from(this.activity).choose(MimeType.ofImage()).countable(true).capture(true).captureStrategy(new CaptureStrategy(false, "com.evdevan.xunoversea.mibrofit")).maxSelectable(1).restrictOrientation(-1).thumbnailScale(0.85f).showSingleMediaType(true).imageEngine(new GlideEngine()).forResult(10001);
                    return;
                }
                return;
            case R.id.view_birthday:
                String initTitle = StringDao.getString("set_chushengriqi");
                String[] initEnsureLeftTexts = {"", "", ""};
                Calendar instance = Calendar.getInstance();
                // Birthday is stored in seconds, hence the multiply by 1000; with no birthday the
                // wheel starts at today's date.
                if (this.userModel.getBirthday() != 0) {
                    instance.setTimeInMillis(this.userModel.getBirthday() * 1000);
                }
                // Calendar field 2 is MONTH and is zero-based, so 1 is added; field 5 is
                // DAY_OF_MONTH and field 1 is YEAR. For 17 May 1990 the wheel gets {"1990", "5",
                // "17"}.
                int month = instance.get(2) + 1;
                int day = instance.get(5);
                String[] initEnsureRightTexts = {Integer.toString(instance.get(1)), month + "", day + ""};
                // Dialog type 2 is matched in setUserInfoDialogCallBack, which rebuilds the date
                // from the three wheel values.
                SetUserInfoDialog.show(this.activity, 2, initTitle, UserInfoData.getBirthDayYearList(), UserInfoData.getBirthDayMonthList(false), UserInfoData.getBirthDayDayList(), initEnsureLeftTexts, initEnsureRightTexts, this.setUserInfoDialogCallBack);
                return;
            case R.id.view_height:
                String initTitle2 = StringDao.getString("set_shengao");
                if (UnitConvertUtils.getInstance().getUnit() != 1) {
                    i = 2;
                }
                String[] initEnsureLeftTexts2 = {StringDao.getString(i == 1 ? "unit_cm" : "unit_inch")};
                // Preselects the stored height after CM2Inch and rounding, matching the text shown
                // by showUserInfo.
                String[] initEnsureRightTexts2 = {Integer.toString(Math.round(UnitConvertUtils.getInstance().CM2Inch(this.userModel.getHeight())))};
                if (this.userModel.getHeight() <= 0) {
                    // With no height yet the wheel opens at 170 converted the same way, but
                    // truncated by the int cast rather than rounded.
                    initEnsureRightTexts2 = new String[]{Integer.toString((int) UnitConvertUtils.getInstance().CM2Inch(170.0f))};
                }
                SetUserInfoDialog.show(this.activity, 3, initTitle2, UserInfoData.getHeightList(), null, initEnsureLeftTexts2, initEnsureRightTexts2, this.setUserInfoDialogCallBack);
                return;
            case R.id.view_nickname:
                Bundle bundle = new Bundle();
                bundle.putString("nickName", this.userModel.getNickname());
                // Request code 10002 makes onActivityResult take the "result" extra as the new
                // nickname.
                JumpUtil.go(this.activity, SetNickNameActivity.class, bundle, 10002);
                return;
            case R.id.view_sex:
                String initTitle3 = StringDao.getString("set_xingbie");
                String[] initEnsureLeftTexts3 = {""};
                String[] strArr2 = new String[1];
                // Any gender other than 1, including 0 for unset, preselects the "nv" entry.
                strArr2[0] = StringDao.getString(this.userModel.getGender() == 1 ? "nan" : "nv");
                SetUserInfoDialog.show(this.activity, 1, initTitle3, UserInfoData.getSexList(), null, initEnsureLeftTexts3, strArr2, this.setUserInfoDialogCallBack);
                return;
            case R.id.view_weight:
                String initTitle4 = StringDao.getString("set_tizhong");
                String[] strArr3 = new String[2];
                strArr3[0] = "";
                if (UnitConvertUtils.getInstance().getUnit() != 1) {
                    i = 2;
                }
                strArr3[1] = StringDao.getString(i == 1 ? "unit_kg" : "unit_lb");
                String[] initEnsureLeftTexts4 = strArr3;
                // The weight is split into a whole part and one decimal digit for the two wheels:
                // for f = 72.5, weightInt is 72 and (int)(725.0 - 720) gives 5, so the wheels get
                // {"72", ".5"}.
                float f = MathUtils.parseFloat(UnitConvertUtils.getInstance().Kilo2Lb(this.userModel.getWeight()), 1, 1);
                int weightInt = (int) f;
                String[] initEnsureRightTexts3 = {Integer.toString((int) f), String.format(".%s", Integer.valueOf((int) ((10.0f * f) - (weightInt * 10))))};
                if (this.userModel.getWeight() <= 0.0f) {
                    // With no weight yet the wheels open at 50 converted with Kilo2Lb and ".0".
                    initEnsureRightTexts3 = new String[]{Integer.toString((int) UnitConvertUtils.getInstance().Kilo2Lb(50.0f)), ".0"};
                }
                SetUserInfoDialog.show(this.activity, 4, initTitle4, UserInfoData.getWeightList(), UserInfoData.getWeightList2(), initEnsureLeftTexts4, initEnsureRightTexts3, this.setUserInfoDialogCallBack);
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean z;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loop leaves z true only if every result is 0 (PERMISSION_GRANTED); an empty results
        // array also yields true.
        int length = grantResults.length;
        int i = 0;
        while (true) {
            if (i < length) {
                if (grantResults[i] != 0) {
                    z = false;
                    break;
                }
                i++;
            } else {
                z = true;
                break;
            }
        }
        if (!z) {
            // A denial shows the permission tip for any request code, not just the avatar one.
            CommonTipDialog.showPermissionsTip(this.context, null);
        } else if (requestCode == 10000) {
            // Re-runs the avatar click so that, with permissions now granted, checkPermission
            // passes and the picker opens without a second tap.
            this.llAvatar.callOnClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) is handled; cancelled picker, crop or nickname screens leave the
        // profile untouched.
        if (resultCode == -1) {
            // Request code 203 is the one this method uses below to launch the crop screen, so
            // this branch receives the cropped image.
            if (requestCode == 203) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                ContentResolver resolver = getContentResolver();
                Uri uri = result.getUri();
                try {
                    // The cropped content is copied through the content resolver into a new file,
                    // which is then uploaded; any read or file error is only logged and the avatar
                    // stays as it was.
                    File headImgFile = FileUtils.createFile(FileUtils.readStream(resolver.openInputStream(uri)));
                    if (headImgFile != null) {
                        path = headImgFile.getAbsolutePath();
                        changeAvatar(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode != 10001) {
                if (requestCode == 10002) {
                    // Nickname edits go through updateByUserInfo like the dialog edits, so the
                    // mode decides whether they are uploaded now or on confirm.
                    this.userModel.setNickname(data.getStringExtra("result"));
                    updateByUserInfo();
                }
            } else if (data == null) {
            } else {
                List<Uri> uris = Matisse.obtainResult(data);
                // The picker allows one selection, so the first URI is the chosen image.
                Uri uri2 = uris.get(0);
                CropImageOptions options = new CropImageOptions();
                // Square, oval-masked crop with the ratio locked, asking for output resized to fit
                // within 1080 by 1080.
                options.guidelines = CropImageView.Guidelines.ON;
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                options.cropShape = CropImageView.CropShape.OVAL;
                options.fixAspectRatio = true;
                options.outputRequestWidth = 1080;
                options.outputRequestHeight = 1080;
                options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                Intent intent = new Intent(this.context, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri2);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // Extras go under the crop library's bundle keys; the result returns here with
                // code 203.
                startActivityForResult(intent, 203);
            }
        }
    }

    private void showUserInfo() {
        String birthday;
        // Glide loads are skipped once the activity is finishing; the text rows below are still
        // filled.
        if (!this.activity.isFinishing()) {
            if (TextUtils.isEmpty(this.userModel.getAvatar())) {
                Glide.with(this.context).load(Integer.valueOf(R.mipmap.head_user_default)).into(this.ivAvatar);
            } else {
                Glide.with(this.context).load(this.userModel.getAvatar()).into(this.ivAvatar);
            }
        }
        this.viewUid.setState(Integer.toString(this.userModel.getUid()));
        String nickname = this.userModel.getNickname();
        String str = "please_input";
        // Empty fields show "please_input" or "please_select" placeholders, while zero values are
        // shown as unset rather than as 0.
        this.viewNickname.setState(TextUtils.isEmpty(nickname) ? StringDao.getString(str) : this.userModel.getNickname());
        String genderKey = "please_select";
        if (this.userModel.getGender() != 0) {
            // Gender 1 shows "nan"; every other non-zero value shows "nv".
            genderKey = this.userModel.getGender() == 1 ? "nan" : "nv";
        }
        this.viewSex.setState(StringDao.getString(genderKey));
        if (this.userModel.getBirthday() == 0) {
            birthday = StringDao.getString("please_select");
        } else {
            birthday = DateSupport.toString(this.userModel.getBirthday() * 1000, "yyyy/M/d");
        }
        this.viewBirthday.setState(birthday);
        String unit = StringDao.getString("please_select");
        if (this.userModel.getHeight() != 0) {
            StringBuilder sb = new StringBuilder();
            // Height text is the stored value through CM2Inch, rounded, followed by the cm or inch
            // label for the current unit setting.
            sb.append(Math.round(UnitConvertUtils.getInstance().CM2Inch(this.userModel.getHeight())));
            sb.append(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_cm" : "unit_inch"));
            unit = sb.toString();
        }
        this.viewHeight.setState(unit);
        String weight = StringDao.getString("please_select");
        if (this.userModel.getWeight() != 0.0f) {
            StringBuilder sb2 = new StringBuilder();
            // Weight text goes through Kilo2Lb and MathUtils.formatFloat, followed by the kg or lb
            // label for the current unit setting.
            sb2.append(MathUtils.formatFloat(UnitConvertUtils.getInstance().Kilo2Lb(this.userModel.getWeight()), 1, 1));
            sb2.append(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_kg" : "unit_lb"));
            weight = sb2.toString();
        }
        this.viewWeight.setState(weight);
        this.viewUid.setTvStateColor(R.color.textGray);
        this.viewNickname.setTvStateColor(R.color.textGray);
        this.viewSex.setTvStateColor(R.color.textGray);
        this.viewBirthday.setTvStateColor(R.color.textGray);
        this.viewHeight.setTvStateColor(R.color.textGray);
        this.viewWeight.setTvStateColor(R.color.textGray);
    }

    private void changeAvatar(String filePath) {
        // The loading dialog is dismissed in both callbacks, so it never stays open after the
        // upload ends.
        LoadingDialog.showLoading(this.context);
        File file = new File(filePath);
        new UserNet().changeAvatar(file, new UserNet.OnChangeAvatarCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissLoading();
                // The upload may finish after the screen closes, so the image is only loaded into
                // the view while the activity is alive; the model and UserDao are still updated.
                if (!UserInfoActivity.this.activity.isFinishing() && !UserInfoActivity.this.activity.isDestroyed()) {
                    Glide.with(UserInfoActivity.this.context).load(result).into(UserInfoActivity.this.ivAvatar);
                }
                UserInfoActivity.this.userModel.setAvatar(result);
                UserDao.editUser(UserInfoActivity.this.userModel);
                // With a connected device, the new avatar is also pushed to it through
                // HeadImageManager using the device's MAC.
                if (DeviceService.isConnected()) {
                    HeadImageManager.getInstance().start(UserInfoActivity.this.context, DeviceService.getCurrentDeviceMac(), 0, 1);
                }
            }

            @Override
            public void onFail(int err, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }
        });
    }

    private void updateByUserInfo() {
        showUserInfo();
        // In setup mode only the display is refreshed and the edit stays in memory until confirm
        // sends everything through saveUserInfo.
        if (TYPE_INIT.equals(this.type)) {
            return;
        }
        LoadingDialog.showLoading(this.context);
        // In modify mode the whole model is uploaded as its toString form after each single edit.
        new UserNet().upUserInfo(this.userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The local store is written only after the server accepts the change.
                UserDao.editUser(UserInfoActivity.this.userModel);
                UserInfoActivity.this.showUserInfo();
            }

            @Override
            public void onFail(int err, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                // On failure the edit is discarded by reloading the last stored profile, so screen
                // and store stay in step with what the server accepted.
                UserInfoActivity.this.userModel = UserDao.getUser();
                UserInfoActivity.this.showUserInfo();
            }
        });
    }

    private void saveUserInfo() {
        LoadingDialog.showLoading(this.context);
        // Fixed values for unit, health type and list type are set together with the area id
        // before the first upload of the profile.
        this.userModel.setAreaId(this.areaId);
        this.userModel.setUnit(1);
        this.userModel.setHealthType(1);
        this.userModel.setListType(2);
        new UserNet().upUserInfo(this.userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getString("tip5"));
                // Leaves the screen only after the upload succeeds; on failure the user stays here
                // with the edits intact.
                UserInfoActivity.this.completeSetting();
            }

            @Override
            public void onFail(int err, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }
        });
    }

    private void completeSetting() {
        if (UserDao.hasLogin()) {
            // A logged-in user goes to the main screen and a RefreshUserInfoEvent is posted for
            // listeners to reload the profile; otherwise the login screen opens.
            JumpUtil.goByOnly(this.activity, MainActivity.class);
            EventBus.getDefault().post(new RefreshUserInfoEvent(2));
        } else {
            JumpUtil.goByOnly(this.activity, LoginActivity.class);
        }
        finish();
    }

    public void showAppTipDialog() {
        // Dismisses any earlier instance before building a new one, so repeated calls show only
        // one dialog.
        CommonTipDialog commonTipDialog = this.appTipDialog;
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        this.appTipDialog = new CommonTipDialog(this.activity, StringDao.getString("tip144"), StringDao.getString("dialog_userinfo_tip"), true, new String[]{StringDao.getString("dialog_woyizhixiao")});
        // Both callbacks are empty, so the single button only closes the dialog.
        this.appTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        // Not cancelable, so the user must press the button rather than back or an outside tap.
        this.appTipDialog.setCancelable(false);
        this.appTipDialog.setTvContentGravity(3);
        this.appTipDialog.show();
    }

    /**
     * Receives picker results; the type codes 1 to 4 are the ones passed to SetUserInfoDialog.show
     * in onClick for sex, birthday, height and weight.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int type, String left, String center, String right) {
            int i = 2;
            switch (type) {
                case 1:
                    UserModel userModel = UserInfoActivity.this.userModel;
                    // Only an exact match with the "nan" label gives 1; any other selection stores
                    // 2.
                    if (StringDao.getString("nan").equals(left)) {
                        i = 1;
                    }
                    userModel.setGender(i);
                    break;
                case 2:
                    // Joins the wheel values, e.g. "1990-5-17", parses it with "yyyy-M-d" and
                    // stores the millisecond time divided by 1000 as seconds.
                    String time = left + "-" + center + "-" + right;
                    XunLogUtil.e("value =" + time);
                    UserInfoActivity.this.userModel.setBirthday(DateSupport.String2Data(time, "yyyy-M-d").getTime() / 1000);
                    break;
                case 3:
                    // The wheel value is converted back with inch2CM and rounded before being
                    // stored.
                    int hCM = Math.round(UnitConvertUtils.getInstance().inch2CM(Integer.parseInt(left)));
                    UserInfoActivity.this.userModel.setHeight(hCM);
                    break;
                case 4:
                    // Left and center form one number, e.g. "72" + ".5" becomes 72.5, which is
                    // converted with lb2Kilo and passed through MathUtils.parseFloat before
                    // storing.
                    UserInfoActivity.this.userModel.setWeight(MathUtils.parseFloat(UnitConvertUtils.getInstance().lb2Kilo(Float.parseFloat(left + center)), 2, 1));
                    break;
            }
            // Runs for every type, including an unknown one that changed nothing, so the mode
            // decides whether the edit is uploaded now.
            UserInfoActivity.this.updateByUserInfo();
        }
    };
}
