/*
 * Collects script lines produced by UI actions in a static in-memory buffer and writes them to a
 * log file named after the error log with a "str" extension. Lines enter through log, logBuilder,
 * logLine or write and reach appendLog, which buffers them and flushes at once only on request or
 * while AppEnvironment.isTclBusy is true. flushLog opens the writer lazily, which writes a header,
 * truncates the file once its size limit is reached, prints the buffer, optionally strips the
 * header or fires a file-changed event, and empties the buffer when idle. A repeating DumpTimer,
 * created in setCommandArgs, calls flushLog periodically. The read helpers pull header fields out
 * of a log file by regex, and the many one-line methods near the end forward to these core calls.
 */
package ui.frmwork.str;

import com.jidesoft.swing.OverlayTextField;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;

import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.commands.Command;
import ui.utils.files.FileUtils2;
import ui.utils.debug.ErrorLogger;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.ResourceTextField2;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.editor.actions.CodeEditorBase;
import ui.panel.selection.ListPanelBase;

//-----------------------------------------------------------------------------
// Buffers GUI script commands and writes them to the STR log file.
//-----------------------------------------------------------------------------
public class ActionRunner
{
   //-----------------------------------------------------------------------------
   // Stops logging and closes the log file; deletes the file when noEntries is set.
   //-----------------------------------------------------------------------------
   public synchronized static void close(boolean noEntries)
   {
      // The timer is stopped first so no periodic flush runs once the writer is gone.
      if (timer != null)
      {
         timer.stop();
         timer = null;
      }
      if (writer != null)
      {
         if (!noEntries)
         {
            // idleState true makes this flush also empty the buffer through reset(false).
            flushLog(false, true, false);

            // In restricted Tcl mode the exit line and the status summary also go to the console.
            if (AppEnvironment.isRestrictedTcl())
            {
               AppEnvironment.printLine("Exiting Vivado with a status code " +
                  AppEnvironment.getSessionIndex() +
                  " at " + Clock.currentDateTime() + "...");

               dumpSummary();
            }

            // The trailer lines go straight to the writer after the buffered entries, bypassing
            // the buffer.
            writer.print(
               "\r\n// Exiting Vivado with a status code " +
               AppEnvironment.getSessionIndex() +
               " at " + Clock.currentDateTime() + "...\r\n");
            writer.print("// Elapsed time: " + Clock.formatElapsedSince(startTime)
               + "\r\n");
         }
         writer.flush();
         writer.close();
         writer = null;
      }
      // The file is deleted even if no writer was ever opened.
      if (noEntries)
         FileUtils2.deleteFile(getLogPath());
      // Clearing the cached logFile makes the next getLogFile rebuild it from getLogPath, so a
      // later session starts from fresh state.
      resourceCounts.clear();
      logFile = null;
      pendingLines.clear();
   }

   //-----------------------------------------------------------------------------
   // Writes buffered entries to the log file.
   //-----------------------------------------------------------------------------
   public synchronized static boolean flushLog(boolean allClosed, boolean idleState,
                                               boolean forceRotateLog)
   {
      // openWriter returns false when logging is disabled or the file cannot be opened; that false
      // is what makes DumpTimer stop itself.
      if (!openWriter(false))
         return false;

      // Nothing is written for an empty buffer unless a rotation is forced.
      if (writer == null || (buffer.length() == 0 && !forceRotateLog))
         return true;
      if (buffer.length() > 0)
      {
         // The size check runs before this chunk is counted, so the limit is compared against what
         // was written before it.
         truncateIfNeeded();

         // The counter grows by the buffer's character count.
         bytesWritten += buffer.length();
         writer.print(buffer);
         writer.flush();
      }

      // With forceRotateLog, allClosed is passed on to rotateLog instead of being handled below.
      if (forceRotateLog)
      {
         rotateLog(allClosed);
      }
      else if (allClosed)
      {
         // With allClosed, the file is rewritten without its header and reopened in append mode.
         try
         {
            writer.close();
            writer = null;

            String file = FileUtils2.canonicalPathOf(getLogFile());
            String str = FileUtils2.readFileByPath(file);
            String stripped = stripHeader(str);
            // When only header lines remain, the method returns with the writer left null and the
            // buffer not emptied, so the next openWriter(false) recreates the file from a fresh
            // header.
            if (!StringUtils2.isValid(stripped))
               return true;
            FileUtils2.deleteFile(file);
            FileUtils2.writeStringToPath(stripped, file);
            writer = new PrintWriter(new FileWriter(file, true), true);
         }
         catch (Exception e)
         {}
      }
      // reset(false) only empties the buffer; it never touches the file.
      if (idleState)
         reset(false);
      return true;
   }

