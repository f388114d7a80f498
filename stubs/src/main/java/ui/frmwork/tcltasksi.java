package ui.frmwork;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.containersi;
import ui.data.msgmgr.messagemanageri;
import ui.frmwork.tclshell.ShellLock;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: its Tcl task manager. It quotes names and paths for
 * Tcl, checks names, and evaluates the commands that the program sends to the host's Tcl shell
 * (see ui.frmwork.tclshell.TclShell: Tcl's syntax and the command families of the stand-in; a
 * command that no family carries out fails with "invalid command name", as in a Tcl shell without
 * it). Every command is announced to the program by a command start and a command finish event
 * about a task of the command's name. A command given with echo is shown in the console (a
 * TCLCMD_ECHO message) and its error, if it fails, as an ERROR message; what puts writes is a
 * TCLCMD_OUTPUT message (ERROR for stderr), a command's warning a WARNING message. The result and
 * completion code of a command are those of the last command that the asking thread evaluated.
 * Vectors of Tcl values (HTclAnyVector) are DbObjects whose list "items" holds the values.
 */
public class tcltasksi {

  /** The completion code of a command that ran through, and of one that failed (Tcl's). */
  private static final int TCL_OK = 0;
  private static final int TCL_ERROR = 1;
  /** The codes of the message kinds (ui.frmwork.messages.MessageType). */
  private static final int INFO_MESSAGE = 1;
  private static final int WARNING_MESSAGE = 2;
  private static final int CRITICAL_WARNING_MESSAGE = 3;
  private static final int ERROR_MESSAGE = 4;
  private static final int OUTPUT_MESSAGE = 6;
  private static final int ECHO_MESSAGE = 7;
  /** The characters that a Tcl word cannot hold without quoting. */
  private static final String SPECIAL = " \t\n\r{}[]$\"\\;";
  /** The characters that a file name of the host cannot hold. */
  private static final String NOT_IN_FILE_NAMES = "<>:\"|?*/\\";

  private static final ThreadLocal<String> result = ThreadLocal.withInitial(() -> "");
  private static final ThreadLocal<Integer> completionCode = ThreadLocal.withInitial(() -> TCL_OK);
  private static volatile boolean aborted;
  private static final Deque<String> undoStack = new ArrayDeque<>();
  private static final Deque<String> redoStack = new ArrayDeque<>();
  private static final Set<String> taskNames = new LinkedHashSet<>();
  private static TclShell shell;

  //======================================================================
  // Event types
  //======================================================================
  public static int get_HTCTclEventTypes_COMMAND_START() {
    return DbObject.constant("HTCTclEventTypes_COMMAND_START");
  }

  public static int get_HTCTclEventTypes_COMMAND_FINISH() {
    return DbObject.constant("HTCTclEventTypes_COMMAND_FINISH");
  }

  public static int get_HTCTclEventTypes_EVAL_IN_TCL() {
    return DbObject.constant("HTCTclEventTypes_EVAL_IN_TCL");
  }

  public static int get_HTCTclEventTypes_ENABLE_GUI_MESSAGES() {
    return DbObject.constant("HTCTclEventTypes_ENABLE_GUI_MESSAGES");
  }

  public static int get_HTCTclEventTypes_UNDO_REDO_STACK() {
    return DbObject.constant("HTCTclEventTypes_UNDO_REDO_STACK");
  }

  //======================================================================
  // Commands
  //======================================================================
  /** The host's Tcl shell, made on first use; its output goes to the root source of the messages. */
  public static synchronized TclShell shell() {
    if (shell == null) {
      shell = new TclShell(new TclShell.Messages() {
        @Override
        public void print(String text, boolean toErrors) {
          report(toErrors ? ERROR_MESSAGE : kindOf(text), text);
        }

        @Override
        public void warning(String text) {
          report(WARNING_MESSAGE, text);
        }
      });
    }
    return shell;
  }

