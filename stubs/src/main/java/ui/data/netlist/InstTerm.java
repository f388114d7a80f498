package ui.data.netlist;

import java.util.List;

import ui.data.addr.Direction;
import ui.data.ahier.HierCell;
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
public class InstTerm extends NativeObject implements DataObject {

  public InstTerm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstTerm");
  }

  public int getBelPinCount(PlaceApi placer) {
    return record().getInt(DbObject.key("belPinCount", (placer == null) ? 0L : placer.getHandle()));
  }

  public List getBelPins(PlaceApi api) {
    return record().list(DbObject.key("belPins", (api == null) ? 0L : api.getHandle()));
  }

  public HierCell getCell() {
    return new HierCell(record().memberHandle("cell"));
  }

  public Direction getDirection() {
    return record().getAs("direction", Direction.class);
  }

  public String getFullName(Netlist netlist) {
    return record().getString(DbObject.key("fullName", (netlist == null) ? 0L : netlist.getHandle()));
  }

  public String getName() {
    return record().getString("name");
  }

  public String getName(Netlist netlist) {
    return record().getString(DbObject.key("name", (netlist == null) ? 0L : netlist.getHandle()));
  }

  public HierNet getNet() {
    return new HierNet(record().memberHandle("net"));
  }

  public HierObject getOwner() {
    return new HierObject(record().memberHandle("owner"));
  }

  public DataObject getPinTarget() {
    return record().getAs("pinTarget", DataObject.class);
  }

  public String getTypeString() {
    return record().getString("typeString");
  }

  public boolean isFixed() {
    return record().getBoolean("fixed");
  }

  public boolean isInverted(PlaceApi placer) {
    return record().getBoolean(DbObject.key("inverted", (placer == null) ? 0L : placer.getHandle()));
  }
}
