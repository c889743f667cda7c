// Stand-in for PullToRefreshLayout's FooterView: the footer that follows a pull-up.
package com.jwenfeng.library.pulltorefresh.view;

import android.view.View;

public interface FooterView {
    void begin();

    void progress(float progress, float all);

    void finishing(float progress, float all);

    void loading();

    void normal();

    View getView();
}
