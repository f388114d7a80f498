/*
 * Keeps the recent-path lists stored in the preferences through RecentFilesManager and restores
 * the last session from them. Adding a path puts it at the front of its list, capped by that
 * list's maximum, and can also save, notify the session and move the file choosers.
 * getDefaultOpenPath reads the list heads to choose a starting directory. saveSession writes the
 * open report holders and open report names, which restoreLastSession and restoreReports read back
 * on the next start. The constructor registers a RecentPreferenceListener that calls the trim
 * methods when a limit preference changes, until clear() removes it.
 */
package ui.lifecycle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.binarycontainer.FileInfo;
import ui.binarycontainer.TordeNexFile;
import ui.analyzer.config.AnalyzerConstants;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.commands.FrankCommand;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.filechooser.FileDialogs;
import ui.frmwork.event.ClusterEventListener;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.notify.SummaryFilter;

@SuppressWarnings("rawtypes")
public final class RecentManager {
   private static final String RESTORE_SESSION_TITLE = "Restoring Previous Session";

   /** The listener registered on the preferences, until clear() removes it. */
   private ClusterEventListener listener;

   public RecentManager() {
      registerListener();
   }

   /**
    * The path is skipped when invalid or under a regression directory, then normalized, inserted
    * at index 0 and de-duplicated. One entry is then dropped from the tail if the list exceeds the
    * maximum, e.g. a list at its cap of 10 grows to 11 and goes back to 10. The list is stored
    * before the optional save, session notification and chooser update.
    */
   public void addRecentPath(String type, String path, boolean trimList, boolean setDefaultDir, boolean save) {
      if (!StringUtils2.isValid(path))
         return;
      
      if (isExcluded(path))
         return;
   
      List<String> recent = RecentFilesManager.getPreferenceListOrEmpty(type, true);
      // A null list ends the call without storing anything.
      if (recent == null)
         return;
   
      path = FileUtils2.normalizeString(path);
   
      recent.add(0, path);
      recent = CollectionUtils.removeDuplicates(recent, false);
   
      int max = RecentFilesManager.getMaxRecentCount(type);
      if (recent.size() > max)
         recent.remove(recent.size() - 1);
   
      RecentFilesManager.setPreferenceList(type, recent);
   
      if (save)
         RecentFilesManager.savePreferences(true);
      
      // trimList receives the tableView flag of the public add methods and only decides whether
      // the session is told about this list.
      if (trimList)
         notifySession(type);
   
      if (setDefaultDir) {
         File dir = new File(path);
         // For a file path the choosers are pointed at its parent directory, so adding /w/a/x.rpt
         // leaves them in /w/a.
         if (!dir.isDirectory())
            dir = dir.getParentFile();
      
         if (FileDialogs.hasFileChooser())
            FileDialogs.fileChooser.setCurrentDirectory(dir);
      
         if (FileDialogs.hasFolderChooser())
            FileDialogs.folderChooser.setCurrentDirectory(dir);
      }
   }

   /**
    * Clears every list in RECENT_LIST_KEYS plus the two session lists without saving each one,
    * then saves once at the end.
    */
   public void clearRecentLists() {
      String[] keys = RecentFilesManager.RECENT_LIST_KEYS;
      int count = keys.length;
      for (int index = 0; index < count; ++index) {
         String key = keys[index];
         clearList(key, false);
      }

      clearList("FRANK_RECENT_OPEN_REPORTS_LIST", false);
      clearList("FRANK_RECENT_REPORT_HOLDERS_LIST", false);
      RecentFilesManager.savePreferences(true);
   }
   
   /**
    * Empties the stored list in place and writes it back; a missing list is left alone, and flush
    * controls whether preferences are saved now.
    */
   public void clearList(String key, boolean flush) {
      List<String> list = RecentFilesManager.getListPreference(key);
      if (list == null)
    	 return;
      list.clear();
      
      RecentFilesManager.setPreferenceList(key, list);
      
      if (flush)
         RecentFilesManager.savePreferences(true);
   }

   /**
    * Returns the most recent entry of a list, or null when the list is empty.
    */
   public String firstEntry(String k) {
      List<String> list = getList(k);
      if (!CollectionUtils.hasItems(list))
         return null;
      
      return list.iterator().next();
   }

   public List<String> getRecentDirectories() {
      return getList("FRANK_RECENT_DIRECTORIES_LIST");
   }

