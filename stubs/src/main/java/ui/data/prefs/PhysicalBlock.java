package ui.data.prefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the physical block objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysicalBlock extends NativeObject implements DataObject {

  public PhysicalBlock(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysicalBlock");
  }

  public int getCellCount() {
    return record().hasList("cell") ? record().list("cell").size() : record().getInt("cellCount");
  }

  public Collection<? extends DataObject> getChildren(boolean flag) {
    return record().list(DbObject.key("children", flag)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public String getPinCount() {
    return record().getString("pinCount");
  }

  public ArrayList getProperties() {
    return new ArrayList<>(record().list("properties"));
  }
}
