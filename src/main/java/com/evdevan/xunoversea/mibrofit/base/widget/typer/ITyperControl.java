/*
 * Five no-argument control calls, with no return values, for implementers to define.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.typer;

public interface ITyperControl {
	void stop();
	void pause();
	void start();
	void resume();
	void restart();
}
