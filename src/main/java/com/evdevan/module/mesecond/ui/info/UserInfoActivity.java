/*
 * Lets the user view and edit their profile: avatar, nickname, gender, birthday, height and
 * weight. The cached user from UserDao is shown first, then replaced by the copy fetched through
 * UserNet in loadData. Each picker dialog reports back through setUserInfoDialogCallBack, which
 * writes into the shared userModel and calls updateByUserInfo; the nickname screen and the image
 * crop return through onActivityResult. When the type extra equals the value tested in initViews,
 * edits stay local until Confirm validates every field and saveUserInfo uploads them. Otherwise
 * each edit is uploaded at once.
 */
package com.evdevan.module.mesecond.ui.info;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData;
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ClickInterceptor;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.view.WheelViewUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the ACTION_PICK gallery fallback, used only when the system photo picker is
     * unavailable; onActivityResult sends its result to the same crop step as the photo picker.
     */
    private static final int CHOOSE_IMAGE_CODE = 10001;

    // Injected by UserInfoActivity__TheRouter__Autowired.
    IAccountNetService itNetService;

    View statusBar;
    XunTitleView2 mTopBar;
    ConstraintLayout llAvatar;
    ShapeableImageView ivAvatar;
    TextView tvAvatar;
    FunctionSettingView viewUid;
    FunctionSettingView viewNickname;
    FunctionSettingView viewSex;
    FunctionSettingView viewBirthday;
    FunctionSettingView viewHeight;
    FunctionSettingView viewWeight;
    Button btnJump;
    Button btnConfirm;

    /**
     * Working copy of the profile shared by every dialog callback and upload; loadData and a
     * failed upload replace it wholesale, so local references to it must not be held across those
     * calls.
     */
    private UserModel userModel;
    /**
     * Chooses the mode: when it matches the literal tested in initViews and updateByUserInfo, the
     * Skip and Confirm buttons show and edits are not uploaded one by one.
     */
    private String type;
    /**
     * Area id from the intent (0 when absent), written into the model only by saveUserInfo.
     */
    private int areaId;
    /**
     * Photo picker launcher; it is registered in initData because registerForActivityResult must
     * be called before the activity is started.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
    @Override
    protected int setLayout() {
        return R.layout.ms_activity_userinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound here rather than in initViews, which already relies on these fields
        // being non-null.
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivAvatar = findViewById(R.id.iv_avatar);
        llAvatar = findViewById(R.id.ll_avatar);
        tvAvatar = findViewById(R.id.tv_avatar);
        viewUid = findViewById(R.id.view_uid);
        viewNickname = findViewById(R.id.view_nickname);
        viewSex = findViewById(R.id.view_sex);
        viewBirthday = findViewById(R.id.view_birthday);
        viewHeight = findViewById(R.id.view_height);
        viewWeight = findViewById(R.id.view_weight);
        btnJump = findViewById(R.id.btn_jump);
        btnConfirm = findViewById(R.id.btn_confirm);

        llAvatar.setOnClickListener(this);
        viewNickname.setOnClickListener(this);
        viewBirthday.setOnClickListener(this);
        viewHeight.setOnClickListener(this);
        viewWeight.setOnClickListener(this);
        viewSex.setOnClickListener(this);
        btnJump.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // The extras are read once; a missing "type" leaves type null, which the equals checks
        // treat as the per-edit upload mode.
        areaId = getIntent().getIntExtra("areaId",0);
        type = getIntent().getStringExtra("type");
        // Starts from the locally stored user so the screen can render before the network reply in
        // loadData arrives.
        userModel = UserDao.getUser();

        // A null uri means the picker was closed without a choice, so nothing happens; a chosen
        // image goes straight to the square crop.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                startCropImage(uri);
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The activity is drawn full screen, so statusBar is sized to the system status bar height
        // to keep the title bar below it.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_bg_white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.tip_20210326_4));
        tvAvatar.setText(StringDao.getStringId(R.string.usermsg_genghuantouxiang));
        viewUid.setTitle("ID");
        viewUid.getIvArrow().setVisibility(View.INVISIBLE);
        viewNickname.setTitle(StringDao.getStringId(R.string.usermsg_nichen));
        viewSex.setTitle(StringDao.getStringId(R.string.set_xingbie));
        viewBirthday.setTitle(StringDao.getStringId(R.string.mine_birthday));
        viewHeight.setTitle(StringDao.getStringId(R.string.set_shengao));
        viewWeight.setTitle(StringDao.getStringId(R.string.set_tizhong));

        btnJump.setText(StringDao.getStringId(R.string.launcher_tiaoguo));
        btnConfirm.setText(StringDao.getStringId(R.string.dialog_queding));
        // Skip and Confirm exist only in the mode where edits are saved together at the end.
        if ("初始化个人信息".equals(type)){
            btnJump.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
        } else {
            btnJump.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
        }


        // Renders the cached user; loadData later renders again with the server copy.
        showUserInfo();
    }

    @Override
    protected void loadData() {
        // The loading dialog is dismissed on both outcomes; on failure the cached user stays on
        // screen and the message is shown as a toast.
        LoadingDialog.showLoading(context);
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(message);
            }
            @Override
            public void onSuccess(UserModel result) {
                LoadingDialog.dismissLoading();
                // The server copy replaces the model entirely, discarding any edit made before the
                // reply arrived.
                userModel = result;
                showUserInfo();
            }
        });
    }

    @Override
    protected void initListener() {
        // Only the left title button does anything: it closes the screen without saving pending
        // local edits.
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });
        llAvatar.setOnClickListener(this);
        viewNickname.setOnClickListener(this);
        viewBirthday.setOnClickListener(this);
        viewSex.setOnClickListener(this);
        viewHeight.setOnClickListener(this);
        viewWeight.setOnClickListener(this);
    }

    /**
     * Shared by all four picker dialogs; viewType matches the number passed to
     * SetUserInfoDialog.show: 1 gender, 2 birthday, 3 height, 4 weight.
     */
    SetUserInfoDialog.OnSetUserInfoDialogCallBack setUserInfoDialogCallBack = new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
        @Override
        public void onSelect(int viewType, String value1, String value2, String value3) {
            switch (viewType){
                case 1:
                    // Gender is 1 when the chosen label equals the R.string.nan text and 2 for any
                    // other label; showUserInfo maps 1 back to that label and any nonzero other
                    // value to R.string.nv.
                    userModel.setGender(StringDao.getStringId(R.string.nan).equals(value1)  ? 1 : 2);
                    break;
                case 2:
                    // The three wheels give year, month and day without zero padding, e.g. "1990",
                    // "5", "7" become "1990-5-7", which matches the "yyyy-M-d" pattern.
                    String value = value1 + "-" + value2 + "-" + value3;
                    XunLogUtil.e("value ="+value);
                    // The birthday is stored in seconds, hence the division by 1000; the birthday
                    // dialog and showUserInfo multiply by 1000 to get milliseconds back.
                    userModel.setBirthday(DateSupport.String2Data(value,"yyyy-M-d").getTime()/1000);
                    break;

                case 3:
                    // The wheel value is converted with inch2CM and rounded to an int, the inverse
                    // of the CM2Inch conversion used when the dialog and the row display the
                    // height.
                    userModel.setHeight(Math.round(UnitConvertUtils.getInstance().inch2CM(Integer.parseInt(value1))));
                    break;

                case 4:
                    // The integer and fraction wheels are joined as text, e.g. "72" and ".5" give
                    // "72.5", before conversion with lb2Kilo.
                    float v =  UnitConvertUtils.getInstance().lb2Kilo(Float.parseFloat(value1 + value2));
                    // MathUtils.parseFloat is called with arguments 2 and 1 on the converted value
                    // before it is stored.
                    userModel.setWeight(MathUtils.parseFloat(v,2,1));
                    // Each weight change records the current time in milliseconds as the weight
                    // time.
                    userModel.setWeightTime(System.currentTimeMillis());
                    break;
            }
            // Every picker result refreshes the rows and, outside the deferred mode, uploads the
            // whole model.
            updateByUserInfo();
        }
    };


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_avatar) {
            // When ClickInterceptor.intercept() returns true the tap is ignored, so the picker is
            // not launched.
            if (ClickInterceptor.intercept()) return;
            // Check if photo picker is available.
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
                // Launch the photo picker and allow the user to choose only images.
                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                // Devices without the system photo picker use the gallery ACTION_PICK intent; the
                // result arrives under CHOOSE_IMAGE_CODE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_IMAGE_CODE);
            }
        } else if (id == R.id.view_nickname) {
            // The nickname screen receives the current name and is started with request code
            // 10002; its "result" extra becomes the new nickname in onActivityResult.
            ARouter.getInstance().build("/meSecond/set_nick_name")
                    .withString("nickName",userModel.getNickname())
                    .navigation(UserInfoActivity.this, 10002);
        } else if (id == R.id.view_birthday) {
            String title = StringDao.getStringId(R.string.set_chushengriqi);
            // arry_empty and arry are passed to the dialog with the wheel lists; arry holds the
            // initially selected year, month and day as text.
            String[] arry_empty = new String[]{"","",""};
            Calendar calendar = Calendar.getInstance();
            // A birthday of 0 means unset, so the wheels start on today's date instead of the
            // epoch.
            if (userModel.getBirthday() != 0) {
                calendar.setTimeInMillis(userModel.getBirthday() * 1000);
            }
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, so 1 is added to match the one-based strings on the
            // month wheel.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String[] arry = new String[]{Integer.toString(year),month+"",day+""};
            int currentYear = DateSupport.getYear();
            int currentMonth = DateSupport.getMonth();

            // The month and day lists are built with a flag for whether the starting year is the
            // current year, and for days also whether the month is the current month; both lists
            // are then rebuilt in place by the callbacks below.
            List<String> birthDayMonthList = UserInfoData.getBirthDayMonthList( currentYear == year);
            List<String> birthDayDayList = UserInfoData.getBirthDayDayList(currentYear == year && currentMonth == month);

            SetUserInfoDialog dialog = SetUserInfoDialog.showAndListener(activity, 2, title, UserInfoData.getBirthDayYearNewList(), birthDayMonthList, birthDayDayList, arry_empty, arry, setUserInfoDialogCallBack);
            // When the year changes, the month list is rebuilt for that year and then the day list
            // for the month now selected, so the two wheels stay consistent with each other.
            dialog.setYearCallBack(value -> {
                boolean isCurrentYear = currentYear == value;
                birthDayMonthList.clear();
                birthDayMonthList.addAll(UserInfoData.getBirthDayMonthList(isCurrentYear));
                WheelViewUtils.initWheelView2(context, dialog.getmWheelView2(), birthDayMonthList, dialog.getmWheelView2().getCurrentItem());
                int currentIndex = dialog.getmWheelView2().getCurrentItem();
                // If the rebuilt month list is shorter than the wheel's old index, the last entry
                // is read instead, e.g. index 11 with 6 entries reads index 5.
                int parseInt = Integer.parseInt(birthDayMonthList.get(currentIndex > (birthDayMonthList.size() - 1) ? (birthDayMonthList.size() - 1) : currentIndex));
                birthDayDayList.clear();
                birthDayDayList.addAll(UserInfoData.getBirthDayDayList(isCurrentYear && parseInt == currentMonth));
                WheelViewUtils.initWheelView2(context, dialog.getmWheelView3(), birthDayDayList, dialog.getmWheelView3().getCurrentItem());
            });
            dialog.setMonthCallBack(value -> {
                // The month callback only gets the month, so the year is read from the first
                // wheel's index in the year list and compared with the current year.
                int currentYear1 = dialog.getmWheelView1().getCurrentItem();
                boolean isCurrentYear = currentYear ==  Integer.parseInt(UserInfoData.getBirthDayYearNewList().get(currentYear1));
                birthDayDayList.clear();
                birthDayDayList.addAll(UserInfoData.getBirthDayDayList(isCurrentYear && currentMonth == value));
                WheelViewUtils.initWheelView2(context, dialog.getmWheelView3(), birthDayDayList, dialog.getmWheelView3().getCurrentItem());
            });
        } else if (id == R.id.view_height) {
            String title = StringDao.getStringId(R.string.set_shengao);
            String[] arry_empty = new String[]{StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_cm : R.string.unit_inch)};
            // The stored height is shown in the unit CM2Inch gives and rounded, the same value the
            // height row displays.
            String[] arry = new String[]{Integer.toString(Math.round(UnitConvertUtils.getInstance().CM2Inch(userModel.getHeight())))};
            int centimetre = 170;
            final String[] arrayFinal;
            // An unset height starts the wheel at 170 passed through CM2Inch and truncated to an
            // int.
            if (userModel.getHeight() <= 0) {
                arrayFinal = new String[]{Integer.toString((int) UnitConvertUtils.getInstance().CM2Inch(centimetre))};
            } else {
                arrayFinal = arry;
            }

            SetUserInfoDialog.show(activity, 3, title, UserInfoData.getHeightList(), null, arry_empty, arrayFinal, setUserInfoDialogCallBack);
        } else if (id == R.id.view_weight) {
            String title = StringDao.getStringId(R.string.set_tizhong);
            String[] arry_empty = new String[]{"", StringDao.getStringId(UnitConvertUtils.getInstance().getUnit() == 1 ? R.string.unit_kg : R.string.unit_lb)};
            float weight = MathUtils.parseFloat(UnitConvertUtils.getInstance().Kilo2Lb(userModel.getWeight()),1,1);
            // The weight is split into integer and tenths strings for the two wheels, e.g. 72.5
            // gives "72" and ".5" because 725 - 720 = 5.
            String[] arry = new String[]{Integer.toString((int) weight), String.format(".%s",(int) (weight * 10 - (int) weight * 10))};
            float kilogram = 50;
            final String[] arrayFinal;
            if (userModel.getWeight() <= 0) {
                // An unset weight starts the wheels at 50 passed through Kilo2Lb, truncated, with
                // ".0".
                arrayFinal = new String[]{Integer.toString((int) UnitConvertUtils.getInstance().Kilo2Lb(kilogram)), ".0"};
            } else {
                arrayFinal = arry;
            }

            SetUserInfoDialog.show(activity, 4, title, UserInfoData.getWeightList(), UserInfoData.getWeightList2(), arry_empty, arrayFinal, setUserInfoDialogCallBack);
        } else if (id == R.id.view_sex) {
            String title = StringDao.getStringId(R.string.set_xingbie);
            String[] arry_empty = new String[]{""};
            String[] arry = new String[]{StringDao.getStringId(userModel.getGender() == 1 ? R.string.nan : R.string.nv)};

            SetUserInfoDialog.show(activity, 1, title, UserInfoData.getSexList(), null, arry_empty, arry, setUserInfoDialogCallBack);
        } else if (id == R.id.btn_jump) {
            completeSetting();
        } else if (id == R.id.btn_confirm) {
            // Fields are checked in screen order and only the first missing one is reported; the
            // upload runs only when all five are set.
            if (TextUtils.isEmpty(userModel.getNickname())) {
                ToastUtils.show(StringDao.getStringId(R.string.set_qingshurunichen));
                return;
            }
            if (userModel.getGender() <= 0) {
                ToastUtils.show(StringDao.getStringId(R.string.need_set_sex));
                return;
            }
            if (userModel.getBirthday() == 0) {
                ToastUtils.show(StringDao.getStringId(R.string.need_set_birthday));
                return;
            }
            if (userModel.getHeight() <= 0) {
                ToastUtils.show(StringDao.getStringId(R.string.need_set_height));
                return;
            }
            if (userModel.getWeight() <= 0) {
                ToastUtils.show(StringDao.getStringId(R.string.need_set_weight));
                return;
            }
            // Gender, birthday, height and weight are checked against their unset values (0 or
            // less) before anything is sent.
            saveUserInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any single denied permission shows the permission tip and stops, so request 10000 is
        // replayed only when every permission was granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                CommonTipDialog.showPermissionsTip(context, null);
                return;
            }
        }

        // Request 10000 repeats the avatar tap, which runs the picker flow again.
        if (requestCode == 10000) {
            llAvatar.callOnClick();
        }
    }

    /**
     * Crops to a fixed 1:1 oval with guidelines shown, and the output is resized to fit inside
     * 1080 by 1080; the result comes back under request code 203.
     */
    private void startCropImage(Uri uri) {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.cropShape = CropImageView.CropShape.OVAL;
        options.fixAspectRatio = true;
        options.outputRequestWidth = 1080;
        options.outputRequestHeight = 1080;
        options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        Intent intent = new Intent(context, CropImageActivity.class);
        Bundle bundle = new Bundle();

        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uri);
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
        // The crop activity reads the source uri and options from the bundle stored under
        // CROP_IMAGE_EXTRA_BUNDLE.
        startActivityForResult(intent, 203);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results of every request are dropped here, so the cases below handle
        // only RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_IMAGE_CODE:
                // Some gallery apps may return no data, so the crop is started only when a uri is
                // present.
                if (data != null && data.getData() != null) {
                    startCropImage(data.getData());
                }
                break;
            case 10002:
                // The returned nickname goes through the same refresh and upload path as the
                // dialog edits.
                userModel.setNickname(data.getStringExtra("result"));
                updateByUserInfo();
                break;

            case 203:
                // The cropped image is read through the ContentResolver and copied by FileUtils
                // into a new file, and that file's path is uploaded; if no file is created the
                // upload is skipped.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                ContentResolver contentResolver = getContentResolver();
                Uri resultUri = result.getUri();
                try {
                    InputStream inputStream = contentResolver.openInputStream(resultUri);
                    byte[] bytes = FileUtils.readStream(inputStream);
                    File file = FileUtils.createFile(bytes);
                    if (file == null) {
                        return;
                    }
                    changeAvatar(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 展示用户信息
     */
    private void showUserInfo() {
        // Glide loads are skipped once the activity is finishing; the text rows are still updated.
        if (!activity.isFinishing()) {
            if (TextUtils.isEmpty(userModel.getAvatar())) {
                Glide.with(context).load(R.mipmap.base_head_user_default).into(ivAvatar);
            } else {
                Glide.with(context).load(userModel.getAvatar()).into(ivAvatar);
            }
        }
        viewUid.setState(Integer.toString(userModel.getUid()));
        viewNickname.setState(TextUtils.isEmpty(userModel.getNickname()) ? StringDao.getStringId(R.string.please_input) : userModel.getNickname());
        // Gender 0 means unset and shows the "please select" text.
        viewSex.setState(StringDao.getStringId(userModel.getGender() == 0 ? R.string.please_select : (userModel.getGender() == 1 ? R.string.nan : R.string.nv)));
        // The stored seconds are multiplied by 1000 and formatted as "yyyy/M/d", e.g. "1990/5/7".
        viewBirthday.setState(userModel.getBirthday() == 0 ? StringDao.getStringId(R.string.please_select) : DateSupport.toString(userModel.getBirthday() * 1000, "yyyy/M/d"));
        // Height 0 shows "please select"; otherwise it is converted with CM2Inch, rounded and
        // followed by UnitHelper's height unit.
        viewHeight.setState(userModel.getHeight() == 0 ? StringDao.getStringId(R.string.please_select) : (Math.round(UnitConvertUtils.getInstance().CM2Inch(userModel.getHeight()))+ UnitHelper.INSTANCE.getCmUnit()));
        // Weight 0 shows "please select"; otherwise it is converted with Kilo2Lb, formatted by
        // MathUtils.formatFloat with arguments 1 and 1, and followed by UnitHelper's weight unit.
        viewWeight.setState(userModel.getWeight() == 0 ? StringDao.getStringId(R.string.please_select) : (MathUtils.formatFloat(UnitConvertUtils.getInstance().Kilo2Lb(userModel.getWeight()),1,1)+ UnitHelper.INSTANCE.getKgUnit()));
        viewUid.setTvStateColor(R.color.color_txt_black_30);
        viewNickname.setTvStateColor(R.color.color_txt_black_30);
        viewSex.setTvStateColor(R.color.color_txt_black_30);
        viewBirthday.setTvStateColor(R.color.color_txt_black_30);
        viewHeight.setTvStateColor(R.color.color_txt_black_30);
        viewWeight.setTvStateColor(R.color.color_txt_black_30);
    }

    /**
     * 更换头像
     */
    private void changeAvatar(final String path) {
        LoadingDialog.showLoading(context);
        File file = new File(path);
        new UserNet().changeAvatar(file, new UserNet.OnChangeAvatarCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(String avatar) {
                LoadingDialog.dismissLoading();
                // The avatar view shows the local file just uploaded, so no download is needed,
                // and only while the activity is still alive.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Glide.with(context).load(path).into(ivAvatar);
                }
                // The avatar value returned by the server is kept in the model and saved to
                // UserDao, so later screens see the new avatar.
                userModel.setAvatar(avatar);
                UserDao.editUser(userModel);
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateByUserInfo() {
        showUserInfo();
        // In the deferred mode the edit stays only in userModel; saveUserInfo uploads everything
        // later.
        if ("初始化个人信息".equals(type)){
            return;
        }
        LoadingDialog.showLoading(context);
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(message);
                // On failure the local edit is discarded by reloading the stored user and
                // redrawing, so the screen matches what was last saved.
                userModel = UserDao.getUser();
                showUserInfo();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The local store is updated only after the server accepted the change.
                UserDao.editUser(userModel);
                showUserInfo();
            }
        });
    }

    private void saveUserInfo() {
        LoadingDialog.showLoading(context);
        // Area id, unit, health type and list type are fixed here, only for the save done from the
        // Confirm button.
        userModel.setAreaId(areaId);
        userModel.setUnit(1);
        userModel.setHealthType(1);
        userModel.setListType(2);
        // On failure the user stays on this screen with the edits kept, so Confirm can be tapped
        // again.
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getStringId(R.string.tip5));
                // After a successful save the same exit as Skip runs.
                completeSetting();
            }
        });
    }

    private void completeSetting(){
        // Goes to the main screen when a login exists, else to the login screen with
        // FLAG_ACTIVITY_CLEAR_TASK.
        if (UserDao.hasLogin()){
            ARouter.getInstance().build("/app/main").navigation();
        }else {
            ARouter.getInstance().build("/account/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }
        // This screen is closed in both cases so Back does not return to it.
        finish();
    }
}
