/*
 * Wraps a native vector by its address; only a wrapper whose ownership flag is set frees it, and
 * the no-arg constructor creates a fresh vector that it owns.
 */
package ui.data.platform;

/**
 * Native vector of SDXProcessorGroup objects. The lookups fill a vector that the caller made and owns.
 */
public class SDXProcessorGroupVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SDXProcessorGroupVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDXProcessorGroupVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the address zeroed after, so an explicit delete
   * followed by finalize frees only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        platform.delete_SDXProcessorGroupVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SDXProcessorGroupVec() {
    this(platform.new_SDXProcessorGroupVec(), true);
  }

  /**
   * Asks the native vector each time rather than keeping a count.
   */
  public int size() {
    return platform.SDXProcessorGroupVec_size(swigCPtr);
  }

}
