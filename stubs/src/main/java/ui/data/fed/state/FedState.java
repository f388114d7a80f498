package ui.data.fed.state;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.model.DeviceResources;
import ui.data.fed.RouteApi;

/**
 * Stand-in for the native design database: the fed state objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FedState extends NativeObject {

  public boolean includeTestSites;
  public float zoom;
  /** Whether the editor assigns routing (rather than routing) when asked to route. */
  public boolean assignRouting;
  /** Whether the editor draws in detail, and whether it was told to draw with little. */
  public boolean detailed;
  public boolean lowDetail;
  /** Whether the editor is the primary one of the device (a secondary one only shows). */
  public boolean primary = true;
  public boolean panning;
  public boolean showNets;
  public boolean showRoutes;
  /** The counts of the last render: the objects in view, all objects, the nets. */
  public long visibleCount;
  public long objectCount;
  public long netCount;
  /** The most objects that the editor draws. */
  public long maxObjects;
  /** The routing of the design that the editor shows. */
  public RouteApi routeApi;

  public FedState(long handle) {
    super(handle);
  }

  public FedState() {
    this(DbObject.create("FedState").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FedState");
  }

  public boolean canPlace(Object placeLoc) {
    return record().getBoolean(DbObject.key("place", placeLoc));
  }

  /** The resources of the device that the editor shows ("deviceResources"); null for none. */
  public DeviceResources getDeviceResources() {
    long resources = record().getHandle("deviceResources");
    return (resources != 0) ? new DeviceResources(resources) : null;
  }
}