  /**
   * The kind of a message that a command writes: a line that begins with the word of a severity
   * ("INFO:", "WARNING:", "CRITICAL WARNING:", "ERROR:") is a message of that severity, any other
   * text is the command's output.
   */
  public static int kindOf(String text) {
    String line = text.stripLeading();
    if (line.startsWith("INFO:")) {
      return INFO_MESSAGE;
    }
    if (line.startsWith("WARNING:")) {
      return WARNING_MESSAGE;
    }
    if (line.startsWith("CRITICAL WARNING:")) {
      return CRITICAL_WARNING_MESSAGE;
    }
    return line.startsWith("ERROR:") ? ERROR_MESSAGE : OUTPUT_MESSAGE;
  }

  private static void report(int type, String text) {
    messagemanageri.MsgSource_report(messagemanageri.getRootMsgSrcHandle(), type, "", text);
  }

  /** Evaluates a command, shown in the console with its error (see the class). */
  public static void task_manager_eval_in_tcl_or_bad_alloc(String command) {
    evaluate(command, true);
  }

  /** Evaluates a command as task_manager_eval_in_tcl_or_bad_alloc does, without echo. */
  public static void eval_in_tcl_dont_echo(String command) {
    evaluate(command, false);
  }

  /**
   * Evaluates a command in the shell, announced by a command start and a command finish event
   * about a task of the command's name; with echo the command and its error are shown.
   */
  private static void evaluate(String command, boolean echo) {
    String trimmed = (command == null) ? "" : command.trim();
    if (trimmed.isEmpty()) {
      result.set("");
      completionCode.set(TCL_OK);
      return;
    }
    boolean entered = ShellLock.enter();
    try {
      TclShell tcl = shell();
      String name = trimmed.split("\\s+", 2)[0];
      synchronized (tcltasksi.class) {
        taskNames.add(name);
      }
      DbObject task = DbObject.create("Task");
      task.set("name", name);
      task.set("command", trimmed);
      aborted = false;
      JavaSide.fire(get_HTCTclEventTypes_COMMAND_START(), 0, false, task.handle());
      if (echo) {
        report(ECHO_MESSAGE, trimmed + "\n");
        tcl.addHistory(trimmed);
      }
      try {
        result.set(tcl.evalTop(command));
        completionCode.set(TCL_OK);
      } catch (TclException e) {
        result.set(e.getMessage());
        completionCode.set(TCL_ERROR);
        if (echo) {
          report(ERROR_MESSAGE, e.getMessage() + "\n");
        }
      }
      if (echo) {
        record(trimmed, completionCode.get() == TCL_OK ? result.get() : "ERROR: " + result.get());
      }
      synchronized (tcltasksi.class) {
        undoStack.push(trimmed);
        redoStack.clear();
      }
      JavaSide.fire(get_HTCTclEventTypes_COMMAND_FINISH(), 0, true, task.handle());
    } finally {
      ShellLock.exit(entered);
    }
  }

  /**
   * Writes an echoed command to the session's journal, and the command with its result to its log
   * (the files that the session names; see driveri).
   */
  private static void record(String command, String output) {
    if (driveri.getSession() == 0) {
      return;
    }
    DbObject session = DbObject.of(driveri.getSession());
    appendTo(session.getString("journalPath"), command + "\n");
    appendTo(session.getString("logPath"), command + "\n" + (output.isEmpty() ? "" : output + "\n"));
  }

