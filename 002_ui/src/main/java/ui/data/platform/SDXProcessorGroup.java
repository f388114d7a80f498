package ui.data.platform;

/**
 * A processor group of a system configuration. The configuration owns it; the wrappers that
 * SDXSystemConfig returns are non-owning.
 */
public class SDXProcessorGroup {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SDXProcessorGroup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDXProcessorGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Without finalize, collection never calls this. An owning wrapper throws, and with its flag
   * cleared a second call only zeroes the address.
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

}
