package com.evdevan.model.selector.dialog;

/**
 * The colours of the selector dialogs (DialogConfig keeps the current one; no dialog reads any yet).
 */
public class DialogColor {
}
