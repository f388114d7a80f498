/*
 * Turns a reported exception into a background copy of the debug files that ErrorLogger collects,
 * placed on a shared results directory. reportException filters the exception, remembers it in
 * lastException and starts a low-priority BackupThread. After its delay, that thread calls
 * backupDebugFiles and then clears backupThread. backupDebugFiles builds a date, tag, user and pid
 * directory tree and closes ErrorLogger's log writer. It then copies the files and widens
 * permissions with library calls and platform helper tools. cleanup resets lastException so a
 * repeated trace is backed up again.
 */
package ui.utils.debug;

import de.concept.galmevel.GalmevelException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ui.data.common.AppPaths;
import ui.frmwork.CommandFailedException;
import ui.utils.AppUtils;
import ui.utils.Clock;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;

public class DebugBackup {

  /**
   * The exception that last started a backup; its stack trace text is compared against new reports
   * to drop repeats.
   */
  private static Exception  lastException;
  /**
   * Package-visible so BackupThread can set it to null when it finishes; while it is alive,
   * reportException starts nothing new.
   */
  static Thread             backupThread;

  /**
   * Static synchronized, so it shares the class lock with backupDebugFiles; a report made while a
   * backup runs under that lock waits until the backup ends.
   */
  public static synchronized void reportException(Exception e) {

    // A pid of -1 ends the report here; backupDebugFiles puts the pid into the destination path.
    if (AppUtils.getPid() == -1) {
      return;
    }
    //  ignore trivial exceptions turned into errors
    if (e instanceof CommandFailedException) {
      return;
    }

    if (e instanceof GalmevelException) {
      return;
    }

    // Reports arriving while a backup thread is alive are dropped rather than queued, and they do
    // not replace lastException.
    if ((backupThread != null) && backupThread.isAlive()) {
      return;
    }

    String strace = ErrorLogger.getStackTraceString(e);
    if (!StringUtils2.isValid(strace)) {
      return;
    }

    // The whole stack trace text is compared ignoring case, so the same failure reported twice in
    // a row is backed up once; any different trace in between lets it through again.
    if (lastException != null) {
      if (strace.equalsIgnoreCase(ErrorLogger.getStackTraceString(lastException))) {
        return;
      }
    }

    lastException = e;

    backupThread = new BackupThread("HCindyUtils: Backup All Debug Files");
    backupThread.setPriority(Thread.MIN_PRIORITY);

    // The backup itself runs later on the new thread, after the two-second pause in BackupThread.
    backupThread.start();
    return;
  }

  /**
   * Tests for the platform-specific base directory; any exception while testing, such as a
   * SecurityException, counts as absent.
   */
  public static boolean debugDirExists() {

    String basedir;

    try {
      if (AppUtils.isLinux()) {
        basedir = "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/";
      } else {
        basedir = "\\\\fileserver.example\\dent\\Gui_Results_Database\\HEAD\\IEs\\";
      }
      return new File(basedir).exists();
    } catch (Exception ex) {
      return false;
    }
  }

