package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a port of a component of the network on chip, where a
 * link starts or ends. Its object keeps its "name" and the handle of its component ("component").
 */
public class Port extends NativeObject implements DataObject {

  public Port(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocPort");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The component that the port belongs to; null when none is kept. */
  public Component2 getComponent() {
    long component = record().getHandle("component");
    return (component == 0) ? null : new Component2(component);
  }
}
