package ui.data.common;

import ui.data.containers.NativeObjectTable;

/**
 * Stand-in for the native design database: the Java side of a native object that the program may
 * own. It holds the object's handle (a key of NativeObjectTable) under each of the names that its
 * subclasses use (a subclass that sets one of them later is read through that one), and whether
 * it owns the object. dispose frees an owned object once, through the first of the hooks release,
 * deleteNative, releaseNative, disposeHandle, close, delete, deleteCObject, nativeDestroy and
 * onDetach that a subclass overrides (each hook hands on to the next; the last frees the object in
 * the table).
 */
public class NativeHandle extends ui.frmwork.NativeHandle {

  protected long handle;
  protected long nativePtr;
  protected long cPtr;
  protected long cObject;
  protected long nativeHandle;
  protected boolean cMemOwn;
  protected boolean owned;
  /** Whether the wrapper owns its native object (the name some subclasses set it under). */
  protected boolean ownsHandle;

  /** The object that owns the native object of a wrapper that does not own it, kept alive with it. */
  private final Object owner;

  public NativeHandle(long handle, boolean owned) {
    super(handle, owned);
    setHandle(handle);
    this.cMemOwn = owned;
    this.owned = owned;
    this.owner = null;
  }

  /**
   * A wrapper of a native object that owner holds: it does not own the object.
   */
  public NativeHandle(long handle, NativeHandle owner) {
    super(handle, false);
    setHandle(handle);
    this.owner = owner;
  }

  /**
   * A wrapper that owns its native object when owned is true; register says whether the object
   * is registered with its owner, which here holds it in the handle table either way.
   */
  public NativeHandle(long handle, boolean owned, boolean register) {
    this(handle, owned);
  }

  public NativeHandle(long handle) {
    this(handle, false);
  }

  /**
   * A wrapper whose subclass sets the handle itself (its field handle, or nativePtr, cPtr, ...)
   * once it made the native object.
   */
  protected NativeHandle() {
    this(0L, false);
  }

  private void setHandle(long value) {
    handle = value;
    nativePtr = value;
    cPtr = value;
    cObject = value;
    nativeHandle = value;
  }

  //======================================================================
  // Handles
  //======================================================================
  /** The handle: the first of its names that is set. */
  public long getHandle() {
    if (handle != 0) {
      return handle;
    }
    if (nativePtr != 0) {
      return nativePtr;
    }
    if (cPtr != 0) {
      return cPtr;
    }
    return (cObject != 0) ? cObject : nativeHandle;
  }

  public long getNativePtr() {
    return getHandle();
  }

  public long getCPtr() {
    return getHandle();
  }

  public long getNativeHandle() {
    return getHandle();
  }

  public boolean isOwned() {
    return owned;
  }

  public boolean isValid() {
    return getHandle() != 0;
  }

  /** The owner that keeps the native object of this wrapper. */
  public Object getOwner() {
    return owner;
  }

  //======================================================================
  // Freeing the native object
  //======================================================================
  /**
   * Frees the native object, when this wrapper owns it, and clears the handle. A second call does
   * nothing.
   */
  public synchronized void dispose() {
    if (getHandle() != 0 && owned) {
      release();
    }
    setHandle(0);
    owned = false;
    cMemOwn = false;
  }

  /** Frees the native object; subclasses free theirs through their module. */
  public void release() {
    deleteNative();
  }

  public void deleteNative() {
    releaseNative();
  }

  public void releaseNative() {
    disposeHandle();
  }

  public void disposeHandle() {
    close();
  }

  public void close() {
    delete();
  }

  public void delete() {
    deleteCObject();
  }

  public void deleteCObject() {
    nativeDestroy();
  }

  public void nativeDestroy() {
    onDetach();
  }

  /** The last hook: frees the object in the handle table. */
  public void onDetach() {
    NativeObjectTable.free(getHandle());
  }
}
