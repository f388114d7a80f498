/*
 * Wraps a native vector by its address, with an ownership flag that decides whether delete frees
 * it; the no-arg constructor allocates a new vector that this wrapper owns.
 */
package ui.data.platform;

/**
 * Native vector of SDXPlatform objects. The lookups fill a vector that the caller made and owns.
 */
public class SDXPlatformVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SDXPlatformVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDXPlatformVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag and zeroing the address free the vector at most once, so finalize after an
   * explicit delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        platform.delete_SDXPlatformVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SDXPlatformVector() {
    this(platform.new_SDXPlatformVector(), true);
  }

  public int size() {
    return platform.SDXPlatformVector_size(swigCPtr);
  }

}
