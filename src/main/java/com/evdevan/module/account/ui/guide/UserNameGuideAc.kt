/*
 * Runs the nickname step of account setup, where the user types a nickname and may also pick and
 * crop an avatar. Each edit is checked with FormatChecker.checkRouteName. The Go button writes
 * fixed defaults and the nickname into the cached UserModel, sends it through
 * AccountNet.upUserInfo, and then opens PrepearGuideAc. For the avatar, an image comes from the
 * photo picker or the gallery intent, goes through startCropImage to CropImageActivity, and
 * returns in onActivityResult, which copies it to a file for changeAvatar. The userModel read in
 * onCreate is shared, and both upload callbacks write it back through UserDao.
 */
package com.evdevan.module.account.ui.guide

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import com.evdevan.module.account.R
import com.evdevan.module.account.databinding.AtActivityUserNameGuideBinding
import com.evdevan.module.account.net.AccountNet
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.utils.ClickInterceptor
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.FormatChecker
import com.evdevan.module.common.file.FileUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import leo.work.support.Base.Util.JumpUtil
import java.io.File
import java.io.InputStream

class UserNameGuideAc : BaseBindingActivity<AtActivityUserNameGuideBinding>() {
    private var mCustomHeaderViewDelegate: ToolbarViewDelegate? = null
    lateinit var mLoadingStateView: LoadingStateView
    private var userModel: UserModel? = null
    /**
     * Stays 0 unless the launching intent carries an "areaId" extra, and saveUserInfo sends
     * whatever value it holds.
     */
    private var areaId = 0
    /**
     * Assigned in onCreate, so it is already set by the time the avatar click handler launches it.
     */
    private var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is read only when present, so a missing extra leaves areaId at its default of 0.
        if (intent.extras != null && intent.extras!!.containsKey("areaId")) {
            areaId = intent.extras!!.getInt("areaId")
        }
        mLoadingStateView =
            ToolbarUtils.setToolbar(this, "", R.color.color_bg, NavIconType.BACK)
        // Dark status bar icons are used only in day mode, so the icons contrast with the bar
        // colour.
        ImmersionBar.with(this)
            .statusBarColor(R.color.user_info_bg)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.user_info_bg)
            .fitsSystemWindows(true)
            .init()
        // The toolbar comes back inside the LoadingStateView, and its TITLE delegate is fetched
        // here only so the title row can be hidden.
        mCustomHeaderViewDelegate =
            mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mCustomHeaderViewDelegate?.getCllTitle()?.setVisibility(View.GONE)
        // Read once here, and both changeAvatar and saveUserInfo change this same instance before
        // storing it.
        userModel = UserDao.getUser()
        initText()
        initListner()
        // Registered in onCreate because Activity Result launchers must exist before the activity
        // starts, and a cancelled pick yields a null uri, so cropping starts only for a chosen
        // image.
        pickMedia = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri -> // 图片路径
            if (uri != null) {
                startCropImage(uri)
            }
        }


    }


    private fun initText() {
        binding.tvHeigthAndWeightTitle.text =
            StringDao.getStringId(R.string.register_your_name)
        binding.tvHeigthAndWeightDes.text =
            StringDao.getStringId(R.string.register_setting_nickname)
        binding.etNickName.hint =
            StringDao.getStringId(R.string.register_input_nickname)
        binding.btnGo.text = StringDao.getStringId(R.string.operate_go_on)
    }

    private fun initListner() {
        binding.etNickName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Returns when the field becomes empty, for example after deleting the last
                // character.
                if (charSequence.toString().isEmpty()) return
                // This isolates the text just inserted: typing "b" after "a" gives start=1 and
                // count=1, so temp is "b", while a deletion has count 0.
                val editEnd: Int = start + count
                val temp: String = charSequence.subSequence(start, editEnd).toString()
                // 去掉刚输入的不合规字符
                if (!FormatChecker.checkRouteName(temp)) {
                    // replace removes every occurrence of temp, not only the new one, so adding
                    // "!" to "a!b" gives "ab". setText also runs this listener again over the
                    // whole text, and the cursor then goes back to where the insertion began.
                    binding.etNickName.setText(charSequence.toString().replace(temp, ""))
                    //新光标对象
                    binding.etNickName.setSelection(start)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.btnGo.setOnClickListener {
            val nickName: String = binding.etNickName.text.toString()
            // Only a fully empty field is rejected, and the nickname is sent without trimming.
            if (nickName.isEmpty()) {
                ToastUtils.show(StringDao.getStringId((R.string.register_nickname)))
                return@setOnClickListener
            }
            saveUserInfo(nickName)
        }
        binding.ivPic.setOnClickListener {
            // Any tap for which intercept returns true is dropped before a picker opens.
            if (ClickInterceptor.intercept()) return@setOnClickListener
            // The system photo picker is used when the device has it, and otherwise the gallery
            // pick intent is used, whose result arrives in onActivityResult under
            // CHOOSE_IMAGE_CODE.
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
                pickMedia!!.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                        .build()
                )
            } else {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, CHOOSE_IMAGE_CODE)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result from the gallery or the cropper is ignored with no message.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Legacy gallery result: CHOOSE_IMAGE_CODE is the code the picker is launched with.
            CHOOSE_IMAGE_CODE -> {
                if (data?.data == null) return
                startCropImage(data.data!!)
            }
            // 203 is CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, the code startCropImage launches
            // the cropper with.
            203 -> {
                val result: CropImage.ActivityResult? = CropImage.getActivityResult(data)
                val uri = result!!.uri
                // The crop output is copied into a file through FileUtils before upload. Any
                // failure is printed and shown to the user, and no avatar change is sent.
                try {
                    val fis: InputStream? = contentResolver.openInputStream(uri)
                    val inputStream = FileUtils.readStream(fis)
                    val file: File? = FileUtils.createFile(inputStream)
                    // When createFile returns null, nothing is uploaded and no message is shown.
                    if (file != null) {
                        val cropImagePath = file.absolutePath
                        changeAvatar(cropImagePath)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(e.message ?: e.toString())
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Request code for the gallery fallback, which is matched in onActivityResult.
         */
        const val CHOOSE_IMAGE_CODE = 10001
    }

    private fun changeAvatar(path: String) {
        // The loading dialog opened here is closed in both the success and failure callbacks.
        LoadingDialog.showLoading(this)
        val file = File(path)
        AccountNet().changeAvatar(file, object : AccountNet.OnChangeAvatarCallBack {
            override fun onSuccess(avatar: String) {
                LoadingDialog.dismissLoading()
                // Shows the local cropped file, while the avatar string returned by the server is
                // what gets stored in userModel.
                Glide.with(this@UserNameGuideAc)
                    .load(path).into(binding.ivPic);
                userModel?.avatar = avatar
                UserDao.editUser(userModel)
            }

            override fun onFail(code: Int, msg: String) {
                LoadingDialog.dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    private fun saveUserInfo(nickName: String) {
        LoadingDialog.showLoading(this)
        // These defaults and the nickname are written into the in-memory model before the request,
        // so after a failure they remain in userModel but are not saved through UserDao.
        userModel!!.areaId = areaId
        userModel!!.unit = 1
        userModel!!.healthType =1
        userModel!!.listType = 2
        userModel!!.nickname = nickName
        // 默认设置为身高175
        userModel!!.height = 175
        // The payload is the model's toString output, so its format depends on UserModel.
        AccountNet().upUserInfo(userModel.toString(),
            object : AccountNet.OnUpUserInfoCallBack {
                override fun onSuccess() {
                    // The model is stored locally only after the server accepts it, and then the
                    // next screen opens.
                    UserDao.editUser(userModel)
                    LoadingDialog.dismissLoading()
                    val bundle = Bundle()
                    // PrepearGuideAc receives the nickname under the key "nickName".
                    bundle.putString("nickName", nickName)
                    JumpUtil.go<PrepearGuideAc>(
                        this@UserNameGuideAc,
                        PrepearGuideAc::class.java,
                        bundle
                    )
                }

                override fun onFail(code: Int, msg: String) {
                    LoadingDialog.dismissLoading()
                    ToastUtils.show(msg)
                }
            }
        )
    }


    private fun startCropImage(mCropImageUri: Uri) {
        // Sets up a fixed 1:1 oval crop with guidelines shown.
        val cropImageOptions = CropImageOptions()
        cropImageOptions.guidelines = CropImageView.Guidelines.ON
        cropImageOptions.aspectRatioX = 1
        cropImageOptions.aspectRatioY = 1
        cropImageOptions.cropShape = CropImageView.CropShape.OVAL
        cropImageOptions.fixAspectRatio = true
        cropImageOptions.outputRequestWidth = 1080
        cropImageOptions.outputRequestHeight = 1080
        // RESIZE_INSIDE keeps the output within 1080 by 1080 while preserving the ratio, so a 3000
        // by 3000 crop comes back as 1080 by 1080.
        cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
        val intent = Intent(this, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, mCropImageUri)
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, cropImageOptions)
        // CropImageActivity reads the source uri and options from this nested bundle, not from
        // top-level extras.
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle)
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key returns false without calling super.onKeyDown, so the default back handling
        // is not started here, while every other key still reaches super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else super.onKeyDown(keyCode, event)
    }
}
