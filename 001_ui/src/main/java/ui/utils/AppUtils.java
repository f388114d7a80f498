/*
 * Gathers the program's access to its app stores and its environment behind static methods. Store
 * folders, downloads and catalog refreshes go to xhubcmdi commands. They run directly when
 * AppEnvironment reports a background task; otherwise they are wrapped in a task that a TaskRunner
 * shows progress for. Item lists come from walking each ParentApp's item iterator, dropping nulls,
 * then filtering on install state. updateItems runs its install task at once, while updateItem and
 * uninstallItems ask the user first; all three start their task through a TaskRunner whose dialog
 * is hidden. Proxy and download settings live in AppMode, and getSession keeps currentSession up
 * to date.
 */
package ui.utils;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import ui.boards.widgets.TaskRunner;
import ui.data.common.AppMode;
import ui.data.common.AppPaths;
import ui.frmwork.Preferences;
import ui.data.common.collections.StringList;
import ui.frmwork.xhubcmdi;
import ui.frmwork.xhub.AuthorIterator;
import ui.frmwork.xhub.ItemCriteria;
import ui.data.common.collections.ItemIterator;
import ui.frmwork.xhub.ItemTarget;
import ui.frmwork.xhub.Item;
import ui.frmwork.xhub.ParentApp;
import ui.frmwork.xhub.RepositoryIterable;
import ui.frmwork.xhub.RepositoryManager;
import ui.project.Project2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.workspace.DialogOwner;

public class AppUtils {

    /**
     * These two names are plain mutable fields, and the store methods below read them on every
     * call. The final constants that follow copy their values once, when the class initializes.
     * Assigning a new name here later therefore changes what the methods use but not those
     * constants.
     */
    public static String exampleProjectRepo = "Vivado_example_project";
    public static String boardStoreRepo = "ellarel_board_store";

    /** The names of the two stores of the catalog dialog: boards and example designs. */
    public static final String BOARDS_STORE_NAME = boardStoreRepo;
    public static final String EXAMPLE_DESIGNS_STORE_NAME = exampleProjectRepo;
    /**
     * EXAMPLE_DESIGN_NAME and EXAMPLE_DESIGNS_STORE_NAME hold the same text, so either one finds
     * the same store.
     */
    public static final String EXAMPLE_DESIGN_NAME = exampleProjectRepo;

    /**
     * The stores whose download folders follow the download location, by the names the store
     * settings page keeps their folder lists under.
     */
    public static final String IP_LOCATION_KEY = boardStoreRepo;
    public static final String DESIGN_LOCATION_KEY = exampleProjectRepo;

    /** The apps of this parent catalog (the example designs) are shown over the full width. */
    public static final String wideLayoutParent = exampleProjectRepo;

    /** The key of the download location of the stores in the application's mode settings. */
    private static final String DOWNLOAD_LOCATION_KEY = "xhub.download_location";

    /** The session of the design database; null before it starts (see AppEnvironment.getSession). */
    public static AppPaths currentSession;


    /**
     * Fetch the paths of the given repository.
     */
    public static List<String> fetchRepoPaths(final String repo, StringList paths) {
        // A caller's list is reused: it is cleared first so that only this repository's paths come
        // back. Without a list, a fresh one is made.
        if (paths == null) {
            paths = new StringList();
        } else {
            paths.clear();
        }
        // The command is handed the list's native form, and the answer is read back from paths
        // afterwards. A false result throws IllegalStateException instead of returning.
        if (!xhubcmdi.HSCTcXHubCommands_getRepoPaths(repo, paths.toNative())) {
            throw new IllegalStateException("getProjectRepoPaths command failed");
        }

        return paths.toList();
    }

    /**
     * Unlike fetchRepoPaths, the command's result is not checked, so a false result does not
     * throw. The caller gets a new ArrayList holding whatever the native list holds afterwards,
     * which is empty when nothing was added.
     */
    public static List<String> getRepoPathList(final String repo) {
        List<String> fList = new ArrayList<String>();

        StringList repoPaths = new StringList();
        xhubcmdi.HSCTcXHubCommands_getRepoPaths(repo, repoPaths.toNative());

        if (repoPaths.size() > 0) {
            fList.addAll(repoPaths.toList());
        }

        return fList;
    }