  public static synchronized void backupDebugFiles() {

    if (!debugDirExists()) {
      return;
    }

    File debugFiles = null;

    String program;

    // The checks run in order: vitis_analyzer, then xpp, otherwise vivado. The chosen name selects
    // the subdirectory under the base.
    if (AppUtils.isVitisAnalyzer()) {
      program = "vitis_analyzer";
    } else if (AppUtils.isXppMode()) {
      program = "xpp";
    } else {
      program = "vivado";
    }


    String destDirName;

    if (AppUtils.isLinux()) {
      destDirName = "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/" + program + "/";
    } else {
      destDirName = "\\\\fileserver.example\\dent\\Gui_Results_Database\\HEAD\\IEs\\" + program + "/";
    }

    File destDir = new File(destDirName);
    // The per-program directory is not created here, so a missing one ends the backup.
    if (!destDir.exists()) {
      return;
    }

    //  determine list of debug files we want to backup
    List backFiles = ErrorLogger.collectReportFiles();

    if (!CollectionUtils.isNotEmpty(backFiles)) {
      return;
    }

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    AppPaths session;

    session = AppUtils.currentSession;

    // With no session the preamble is empty, which fails the validity check below and ends the
    // backup.
    String preamble = session != null ? session.getVersionInfo() : "";

    if (!StringUtils2.isValid(preamble)) {
      return;
    }

    if (EventDispatcher.isIgnored(preamble)) {
      return;
    }

    Date date = null;
    boolean dated = false;
    // The tag from the version info becomes part of the date directory's name, after an
    // underscore.
    String tag = EventDispatcher.getLabel(preamble);

    date = EventDispatcher.parseDate(preamble);
    String timeZoneId = Clock.getZoneName();

    Date adjDate;


    //  Convert to MST
    if (date != null) {
      // When parseDate yields null, the current time is used instead. Either way the date is
      // converted from the local zone to MST before it is formatted.
      adjDate = Clock.convertDate(date, timeZoneId, "MST");
    } else {
      adjDate = Clock.convertDate(new Date(), timeZoneId, "MST");
    }

    // The preamble variable is reused for the date text: yyyy-MM-dd becomes yyyy_MM_dd once the
    // dashes are replaced.
    preamble = formatter.format(adjDate);
    preamble = StringUtils2.replaceChars(preamble, '-', '_');

    String canonical = FileUtils2.canonicalPathOf(destDir);
    // Layout is <program dir>/<yyyy_MM_dd>_<tag>/<user>/<pid>; candidateDir is the date_tag level
    // and destDateDir the pid level, whose parent is the user level.
    String candidate = canonical + "/" + preamble + "_" + tag;

    File candidateDir = new File(candidate);

    String canonicalDirName = candidate + "/" + AppUtils.getUserName() + "/" + AppUtils.getPid();

    File destDateDir = new File(canonicalDirName);

    //  if dir exists already and we've reported > 10 errors then there is likely a cycle
    if (FileUtils2.existsFile(destDateDir) && (ErrorLogger.exceptionCount > 10)) {
      // Stops only when both conditions hold: the pid directory exists from an earlier backup and
      // more than 10 exceptions have been counted. The first backup of a process is never stopped
      // by this check.
      return;
    }

    //  create the directories we're writing to, add permissions for user to write to the directory
    if (!FileUtils2.ensureDirectory(destDateDir)) {
      return;
    }

    // Opens permissions on all three levels, pid, user and date_tag, so other users can write into
    // the shared tree.
    FileUtils2.setAllPermissions(destDateDir);
    FileUtils2.setAllPermissions(destDateDir.getParentFile());
    FileUtils2.setAllPermissions(candidateDir);

    FileUtils2.setAllPermissions(destDateDir);
    FileUtils2.setAllPermissions(destDateDir.getParentFile());
    FileUtils2.setAllPermissions(candidateDir);

    //  flush and close the log file, we copy it up below
    if (ErrorLogger.logWriter != null) {
      // Flushing and closing before the copy makes the copied log contain everything buffered so
      // far; the field is cleared so no closed writer is left in ErrorLogger.
      ErrorLogger.logWriter.flush();
      ErrorLogger.logWriter.close();
      ErrorLogger.logWriter = null;
    }

    //  copy the list of debug files we collected above
    List destFiles;

    try {

      // Exceptions from copying or from setting permissions are swallowed, so the platform
      // permission steps below still run.
      destFiles = FileUtils2.copyFilesInto(backFiles, destDateDir);

      if (CollectionUtils.isNotEmpty(destFiles)) {
        for (Iterator it = destFiles.iterator(); it.hasNext(); ) {
          File aFile = (File) it.next();
          FileUtils2.setAllPermissions(aFile);
          FileUtils2.setAllPermissions(aFile.getParentFile());
        }
      }

      // Applies permissions to the whole date_tag tree, including directories created by other
      // processes or users.
      FileUtils2.setPermissionsRecursive(candidateDir);
    } catch (Exception err) {}


    // Each command sits in its own try so one failure does not skip the rest. Both directory-level
    // scripts are waited for. The top-level script is started without waiting.
    if (AppUtils.isLinux()) {
      //  for linux set group permissions as well
      try {
        FileUtils2.chmod(destDateDir, 777, true, true);
      } catch (Exception err) {}
      try {
        FileUtils2.chmod(candidateDir, 777, true, true);
      } catch (Exception err) {}
      try {
        String command = "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/bin/change-permissions-debug.sh " + candidate;

        Runtime.getRuntime().exec(command).waitFor();
      } catch (Exception err) {}
      try {
        String command = "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/bin/change-permissions-debug.sh " + canonicalDirName;

        Runtime.getRuntime().exec(command, null, destDateDir).waitFor();
      } catch (Exception err) {}
      try {
        String command = "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/bin/change-permissions-toplevel.sh";

        Runtime.getRuntime().exec(command);
      } catch (Exception err) {}
    } else {
      // On other platforms, a chmod executable on the share is applied through chmodWithCommand to
      // the pid and date_tag directories.
      try {
        String command = "\\\\fileserver.example\\dent\\Gui_Results_Database\\HEAD\\IEs\\bin\\chmod.exe";

        FileUtils2.chmodWithCommand(command, destDateDir, 777, true, true);
      } catch (Exception err) {}
      try {
        String command = "\\\\fileserver.example\\dent\\Gui_Results_Database\\HEAD\\IEs\\bin\\chmod.exe";

        FileUtils2.chmodWithCommand(command, candidateDir, 777, true, true);
      } catch (Exception err) {}
    }

    if (debugFiles != null) {
      debugFiles.delete();
    }

  }

  /**
   * Clearing lastException lets the next report of the same stack trace trigger a backup again.
   */
  public static void cleanup() {
    lastException = null;
  }
}
