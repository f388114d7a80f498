/*
 * Evaluates Tcl expression text by recursive descent: each precedence level calls the next tighter
 * one, and all of them read from one shared position in the text. A live flag is passed down so
 * that the untaken sides of &&, || and ?: are parsed but not evaluated. Values travel as Long,
 * Double or String. A string becomes a number through operand only when an operator needs one, and
 * format writes the final value back as text.
 */
package ui.frmwork.tclshell;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native design database: Tcl's expressions (expr, and the conditions of if,
 * while and for) in the host's Tcl shell. Operands are integers, floating-point numbers, booleans,
 * strings in double quotes or braces, $variables, [commands] and the functions abs, ceil, double,
 * floor, int, max, min, pow, round, sqrt and wide; the operators are Tcl's, with its precedence, and
 * &&, || and ?: evaluate only the operand they need.
 */
public final class TclExpression {

  private final TclShell shell;
  private final String text;
  private int pos;

  private TclExpression(TclShell shell, String text) {
    this.shell = shell;
    this.text = text;
  }

  /** The value of the expression, as Tcl writes it. */
  public static String evaluate(TclShell shell, String expression) throws TclException {
    return format(value(shell, expression));
  }

  /** The truth of the expression (a condition). */
  public static boolean isTrue(TclShell shell, String expression) throws TclException {
    return truth(value(shell, expression));
  }

  private static Object value(TclShell shell, String expression) throws TclException {
    TclExpression parser = new TclExpression(shell, expression);
    Object value = parser.conditional(true);
    parser.skipSpace();
    if (parser.pos < expression.length()) {
      throw new TclException("syntax error in expression \"" + expression + "\": extra tokens at end of expression");
    }
    return value;
  }

  //======================================================================
  // Grammar, lowest precedence first; live is false in a branch that is not evaluated
  //======================================================================
  private Object conditional(boolean live) throws TclException {
    Object condition = or(live);
    if (!accept("?")) {
      return condition;
    }
    boolean chosen = live && truth(condition);
    Object yes = conditional(live && chosen);
    if (!accept(":")) {
      throw syntax("missing \":\" in ternary conditional");
    }
    Object no = conditional(live && !chosen);
    return chosen ? yes : no;
  }

  private Object or(boolean live) throws TclException {
    Object left = and(live);
    while (accept("||")) {
      boolean known = live && truth(left);
      Object right = and(live && !known);
      left = live ? (known || truth(right)) ? 1L : 0L : 0L;
    }
    return left;
  }

  private Object and(boolean live) throws TclException {
    Object left = bitOr(live);
    while (accept("&&")) {
      boolean known = live && !truth(left);
      Object right = bitOr(live && !known);
      left = live ? (!known && truth(right)) ? 1L : 0L : 0L;
    }
    return left;
  }

  private Object bitOr(boolean live) throws TclException {
    Object left = bitXor(live);
    while (peekOperator("|") && !peekOperator("||")) {
      pos++;
      left = integerOperation(left, bitXor(live), '|', live);
    }
    return left;
  }

  private Object bitXor(boolean live) throws TclException {
    Object left = bitAnd(live);
    while (accept("^")) {
      left = integerOperation(left, bitAnd(live), '^', live);
    }
    return left;
  }

  private Object bitAnd(boolean live) throws TclException {
    Object left = membership(live);
    while (peekOperator("&") && !peekOperator("&&")) {
      pos++;
      left = integerOperation(left, membership(live), '&', live);
    }
    return left;
  }

  private Object membership(boolean live) throws TclException {
    Object left = stringEquality(live);
    while (true) {
      boolean in = acceptWord("in");
      if (!in && !acceptWord("ni")) {
        return left;
      }
      Object right = stringEquality(live);
      if (live) {
        boolean found = TclLists.parse(format(right)).contains(format(left));
        left = (found == in) ? 1L : 0L;
      }
    }
  }

