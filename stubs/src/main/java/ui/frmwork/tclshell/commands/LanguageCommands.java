/*
 * Registers the core commands of the Tcl language into the shell. Each command follows standard
 * Tcl closely but accepts fewer options and forms; the notable gaps are noted where they occur.
 */
package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclExpression;
import ui.frmwork.tclshell.TclGlob;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the commands of the Tcl language in the host's Tcl
 * shell: variables (set, unset, incr, append, global, upvar), control (if, foreach, for, while,
 * break, continue, proc, return, catch, error, eval, expr, source), lists (list, llength, lindex,
 * lrange, lappend, lmap, lsearch, lsort, concat, join, split), strings (string, format), files
 * (file, pwd), output (puts; open and close of files written through a channel), the shell's
 * own info, history and rdi::info_commands, and start_gui and stop_gui, which ask the program to
 * start or to stop its GUI (the session's mode, driveri's, follows).
 */
public class LanguageCommands implements CommandFamily {

  /** The files that open opened for writing, by their channel names (file1, file2, ...). */
  private final java.util.Map<String, java.io.Writer> channels = new java.util.HashMap<>();

  /** How many files open has opened (the number in a channel's name). */
  private int opened;

  @Override
  public void register(TclShell shell) {
    shell.register("set", LanguageCommands::set);
    shell.register("unset", LanguageCommands::unset);
    shell.register("incr", LanguageCommands::incr);
    shell.register("append", LanguageCommands::append);
    shell.register("global", LanguageCommands::global);
    shell.register("upvar", LanguageCommands::upvar);
    shell.register("if", LanguageCommands::ifCommand);
    shell.register("foreach", (s, w) -> foreach(s, w, false));
    shell.register("lmap", (s, w) -> foreach(s, w, true));
    shell.register("for", LanguageCommands::forCommand);
    shell.register("while", LanguageCommands::whileCommand);
    shell.register("break", (s, w) -> {
      throw new TclException(TclException.BREAK, "");
    });
    shell.register("continue", (s, w) -> {
      throw new TclException(TclException.CONTINUE, "");
    });
    shell.register("proc", LanguageCommands::proc);
    shell.register("return", LanguageCommands::returnCommand);
    shell.register("catch", LanguageCommands::catchCommand);
    shell.register("error", LanguageCommands::error);
    shell.register("eval", (s, w) -> s.eval(concat(w.subList(1, w.size()))));
    shell.register("expr", (s, w) -> TclExpression.evaluate(s, concat(w.subList(1, w.size()))));
    shell.register("source", LanguageCommands::source);
    shell.register("list", (s, w) -> TclLists.format(w.subList(1, w.size())));
    shell.register("llength", (s, w) -> String.valueOf(TclLists.parse(arguments(w, 1, "llength list").get(0)).size()));
    shell.register("lindex", LanguageCommands::lindex);
    shell.register("lrange", LanguageCommands::lrange);
    shell.register("lappend", LanguageCommands::lappend);
    shell.register("lsearch", LanguageCommands::lsearch);
    shell.register("lsort", LanguageCommands::lsort);
    shell.register("concat", (s, w) -> concat(w.subList(1, w.size())));
    shell.register("join", LanguageCommands::join);
    shell.register("split", LanguageCommands::split);
    shell.register("string", LanguageCommands::string);
    shell.register("format", LanguageCommands::format);
    shell.register("file", LanguageCommands::file);
    shell.register("pwd", (s, w) -> new File("").getAbsolutePath().replace('\\', '/'));
    shell.register("puts", this::puts);
    shell.register("open", this::open);
    shell.register("close", this::close);
    shell.register("info", LanguageCommands::info);
    shell.register("history", LanguageCommands::history);
    shell.register("rdi::info_commands", LanguageCommands::infoCommands);
    shell.register("start_gui", (s, words) -> guiEvent(words, "start_gui", START_GUI));
    shell.register("stop_gui", (s, words) -> guiEvent(words, "stop_gui", STOP_GUI));
  }

  /** The events that ask the program to start and to stop its GUI (ConfigEventType.START_GUI, STOP_GUI). */
  static final int START_GUI = 1158;
  static final int STOP_GUI = 1161;