   public List<String> getCompileSummaries() {
      return getList("FRANK_RECENT_COMPILE_SUMMARIES_LIST");
   }

   public List<String> getAieCompileSummaries() {
      return getList("FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST");
   }

   /**
    * Picks the list head that matches the command. OPEN_DIRECTORY prefers the last open directory
    * preference over the newest recent directory, and OPEN_SUMMARY uses only the last open
    * summary. Other commands whose enum name ends in REPORT or FILE use the report or file list.
    */
   public String getDefaultOpenPath(FrankCommand cmd) {
      String path = null;      
      
      String lastCurrent = RecentFilesManager.getStringPreference("FRANK_LAST_CURRENT_DIRECTORY", null);
      String lastDir = RecentFilesManager.getStringPreference("FRANK_LAST_OPEN_DIRECTORY", null);
      String lastSum = RecentFilesManager.getStringPreference("FRANK_LAST_OPEN_SUMMARY", null);      
      
      String dir = firstEntry("FRANK_RECENT_DIRECTORIES_LIST");
      String comp = firstEntry("FRANK_RECENT_COMPILE_SUMMARIES_LIST");
      String aiecomp = firstEntry("FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST");      
      String link = firstEntry("FRANK_RECENT_LINK_SUMMARIES_LIST");
      String run = firstEntry("FRANK_RECENT_RUN_SUMMARIES_LIST");
      String aierun = firstEntry("FRANK_RECENT_AIE_RUN_SUMMARIES_LIST");
      String tordenex = firstEntry("FRANK_RECENT_XCLBINS_LIST");
      String rep = firstEntry("FRANK_RECENT_REPORTS_LIST");
      String code = firstEntry("FRANK_RECENT_FILES_LIST");
      
      if (cmd == FrankCommand.OPEN_DIRECTORY)
         path = StringUtils2.isValid(lastDir) ? lastDir : dir;
      else if (cmd == FrankCommand.OPEN_SUMMARY)
         path = lastSum;
      else if (cmd == FrankCommand.OPEN_COMPILE_SUMMARY)
         path = comp;
      else if (cmd == FrankCommand.OPEN_AIE_COMPILE_SUMMARY)
         path = aiecomp;
      else if (cmd == FrankCommand.OPEN_LINK_SUMMARY)
         path = link;
      else if (cmd == FrankCommand.OPEN_RUN_SUMMARY)
         path = run;
      else if (cmd == FrankCommand.OPEN_AIE_RUN_SUMMARY)
         path = aierun;
      else if (cmd == FrankCommand.OPEN_BINARY_CONTAINER)
         path = tordenex;
      else if (cmd.getEnumName().endsWith("REPORT"))
         path = rep;
      else if (cmd.getEnumName().endsWith("FILE"))
         path = code;
      
      // When the command gave nothing valid, falls back in this order: compile, AIE compile, AIE
      // run, link, run, binary container, report, last open directory, last current directory. For
      // example, OPEN_LINK_SUMMARY with an empty link list but a compile head of /w/c.summary
      // selects /w/c.summary. The recent-directory and file heads are not part of this fallback.
      if (!StringUtils2.isValid(path)) {
         if (StringUtils2.isValid(comp))
            path = comp;
         else if (StringUtils2.isValid(aiecomp))
             path = aiecomp;
         else if (StringUtils2.isValid(aierun))
             path = aierun;
         else if (StringUtils2.isValid(link))
            path = link;
         else if (StringUtils2.isValid(run))
            path = run;
         else if (StringUtils2.isValid(tordenex))
            path = tordenex;
         else if (StringUtils2.isValid(rep))
            path = rep;
         else if (StringUtils2.isValid(lastDir))
            path = lastDir;
         else if (StringUtils2.isValid(lastCurrent))
            path = lastCurrent;
      }
      
      return FileUtils2.getParentPathIfFile(path);
   }

   public List<String> getLinkSummaries() {
      return getList("FRANK_RECENT_LINK_SUMMARIES_LIST");
   }

   public List<String> getList(String type) {
      return RecentFilesManager.getPreferenceListOrEmpty(type, true);
   }

