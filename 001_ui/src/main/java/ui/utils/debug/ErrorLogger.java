package ui.utils.debug;

import de.concept.galmevel.GalmevelException;

import java.awt.Desktop;
import java.awt.IllegalComponentStateException;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PrivilegedActionException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import ui.data.common.AppPaths;
import ui.data.common.AppMode;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Preferences;
import ui.frmwork.BackgroundTask;
import ui.frmwork.event.RobotSupport;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.Clock;
import ui.utils.EventDispatcher;
import ui.utils.UiActions;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.AppException;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.utils.swing.CustomOptionPane;

/**
 * <h3>Log the Exception.</h3>
 * 
 * This class logs exceptions to the debug log file and to the action journal,
 * and collects debug files of the running process.
 * 
 */
public class ErrorLogger {

  /** 15 seconds. */
  private final static int JSTACK_TIMEOUT_MS = 15000;

  private final static int DEFAULT_CAPACITY = 200;

  /** The debug log file handler name. */
  private static String logFileBase = getLogFileName("debug", true);

  /** Debug Log File Handler. */
  protected static PrintWriter logWriter;

  /** Exception Listener. */
  private static List<ExceptionListener> listeners = new ArrayList<>(5);

  /** Exceptions written to files. */
  protected static int exceptionCount = 0;

  /**
   * Highest number of exceptions to log.
   * Try and prevent an endless loop of exceptions.
   */
  private static final int MAX_EXCEPTIONS_LOGGED = 130;

  /**
   * Maximum length of trace to display. Longer than this, the trace will be
   * truncated.
   */
  private static final int MAX_TRACE_LENGTH = 20000;

  /** Indicate errors suppressed. */
  private static boolean errorsSuppressed;

  /** Open log file attempted. */
  private static boolean logOpenAttempted;

  /** Thread to dump JStack & PStack. */
  static BackgroundTask dumpThread;

  /**
   * Asserts that a condition is true.
   * 
   * @param cond Should be true.
   */
  public static void assertTrue(boolean cond) {
    checkAssertion(cond, null);
  } // end assertTrue ()

  /**
   * Asserts that a condition is true.
   * 
   * @param cond Should be true.
   * @param message Suffix for exception message.
   */
  public static void checkAssertion(boolean cond, String message) {
    if (!cond) {
      String excMessage = "Assertion Failed";
      if (message != null) {
        excMessage = excMessage + ": " + message;
      }
      failAssertion(excMessage);
    }
  } // end checkAssertion ()



  /**
   * Call before quitting the application.
   */
  public static void cleanup() {
    // Closing the writer here does not reset logOpenAttempted, so later debug calls write nothing.
    if (logWriter != null) {
      logWriter.flush();
      logWriter.close();
    }
    logWriter = null;
    if (listeners != null) {
      listeners.clear();
    }
    // listeners is set to null instead of just being cleared, so addListener and handleException
    // must null-check it from now on.
    listeners = null;
    DebugBackup.cleanup();
  } // end cleanup ()

  /**
   * Turns the action recording off in tcl mode, while tcl is busy or when
   * errors are suppressed, and zips the logs when not interactive.
   */
  public static void reconfigureLogging() {
    // Recording is turned off in Tcl contexts and once errors are suppressed. Non-interactive runs
    // also zip the logs at this point and delete the PID-named files.
    if (AppEnvironment.isTclScriptMode() || AppEnvironment.isTclBusy() || ErrorLogger.isErrorsSuppressed()) {
      ActionRunner.setEnabled(false);
      if (!AppEnvironment.isInteractive()) {
        zipLogs(true);
      }
    } else {
      ActionRunner.setEnabled(!AppMode.isRecordingDisabled());
    }
  } // end reconfigureLogging ()

  /**
   * Gets a debug log file. Return a handle to a log file with the given
   * extension. Note that the handle may point to a file that does not exist yet.
   * 
   * @param ext Debug log extension .Example: <b>zip</b>, <b>png</b>
   * @param add_pid Should be add the PID?
   * @return Handle to a log file.
   */
  public static File getDebugLogFile(String ext, boolean add_pid) {
    return FileUtils2.toCanonicalFileFromPath(getLogFileName(ext, add_pid));
  } // end getDebugLogFile ()

  /**
   * Gets a project log file.
   * 
   * @return Project log file.
   */
  public static File getProjectLogFile() {
    // The project log is copied to a PID-named vitis log. Any failure, a missing file, or a
    // missing PID that gives a null target name returns null.
    if (AppEnvironment.getSessionAsA() != null && StringUtils2.isValid(AppEnvironment.getSessionAsA().getLogPath())) {
      File vitisJou = new File(AppEnvironment.getSessionAsA().getLogPath());
      if (vitisJou.exists()) {
        try {
          return FileUtils2.copyFile(vitisJou, FileUtils2.toCanonicalFileFromPath(getVitisLogFileName()));
        } catch (Exception ex) {
          return null;
        }
      } else {
        return null;
      }
    } else {
      return null;
    }
  } // end getProjectLogFile ()


  /**
   * Builds the header written in front of a crash report.
   * 
   * @param projectName Kind of report named in the header.
   * @return The header.
   */
  public static StringBuilder buildCrashHeader(String projectName) {
    char headerEnd[] = new char[75];
    Arrays.fill(headerEnd, '-');
    headerEnd[0] = '#';
    String header = new String(headerEnd);

    AppPaths session = AppEnvironment.currentSession;
    // "# Acme " always makes ver non-blank, and revision and image are at least "# ", so these
    // lines are always written, even with no session.
    String ver = "# Acme " + (session != null && StringUtils2.isValid(session.getVersion()) ? session.getVersion() : "");
    String revision = "# " + (session != null && StringUtils2.isValid(session.getRevision()) ? session.getRevision() : "");
    String image = "# " + (session != null && StringUtils2.isValid(session.getImage()) ? session.getImage() : "");

    String date = "# Current time: " + Clock.getTimestamp();
    // Without a session the PID comes from the dispatcher, so the header still names a process.
    String pid = "# Process ID (PID): " + (session != null ? session.getPid() : EventDispatcher.getProcessId());
    String user = "# User: " + System.getProperty("user.name");
    String os = "# OS: " + AppEnvironment.getLinuxDistribution();
    String requestFromTS = "# This " + projectName + " is an indication that an internal application error occurred.";
    String extraToTs = "# This information is useful for debugging. Please open a case with Acme.";
    String requestFromTSToo = "# Technical Support with this file and a testcase attached.";

    StringBuilder sb = new StringBuilder(300);
    sb.append(header);
    StringUtils2.appendNewline(sb);

    if (StringUtils2.isValid(ver)) {
      sb.append(ver);
      StringUtils2.appendNewline(sb);
    }
    if (StringUtils2.isValid(revision)) {
      sb.append(revision);
      StringUtils2.appendNewline(sb);
    }
    if (StringUtils2.isValid(image)) {
      sb.append(image);
      StringUtils2.appendNewline(sb);
    }
    sb.append(date);
    StringUtils2.appendNewline(sb);
    sb.append(pid);
    StringUtils2.appendNewline(sb);
    sb.append(os);
    StringUtils2.appendNewline(sb);
    sb.append(user);
    StringUtils2.appendNewline(sb);
    sb.append("#");
    StringUtils2.appendNewline(sb);
    sb.append(requestFromTS);
    StringUtils2.appendNewline(sb);
    sb.append(extraToTs);
    StringUtils2.appendNewline(sb);
    sb.append(requestFromTSToo);
    StringUtils2.appendNewline(sb);
    sb.append(header);
    StringUtils2.appendNewline(sb);

    return sb;
  }

