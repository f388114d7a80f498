package ui.data.common;

import java.util.Collection;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the handle utils objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HandleUtils extends NativeObject {

  private static final DbObject STATE = DbObject.create("HandleUtils");

  public HandleUtils(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HandleUtils");
  }

  /** The handles of the database's objects, in order; 0 for an object that is not one. */
  public static java.util.List<Long> toHandles(Collection<?> objects) {
    java.util.List<Long> handles = new java.util.ArrayList<>();
    if (objects != null) {
      for (Object object : objects) {
        handles.add(handleOf(object));
      }
    }
    return handles;
  }

  /** The handle of an object of the database (a wrapper of one, or a database object itself); 0 for null. */
  public static long handleOf(Object object) {
    if (object == null) {
      return 0;
    }
    if (object instanceof NativeObject) {
      return ((NativeObject) object).getHandle();
    }
    if (object instanceof DbObject) {
      return ((DbObject) object).handle();
    }
    return DbObject.forObject(object).handle();
  }
}