   //-----------------------------------------------------------------------------
   public synchronized static boolean rotateLog(boolean closed)
   {
      // When closed is false, the file is left as it is and only a file-changed event is fired.
      if (!closed)
      {
         EventDispatcher.fireFileChanged(FileUtils2.canonicalPathOf(getLogFile()));
         return true;
      }

      // The writer is reopened afterwards only if it was open before, so a closed log stays
      // closed.
      boolean writerWasOpen = writer != null;
      try
      {
         if (writer != null)
         {
            writer.close();
            writer = null;
         }
         String file = FileUtils2.canonicalPathOf(getLogFile());
         String str = FileUtils2.readFileByPath(file);
         String stripped = stripHeader(str);
         // A file holding only header lines is left unchanged and no event is fired.
         if (!StringUtils2.isValid(stripped))
            return true;
         FileUtils2.deleteFile(file);
         FileUtils2.writeStringToPath(stripped, file);
         if (writerWasOpen)
            writer = new PrintWriter(new FileWriter(file, true), true);
      }
      catch (Exception e)
      {}
      EventDispatcher.fireFileChanged(FileUtils2.canonicalPathOf(getLogFile()));
      return true;
   }

   //-----------------------------------------------------------------------------
   public static Map<String, Integer> getResourceCounts()
   {
      // Returns the live map, so callers see later counts and can change it.
      return resourceCounts;
   }

   //-----------------------------------------------------------------------------
   public static File getLogFile()
   {
      // The File is cached on first use; close resets the cache.
      if (logFile != null)
         return logFile;
      logFile = new File(getLogPath());
      return logFile;
   }

   //-----------------------------------------------------------------------------
   public static int readBuildNumber(File logFile)
   {
      // Missing or empty files, a missing match and an IOException all give -1.
      if (!FileUtils2.isNonEmptyFile(logFile))
         return -1;
      // Takes the digit run after "SW Build: " that is followed by " on "; for a line such as "SW
      // Build: 1234 on ..." it yields 1234.
      Pattern pattern = Pattern.compile("SW Build:\\s(\\d+)\\son\\s");
      try
      {
         Matcher matcher =
            pattern.matcher(FileUtils2.readFileToString(logFile));
         if (!matcher.find())
            return -1;

         return Integer.valueOf(matcher.group(1));
      }
      catch (IOException e)
      {}
      return -1;
   }

   //-----------------------------------------------------------------------------
   public static String readUserName(File logFile)
   {
      if (!FileUtils2.isNonEmptyFile(logFile))
         return null;

      // The group takes everything after the spaces up to the end of that line, because "." does
      // not match a line break.
      Pattern pattern = Pattern.compile("User\\sname:\\s+(.+)");
      try
      {
         Matcher matcher =
            pattern.matcher(FileUtils2.readFileToString(logFile));
         if (!matcher.find())
            return null;
         return matcher.group(1);
      }
      catch (Exception e)
      {

      }
      return null;
   }

   //-----------------------------------------------------------------------------
   public static String readProductName(File logFile)
   {
      if (!FileUtils2.isNonEmptyFile(logFile))
         return null;

      // The greedy group runs up to the last space before a "v" and four digits on the same line.
      Pattern pattern = Pattern.compile("Acmetron\\s(.+)\\sv\\d{4}");
      try
      {
         Matcher matcher =
            pattern.matcher(FileUtils2.readFileToString(logFile));
         if (!matcher.find())
            return null;
         return matcher.group(1);
      }
      catch (Exception e)
      {

      }
      return null;
   }