  private Object stringEquality(boolean live) throws TclException {
    Object left = equality(live);
    while (true) {
      boolean equal = acceptWord("eq");
      if (!equal && !acceptWord("ne")) {
        return left;
      }
      Object right = equality(live);
      left = (format(left).equals(format(right)) == equal) ? 1L : 0L;
    }
  }

  private Object equality(boolean live) throws TclException {
    Object left = comparison(live);
    while (true) {
      boolean equal = accept("==");
      if (!equal && !accept("!=")) {
        return left;
      }
      Object right = comparison(live);
      left = ((compare(left, right) == 0) == equal) ? 1L : 0L;
    }
  }

  private Object comparison(boolean live) throws TclException {
    Object left = shift(live);
    while (true) {
      String operator = accept("<=") ? "<=" : accept(">=") ? ">=" : (peekOperator("<") && !peekOperator("<<") && accept("<")) ? "<"
          : (peekOperator(">") && !peekOperator(">>") && accept(">")) ? ">" : null;
      if (operator == null) {
        return left;
      }
      int order = compare(left, shift(live));
      boolean holds = operator.equals("<") ? order < 0 : operator.equals(">") ? order > 0 : operator.equals("<=") ? order <= 0 : order >= 0;
      left = holds ? 1L : 0L;
    }
  }

  private Object shift(boolean live) throws TclException {
    Object left = additive(live);
    while (true) {
      char operator = accept("<<") ? '<' : accept(">>") ? '>' : 0;
      if (operator == 0) {
        return left;
      }
      left = integerOperation(left, additive(live), operator, live);
    }
  }

  private Object additive(boolean live) throws TclException {
    Object left = multiplicative(live);
    while (true) {
      skipSpace();
      if (pos >= text.length() || (text.charAt(pos) != '+' && text.charAt(pos) != '-')) {
        return left;
      }
      char operator = text.charAt(pos++);
      left = arithmetic(left, multiplicative(live), operator, live);
    }
  }

  private Object multiplicative(boolean live) throws TclException {
    Object left = power(live);
    while (true) {
      skipSpace();
      if (pos >= text.length() || "*/%".indexOf(text.charAt(pos)) < 0 || text.startsWith("**", pos)) {
        return left;
      }
      char operator = text.charAt(pos++);
      left = arithmetic(left, power(live), operator, live);
    }
  }

  private Object power(boolean live) throws TclException {
    Object base = unary(live);
    if (accept("**")) {
      Object exponent = power(live);
      return arithmetic(base, exponent, 'p', live);
    }
    return base;
  }

  private Object unary(boolean live) throws TclException {
    skipSpace();
    if (pos < text.length()) {
      char c = text.charAt(pos);
      if (c == '-' || c == '+' || c == '!' || c == '~') {
        pos++;
        Object operand = unary(live);
        if (!live) {
          return 0L;
        }
        if (c == '!') {
          return truth(operand) ? 0L : 1L;
        }
        Number number = number(operand);
        if (c == '~') {
          if (!(number instanceof Long)) {
            throw new TclException("can't use floating-point value as operand of \"~\"");
          }
          return ~number.longValue();
        }
        if (c == '+') {
          return number;
        }
        return (number instanceof Long) ? (Object) (-number.longValue()) : (Object) (-number.doubleValue());
      }
    }
    return primary(live);
  }

