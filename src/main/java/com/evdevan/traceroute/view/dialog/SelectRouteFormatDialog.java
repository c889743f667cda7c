/*
 * Shows a bottom dialog that exports a route as GPX, KML or TCX through TraceRouteUtils and hands
 * the file to ShareUtils. A More button appears when a route URL or file path is given. A static
 * instance field tracks at most one dialog: show dismisses the previous one before creating the
 * next, and dismissLoading and onStop clear it. The SportResultModel overload converts a workout
 * into a route model first. Dragging the handle downward past a threshold closes the dialog.
 */
package com.evdevan.traceroute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevan.traceroute.R;
import com.evdevan.traceroute.format.RouteFormatManager;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;
import com.evdevan.traceroute.utils.TraceRouteUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel;
import com.evdevan.share.ShareUtils;

public class SelectRouteFormatDialog extends Dialog {


    /**
     * Pixels of downward drag at release that dismiss the dialog.
     */
    private static final float DISMISS_THRESHOLD = 100f;
    View dragHandle;
    TextView tvTitle;
    ImageView ivFormatGpx;
    ImageView ivFormatKml;
    ImageView ivFormatTcx;
    ImageView ivFormatMore;
    TextView tvFormatMore;
    private final Context context;
    /**
     * Written and cleared only inside class-level synchronized code.
     */
    private static SelectRouteFormatDialog instance;

    private final TraceRouteDetailModel mTraceRouteDetailModel;
    private final String routeName;
    private final String fileUrl;
    private final String routePath;

    /**
     * The default export name also serves as the route name, and the null URL and path hide the
     * More button.
     */
    public static synchronized void show(Context context, SportResultModel mSportResultModel, final String routeName) {
        String defaultFileName = RouteFormatManager.Companion.getExportDefaultName(mSportResultModel.getCreateTime(), "",
                routeName, true);
        TraceRouteDetailModel mTraceRouteDetailModel = TraceRouteUtils.Companion.convert2RouteDetailModel(mSportResultModel, defaultFileName);

        show(context, mTraceRouteDetailModel, defaultFileName, null, null);
    }

    public static synchronized void show(Context context, TraceRouteDetailModel mTraceRouteDetailModel, final String routeName, String fileUrl, String filePath) {
        // Closes any dialog still tracked, so the new one replaces it.
        dismissLoading();
        instance = new SelectRouteFormatDialog(context, mTraceRouteDetailModel, routeName, fileUrl, filePath);
        instance.show();
    }

    private SelectRouteFormatDialog(Context context, TraceRouteDetailModel mTraceRouteDetailModel, String routeName, String fileUrl, String routePath) {
        super(context);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.trace_route_dialog_select_route_format);
        this.context = context;
        this.mTraceRouteDetailModel = mTraceRouteDetailModel;
        this.routeName = routeName;
        this.fileUrl = fileUrl;
        this.routePath = routePath;
        initView();
        initListener();
    }


    private void initView() {
        dragHandle = findViewById(R.id.drag_handle);
        tvTitle = findViewById(R.id.tv_title);
        ivFormatGpx = findViewById(R.id.iv_format_gpx);
        ivFormatKml = findViewById(R.id.iv_format_kml);
        ivFormatTcx = findViewById(R.id.iv_format_tcx);
        ivFormatMore = findViewById(R.id.iv_format_more);
        tvFormatMore = findViewById(R.id.tv_format_more);

        tvTitle.setText(StringDao.getStringId(R.string.share_to));
        tvFormatMore.setText(StringDao.getStringId(R.string.device_gengduo));

        // More stays hidden unless a URL or a file path was given; INVISIBLE keeps its layout
        // space.
        ivFormatMore.setVisibility(TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(routePath) ? View.INVISIBLE : View.VISIBLE);
        tvFormatMore.setVisibility(TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(routePath) ? View.INVISIBLE : View.VISIBLE);
    }

    private void initListener() {
        ivFormatGpx.setOnClickListener(v -> {
            exportRoutePath("gpx", "application/gpx+xml");
        });
        ivFormatKml.setOnClickListener(v -> {
            exportRoutePath("kml", "application/vnd.google-earth.kml+xml");
        });
        ivFormatTcx.setOnClickListener(v -> {
            exportRoutePath("tcx", "application/tcx");
        });
        ivFormatMore.setOnClickListener(v -> {
            // A URL is shared as text in preference to the file path.
            if (fileUrl != null) {
                ShareUtils.shareText(context, fileUrl);
            } else if (routePath != null) {
                ShareUtils.share(context, routePath, "*/*");
            }
        });

        dragHandle.setOnTouchListener((v, event) -> {
            // Returning true from ACTION_DOWN keeps move and release events coming to this
            // listener. Only downward drags move the handle. For example, releasing 150 px below
            // the start dismisses the dialog, while 60 px animates the handle back over 200 ms.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float deltaY = event.getRawY() - startY;
                    if (deltaY > 0) {
                        v.setTranslationY(deltaY);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float finalDeltaY = event.getRawY() - startY;
                    if (finalDeltaY > DISMISS_THRESHOLD) {
                        dismiss();
                    } else {
                        v.animate().translationY(0).setDuration(200).start();
                    }
                    return true;
            }
            return false;
        });
    }

    /**
     * Raw screen Y of the last ACTION_DOWN, read by the move and release cases.
     */
    private float startY;
    private void exportRoutePath( String extension, String mimeType) {
        // The buttons stay disabled for the rest of this dialog's life, so repeated taps do not
        // start another export.
        ivFormatGpx.setEnabled(false);
        ivFormatKml.setEnabled(false);
        ivFormatTcx.setEnabled(false);
        ivFormatMore.setEnabled(false);

        // Falls back to the user's nickname, or to a fixed default when no user is stored.
        if (TextUtils.isEmpty(mTraceRouteDetailModel.creatorName)){
            mTraceRouteDetailModel.creatorName = UserDao.getUser() != null ? UserDao.getUser().getNickname() : "Mibro Fit";
        }
        // The model's name is replaced before export by the name passed to show.
        mTraceRouteDetailModel.name = routeName;
        final String filePath = TraceRouteUtils.Companion.exportRoute( mTraceRouteDetailModel,routeName, extension);
        ShareUtils.share(context, filePath, "*/*");
        // Closes this dialog and clears the tracked instance after the file is handed to
        // ShareUtils.
        dismissLoading();
    }

    public static synchronized void dismissLoading() {
        try {
            // Any exception from dismiss is logged, and the finally block clears instance in every
            // case.
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            instance = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Anchors the window to the bottom at full screen width with its current height; the
        // transparent background leaves the layout's own drawing visible.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStop() {
        super.onStop();
        synchronized (SelectRouteFormatDialog.class) {
            // Clears the field only when it still holds this dialog, so a replacement created by
            // show is not lost when the old one stops.
            if (instance == this) {
                instance = null;
            }
        }
    }

}
