/*
 * Keeps the shared, most-recent-first list of directories that the file choosers open in, and
 * picks a starting directory from it. populateDefaults fills the list lazily from platform
 * folders, the projects root and stored preferences. The public readers run populateDefaults and
 * pruneMissingDirectories before reading entries, so local folders that have gone missing drop out
 * first. addRecentDirectory moves a path to the front and trims the list to the
 * NUM_RECENT_DIRECTORIES limit; with persist it later writes the list to preferences on the event
 * thread. When the list is empty, getDefaultDirectory tries stored preferences, then saved
 * directories, then the projects root.
 */
package ui.chooser.helpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.frmwork.Preferences;
import ui.frmwork.event.RobotSupport;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;

public class ChooserNavigator {
    /**
     * Declared before recentDirectories because that field's initializer reads its capacity from
     * here, and static fields initialize from top to bottom.
     */
    private static final Preferences preferences = Preferences.getInstance();
    /**
     * This is only the initial capacity of the list that loadSavedDirectories builds; it does not
     * cap how many entries that list receives.
     */
    private static final int defaultRecentCount = 5;
    /**
     * Folder name that getDefaultProjectsRoot appends to the session directory.
     */
    private static final String projectsFolderName = "PlanAhead_Projects";
    /**
     * Shared by every chooser, with index 0 the most recent entry. The capacity comes from
     * NUM_RECENT_DIRECTORIES (15 when unset) and is read once at class load, while
     * trimRecentDirectories rereads the limit each time. The list is public and
     * getRecentDirectories returns it live, so changes made from outside skip trimming.
     */
    public static final ArrayList<String> recentDirectories =
            new ArrayList<>(preferences.getPreference("NUM_RECENT_DIRECTORIES", 15));

    public static String getRecentDirectory(boolean writableOnly) {
        // An empty list skips populateDefaults and goes straight to the fallback chain.
        if (recentDirectories.isEmpty()) {
            return getDefaultDirectory(writableOnly);
        }

        populateDefaults();
        pruneMissingDirectories();
        // Pruning can empty the list, for example when every entry was a local folder that has
        // since been deleted.
        if (recentDirectories.isEmpty()) {
            return getDefaultDirectory(writableOnly);
        }

        String path;
        // With writableOnly the first writable entry wins. If no entry is writable, the loop falls
        // through to entry 0 anyway.
        if (writableOnly) {
            for (String dir : recentDirectories) {
                File f = new File(dir);
                if (FileUtils2.isWritableFile(f)) {
                    return FileUtils2.withTrailingSeparator(dir);
                }
            }
        }
        path = recentDirectories.get(0);
        return FileUtils2.withTrailingSeparator(path);
    }

    /**
     * This is the fallback chain for an empty list. Linux always gets the working directory. Other
     * systems try the stored RECENT_DIRECTORIES list, then loadSavedDirectories, then the projects
     * root, in that order.
     */
    private static String getDefaultDirectory(boolean writableOnly) {
        if (AppEnvironment.isLinux()) {
            return FileUtils2.getPathString(new File(AppEnvironment.getWorkingDirectoryPath()), true);
        }
        ArrayList<String> pathList = loadRecentDirectoryPrefs();
        if (pathList != null && !pathList.isEmpty()) {
            for (String dir : pathList) {
                // Without writableOnly the first stored entry is taken without any existence
                // check.
                if (!writableOnly) {
                    return FileUtils2.getPathString(new File(dir), true);
                }
                File f = new File(dir);
                if (FileUtils2.isWritableFile(f)) {
                    return FileUtils2.getPathString(f, true);
                }
            }
        }
        ArrayList<String> saved = loadSavedDirectories();
        if (saved != null && !saved.isEmpty()) {
            for (String dir : saved) {
                if (!writableOnly) {
                    return FileUtils2.getPathString(new File(dir), true);
                }
                File f2 = new File(dir);
                if (FileUtils2.isWritableFile(f2)) {
                    return FileUtils2.getPathString(f2, true);
                }
            }
        }
        String src = getProjectsRootSetting();
        File target;
        if (src == null) {
            target = new File(getDefaultProjectsRoot());
        } else {
            target = new File(FileUtils2.decodeSpecialChars(src));
        }
        // A projects root the user cannot write to gives way to the home directory, which is
        // returned without a check of its own.
        if (writableOnly && !FileUtils2.isWritableFile(target)) {
            return FileUtils2.getPathString(new File(AppEnvironment.getHomeDirectoryPath()), true);
        }
        return FileUtils2.getPathString(target, true);
    }

