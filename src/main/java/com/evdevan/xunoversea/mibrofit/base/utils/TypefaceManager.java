/*
 * Loads three fonts from the app's assets once and gives every caller the same Typeface objects.
 * MyBaseApp.getContext() must work before the first getInstance.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import android.graphics.Typeface;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

public class TypefaceManager {

    private Typeface mOswaldTypeface;
    private Typeface mLeagueGothic;
    private Typeface mGilroy;

    private TypefaceManager() {
        // One try covers all three loads, so a failure leaves that font and every later one null,
        // and their getters then return null.
        try {
            mOswaldTypeface = Typeface.createFromAsset(MyBaseApp.getContext().getAssets(), "fonts/Oswald-Medium.ttf");
            mLeagueGothic = Typeface.createFromAsset(MyBaseApp.getContext().getAssets(), "fonts/league_gothic-webfont.ttf");
            mGilroy = Typeface.createFromAsset(MyBaseApp.getContext().getAssets(), "fonts/Gilroy-ExtraBold.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static TypefaceManager mInstance;

    public static TypefaceManager getInstance() {
        if (mInstance == null) {
            // The lock is taken only while no instance exists, and the inner check stops a second
            // waiting thread from building another.
            synchronized (TypefaceManager.class) {
                if (mInstance == null) {
                    mInstance = new TypefaceManager();
                }
            }
        }

        return mInstance;
    }


    public Typeface getOswaldTypeface() {
        return mOswaldTypeface;
    }

    public Typeface getLeagueGothic() {
        return mLeagueGothic;
    }

    public Typeface getGilroy(){
        return mGilroy;
    }

}