  /**
   * Describes the exception; when it was logged and is not ignorable, the
   * debug log file is named as well.
   * 
   * @param e The exception.
   * @param was_logged Whether the exception was written to the debug log.
   */
  public static String describeException(Exception e, boolean was_logged) {
    String report = e.toString();
    // An ignorable exception was logged only to the journal, so the debug log is not mentioned for
    // it.
    if (was_logged && isIgnorableException(e)) {
    } else if (was_logged) {
      String log_file = AppEnvironment.getWorkingDirectoryPath()
          + FileUtils2.unixSeparator
          + logFileBase;
      log_file = FileUtils2.normalizeString(log_file);

      report = report + " (See " + log_file + ")";
    }
    return report;
  } // end describeException ()


  /**
   * Logs an exception.
   * 
   * @param e The exception.
   */
  public static synchronized void logException(Exception e) {
    handleException(e);
  } // end logException(Exception e)

  /**
   * Logs an exception, optionally only for licensed products.
   * 
   * @param e The exception.
   * @param is_licensed_only True to log the exception for licensed products only.
   */
  public static synchronized void logExceptionIf(Exception e, boolean is_licensed_only) {
    // When licensed-only is requested, unlicensed runs drop the exception before any handling, so
    // they get no journal entry and no listener call.
    if (is_licensed_only && !AppEnvironment.isLicensed()) {
      return;
    }
    handleException(e);
  } // end logExceptionIf ()


  /**
   * Writes a message into the debugger.
   * 
   * @param str The message for the debugger.
   */
  public static synchronized void debug(String str) {
    printLine(str, false);
  } // end debug ()

  /**
   * Writes a message into the debugger.
   * 
   * @param str The message for the debugger.
   * @param add_timestamp Whether the current time is written first.
   */
  public static synchronized void printLine(String str, boolean add_timestamp) {
    if (ensureLogOpen() && logWriter != null) {
      if (add_timestamp) {
        String date = Clock.getTimestamp();
        logWriter.println(date);
      }
      logWriter.println(str);
      logWriter.flush();
    }
  } // end printLine ()


  /**
   * Writes a message into the debugger.
   * 
   * @param str The message for the debugger.
   * @param add_timestamp Whether the current time is written first.
   * @param is_licensed_only Not used.
   */
  public static synchronized void printMessage(String str, boolean add_timestamp, boolean is_licensed_only) {
    if (ensureLogOpen() && logWriter != null) {
      if (add_timestamp) {
        String date = Clock.getTimestamp();
        logWriter.println(date);
      }
      logWriter.println(str);
      logWriter.flush();
    }
  } // end printMessage ()

  /**
   * Logs message with relative time passed.
   * 
   * @param message Message to write on file.
   * @param time_ms System time.
   * @param minimum_delay_s Messages for shorter delays are not logged.
   * @param is_licensed_only True to log the message for licensed products only.
   */
  public static void logTimedMessage(
      String message,
      long time_ms,
      float minimum_delay_s,
      boolean is_licensed_only) {
    if (is_licensed_only && !AppEnvironment.isLicensed()) {
      return;
    } else {
      // The time is taken twice, so the value printed can be slightly larger than the one compared
      // with the minimum delay.
      if (Clock.elapsedSeconds(time_ms) < minimum_delay_s) {
        return;
      } else {
        printLine(message + ": " + Float.toString(Clock.elapsedSeconds(time_ms)) + "s", false);
      }
    }
  } // end logTimedMessage ()


  /**
   * Writes debug information to the debug log.
   * 
   * @param e The throwable.
   */
  public static synchronized void debug(Throwable e) {
    // Errors and other non-Exception throwables are wrapped with the original as cause, so that
    // handleException sees their trace.
    if (e instanceof Exception) {
      handleException((Exception) e);
    } else {
      Exception exception =
          new Exception(e.toString(),
              e);

      handleException(exception);
    }
  } // end debug ()




  /**
   * Writes the message to stderr and to the debug log.
   * 
   * @param message
   */
  public static void err(String message) {
    System.err.println(message);
    printLine(message, false);
  } // end err ()

  /**
   * Writes the jstack and pstack output for this process into their files.
   * 
   * @param is_append_if_exists Append to existing files instead of overwriting.
   */
  public static void writeThreadDumps(boolean is_append_if_exists) {
    writeThreadDumpFiles(getJstackFileName(), getPstackFileName(), is_append_if_exists);
  } // end writeThreadDumps ()

  /**
   * Writes the JStack & PStack for the current process into the indicated files.
   * The output is not synchronized or checked for completion.
   * 
   * @param jstackFile The name of the jstack file. Absolute is preferred.
   * @param pstackFile The name of the pstack file. Absolute is preferred.
   * @param append_flag If true, then write the output otherwise overwrite it.
   */
  public static void writeThreadDumpFiles(String jstackFile, String pstackFile, boolean append_flag) {
    if (!StringUtils2.isValid(jstackFile) && !StringUtils2.isValid(pstackFile)) {
      return;
    }

    // The jstack output goes to file_l and the pstack output to file_r; each step runs only if its
    // path converts to a file.
    String file_l = jstackFile;
    // The pstack file name is used for the pstack output file.
    String file_r = pstackFile;
    File jstack_file = FileUtils2.toCanonicalFileFromPath(file_l);
    File pstack_file = FileUtils2.toCanonicalFileFromPath(file_r);

    Process process = null;
    String this_p_cmd = null;
    StringBuilder this_p_output = null;
    String this_p_output_txt = null;

    try {
      Integer this_p = null;

      // Shutdown and the PID are checked again before each external command, because a jstack run
      // can take a long time while the application exits.
      if (AppEnvironment.isShutdown()) {
        return;
      }
      this_p = AppEnvironment.getPid();
      if (this_p == -1) {
        return;
      }

      if (jstack_file != null) {
        this_p_cmd = "jstack -l " + this_p;
        process = Runtime.getRuntime().exec(this_p_cmd);
        // The output is read before waitFor, so a full pipe buffer cannot stall the child process.
        this_p_output = EventDispatcher.readProcessOutput(process);
        process.waitFor();
        this_p_output_txt = this_p_output.toString();

        // Empty output writes nothing, which leaves an existing dump file untouched even when
        // appending is off.
        if (!StringUtils2.isEmpty(this_p_output_txt)) {
          FileUtils2.writeStringToFile(
              jstack_file,
              this_p_output_txt,
              append_flag);
        }
      }

      if (AppEnvironment.isShutdown()) {
        return;
      }
      this_p = AppEnvironment.getPid();
      if (this_p == -1) {
        return;
      }

      if (pstack_file != null) {
        this_p_cmd = "pstack " + this_p;
        process = Runtime.getRuntime().exec(this_p_cmd);
        this_p_output = EventDispatcher.readProcessOutput(process);
        process.waitFor();
        this_p_output_txt = this_p_output.toString();

        if (!StringUtils2.isEmpty(this_p_output_txt)) {
          FileUtils2.writeStringToFile(
              pstack_file,
              this_p_output_txt,
              append_flag);
        }
      }
    } catch (Exception e) {
    } // end try

  } // end writeThreadDumpFiles ()