   //-----------------------------------------------------------------------------
   public static int readProcessId(File logFile)
   {
      if (!FileUtils2.isNonEmptyFile(logFile))
         return -1;

      // Takes the digits after "Process ID:" and any following spaces; -1 when absent or when
      // reading fails.
      Pattern pattern = Pattern.compile("Process\\sID:\\s+(\\d+)");
      try
      {
         Matcher matcher =
            pattern.matcher(FileUtils2.readFileToString(logFile));
         if (!matcher.find())
            return -1;
         return Integer.valueOf(matcher.group(1));
      }
      catch (Exception e)
      {

      }
      return -1;
   }

   //-----------------------------------------------------------------------------
   public static Date readBuildDate(File logFile)
   {
      // Matches the build line followed by a weekday, a short month name, a day, an hh:mm:ss time,
      // a three-letter zone and a four-digit year; only month, day and year are captured.
      Pattern pattern =
         Pattern.compile(
            "SW\\sBuild:\\s\\d+\\son\\s\\w{3}\\s(\\w{3})\\s(\\d+)\\s\\d{2}:\\d{2}:\\d{2}\\s\\w{3}\\s(\\d{4})");
      try
      {
         Matcher matcher =
            pattern.matcher(FileUtils2.readFileToString(logFile));
         if (!matcher.find())
            return null;

         // An unrecognised month name gives null rather than a wrong date.
         int monthIndex = monthIndex(matcher.group(1));
         if (monthIndex == -1)
            return null;

         String dayStr = matcher.group(2);
         String yearStr = matcher.group(3);
         Calendar calendar = Calendar.getInstance();
         // Only year, month and day are set, so the hour, minute and second of the result come
         // from the current time held by Calendar.getInstance.
         calendar.set(Integer.valueOf(yearStr), monthIndex,
                      Integer.valueOf(dayStr));
         return calendar.getTime();

      }
      catch (IOException e)
      {
         AppEnvironment.logError(e);
         return null;
      }
   }

   //-----------------------------------------------------------------------------
   private static int monthIndex(String str)
   {
      // Month names come from the default locale's short month names, and the index is zero-based
      // like Calendar months, so "Jan" gives 0 in an English locale; no match gives -1.
      String[] months = new DateFormatSymbols().getShortMonths();
      for (int i = 0; i < months.length; i++)
         if (str.equals(months[i]))
            return i;
      return -1;
   }

   //-----------------------------------------------------------------------------
   public static String readLog(boolean withResources)
   {
      // Pending lines are flushed first so the file includes them. withResources also serves as
      // allClosed here, and idleState is false, so the buffer is not emptied.
      flushLog(withResources, false, false);
      return readLogFile(getLogFile(), withResources);
   }

   //-----------------------------------------------------------------------------
   public static String readLogFile(File file, boolean withResources)
   {
      try
      {
         String str = FileUtils2.readFileToString(file);
         // Without withResources the full text is returned, header included; null when reading
         // fails.
         if (!withResources)
            return str;
         return stripHeader(str);
      }
      catch (IOException e)
      {
         AppEnvironment.logError(e);
      }
      return null;
   }

   //-----------------------------------------------------------------------------
   public static String getLogPath()
   {
      // The path is the error log file name with its extension replaced by "str", then normalized.
      return FileUtils2.normalizePath(
         FileUtils2.withExtension(ErrorLogger.getLogFileName(null, true),
                                  "str"));
   }

   //-----------------------------------------------------------------------------
   public static PrintWriter getWriter()
   {
      return writer;
   }

