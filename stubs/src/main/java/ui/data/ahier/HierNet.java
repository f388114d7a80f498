package ui.data.ahier;

import ui.data.common.AttrTarget;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: the hier net objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierNet extends HierSource implements DataObject, AttrTarget {

  private static final DbObject STATE = DbObject.create("HierNet");

  public HierNet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierNet");
  }

  public static void getBus(HierNet net) {
    STATE.list("requests").add(DbObject.key("getBus", (net == null) ? 0L : net.getHandle()));
  }

  public static BusNet getBusNet(HierNet netListNet) {
    return new BusNet(STATE.memberHandle(DbObject.key("busNet", (netListNet == null) ? 0L : netListNet.getHandle())));
  }

  public static boolean hasBusNet(Object object) {
    return STATE.getBoolean(DbObject.key("busNet", object));
  }

  public static boolean isBusBit(HierNet net) {
    return STATE.getBoolean(DbObject.key("busBit", (net == null) ? 0L : net.getHandle()));
  }

  public static boolean isBusMember(HierNet netListNet) {
    return STATE.getBoolean(DbObject.key("busMember", (netListNet == null) ? 0L : netListNet.getHandle()));
  }

  public boolean belongsTo(Netlist flagOwner) {
    record().list("requests").add(DbObject.key("belongsTo", (flagOwner == null) ? 0L : flagOwner.getHandle()));
    return record().getBoolean(DbObject.key("belongsTo", (flagOwner == null) ? 0L : flagOwner.getHandle()));
  }

  public String getBaseName() {
    return record().getString("baseName");
  }

  public int getDriveMode() {
    return record().getInt("driveMode");
  }

  public int getDriverCount() {
    return record().hasList("driver") ? record().list("driver").size() : record().getInt("driverCount");
  }

  public NetIterator getLoads() {
    return new NetIterator(record().memberHandle("loads"));
  }

  public HierIterator getTerminals() {
    return new HierIterator(record().memberHandle("terminals"));
  }

  public String getTypeName() {
    return record().getString("typeName");
  }

  public HierNet inNetlist(Netlist netlist) {
    record().list("requests").add(DbObject.key("inNetlist", (netlist == null) ? 0L : netlist.getHandle()));
    return new HierNet(record().memberHandle(DbObject.key("inNetlist", (netlist == null) ? 0L : netlist.getHandle())));
  }

  public InstTermIterator instTermIterator() {
    record().list("requests").add(DbObject.key("instTermIterator"));
    return new InstTermIterator(record().memberHandle("instTermIterator"));
  }

  public boolean isClockNet(Netlist netlist) {
    return record().getBoolean(DbObject.key("clockNet", (netlist == null) ? 0L : netlist.getHandle()));
  }

  public boolean isGround() {
    return record().getBoolean("ground");
  }

  public boolean isInternal() {
    return record().getBoolean("internal");
  }

  public boolean isPower() {
    return record().getBoolean("power");
  }

  public void resolve(Netlist netlist) {
    record().list("requests").add(DbObject.key("resolve", (netlist == null) ? 0L : netlist.getHandle()));
  }

  public TerminalIterator terminalIterator() {
    record().list("requests").add(DbObject.key("terminalIterator"));
    return new TerminalIterator(record().memberHandle("terminalIterator"));
  }
}
