package ui.data.common;

/**
 * Stand-in for the native design database: the Java side of a native object that another
 * wrapper owns (an iterator over a list that its owner holds, for one).
 */
public class NativeHandle2 extends NativeHandle {

  public NativeHandle2(long handle, NativeHandle owner) {
    super(handle, owner);
  }
}