    /**
     * Returns the live shared list, not a copy, after filling and pruning it.
     */
    public static ArrayList<String> getRecentDirectories() {
        populateDefaults();
        pruneMissingDirectories();
        return recentDirectories;
    }

    public static ArrayList<String> getExistingRecentDirectories() {
        populateDefaults();
        pruneMissingDirectories();
        // Works on a copy, so dropping unwritable entries leaves the shared list unchanged.
        // Entries that are not on the user drive are kept without a write check. The loop runs
        // backwards so that a removal does not shift entries it has yet to visit.
        ArrayList<String> copy = new ArrayList<>(recentDirectories);
        for (int i = copy.size() - 1; i >= 0; i--) {
            String entry = copy.get(i);
            File dir = new File(entry);
            if (!FileUtils2.isOnUserDrive(dir)) {
                continue;
            }
            if (!FileUtils2.isWritableFile(dir)) {
                copy.remove(i);
            }
        }
        return copy;
    }

    public static void addRecentDirectory(File file, boolean persist) {
        if (file == null) {
            return;
        }
        // A bare name with no separator is taken as relative to the user.dir system property; for
        // example, notes.txt becomes <user.dir>/notes.txt.
        if (!FileUtils2.hasSeparator(file)) {
            file = new File(System.getProperty("user.dir") + FileUtils2.unixSeparator + file.getName());
        }
        // Only persisting calls fill and prune first. populateDefaults calls in with persist
        // false, which keeps it from calling itself again.
        if (persist) {
            populateDefaults();
            pruneMissingDirectories();
        }
        // On the user drive, anything that is not an existing, readable directory is replaced by
        // its parent, so a typed file name records the folder around it. Elsewhere, only a
        // non-directory that hasExtensionFile accepts is replaced by its parent, and no existence
        // check is made.
        if (FileUtils2.isOnUserDrive(file) && (!file.exists() || !file.isDirectory() || !file.canRead())) {
            file = file.getParentFile();
            if (file == null) {
                return;
            }
        } else if (!FileUtils2.isOnUserDrive(file) && FileUtils2.hasExtensionFile(file) && !file.isDirectory()) {
            file = file.getParentFile();
        }
        String path = FileUtils2.getPathString(file, false);
        if (!StringUtils2.isValid(path)) {
            return;
        }
        int size = recentDirectories.size();
        // Drops every case-insensitive duplicate, walking backwards so removals keep the remaining
        // indices valid. For example, [A, B, C] plus b gives [b, A, C].
        for (int i = size - 1; i >= 0; --i) {
            String entry = recentDirectories.get(i);
            if (!StringUtils2.isValid(entry)) continue;
            if (path.equalsIgnoreCase(entry)) {
                recentDirectories.remove(i);
            }
        }
        recentDirectories.add(0, path);
        if (persist) {
            // Writing to preferences is deferred to the event thread and skipped if the dialogs
            // were disposed before the task runs.
            SwingUtilities.invokeLater(() ->
            {
                if (FileDialogs.disposed) {
                    return;
                }
                persistRecentDirectory(path);
            });
        }
        // Trimming after the insert removes the oldest tail entries, never the path just added at
        // index 0.
        trimRecentDirectories();
    }

    /**
     * Only entries on the user drive are checked for existence, being a directory and readability;
     * all other entries stay untouched.
     */
    private static void pruneMissingDirectories() {
        int size = recentDirectories.size();
        for (int i = size - 1; i >= 0; --i) {
            File dir = new File(recentDirectories.get(i));
            if (!FileUtils2.isOnUserDrive(dir)) {
                continue;
            }
            if (!dir.exists() || !dir.isDirectory() || !dir.canRead()) {
                recentDirectories.remove(i);
            }
        }
        trimRecentDirectories();
    }

