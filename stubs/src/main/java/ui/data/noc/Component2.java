package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the component2 objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Component2 extends NativeObject implements ui.data.prefs.DataObject {

  public Component2(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Component2");
  }

  public String getBelName() {
    return record().getString("belName");
  }

  public String getName() {
    return record().getString("name");
  }

  public Component2 getParent() {
    return new Component2(record().memberHandle("parent"));
  }

  public boolean isUnmapped() {
    return record().getBoolean("unmapped");
  }

  /** The type of the component ("type", a NocComponentType). */
  public NocComponentType getType() {
    return record().getAs("type", NocComponentType.class);
  }
}
