// Stand-in for LoadingStateView's ViewType: the kinds of state view.
package com.dylanc.loadingstateview;

public enum ViewType {
    TITLE, LOADING, CONTENT, ERROR, EMPTY
}
