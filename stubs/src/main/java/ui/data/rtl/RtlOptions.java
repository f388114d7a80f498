package ui.data.rtl;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rtl options objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RtlOptions extends LanguageOptions {

  public RtlOptions(long handle) {
    super(handle);
  }

  public RtlOptions() {
    this(DbObject.create("RtlOptions").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RtlOptions");
  }

  public void copyFrom(RtlOptions rtlOptions, boolean keepSet) {
    super.copyFrom(rtlOptions, keepSet);
  }

  /** The top module of the design ("" until it is set). */
  public String getTopModule() {
    return record().getString("topModule");
  }

  public void setTopModule(String topModuleName) {
    record().set("topModule", topModuleName);
  }
}
