/*
 * Base activity that fixes a portrait orientation, sets the layout from setLayout, caches the root
 * view and context, then runs the subclass hooks in order. The hooks are initData, initViews,
 * loadData, then initListener. hasFront tracks whether the activity sits between onResume and
 * onPause. A tag-keyed map keeps activity result launchers so subclasses can register callbacks
 * once and start activities by tag later.
 */
package com.evdevan.xunoversea.mibrofit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import leo.work.support.Base.Application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean isLoading = false;

    /**
     * Set true in onResume and false in onPause, so it means the activity is in the foreground.
     */
    public boolean hasFront = false;
    /**
     * 跟布局
     */
    public View rootView;

    public Context context;

    public Activity activity;

    /**
     * Keyed by caller tag; registering the same tag again replaces the stored launcher, but the
     * earlier registration stays active.
     */
    private Map<String, ActivityResultLauncher<Intent>> activityResultLauncherMap = new HashMap<>();

    /**
     * 子类的Tag
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        int ori = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;  //默认方向为竖屏
        setRequestedOrientation(ori);
        setContentView(setLayout());

        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView.
        rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        context = this;
        activity = this;

        // Data is set up before views, and listeners are attached last, so hooks may rely on the
        // work of the ones before them.
        initData(savedInstanceState);
        initViews(savedInstanceState);
        loadData();

        initListener();

    }

    /**
     * 设置布局文件
     */
    protected abstract int setLayout();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化视图
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 加载数据
     */
    protected void loadData() {

    }

    /**
     * 初始化监听器
     */
    protected void initListener() {

    }

    protected void onResume() {
        super.onResume();
        hasFront = true;
    }

    protected void onPause() {
        super.onPause();
        hasFront = false;
    }

    /**
     * 恢复配置信息，恢复初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //进程重启时，恢复初始化
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after the framework has restored view state when the activity is recreated.
        BaseApplication.getApplication().onRestoreBiz();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //注册ActivityResultLauncher
    protected void registerActivityResultLauncher(String tag, ActivityResultCallback<ActivityResult> callback) {
        // The Activity Result API only allows registration before the activity is started, so call
        // this from onCreate or the hooks it runs.
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                callback);
        activityResultLauncherMap.put(tag, activityResultLauncher);
    }
    //获取ActivityResultLauncher
    protected ActivityResultLauncher<Intent> getActivityResultLauncher(String tag) {
        return activityResultLauncherMap.get(tag);
    }
    //启动Activity
    protected void launchActivity(String tag, Intent intent) {
        // An unregistered tag is ignored silently and nothing is launched.
        ActivityResultLauncher<Intent> activityResultLauncher = activityResultLauncherMap.get(tag);
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(intent);
        }
    }

    protected ActivityResultLauncher<Intent> createActivityResultLauncher(ActivityResultCallback<ActivityResult> callback) {
       return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                callback);
    }

}
