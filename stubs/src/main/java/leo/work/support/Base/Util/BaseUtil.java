// Stand-in for leo.work.support's BaseUtil (the maker's support library, not served): the application context.
package leo.work.support.Base.Util;

import android.content.Context;

import leo.work.support.Base.Application.BaseApplication;

public class BaseUtil {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
