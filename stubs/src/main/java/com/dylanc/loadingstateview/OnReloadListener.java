// Stand-in for LoadingStateView's OnReloadListener: a state view asks for the content to be loaded again.
package com.dylanc.loadingstateview;

public interface OnReloadListener {
    default void onReload() {
    }
}