    /**
     * In the analyzer mode this collects three single stored paths followed by eight stored lists,
     * in the order shown. Otherwise it returns the RECENT_PROJECTS list. Duplicates across keys
     * are not merged.
     */
    public static ArrayList<String> loadSavedDirectories() {
        ArrayList<String> result = new ArrayList<>(defaultRecentCount);
        if (AppEnvironment.isVitisAnalyzerMode()) {
            String current = preferences.getStringProperty("FRANK_LAST_CURRENT_DIRECTORY", null);
            if (StringUtils2.isValid(current)) {
                result.add(current);
            }
            String open = preferences.getStringProperty("FRANK_LAST_OPEN_DIRECTORY", null);
            if (StringUtils2.isValid(open)) {
                result.add(open);
            }
            String openSummary = preferences.getStringProperty("FRANK_LAST_OPEN_SUMMARY", null);
            if (StringUtils2.isValid(openSummary)) {
                result.add(openSummary);
            }
            result.addAll(preferences.getValidList("FRANK_RECENT_DIRECTORIES_LIST", true));
            result.addAll(preferences.getValidList("FRANK_RECENT_COMPILE_SUMMARIES_LIST", true));
            result.addAll(preferences.getValidList("FRANK_RECENT_LINK_SUMMARIES_LIST", true));
            result.addAll(preferences.getValidList("FRANK_RECENT_RUN_SUMMARIES_LIST", true));
            result.addAll(preferences.getValidList("FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST", true));
            result.addAll(preferences.getValidList("FRANK_RECENT_AIE_RUN_SUMMARIES_LIST", true));
            result.addAll(preferences.getValidList("FRANK_RECENT_XCLBINS_LIST", true));
            result.addAll(preferences.getValidList("FRANK_RECENT_REPORTS_LIST", true));
        } else {
            result.addAll(preferences.getListProperty("RECENT_PROJECTS", null));
        }
        return result;
    }

    private static void populateDefaults() {
        // Runs only on an empty list, so the defaults are filled once and again only after pruning
        // has emptied the list.
        if (!recentDirectories.isEmpty()) {
            return;
        }
        RobotSupport.setNested(true);
        // Each addRecentDirectory inserts at the front, so the result is in reverse order of these
        // calls. The drive root or the home directory's parent, added first, ends up last and is
        // the first entry trimmed once the limit is exceeded.
        if (AppEnvironment.isWindows()) {
            addRecentDirectory(new File("C:\\"), false);
        } else {
            addRecentDirectory(new File(AppEnvironment.getHomeDirectoryPath()).getParentFile(), false);
        }
        addRecentDirectory(new File(AppEnvironment.getWorkingDirectoryPath()), false);
        addRecentDirectory(new File(AppEnvironment.getHomeDirectoryPath()), false);
        addRecentDirectory(new File(AppEnvironment.getDesktopPath()), false);
        if (AppEnvironment.isWindows()) {
            if (AppEnvironment.getWindowsDownloadsPath() != null) {
                addRecentDirectory(new File(AppEnvironment.getWindowsDownloadsPath()), false);
            }
            addRecentDirectory(new File(AppEnvironment.getDefaultDocumentsPath()), false);
        }
        String projDir = getProjectsRootSetting();
        String projPath;
        if (projDir == null) {
            projPath = getDefaultProjectsRoot();
        } else {
            projPath = FileUtils2.decodeSpecialChars(projDir);
        }
        addRecentDirectory(new File(projPath), false);
        ArrayList<String> saved = loadSavedDirectories();
        ArrayList<String> prefs = loadRecentDirectoryPrefs();
        // Saved entries are walked back to front, so saved entry 0 ends up ahead of the other
        // saved entries. Entries already in the stored preference list (exact match) are skipped,
        // because that list is added afterwards and lands in front anyway. For a saved entry on
        // the user drive, its parent folder is added as well, unless that parent is also in the
        // preferences.
        if (saved != null && !saved.isEmpty()) {
            for (int si = saved.size() - 1; si >= 0; --si) {
                if (prefs == null || prefs.indexOf(saved.get(si)) == -1) {
                    File ff = new File(saved.get(si));
                    addRecentDirectory(ff, false);
                    if (FileUtils2.isOnUserDrive(ff)) {
                        File parent = ff.getParentFile();
                        if (parent != null && (prefs == null || prefs.indexOf(FileUtils2.getPathString(parent, false)) == -1)) {
                            addRecentDirectory(parent, false);
                        }
                    }
                }
            }
        }
        // Stored preferences go in last, back to front, so they take the top slots in their stored
        // order. For example, prefs [X, Y] leaves X at index 0 and Y at index 1.
        if (prefs != null && !prefs.isEmpty()) {
            for (int pi = prefs.size() - 1; pi >= 0; --pi) {
                addRecentDirectory(new File(prefs.get(pi)), false);
            }
        }
        // On Linux the working directory is added a second time, which moves it back to index 0.
        if (AppEnvironment.isLinux()) {
            addRecentDirectory(new File(AppEnvironment.getWorkingDirectoryPath()), false);
        }
        RobotSupport.setNested(false);
    }

