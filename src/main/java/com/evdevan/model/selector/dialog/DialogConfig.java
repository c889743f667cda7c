/*
 * Process-wide static holder for a dialog style id and a DialogColor that other code sets and
 * reads; the private constructor keeps it from being instantiated.
 */
package com.evdevan.model.selector.dialog;

public final class DialogConfig {
    /**
     * Starts at 0, which equals DialogStyle.Default until setDialogStyle is called.
     */
    private static int dialogStyle;

    private static DialogColor dialogColor = new DialogColor();

    private DialogConfig() {

    }

    public static void setDialogStyle(@DialogStyle int style) {
        DialogConfig.dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }

    public static void setDialogColor(DialogColor color) {
        dialogColor = color;
    }

    /**
     * setDialogColor accepts null, so the getter recreates a default DialogColor rather than ever
     * returning null.
     */
    public static DialogColor getDialogColor() {
        if (dialogColor == null) {
            dialogColor = new DialogColor();
        }
        return dialogColor;
    }
}
