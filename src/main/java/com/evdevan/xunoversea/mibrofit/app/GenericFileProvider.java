/*
 * Subclasses the androidx FileProvider unchanged, giving the app its own provider class.
 */
package com.evdevan.xunoversea.mibrofit.app;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
