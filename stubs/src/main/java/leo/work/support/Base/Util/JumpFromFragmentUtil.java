// Stand-in for leo.work.support's JumpFromFragmentUtil (the maker's support library, not served): starts activities for a result from a fragment.
package leo.work.support.Base.Util;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class JumpFromFragmentUtil {

    public static <T> void go(Fragment fragment, Class<T> cls, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), cls), requestCode);
    }
}
