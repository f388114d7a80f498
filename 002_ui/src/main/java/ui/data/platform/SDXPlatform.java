package ui.data.platform;

/**
 * A whole platform, as read from its platform file: its hardware part with the platform-level
 * fields beside it. The lookups of SDXPlatformUtils return it non-owning.
 */
public class SDXPlatform extends SDXHardwarePlatform {
  private transient long swigCPtr;

  public SDXPlatform(long cPtr, boolean cMemoryOwn) {
    // The base class receives the natively upcast address, which need not equal cPtr.
    super(platform.SDXPlatform_SWIGUpcast(cPtr), cMemoryOwn);
    // This address is kept apart from the base's upcast one, and getCPtr returns it.
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDXPlatform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * As in the base class, an owning wrapper throws instead of freeing. A non-owning one only
   * zeroes its addresses.
   */
  public synchronized void delete() {
    // The ownership flag is the base's shared one, so clearing it before the throw makes a second
    // delete only zero both addresses.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    // This is reached only when nothing is owned, so the base then only zeroes its own address.
    super.delete();
  }

}