    /**
     * There are two paths. While AppEnvironment reports a background task, the folders are set at
     * once on the calling thread with no dialog. Otherwise a SetRepoPathsTask for repo is wrapped
     * with the list and the project and handed to a TaskRunner over parent.
     */
    public static void setRepoPathsWithDialog(final Component parent, final Project2 proj, final String repo, final List<String> lst) {
        if (AppEnvironment.isBackgroundTaskActive()) {
            xhubcmdi.HSCTcXHubCommands_setRepoPaths(repo, new StringList(lst).toNative());
        } else {
            SetRepoPathsTask task = new SetRepoPathsTask(repo);
            TaskWrapper wrapper = new TaskWrapper<>(task, lst, proj, "Set Example Project Repository Paths", "Setting paths...");
            new TaskRunner(parent, wrapper, false, false, true, 0, true);
        }
    }

    /**
     * Same split as setRepoPathsWithDialog: during a background task the board store downloads
     * directly; otherwise a DownloadItemsTask is run by a TaskRunner.
     */
    public static void downloadBoards(final Component parent) {
        if (AppEnvironment.isBackgroundTaskActive()) {
            xhubcmdi.HSCTcXHubCommands_downloadItems(AppUtils.boardStoreRepo);
        } else {
            DownloadItemsTask task = new DownloadItemsTask();
            TaskWrapper wrapper = new TaskWrapper(task, null, null, "Downloading Boards", "Downloading boards...");
            new TaskRunner(parent, wrapper, false, false, true, 0, true);
        }
    }

    public static void downloadExampleProjects(final Component parent) {
        // In the direct path, the example store's catalog is refreshed before its items are
        // downloaded: two commands in that order.
        if (AppEnvironment.isBackgroundTaskActive()) {
            xhubcmdi.HSCTcXHubCommands_refreshCatalog(AppUtils.exampleProjectRepo);
            xhubcmdi.HSCTcXHubCommands_downloadItems(AppUtils.exampleProjectRepo);
        } else {
            RefreshAndDownloadTask task = new RefreshAndDownloadTask();
            TaskWrapper wrapper = new TaskWrapper(task, null, null, "Downloading Example Projects", "Downloading example projects...");
            new TaskRunner(parent, wrapper, false, false, true, 0, true);
        }
    }


    /**
     * These four read and write a store's folder list in the text form kept in the GUI
     * preferences. The setters take that text and the getters return it, each for the store named
     * by the current field value.
     */
    public static void setExampleRepoPathsFromPrefs(final String repoPaths) {
        xhubcmdi.HSCTcXHubCommands_setRepoPathsFromGuiPrefs(AppUtils.exampleProjectRepo, repoPaths);
    }

    public static String getExampleRepoPathPrefs() {
        return xhubcmdi.HSCTcXHubCommands_getRepoPathStrForGuiPrefs(AppUtils.exampleProjectRepo);
    }

    public static void setBoardRepoPathsFromPrefs(final String repoPaths) {
        xhubcmdi.HSCTcXHubCommands_setRepoPathsFromGuiPrefs(AppUtils.boardStoreRepo, repoPaths);
    }

    public static String getBoardRepoPathPrefs() {
        return xhubcmdi.HSCTcXHubCommands_getRepoPathStrForGuiPrefs(AppUtils.boardStoreRepo);
    }

    public static String getExampleDownloadDir() {
        return AppUtils.getDownloadDir(AppUtils.exampleProjectRepo);
    }

    public static String getBoardDownloadDir() {
        return AppUtils.getDownloadDir(AppUtils.boardStoreRepo);
    }

    /**
     * Every download-folder getter in this class ends here; the folder comes from the store
     * command for the given name.
     */
    public static String getDownloadDir(final String repoName) {
        return xhubcmdi.HSCTcXHubCommands_getXStoreDownloadDir(repoName);
    }


    /**
     * The private constructor keeps the class from being instantiated from outside; it holds only
     * static members.
     */
    private AppUtils() {
    }

    public static RepositoryIterable getRepositories() {
        return RepositoryManager.getRepositories();
    }

    public static void refreshCatalog(String repoName) {
        xhubcmdi.HSCTcXHubCommands_refreshCatalog(repoName);
    }

