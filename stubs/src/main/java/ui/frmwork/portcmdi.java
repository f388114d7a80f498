package ui.frmwork;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: the native module portcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class portcmdi {

  private static final DbObject MODULE = DbObject.create("portcmdi");

  public static void CreatePortInterface(long p2, String name, long handle) {
    MODULE.list("requests").add(DbObject.key("CreatePortInterface", p2, name, handle));
  }

  public static void RenameInterface(long signalInterface, String name) {
    MODULE.list("requests").add(DbObject.key("RenameInterface", signalInterface, name));
  }

  //======================================================================
  // Port edits of a project (p2): each is kept as a request of the module, in the order given;
  // the properties set on ports are kept under "property(NAME,PORTS)"
  //======================================================================
  /** Why the range of the bus port cannot be changed to start..end, or "" when it can. */
  public static String CanEditBusRange(long p2, long busSignal, int start, int end, boolean force) {
    if (start < 0 || end < 0) {
      return "The range of a bus port cannot hold a negative index.";
    }
    return "";
  }

  public static void PortDelete(long p2, long signals) {
    MODULE.list("requests").add(DbObject.key("PortDelete", p2, signals));
  }

  public static void DeleteBusPort(long p2, long busPorts) {
    MODULE.list("requests").add(DbObject.key("DeleteBusPort", p2, busPorts));
  }

  public static void PortInterfaceDelete(long p2, boolean deleteChildren, long interfaces) {
    MODULE.list("requests").add(DbObject.key("PortInterfaceDelete", p2, deleteChildren, interfaces));
  }

  /** Renames the port: its "name" becomes the new name. */
  public static void RenamePort(long signal, String name) {
    DbObject.at(signal, "Signal").set("name", name);
  }

  /** The ports of the list join the interface: their "parent" becomes it. */
  public static void SetParentForPorts(long signals, long signalInterface) {
    MODULE.list("requests").add(DbObject.key("SetParentForPorts", signals, signalInterface));
    DbObject.at(signals, "SignalList").set("parent", signalInterface);
  }

  /**
   * The interfaces of the list (its "items") join the interface: their "parent" becomes it, and it
   * lists them among its "interfaces".
   */
  public static void SetParentForInterfaces(long interfaces, long signalInterface) {
    DbObject parent = DbObject.at(signalInterface, "SignalInterface");
    for (Object item : DbObject.at(interfaces, "InterfaceList").list("items")) {
      DbObject child = DbObject.forObject(item);
      child.set("parent", signalInterface);
      if (!parent.list("interfaces").contains(child.handle())) {
        parent.list("interfaces").add(child.handle());
      }
    }
  }

  /**
   * Sets the property on the ports of the list (IOSTANDARD as the port's I/O standard); the status
   * 0 of a command that ran through.
   */
  public static int PortSetProperty(String name, String value, long signals) {
    MODULE.set(DbObject.key("property", name, signals), value);
    for (ui.data.signal.PortSignal signal : new ui.data.signal.SignalList(signals).getSignals()) {
      DbObject port = DbObject.at(signal.getHandle(), "PortSignal");
      port.set(name.equalsIgnoreCase("iostandard") ? "ioStandard" : DbObject.key("property", name.toUpperCase(java.util.Locale.ROOT)), value);
    }
    return 0;
  }

  /**
   * Whether the two ports can make a differential pair: two different ports, neither already in
   * a pair. The reason against it goes to the string vector messages.
   */
  public static boolean ShouldMakeDiffPair(long p2, long positive, long negative, long messages) {
    String reason = "";
    if (positive == 0 || negative == 0 || positive == negative) {
      reason = "A differential pair needs two different ports.";
    } else if (MODULE.has(DbObject.key("diffPair", positive)) || MODULE.has(DbObject.key("diffPair", negative))) {
      reason = "A port of the pair is already in a differential pair.";
    }
    List<String> list = containersi.vector(messages);
    if (!reason.isEmpty() && list != null) {
      list.add(reason);
    }
    return reason.isEmpty();
  }

  /** The two ports become a differential pair: each names the other. */
  public static void MakeDiffPair(long p2, long positive, long negative) {
    MODULE.set(DbObject.key("diffPair", positive), negative);
    MODULE.set(DbObject.key("diffPair", negative), positive);
    tree().set(DbObject.key("diffPairSignal", positive), negative);
    tree().set(DbObject.key("diffPairSignal", negative), positive);
  }

  public static void SplitDiffPair(long p2, long positive, long negative) {
    MODULE.remove(DbObject.key("diffPair", positive));
    MODULE.remove(DbObject.key("diffPair", negative));
    tree().remove(DbObject.key("diffPairSignal", positive));
    tree().remove(DbObject.key("diffPairSignal", negative));
  }

  //======================================================================
  // Ports of the current design: its signal tree (of its netlist) keeps the handles of its port
  // signals in the list "signals" and of its buses in "buses"
  //======================================================================
  /** The signal tree of the design that the commands work on. */
  private static DbObject tree() {
    long design = sdccmdsi.currentDesign();
    long netlist = ui.project.projecti.Design_getNetlist(design);
    return DbObject.at(ui.data.signal.signali.SigTree_getSigTree(netlist), "SigTree");
  }

  private static DbObject newPort(DbObject tree, String name, int direction) {
    DbObject port = DbObject.create("PortSignal", tree);
    port.set("name", name);
    // a bus's bit is a port of the bus's name
    port.set("portName", name.replaceAll("\\[\\d+\\]$", ""));
    port.set("path", name);
    port.set("topLevel", true);
    port.set("busBit", name.matches(".*\\[\\d+\\]$"));
    port.member("terminal").set("signal", port.handle());
    port.set("direction", ui.data.ahier.PortDirection.fromId(direction));
    tree.list("signals").add(port.handle());
    return port;
  }

  /** A new port of the name and direction in the current design. */
  public static void CreatePort(long p2, String name, int direction, boolean isViper, String extra) {
    DbObject port = newPort(tree(), name, direction);
    // the netlist's views hear of it (netlist_update)
    ui.data.containers.JavaSide.fire(1065, ui.project.projecti.Design_getNetlist(sdccmdsi.currentDesign()), true, port.handle());
  }

  /** Makes the bits of the bus from start to end, each a port "NAME[i]" of the bus. */
  private static void makeBits(DbObject tree, DbObject bus, int start, int end, int direction) {
    for (Object bit : bus.list("signals")) {
      tree.list("signals").remove(bit);
    }
    bus.list("signals").clear();
    bus.list("bits").clear();
    int step = (start <= end) ? 1 : -1;
    for (int i = start; ; i += step) {
      DbObject bit = newPort(tree, bus.getString("name") + "[" + i + "]", direction);
      bit.set("bus", bus.handle());
      bit.set("index", i);
      bus.list("signals").add(bit.handle());
      bus.list("bits").add(bit.handle());
      if (i == end) {
        break;
      }
    }
    bus.set("msb", start);
    bus.set("lsb", end);
    bus.set("width", Math.abs(end - start) + 1);
  }

  /** A new bus port of the name, direction and range in the current design. */
  public static void CreatePortBus(long p2, String name, int direction, boolean isViper, int start, int end,
      String extra) {
    DbObject tree = tree();
    DbObject bus = DbObject.create("BusSignal", tree);
    bus.set("name", name);
    bus.set("direction", ui.data.ahier.PortDirection.fromId(direction));
    tree.list("buses").add(bus.handle());
    makeBits(tree, bus, start, end, direction);
    ui.data.containers.JavaSide.fire(1065, ui.project.projecti.Design_getNetlist(sdccmdsi.currentDesign()), true, bus.handle());
  }

  /** Gives the bus port the range from start to end (its bits made again). */
  public static void EditBusRange(long p2, long busSignal, int start, int end, boolean force) {
    DbObject bus = DbObject.at(busSignal, "BusSignal");
    ui.data.ahier.PortDirection direction = bus.getAs("direction", ui.data.ahier.PortDirection.class);
    makeBits(tree(), bus, start, end, (direction == null) ? ui.data.ahier.PortDirection.UNKNOWN.id : direction.id);
  }

  public static void SetPortDirection(long signal, int direction) {
    DbObject.at(signal, "PortSignal").set("direction", ui.data.ahier.PortDirection.fromId(direction));
  }
}
