import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The Android part of the Maven build (run by exec-maven-plugin as a JDK single-file source program,
 * in generate-resources). What the Android Gradle plugin would do, reduced to what the tests need.
 * mode=libs (module android-libs):
 *  1. unzip every AAR that maven-dependency-plugin copied;
 *  2. extract classes.jar + libs/*.jar into android-libs/target/classes: that directory is then an ordinary
 *     class-path entry of the app module for kotlinc, javac and surefire (Maven puts no AAR on a class path);
 *  3. copy each AAR's res/ with the few rewrites aapt1 needs (see fixXml) and without -vNN folders
 *     above maxSdk (their android: attributes are unknown to the API-29 framework-res);
 *  4. build a tiny "android" package (build/android-ext) holding android:attr/lStar (API 31) at its
 *     real id, given to aapt as a second -I: androidx.core's ColorStateListItem styleable needs it;
 *  5. aapt package: app res first, then every AAR res (overlays), --extra-packages = every AAR package
 *     with resources + the extra packages given; writes the .ap_ Robolectric loads and R.java files;
 *  6. drop aapt's R for the app package (the app keeps its hand-written R), check that every field of
 *     the hand-written R that names a compiled resource has the id aapt gave it, and compile the
 *     library R classes (+ extra packages') into android-libs/target/classes.
 * mode=testClasses (module app): classes of the AARs only the tests bring -> app/target/test-classes.
 * Arguments are key=value pairs (see pom.xml).
 */
public class AndroidPrep {
  static final Map<String, String> A = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    for (String s : args) { int i = s.indexOf('='); A.put(s.substring(0, i), s.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path work = p("work");
    deleteTree(work);
    Files.createDirectories(work);
    String mode = A.getOrDefault("mode", "libs");
    if (mode.equals("testClasses")) {
      // AARs that only the tests bring (Robolectric's androidx.test:monitor, espresso-idling-resource)
      Path testClasses = p("testClasses");
      Files.createDirectories(testClasses);
      Set<String> mainNames = aars(p("mainAars")).stream().map(x -> x.getFileName().toString()).collect(Collectors.toSet());
      int n = 0;
      for (Path aar : aars(p("testAars"))) {
        if (mainNames.contains(aar.getFileName().toString())) continue;
        Path dir = work.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        unzip(aar, dir);
        extractJars(dir, testClasses);
        n++;
      }
      System.out.printf("[android-prep] %d test-only AARs unpacked into %s%n", n, testClasses);
      return;
    }
    Path classes = p("classes");
    Files.createDirectories(classes);
    int maxSdk = Integer.parseInt(A.getOrDefault("maxSdk", "29"));
    List<Path> mainAars = aars(p("mainAars"));

    List<String> libRes = new ArrayList<>(), libAssets = new ArrayList<>();
    TreeSet<String> pkgs = new TreeSet<>();
    for (Path aar : mainAars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve("aar").resolve(name);
      unzip(aar, dir);
      extractJars(dir, classes);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        Path fixed = work.resolve("res").resolve(name);
        prepRes(res, fixed, maxSdk);
        libRes.add(fixed.toString());
      }
      if (Files.isDirectory(dir.resolve("assets"))) libAssets.add(dir.resolve("assets").toString());
      Path rtxt = dir.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) pkgs.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
    }
    String appPackage = A.get("appPackage");
    pkgs.remove(appPackage);
    for (String x : A.getOrDefault("extraPackages", "").split("[:,]")) if (!x.isBlank()) pkgs.add(x.trim());

    String aapt = A.getOrDefault("aapt", "aapt");
    Path ext = p("extRes");
    Path extApk = work.resolve("android-ext.apk");
    run(List.of(aapt, "package", "-f", "-x", "-M", ext.resolve("AndroidManifest.xml").toString(),
        "-S", ext.resolve("res").toString(), "-F", extApk.toString()));