    /**
     * No download command is issued here. Each listed repository's catalog is refreshed by its
     * name, one after another on the calling thread.
     */
    public static void downloadCatalog() {
        for (ParentApp repo : AppUtils.getRepositories()) {
            xhubcmdi.HSCTcXHubCommands_refreshCatalog(repo.getName());
        }
    }

    public static ParentApp findRepository(String repo) {
        return RepositoryManager.findRepository(repo);
    }

    /**
     * RepositoryManager gives the timestamp in seconds, and multiplying by 1000 gives the
     * milliseconds that Date expects. A fresh SimpleDateFormat is built on each call and uses the
     * default time zone and locale. The pattern puts the month first and uses a 12-hour clock with
     * an AM/PM marker.
     */
    public static String getRepositoryTimestamp(String repoName) {
        long timestamp = RepositoryManager.getTimestamp(AppUtils.findRepository(repoName));
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a");
        return simpleDateFormat.format(date);
    }

    public static boolean isRepositoryUsable(ParentApp repo) {
        return RepositoryManager.isUsable(repo);
    }

    /**
     * Walks every repository in turn and joins their items in iteration order. Null entries from
     * an iterator are dropped, so the list holds only real items and may be empty.
     */
    public static List<Item> getAllRepositoryItems() {
        List<Item> items = new ArrayList<Item>();

        for (final ParentApp repo : getRepositories()) {
            final ItemIterator<Item> it = repo.getItemList().itemIterator();
            while (it.hasNext()) {
                Item i = it.nextItem();
                if (i != null) {
                    items.add(i);
                }
            }
        }

        return items;
    }

    /**
     * The one-repository form of the same walk. repo must not be null, since its item list is read
     * at once.
     */
    public static List<Item> getRepositoryItems(ParentApp repo) {
        List<Item> items = new ArrayList<Item>();

        final ItemIterator<Item> it = repo.getItemList().itemIterator();
        while (it.hasNext()) {
            Item i = it.nextItem();
            if (i != null) {
                items.add(i);
            }
        }

        return items;
    }

    /**
     * The same walk over a list of repositories chosen by the caller. Nothing is deduplicated, so
     * an item returned by two repositories appears twice.
     */
    public static List<Item> getItemsOfRepositories(List<ParentApp> repos) {
        List<Item> items = new ArrayList<Item>();

        for (final ParentApp repo : repos) {
            final ItemIterator<Item> it = repo.getItemList().itemIterator();
            while (it.hasNext()) {
                Item i = it.nextItem();
                if (i != null) {
                    items.add(i);
                }
            }
        }

        return items;
    }

    /**
     * Filters getRepositoryItems by Item.isInstalled. getNotInstalledItems below keeps the
     * complement, so the two lists together split the non-null items of repo.
     */
    public static List<Item> getInstalledItems(ParentApp repo) {
        List<Item> installedItems = new ArrayList<Item>();

        List<Item> allItems = getRepositoryItems(repo);

        for (Item i : allItems) {
            if (isItemInstalled(i)) {
                installedItems.add(i);
            }
        }
        return installedItems;
    }

    /**
     * Keeps only the items that are both installed and active, as isItemInstalledAndActive
     * decides. An installed but inactive item is left out.
     */
    public static List<Item> getUpdatableItems(ParentApp repo) {
        List<Item> updatableItems = new ArrayList<Item>();

        List<Item> allItems = getRepositoryItems(repo);

        for (Item i : allItems) {
            if (isItemInstalledAndActive(i))
            {
                updatableItems.add(i);
            }
        }

        return updatableItems;
    }

    public static List<Item> getNotInstalledItems(ParentApp repo) {
        List<Item> installedItems = new ArrayList<Item>();

        List<Item> allItems = getRepositoryItems(repo);

        for (Item i : allItems) {
            if (!isItemInstalled(i)) {
                installedItems.add(i);
            }
        }
        return installedItems;
    }

    public static String getItemTitle(Item item) {
        return getHtmlDisplayName(item, true);
    }

    /**
     * Wraps the display name in html tags when asked, so a name Foo becomes <html>Foo</html>,
     * which Swing labels render as HTML. With false the name is returned as it is.
     */
    public static String getHtmlDisplayName(Item item, final boolean addHtmlTags) {
        return ((addHtmlTags ? "<html>" : "") + item.getDisplayName() + (addHtmlTags ? "</html>" : ""));
    }