  /**
   * Starts, once, a thread that dumps JStack & PStack after an internal error.
   */
  public static synchronized void startJStackThread() {
    if (AppEnvironment.isWindows()) {
      return;
    }

    // Robot support is switched on for every non-Windows error, even when the dump thread already
    // exists.
    RobotSupport.setActive(true);

    // Only one IE dump thread is ever started per process. startGuiRegressionJStack, however,
    // replaces dumpThread on every call.
    if (dumpThread != null) {
      return;
    }
    ErrorLogger.dumpThread = new ShortRefreshTask("JStack & PStack after IE");
    dumpThread.start(Thread.MIN_PRIORITY);
  } // end startJStackThread ()

  /**
   * Helper method. For testing purposes, triggers a null pointer exception on
   * purpose.
   */
  public static void triggerNullPointerCrash() {
    final String s = null;
    AppEnvironment.printLine("" + s.length());
  } // end triggerNullPointerCrash ()


  /**
   * Helper function that build the contents for a GUI regression report.
   * 
   * @param userEmail Custom string that is placed after the version.
   * @param problemDescription Extra string describing the problem.
   */
  public static String buildReport(String userEmail, String problemDescription) {

    AppPaths session = AppEnvironment.getSession();
    StringBuilder sb = new StringBuilder();

    sb.append("Acme " + (session != null ? session.getVersion() : "") + "\r\n");
    sb.append(userEmail + "\r\n");
    if (StringUtils2.isValid(problemDescription)) {
      sb.append(problemDescription + "\r\n");
    }
    sb.append("Current time: " + Clock.getTimestamp()
        + "\r\n");
    sb.append("Process ID (PID): " + (session != null ? session.getPid() : EventDispatcher.getProcessId())
        + "\r\n");
    sb.append("User: " + AppEnvironment.getUserName()
        + "\r\n");
    sb.append("OS: " + AppEnvironment.getLinuxDistribution()
        + "\r\n");
    sb.append("\r\n");
    sb.append("This report is an indication that an internal application error occurred.\r\n");
    sb.append("This information is useful for debugging. Please open a case with Acme.\r\n");
    sb.append("Technical Support with this file and a testcase attached.\r\n");

    String report = sb.toString();

    return report;
  } // end buildReport ()

  /**
   * Collects the log files of this process.
   */
  public static List<File> collectReportFiles() {
    List<File> files = null;

    int pid = AppEnvironment.getPid();
    if (pid == -1) {
      return new ArrayList<File>();
    } else {
      String pid_s = Integer.toString(pid);

      files = FileUtils2.listFilesMatchingPattern(
          new File(".").getAbsolutePath(),
          "pid" + pid_s);
      // A null or empty match result becomes a new list, so the adds below always have a list to
      // work on.
      if (!CollectionUtils.isNotEmpty(files)) {
        files = new ArrayList<File>();
      }
    }

    String log = AppEnvironment.getLogFilePath();
    String jou = AppEnvironment.getJournalPath();
    File logFile = null;
    File jouFile = null;
    if (StringUtils2.isValid(log)) {
      logFile = new File(log);
    }
    if (StringUtils2.isValid(jou)) {
      jouFile = new File(jou);
    }
    if (FileUtils2.isValidFile(logFile)) {
      files.add(logFile);
    }
    if (FileUtils2.isValidFile(jouFile)) {
      files.add(jouFile);
    }

    // This check never fires, because the list is already non-empty or was just created empty and
    // given the log and journal. An empty list here simply returns a fresh one.
    if (!CollectionUtils.isNotEmpty(files)) {
      return new ArrayList<File>();
    }

    File jstack = FileUtils2.toCanonicalFileFromPath(getJstackFileName());
    if (FileUtils2.isValidFile(jstack)) {
      files.add(jstack);
    }
    File pstack = FileUtils2.toCanonicalFileFromPath(getPstackFileName());
    if (FileUtils2.isValidFile(pstack)) {
      files.add(pstack);
    }

    // -config directory.
    File config_directory = new File(AppEnvironment.getConfigDirectory());
    // The config directory is added as a directory, not as single files; zipLogs later excludes it
    // from deletion.
    if (FileUtils2.isValidFile(config_directory)) {
      files.add(config_directory);
    }

    return files;
  } // end collectReportFiles ()


  /**
   * Useful for GUI regressions.
   */
  public static Date parseReportTime(String str) {
    if (StringUtils2.isValid(str) && str.contains("Current time: ")) {
    } else {
      return null;
    }
    int offset = str.indexOf("Current time: ");
    // 14 is the length of "Current time: ", so the substring begins right after the label.
    int offset_plus_preamble = offset + 14;
    str = str.substring(offset_plus_preamble).trim();

    // An empty value or "today" stands for the current time instead of a parsed one.
    if (StringUtils2.isValid(str) && !str.equals("today")) {
    } else {
      return new Date();
    }

    // 12/02/15 02:59:47 PM PST
    String date_pattern = "MM/dd/yy hh:mm:ss a zz";

    DateFormat df = new SimpleDateFormat(date_pattern);
    Date date = null;

    try {
      date = df.parse(str);
    } catch (Exception exc) {
    }
    return date;
  } // end parseReportTime ()

  /**
   * Useful for GUI regressions.
   */
  public static String parseReportTimeZone(String str) {
    String time_zone = null;

    if (StringUtils2.isValid(str) && str.contains("Current time: ")) {
    } else {
      return null;
    }
    int offset = str.indexOf("Current time: ");
    int offset_plus_preamble = offset + 14;

    str = str.substring(offset_plus_preamble).trim();

    if (StringUtils2.isValid(str) && !str.equals("today")) {
    } else {
      // Missing or "today" times default to the zone "PST".
      return "PST";
    }

    // The last token is normally the zone. If it is numeric, for example a trailing year, the
    // second-to-last token is used instead, and this fails when there is only one token.
    time_zone = str.substring(str.lastIndexOf(' ') + 1);

    if (!StringUtils2.isNumeric(time_zone)) {
      return time_zone;
    }

    ArrayList<String> period_tokens = StringUtils2.tokenize(str, " ");
    int pos = period_tokens.size() - 2;
    time_zone = period_tokens.get(pos);

    return time_zone;
  } // end parseReportTimeZone ()

  /**
   * Gets the file name of a log file with or without adding the PID to it.
   * 
   * @param ext Extension to be added. May be null. Example:
   *     <b>zip</b>, <b>png</b>
   * @param add_pid Should we add the application PID?
   * @return The requested log file name.
   */
  public static String getLogFileName(String ext, boolean add_pid) {
    String log_file_name = AppEnvironment.getProductKind();
    // The PID is added only when asked for and a session is set. Without a valid PID the name
    // falls back to the bare product kind, for example "kind.debug" instead of
    // "kind_pid123.debug".
    if (!add_pid || !AppEnvironment.isSessionSet()) {
    } else {
      int pid = AppEnvironment.getPid();
      if (pid == -1) {
        return (ext != null ? log_file_name + "." + ext : log_file_name);
      } else {
        log_file_name = log_file_name + "_pid" + pid;
      }
    }

    log_file_name = (ext != null ? log_file_name + "." + ext : log_file_name);
    return log_file_name;
  } // end getLogFileName ()