    Path rOut = work.resolve("r-src");
    Files.createDirectories(rOut);
    Path apk = p("apk");
    Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", A.get("appManifest"), "-I", A.get("frameworkRes"), "-I", extApk.toString(),
        "-J", rOut.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString(),
        "-S", A.get("appRes")));
    for (String r : libRes) { cmd.add("-S"); cmd.add(r); }
    if (Files.isDirectory(p("appAssets"))) { cmd.add("-A"); cmd.add(A.get("appAssets")); }
    for (String a : libAssets) { cmd.add("-A"); cmd.add(a); }
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    run(cmd);

    Files.deleteIfExists(rOut.resolve(appPackage.replace('.', '/')).resolve("R.java"));
    checkHandWrittenR(work.resolve("R.txt"));
    List<String> rFiles;
    try (Stream<Path> s = Files.walk(rOut)) {
      rFiles = s.filter(x -> x.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
    }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    List<String> jargs = new ArrayList<>(List.of("-nowarn", "-g:none", "--release", "17", "-d", classes.toString()));
    jargs.addAll(rFiles);
    if (javac.run(null, null, null, jargs.toArray(new String[0])) != 0) throw new IllegalStateException("javac R failed");
    System.out.printf("[android-prep] %d AARs, %d res dirs, R for %d packages, %s in %d ms%n",
        mainAars.size(), libRes.size(), pkgs.size(), apk, System.currentTimeMillis() - t0);
  }

  /** aapt1 (Android 10) does not know some things aapt2-era AARs use; rewrite them to aapt1 syntax. */
  static String fixXml(String s, boolean values, Map<String, String> macros) {
    if (values) {
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");            // <id/> tag
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>"); // fraction dimen
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");   // re-typed android attr
      s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");                         // <macro> (aapt2 only)
    } else {
      s = s.replace("\"@id/", "\"@+id/");                                                          // forward @id refs
    }
    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      String v = macros.get(m.group(1));
      if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
      m.appendReplacement(b, Matcher.quoteReplacement(v));
    }
    m.appendTail(b);
    return b.toString();
  }

  static void prepRes(Path res, Path out, int maxSdk) throws IOException {
    Map<String, String> macros = new HashMap<>();
    Pattern mp = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path d : dirs) {
      if (!d.getFileName().toString().startsWith("values")) continue;
      try (Stream<Path> s = Files.list(d)) {
        for (Path f : (Iterable<Path>) s::iterator) {
          Matcher m = mp.matcher(Files.readString(f));
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
    }
    Pattern v = Pattern.compile("-v(\\d+)$");
    for (Path d : dirs) {
      String dn = d.getFileName().toString();
      Matcher vm = v.matcher(dn);
      if (vm.find() && Integer.parseInt(vm.group(1)) > maxSdk) continue;
      Path od = out.resolve(dn);
      Files.createDirectories(od);
      try (Stream<Path> s = Files.list(d)) {
        for (Path f : (Iterable<Path>) s::iterator) {
          Path o = od.resolve(f.getFileName().toString());
          if (f.toString().endsWith(".xml")) {
            Files.writeString(o, fixXml(Files.readString(f, StandardCharsets.UTF_8), dn.startsWith("values"), macros));
          } else {
            Files.copy(f, o);
          }
        }
      }
    }
  }

  /** Fields of the hand-written R (class R { class layout { public static int x = 123; } }) vs aapt's R.txt. */
  static void checkHandWrittenR(Path rtxt) throws IOException {
    String hw = A.get("handWrittenR");
    if (hw == null || !Files.exists(Paths.get(hw))) return;
    Map<String, Long> table = new HashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] t = line.split(" ", 4);
      if (t.length == 4 && t[0].equals("int") && !t[1].equals("styleable")) table.put(t[1] + "." + t[2], Long.decode(t[3]));
    }
    String src = Files.readString(Paths.get(hw)).replaceAll("private\\s+\\w+\\(\\)\\s*\\{\\s*\\}", ""); // private constructors
    Matcher cm = Pattern.compile("class\\s+(\\w+)\\s*\\{([^{}]*)\\}").matcher(src);
    Pattern fp = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    List<String> bad = new ArrayList<>();
    int ok = 0, unknown = 0;
    while (cm.find()) {
      if (cm.group(1).equals("styleable")) continue;
      Matcher fm = fp.matcher(cm.group(2));
      while (fm.find()) {
        String key = cm.group(1) + "." + fm.group(1);
        long want = Long.decode(fm.group(2));
        Long got = table.get(key);
        if (got == null) unknown++;
        else if (got != want) bad.add(key + " hand-written=0x" + Long.toHexString(want) + " aapt=0x" + Long.toHexString(got));
        else ok++;
      }
    }
    System.out.printf("[android-prep] hand-written R: %d ids match the resource table, %d not in it%n", ok, unknown);
    if (!bad.isEmpty()) throw new IllegalStateException("hand-written R disagrees with the resource table "
        + "(pin these in res/values/public.xml):\n  " + String.join("\n  ", bad));
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static void extractJars(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    if (Files.isDirectory(aarDir.resolve("libs"))) {
      try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
    }
    for (Path j : jars) {
      try (ZipInputStream z = new ZipInputStream(Files.newInputStream(j))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName();
          if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA"))) continue;
          Path o = dest.resolve(n).normalize();
          if (!o.startsWith(dest)) throw new IOException("bad entry " + n);
          Files.createDirectories(o.getParent());
          Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path o = dest.resolve(e.getName()).normalize();
        if (!o.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(o); continue; }
        Files.createDirectories(o.getParent());
        Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    List<String> out = new BufferedReader(new InputStreamReader(pr.getInputStream())).lines()
        .filter(l -> !l.contains("ResourceType W") && !l.isBlank()).collect(Collectors.toList());
    int rc = pr.waitFor();
    out.forEach(l -> System.out.println("[aapt] " + l));
    if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
  }

  static List<Path> aars(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static Path p(String key) {
    String v = A.get(key);
    if (v == null) throw new IllegalArgumentException("missing argument " + key + "=");
    return Paths.get(v);
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
    }
  }
}
