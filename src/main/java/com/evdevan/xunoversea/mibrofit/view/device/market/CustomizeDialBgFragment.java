/*
 * Shows a device's custom dial backgrounds in a three-column grid and lets the user add, select
 * and delete them. setData supplies the MAC, the selection limit and the list; if it has not run
 * before initData, an empty list is used. Adding goes from the permission check to the Matisse
 * picker (request 10001), then the crop screen, then scaling to DialParamsUtils.resolution,
 * writing a file and appending a new model. Each selection change is saved with DialBgDao and the
 * resulting model is posted on EventBus. limitNum switches between single and multiple selection.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DialBgDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.module.common.image.bitmap.BitmapUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.DialBgAdapter;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

public class CustomizeDialBgFragment extends BaseFragment implements DialBgAdapter.OnDialBgAdapterCallBack{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private DialBgAdapter adapter;
    private List<DialBgModel> mList;
    private String mac;
    /**
     * 1 means single selection, where a tap moves the selection. A larger value caps how many can
     * be selected at once. With 0, tapping can never select an item.
     */
    private int limitNum;

    @Override
    protected int setLayout() {
        return R.layout.fragment_customizedialbg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this,view);

        if(mList == null)
            mList = new ArrayList<>();

        // The add tile goes at index 0, so real backgrounds start at 1. onDelItem relies on this
        // when it reselects from index 1. The list is the caller's, so the tile is inserted there too.
        mList.add(0,new DialBgModel(true));

        adapter = new DialBgAdapter(
                context,
                mList,
                Get.getWindowWidth(activity)/3-10,
                this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickItem(int position, DialBgModel model) {
        // The add tile first checks permissions. When checkPermission returns false, the flow
        // resumes in onRequestPermissionsResult with request code 10000.
        if(model.isAdd()){
            List<AppPermissionReqModel> permissionReqModels = new ArrayList<>();
            permissionReqModels.add(new AppPermissionReqModel(2));
            permissionReqModels.add(new AppPermissionReqModel(3));

            if(!PermissionUtils.checkPermission(this,activity,permissionReqModels, 10000)){
                return;
            }

            addImage();
        } else {
            if(limitNum == 1){
                // Selects exactly the tapped position and clears every other entry, including the
                // add tile.
                for(int i=0,size = mList.size();i<size;i++){
                    mList.get(i).setSelect(i == position);
                }
            } else {
                // With a limit of 3 and 3 selected, tapping an unselected item only shows the
                // limit toast. Tapping the single selected item is ignored, so at least one stays
                // selected.
                int selectNum = getSelectNum();
                if(!model.isSelect()){
                    if(selectNum >= limitNum){
                        ToastUtils.show(StringDao.getString("custom_dial_limit_tip"));
                        return;
                    }
                } else {
                    if(selectNum == 1){
                        // 至少保留一张
                        return;
                    }
                }
                model.setSelect(!model.isSelect());
            }

            adapter.notifyDataSetChanged();
            DialBgDao.saveList(mac,mList);
            // Posts the tapped model if it is now selected, otherwise the first model still
            // selected.
            EventBus.getDefault().post(getLastSelectModel(model.isSelect(),model));
        }
    }

    @Override
    public void onDelItem(int position, DialBgModel model) {
        // The device is told to remove the dial before the list changes. A list of one entry sends
        // id 0 instead of the model's id.
        if(mList.size() == 1){
            DataSendManager.removeCustomizeDial(0L);
        } else {
            DataSendManager.removeCustomizeDial(model.getDialId());
        }

        mList.remove(position);
        adapter.notifyDataSetChanged();
        DialBgDao.remove(model.getMac(),model.getPath());

        // A deleted selection is replaced by scanning from index 1, past the add tile, for the
        // first unselected item and selecting it through onClickItem, which saves and posts. If
        // all remaining items are selected, the first selected one is posted. If only the add tile
        // is left, an empty unselected model is posted.
        if(model.isSelect()){
            if(mList.size() > 1){
                int i = 1;
                while(i < mList.size() && mList.get(i).isSelect()){
                    i++;
                }
                if(i < mList.size()){
                    onClickItem(i,mList.get(i));
                } else {
                    EventBus.getDefault().post(getLastSelectModel(false,model));
                }
            } else {
                EventBus.getDefault().post(new DialBgModel("","",false));
            }
        }
    }

    private void addImage(){
        // Picks one image from the gallery or camera; the result returns to onActivityResult with
        // code 10001. The CaptureStrategy string is the FileProvider authority used for camera
        // output.
        Matisse.from(this) // 启动
                .choose(MimeType.ofImage()) // 选择类型
                .countable(true) // 显示已选择的数字
                .capture(true) // 允许拍照
                .captureStrategy(new CaptureStrategy(false,"com.evdevan.xunoversea.mibrofit")) // 拍摄相关
                .maxSelectable(1) // 设置选择数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置方向
                .thumbnailScale(0.85f) // 缩略图比例
                .showSingleMediaType(true) // 不能同时选择多种类型
                .imageEngine(new GlideEngine()) // 图片加载引擎
                .forResult(10001); // 请求码
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission shows the tip dialog. An empty grantResults counts as all
        // granted, and for code 10000 it opens the picker.
        boolean isAll = true;
        for(int grantResult : grantResults){
            if (grantResult != PackageManager.PERMISSION_GRANTED){
                isAll = false;
                break;
            }
        }

        if(!isAll){
            CommonTipDialog.showPermissionsTip(context,null);
        } else {
            if(requestCode == 10000) {
                addImage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop screen returns here without changing anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if(requestCode == 10001){
            if(data == null) {
                return;
            }

            List<Uri> selected = Matisse.obtainResult(data);

            if(selected == null || selected.isEmpty()){
                return;
            }

            // The crop frame is locked to the dial's aspect ratio and output size. It is oval when
            // shapeType is 0 and rectangular otherwise, and the output is PNG.
            CropImageOptions cropImageOptions = new CropImageOptions();
            cropImageOptions.guidelines = CropImageView.Guidelines.ON;
            cropImageOptions.aspectRatioX = DialParamsUtils.resolution[0];
            cropImageOptions.aspectRatioY = DialParamsUtils.resolution[1];
            cropImageOptions.cropShape = DialParamsUtils.shapeType == 0 ? CropImageView.CropShape.OVAL : CropImageView.CropShape.RECTANGLE;
            cropImageOptions.fixAspectRatio = true;
            cropImageOptions.outputRequestWidth = DialParamsUtils.resolution[0];
            cropImageOptions.outputRequestHeight = DialParamsUtils.resolution[1];
            cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
            cropImageOptions.outputCompressFormat = Bitmap.CompressFormat.PNG;

            Intent intent = new Intent(context, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, selected.get(0));
            bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, cropImageOptions);
            intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
            // The crop result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled in
            // the branch below.
            startActivityForResult(intent,CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        } else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            ContentResolver cr = activity.getContentResolver();
            Uri uri = result.getUri();
            try {
                byte[] bytes = FileUtils.readStream(cr.openInputStream(uri));

                // 缩放
                Bitmap b = A2BSupport.Bytes2Bimap(bytes);
                // The cropped image is scaled again to the dial resolution because RESIZE_INSIDE
                // may return a smaller bitmap. Oval dials are then masked with toOvalBitmap before
                // being written.
                Bitmap n = BitmapUtils.scale(b, DialParamsUtils.resolution[0], DialParamsUtils.resolution[1]);
                File file;
                if(DialParamsUtils.shapeType == 0){
                    file = FileUtils.createFile(A2BSupport.Bitmap2Bytes(CropImage.toOvalBitmap(n)));
                }else {
                    file = FileUtils.createFile(A2BSupport.Bitmap2Bytes(n));
                }

                // When no file could be written, the image is dropped and the list is left
                // unchanged.
                if(file == null){
                    return;
                }

                boolean isSelect = false;
                // In single mode the new image takes over the selection. In multi mode it starts
                // selected only when nothing else is, so with two already selected it is added
                // unselected.
                if(limitNum == 1){
                    // 单选时新图片替换当前选中项
                    for(DialBgModel model : mList){
                        if(model.isSelect()){
                            model.setSelect(false);
                            break;
                        }
                    }
                    isSelect = true;
                } else {
                    int selectNum = getSelectNum();
                    if(selectNum == 0){
                        isSelect = true;
                    }
                }

                DialBgModel model = new DialBgModel(mac,file.getAbsolutePath(),isSelect);
                // A model without an id gets the current time in seconds, which is milliseconds
                // divided by 1000.
                if (model.getDialId() == 0L){
                    model.setDialId(System.currentTimeMillis() / 1000);
                }

                mList.add(model);

                DialBgDao.save(mac,model);

                // The whole list is saved after the single save, so a selection cleared above is
                // also stored.
                DialBgDao.saveList(mac,mList);

                adapter.notifyDataSetChanged();

                if(isSelect){
                    // Only a newly selected image is posted, so listeners hear only about changes
                    // to the selection.
                    EventBus.getDefault().post(model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Has to run before initData for mac and limitNum to be set. The list is stored by reference
     * and is not copied.
     */
    public void setData(String mac, int limitNum, List<DialBgModel> mList) {
        this.mac = mac;
        this.limitNum = limitNum;
        this.mList = mList;
    }

    /**
     * Exceptions are caught, so a call made before initData has built the adapter is only logged.
     */
    public void refresh() {
        try{
            adapter.notifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Counts over the whole list, including the add tile, which a single-mode tap also sets to
     * unselected.
     */
    private int getSelectNum(){
        int selectNum = 0;

        for(int i=0,size = mList.size();i<size;i++){
            if(mList.get(i).isSelect()){
                selectNum++;
            }
        }

        return selectNum;
    }

    /**
     * Returns the selected models in list order, in a new list.
     */
    public List<DialBgModel> getSelectModelList(){
        List<DialBgModel> list = new ArrayList<>();

        for(int i=0,size = mList.size();i<size;i++){
            if(mList.get(i).isSelect()){
                list.add(mList.get(i));
            }
        }

        return list;
    }

    /**
     * Returns model when isSelect is true. Otherwise it returns the first selected model in list
     * order, or null when none is selected.
     */
    private DialBgModel getLastSelectModel(boolean isSelect,DialBgModel model){
        if(isSelect){
            return model;
        }

        for(int i=0,size = mList.size();i<size;i++){
            if(mList.get(i).isSelect()){
                return mList.get(i);
            }
        }

        return null;
    }
}