  /**
   * Returns a regex for all the files that fall into this category.
   * 
   * @return Regex for all log files associated with this application.
   */
  public static String getLogFileRegex() {
    // The dot is unescaped, so any single character is accepted before the extension. The product
    // kind is inserted unquoted, so regex characters in it also take effect.
    String format = "%s_pid\\d+.(debug|jou|png|zip|jstack|pstack|str|log)$";
    return String.format(format, getLogFileName(null, false));
  } // end getLogFileRegex ()


  /**
   * Formats an exception and its causes as HTML.
   * 
   * @param parentEx Exception parent.
   * @return formatting for a parent exception.
   */
  public static String formatExceptionHtml(Exception parentEx) {
    StringBuilder result = new StringBuilder();
    result.append(parentEx).append("<br>");
    String begin = "&nbsp;&nbsp;&nbsp;&nbsp;at ";
    Throwable causeEx;
    StackTraceElement causeElem;
    StackTraceElement[] parentStack = parentEx.getStackTrace();
    StackTraceElement[] causeStack;

    if (parentStack != null && parentStack.length > 0) {
      for (StackTraceElement elem : parentStack) {
        result.append(begin);
        result.append(elem);
        result.append("<br>");
      } // end for () loop - index elem
    }

    causeEx = parentEx;
    // The loop follows getCause until it reaches null, so a cycle in the cause chain would never
    // end.
    while (causeEx.getCause() != null) {
      causeEx = causeEx.getCause();
      causeStack = causeEx.getStackTrace();

      // Count the frames shared with the enclosing trace.
      int n = causeStack.length - 1;
      int m = parentStack.length - 1;
      while (n >= 0
          && m >= 0
          && causeStack[n].equals(parentStack[m])) {
        n--;
        m--;
      } // end while () loop
      int framesInCommon = causeStack.length - 1 - n;

      result.append("Caused by: ");
      result.append(causeEx).append("<br>");
      for (int i = 0; i <= n; i++) {
        causeElem = causeStack[i];
        result.append(begin).append(causeElem).append("<br>");
      } // end for () loop - index i
      if (framesInCommon != 0) {
        result.append("<br>").append("<br>").append("<br>").append("<br>");
        result.append("..." + framesInCommon + " more").append("<br>");
      }
      // Each cause is compared with the cause that wraps it, not with the top-level trace.
      parentStack = causeStack; // Next iteration.
    } // end while() not null

    String backtrace = result.toString();
    return backtrace;
  } // end formatExceptionHtml ()

  /**
   * Get a file name for the jstack dump.
   * 
   * @return A String containing the jstack file name; or null if there is no
   *     PID.
   */
  public static String getJstackFileName() {
    String pid_ext = AppEnvironment.getProductKind();

    int pid = AppEnvironment.getPid();
    if (pid != -1) {
      return pid_ext + "_pid" + pid + ".jstack";
    } else {
      return null;
    }
  } // end getJstackFileName ()

  public static String formatThrowable(Throwable throwable) {
    String newline = System.lineSeparator();
    StringBuilder result = new StringBuilder();
    result.append(throwable.getClass().getName())
        .append(": ")
        .append(throwable.getLocalizedMessage())
        .append(newline);
    for (StackTraceElement element : throwable.getStackTrace()) {
      result.append("   ")
          .append("at")
          .append(" ")
          .append(element)
          .append(newline);
    }
    Throwable cause = throwable.getCause();
    // The cause is formatted recursively, so a cyclic cause chain would recurse without end.
    // "caused by" is followed directly by the class name, with no separator.
    if (null != cause) {
      String tmp = formatThrowable(cause);
      result.append("caused by")
          .append(tmp);
    }
    String msg = result.toString();

    return msg;
  } // end formatThrowable ()

  /**
   * Get a file name for the pstack dump.
   * 
   * @return A String containing the pstack file name; or null if there is no
   *     PID.
   */
  public static String getPstackFileName() {
    String pid_ext = AppEnvironment.getProductKind();

    int pid = AppEnvironment.getPid();
    if (pid != -1) {
      return pid_ext + "_pid" + pid + ".pstack";
    } else {
      return null;
    }
  } // end getPstackFileName ()

  /**
   * <h4>Dump All the Threads.</h4> Get the stack traces of all threads, and record
   * them in a string buffer. This can be written later on if needed.
   * 
   * @return the string buffer containing the thread dumps.
   */
  public static String dumpAllThreads() {
    Map<Thread,
        StackTraceElement[]> traces = Thread.getAllStackTraces();
    StringBuilder builder = new StringBuilder();
    String frame;

    // Iterate through all threads, and store the thread and its stack
    // trace in the string buffer.
    for (Map.Entry<Thread,
        StackTraceElement[]> entry : traces.entrySet()) {
      builder.append("\nThread: " + entry.getKey().getName() + "\n");
      // Print out each frame without the "app//" prefix.
      StackTraceElement[] frames = entry.getValue();
      for (StackTraceElement aFrame : frames) {
        frame = aFrame.toString();
        // The "app//" class-loader prefix that Thread dumps show in front of application frames is
        // removed. Its length is 5.
        if (frame.startsWith("app//")) {
          frame = frame.substring(5);
        }
        builder.append("\tat " + frame + "\n");
      } // end for ()
    } // end for ()

    return builder.toString();
  } // end dumpAllThreads ()

  /**
   * Prints out the exception into a String.
   * 
   * @param e Exception.
   * @return Stack Trace as string.
   */
  public static String getStackTraceString(Exception e) {
    String result = null;
    StringWriter writer = new StringWriter(4096);
    PrintWriter printer = new PrintWriter(writer, true);
    e.printStackTrace(printer);
    printer.flush();
    writer.flush();
    result = writer.toString();
    return result;
  } // end getStackTraceString ()

  /**
   * Gets stacktrace of an exception as String, supports nested exceptions.
   * 
   * @param e Throwable (converted to stack trace).
   * @return String version of the throwable.
   */
  public static String getStackTraceAsString(Throwable e) {
    StringWriter writer = new StringWriter(4096);
    PrintWriter printer = new PrintWriter(writer, true);
    e.printStackTrace(printer);
    printer.flush();
    writer.flush();
    String ret = writer.toString();
    return ret;
  } // end getStackTraceAsString ()


  /**
   * Get a file name for the vitis log file.
   * 
   * @return A String containing the vitis log file name; or null if there is no
   *     PID.
   */
  public static String getVitisLogFileName() {
    String vitis_pid_ext = "vitis";

    int pid = AppEnvironment.getPid();
    if (pid != -1) {
      return vitis_pid_ext + "_pid" + pid + ".log";
    } else {
      return null;
    }
  } // end getVitisLogFileName ()



