package ui.data.sdc;

import ui.data.common.AttrOwner;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a timing constraint command of a design (an item of
 * its SdcCommandList). It keeps in Java what the program gives it and answers from that: the
 * command's text, option, file, constraint file, scope and whether it was applied.
 */
public class DataChangeEvent extends NativeObject {

  public DataChangeEvent(long handle) {
    super(handle);
  }

  /** A new command. */
  public DataChangeEvent(String text, String option, String fileName, AttrOwner constraintFile, String scope) {
    this(DbObject.create("DataChangeEvent").handle());
    record().set("text", (text != null) ? text : "");
    record().set("option", (option != null) ? option : "");
    record().set("fileName", (fileName != null) ? fileName : "");
    record().set("constraintFile", (constraintFile != null) ? constraintFile.getHandle() : 0L);
    record().set("scope", (scope != null) ? scope : "");
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataChangeEvent");
  }

  /** The constraint file (its attribute owner) that the command is of; null when none. */
  public AttrOwner getConstraintFile() {
    long file = record().getHandle("constraintFile");
    return (file != 0) ? new AttrOwner(file) : null;
  }

  public String getFileName() {
    return record().getString("fileName");
  }

  public String getText() {
    return record().getString("text");
  }

  public String getOption() {
    return record().getString("option");
  }

  /** The scope (cell) that the command applies in; "" for the top. */
  public String getScope() {
    return record().getString("scope");
  }

  public boolean isApplied() {
    return record().getBoolean("applied");
  }

  public void setApplied(boolean applied) {
    record().set("applied", applied);
  }
}
