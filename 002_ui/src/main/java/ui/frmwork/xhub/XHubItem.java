/*
 * Exposes a native hub item's read-only properties to Java by forwarding each getter to a static
 * call on xhubi with the stored pointer. List-valued getters wrap the returned native containers
 * as non-owning vectors. delete() only drops the pointer unless this wrapper was marked as owner,
 * in which case it throws.
 */
package ui.frmwork.xhub;

import ui.data.containers.StringVector;

public class XHubItem {
  /**
   * Native item address; the ownership flag below decides how delete() treats it.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public XHubItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * With ownership set, the first call clears the flag and throws, which leaves the pointer
   * intact; a later call zeroes it. After that, every getter forwards pointer 0.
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
    return xhubi.XHubItem_getName(swigCPtr);
  }

  public String getDisplayName() {
    return xhubi.XHubItem_getDisplayName(swigCPtr);
  }

  public String getStoreName() {
    return xhubi.XHubItem_getStoreName(swigCPtr);
  }

  public String getDescription() {
    return xhubi.XHubItem_getDescription(swigCPtr);
  }

  public String getCompanyDisplayName() {
    return xhubi.XHubItem_getCompanyDisplayName(swigCPtr);
  }

  public String getCompany() {
    return xhubi.XHubItem_getCompany(swigCPtr);
  }

  public String getAuthor() {
    return xhubi.XHubItem_getAuthor(swigCPtr);
  }

  public String getRevision() {
    return xhubi.XHubItem_getRevision(swigCPtr);
  }

  public String getCommitId() {
    return xhubi.XHubItem_getCommitId(swigCPtr);
  }

  public String getLogo() {
    return xhubi.XHubItem_getLogo(swigCPtr);
  }

  public String getWebsite() {
    return xhubi.XHubItem_getWebsite(swigCPtr);
  }

  public String getHistory() {
    return xhubi.XHubItem_getHistory(swigCPtr);
  }

  public String getRoot() {
    return xhubi.XHubItem_getRoot(swigCPtr);
  }

  public String getMetadataFile() {
    return xhubi.XHubItem_getMetadataFile(swigCPtr);
  }

  public String getUrl() {
    return xhubi.XHubItem_getUrl(swigCPtr);
  }

  public boolean IsInstalled() {
    return xhubi.XHubItem_IsInstalled(swigCPtr);
  }

  public boolean NeedsRefresh() {
    return xhubi.XHubItem_NeedsRefresh(swigCPtr);
  }

  /**
   * Wraps whatever pointer native code returns, with no zero check and without ownership, so this
   * getter never returns null. The same holds for the keyword and dependency getters below.
   */
  public StringVector getCategories() {
    return new StringVector(xhubi.XHubItem_getCategories(swigCPtr), false);
  }

  public StringVector getItemSearchKeywords() {
    return new StringVector(xhubi.XHubItem_getItemSearchKeywords(swigCPtr), false);
  }

  public XHubItemDependencyVec getItemDependencies() {
    return new XHubItemDependencyVec(xhubi.XHubItem_getItemDependencies(swigCPtr), false);
  }

}
