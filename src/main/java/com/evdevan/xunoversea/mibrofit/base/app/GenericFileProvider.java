/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package com.evdevan.xunoversea.mibrofit.base.app;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