   /**
    * Concatenates the six summary and binary-container lists in that order; directories, reports
    * and files are not included. The capacity of 5 is only an initial size.
    */
   public List<String> getAllRecent() {
      List<String> list = new ArrayList<String>(5);
      list.addAll(getCompileSummaries());
      list.addAll(getAieCompileSummaries());
      list.addAll(getLinkSummaries());
      list.addAll(getRunSummaries());
      list.addAll(getAieRunSummaries());
      list.addAll(getXclbins());
      
      return list;
   }

   public List<String> getReports() {
      return getList("FRANK_RECENT_REPORTS_LIST");
   }

   public List<String> getFiles() {
      return getList("FRANK_RECENT_FILES_LIST");
   }

   public List<String> getRunSummaries() {
      return getList("FRANK_RECENT_RUN_SUMMARIES_LIST");
   }
   
   public List<String> getAieRunSummaries() {
      return getList("FRANK_RECENT_AIE_RUN_SUMMARIES_LIST");
   }

   public List<String> getXclbins() {
      return getList("FRANK_RECENT_XCLBINS_LIST");
   }

   /**
    * True as soon as any list in RECENT_LIST_KEYS has an entry.
    */
   public boolean hasRecent() {
      String[] keys = RecentFilesManager.RECENT_LIST_KEYS;
      int count = keys.length;
      
      for (int index = 0; index < count; ++index) {
         String k = keys[index];
         if (hasEntries(k))
            return true;
      }
      
      return false;
   }

   public boolean hasEntries(String type) {
      return CollectionUtils.hasItems(getList(type));
   }

   /**
    * Refreshes the navigator when a session exists and saves preferences when asked.
    */
   public void refreshAfterSummaryClose(FileInfo summary, boolean removeFromRecent, boolean save) {
      if (AppContext2.getSession() != null)
         AppContext2.getSession().refreshNavigator();
      
      if (save)
         RecentFilesManager.savePreferences(true);
   }

   /**
    * Same steps as refreshAfterSummaryClose, for a binary container.
    */
   public void refreshAfterBinaryClose(TordeNexFile bin, boolean removeFromRecent, boolean save) {
      if (AppContext2.getSession() != null)
         AppContext2.getSession().refreshNavigator();
      
      if (save)
         RecentFilesManager.savePreferences(true);
   }

   public void addRecentReport(ReportBase rep, boolean saveNow, boolean setDefaultDir, boolean tableView) {
      // A report is recorded only when it is hidden or sorted. Its path is the help text if valid,
      // otherwise getPath if valid, otherwise its first warning.
      if (!rep.isHidden() && !rep.isSorted())
         return;
      
      String path = StringUtils2.isValid(rep.getHelpText()) ? rep.getHelpText() : (StringUtils2.isValid(rep.getPath()) ? rep.getPath(): rep.getWarnings().iterator().next());      
      addRecentPath("FRANK_RECENT_REPORTS_LIST", path, tableView, setDefaultDir, saveNow);
   }

   public void addRecentFile(ReportBase r, boolean saveNow, boolean setDefaultDir, boolean tableView) {
      // Same selection and path choice as addRecentReport, but into the file list.
      if (!r.isHidden() && !r.isSorted())
         return;
   
      String path = StringUtils2.isValid(r.getHelpText()) ? r.getHelpText() : (StringUtils2.isValid(r.getPath()) ? r.getPath(): r.getWarnings().iterator().next());      
      addRecentPath("FRANK_RECENT_FILES_LIST", path, tableView, setDefaultDir, saveNow);
   }

   public void addRecentDirectories(String[] paths, boolean saveNow, boolean setDefaultDir, boolean tableView) {
      if (!CollectionUtils.hasElements(paths))
         return;
      
      // Only entries that are existing directories at call time are added, each through its own
      // addRecentPath. With saveNow each one saves, and the last one ends up at the front.
      for (String path : paths)
         if (new File(path).isDirectory())
            addRecentPath("FRANK_RECENT_DIRECTORIES_LIST", FileUtils2.normalizePath(path), tableView,  setDefaultDir, saveNow);   
   }

