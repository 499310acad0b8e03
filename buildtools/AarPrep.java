// Build helper, run by maven-antrun-plugin as a JDK single-file program (java buildtools/AarPrep.java ...).
// It does for this Maven build what the Android Gradle plugin would do:
//   1. unpacks every AAR dependency (maven-dependency-plugin lists them in target/aar-*.txt)
//      into target/aar/<file name>/ (only again when the AAR file changed);
//   2. rewrites what aapt v1 rejects in their res/*.xml (AAPT2 accepts it): <id name=.../> tags,
//      format="..." on android: attributes in <declare-styleable>, android: attributes newer than
//      the API-29 framework-res (android:lStar -> app attribute android_lStar, same R field name);
//   3. copies each AAR's classes.jar (and libs/*.jar) into target/classes (compile+runtime AARs)
//      or target/test-classes (test-only AARs such as androidx.test:monitor);
//   4. runs aapt v1 over the app's manifest + res and every AAR's res (--auto-add-overlay), giving
//      R.java for the app package and (--extra-packages) for the extra app packages, the resource
//      APK (.ap_) that Robolectric loads, and R.txt, from which it writes each AAR package's R.java
//      with that AAR's own symbols and the app's final ids (as the Android Gradle plugin does).
// Files are only rewritten when their content changed, so javac's stale-source check stays quiet.
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Everything here is static and main runs once per build; the helpers share no fields, only files
 * under the work directory (stamps, caches, marker files) that let a rerun skip unpacking and the
 * framework dump.
 */
public class AarPrep {

  /**
   * Reads --key value pairs, then runs in order: framework attribute names, unpack and copy each
   * AAR, jetify listed jars, warn on unresolved support classes, generate the ids and compat-attrs
   * values, run aapt into a scratch dir, write the lean library R files there, then sync results
   * into place.
   */
  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Steps by two, so with an odd count the last argument is never read; four options plus a
    // stray fifth argument give four map entries.
    for (int i = 0; i + 1 < args.length; i += 2) {
      if (!args[i].startsWith("--")) throw new IllegalArgumentException("bad option " + args[i]);
      o.put(args[i].substring(2), args[i + 1]);
    }
    List<Path> mainAars = readList(req(o, "main-aars"));
    List<Path> allAars = readList(req(o, "all-aars"));
    Path work = Paths.get(req(o, "work"));
    Path classes = Paths.get(req(o, "classes"));
    Path testClasses = Paths.get(req(o, "test-classes"));
    Path manifest = Paths.get(req(o, "manifest"));
    Path appRes = Paths.get(req(o, "res"));
    Path assets = o.containsKey("assets") ? Paths.get(o.get("assets")) : null;
    Path gen = Paths.get(req(o, "gen"));
    Path apk = Paths.get(req(o, "apk"));
    String aapt = o.getOrDefault("aapt", "aapt");
    String frameworkRes = req(o, "framework-res");
    // Colon, comma or whitespace all separate, so "a.b:c.d, e.f" gives three packages; the empty
    // default gives an empty list.
    List<String> extraAppPackages = split(o.getOrDefault("extra-packages", ""), "[:,\\s]+");
    boolean verbose = Boolean.parseBoolean(o.getOrDefault("verbose", "false"));
    // true: each AAR package gets an R with only its own symbols (from its R.txt, like the Android
    // Gradle plugin); false: aapt --extra-packages writes the full R into every AAR package too.
    boolean leanLibraryR = Boolean.parseBoolean(o.getOrDefault("lean-library-r", "true"));

