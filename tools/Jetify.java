import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.*;
import java.util.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources, before AndroidResources.java) with
 * "java -cp JETIFIER tools/Jetify.java AAR_DIR": what a Gradle build with android.enableJetifier=true does.
 * Rewrites, in place, every AAR in AAR_DIR that still names android.support classes (classes, manifest and
 * layouts) to their AndroidX names, with Google's served jetifier-processor and its default mapping.
 * AndroidX AARs and the old support library itself are left as they are, as the Android Gradle plug-in does.
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, true, null);
    File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
    if (aars == null) return;
    Arrays.sort(aars);
    List<String> done = new ArrayList<>();
    for (File aar : aars) {
      String n = aar.getName();
      if (n.startsWith("androidx.") || n.startsWith("com.android.support.")) continue;
      File out = new File(aar.getParentFile(), n + ".jetified");
      out.delete();
      // copyUnmodifiedLibsAlso=false: only a library that names android.support is written
      processor.transform2(Set.of(new FileMapping(aar, out)), false, false);
      if (out.isFile()) {
        Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        done.add(n);
      }
    }
    System.out.println("[jetify] " + done.size() + " AARs rewritten to AndroidX: " + String.join(", ", done));
  }
}
