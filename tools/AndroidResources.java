import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with "java tools/AndroidResources.java k=v ...".
 * Single-file program: needs only a JDK 11+ and Debian's aapt (v1) + android-framework-res.
 *
 *  1. unpacks every AAR that maven-dependency-plugin copied (copy-dependencies, includeTypes=aar) into work/aar/NAME
 *  2. merges each AAR's classes.jar and libs/*.jar into the class folder (main AARs -> target/classes,
 *     test-only AARs such as androidx.test:monitor -> target/test-classes), so javac, kotlinc and surefire see them
 *  3. copies each AAR's res/ to work/res/NAME, rewriting what aapt v1 (Android 10) with framework-res API 29 rejects:
 *       - <id name="x"/>                        -> <item type="id" name="x"/>
 *       - <attr name="android:x" format=".."/>  -> format removed (inside declare-styleable)
 *       - <macro name="m">v</macro>, @macro/m   -> inlined (AAPT2 macros, material 1.12+)
 *       - ="@id/x" in layouts etc.              -> ="@+id/x" (forward references)
 *       - <font name="x">v</font>           -> <item type="font" name="x">v</item>
 *       - <dimen>30%</dimen>                    -> <item type="dimen" format="fraction">30%</item>
 *       - android: attrs unknown to API 29 (lStar ...) dropped from styleables, style items and XML attributes;
 *         styleable ones are put back into R.java with their SDK 35 id (patchStyleables)
 *       - folders qualified -v30 and higher dropped (they reference API 30+ framework resources)
 *  4. runs "aapt package" once: app res first (wins), then every AAR res as overlay; writes R.java for the app
 *     package, every AAR package and the extra app packages; writes the binary resources to an .ap_ file
 *     and R2.java (ButterKnife's copy of R) for the r2Packages
 *  5. writes com/android/tools/test_config.properties for Robolectric (binary resources from the .ap_)
 */
public class AndroidResources {
  static Map<String, String> opt = new LinkedHashMap<>();
  static Set<String> frameworkAttrs = new HashSet<>();
  static int fixes = 0, dropped = 0;

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path work = path("work");
    deleteTree(work);
    Files.createDirectories(work);

    List<Aar> main = unpackAll(path("aars"), work.resolve("aar"), path("classes"));
    List<Aar> test = opt.containsKey("testAars")
        ? unpackAll(path("testAars"), work.resolve("aar-test"), path("testClasses")) : List.of();

    String aapt = opt.getOrDefault("aapt", "aapt");
    Path framework = path("framework");
    loadFrameworkAttrs(aapt, framework);

    // --- resources -----------------------------------------------------------------------------
    Path resOut = work.resolve("res");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", path("manifest").toString(), "-I", framework.toString()));
    Path appRes = path("res");
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Aar aar : main) collectMacros(aar.dir.resolve("res"));
    if (Files.isDirectory(appRes)) collectMacros(appRes);
    Set<String> packages = new LinkedHashSet<>();
    boolean allR = Boolean.parseBoolean(opt.getOrDefault("rForEveryAar", "false"));
    for (Aar aar : main) {
      // an AAR needs its own R class only if it had one with fields (non-empty R.txt)
      if (aar.pkg != null && (allR || hasSymbols(aar.dir.resolve("R.txt")))) packages.add(aar.pkg);
      Path r = aar.dir.resolve("res");
      if (!Files.isDirectory(r) || isEmptyTree(r)) continue;
      Path fixed = resOut.resolve(aar.name);
      fixRes(r, fixed);
      cmd.add("-S"); cmd.add(fixed.toString());
    }
    // assets: app assets + AAR assets merged into one folder (aapt v1 takes one -A)
    Path assets = work.resolve("assets");
    Files.createDirectories(assets);
    for (Aar aar : main) copyTree(aar.dir.resolve("assets"), assets, false);
    if (opt.containsKey("assets")) copyTree(path("assets"), assets, true);
    cmd.add("-A"); cmd.add(assets.toString());

    String appPkg = manifestPackage(path("manifest"));
    for (String p : opt.getOrDefault("extraPackages", "").split("[:,\\s]+")) if (!p.isBlank()) packages.add(p.trim());
    packages.remove(appPkg);
    Path gen = path("gen");
    deleteTree(gen);
    Files.createDirectories(gen);
    cmd.add("-J"); cmd.add(gen.toString());
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    Path apk = path("apk");
    Files.createDirectories(apk.getParent());
    cmd.add("-F"); cmd.add(apk.toString());
    Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    run(cmd);
    stripRComments(gen);
    patchStyleables(gen);
    // ButterKnife's R2 (made by its Gradle plug-in): the same fields as R, under the class name R2
    for (String p : opt.getOrDefault("r2Packages", "").split("[:,\\s]+")) {
      if (p.isBlank()) continue;
      Path dir = gen.resolve(p.trim().replace('.', '/'));
      String r = Files.readString(dir.resolve("R.java"), StandardCharsets.UTF_8);
      Files.writeString(dir.resolve("R2.java"), r.replaceFirst("public final class R \\{", "public final class R2 {"));
    }

    // --- Robolectric's build-system config (read from the test class path) ------------------
    if (opt.containsKey("testConfig")) {
      Path tc = path("testConfig");
      Files.createDirectories(tc.getParent());
      Properties p = new Properties();
      p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
      p.setProperty("android_merged_manifest", path("manifest").toAbsolutePath().toString());
      p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
      p.setProperty("android_custom_package", appPkg);
      try (OutputStream o = Files.newOutputStream(tc)) { p.store(o, "written by tools/AndroidResources.java"); }
    }
    System.out.printf("[android-resources] %d AARs (+%d test), %d R packages, %d res fixes, %d unknown android attrs dropped, %d ms%n",
        main.size(), test.size(), packages.size() + 1, fixes, dropped, System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------------------------------------
  record Aar(String name, Path dir, String pkg) {}

  static List<Aar> unpackAll(Path aarDir, Path outDir, Path classesDir) throws IOException {
    List<Aar> list = new ArrayList<>();
    if (!Files.isDirectory(aarDir)) return list;
    Files.createDirectories(classesDir);
    List<Path> files;
    try (Stream<Path> s = Files.list(aarDir)) {
      files = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path f : files) {
      String name = f.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = outDir.resolve(name);
      Files.createDirectories(dir);
      try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(f)))) {
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            unzipJar(zin, classesDir);
          } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
            Path out = dir.resolve(n).normalize();
            if (!out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      Path m = dir.resolve("AndroidManifest.xml");
      list.add(new Aar(name, dir, Files.exists(m) ? manifestPackage(m) : null));
    }
    return list;
  }

  /** Unzips a jar held in a stream into dir (classes and Kotlin module metadata; no signatures/manifest). */
  static void unzipJar(InputStream in, Path dir) throws IOException {
    ZipInputStream jar = new ZipInputStream(in);
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
          || n.equals("module-info.class") || n.startsWith("META-INF/versions/")
          // TheRouter's empty placeholder for the registration class its plug-in generates (src/main/java/a/)
          || n.equals("a/TheRouterServiceProvideInjecter.class")) continue;
      Path out = dir.resolve(n).normalize();
      if (!out.startsWith(dir)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
    }
    // do not close: it would close the outer AAR stream
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  // --- aapt v1 compatibility of AAR resources -------------------------------------------------

  static void loadFrameworkAttrs(String aapt, Path framework) throws Exception {
    if (!Files.isRegularFile(framework))
      fail(framework + " is missing: apt-get install android-framework-res (see tools/install-android-tools.sh)");
    Process p;
    try {
      p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    } catch (IOException e) {
      fail("cannot run " + aapt + ": apt-get install aapt (see tools/install-android-tools.sh)");
      return;
    }
    Pattern attr = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_.]+): flags=0x40000000");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = attr.matcher(line);
        if (m.find()) frameworkAttrs.add(m.group(1));
      }
    }
    if (p.waitFor() != 0 || frameworkAttrs.isEmpty()) throw new IllegalStateException("cannot read attrs of " + framework);
  }

  static final int MAX_API = 29; // framework-res.apk from Debian's android-framework-res

  static void fixRes(Path src, Path dst) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      Path rel = src.relativize(f);
      String folder = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
      Matcher v = Pattern.compile("-v(\\d+)(?:-|$)").matcher(folder);
      if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) { dropped++; continue; } // needs a newer framework
      Path out = dst.resolve(rel);
      Files.createDirectories(out.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
      String x = Files.readString(f, StandardCharsets.UTF_8);
      String y = folder.startsWith("values") ? fixValues(x) : fixXmlFile(x);
      if (!x.equals(y)) fixes++;
      Files.writeString(out, y, StandardCharsets.UTF_8);
    }
  }

  static Map<String, String> macros = new HashMap<>();
  static Map<String, Set<String>> droppedStyleableAttrs = new TreeMap<>();

  /**
   * Puts android: attrs that aapt v1 could not link back into the styleables of every R.java: the attr id (from
   * android.R$attr of the android-all jar that Robolectric runs) goes into the sorted int[] and the index fields are
   * renumbered, so that obtainStyledAttributes() under Robolectric (SDK 35) returns the value at the right index.
   */
  static void patchStyleables(Path gen) throws Exception {
    if (droppedStyleableAttrs.isEmpty()) return;
    Map<String, Integer> ids = new HashMap<>();
    if (opt.containsKey("androidAll")) {
      try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {path("androidAll").toUri().toURL()}, null)) {
        Class<?> attr = Class.forName("android.R$attr", false, cl);
        for (Set<String> names : droppedStyleableAttrs.values())
          for (String n : names)
            try { ids.put(n, attr.getField(n).getInt(null)); } catch (NoSuchFieldException e) { /* unknown there too */ }
      }
    }
    List<Path> rs;
    try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String src = Files.readString(r);
      for (Map.Entry<String, Set<String>> e : droppedStyleableAttrs.entrySet()) {
        String name = e.getKey();
        Matcher arr = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(name) + " = \\{)([^}]*)(\\};)").matcher(src);
        if (!arr.find()) continue;
        List<Integer> old = new ArrayList<>();
        for (String t : arr.group(2).split(",")) if (!t.isBlank()) old.add(Integer.decode(t.trim()));
        List<Integer> now = new ArrayList<>(old);
        List<String> added = new ArrayList<>();
        for (String a : e.getValue()) if (ids.containsKey(a)) { now.add(ids.get(a)); added.add(a); }
        Collections.sort(now);
        String array = now.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
        StringBuilder sb = new StringBuilder(src.substring(0, arr.start()));
        sb.append(arr.group(1)).append("\n            ").append(array).append("\n        ").append(arr.group(3));
        String rest = src.substring(arr.end());
        int next = rest.indexOf("public static final int[] ");
        String tail = next < 0 ? "" : rest.substring(next);
        rest = rest.substring(0, rest.length() - tail.length());
        rest = replaceAll(rest, "(public static final int " + Pattern.quote(name) + "_\\w+ = )(\\d+);", f -> {
          int i = Integer.parseInt(f.group(2));
          return f.group(1) + (i < old.size() ? now.indexOf(old.get(i)) : i) + ";";
        }) + tail;
        StringBuilder extra = new StringBuilder();
        for (String a : added)
          extra.append("\n        public static final int ").append(name).append("_android_").append(a)
              .append(" = ").append(now.indexOf(ids.get(a))).append(";");
        sb.append(extra).append(rest);
        src = sb.toString();
      }
      Files.writeString(r, src);
    }
    System.out.println("[android-resources] re-added to styleables: " + droppedStyleableAttrs + " ids " + ids);
  }
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([\\s\\S]*?)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /** AAPT2 macros (material 1.12+): &lt;macro name="n"&gt;value&lt;/macro&gt;, used as @macro/n; aapt v1 knows neither. */
  static void collectMacros(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values"))
          .collect(Collectors.toList());
    }
    for (Path f : files) {
      Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static String expandMacros(String x) {
    if (macros.isEmpty() || !x.contains("@macro/")) return x;
    for (int depth = 0; depth < 10 && x.contains("@macro/"); depth++) {
      x = replaceAll(x, MACRO_REF.pattern(), m -> {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("undefined macro " + m.group());
        return v;
      });
    }
    return x;
  }

  static String fixValues(String x) {
    x = MACRO.matcher(x).replaceAll("");
    // AAPT2 accepts a fraction in <dimen> (material: m3_fab_corner_size 30%); aapt v1 needs an explicit format
    x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>",
        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    x = expandMacros(x);
    // AAPT2 accepts <id name="x"/>; aapt v1 wants <item type="id" name="x"/>
    x = x.replaceAll("<id(\\s+name=\"[^\"]*\")\\s*/>", "<item type=\"id\"$1/>");
    x = x.replaceAll("<id(\\s+name=\"[^\"]*\")\\s*>\\s*</id>", "<item type=\"id\"$1/>");
    // AAPT2 accepts <font name="x">@font/y</font> in values (places); aapt v1 wants an item
    x = x.replaceAll("<font(\\s+name=\"[^\"]*\")\\s*>([^<]*)</font>", "<item type=\"font\"$1>$2</item>");
    // inside declare-styleable: aapt v1 rejects a format on an android: attr, and cannot link android: attrs newer
    // than API 29 (e.g. core's ColorStateListItem android:lStar); those are removed here and put back into R.java
    // afterwards (patchStyleables) with their real id, because library code reads R.styleable.X_android_lStar
    x = replaceAll(x, "(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)([\\s\\S]*?)(</declare-styleable>)", s -> {
      String styleable = s.group(2);
      String body = replaceAll(s.group(3), "<attr\\b([^>]*?)\\bname=\"android:([^\"]+)\"([^>]*?)(/?)>", m -> {
        String name = m.group(2);
        if (!frameworkAttrs.contains(name) && !m.group(4).isEmpty()) {
          dropped++;
          droppedStyleableAttrs.computeIfAbsent(styleable, k -> new TreeSet<>()).add(name);
          return "";
        }
        String rest = (m.group(1) + m.group(3)).replaceAll("\\s*format=\"[^\"]*\"", "");
        return "<attr" + rest + " name=\"android:" + name + "\"" + m.group(4) + ">";
      });
      return s.group(1) + body + s.group(4);
    });
    // <item name="android:newAttr">..</item> in styles
    x = replaceAll(x, "<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>[\\s\\S]*?</item>)", m -> {
      if (frameworkAttrs.contains(m.group(1))) return m.group(0);
      dropped++;
      return "";
    });
    return x;
  }

  static String fixXmlFile(String x) {
    x = expandMacros(x);
    // AAPT2 resolves forward references to ids declared later (@+id) in any file; aapt v1 does not
    x = x.replace("=\"@id/", "=\"@+id/");
    // drop android:foo="..." attributes the API 29 framework does not know (e.g. android:lStar in color/*.xml)
    return replaceAll(x, "\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"", m -> {
      if (frameworkAttrs.contains(m.group(1))) return m.group(0);
      dropped++;
      return "";
    });
  }

  interface Rep { String apply(Matcher m); }

  static String replaceAll(String s, String regex, Rep r) {
    Matcher m = Pattern.compile(regex).matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  static boolean hasSymbols(Path rTxt) throws IOException {
    return Files.exists(rTxt) && Files.size(rTxt) > 0;
  }

  /** aapt v1 writes long javadoc for every styleable into each R.java; dropping it shrinks R sources ~6x. */
  static void stripRComments(Path gen) throws IOException {
    List<Path> rs;
    try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    Pattern comment = Pattern.compile("/\\*.*?\\*/", Pattern.DOTALL);
    for (Path r : rs) {
      String s = comment.matcher(Files.readString(r)).replaceAll("");
      Files.writeString(r, s.replaceAll("\n\\s*\n", "\n"));
    }
  }

  static void fail(String msg) {
    System.err.println("[android-resources] ERROR: " + msg);
    System.exit(2);
  }

  // --- helpers -----------------------------------------------------------------------------------

  static Path path(String key) {
    String v = opt.get(key);
    if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
    return Paths.get(v);
  }

  static boolean isEmptyTree(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
  }

  static void copyTree(Path src, Path dst, boolean overwrite) throws IOException {
    if (!Files.isDirectory(src)) return;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path out = dst.resolve(src.relativize(f).toString());
        if (Files.exists(out) && !overwrite) continue;
        Files.createDirectories(out.getParent());
        Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      System.err.println("aapt failed (exit " + rc + "); command in " + path("work").resolve("aapt-command.txt"));
      System.exit(rc);
    }
    if (!out.isBlank() && opt.containsKey("verbose")) System.out.println(out);
  }
}
