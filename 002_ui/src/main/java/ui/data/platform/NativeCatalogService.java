/*
 * Wraps a native catalog service as a subclass of CatalogService: the superclass holds an upcast
 * address while this class keeps the original address for its own platform calls, which return
 * JSON strings, single values or a boolean. delete releases this class's native object when owned
 * and then always calls the superclass delete.
 */
package ui.data.platform;

import ui.data.containers.StringVector;

public class NativeCatalogService extends CatalogService {
  private transient long swigCPtr;

  public NativeCatalogService(long cPtr, boolean cMemoryOwn) {
    // Each level keeps the address for its own type, so the upcast value goes to the superclass
    // and cPtr stays here.
    super(platform.NativeCatalogService_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeCatalogService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is inherited from CatalogService, so clearing it here means it is already
        // false when super.delete runs below.
        swigCMemOwn = false;
        platform.delete_NativeCatalogService(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NativeCatalogService() {
    this(platform.new_NativeCatalogService(), true);
  }

  public String getAllAsJsonStr(String conPath, boolean all, boolean obfuscated) {
    // The two boolean flags are forwarded unchanged to native code.
    return platform.NativeCatalogService_getAllAsJsonStr(swigCPtr, conPath, all, obfuscated);
  }

  public String getAsJsonStr(String conPath, boolean all, boolean obfuscated) {
    return platform.NativeCatalogService_getAsJsonStr(swigCPtr, conPath, all, obfuscated);
  }

  public String getValue(String conPath, String key) {
    return platform.NativeCatalogService_getValue(swigCPtr, conPath, key);
  }

  public boolean isUnderWarranty(String conPath, StringVector platforms, String fpgaDeviceId) {
    // A null platforms vector is passed as address 0.
    return platform.NativeCatalogService_isUnderWarranty(swigCPtr, conPath, StringVector.getCPtr(platforms), fpgaDeviceId);
  }

}
