/*
 * Base fragment that inflates the layout from setLayout, caches the view, context and host
 * activity, and runs the same hook order as the base activity once the view exists. hasFront is
 * true only while the fragment is both resumed and not hidden. onResume, onPause and
 * onHiddenChanged update it together through hasResume and hidden.
 */
package com.evdevan.xunoversea.mibrofit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * 跟布局
     */
    public View view;

    public Context context;

    public Activity activity;


    public boolean isLoading = false;

    private boolean hasResume = false;

    public boolean hasFront = false;

    public boolean hidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(setLayout(), container, false);
        // Captured when the view is created, so both can be null before that or after the fragment
        // detaches.
        context = getContext();
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    public void onResume() {
        super.onResume();
        hasResume = true;
        // A fragment that resumes while hidden by a show/hide switch stays out of the front.
        hasFront = !hidden;
    }

    public void onPause() {
        super.onPause();
        hasResume = false;
        hasFront = false;
    }

    /**
     * For example, hiding while resumed sets hasFront false, and showing again sets it true.
     * Showing while paused keeps it false until onResume.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hasResume) {
            hasFront = !hidden;
        } else {
            //onPause后hasFront一定为false
            hasFront = false;
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Registration must happen early in the fragment's lifecycle, as the Activity Result API
     * requires, or the call throws.
     */
    protected ActivityResultLauncher<Intent>  createActivityResultLauncher(ActivityResultCallback<ActivityResult> callback) {
       return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                callback);
    }

}