  private static void appendTo(String path, String text) {
    if (path.isEmpty()) {
      return;
    }
    try {
      java.nio.file.Files.writeString(java.nio.file.Path.of(path), text, java.nio.charset.StandardCharsets.UTF_8,
          java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
    } catch (java.io.IOException e) {
      // a log that cannot be written leaves the command as it ran
    }
  }

  public static String task_manager_tcl_get_result() {
    return result.get();
  }

  public static int task_manager_tcl_get_completion_code() {
    return completionCode.get();
  }

  /** The shell's output is not sent to a file. */
  public static boolean task_manager_is_forwarding_output_to_file() {
    return false;
  }

  /**
   * Whether the text is a complete Tcl command: its braces and brackets close and its quotes end
   * (a backslash quotes the next character).
   */
  public static boolean task_manager_isTclCommandComplete(String command) {
    int braces = 0;
    int brackets = 0;
    boolean quoted = false;
    for (int i = 0; i < command.length(); i++) {
      char c = command.charAt(i);
      if (c == '\\') {
        i++;
      } else if (c == '"' && braces == 0) {
        quoted = !quoted;
      } else if (c == '{' && !quoted) {
        braces++;
      } else if (c == '}' && !quoted && braces > 0) {
        braces--;
      } else if (c == '[' && braces == 0) {
        brackets++;
      } else if (c == ']' && braces == 0 && brackets > 0) {
        brackets--;
      }
    }
    return braces == 0 && brackets == 0 && !quoted;
  }

  /** Asks the command that runs to stop. */
  public static void abortNow() {
    aborted = true;
  }

  /** The name of the task (a command) that an event is about. */
  public static String get_task_name(long task) {
    return DbObject.at(task, "Task").getString("name");
  }

  /** Fills the string vector with the names of the commands that the shell was given. */
  public static synchronized void getTaskNames(long names) {
    List<String> list = containersi.vector(names);
    if (list != null) {
      list.addAll(taskNames);
    }
  }

  /** The licence check stays in force: the stand-in has no licence. */
  public static boolean hasVivadoSynthImplLicense() {
    return false;
  }

  //======================================================================
  // History
  //======================================================================
  public static synchronized boolean history_manager_can_undo() {
    return !undoStack.isEmpty();
  }

  public static synchronized boolean history_manager_can_redo() {
    return !redoStack.isEmpty();
  }

  public static synchronized int history_manager_undo_size() {
    return undoStack.size();
  }

  public static synchronized int history_manager_redo_size() {
    return redoStack.size();
  }

  /** Commands are not grouped by the stand-in. */
  public static boolean history_manager_is_in_group() {
    return false;
  }

  public static synchronized void history_manager_reset() {
    undoStack.clear();
    redoStack.clear();
  }

  //======================================================================
  // Quoting for Tcl
  //======================================================================
  /**
   * The text as one Tcl word: as it is when it needs no quoting, in braces when its braces are
   * balanced, else with a backslash before each special character.
   */
  public static String brace(String thing) {
    if (thing == null || thing.isEmpty()) {
      return "{}";
    }
    if (!needsQuoting(thing)) {
      return thing;
    }
    if (bracesBalanced(thing) && !thing.endsWith("\\")) {
      return "{" + thing + "}";
    }
    StringBuilder escaped = new StringBuilder();
    for (char c : thing.toCharArray()) {
      if (SPECIAL.indexOf(c) >= 0) {
        escaped.append('\\');
      }
      escaped.append(c);
    }
    return escaped.toString();
  }

  /** The text as the value of a list option: always in braces (or escaped). */
  public static String braceForListOption(String thing) {
    String word = brace(thing);
    return word.startsWith("{") ? word : "{" + word + "}";
  }

  private static boolean needsQuoting(String thing) {
    for (char c : thing.toCharArray()) {
      if (SPECIAL.indexOf(c) >= 0) {
        return true;
      }
    }
    return false;
  }

  private static boolean bracesBalanced(String thing) {
    int depth = 0;
    for (int i = 0; i < thing.length(); i++) {
      char c = thing.charAt(i);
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

  /** A path as Tcl writes it: with forward slashes. */
  public static String exportPathForTcl(String filePath) {
    return (filePath == null) ? "" : filePath.replace('\\', '/');
  }

  public static String exportAbsolutePathForTcl(String path) {
    return exportPathForTcl(new File(path).getAbsolutePath());
  }

  /** A path as one word of a Tcl command. */
  public static String formatPathForEval(String path) {
    return brace(exportPathForTcl(path));
  }

  /** The strings of the vector as Tcl words, each after the option op when op is not empty. */
  public static String makeTclList(long strings, String op) {
    return join(containersi.vector(strings), op, false, null);
  }

  /** The paths of the vector as Tcl words, each after the option op when op is not empty. */
  public static String makeTclFileList(long paths, String op) {
    return join(containersi.vector(paths), op, true, null);
  }

  /** The paths of the vector, relative to the folder, as Tcl words after the option op. */
  public static String makeRelativeTclFileList(long paths, String relativeToPath, String op) {
    return join(containersi.vector(paths), op, true, new File(relativeToPath).getAbsoluteFile().toPath());
  }

  private static String join(List<String> items, String op, boolean paths, java.nio.file.Path base) {
    List<String> words = new ArrayList<>();
    for (String item : (items == null) ? new ArrayList<String>() : items) {
      String word = item;
      if (paths && base != null) {
        java.nio.file.Path path = new File(item).getAbsoluteFile().toPath();
        if (path.getRoot() != null && path.getRoot().equals(base.getRoot())) {
          word = base.relativize(path).toString();
        }
      }
      if (paths) {
        word = exportPathForTcl(word);
      }
      words.add(((op == null || op.isEmpty()) ? "" : op + " ") + brace(word));
    }
    return String.join(" ", words);
  }

  //======================================================================
  // Names
  //======================================================================
  /**
   * Whether the name can name an object of the host: not empty, without white space and without
   * Tcl's special characters, unless allowBadNames. Each fault is added to reasons.
   */
  public static boolean NEWisLegalObjectName(String name, boolean allowBadNames, long reasons) {
    List<String> faults = new ArrayList<>();
    if (name.trim().isEmpty()) {
      faults.add("The name is empty.");
    } else if (!allowBadNames) {
      for (char c : name.toCharArray()) {
        if (SPECIAL.indexOf(c) >= 0 || Character.isISOControl(c)) {
          faults.add("The name '" + name + "' contains the illegal character '" + c + "'.");
          break;
        }
      }
    }
    return report(faults, reasons);
  }

  /** Whether the name can name a file: not empty and without the characters of paths. */
  public static boolean NEWisLegalFileName(String name, long reasons) {
    List<String> faults = new ArrayList<>();
    if (name.trim().isEmpty()) {
      faults.add("The file name is empty.");
    }
    for (char c : name.toCharArray()) {
      if (NOT_IN_FILE_NAMES.indexOf(c) >= 0 || Character.isISOControl(c)) {
        faults.add("The file name '" + name + "' contains the illegal character '" + c + "'.");
        break;
      }
    }
    return report(faults, reasons);
  }

  private static boolean report(List<String> faults, long reasons) {
    List<String> list = containersi.vector(reasons);
    if (list != null) {
      list.addAll(faults);
    }
    return faults.isEmpty();
  }

  /** A file set name: letters, digits, '_', '-' and '.', starting with a letter or '_'. */
  public static boolean isLegalFileSetName(String name) {
    return name != null && name.matches("[A-Za-z_][A-Za-z0-9_.\\-]*");
  }

  /** A path without the characters that the host's paths cannot hold. */
  public static boolean isLegalFilePath(String filePath) {
    for (char c : filePath.toCharArray()) {
      if ("<>\"|?*".indexOf(c) >= 0 || Character.isISOControl(c)) {
        return false;
      }
    }
    return !filePath.trim().isEmpty();
  }

  //======================================================================
  // Vectors of Tcl values
  //======================================================================
  public static long new_HTclAnyVector() {
    return DbObject.create("HTclAnyVector").handle();
  }

  public static void delete_HTclAnyVector(long self) {
    DbObject.free(self);
  }

  public static int HTclAnyVector_size(long self) {
    return DbObject.at(self, "HTclAnyVector").list("items").size();
  }

  public static void HTclAnyVector_clear(long self) {
    DbObject.at(self, "HTclAnyVector").list("items").clear();
  }

  public static long HTclAnyVector_createIter(long self) {
    return DbObject.at(self, "HTclAnyVector").createIterator("items");
  }

  public static void delete_HTclAnyIter(long self) {
    DbObject.free(self);
  }

  public static boolean HTclAnyIter_hasNext(long self) {
    return DbObject.at(self, "Iterator").hasNext();
  }

  /** The handle of the next value, or 0 at the end. */
  public static long HTclAnyIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "Iterator").next());
  }
}