  /**
   * Accessor method.
   * 
   * @return <b>True</b> if errors are suppressed.
   */
  public static boolean isErrorsSuppressed() {
    return errorsSuppressed;
  } // end isErrorsSuppressed ()


  /**
   * Start a thread that collects information about the stack state of the
   * application.
   */
  public static synchronized void startGuiRegressionJStack() {

    if (AppEnvironment.isWindows()) {
      return;
    }

    dumpThread = new RefreshTask("GUI Regressions JStack & PStack Thread");
    dumpThread.start(Thread.MIN_PRIORITY);
  } // end startGuiRegressionJStack ()

  /**
   * Checks whether the exception reports a sluggish GUI thread.
   * 
   * @param e Exception.
   * @return <b>true</b> if it is a sluggish GUI issue.
   */
  public static boolean isGuiSluggishException(Exception e) {
    // The message is read without a null check, so an AppException without a message would throw
    // here.
    boolean ans = e instanceof AppException
        && e.getMessage().contains("GUI thread is sluggish");
    return ans;
  } // end isGuiSluggishException ()

  /**
   * Send a mailto: command.
   * 
   * @param email The recipient address.
   * @param subject The subject line.
   * @param body Will be the message content/body.
   */
  public static void sendMailto(String email, String subject, String body) {
    Thread thread = new ArgsThread("Mailto Thread", email, subject, body);
    thread.setPriority(Thread.MIN_PRIORITY);
    thread.start();
  } // end sendMailto ()

  /**
   * Logs the given stack trace.
   * 
   * @param throwable Throwable.
   */
  public static void reportStackElements(Throwable throwable) {
    StackTraceElement[] stack = throwable.getStackTrace();
    for (StackTraceElement element : stack) {
      AppEnvironment.logObject(element);
    }
  } // end reportStackElements ()

  /**
   * Adds a listener that is told about logged exceptions.
   */
  public static synchronized void addListener(ExceptionListener listener) {
    if (ErrorLogger.listeners != null) {
      listeners.add(listener);
    }
  } // end addListener ()

  /**
   * Starts a thread that removes stale debug log files.
   */
  public static void removeStaleLogFiles() {
    if (AppMode.isBatchMode() && !Preferences.isStaleLogCleanupEnabled()) {
      return;
    }
    Thread thread = new StaleLogCleanupThread("Remove Stale Debug Log Files Thread");
    thread.setPriority(Thread.MIN_PRIORITY);
    thread.start();
  } // end removeStaleLogFiles ()


  /**
   * Accessor method.
   */
  public static void clearErrorsSuppressed() {
    errorsSuppressed = false;
  } // end clearErrorsSuppressed ()


  /**
   * Accessor method.
   * 
   * @param val
   */
  public static void setErrorsSuppressed(boolean val) {
    ErrorLogger.errorsSuppressed = val;
  } // end setErrorsSuppressed ()

  /**
   * GetStackTrace from Exception and splits by some a regex.
   * 
   * @param e Exception.
   * @param split_by_regex Regular expression to split stack by.
   * @return String array after splitting.
   */
  public static String[] splitStackTrace(Throwable e, final String split_by_regex) {
    StringWriter stack_page = new StringWriter();
    e.printStackTrace(new PrintWriter(stack_page));
    String[] report_split = stack_page.toString().split(split_by_regex);
    return report_split;
  } // end splitStackTrace ()

  /**
   * Logs a failed assertion.
   * 
   * @param message
   */
  public static void failAssertion(String message) {
    logException(new AppException(message));
  } // end failAssertion ()


  /**
   * Returns the exception stack trace as a string.
   * 
   * @param e Exception.
   * @return Stack Trace as String.
   */
  public static String stackTraceOf(Throwable e) {
    String result = getStackTraceAsString(e);
    return result;
  } // end stackTraceOf ()

  /**
   * Helper method to write the header of the debug log.
   */
  public static void writeHeader(PrintWriter printWriter, String projectName) {

    char headerEnd[] = new char[75];
    Arrays.fill(headerEnd, '-');
    headerEnd[0] = '#';
    String header = new String(headerEnd);

    AppPaths session = AppEnvironment.currentSession;
    String ver = "# Acme " + (session != null && StringUtils2.isValid(session.getVersion()) ? session.getVersion() : "");
    String revision = "# " + (session != null && StringUtils2.isValid(session.getRevision()) ? session.getRevision() : "");
    String image = "# " + (session != null && StringUtils2.isValid(session.getImage()) ? session.getImage() : "");

    String date = "# Current time: " + Clock.getTimestamp();
    String pid = "# Process ID (PID): " + (session != null ? session.getPid() : EventDispatcher.getProcessId());
    String user = "# User: " + System.getProperty("user.name");
    String os = "# OS: " + AppEnvironment.getLinuxDistribution();
    String requestFromTS = "# This " + projectName + " is an indication that an internal application error occurred.";
    String extraToTs = "# This information is useful for debugging. Please open a case with Acme.";
    String requestFromTSToo = "# Technical Support with this file and a testcase attached.";

    printWriter.println(header);

    if (StringUtils2.isValid(ver)) {
      printWriter.println(ver);
    }
    if (StringUtils2.isValid(revision)) {
      printWriter.println(revision);
    }
    if (StringUtils2.isValid(image)) {
      printWriter.println(image);
    }
    printWriter.println(date);
    printWriter.println(pid);
    printWriter.println(user);
    printWriter.println(os);
    printWriter.println("#");
    printWriter.println(requestFromTS);
    printWriter.println(extraToTs);
    printWriter.println(requestFromTSToo);
    printWriter.println(header);

    printWriter.flush();

  } // end writeHeader ()

  /**
   * Create a zip archive, ex. debug.zip, to store a debug snapshot.
   * 
   * @param must_delete_files_after_zip When true, delete the files that were just
   *     zipped.
   */
  public static synchronized void zipLogs(boolean must_delete_files_after_zip) {

    // Without a PID no debug.zip name can be formed, so nothing is zipped.
    if (AppEnvironment.getPid() == -1) {
      return;
    }
    File debug_dot_zip = getDebugLogFile("zip", true);

    // An existing zip for this PID is never overwritten; a second call does nothing, and the log
    // writer stays open.
    if (FileUtils2.existsFile(debug_dot_zip)) {
      return;
    }

    // Close file handles.
    if (logWriter != null) {
      // The writer is closed before the files are collected, so the debug log is fully flushed to
      // disk before it is archived.
      logWriter.flush();
      logWriter.close();
      logWriter = null;
    }

    List<File> zip_these = collectReportFiles();
    // collectReportFiles returns an empty list when neither PID-named files nor the log or journal
    // exist. In that case no zip is created.
    if (!CollectionUtils.isNotEmpty(zip_these)) {
      return;
    }

    try {
      FileUtils2.zipFileList(
          debug_dot_zip.getAbsolutePath(),
          zip_these,
          false);
    } catch (Exception ex) {
      // A failed zip returns before any deletion, so no files are lost.
      return;
    }

    if (!must_delete_files_after_zip) {
      return;
    }

    File config_dir = new File(AppEnvironment.getConfigDirectory());
    String log_file_name = AppEnvironment.getLogFilePath();
    String journal_file_name = AppEnvironment.getJournalPath();
    File log_file = null;
    File journal_file = null;

    if (StringUtils2.isValid(log_file_name)) {
      log_file = new File(log_file_name);
    }
    if (StringUtils2.isValid(journal_file_name)) {
      journal_file = new File(journal_file_name);
    }

    // The config directory, the application log and the journal are kept; only the PID-named files
    // and the dumps are deleted after zipping.
    for (File file : zip_these) {
      if (file.equals(config_dir)) {
        continue;
      } else if (file.equals(log_file)) {
        continue;
      } else if (file.equals(journal_file)) {
        continue;
      } else {
        file.delete();
      }
    } // end for loop
  } // end zipLogs ()