   public void addRecentSummary(FileInfo summary, boolean saveNow, boolean setDefaultDir, boolean tableView) {
      if (summary == null)
    	 return;
      
      String path = summary.getPath();
      
      if (!StringUtils2.isValid(path))
         return;
   
      // The first matching kind wins, in the order compile, AIE, link, run, task. Task-like
      // summaries go to the AIE run list, and a summary matching none of them is not recorded.
      if (summary.isCompileLike())
         addRecentPath("FRANK_RECENT_COMPILE_SUMMARIES_LIST", path, tableView, setDefaultDir, saveNow);
      else if (summary.isAieLike())
          addRecentPath("FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST", path, tableView, setDefaultDir, saveNow);
      else if (summary.isLinkLike())
         addRecentPath("FRANK_RECENT_LINK_SUMMARIES_LIST", path, tableView, setDefaultDir, saveNow);
      else if (summary.isRunLike())
         addRecentPath("FRANK_RECENT_RUN_SUMMARIES_LIST", path, tableView, setDefaultDir, saveNow);
      else if (summary.isTaskLike())
         addRecentPath("FRANK_RECENT_AIE_RUN_SUMMARIES_LIST", path, tableView, setDefaultDir, saveNow);
   }

   public void addRecentTordenex(TordeNexFile tordenex, boolean saveNow, boolean setDefaultDir, boolean tableView) {
      // tordenex must not be null.
      addRecentPath("FRANK_RECENT_XCLBINS_LIST", tordenex.getPath(), tableView, setDefaultDir, saveNow);
   }

   public void restoreLastSession() {
      // Restoring is on unless the preference is set to false.
      boolean restore = RecentFilesManager.getBoolPreference("FRANK_RESTORE_LAST_SESSION_ON_STARTUP_PREFERENCE", true);
      if (!restore)
         return;
      
      // These are the report holder paths that saveSession stored.
      List<String> paths = RecentFilesManager.getPreferenceListOrEmpty("FRANK_RECENT_REPORT_HOLDERS_LIST", true);
      if (!CollectionUtils.hasItems(paths))
         return;
      
      // A single holder is opened directly on the event thread after ensuring a project, with a
      // filter that matches only messages whose id is compile_summary_already_open.
      if (paths.size() == 1) {
         SwingUtilities.invokeLater(() -> {
            AppContext2.ensureProject();

            SummaryFilter filter = m -> "compile_summary_already_open".equals(m.getId());

            AppContext2.openFiles(paths, false, filter);
         });
         
         return;
      }
               
      // Several holders go through a RestoreSessionTask built with this manager, after
      // close-on-ready is set.
      AppContext2.setCloseOnReady(true);
      new RestoreSessionTask(this, paths, RESTORE_SESSION_TITLE, RESTORE_SESSION_TITLE + "...");
   }

   /**
    * Sources under a regression directory are skipped; otherwise the source's reports are checked
    * against the saved open report names.
    */
   public void openSummary(FileInfo fi) {
      String path = fi.getPath();
      if (isExcluded(path))
         return;
      
      List<ReportBase>reps = AppContext2.getReportsOf(fi, false);
      restoreReports(reps);
   }

   public void openBinary(TordeNexFile binary) {
      String path = binary.getPath();
      if (isExcluded(path))
         return;
      
      List<ReportBase> reps = AppContext2.getBinaryReports(binary, false);
      restoreReports(reps);
   }

   /**
    * Records the active holder path (an empty string when there is none), the path of every open
    * project and the unique name of every open report. The names use getUniqueName(false, false),
    * the same form restoreReports compares against.
    */
   public void saveSession() {
      ReportSource source = AppContext2.getCurrentSource();
      if (source != null && source.getFile() != null)
         RecentFilesManager.setPreference("FRANK_LAST_ACTIVE_REPORTS_HOLDER", source.getFile().getPath());
      else
         RecentFilesManager.setPreference("FRANK_LAST_ACTIVE_REPORTS_HOLDER", "");
      
      List<ReportSource> paths = AppContext2.getOpenProjects();
      List<String> pathList = new ArrayList<String>();
      for (ReportSource rs : paths)
    	 pathList.add(rs.getPath());
      
      RecentFilesManager.setPreferenceList("FRANK_RECENT_REPORT_HOLDERS_LIST", pathList);
      
      List<ReportBase> reps = AppContext2.getOpenReports(false);
      List<String> openReps = new ArrayList<String>();
      for (ReportBase rb : reps)
    	 openReps.add(rb.getUniqueName(false, false));
      
      RecentFilesManager.setPreferenceList("FRANK_RECENT_OPEN_REPORTS_LIST", openReps);
      RecentFilesManager.savePreferences(false);
   }

