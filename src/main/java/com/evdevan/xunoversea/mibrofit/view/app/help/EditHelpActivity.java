/*
 * Collects either a new help request or a follow-up message, then uploads it through UserNet. A
 * request holds free text, up to four pictures, a contact and a topic. The type extra picks the
 * mode: 0 shows the view group, and on commit 1 sends leaveMessage for the fid extra while any
 * other value sends summitFeedback. Tapping a picture slot checks permissions and opens a Matisse
 * picker under request code 10001–10004; onActivityResult copies the chosen picture to a file,
 * puts its path in imageList, and setImageView redraws the slots. Picking a topic returns under
 * 10010 and sets ftId, and a successful upload shows a tip whose button closes the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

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

/**
 * Implements the click listener only for the four picture slots; the other controls get their own
 * anonymous listeners in initListener.
 */
public class EditHelpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_help_desc)
    TextView tvHelpDesc;
    @BindView(R.id.tv_help_type)
    TextView tvHelpType;
    @BindView(R.id.tv_help_type_value)
    TextView tvHelpTypeValue;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_pic_desc)
    TextView tvPicDesc;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    @BindView(R.id.iv_image4)
    ImageView ivImage4;
    @BindView(R.id.tv_contact_desc)
    TextView tvContactDesc;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.et_contact_email)
    EditText etContactEmail;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.group)
    Group group;

    /**
     * Kept so showCommonTipDialog can dismiss an earlier tip before it shows a new one.
     */
    private CommonTipDialog commonTipDialog;
    /**
     * Paths of the copied pictures in slot order; index i is drawn in the (i+1)th image view, and
     * every entry is uploaded on commit.
     */
    private List<String> imageList;
    /**
     * Serial sent with either upload; it stays empty when there is no current device or neither
     * source has a serial.
     */
    private String sn = "";
    /**
     * Topic id returned under request code 10010; it stays 0 until a topic is picked and is sent
     * only by summitFeedback.
     */
    private int ftId;
    /**
     * Read from the type extra, default 0; it decides whether the group is visible and which
     * upload runs on commit.
     */
    private int feedbackType;
    /**
     * Read from the fid extra, default 0; only leaveMessage uses it.
     */
    private int feedbackFid;

    /**
     * Starts the screen with the extras that initData reads back: the mode under "type" and the
     * target id under "fid".
     */
    public static void open(Activity context, int feedbackType, int fid) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", feedbackType);
        bundle.putInt("fid", fid);
        JumpUtil.go(context, EditHelpActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_edithelp;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before any annotated view field is touched.
        ButterKnife.bind(this);

        imageList = new ArrayList<>();
        feedbackType = getIntent().getIntExtra("type", 0);
        feedbackFid = getIntent().getIntExtra("fid", 0);

        // The device's own serial is preferred; when it is empty, the stored device info looked up
        // by MAC supplies it.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel != null) {
            sn = deviceModel.getSn();
            if (TextUtils.isEmpty(sn)) {
                DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
                if (deviceInfoModel != null) {
                    sn = deviceInfoModel.getSn();
                }
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("help_bangzhuyufankui"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        tvHelpDesc.setText(StringDao.getString("feedback_select_type_desc"));
        tvHelpType.setText(StringDao.getString("feedback_select_type"));
        etContent.setHint(StringDao.getString("feedback_content_hint"));
        tvPicDesc.setText(StringDao.getString("feedback_select_pic_desc"));
        btnCommit.setText(StringDao.getString("feedback_commit"));
        tvContactDesc.setText(StringDao.getString("feedback_contact_desc"));
        etContactPhone.setHint(StringDao.getString("feedback_contact_phone"));
        etContactEmail.setHint(StringDao.getString("feedback_contact_email"));
        tvHelpTypeValue.setText(StringDao.getString("help_type_select"));
        // Draws all four slots as placeholders, since imageList is still empty at this point.
        setImageView();
        // Only mode 0 shows the group; in follow-up mode it is removed from the layout.
        group.setVisibility(feedbackType == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {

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
                // The right title action opens the list of earlier requests.
                JumpUtil.go(activity, FeedbackListActivity.class);
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500; for example, 37 characters give "37/500".
                tvCount.setText(String.format("%s/500", s.length()));
            }
        });

        ivImage1.setOnClickListener(this);
        ivImage2.setOnClickListener(this);
        ivImage3.setOnClickListener(this);
        ivImage4.setOnClickListener(this);
        tvHelpTypeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the topic picker; its result comes back to onActivityResult under code
                // 10010.
                HelpActivity.open(activity, 1, 10010);

            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 posts a follow-up to feedbackFid; every other mode files a new request.
                if (feedbackType == 1) {
                    leaveMessage();
                } else {
                    summitFeedback();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The same two permission requirements guard every slot. The slot's request code doubles
        // as the permission request code, so a grant can be routed back to that slot.
        List<AppPermissionReqModel> appPermissionReqModelList = new ArrayList<>();
        appPermissionReqModelList.add(new AppPermissionReqModel(2));
        appPermissionReqModelList.add(new AppPermissionReqModel(3));
        switch (view.getId()) {
            case R.id.iv_image1:
                // When the check fails, the click stops here; onRequestPermissionsResult replays
                // it with callOnClick once all results are granted, which runs this check again.
                if (!PermissionUtils.checkPermission(null, activity, appPermissionReqModelList, 10001)) {
                    return;
                }
                selectImage(10001);
                break;
            case R.id.iv_image2:
                if (!PermissionUtils.checkPermission(null, activity, appPermissionReqModelList, 10002)) {
                    return;
                }
                selectImage(10002);
                break;
            case R.id.iv_image3:
                if (!PermissionUtils.checkPermission(null, activity, appPermissionReqModelList, 10003)) {
                    return;
                }
                selectImage(10003);
                break;
            case R.id.iv_image4:
                if (!PermissionUtils.checkPermission(null, activity, appPermissionReqModelList, 10004)) {
                    return;
                }
                selectImage(10004);
                break;
        }

    }


    /**
     * Opens a single-choice image picker that also offers camera capture. The choice returns to
     * onActivityResult with the same requestCode, whose last digit names the slot.
     */
    private void selectImage(int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(false, "com.evdevan.xunoversea.mibrofit"))
                .maxSelectable(1)
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result aborts with a tip; an empty grantResults leaves hasPermission true, so
        // the click is replayed.
        boolean hasPermission = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }

        if (!hasPermission) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Replaying the click reruns the permission check and then opens the picker for the same
        // slot.
        switch (requestCode) {
            case 10001:
                ivImage1.callOnClick();
                break;
            case 10002:
                ivImage2.callOnClick();
                break;
            case 10003:
                ivImage3.callOnClick();
                break;
            case 10004:
                ivImage4.callOnClick();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or topic screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String path = "";
        if (requestCode == 10001 || requestCode == 10002 || requestCode == 10003 || requestCode == 10004) {//requestCode是从startActivityForResult中传来的。
            if (data == null) {
                return;
            }
            ContentResolver resolver = this.getContentResolver();
            // The picker allows one selection, so only the first Uri is read.
            List<Uri> mSelectUri = Matisse.obtainResult(data);
            // 通过获取到的图片地址建立Uri
            Uri uri = mSelectUri.get(0);
            File file = null;
            try {

                InputStream inputStream = resolver.openInputStream(uri);
                // The picture is copied into a local file so its path can be uploaded later; a
                // null file returns early, leaving the list and slots unchanged.
                file = FileUtils.createFile(FileUtils.readStream(inputStream));
                if (file == null) {
                    return;
                }

                path = file.getAbsolutePath();

                // The last three digits give the slot number, e.g. 10003 % 1000 = 3. If the list
                // holds fewer entries than that number, the path is appended: with one picture
                // stored, tapping slot 3 fills index 1, which shows in the second view. Otherwise
                // it replaces index slot - 1; re-picking slot 1 overwrites index 0.
                int selectPosition = requestCode % 1000;
                if (imageList.size() < selectPosition) {
                    imageList.add(path);
                } else {
                    imageList.set(selectPosition - 1, path);
                }
            } catch (Exception e) {
                // A failure while reading or copying is only printed; the slots are still redrawn
                // from the unchanged list.
                e.printStackTrace();
            }

            setImageView();
        }

        if (requestCode == 10010) {
            // The picked topic's name replaces the prompt text, and its id becomes ftId,
            // defaulting to 0 when absent.
            tvHelpTypeValue.setText(data.getStringExtra("ftName"));
            ftId = data.getIntExtra("ftId", 0);
        }
    }

    /**
     * 图片按顺序填充
     */
    private void setImageView() {
        // Each slot shows the path at its index when the list reaches that far, otherwise the add
        // placeholder; with two paths, slots 3 and 4 show the placeholder.
        Glide.with(context).load(imageList.size() >= 1 ? imageList.get(0) : R.mipmap.image_add).into(ivImage1);
        Glide.with(context).load(imageList.size() >= 2 ? imageList.get(1) : R.mipmap.image_add).into(ivImage2);
        Glide.with(context).load(imageList.size() >= 3 ? imageList.get(2) : R.mipmap.image_add).into(ivImage3);
        Glide.with(context).load(imageList.size() >= 4 ? imageList.get(3) : R.mipmap.image_add).into(ivImage4);

    }


    /**
     * 提交反馈
     */
    private void summitFeedback() {

        // Both fields are trimmed, so input of only spaces counts as empty.
        String phone = etContactPhone.getText().toString().trim();
        String email = etContactEmail.getText().toString().trim();
        // The phone number takes precedence when entered, otherwise the email is used and must
        // pass checkEmail or nothing is sent.
        String contact = TextUtils.isEmpty(phone) ? email : phone;
        if (TextUtils.isEmpty(phone) && !FormatChecker.checkEmail(contact)) {
            ToastUtils.show(StringDao.getString("feedback_contact_empty_hint"));
            return;
        }
        // Text shorter than 10 characters after trimming is rejected with the content hint; "too
        // short", at 9 characters, fails.
        String content = etContent.getText().toString().trim();
        if (content.length() < 10) {
            ToastUtils.show(StringDao.getString("feedback_content_hint"));
            return;
        }
        // Both callback branches dismiss this loading dialog.
        LoadingDialog.showLoading(context);
        // Files are keyed by name, so two paths with the same file name leave only the later one
        // in the map.
        Map<String, File> fileMap = new HashMap<>();
        for (String path : imageList) {
            File file = new File(path);
            fileMap.put(file.getName(), file);
        }
        UserNet userNet = new UserNet();
        // The topic id, the serial and the picture files go along with the text and contact; each
        // outcome dismisses the loading dialog first.
        userNet.feedback(content, "4.12.29", "1", contact, sn, ftId, fileMap, new UserNet.OnFeedbackCallBack() {
            @Override
            public void onFail(int code, String errStr) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errStr);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                showCommonTipDialog();
            }
        });
    }


    /**
     * 留言
     */
    private void leaveMessage() {
        // Uses the same 10-character minimum as summitFeedback; a follow-up needs no contact or
        // topic.
        String content = etContent.getText().toString().trim();
        if (content.length() < 10) {
            ToastUtils.show(StringDao.getString("feedback_content_hint"));
            return;
        }
        LoadingDialog.showLoading(context);
        Map<String, File> fileMap = new HashMap<>();
        for (String path : imageList) {
            File file = new File(path);
            fileMap.put(file.getName(), file);
        }
        UserNet userNet = new UserNet();
        // The message is attached to feedbackFid and carries the same serial and picture map.
        userNet.leaveMessage(content, feedbackFid, sn, fileMap, new UserNet.OnFeedbackCallBack() {
            @Override
            public void onFail(int code, String errStr) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errStr);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                showCommonTipDialog();
            }
        });
    }

    public void showCommonTipDialog() {
        // An earlier tip is dismissed before a new one replaces the reference.
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        // A single-button tip with an empty title.
        commonTipDialog = new CommonTipDialog(context, "", StringDao.getString("help_tip3"), new String[]{StringDao.getString("dialog_wozhidaole")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Confirming the tip closes the screen, since it only appears after a successful
                // upload.
                finishAfterTransition();
            }

            @Override
            public void onFail() {

            }

        });
        commonTipDialog.show();
    }
}
