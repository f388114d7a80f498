package ui.data.platform;

/**
 * Base of the native objects that can write themselves into a JSON writer. The subclasses pass
 * the upcast address of their base part here, and share the ownership flag.
 */
public class JSONSerializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public JSONSerializable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(JSONSerializable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Collection frees the native object through delete only when this wrapper owns it.
   */
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once, and only when owned. A subclass that clears the flag
   * first leaves the object alive and only zeroes the address here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        platform.delete_JSONSerializable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The writer is passed by its address, so a null writer reaches native code as 0. This object's
   * own address must not yet be zeroed by delete.
   */
  public void toJSON(JSONObjectWriter writer) {
    platform.JSONSerializable_toJSON(swigCPtr, JSONObjectWriter.getCPtr(writer));
  }

}