   /**
    * Does nothing without a session; otherwise passes the list key to the session's openReport.
    */
   private void notifySession(String type) {
      if (AppContext2.getSession() == null)
         return;

      AppContext2.getSession().openReport(type);
   }

   /**
    * Called by RecentPreferenceListener when the summary limit changes. The preferences trim the
    * summary lists to the new maximum, then the session is notified for each summary list and for
    * the directory list.
    */
   final void trimSummaryLists() {
      RecentFilesManager.getPreferences().trimSummaryLists(RecentFilesManager.getMaxRecentSummaries());
      notifySession("FRANK_RECENT_COMPILE_SUMMARIES_LIST");
      notifySession("FRANK_RECENT_LINK_SUMMARIES_LIST");
      notifySession("FRANK_RECENT_RUN_SUMMARIES_LIST");
      notifySession("FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST");
      notifySession("FRANK_RECENT_AIE_RUN_SUMMARIES_LIST");
      notifySession("FRANK_RECENT_DIRECTORIES_LIST");
   }

   private List<String> removeEntry(String type, String path, boolean trimList, boolean save) {
      List<String> list = RecentFilesManager.getPreferenceListOrEmpty(type, true);
      if (list == null)
         return list;
   
      list.remove(path);
   
      RecentFilesManager.setPreferenceList(type, list);
   
      if (save)
         RecentFilesManager.savePreferences(true);
   
      if (trimList)
         notifySession(type);
   
      return list;
   }

   private void registerListener() {         
	   listener = new RecentPreferenceListener(this);
	   RecentFilesManager.getPreferences().addListener(listener);
   }

   /**
    * Stops following the preferences (the listener that trims the lists when their limits
    * change); the stored lists stay as they are.
    */
   public void clear() {
      if (listener != null) {
         RecentFilesManager.getPreferences().removeListener(listener);
         listener = null;
      }
   }

   /**
    * A path is excluded when its lower-cased form contains any REGRESSION_DIRS entry as a
    * substring.
    */
   private boolean isExcluded(String path) {      
      for (String regressionDir : AnalyzerConstants.REGRESSION_DIRS)
         if (path.toLowerCase().contains(regressionDir))
            return true;
      
      return false;
   }
   
   /**
    * Keeps the reports whose unique name appears among the saved open names; the break stops a
    * report from being added twice when its name is saved more than once. For example, reports A,
    * B and C with saved names B and X restore only B, which a RestoreReportsTimer opens after a
    * delay of 1000.
    */
   @SuppressWarnings("unchecked")
   private void restoreReports(List<ReportBase> reps) {
      if (!CollectionUtils.hasItems(reps))
         return;
   
      List<String> openNames = RecentFilesManager.getPreferenceListOrEmpty("FRANK_RECENT_OPEN_REPORTS_LIST", true);
      if (!CollectionUtils.hasItems(openNames))
         return;
      
      List<ReportBase> restore = new ArrayList<ReportBase>();
      
      for (ReportBase rd : reps)
         for (String path : openNames)
            if (rd.getUniqueName(false, false).equals(path)) {
               restore.add(rd);
               break; // add only once
            }
   
      if (!CollectionUtils.hasItems(restore))
         return;
      
      new RestoreReportsTimer(this, 1000, true, false, "Restore Recent Reports Timer", restore);
   }

   /**
    * The directory limit only notifies the session; no trimming happens here.
    */
   final void trimDirectories() {
      notifySession("FRANK_RECENT_DIRECTORIES_LIST");
   }

   final void trimReports() {
      RecentFilesManager.getPreferences().trimReportList(RecentFilesManager.getMaxRecentReports());
      notifySession("FRANK_RECENT_REPORTS_LIST");
   }

   /**
    * Files share the report limit from getMaxRecentReports.
    */
   final void trimFiles() {
      RecentFilesManager.getPreferences().trimFileList(RecentFilesManager.getMaxRecentReports());
      notifySession("FRANK_RECENT_FILES_LIST");
   }
   
   /**
    * Binary containers are trimmed to their own limit before the session is notified.
    */
   final void trimXclbins() {
      RecentFilesManager.getPreferences().trimTordenexList(RecentFilesManager.getMaxRecentXclbins());
      notifySession("FRANK_RECENT_XCLBINS_LIST");
   }
}
