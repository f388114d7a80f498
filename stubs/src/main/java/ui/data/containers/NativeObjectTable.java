package ui.data.containers;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for the native design database's heap. A native handle is a key into this table of Java
 * objects. The stand-ins of the native modules (containersi, platform, xhubi, ...) share it, so a
 * handle that one module makes is understood by the others. 0 is never a handle: it stands for a
 * null object.
 */
public final class NativeObjectTable {

  private static final Map<Long, Object> objects = new HashMap<>();
  private static final Map<Object, Long> handles = new IdentityHashMap<>();
  private static final ReferenceQueue<Object> cleared = new ReferenceQueue<>();
  private static long nextHandle = 1;

  private NativeObjectTable() {
  }

  /**
   * The handle of the object, made the first time the object is handed out; the same object
   * always gives the same handle while it is live. null gives 0.
   */
  public static synchronized long handleOf(Object object) {
    if (object == null) {
      return 0;
    }
    Long handle = handles.get(object);
    if (handle == null) {
      handle = nextHandle++;
      objects.put(handle, object);
      handles.put(object, handle);
    }
    return handle;
  }

  /**
   * A new handle for an object that the Java side owns (a TaskStatus, for one): the table does not
   * keep the object alive, and its handle goes when the object is collected.
   */
  public static synchronized long weakHandleOf(Object object) {
    Reference<?> gone;
    while ((gone = cleared.poll()) != null) {
      objects.values().remove(gone);
    }
    long handle = nextHandle++;
    objects.put(handle, new WeakReference<>(object, cleared));
    return handle;
  }

  /**
   * The object behind a handle, of the type that the caller expects; null for handle 0. A handle
   * that is not live, or that holds another kind of object, fails as a bad pointer would.
   */
  public static synchronized <T> T get(long handle, Class<T> type) {
    if (handle == 0) {
      return null;
    }
    Object object = objects.get(handle);
    if (object instanceof Reference) {
      object = ((Reference<?>) object).get();
    }
    if (!type.isInstance(object)) {
      throw new IllegalArgumentException("no live native " + type.getSimpleName() + " at handle " + handle);
    }
    return type.cast(object);
  }

  /**
   * Frees a handle. Freeing one that is not live fails, as a second free of native memory would.
   */
  public static synchronized void free(long handle) {
    Object object = objects.remove(handle);
    if (object == null) {
      throw new IllegalStateException("native object at handle " + handle + " is not live: freed twice?");
    }
    handles.remove(object);
  }
}
