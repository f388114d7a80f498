package ui.frmwork.tclshell;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the native design database: the host's Tcl shell. It reads Tcl's syntax (commands
 * separated by newlines and semicolons, comments, words grouped by braces or double quotes, {*}
 * expansion, backslash sequences, $variable and [command] substitution), keeps variables (scalars
 * and arrays, global and per procedure call) and procedures, and calls the commands of the
 * families that Families lists. A command that no family registered fails as in Tcl, with
 * "invalid command name". What puts writes, and the warnings of the commands, go to the messages
 * that the shell is given.
 */
public final class TclShell {

  /** How deep commands may nest (procedures calling procedures, [..] in [..]). */
  private static final int MAX_DEPTH = 1000;

  private final Map<String, TclCommand> commands = new TreeMap<>();
  private final Map<String, Object> globals = new HashMap<>();
  private final Deque<Map<String, Object>> frames = new ArrayDeque<>();
  private final Deque<String> scripts = new ArrayDeque<>();
  private final List<String> history = new ArrayList<>();
  private final TclObjects objects = new TclObjects();
  private final Messages messages;
  private int depth;

  /** Where the shell's output goes: the host's messages. */
  public interface Messages {
    /** Text written to stdout (toErrors false) or stderr (toErrors true). */
    void print(String text, boolean toErrors);

    /** A warning line of a command. */
    void warning(String text);
  }

  /** A variable of a procedure's frame that stands for a variable of another frame (global, upvar). */
  private static final class Link {
    final Map<String, Object> frame;
    final String name;

    Link(Map<String, Object> frame, String name) {
      this.frame = frame;
      this.name = name;
    }
  }

  /** Where a variable is kept: its frame and its name there, links followed. */
  private static final class Slot {
    final Map<String, Object> frame;
    final String name;

    Slot(Map<String, Object> frame, String name) {
      this.frame = frame;
      this.name = name;
    }

    Object value() {
      return frame.get(name);
    }
  }

  /** The text being read and the position reached. */
  private static final class Parser {
    final String text;
    int pos;

    Parser(String text) {
      this.text = text;
    }

    boolean end() {
      return pos >= text.length();
    }

    char peek() {
      return text.charAt(pos);
    }

    char peek(int ahead) {
      return (pos + ahead < text.length()) ? text.charAt(pos + ahead) : 0;
    }
  }

  /** A shell with the commands of every family, whose output goes to the messages. */
  public TclShell(Messages messages) {
    this.messages = messages;
    frames.push(globals);
    // env is a copy of the process environment taken when the shell is made. Unlike Tcl's env
    // array, setting or unsetting its elements here does not change the environment of the
    // process.
    globals.put("env", new LinkedHashMap<String, String>(System.getenv()));
    Families.registerAll(this);
  }

  //======================================================================
  // Commands
  //======================================================================
  /** Registers a command; a later registration of the name replaces the earlier one. */
  public void register(String name, TclCommand command) {
    commands.put(name, command);
  }

  public boolean hasCommand(String name) {
    return commands.containsKey(plain(name));
  }

  /** The names of the commands and procedures, sorted. */
  public Set<String> commandNames() {
    return commands.keySet();
  }

  /** The object classes and the objects that the commands answered. */
  public TclObjects objects() {
    return objects;
  }

  /** Calls the command that the first word names with the words. */
  public String invoke(List<String> words) throws TclException {
    String name = words.get(0);
    TclCommand command = commands.get(plain(name));
    if (command == null) {
      throw new TclException("invalid command name \"" + name + "\"");
    }
    if (++depth > MAX_DEPTH) {
      depth--;
      throw new TclException("too many nested evaluations (infinite loop?)");
    }
    try {
      return command.call(this, words);
    } catch (HelpRequest help) {
      return help.getMessage();
    } catch (RuntimeException e) {
      // A command of the stand-in that fails in Java fails as a Tcl error with its message.
      throw new TclException((e.getMessage() == null) ? e.toString() : e.getMessage());
    } finally {
      depth--;
    }
  }

