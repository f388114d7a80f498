package ui.utils;

import java.util.ArrayList;

/**
 * Implementation of TclList with parsing and brace resolution functions.
 * <p>
 * This class parses and resolves braces and quotes of TCL list elements.
 */
public class TclList {

  /**
   * If the argument is not a simple element, the result is surrounded by
   * braces, otherwise it is returned as-is.
   */
  public static String braceIfNeeded(String e) {
    // Simple elements are left unbraced so round trips do not add braces.
    if (StringUtils2.isSimple(e)) {
      return e;
    } else {
      return "{" + e + "}";
    }
  }

  /**
   * Parses a list and returns a list with elements. Respects braces and quotes. White space separates elements.
   */
  public static ArrayList<String> parseList(String list) throws Exception {
    ArrayList<String> ret = new ArrayList<String>();

    list = list.trim();
    int l = list.length();
    int i = 0;
    while (i < l) {
      while (Character.isWhitespace(list.charAt(i))) {
        i++;
      }
      char ch = list.charAt(i);
      i++;
      if (ch == '{') {
        StringBuilder newelem = new StringBuilder();
	 int level = 1;
        while (i < l && level > 0) {
          ch = list.charAt(i);
          i++;
          if (ch == '{') {
            level = level + 1;
	
          } else if (ch == '}') {
            level = level - 1;
          }
	
          if (level > 0) {
            newelem.append(ch);
          }
          // A backslash keeps the next character literal, so an escaped brace does not change the
          // nesting level.
          if (ch == '\\' && i < l) {
            newelem.append(list.charAt(i));
            i++;
          }
        }
        if (level > 0) {
          throw new Exception("unmatched open brace in list");
	}
        ret.add(newelem.toString());
      } else if (ch == '"') {
        StringBuilder newelem = new StringBuilder();
        int level = 1;
        while (i < l && level > 0) {
          ch = list.charAt(i);
          i++;
          if (ch == '"') {
            level--;
          } else if (ch == '\\' && i < l &&  (list.charAt(i) == '"')) {
            ch = '"';
            i++;
          }
          if (level > 0) {
            newelem.append(ch);
          }
        }
        if (level > 0) {
          throw new Exception("unmatched end quote in list");
        }
        ret.add(newelem.toString());
      } else {
        StringBuilder newelem = new StringBuilder();
        newelem.append(ch);
	 int level = 1;
        while (i < l && level > 0) {
          ch = list.charAt(i);
          i++;
          // A bare word ends at the first whitespace, which is consumed with it.
          if (Character.isWhitespace(ch)) {
            level--;
          }
          if (level > 0) {
            newelem.append(ch);
          }
        }
        ret.add(newelem.toString());
      }
    }
    return ret;
  }

}