  private Object primary(boolean live) throws TclException {
    skipSpace();
    if (pos >= text.length()) {
      throw syntax("premature end of expression");
    }
    char c = text.charAt(pos);
    if (c == '(') {
      pos++;
      Object value = conditional(live);
      if (!accept(")")) {
        throw syntax("looking for close parenthesis");
      }
      return value;
    }
    if (c == '$' || c == '[' || c == '"') {
      int start = pos;
      if (c == '"') {
        pos = closingQuote(pos);
        String inner = text.substring(start + 1, pos - 1);
        return live ? shell.substitute(inner) : "";
      }
      if (c == '[') {
        pos = closingBracket(pos);
      } else {
        pos = endOfVariable(pos + 1);
      }
      return live ? operand(shell.substitute(text.substring(start, pos))) : 0L;
    }
    if (c == '{') {
      int depth = 0;
      int start = pos;
      do {
        char d = text.charAt(pos++);
        depth += (d == '{') ? 1 : (d == '}') ? -1 : 0;
        if (d == '\\') {
          pos++;
        }
      } while (depth > 0 && pos < text.length());
      if (depth > 0) {
        throw syntax("missing close-brace");
      }
      return text.substring(start + 1, pos - 1);
    }
    if (Character.isDigit(c) || c == '.') {
      int start = pos;
      while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '.'
          || ((text.charAt(pos) == '+' || text.charAt(pos) == '-') && (text.charAt(pos - 1) == 'e' || text.charAt(pos - 1) == 'E')
              && !text.substring(start, pos).toLowerCase().startsWith("0x")))) {
        pos++;
      }
      String literal = text.substring(start, pos);
      Object value = operand(literal);
      if (value instanceof String) {
        throw syntax("invalid number \"" + literal + "\"");
      }
      return value;
    }
    if (Character.isLetter(c)) {
      int start = pos;
      while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
        pos++;
      }
      String word = text.substring(start, pos);
      skipSpace();
      if (pos < text.length() && text.charAt(pos) == '(') {
        pos++;
        List<Object> arguments = new ArrayList<>();
        skipSpace();
        if (!accept(")")) {
          do {
            arguments.add(conditional(live));
          } while (accept(","));
          if (!accept(")")) {
            throw syntax("missing close parenthesis of function " + word);
          }
        }
        return live ? function(word, arguments) : 0L;
      }
      Boolean bool = bool(word);
      if (bool != null) {
        return word;
      }
      throw syntax("invalid bareword \"" + word + "\"");
    }
    throw syntax("unexpected character \"" + c + "\"");
  }

  //======================================================================
  // Values
  //======================================================================
  /** A string as an operand: an integer or floating-point number when it reads as one, else the string. */
  public static Object operand(String text) {
    String trimmed = text.trim();
    if (trimmed.isEmpty()) {
      return text;
    }
    try {
      String digits = trimmed;
      boolean negative = digits.startsWith("-");
      if (negative || digits.startsWith("+")) {
        digits = digits.substring(1);
      }
      long value;
      String lower = digits.toLowerCase();
      if (lower.startsWith("0x")) {
        value = Long.parseLong(digits.substring(2), 16);
      } else if (lower.startsWith("0b")) {
        value = Long.parseLong(digits.substring(2), 2);
      } else if (lower.startsWith("0o")) {
        value = Long.parseLong(digits.substring(2), 8);
      } else {
        value = Long.parseLong(digits);
      }
      return negative ? -value : value;
    } catch (NumberFormatException e) {
      // not an integer
    }
    if (trimmed.matches("[+-]?(\\d+\\.?\\d*([eE][+-]?\\d+)?|\\.\\d+([eE][+-]?\\d+)?|[Ii]nf|[Nn]a[Nn])")) {
      return Double.parseDouble(trimmed.replaceAll("(?i)inf", "Infinity"));
    }
    return text;
  }

  private static Boolean bool(String word) {
    // Only whole words count as booleans here, whereas Tcl also accepts unique abbreviations such
    // as t, fa or ye.
    switch (word.toLowerCase()) {
      case "true": case "yes": case "on":
        return Boolean.TRUE;
      case "false": case "no": case "off":
        return Boolean.FALSE;
      default:
        return null;
    }
  }

  /** The truth of a value: a number is true when not zero; strings true, yes and on are true. */
  static boolean truth(Object value) throws TclException {
    Object operand = (value instanceof String) ? operand((String) value) : value;
    if (operand instanceof Long) {
      return (Long) operand != 0;
    }
    if (operand instanceof Double) {
      return (Double) operand != 0;
    }
    Boolean bool = bool(operand.toString().trim());
    if (bool == null) {
      throw new TclException("expected boolean value but got \"" + value + "\"");
    }
    return bool;
  }

  private static Number number(Object value) throws TclException {
    Object operand = (value instanceof String) ? operand((String) value) : value;
    if (operand instanceof Number) {
      return (Number) operand;
    }
    Boolean bool = bool(operand.toString().trim());
    if (bool != null) {
      return bool ? 1L : 0L;
    }
    throw new TclException("can't use non-numeric string as operand: \"" + value + "\"");
  }

  /** Two values compared as numbers when both are numbers, else as strings. */
  private static int compare(Object left, Object right) {
    Object a = (left instanceof String) ? operand((String) left) : left;
    Object b = (right instanceof String) ? operand((String) right) : right;
    if (a instanceof Number && b instanceof Number) {
      if (a instanceof Long && b instanceof Long) {
        return Long.compare((Long) a, (Long) b);
      }
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
    return format(left).compareTo(format(right));
  }

  private static Object arithmetic(Object left, Object right, char operator, boolean live) throws TclException {
    if (!live) {
      return 0L;
    }
    Number a = number(left);
    Number b = number(right);
    if (a instanceof Long && b instanceof Long) {
      long x = a.longValue();
      long y = b.longValue();
      // Long arithmetic wraps on overflow here, where Tcl widens to arbitrary-size integers:
      // 9223372036854775807 + 1 gives -9223372036854775808 here.
      switch (operator) {
        case '+': return x + y;
        case '-': return x - y;
        case '*': return x * y;
        case '/':
          if (y == 0) {
            throw new TclException("divide by zero");
          }
          return Math.floorDiv(x, y);
        case '%':
          if (y == 0) {
            throw new TclException("divide by zero");
          }
          return Math.floorMod(x, y);
        default:
          // Any base other than 1 gives 0 for a negative exponent, so (-1) ** -1 gives 0 here
          // where Tcl gives -1, and 0 ** -1 gives 0 where Tcl raises an error.
          if (y < 0) {
            return (x == 1) ? 1L : 0L;
          }
          long result = 1;
          for (long i = 0; i < y; i++) {
            result *= x;
          }
          return result;
      }
    }
    double x = a.doubleValue();
    double y = b.doubleValue();
    switch (operator) {
      case '+': return x + y;
      case '-': return x - y;
      case '*': return x * y;
      case '/':
        if (y == 0) {
          throw new TclException("divide by zero");
        }
        return x / y;
      case '%':
        throw new TclException("can't use floating-point value as operand of \"%\"");
      default:
        return Math.pow(x, y);
    }
  }

  private static Object integerOperation(Object left, Object right, char operator, boolean live) throws TclException {
    if (!live) {
      return 0L;
    }
    Number a = number(left);
    Number b = number(right);
    if (!(a instanceof Long) || !(b instanceof Long)) {
      throw new TclException("can't use floating-point value as operand of \"" + operator + "\"");
    }
    long x = a.longValue();
    long y = b.longValue();
    switch (operator) {
      case '|': return x | y;
      case '^': return x ^ y;
      case '&': return x & y;
      // Java uses only the low six bits of the shift count, so 1 << 64 gives 1 here, where Tcl
      // gives 18446744073709551616; a negative count, which Tcl refuses, also shifts here by its
      // low bits.
      case '<': return x << y;
      default: return x >> y;
    }
  }

  private static Object function(String name, List<Object> arguments) throws TclException {
    List<Number> numbers = new ArrayList<>();
    for (Object argument : arguments) {
      numbers.add(number(argument));
    }
    int expected = name.equals("pow") ? 2 : (name.equals("min") || name.equals("max")) ? -1 : 1;
    if ((expected > 0 && numbers.size() != expected) || numbers.isEmpty()) {
      throw new TclException("wrong # args: should be \"" + name + "(" + (expected == 2 ? "x,y" : "x") + ")\"");
    }
    Number x = numbers.get(0);
    switch (name) {
      case "abs":
        return (x instanceof Long) ? (Object) Math.abs(x.longValue()) : (Object) Math.abs(x.doubleValue());
      case "int":
      case "wide":
        return (long) x.doubleValue();
      case "double":
        return x.doubleValue();
      case "round":
        // Math.round rounds halves upward, so round(-2.5) gives -2 here, where Tcl rounds halves
        // away from zero to -3.
        return Math.round(x.doubleValue());
      case "floor":
        return Math.floor(x.doubleValue());
      case "ceil":
        return Math.ceil(x.doubleValue());
      case "sqrt":
        return Math.sqrt(x.doubleValue());
      case "pow":
        return Math.pow(x.doubleValue(), numbers.get(1).doubleValue());
      case "min":
      case "max": {
        Number best = x;
        for (Number n : numbers) {
          int order = compare(n, best);
          if (name.equals("min") ? order < 0 : order > 0) {
            best = n;
          }
        }
        return best;
      }
      // Names outside this switch fail here, although Tcl also offers functions such as sin, cos,
      // exp, log, hypot, fmod and rand.
      default:
        throw new TclException("invalid function name \"" + name + "\"");
    }
  }

  /** A value as Tcl writes it. */
  static String format(Object value) {
    if (value instanceof Double) {
      double d = (Double) value;
      if (Double.isInfinite(d)) {
        return (d > 0) ? "Inf" : "-Inf";
      }
      if (d == Math.rint(d) && Math.abs(d) < 1e15) {
        return String.valueOf((long) d) + ".0";
      }
      // Exponent forms are Java's with the e lowercased, so 1e20 is written 1.0e20 here where Tcl
      // writes 1e+20.
      return Double.toString(d).replace('E', 'e');
    }
    return String.valueOf(value);
  }

  //======================================================================
  // Reading
  //======================================================================
  private void skipSpace() {
    while (pos < text.length() && TclLists.isSpace(text.charAt(pos))) {
      pos++;
    }
  }

  private boolean peekOperator(String operator) {
    skipSpace();
    return text.startsWith(operator, pos);
  }

  private boolean accept(String operator) {
    if (peekOperator(operator)) {
      pos += operator.length();
      return true;
    }
    return false;
  }

  /** Accepts a word operator (eq, ne, in, ni) that is not the start of a longer word. */
  private boolean acceptWord(String word) {
    if (peekOperator(word) && (pos + word.length() >= text.length() || !Character.isLetterOrDigit(text.charAt(pos + word.length())))) {
      pos += word.length();
      return true;
    }
    return false;
  }

  private int closingQuote(int from) throws TclException {
    for (int i = from + 1; i < text.length(); i++) {
      if (text.charAt(i) == '\\') {
        i++;
      } else if (text.charAt(i) == '"') {
        return i + 1;
      }
    }
    throw syntax("missing \"");
  }

  private int closingBracket(int from) throws TclException {
    int depth = 0;
    for (int i = from; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\') {
        i++;
      } else if (c == '[') {
        depth++;
      } else if (c == ']' && --depth == 0) {
        return i + 1;
      }
    }
    throw syntax("missing close-bracket");
  }

  private int endOfVariable(int from) throws TclException {
    int i = from;
    if (i < text.length() && text.charAt(i) == '{') {
      int close = text.indexOf('}', i);
      if (close < 0) {
        throw syntax("missing close-brace for variable name");
      }
      return close + 1;
    }
    while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == ':')) {
      i++;
    }
    if (i < text.length() && text.charAt(i) == '(') {
      int depth = 0;
      for (; i < text.length(); i++) {
        char c = text.charAt(i);
        if (c == '(') {
          depth++;
        } else if (c == ')' && --depth == 0) {
          return i + 1;
        }
      }
      throw syntax("missing )");
    }
    return i;
  }

  private TclException syntax(String problem) {
    return new TclException("syntax error in expression \"" + text + "\": " + problem);
  }
}
