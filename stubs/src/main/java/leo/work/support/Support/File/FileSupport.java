// Stand-in for leo.work.support's FileSupport (the maker's support library, not served): file checks and text files.
package leo.work.support.Support.File;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileSupport {

    public static boolean hasFile(String path) {
        return path != null && new File(path).exists();
    }

    /** writes text to path (UTF-8), making the folders it needs */
    public static boolean saveFile(String text, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
