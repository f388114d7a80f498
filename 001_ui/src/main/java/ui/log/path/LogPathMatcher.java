/*
 * Finds log file paths in text: a drive letter or name, then separator-led segments, ending in
 * ".log"; callers run find or matches.
 */
package ui.log.path;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogPathMatcher {
  private static final Pattern pattern = Pattern
      .compile(String.format("((%s|%s)%s%s)", "([a-zA-Z]:)?", "([a-zA-Z0-9_.-])+", "((/|\\\\)([a-zA-Z0-9\\s_.-])+)+", "\\.(log){1}"));

  public static Matcher matchLogPath(String text) {
    return pattern.matcher(text);
  }
}
