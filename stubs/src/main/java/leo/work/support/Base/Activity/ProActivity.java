// Stand-in for leo.work.support's ProActivity (the maker's support library, not served): a BaseActivity whose loading is paged.
package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ProActivity extends AppCompatActivity {

    public Context context;

    public Activity activity;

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
        // first load: with the loading dialog, not kept on top of earlier data
        loadData(true, false);
    }

    protected abstract int setLayout();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void loadData(boolean isShowLoading, boolean isSaveLastData);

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
