/*
 * Ties the views of the trace_route_activity_detail layout to typed final fields, so callers reach
 * them without their own lookups. Callers either use an inflate overload, which inflates the
 * layout and hands its root to bind, or call bind directly on a view tree that is already
 * inflated. bind looks up thirty required child ids in a fixed order and builds the object only
 * when every one is found. Otherwise it throws, naming the first absent id. After construction the
 * object holds no other state, and every field refers to rootView or a view inside its tree.
 */
package com.evdevan.traceroute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.chart.widget.detail.PolylineView;
import com.evdevan.traceroute.R;

public final class TraceRouteActivityDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(). It is the same object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnControlCancel;

  /**
   * Typed as ImageView, like btnControlShare, despite the btn prefix. The view with this id must
   * be an ImageView or a subclass. A Button there would make bind fail with a ClassCastException,
   * since Button is not an ImageView.
   */
  @NonNull
  public final ImageView btnControlEdit;

  @NonNull
  public final Button btnControlSave;

  @NonNull
  public final Button btnControlSend;

  @NonNull
  public final ImageView btnControlShare;

  @NonNull
  public final EditText etRouteName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRouteType1;

  @NonNull
  public final ImageView ivRouteType2;

  @NonNull
  public final ImageView ivRouteTypeMore;

  @NonNull
  public final ImageView ivTextClear;

  @NonNull
  public final ImageView ivTraceMapTogether;

  @NonNull
  public final ImageView ivTraceMapType;

  @NonNull
  public final ConstraintLayout layoutAltitude;

  @NonNull
  public final ConstraintLayout layoutControlBottom;

  @NonNull
  public final ConstraintLayout layoutControlConfirm;

  @NonNull
  public final ConstraintLayout layoutControlEdit;

  @NonNull
  public final ConstraintLayout layoutControlSend;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutSportType;

  @NonNull
  public final LinearLayout llSportData;

  /**
   * Typed to PolylineView, so the layout must declare that class, or a subclass, at this id.
   */
  @NonNull
  public final PolylineView polylineView;

  @NonNull
  public final TextView tvData1;

  @NonNull
  public final TextView tvData2;

  @NonNull
  public final TextView tvData3;

  @NonNull
  public final TextView tvData4;

  @NonNull
  public final TextView tvLabelX;

  @NonNull
  public final TextView tvLabelY;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already rejected every null argument.
   * The constructor only stores them.
   */
  private TraceRouteActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnControlCancel, @NonNull ImageView btnControlEdit,
      @NonNull Button btnControlSave, @NonNull Button btnControlSend,
      @NonNull ImageView btnControlShare, @NonNull EditText etRouteName, @NonNull ImageView ivBack,
      @NonNull ImageView ivRouteType1, @NonNull ImageView ivRouteType2,
      @NonNull ImageView ivRouteTypeMore, @NonNull ImageView ivTextClear,
      @NonNull ImageView ivTraceMapTogether, @NonNull ImageView ivTraceMapType,
      @NonNull ConstraintLayout layoutAltitude, @NonNull ConstraintLayout layoutControlBottom,
      @NonNull ConstraintLayout layoutControlConfirm, @NonNull ConstraintLayout layoutControlEdit,
      @NonNull ConstraintLayout layoutControlSend, @NonNull ConstraintLayout layoutEdit,
      @NonNull ConstraintLayout layoutMain, @NonNull ConstraintLayout layoutSportType,
      @NonNull LinearLayout llSportData, @NonNull PolylineView polylineView,
      @NonNull TextView tvData1, @NonNull TextView tvData2, @NonNull TextView tvData3,
      @NonNull TextView tvData4, @NonNull TextView tvLabelX, @NonNull TextView tvLabelY,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnControlCancel = btnControlCancel;
    this.btnControlEdit = btnControlEdit;
    this.btnControlSave = btnControlSave;
    this.btnControlSend = btnControlSend;
    this.btnControlShare = btnControlShare;
    this.etRouteName = etRouteName;
    this.ivBack = ivBack;
    this.ivRouteType1 = ivRouteType1;
    this.ivRouteType2 = ivRouteType2;
    this.ivRouteTypeMore = ivRouteTypeMore;
    this.ivTextClear = ivTextClear;
    this.ivTraceMapTogether = ivTraceMapTogether;
    this.ivTraceMapType = ivTraceMapType;
    this.layoutAltitude = layoutAltitude;
    this.layoutControlBottom = layoutControlBottom;
    this.layoutControlConfirm = layoutControlConfirm;
    this.layoutControlEdit = layoutControlEdit;
    this.layoutControlSend = layoutControlSend;
    this.layoutEdit = layoutEdit;
    this.layoutMain = layoutMain;
    this.layoutSportType = layoutSportType;
    this.llSportData = llSportData;
    this.polylineView = polylineView;
    this.tvData1 = tvData1;
    this.tvData2 = tvData2;
    this.tvData3 = tvData3;
    this.tvData4 = tvData4;
    this.tvLabelX = tvLabelX;
    this.tvLabelY = tvLabelY;
    this.tvTitle = tvTitle;
  }

  /**
   * Callers that inflated without attaching must place this view into a container themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraceRouteActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters have no parent type to be built
    // against, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraceRouteActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters of parent's
    // type without adding the view. The add is done separately below because inflate, when it
    // attaches, returns parent rather than the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.trace_route_activity_detail, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraceRouteActivityDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which the error message below reads.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it. A binding is therefore
    // returned only when all lookups succeed, and no partly filled object is ever built.
    missingId: {
      id = R.id.btn_control_cancel;
      // findChildViewById searches only rootView's descendants, not rootView itself. Its result is
      // cast to the declared type, so a view of another type at this id throws ClassCastException
      // instead of yielding null.
      Button btnControlCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnControlCancel == null) {
        break missingId;
      }

      id = R.id.btn_control_edit;
      ImageView btnControlEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnControlEdit == null) {
        break missingId;
      }

      id = R.id.btn_control_save;
      Button btnControlSave = ViewBindings.findChildViewById(rootView, id);
      if (btnControlSave == null) {
        break missingId;
      }

      id = R.id.btn_control_send;
      Button btnControlSend = ViewBindings.findChildViewById(rootView, id);
      if (btnControlSend == null) {
        break missingId;
      }

      id = R.id.btn_control_share;
      ImageView btnControlShare = ViewBindings.findChildViewById(rootView, id);
      if (btnControlShare == null) {
        break missingId;
      }

      id = R.id.et_route_name;
      EditText etRouteName = ViewBindings.findChildViewById(rootView, id);
      if (etRouteName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_route_type_1;
      ImageView ivRouteType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteType1 == null) {
        break missingId;
      }

      id = R.id.iv_route_type_2;
      ImageView ivRouteType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteType2 == null) {
        break missingId;
      }

      id = R.id.iv_route_type_more;
      ImageView ivRouteTypeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteTypeMore == null) {
        break missingId;
      }

      id = R.id.iv_text_clear;
      ImageView ivTextClear = ViewBindings.findChildViewById(rootView, id);
      if (ivTextClear == null) {
        break missingId;
      }

      id = R.id.iv_trace_map_together;
      ImageView ivTraceMapTogether = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceMapTogether == null) {
        break missingId;
      }

      id = R.id.iv_trace_map_type;
      ImageView ivTraceMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceMapType == null) {
        break missingId;
      }

      id = R.id.layout_altitude;
      ConstraintLayout layoutAltitude = ViewBindings.findChildViewById(rootView, id);
      if (layoutAltitude == null) {
        break missingId;
      }

      id = R.id.layout_control_bottom;
      ConstraintLayout layoutControlBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlBottom == null) {
        break missingId;
      }

      id = R.id.layout_control_confirm;
      ConstraintLayout layoutControlConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlConfirm == null) {
        break missingId;
      }

      id = R.id.layout_control_edit;
      ConstraintLayout layoutControlEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlEdit == null) {
        break missingId;
      }

      id = R.id.layout_control_send;
      ConstraintLayout layoutControlSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlSend == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_sport_type;
      ConstraintLayout layoutSportType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportType == null) {
        break missingId;
      }

      // From here the resource ids switch from snake_case to camelCase until tv_title. Each lookup
      // uses the exact R.id name, so renaming an id in the layout means changing it here too.
      id = R.id.llSportData;
      LinearLayout llSportData = ViewBindings.findChildViewById(rootView, id);
      if (llSportData == null) {
        break missingId;
      }

      id = R.id.polylineView;
      PolylineView polylineView = ViewBindings.findChildViewById(rootView, id);
      if (polylineView == null) {
        break missingId;
      }

      id = R.id.tvData1;
      TextView tvData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvData1 == null) {
        break missingId;
      }

      id = R.id.tvData2;
      TextView tvData2 = ViewBindings.findChildViewById(rootView, id);
      if (tvData2 == null) {
        break missingId;
      }

      id = R.id.tvData3;
      TextView tvData3 = ViewBindings.findChildViewById(rootView, id);
      if (tvData3 == null) {
        break missingId;
      }

      id = R.id.tvData4;
      TextView tvData4 = ViewBindings.findChildViewById(rootView, id);
      if (tvData4 == null) {
        break missingId;
      }

      id = R.id.tvLabelX;
      TextView tvLabelX = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelX == null) {
        break missingId;
      }

      id = R.id.tvLabelY;
      TextView tvLabelY = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelY == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A different root type throws
      // ClassCastException here, only after every child lookup has already passed.
      return new TraceRouteActivityDetailBinding((ConstraintLayout) rootView, btnControlCancel,
          btnControlEdit, btnControlSave, btnControlSend, btnControlShare, etRouteName, ivBack,
          ivRouteType1, ivRouteType2, ivRouteTypeMore, ivTextClear, ivTraceMapTogether,
          ivTraceMapType, layoutAltitude, layoutControlBottom, layoutControlConfirm,
          layoutControlEdit, layoutControlSend, layoutEdit, layoutMain, layoutSportType,
          llSportData, polylineView, tvData1, tvData2, tvData3, tvData4, tvLabelX, tvLabelY,
          tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so an absent tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
