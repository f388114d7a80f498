package ui.frmwork.xhub;

/**
 * Native error record that the XHubSwigIntf calls fill in on failure instead of throwing. The
 * caller makes one, passes it by address, and reads the message after a false return.
 */
public class XHubException {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete() frees the native record or only forgets the address.
   */
  public XHubException(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(XHubException obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls do nothing, because the address is 0 after the first call. The record is freed at
   * most once, and only when owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        xhubi.delete_XHubException(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The no-arg constructor creates an empty native record that this object owns.
   */
  public XHubException() {
    this(xhubi.new_XHubException(), true);
  }

  /**
   * The test expects a message here after a call that returned false, such as a second uninstall.
   */
  public String getMessage() {
    return xhubi.XHubException_getMessage(swigCPtr);
  }

}
