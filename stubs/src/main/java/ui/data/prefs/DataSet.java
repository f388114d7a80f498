package ui.data.prefs;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataSet extends NativeObject {

  public DataSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataSet");
  }

  public List<DataObject> getSelection() {
    return record().list("selection").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public void select(Iterator items, Object object) {
    record().list("requests").add(DbObject.key("select", items, object));
  }
}