    Files.createDirectories(work);
    // Must run before any unpack: the attribute set drives the XML rewrites and its size is part
    // of each unpack stamp, so a framework-res with a different attribute count re-unpacks every
    // AAR.
    Set<String> frameworkAttrs = frameworkAttrs(aapt, Paths.get(frameworkRes), work);
    Set<String> missingAndroidAttrs = new TreeSet<>();
    // Only membership matters here: it picks target classes versus test classes for each AAR
    // below.
    Set<Path> mainSet = new LinkedHashSet<>(mainAars);
    // keep Maven's dependency order: it decides which library's resource wins (earlier = higher priority)
    LinkedHashSet<Path> ordered = new LinkedHashSet<>(mainAars);
    // An AAR listed in both files keeps its main position and is visited once.
    ordered.addAll(allAars);

    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>(extraAppPackages);
    Map<String, List<Path>> libraryRTxt = new java.util.LinkedHashMap<>();
    Map<String, List<String>> supportRefs = new java.util.LinkedHashMap<>();
    Set<String> usedNames = new TreeSet<>();
    int extracted = 0;
    for (Path aar : ordered) {
      // Names must be unique per run because each one is a directory under work; usedNames is
      // filled in visiting order.
      String name = dirName(aar, usedNames);
      Path dir = work.resolve(name);
      unpackIfChanged(aar, dir, frameworkAttrs);
      Path miss = dir.resolve(".missing-android-attrs");
      // Read from the marker file rather than returned by the unpack, so the names are still known
      // when the unpack was skipped as up to date.
      if (Files.exists(miss)) missingAndroidAttrs.addAll(split(Files.readString(miss), "\\s+"));
      Path res = dir.resolve("res");
      // AARs without files under res or assets are left out of the aapt command.
      if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
      Path as = dir.resolve("assets");
      if (Files.isDirectory(as) && hasFiles(as)) assetDirs.add(as);
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (pkg != null) {
        // Several AARs with the same manifest package share one list and later yield one merged R
        // class.
        if (leanLibraryR) libraryRTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
        else packages.add(pkg);
      }
      Path sup = dir.resolve(".support-library-refs");
      // Keyed by AAR file name only for the warning text; an empty marker file gives an empty list
      // and no warning.
      if (Files.exists(sup)) supportRefs.put(aar.getFileName().toString(), split(Files.readString(sup), "\\s+"));
      // AARs that appear only in the all-aars list go to test classes.
      Path dest = mainSet.contains(aar) ? classes : testClasses;
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
          for (Path j : ds) jars.add(j);
        }
      }
      // Counts only class files actually written, since extractJar skips entries whose size and
      // time already match.
      for (Path j : jars) extracted += extractJar(j, dest);
      if (verbose) System.out.println("[aar] " + name + " pkg=" + pkg + " -> " + dest);
    }
    // Jetifier's part for plain jars built on the support library (--jetify-jars lists them): their
    // classes go to target/classes (ahead of the jar) with the AndroidX names.
    if (o.containsKey("jetify-jars")) {
      for (Path j : readList(o.get("jetify-jars"))) extracted += jetifyJar(j, classes);
    }
    // AARs built against the old support library (android.support.*) need Jetifier: say so early.
    for (Map.Entry<String, List<String>> e : supportRefs.entrySet()) {
      List<String> missing = new ArrayList<>();
      for (String c : e.getValue()) {
        // A support class counts as provided when any step above placed its class file in either
        // output dir, such as a jetified jar or another AAR's classes.jar.
        if (!Files.exists(classes.resolve(c + ".class")) && !Files.exists(testClasses.resolve(c + ".class"))) missing.add(c);
      }
      if (!missing.isEmpty()) {
        // Lists at most five names, with " ..." when more are missing.
        System.out.println("[AarPrep] WARNING: " + e.getKey() + " uses old support-library classes that no "
            + "dependency provides (it needs Jetifier; look for an androidx release): "
            + missing.subList(0, Math.min(5, missing.size())) + (missing.size() > 5 ? " ..." : ""));
      }
    }
    // aapt v1 cannot resolve a forward reference "@id/x" to an id declared later with "@+id/x"
    // (AAPT2 can): declare every id that any layout/xml refers to in one generated values file.
    Path idsRes = work.resolve(".ids/res");
    // The app's res is scanned along with every AAR res dir, since a reference and its declaration
    // may sit in different trees.
    List<Path> scan = new ArrayList<>();
    if (Files.isDirectory(appRes)) scan.add(appRes);
    scan.addAll(resDirs);
    // Both generated files go through writeIfChanged so an identical rerun leaves their timestamps
    // alone; with no missing attributes the attrs file is an empty resources element.
    writeIfChanged(idsRes.resolve("values/aarprep_ids.xml"), idsXml(scan));
    writeIfChanged(idsRes.resolve("values/aarprep_attrs.xml"), compatAttrsXml(missingAndroidAttrs));
    if (!missingAndroidAttrs.isEmpty()) {
      System.out.println("[AarPrep] android attributes newer than framework-res, renamed android_<name>: "
          + missingAndroidAttrs);
    }
    // Added after the scan so the generated ids file is not scanned itself; it comes last in the
    // -S list.
    resDirs.add(idsRes);
    String appPackage = manifestPackage(manifest);
    // aapt already writes the manifest package's R from -M, so it must not also appear in
    // --extra-packages.
    packages.remove(appPackage);
    // Packages that get a full R from aapt are dropped here, otherwise writeLibraryRs, which runs
    // later into the same gen dir, would overwrite that full R with a lean one.
    for (String x : extraAppPackages) libraryRTxt.remove(x);
    libraryRTxt.remove(appPackage);

    // aapt v1 run into a scratch dir; then copy over only what changed
    Path tmp = work.resolve(".aapt-out");
    // Starting from an empty scratch dir means syncTree later sees only this run's output and
    // deletes R files of packages that are gone.
    deleteTree(tmp);
    Path tmpGen = tmp.resolve("gen");
    Files.createDirectories(tmpGen);
    Path tmpApk = tmp.resolve("resources.ap_");
    // -m creates package subdirectories under -J, and --output-text-symbols writes R.txt into tmp,
    // which writeLibraryRs reads afterwards.
    List<String> cmd = new ArrayList<>(Arrays.asList(
        aapt, "package", "-f", "-m", "--auto-add-overlay", "--output-text-symbols", tmp.toString(),
        "-M", manifest.toString(), "-I", frameworkRes, "-J", tmpGen.toString(), "-F", tmpApk.toString()));
    // -S order is app res, then AAR res in Maven order, then the ids dir; with --auto-add-overlay
    // this order sets which definition wins.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    if (verbose) System.out.println("[aapt] " + String.join(" ", cmd));
    // stderr is merged into stdout and read fully before waitFor, so a chatty aapt cannot block on
    // a full second pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed with exit code " + rc);
    }
    if (verbose && !out.isBlank()) System.out.println(out);
    // Uses the R.txt that aapt just wrote, so library ids always match this run's app ids.
    if (!libraryRTxt.isEmpty()) writeLibraryRs(tmp.resolve("R.txt"), libraryRTxt, tmpGen);
    int changed = syncTree(tmpGen, gen);
    Files.createDirectories(apk.getParent());
    copyIfChanged(tmpApk, apk);
    System.out.println("[AarPrep] " + ordered.size() + " AARs, " + resDirs.size() + " res dirs, "
        + (packages.size() + 1) + " full + " + libraryRTxt.size() + " library R classes, " + changed + " R.java changed, "
        + extracted + " class files written, apk " + apk);
  }

  /** AGP-style library R: the AAR's own R.txt names, with the final ids from the app's R.txt. */
  static void writeLibraryRs(Path appRTxt, Map<String, List<Path>> libs, Path gen) throws IOException {
    // Keyed by type and name; the R.txt line "int anim abc_fade_in 0x7f010000" is stored under
    // "anim abc_fade_in".
    Map<String, String> finalLines = new HashMap<>();   // "class name" -> R.txt line
    for (String line : Files.readAllLines(appRTxt)) {
      // The limit of 4 keeps a styleable array value such as "{ 0x7f040001, 0x7f040002 }" intact
      // as the fourth field.
      String[] f = line.split(" ", 4);
      if (f.length == 4) finalLines.put(f[1] + " " + f[2], line);
    }
    for (Map.Entry<String, List<Path>> e : libs.entrySet()) {
      java.util.TreeMap<String, java.util.TreeMap<String, String>> classes = new java.util.TreeMap<>();
      for (Path rTxt : e.getValue()) {   // several AARs may share one package
        if (!Files.exists(rTxt)) continue;
        for (String line : Files.readAllLines(rTxt)) {
          String[] f = line.split(" ", 4);
          if (f.length < 4) continue;
          // The library's own line is used only for its type and name; value and Java type (int or
          // int[]) come from the app's line.
          String fin = finalLines.get(f[1] + " " + f[2]);
          if (fin == null) continue;   // not in the linked app (should not happen)
          String[] g = fin.split(" ", 4);
          // TreeMaps sort classes and fields for a stable output, and a field declared by several
          // AARs of one package collapses to one entry.
          classes.computeIfAbsent(g[1], k -> new java.util.TreeMap<>()).put(g[2],
              "    public static final " + g[0] + " " + g[2] + " = " + g[3] + ";\n");
        }
      }
      StringBuilder sb = new StringBuilder("/* generated by AarPrep from R.txt */\npackage ")
          .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, java.util.TreeMap<String, String>> c : classes.entrySet()) {
        sb.append("  public static final class ").append(c.getKey()).append(" {\n    private ")
            .append(c.getKey()).append("() {}\n");
        for (String field : c.getValue().values()) sb.append(field);
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      // Written unconditionally into the scratch gen dir; change detection against the real gen
      // dir happens in syncTree.
      Files.writeString(out, sb);
    }
  }

  /**
   * Turns a missing required option into an error naming it, e.g. "missing --work".
   */
  static String req(Map<String, String> o, String k) {
    String v = o.get(k);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  static List<String> split(String s, String re) {
    List<String> r = new ArrayList<>();
    // Trimming and dropping blank pieces makes empty or whitespace-only input give an empty list
    // rather than one empty entry.
    for (String x : s.trim().split(re)) if (!x.isBlank()) r.add(x.trim());
    return r;
  }

  /** dependency:build-classpath output: one line, entries separated by the path separator. */
  static List<Path> readList(String file) throws IOException {
    List<Path> r = new ArrayList<>();
    Path f = Paths.get(file);
    if (!Files.exists(f)) return r;
    // Splits on the platform path separator or any line break; a missing list file gives an empty
    // list.
    for (String s : split(Files.readString(f), java.io.File.pathSeparator + "|\\R")) r.add(Paths.get(s));
    return r;
  }

  /** e.g. the local Maven repository/.../androidx/core/core/1.5.0/core-1.5.0.aar -> core-1.5.0 (group-qualified on clash). */
  static String dirName(Path aar, Set<String> used) {
    String base = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    String name = base;
    if (used.contains(name)) {
      // In the Maven repository layout this is three levels up, the last group path segment;
      // ".../androidx/core/core/1.5.0/core-1.5.0.aar" clashing gives "core_core-1.5.0".
      Path g = aar.getParent() != null && aar.getParent().getParent() != null
          ? aar.getParent().getParent().getParent() : null;
      name = (g != null ? g.getFileName() + "_" : "x_") + base;
      // If the qualified name is taken too, tries base_2, base_3 and so on until one is free.
      for (int i = 2; used.contains(name); i++) name = base + "_" + i;
    }
    used.add(name);
    return name;
  }

  /** Bump when the fix-ups below change, so cached unpacked AARs are redone. */
  static final String FIXUP_VERSION = "4";

  static void unpackIfChanged(Path aar, Path dir, Set<String> frameworkAttrs) throws IOException {
    Path stamp = dir.resolve(".unpacked-from");
    // Any change in fix-up version, absolute path, size, modification time or framework attribute
    // count makes the key differ and forces a full re-extract.
    String key = FIXUP_VERSION + "|" + aar.toAbsolutePath() + "|" + Files.size(aar) + "|"
        + Files.getLastModifiedTime(aar).toMillis() + "|" + frameworkAttrs.size();
    // The stamp is written only after everything else, so an unpack that failed midway has no
    // matching stamp and is redone.
    if (Files.exists(stamp) && Files.readString(stamp).equals(key)) return;
    // Wiping first means files from an older AAR version never linger in the directory.
    deleteTree(dir);
    Files.createDirectories(dir);
    Set<String> missing = new TreeSet<>();
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : java.util.Collections.list(z.entries())) {
        Path t = dir.resolve(e.getName()).normalize();
        // Entries whose normalized path leaves dir, such as "../x", are skipped.
        if (!t.startsWith(dir)) continue;
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        try (InputStream in = z.getInputStream(e)) {
          byte[] data = in.readAllBytes();
          String rel = e.getName();
          if (rel.startsWith("res/") && rel.endsWith(".xml")) {
            // Values files get id, attr and style-item rewrites; other res XML only loses unknown
            // android: attributes.
            data = rel.startsWith("res/values")
                ? fixValuesXml(data, frameworkAttrs, missing)
                : fixResourceXml(data, frameworkAttrs);
          }
          Files.write(t, data);
        }
      }
    }
    // Written even when empty, so main always finds the file after an unpack.
    Files.writeString(dir.resolve(".missing-android-attrs"), String.join("\n", missing));
    Files.writeString(dir.resolve(".support-library-refs"), String.join("\n", supportLibraryRefs(dir)));
    Files.writeString(stamp, key);
  }

  /** android/support/... classes that the AAR's classes refer to (class entries and descriptors). */
  static Set<String> supportLibraryRefs(Path dir) throws IOException {
    Set<String> refs = new TreeSet<>();
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs"))) {
      // Jars under libs are scanned too, matching what main copies into the class output.
      try (var s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
    }
    for (Path j : jars) {
      try (ZipFile z = new ZipFile(j.toFile())) {
        for (ZipEntry e : java.util.Collections.list(z.entries())) {
          if (!e.getName().endsWith(".class")) continue;
          try (InputStream in = z.getInputStream(e)) {
            classRefs(in.readAllBytes(), "android/support/", refs);
          }
        }
      }
    }
    return refs;
  }

  static final Pattern DESCRIPTOR_REF = Pattern.compile("L([A-Za-z0-9_/$]+);");

  /** Minimal constant-pool reader: class names used by a class file, filtered by prefix. */
  static void classRefs(byte[] b, String prefix, Set<String> out) {
    java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b);
    // Anything not starting with the class-file magic is ignored without adding names.
    if (bb.getInt() != 0xCAFEBABE) return;
    // Skips the minor and major version; the next short is constant_pool_count, and valid entries
    // run from 1 to count minus 1.
    bb.getShort(); bb.getShort();
    int n = bb.getShort() & 0xffff;
    String[] utf = new String[n];
    List<Integer> classIdx = new ArrayList<>();
    Set<Integer> stringIdx = new java.util.HashSet<>();
    // Each tag has a fixed size in the class-file format, so unread constants are skipped by
    // width; only UTF8 text and the indices of Class and String constants are kept.
    for (int i = 1; i < n; i++) {
      int tag = bb.get() & 0xff;
      switch (tag) {
        case 1: { int len = bb.getShort() & 0xffff; byte[] s = new byte[len]; bb.get(s);
                  utf[i] = new String(s, StandardCharsets.UTF_8); break; }
        case 7: classIdx.add(bb.getShort() & 0xffff); break;
        case 8: stringIdx.add(bb.getShort() & 0xffff); break;
        case 16: case 19: case 20: bb.getShort(); break;
        case 15: bb.get(); bb.getShort(); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: bb.getInt(); break;
        // Long and Double constants occupy two pool slots, hence the extra increment.
        case 5: case 6: bb.getLong(); i++; break;
        default: return;   // unknown tag: give up on this class
      }
    }
    for (int ci : classIdx) {
      String s = utf[ci];
      if (s == null) continue;
      Matcher m = DESCRIPTOR_REF.matcher(s);
      // Array class names look like "[Landroid/support/v4/Foo;" and are mined with the descriptor
      // pattern; plain class names are compared directly.
      if (s.startsWith("[")) { while (m.find()) if (m.group(1).startsWith(prefix)) out.add(m.group(1)); }
      else if (s.startsWith(prefix)) out.add(s);
    }
    // Other UTF8 constants are searched for descriptors such as "(Landroid/support/v4/Foo;)V";
    // ones used as String literal values are skipped so plain text is not mistaken for a type.
    for (int i = 1; i < n; i++) {
      if (utf[i] == null || stringIdx.contains(i) || !utf[i].contains("L" + prefix)) continue;
      Matcher m = DESCRIPTOR_REF.matcher(utf[i]);
      while (m.find()) if (m.group(1).startsWith(prefix)) out.add(m.group(1));
    }
  }

  /** Public android:attr names of the framework-res.apk that aapt links against. */
  static Set<String> frameworkAttrs(String aapt, Path frameworkRes, Path work) throws Exception {
    Path cache = work.resolve(".framework-attrs");
    String key = frameworkRes.toAbsolutePath() + "|" + Files.size(frameworkRes) + "|"
        + Files.getLastModifiedTime(frameworkRes).toMillis();
    // The cache's first line is the key and the rest are attribute names; a different size, time
    // or path re-runs the dump.
    if (Files.exists(cache)) {
      List<String> l = Files.readAllLines(cache);
      if (!l.isEmpty() && l.get(0).equals(key)) return new java.util.HashSet<>(l.subList(1, l.size()));
    }
    Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes.toString())
        .redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) throw new IllegalStateException("aapt dump resources failed:\n" + out);
    Set<String> attrs = new TreeSet<>();
    // Only spec lines with exactly this flags value are taken, so other android:attr entries in
    // the dump are not collected.
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000")
        .matcher(out);
    while (m.find()) attrs.add(m.group(1));
    List<String> lines = new ArrayList<>();
    lines.add(key);
    lines.addAll(attrs);
    Files.write(cache, lines);
    return attrs;
  }

  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]*\")\\s*/>");
  static final Pattern ID_TAG_EMPTY = Pattern.compile("<id(\\s+name=\"[^\"]*\")\\s*>\\s*</id>");
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:([^\"]*)\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern ANDROID_ITEM =
      Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
  /**
   * The leading whitespace is part of the match, so removing an attribute also removes the space
   * before it.
   */
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

  /** AAPT2 accepts things aapt v1 rejects; rewrite them. */
  static byte[] fixValuesXml(byte[] data, Set<String> frameworkAttrs, Set<String> missing) {
    String s = new String(data, StandardCharsets.UTF_8);
    String orig = s;
    // <id name="x"/>  (AAPT2 shorthand)  ->  <item type="id" name="x"/>
    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
    // Also covers the empty-element form <id name="x"></id>.
    s = ID_TAG_EMPTY.matcher(s).replaceAll("<item type=\"id\"$1/>");
    // <attr format="float" name="android:alpha"/> in a declare-styleable: aapt v1 reads it as a
    // re-definition of the framework attribute ("has already been defined"): drop the format.
    // An android: attribute newer than the framework-res (android:lStar, API 31) cannot be
    // found at all: use an app attribute android_<name> instead, which gives the R.styleable
    // field the very same name (Styleable_android_lStar), so library code still links.
    Matcher m = ANDROID_ATTR.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String tag = FORMAT.matcher(m.group()).replaceAll("");
      // An empty set means nothing is known about the framework, so nothing is renamed; otherwise
      // android:lStar missing from the set is recorded and written as name="android_lStar".
      if (!frameworkAttrs.isEmpty() && !frameworkAttrs.contains(m.group(1))) {
        missing.add(m.group(1));
        tag = tag.replace("\"android:" + m.group(1) + "\"", "\"android_" + m.group(1) + "\"");
      }
      // quoteReplacement keeps any $ or backslash in the tag text from being read as a group
      // reference.
      m.appendReplacement(sb, Matcher.quoteReplacement(tag));
    }
    m.appendTail(sb);
    s = sb.toString();
    // <item name="android:windowSplashScreenX">…</item> in a style: the framework lacks it; drop.
    if (!frameworkAttrs.isEmpty()) {
      m = ANDROID_ITEM.matcher(s);
      sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
      m.appendTail(sb);
      s = sb.toString();
    }
    // Returns the original array when nothing changed, so unchanged files are written byte for
    // byte as extracted.
    return s.equals(orig) ? data : s.getBytes(StandardCharsets.UTF_8);
  }

  /** layout/color/drawable XML: drop android:X="…" attributes that the framework-res lacks. */
  static byte[] fixResourceXml(byte[] data, Set<String> frameworkAttrs) {
    // With no known framework attributes every attribute is kept, matching the guard in
    // fixValuesXml.
    if (frameworkAttrs.isEmpty()) return data;
    String s = new String(data, StandardCharsets.UTF_8);
    Matcher m = ANDROID_XML_ATTR.matcher(s);
    StringBuilder sb = new StringBuilder();
    boolean changed = false;
    while (m.find()) {
      boolean keep = frameworkAttrs.contains(m.group(1));
      // Only a removal marks the file changed, so files whose android: attributes are all known
      // come back as the same array.
      changed |= !keep;
      m.appendReplacement(sb, keep ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(sb);
    return changed ? sb.toString().getBytes(StandardCharsets.UTF_8) : data;
  }

  /**
   * Each missing name becomes attr android_<name> with a broad format union, so a value of any of
   * those kinds is accepted; an empty set gives an empty resources element.
   */
  static byte[] compatAttrsXml(Set<String> names) {
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String n : names) {
      sb.append("  <attr name=\"android_").append(n)
          .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
    }
    return sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8);
  }

  static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

  static byte[] idsXml(List<Path> resDirs) throws IOException {
    Set<String> ids = new TreeSet<>();
    for (Path r : resDirs) {
      try (var s = Files.walk(r)) {
        // Every directory whose relative path starts with "values", including qualified ones like
        // values-v21, is skipped because ids there are already declared as values.
        for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
          String rel = r.relativize(f).toString();
          if (rel.startsWith("values")) continue;
          Matcher m = ID_REF.matcher(Files.readString(f, StandardCharsets.UTF_8));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // The TreeSet dedups and sorts, so the same input always gives identical bytes and
    // writeIfChanged leaves the file alone on a rerun.
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    return sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8);
  }

  static void writeIfChanged(Path f, byte[] data) throws IOException {
    // Equal content means no write, keeping the modification time unchanged.
    if (Files.exists(f) && Arrays.equals(Files.readAllBytes(f), data)) return;
    Files.createDirectories(f.getParent());
    Files.write(f, data);
  }

  static String manifestPackage(Path manifest) throws Exception {
    if (!Files.exists(manifest)) return null;
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // The DOM returns an empty string for an absent attribute, so both cases end up as null below.
    String pkg = f.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
    return pkg == null || pkg.isEmpty() ? null : pkg;
  }

  /** Copy class files of a jar into dest; skip unchanged files (same size and time). */
  static int extractJar(Path jar, Path dest) throws IOException {
    int n = 0;
    try (ZipFile z = new ZipFile(jar.toFile())) {   // ZipFile: sizes come from the central directory
      for (ZipEntry e : java.util.Collections.list(z.entries())) {
        String name = e.getName();
        // Jar metadata and module-info.class are never copied into the shared class output.
        if (e.isDirectory() || name.startsWith("META-INF/") || name.equals("module-info.class")) continue;
        Path t = dest.resolve(name).normalize();
        // Entries that would resolve outside dest are skipped.
        if (!t.startsWith(dest)) continue;
        // Entries without a time get one fixed fallback, so the size-and-time comparison still
        // works on the next run.
        long time = e.getTime() > 0 ? e.getTime() : 315532800000L;
        // Up to date means same size and the entry's time as the file's modification time; content
        // is not read.
        if (Files.exists(t) && Files.getLastModifiedTime(t).toMillis() == time
            && Files.size(t) == e.getSize()) continue;
        Files.createDirectories(t.getParent());
        try (InputStream in = z.getInputStream(e)) {
          Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
        }
        // Setting the file's time to the entry's time is what makes the skip check above hit on
        // the next run.
        Files.setLastModifiedTime(t, FileTime.fromMillis(time));
        n++;
      }
    }
    return n;
  }

  /** Jetifier's mapping, for the names the jetified jars use (slashed; dotted forms too). */
  static final Map<String, String> JETIFIER = Map.of(
      "android/support/v4/content/FileProvider", "androidx/core/content/FileProvider");

  /** Writes the classes of a jar whose constants name a mapped support class, renamed; returns how many were written. */
  static int jetifyJar(Path jar, Path dest) throws IOException {
    int n = 0;
    try (ZipFile z = new ZipFile(jar.toFile())) {
      for (ZipEntry e : java.util.Collections.list(z.entries())) {
        if (!e.getName().endsWith(".class")) continue;
        byte[] b;
        try (InputStream in = z.getInputStream(e)) { b = in.readAllBytes(); }
        byte[] j = jetify(b);
        Path t = dest.resolve(e.getName());
        // Identity comparison shows whether jetify rewrote anything; only a rewritten class whose
        // bytes differ from what is on disk is written and counted.
        if (j != b && !(Files.exists(t) && Arrays.equals(Files.readAllBytes(t), j))) { writeIfChanged(t, j); n++; }
      }
    }
    return n;
  }

  /** The class file with its UTF8 constants renamed by JETIFIER (indices unchanged), or b itself when none is. */
  static byte[] jetify(byte[] b) {
    java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b);
    // Skips magic and versions; the two bytes at offset 8 are constant_pool_count, and all ten
    // header bytes are copied verbatim.
    bb.position(8);
    int n = bb.getShort() & 0xffff;
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    out.write(b, 0, 10);
    boolean changed = false;
    for (int i = 1; i < n; i++) {
      int start = bb.position();
      int tag = bb.get() & 0xff;
      switch (tag) {
        case 1: { byte[] s = new byte[bb.getShort() & 0xffff]; bb.get(s);
                  // ISO-8859-1 maps each byte to one char and back, so non-ASCII bytes of the
                  // modified UTF-8 text survive the round trip unchanged.
                  String v = new String(s, StandardCharsets.ISO_8859_1), w = v;
                  for (Map.Entry<String, String> m : JETIFIER.entrySet()) {
                    // Replaces both the slashed and dotted forms, so
                    // "Landroid/support/v4/content/FileProvider;" becomes
                    // "Landroidx/core/content/FileProvider;".
                    w = w.replace(m.getKey(), m.getValue()).replace(m.getKey().replace('/', '.'), m.getValue().replace('/', '.'));
                  }
                  if (!w.equals(v)) {
                    byte[] t = w.getBytes(StandardCharsets.ISO_8859_1);
                    // Writes tag 1, the new length as two big-endian bytes, then the text;
                    // continue skips the verbatim copy of the old entry.
                    out.write(1); out.write(t.length >> 8); out.write(t.length); out.write(t, 0, t.length);
                    changed = true;
                    continue;
                  }
                  break; }
        case 7: case 8: case 16: case 19: case 20: bb.getShort(); break;
        case 15: bb.get(); bb.getShort(); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: bb.getInt(); break;
        case 5: case 6: bb.getLong(); i++; break;
        default: return b;   // unknown tag: leave the class as it is
      }
      // Any entry not rewritten is copied unchanged from its start offset to the current position.
      out.write(b, start, bb.position() - start);
    }
    if (!changed) return b;
    // Everything after the pool is copied unchanged; it refers to constants by index, and the
    // rewrite keeps every index in place.
    out.write(b, bb.position(), b.length - bb.position());
    return out.toByteArray();
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (var s = Files.walk(dir)) {
      // A tree holding only directories counts as empty.
      return s.anyMatch(Files::isRegularFile);
    }
  }

  /**
   * Makes to mirror from: copies new or changed files, deletes files from absent, and returns how
   * many files were written or deleted.
   */
  static int syncTree(Path from, Path to) throws IOException {
    Files.createDirectories(to);
    int[] changed = {0};
    Set<Path> seen = new java.util.HashSet<>();
    Files.walkFileTree(from, new SimpleFileVisitor<>() {
      @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
        Path t = to.resolve(from.relativize(f).toString());
        seen.add(t);
        if (copyIfChanged(f, t)) changed[0]++;
        return FileVisitResult.CONTINUE;
      }
    });
    try (var s = Files.walk(to)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        // Removes files this run did not produce, such as the R.java of a package no longer
        // listed; empty directories stay.
        if (!seen.contains(f)) { Files.delete(f); changed[0]++; }
      }
    }
    return changed[0];
  }

  static boolean copyIfChanged(Path f, Path t) throws IOException {
    // Sizes are compared first, so files of different length are copied without reading either.
    if (Files.exists(t) && Files.size(t) == Files.size(f) && Arrays.equals(Files.readAllBytes(t), Files.readAllBytes(f))) {
      return false;
    }
    Files.createDirectories(t.getParent());
    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
    return true;
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (var s = Files.walk(d)) {
      List<Path> l = new ArrayList<>();
      s.forEach(l::add);
      // Walk lists a directory before its contents, so reversing deletes children before their
      // parents.
      java.util.Collections.reverse(l);
      for (Path p : l) Files.delete(p);
    }
  }
}
