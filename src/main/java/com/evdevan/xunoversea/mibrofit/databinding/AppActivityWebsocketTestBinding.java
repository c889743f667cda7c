/*
 * Gives typed access to the 23 views of the app_activity_websocket_test layout under a
 * LinearLayout root: eighteen buttons, two text inputs, a title view and two text views. Callers
 * get a binding either from an inflate method, which passes the new tree to bind, or from bind on
 * a tree inflated elsewhere. bind looks up every id in a fixed order, stops at the first one that
 * is absent and throws with its resource name, so a returned binding always has all 23 fields set.
 * The binding holds only view references and keeps no other state.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

public final class AppActivityWebsocketTestBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConnect;

    @NonNull
    public final Button btnConnectFlow;

    @NonNull
    public final Button btnDisconnect;

    @NonNull
    public final Button btnDisconnectFlow;

    @NonNull
    public final Button btnOggOpus;

    @NonNull
    public final Button btnPlayDownlinkOpus;

    @NonNull
    public final Button btnPlayMp3;

    @NonNull
    public final Button btnPlayOpus;

    @NonNull
    public final Button btnPlayUplinkOpus;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final Button btnSendDeviceText;

    @NonNull
    public final Button btnSendPcm;

    @NonNull
    public final Button btnSessionEnd;

    @NonNull
    public final Button btnSessionStart;

    @NonNull
    public final Button btnTestTextSameMsgId;

    @NonNull
    public final Button btnTestVoiceFlow;

    @NonNull
    public final Button btnVoiceEnd;

    @NonNull
    public final Button btnVoiceStart;

    /**
     * Declared as a plain EditText, while etServerUrl is a TextInputEditText. The view in the
     * layout must be an instance of the field's declared type, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final EditText etMessage;

    @NonNull
    public final TextInputEditText etServerUrl;

    /**
     * Uses the same R.id.mTopBar constant as the share home layout. Lookups stay below this
     * binding's root, so the shared id never reaches views of another tree.
     */
    @NonNull
    public final XunTitleView mTopBar;

    @NonNull
    public final TextView tvLog;

    @NonNull
    public final TextView tvReturnText;

    /**
     * Private. Its only caller is bind, after all 23 views were found, so every parameter is
     * non-null.
     */
    private AppActivityWebsocketTestBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConnect, @NonNull Button btnConnectFlow,
            @NonNull Button btnDisconnect, @NonNull Button btnDisconnectFlow,
            @NonNull Button btnOggOpus, @NonNull Button btnPlayDownlinkOpus,
            @NonNull Button btnPlayMp3, @NonNull Button btnPlayOpus,
            @NonNull Button btnPlayUplinkOpus, @NonNull Button btnSend,
            @NonNull Button btnSendDeviceText, @NonNull Button btnSendPcm,
            @NonNull Button btnSessionEnd, @NonNull Button btnSessionStart,
            @NonNull Button btnTestTextSameMsgId, @NonNull Button btnTestVoiceFlow,
            @NonNull Button btnVoiceEnd, @NonNull Button btnVoiceStart, @NonNull EditText etMessage,
            @NonNull TextInputEditText etServerUrl, @NonNull XunTitleView mTopBar,
            @NonNull TextView tvLog, @NonNull TextView tvReturnText) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnConnectFlow = btnConnectFlow;
        this.btnDisconnect = btnDisconnect;
        this.btnDisconnectFlow = btnDisconnectFlow;
        this.btnOggOpus = btnOggOpus;
        this.btnPlayDownlinkOpus = btnPlayDownlinkOpus;
        this.btnPlayMp3 = btnPlayMp3;
        this.btnPlayOpus = btnPlayOpus;
        this.btnPlayUplinkOpus = btnPlayUplinkOpus;
        this.btnSend = btnSend;
        this.btnSendDeviceText = btnSendDeviceText;
        this.btnSendPcm = btnSendPcm;
        this.btnSessionEnd = btnSessionEnd;
        this.btnSessionStart = btnSessionStart;
        this.btnTestTextSameMsgId = btnTestTextSameMsgId;
        this.btnTestVoiceFlow = btnTestVoiceFlow;
        this.btnVoiceEnd = btnVoiceEnd;
        this.btnVoiceStart = btnVoiceStart;
        this.etMessage = etMessage;
        this.etServerUrl = etServerUrl;
        this.mTopBar = mTopBar;
        this.tvLog = tvLog;
        this.tvReturnText = tvReturnText;
    }

    /**
     * Typed as LinearLayout rather than View, so callers can use the root as a layout without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivityWebsocketTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must add getRoot() to a window or
        // container for the views to show.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivityWebsocketTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, because with true it would return the parent,
        // and bind would then search the parent instead of this layout's root. The parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.app_activity_websocket_test, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppActivityWebsocketTestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in this order, and the label lets any null result jump straight to the error
        // code below with id still set. If both btn_send and tv_log were absent, the message names
        // btn_send, because its lookup comes first and ends the block.
        missingId: {
            id = R.id.btn_connect;
            // findChildViewById searches below rootView and casts to the declared type, so a view
            // of an unrelated class under this id throws ClassCastException here.
            Button btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.btn_connect_flow;
            Button btnConnectFlow = ViewBindings.findChildViewById(rootView, id);
            if (btnConnectFlow == null) {
                break missingId;
            }

            id = R.id.btn_disconnect;
            Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnDisconnect == null) {
                break missingId;
            }

            id = R.id.btn_disconnect_flow;
            Button btnDisconnectFlow = ViewBindings.findChildViewById(rootView, id);
            if (btnDisconnectFlow == null) {
                break missingId;
            }

            // Id names mix snake case, as in btn_connect, and camel case, as here. The R.id
            // constant must match the layout's id exactly, while the field name is camel case
            // either way.
            id = R.id.btnOggOpus;
            Button btnOggOpus = ViewBindings.findChildViewById(rootView, id);
            if (btnOggOpus == null) {
                break missingId;
            }

            id = R.id.btnPlayDownlinkOpus;
            Button btnPlayDownlinkOpus = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayDownlinkOpus == null) {
                break missingId;
            }

            id = R.id.btnPlayMp3;
            Button btnPlayMp3 = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayMp3 == null) {
                break missingId;
            }

            id = R.id.btnPlayOpus;
            Button btnPlayOpus = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayOpus == null) {
                break missingId;
            }

            id = R.id.btnPlayUplinkOpus;
            Button btnPlayUplinkOpus = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayUplinkOpus == null) {
                break missingId;
            }

            id = R.id.btn_send;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnSendDeviceText;
            Button btnSendDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (btnSendDeviceText == null) {
                break missingId;
            }

            id = R.id.btn_send_pcm;
            Button btnSendPcm = ViewBindings.findChildViewById(rootView, id);
            if (btnSendPcm == null) {
                break missingId;
            }

            id = R.id.btn_session_end;
            Button btnSessionEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnSessionEnd == null) {
                break missingId;
            }

            id = R.id.btn_session_start;
            Button btnSessionStart = ViewBindings.findChildViewById(rootView, id);
            if (btnSessionStart == null) {
                break missingId;
            }

            id = R.id.btn_test_text_same_msg_id;
            Button btnTestTextSameMsgId = ViewBindings.findChildViewById(rootView, id);
            if (btnTestTextSameMsgId == null) {
                break missingId;
            }

            id = R.id.btn_test_voice_flow;
            Button btnTestVoiceFlow = ViewBindings.findChildViewById(rootView, id);
            if (btnTestVoiceFlow == null) {
                break missingId;
            }

            id = R.id.btn_voice_end;
            Button btnVoiceEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceEnd == null) {
                break missingId;
            }

            id = R.id.btn_voice_start;
            Button btnVoiceStart = ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceStart == null) {
                break missingId;
            }

            id = R.id.et_message;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.et_server_url;
            // Assigned to a TextInputEditText, so the view under et_server_url must be that class
            // or a subclass of it.
            TextInputEditText etServerUrl = ViewBindings.findChildViewById(rootView, id);
            if (etServerUrl == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.tv_log;
            TextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }

            id = R.id.tvReturnText;
            TextView tvReturnText = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnText == null) {
                break missingId;
            }

            // Reached only when all 23 lookups were non-null. The argument order must match the
            // constructor's parameter list exactly, since many parameters share the Button type
            // and a swap would still compile.
            return new AppActivityWebsocketTestBinding((LinearLayout) rootView, btnConnect,
                    btnConnectFlow, btnDisconnect, btnDisconnectFlow, btnOggOpus,
                    btnPlayDownlinkOpus, btnPlayMp3, btnPlayOpus, btnPlayUplinkOpus, btnSend,
                    btnSendDeviceText, btnSendPcm, btnSessionEnd, btnSessionStart,
                    btnTestTextSameMsgId, btnTestVoiceFlow, btnVoiceEnd, btnVoiceStart, etMessage,
                    etServerUrl, mTopBar, tvLog, tvReturnText);
        }
        // Converts the int id left by the failed step into its resource name. When tv_log is
        // absent, the message reads Missing required view with ID: followed by a name ending in
        // :id/tv_log.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception escapes inflate too, so a layout lacking any of these ids fails as soon as
        // it is inflated rather than on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
