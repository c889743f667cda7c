// Stand-in for leo.work.support's Has (the maker's support library, not served): network and file checks.
package leo.work.support.Support.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import leo.work.support.Base.Application.BaseApplication;

public class Has {

    public static boolean hasNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasFile(String path) {
        return path != null && new File(path).exists();
    }
}
