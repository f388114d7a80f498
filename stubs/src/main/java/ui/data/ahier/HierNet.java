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
public class HierNet extends HierarchyNet implements DataObject, AttrTarget {

  private static final DbObject STATE = DbObject.create("HierNet");

  public HierNet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierNet");
  }

  /** The bus that the net is a bit of (the net's member "bus"); null for a net that is no bus bit. */
  public static HierBus getBus(HierNet net) {
    long bus = (net == null) ? 0L : net.record().getHandle("bus");
    return (bus != 0) ? new HierBus(bus) : null;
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

  /** How many sources drive the net (its list "drivers"). */
  public int getDriverCount() {
    return record().list("drivers").size();
  }

  /** How many loads the net reaches (its list "loads"). */
  public int getFanout() {
    return record().list("loads").size();
  }

  /** The loads of the net (its list "loads"), as a new iterator. */
  public NetIterator getLoads() {
    return new NetIterator(record().createIterator("loads"));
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

  /** A new iterator over the pins of instances on the net (its list "instTerms"). */
  public InstTermIterator instTermIterator() {
    return new InstTermIterator(record().createIterator("instTerms"));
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

  /**
   * The net as the netlist holds it: the net kept for the netlist under "resolved(NETLIST)", else
   * this net.
   */
  public HierNet resolve(HierDesign netlist) {
    long resolved = record().getHandle(DbObject.key("resolved", (netlist == null) ? 0L : DbObject.forObject(netlist).handle()));
    return (resolved != 0) ? new HierNet(resolved) : this;
  }
  /** Collects the net and the nets connected to it into the collector (see HierContext.collect). */
  public void traverse(Object net, NetCollector collector) {
    new HierContext(record().memberHandle("hierContext")).collect(net, collector);
  }


  /**
   * Adds to the collection the nets that make up the logical net in this netlist: this net and
   * the nets of its list "segments".
   */
  public void collectNets(ui.data.netlist.LogicalNet net, ui.data.netlist.collections.NetCollection nets) {
    nets.add(this);
    for (Object segment : record().list("segments")) {
      nets.add(new HierNet(DbObject.asLong(segment)));
    }
  }

  /** The terminals of the ports on the net: of its netlist's signals, those whose "net" is this net. */
  public TerminalIterator terminalIterator() {
    record().list("requests").add(DbObject.key("terminalIterator"));
    java.util.List<Long> terminals = new java.util.ArrayList<>();
    DbObject netlist = record().owner();
    long tree = (netlist == null) ? 0L : ui.data.signal.signali.SigTree_getSigTree(netlist.handle());
    for (DbObject signal : (tree == 0) ? java.util.List.<DbObject>of() : DbObject.of(tree).objects("signals")) {
      if (signal.getHandle("net") == getHandle()) {
        terminals.add(signal.memberHandle("terminal"));
      }
    }
    return new TerminalIterator(DbObject.iteratorOver(terminals));
  }
}