  private static String plain(String name) {
    // This stub keeps no namespaces. Only a leading :: is dropped, and a name like a::b stays one
    // flat name, unlike Tcl, where it names b in namespace a.
    return name.startsWith("::") ? name.substring(2) : name;
  }

  //======================================================================
  // Evaluation
  //======================================================================
  /** Evaluates a script: its result is the result of its last command. */
  public String eval(String script) throws TclException {
    return evalScript(new Parser(script), false);
  }

  /**
   * Evaluates a script at the top level, where a return ends it with its value and break or
   * continue outside a loop fail.
   */
  public String evalTop(String script) throws TclException {
    try {
      return eval(script);
    } catch (TclException e) {
      TclException outside = outsideProcedure(e);
      if (outside == null) {
        return e.getMessage();
      }
      throw outside;
    }
  }

  /** The error of a break or continue outside a loop, the exception itself otherwise; null for a return. */
  private static TclException outsideProcedure(TclException e) {
    switch (e.getCode()) {
      case TclException.RETURN:
        return null;
      case TclException.BREAK:
        return new TclException("invoked \"break\" outside of a loop");
      case TclException.CONTINUE:
        return new TclException("invoked \"continue\" outside of a loop");
      default:
        return e;
    }
  }

  /** Evaluates the script of a file (source): a return in it ends it with its value. */
  public String source(File file) throws TclException {
    String script;
    try {
      script = Files.readString(file.toPath(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      // Any read failure gives this "no such file or directory" message here, whereas Tcl reports
      // the actual cause of the failure.
      throw new TclException("couldn't read file \"" + file.getPath() + "\": no such file or directory");
    }
    scripts.push(file.getPath());
    try {
      return eval(script);
    } catch (TclException e) {
      if (e.getCode() == TclException.RETURN) {
        return e.getMessage();
      }
      throw e;
    } finally {
      scripts.pop();
    }
  }

  /** The file that is being sourced, or "" (info script). */
  public String currentScript() {
    return scripts.isEmpty() ? "" : scripts.peek();
  }

  /**
   * Evaluates the commands of the text from the parser's position: to its end, or for a command
   * substitution (nested) to the close bracket, which is read.
   */
  private String evalScript(Parser p, boolean nested) throws TclException {
    String result = "";
    while (true) {
      while (!p.end()) {
        char c = p.peek();
        if (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == ';' || c == '\f') {
          p.pos++;
        } else if (c == '\\' && p.peek(1) == '\n') {
          p.pos += 2;
        } else {
          break;
        }
      }
      if (p.end()) {
        if (nested) {
          throw new TclException("missing close-bracket");
        }
        return result;
      }
      if (nested && p.peek() == ']') {
        p.pos++;
        return result;
      }
      if (p.peek() == '#') {
        skipComment(p);
        continue;
      }
      List<String> words = parseWords(p, nested);
      if (!words.isEmpty()) {
        result = invoke(words);
      }
    }
  }

  private static void skipComment(Parser p) {
    while (!p.end()) {
      char c = p.text.charAt(p.pos++);
      if (c == '\\') {
        p.pos++;
      } else if (c == '\n') {
        return;
      }
    }
  }

  /** The words of one command, substituted; the parser stops at its end (not read). */
  private List<String> parseWords(Parser p, boolean nested) throws TclException {
    List<String> words = new ArrayList<>();
    while (true) {
      while (!p.end()) {
        char c = p.peek();
        if (c == ' ' || c == '\t' || c == '\r' || c == '\f') {
          p.pos++;
        } else if (c == '\\' && p.peek(1) == '\n') {
          p.pos += 2;
        } else {
          break;
        }
      }
      if (p.end() || p.peek() == '\n' || p.peek() == ';' || (nested && p.peek() == ']')) {
        return words;
      }
      if (p.text.startsWith("{*}", p.pos) && p.pos + 3 < p.text.length() && !endsWord(p.text.charAt(p.pos + 3), nested)) {
        p.pos += 3;
        words.addAll(TclLists.parse(parseWord(p, nested)));
      } else {
        words.add(parseWord(p, nested));
      }
    }
  }

  /** Whether the character ends a word that is not braced or quoted. */
  private static boolean endsWord(char c, boolean nested) {
    return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == ';' || (nested && c == ']');
  }

  private String parseWord(Parser p, boolean nested) throws TclException {
    StringBuilder word = new StringBuilder();
    char first = p.peek();
    if (first == '{') {
      int depthOfBraces = 1;
      p.pos++;
      while (true) {
        if (p.end()) {
          throw new TclException("missing close-brace");
        }
        char c = p.text.charAt(p.pos++);
        if (c == '\\') {
          if (!p.end() && p.peek() == '\n') {
            p.pos++;
            while (!p.end() && (p.peek() == ' ' || p.peek() == '\t')) {
              p.pos++;
            }
            word.append(' ');
          } else {
            word.append(c);
            if (!p.end()) {
              word.append(p.text.charAt(p.pos++));
            }
          }
        } else if (c == '{') {
          depthOfBraces++;
          word.append(c);
        } else if (c == '}') {
          if (--depthOfBraces == 0) {
            break;
          }
          word.append(c);
        } else {
          word.append(c);
        }
      }
      if (!p.end() && !endsWord(p.peek(), nested) && !(p.peek() == '\\' && p.peek(1) == '\n')) {
        throw new TclException("extra characters after close-brace");
      }
    } else if (first == '"') {
      p.pos++;
      while (true) {
        if (p.end()) {
          throw new TclException("missing \"");
        }
        if (p.peek() == '"') {
          p.pos++;
          break;
        }
        substituteOne(p, word);
      }
      if (!p.end() && !endsWord(p.peek(), nested) && !(p.peek() == '\\' && p.peek(1) == '\n')) {
        throw new TclException("extra characters after close-quote");
      }
    } else {
      while (!p.end() && !endsWord(p.peek(), nested) && !(p.peek() == '\\' && p.peek(1) == '\n')) {
        substituteOne(p, word);
      }
    }
    return word.toString();
  }

  /** Substitutes what starts at the parser's position (a backslash sequence, $var, [cmd] or a character). */
  private void substituteOne(Parser p, StringBuilder out) throws TclException {
    char c = p.peek();
    if (c == '\\') {
      p.pos = TclLists.backslash(p.text, p.pos, out);
    } else if (c == '[') {
      p.pos++;
      out.append(evalScript(p, true));
    } else if (c == '$') {
      substituteVariable(p, out);
    } else {
      out.append(c);
      p.pos++;
    }
  }

  private void substituteVariable(Parser p, StringBuilder out) throws TclException {
    p.pos++;
    if (!p.end() && p.peek() == '{') {
      int close = p.text.indexOf('}', p.pos);
      if (close < 0) {
        throw new TclException("missing close-brace for variable name");
      }
      String name = p.text.substring(p.pos + 1, close);
      p.pos = close + 1;
      out.append(getVar(name));
      return;
    }
    int start = p.pos;
    while (!p.end()) {
      char c = p.peek();
      if (Character.isLetterOrDigit(c) || c == '_') {
        p.pos++;
      } else if (c == ':' && p.peek(1) == ':') {
        p.pos += 2;
        while (!p.end() && p.peek() == ':') {
          p.pos++;
        }
      } else {
        break;
      }
    }
    if (p.pos == start) {
      out.append('$');
      return;
    }
    String name = p.text.substring(start, p.pos);
    if (!p.end() && p.peek() == '(') {
      p.pos++;
      StringBuilder index = new StringBuilder();
      while (true) {
        if (p.end()) {
          throw new TclException("missing )");
        }
        if (p.peek() == ')') {
          p.pos++;
          break;
        }
        substituteOne(p, index);
      }
      out.append(getVar(name, index.toString()));
    } else {
      out.append(getVar(name, null));
    }
  }

  /** Substitutes variables, commands and backslashes in the text (subst; the words of expr). */
  public String substitute(String text) throws TclException {
    Parser p = new Parser(text);
    StringBuilder out = new StringBuilder();
    while (!p.end()) {
      substituteOne(p, out);
    }
    return out.toString();
  }

  //======================================================================
  // Procedures
  //======================================================================
  /** Defines a procedure: a command whose arguments bind the parameters in a frame of its own. */
  public void defineProcedure(String name, String parameters, String body) throws TclException {
    List<List<String>> formal = new ArrayList<>();
    for (String parameter : TclLists.parse(parameters)) {
      List<String> spec = TclLists.parse(parameter);
      // A specifier of more than two fields gives "has argument with no name" in this stub. Tcl
      // reports "too many fields in argument specifier" for it.
      if (spec.isEmpty() || spec.size() > 2) {
        throw new TclException("procedure \"" + name + "\" has argument with no name");
      }
      formal.add(spec);
    }
    register(plain(name), (shell, words) -> callProcedure(name, formal, body, words));
  }

  private String callProcedure(String name, List<List<String>> formal, String body, List<String> words) throws TclException {
    Map<String, Object> frame = new HashMap<>();
    int given = words.size() - 1;
    for (int i = 0; i < formal.size(); i++) {
      String parameter = formal.get(i).get(0);
      if (parameter.equals("args") && i == formal.size() - 1) {
        frame.put("args", TclLists.format(words.subList(Math.min(i + 1, words.size()), words.size())));
        given = i;
      } else if (i < given) {
        frame.put(parameter, words.get(i + 1));
      } else if (formal.get(i).size() == 2) {
        frame.put(parameter, formal.get(i).get(1));
      } else {
        throw TclException.wrongArgs(usage(name, formal));
      }
    }
    if (given > formal.size()) {
      throw TclException.wrongArgs(usage(name, formal));
    }
    frames.push(frame);
    try {
      return eval(body);
    } catch (TclException e) {
      if (e.getCode() == TclException.RETURN) {
        return e.getMessage();
      }
      TclException outside = outsideProcedure(e);
      throw (outside == null) ? e : outside;
    } finally {
      frames.pop();
    }
  }

  private static String usage(String name, List<List<String>> formal) {
    StringBuilder usage = new StringBuilder(name);
    for (int i = 0; i < formal.size(); i++) {
      String parameter = formal.get(i).get(0);
      if (parameter.equals("args") && i == formal.size() - 1) {
        usage.append(" ?arg ...?");
      } else {
        usage.append(formal.get(i).size() == 2 ? " ?" + parameter + "?" : " " + parameter);
      }
    }
    return usage.toString();
  }

  //======================================================================
  // Variables
  //======================================================================
  /** The slot of a variable of the current frame (of the global frame for a name starting with ::). */
  private Slot slot(String name) {
    Map<String, Object> frame = name.startsWith("::") ? globals : frames.peek();
    String key = plain(name);
    Object value = frame.get(key);
    while (value instanceof Link) {
      frame = ((Link) value).frame;
      key = ((Link) value).name;
      value = frame.get(key);
    }
    return new Slot(frame, key);
  }

  /** The name split into array and index when it names an array element ("a(i)"), else null. */
  private static String[] element(String name) {
    int open = name.indexOf('(');
    if (open > 0 && name.endsWith(")")) {
      return new String[] {name.substring(0, open), name.substring(open + 1, name.length() - 1)};
    }
    return null;
  }

  /** The value of a variable, "name" or "name(index)". */
  public String getVar(String name) throws TclException {
    String[] element = element(name);
    return (element == null) ? getVar(name, null) : getVar(element[0], element[1]);
  }

  /** The value of a scalar (index null) or of an array element. */
  @SuppressWarnings("unchecked")
  public String getVar(String name, String index) throws TclException {
    Object value = slot(name).value();
    String shown = (index == null) ? name : name + "(" + index + ")";
    if (value == null) {
      throw new TclException("can't read \"" + shown + "\": no such variable");
    }
    if (index == null) {
      if (value instanceof Map) {
        throw new TclException("can't read \"" + shown + "\": variable is array");
      }
      return (String) value;
    }
    if (!(value instanceof Map)) {
      throw new TclException("can't read \"" + shown + "\": variable isn't array");
    }
    String element = ((Map<String, String>) value).get(index);
    if (element == null) {
      throw new TclException("can't read \"" + shown + "\": no such element in array");
    }
    return element;
  }

  /** Sets a variable, "name" or "name(index)", made when missing; answers the value. */
  @SuppressWarnings("unchecked")
  public String setVar(String name, String value) throws TclException {
    String[] element = element(name);
    Slot slot = slot((element == null) ? name : element[0]);
    Object current = slot.value();
    if (element == null) {
      if (current instanceof Map) {
        throw new TclException("can't set \"" + name + "\": variable is array");
      }
      slot.frame.put(slot.name, value);
    } else {
      if (current != null && !(current instanceof Map)) {
        throw new TclException("can't set \"" + name + "\": variable isn't array");
      }
      Map<String, String> array = (Map<String, String>) current;
      if (array == null) {
        array = new LinkedHashMap<>();
        slot.frame.put(slot.name, array);
      }
      array.put(element[1], value);
    }
    return value;
  }

  /** Whether a variable (or array element) exists. */
  @SuppressWarnings("unchecked")
  public boolean varExists(String name) {
    String[] element = element(name);
    Object value = slot((element == null) ? name : element[0]).value();
    if (element == null) {
      return value != null;
    }
    return value instanceof Map && ((Map<String, String>) value).containsKey(element[1]);
  }

  /** Removes a variable or array element. */
  @SuppressWarnings("unchecked")
  public void unsetVar(String name) throws TclException {
    String[] element = element(name);
    Slot slot = slot((element == null) ? name : element[0]);
    Object value = slot.value();
    boolean removed;
    if (element == null) {
      removed = slot.frame.remove(slot.name) != null;
    } else {
      removed = value instanceof Map && ((Map<String, String>) value).remove(element[1]) != null;
    }
    if (!removed) {
      // A missing array element, or a scalar unset as an array element, also gives "no such
      // variable" here. Tcl says "no such element in array" or "variable isn't array".
      throw new TclException("can't unset \"" + name + "\": no such variable");
    }
  }

  /** The element names of an array, or null when the variable is no array. */
  @SuppressWarnings("unchecked")
  public List<String> arrayNames(String name) {
    Object value = slot(name).value();
    return (value instanceof Map) ? new ArrayList<>(((Map<String, String>) value).keySet()) : null;
  }

  /** Makes the variable local of the current frame stand for the variable of the global frame (global). */
  public void linkGlobal(String name) {
    if (frames.peek() != globals) {
      frames.peek().put(plain(name), new Link(globals, plain(name)));
    }
  }

  /**
   * Makes the variable local of the current frame stand for the variable other of the frame level
   * frames up (upvar level other local); level 0 or less stands for the global frame.
   */
  public void linkUp(int level, String other, String local) throws TclException {
    List<Map<String, Object>> stack = new ArrayList<>(frames);
    // Level 0 gives the global frame in this stub. In Tcl's upvar, level 0 is the current frame.
    Map<String, Object> target = (level <= 0 || level >= stack.size()) ? globals : stack.get(level);
    if (level > stack.size() - 1 && level != 0) {
      throw new TclException("bad level \"" + level + "\"");
    }
    Map<String, Object> frame = frames.peek();
    if (target == frame && plain(other).equals(local)) {
      return;
    }
    frame.put(local, new Link(target, plain(other)));
  }

  /** How many procedure calls deep the current frame is (0 at the global level). */
  public int level() {
    return frames.size() - 1;
  }

  //======================================================================
  // History
  //======================================================================
  /** Adds a command that the user gave to the shell's history (history event N answers the Nth, from 1). */
  public void addHistory(String command) {
    history.add(command);
  }

  public List<String> history() {
    return history;
  }

  //======================================================================
  // Output
  //======================================================================
  /** Writes text to the shell's standard output (stdout) or its error output (stderr). */
  public void print(String text, boolean toErrors) {
    messages.print(text, toErrors);
  }

  /** Reports a warning of a command: "WARNING: " and the text, on a line. */
  public void warning(String text) {
    messages.warning("WARNING: " + text + "\n");
  }
}
