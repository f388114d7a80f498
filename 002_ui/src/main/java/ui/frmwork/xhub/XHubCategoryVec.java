package ui.frmwork.xhub;

/**
 * Native vector of catalog category objects, owned by the store or item that returns it.
 */
public class XHubCategoryVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete() frees the native vector or only forgets the address.
   */
  public XHubCategoryVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubCategoryVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls do nothing, because the address is 0 after the first call. The vector is freed at
   * most once, and only when owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        xhubi.delete_XHubCategoryVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return xhubi.XHubCategoryVec_size(swigCPtr);
  }

}
