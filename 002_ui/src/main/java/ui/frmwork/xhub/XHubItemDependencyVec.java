/*
 * Pairs a native address with an ownership flag: delete frees the native vector only when the flag
 * is set, and it zeroes the address either way.
 */
package ui.frmwork.xhub;

/**
 * Native vector of item dependency objects, owned by the store or item that returns it.
 */
public class XHubItemDependencyVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public XHubItemDependencyVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubItemDependencyVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a later delete or the finalizer can't
        // free the vector a second time.
        swigCMemOwn = false;
        xhubi.delete_XHubItemDependencyVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return xhubi.XHubItemDependencyVec_size(swigCPtr);
  }

}
