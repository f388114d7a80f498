package ui.data.platform;

/**
 * Base of the native catalog services. NativeCatalogService passes the upcast address of its base
 * part here and shares the ownership flag.
 */
public class CatalogService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CatalogService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper is passed to native code as address 0.
   */
  public static long getCPtr(CatalogService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete, so a second call, or finalize after delete,
   * frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        platform.delete_CatalogService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
