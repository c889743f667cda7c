/*
 * A screen for writing help feedback. Type 0 creates new feedback with a chosen help type and
 * contact details, and type 1 adds a message to the existing feedback given by fid. initData binds
 * the views, reads the extras, resolves the device serial and registers the photo picker;
 * initViews sizes the four image slots; initListener wires input filtering, slot clicks, help-type
 * selection and the commit button. Each picked image is copied to a file whose path goes into
 * imageList, which setImageView mirrors into the slots and the submit methods upload.
 */
package com.evdevan.module.report.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.evdevan.module.report.R;
import com.evdevan.module.report.net.ReportNet;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ClickInterceptor;
import com.evdevan.xunoversea.mibrofit.base.utils.ExtUtilsKt;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.FormatChecker;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class EditHelpActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Starts this screen. Type 1 makes the commit button call leaveMessage with feedbackFid, any
     * other type calls summitFeedback, and only type 0 shows the help-type group.
     * FeedbackDetailActivity opens it with type 1 and its own fid.
     */
    public static void open(Activity activity, int type, int feedbackFid) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("fid", feedbackFid);
        JumpUtil.go(activity, EditHelpActivity.class, bundle);
    }
    
    XunTitleView mTopBar;
    View statusBar;
    TextView tvHelpDesc;
    TextView tvHelpType;
    TextView tvHelpTypeValue;
    EditText etContent;
    TextView tvCount;
    TextView tvPicDesc;
    ImageView ivImage1;
    ImageView ivImage2;
    ImageView ivImage3;
    ImageView ivImage4;
    TextView tvContactDesc;
    EditText etContactPhone;
    EditText etContactEmail;
    NestedScrollView nest;
    Button btnCommit;
    Group group;
    TextView tvSecondTitle;
    
    /**
     * Absolute paths of the copied images in slot order: index i is shown in slot i+1, and every
     * entry is uploaded on submit. It cannot grow past four, because dealwidthImage appends only
     * while the size is below the slot number, which is at most 4.
     */
    private List<String> imageList;
    private CommonTipDialog commonTipDialog;
    
    /**
     * Help type id returned by HelpActivity under request 10010. It stays 0 when no type was
     * chosen and is sent as is by summitFeedback.
     */
    private int ftId;
    /**
     * Device serial sent with both uploads. It stays empty when there is no current device.
     */
    private String sn = "";
    private int feedbackType;
    
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
    /**
     * Request codes for the four slots. The value modulo 1000 gives the 1-based slot number, e.g.
     * 10003 % 1000 = 3, and dealwidthImage relies on that.
     */
    private static final int CHOOSE_IMAGE_CODE1 = 10001;
    private static final int CHOOSE_IMAGE_CODE2 = 10002;
    private static final int CHOOSE_IMAGE_CODE3 = 10003;
    private static final int CHOOSE_IMAGE_CODE4 = 10004;
    /**
     * Slot of the last click. The photo picker callback receives only a URI, so it reads this
     * field to know which slot the image belongs to.
     */
    private int chooseImageCode = CHOOSE_IMAGE_CODE1;
    
    /**
     * Id of the existing feedback, default 0, used only by leaveMessage.
     */
    private int feedbackFid;
    
    @Override
    protected int setLayout() {
        return R.layout.report_activity_edit_help;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTopBar = findViewById(R.id.mTopBar);
        statusBar = findViewById(R.id.statusBar);
        tvHelpDesc = findViewById(R.id.tv_help_desc);
        tvHelpType = findViewById(R.id.tv_help_type);
        tvHelpTypeValue = findViewById(R.id.tv_help_type_value);
        etContent = findViewById(R.id.et_content);
        tvCount = findViewById(R.id.tv_count);
        tvPicDesc = findViewById(R.id.tv_pic_desc);
        ivImage1 = findViewById(R.id.iv_image1);
        ivImage2 = findViewById(R.id.iv_image2);
        ivImage3 = findViewById(R.id.iv_image3);
        ivImage4 = findViewById(R.id.iv_image4);
        tvContactDesc = findViewById(R.id.tv_contact_desc);
        etContactPhone = findViewById(R.id.et_contact_phone);
        etContactEmail = findViewById(R.id.et_contact_email);
        nest = findViewById(R.id.nest);
        btnCommit = findViewById(R.id.btn_commit);
        group = findViewById(R.id.group);
        tvSecondTitle = findViewById(R.id.tvSecondTitle);
        
        tvSecondTitle.setText(StringDao.getStringId(R.string.help_feedback));
        mTopBar.setTitle("");
        imageList = new ArrayList<>();
        feedbackType = getIntent().getIntExtra("type", 0);
        feedbackFid = getIntent().getIntExtra("fid", 0);
        
        // Takes the serial from the current device and, when that is empty, from the
        // DeviceInfoModel stored under the device's MAC.
        DeviceModel currentDevice = DeviceDao.getCurrentDevice();
        if (currentDevice != null) {
            sn = currentDevice.getSn();
            if (TextUtils.isEmpty(sn)) {
                DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(currentDevice.getMac());
                if (deviceInfoModel != null) {
                    sn = deviceInfoModel.getSn();
                }
            }
        }
        
        //注册图库选取
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // The slot comes from chooseImageCode, set in onClick before the picker was
                // launched. A null URI means the picker was closed, and nothing changes.
                dealwidthImage(chooseImageCode, uri);
            }
        });
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(this.activity));
        
        tvHelpDesc.setText(StringDao.getStringId(R.string.feedback_select_type_desc));
        tvHelpType.setText(StringDao.getStringId(R.string.feedback_select_type));
        etContent.setHint(StringDao.getStringId(R.string.feedback_content_hint));
        tvPicDesc.setText(StringDao.getStringId(R.string.feedback_select_pic_desc));
        btnCommit.setText(StringDao.getStringId(R.string.feedback_commit));
        tvContactDesc.setText(StringDao.getStringId(R.string.feedback_contact_desc));
        etContactPhone.setHint(StringDao.getStringId(R.string.feedback_contact_phone));
        etContactEmail.setHint(StringDao.getStringId(R.string.feedback_contact_email));
        tvHelpTypeValue.setText(StringDao.getStringId(R.string.help_type_select));
        setImageView();
        
        // The help-type row is needed only for new feedback; leaveMessage sends no type id.
        group.setVisibility(feedbackType == 0 ? View.VISIBLE : View.GONE);
        
        // Square slot side is the screen width minus 57dp, split four ways. For example, a 1080 px
        // screen at density 3 gives (1080 - 171) / 4 = 227 px with integer division.
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(57)) / 4;
        // The cast requires each slot's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        ivImage1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
        layoutParams2.height = width;
        layoutParams2.width = width;
        ivImage2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ivImage3.getLayoutParams();
        layoutParams3.height = width;
        layoutParams3.width = width;
        ivImage3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ivImage4.getLayoutParams();
        layoutParams4.height = width;
        layoutParams4.width = width;
        ivImage4.setLayoutParams(layoutParams4);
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
                // The right button leads to the list of earlier feedback.
                JumpUtil.go(activity, FeedbackListActivity.class);
            }
        });
        
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text has nothing to check, which also covers the case where everything was
                // deleted.
                if (s.toString().isEmpty()) {
                    return;
                }
                // Only the newly inserted range [start, start + count) is checked; a deletion has
                // count 0 and yields an empty string.
                String string = s.toString().substring(start, start + count);
                //校验新输入的内容
                boolean checkRouteName = FormatChecker.checkRouteName(string);
                if (!checkRouteName) {
                    //移除不合规的内容
                    String filter = s.toString().replace(string, "");
                    // replace removes every occurrence of the rejected piece in the whole text,
                    // not only the inserted one. setText then re-enters this watcher, and
                    // setSelection puts the cursor back where the insertion began.
                    etContent.setText(filter);
                    etContent.setSelection(start);
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500; this watcher does not enforce the limit
                // itself.
                tvCount.setText(String.format("%s/500", s.length()));
            }
        });
        ivImage1.setOnClickListener(this);
        ivImage2.setOnClickListener(this);
        ivImage3.setOnClickListener(this);
        ivImage4.setOnClickListener(this);
        
        tvHelpTypeValue.setOnClickListener(v -> {
            // Opens HelpActivity with request code 10010; onActivityResult reads the chosen type's
            // name and id from its result.
            HelpActivity.open(activity, 1, 10010);
        });
        
        btnCommit.setOnClickListener(v -> {
            // The screen's type, fixed at open, decides which upload runs; there is no check
            // beyond feedbackType == 1.
            if (feedbackType == 1) {
                leaveMessage();
            } else {
                summitFeedback();
            }
        });
        
        nest.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The top bar shows the title only once tvSecondTitle has scrolled fully out of view,
            // so the title is not shown twice.
            if (ExtUtilsKt.isViewPartiallyVisible(tvSecondTitle)) {
                mTopBar.setTitle("");
            } else {
                mTopBar.setTitle(StringDao.getStringId(R.string.help_feedback));
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        // The slot is stored in chooseImageCode before selectImage, so the picker callback and the
        // fallback's request code both refer to the same slot.
        int vId = v.getId();
        if (vId == R.id.iv_image1) {
            chooseImageCode = CHOOSE_IMAGE_CODE1;
            selectImage(CHOOSE_IMAGE_CODE1);
        } else if (vId == R.id.iv_image2) {
            chooseImageCode = CHOOSE_IMAGE_CODE2;
            selectImage(CHOOSE_IMAGE_CODE2);
        } else if (vId == R.id.iv_image3) {
            chooseImageCode = CHOOSE_IMAGE_CODE3;
            selectImage(CHOOSE_IMAGE_CODE3);
        } else if (vId == R.id.iv_image4) {
            chooseImageCode = CHOOSE_IMAGE_CODE4;
            selectImage(CHOOSE_IMAGE_CODE4);
        }
    }
    
    /**
     * Opens an image chooser for one slot. The photo picker path ignores the parameter and relies
     * on chooseImageCode, while the gallery fallback passes the parameter as request code so
     * onActivityResult can route the image. When ClickInterceptor.intercept() returns true,
     * nothing is launched.
     */
    private void selectImage(int chooseImageCode) {
        if (ClickInterceptor.intercept()) {
            return;
        }
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickMedia.launch(new PickVisualMediaRequest.Builder()
                                     .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                     .build());
            
        } else {
            //系统图库选取
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                                                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intentFromGallery, chooseImageCode);
        }
    }
    
    /**
     * Any denied permission shows the permissions tip and stops. Otherwise the slot matching the
     * request code is clicked again to resume selection. An empty grantResults array counts as all
     * granted, and unknown codes do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                CommonTipDialog.showPermissionsTip(context, null);
                return;
            }
        }
        switch (requestCode) {
            case CHOOSE_IMAGE_CODE1:
                ivImage1.callOnClick();
                break;
            case CHOOSE_IMAGE_CODE2:
                ivImage2.callOnClick();
                break;
            case CHOOSE_IMAGE_CODE3:
                ivImage3.callOnClick();
                break;
            case CHOOSE_IMAGE_CODE4:
                ivImage4.callOnClick();
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are dropped before any case, so a cancelled help-type selection keeps the
        // previous type.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CHOOSE_IMAGE_CODE1:
            case CHOOSE_IMAGE_CODE2:
            case CHOOSE_IMAGE_CODE3:
            case CHOOSE_IMAGE_CODE4:
                // A null Intent carries no image. For the slot codes, the request code itself
                // passes the slot number to dealwidthImage.
                if (data == null) {
                    return;
                }
                Uri imageUri = data.getData();
                dealwidthImage(requestCode, imageUri);
                break;
            // Result of HelpActivity opened from tvHelpTypeValue: its name is shown, and its id is
            // stored in ftId, defaulting to 0 when absent.
            case 10010:
                tvHelpTypeValue.setText(data.getStringExtra("ftName"));
                ftId = data.getIntExtra("ftId", 0);
                break;
        }
    }
    
    /**
     * 显示已选图片，未选的位置显示添加图标
     */
    private void setImageView() {
        // Slot n shows entry n-1 when the list has at least n entries. For example, with two
        // paths, slots 1 and 2 load them through Glide and slots 3 and 4 reset to the add icon, so
        // images left from earlier are replaced.
        if (imageList.size() >= 1) {
            Glide.with(context).load(imageList.get(0)).into(ivImage1);
        } else {
            ivImage1.setImageResource(R.mipmap.report_image_add);
        }
        if (imageList.size() >= 2) {
            Glide.with(context).load(imageList.get(1)).into(ivImage2);
            
        } else {
            ivImage2.setImageResource(R.mipmap.report_image_add);
        }
        if (imageList.size() >= 3) {
            Glide.with(context).load(imageList.get(2)).into(ivImage3);
            
        } else {
            ivImage3.setImageResource(R.mipmap.report_image_add);
        }
        if (imageList.size() >= 4) {
            Glide.with(context).load(imageList.get(3)).into(ivImage4);
        } else {
            ivImage4.setImageResource(R.mipmap.report_image_add);
        }
    }
    
    
    /**
     * Submits new feedback. A non-empty phone number is sent in place of the email; without a
     * phone number the email must pass checkEmail. The content must be at least 10 characters after trimming.
     */
    private void summitFeedback() {
        String phone = etContactPhone.getText().toString().trim();
        String email;
        if (!TextUtils.isEmpty(phone)) {
            email = phone;
        } else {
            email = etContactEmail.getText().toString().trim();
        }
        if (TextUtils.isEmpty(phone) && !FormatChecker.checkEmail(email)) {
            ToastUtils.show(StringDao.getStringId(R.string.feedback_contact_empty_hint));
            return;
        }
        String content = etContent.getText().toString().trim();
        if (content.length() < 10) {
            ToastUtils.show(StringDao.getStringId(R.string.feedback_content_hint));
            return;
        }
        //提交帮助中心
        LoadingDialog.showLoading(context);
        // Files are keyed by file name, so two paths with the same name leave only the later file
        // in the map. An empty imageList sends an empty map.
        Map<String, File> fileList = new HashMap<>();
        for (String path : imageList) {
            File file = new File(path);
            fileList.put(file.getName(), file);
        }
        // The two string literals go to the request unchanged, and ftId is 0 when no help type was
        // picked.
        new ReportNet().feedback(content,
                                 "1.6.3.17499",
                                 "1",
                                 email,
                                 sn,
                                 ftId,
                                 fileList,
                                 new ReportNet.OnFeedbackCallBack() {
                                     @Override
                                     public void onFail(int code, String msg) {
                                         // Loading is dismissed in both callbacks, so the dialog
                                         // opened above closes whatever the outcome.
                                         LoadingDialog.dismissLoading();
                                         ToastUtils.show(msg);
                                     }
                                     
                                     @Override
                                     public void onSuccess() {
                                         // On success the tip dialog appears; its confirm callback
                                         // closes this screen.
                                         LoadingDialog.dismissLoading();
                                         showCommonTipDialog();
                                     }
                                 });
        
    }
    
    /**
     * 留言
     */
    private void leaveMessage() {
        // Unlike summitFeedback, no contact check runs and no type id is sent. Only the
        // 10-character content rule applies, and the message is tied to feedbackFid.
        String content = etContent.getText().toString().trim();
        if (content.length() < 10) {
            ToastUtils.show(StringDao.getStringId(R.string.feedback_content_hint));
            return;
        }
        //提交帮助中心
        LoadingDialog.showLoading(context);
        Map<String, File> fileList = new HashMap<>();
        for (String path : imageList) {
            File file = new File(path);
            fileList.put(file.getName(), file);
        }
        // Uses the same file map and callback handling as summitFeedback, sent with feedbackFid
        // and sn.
        new ReportNet().leaveMessage(content, feedbackFid, sn, fileList, new ReportNet.OnFeedbackCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                
            }
            
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                showCommonTipDialog();
            }
        });
    }
    
    /**
     * Shows the success tip with one button. Any earlier dialog is dismissed first so that at most
     * one stays on screen, and the callback's onSuccess finishes this screen with its exit
     * transition.
     */
    public void showCommonTipDialog() {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context,
                                              "",
                                              StringDao.getStringId(R.string.help_tip3),
                                              new String[]{StringDao.getStringId(R.string.dialog_wozhidaole)});
        
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                finishAfterTransition();
            }
            
            @Override
            public void onFail() {
            
            }
        });
        commonTipDialog.show();
    }
    
    /**
     * Copies the picked image into a file through FileUtils, stores its path for the given slot,
     * then refreshes the slots. The slot is requestCode % 1000: if the list is shorter than the
     * slot number the path is appended, otherwise it replaces index slot-1. For example, with an
     * empty list, picking for slot 3 appends at index 0, so the image shows in slot 1.
     */
    private void dealwidthImage(int requestCode, Uri imageUri) {
        try {
            InputStream inputStreamFromGallery = getContentResolver().openInputStream(imageUri);
            byte[] datas = FileUtils.readStream(inputStreamFromGallery);
            File image = FileUtils.createFile(datas);
            // A null file leaves the list and the slots as they were.
            if (image == null) {
                return;
            }
            String portraitPath = image.getAbsolutePath();
            int modePosition = requestCode % 1000;
            
            if (imageList.size() < modePosition) {
                imageList.add(portraitPath);
            } else {
                imageList.set(modePosition - 1, portraitPath);
            }
        } catch (Exception e) {
            // Read or copy failures are only logged, and setImageView still runs with the
            // unchanged list.
            e.printStackTrace();
        }
        setImageView();
    }
    
    @Override
    protected void loadData() {
    
    }
}
