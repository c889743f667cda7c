// Stand-in for PullToRefreshLayout's BaseRefreshListener: pull-down refresh and pull-up load-more callbacks.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
