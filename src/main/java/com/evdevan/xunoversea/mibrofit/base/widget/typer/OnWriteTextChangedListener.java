/*
 * Callback pair reporting a written count on each change, plus completion.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.typer;

public interface OnWriteTextChangedListener {
	void onChanged(int currentWriteCount);
	void onCompleted();
}
