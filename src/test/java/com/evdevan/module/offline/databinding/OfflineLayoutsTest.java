/*
 * Inflates each view binding of the offline maps module and checks that each one returns a root
 * view. A binding's inflate throws if its layout lacks a view the binding requires, so a renamed
 * or removed id fails this test rather than a screen at runtime.
 */
package com.evdevan.module.offline.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import com.evdevan.xunoversea.mibrofit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout of the offline maps module inflates, and its binding finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLayoutsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        // Wrapping the application in AppTheme lets the theme attributes that the layouts
        // reference resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(OfflineMapActivityListBinding.inflate(inflater).getRoot());
        assertNotNull(OfflineMapActivitySearchBinding.inflate(inflater).getRoot());
        assertNotNull(OfflineMapActivitySelectBinding.inflate(inflater).getRoot());
        assertNotNull(OfflineMapDialogEditBinding.inflate(inflater).getRoot());
        assertNotNull(OfflineMapItemListBinding.inflate(inflater).getRoot());
        assertNotNull(OfflineMapItemSearchBinding.inflate(inflater).getRoot());
    }
}
