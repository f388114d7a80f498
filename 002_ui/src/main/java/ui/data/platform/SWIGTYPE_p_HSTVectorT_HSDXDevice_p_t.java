/*
 * Holds a raw native address as an opaque typed handle with nothing to read or free; getCPtr
 * returns it, or 0 for null.
 */
package ui.data.platform;

public class SWIGTYPE_p_HSTVectorT_HSDXDevice_p_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_HSTVectorT_HSDXDevice_p_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_HSTVectorT_HSDXDevice_p_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_HSTVectorT_HSDXDevice_p_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
