/*
 * Holds a native address as a typed handle and nothing more; the no-argument constructor stores 0,
 * and getCPtr returns 0 for null.
 */
package ui.data.platform;

public class SWIGTYPE_p_sdx_platform__PlatformLoader__HwMetadataMode {
  private transient long swigCPtr;

  public SWIGTYPE_p_sdx_platform__PlatformLoader__HwMetadataMode(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_sdx_platform__PlatformLoader__HwMetadataMode() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_sdx_platform__PlatformLoader__HwMetadataMode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