  /**
   * Opens the debug log file on first use.
   * 
   * @return false, if the log file could not be opened on this attempt.
   */
  private static synchronized boolean ensureLogOpen() {

    // The open is tried only once per process. After a failure, later calls return true with
    // logWriter still null, so callers must also test logWriter.
    if (logWriter == null && !logOpenAttempted) {
      logOpenAttempted = true;

      File logFile = FileUtils2.toCanonicalFileFromPath(logFileBase);

      try {
        logWriter = new PrintWriter(logFile);
      } catch (Exception e) {
        if (AppEnvironment.isDebugMode() || AppEnvironment.isInteractive()) {
          e.printStackTrace();
        }
        EventDispatcher.reportWriteFailure(logFile, true);
        return false;
      }

      // The header is written only when the file is freshly opened. zipLogs nulls logWriter, but
      // logOpenAttempted stays true, so the log is not reopened after a zip.
      writeHeader(logWriter, "file");
    }

    return true;
  } // end ensureLogOpen ()

  /**
   * Writes the exception to the log files. Keeps a count, and will stop logging
   * once a certain number of errors have been logged.
   */
  private static synchronized void handleException(Exception e) {
    // Null is dropped here, so none of the public logging entry points need to guard against it.
    if (e == null) {
      return;
    }

    // Classifying an exception as ignorable also writes it to the journal as a side effect, so
    // this call must stay even where the result is not used.
    boolean is_ignorable_exception = ErrorLogger.isIgnorableException(e);

    // A full dump of every thread is written only for a non-ignorable exception whose direct cause
    // is an OutOfMemoryError; deeper causes are not examined.
    Throwable p = e.getCause();
    if (is_ignorable_exception
        || !(p instanceof OutOfMemoryError)) {
    } else {
      String all_threads_txt = dumpAllThreads();
      AppEnvironment.log(all_threads_txt);
    }
    // The background jstack/pstack dump is started only for real internal errors that are not
    // GUI-sluggish reports, command failures or GalmevelException, and only when licensed or when a
    // debug directory exists.
    if (!is_ignorable_exception
        && !isGuiSluggishException(e)
        && !e.toString().contains("CommandFailedException")
        && !(e instanceof GalmevelException)
        && (AppEnvironment.isLicensed() || DebugBackup.debugDirExists())) {
      startJStackThread();
    }

    if (!is_ignorable_exception) {
      if (isGuiSluggishException(e)) {
      } else if (AppEnvironment.isInteractive()
          && !RobotScriptWriter.isCommandFailure(e)) {
        AppEnvironment.setRunIndex(-1);
      }
    }

    // Both out-of-memory branches journal the exception, print one notice, set errors suppressed
    // and return, so nothing reaches the debug log, the exception counter or the listeners.
    boolean MemPheex_crash =
        MemoryMonitor.isOutOfMemory()
            && !AppEnvironment.isRestrictedTcl();
    String appName;
    String crashMsg;
    if (MemPheex_crash) {
      logToFile(e, true, true);
      appName = AppEnvironment.getAppName();
      crashMsg =
          " **** " + appName + " encountered out-of-memory ****";
      AppEnvironment.printQuiet(crashMsg, true);
      setErrorsSuppressed(true);
      return;
    } else if (MemoryMonitor.checkOutOfMemory(true)) {
      logToFile(e, true, true);
      appName = AppEnvironment.getAppName();
      crashMsg =
          " **** " + appName + " encountered out-of-memory ****";
      AppEnvironment.printQuiet(crashMsg, true);
      setErrorsSuppressed(true);
      return;
    } else {
      // normal flow, therefore fall through.
    }

    // A PrivilegedActionException is replaced by the innermost cause in its chain, provided that
    // cause is an Exception. An Error at the bottom of the chain leaves the wrapper in place.
    if (e instanceof PrivilegedActionException) {
      Throwable ex = e.getCause();
      while (ex != null && ex.getCause() != null) {
        ex = ex.getCause();
      }
      if (ex instanceof Exception) {
        e = (Exception) ex;
      }
    }

    String exceptionName = e.toString();
    // For a CommandFailedException whose text matches one of these fragments, the exception is
    // rewrapped as an AppException that carries its stack trace. The result then fails the
    // CommandFailedException test below, so it gets logged in full instead of being skipped.
    if (e instanceof CommandFailedException) {
      CommandFailedException cfe = (CommandFailedException) e;
      if (exceptionName.isEmpty()
          || exceptionName.contains("no RTTI data")
          || exceptionName.contains("malloc")
          || exceptionName.contains("lexical")
          || exceptionName.equals("Invalid argument")
          || exceptionName.contains("stoi")
          || exceptionName.contains("range_check")
          || exceptionName.contains("basic_ios")
          || exceptionName.contains("mutex")
          || exceptionName.contains("not ready")
          || exceptionName.contains("invalid map<")
          || exceptionName.contains("null")
          || exceptionName.contains("Resource temporarily unavailable")
          || exceptionName.contains("Unknown exception occurred")
          || exceptionName.contains("invalid string position")
          || exceptionName.contains("unknown escape sequence")
          || exceptionName.contains("filesystem")
          || exceptionName.contains("optGroup")
          || exceptionName.contains("basic_string")) {
        String exception_nested = cfe.toString();
        String stack_trace = getStackTraceString(cfe);
        e = new AppException(exception_nested + " " + stack_trace);
      }
    }

    // Ignorable exceptions stop here. By this point isIgnorableException has already journaled
    // them, so they are not counted, written to the debug log or passed to listeners.
    if (is_ignorable_exception) {
      return;
    } else if (RobotScriptWriter.isCommandFailure(e)) {
    } else if (isGuiSluggishException(e)) {
    } else {
      setErrorsSuppressed(true);
    }

    // Bail out now.
    ++exceptionCount;
    if (exceptionCount > MAX_EXCEPTIONS_LOGGED) {

      return;
    }

    logToFile(e, true, true);

    // A CommandFailedException reaches the debug log only in debug mode; otherwise it goes only to
    // the journal through logToFile above.
    if (!(e instanceof CommandFailedException)
        || AppEnvironment.isDebugMode()) {

      if ((!(e instanceof GalmevelException))
          && ensureLogOpen()) {
        // ensureLogOpen returns true when an earlier open attempt already failed, so a null writer
        // still has to be checked here.
        if (logWriter == null) {
          return;
        }

        String dateTime = Clock.getTimestamp();
        if (StringUtils2.isValid(dateTime)) {
          logWriter.println(dateTime);
          logWriter.flush();
        }

        if (!AppEnvironment.isInteractive()) {
        } else {
          // The trace is cut to MAX_TRACE_LENGTH characters, 20000, before it is echoed to the
          // console.
          String trace = getStackTraceString(e);
          if (trace.length() > MAX_TRACE_LENGTH) {
            trace = trace.substring(0, MAX_TRACE_LENGTH);
          }

          // Only interactive sessions in restricted Tcl mode take this branch. They print the
          // trace and then exit with status -1 on the Swing thread; a GUI-sluggish report is the
          // one case that is logged without exiting.
          if (!AppEnvironment.isRestrictedTcl()) {
          } else {
            AppEnvironment.printLine(
                "**************************************************************");
            AppEnvironment.printLine(trace);
            AppEnvironment.printLine(
                "**************************************************************");
            logWriter.print(trace);
            logWriter.println();
            logWriter.flush();

            if (isGuiSluggishException(e)) {
              return;
            }

            SwingUtilities.invokeLater(
                () -> {
                  int returnCode = -1;
                  AppEnvironment.exitWithStatus(returnCode, true);
                });
            return;
          }

        }

        e.printStackTrace(logWriter);
        logWriter.flush();
        logWriter.println();
        logWriter.flush();
      }

      if (AppEnvironment.isDebugMode() || AppEnvironment.isInteractive()) {
        e.printStackTrace();
      }
    } else {

      // Do not log CommandFailedException.
    }

    // listeners is null after cleanup(). The isNotEmpty guard keeps late exceptions from failing
    // here.
    if (CollectionUtils.isNotEmpty(listeners)) {
      for (ExceptionListener listru : listeners) {
        listru.onError(e);
      } // end for l loop
    }

    if (RobotScriptWriter.isCommandFailure(e)) {
    } else if (isGuiSluggishException(e)) {
    } else if (AppEnvironment.isInteractive()) {
      AppEnvironment.setRunIndex(-1);
    }
  } // end handleException ()