   //-----------------------------------------------------------------------------
   public static StringBuilder buildHeader()
   {
      // The header is a block comment holding the environment information, followed by a blank
      // line and, when arguments were set, a "// Command line args:" line joined with commas.
      StringBuilder builder = new StringBuilder(800);
      builder.append("/*");
      StringUtils2.appendNewLine(builder);
      builder.append(Command.getEnvironmentInfo(true, false));
      StringUtils2.appendNewLine(builder);
      builder.append("*/");
      StringUtils2.appendNewLine(builder);
      StringUtils2.appendNewLine(builder);
      if (CollectionUtils.hasElements(cmdArgs))
      {
         builder.append("// Command line args: " +
                        StringUtils.join(cmdArgs, ","));
         StringUtils2.appendNewLine(builder);
      }
      return builder;
   }

   //-----------------------------------------------------------------------------
   public static boolean isOpen()
   {
      return writer != null;
   }

   //-----------------------------------------------------------------------------
   public synchronized static void setCommandArgs(String[] cmdArgs)
   {
      // This is the only place a DumpTimer is created, so periodic flushing depends on this call.
      ActionRunner.cmdArgs = cmdArgs;
      ActionRunner.timer =
         new DumpTimer(DUMP_INTERVAL, true, "HSTRUtils Dump STR Log Timer");
   }

   //-----------------------------------------------------------------------------
   public static boolean isEnabled()
   {
      return enabled;
   }

   //-----------------------------------------------------------------------------
   public synchronized static void log(String cmd)
   {
      // Whether this line is flushed at once is decided in logAppend from
      // AppEnvironment.isTclBusy.
      logAppend(new StringBuilder(cmd));
   }

   //-----------------------------------------------------------------------------
   public synchronized static void logSection(String section, boolean comment)
   {
      if (!comment)
         log(section);
      else
         log("/*** " + section + " ***/");
   }

   //-----------------------------------------------------------------------------
   public synchronized static void logLine(String cmd, boolean newLine,
                                           boolean forceFlush)
   {
      // With newLine set, the text itself is never flushed and the CRLF after it carries
      // forceFlush. logLine("x", true, true) buffers "x" and then flushes after "\r\n";
      // logLine("x", false, true) flushes right after "x".
      appendLog(new StringBuilder(cmd),
                !newLine && (forceFlush));
      if (newLine)
         appendLog(new StringBuilder("\r\n"),
                   (forceFlush));
   }

