/*
 * Base activity for screens that switch child fragments in one container by hiding and showing
 * them rather than replacing them. onCreate sets the layout from a resource id, or from
 * setLayoutView when the id is 0, then caches the root view and fragment manager. It restores the
 * shown fragment from the saved tag before running the subclass hooks. selectFragment keeps
 * mFragment and mFragmentTAG current, onSaveInstanceState writes the tag under "currentTab", and
 * recoveryFragment looks it back up after recreation.
 */
package com.evdevan.xunoversea.mibrofit.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import leo.work.support.Base.Application.BaseApplication;

public abstract class BaseFragmentActivity extends AppCompatActivity {
    /**
     * 当前fragment的manager
     */
    public FragmentManager mFragmentManager;

    /**
     * 正在显示的fragment，切换时需要用到
     */
    public Fragment mFragment = null;

    /**
     * 正在显示的fragment的tag
     */
    public String mFragmentTAG = "1";

    public boolean isLoading = false;

    public boolean hasFront = false;

    /**
     * 跟布局
     */
    public View rootView;

    public Context context;

    public Activity activity;

    private String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Unlike the portrait base activity, orientation here follows the system.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // 布局id为0时改用setLayoutView()
        int viewId = setLayout();
        if (viewId != 0) {
            setContentView(viewId);
        } else {
            // setLayoutView must return a non-null view whenever setLayout returns 0.
            setContentView(setLayoutView());
        }
        rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        context = this;
        activity = this;

        mFragmentManager = getSupportFragmentManager();

        // Recovery runs before initData, so the hooks already see the restored mFragment instead
        // of null.
        if (savedInstanceState != null)
            recoveryFragment(savedInstanceState.getString("currentTab"));

        initData(savedInstanceState);
        initViews(savedInstanceState);

        loadData();

        initListener();

    }

    /**
     * 设置布局文件
     */
    protected abstract int setLayout();

    protected abstract View setLayoutView();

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

    @Override
    protected void onResume() {
        super.onResume();
        hasFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasFront = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // An empty tag is not saved, and recovery ignores empty tags too.
        if (outState != null && !mFragmentTAG.equals("")) {
            outState.putString("currentTab", mFragmentTAG);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 恢复配置信息，恢复初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        //进程重启时，恢复初始化
        if (savedInstanceState != null) {
            // onCreate already recovered from the same bundle, so this repeats the lookup with the
            // same tag.
            recoveryFragment(savedInstanceState.getString("currentTab"));
        }
        BaseApplication.getApplication().onRestoreBiz();
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * 加载fragment
     *
     * @param resId
     * @param f
     */
    public void selectFragment(int resId, Fragment f, String tag) {
        // Selecting the fragment already shown does nothing, so a repeated tab tap adds no
        // transactions.
        if (mFragment != f) {
            //调用此方法立即执行pendingTransaction
            getSupportFragmentManager().executePendingTransactions();
            if (mFragment != null) {
                // commitAllowingStateLoss lets a switch run after the state is saved without
                // throwing, but that switch may be lost if the activity is recreated.
                mFragmentManager.beginTransaction().hide(mFragment).commitAllowingStateLoss();
            }
            // Only a fragment not yet in the manager is added with its tag; otherwise it was
            // hidden earlier and is shown again.
            if (!f.isAdded() && !f.isVisible() && !f.isRemoving()) {
                mFragmentManager.beginTransaction().add(resId, f, tag).commitAllowingStateLoss();
            } else {
                mFragmentManager.beginTransaction().show(f).commitAllowingStateLoss();
            }
            // Commits run asynchronously, so these fields change before the transactions run; the
            // next switch flushes them first with executePendingTransactions.
            mFragment = f;
            mFragmentTAG = tag;
        }
    }

    /**
     * 在某个fragment上执行某个方法时，需要判断fragment是否加载，空，没有加载，则忽略
     */
    public Fragment findFragmentByTag(String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    public void recoveryFragment(String tag) {
        if (tag != null && !tag.equals("")) {
            // A tag with no matching fragment leaves mFragment and mFragmentTAG unchanged.
            Fragment f = mFragmentManager.findFragmentByTag(tag);
            if (f != null) {
                mFragment = f;
                mFragmentTAG = tag;
            }
        }
    }


}
