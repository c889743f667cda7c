/*
 * Collects a nickname and an optional avatar for the current user as one step of a guide flow.
 * onCreate reads an optional areaId extra, sets up the toolbar with its title hidden, loads the
 * stored user and wires the clicks. Tapping the avatar checks permissions, opens the Matisse
 * picker (request 10001), passes the chosen image to an oval 1:1 crop screen, copies the cropped
 * result to a file and uploads it; on success the returned avatar is shown, stored in the user and
 * pushed to a connected device. Tapping the button fills in the user fields, uploads them, saves
 * the user locally and opens PrepearGuideAc with the nickname.
 */
package com.evdevan.xunoversea.mibrofit.view.user.guide

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.bumptech.glide.Glide
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import com.evdevan.xunoversea.mibrofit.Biz.manager.HeadImageManager
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.dao.UserDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivityUserNameGuideBinding
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.net.UserNet
import com.evdevan.xunoversea.mibrofit.service.DeviceService
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils
import com.evdevan.module.common.file.FileUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File
import java.util.ArrayList

import leo.work.support.Base.Util.JumpUtil

class UserNameGuideAc : BaseBindingActivity<ActivityUserNameGuideBinding>() {

    /**
     * Stored user loaded in onCreate. Both the avatar flow and the name flow change it, and it is
     * written back through UserDao.editUser only after a successful upload.
     */
    private var userModel: UserModel? = null
    /**
     * Stays 0 unless the launching intent carries an "areaId" extra. It is copied into the user in
     * saveUserInfo.
     */
    private var areaId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.extras != null) {
            val bundle = intent.extras
            if (bundle!!.containsKey("areaId")) {
                areaId = bundle.getInt("areaId")
            }
        }
        // The toolbar gets an empty title and a back icon. Its title delegate is fetched below so
        // that the title container can be hidden.
        mLoadingStateView = ToolbarUtils.setToolbar(this, "", R.color.color_f5f6f7,NavIconType.BACK)
        ImmersionBar.with(this).statusBarColor(R.color.color_f5f6f7)
            .statusBarDarkFont(true).navigationBarColor(R.color.white)
            .fitsSystemWindows(true).init()
        mCustomHeaderViewDelegate = mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mCustomHeaderViewDelegate?.cllTitle?.visibility = View.GONE
        userModel = UserDao.getUser()
        initText()
        initListner()
    }

    private var mCustomHeaderViewDelegate: ToolbarViewDelegate? = null
    lateinit var mLoadingStateView: LoadingStateView

    private fun initText() {
        binding.tvHeigthAndWeightTitle.text = StringDao.getString("register_your_name")
        binding.tvHeigthAndWeightDes.text = StringDao.getString("register_setting_nickname")
        binding.etNIckName.hint = StringDao.getString("register_input_nickname")
        binding.btnGo.text = StringDao.getString("operate_go_on")


    }

    private fun initListner() {
        binding.btnGo.setOnClickListener {
            val nickName = binding.etNIckName.getText().toString()
            // Only an empty string is rejected, so a name made only of spaces still goes through.
            if (nickName.isEmpty()) {
                ToastUtils.show(StringDao.getString("register_nickname"))
                return@setOnClickListener
            }
            saveUserInfo(nickName)
        }


        binding.ivPic.setOnClickListener {
            val permissions: MutableList<AppPermissionReqModel> = ArrayList()
            permissions.add(AppPermissionReqModel(2))
            permissions.add(AppPermissionReqModel(3))
            // The picker opens only when checkPermission returns true for this tap; 10000 is the
            // request code handed to it.
            if (PermissionUtils.checkPermission(null, this, permissions, 10000)) {
                // One image at most, with camera capture allowed. The selection comes back to
                // onActivityResult under request code 10001.
                Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(true)
                    .captureStrategy(CaptureStrategy(false, "com.evdevan.xunoversea.mibrofit"))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .showSingleMediaType(true)
                    .imageEngine(GlideEngine())
                    .forResult(10001)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that is not OK, such as a cancel, ends handling for both the picker and the
        // crop request.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            10001 -> {
                if (data == null) {
                    return
                }
                // Takes the first selected uri; maxSelectable(1) limits the list to a single item.
                val uri = Matisse.obtainResult(data)[0]

                // Crop the picked image to a round 1080x1080 avatar
                val options = CropImageOptions()
                options.guidelines = CropImageView.Guidelines.ON
                options.aspectRatioX =1
                options.aspectRatioY = 1
                options.cropShape = CropImageView.CropShape.OVAL
                options.fixAspectRatio = true
                options.outputRequestWidth = 1080
                options.outputRequestHeight = 1080
                // RESIZE_INSIDE keeps the aspect ratio, so the output stays at or below 1080 on
                // each side.
                options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE

                // The crop screen reads its source uri and options from one nested bundle stored
                // under CROP_IMAGE_EXTRA_BUNDLE. Its result returns under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                val intent = Intent(this, CropImageActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uri)
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options)
                intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle)
                startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                val resolver = contentResolver
                val uriPath = result.uri
                // The cropped image is read fully into memory and written to a new file, whose
                // path is then uploaded. A null file ends the flow without a message. Any
                // exception is printed and shown as a toast, using its message or else its
                // toString.
                try {
                    val inputStream = resolver.openInputStream(uriPath)
                    val buffer = FileUtils.readStream(inputStream)
                    val newFile = FileUtils.createFile(buffer)
                    if (newFile == null) {
                        return
                    }
                    val openUri = newFile.absolutePath
                    changeAvatar(openUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(e.message ?: e.toString())
                }
            }
        }
    }

    private fun changeAvatar(path: String) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        LoadingDialog.showLoading(this)
        val f = File(path)
        UserNet().changeAvatar(f, object : UserNet.OnChangeAvatarCallBack {
            override fun onFail(code: Int, message: String) {
                LoadingDialog.dismissLoading()
                ToastUtils.show(message)
            }

            override fun onSuccess(data: String) {
                LoadingDialog.dismissLoading()
                // data is the avatar address returned by the upload. It is loaded into the image
                // view and stored as the user's avatar.
                Glide.with(this@UserNameGuideAc).load(data).into(binding.ivPic)
                userModel?.avatar = data
                UserDao.editUser(userModel)
                // The new avatar is sent to the watch only while a device is connected. Otherwise
                // only the local user is updated.
                if (DeviceService.isConnected()) {
                    HeadImageManager.getInstance().start(this@UserNameGuideAc, DeviceService.getCurrentDeviceMac(), 0, 1)

                }
            }
        })
    }



    private fun saveUserInfo(nickName:String) {
        LoadingDialog.showLoading(this)
        // The !! calls need UserDao.getUser() to have returned a user. Fixed values for unit,
        // health type, list type and height 175 replace whatever the stored user held.
        userModel!!.areaId = areaId
        userModel!!.unit = 1
        userModel!!.healthType = 1
        userModel!!.listType = 2
        userModel?.nickname=nickName
        userModel?.height=175
        // If the upload fails, the in-memory model keeps the new values but is not written to
        // UserDao. It is saved only in onSuccess.
        UserNet().upUserInfo(userModel.toString(), object :
            UserNet.OnUpUserInfoCallBack {
            override fun onSuccess() {
                UserDao.editUser(userModel)
                LoadingDialog.dismissLoading()
                val bundle = Bundle()
                bundle.putString("nickName",nickName)
                // The next guide screen receives the nickname under the key "nickName".
                JumpUtil.go(this@UserNameGuideAc, PrepearGuideAc::class.java,bundle)
            }

            override fun onFail(code: Int, message: String) {
                LoadingDialog.dismissLoading()
                ToastUtils.show(message)
            }
        })
    }


    // The back key is ignored on this guide step
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)

    }


}