    public static String getItemRevision(Item item) {
        return item.getRevision();
    }

    public static String getItemCompany(Item item) {
        return item.getCompany();
    }

    /**
     * Builds a comma-separated list. While the text so far fails StringUtils2.isValid, the next
     * name replaces it; after that, each name is appended after a comma and a space. Authors A and
     * B give "A, B", and no authors give the empty string.
     */
    public static String getItemAuthors(Item item) {
        String authors = "";

        AuthorIterator it = item.getAuthorList().authorIterator();
        while (it.hasNext()) {
            if (StringUtils2.isValid(authors)) {
                authors = authors + ", " + it.nextAuthor().getName();
            } else {
                authors = it.nextAuthor().getName();
            }
        }

        return authors;
    }

    public static String getItemUrl(Item item) {
        return item.getUrl();
    }

    public static String getItemVersion(Item item) {
        return item.getVersion();
    }

    public static String getItemDescription(Item item) {
        return TextUtils2.formatText(item.getDescription());
    }

    public static String getItemAuthor(Item item) {
        return item.getAuthor();
    }

    public static String getRepositoryRootDir() {
        return RepositoryManager.getRootDir();
    }

    public static boolean isValidRepositoryPath(String path) {
        return RepositoryManager.isValidPath(path);
    }

    public static boolean isItemAvailable(Item item, ItemCriteria crit, ItemTarget targ) {
        return RepositoryManager.isAvailable(item, crit, targ);
    }

    public static boolean isItemInstallable(Item item, ItemCriteria crit, ItemTarget targ) {
        return RepositoryManager.isInstallable(item, crit, targ);
    }

    public static boolean isItemUpdatable(Item item, ItemCriteria crit, ItemTarget targ) {
        return RepositoryManager.isUpdatable(item, crit, targ);
    }

    public static boolean isItemInstalled(Item item) {
        return item.isInstalled();
    }

    public static boolean isItemNotInstalled(Item item) {
        return !item.isInstalled();
    }

    /**
     * Both flags are required, so an installed item that is not active gives false.
     */
    public static boolean isItemInstalledAndActive(Item item) {
        return item.isInstalled() && item.isActive();
    }

    /**
     * Gives exactly the same answer as isItemInstalled.
     */
    public static boolean isItemLocallyPresent(Item item) {
        return item.isInstalled();
    }

    /**
     * The HTTP and HTTPS proxies are kept in AppMode under separate keys, and each setter writes
     * the key that its getter reads. Further down, getProxyServer and setProxyServer map onto the
     * HTTP pair, and getWanProxy and setWanProxy onto the HTTPS pair.
     */
    public static String getHttpProxy() {
        return AppMode.getInstance().getValueAsString("xhub.http_proxy");
    }

    public static String getHttpsProxy() {
        return AppMode.getInstance().getValueAsString("xhub.https_proxy");
    }

    public static void setHttpProxy(String http) {
        AppMode.getInstance().setValue("xhub.http_proxy", http);
    }

    public static void setHttpsProxy(String https) {
        AppMode.getInstance().setValue("xhub.https_proxy", https);

    }

    /**
     * No confirmation is asked here, unlike in updateItem. owner must not be null, since its
     * parent component is read at once. The runner is built first and its dialog hidden, and only
     * then is the task started.
     */
    public static void updateItems(final DialogOwner owner, final ArrayList<Item> items) {
        InstallAppsTask task = new InstallAppsTask(owner, items);
        TaskRunner updateRunner = new TaskRunner(owner.getParentComponent(), task, true, false);
        updateRunner.getDialog().setVisible(false);
        updateRunner.startTask();
    }

    public static void updateItem(final DialogOwner owner, final Item item) {
        String title = "Update Application";
        String htmlName = AppUtils.getHtmlDisplayName(item, false);
        // The name is taken without html tags because it is placed inside a longer message.
        String msg = "Updating " + htmlName + " might overwrite local changes to the app. OK to proceed?";

        /* ask user's consent to proceed */
        int choice = CustomOptionPane.showTitledDialog(owner.getParentComponent(), msg, title, 2);

        // Only a choice of 0 from the dialog runs the update; any other answer returns without
        // doing anything.
        if (choice == 0) {
            UpdateItemTask task = new UpdateItemTask(owner, item);
            TaskRunner updateRunner = new TaskRunner(owner.getParentComponent(), task, true, false);
            updateRunner.getDialog().setVisible(false);
            updateRunner.startTask();
        }
    }

