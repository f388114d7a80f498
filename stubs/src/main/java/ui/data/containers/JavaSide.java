package ui.data.containers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native design database: the side of the database that calls into Java. The
 * program registers its listener for the database's events (utils.addJavaTclListener); an event is
 * a DbObject of kind "GuiEventBase" (its "type", the "key" of the object that it is about, the list
 * "data" of data handles, and "postEvent", whether it comes after the change) that each listener
 * gets through its method fireTclEvent(long), the entry that the database calls natively. The
 * event is freed after every listener had it.
 */
public final class JavaSide {

  /** The name of the listener method that the database calls with the handle of an event. */
  private static final String ENTRY = "fireTclEvent";

  private static final List<Object> listeners = new CopyOnWriteArrayList<>();

  private JavaSide() {
  }

  /** Registers a listener for every event of the database; once, however often it is added. */
  public static void addListener(Object listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public static void removeListener(Object listener) {
    listeners.remove(listener);
  }

  /**
   * Sends an event of the type about the object at key (0 for none) to every listener, with the
   * data handles; postEvent tells that it comes after the change rather than before it.
   */
  public static void fire(int type, long key, boolean postEvent, long... data) {
    DbObject event = DbObject.create("GuiEventBase");
    event.set("type", type);
    event.set("key", key);
    event.set("postEvent", postEvent);
    for (long handle : data) {
      event.list("data").add(handle);
    }
    try {
      // The program's listeners may evaluate Tcl commands while the shell sends the event.
      ui.frmwork.tclshell.ShellLock.lend(() -> {
        for (Object listener : listeners) {
          deliver(listener, event.handle());
        }
      });
    } finally {
      DbObject.free(event.handle());
    }
  }

  /** Calls the listener's entry with the event, as the database does natively. */
  private static void deliver(Object listener, long event) {
    try {
      Method entry = listener.getClass().getMethod(ENTRY, long.class);
      entry.invoke(listener, event);
    } catch (NoSuchMethodException | IllegalAccessException e) {
      throw new IllegalArgumentException("The listener " + listener + " has no public " + ENTRY + "(long)", e);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      throw new IllegalStateException(cause);
    }
  }
}
