package ui.frmwork.xhub;

/**
 * Walks one store's items. The test shows next() returning null after the last item, so a loop can
 * stop on null as well as on hasNext().
 */
public class XHubItemIter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete() frees the native iterator or only drops the address.
   */
  public XHubItemIter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubItemIter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Frees the iterator only when owned. Iterators from XHubSwigIntf.getItems() are not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        xhubi.delete_XHubItemIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Items are wrapped as non-owning; the store keeps them. Address 0 yields null.
   */
  public XHubItem next() {
    long cPtr = xhubi.XHubItemIter_next(swigCPtr);
    return (cPtr == 0) ? null : new XHubItem(cPtr, false);
  }

  public boolean hasNext() {
    return xhubi.XHubItemIter_hasNext(swigCPtr);
  }

}