    private static void persistRecentDirectory(String path) {
        populateDefaults();
        pruneMissingDirectories();
        if (path == null) {
            return;
        }
        ArrayList<String> list = loadRecentDirectoryPrefs();

        if (list != null) {
            for (String entry : list) {
                if (entry.equalsIgnoreCase(path)) {
                    list.remove(path);
                    break;
                }
            }
        } else {
            list = new ArrayList<>(1);
        }
        list.add(0, path);
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = list.iterator();
        int count = 0;
        int limit = preferences.getPreference("NUM_RECENT_DIRECTORIES", 15);
        while (it.hasNext()) {
            sb.append(FileUtils2.encodeSpecialChars(it.next()));
            if (!it.hasNext() || count++ > limit) {
                break;
            }
            sb.append(" ");
        }
        // What is saved under RECENT_DIRECTORIES is the in-memory recentDirectories list, and
        // store() then writes the preferences out.
        preferences.setListPreference("RECENT_DIRECTORIES", recentDirectories);
        preferences.store();
    }

    /**
     * Never returns null: an absent or empty RECENT_DIRECTORIES preference gives an empty list
     * with capacity NUM_RECENT_DIRECTORIES.
     */
    private static ArrayList<String> loadRecentDirectoryPrefs() {
        String stored = preferences.getStringProperty("RECENT_DIRECTORIES", null);
        List<String> pathList = null;
        int limit = preferences.getPreference("NUM_RECENT_DIRECTORIES", 15);
        ArrayList<String> result = new ArrayList<>(limit);
        pathList = preferences.getListProperty("RECENT_DIRECTORIES", null);
        if (pathList != null && !pathList.isEmpty()) {
            result.addAll(pathList);
        }
        return result;
    }

    /**
     * PROJECTS_ROOT is passed through decodeSpecialChars; when the key is absent, the
     * session-based default applies instead.
     */
    private static String getProjectsRootSetting() {
        String raw = preferences.getStringProperty("PROJECTS_ROOT", null);
        String root;
        if (raw == null) {
            root = getDefaultProjectsRoot();
        } else {
            root = FileUtils2.decodeSpecialChars(raw);
        }
        return root;
    }

    /**
     * With a session set, this is the projects folder under the session directory, joined with a
     * forward slash. Otherwise it is the working directory itself.
     */
    private static String getDefaultProjectsRoot() {
        String root;
        if (AppEnvironment.isSessionSet()) {
            root = AppEnvironment.getSession().getDirectoryPath() +
                    FileUtils2.unixSeparator +
                    ChooserNavigator.projectsFolderName;
        } else {
            root = AppEnvironment.getWorkingDirectoryPath();
        }
        return root;
    }

    /**
     * Cuts everything from index limit onwards; for example, with limit 15 and 17 entries, indices
     * 15 and 16 are removed. trimToSize then releases the unused capacity.
     */
    private static void trimRecentDirectories() {
        int limit = preferences.getPreference("NUM_RECENT_DIRECTORIES", 15);
        if (recentDirectories.size() > limit &&
                recentDirectories.size() > limit) {
            recentDirectories.subList(limit, recentDirectories.size()).clear();
            recentDirectories.trimToSize();
        }
    }

    /**
     * The directory a chooser starts in: the most recent one used (see getRecentDirectory); with
     * {@code writableOnly}, only a directory the user may write to.
     */
    public static String resolveDirectoryPath(boolean writableOnly) {
        return getRecentDirectory(writableOnly);
    }

    /**
     * Shows the directory in the active chooser (a file's own directory for a file) and puts it
     * first among the recent directories; with {@code persist} the list is stored too.
     */
    public static void navigateTo(File file, boolean persist) {
        if (file == null) {
            return;
        }
        // A file stands for the folder that contains it. getAbsoluteFile gives a relative name a
        // parent, and a path with no parent stops here.
        File directory = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
        if (directory == null) {
            return;
        }
        // Without an active chooser, only the recent list is updated.
        if (FileDialogs.activeChooser != null) {
            FileDialogs.activeChooser.setCurrentDirectory(directory);
        }
        addRecentDirectory(directory, persist);
    }
}