  /**
   * start_gui, stop_gui: the program is asked to start its GUI (refused while the session runs
   * with it) or to stop it; the session goes on with it, or in Tcl without it.
   */
  private static String guiEvent(List<String> words, String usage, int event) throws TclException {
    arguments(words, 0, usage);
    boolean start = event == START_GUI;
    if (start && !ui.frmwork.driveri.isBatchMode() && !ui.frmwork.driveri.isTclMode()) {
      throw new TclException("The GUI is started already.");
    }
    ui.frmwork.driveri.setGuiMode(start);
    ui.data.containers.JavaSide.fire(event, 0, true);
    return "";
  }

  /** The words after the command's name, exactly count of them, else the error of the usage. */
  private static List<String> arguments(List<String> words, int count, String usage) throws TclException {
    if (words.size() - 1 != count) {
      throw TclException.wrongArgs(usage);
    }
    return words.subList(1, words.size());
  }

  /** The words joined by spaces, each trimmed (concat, eval, expr). */
  private static String concat(List<String> words) {
    List<String> parts = new ArrayList<>();
    for (String word : words) {
      String trimmed = word.strip();
      if (!trimmed.isEmpty()) {
        parts.add(trimmed);
      }
    }
    return String.join(" ", parts);
  }

  private static long integer(String text) throws TclException {
    try {
      return Long.decode(text.strip());
    } catch (NumberFormatException e) {
      throw new TclException("expected integer but got \"" + text + "\"");
    }
  }

  //======================================================================
  // Variables
  //======================================================================
  private static String set(TclShell shell, List<String> words) throws TclException {
    if (words.size() == 2) {
      return shell.getVar(words.get(1));
    }
    if (words.size() == 3) {
      return shell.setVar(words.get(1), words.get(2));
    }
    throw TclException.wrongArgs("set varName ?newValue?");
  }

  /**
   * Standard Tcl takes -nocomplain (and --) only as the first argument. Here it is honoured
   * wherever it appears, and only for the names that follow it.
   */
  private static String unset(TclShell shell, List<String> words) throws TclException {
    boolean quiet = false;
    for (String name : words.subList(1, words.size())) {
      if (name.equals("-nocomplain")) {
        quiet = true;
      } else if (!quiet || shell.varExists(name)) {
        shell.unsetVar(name);
      }
    }
    return "";
  }