  /**
   * Returns true if the file is a log file, in terms of java.nio.path.
   */
  private static boolean isLogFile(Path path) {
    // Only regular files qualify, so directories that match the pattern are never deleted by
    // deleteOldLogs.
    if (path == null || !path.toFile().isFile()) {
      return false;
    }

    String log_pattern = getLogFileRegex();
    String filename = path.toFile().getName();
    boolean is_log_file = filename.matches(log_pattern);

    return is_log_file;
  } // end isLogFile ()

  /**
   * Attempts to open a mail client containing the given parameters via
   * the default desktop mail client.
   *
   * @param recipient The address the email is addressed to
   * @param subject The subject line of the email
   * @param body The body of the email
   */
  static void openMailClient(final String recipient,
      final String subject,
      final String body) {
    try {
      Desktop desktop;
      String encoding = StandardCharsets.UTF_8.toString();
      if (Desktop.isDesktopSupported()) {
        desktop = Desktop.getDesktop();
        if (!desktop.isSupported(Desktop.Action.MAIL)) {
          showEmailClientMissing();
          return;
        }
        // URLEncoder encodes spaces as "+", which mail clients show literally in mailto URIs, so
        // each "+" is replaced with %20.
        String encodedRecipient = URLEncoder.encode(recipient, encoding).replace("+", "%20");
        String encodedSubject = URLEncoder.encode(subject, encoding).replace("+", "%20");
        String encodedBody = URLEncoder.encode(body, encoding).replace("+", "%20");
        String uriStr = String.format("mailto:%s?subject=%s&body=%s",
            encodedRecipient,
            encodedSubject,
            encodedBody);
        URI mailTo = new URI(uriStr);
        desktop.mail(mailTo);
      } else {
        showEmailClientMissing();
      }
    } catch (UnsupportedOperationException | URISyntaxException ex) {
      if (AppEnvironment.isDebugMode() || AppEnvironment.isInteractive()) {
        ex.printStackTrace();
      }
    } catch (IOException ioe) {
      showEmailClientMissing();
    }
  } // end openMailClient ()

