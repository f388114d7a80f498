/*
 * Java handle to a native object service, built with or without a metadata-mode argument, whose
 * methods forward path strings to platform and return JSON text or a property-tree node. Instances
 * built by either public no-handle constructor own their native object, so delete frees it once
 * and then zeroes the pointer; finalize calls delete as a fallback.
 */
package ui.data.platform;

public class NativeObjectService {
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native service; cleared before freeing so a second call does
   * nothing.
   */
  protected transient boolean swigCMemOwn;

  public NativeObjectService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeObjectService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        platform.delete_NativeObjectService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NativeObjectService() {
    this(platform.new_NativeObjectService__SWIG_0(), true);
  }

  public NativeObjectService(SWIGTYPE_p_sdx_platform__PlatformLoader__HwMetadataMode mode) {
    // The mode holder is unwrapped to its address, 0 for null, and the new service is owned like
    // the no-argument form.
    this(platform.new_NativeObjectService__SWIG_1(SWIGTYPE_p_sdx_platform__PlatformLoader__HwMetadataMode.getCPtr(mode)), true);
  }

  public String getAsJsonStr(String objPath) {
    return platform.NativeObjectService_getAsJsonStr(swigCPtr, objPath);
  }

  public SWIGTYPE_p_boost__property_tree__ptree getNodeByPath(String conPath, String metaDataPath, SWIGTYPE_p_bool createIfNoSuchNode) {
    // Unlike the lookups that map a zero address to null, this always returns a new wrapper; the
    // flag goes to native code by address.
    return new SWIGTYPE_p_boost__property_tree__ptree(platform.NativeObjectService_getNodeByPath(swigCPtr, conPath, metaDataPath, SWIGTYPE_p_bool.getCPtr(createIfNoSuchNode)), true);
  }

  public String getObjectsByPath(String conPath, String metaDataPath) {
    return platform.NativeObjectService_getObjectsByPath(swigCPtr, conPath, metaDataPath);
  }

}
