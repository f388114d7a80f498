package ui.data.common;

/**
 * Stand-in for the native design database: the Java side of a native object that the wrapper
 * owns and frees on dispose; ref, when not null, is the wrapper that the object came from, kept
 * alive while this one is.
 */
public class OwnedNativeHandle extends NativeHandle {

  private final NativeHandle ref;

  public OwnedNativeHandle(long handle, NativeHandle ref) {
    super(handle, true);
    this.ref = ref;
  }

  public NativeHandle getRef() {
    return ref;
  }
}
