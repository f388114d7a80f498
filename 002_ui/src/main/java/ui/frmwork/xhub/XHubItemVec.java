/*
 * Holds a native address and an ownership flag; delete, also called by the finalizer, frees only
 * an owned vector and then sets the address to 0.
 */
package ui.frmwork.xhub;

/**
 * Native vector of XHubItem objects, owned by the store or item that returns it.
 */
public class XHubItemVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public XHubItemVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubItemVec obj) {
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
        xhubi.delete_XHubItemVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The count is read from native code on every call, so it reflects the vector as it is now;
   * nothing is cached here.
   */
  public int size() {
    return xhubi.XHubItemVec_size(swigCPtr);
  }

}
