package ui.data.device.routing;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the route node.
 */
public class RouteNode extends NativeObject {

  public RouteNode(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RouteNode() {
    super(NativeRecord.create("ROUTE_NODE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }
}
