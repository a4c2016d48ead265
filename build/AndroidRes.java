import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Resource step of the Maven build (run with the JDK's single-file launcher from exec-maven-plugin).
 *
 * <ol>
 *   <li>unpacks the AARs that maven-dependency-plugin copied; their classes.jar into target/classes;
 *   <li>writes OUT/stable-ids.txt from the given R.java for every resource the app's res/ defines,
 *       so aapt2 gives them exactly the given ids (type ids included);
 *   <li>builds OUT/framework-extra.apk: package "android" with the framework resources that the
 *       AARs use but framework-res.apk (API 29) lacks (android:attr/lStar, system_* colors...),
 *       at their API 35 ids read from android-all's android.R;
 *   <li>aapt2 compile (app res and each AAR res), aapt2 link (all as overlays, app last) to
 *       OUT/resources.ap_, with an R.java per library package (--extra-packages) in GEN;
 *   <li>deletes aapt2's R.java for the app's own package, so the given R.java is the only one.
 * </ol>
 *
 * <p>Usage: java AndroidRes.java --manifest M --res DIR --r-java R.java --aar-files DIR
 * --aars DIR --classes DIR --out DIR --gen DIR --framework framework-res.apk --android-all JAR
 */
public class AndroidRes {
  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Arguments are read as flag/value pairs. A trailing flag with no value is dropped, and a
    // repeated flag keeps its last value.
    for (int i = 0; i + 1 < args.length; i += 2) o.put(args[i], args[i + 1]);
    Path manifest = Path.of(req(o, "--manifest"));
    Path res = Path.of(req(o, "--res"));
    Path rJava = Path.of(req(o, "--r-java"));
    Path aarFiles = Path.of(req(o, "--aar-files"));
    Path aars = Path.of(req(o, "--aars"));
    Path classes = Path.of(req(o, "--classes"));
    Path out = Path.of(req(o, "--out"));
    Path gen = Path.of(req(o, "--gen"));
    String framework = req(o, "--framework");
    // This is the only optional flag. Without it, aapt2 is looked up on the PATH.
    String aapt2 = o.getOrDefault("--aapt2", "aapt2");

    // Each run starts from empty output dirs, so an AAR or R.java from an earlier run cannot leak
    // into this one.
    deleteTree(out);
    deleteTree(gen);
    deleteTree(aars);
    Files.createDirectories(out.resolve("assets"));
    Files.createDirectories(gen);

    // 0. unpack each AAR to AARS/<name>/; its classes.jar (and libs/*.jar) into CLASSES, which is
    //    on the compile and the test classpath (Maven never puts .aar files on a classpath)
    List<Path> aarList;
    try (Stream<Path> s = Files.list(aarFiles)) {
      // Sorted so the unpack order, and so which jar wins a clashing class file, is the same on
      // every run.
      aarList = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aarList) {
      String n = aar.getFileName().toString();
      // Strips ".aar": core-1.9.0.aar unpacks to AARS/core-1.9.0.
      Path dir = aars.resolve(n.substring(0, n.length() - 4));
      unzip(aar, dir, e -> e.equals("classes.jar") || e.equals("AndroidManifest.xml")
          || e.equals("R.txt") || e.startsWith("res/") || (e.startsWith("libs/") && e.endsWith(".jar")));
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.sorted().forEach(jars::add);
        }
      }
      // Every jar is a candidate for META-INF/MANIFEST.MF. Skipping it keeps any one library's
      // manifest out of CLASSES.
      for (Path jar : jars) unzip(jar, classes, e -> !e.equals("META-INF/MANIFEST.MF"));
    }
    // 1. stable ids from the given R.java
    Map<String, Map<String, Integer>> given = parseRJava(rJava);
    Map<String, Set<String>> defined = scanRes(res);
    String appPkg = manifestPackage(manifest);
    StringBuilder ids = new StringBuilder();
    int pinned = 0;
    List<String> unknown = new ArrayList<>();
    for (var e : defined.entrySet()) {
      Map<String, Integer> byName = given.getOrDefault(e.getKey(), Map.of());
      for (String name : e.getValue()) {
        // R.java fields use '_' where resource names use '.', so style Theme.App is looked up as
        // Theme_App.
        Integer id = byName.get(name.replace('.', '_'));
        // A resource missing from R.java is only reported. It gets no stable-ids line, so aapt2
        // assigns its id.
        if (id == null) {
          unknown.add(e.getKey() + "/" + name);
          continue;
        }
        // One stable-ids line per resource, e.g. "pkg:string/app_name = 0x7f0f001b".
        ids.append(String.format("%s:%s/%s = 0x%08x%n", appPkg, e.getKey(), name, id));
        pinned++;
      }
    }
    Path stableIds = out.resolve("stable-ids.txt");
    Files.writeString(stableIds, ids);
    // This counts every id in R.java (styleable excluded). Ids whose resource res/ no longer
    // defines make it larger than pinned.
    int givenCount = given.values().stream().mapToInt(Map::size).sum();
    System.out.printf("[android-res] stable ids: %d of %d ids from R.java pinned; "
        + "%d resources not in R.java (aapt2 picks free ids): %s%n",
        pinned, givenCount, unknown.size(), unknown);

    // 2. library res dirs and packages
    Set<String> libPkgs = new TreeSet<>();
    List<Path> libRes = new ArrayList<>();
    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) {
      libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
    }
    for (Path lib : libs) {
      // A res dir holding no regular file is neither compiled nor linked.
      if (Files.isDirectory(lib.resolve("res")) && hasFiles(lib.resolve("res"))) libRes.add(lib.resolve("res"));
      Path rTxt = lib.resolve("R.txt");
      // Only libraries with a non-empty R.txt get an R class through --extra-packages.
      if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
        libPkgs.add(manifestPackage(lib.resolve("AndroidManifest.xml")));
      }
    }
    // The app's own R class comes from --manifest. Listing its package again would only produce
    // the R.java that is deleted at the end.
    libPkgs.remove(appPkg);

    // 3. framework resources newer than framework-res.apk, at their API 35 ids
    List<Path> allRes = new ArrayList<>(libRes);
    // App res is scanned as well, so framework references in the app's own XML get their ids too.
    allRes.add(res);
    Path extraApk = frameworkExtra(aapt2, framework, Path.of(req(o, "--android-all")), allRes,
        out.resolve("framework-extra"));

    // 4. aapt2 compile (one process per res dir, on all cores) and link
    Path compiled = out.resolve("compiled");
    Files.createDirectories(compiled);
    List<List<String>> compiles = new ArrayList<>();
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", out.resolve("resources.ap_").toString(),
        "-I", framework, "-I", extraApk.toString(), "--manifest", manifest.toString(),
        "--auto-add-overlay", "--stable-ids", stableIds.toString(),
        "--java", gen.toString()));
    // Each -R is an overlay over the earlier ones. The app's flat is added after the loop so its
    // values win, and --auto-add-overlay lets overlays add new names.
    for (Path r : libRes) {
      String flat = compiled.resolve(r.getParent().getFileName() + ".zip").toString();
      compiles.add(List.of(aapt2, "compile", "--no-crunch", "--dir", r.toString(), "-o", flat));
      link.add("-R");
      link.add(flat);
    }
    String appFlat = compiled.resolve("app.zip").toString();
    compiles.add(List.of(aapt2, "compile", "--no-crunch", "--dir", res.toString(), "-o", appFlat));
    link.add("-R");
    link.add(appFlat);
    if (!libPkgs.isEmpty()) {
      link.add("--extra-packages");
      link.add(String.join(":", libPkgs));
    }
    var pool = java.util.concurrent.Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    List<java.util.concurrent.Future<Integer>> rcs = new ArrayList<>();
    for (List<String> c : compiles) rcs.add(pool.submit(() -> run(c, false)));
    // Results are awaited in submission order. The first failing compile is reported, and link
    // only runs once every compile has succeeded.
    for (int i = 0; i < rcs.size(); i++) {
      if (rcs.get(i).get() != 0) throw new IllegalStateException("failed: " + String.join(" ", compiles.get(i)));
    }
    pool.shutdown();
    if (run(link, false) != 0) throw new IllegalStateException("aapt2 link failed");

    // 3. keep the given R.java: drop the one aapt wrote for the app package
    Files.deleteIfExists(gen.resolve(appPkg.replace('.', '/') + "/R.java"));
  }


  /**
   * Builds a package "android" (aapt2 gives it id 0x01) holding the framework resources that res
   * dirs reference but framework-res.apk lacks, each at its id in android-all's android.R; passed
   * as a second -I, aapt2 finds them there and compiles the real API 35 ids into the app's table.
   */
  static Path frameworkExtra(String aapt2, String framework, Path androidAll, List<Path> resDirs,
      Path dir) throws Exception {
    Set<String> have = new java.util.HashSet<>();
    // Captures "type/name" from dump lines of package 0x01, e.g. "attr/colorAccent".
    Pattern dumpLine = Pattern.compile("^\\s+resource 0x01[0-9a-f]{6} ([^ ]+)");
    Process p = new ProcessBuilder(aapt2, "dump", "resources", framework).redirectErrorStream(true).start();
    try (var r = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = dumpLine.matcher(line);
        if (m.find()) have.add(m.group(1));
      }
    }
    // All output is read before waiting, so a full pipe cannot block the dump.
    p.waitFor();
    // @android:type/name, ?android:attr/name, ?android:name, android:name="..." (attr), and
    // <item name="android:name"> / <attr name="android:name"> (attr)
    Pattern ref = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)|\\?android:(?:attr/)?([A-Za-z0-9_]+)"
        + "|\\sandroid:([A-Za-z0-9_]+)\\s*=|name=\"android:([A-Za-z0-9_]+)\"");
    Set<String> wanted = new TreeSet<>();
    for (Path r : resDirs) {
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
          Matcher m = ref.matcher(Files.readString(f));
          while (m.find()) {
            // Only the @android:type/name form carries a type. Every other form names an attr:
            // "?android:colorAccent" gives "attr/colorAccent".
            String tn = m.group(1) != null ? m.group(1) + "/" + m.group(2)
                : "attr/" + (m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5));
            // Only names framework-res.apk lacks are added.
            if (!have.contains(tn)) wanted.add(tn);
          }
        }
      }
    }
    // A null parent makes only android-all's classes visible, not this build's classpath.
    var loader = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null);
    StringBuilder values = new StringBuilder("<resources>\n");
    List<String> added = new ArrayList<>();
    for (String tn : wanted) {
      String type = tn.substring(0, tn.indexOf('/'));
      String name = tn.substring(tn.indexOf('/') + 1);
      int id;
      try {
        id = Class.forName("android.R$" + type, false, loader).getField(name.replace('.', '_')).getInt(null);
      } catch (ReflectiveOperationException e) {
        continue; // not a framework resource in API 35 either: aapt2 will report it if it matters
      }
      // The app table refers to these only by id, so each type gets a minimal valid value. Other
      // types get an <item> with @null.
      switch (type) {
        case "attr": values.append("  <attr name=\"" + name + "\" />\n"); break;
        case "color": values.append("  <color name=\"" + name + "\">#ff000000</color>\n"); break;
        case "dimen": values.append("  <dimen name=\"" + name + "\">0dp</dimen>\n"); break;
        case "string": values.append("  <string name=\"" + name + "\"></string>\n"); break;
        case "style": values.append("  <style name=\"" + name + "\" />\n"); break;
        case "integer": values.append("  <integer name=\"" + name + "\">0</integer>\n"); break;
        case "bool": values.append("  <bool name=\"" + name + "\">false</bool>\n"); break;
        default: values.append("  <item type=\"" + type + "\" name=\"" + name + "\">@null</item>\n");
      }
      // <public> fixes each resource at its android.R id rather than one aapt2 would pick.
      values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", type, name, id));
      added.add(tn);
    }
    values.append("</resources>\n");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), values);
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\" />\n");
    Path apk = dir.resolve("framework-extra.apk");
    // The || short-circuits, so link only runs after a successful compile.
    if (run(List.of(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o",
        dir.resolve("res.zip").toString()), false) != 0
        || run(List.of(aapt2, "link", "--manifest", dir.resolve("AndroidManifest.xml").toString(),
            "-o", apk.toString(), dir.resolve("res.zip").toString()), false) != 0) {
      throw new IllegalStateException("building " + apk + " failed");
    }
    return apk;
  }

  static void unzip(Path zip, Path to, java.util.function.Predicate<String> want) throws IOException {
    try (var zf = new java.util.zip.ZipFile(zip.toFile())) {
      for (var e : java.util.Collections.list(zf.entries())) {
        if (e.isDirectory() || !want.test(e.getName())) continue;
        Path t = to.resolve(e.getName()).normalize();
        // An entry such as "../x" that normalises outside [to] is rejected instead of written.
        if (!t.startsWith(to)) throw new IOException("bad entry " + e.getName() + " in " + zip);
        Files.createDirectories(t.getParent());
        try (var in = zf.getInputStream(e)) {
          // A later jar overwrites a same-named file from an earlier one.
          Files.copy(in, t, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /**
   * stderr is merged and read to the end before waitFor, so the child cannot stall on a full pipe.
   * Output is printed only on failure or when [echo] is set.
   */
  static int run(List<String> cmd, boolean echo) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    if (rc != 0 || echo) System.out.print(log);
    if (rc != 0) System.out.println("[android-res] exit " + rc + ": " + String.join(" ", cmd));
    return rc;
  }

  static String req(Map<String, String> o, String k) {
    String v = o.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k);
    return v;
  }

  /** type -> (field name -> id), from the given R.java (styleable is not a resource type). */
  static Map<String, Map<String, Integer>> parseRJava(Path rJava) throws IOException {
    Map<String, Map<String, Integer>> m = new LinkedHashMap<>();
    Pattern cls = Pattern.compile("^\\s*public static final class (\\w+)");
    // A class line sets the type for the fields that follow it. styleable fields are index arrays
    // and positions, not ids.
    Pattern fld = Pattern.compile("^\\s*public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    String type = null;
    for (String line : Files.readAllLines(rJava)) {
      Matcher c = cls.matcher(line);
      if (c.find()) {
        type = c.group(1);
        continue;
      }
      Matcher f = fld.matcher(line);
      if (f.find() && type != null && !type.equals("styleable")) {
        String v = f.group(2);
        // Hex is parsed unsigned, so ids above 0x7fffffff fit in an int.
        int id = v.startsWith("0x") ? Integer.parseUnsignedInt(v.substring(2), 16) : Integer.parseInt(v);
        m.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), id);
      }
    }
    return m;
  }

  /** type -> names of the resources that the app's res/ defines. */
  static Map<String, Set<String>> scanRes(Path res) throws Exception {
    Map<String, Set<String>> d = new TreeMap<>();
    Pattern newId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    var dbf = DocumentBuilderFactory.newInstance();
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
    }
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString();
      // Qualifiers are dropped: drawable-hdpi gives drawable, values-night gives values.
      String type = dir.split("-")[0];
      String file = f.getFileName().toString();
      if (file.endsWith(".xml")) {
        // "@+id/" declares an id in any XML file, including layouts, menus and values.
        Matcher m = newId.matcher(Files.readString(f));
        while (m.find()) add(d, "id", m.group(1));
      }
      if (!type.equals("values")) {
        // The name is the file name up to its first dot: ic_a.9.png gives ic_a.
        add(d, type, file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.')));
        continue;
      }
      Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (!(n instanceof Element)) continue;
        Element e = (Element) n;
        String tag = e.getTagName();
        String name = e.getAttribute("name");
        switch (tag) {
          case "declare-styleable":
            for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
              if (c instanceof Element && ((Element) c).getTagName().equals("attr")) {
                String an = ((Element) c).getAttribute("name");
                // A name with ':' such as android:textColor refers to an attr defined elsewhere,
                // not one defined here.
                if (!an.contains(":")) add(d, "attr", an);
              }
            }
            break;
          case "item":
            add(d, e.getAttribute("type"), name);
            break;
          case "string-array":
          case "integer-array":
          case "array":
            add(d, "array", name);
            break;
          case "public":
          case "java-symbol":
          case "eat-comment":
          // These tags define no resource of their own.
          case "skip":
            break;
          default:
            // Other tags name their type directly: string, color, dimen, style, attr, plurals.
            add(d, tag, name);
        }
      }
    }
    return d;
  }

  static void add(Map<String, Set<String>> d, String type, String name) {
    // An element without a type or name attribute reads as empty and is not recorded.
    if (!type.isEmpty() && !name.isEmpty()) d.computeIfAbsent(type, k -> new TreeSet<>()).add(name);
  }

  static String manifestPackage(Path manifest) throws Exception {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(manifest.toFile()).getDocumentElement();
    return root.getAttribute("package");
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else Files.copy(p, t);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order deletes children before their parent directories.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