    /**
     * Runs an installed app of the catalog: its package is loaded in the Tcl console (tclapp::load_apps),
     * which makes its commands available. An app that is not installed is refused with a message.
     */
    public static void runItem(final DialogOwner owner, final Item item) {
        // A null item is ignored without a message. A null owner is allowed, and the message
        // dialog then has no parent.
        if (item == null) {
            return;
        }
        if (!item.isInstalled()) {
            CustomOptionPane.showTextDialog(owner != null ? owner.getParentComponent() : null,
                    getItemTitle(item) + " is not installed. Install it before running it.", "Run Application",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The app's name is appended after a space to the Tcl command, which is evaluated in the
        // console. Nothing here reads what evaluate returns.
        ui.TclConsole.getConsole().evaluate("tclapp::load_apps " + item.getName());
    }

    public static void uninstallItems(final DialogOwner owner, final ArrayList<Item> items, final String itemTypeName, final String appTypeName) {
        // The title and the message add an s for more than one item. Two items with the type names
        // app and Application give "Uninstall Applications" and "Uninstall the selected apps?";
        // one item or none keeps the singular.
        String title = "Uninstall " + appTypeName + (items.size() > 1 ? "s" : "");
        String msg = "Uninstall the selected " + itemTypeName + (items.size() > 1 ? "s" : "") + "?";

        /* ask user's consent to proceed */
        int choice = CustomOptionPane.showTitledDialog(owner.getParentComponent(), msg, title, 2);

        // Only a choice of 0 starts UninstallItemsTask, and the runner's dialog is hidden before
        // startTask, as in updateItems.
        if (choice == 0) {
            UninstallItemsTask task = new UninstallItemsTask(owner, items);
            TaskRunner updateRunner = new TaskRunner(owner.getParentComponent(), task, true, false);
            updateRunner.getDialog().setVisible(false);
            updateRunner.startTask();
        }
    }

    // -----------------------------------------------------------------------------------------
    // The catalog under the names that its views use

    public static String displayName(Item item) {
        // Each method in this section calls one of the methods above unchanged and shares its
        // rules, such as the html tags on the display name.
        return getItemTitle(item);
    }

    public static String description(Item item) {
        return getItemDescription(item);
    }

    public static String revision(Item item) {
        return getItemRevision(item);
    }

    public static String url(Item item) {
        return getItemUrl(item);
    }

    public static boolean isInstalled(Item item) {
        return isItemInstalled(item);
    }

    public static List<Item> listItems(ParentApp repo) {
        return getRepositoryItems(repo);
    }

    public static ParentApp findParentApp(String repo) {
        return findRepository(repo);
    }

    public static boolean canAccess(ParentApp repo) {
        return isRepositoryUsable(repo);
    }

    /**
     * Carries the rules of fetchRepoPaths: a reused list is cleared first, and a failed command
     * throws.
     */
    public static List<String> getPaths(String repo, StringList paths) {
        return fetchRepoPaths(repo, paths);
    }

    public static String getExamplesLocation() {
        return getExampleDownloadDir();
    }

    public static String getBoardDownloadLocation() {
        return getBoardDownloadDir();
    }

    public static String getProxyServer() {
        return getHttpProxy();
    }

    public static void setProxyServer(String http) {
        setHttpProxy(http);
    }

    public static String getWanProxy() {
        return getHttpsProxy();
    }

    public static void setWanProxy(String https) {
        setHttpsProxy(https);
    }

    /**
     * Asks for confirmation and uninstalls exactly as uninstallItems does.
     */
    public static void confirmUninstall(final DialogOwner owner, final ArrayList<Item> items, final String itemTypeName,
            final String appTypeName) {
        uninstallItems(owner, items, itemTypeName, appTypeName);
    }

    // -----------------------------------------------------------------------------------------
    // The program's environment, which the callers of this class also ask it for (the same
    // answers as AppEnvironment's)

    public static void broadcastMessage(String message) {
        AppEnvironment.broadcastMessage(message);
    }

    public static void configureLog(boolean leaf, String message) {
        AppEnvironment.configureLog(leaf, message);
    }

    public static void dumpHeapUsage() {
        AppEnvironment.dumpHeapUsage();
    }

    public static void exitWithStatus(int status, boolean force) {
        AppEnvironment.exitWithStatus(status, force);
    }

    public static String getAppName() {
        return AppEnvironment.getAppName();
    }

    public static String getDesktopPath() {
        return AppEnvironment.getDesktopPath();
    }

    public static String getHomeDirectoryPath() {
        return AppEnvironment.getHomeDirectoryPath();
    }

    public static long getPid() {
        return AppEnvironment.getPid();
    }

    public static String getUserName() {
        return AppEnvironment.getUserName();
    }

    public static String getVendorUrl() {
        return AppEnvironment.getVendorUrl();
    }

    public static String getWebBase() {
        return AppEnvironment.getWebBase();
    }

    public static String getWindowsDownloadsPath() {
        return AppEnvironment.getWindowsDownloadsPath();
    }

    public static String getWorkingDirectoryPath() {
        return AppEnvironment.getWorkingDirectoryPath();
    }

    public static boolean hasEncryptedIp() {
        return AppEnvironment.hasEncryptedIp();
    }

    public static boolean isAddressEditorNew() {
        return AppEnvironment.isAddressEditorNew();
    }

    public static boolean isAlwaysTrueM() {
        return AppEnvironment.isAlwaysTrueM();
    }

    public static boolean isAnalyzerAlias() {
        return AppEnvironment.isAnalyzerAlias();
    }

    public static boolean isBackgroundTaskActive() {
        return AppEnvironment.isBackgroundTaskActive();
    }

    public static boolean isBatchMode() {
        return AppEnvironment.isBatchMode();
    }

    public static boolean isDebugMode() {
        return AppEnvironment.isDebugMode();
    }

    public static boolean isEducational() {
        return AppEnvironment.isEducational();
    }

    public static boolean isFastPath() {
        return AppEnvironment.isFastPath();
    }

    public static boolean isFlagC() {
        return AppEnvironment.isFlagC();
    }

    public static boolean isGuiMode() {
        return AppEnvironment.isGuiMode();
    }

    public static boolean isHelpAvailable() {
        return AppEnvironment.isHelpAvailable();
    }

    public static boolean isHelpVisible() {
        return AppEnvironment.isHelpVisible();
    }

    public static boolean isLabtools() {
        return AppEnvironment.isLabtools();
    }

    public static boolean isLicensed() {
        return AppEnvironment.isLicensed();
    }

    public static boolean isLinux() {
        return AppEnvironment.isLinux();
    }

    public static boolean isMergeSettings() {
        return AppEnvironment.isMergeSettings();
    }

    public static boolean isNdpaEnabled() {
        return AppEnvironment.isNdpaEnabled();
    }

    public static boolean isRestrictedTcl() {
        return AppEnvironment.isRestrictedTcl();
    }

    public static boolean isShutdown() {
        return AppEnvironment.isShutdown();
    }

    public static boolean isSummaryMode() {
        return AppEnvironment.isSummaryMode();
    }

    public static boolean isSystemView() {
        return AppEnvironment.isSystemView();
    }

    public static boolean isTclBusy() {
        return AppEnvironment.isTclBusy();
    }

    public static boolean isTclScriptMode() {
        return AppEnvironment.isTclScriptMode();
    }

    public static boolean isTimingWizard() {
        return AppEnvironment.isTimingWizard();
    }

    public static boolean isVitisAnalyzer() {
        return AppEnvironment.isVitisAnalyzer();
    }

    public static boolean isVitisAnalyzerAlias() {
        return AppEnvironment.isVitisAnalyzerAlias();
    }

    public static boolean isVitisAnalyzerMode() {
        return AppEnvironment.isVitisAnalyzerMode();
    }

    public static boolean isVorplex() {
        return AppEnvironment.isVorplex();
    }

    public static boolean isWaveform() {
        return AppEnvironment.isWaveform();
    }

    public static boolean isWindows() {
        return AppEnvironment.isWindows();
    }

    public static boolean isXppMode() {
        return AppEnvironment.isXppMode();
    }

    public static boolean isXsimCallStackDisabled() {
        return AppEnvironment.isXsimCallStackDisabled();
    }

    public static void log(String text) {
        AppEnvironment.log(text);
    }

    public static void logError(Throwable error) {
        AppEnvironment.logError(error);
    }

    public static void logWarning(String text) {
        AppEnvironment.logWarning(text);
    }

    public static void printLine(String text) {
        AppEnvironment.printLine(text);
    }

    public static void removeGuiPredicate(Predicate<?> predicate) {
        AppEnvironment.removeGuiPredicate(predicate);
    }

    public static void setBusy(boolean isBusy) {
        AppEnvironment.setBusy(isBusy);
    }

    public static boolean warnIfBackgroundTaskRunning(Component parent) {
        return AppEnvironment.warnIfBackgroundTaskRunning(parent);
    }

    // -----------------------------------------------------------------------------------------
    // Stores: download location, folder lists and catalog entries

    public static ParentApp findStore(String name) {
        return findRepository(name);
    }

    /** When the catalog of the store was last updated, as text. */
    public static String formatUpdateDate(String storeName) {
        // Goes through getRepositoryTimestamp, so the same seconds-to-milliseconds conversion and
        // date format apply.
        return getRepositoryTimestamp(storeName);
    }

    /** The boards that the app depends on, one per line; empty when there are none. */
    public static String dependentBoards(Item item) {
        return item.getDependencies();
    }

    /** Where the picture of the app is found. */
    public static String imageUrl(Item item) {
        return item.getLogo();
    }

    /** The app is installed and its catalog lists a newer revision. */
    public static boolean hasUpdate(Item item) {
        // Passes neither criteria nor a target, leaving RepositoryManager.isUpdatable to decide
        // with both null.
        return RepositoryManager.isUpdatable(item, null, null);
    }

    /** The folder below which the stores download their apps; empty when none is set. */
    public static String getDownloadLocation() {
        // An unset key (null) and the stored text {} both read back as the empty string, so
        // callers only need to test for empty. Any other text is returned as stored.
        String location = AppMode.getInstance().getValueAsString(DOWNLOAD_LOCATION_KEY);
        return location == null || location.equals("{}") ? "" : location;
    }

    /** Sets the folder below which the stores download their apps ("{}" for none). */
    public static void setDownloadLocation(String location) {
        // No translation is made on the way in. The text given is what getDownloadLocation later
        // reads, and {} becomes empty only when it is read.
        AppMode.getInstance().setValue(DOWNLOAD_LOCATION_KEY, location);
    }

    /** The download folder of the store. */
    public static String getStoreLocation(String storeName) {
        return getDownloadDir(storeName);
    }

    /** The folders that the store looks in for installed apps. */
    public static List<String> getLocationList(String storeName) {
        return getRepoPathList(storeName);
    }

    /**
     * The folders that the store looks in for installed apps; the default when the store has none
     * set.
     */
    public static List<String> getStringList(String storeName, List<String> defaultList) {
        List<String> paths = getRepoPathList(storeName);
        // The default is used only when the store lists no folders and a default was given. With
        // no folders and a one-folder default, that one folder comes back; a null default gives
        // the empty list.
        return paths.isEmpty() && defaultList != null ? defaultList : paths;
    }

    /**
     * Sets the folders that the store looks in for installed apps, with a progress dialog over the
     * page.
     */
    public static void saveLocationList(Component page, Project2 project, String storeName, List<String> paths) {
        // Both savers behave the same through setRepoPathsWithDialog, so the progress dialog
        // appears only when no background task is active.
        setRepoPathsWithDialog(page, project, storeName, paths);
    }

    public static void saveStringList(Component page, Project2 project, String storeName, List<String> paths) {
        setRepoPathsWithDialog(page, project, storeName, paths);
    }

    /** Whether the app store may be used: not in the educational or the lab tools edition. */
    public static boolean isStoreEnabled() {
        return !AppEnvironment.isEducational() && !AppEnvironment.isLabtools();
    }

    // -----------------------------------------------------------------------------------------
    // The session, paths of the installation and regressions

    public static AppPaths getSession() {
        // Each call refreshes the shared currentSession field from AppEnvironment before returning
        // it. The field therefore holds whatever the last call saw, null included.
        currentSession = AppEnvironment.getSession();
        return currentSession;
    }

    public static String getPreferenceString(String key, String defaultValue) {
        return Preferences.getInstance().getPreferenceString(key, defaultValue);
    }

    /** The user's folder of the program (preferences and logs), from the session. */
    public static String getUserDirPath() {
        AppPaths session = getSession();
        // Without a session, AppEnvironment's configuration directory is used instead, so this
        // still answers before the session starts.
        return session != null ? session.getUserDirectory() : AppEnvironment.getConfigDirectory();
    }

    /** SOFTWARE_PLATFORM_HOME, the installation of the unified software platform; null when it is not set. */
    public static String getVitisHome() {
        return System.getenv("SOFTWARE_PLATFORM_HOME");
    }

    /** XRT_HOME, the installation of the runtime; null when it is not set. */
    public static String getXrtHome() {
        return System.getenv("XRT_HOME");
    }

    /** The work folder of a GUI regression (RDI_REGRESSION_WORK_DIR); null outside regressions. */
    public static String getRegressionWorkDir() {
        return AppEnvironment.getEnv("RDI_REGRESSION_WORK_DIR");
    }

    /** The folder of the GUI regression data (RDI_REGRESSION_GUI_PATH, else under the work folder). */
    public static String getRegressionGuiPath() {
        // A three-step fallback: RDI_REGRESSION_GUI_PATH if it is set, else the regression work
        // folder, else the current working directory. With only RDI_REGRESSION_WORK_DIR set, its
        // value is returned.
        String path = AppEnvironment.getEnv("RDI_REGRESSION_GUI_PATH");
        if (path != null) {
            return path;
        }
        String work = getRegressionWorkDir();
        return work != null ? work : AppEnvironment.getWorkingDirectoryPath();
    }

    /**
     * Puts the regression's settings in place for the tools that the program starts: their
     * working folder is the regression's work folder, and (when asked) they run without
     * confirmations.
     */
    public static void initEllarelEnv(boolean regression) {
        // The work folder is copied into the rdi.regression.work.dir system property only when its
        // variable is set; otherwise any earlier value of the property stays. rdi.robot is set to
        // true only when regression is true, and this method does not clear it.
        String work = getRegressionWorkDir();
        if (work != null) {
            System.setProperty("rdi.regression.work.dir", work);
        }
        if (regression) {
            System.setProperty("rdi.robot", "true");
        }
    }

    // -----------------------------------------------------------------------------------------
    // Features and state

    public static boolean isAlwaysTrueL() {
        return AppEnvironment.isAlwaysTrue();
    }

    /** The File menu offers the entries that extensions add. */
    public static boolean isFileMenuExtensionEnabled() {
        // The test is only whether AppEnvironment.getEnv returns non-null for the variable; the
        // value itself is not read. The same holds for the File menu extra check below.
        return AppEnvironment.getEnv("RDI_FILE_MENU_EXTENSION") != null;
    }

    /** The File menu offers its extra entries. */
    public static boolean isFileMenuExtraEnabled() {
        return AppEnvironment.getEnv("RDI_FILE_MENU_EXTRA") != null;
    }

    /** Modules (RTL) may be added to block designs from the sources. */
    public static boolean isAddModuleToBdEnabled() {
        return !AppEnvironment.isEducational();
    }

    /** Limited: the host restricts what the user may do (see AppEnvironment.isRestricted). */
    public static boolean isLimitedMode() {
        return AppEnvironment.isRestricted();
    }

    public static boolean isGuiReady() {
        return AppEnvironment.isGuiReady();
    }

    public static boolean isTclConnected() {
        return AppEnvironment.isTclConnected();
    }

    /** Logs the exception; when asked, also tells the user in a dialog. */
    public static void logException(Exception error, boolean showUser) {
        // The error is always logged first. With showUser its message is shown as well, and
        // String.valueOf turns a missing message into the text null instead of failing.
        AppEnvironment.logError(error);
        if (showUser) {
            AppEnvironment.showError(String.valueOf(error.getMessage()), AppEnvironment.getAppName(), false);
        }
    }
}
