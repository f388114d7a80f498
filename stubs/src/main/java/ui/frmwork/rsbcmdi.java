package ui.frmwork;

import java.util.List;

import ui.data.blockdesign.BlockDesigns;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rsbcmdi, the block design commands
 * of the program. Those that the program's block design editor sends run the Tcl commands of the
 * block designs (ui.frmwork.tclshell.commands.BdCommands), echoed in the Tcl console as the
 * user's; the rest keep in Java what the program gives them and answer from that. A native
 * object is a DbObject behind a handle of NativeObjectTable.
 */
public class rsbcmdi {

  private static final DbObject MODULE = DbObject.create("rsbcmdi");

  public static void HRSBTcCommands_CreateBlockContainer(long self, String name) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("CreateBlockContainer", name));
  }

  public static void HRSBTcCommands_CreateNewRM(long self, String newName) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("CreateNewRM", newName));
  }

  public static void HRSBTcCommands_CreateNewRMForBlkContainer(long self, String newName) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("CreateNewRMForBlkContainer", newName));
  }

  public static void HRSBTcCommands_CreatePartitionBlk(long self, String moduleName, String partBlock) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("CreatePartitionBlk", moduleName, partBlock));
  }

  public static void HRSBTcCommands_addModule(long self, String name) {
    DbObject.at(self, "HRSBTcCommands").list("module").add(name);
  }

  /** Runs the automation rule on the items (a vector of handles): apply_bd_automation -rule ID. */
  public static void HRSBTcCommands_applyBdAutomation(String params, long rule, long items) {
    StringBuilder command = new StringBuilder("apply_bd_automation -rule {" + DbObject.at(rule, "AutomationRule").getString("id") + "}");
    for (Object item : DbObject.at(items, "Filter2").list("items")) {
      long handle = DbObject.asLong(item);
      if (DbObject.isObject(handle)) {
        command.append(" [").append(query(DbObject.of(handle))).append(" {").append(DbObject.of(handle).getString("fullName")).append("}]");
      }
    }
    eval(command.toString());
  }

  public static void HRSBTcCommands_applyBdAutomationAll(long self, long ruleSet, long connectList, long resultList, long commands) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("applyBdAutomationAll", ruleSet, connectList, resultList, commands));
  }

  public static boolean HRSBTcCommands_canMakeExternal(long self) {
    return DbObject.at(self, "HRSBTcCommands").getBoolean("makeExternal");
  }

  /** Closes the block design: close_bd_design. */
  public static void HRSBTcCommands_closeDesign(long self) {
    if (DbObject.isObject(self)) {
      eval("close_bd_design [get_bd_designs {" + DbObject.of(self).getString("name") + "}]");
    }
  }

  /** Connects the two interfaces: connect_bd_intf_net (the interface net NETNAME when given). */
  public static void HRSBTcCommands_connectIntfNet(String netName, long intf1, long intf2) {
    eval("connect_bd_intf_net" + (netName == null || netName.isEmpty() ? "" : " -intf_net {" + netName + "}")
        + intfObject(intf1) + intfObject(intf2));
  }

  /**
   * Connects the ports and pins (vectors of handles) on one net: connect_bd_net, the net NAME when
   * given (a net's name, or a command that gives an existing net, which they then join).
   */
  public static void HRSBTcCommands_connectNet(String name, long portList, long pinList) {
    StringBuilder command = new StringBuilder("connect_bd_net");
    if (name != null && name.startsWith("[")) {
      command.append(" [get_bd_pins -quiet -of_objects ").append(name).append("] [get_bd_ports -quiet -of_objects ").append(name).append("]");
    } else if (name != null && !name.isEmpty()) {
      command.append(" -net {").append(name).append("}");
    }
    command.append(objects("get_bd_ports", portList)).append(objects("get_bd_pins", pinList));
    eval(command.toString());
  }

  public static void HRSBTcCommands_copyObjects(String name, long design, long containerHandle, long srcDesign, long filter) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("copyObjects", name, design, containerHandle, srcDesign, filter));
  }

  /** Creates the cell NAME (a path) of the catalog's core VLNV in the current block design: create_bd_cell. */
  public static long HRSBTcCommands_createCell(String vlnv, String type, String reference, String name) {
    eval("create_bd_cell -type " + (type == null || type.isEmpty() ? "ip" : type) + " -vlnv " + vlnv + " {" + name + "}");
    DbObject design = BlockDesigns.current();
    DbObject cell = (design == null) ? null : BlockDesigns.find(design, name.startsWith("/") ? name : "/" + name);
    return (cell == null) ? 0 : cell.handle();
  }

  /**
   * Creates the block design NAME (in DIRECTORY when given, else in the project's bd folder; in the
   * set XDC when given, else in the design sources): create_bd_design, as the Tcl console echoes
   * it. The design made, or 0 when the command failed.
   */
  public static long HRSBTcCommands_createDesign(String name, String directory, String xdc, boolean allowExisting) {
    String command = "create_bd_design" + (directory == null || directory.isEmpty() ? "" : " -dir {" + directory + "}")
        + (xdc == null || xdc.isEmpty() ? "" : " -srcset {" + xdc + "}") + " {" + name + "}";
    eval(command);
    DbObject design = BlockDesigns.current();
    return (design != null && design.getString("name").equals(name)) ? design.handle() : 0;
  }

  public static long HRSBTcCommands_createIntfPin(String vlnv, int iD, String name) {
    DbObject created = DbObject.create("intfPin", MODULE.member("HRSBTcCommands"));
    created.set("vlnv", vlnv);
    created.set("iD", iD);
    created.set("name", name);
    MODULE.member("HRSBTcCommands").addObject("intfPin", created);
    return created.handle();
  }

  public static long HRSBTcCommands_createIntfPort(String vlnv, int iD, String name) {
    DbObject created = DbObject.create("intfPort", MODULE.member("HRSBTcCommands"));
    created.set("vlnv", vlnv);
    created.set("iD", iD);
    created.set("name", name);
    MODULE.member("HRSBTcCommands").addObject("intfPort", created);
    return created.handle();
  }

  public static long HRSBTcCommands_createPin(int iD, String name) {
    DbObject created = DbObject.create("pin", MODULE.member("HRSBTcCommands"));
    created.set("iD", iD);
    created.set("name", name);
    MODULE.member("HRSBTcCommands").addObject("pin", created);
    return created.handle();
  }

  public static long HRSBTcCommands_createPinVec(int iD, int numBits, int fromRange, String name) {
    DbObject created = DbObject.create("pinVec", MODULE.member("HRSBTcCommands"));
    created.set("iD", iD);
    created.set("numBits", numBits);
    created.set("fromRange", fromRange);
    created.set("name", name);
    MODULE.member("HRSBTcCommands").addObject("pinVec", created);
    return created.handle();
  }

  /** Creates the external port NAME (direction and type by their codes) of the current block design: create_bd_port. */
  public static long HRSBTcCommands_createPort(int direction, String name, int type, boolean isVector, long numBits) {
    return createPort(direction, name, type, isVector && numBits > 1 ? (int) numBits - 1 : -1, 0);
  }

  /** Creates the external vector port NAME of numBits bits from fromRange down: create_bd_port -from -to. */
  public static long HRSBTcCommands_createPortVec(int direction, int numBits, int fromRange, String name, int type, boolean isVector, long typeDetails) {
    return createPort(direction, name, type, fromRange, fromRange - numBits + 1);
  }

  private static long createPort(int direction, String name, int type, int from, int to) {
    String dir = "I";
    for (ui.data.addr.Direction candidate : ui.data.addr.Direction.values()) {
      if (candidate.getID() == direction) {
        dir = candidate.name().startsWith("OUT") ? "O" : candidate == ui.data.addr.Direction.INOUT ? "IO" : "I";
      }
    }
    String typeName = "other";
    for (ui.data.addr.PortType candidate : ui.data.addr.PortType.values()) {
      if (candidate.getId() == type) {
        typeName = TYPES.getOrDefault(candidate.name(), "other");
      }
    }
    eval("create_bd_port -dir " + dir + (from >= 0 && from != to ? " -from " + from + " -to " + to : "") + " -type " + typeName + " {" + name + "}");
    DbObject design = BlockDesigns.current();
    DbObject port = (design == null) ? null : BlockDesigns.find(design, "/" + name);
    return (port == null) ? 0 : port.handle();
  }

  /** Makes the block design the current one of the commands: current_bd_design, when it is another. */
  public static void HRSBTcCommands_currentDesign(long self, boolean force) {
    MODULE.set("currentDesign", self);
    if (DbObject.isObject(self) && BlockDesigns.openDesigns().contains(DbObject.of(self)) && BlockDesigns.current() != DbObject.of(self)) {
      eval("current_bd_design [get_bd_designs {" + DbObject.of(self).getString("name") + "}]");
    }
  }

  /** Makes the cell the current instance of the commands (the module's "currentInstance"). */
  public static void HRSBTcCommands_currentInstance(long cell) {
    MODULE.set("currentInstance", cell);
  }

  /** Whether an IP of the design model is locked against upgrade (a block of its list "blocks" with "upgradeLocked"). */
  public static boolean HRSBTcCommands_hasUpgradeLockedIPs(long model) {
    for (Object block : DbObject.at(model, "Model").list("blocks")) {
      if (DbObject.at(DbObject.asLong(block), "Block").getBoolean("upgradeLocked")) {
        return true;
      }
    }
    return false;
  }

  /** Runs the check of the NoC of the design: the design counts its runs ("nocDrcRuns"). */
  public static void HRSBTcCommands_noc_runDrc(long design) {
    DbObject record = DbObject.at(design, "Design");
    record.set("nocDrcRuns", record.getInt("nocDrcRuns") + 1);
  }

  /**
   * Makes the named ports of the block the platform interfaces of the type, with their automation
   * rules in order: the cell keeps the names under "pfmInterfaces(TYPE)" and the rules under
   * "pfmRules(TYPE)".
   */
  public static void HRSBTcCommands_setBlkPfmInterfaces(long cell, int type, long portNames, long rules) {
    DbObject record = DbObject.at(cell, "Cell");
    java.util.List<String> names = ui.data.containers.containersi.vector(portNames);
    record.set(DbObject.key("pfmInterfaces", type), (names == null) ? new java.util.ArrayList<String>() : new java.util.ArrayList<>(names));
    record.set(DbObject.key("pfmRules", type), rules);
  }

  /** Enables or disables the external port as a platform interface of the type, with its rule. */
  public static void HRSBTcCommands_setExtPortPfmInterfaces(long port, int type, boolean enable, long rule) {
    DbObject record = DbObject.at(port, "ExtPort");
    record.set(DbObject.key("pfmEnabled", type), enable);
    record.set(DbObject.key("pfmRule", type), rule);
  }

  /** Deletes the objects (a vector of handles): delete_bd_objs. */
  public static void HRSBTcCommands_deleteObjects(long self) {
    StringBuilder command = new StringBuilder("delete_bd_objs");
    for (Object item : DbObject.at(self, "RSBBaseVector").list("items")) {
      long handle = DbObject.asLong(item);
      if (DbObject.isObject(handle)) {
        command.append(" [").append(query(DbObject.of(handle))).append(" {").append(DbObject.of(handle).getString("fullName")).append("}]");
      }
    }
    eval(command.toString());
  }

  public static void HRSBTcCommands_disconnectIntfNet(long self, long collector) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("disconnectIntfNet", collector));
  }

  /** Takes the ports and pins off the net: disconnect_bd_net. */
  public static void HRSBTcCommands_disconnectNet(long self, long portList, long pinList) {
    if (DbObject.isObject(self)) {
      String ends = (objects("get_bd_ports", portList) + objects("get_bd_pins", pinList)).trim();
      eval("disconnect_bd_net {" + DbObject.of(self).getString("fullName") + "} [list " + ends + "]");
    }
  }

  public static void HRSBTcCommands_excludeAddrBlocks(long self, long blockList) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("excludeAddrBlocks", blockList));
  }

  /** Excludes the address segments (a list of handles): exclude_bd_addr_seg. */
  public static void HRSBTcCommands_excludeAddrSegments(long self) {
    eval("exclude_bd_addr_seg" + objects("get_bd_addr_segs", self));
  }

  /** The current block design, or 0. */
  public static long HRSBTcCommands_getCurrentDesign() {
    DbObject design = BlockDesigns.current();
    return (design == null) ? 0 : design.handle();
  }

  public static void HRSBTcCommands_groupCells(String name, String type, long cellList) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("groupCells", name, type, cellList));
  }

  /** Maps the excluded segments (a list of handles) again: assign_bd_address of their address blocks. */
  public static void HRSBTcCommands_includeAddrSegments(long self) {
    StringBuilder command = new StringBuilder("assign_bd_address");
    for (Object item : DbObject.at(self, "RSBAddrSegmentList").list("items")) {
      long handle = DbObject.asLong(item);
      if (DbObject.isObject(handle)) {
        DbObject segment = DbObject.of(handle);
        command.append(" -target_address_space [get_bd_addr_spaces {").append(DbObject.of(segment.getLong("addrSpace")).getString("fullName"))
            .append("}] [get_bd_addr_segs {").append(DbObject.of(segment.getLong("addrBlock")).getString("fullName")).append("}]");
      }
    }
    eval(command.toString());
  }

  public static long HRSBTcCommands_makeBlkIntfPortExternal(long self, String portName, int iD) {
    DbObject object = DbObject.at(self, "HRSBTcCommands");
    object.list("requests").add(DbObject.key("makeBlkIntfPortExternal", portName, iD));
    return object.memberHandle(DbObject.key("makeBlkIntfPortExternal", portName, iD));
  }

  /** Makes the pin external as the port PORTNAME: make_bd_pins_external -name. The port, or 0. */
  public static long HRSBTcCommands_makeBlkPortExternal(long self, String portName, int type, boolean isVector, long typeDetails) {
    if (!DbObject.isObject(self)) {
      return 0;
    }
    eval("make_bd_pins_external" + (portName == null || portName.isEmpty() ? "" : " -name {" + portName + "}") + " [get_bd_pins {"
        + DbObject.of(self).getString("fullName") + "}]");
    DbObject design = BlockDesigns.current();
    DbObject port = (design == null || portName == null) ? null : BlockDesigns.find(design, "/" + portName);
    return (port == null) ? 0 : port.handle();
  }

  /** Makes the pins (a vector of handles) external: make_bd_pins_external. The first port made, or 0. */
  public static long HRSBTcCommands_makeExternal(long self) {
    String pins = "";
    for (Object item : DbObject.at(self, "RSBBaseVector").list("items")) {
      long handle = DbObject.asLong(item);
      if (DbObject.isObject(handle) && DbObject.of(handle).kind().equals(BlockDesigns.PIN)) {
        pins += " {" + DbObject.of(handle).getString("fullName") + "}";
      }
    }
    if (pins.isEmpty()) {
      return 0;
    }
    eval("make_bd_pins_external [get_bd_pins" + pins + "]");
    DbObject first = DbObject.of(DbObject.asLong(DbObject.at(self, "RSBBaseVector").list("items").get(0)));
    long net = first.getLong("net");
    for (DbObject end : DbObject.isObject(net) ? BlockDesigns.endsOf(DbObject.of(net)) : List.<DbObject>of()) {
      if (end.kind().equals(BlockDesigns.PORT)) {
        return end.handle();
      }
    }
    return 0;
  }

  public static void HRSBTcCommands_moveCells(String name, long containerHandle, long cellList) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("moveCells", name, containerHandle, cellList));
  }

  /** Opens the block design of the file (a file of the project): open_bd_design. The design, or 0. */
  public static long HRSBTcCommands_openDesign(long self) {
    ui.data.design.DesignRef file = new ui.data.design.DesignRef(self);
    java.io.File path = file.getFile();
    if (path == null) {
      return 0;
    }
    eval("open_bd_design {" + path.getAbsolutePath() + "}");
    DbObject design = BlockDesigns.findOpen(path);
    return (design == null) ? 0 : design.handle();
  }

  public static long HRSBTcCommands_openScopedBD(long self) {
    DbObject object = DbObject.at(self, "HRSBTcCommands");
    object.list("requests").add(DbObject.key("openScopedBD"));
    return object.memberHandle("openScopedBD");
  }

  public static void HRSBTcCommands_reconnectNet(long self, long terminalList) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("reconnectNet", terminalList));
  }

  public static void HRSBTcCommands_refreshModules(long self) {
    DbObject.at(self, "HRSBTcCommands").set("refreshModules", true);
  }

  /** Saves the current block design: save_bd_design. */
  public static void HRSBTcCommands_saveDesign(String name) {
    eval("save_bd_design" + (name == null || name.isEmpty() ? "" : " [get_bd_designs {" + name + "}]"));
  }

  /** Saves the current block design as NAME (in DIRECTORY when given): save_bd_design_as. */
  public static void HRSBTcCommands_saveDesignAs(String name, String directory, String name2, boolean saveAsCopy, boolean overwrite) {
    eval("save_bd_design_as" + (directory == null || directory.isEmpty() ? "" : " -dir {" + directory + "}") + (saveAsCopy ? " -save_copy" : "")
        + (overwrite ? " -force" : "") + " {" + name + "}");
  }

  public static void HRSBTcCommands_setAxiClk(long self, long dest) {
    DbObject.at(self, "HRSBTcCommands").set("axiClk", dest);
  }

  public static void HRSBTcCommands_setResetPorts(long self, long dest) {
    DbObject.at(self, "HRSBTcCommands").set("resetPorts", dest);
  }

  public static void HRSBTcCommands_unObserveConnections(long self, long netSet) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("unObserveConnections", netSet));
  }

  public static void HRSBTcCommands_ungroupCells(String hierarchyObj, long cellList) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("ungroupCells", hierarchyObj, cellList));
  }

  /** The options (the attributes) of a net of a block design, kept with the net. */
  public static long HRSBTcCommands_getNetOptions(long net) {
    return DbObject.at(net, "RSBNet").memberHandle("options");
  }

  /** The options (the attributes) of an interface connection of a block design, kept with it. */
  public static long HRSBTcCommands_getIntfNetOptions(long connection) {
    return DbObject.at(connection, "RSBInterfaceConnection").memberHandle("options");
  }

  //======================================================================
  // The Tcl commands of the block design (see ui.frmwork.tclshell.commands.BdCommands)
  //======================================================================
  /** The names of the port types in create_bd_port -type. */
  private static final java.util.Map<String, String> TYPES = java.util.Map.of("CLK", "clk", "RESET", "rst", "INTERRUPT", "intr", "CE", "ce",
      "DATA", "data");

  /** Evaluates the command in the host's Tcl shell, echoed in the console as the user's commands are. */
  private static void eval(String command) {
    tcltasksi.task_manager_eval_in_tcl_or_bad_alloc(command);
  }

  /** The query command that gives the object of the block design. */
  private static String query(DbObject object) {
    switch (object.kind()) {
      case BlockDesigns.CELL:
        return "get_bd_cells";
      case BlockDesigns.PORT:
        return "get_bd_ports";
      case BlockDesigns.PIN:
        return "get_bd_pins";
      case BlockDesigns.NET:
        return "get_bd_nets";
      case BlockDesigns.INTERFACE_NET:
        return "get_bd_intf_nets";
      case BlockDesigns.INTERFACE_PIN:
        return "get_bd_intf_pins";
      default:
        return "get_bd_addr_segs";
    }
  }

  /** " [QUERY path ...]" for the objects of the vector (its list "items"), "" for none. */
  private static String objects(String query, long vector) {
    StringBuilder paths = new StringBuilder();
    for (Object item : DbObject.at(vector, "Vector").list("items")) {
      long handle = DbObject.asLong(item);
      if (DbObject.isObject(handle)) {
        paths.append(" {").append(DbObject.of(handle).getString("fullName")).append("}");
      }
    }
    return (paths.length() == 0) ? "" : " [" + query + paths + "]";
  }

  /** " [get_bd_intf_pins path]" for an interface of a cell; "" for none. */
  private static String intfObject(long handle) {
    if (!DbObject.isObject(handle)) {
      return "";
    }
    DbObject object = DbObject.of(handle);
    return " [" + (object.kind().equals(BlockDesigns.INTERFACE_PORT) ? "get_bd_intf_ports" : "get_bd_intf_pins") + " {"
        + object.getString("fullName") + "}]";
  }
}
