package ui.views.simulator.executive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the simulator of the CAD host: a plain reader of the declarations of Verilog and
 * VHDL sources. It finds the design units (modules, entities with their architectures), their
 * ports, signals, variables and constants as declared, the instances of other units with their
 * port connections, and the plain assignments that give an object a value that can be computed:
 * an initial value, a constant or another object assigned to it, the delayed assignments of an
 * initial block or a process, and a clock made by a repeated delayed assignment (Verilog
 * {@code always #5 clk = ~clk}, VHDL {@code clk <= not clk after 5 ns} or a process that waits
 * between its assignments). Anything else is not read; the objects that it drives have no value
 * that the stand-in can compute. No HDL is compiled or simulated.
 */
public final class HdlDeclarations {

  /** Picoseconds of the time units of the languages. */
  private static final Map<String, Long> UNITS = new LinkedHashMap<>();

  static {
    UNITS.put("fs", 0L);
    UNITS.put("ps", 1L);
    UNITS.put("ns", 1000L);
    UNITS.put("us", 1000_000L);
    UNITS.put("ms", 1000_000_000L);
    UNITS.put("s", 1000_000_000_000L);
  }

  private HdlDeclarations() {
  }

  // ------------------------------------------------------------------------------------------
  // What the sources declare

  /** A design unit: a Verilog module, or a VHDL entity with its architecture. */
  public static final class Unit {
    public final String name;
    public final boolean vhdl;
    public final String file;
    public final int line;
    /** The ports first, in their order, then the other objects in the order declared. */
    public final List<Declaration> objects = new ArrayList<>();
    public final List<Instance> instances = new ArrayList<>();
    public final List<Driver> drivers = new ArrayList<>();
    /** The time at which the unit ends the simulation ($finish), in ps; -1 when it does not. */
    public long finishTime = -1;

    Unit(String name, boolean vhdl, String file, int line) {
      this.name = name;
      this.vhdl = vhdl;
      this.file = file;
      this.line = line;
    }

    public Declaration find(String objectName) {
      for (Declaration declaration : objects) {
        if (vhdl ? declaration.name.equalsIgnoreCase(objectName) : declaration.name.equals(objectName)) {
          return declaration;
        }
      }
      return null;
    }
  }

  /** An object of a unit: a port, a signal (reg, wire), a variable or a constant. */
  public static final class Declaration {
    public final String name;
    /** input, output, inout, signal, reg, wire, variable, constant, ... as declared. */
    public final String kind;
    /** The type as declared (std_logic, integer, a Verilog net or register). */
    public final String type;
    public final int width;
    public final int line;
    /** The value that the declaration gives it, as bits (msb first); null when it gives none. */
    public String initial;

    Declaration(String name, String kind, String type, int width, int line) {
      this.name = name;
      this.kind = kind;
      this.type = type;
      this.width = width;
      this.line = line;
    }

    public boolean isPort() {
      return kind.equals("input") || kind.equals("output") || kind.equals("inout");
    }

    public boolean isInput() {
      return kind.equals("input");
    }
  }

  /** An instance of another unit, with the actual of each of its ports. */
  public static final class Instance {
    public final String label;
    public final String unitName;
    public final int line;
    /** The actual of each formal port that is connected by name. */
    public final Map<String, String> named = new LinkedHashMap<>();
    /** The actuals that are connected by position. */
    public final List<String> positional = new ArrayList<>();

    Instance(String label, String unitName, int line) {
      this.label = label;
      this.unitName = unitName;
      this.line = line;
    }
  }

  /**
   * What an assignment does to an object: it gives it the value of an expression (a constant or
   * another object) from time zero, gives it values at times (a schedule, in ps), or repeats its
   * assignments (a cycle of the period, after the schedule).
   */
  public static final class Driver {
    public final String target;
    /** The expression of a continuous assignment; null for a schedule. */
    public final String expression;
    /** The times (ps) and expressions of a schedule; a cycle's times count from its start. */
    public final List<Long> times = new ArrayList<>();
    public final List<String> values = new ArrayList<>();
    /** The period of a cycle (ps); 0 for none. */
    public long period;
    /** When the cycle starts (ps). */
    public long start;

    Driver(String target, String expression) {
      this.target = target;
      this.expression = expression;
    }
  }

  // ------------------------------------------------------------------------------------------
  // Reading

  /** The units of the files (a file that can't be read, or of another language, has none). */
  public static List<Unit> read(List<File> files) {
    List<Unit> units = new ArrayList<>();
    for (File file : files) {
      String name = file.getName().toLowerCase(Locale.ROOT);
      String text;
      try {
        text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
      } catch (IOException e) {
        continue;
      }
      if (name.endsWith(".vhd") || name.endsWith(".vhdl")) {
        units.addAll(new VhdlReader(file.getPath(), text).read());
      } else if (name.endsWith(".v") || name.endsWith(".sv") || name.endsWith(".vh") || name.endsWith(".svh")) {
        units.addAll(new VerilogReader(file.getPath(), text).read());
      }
    }
    return units;
  }

  /** The ps of an amount of a unit (5 ns gives 5000); -1 when the unit is not one of time. */
  static long toPicoseconds(String amount, String unit) {
    Long scale = UNITS.get(unit.toLowerCase(Locale.ROOT));
    if (scale == null) {
      return -1;
    }
    double value = Double.parseDouble(amount);
    return scale == 0 ? Math.round(value / 1000) : Math.round(value * scale);
  }

  // ------------------------------------------------------------------------------------------
  // Tokens

  /** A word of a source: its text and the line it starts on. */
  static final class Token {
    final String text;
    final int line;

    Token(String text, int line) {
      this.text = text;
      this.line = line;
    }

    @Override
    public String toString() {
      return text;
    }
  }

  /**
   * The tokens of the text without its comments: names, numbers (with their bases), character
   * and string literals, and operators (the two-character ones of both languages kept whole).
   */
  static List<Token> tokenize(String text, boolean vhdl) {
    List<Token> tokens = new ArrayList<>();
    int line = 1;
    int i = 0;
    int n = text.length();
    while (i < n) {
      char c = text.charAt(i);
      if (c == '\n') {
        line++;
        i++;
      } else if (Character.isWhitespace(c)) {
        i++;
      } else if (!vhdl && c == '/' && i + 1 < n && text.charAt(i + 1) == '/' || vhdl && c == '-' && i + 1 < n && text.charAt(i + 1) == '-') {
        while (i < n && text.charAt(i) != '\n') {
          i++;
        }
      } else if (c == '/' && i + 1 < n && text.charAt(i + 1) == '*') {
        i += 2;
        while (i + 1 < n && !(text.charAt(i) == '*' && text.charAt(i + 1) == '/')) {
          if (text.charAt(i) == '\n') {
            line++;
          }
          i++;
        }
        i += 2;
      } else if (c == '"') {
        int start = i++;
        while (i < n && text.charAt(i) != '"' && text.charAt(i) != '\n') {
          i++;
        }
        tokens.add(new Token(text.substring(start, Math.min(n, i + 1)), line));
        i++;
      } else if (vhdl && c == '\'' && i + 2 < n && text.charAt(i + 2) == '\'' && !previousIsName(tokens)) {
        tokens.add(new Token(text.substring(i, i + 3), line));
        i += 3;
      } else if (Character.isLetter(c) || c == '_' || c == '$' || c == '`' || c == '\\') {
        int start = i++;
        while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '$')) {
          i++;
        }
        // a VHDL bit string: x"A", b"0101"
        if (vhdl && i < n && text.charAt(i) == '"' && i - start == 1) {
          int end = text.indexOf('"', i + 1);
          end = end < 0 ? n - 1 : end;
          tokens.add(new Token(text.substring(start, end + 1), line));
          i = end + 1;
        } else {
          tokens.add(new Token(text.substring(start, i), line));
        }
      } else if (Character.isDigit(c) || !vhdl && c == '\'' && i + 1 < n && "sSbBoOdDhH".indexOf(text.charAt(i + 1)) >= 0) {
        int start = i;
        while (i < n && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '.')) {
          i++;
        }
        if (!vhdl && i < n && text.charAt(i) == '\'') {
          // a based number of Verilog: 4'b1010, 8'hFF, 'd3
          i++;
          if (i < n && (text.charAt(i) == 's' || text.charAt(i) == 'S')) {
            i++;
          }
          i++;
          while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '?')) {
            i++;
          }
        }
        tokens.add(new Token(text.substring(start, i), line));
      } else {
        String two = i + 1 < n ? text.substring(i, i + 2) : "";
        if (two.equals("<=") || two.equals("=>") || two.equals(":=") || two.equals("/=") || two.equals(">=")
            || two.equals("==") || two.equals("!=") || two.equals("**")) {
          tokens.add(new Token(two, line));
          i += 2;
        } else {
          tokens.add(new Token(String.valueOf(c), line));
          i++;
        }
      }
    }
    return tokens;
  }

  private static boolean previousIsName(List<Token> tokens) {
    if (tokens.isEmpty()) {
      return false;
    }
    String last = tokens.get(tokens.size() - 1).text;
    return Character.isLetterOrDigit(last.charAt(last.length() - 1)) || last.equals(")");
  }

  /** A walk over the tokens of a source. */
  abstract static class Reader {
    final String file;
    final List<Token> tokens;
    final boolean vhdl;
    int position;

    Reader(String file, String text, boolean vhdl) {
      this.file = file;
      this.vhdl = vhdl;
      this.tokens = tokenize(text, vhdl);
    }

    abstract List<Unit> read();

    boolean atEnd() {
      return position >= tokens.size();
    }

    Token peek() {
      return atEnd() ? new Token("", 0) : tokens.get(position);
    }

    String peekText(int ahead) {
      int at = position + ahead;
      return at < tokens.size() ? tokens.get(at).text : "";
    }

    Token next() {
      Token token = peek();
      position++;
      return token;
    }

    boolean is(String text) {
      return vhdl ? peek().text.equalsIgnoreCase(text) : peek().text.equals(text);
    }

    boolean accept(String text) {
      if (is(text)) {
        position++;
        return true;
      }
      return false;
    }

    /** Skips to just after the next token of that text, at the same nesting of brackets. */
    void skipPast(String text) {
      int depth = 0;
      while (!atEnd()) {
        String word = next().text;
        if (word.equals("(") || word.equals("[") || word.equals("{")) {
          depth++;
        } else if (word.equals(")") || word.equals("]") || word.equals("}")) {
          depth--;
        } else if (depth <= 0 && (vhdl ? word.equalsIgnoreCase(text) : word.equals(text))) {
          return;
        }
      }
    }

    /** The tokens up to (not including) the next one of the texts at this nesting, joined. */
    String expressionUntil(String... ends) {
      StringBuilder text = new StringBuilder();
      int depth = 0;
      while (!atEnd()) {
        String word = peek().text;
        if (depth == 0) {
          for (String end : ends) {
            if (vhdl ? word.equalsIgnoreCase(end) : word.equals(end)) {
              return text.toString().trim();
            }
          }
        }
        if (word.equals("(") || word.equals("[") || word.equals("{")) {
          depth++;
        } else if (word.equals(")") || word.equals("]") || word.equals("}")) {
          if (depth == 0) {
            return text.toString().trim();
          }
          depth--;
        }
        text.append(' ').append(word);
        position++;
      }
      return text.toString().trim();
    }
  }

  // ------------------------------------------------------------------------------------------
  // Verilog

  /** Reads the modules of a Verilog source. */
  static final class VerilogReader extends Reader {
    private long timeUnit = 1000;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    VerilogReader(String file, String text) {
      super(file, text, false);
    }

    @Override
    List<Unit> read() {
      List<Unit> units = new ArrayList<>();
      while (!atEnd()) {
        Token token = next();
        if (token.text.equals("`timescale")) {
          readTimescale();
        } else if (token.text.equals("module") || token.text.equals("macromodule")) {
          units.add(readModule(token.line));
        }
      }
      return units;
    }

    private void readTimescale() {
      String amount = next().text;
      String unit = peek().text;
      if (UNITS.containsKey(unit)) {
        next();
      } else {
        // 1ns written as one token
        unit = amount.replaceAll("[0-9.]", "");
        amount = amount.replaceAll("[^0-9.]", "");
      }
      long ps = amount.isEmpty() ? -1 : toPicoseconds(amount, unit);
      if (ps > 0) {
        timeUnit = ps;
      }
    }

    private Unit readModule(int line) {
      Unit unit = new Unit(next().text, false, file, line);
      parameters.clear();
      if (accept("#")) {
        accept("(");
        readParameterList();
      }
      if (accept("(")) {
        readPortList(unit);
      }
      accept(";");
      while (!atEnd() && !is("endmodule")) {
        readItem(unit);
      }
      accept("endmodule");
      return unit;
    }

    /** The parameters of a module header: parameter W = 4, ... ) */
    private void readParameterList() {
      while (!atEnd() && !accept(")")) {
        accept("parameter");
        skipRange();
        String name = next().text;
        if (accept("=")) {
          parameters.put(name, expressionUntil(",", ")"));
        }
        accept(",");
      }
    }

    /** The ports of a module header, declared there (ANSI) or only named. */
    private void readPortList(Unit unit) {
      String kind = null;
      String type = "wire";
      int width = 1;
      while (!atEnd() && !accept(")")) {
        if (is("input") || is("output") || is("inout")) {
          kind = next().text;
          type = "wire";
          width = 1;
          if (is("wire") || is("reg") || is("logic") || is("bit") || is("integer")) {
            type = next().text;
            width = type.equals("integer") ? 32 : 1;
          }
          accept("signed");
          if (is("[")) {
            width = readRange();
          }
        }
        Token name = next();
        if (kind != null && isName(name.text)) {
          unit.objects.add(new Declaration(name.text, kind, type, width, name.line));
        }
        expressionUntil(",", ")");
        accept(",");
      }
    }

    private void readItem(Unit unit) {
      Token token = peek();
      switch (token.text) {
        case "input":
        case "output":
        case "inout":
        case "reg":
        case "wire":
        case "logic":
        case "bit":
        case "integer":
        case "tri":
        case "supply0":
        case "supply1":
          readDeclaration(unit);
          break;
        case "parameter":
        case "localparam":
          next();
          readParameters(unit);
          break;
        case "assign":
          next();
          readAssign(unit);
          break;
        case "initial":
          next();
          readInitial(unit);
          break;
        case "always":
          next();
          readAlways(unit);
          break;
        case "function":
          skipPast("endfunction");
          break;
        case "task":
          skipPast("endtask");
          break;
        case "generate":
          skipPast("endgenerate");
          break;
        default:
          if (isName(token.text) && !token.text.startsWith("$") && !token.text.startsWith("`")
              && (isName(peekText(1)) || peekText(1).equals("#"))) {
            readInstance(unit);
          } else {
            skipPast(";");
          }
      }
    }

    /** input [3:0] a, b; reg clk = 0; wire [7:0] bus; integer i; */
    private void readDeclaration(Unit unit) {
      String kind = next().text;
      String type = kind;
      int width = kind.equals("integer") ? 32 : 1;
      if (kind.equals("input") || kind.equals("output") || kind.equals("inout")) {
        type = "wire";
        if (is("wire") || is("reg") || is("logic") || is("bit") || is("integer")) {
          type = next().text;
          width = type.equals("integer") ? 32 : 1;
        }
      }
      accept("signed");
      if (is("[")) {
        width = readRange();
      }
      while (!atEnd()) {
        Token name = next();
        if (!isName(name.text)) {
          break;
        }
        Declaration declaration = unit.find(name.text);
        if (declaration == null) {
          declaration = new Declaration(name.text, kind, type, width, name.line);
          unit.objects.add(declaration);
        } else if (!kind.equals(declaration.kind)) {
          // a port declared again with its type (output count; reg [3:0] count;)
          Declaration port = new Declaration(declaration.name, declaration.kind, declaration.isPort() ? type : declaration.type,
              Math.max(width, declaration.width), declaration.line);
          unit.objects.set(unit.objects.indexOf(declaration), port);
          declaration = port;
        }
        while (is("[")) {
          skipRange();
        }
        if (accept("=")) {
          String value = expressionUntil(",", ";");
          declaration.initial = constantBits(value, declaration.width);
          if (kind.equals("wire") || kind.equals("output") && type.equals("wire")) {
            Driver driver = new Driver(name.text, value);
            unit.drivers.add(driver);
          }
        }
        if (!accept(",")) {
          break;
        }
      }
      accept(";");
    }

    private void readParameters(Unit unit) {
      skipRange();
      while (!atEnd()) {
        Token name = next();
        if (accept("=")) {
          String value = expressionUntil(",", ";");
          parameters.put(name.text, value);
          Declaration constant = new Declaration(name.text, "constant", "parameter", 32, name.line);
          constant.initial = constantBits(value, 32);
          unit.objects.add(constant);
        }
        if (!accept(",")) {
          break;
        }
      }
      accept(";");
    }

    private void readAssign(Unit unit) {
      while (!atEnd()) {
        String target = expressionUntil("=", ";");
        if (!accept("=")) {
          break;
        }
        String value = expressionUntil(",", ";");
        if (isName(target)) {
          unit.drivers.add(new Driver(target, value));
        }
        if (!accept(",")) {
          break;
        }
      }
      accept(";");
    }

    private void readInstance(Unit unit) {
      Token type = next();
      if (accept("#")) {
        if (accept("(")) {
          expressionUntil(")");
          accept(")");
        } else {
          next();
        }
      }
      Token label = next();
      if (is("[")) {
        skipRange();
      }
      Instance instance = new Instance(label.text, type.text, label.line);
      if (accept("(")) {
        while (!atEnd() && !accept(")")) {
          if (accept(".")) {
            String formal = next().text;
            String actual = "";
            if (accept("(")) {
              actual = expressionUntil(")");
              accept(")");
            } else {
              actual = formal;
            }
            instance.named.put(formal, actual);
          } else {
            instance.positional.add(expressionUntil(",", ")"));
          }
          accept(",");
        }
      }
      skipPast(";");
      unit.instances.add(instance);
    }

    /** initial begin clk = 0; #10 rst = 0; #100 $finish; end */
    private void readInitial(Unit unit) {
      List<Driver> schedule = new ArrayList<>();
      long[] time = {0};
      readStatements(unit, schedule, time, true);
      unit.drivers.addAll(schedule);
    }

    /** always #5 clk = ~clk;  always begin #5 clk = 0; #5 clk = 1; end */
    private void readAlways(Unit unit) {
      if (!is("#") && !is("begin")) {
        skipStatement();
        return;
      }
      List<Driver> steps = new ArrayList<>();
      long[] time = {0};
      if (!readStatements(unit, steps, time, false) || time[0] <= 0) {
        return;
      }
      for (Driver step : steps) {
        step.period = time[0];
        unit.drivers.add(step);
      }
    }

    /**
     * Reads a statement (a block of them) of an initial or always block as a schedule of
     * assignments: each assigned object gets a driver with the times of its assignments. Answers
     * false where the block does something that the stand-in does not compute (waits for an
     * event, loops, branches); what came before that is kept.
     */
    private boolean readStatements(Unit unit, List<Driver> schedule, long[] time, boolean initial) {
      if (accept("begin")) {
        if (accept(":")) {
          next();
        }
        while (!atEnd() && !is("end")) {
          if (!readStatements(unit, schedule, time, initial)) {
            skipPast("end");
            return false;
          }
        }
        accept("end");
        return true;
      }
      if (accept("#")) {
        String delay = accept("(") ? expressionUntil(")") : next().text;
        accept(")");
        long ps = delayOf(delay);
        if (ps < 0) {
          skipStatement();
          return false;
        }
        time[0] += ps;
        if (accept(";")) {
          return true;
        }
        return readStatements(unit, schedule, time, initial);
      }
      if (is("$finish") || is("$stop")) {
        next();
        if (initial && (unit.finishTime < 0 || time[0] < unit.finishTime)) {
          unit.finishTime = time[0];
        }
        skipPast(";");
        return true;
      }
      if (peek().text.startsWith("$")) {
        skipPast(";");
        return true;
      }
      if (isName(peek().text) && !isKeyword(peek().text) && (peekText(1).equals("=") || peekText(1).equals("<="))) {
        String target = next().text;
        next();
        String value = expressionUntil(";");
        accept(";");
        Driver driver = driverOf(schedule, target);
        driver.times.add(time[0]);
        driver.values.add(value);
        return true;
      }
      skipStatement();
      return false;
    }

    private static Driver driverOf(List<Driver> schedule, String target) {
      for (Driver driver : schedule) {
        if (driver.target.equals(target)) {
          return driver;
        }
      }
      Driver driver = new Driver(target, null);
      schedule.add(driver);
      return driver;
    }

    private void skipStatement() {
      if (is("begin")) {
        skipPast("end");
      } else {
        skipPast(";");
      }
    }

    /** The ps of a delay in the module's time unit; -1 when it is not a number. */
    private long delayOf(String delay) {
      String text = parameters.getOrDefault(delay.trim(), delay).trim();
      try {
        return Math.round(Double.parseDouble(text) * timeUnit);
      } catch (NumberFormatException e) {
        return -1;
      }
    }

    /** [msb:lsb] as its width; 1 when the bounds aren't numbers or known parameters. */
    private int readRange() {
      accept("[");
      String msb = expressionUntil(":", "]");
      String lsb = accept(":") ? expressionUntil("]") : msb;
      accept("]");
      try {
        return Math.abs(evaluate(msb) - evaluate(lsb)) + 1;
      } catch (NumberFormatException e) {
        return 1;
      }
    }

    private void skipRange() {
      if (accept("[")) {
        expressionUntil("]");
        accept("]");
      }
    }

    /** A bound: a number, a parameter, or either minus or plus a number (W-1). */
    private int evaluate(String text) {
      String expression = text.replace(" ", "");
      for (Map.Entry<String, String> parameter : parameters.entrySet()) {
        expression = expression.replaceAll("\\b" + java.util.regex.Pattern.quote(parameter.getKey()) + "\\b",
            parameter.getValue().replace(" ", ""));
      }
      int total = 0;
      for (String term : expression.replace("-", "+-").split("\\+")) {
        if (!term.isEmpty()) {
          total += Integer.parseInt(term);
        }
      }
      return total;
    }

    private static boolean isKeyword(String word) {
      return word.equals("if") || word.equals("else") || word.equals("for") || word.equals("while")
          || word.equals("repeat") || word.equals("forever") || word.equals("case") || word.equals("wait");
    }
  }

  // ------------------------------------------------------------------------------------------
  // VHDL

  /** Reads the entities and architectures of a VHDL source. */
  static final class VhdlReader extends Reader {

    VhdlReader(String file, String text) {
      super(file, text, true);
    }

    @Override
    List<Unit> read() {
      Map<String, Unit> entities = new LinkedHashMap<>();
      while (!atEnd()) {
        Token token = next();
        if (token.text.equalsIgnoreCase("entity") && peekText(1).equalsIgnoreCase("is")) {
          Unit unit = new Unit(next().text, true, file, token.line);
          next();
          readEntity(unit);
          entities.put(unit.name.toLowerCase(Locale.ROOT), unit);
        } else if (token.text.equalsIgnoreCase("architecture")) {
          next();
          accept("of");
          Unit unit = entities.get(next().text.toLowerCase(Locale.ROOT));
          accept("is");
          if (unit != null) {
            readArchitecture(unit);
          }
        }
      }
      return new ArrayList<>(entities.values());
    }

    private void readEntity(Unit unit) {
      while (!atEnd() && !is("end")) {
        if (accept("generic")) {
          accept("(");
          expressionUntil(")");
          accept(")");
          accept(";");
        } else if (accept("port")) {
          accept("(");
          while (!atEnd() && !accept(")")) {
            List<Token> names = new ArrayList<>();
            names.add(next());
            while (accept(",")) {
              names.add(next());
            }
            accept(":");
            String mode = "in";
            if (is("in") || is("out") || is("inout") || is("buffer")) {
              mode = next().text.toLowerCase(Locale.ROOT);
            }
            String type = expressionUntil(";", ":=");
            String initial = accept(":=") ? expressionUntil(";") : null;
            String kind = mode.equals("in") ? "input" : mode.equals("inout") ? "inout" : "output";
            for (Token name : names) {
              Declaration declaration = new Declaration(name.text, kind, typeName(type), widthOf(type), name.line);
              declaration.initial = initial != null ? constantBits(initial, declaration.width) : null;
              unit.objects.add(declaration);
            }
            accept(";");
          }
          accept(";");
        } else {
          next();
        }
      }
      skipPast(";");
    }

    private void readArchitecture(Unit unit) {
      // declarations
      while (!atEnd() && !is("begin")) {
        if (is("signal") || is("constant") || is("variable") || is("shared")) {
          accept("shared");
          readObjects(unit, next().text.toLowerCase(Locale.ROOT));
        } else if (is("component")) {
          skipPast("component");
          skipPast(";");
        } else if (is("function") || is("procedure")) {
          skipSubprogram();
        } else {
          skipPast(";");
        }
      }
      accept("begin");
      // statements
      while (!atEnd() && !is("end")) {
        readStatement(unit);
      }
      skipPast(";");
    }

    private void skipSubprogram() {
      while (!atEnd() && !is(";") && !is("is")) {
        next();
      }
      if (accept("is")) {
        skipPast("begin");
        skipPast("end");
      }
      skipPast(";");
    }

    /** signal a, b : std_logic := '0'; */
    private void readObjects(Unit unit, String kind) {
      List<Token> names = new ArrayList<>();
      names.add(next());
      while (accept(",")) {
        names.add(next());
      }
      accept(":");
      String type = expressionUntil(";", ":=");
      String initial = accept(":=") ? expressionUntil(";") : null;
      accept(";");
      for (Token name : names) {
        Declaration declaration = new Declaration(name.text, kind, typeName(type), widthOf(type), name.line);
        declaration.initial = initial != null ? constantBits(initial, declaration.width) : null;
        unit.objects.add(declaration);
      }
    }

    private void readStatement(Unit unit) {
      String label = null;
      if (isName(peek().text) && peekText(1).equals(":")) {
        label = next().text;
        next();
      }
      if (accept("process")) {
        readProcess(unit);
      } else if (is("entity") || is("component") || label != null && isName(peek().text)
          && (peekText(1).equalsIgnoreCase("port") || peekText(1).equalsIgnoreCase("generic"))) {
        readInstance(unit, label);
      } else if (isName(peek().text) && peekText(1).equals("<=")) {
        readConcurrentAssign(unit);
      } else if (is("block") || is("for") || is("if")) {
        skipPast("generate");
        skipPast("end");
        skipPast(";");
      } else {
        skipPast(";");
      }
    }

    /** u1 : entity work.counter port map (clk => clk, count => q); */
    private void readInstance(Unit unit, String label) {
      Token start = peek();
      accept("entity");
      accept("component");
      String name = next().text;
      if (accept(".")) {
        name = next().text;
      }
      if (accept("(")) {
        expressionUntil(")");
        accept(")");
      }
      Instance instance = new Instance(label != null ? label : name, name, start.line);
      while (!atEnd() && !is(";")) {
        boolean ports = is("port");
        next();
        accept("map");
        accept("(");
        while (!atEnd() && !accept(")")) {
          String first = expressionUntil("=>", ",", ")");
          if (accept("=>")) {
            String actual = expressionUntil(",", ")");
            if (ports) {
              instance.named.put(first, actual);
            }
          } else if (ports) {
            instance.positional.add(first);
          }
          accept(",");
        }
      }
      accept(";");
      unit.instances.add(instance);
    }

    /** clk <= not clk after 5 ns;  q <= '0';  s <= '1', '0' after 20 ns; */
    private void readConcurrentAssign(Unit unit) {
      String target = next().text;
      next();
      String first = expressionUntil("after", ",", ";", "when");
      if (is("when")) {
        skipPast(";");
        return;
      }
      if (!accept("after")) {
        if (accept(",")) {
          // waveform of values after times: a schedule
          Driver driver = new Driver(target, null);
          driver.times.add(0L);
          driver.values.add(first);
          readWaveform(driver);
          unit.drivers.add(driver);
          return;
        }
        accept(";");
        unit.drivers.add(new Driver(target, first));
        return;
      }
      long delay = readTime();
      if (delay > 0 && first.toLowerCase(Locale.ROOT).replace(" ", "").equals("not" + target.toLowerCase(Locale.ROOT))) {
        // a clock: the object is inverted each delay
        Driver driver = new Driver(target, null);
        driver.times.add(delay);
        driver.values.add(first);
        driver.period = delay;
        unit.drivers.add(driver);
        skipPast(";");
        return;
      }
      Driver driver = new Driver(target, null);
      if (delay >= 0) {
        driver.times.add(delay);
        driver.values.add(first);
      }
      if (accept(",")) {
        readWaveform(driver);
      } else {
        skipPast(";");
      }
      unit.drivers.add(driver);
    }

    /** The rest of a waveform: value after time {, value after time} ; */
    private void readWaveform(Driver driver) {
      while (!atEnd()) {
        String value = expressionUntil("after", ",", ";");
        if (accept("after")) {
          long time = readTime();
          if (time >= 0) {
            driver.times.add(time);
            driver.values.add(value);
          }
        }
        if (!accept(",")) {
          break;
        }
      }
      skipPast(";");
    }

    /** 5 ns as ps; -1 when it is not a plain time. */
    private long readTime() {
      String amount = next().text;
      String unit = peek().text;
      if (!UNITS.containsKey(unit.toLowerCase(Locale.ROOT))) {
        return -1;
      }
      next();
      try {
        return toPicoseconds(amount, unit);
      } catch (NumberFormatException e) {
        return -1;
      }
    }

    /**
     * A process: with no sensitivity list, its signal assignments and "wait for" statements give
     * a schedule; without a final "wait;" it repeats (a clock process). Anything else that it
     * does stops the reading.
     */
    private void readProcess(Unit unit) {
      boolean sensitive = is("(");
      if (sensitive) {
        accept("(");
        expressionUntil(")");
        accept(")");
      }
      accept("is");
      while (!atEnd() && !is("begin")) {
        if (is("variable") || is("constant")) {
          next();
          expressionUntil(";");
          accept(";");
        } else {
          skipPast(";");
        }
      }
      accept("begin");
      List<Driver> schedule = new ArrayList<>();
      long time = 0;
      boolean computable = !sensitive;
      boolean stops = false;
      while (!atEnd() && !(is("end") && peekText(1).equalsIgnoreCase("process"))) {
        if (!computable) {
          skipProcessStatement();
          continue;
        }
        if (is("wait")) {
          next();
          if (accept(";")) {
            stops = true;
            continue;
          }
          if (accept("for")) {
            long delay = readTime();
            if (delay < 0) {
              computable = false;
            } else {
              time += delay;
            }
            skipPast(";");
          } else {
            computable = false;
            skipPast(";");
          }
        } else if (isName(peek().text) && peekText(1).equals("<=")) {
          String target = next().text;
          next();
          String value = expressionUntil(";", "after");
          skipPast(";");
          Driver driver = null;
          for (Driver existing : schedule) {
            if (existing.target.equalsIgnoreCase(target)) {
              driver = existing;
            }
          }
          if (driver == null) {
            driver = new Driver(target, null);
            schedule.add(driver);
          }
          driver.times.add(time);
          driver.values.add(value);
        } else if (is("finish") || is("stop") || is("std") && peekText(2).equalsIgnoreCase("env")) {
          if (unit.finishTime < 0 || time < unit.finishTime) {
            unit.finishTime = time;
          }
          skipPast(";");
        } else if (is("assert") || is("report")) {
          String statement = expressionUntil(";").toLowerCase(Locale.ROOT);
          accept(";");
          if (statement.contains("severity failure") && (statement.startsWith("assert false") || statement.startsWith("report"))) {
            if (unit.finishTime < 0 || time < unit.finishTime) {
              unit.finishTime = time;
            }
          }
        } else {
          computable = false;
        }
      }
      skipPast(";");
      if (sensitive) {
        return;
      }
      for (Driver driver : schedule) {
        if (!stops && computable && time > 0) {
          driver.period = time;
        }
        unit.drivers.add(driver);
      }
    }

    private void skipProcessStatement() {
      if (is("if") || is("case") || is("for") || is("while") || is("loop")) {
        String opener = peek().text.toLowerCase(Locale.ROOT);
        String closer = opener.equals("for") || opener.equals("while") ? "loop" : opener;
        next();
        int depth = 1;
        while (!atEnd() && depth > 0) {
          Token token = next();
          if (token.text.equalsIgnoreCase("end") && peekText(0).equalsIgnoreCase(closer)) {
            next();
            depth--;
          } else if (token.text.equalsIgnoreCase(opener) && !opener.equals("for")) {
            depth++;
          }
        }
        skipPast(";");
      } else {
        skipPast(";");
      }
    }

    /** The name of a type without its constraint: std_logic_vector(3 downto 0) gives std_logic_vector. */
    private static String typeName(String type) {
      int bracket = type.indexOf('(');
      String name = (bracket >= 0 ? type.substring(0, bracket) : type).trim();
      return name.replace(" ", "");
    }

    /** The bits of a type: 1 for a bit, the range of a vector, 32 for an integer. */
    private static int widthOf(String type) {
      String lower = type.toLowerCase(Locale.ROOT).replace(" ", "");
      java.util.regex.Matcher range = java.util.regex.Pattern.compile("\\((-?\\d+)(downto|to)(-?\\d+)\\)").matcher(lower);
      if (range.find()) {
        return Math.abs(Integer.parseInt(range.group(1)) - Integer.parseInt(range.group(3))) + 1;
      }
      if (lower.startsWith("integer") || lower.startsWith("natural") || lower.startsWith("positive")) {
        return 32;
      }
      return 1;
    }
  }

  // ------------------------------------------------------------------------------------------
  // Values

  static boolean isName(String word) {
    if (word.isEmpty()) {
      return false;
    }
    char first = word.charAt(0);
    return (Character.isLetter(first) || first == '_' || first == '\\') && word.chars().allMatch(
        c -> Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '\\');
  }

  /**
   * The bits (msb first, of the width) of a constant expression of either language, or null when
   * it is no constant: 0, 1, 4'd9, 8'hFF, 1'bx, '1', "0101", x"A", (others => '0'), true, false.
   */
  public static String constantBits(String expression, int width) {
    String text = expression.replace(" ", "");
    if (text.isEmpty()) {
      return null;
    }
    String lower = text.toLowerCase(Locale.ROOT);
    if (lower.length() == 3 && lower.charAt(0) == '\'' && lower.charAt(2) == '\'') {
      return fit(String.valueOf(lower.charAt(1)), width);
    }
    if (lower.startsWith("(others=>'") && lower.length() >= 13) {
      return repeat(lower.charAt(10), width);
    }
    if (lower.equals("true") || lower.equals("false")) {
      return lower.equals("true") ? fit("1", width) : fit("0", width);
    }
    if (lower.startsWith("\"") && lower.endsWith("\"") && lower.length() >= 2) {
      return fit(lower.substring(1, lower.length() - 1), width);
    }
    if (lower.length() > 2 && "xbo".indexOf(lower.charAt(0)) >= 0 && lower.charAt(1) == '"' && lower.endsWith("\"")) {
      return fit(digitsToBits(lower.substring(2, lower.length() - 1), lower.charAt(0) == 'x' ? 16 : lower.charAt(0) == 'o' ? 8 : 2), width);
    }
    int tick = lower.indexOf('\'');
    if (tick >= 0 && tick + 1 < lower.length() && lower.substring(0, tick).matches("\\d*")) {
      int baseAt = tick + 1;
      if (lower.charAt(baseAt) == 's') {
        baseAt++;
      }
      if (baseAt >= lower.length()) {
        return null;
      }
      char base = lower.charAt(baseAt);
      String digits = lower.substring(baseAt + 1).replace("_", "");
      int size = tick > 0 ? Integer.parseInt(lower.substring(0, tick)) : width;
      String bits;
      switch (base) {
        case 'b':
          bits = digits;
          break;
        case 'o':
          bits = digitsToBits(digits, 8);
          break;
        case 'h':
          bits = digitsToBits(digits, 16);
          break;
        case 'd':
          if (digits.matches("[xz?]+")) {
            bits = repeat(digits.charAt(0) == '?' ? 'z' : digits.charAt(0), size);
          } else if (digits.matches("\\d+")) {
            bits = new java.math.BigInteger(digits).toString(2);
          } else {
            return null;
          }
          break;
        default:
          return null;
      }
      if (!bits.matches("[01xz?]+")) {
        return null;
      }
      return fit(fit(bits.replace('?', 'z'), size), width);
    }
    if (lower.matches("\\d+")) {
      return fit(new java.math.BigInteger(lower).toString(2), width);
    }
    return null;
  }

  private static String digitsToBits(String digits, int radix) {
    int bitsPerDigit = radix == 16 ? 4 : radix == 8 ? 3 : 1;
    StringBuilder bits = new StringBuilder();
    for (char digit : digits.replace("_", "").toCharArray()) {
      if (digit == 'x' || digit == 'z' || digit == '?') {
        bits.append(repeat(digit == '?' ? 'z' : digit, bitsPerDigit));
      } else {
        int value = Character.digit(digit, radix);
        if (value < 0) {
          return "";
        }
        String part = Integer.toBinaryString(value);
        bits.append(repeat('0', bitsPerDigit - part.length())).append(part);
      }
    }
    return bits.toString();
  }

  /** The bits cut or widened to the width (an x or z extends as itself, else with zeros). */
  static String fit(String bits, int width) {
    if (bits.length() == width) {
      return bits;
    }
    if (bits.length() > width) {
      return bits.substring(bits.length() - width);
    }
    char first = bits.isEmpty() ? '0' : bits.charAt(0);
    char pad = (first == 'x' || first == 'z' || first == 'u') ? first : '0';
    return repeat(pad, width - bits.length()) + bits;
  }

  static String repeat(char c, int count) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < count; i++) {
      text.append(c);
    }
    return text.toString();
  }
}
