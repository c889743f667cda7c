/*
 * Lazily created, shared holder for two typefaces loaded from the app's assets. The first
 * getInstance call reads both font files through the application context, and later calls return
 * the same object with its cached typefaces.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.graphics.Typeface;

import com.evdevan.xunoversea.mibrofit.app.MyApp;

public class TypefaceManager {
    private Typeface mOswaldTypeface;
    private Typeface mLeagueGothic;
    private static TypefaceManager mInstance;

    private TypefaceManager(){
        // Both loads share one try, so if the first throws, the second is skipped; a font that
        // fails to load stays null, and its getter returns null.
        try{
            mOswaldTypeface = Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/Oswald-Medium.ttf");
            mLeagueGothic = Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/league_gothic-webfont.ttf");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static TypefaceManager getInstance() {
        if (mInstance == null) {
            synchronized (TypefaceManager.class) {
                if (mInstance == null) {
                    mInstance =  new TypefaceManager();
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
}