   //-----------------------------------------------------------------------------
   public synchronized static void logBuilder(StringBuilder cmd)
   {
      // A null builder is ignored; log(String) has no such check.
      if (cmd == null)
         return;
      logAppend(cmd);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void write(StringBuilder builder,
                                         boolean now)
   {
      // Unlike log, the caller decides directly whether to flush now.
      appendLog(builder, now);
   }

   //-----------------------------------------------------------------------------
   public static boolean appendToLog(List<String> inputs)
   {
      // Appends straight to the file, bypassing buffer and writer, and uses the cached logFile
      // field, which is null until getLogFile has run.
      return FileUtils2.appendLines(logFile, inputs);
   }

   //-----------------------------------------------------------------------------
   public static void commitFocusedEdit()
   {
      Component component =
         KeyboardFocusManager.getCurrentKeyboardFocusManager()
         .getFocusOwner();

      if (component == null)
         return;

      // Each supported kind of focused field commits its pending edit; unlike runWithFocusCommit,
      // a focused CodeEditorBase is not committed here.
      if (component instanceof ResourceTextField)
      {
         ((ResourceTextField)component).runPendingAction();
      }
      else if (component instanceof ResourceTextField2)
      {
         ((ResourceTextField2)component).runCommit();
      }
      else if (component instanceof JFormattedTextField
               && ComponentFinder.hasAncestor(component, IntSpinner.class))
      {
         // A spinner's text editor is a JFormattedTextField inside the IntSpinner, so the
         // enclosing spinner is the one that commits.
         IntSpinner spinner = (IntSpinner)
               ComponentFinder.getAncestor(component, IntSpinner.class);
         spinner.commitValue();
      }
      else if (component instanceof OverlayTextField)
      {
         // An OverlayTextField is committed only when it sits inside a ListPanelBase.
         ListPanelBase owner = (ListPanelBase)ComponentFinder.getAncestor(component,
                                                                          ListPanelBase.class);
         if (owner != null)
            owner.commitEdit();
      }
   }

   //-----------------------------------------------------------------------------
   // Commits the focused edit, then runs the runnable now or on the AWT thread.
   //-----------------------------------------------------------------------------
   public static void runWithFocusCommit(final Runnable runner,
                                         boolean runInAwtThread)
   {
      Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager()
                        .getFocusOwner();
      // The focused edit is committed synchronously on the calling thread, before runner runs and
      // even when runner is deferred.
      if (owner != null)
      {
         if (owner instanceof ResourceTextField)
         {
            ((ResourceTextField)owner).runPendingAction();
         }
         else if (owner instanceof ResourceTextField2)
         {
            ((ResourceTextField2)owner).runCommit();
         }
         else if (owner instanceof JFormattedTextField &&
                  ComponentFinder.hasAncestor(owner, IntSpinner.class))
         {
            IntSpinner spinner =
               (IntSpinner)ComponentFinder.getAncestor(owner, IntSpinner.class);
            spinner.commitValue();
         }
         else if (owner instanceof OverlayTextField)
         {
            ListPanelBase listPanel = (ListPanelBase)ComponentFinder.getAncestor(owner,
                                                                                 ListPanelBase.class);
            if (listPanel != null)
               listPanel.commitEdit();
         }
         else if (owner instanceof CodeEditorBase)
         {
            ((CodeEditorBase)owner).commitText();
         }
      }

      // With runInAwtThread, runner is queued on the event dispatch thread and this method returns
      // at once.
      if (runInAwtThread)
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               runner.run();
            }
         });
      else
         runner.run();
   }

   //-----------------------------------------------------------------------------
   // Schedules a dump of the source's state into the log.
   //-----------------------------------------------------------------------------
   public static void installDumpHook(ActionSource source)
   {
      source.runLater(new DumpHook(source));
   }

   //-----------------------------------------------------------------------------
   public synchronized static void clearLog()
   {
      // Empties the buffer and the file contents while leaving the writer open.
      ActionRunner.reset(false);
      FileUtils2.clear(getLogFile());
   }

   //-----------------------------------------------------------------------------
   public synchronized static void reset(boolean deleteFile)
   {
      // The buffer is always emptied; the file is touched only with deleteFile.
      ActionRunner.buffer.setLength(0);
      if (deleteFile)
      {
         // The writer is closed before the file is deleted. The timer is stopped only in the case
         // where a writer was open.
         if (writer != null)
         {
            writer.close();
            writer = null;
            if (timer != null)
               timer.stop();
         }
         FileUtils2.deleteFile(getLogPath());
         // The timer is restarted only while logging stays enabled, so disabling through
         // setEnabled leaves it stopped.
         if (enabled && timer != null)
            timer.restart();
      }
   }

   //-----------------------------------------------------------------------------
   public synchronized static void setEnabled(boolean enabled,
                                              boolean deleteLogFile)
   {
      // Enabling does not open the file; the writer is opened lazily by the next flush.
      ActionRunner.enabled = enabled;
      if (!ActionRunner.enabled)
         reset(deleteLogFile);
   }

   //-----------------------------------------------------------------------------
   // Switches logging on or off and keeps the log file.
   //-----------------------------------------------------------------------------
   public synchronized static void setEnabled(boolean enabled)
   {
      setEnabled(enabled, false);
   }

   //-----------------------------------------------------------------------------
   public synchronized static boolean openWriter(boolean fileExists)
   {
      // An open writer is reused, so fileExists matters only for the first open.
      if (!enabled)
         return false;
      if (writer != null)
         return true;

      String strPath = getLogPath();
      try
      {
         if (AppEnvironment.isVerbose())
         {
            AppEnvironment.printLine("STR Path: " +
                                     FileUtils2.canonicalPathOf(new File(strPath)));
         }

         // fileExists chooses append over overwrite, and the header is written on every open,
         // including the reopen after truncation.
         writer = new PrintWriter(new FileWriter(strPath, fileExists), true);
         writer.print(buildHeader());
         writer.flush();
         return true;
      }
      catch (Exception e)
      {
         if (AppEnvironment.isDebug())
            e.printStackTrace();

         // A failed open turns logging off, so later lines are dropped in appendLog until logging
         // is enabled again.
         enabled = false;
         if (timer != null)
            timer.stop();
         return false;
      }
   }

   //-----------------------------------------------------------------------------
   public static void dumpSummary()
   {
      // Prints the time, the elapsed time since class load and the status information to the
      // console.
      AppEnvironment.printLine(
         "-------------------------------------------------------------------------");
      AppEnvironment.printLine("Current time: " + Clock.currentDateTime());
      AppEnvironment.printLine("Elapsed time: " +
                               Clock.formatElapsedSince(startTime));
      AppEnvironment.printLine(
         "-------------------------------------------------------------------------");
      AppEnvironment.printLine(Command.getStatusInfo(false, true, false));
   }

   //-----------------------------------------------------------------------------
   // The names the components and listeners use for the calls above.
   //-----------------------------------------------------------------------------

   //-----------------------------------------------------------------------------
   // Runs a component's action after committing the focused edit.
   //-----------------------------------------------------------------------------
   public static void run(Runnable runner, boolean runInAwtThread)
   {
      // run, runAction, perform and runCallback all forward unchanged to runWithFocusCommit.
      runWithFocusCommit(runner, runInAwtThread);
   }

   //-----------------------------------------------------------------------------
   public static void runAction(Runnable runner, boolean runInAwtThread)
   {
      runWithFocusCommit(runner, runInAwtThread);
   }

   //-----------------------------------------------------------------------------
   public static void perform(Runnable runner, boolean runInAwtThread)
   {
      runWithFocusCommit(runner, runInAwtThread);
   }

   //-----------------------------------------------------------------------------
   public static void runCallback(Runnable runner, boolean runInAwtThread)
   {
      runWithFocusCommit(runner, runInAwtThread);
   }

   //-----------------------------------------------------------------------------
   // Commits the focused edit before a new user action is recorded, so the
   // edit's own script line is written first.
   //-----------------------------------------------------------------------------
   public static void prepare()
   {
      commitFocusedEdit();
   }

   //-----------------------------------------------------------------------------
   public static void prepareRecord()
   {
      // prepareRecord, prepareRecording, prepareKeyEvent, flushPending, beginAction, beginRecord
      // and resetRunner all do the same as prepare.
      commitFocusedEdit();
   }

   //-----------------------------------------------------------------------------
   public static void prepareRecording()
   {
      commitFocusedEdit();
   }

   //-----------------------------------------------------------------------------
   public static void prepareKeyEvent()
   {
      commitFocusedEdit();
   }

   //-----------------------------------------------------------------------------
   public static void flushPending()
   {
      commitFocusedEdit();
   }

   //-----------------------------------------------------------------------------
   public static void beginAction()
   {
      commitFocusedEdit();
   }

   //-----------------------------------------------------------------------------
   public static void beginRecord()
   {
      commitFocusedEdit();
   }

   //-----------------------------------------------------------------------------
   public static void resetRunner()
   {
      commitFocusedEdit();
   }

   //-----------------------------------------------------------------------------
   // Records one script line.
   //-----------------------------------------------------------------------------
   public synchronized static void run(String line)
   {
      log(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void run(StringBuilder line)
   {
      // The StringBuilder overloads below go through logBuilder and so ignore null; the String
      // ones go through log.
      logBuilder(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void runScript(StringBuilder line)
   {
      logBuilder(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void execute(StringBuilder line)
   {
      logBuilder(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void record(StringBuilder line)
   {
      logBuilder(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void recordLine(StringBuilder line)
   {
      logBuilder(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void recordLine(String line)
   {
      log(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void recordCommand(String line)
   {
      log(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void logCommand(StringBuilder line)
   {
      logBuilder(line);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void writeBlock(StringBuilder block)
   {
      logBuilder(block);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void writeText(String text, boolean newLine,
                                             boolean forceFlush)
   {
      // writeText and printMarker share logLine's newline and flush rules.
      logLine(text, newLine, forceFlush);
   }

   //-----------------------------------------------------------------------------
   public synchronized static void printMarker(String text, boolean newLine,
                                               boolean forceFlush)
   {
      logLine(text, newLine, forceFlush);
   }

   //-----------------------------------------------------------------------------
   // Schedules the state dump of a component that records its actions; other
   // components have no state to dump.
   //-----------------------------------------------------------------------------
   public static void register(Object component)
   {
      if (component instanceof ActionSource)
         installDumpHook((ActionSource)component);
   }

   //-----------------------------------------------------------------------------
   public static void registerComponent(Object component)
   {
      // registerComponent, registerAction and bind all behave like register.
      register(component);
   }

   //-----------------------------------------------------------------------------
   public static void registerAction(Object component)
   {
      register(component);
   }

   //-----------------------------------------------------------------------------
   public static void bind(Object component)
   {
      register(component);
   }

   //-----------------------------------------------------------------------------
   public static String getLocation()
   {
      // getLocation and getOutputFile both return the log path.
      return getLogPath();
   }

   //-----------------------------------------------------------------------------
   public static String getOutputFile()
   {
      return getLogPath();
   }

   //-----------------------------------------------------------------------------
   public static String readCurrentScript(boolean withResources)
   {
      // readCurrentScript and readScript forward to readLog and readLogFile.
      return readLog(withResources);
   }

   //-----------------------------------------------------------------------------
   public static String readScript(File file, boolean withResources)
   {
      return readLogFile(file, withResources);
   }

   //-----------------------------------------------------------------------------
   public static Map<String, Integer> getCollectedStrings()
   {
      return getResourceCounts();
   }

   //-----------------------------------------------------------------------------
   public static void runCommands(String[] cmdArgs)
   {
      // Forwarding to setCommandArgs also creates the flush timer.
      setCommandArgs(cmdArgs);
   }

   //-----------------------------------------------------------------------------
   public static void configureRobot(boolean enabled, boolean deleteLogFile)
   {
      setEnabled(enabled, deleteLogFile);
   }

   //-----------------------------------------------------------------------------
   private static void logAppend(StringBuilder input)
   {
      // While Tcl is busy each line is flushed immediately; otherwise it waits for the timer or an
      // explicit flush.
      appendLog(input, AppEnvironment.isTclBusy());
   }

   //-----------------------------------------------------------------------------
   private static void appendLog(StringBuilder input, boolean flushLog)
   {
      // While disabled, input is dropped rather than buffered.
      if (!enabled)
         return;

      if (StringUtils2.hasContent(input))
      {
         buffer.append(input);

         // Once the buffer exceeds 1,000,000 characters it is emptied entirely, new line included.
         // A buffer at 999,990 characters plus a 20-character line reaches 1,000,010 and is
         // cleared.
         if (buffer.length() > 1000000)
            buffer.setLength(0);
         // A flush is requested only when content was actually appended.
         if (flushLog)
            flushLog(false, true, false);
      }
   }

   //-----------------------------------------------------------------------------
   synchronized static void dumpState(ActionSource source)
   {
      // The comment line describing source is counted for resources before it is logged.
      StringBuilder line = RobotScriptWriter.commentOnNamed(source, null);
      countResource(line);
      logAppend(line);
   }

   //-----------------------------------------------------------------------------
   // Drops the leading /* ... */ header and "// " comment lines, except
   // "Run Command" lines.
   //-----------------------------------------------------------------------------
   public static String stripHeader(String input)
   {
      // An invalid input is returned as it is.
      if (!StringUtils2.isValid(input))
         return input;
      StringBuilder back = new StringBuilder(input.length());
      // Lines are split on "\n" only, so any "\r" stays at a line's end, and the tokenizer drops
      // empty lines.
      StringTokenizer tokens = new StringTokenizer(input, "\n");
      boolean comment = false;
      while (tokens.hasMoreTokens())
      {
         String token = tokens.nextToken();
         // A "// " line is dropped anywhere in the text unless it contains "Run Command".
         if (token.trim().startsWith("// ") && !token.contains("Run Command"))
            continue;
         else if (back.length() == 0 && token.trim().equals("/*"))
            comment = true;
         else if (comment)
         {
            if (token.trim().startsWith("*/"))
            {
               comment = false;
               if (tokens.hasMoreTokens())
                  tokens.nextToken();
            }
         }
         else
            back.append(token + "\n");
      }
      return back.toString();
   }

   //-----------------------------------------------------------------------------
   // Counts how often each resource name shows up in dumped lines.
   //-----------------------------------------------------------------------------
   private static void countResource(StringBuilder input)
   {
      // Only lines that contain "Resource" but not "HResource" are counted.
      if (!StringUtils2.hasContent(input) ||
          StringUtils2.contains(input, "HResource") ||
          !StringUtils2.contains(input, "Resource"))
         return;
      String name = input.toString();
      // The name runs from after the first '.' to before the first ','. For x.SomeResource,1 this
      // gives "SomeResource", and quotes and outer spaces are then removed.
      if (name.indexOf('.') != -1)
         name = name.substring(name.indexOf('.') + 1);
      if (name.indexOf(',') != -1)
         name = name.substring(0, name.indexOf(','));
      name = name.replaceAll("\"", "").trim();
      if (!StringUtils2.isValid(name))
         return;
      int count = 0;
      if (resourceCounts.containsKey(name))
         count = resourceCounts.get(name);
      count++;
      resourceCounts.put(name, count);
   }

   //-----------------------------------------------------------------------------
   private static void truncateIfNeeded()
   {
      if (writer == null)
         return;
      // Once the count reaches 50,000,000, the file is cut to 4/5 of that, 40,000,000 bytes, and
      // the counter is set to match.
      if (bytesWritten >= maxSize)
      {
         writer.close();
         writer = null;

         String limitStr =
            "NOTE: STR file: " + getLogPath() +
            " has exceeded size limit of " + maxSize + " bytes. Truncated!";

         FileUtils2.truncateFile(logFile, 4 * maxSize / 5);
         bytesWritten = 4 * maxSize / 5;
         // The reopen appends, so a fresh header follows the truncated content.
         if (!openWriter(true) || logFile == null)
            return;

         AppEnvironment.log("\r\n******************************************************");
         AppEnvironment.log(limitStr);
         AppEnvironment.log("******************************************************\r\n");
         // The size notice always goes through AppEnvironment.log; it is also printed when the
         // session is licensed or interactive.
         if (AppEnvironment.isLicensed() || AppEnvironment.isInteractive())
            AppEnvironment.printLine(limitStr);
      }
   }

   /**
    * Repeat interval handed to the DumpTimer that setCommandArgs creates.
    */
   private static final int DUMP_INTERVAL = 4000;
   /**
    * Taken at class load; every elapsed time reported is measured from it.
    */
   private static final long startTime = Clock.now();
   /**
    * Size limit, in bytes, checked by truncateIfNeeded against bytesWritten.
    */
   private final static int maxSize = 50 * 1000 * 1000;

   /**
    * Emptied by close, but not otherwise changed in this class.
    */
   public static List<String> pendingLines =
      new ArrayList<String>(1000);

   /**
    * The messages already logged once; the same list as pendingLines.
    */
   public static List<String> loggedMessages = pendingLines;

   /**
    * Null until setCommandArgs runs and after close.
    */
   private static AnimationTimer timer;
   /**
    * Pending text not yet written; emptied by reset and capped in appendLog.
    */
   private static StringBuffer buffer = new StringBuffer(100000);
   /**
    * Starts at 0 and counts only buffer text written by this process, not the existing file
    * contents or headers.
    */
   private static int bytesWritten = 0;
   private static File logFile;
   /**
    * Null means the log is closed; isOpen and openWriter test this.
    */
   private static PrintWriter writer;
   /**
    * On by default; cleared by setEnabled or by a failed openWriter.
    */
   private static boolean enabled = true;
   private static Map<String, Integer> resourceCounts =
      new HashMap<String, Integer>(1000);
   private static String[] cmdArgs;
}
