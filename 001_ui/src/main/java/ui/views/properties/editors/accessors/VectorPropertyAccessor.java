package ui.views.properties.editors.accessors;

import java.util.ArrayList;
import java.util.List;

import ui.data.coregen.CoreGenBlock;
import ui.data.coregen.Design;
import ui.data.coregen.PropertyAccessor;

/**
 * Reads and writes a vector property of a core block (a list of values) as the property editor
 * shows it: the values separated by single spaces. Values may be typed with spaces or commas
 * between them; a value in braces may hold spaces.
 */
public final class VectorPropertyAccessor {

  private VectorPropertyAccessor() {
  }

  /** The values of the vector property, separated by spaces. */
  public static String getVector(CoreGenBlock block, Design design) {
    // Stored text that does not parse (unbalanced braces) is shown as stored rather than hidden.
    String stored = PropertyAccessor.getString(block, design);
    List<String> values = parse(stored);
    return (values == null) ? stored : join(values);
  }

  /**
   * Sets the vector property from the typed text; false (and nothing set) when the text is no list
   * of values (unbalanced braces).
   */
  public static boolean setVector(CoreGenBlock block, Design design, String text) {
    List<String> values = parse(text);
    if (values == null) {
      return false;
    }
    // Stored in the joined form, so typed "a,b" and "a  b" are both stored as "a b".
    PropertyAccessor.setString(block, design, join(values));
    return true;
  }

  /** The values separated by spaces, each that holds a space in braces. */
  private static String join(List<String> values) {
    StringBuilder joined = new StringBuilder();
    for (String value : values) {
      if (joined.length() > 0) {
        joined.append(' ');
      }
      // Braces keep a value with spaces as one value when it is parsed again: the value "b c" is
      // written as "{b c}".
      joined.append(value.contains(" ") ? "{" + value + "}" : value);
    }
    return joined.toString();
  }

  /** The values of the text, or null when its braces do not match. */
  static List<String> parse(String text) {
    List<String> values = new ArrayList<String>();
    if (text == null) {
      return values;
    }
    StringBuilder current = new StringBuilder();
    int depth = 0;
    // Example: " a, {b c}  d" gives a, "b c" and d. Separators in a row give no empty value, and
    // "{}" gives none either.
    for (char c : text.trim().toCharArray()) {
      if (c == '{') {
        // Only the outermost brace is dropped; inner braces stay in the value, so "{x {y}}" gives
        // "x {y}".
        if (depth++ == 0) {
          continue;
        }
      } else if (c == '}') {
        // A closing brace with none open makes the whole text invalid.
        if (depth == 0) {
          return null;
        }
        if (--depth == 0) {
          continue;
        }
      } else if ((c == ' ' || c == ',' || c == '\t') && depth == 0) {
        if (current.length() > 0) {
          values.add(current.toString());
          current.setLength(0);
        }
        continue;
      }
      current.append(c);
    }
    if (depth != 0) {
      return null;
    }
    // The last value has no separator after it.
    if (current.length() > 0) {
      values.add(current.toString());
    }
    return values;
  }
}
