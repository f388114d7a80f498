package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.utils.collections.tuples.Pair;

/**
 * Stand-in for the native design database: a link of the network on chip, from the port at its
 * source end to the port at its destination end. Its object keeps the handles of the end ports
 * ("sourcePort", "destPort", Port objects) and of their components ("sourceComponent",
 * "destComponent"), and its "name".
 */
public class Link extends NativeObject implements DataObject {

  public Link(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocLink");
  }

  public String getName() {
    return record().getString("name");
  }

  private Pair<Component2, Port> end(String component, String port) {
    long c = record().getHandle(component);
    long p = record().getHandle(port);
    return new Pair<>((c == 0) ? null : new Component2(c), (p == 0) ? null : new Port(p));
  }

  /** The component and port at the source end of the link. */
  public Pair<Component2, Port> getSourceEnd() {
    return end("sourceComponent", "sourcePort");
  }

  /** The component and port at the destination end of the link. */
  public Pair<Component2, Port> getDestEnd() {
    return end("destComponent", "destPort");
  }
}
