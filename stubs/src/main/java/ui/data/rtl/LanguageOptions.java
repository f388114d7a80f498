package ui.data.rtl;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the language options objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LanguageOptions extends NativeObject {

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

  /** The defines (NAME or NAME=VALUE) that the sources are compiled with. */
  public java.util.List<String> getDefines() {
    return record().strings("defines");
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
}
