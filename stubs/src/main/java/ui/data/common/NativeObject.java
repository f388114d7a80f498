package ui.data.common;

/**
 * Stand-in for the native design database: the Java side of an object of the database (a
 * project, a design, a run, a signal, ...) that the database owns. It holds the object's handle,
 * a key of NativeObjectTable, under each of the names that its subclasses use (a subclass that
 * sets one of them later is read through that one).
 */
public class NativeObject extends ui.frmwork.NativeObject {

  protected long handle;
  protected long nativePtr;
  protected long cPtr;

  public NativeObject(long handle) {
    super(handle, false);
    this.handle = handle;
    this.nativePtr = handle;
    this.cPtr = handle;
  }

  public NativeObject() {
    this(0);
  }

  /** The handle: the first of its names that is set. */
  public long getHandle() {
    if (handle != 0) {
      return handle;
    }
    return (nativePtr != 0) ? nativePtr : cPtr;
  }

  public long getNativeHandle() {
    return getHandle();
  }

  public long getNativeId() {
    return getHandle();
  }

  public long getNativePtr() {
    return getHandle();
  }

  public long getCPtr() {
    return getHandle();
  }

  /**
   * The handle that a selection keeps for this object: the object's own handle.
   */
  public long getBlockHandle() {
    return getHandle();
  }

  /**
   * Two wrappers stand for the same object of the database when the class of one is that of the
   * other or a subclass of it (a FileSet is a ConstraintSet) and they hold the same handle; a
   * wrapper without a handle is only equal to itself.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || !(getClass().isInstance(other) || other.getClass().isInstance(this))) {
      return false;
    }
    long mine = getHandle();
    return mine != 0 && mine == ((NativeObject) other).getHandle();
  }

  @Override
  public int hashCode() {
    long mine = getHandle();
    return (mine != 0) ? Long.hashCode(mine) : System.identityHashCode(this);
  }

  /** The handle of the object, or 0 for none. */
  public static long handleOf(NativeObject object) {
    return (object == null) ? 0 : object.getHandle();
  }
}
