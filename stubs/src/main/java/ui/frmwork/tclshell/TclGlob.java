/*
 * Matches text against a Tcl-style glob pattern, lowercasing both for nocase; a run of stars
 * recursively tries each remaining suffix, and a set without its closing bracket fails the match.
 */
package ui.frmwork.tclshell;

/**
 * Stand-in for the native design database: Tcl's glob patterns (string match, and the patterns of
 * the get_* commands): * matches any run of characters, ? one character, [chars] one of them
 * (with ranges a-z), and a backslash the character after it.
 */
public final class TclGlob {

  private TclGlob() {
  }

  public static boolean matches(String pattern, String text, boolean nocase) {
    if (nocase) {
      return matches(pattern.toLowerCase(), 0, text.toLowerCase(), 0);
    }
    return matches(pattern, 0, text, 0);
  }

  private static boolean matches(String pattern, int p, String text, int t) {
    while (p < pattern.length()) {
      char c = pattern.charAt(p);
      if (c == '*') {
        while (p < pattern.length() && pattern.charAt(p) == '*') {
          p++;
        }
        if (p == pattern.length()) {
          return true;
        }
        for (int from = t; from <= text.length(); from++) {
          if (matches(pattern, p, text, from)) {
            return true;
          }
        }
        return false;
      }
      if (t >= text.length()) {
        return false;
      }
      if (c == '?') {
        p++;
      } else if (c == '[') {
        int close = pattern.indexOf(']', p + 1);
        if (close < 0) {
          return false;
        }
        if (!inSet(pattern.substring(p + 1, close), text.charAt(t))) {
          return false;
        }
        p = close + 1;
      } else {
        if (c == '\\' && p + 1 < pattern.length()) {
          c = pattern.charAt(++p);
        }
        if (c != text.charAt(t)) {
          return false;
        }
        p++;
      }
      t++;
    }
    return t == text.length();
  }

  private static boolean inSet(String set, char c) {
    for (int i = 0; i < set.length(); i++) {
      if (i + 2 < set.length() && set.charAt(i + 1) == '-') {
        char low = (char) Math.min(set.charAt(i), set.charAt(i + 2));
        char high = (char) Math.max(set.charAt(i), set.charAt(i + 2));
        if (c >= low && c <= high) {
          return true;
        }
        i += 2;
      } else if (set.charAt(i) == c) {
        return true;
      }
    }
    return false;
  }
}