  private static String incr(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2 || words.size() > 3) {
      throw TclException.wrongArgs("incr varName ?increment?");
    }
    long by = (words.size() == 3) ? integer(words.get(2)) : 1;
    long value = shell.varExists(words.get(1)) ? integer(shell.getVar(words.get(1))) : 0;
    // The sum is a Java long and wraps silently on overflow, while Tcl 8.5 and later would give a
    // wider integer.
    return shell.setVar(words.get(1), String.valueOf(value + by));
  }

  private static String append(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2) {
      throw TclException.wrongArgs("append varName ?value ...?");
    }
    StringBuilder value = new StringBuilder(shell.varExists(words.get(1)) ? shell.getVar(words.get(1)) : "");
    for (String part : words.subList(2, words.size())) {
      value.append(part);
    }
    return shell.setVar(words.get(1), value.toString());
  }

  private static String global(TclShell shell, List<String> words) {
    for (String name : words.subList(1, words.size())) {
      shell.linkGlobal(name);
    }
    return "";
  }

  private static String upvar(TclShell shell, List<String> words) throws TclException {
    List<String> rest = new ArrayList<>(words.subList(1, words.size()));
    int level = 1;
    if (rest.size() % 2 == 1) {
      String levelText = rest.remove(0);
      level = levelText.startsWith("#") ? shell.level() - (int) integer(levelText.substring(1)) : (int) integer(levelText);
    }
    if (rest.isEmpty()) {
      throw TclException.wrongArgs("upvar ?level? otherVar localVar ?otherVar localVar ...?");
    }
    for (int i = 0; i < rest.size(); i += 2) {
      shell.linkUp(shell.level() - level == 0 ? 0 : level, rest.get(i), rest.get(i + 1));
    }
    return "";
  }

  //======================================================================
  // Control
  //======================================================================
  private static String ifCommand(TclShell shell, List<String> words) throws TclException {
    int i = 1;
    while (true) {
      if (i >= words.size()) {
        throw new TclException("wrong # args: no expression after \"" + words.get(i - 1) + "\" argument");
      }
      boolean holds = TclExpression.isTrue(shell, words.get(i++));
      if (i < words.size() && words.get(i).equals("then")) {
        i++;
      }
      if (i >= words.size()) {
        throw new TclException("wrong # args: no script following \"" + words.get(i - 1) + "\" argument");
      }
      if (holds) {
        return shell.eval(words.get(i));
      }
      i++;
      if (i >= words.size()) {
        return "";
      }
      if (words.get(i).equals("elseif")) {
        i++;
        continue;
      }
      if (words.get(i).equals("else")) {
        i++;
      }
      if (i != words.size() - 1) {
        throw new TclException("wrong # args: extra words after \"else\" clause in \"if\" command");
      }
      return shell.eval(words.get(i));
    }
  }

  /** foreach varList list ?varList list ...? body (lmap: the list of the body's results). */
  private static String foreach(TclShell shell, List<String> words, boolean collect) throws TclException {
    String name = collect ? "lmap" : "foreach";
    if (words.size() < 4 || words.size() % 2 != 0) {
      throw TclException.wrongArgs(name + " varList list ?varList list ...? command");
    }
    List<List<String>> variables = new ArrayList<>();
    List<List<String>> lists = new ArrayList<>();
    int rounds = 0;
    for (int i = 1; i < words.size() - 1; i += 2) {
      List<String> names = TclLists.parse(words.get(i));
      if (names.isEmpty()) {
        throw new TclException(name + " varlist is empty");
      }
      List<String> values = TclLists.parse(words.get(i + 1));
      variables.add(names);
      lists.add(values);
      rounds = Math.max(rounds, (values.size() + names.size() - 1) / names.size());
    }
    String body = words.get(words.size() - 1);
    List<String> results = new ArrayList<>();
    for (int round = 0; round < rounds; round++) {
      for (int v = 0; v < variables.size(); v++) {
        List<String> names = variables.get(v);
        for (int n = 0; n < names.size(); n++) {
          int index = round * names.size() + n;
          shell.setVar(names.get(n), index < lists.get(v).size() ? lists.get(v).get(index) : "");
        }
      }
      try {
        String result = shell.eval(body);
        if (collect) {
          results.add(result);
        }
      } catch (TclException e) {
        if (e.getCode() == TclException.BREAK) {
          break;
        }
        if (e.getCode() != TclException.CONTINUE) {
          throw e;
        }
      }
    }
    return collect ? TclLists.format(results) : "";
  }

  private static String forCommand(TclShell shell, List<String> words) throws TclException {
    List<String> parts = arguments(words, 4, "for start test next command");
    shell.eval(parts.get(0));
    while (TclExpression.isTrue(shell, parts.get(1))) {
      try {
        shell.eval(parts.get(3));
      } catch (TclException e) {
        if (e.getCode() == TclException.BREAK) {
          break;
        }
        if (e.getCode() != TclException.CONTINUE) {
          throw e;
        }
      }
      shell.eval(parts.get(2));
    }
    return "";
  }

  private static String whileCommand(TclShell shell, List<String> words) throws TclException {
    List<String> parts = arguments(words, 2, "while test command");
    while (TclExpression.isTrue(shell, parts.get(0))) {
      try {
        shell.eval(parts.get(1));
      } catch (TclException e) {
        if (e.getCode() == TclException.BREAK) {
          break;
        }
        if (e.getCode() != TclException.CONTINUE) {
          throw e;
        }
      }
    }
    return "";
  }

  private static String proc(TclShell shell, List<String> words) throws TclException {
    List<String> parts = arguments(words, 3, "proc name args body");
    shell.defineProcedure(parts.get(0), parts.get(1), parts.get(2));
    return "";
  }

  /** return ?-code code? ?value?: ends the procedure (or sourced script) with the value. */
  private static String returnCommand(TclShell shell, List<String> words) throws TclException {
    int code = TclException.RETURN;
    int i = 1;
    while (i + 1 < words.size() && words.get(i).startsWith("-")) {
      String option = words.get(i++);
      String value = words.get(i++);
      if (option.equals("-code")) {
        List<String> names = List.of("ok", "error", "return", "break", "continue");
        code = names.contains(value) ? names.indexOf(value) : (int) integer(value);
        code = (code == TclException.OK) ? TclException.RETURN : code;
      }
    }
    if (words.size() - i > 1) {
      throw TclException.wrongArgs("return ?-code code? ?result?");
    }
    throw new TclException(code, (i < words.size()) ? words.get(i) : "");
  }

  /** catch script ?resultVarName?: the code the script completed with; the variable takes its result. */
  private static String catchCommand(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2 || words.size() > 4) {
      throw TclException.wrongArgs("catch script ?resultVarName? ?optionVarName?");
    }
    int code = TclException.OK;
    String result;
    try {
      result = shell.eval(words.get(1));
    } catch (TclException e) {
      code = e.getCode();
      result = e.getMessage();
    }
    if (words.size() >= 3) {
      shell.setVar(words.get(2), result);
    }
    if (words.size() == 4) {
      // For errors, Tcl's options dictionary also holds -errorinfo, -errorcode and -errorline.
      // Here it only ever holds -code and -level 0.
      shell.setVar(words.get(3), TclLists.format("-code", String.valueOf(code), "-level", "0"));
    }
    return String.valueOf(code);
  }

  private static String error(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2 || words.size() > 4) {
      throw TclException.wrongArgs("error message ?errorInfo? ?errorCode?");
    }
    // The errorInfo and errorCode arguments pass the count check but are dropped, whereas Tcl
    // stores them in the errorInfo and errorCode variables.
    throw new TclException(words.get(1));
  }

  /** source ?-notrace? ?-quiet? ?-encoding name? fileName: evaluates the file's script. */
  private static String source(TclShell shell, List<String> words) throws TclException {
    String file = null;
    for (int i = 1; i < words.size(); i++) {
      String word = words.get(i);
      if (word.equals("-encoding")) {
        // The encoding name is skipped and never passed to shell.source. Tcl instead decodes the
        // file with the named encoding.
        i++;
      } else if (!word.equals("-notrace") && !word.equals("-quiet") && !word.equals("-verbose")) {
        if (file != null) {
          throw TclException.wrongArgs("source ?-encoding name? fileName");
        }
        file = word;
      }
    }
    if (file == null) {
      throw TclException.wrongArgs("source ?-encoding name? fileName");
    }
    return shell.source(new File(file));
  }

  //======================================================================
  // Lists
  //======================================================================
  /** An index of a list of the length: a number, end, end-N or end+N. */
  static int index(String text, int length) throws TclException {
    String trimmed = text.strip();
    try {
      if (trimmed.startsWith("end")) {
        String offset = trimmed.substring(3);
        return length - 1 + (offset.isEmpty() ? 0 : Integer.parseInt(offset.startsWith("+") ? offset.substring(1) : offset));
      }
      // Only plain integers and end offsets are parsed. Tcl also accepts integer arithmetic such
      // as 1+2, which throws the bad-index error here.
      return Integer.parseInt(trimmed);
    } catch (NumberFormatException e) {
      throw new TclException("bad index \"" + text + "\": must be integer?[+-]integer? or end?[+-]integer?");
    }
  }

  private static String lindex(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2) {
      throw TclException.wrongArgs("lindex list ?index ...?");
    }
    String value = words.get(1);
    List<String> indices = new ArrayList<>();
    for (String index : words.subList(2, words.size())) {
      indices.addAll((words.size() == 3) ? TclLists.parse(index) : List.of(index));
    }
    for (String index : indices) {
      List<String> elements = TclLists.parse(value);
      int at = index(index, elements.size());
      value = (at >= 0 && at < elements.size()) ? elements.get(at) : "";
    }
    return value;
  }

  private static String lrange(TclShell shell, List<String> words) throws TclException {
    List<String> parts = arguments(words, 3, "lrange list first last");
    List<String> elements = TclLists.parse(parts.get(0));
    int first = Math.max(0, index(parts.get(1), elements.size()));
    int last = Math.min(elements.size() - 1, index(parts.get(2), elements.size()));
    return (first > last) ? "" : TclLists.format(elements.subList(first, last + 1));
  }

  private static String lappend(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2) {
      throw TclException.wrongArgs("lappend varName ?value ...?");
    }
    List<String> elements = new ArrayList<>(shell.varExists(words.get(1)) ? TclLists.parse(shell.getVar(words.get(1))) : List.of());
    elements.addAll(words.subList(2, words.size()));
    return shell.setVar(words.get(1), TclLists.format(elements));
  }

  /** lsearch ?-exact|-glob|-regexp? ?-nocase? ?-not? ?-all? ?-inline? list pattern. */
  private static String lsearch(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 3) {
      throw TclException.wrongArgs("lsearch ?-option value ...? list pattern");
    }
    // Options are only tested for membership. Options that take a value (-start, -index) and
    // unknown options are silently ignored, and the value word is ignored too. Tcl uses the values
    // and rejects unknown options.
    List<String> options = words.subList(1, words.size() - 2);
    List<String> elements = TclLists.parse(words.get(words.size() - 2));
    String pattern = words.get(words.size() - 1);
    boolean nocase = options.contains("-nocase");
    List<String> found = new ArrayList<>();
    for (int i = 0; i < elements.size(); i++) {
      String element = elements.get(i);
      boolean matches;
      if (options.contains("-exact")) {
        matches = nocase ? element.equalsIgnoreCase(pattern) : element.equals(pattern);
      } else if (options.contains("-regexp")) {
        matches = Pattern.compile(pattern, nocase ? Pattern.CASE_INSENSITIVE : 0).matcher(element).find();
      } else {
        matches = TclGlob.matches(pattern, element, nocase);
      }
      if (options.contains("-not")) {
        matches = !matches;
      }
      if (matches) {
        found.add(options.contains("-inline") ? element : String.valueOf(i));
        if (!options.contains("-all")) {
          break;
        }
      }
    }
    if (options.contains("-all")) {
      return TclLists.format(found);
    }
    return found.isEmpty() ? (options.contains("-inline") ? "" : "-1") : found.get(0);
  }

  /** lsort ?-ascii|-dictionary|-integer|-real? ?-increasing|-decreasing? ?-unique? ?-nocase? list. */
  private static String lsort(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2) {
      throw TclException.wrongArgs("lsort ?-option value ...? list");
    }
    List<String> options = words.subList(1, words.size() - 1);
    List<String> elements = new ArrayList<>(TclLists.parse(words.get(words.size() - 1)));
    Comparator<String> order;
    if (options.contains("-integer") || options.contains("-real")) {
      for (String element : elements) {
        if (!(TclExpression.operand(element) instanceof Number)) {
          throw new TclException("expected " + (options.contains("-integer") ? "integer" : "floating-point number") + " but got \"" + element + "\"");
        }
      }
      order = Comparator.comparingDouble(element -> ((Number) TclExpression.operand(element)).doubleValue());
    } else if (options.contains("-nocase") || options.contains("-dictionary")) {
      // -dictionary is plain case-insensitive order here. Tcl's dictionary order compares runs of
      // digits as numbers, so a2 sorts before a10, and it breaks ties by case.
      order = String.CASE_INSENSITIVE_ORDER;
    } else {
      order = Comparator.naturalOrder();
    }
    elements.sort(options.contains("-decreasing") ? order.reversed() : order);
    if (options.contains("-unique")) {
      // Only exact string duplicates are removed. Tcl removes elements that are equal under the
      // chosen comparison, keeping the last. So with -nocase, the list a A keeps one element in
      // Tcl but both here.
      elements = new ArrayList<>(new LinkedHashSet<>(elements));
    }
    return TclLists.format(elements);
  }

  private static String join(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2 || words.size() > 3) {
      throw TclException.wrongArgs("join list ?joinString?");
    }
    return String.join((words.size() == 3) ? words.get(2) : " ", TclLists.parse(words.get(1)));
  }

  private static String split(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2 || words.size() > 3) {
      throw TclException.wrongArgs("split string ?splitChars?");
    }
    String text = words.get(1);
    String separators = (words.size() == 3) ? words.get(2) : " \t\n\r";
    List<String> parts = new ArrayList<>();
    if (separators.isEmpty()) {
      for (char c : text.toCharArray()) {
        parts.add(String.valueOf(c));
      }
      return TclLists.format(parts);
    }
    StringBuilder part = new StringBuilder();
    for (char c : text.toCharArray()) {
      if (separators.indexOf(c) >= 0) {
        parts.add(part.toString());
        part.setLength(0);
      } else {
        part.append(c);
      }
    }
    parts.add(part.toString());
    return TclLists.format(parts);
  }

  //======================================================================
  // Strings
  //======================================================================
  private static String string(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 3) {
      throw TclException.wrongArgs("string subcommand ?arg ...?");
    }
    String subcommand = words.get(1);
    List<String> rest = new ArrayList<>(words.subList(2, words.size()));
    boolean nocase = rest.remove("-nocase");
    String s = rest.isEmpty() ? "" : rest.get(0);
    switch (subcommand) {
      case "length":
        return String.valueOf(s.length());
      case "tolower":
        return s.toLowerCase(Locale.ROOT);
      case "toupper":
        return s.toUpperCase(Locale.ROOT);
      case "trim":
      case "trimleft":
      case "trimright":
        return trim(s, (rest.size() > 1) ? rest.get(1) : " \t\n\r", !subcommand.equals("trimright"), !subcommand.equals("trimleft"));
      case "equal":
        if (rest.size() != 2) {
          throw TclException.wrongArgs("string equal ?-nocase? string1 string2");
        }
        return (nocase ? s.equalsIgnoreCase(rest.get(1)) : s.equals(rest.get(1))) ? "1" : "0";
      case "compare":
        if (rest.size() != 2) {
          throw TclException.wrongArgs("string compare ?-nocase? string1 string2");
        }
        return String.valueOf(Integer.signum(nocase ? s.compareToIgnoreCase(rest.get(1)) : s.compareTo(rest.get(1))));
      case "match":
        if (rest.size() != 2) {
          throw TclException.wrongArgs("string match ?-nocase? pattern string");
        }
        return TclGlob.matches(s, rest.get(1), nocase) ? "1" : "0";
      case "first":
      case "last":
        if (rest.size() < 2) {
          throw TclException.wrongArgs("string " + subcommand + " needleString haystackString");
        }
        // A third startIndex argument passes the count check but is ignored, so the search always
        // starts at the beginning (or end). Tcl starts from that index.
        return String.valueOf(subcommand.equals("first") ? rest.get(1).indexOf(s) : rest.get(1).lastIndexOf(s));
      case "index": {
        if (rest.size() != 2) {
          throw TclException.wrongArgs("string index string charIndex");
        }
        int at = index(rest.get(1), s.length());
        return (at >= 0 && at < s.length()) ? String.valueOf(s.charAt(at)) : "";
      }
      case "range": {
        if (rest.size() != 3) {
          throw TclException.wrongArgs("string range string first last");
        }
        int first = Math.max(0, index(rest.get(1), s.length()));
        int last = Math.min(s.length() - 1, index(rest.get(2), s.length()));
        return (first > last) ? "" : s.substring(first, last + 1);
      }
      case "repeat":
        return s.repeat((int) integer(rest.get(1)));
      case "map": {
        List<String> pairs = TclLists.parse(s);
        String text = rest.get(1);
        StringBuilder out = new StringBuilder();
        int i = 0;
        outer:
        while (i < text.length()) {
          for (int p = 0; p + 1 < pairs.size(); p += 2) {
            String key = pairs.get(p);
            if (!key.isEmpty() && text.regionMatches(nocase, i, key, 0, key.length())) {
              out.append(pairs.get(p + 1));
              i += key.length();
              continue outer;
            }
          }
          out.append(text.charAt(i++));
        }
        return out.toString();
      }
      case "is": {
        String value = (rest.size() > 1) ? rest.get(rest.size() - 1) : "";
        Object operand = TclExpression.operand(value);
        switch (s) {
          case "integer":
            return (operand instanceof Long) ? "1" : "0";
          case "double":
            return (operand instanceof Number) ? "1" : "0";
          case "boolean":
            // Tcl also accepts unique abbreviations such as t or of. Without -strict it also
            // counts the empty string as boolean. Here all of these give 0.
            return value.matches("(?i)0|1|true|false|yes|no|on|off") ? "1" : "0";
          default:
            throw new TclException("bad class \"" + s + "\": must be boolean, double or integer");
        }
      }
      default:
        throw new TclException("unknown or ambiguous subcommand \"" + subcommand
            + "\": must be compare, equal, first, index, is, last, length, map, match, range, repeat, tolower, toupper, trim, trimleft, or trimright");
    }
  }

  private static String trim(String text, String characters, boolean left, boolean right) {
    int start = 0;
    int end = text.length();
    while (left && start < end && characters.indexOf(text.charAt(start)) >= 0) {
      start++;
    }
    while (right && end > start && characters.indexOf(text.charAt(end - 1)) >= 0) {
      end--;
    }
    return text.substring(start, end);
  }

  /** format formatString ?arg ...?: Tcl's conversions %s %d %i %u %x %X %o %c %f %e %g and %%, with flags, width and precision. */
  private static String format(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2) {
      throw TclException.wrongArgs("format formatString ?arg ...?");
    }
    String format = words.get(1);
    List<String> values = words.subList(2, words.size());
    StringBuilder out = new StringBuilder();
    int next = 0;
    for (int i = 0; i < format.length(); i++) {
      char c = format.charAt(i);
      if (c != '%') {
        out.append(c);
        continue;
      }
      int start = i++;
      // A * width and XPG %n$ positions are not supported. For example, in %*d or %1$s the * or $
      // is taken as the conversion character and rejected as a bad field specifier.
      while (i < format.length() && "-+ #0123456789.".indexOf(format.charAt(i)) >= 0) {
        i++;
      }
      while (i < format.length() && "hlL".indexOf(format.charAt(i)) >= 0) {
        i++;
      }
      if (i >= format.length()) {
        throw new TclException("format string ended in middle of field specifier");
      }
      char conversion = format.charAt(i);
      String flags = format.substring(start, i).replaceAll("[hlL]", "");
      if (conversion == '%') {
        out.append('%');
        continue;
      }
      if (next >= values.size()) {
        throw new TclException("not enough arguments for all format specifiers");
      }
      String value = values.get(next++);
      // Flags go straight to Java's Formatter, so a combination it rejects, such as # with d or -
      // without a width, throws an unchecked IllegalFormatException rather than a TclException.
      switch (conversion) {
        case 's':
          out.append(String.format(flags + "s", value));
          break;
        case 'd': case 'i': case 'u':
          // integerOrReal accepts any Number and truncates it with longValue, so a non-integer
          // number is cut down rather than rejected as Tcl does. %u also prints as signed, like
          // %d.
          out.append(String.format(flags + "d", integerOrReal(value, true)));
          break;
        case 'x': case 'X': case 'o':
          out.append(String.format(flags + conversion, integerOrReal(value, true)));
          break;
        case 'c':
          out.append((char) integer(value));
          break;
        case 'f': case 'e': case 'E': case 'g': case 'G':
          // Java's %g keeps trailing zeros, so 1.5 gives 1.50000, where Tcl, like C, gives 1.5.
          out.append(String.format(flags + conversion, ((Number) integerOrReal(value, false)).doubleValue()));
          break;
        default:
          throw new TclException("bad field specifier \"" + conversion + "\"");
      }
    }
    return out.toString();
  }

  private static Object integerOrReal(String value, boolean integer) throws TclException {
    Object operand = TclExpression.operand(value);
    if (!(operand instanceof Number)) {
      throw new TclException("expected " + (integer ? "integer" : "floating-point number") + " but got \"" + value + "\"");
    }
    return integer ? (Object) ((Number) operand).longValue() : operand;
  }

  //======================================================================
  // Files
  //======================================================================
  private static String file(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 3) {
      throw TclException.wrongArgs("file subcommand ?arg ...?");
    }
    String name = words.get(2);
    File file = new File(name);
    switch (words.get(1)) {
      case "exists":
        return file.exists() ? "1" : "0";
      case "isfile":
        return file.isFile() ? "1" : "0";
      case "isdirectory":
        return file.isDirectory() ? "1" : "0";
      case "join": {
        File joined = new File(name);
        for (String part : words.subList(3, words.size())) {
          joined = new File(part).isAbsolute() ? new File(part) : new File(joined, part);
        }
        return joined.getPath().replace('\\', '/');
      }
      case "dirname": {
        String parent = file.getParent();
        return (parent == null) ? (name.startsWith("/") ? "/" : ".") : parent.replace('\\', '/');
      }
      case "tail":
        return file.getName();
      case "extension": {
        String tail = file.getName();
        int dot = tail.lastIndexOf('.');
        return (dot <= 0) ? "" : tail.substring(dot);
      }
      case "rootname": {
        int dot = name.lastIndexOf('.');
        return (dot > name.lastIndexOf('/')) ? name.substring(0, dot) : name;
      }
      case "normalize":
        return file.getAbsoluteFile().toPath().normalize().toString().replace('\\', '/');
      case "mkdir":
        for (String folder : words.subList(2, words.size())) {
          try {
            java.nio.file.Files.createDirectories(new File(folder).toPath());
          } catch (IOException e) {
            throw new TclException("can't create directory \"" + folder + "\": " + e.getMessage());
          }
        }
        return "";
      default:
        throw new TclException("unknown or ambiguous subcommand \"" + words.get(1)
            + "\": must be dirname, exists, extension, isdirectory, isfile, join, mkdir, normalize, rootname, or tail");
    }
  }

  //======================================================================
  // Output and the shell
  //======================================================================
  /** puts ?-nonewline? ?channelId? string: writes to stdout or stderr. */
  private String puts(TclShell shell, List<String> words) throws TclException {
    List<String> rest = new ArrayList<>(words.subList(1, words.size()));
    boolean newline = !(rest.size() > 1 && rest.get(0).equals("-nonewline") && rest.remove(0) != null);
    if (rest.isEmpty() || rest.size() > 2) {
      throw TclException.wrongArgs("puts ?-nonewline? ?channelId? string");
    }
    String channel = (rest.size() == 2) ? rest.get(0) : "stdout";
    if (channels.containsKey(channel)) {
      try {
        channels.get(channel).write(rest.get(1) + (newline ? "\n" : ""));
      } catch (IOException e) {
        throw new TclException("error writing \"" + channel + "\": " + e.getMessage());
      }
      return "";
    }
    if (!channel.equals("stdout") && !channel.equals("stderr")) {
      throw new TclException("can not find channel named \"" + channel + "\"");
    }
    shell.print(rest.get(rest.size() - 1) + (newline ? "\n" : ""), channel.equals("stderr"));
    return "";
  }

  /** open FILE ?ACCESS?: opens the file for writing (w) or appending (a); the channel's name. */
  private String open(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2 || words.size() > 3) {
      throw TclException.wrongArgs("open fileName ?access?");
    }
    // The default access r is refused just below, so open without an access argument always fails.
    // Tcl would open the file for reading. Modes r+, w+, a+ and flag lists are refused as well.
    String access = (words.size() == 3) ? words.get(2) : "r";
    if (!access.equals("w") && !access.equals("a")) {
      throw new TclException("illegal access mode \"" + access + "\": only w and a are supported");
    }
    try {
      String channel = "file" + (++opened);
      channels.put(channel, new java.io.FileWriter(words.get(1), java.nio.charset.StandardCharsets.UTF_8, access.equals("a")));
      return channel;
    } catch (IOException e) {
      throw new TclException("couldn't open \"" + words.get(1) + "\": " + e.getMessage());
    }
  }

  /** close CHANNEL: writes out and closes a file that open opened. */
  private String close(TclShell shell, List<String> words) throws TclException {
    java.io.Writer writer = channels.remove(arguments(words, 1, "close channelId").get(0));
    if (writer == null) {
      throw new TclException("can not find channel named \"" + words.get(1) + "\"");
    }
    try {
      writer.close();
    } catch (IOException e) {
      throw new TclException("error closing \"" + words.get(1) + "\": " + e.getMessage());
    }
    return "";
  }

  private static String info(TclShell shell, List<String> words) throws TclException {
    if (words.size() < 2) {
      throw TclException.wrongArgs("info subcommand ?arg ...?");
    }
    switch (words.get(1)) {
      case "exists":
        return shell.varExists(arguments(words, 2, "info exists varName").get(1)) ? "1" : "0";
      case "commands": {
        String pattern = (words.size() > 2) ? words.get(2) : "*";
        List<String> names = new ArrayList<>();
        for (String name : shell.commandNames()) {
          if (TclGlob.matches(pattern, name, false)) {
            names.add(name);
          }
        }
        return TclLists.format(names);
      }
      case "script":
        return shell.currentScript();
      case "level":
        // Any argument, as in info level 1, is ignored and the current depth is returned. Tcl
        // returns the command called at that level.
        return String.valueOf(shell.level());
      default:
        throw new TclException("unknown or ambiguous subcommand \"" + words.get(1) + "\": must be commands, exists, level, or script");
    }
  }

  /** history, history event N, history redo N: the commands the user gave the shell. */
  private static String history(TclShell shell, List<String> words) throws TclException {
    List<String> history = shell.history();
    if (words.size() == 1) {
      StringBuilder list = new StringBuilder();
      for (int i = 0; i < history.size(); i++) {
        list.append(String.format("%6d  %s%n", i + 1, history.get(i)));
      }
      return list.toString().stripTrailing();
    }
    if (words.size() == 3 && (words.get(1).equals("event") || words.get(1).equals("redo"))) {
      // Tcl also takes negative numbers counted back from the current event, and text prefixes of
      // a command. Here a negative number throws the too-far-in-the-past error, and text fails
      // integer parsing.
      int number = (int) integer(words.get(2));
      if (number < 1 || number > history.size()) {
        throw new TclException("event \"" + words.get(2) + "\" is too far in the past");
      }
      String command = history.get(number - 1);
      return words.get(1).equals("event") ? command : shell.eval(command);
    }
    throw TclException.wrongArgs("history ?event|redo number?");
  }

  /** rdi::info_commands ?pattern?: the names of the commands that match the pattern, sorted. */
  private static String infoCommands(TclShell shell, List<String> words) throws TclException {
    String pattern = (words.size() > 1) ? words.get(1) : "*";
    List<String> names = new ArrayList<>();
    for (String name : shell.commandNames()) {
      if (TclGlob.matches(pattern, name, false)) {
        names.add(name);
      }
    }
    return String.join(" ", names);
  }
}
