package ui.frmwork.xhub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.data.common.TaskStatus;

/**
 * The stores of apps and the work on their apps, as the app catalog panels ask for it, over the
 * native app catalog (XHubSwigIntf): finding a store, whether it can be reached, and the install,
 * update and removal of an app. An ItemCriteria names the work that is asked: a check with the
 * criteria of that work carries it out and tells whether it succeeded.
 */
public final class RepositoryManager {

  private RepositoryManager() {
  }

  /** Every store of the list of stores. */
  public static RepositoryIterable getRepositories() {
    List<ParentApp> repositories = new ArrayList<ParentApp>();
    XHubXStoreVec stores = XHubSwigIntf.getStores();
    // Stores that wrap to null are left out.
    for (int i = 0; i < stores.size(); i++) {
      ParentApp repository = ParentApp.of(stores.get(i));
      if (repository != null) {
        repositories.add(repository);
      }
    }
    return new RepositoryIterable(repositories);
  }

  /** The store of that name, or null. */
  public static ParentApp findRepository(String name) {
    return ParentApp.of(XHubSwigIntf.getStore(name));
  }

  /** When the store's catalog was last refreshed, in seconds since the epoch; 0 for none. */
  public static long getTimestamp(ParentApp repository) {
    // A null store gives 0.
    return (repository == null) ? 0 : XHubSwigIntf.getLastRefreshTime(repository);
  }

  /** The store exists and its repository can be reached. */
  public static boolean isUsable(ParentApp repository) {
    return repository != null && XHubSwigIntf.canAccessRepo(repository);
  }

  /** The folder of the list of stores. */
  public static String getRootDir() {
    return XHubSwigIntf.getXStoresPath();
  }

  /** A folder that can hold stores: one that exists, or one that can be made. */
  public static boolean isValidPath(String path) {
    // A null or blank path is never valid.
    if (path == null || path.trim().isEmpty()) {
      return false;
    }
    // Surrounding spaces are ignored.
    File folder = new File(path.trim());
    // An existing folder passes; an existing file fails; a path that does not exist passes when
    // its absolute form has a parent, even if that parent does not exist.
    return folder.isDirectory() || (!folder.exists() && folder.getAbsoluteFile().getParentFile() != null);
  }

  /** The app is listed by a store that can be reached. */
  public static boolean isAvailable(Item item, ItemCriteria criteria, ItemTarget target) {
    // The criteria and target do not change the answer.
    return item != null && item.isValid() && isUsable(findRepository(item.getStoreName()));
  }

  /**
   * Whether the app can be installed: it is not installed, or a newer revision is listed. With the
   * criteria of the install, the app is installed (or brought to the listed revision), and the
   * result tells whether that succeeded.
   */
  public static boolean isInstallable(Item item, ItemCriteria criteria, ItemTarget target) {
    if (item == null) {
      return false;
    }
    // Installable when not installed, or installed with a newer revision listed.
    boolean installable = !item.isInstalled() || item.NeedsRefresh();
    // Without the Install criteria this only reports; the work runs only when the action is
    // Install, ignoring case.
    if (!installable || criteria == null || !criteria.isAction(ItemCriteria.INSTALL)) {
      return installable;
    }
    TaskStatus status = new TaskStatus("Installing " + item.getDisplayName());
    XHubException error = new XHubException();
    // An installed item is updated in place, others are installed; the native result is returned.
    return item.isInstalled() ? XHubSwigIntf.update(item, status, error) : XHubSwigIntf.install(item, status, error);
  }

  /**
   * Whether the installed app has a newer revision in the catalog. With the criteria of the
   * update, the app is brought to that revision, and the result tells whether that succeeded.
   */
  public static boolean isUpdatable(Item item, ItemCriteria criteria, ItemTarget target) {
    if (item == null) {
      return false;
    }
    boolean updatable = item.isInstalled() && item.NeedsRefresh();
    // Only the Update criteria carry out the work; any other criteria only report.
    if (!updatable || criteria == null || !criteria.isAction(ItemCriteria.UPDATE)) {
      return updatable;
    }
    return XHubSwigIntf.update(item, new TaskStatus("Updating " + item.getDisplayName()), new XHubException());
  }
}
