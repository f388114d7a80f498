/*
 * Static entry points into the native hub layer: looking up stores and their items, installing,
 * updating or removing items, managing user-added stores, and reading or setting the proxy and the
 * store root path. Objects cross as native pointers through each wrapper's getCPtr, so a null
 * argument becomes pointer 0. Long-running operations take a TaskStatus and an XHubException
 * holder and return a boolean from native code. The instance members follow the other wrappers,
 * but no static method here uses them.
 */
package ui.frmwork.xhub;

import ui.data.common.TaskStatus;

public class XHubSwigIntf {
  /**
   * Instance pointer, read only by getCPtr and delete(); the static methods never touch it.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public XHubSwigIntf(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubSwigIntf obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Same ownership rule as the other wrappers: an owning instance throws once before its pointer
   * can be zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Zero from native code yields null; any other pointer becomes a non-owning XHubStore.
   */
  public static XHubStore getStore(String store_name) {
    long cPtr = xhubi.XHubSwigIntf_getStore(store_name);
    return (cPtr == 0) ? null : new XHubStore(cPtr, false);
  }

  /**
   * Unlike getStore, this method does no zero check, so it always returns a wrapper.
   */
  public static XHubXStoreVec getStores() {
    return new XHubXStoreVec(xhubi.XHubSwigIntf_getStores(), false);
  }

  /**
   * Returns null when native code yields 0; otherwise returns a non-owning iterator.
   */
  public static XHubItemIter getItems(String store_name) {
    long cPtr = xhubi.XHubSwigIntf_getItems(store_name);
    return (cPtr == 0) ? null : new XHubItemIter(cPtr, false);
  }

  /**
   * The three item operations share one shape: item, status object and exception holder go in as
   * pointers, and the native boolean comes back unchanged. This wrapper itself throws no Java
   * exception.
   */
  public static boolean install(XHubItem item, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_install(XHubItem.getCPtr(item), TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  public static boolean update(XHubItem item, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_update(XHubItem.getCPtr(item), TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  public static boolean uninstall(XHubItem item, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_uninstall(XHubItem.getCPtr(item), TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  public static boolean refreshCatalog(XHubStore xhubs, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_refreshCatalog(XHubStore.getCPtr(xhubs), TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  /**
   * Registers a store. Unlike updateUserStore, this call also takes localRootDir; that directory
   * can be changed later through setXStoreLocalRootDir.
   */
  public static boolean addUserStore(String name, String url, String branch, String displayName, String description, String metadataFile, String supportURL, String localRootDir, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_addUserStore(name, url, branch, displayName, description, metadataFile, supportURL, localRootDir, TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  public static boolean updateUserStore(String name, String url, String branch, String displayName, String description, String metadataFile, String supportURL, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_updateUserStore(name, url, branch, displayName, description, metadataFile, supportURL, TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  public static boolean removeUserStore(String name, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_removeUserStore(name, TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  /**
   * The only store operation here that takes no TaskStatus; just the exception holder goes along.
   */
  public static boolean setXStoreLocalRootDir(XHubStore xhubs, String rootDir, XHubException xe) {
    return xhubi.XHubSwigIntf_setXStoreLocalRootDir(XHubStore.getCPtr(xhubs), rootDir, XHubException.getCPtr(xe));
  }

  public static boolean downloadAll(XHubStore xhubs, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_downloadAll(XHubStore.getCPtr(xhubs), TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  public static boolean updateAll(XHubStore xhubs, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_updateAll(XHubStore.getCPtr(xhubs), TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  public static boolean hasUpdate(XHubStore xhubs, TaskStatus tstatus, XHubException xe) {
    return xhubi.XHubSwigIntf_hasUpdate(XHubStore.getCPtr(xhubs), TaskStatus.getCPtr(tstatus), XHubException.getCPtr(xe));
  }

  /**
   * The proxy is a single static setting in native code, so it applies to every store.
   */
  public static void setHttpProxy(String proxy) {
    xhubi.XHubSwigIntf_setHttpProxy(proxy);
  }

  public static String getHttpProxy() {
    return xhubi.XHubSwigIntf_getHttpProxy();
  }

  public static boolean isInstalled(XHubStore xhubs) {
    return xhubi.XHubSwigIntf_isInstalled(XHubStore.getCPtr(xhubs));
  }

  /**
   * Returns the native int unchanged; Java does no conversion.
   */
  public static int getLastRefreshTime(XHubStore xhubs) {
    return xhubi.XHubSwigIntf_getLastRefreshTime(XHubStore.getCPtr(xhubs));
  }

  public static boolean isRefreshed(XHubStore xhubs) {
    return xhubi.XHubSwigIntf_isRefreshed(XHubStore.getCPtr(xhubs));
  }

  public static boolean canAccessRepo(XHubStore xhubs) {
    return xhubi.XHubSwigIntf_canAccessRepo(XHubStore.getCPtr(xhubs));
  }

  public static String getXStoresPath() {
    return xhubi.XHubSwigIntf_getXStoresPath();
  }

  /**
   * Returns the native success flag for changing the root directory that getXStoresPath reports.
   */
  public static boolean setXStoresPath(String xstoreRootDir) {
    return xhubi.XHubSwigIntf_setXStoresPath(xstoreRootDir);
  }

}
