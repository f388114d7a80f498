package ui.frmwork;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module drci (the design rule checks). It
 * keeps in Java what the program gives it and answers from that: the rule decks made for a run
 * (by name, with their rules), and the named results of the DRC and methodology runs of each
 * project and design, with what they were run with. There is no rule engine here: a run records
 * its results (with no violations found) under its name. Results are saved to and loaded from
 * RPX files as "key=value" lines.
 */
public class drci {

  private static final DbObject MODULE = DbObject.create("drci");

  private static DbObject helper() {
    return MODULE.member("DRCHelper");
  }

  //======================================================================
  // Rule decks
  //======================================================================
  /** Makes the rule deck of the name with the rules ("{rule rule ...}"). */
  public static void DRCHelper_CreateRuleDeck(String rules, String deckName) {
    helper().set(DbObject.key("ruleDeck", deckName), rules);
  }

  public static void DRCHelper_DeleteRuleDeck(String deckName) {
    helper().remove(DbObject.key("ruleDeck", deckName));
  }

  /** The rules of the deck ("{rule rule ...}"), or null when there is no deck of the name. */
  public static String DRCHelper_getRuleDeck(String deckName) {
    String key = DbObject.key("ruleDeck", deckName);
    return helper().has(key) ? helper().getString(key) : null;
  }

  //======================================================================
  // Results
  //======================================================================
  /** The results of the kind ("drc" or "methodology") of the project and design, by name. */
  private static DbObject results(String kind, long project, long design) {
    return helper().member(DbObject.key("results", kind, project, design));
  }

  private static void record(String kind, long project, long design, String name, Map<String, Object> values) {
    DbObject all = results(kind, project, design);
    DbObject result = all.member(DbObject.key("result", name));
    if (!all.list("names").contains(name)) {
      all.list("names").add(name);
    }
    result.set("name", name);
    for (Map.Entry<String, Object> value : values.entrySet()) {
      result.set(value.getKey(), value.getValue());
    }
    result.list("violations");
  }

  /** Runs the checks of the rule deck and keeps the results under the name. */
  public static void DRCHelper_ReportDrcForDeck__SWIG_1(long project, long design, String resultsName,
      String directory, String options, String select, boolean show, boolean includeAll, boolean append) {
    Map<String, Object> values = new LinkedHashMap<>();
    values.put("directory", directory);
    values.put("options", options);
    values.put("select", select);
    values.put("show", show);
    values.put("includeAll", includeAll);
    values.put("append", append);
    record("drc", project, design, resultsName, values);
  }

  /** Runs the methodology checks and keeps the results under the name. */
  public static void DRCHelper_ReportMethodology__SWIG_2(long project, long design, String resultsName,
      String directory, long methodology, String select, boolean show, boolean includeAll, boolean append) {
    Map<String, Object> values = new LinkedHashMap<>();
    values.put("directory", directory);
    values.put("methodology", methodology);
    values.put("select", select);
    values.put("show", show);
    values.put("includeAll", includeAll);
    values.put("append", append);
    record("methodology", project, design, resultsName, values);
  }

  /** Whether there are results of the name. */
  public static boolean DRCHelper_hasResults(long project, long design, String kind, String resultsName) {
    return results(kind, project, design).list("names").contains(resultsName);
  }

  private static void reset(String kind, long project, long design, String resultsName) {
    DbObject all = results(kind, project, design);
    all.list("names").remove(resultsName);
    all.remove(DbObject.key("result", resultsName));
  }

  public static void DRCHelper_ResetDrcWithoutEcho(long project, long design, String resultsName) {
    reset("drc", project, design, resultsName);
  }

  public static void DRCHelper_ResetMethodologyWithoutEcho(long project, long design, String resultsName) {
    reset("methodology", project, design, resultsName);
  }

  //======================================================================
  // RPX files
  //======================================================================
  private static void save(String kind, long project, long design, String resultsName, String file) {
    DbObject all = results(kind, project, design);
    if (!all.list("names").contains(resultsName)) {
      throw new IllegalArgumentException("no " + kind + " results named " + resultsName);
    }
    DbObject result = all.member(DbObject.key("result", resultsName));
    List<String> lines = new ArrayList<>();
    lines.add("kind=" + kind);
    for (String key : result.keys()) {
      Object value = result.get(key);
      if (value instanceof String || value instanceof Number || value instanceof Boolean) {
        lines.add(key + "=" + value);
      }
    }
    try {
      Files.write(new File(file).toPath(), lines, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new IllegalStateException("cannot write " + file + ": " + e.getMessage(), e);
    }
  }

  private static void load(String kind, long project, long design, String file) {
    List<String> lines;
    try {
      lines = Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new IllegalStateException("cannot read " + file + ": " + e.getMessage(), e);
    }
    Map<String, Object> values = new LinkedHashMap<>();
    for (String line : lines) {
      int equals = line.indexOf('=');
      if (equals > 0) {
        values.put(line.substring(0, equals), line.substring(equals + 1));
      }
    }
    if (!kind.equals(values.get("kind"))) {
      throw new IllegalArgumentException(file + " does not hold " + kind + " results");
    }
    Object name = values.remove("name");
    values.remove("kind");
    record(kind, project, design, (name != null) ? name.toString() : new File(file).getName(), values);
  }

  public static void DRCHelper_ReportDrcSaveResultsToRPXFile(long project, long design, String resultsName, String file) {
    save("drc", project, design, resultsName, file);
  }

  public static void DRCHelper_ReportMethSaveResultsToRPXFile(long project, long design, String resultsName, String file) {
    save("methodology", project, design, resultsName, file);
  }

  public static void DRCHelper_ReportDrcLoadResultsInGUIFromRPXFile(long project, long design, String file) {
    load("drc", project, design, file);
  }

  public static void DRCHelper_ReportMethLoadResultsInGUIFromRPXFile(long project, long design, String file) {
    load("methodology", project, design, file);
  }

  //======================================================================
  // Summaries
  //======================================================================
  /**
   * The summary of a DRC report (a FailedNetsData message) kept next to the report at the path
   * (the file itself when it is the message, else the path with ".pb"), as the native strings
   * carry messages (see ByteCodec); "" when there is none.
   */
  public static String DRCHelper_getDRCProtobuf(String path, String name) {
    if (path == null || path.isEmpty()) {
      return "";
    }
    File file = new File(path.endsWith(".pb") ? path : path + ".pb");
    if (!file.isFile()) {
      return "";
    }
    try {
      return ui.data.common.codec.ByteCodec.encodeTerminated(Files.readAllBytes(file.toPath()));
    } catch (IOException e) {
      return "";
    }
  }
}
