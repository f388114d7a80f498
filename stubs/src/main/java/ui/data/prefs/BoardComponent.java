package ui.data.prefs;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.ComponentMode;

/**
 * Stand-in for the native design database: the board component objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardComponent extends NativeObject {

  public BoardComponent(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardComponent");
  }

  public ResourceItem getComponent() {
    return new ResourceItem(record().memberHandle("component"));
  }

  /** The resource item of the board that the component is (the same as getComponent). */
  public ResourceItem getResourceItem() {
    return getComponent();
  }

  public List<ComponentMode> getModes() {
    return record().list("modes").stream().filter(Long.class::isInstance).map(h -> new ComponentMode((Long) h)).collect(Collectors.toList());
  }

  public boolean usesPinMode() {
    record().list("requests").add(DbObject.key("usesPinMode"));
    return record().getBoolean("usesPinMode");
  }
}
