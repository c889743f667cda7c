// Stand-in for leo.work.support's BaseActivity (the maker's support library, not served): layout and init hooks in a fixed order.
package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;

    public Activity activity;

    /** true between onResume and onPause */
    public boolean hasFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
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
}
