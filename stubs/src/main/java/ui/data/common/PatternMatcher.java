package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pattern matcher objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PatternMatcher extends NativeObject {

  public PatternMatcher(long handle) {
    super(handle);
  }

  public PatternMatcher(String pattern, boolean caseSensitive) {
    this(DbObject.create("PatternMatcher").handle());
    record().set("pattern", pattern);
    record().set("caseSensitive", caseSensitive);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PatternMatcher");
  }
}
