package ui.data.prefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data objects objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataObjects extends NativeObject {

  private static final DbObject STATE = DbObject.create("DataObjects");

  public DataObjects(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataObjects");
  }

  /** Whether one of the objects is an instance of the class. */
  public static boolean containsInstanceOf(ArrayList<DataObject> objects, Class<?> classValue) {
    if (objects != null) {
      for (DataObject object : objects) {
        if (classValue.isInstance(object)) {
          return true;
        }
      }
    }
    return false;
  }

  public static Map<BlockKind, Collection<DataObject>> groupByKind(List<?> selectedItems) {
    STATE.list("requests").add(DbObject.key("groupByKind", selectedItems));
    return (Map<BlockKind, Collection<DataObject>>) STATE.getAs(DbObject.key("groupByKind", selectedItems), Map.class);
  }
}
