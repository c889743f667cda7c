// Stand-in for leo.work.support's BaseFragmentActivity (the maker's support library, not served): BaseActivity's hooks plus fragment switching.
package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    public Context context;

    public Activity activity;

    public boolean hasFront = false;

    public FragmentManager mFragmentManager;

    /** the fragment now shown by selectFragment */
    public Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        mFragmentManager = getSupportFragmentManager();
        setContentView(setLayout());
        initData(savedInstanceState);
        initViews(savedInstanceState);
        initListener();
        loadData();
    }

    protected abstract int setLayout();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void loadData() {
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

    public void selectFragment(int resId, Fragment f, int position) {
        selectFragment(resId, f, String.valueOf(position));
    }

    /** hides the fragment shown, adds f into resId the first time (by tag) and shows it after */
    public void selectFragment(int resId, Fragment f, String tag) {
        if (f == null || mFragment == f) return;
        androidx.fragment.app.FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mFragment != null) transaction.hide(mFragment);
        if (f.isAdded()) {
            transaction.show(f);
        } else {
            transaction.add(resId, f, tag);
        }
        transaction.commitAllowingStateLoss();
        mFragment = f;
    }
}
