package ui.data.nocutils;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module nocutilsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class nocutilsi {

  private static final DbObject MODULE = DbObject.create("nocutilsi");

  public static long CompRes_createIter(long self) {
    DbObject object = DbObject.at(self, "CompRes");
    DbObject created = DbObject.create("iter", object);
    object.addObject("iter", created);
    return created.handle();
  }

  /** The result of the component (as the solver set it with CompRes_set); 0 when none is set. */
  public static int CompRes_getAchievedReadBW(long self, long ref) {
    return DbObject.at(self, "CompRes").getInt(DbObject.key("achievedReadBW", ref));
  }

  /** The result of the component (as the solver set it with CompRes_set); 0 when none is set. */
  public static int CompRes_getAchievedWriteBW(long self, long ref) {
    return DbObject.at(self, "CompRes").getInt(DbObject.key("achievedWriteBW", ref));
  }

  /** The result of the component (as the solver set it with CompRes_set); 0 when none is set. */
  public static int CompRes_getBestPossibleReadLatency(long self, long ref) {
    return DbObject.at(self, "CompRes").getInt(DbObject.key("bestPossibleReadLatency", ref));
  }

  /** The result of the component (as the solver set it with CompRes_set); 0 when none is set. */
  public static int CompRes_getBestPossibleWriteLatency(long self, long ref) {
    return DbObject.at(self, "CompRes").getInt(DbObject.key("bestPossibleWriteLatency", ref));
  }

  public static long CompRes_getLogicalForPhysical(long self, long comp) {
    return DbObject.at(self, "CompRes").memberHandle(DbObject.key("logicalForPhysical", comp));
  }

  public static long CompRes_getPhysicalForLogical(long self, long traffic) {
    return DbObject.at(self, "CompRes").memberHandle(DbObject.key("physicalForLogical", traffic));
  }

  public static int CompRes_getSolutionType(long self) {
    return DbObject.at(self, "CompRes").getInt("solutionType");
  }

  public static boolean CompRes_isLocked(long self, long ref) {
    return DbObject.at(self, "CompRes").getBoolean(DbObject.key("locked", ref));
  }

  public static String HIPDevice_getDeviceName(long self) {
    return DbObject.at(self, "HIPDevice").getString("deviceName");
  }

  public static long HIPDevice_getMEModel(long self) {
    return DbObject.at(self, "HIPDevice").memberHandle("MEModel");
  }

  public static long HIPDevice_getNOCModel(long self) {
    return DbObject.at(self, "HIPDevice").memberHandle("NOCModel");
  }

  public static long NOCExecutive_getGraphicsFileByteArray(long self, byte[] data, int size) {
    return DbObject.at(self, "NOCExecutive").memberHandle(DbObject.key("graphicsFileByteArray", data, size));
  }

  public static int NOCExecutive_getGraphicsFileSize(long self) {
    DbObject object = DbObject.at(self, "NOCExecutive");
    return object.hasList("graphicsFile") ? object.list("graphicsFile").size() : object.getInt("graphicsFileSize");
  }

  public static String NOCExecutive_getLayerDefFileLocation() {
    return MODULE.member("NOCExecutive").getString("layerDefFileLocation");
  }

  public static void NOCExecutive_setNocXgdFileLocation(long self, long part, String location) {
    DbObject.at(self, "NOCExecutive").set(DbObject.key("nocXgdFileLocation", part), location);
  }

  public static long NOCModel_getAllLinks(long self) {
    return DbObject.at(self, "NOCModel").memberHandle("allLinks");
  }

  public static long NOCModel_getAllTopLevelComponents(long self) {
    return DbObject.at(self, "NOCModel").memberHandle("allTopLevelComponents");
  }

  public static long NOCModel_getComponentFromName(long self, String name) {
    return DbObject.at(self, "NOCModel").memberHandle(DbObject.key("componentFromName", name));
  }

  public static long NOCModel_getComponentsOfType(long self, int iD) {
    return DbObject.at(self, "NOCModel").memberHandle(DbObject.key("componentsOfType", iD));
  }

  public static long NOCXgdUtils_getComponentFromTag(long self, int tag) {
    return DbObject.at(self, "NOCXgdUtils").getHandle(DbObject.key("componentFromTag", tag));
  }

  public static long NOCXgdUtils_getLinkFromTag(long self, int tag) {
    return DbObject.at(self, "NOCXgdUtils").getHandle(DbObject.key("linkFromTag", tag));
  }

  public static long NOCXgdUtils_getPortFromTag(long self, int tag) {
    return DbObject.at(self, "NOCXgdUtils").getHandle(DbObject.key("portFromTag", tag));
  }

  public static long NocComponentVector_createIter(long self) {
    return DbObject.at(self, "NocComponentVector").createIterator("items");
  }

  public static void NocComponentVector_push_back(long self, long comp) {
    DbObject.at(self, "NocComponentVector").list("items").add(comp);
  }

  public static int NocComponentVector_size(long self) {
    return DbObject.at(self, "NocComponentVector").list("items").size();
  }

  public static long TrafficSpecTriplet_second(long self) {
    DbObject object = DbObject.at(self, "TrafficSpecTriplet");
    object.list("requests").add(DbObject.key("second"));
    return object.memberHandle("second");
  }

  public static long TrafficSpecTriplet_third(long self) {
    DbObject object = DbObject.at(self, "TrafficSpecTriplet");
    object.list("requests").add(DbObject.key("third"));
    return object.memberHandle("third");
  }

  public static void delete_NOCExecutive(long handle) {
    DbObject.free(handle);
  }

  public static void delete_NocComponentVector(long handle) {
    DbObject.free(handle);
  }

  public static void delete_TrafficSpecTriplet(long handle) {
    DbObject.free(handle);
  }

  public static int get_COMP_TYPE_AIE_NMU() {
    return DbObject.constant("COMP_TYPE_AIE_NMU");
  }

  public static int get_COMP_TYPE_AIE_NOC_SHIM() {
    return DbObject.constant("COMP_TYPE_AIE_NOC_SHIM");
  }

  public static int get_COMP_TYPE_AIE_NSU() {
    return DbObject.constant("COMP_TYPE_AIE_NSU");
  }

  public static int get_COMP_TYPE_AIE_PL_SHIM() {
    return DbObject.constant("COMP_TYPE_AIE_PL_SHIM");
  }

  public static int get_COMP_TYPE_AIE_TO_NOC_AXIMM() {
    return DbObject.constant("COMP_TYPE_AIE_TO_NOC_AXIMM");
  }

  public static int get_COMP_TYPE_AIE_TO_PL_STRM() {
    return DbObject.constant("COMP_TYPE_AIE_TO_PL_STRM");
  }

  public static int get_COMP_TYPE_BLI() {
    return DbObject.constant("COMP_TYPE_BLI");
  }

  public static int get_COMP_TYPE_COMPERR() {
    return DbObject.constant("COMP_TYPE_COMPERR");
  }

  public static int get_COMP_TYPE_DDRC() {
    return DbObject.constant("COMP_TYPE_DDRC");
  }

  public static int get_COMP_TYPE_DDRC_NSU() {
    return DbObject.constant("COMP_TYPE_DDRC_NSU");
  }

  public static int get_COMP_TYPE_DDR_0() {
    return DbObject.constant("COMP_TYPE_DDR_0");
  }

  public static int get_COMP_TYPE_DDR_1() {
    return DbObject.constant("COMP_TYPE_DDR_1");
  }

  public static int get_COMP_TYPE_DDR_2() {
    return DbObject.constant("COMP_TYPE_DDR_2");
  }

  public static int get_COMP_TYPE_DDR_3() {
    return DbObject.constant("COMP_TYPE_DDR_3");
  }

  public static int get_COMP_TYPE_HBM_NMU() {
    return DbObject.constant("COMP_TYPE_HBM_NMU");
  }

  public static int get_COMP_TYPE_HBM_NSU() {
    return DbObject.constant("COMP_TYPE_HBM_NSU");
  }

  public static int get_COMP_TYPE_NOC_TO_AIE_AXIMM() {
    return DbObject.constant("COMP_TYPE_NOC_TO_AIE_AXIMM");
  }

  public static int get_COMP_TYPE_NPS() {
    return DbObject.constant("COMP_TYPE_NPS");
  }

  public static int get_COMP_TYPE_NPS_DDR() {
    return DbObject.constant("COMP_TYPE_NPS_DDR");
  }

  public static int get_COMP_TYPE_PCIE_NMU() {
    return DbObject.constant("COMP_TYPE_PCIE_NMU");
  }

  public static int get_COMP_TYPE_PCIE_NSU() {
    return DbObject.constant("COMP_TYPE_PCIE_NSU");
  }

  public static int get_COMP_TYPE_PL_NMU() {
    return DbObject.constant("COMP_TYPE_PL_NMU");
  }

  public static int get_COMP_TYPE_PL_NSU() {
    return DbObject.constant("COMP_TYPE_PL_NSU");
  }

  public static int get_COMP_TYPE_PL_TO_AIE_STRM() {
    return DbObject.constant("COMP_TYPE_PL_TO_AIE_STRM");
  }

  public static int get_COMP_TYPE_PMC_NMU() {
    return DbObject.constant("COMP_TYPE_PMC_NMU");
  }

  public static int get_COMP_TYPE_PMC_NSU() {
    return DbObject.constant("COMP_TYPE_PMC_NSU");
  }

  public static int get_COMP_TYPE_PS_CCI_NMU() {
    return DbObject.constant("COMP_TYPE_PS_CCI_NMU");
  }

  public static int get_COMP_TYPE_PS_CCI_NSU() {
    return DbObject.constant("COMP_TYPE_PS_CCI_NSU");
  }

  public static int get_COMP_TYPE_PS_NCI_NMU() {
    return DbObject.constant("COMP_TYPE_PS_NCI_NMU");
  }

  public static int get_COMP_TYPE_PS_NCI_NSU() {
    return DbObject.constant("COMP_TYPE_PS_NCI_NSU");
  }

  public static int get_COMP_TYPE_PS_NMU() {
    return DbObject.constant("COMP_TYPE_PS_NMU");
  }

  public static int get_COMP_TYPE_PS_NSU() {
    return DbObject.constant("COMP_TYPE_PS_NSU");
  }

  public static int get_COMP_TYPE_PS_RPU() {
    return DbObject.constant("COMP_TYPE_PS_RPU");
  }

  public static long new_NOCExecutive() {
    DbObject created = DbObject.create("NOCExecutive");
    return created.handle();
  }

  public static long new_NocComponentVector() {
    DbObject created = DbObject.create("NocComponentVector");
    return created.handle();
  }

  public static String toStr(int compId) {
    MODULE.list("requests").add(DbObject.key("toStr", compId));
    return MODULE.getString(DbObject.key("toStr", compId));
  }

  public static long TrafficSpecTriplet_first(long self) {
    return DbObject.at(self, "TrafficSpecTriplet").getLong("first");
  }

  /** The bandwidth that the component's results give the channel (kept under "bw(LINK)"). */
  public static int CompRes_getBWOnChannel(long self, long link) {
    return DbObject.at(self, "CompRes").getInt(DbObject.key("bw", link));
  }

  /** Whether the NoC of the model can take constraints ("canConstrain"). */
  public static boolean NOCModel_canConstrain(long self) {
    return DbObject.at(self, "NOCModel").getBoolean("canConstrain");
  }

  /** The cell that a traffic instance stands for ("cellOf(inst)"); 0 for none. */
  public static long NOCModel_getCellOfTrafficInst(long self, long inst) {
    return DbObject.at(self, "NOCModel").getHandle(DbObject.key("cellOf", inst));
  }

  /** The site that a component is placed at ("siteOf(component)"); 0 for none. */
  public static long NOCModel_getSiteOfComponent(long self, long component) {
    return DbObject.at(self, "NOCModel").getHandle(DbObject.key("siteOf", component));
  }

  /** Sets a result of a component (achievedReadBW, achievedWriteBW, bestPossibleReadLatency, bestPossibleWriteLatency). */
  public static void CompRes_set(long self, long ref, String result, int value) {
    DbObject.at(self, "CompRes").set(DbObject.key(result, ref), value);
  }
}
