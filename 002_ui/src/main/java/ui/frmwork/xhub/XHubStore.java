/*
 * Presents a native store record to Java, forwarding the getters and the four setters to static
 * calls on xhubi with the stored pointer. Items and categories come back as non-owning vector
 * wrappers. XHubSwigIntf.getStore creates instances of this class without ownership.
 */
package ui.frmwork.xhub;

public class XHubStore {
  /**
   * Native store address; delete() zeroes it and leaves later calls forwarding 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public XHubStore(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubStore obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning wrapper throws on the first call after it clears its flag. Only a second call, or a
   * call on a non-owning wrapper, zeroes the pointer.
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

  public String getName() {
    return xhubi.XHubStore_getName(swigCPtr);
  }

  public String getDisplayName() {
    return xhubi.XHubStore_getDisplayName(swigCPtr);
  }

  public String getUrl() {
    return xhubi.XHubStore_getUrl(swigCPtr);
  }

  public String getRoot() {
    return xhubi.XHubStore_getRoot(swigCPtr);
  }

  public String getBranch() {
    return xhubi.XHubStore_getBranch(swigCPtr);
  }

  public String getMetadataFile() {
    return xhubi.XHubStore_getMetadataFile(swigCPtr);
  }

  public String getLocalRootDir() {
    return xhubi.XHubStore_getLocalRootDir(swigCPtr);
  }

  public String getItemRootDir() {
    return xhubi.XHubStore_getItemRootDir(swigCPtr);
  }

  public String getDescription() {
    return xhubi.XHubStore_getDescription(swigCPtr);
  }

  public String getStoreType() {
    return xhubi.XHubStore_getStoreType(swigCPtr);
  }

  public boolean isUserRepository() {
    return xhubi.XHubStore_isUserRepository(swigCPtr);
  }

  public String getSupportUrl() {
    return xhubi.XHubStore_getSupportUrl(swigCPtr);
  }

  /**
   * Setters write straight to the native record; this wrapper caches nothing, so every getter goes
   * back to native code.
   */
  public void setUrl(String url) {
    xhubi.XHubStore_setUrl(swigCPtr, url);
  }

  public void setBranch(String branch) {
    xhubi.XHubStore_setBranch(swigCPtr, branch);
  }

  public void setDisplayName(String name) {
    xhubi.XHubStore_setDisplayName(swigCPtr, name);
  }

  public void setDescription(String desc) {
    xhubi.XHubStore_setDescription(swigCPtr, desc);
  }

  /**
   * Neither collection getter checks for zero, and both wrap the result without ownership.
   */
  public XHubItemVec getItems() {
    return new XHubItemVec(xhubi.XHubStore_getItems(swigCPtr), false);
  }

  public XHubCategoryVec getCategories() {
    return new XHubCategoryVec(xhubi.XHubStore_getCategories(swigCPtr), false);
  }

}
