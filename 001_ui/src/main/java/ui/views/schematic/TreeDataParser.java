/*
 * Parses a brace-delimited text format into lists of maps. parse splits the input into top-level
 * tokens and turns each one into a map with parseEntry. parseEntry reads alternating keys and
 * values; for the children key it recurses through parseList, so nested entries become a list of
 * maps. nextToken supplies both levels with either a balanced brace group or a run up to the next
 * space.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeDataParser {
  public static final String CHILDREN_KEY = "children";

  public static List<Map> parse(String data) {
    return parseList(data);
  }

  private static List<Map> parseList(String data) {
    List<Map> objects = new ArrayList<Map>();
    int len = data.length();
    int i = 0;
    while(i < len) {
      // Advancing by the token's length works because a brace group token also includes the
      // character after it, so the next token starts past the separator.
      String nextToken = nextToken(data.substring(i, data.length()));
      i += nextToken.length();
      objects.add(parseEntry(nextToken));
    }
    return objects;
  }

  // Parses whitespace separated key/value pairs; the value of the children key is parsed as a nested list.
  public static HashMap parseEntry(String data) {
    HashMap map = new HashMap();
    String substring = data.trim();
    // At most one outer pair is removed, and only when the trimmed text both starts and ends with
    // a brace.
    if (substring.startsWith("{") && substring.endsWith("}")) {
      int index1 = substring.indexOf("{");
      int index2 = substring.lastIndexOf("}");
      substring = substring.substring(index1+1, index2);
    }

    int len = substring.length();

    // An empty entry throws StringIndexOutOfBoundsException here, since charAt(0) runs before any
    // length check.
    char c2 = substring.charAt(0);
    int i = 1;
    StringBuilder builder = new StringBuilder();

    // Slides a two-character window (c1, c2) over the text. A non-space pair appends c1 to the
    // key, a run of spaces is skipped, and a non-space followed by a space ends the key, whose
    // value is then read whole with nextToken. For "name foo id 3" this gives name→foo and id→3.
    while(i < len) {
      char c1 = c2;
      c2 = substring.charAt(i);
      if (!Character.isWhitespace(c1) && !Character.isWhitespace(c2)) {
        builder.append(c1);
        i+=1;
      }

      while(i < len && Character.isWhitespace(c1) && Character.isWhitespace(c2)) {
        c1 = c2;
        i+=1;
        if (i < len) {
          c2 = substring.charAt(i);
        }
      }

      if (Character.isWhitespace(c1) && !Character.isWhitespace(c2)) {
        i+=1;
      }

      if (!Character.isWhitespace(c1) && Character.isWhitespace(c2)) {
        builder.append(c1);
        String key = builder.toString();
        i+=1;
        String nextToken = nextToken(substring.substring(i));
        i+=nextToken.length();
        if (i < substring.length()) {
          c2 = substring.charAt(i);
        }
        i+=1;

        // The key is matched ignoring case. The value loses one outer brace pair and is parsed as
        // a list, so children {{x 1} {y 2}} becomes a list holding the maps {x=1} and {y=2}.
        if (key.equalsIgnoreCase(CHILDREN_KEY)) {
          char c3 = '{';
          char c4 = '}';
          String trim = nextToken.trim();
          if (trim.startsWith(""+c3) && trim.endsWith(""+c4)) {
            int index1 = nextToken.indexOf("{");
            int index2 = nextToken.lastIndexOf("}");
            nextToken = nextToken.substring(index1 + 1, index2);
          }
          map.put(key, parseList(nextToken));
        }
        else {
          // All braces are removed, so a braced plain value such as {a b} is stored as its inner
          // text.
          map.put(key, nextToken.replaceAll("[{}]", ""));
        }
        builder = new StringBuilder();
      }
    }
    return map;
  }

  private static String nextToken(String data) {
    if (data.startsWith("{")) {
      int angleBracketCount = 1;
      int i = 1;
      while (i < data.length()) {
        char c = data.charAt(i++);
        // The balance is checked only after the next character has been read, so the group carries
        // the one character after its closing brace, if there is one; "{a b} c" yields "{a b} ".
        if (angleBracketCount == 0) break;
        if (c == '{') {
          angleBracketCount+=1;
        }
        else if (c == '}') {
          angleBracketCount-=1;
        }
      }
      return data.substring(0, i);
    }
    else {
      // Without a leading brace the token ends at the first space, and text with no space, or
      // beginning with one, is returned whole.
      boolean seperatorPresent = data.indexOf(" ") > 0;
      int length = seperatorPresent ? data.indexOf(" ") : data.length();
      return data.substring(0, length);
    }
  }
}
