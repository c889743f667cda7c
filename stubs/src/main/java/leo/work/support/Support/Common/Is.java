// Stand-in for leo.work.support's Is (the maker's support library, not served): text checks.
package leo.work.support.Support.Common;

import java.util.regex.Pattern;

public class Is {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
