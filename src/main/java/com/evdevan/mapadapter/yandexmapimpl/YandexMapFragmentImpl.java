/*
 * Yandex map-fragment adapter whose fragment factory returns null and whose createMap never calls
 * back.
 */
package com.evdevan.mapadapter.yandexmapimpl;

import android.app.Fragment;
import android.content.Context;

import com.evdevan.mapadapter.api.XunMapFragment;

public class YandexMapFragmentImpl implements XunMapFragment {

	@Override
	public Fragment createMapFragment(Context context) {
		return null;
	}

	@Override
	public void createMap(OnMapReadyCallback callback) {
	}

}
