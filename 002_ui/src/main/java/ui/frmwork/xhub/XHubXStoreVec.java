/*
 * Wraps a native vector address with an ownership flag that decides whether delete frees it; the
 * address becomes 0 after delete, owned or not.
 */
package ui.frmwork.xhub;

/**
 * Native vector of XHubStore objects, owned by the store or item that returns it.
 */
public class XHubXStoreVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public XHubXStoreVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubXStoreVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        xhubi.delete_XHubXStoreVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return xhubi.XHubXStoreVec_size(swigCPtr);
  }

  /**
   * Each element is wrapped with ownership false, so deleting the returned XHubStore does not free
   * the element itself.
   */
  public XHubStore get(int index) {
    return new XHubStore(xhubi.XHubXStoreVec_get(swigCPtr, index), false);
  }

}
