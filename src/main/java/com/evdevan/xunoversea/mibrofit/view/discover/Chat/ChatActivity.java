/*
 * Screen that only inflates the chat layout. Its data and view setup hooks are empty, so it shows
 * the layout as it is defined, with no loaded content or listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Chat;

import android.os.Bundle;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Base.Activity.BaseActivity;

public class ChatActivity extends BaseActivity {


    @Override
    protected int setLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        
    }
}
