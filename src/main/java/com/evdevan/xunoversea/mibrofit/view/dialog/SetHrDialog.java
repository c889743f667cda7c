package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.content.Context;

import java.util.Arrays;

/**
 * One-wheel picker over the given values with a unit; onSelect receives the chosen value as an
 * int (for example 45 from "45"), not its position. The wheel is SetUserInfoDialog's.
 */
public class SetHrDialog {

    public static synchronized void show(Context context, String[] values, String unit, int selectValue,
                                         final OnSetHrDialogCallBack callBack) {
        SetUserInfoDialog.show(context, SetUserInfoDialog.TYPE_DEFAULT, "", Arrays.asList(values), null,
                new String[]{unit}, new String[]{String.valueOf(selectValue)},
                new SetUserInfoDialog.OnSetUserInfoDialogCallBack() {
                    @Override
                    public void onSelect(int type, String result1, String result2, String result3) {
                        callBack.onSelect(Integer.parseInt(result1));
                    }
                });
    }

    public interface OnSetHrDialogCallBack {
        void onSelect(int value);
    }
}
