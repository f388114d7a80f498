package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rsbcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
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

  public static void HRSBTcCommands_applyBdAutomation(String params, long rule, long items) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("applyBdAutomation", params, rule, items));
  }

  public static void HRSBTcCommands_applyBdAutomationAll(long self, long ruleSet, long connectList, long resultList, long commands) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("applyBdAutomationAll", ruleSet, connectList, resultList, commands));
  }

  public static boolean HRSBTcCommands_canMakeExternal(long self) {
    return DbObject.at(self, "HRSBTcCommands").getBoolean("makeExternal");
  }

  public static void HRSBTcCommands_closeDesign(long self) {
    DbObject.at(self, "HRSBTcCommands").set("closeDesign", true);
  }

  public static void HRSBTcCommands_connectIntfNet(String localName, long obj1, long obj2) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("connectIntfNet", localName, obj1, obj2));
  }

  public static void HRSBTcCommands_connectNet(String name, long portList, long pinList) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("connectNet", name, portList, pinList));
  }

  public static void HRSBTcCommands_copyObjects(String name, long design, long containerHandle, long srcDesign, long filter) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("copyObjects", name, design, containerHandle, srcDesign, filter));
  }

  public static long HRSBTcCommands_createCell(String version, String name, String name2, String name3) {
    DbObject created = DbObject.create("cell", MODULE.member("HRSBTcCommands"));
    created.set("version", version);
    created.set("name", name);
    created.set("name2", name2);
    created.set("name3", name3);
    MODULE.member("HRSBTcCommands").addObject("cell", created);
    return created.handle();
  }

  public static long HRSBTcCommands_createDesign(String name, String directory, String xdc, boolean allowExisting) {
    DbObject created = DbObject.create("design", MODULE.member("HRSBTcCommands"));
    created.set("name", name);
    created.set("directory", directory);
    created.set("xdc", xdc);
    created.set("allowExisting", allowExisting);
    MODULE.member("HRSBTcCommands").addObject("design", created);
    return created.handle();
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

  public static long HRSBTcCommands_createPort(int iD, String name, int type, boolean isVector, long numBits) {
    DbObject created = DbObject.create("port", MODULE.member("HRSBTcCommands"));
    created.set("iD", iD);
    created.set("name", name);
    created.set("type", type);
    created.set("isVector", isVector);
    created.set("numBits", numBits);
    MODULE.member("HRSBTcCommands").addObject("port", created);
    return created.handle();
  }

  public static long HRSBTcCommands_createPortVec(int iD, int numBits, int fromRange, String name, int type, boolean isVector, long typeDetails) {
    DbObject created = DbObject.create("portVec", MODULE.member("HRSBTcCommands"));
    created.set("iD", iD);
    created.set("numBits", numBits);
    created.set("fromRange", fromRange);
    created.set("name", name);
    created.set("type", type);
    created.set("isVector", isVector);
    created.set("typeDetails", typeDetails);
    MODULE.member("HRSBTcCommands").addObject("portVec", created);
    return created.handle();
  }

  /** Makes the block design the current one of the commands (the module's "currentDesign"). */
  public static void HRSBTcCommands_currentDesign(long self, boolean force) {
    MODULE.set("currentDesign", self);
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

  public static void HRSBTcCommands_deleteObjects(long self) {
    DbObject.at(self, "HRSBTcCommands").set("deleteObjects", true);
  }

  public static void HRSBTcCommands_disconnectIntfNet(long self, long collector) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("disconnectIntfNet", collector));
  }

  public static void HRSBTcCommands_disconnectNet(long self, long portList, long pinList) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("disconnectNet", portList, pinList));
  }

  public static void HRSBTcCommands_excludeAddrBlocks(long self, long blockList) {
    DbObject.at(self, "HRSBTcCommands").list("requests").add(DbObject.key("excludeAddrBlocks", blockList));
  }

  public static void HRSBTcCommands_excludeAddrSegments(long self) {
    DbObject.at(self, "HRSBTcCommands").set("excludeAddrSegments", true);
  }

  public static long HRSBTcCommands_getCurrentDesign() {
    return MODULE.member("HRSBTcCommands").memberHandle("currentDesign");
  }

  public static void HRSBTcCommands_groupCells(String name, String type, long cellList) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("groupCells", name, type, cellList));
  }

  public static void HRSBTcCommands_includeAddrSegments(long self) {
    DbObject.at(self, "HRSBTcCommands").set("includeAddrSegments", true);
  }

  public static long HRSBTcCommands_makeBlkIntfPortExternal(long self, String portName, int iD) {
    DbObject object = DbObject.at(self, "HRSBTcCommands");
    object.list("requests").add(DbObject.key("makeBlkIntfPortExternal", portName, iD));
    return object.memberHandle(DbObject.key("makeBlkIntfPortExternal", portName, iD));
  }

  public static long HRSBTcCommands_makeBlkPortExternal(long self, String portName, int type, boolean isVector, long typeDetails) {
    DbObject object = DbObject.at(self, "HRSBTcCommands");
    object.list("requests").add(DbObject.key("makeBlkPortExternal", portName, type, isVector, typeDetails));
    return object.memberHandle(DbObject.key("makeBlkPortExternal", portName, type, isVector, typeDetails));
  }

  public static long HRSBTcCommands_makeExternal(long self) {
    DbObject object = DbObject.at(self, "HRSBTcCommands");
    object.list("requests").add(DbObject.key("makeExternal"));
    return object.memberHandle("makeExternal");
  }

  public static void HRSBTcCommands_moveCells(String name, long containerHandle, long cellList) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("moveCells", name, containerHandle, cellList));
  }

  public static long HRSBTcCommands_openDesign(long self) {
    DbObject object = DbObject.at(self, "HRSBTcCommands");
    object.list("requests").add(DbObject.key("openDesign"));
    return object.memberHandle("openDesign");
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

  public static void HRSBTcCommands_saveDesign(String name) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("saveDesign", name));
  }

  public static void HRSBTcCommands_saveDesignAs(String name, String directory, String name2, boolean saveAsCopy, boolean overwrite) {
    MODULE.member("HRSBTcCommands").list("requests").add(DbObject.key("saveDesignAs", name, directory, name2, saveAsCopy, overwrite));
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
}
