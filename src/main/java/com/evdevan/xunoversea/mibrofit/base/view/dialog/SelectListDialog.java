/*
 * Shows a bottom sheet with a title, a checkable list and two buttons, so the user can pick one or
 * several entries and get the result back through OnSelectDialogCallBack. The static show methods
 * keep at most one dialog in the static instance and close any earlier one first. Taps in
 * SelectAdapter flip the SelectModel flags directly and then call back into the dialog, which
 * enforces a single choice when isMulti is false. The confirm button passes that same, already
 * changed list to the caller. Dragging the handle far enough downward also closes the dialog.
 */
package com.evdevan.xunoversea.mibrofit.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.R;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class SelectListDialog extends Dialog {

    private static SelectListDialog instance;
    private OnSelectDialogCallBack callBack;

    /** Same as the ArrayList form, for callers holding another List (it is copied when needed). */
    public static void show(Context context, String title, List<SelectModel> selectModelList,
                            String[] button, boolean isMulti, OnSelectDialogCallBack callBack) {
        // A copy holds the same SelectModel objects, so taps still change the caller's models
        // either way.
        show(context, title, selectModelList instanceof ArrayList ? (ArrayList<SelectModel>) selectModelList
                : new ArrayList<>(selectModelList), button, isMulti, callBack);
    }

    /**
     * Closes any dialog already shown, then builds, wires and shows the new one. selectModelList
     * must be non-null and button must hold at least two strings, or construction throws.
     */
    public static synchronized void show(Context context, String title, ArrayList<SelectModel> selectModelList,
                                         String[] button, boolean isMulti, OnSelectDialogCallBack callBack) {

        dismissLoading();

        instance = new SelectListDialog(context, title, selectModelList, button, isMulti);
        instance.setCallBack(callBack);
        // Clears the static reference only if it still points at this dialog. When a later show
        // call dismisses this one, the listener may run after instance already holds the newer
        // dialog, and without the check it would drop that reference.
        instance.setOnDismissListener(d -> {
            synchronized (SelectListDialog.class) {
                if (instance == d) instance = null;
            }
        });
        instance.show();
    }

    View dragHandle;
    TextView tvTitle;
    RecyclerView mRecyclerView;
    TextView tvCancel;
    TextView tvConfirm;

    private ArrayList<SelectModel> selectModelList;
    private String[] buttonText;
    private boolean isMulti;
    private String title;

    /**
     * Drag distance in raw screen pixels, not dp, that a release must exceed to close the dialog.
     */
    private static final float DISMISS_THRESHOLD = 100;
    /**
     * Raw Y of the touch-down on the handle, measured from for every later move and release.
     */
    private float startY;

    public SelectListDialog(@NonNull Context context, String title, ArrayList<SelectModel> selectModelList,
                            String[] button, boolean isMulti) {
        super(context);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.base_dialog_select_list);
        ButterKnife.bind(this);
        initData(context, title, selectModelList, button, isMulti);
        initView();
        initListener();
    }

    private void setCallBack(OnSelectDialogCallBack callBack) {
        this.callBack = callBack;
    }

    private void initData(Context context, String title, ArrayList<SelectModel> selectModelList, String[] button, boolean isMulti) {
        this.context = context;
        this.title = title;
        this.selectModelList = selectModelList;
        this.buttonText = button;
        this.isMulti = isMulti;
    }

    private Context context;
    private SelectAdapter mSelectAdapter;

    /**
     * Lists with more than two entries get a fixed height of 155dp and scroll inside it, while
     * lists of two or fewer keep the layout's own height. button[0] labels cancel and button[1]
     * labels confirm.
     */
    private void initView() {

        dragHandle = findViewById(R.id.drag_handle);
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.rcv_item_list);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        tvTitle.setText(title);
        mSelectAdapter = new SelectAdapter(context, selectModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSelectAdapter);
        if(selectModelList.size()>2){
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            params.height = ConvertUtils.dp2px(155f);
            mRecyclerView.setLayoutParams(params);
        }
        tvCancel.setText(buttonText[0]);
        tvConfirm.setText(buttonText[1]);
    }

    private void initListener() {

        mSelectAdapter.setOnSelectAdapterCallBack(new SelectAdapter.OnSelectAdapterCallBack() {
            @Override
            public void onSelect(int pos, SelectModel selectModel) {
                // Runs after the adapter has already flipped the tapped item. In single mode a
                // newly selected item clears all the others: with A on and B, C off, tapping B
                // turns B on and A off. Turning an item off changes nothing else, and multi mode
                // keeps every toggle.
                if (!isMulti) {
                    if (selectModelList.get(pos).selectValue) {
                        for (int i = 0; i < selectModelList.size(); i++) {
                            if (i != pos) {
                                selectModelList.get(i).selectValue = false;
                            }
                        }
                    }
                }
                mSelectAdapter.notifyDataSetChanged();
            }
        });

        // Only closes the dialog; toggles already written to the models stay in place.
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        tvConfirm.setOnClickListener(v -> {
            if (callBack != null) callBack.onSelect(selectModelList);
            dismiss();
        });

        // Moves only the handle view, and only downward, so movement above the start point is
        // ignored. With a touch-down at raw Y 500, releasing at 650 gives 150 > 100 and dismisses,
        // while releasing at 580 gives 80 and the handle animates back to 0 over 200 ms. Handled
        // actions return true so the handle keeps receiving the gesture.
        dragHandle.setOnTouchListener((v, event) -> {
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

                default:
                    return false;
            }
        });
    }


    /**
     * The finally block clears instance even if dismiss throws, so a failed dismiss does not leave
     * a stale reference for the next show.
     */
    public static synchronized void dismissLoading() {
        try {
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
        // Bottom gravity, display-wide width at the current height, and a transparent background
        // so the layout's own shape shows.
        super.onStart();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setLayout(d.widthPixels, p.height);// 使用这种方式更改了dialog的框宽度,高度自适应
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Binds each SelectModel to a row with a name and an on/off icon; only the icon reacts to
     * clicks. mList is the same list given to the base adapter, and the click handler scans it to
     * count selections.
     */
    static class SelectAdapter extends BaseAdapterToRecycler<SelectModel, SelectAdapter.MainHolder> {

        private OnSelectAdapterCallBack callBack;
        private List<SelectModel> mList;

        public void setOnSelectAdapterCallBack(OnSelectAdapterCallBack callBack) {
            this.callBack = callBack;
        }

        public interface OnSelectAdapterCallBack {
            void onSelect(int pos, SelectModel selectModel);
        }

        public SelectAdapter(Context context, List<SelectModel> mList) {
            super(context, mList);
            this.mList = mList;
        }

        @Override
        protected int setLayout() {
            return R.layout.base_item_dialog_select_item;
        }

        @Override
        protected RecyclerView.ViewHolder setViewHolder(View InflateView) {
            return new MainHolder(InflateView);
        }

        @Override
        protected void initView(MainHolder holder, int pos, SelectModel selectModel) {
            holder.tvSelectName.setText(selectModel.selectText);
            holder.ivSelectValue.setImageResource(selectModel.selectValue ? R.mipmap.base_select_on2 : R.mipmap.base_select_off);
        }

        @Override
        protected void initListener(MainHolder holder, int pos, SelectModel selectModel) {
            // If the tapped item is the only one selected, the tap is ignored: with A on and B
            // off, tapping A does nothing. Otherwise the flag is flipped before the dialog
            // callback runs, so the callback sees the new value.
            holder.ivSelectValue.setOnClickListener(v -> {

                // keep at least one item selected
                int selectCount = 0;
                for (SelectModel select : mList) {
                    if (select.selectValue) selectCount++;
                }
                if (selectCount == 1 && selectModel.selectValue) return;

                selectModel.selectValue = !selectModel.selectValue;
                if (callBack != null) callBack.onSelect(pos, selectModel);
            });
        }

        static class MainHolder extends ViewHolder {
            TextView tvSelectName;
            ImageView ivSelectValue;

            public MainHolder(View itemView) {
                super(itemView);
                tvSelectName = itemView.findViewById(R.id.tv_select_name);
                ivSelectValue = itemView.findViewById(R.id.iv_select_value);
            }
        }
    }

    /**
     * Receives the dialog's own list with its final flags when confirm is pressed; it is not
     * called on cancel, a drag dismiss or an outside tap.
     */
    public interface OnSelectDialogCallBack {
        void onSelect(ArrayList<SelectModel> selectModelList);
    }

    /**
     * One list row. selectText is the label and selectValue the checked state that taps change in
     * place; this dialog never reads other.
     */
    public static class SelectModel {
        public String selectText;
        public boolean selectValue;
        public String other;

        public SelectModel(String selectText, boolean selectValue) {
            this.selectText = selectText;
            this.selectValue = selectValue;
        }

        public SelectModel(String selectText, boolean selectValue, String other) {
            this.selectText = selectText;
            this.selectValue = selectValue;
            this.other = other;
        }
    }
}
