// Stand-in for leo.work.support's Talk (the maker's support library, not served): short toasts.
package leo.work.support.Support.Common;

import android.widget.Toast;

import leo.work.support.Base.Application.BaseApplication;

public class Talk {

    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
