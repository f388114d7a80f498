/*
 * Decides whether one object passes a filter by recursive descent over the filter text. Each term
 * reads a property through the object class, treats a missing one as the empty string, and
 * compares it with the value after the operator. Both sides of && and || are always evaluated.
 */
package ui.frmwork.tclshell;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the -filter expressions of the host's get_* commands,
 * over the properties of an object: PROPERTY == value, !=, =~ and !~ (glob patterns), <, >, <=
 * and >= (numbers when both are numbers), a PROPERTY alone (true when it is 1, true or yes),
 * joined by && and ||, negated by !, grouped by parentheses. A value may be quoted or braced.
 */
final class TclFilter {

  private final String text;
  private final ObjectClass objectClass;
  private final DbObject object;
  private int pos;

  private TclFilter(String text, ObjectClass objectClass, DbObject object) {
    this.text = text;
    this.objectClass = objectClass;
    this.object = object;
  }

  static boolean passes(String filter, ObjectClass objectClass, DbObject object) throws TclException {
    TclFilter parser = new TclFilter(filter, objectClass, object);
    boolean passes = parser.or();
    parser.skipSpace();
    if (parser.pos < filter.length()) {
      throw parser.error("unexpected '" + filter.substring(parser.pos) + "'");
    }
    return passes;
  }

  private boolean or() throws TclException {
    boolean result = and();
    while (accept("||")) {
      boolean right = and();
      result = result || right;
    }
    return result;
  }

  private boolean and() throws TclException {
    boolean result = not();
    while (accept("&&")) {
      boolean right = not();
      result = result && right;
    }
    return result;
  }

  private boolean not() throws TclException {
    skipSpace();
    if (text.startsWith("!", pos) && !text.startsWith("!=", pos) && !text.startsWith("!~", pos)) {
      pos++;
      return !not();
    }
    if (accept("(")) {
      boolean inner = or();
      if (!accept(")")) {
        throw error("missing ')'");
      }
      return inner;
    }
    return term();
  }

  private boolean term() throws TclException {
    skipSpace();
    int start = pos;
    while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_.:".indexOf(text.charAt(pos)) >= 0)) {
      pos++;
    }
    if (pos == start) {
      throw error("a property name is expected");
    }
    String property = text.substring(start, pos);
    String value = objectClass.get(object, property);
    value = (value == null) ? "" : value;
    String[] operators = {"==", "!=", "=~", "!~", "<=", ">=", "<", ">"};
    for (String operator : operators) {
      if (accept(operator)) {
        String wanted = value();
        switch (operator) {
          case "==": return compare(value, wanted) == 0;
          case "!=": return compare(value, wanted) != 0;
          case "=~": return TclGlob.matches(wanted, value, false);
          case "!~": return !TclGlob.matches(wanted, value, false);
          case "<=": return compare(value, wanted) <= 0;
          case ">=": return compare(value, wanted) >= 0;
          case "<": return compare(value, wanted) < 0;
          default: return compare(value, wanted) > 0;
        }
      }
    }
    return value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes");
  }

  private String value() throws TclException {
    skipSpace();
    if (pos >= text.length()) {
      throw error("a value is expected");
    }
    char first = text.charAt(pos);
    if (first == '"' || first == '{') {
      char close = (first == '"') ? '"' : '}';
      int end = text.indexOf(close, pos + 1);
      if (end < 0) {
        throw error("missing " + close);
      }
      String value = text.substring(pos + 1, end);
      pos = end + 1;
      return value;
    }
    int start = pos;
    while (pos < text.length() && !TclLists.isSpace(text.charAt(pos)) && text.charAt(pos) != ')'
        && !text.startsWith("&&", pos) && !text.startsWith("||", pos)) {
      pos++;
    }
    return text.substring(start, pos);
  }

  private static int compare(String a, String b) {
    Object x = TclExpression.operand(a);
    Object y = TclExpression.operand(b);
    if (x instanceof Number && y instanceof Number) {
      return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
    }
    return a.compareTo(b);
  }

  private void skipSpace() {
    while (pos < text.length() && TclLists.isSpace(text.charAt(pos))) {
      pos++;
    }
  }

  private boolean accept(String token) {
    skipSpace();
    if (text.startsWith(token, pos)) {
      pos += token.length();
      return true;
    }
    return false;
  }

  private TclException error(String problem) {
    return new TclException("bad filter '" + text + "': " + problem);
  }
}
