package ui.data.prefs;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rsbi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rsbi {

  private static final DbObject MODULE = DbObject.create("rsbi");

  public static String RSBAddrBlock_getBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrBlock").getString("BaseAddrString");
  }

  public static String RSBAddrBlock_getFullName(long self) {
    return DbObject.at(self, "RSBAddrBlock").getString("FullName");
  }

  public static String RSBAddrBlock_getHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrBlock").getString("HighAddrString");
  }

  public static long RSBAddrBlock_getWidth(long self) {
    return DbObject.at(self, "RSBAddrBlock").getLong("Width");
  }

  public static long RSBAddrNetworkSpace_getNetworkFreeSpaces(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("NetworkFreeSpaces");
  }

  public static long RSBAddrNetworkSpace_getNetworkFullSpace(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("NetworkFullSpace");
  }

  public static long RSBAddrNetworkSpace_getNetworkHoldSpaces(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("NetworkHoldSpaces");
  }

  public static long RSBAddrNetworkSpace_getNetworkUsedSpaces(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("NetworkUsedSpaces");
  }

  public static long RSBAddrNetworkSpace_getParent(long self) {
    DbObject object = DbObject.at(self, "RSBAddrNetworkSpace");
    return (object.owner() == null) ? 0 : object.owner().handle();
  }

  public static long RSBAddrOffsetRange_getBaseAddr(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").getLong("BaseAddr");
  }

  public static long RSBAddrOffsetRange_getHighAddr(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").getLong("HighAddr");
  }

  public static long RSBAddrOffsetRange_getMaxOffset() {
    return MODULE.member("RSBAddrOffsetRange").getLong("MaxOffset");
  }

  public static long RSBAddrOffsetRange_getMaxRange() {
    return MODULE.member("RSBAddrOffsetRange").memberHandle("MaxRange");
  }

  public static long RSBAddrOffsetRange_getMinOffset() {
    return MODULE.member("RSBAddrOffsetRange").getLong("MinOffset");
  }

  public static long RSBAddrOffsetRange_getMinRange() {
    return MODULE.member("RSBAddrOffsetRange").memberHandle("MinRange");
  }

  public static long RSBAddrOffsetRange_getNumAddressableBits(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").memberHandle("NumAddressableBits");
  }

  public static long RSBAddrOffsetRange_getNumRequiredBits(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").memberHandle("NumRequiredBits");
  }

  public static long RSBAddrOffsetRange_getRange(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").memberHandle("Range");
  }

  public static String RSBAddrOffsetRange_toDisplayString(long self, int out_unit_width) {
    DbObject object = DbObject.at(self, "RSBAddrOffsetRange");
    object.list("requests").add(DbObject.key("toDisplayString", out_unit_width));
    return object.getAs(DbObject.key("toDisplayString", out_unit_width), String.class);
  }

  public static String RSBAddrOffsetRange_toHexString(long self, int out_unit_width) {
    DbObject object = DbObject.at(self, "RSBAddrOffsetRange");
    object.list("requests").add(DbObject.key("toHexString", out_unit_width));
    return object.getAs(DbObject.key("toHexString", out_unit_width), String.class);
  }

  public static long RSBAddrPath_getIsAddressable(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("IsAddressable");
  }

  public static long RSBAddrPath_getIsValid(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("IsValid");
  }

  public static long RSBAddrPath_getLanes(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("Lanes");
  }

  public static long RSBAddrPath_getLinks(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("Links");
  }

  public static long RSBAddrPath_getMasterAddressSpace(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("MasterAddressSpace");
  }

  public static long RSBAddrPath_getMasterBif(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("MasterBif");
  }

  public static long RSBAddrPath_getMasterBifApertures(long self, boolean flag) {
    return DbObject.at(self, "RSBAddrPath").memberHandle(DbObject.key("MasterBifApertures", flag));
  }

  public static long RSBAddrPath_getMasterReposBlk(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("MasterReposBlk");
  }

  public static long RSBAddrPath_getMasterSegment(long self, boolean flag) {
    return DbObject.at(self, "RSBAddrPath").memberHandle(DbObject.key("MasterSegment", flag));
  }

  public static long RSBAddrPath_getSlaveBif(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("SlaveBif");
  }

  public static long RSBAddrPath_getSlaveBifApertures(long self, boolean flag) {
    return DbObject.at(self, "RSBAddrPath").memberHandle(DbObject.key("SlaveBifApertures", flag));
  }

  public static long RSBAddrPath_getSlaveReposBlk(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("SlaveReposBlk");
  }

  public static long RSBAddrPath_getSlaveSegment(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("SlaveSegment");
  }

  public static String RSBAddrPath_getTailDisplayName(long self) {
    return DbObject.at(self, "RSBAddrPath").getAs("TailDisplayName", String.class);
  }

  public static boolean RSBAddrPath_hasRemappedBridge(long self) {
    DbObject object = DbObject.at(self, "RSBAddrPath");
    return object.has("RemappedBridge") ? object.getBoolean("RemappedBridge") || !(object.get("RemappedBridge") instanceof Boolean) : !object.list("RemappedBridge").isEmpty();
  }

  public static boolean RSBAddrPath_isActive(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("Active");
  }

  public static boolean RSBAddrPath_isAddressable(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("Addressable");
  }

  public static boolean RSBAddrPath_isAssigned(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("Assigned");
  }

  public static boolean RSBAddrPath_isExcluded(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("Excluded");
  }

  public static boolean RSBAddrPath_isMasterAddressSpaceExternal(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("MasterAddressSpaceExternal");
  }

  public static boolean RSBAddrPath_isSlaveSegmentExternal(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("SlaveSegmentExternal");
  }

  public static boolean RSBAddrPath_isValid(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("Valid");
  }

  public static String RSBAddrSegment_getBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("BaseAddrString");
  }

  public static String RSBAddrSegment_getHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("HighAddrString");
  }

  public static boolean RSBAddrSegment_getIsDummy(long self) {
    return DbObject.at(self, "RSBAddrSegment").getBoolean("IsDummy");
  }

  public static boolean RSBAddrSegment_getIsExcluded(long self) {
    return DbObject.at(self, "RSBAddrSegment").getBoolean("IsExcluded");
  }

  public static String RSBAddrSegment_getIsValid(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("IsValid");
  }

  public static String RSBAddrSegment_getLogBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("LogBaseAddrString");
  }

  public static String RSBAddrSegment_getLogHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("LogHighAddrString");
  }

  public static long RSBAddrSegment_getLogOffsetRange(long self) {
    return DbObject.at(self, "RSBAddrSegment").memberHandle("LogOffsetRange");
  }

  public static long RSBAddrSegment_getNumAddressingBits(long self) {
    return DbObject.at(self, "RSBAddrSegment").memberHandle("NumAddressingBits");
  }

  public static String RSBAddrSegment_getPhyBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("PhyBaseAddrString");
  }

  public static String RSBAddrSegment_getPhyHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("PhyHighAddrString");
  }

  public static long RSBAddrSegment_getSlaveSegment(long self) {
    return DbObject.at(self, "RSBAddrSegment").memberHandle("SlaveSegment");
  }

  public static long RSBBlockInterface_getAssociatedExtBif(long self) {
    return DbObject.at(self, "RSBBlockInterface").memberHandle("AssociatedExtBif");
  }

  public static String RSBBlockInterface_getFullName(long self) {
    return DbObject.at(self, "RSBBlockInterface").getString("FullName");
  }

  public static long RSBBlockInterface_getParent(long self) {
    DbObject object = DbObject.at(self, "RSBBlockInterface");
    return (object.owner() == null) ? 0 : object.owner().handle();
  }

  public static void RSBBlockPort_SWIGUpcast(long self) {
    DbObject.at(self, "RSBBlockPort").list("requests").add(DbObject.key("SWIGUpcast"));
  }

  public static long RSBBlockPort_getAssociatedExtPort(long self) {
    return DbObject.at(self, "RSBBlockPort").memberHandle("AssociatedExtPort");
  }

  public static String RSBBlockPort_getDriverDefaultValue(long self) {
    return DbObject.at(self, "RSBBlockPort").getString("DriverDefaultValue");
  }

  public static String RSBBlockPort_getFullName(long self) {
    return DbObject.at(self, "RSBBlockPort").getString("FullName");
  }

  public static long RSBBlockPort_getParent(long self) {
    DbObject object = DbObject.at(self, "RSBBlockPort");
    return (object.owner() == null) ? 0 : object.owner().handle();
  }

  public static void RSBBridge_SWIGUpcast(long self) {
    DbObject.at(self, "RSBBridge").list("requests").add(DbObject.key("SWIGUpcast"));
  }

  public static long RSBDesign_createBifConnIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("BifConn");
  }

  public static long RSBDesign_createBlkIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("Blk");
  }

  public static long RSBDesign_createExtBifIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("ExtBif");
  }

  public static long RSBDesign_createExtPortIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("ExtPort");
  }

  public static long RSBDesign_createHierBlkIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("HierBlk");
  }

  public static long RSBDesign_createNetIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("Net");
  }

  public static long RSBDesign_createPostCompiledNetIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("PostCompiledNet");
  }

  public static String RSBDesign_getBifConnByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").getAs(DbObject.key("BifConnByName", name), String.class);
  }

  public static String RSBDesign_getBlkByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").getAs(DbObject.key("BlkByName", name), String.class);
  }

  public static String RSBDesign_getExtBifByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").getAs(DbObject.key("ExtBifByName", name), String.class);
  }

  public static String RSBDesign_getExtPortByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").getAs(DbObject.key("ExtPortByName", name), String.class);
  }

  public static String RSBDesign_getHierBlkByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").getAs(DbObject.key("HierBlkByName", name), String.class);
  }

  public static String RSBDesign_getName(long self) {
    return DbObject.at(self, "RSBDesign").getAs("Name", String.class);
  }

  public static String RSBDesign_getNetByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").getAs(DbObject.key("NetByName", name), String.class);
  }

  public static long RSBDesign_getNumBifConns(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("NumBifConns");
  }

  public static long RSBDesign_getNumBlks(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("NumBlks");
  }

  public static long RSBDesign_getNumExtBifs(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("NumExtBifs");
  }

  public static long RSBDesign_getNumExtPorts(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("NumExtPorts");
  }

  public static long RSBDesign_getNumNets(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("NumNets");
  }

  public static long RSBDesign_getNumPostCompiledNets(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("NumPostCompiledNets");
  }

  public static long RSBDesign_getParent(long self) {
    DbObject object = DbObject.at(self, "RSBDesign");
    return (object.owner() == null) ? 0 : object.owner().handle();
  }

  public static String RSBDesign_getPostCompiledNetByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").getAs(DbObject.key("PostCompiledNetByName", name), String.class);
  }

  public static long RSBExtInterface_getAssociatedBlkBif(long self) {
    return DbObject.at(self, "RSBExtInterface").memberHandle("AssociatedBlkBif");
  }

  public static String RSBExtInterface_getFullName(long self) {
    return DbObject.at(self, "RSBExtInterface").getString("FullName");
  }

  public static long RSBExtInterface_getParent(long self) {
    DbObject object = DbObject.at(self, "RSBExtInterface");
    return (object.owner() == null) ? 0 : object.owner().handle();
  }

  public static long RSBHierBlock_SWIGUpcast(long self) {
    DbObject object = DbObject.at(self, "RSBHierBlock");
    object.list("requests").add(DbObject.key("SWIGUpcast"));
    return object.memberHandle("SWIGUpcast");
  }

  public static long RSBHierBlock_getIPInst(long self) {
    return DbObject.at(self, "RSBHierBlock").memberHandle("IPInst");
  }

  public static boolean RSBHierBlock_isLocked(long self) {
    return DbObject.at(self, "RSBHierBlock").getBoolean("Locked");
  }

  public static boolean RSBHierBlock_isPartitionDefinition(long self) {
    return DbObject.at(self, "RSBHierBlock").getBoolean("PartitionDefinition");
  }

  public static String RSBNameVec_getName(long self) {
    return DbObject.at(self, "RSBNameVec").getAs("Name", String.class);
  }

  public static long RSBNameVec_getVectorPtr(long self) {
    return DbObject.at(self, "RSBNameVec").memberHandle("VectorPtr");
  }

  public static boolean displayAsBus(String vlnv) {
    MODULE.list("requests").add(DbObject.key("displayAsBus", vlnv));
    return MODULE.getBoolean(DbObject.key("displayAsBus", vlnv));
  }

  public static boolean doesSupportBifPropagation(long handle) {
    MODULE.list("requests").add(DbObject.key("doesSupportBifPropagation", handle));
    return MODULE.getBoolean(DbObject.key("doesSupportBifPropagation", handle));
  }

  public static boolean doesSupportPortPropagation(long handle) {
    MODULE.list("requests").add(DbObject.key("doesSupportPortPropagation", handle));
    return MODULE.getBoolean(DbObject.key("doesSupportPortPropagation", handle));
  }

  public static long getAssociatedClkPortForExtBif(long handle) {
    return MODULE.memberHandle(DbObject.key("AssociatedClkPortForExtBif", handle));
  }

  public static int get_RSBCoTypes_MASTER() {
    return DbObject.constant("RSBCoTypes_MASTER");
  }

  public static int get_RSBCoTypes_MIRRMASTER() {
    return DbObject.constant("RSBCoTypes_MIRRMASTER");
  }

  public static int get_RSBCoTypes_MIRRSLAVE() {
    return DbObject.constant("RSBCoTypes_MIRRSLAVE");
  }

  public static int get_RSBCoTypes_MIRRSYSTEM() {
    return DbObject.constant("RSBCoTypes_MIRRSYSTEM");
  }

  public static int get_RSBCoTypes_MONITOR() {
    return DbObject.constant("RSBCoTypes_MONITOR");
  }

  public static int get_RSBCoTypes_SLAVE() {
    return DbObject.constant("RSBCoTypes_SLAVE");
  }

  public static int get_RSBCoTypes_SYSTEM() {
    return DbObject.constant("RSBCoTypes_SYSTEM");
  }

  public static int get_RSBCoTypes_UNDEF_MODE() {
    return DbObject.constant("RSBCoTypes_UNDEF_MODE");
  }

  public static boolean hasUserBifParameter(long handle) {
    return MODULE.getBoolean(DbObject.key("UserBifParameter", handle));
  }

  public static boolean hasUserPortParameter(long handle) {
    return MODULE.getBoolean(DbObject.key("UserPortParameter", handle));
  }

  public static boolean hasUserSettableBifParameter(long handle) {
    return MODULE.getBoolean(DbObject.key("UserSettableBifParameter", handle));
  }

  public static boolean hasUserSettablePortParameter(long handle) {
    return MODULE.getBoolean(DbObject.key("UserSettablePortParameter", handle));
  }

  public static long new_RSBAddrNetworkSet() {
    DbObject created = DbObject.create("RSBAddrNetworkSet");
    return created.handle();
  }

  public static long new_RSBAddrOffsetRangeSet() {
    DbObject created = DbObject.create("RSBAddrOffsetRangeSet");
    return created.handle();
  }

  public static long new_RSBAddrPathSet() {
    DbObject created = DbObject.create("RSBAddrPathSet");
    return created.handle();
  }

  public static long new_RSBBasePortVector() {
    DbObject created = DbObject.create("RSBBasePortVector");
    return created.handle();
  }

  public static long new_RSBBaseVector() {
    DbObject created = DbObject.create("RSBBaseVector");
    return created.handle();
  }

  public static long new_RSBBifConnVec() {
    DbObject created = DbObject.create("RSBBifConnVec");
    return created.handle();
  }

  public static long new_RSBBlkVector() {
    DbObject created = DbObject.create("RSBBlkVector");
    return created.handle();
  }

  public static long new_RSBBlockPortVector() {
    DbObject created = DbObject.create("RSBBlockPortVector");
    return created.handle();
  }

  public static long new_RSBDesignVector() {
    DbObject created = DbObject.create("RSBDesignVector");
    return created.handle();
  }

  public static long new_RSBExtPortVector() {
    DbObject created = DbObject.create("RSBExtPortVector");
    return created.handle();
  }
}
