/*
 * Every placement call is recorded in order as a key of its name and arguments, with the native
 * objects among them given as their handles and 0 for a null, in the record's list "requests", and
 * its answer is read back from what the record holds under that same key.
 */
package ui.data.place;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.terminals.NetlistNodes;
import ui.data.netlist.terminals.PortNetlist;
import ui.data.netlist.util.PlacementOptions;
import ui.data.netlist.util.TerminalList;

/**
 * Stand-in for the native design database: the placement api objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PlacementApi extends NativeObject {

  public PlacementApi(long handle) {
    super(handle);
  }

  public PlacementApi(Object design) {
    this(DbObject.create("PlacementApi").handle());
    record().set("design", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlacementApi");
  }

  public Collection findDropSites(Collection ports) {
    record().list("requests").add(DbObject.key("findDropSites", ports));
    return record().list(DbObject.key("findDropSites", ports));
  }

  public Collection findLegalDropSites(Collection ports) {
    record().list("requests").add(DbObject.key("findLegalDropSites", ports));
    return record().list(DbObject.key("findLegalDropSites", ports));
  }

  public boolean place(TerminalList terminalList, Object deviceGroup, PlacementOptions placementOptions, Object deviceSiteGroup, TerminalList fixedPorts, Object placeholders, PlacementSettings placementSettings, boolean flag, StringBuilder msg) {
    record().list("requests").add(DbObject.key("place", (terminalList == null) ? 0L : terminalList.getHandle(), deviceGroup, (placementOptions == null) ? 0L : placementOptions.getHandle(), deviceSiteGroup, (fixedPorts == null) ? 0L : fixedPorts.getHandle(), placeholders, (placementSettings == null) ? 0L : placementSettings.getHandle(), flag, msg));
    return record().getBoolean(DbObject.key("place", (terminalList == null) ? 0L : terminalList.getHandle(), deviceGroup, (placementOptions == null) ? 0L : placementOptions.getHandle(), deviceSiteGroup, (fixedPorts == null) ? 0L : fixedPorts.getHandle(), placeholders, (placementSettings == null) ? 0L : placementSettings.getHandle(), flag, msg));
  }

  public boolean placeInGroup(PortNetlist portNetlist, Object object, NetlistNodes netlistNodes, Object object2, PortNetlist portNetlist2, Object object3, PlaceOptions placeOptions, boolean flag, StringBuilder stringBuilder) {
    record().list("requests").add(DbObject.key("placeInGroup", (portNetlist == null) ? 0L : portNetlist.getHandle(), object, (netlistNodes == null) ? 0L : netlistNodes.getHandle(), object2, (portNetlist2 == null) ? 0L : portNetlist2.getHandle(), object3, (placeOptions == null) ? 0L : placeOptions.getHandle(), flag, stringBuilder));
    return record().getBoolean(DbObject.key("placeInGroup", (portNetlist == null) ? 0L : portNetlist.getHandle(), object, (netlistNodes == null) ? 0L : netlistNodes.getHandle(), object2, (portNetlist2 == null) ? 0L : portNetlist2.getHandle(), object3, (placeOptions == null) ? 0L : placeOptions.getHandle(), flag, stringBuilder));
  }

  public boolean placeOnConstraint(PortNetlist portNetlist, Object object, PlaceOptions placeOptions, NetlistNodes netlistNodes, Object object2, PortNetlist portNetlist2, Object object3, StringBuilder stringBuilder) {
    record().list("requests").add(DbObject.key("placeOnConstraint", (portNetlist == null) ? 0L : portNetlist.getHandle(), object, (placeOptions == null) ? 0L : placeOptions.getHandle(), (netlistNodes == null) ? 0L : netlistNodes.getHandle(), object2, (portNetlist2 == null) ? 0L : portNetlist2.getHandle(), object3, stringBuilder));
    return record().getBoolean(DbObject.key("placeOnConstraint", (portNetlist == null) ? 0L : portNetlist.getHandle(), object, (placeOptions == null) ? 0L : placeOptions.getHandle(), (netlistNodes == null) ? 0L : netlistNodes.getHandle(), object2, (portNetlist2 == null) ? 0L : portNetlist2.getHandle(), object3, stringBuilder));
  }
}
