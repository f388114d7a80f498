package ui.data.platform;

/**
 * Native JSON object that toJSON() writes into. It is passed to native code only by address.
 */
public class JSONObjectWriter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public JSONObjectWriter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null writer is passed as address 0.
   */
  public static long getCPtr(JSONObjectWriter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * The native writer is freed at most once and only when owned. After that the address is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        platform.delete_JSONObjectWriter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The no-arg constructor creates an empty native writer that this object owns.
   */
  public JSONObjectWriter() {
    this(platform.new_JSONObjectWriter(), true);
  }

}
