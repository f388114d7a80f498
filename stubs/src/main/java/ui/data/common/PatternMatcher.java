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

  /**
   * Whether the text matches the pattern, as the database matches names: glob-style, where
   * '*' stands for any run of characters and '?' for one; case is ignored unless the matcher
   * was made case-sensitive.
   */
  public boolean matches(String text) {
    if (text == null) {
      return false;
    }
    String pattern = record().getString("pattern");
    boolean caseSensitive = record().getBoolean("caseSensitive");
    StringBuilder regex = new StringBuilder();
    for (char c : pattern.toCharArray()) {
      if (c == '*') {
        regex.append(".*");
      } else if (c == '?') {
        regex.append('.');
      } else {
        regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
      }
    }
    int flags = caseSensitive ? 0 : java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE;
    return java.util.regex.Pattern.compile(regex.toString(), flags | java.util.regex.Pattern.DOTALL)
        .matcher(text).matches();
  }
}
