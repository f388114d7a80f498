package ui.data.rtl;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the language options objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LanguageOptions extends RtlSettings {

  public LanguageOptions(long handle) {
    super(handle);
  }

  public LanguageOptions() {
    this(DbObject.create("LanguageOptions").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LanguageOptions");
  }

  /** Takes the values of the other options; with keepSet set, those set here stay. */
  public void copyFrom(LanguageOptions other, boolean keepSet) {
    DbObject from = other.record();
    for (String key : from.keys()) {
      if (!keepSet || !record().has(key)) {
        record().set(key, from.get(key));
      }
    }
    if (!keepSet || !record().hasList("defines")) {
      record().list("defines").clear();
      record().list("defines").addAll(from.list("defines"));
    }
  }

  /**
   * The defines that the sources are compiled with, each its name and value (the list "defines",
   * NAME or NAME=VALUE; an empty value for a plain NAME).
   */
  public java.util.List<ui.utils.collections.tuples.Pair<String, String>> getDefines() {
    java.util.List<ui.utils.collections.tuples.Pair<String, String>> defines = new java.util.ArrayList<>();
    for (String define : record().strings("defines")) {
      int equals = define.indexOf('=');
      defines.add((equals < 0) ? new ui.utils.collections.tuples.Pair<>(define, "")
          : new ui.utils.collections.tuples.Pair<>(define.substring(0, equals), define.substring(equals + 1)));
    }
    return defines;
  }

  /** The VHDL version that the sources are read in (VHDL-2008 when none is set). */
  public HdlVersion getVhdlVersion() {
    HdlVersion version = record().getAs("vhdlVersion", HdlVersion.class);
    return (version != null) ? version : HdlVersion.VHDL_2008;
  }

  /** The languages that tooltips and quick help can be shown in. */
  public java.util.Iterator<String> iterator() {
    return java.util.Arrays.asList("English", "Chinese (Simplified)").iterator();
  }

  public int getLoopCount() {
    return record().hasList("loop") ? record().list("loop").size() : record().getInt("loopCount");
  }

  public void setLoopCount(Integer value) {
    record().set("loopCount", value);
  }

  /** The Verilog options as typed ("-include_dirs {...} -verilog_define {...}"); "" when none. */
  public String getVerilogOptions() {
    return record().getString("verilogOptions");
  }

  /**
   * Sets the Verilog options: the text, and the defines that its -verilog_define options give
   * (each the words in the braces after the option, or the one word after it); with merge, those
   * defines are added to the ones set, else they replace them.
   */
  public void setVerilogOptions(String options, boolean merge) {
    String text = (options != null) ? options.trim() : "";
    record().set("verilogOptions", text);
    java.util.List<Object> defines = record().list("defines");
    if (!merge) {
      defines.clear();
    }
    java.util.regex.Matcher option = java.util.regex.Pattern
        .compile("-verilog_define\\s+(?:\\{([^}]*)\\}|(\\S+))").matcher(text);
    while (option.find()) {
      String words = (option.group(1) != null) ? option.group(1) : option.group(2);
      for (String define : words.trim().split("\\s+")) {
        if (!define.isEmpty() && !defines.contains(define)) {
          defines.add(define);
        }
      }
    }
  }

  /** The generics (parameters) of the top module as typed (NAME=VALUE ...); "" when none. */
  public String getGenerics() {
    return record().getString("generics");
  }

  public void setGenerics(String generics) {
    record().set("generics", (generics != null) ? generics.trim() : "");
  }
}
