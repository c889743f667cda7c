/*
 * Manages a grid of custom dial background images for one device, where initData puts an add tile
 * at index 0 and the following entries are images the user picked. setData is expected before
 * initData and supplies the MAC, the selection limit and the list; without it, initData starts
 * from a new list. An image is picked with the system photo picker when available or an
 * ACTION_PICK intent otherwise, and both paths lead to the crop activity. The crop result is
 * scaled, made oval when needed, written to a file and appended. Selection changes, additions and
 * deletions are stored through DialBgDao and the selected model is posted on EventBus.
 */
package com.evdevan.module.dial.ui.custom;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DialBgDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ClickInterceptor;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.module.common.file.FileUtils;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 表盘自定义背景图
 */
public class CustomizeDialBgFragment extends BaseFragment implements DialBgAdapter.OnDialBgAdapterCallBack {

    /**
     * Request code for the ACTION_PICK fallback; crop results come back under CropImage's own
     * code, which lets onActivityResult tell the two apart.
     */
    private static final int CHOOSE_IMAGE_CODE = 10001;
    private String mac;
    /**
     * Maximum number of selected backgrounds; 1 switches to single-select, where a tap or a new
     * image replaces the selection.
     */
    private int limitNum;
    private List<DialBgModel> mList;
    private DialBgAdapter adapter;
    /**
     * Registered in initViews, as androidx requires result launchers to be registered before the
     * fragment is started.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;

    RecyclerView mRecyclerView;

    @Override
    protected int setLayout() {
        return R.layout.dial_fragment_customize_bg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        if (mList == null){
            mList = new ArrayList<>();
        }
        mList.add(0, new DialBgModel(true));
        // Each cell is a third of the window width minus 10px.
        adapter = new DialBgAdapter(context, mList, Get.getWindowWidth(activity)/3 - 10, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                startCropImage(uri);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClickItem(int position, DialBgModel dialBgModel) {
        if (dialBgModel.isAdd()) {
            // When ClickInterceptor.intercept returns true, the tap is dropped, so rapid repeated
            // taps open only one picker.
            if (ClickInterceptor.intercept()){
                return;
            }
            addImage();
        } else {
            // In single-select mode, only the tapped position ends up selected; every other entry,
            // the add tile included, is cleared.
            if (limitNum == 1) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(i == position);
                }
            } else {
                // In multi-select mode, selecting beyond limitNum shows a tip, and deselecting the
                // only selected image is ignored. For example, with limitNum 3 and 3 images
                // selected, tapping a fourth image only shows the toast.
                int selectNum = getSelectNum();
                if (!dialBgModel.isSelect()) {
                    if (selectNum >= limitNum) {
                        String msg = StringDao.getStringId(R.string.custom_dial_limit_tip);
                        // The tip text contains the digit 3, so for other limits each "3" is
                        // replaced; with limitNum 5 the text reads 5.
                        if (limitNum != 3) {
                            msg = msg.replace("3", Integer.toString(limitNum));
                        }
                        ToastUtils.show(msg);
                        return;
                    }
                } else {
                    if (selectNum == 1) {
                        return;
                    }
                }
                dialBgModel.setSelect(!dialBgModel.isSelect());
            }
            adapter.notifyDataSetChanged();

            // The whole list is stored. The posted model is the tapped one if it is now selected,
            // otherwise the first still-selected entry in list order.
            DialBgDao.saveList(mac, mList);
            EventBus.getDefault().post(getLastSelectModel(dialBgModel.isSelect(), dialBgModel));
        }
    }

    @Override
    public void onDelItem(int position, DialBgModel dialBgModel) {
        // With exactly two entries (the add tile and the image being deleted), 0 is passed instead
        // of the image's dial id.
        if (mList.size() == 2) {
            DataSendManager.removeCustomizeDial(0);
        } else {
            DataSendManager.removeCustomizeDial(dialBgModel.getDialId());
        }
        mList.remove(position);
        adapter.notifyDataSetChanged();
        // The stored record is removed by its MAC and file path.
        DialBgDao.remove(dialBgModel.getMac(), dialBgModel.getPath());

        // When a selected image is deleted, the first unselected image after the add tile is
        // selected through onClickItem, so it follows the same rules as a tap. For example,
        // deleting A from [add, A*, B*, C] leaves [add, B*, C] and selects C. If all remaining
        // images are selected, the first one is posted instead.
        if (dialBgModel.isSelect()) {
            if (mList.size() > 1){
                //删除正在应用中的表盘，应用列表中第一张未选中的
                int i = 1;
                while (i < mList.size() && mList.get(i).isSelect()) {
                    i++;
                }
                if (i < mList.size()) {
                    onClickItem(i, mList.get(i));
                } else {
                    EventBus.getDefault().post(getLastSelectModel(false, dialBgModel));
                }
            } else {
                //删除表盘列表为空,清除自定义表盘选中图
                EventBus.getDefault().post(new DialBgModel("", "", false));
            }
        }
    }

    private void addImage() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
            pickMedia.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType((ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE))
                    .build());
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, CHOOSE_IMAGE_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled pick or crop, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropped image is read back in full, decoded and scaled to
            // DialParamsUtils.resolution, given as width then height.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            ContentResolver contentResolver = activity.getContentResolver();
            Uri cropUri = result.getUri();
            try {
                InputStream inputStream = contentResolver.openInputStream(cropUri);
                byte[] bytes = FileUtils.readStream(inputStream);
                Bitmap bitmap = A2BSupport.Bytes2Bimap(bytes);
                Bitmap scaleBitmap = BitmapUtils.scale(bitmap, DialParamsUtils.resolution[0], DialParamsUtils.resolution[1]);
                File outFile;
                // shapeType 0 matches the OVAL crop shape set in startCropImage and stores an oval
                // bitmap; any other shape stores the scaled rectangle.
                if (DialParamsUtils.shapeType == 0) {
                    bytes = A2BSupport.Bitmap2Bytes(CropImage.toOvalBitmap(scaleBitmap));
                    outFile = FileUtils.createFile(bytes);
                } else {
                    outFile = FileUtils.createFile(A2BSupport.Bitmap2Bytes(scaleBitmap));
                }

                // If the file could not be written, nothing is added to the list.
                if (outFile == null) {
                    return;
                }
                boolean isSelect = false;
                // In single-select mode, the first selected entry is cleared and the new image is
                // selected; in multi-select mode, it is selected only when nothing else is.
                if (limitNum == 1) {
                    // 单选时新图替换当前选中项
                    for (DialBgModel model : mList) {
                        if (model.isSelect()) {
                            model.setSelect(false);
                            break;
                        }
                    }
                    isSelect = true;
                } else {
                    if (getSelectNum() == 0) {
                        isSelect = true;
                    }
                }

                DialBgModel model  = new DialBgModel(mac, outFile.getAbsolutePath(), isSelect);
                // A zero id is replaced by the current time in seconds; for example, 1234567890123
                // ms gives id 1234567890.
                if (model.getDialId() == 0) {
                    model.setDialId(System.currentTimeMillis() / 1000);
                }
                mList.add(model);
                // The new model is stored on its own, and then the full list is stored with it.
                DialBgDao.save(mac, model);
                DialBgDao.saveList(mac, mList);

                adapter.notifyDataSetChanged();
                // Only a selected new image is posted, so other screens switch to it.
                if (isSelect) {
                    EventBus.getDefault().post(model);
                }
            } catch (Exception e) {
                // Any failure while reading, decoding or writing is printed, and the image is
                // dropped.
                e.printStackTrace();
            }
        } else if (requestCode == CHOOSE_IMAGE_CODE) {
            // This is the fallback picker's result; its image goes to the same crop step as the
            // photo picker's.
            if (data == null) {
                return;
            }
            if (data.getData() != null) {
                startCropImage(data.getData());
            }
        }
    }

    private void startCropImage(Uri imageUri) {
        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.guidelines = CropImageView.Guidelines.ON;
        //比例
        cropImageOptions.aspectRatioX = DialParamsUtils.resolution[0];
        cropImageOptions.aspectRatioY = DialParamsUtils.resolution[1];
        cropImageOptions.cropShape = DialParamsUtils.shapeType == 0 ? CropImageView.CropShape.OVAL : CropImageView.CropShape.RECTANGLE;
        cropImageOptions.fixAspectRatio = true;
        //裁剪后缩放大小
        cropImageOptions.outputRequestWidth = DialParamsUtils.resolution[0];
        cropImageOptions.outputRequestHeight = DialParamsUtils.resolution[1];
        cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        cropImageOptions.outputCompressFormat = Bitmap.CompressFormat.PNG;

        // The crop screen is started by an explicit intent with the source and options in a
        // bundle, and its result returns to onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        Intent intent = new Intent(context, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, imageUri);
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, cropImageOptions);
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * The caller's list object itself is kept, so the add tile, additions and removals made here
     * show up in the caller's list too.
     */
    public void setData(String mac, int limitNum, List<DialBgModel> mList) {
        this.mac = mac;
        this.limitNum = limitNum;
        this.mList = mList;
    }

    /**
     * Exceptions are caught so that a call before initData, while adapter is still null, does
     * nothing.
     */
    public void refresh() {
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getSelectNum() {
        int num = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Returns a new list of the selected entries in grid order; removing items from it leaves
     * mList unchanged.
     */
    public List<DialBgModel> getSelectModelList() {
        List<DialBgModel> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                list.add(mList.get(i));
            }
        }
        return list;
    }

    private DialBgModel getLastSelectModel(boolean isSelect, DialBgModel model) {
        DialBgModel m = null;
        if (isSelect) {
            m = model;
        } else {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    m = mList.get(i);
                    break;
                }
            }
        }
        return m;
    }
}
