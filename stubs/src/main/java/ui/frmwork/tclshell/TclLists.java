package ui.frmwork.tclshell;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the native design database: Tcl's lists in the host's Tcl shell. A list is a
 * string of elements separated by white space; an element is grouped by braces (taken as it
 * stands) or double quotes (with backslash substitution), or stands bare (with backslash
 * substitution). A list is written back with each element braced, or its special characters
 * escaped, where it needs it.
 */
public final class TclLists {

  private TclLists() {
  }

  /** The elements of a list. */
  public static List<String> parse(String list) throws TclException {
    List<String> elements = new ArrayList<>();
    int length = list.length();
    int i = 0;
    while (true) {
      while (i < length && isSpace(list.charAt(i))) {
        i++;
      }
      if (i >= length) {
        return elements;
      }
      char first = list.charAt(i);
      StringBuilder element = new StringBuilder();
      if (first == '{') {
        int depth = 1;
        int start = ++i;
        while (i < length && depth > 0) {
          char c = list.charAt(i);
          if (c == '\\' && i + 1 < length) {
            i++;
          } else if (c == '{') {
            depth++;
          } else if (c == '}') {
            depth--;
          }
          i++;
        }
        if (depth > 0) {
          throw new TclException("unmatched open brace in list");
        }
        element.append(list, start, i - 1);
        if (i < length && !isSpace(list.charAt(i))) {
          throw new TclException("list element in braces followed by \"" + trailing(list, i) + "\" instead of space");
        }
      } else if (first == '"') {
        i++;
        while (i < length && list.charAt(i) != '"') {
          if (list.charAt(i) == '\\') {
            i = backslash(list, i, element);
          } else {
            element.append(list.charAt(i++));
          }
        }
        if (i >= length) {
          throw new TclException("unmatched open quote in list");
        }
        i++;
        if (i < length && !isSpace(list.charAt(i))) {
          throw new TclException("list element in quotes followed by \"" + trailing(list, i) + "\" instead of space");
        }
      } else {
        while (i < length && !isSpace(list.charAt(i))) {
          if (list.charAt(i) == '\\') {
            i = backslash(list, i, element);
          } else {
            element.append(list.charAt(i++));
          }
        }
      }
      elements.add(element.toString());
    }
  }

  private static String trailing(String list, int from) {
    int end = from;
    while (end < list.length() && !isSpace(list.charAt(end))) {
      end++;
    }
    return list.substring(from, end);
  }

  /** The elements written as a list. */
  public static String format(Collection<String> elements) {
    StringBuilder list = new StringBuilder();
    for (String element : elements) {
      if (list.length() > 0) {
        list.append(' ');
      }
      list.append(quote(element));
    }
    return list.toString();
  }

  public static String format(String... elements) {
    return format(List.of(elements));
  }

  /** The string as one element of a list: as it is, braced, or with its special characters escaped. */
  public static String quote(String element) {
    if (element.isEmpty()) {
      return "{}";
    }
    // An element that starts with # is braced here wherever it stands in the list. Tcl braces it
    // only when it is the first element, so a later one such as #b stays bare.
    boolean special = element.charAt(0) == '#' || element.charAt(0) == '{' || element.charAt(0) == '"';
    for (int i = 0; i < element.length() && !special; i++) {
      special = "{}[]$\";\\".indexOf(element.charAt(i)) >= 0 || isSpace(element.charAt(i));
    }
    if (!special) {
      return element;
    }
    if (bracesBalanced(element) && !element.endsWith("\\")) {
      return "{" + element + "}";
    }
    // In this escaped form, a carriage return, form feed or vertical tab is written as it stands.
    // Tcl writes them as \r, \f and \v.
    StringBuilder escaped = new StringBuilder();
    for (char c : element.toCharArray()) {
      if (c == '\n') {
        escaped.append("\\n");
      } else if (c == '\t') {
        escaped.append("\\t");
      } else {
        if ("{}[]$\";\\ #".indexOf(c) >= 0) {
          escaped.append('\\');
        }
        escaped.append(c);
      }
    }
    return escaped.toString();
  }

  private static boolean bracesBalanced(String text) {
    int depth = 0;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\') {
        i++;
      } else if (c == '{') {
        depth++;
      } else if (c == '}' && --depth < 0) {
        return false;
      }
    }
    return depth == 0;
  }

  /** White space between list elements and command words. */
  static boolean isSpace(char c) {
    return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == 0x0B;
  }

  /**
   * Substitutes the backslash sequence at text[at] (a backslash) into out, and answers the index
   * after it: \n, \t and the other letters of C, \xHH, backslash-u and four hex digits, octal \ooo, backslash-newline with
   * the white space after it (one space), and any other character standing for itself.
   */
  static int backslash(CharSequence text, int at, StringBuilder out) {
    int i = at + 1;
    if (i >= text.length()) {
      out.append('\\');
      return i;
    }
    char c = text.charAt(i++);
    switch (c) {
      case 'a': out.append((char) 7); break;
      case 'b': out.append('\b'); break;
      case 'f': out.append('\f'); break;
      case 'n': out.append('\n'); break;
      case 'r': out.append('\r'); break;
      case 't': out.append('\t'); break;
      case 'v': out.append((char) 0x0B); break;
      case '\n':
        while (i < text.length() && (text.charAt(i) == ' ' || text.charAt(i) == '\t')) {
          i++;
        }
        out.append(' ');
        break;
      case 'x':
      case 'u': {
        int max = (c == 'x') ? 2 : 4;
        int start = i;
        while (i < text.length() && i - start < max && Character.digit(text.charAt(i), 16) >= 0) {
          i++;
        }
        if (i == start) {
          out.append(c);
        } else {
          out.append((char) Integer.parseInt(text.subSequence(start, i).toString(), 16));
        }
        break;
      }
      default:
        if (c >= '0' && c <= '7') {
          int start = i - 1;
          while (i < text.length() && i - start < 3 && text.charAt(i) >= '0' && text.charAt(i) <= '7') {
            i++;
          }
          out.append((char) (Integer.parseInt(text.subSequence(start, i).toString(), 8) & 0xFF));
        } else {
          out.append(c);
        }
    }
    return i;
  }
}
