package ui.data.netlist;

import java.util.List;

import ui.data.addr.Direction;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierObject;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.place.PlaceApi;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: the inst term objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstTerm extends NativeObject {

  public InstTerm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstTerm");
  }

  public int getBelPinCount(PlaceApi placer) {
    return record().getInt(DbObject.key("BelPinCount", (placer == null) ? 0L : placer.getHandle()));
  }

  public List getBelPins(PlaceApi api) {
    return record().list(DbObject.key("BelPins", (api == null) ? 0L : api.getHandle()));
  }

  public Direction getDirection() {
    return record().getAs("Direction", Direction.class);
  }

  public String getFullName(Netlist netlist) {
    return record().getAs(DbObject.key("FullName", (netlist == null) ? 0L : netlist.getHandle()), String.class);
  }

  public String getName() {
    return record().getAs("Name", String.class);
  }

  public String getName(Netlist netlist) {
    return record().getAs(DbObject.key("Name", (netlist == null) ? 0L : netlist.getHandle()), String.class);
  }

  public HierNet getNet() {
    return new HierNet(record().memberHandle("Net"));
  }

  public HierObject getOwner() {
    return (record().owner() == null) ? null : new HierObject(record().owner().handle());
  }

  public DataObject getPinTarget() {
    return record().getAs("PinTarget", DataObject.class);
  }

  public String getTypeString() {
    return record().getAs("TypeString", String.class);
  }

  public boolean isFixed() {
    return record().getBoolean("Fixed");
  }

  public boolean isInverted(PlaceApi placer) {
    return record().getBoolean(DbObject.key("Inverted", (placer == null) ? 0L : placer.getHandle()));
  }
}