  static void deleteOldLogs(int daysToKeep, String directoryToWalk) {
    // The cutoff is now minus daysToKeep days; files modified strictly before it are deleted. A
    // value of 0 removes every matching log file, including the current ones.
    long mostRecent = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysToKeep);
    try {
      // The stream from Files.list is not closed, so its directory handle stays open until it is
      // garbage collected.
      Files.list(Paths.get(directoryToWalk)).filter(f -> {
        try {
          return isLogFile(f) && Files.getLastModifiedTime(f)
              .to(TimeUnit.MILLISECONDS) < mostRecent;
        } catch (IOException ioe) {
          return false;
        }
      }).forEach(f -> {
        try {
          Files.delete(f);
        } catch (IOException ioe) {
          // Deletion failures are logged only for licensed verbose runs; otherwise they are
          // skipped silently.
          if (AppEnvironment.isLicensed()
              && AppEnvironment.isVerboseMode()) {
            ErrorLogger.logException(ioe);
          }
        }
      });
    } catch (Exception e) {
      if (AppEnvironment.isLicensed()
          && AppEnvironment.isVerboseMode()) {
        ErrorLogger.logException(e);
      }
    }
  } // end deleteOldLogs ()

  /**
   * Helper method that determines whether the exception is ignorable; an
   * ignorable exception is only written to the journal.
   * 
   * @param e
   * @return
   */
  private static boolean isIgnorableException(Exception e) {

    // The whole trace text, including causes, is matched by substring, so a signature can also
    // match frames that appear only in a nested cause.
    String stack_as_text = stackTraceOf(e);

    boolean is_ignorable = false;

    if (e instanceof NullPointerException) {

      if (stack_as_text.contains("javax.swing.JComponent.repaint")
          && stack_as_text.contains("java.awt.AWTEventMulticaster.focusLost")
          && stack_as_text.contains("java.awt.KeyboardFocusManager.redispatchEvent")
          && stack_as_text.contains("javax.swing.JFileChooser.showDialog")) {
        is_ignorable = true;

      } else if (stack_as_text.contains("javax.swing.JComponent.repaint")
          && stack_as_text.contains("sun.swing.FilePane")) {
        is_ignorable = true;

      } else if (stack_as_text.contains("javax.swing.BoxLayout.preferredLayoutSize")
          && stack_as_text.contains("javax.swing.JMenu.setPopupMenuVisible")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("javax.swing.SwingUtilities.updateComponentTreeUI")
          && stack_as_text.contains("com.sun.java.swing.plaf.windows.DesktopProperty.updateWindowUI")
          && stack_as_text.contains("com.sun.java.swing.plaf.windows.DesktopProperty.updateAllUIs")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("javax.swing.text.html.HTMLEditorKit")
          && stack_as_text.contains("javax.swing.text.CompositeView")
          && stack_as_text.contains("javax.swing.text.FlowView")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("com.sun.java.swing.plaf.windows.WindowsTableHeaderUI")
          && stack_as_text.contains("javax.swing.CellRendererPane.paintComponent")
          && stack_as_text.contains("com.jidesoft.plaf.basic.BasicCellStyleTableHeaderUIDelegate")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("com.jidesoft.grid.JideTable$CellEditorRemover.propertyChange")
          && stack_as_text.contains("java.beans.PropertyChangeSupport.fire")
          && stack_as_text.contains("java.beans.PropertyChangeSupport.firePropertyChange")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("javax.swing.plaf.basic.BasicTreeUI$Handler.handleSelection")
          && stack_as_text.contains("javax.swing.plaf.basic.BasicTreeUI$Handler.mouseReleasedDND")
          && stack_as_text.contains("javax.swing.plaf.basic.BasicTreeUI$Handler.mouseReleased")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("com.jidesoft.animation.CustomAnimation")
          && stack_as_text.contains("com.jidesoft.alert.Alert")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("java.awt.Component.findUnderMouseInWindow")
          && stack_as_text.contains("java.awt.Component.getMousePosition")
          && stack_as_text.contains("org.jdesktop.swingx.rollover.RolloverProducer.updateRollover")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("javax.swing.plaf.basic.BasicTreeUI.getDropLineRect")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("javax.swing.ToolTipManager.initiateToolTip")
          && stack_as_text.contains("javax.swing.ToolTipManager.mouseEnter")
          && stack_as_text.contains("java.awt.AWTEventMulticaster.mouseEntered")) {

        is_ignorable = true;
      } else if (stack_as_text.contains("com.sun.java.swing.plaf.windows.XPStyle")) {

        if (stack_as_text.contains("com.sun.java.swing.plaf.windows.WindowsIconFactory")
            && stack_as_text.contains("javax.swing.SwingUtilities.layoutCompoundLabel")) {

          is_ignorable = true;
        } else if (stack_as_text.contains("com.sun.java.swing.plaf.windows.WindowsComboBoxUI")) {
          is_ignorable = true;
        } else if (stack_as_text.contains("com.sun.java.swing.plaf.windows.WindowsLookAndFeel")
            && stack_as_text.contains("com.sun.java.swing.plaf.windows.WindowsTableHeaderUI")) {

          is_ignorable = true;
        } else if (stack_as_text.contains("com.sun.java.swing.plaf.windows.WindowsScrollBarUI")) {
          is_ignorable = true;
        } else if (stack_as_text.contains("com.sun.java.swing.plaf.windows.WindowsProgressBarUI")) {
          is_ignorable = true;
        } else if (stack_as_text.contains("com.sun.java.swing.plaf.windows.WindowsToolBarSeparatorUI")) {
          is_ignorable = true;
        }

      } else if (stack_as_text.contains("de.javasoft.plaf.synthetica.painter.ImagePainter.toCompatibleImage")) {

        is_ignorable = true;

      } else if (stack_as_text.contains("java.desktop/sun.awt.X11.XToolkit.createCustomCursor")) {
        is_ignorable = true;

      } else {
        // do nothing.
      }
    } else if (e instanceof IndexOutOfBoundsException) {

      if (stack_as_text.contains("javax.swing.DefaultRowSorter.convertRowIndexToModel")
          && stack_as_text.contains("sun.swing.FilePane")
          && stack_as_text.contains("javax.swing.plaf.basic.BasicFileChooserUI")) {
        is_ignorable = true;
      } else if (stack_as_text.contains("sun.font.FontDesignMetrics")) {
        is_ignorable = true;
      } else if (stack_as_text.contains("sun.awt.Win32GraphicsEnvironment.getDefaultScreenDevice")
          && stack_as_text.contains("com.sun.awt.AWTUtilities.isWindowTranslucencySupported")) {
        is_ignorable = true;
      } else if (stack_as_text.contains("sun.awt.Win32GraphicsEnvironment.getDefaultScreenDevice")
          && stack_as_text.contains("sun.awt.windows.WWindowPeer.updateGC")) {
        is_ignorable = true;
      }
    } else if (e instanceof IllegalComponentStateException) {
      is_ignorable = true;
    } else if (e instanceof IllegalArgumentException) {
      if (stack_as_text.contains("java.awt.image.DirectColorModel.createCompatibleWritableRaster")
          && stack_as_text.contains("sun.awt.Win32GraphicsConfig.createAcceleratedImage")
          && stack_as_text.contains("sun.awt.windows.WComponentPeer.createImage")) {
        is_ignorable = true;
      } else if (stack_as_text.contains("java.util.TimSort")) {
        is_ignorable = true;
      }
    } else if (e instanceof NoSuchElementException) {
      if (stack_as_text.contains("java.util.LinkedList.getFirst")
          && stack_as_text.contains("java.awt.DefaultKeyboardFocusManager.repostIfFollowsKeyEvents")) {
        is_ignorable = true;
      }
    } else if (e instanceof RuntimeException) {
      if (stack_as_text.contains("Cannot find top level container")) {
        is_ignorable = true;
      }
    } else {
      if (stack_as_text.contains("XDnDDropTargetProtocol.registerDropTarget")) {
        is_ignorable = true;
      }
    }

    // Ignorable exceptions are still journaled as comments, without the crash header or a debug
    // backup report.
    if (is_ignorable) {

      AppEnvironment.log(
          " *** Exceptions that should be ignored by HSystem.debug () "
              + "- swept under the rug. *** ");

      ErrorLogger.logToFile(e, false, false);
    }

    return is_ignorable;

  } // end isIgnorableException ()


  /**
   * Tells the user that no default email client was found.
   */
  private static void showEmailClientMissing() {
    String appName = AppEnvironment.getAppName();
    String errMsg = String.format(
        "%s was not able to find a default email client, "
            + "please copy the IE stack trace and send it to donotreply@acme.example",
        appName);
    errMsg = StringUtils2.formatMessage(errMsg);

    CustomOptionPane.showTextDialog(
        UiActions.getStatusBar(),
        errMsg,
        "Email Client Not Found",
        0);
  } // end showEmailClientMissing ()



  /**
   * Logs an exception to the ActionRunner, always as a comment.
   * 
   * @param e The exception.
   * @param isBackupRequired Whether the crash header is written and the debug
   *     log is named.
   * @param isToBeEchedOverSocket Whether the exception is also reported to the
   *     debug backup.
   */
  private static void logToFile(
      Exception e,
      boolean isBackupRequired,
      boolean isToBeEchedOverSocket) {

    boolean asComment = true;

    ActionRunner.writeText("/*", true, !asComment);
    if (isBackupRequired) {
      StringBuilder sb = buildCrashHeader("file");
      ActionRunner.writeBlock(sb);
    }
    // The debug log path is added only when isBackupRequired is true, so that ignorable entries do
    // not point to a log that lacks their trace.
    String reportStr = describeException(e, isBackupRequired);
    ActionRunner.log(reportStr);
    ActionRunner.writeText("\r\n*/", true, asComment);

    // The debug backup report is skipped in Tcl script mode, while Tcl is busy and in MJA mode. It
    // runs later on the Swing thread so that the caller is not blocked.
    if (isToBeEchedOverSocket
        && !AppEnvironment.isTclScriptMode()
        && !AppEnvironment.isTclBusy()
        && !AppEnvironment.isMjaFlag()) {
      SwingUtilities.invokeLater(
          () -> {
            DebugBackup.reportException(e);
          });
    }
  } // end logToFile ()

} // end class ErrorLogger
