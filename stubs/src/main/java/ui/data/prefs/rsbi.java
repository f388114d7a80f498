package ui.data.prefs;

import java.util.List;
import java.util.function.Predicate;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: the native module rsbi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rsbi {

  private static final DbObject MODULE = DbObject.create("rsbi");

  public static void GetAllClksAndRsts(long cPtr, long clocks, long resets) {
    MODULE.list("requests").add(DbObject.key("GetAllClksAndRsts", cPtr, clocks, resets));
  }

  public static void GetDisplayStrings_BlkPorts(long self, long pinsList, long stringsList, boolean ucase) {
    DbObject.at(self, "GetDisplayStrings").list("requests").add(DbObject.key("BlkPorts", pinsList, stringsList, ucase));
  }

  public static void GetPortOrBifSinks(long dobj, long sinks, boolean flag) {
    MODULE.list("requests").add(DbObject.key("GetPortOrBifSinks", dobj, sinks, flag));
  }

  public static void GetValidRangesValues(long handle, long list) {
    MODULE.list("requests").add(DbObject.key("GetValidRangesValues", handle, list));
  }

  public static String RSBAddrBlock_getBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrBlock").getString("baseAddrString");
  }

  public static String RSBAddrBlock_getFullName(long self) {
    return DbObject.at(self, "RSBAddrBlock").getString("fullName");
  }

  public static String RSBAddrBlock_getHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrBlock").getString("highAddrString");
  }

  public static long RSBAddrBlock_getWidth(long self) {
    return DbObject.at(self, "RSBAddrBlock").memberHandle("width");
  }

  public static boolean RSBAddrLink_isRestricted(long self) {
    return DbObject.at(self, "RSBAddrLink").getBoolean("restricted");
  }

  public static long RSBAddrNetworkSet_createIter(long self) {
    return DbObject.at(self, "RSBAddrNetworkSet").createIterator("items");
  }

  public static void RSBAddrNetworkSet_insert(long self, long addrNet) {
    DbObject.at(self, "RSBAddrNetworkSet").list("items").add(addrNet);
  }

  public static int RSBAddrNetworkSet_size(long self) {
    return DbObject.at(self, "RSBAddrNetworkSet").list("items").size();
  }

  public static long RSBAddrNetworkSpace_getNetworkFreeSpaces(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("networkFreeSpaces");
  }

  public static long RSBAddrNetworkSpace_getNetworkFullSpace(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("networkFullSpace");
  }

  public static long RSBAddrNetworkSpace_getNetworkHoldSpaces(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("networkHoldSpaces");
  }

  public static long RSBAddrNetworkSpace_getNetworkUsedSpaces(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("networkUsedSpaces");
  }

  public static long RSBAddrNetworkSpace_getParent(long self) {
    return DbObject.at(self, "RSBAddrNetworkSpace").memberHandle("parent");
  }

  public static boolean RSBAddrOffsetRangeIter_hasNext(long self) {
    return DbObject.at(self, "RSBAddrOffsetRangeIter").hasNext();
  }

  public static long RSBAddrOffsetRangeIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBAddrOffsetRangeIter").next());
  }

  public static long RSBAddrOffsetRangeSet_createIter(long self) {
    return DbObject.at(self, "RSBAddrOffsetRangeSet").createIterator("items");
  }

  public static void RSBAddrOffsetRangeSet_insert(long self, long seg) {
    DbObject.at(self, "RSBAddrOffsetRangeSet").list("items").add(seg);
  }

  public static int RSBAddrOffsetRangeSet_size(long self) {
    return DbObject.at(self, "RSBAddrOffsetRangeSet").list("items").size();
  }

  public static long RSBAddrOffsetRange_getBaseAddr(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").getLong("baseAddr");
  }

  public static long RSBAddrOffsetRange_getHighAddr(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").getLong("highAddr");
  }

  public static long RSBAddrOffsetRange_getMaxOffset() {
    return MODULE.member("RSBAddrOffsetRange").getLong("maxOffset");
  }

  public static long RSBAddrOffsetRange_getMaxRange() {
    return MODULE.member("RSBAddrOffsetRange").memberHandle("maxRange");
  }

  public static long RSBAddrOffsetRange_getMinOffset() {
    return MODULE.member("RSBAddrOffsetRange").getLong("minOffset");
  }

  public static long RSBAddrOffsetRange_getMinRange() {
    return MODULE.member("RSBAddrOffsetRange").memberHandle("minRange");
  }

  public static long RSBAddrOffsetRange_getNumAddressableBits(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").memberHandle("numAddressableBits");
  }

  public static long RSBAddrOffsetRange_getNumRequiredBits(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").memberHandle("numRequiredBits");
  }

  public static long RSBAddrOffsetRange_getRange(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").memberHandle("range");
  }

  public static String RSBAddrOffsetRange_toDisplayString(long self, int out_unit_width) {
    DbObject object = DbObject.at(self, "RSBAddrOffsetRange");
    object.list("requests").add(DbObject.key("toDisplayString", out_unit_width));
    return object.getString(DbObject.key("toDisplayString", out_unit_width));
  }

  public static String RSBAddrOffsetRange_toHexString(long self, int out_unit_width) {
    DbObject object = DbObject.at(self, "RSBAddrOffsetRange");
    object.list("requests").add(DbObject.key("toHexString", out_unit_width));
    return object.getString(DbObject.key("toHexString", out_unit_width));
  }

  public static boolean RSBAddrPathIter_hasNext(long self) {
    return DbObject.at(self, "RSBAddrPathIter").hasNext();
  }

  public static long RSBAddrPathIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBAddrPathIter").next());
  }

  public static long RSBAddrPathSet_createIter(long self) {
    return DbObject.at(self, "RSBAddrPathSet").createIterator("items");
  }

  public static void RSBAddrPathSet_insert(long self, long addrPath) {
    DbObject.at(self, "RSBAddrPathSet").list("items").add(addrPath);
  }

  public static int RSBAddrPathSet_size(long self) {
    return DbObject.at(self, "RSBAddrPathSet").list("items").size();
  }

  public static long RSBAddrPath_convertLogicalToPhysical(long self, long log_range) {
    DbObject object = DbObject.at(self, "RSBAddrPath");
    object.list("requests").add(DbObject.key("convertLogicalToPhysical", log_range));
    return object.memberHandle(DbObject.key("convertLogicalToPhysical", log_range));
  }

  public static String RSBAddrPath_getIsAddressable(long self) {
    return DbObject.at(self, "RSBAddrPath").getString("isAddressable");
  }

  public static String RSBAddrPath_getIsValid(long self) {
    return DbObject.at(self, "RSBAddrPath").getString("isValid");
  }

  public static long RSBAddrPath_getLanes(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("lanes");
  }

  public static long RSBAddrPath_getLinks(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("links");
  }

  public static long RSBAddrPath_getMasterAddressSpace(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("masterAddressSpace");
  }

  public static long RSBAddrPath_getMasterBif(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("masterBif");
  }

  public static long RSBAddrPath_getMasterBifApertures(long self, boolean flag) {
    return DbObject.at(self, "RSBAddrPath").memberHandle(DbObject.key("masterBifApertures", flag));
  }

  public static long RSBAddrPath_getMasterReposBlk(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("masterReposBlk");
  }

  public static long RSBAddrPath_getMasterSegment(long self, boolean flag) {
    return DbObject.at(self, "RSBAddrPath").memberHandle(DbObject.key("masterSegment", flag));
  }

  public static long RSBAddrPath_getSlaveBif(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("slaveBif");
  }

  public static long RSBAddrPath_getSlaveBifApertures(long self, boolean flag) {
    return DbObject.at(self, "RSBAddrPath").memberHandle(DbObject.key("slaveBifApertures", flag));
  }

  public static long RSBAddrPath_getSlaveReposBlk(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("slaveReposBlk");
  }

  public static long RSBAddrPath_getSlaveSegment(long self) {
    return DbObject.at(self, "RSBAddrPath").memberHandle("slaveSegment");
  }

  public static String RSBAddrPath_getTailDisplayName(long self) {
    return DbObject.at(self, "RSBAddrPath").getString("tailDisplayName");
  }

  public static boolean RSBAddrPath_hasRemappedBridge(long self) {
    DbObject object = DbObject.at(self, "RSBAddrPath");
    return object.has("remappedBridge") ? object.getBoolean("remappedBridge") || !(object.get("remappedBridge") instanceof Boolean) : !object.list("remappedBridge").isEmpty();
  }

  public static boolean RSBAddrPath_isActive(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("active");
  }

  public static boolean RSBAddrPath_isAddressable(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("addressable");
  }

  public static boolean RSBAddrPath_isAssigned(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("assigned");
  }

  public static boolean RSBAddrPath_isExcluded(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("excluded");
  }

  public static boolean RSBAddrPath_isMasterAddressSpaceExternal(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("masterAddressSpaceExternal");
  }

  public static boolean RSBAddrPath_isSlaveSegmentExternal(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("slaveSegmentExternal");
  }

  public static boolean RSBAddrPath_isValid(long self) {
    return DbObject.at(self, "RSBAddrPath").getBoolean("valid");
  }

  public static void RSBAddrRelations_GetMasterOfAddrSeg(long self, long addrSegment, long collector) {
    DbObject.at(self, "RSBAddrRelations").list("requests").add(DbObject.key("GetMasterOfAddrSeg", addrSegment, collector));
  }

  public static String RSBAddrSegment_getBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("baseAddrString");
  }

  public static String RSBAddrSegment_getHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("highAddrString");
  }

  public static boolean RSBAddrSegment_getIsDummy(long self) {
    return DbObject.at(self, "RSBAddrSegment").getBoolean("isDummy");
  }

  public static boolean RSBAddrSegment_getIsExcluded(long self) {
    return DbObject.at(self, "RSBAddrSegment").getBoolean("isExcluded");
  }

  public static String RSBAddrSegment_getIsValid(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("isValid");
  }

  public static String RSBAddrSegment_getLogBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("logBaseAddrString");
  }

  public static String RSBAddrSegment_getLogHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("logHighAddrString");
  }

  public static long RSBAddrSegment_getLogOffsetRange(long self) {
    return DbObject.at(self, "RSBAddrSegment").memberHandle("logOffsetRange");
  }

  public static long RSBAddrSegment_getNumAddressingBits(long self) {
    return DbObject.at(self, "RSBAddrSegment").memberHandle("numAddressingBits");
  }

  public static String RSBAddrSegment_getPhyBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("phyBaseAddrString");
  }

  public static String RSBAddrSegment_getPhyHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("phyHighAddrString");
  }

  public static long RSBAddrSegment_getSlaveSegment(long self) {
    return DbObject.at(self, "RSBAddrSegment").memberHandle("slaveSegment");
  }

  public static void RSBBasePortVector_clear(long self) {
    DbObject.at(self, "RSBBasePortVector").list("items").clear();
  }

  public static long RSBBasePortVector_createIter(long self) {
    return DbObject.at(self, "RSBBasePortVector").createIterator("items");
  }

  public static void RSBBasePortVector_push_back(long self, long objectPtr) {
    DbObject.at(self, "RSBBasePortVector").list("items").add(objectPtr);
  }

  public static int RSBBasePortVector_size(long self) {
    return DbObject.at(self, "RSBBasePortVector").list("items").size();
  }

  public static long RSBBaseVector_createIter(long self) {
    return DbObject.at(self, "RSBBaseVector").createIterator("items");
  }

  public static void RSBBaseVector_push_back(long self, long basePtr) {
    DbObject.at(self, "RSBBaseVector").list("items").add(basePtr);
  }

  public static int RSBBaseVector_size(long self) {
    return DbObject.at(self, "RSBBaseVector").list("items").size();
  }

  public static boolean RSBBifConnIter_hasNext(long self) {
    return DbObject.at(self, "RSBBifConnIter").hasNext();
  }

  public static long RSBBifConnIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBBifConnIter").next());
  }

  public static long RSBBifConnVec_createIter(long self) {
    return DbObject.at(self, "RSBBifConnVec").createIterator("items");
  }

  public static int RSBBifConnVec_size(long self) {
    return DbObject.at(self, "RSBBifConnVec").list("items").size();
  }

  public static boolean RSBBlkBifIter_hasNext(long self) {
    return DbObject.at(self, "RSBBlkBifIter").hasNext();
  }

  public static long RSBBlkBifIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBBlkBifIter").next());
  }

  public static boolean RSBBlkIter_hasNext(long self) {
    return DbObject.at(self, "RSBBlkIter").hasNext();
  }

  public static boolean RSBBlkPortIter_hasNext(long self) {
    return DbObject.at(self, "RSBBlkPortIter").hasNext();
  }

  public static long RSBBlkPortIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBBlkPortIter").next());
  }

  public static long RSBBlkVector_createIter(long self) {
    return DbObject.at(self, "RSBBlkVector").createIterator("items");
  }

  public static int RSBBlkVector_size(long self) {
    return DbObject.at(self, "RSBBlkVector").list("items").size();
  }

  public static long RSBBlockInterface_getAssociatedExtBif(long self) {
    return DbObject.at(self, "RSBBlockInterface").memberHandle("associatedExtBif");
  }

  public static String RSBBlockInterface_getFullName(long self) {
    return DbObject.at(self, "RSBBlockInterface").getString("fullName");
  }

  public static long RSBBlockInterface_getParent(long self) {
    return DbObject.at(self, "RSBBlockInterface").memberHandle("parent");
  }

  public static long RSBBlockPortVector_createIter(long self) {
    return DbObject.at(self, "RSBBlockPortVector").createIterator("items");
  }

  public static void RSBBlockPortVector_push_back(long self, long port) {
    DbObject.at(self, "RSBBlockPortVector").list("items").add(port);
  }

  public static int RSBBlockPortVector_size(long self) {
    return DbObject.at(self, "RSBBlockPortVector").list("items").size();
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBBlockPort_SWIGUpcast(long self) {
    return self;
  }

  public static long RSBBlockPort_getAssociatedExtPort(long self) {
    return DbObject.at(self, "RSBBlockPort").memberHandle("associatedExtPort");
  }

  public static String RSBBlockPort_getDriverDefaultValue(long self) {
    return DbObject.at(self, "RSBBlockPort").getString("driverDefaultValue");
  }

  public static String RSBBlockPort_getFullName(long self) {
    return DbObject.at(self, "RSBBlockPort").getString("fullName");
  }

  public static long RSBBlockPort_getParent(long self) {
    return DbObject.at(self, "RSBBlockPort").memberHandle("parent");
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBBlock_SWIGUpcast(long self) {
    return self;
  }

  public static long RSBBlock_createAddrSpaceIter(long self) {
    return DbObject.at(self, "RSBBlock").createIterator("addrSpace");
  }

  public static long RSBBlock_createBlkBifIter(long self) {
    return DbObject.at(self, "RSBBlock").createIterator("blkBif");
  }

  public static long RSBBlock_createBlkPortIter(long self) {
    return DbObject.at(self, "RSBBlock").createIterator("blkPort");
  }

  public static long RSBBlock_getBlkBifByName(long self, String port) {
    return DbObject.at(self, "RSBBlock").memberHandle(DbObject.key("blkBifByName", port));
  }

  public static long RSBBlock_getBlkPortByName(long self, String portName) {
    return DbObject.at(self, "RSBBlock").memberHandle(DbObject.key("blkPortByName", portName));
  }

  public static String RSBBlock_getComponentName(long self) {
    return DbObject.at(self, "RSBBlock").getString("componentName");
  }

  public static long RSBBlock_getNumBlkBifs(long self) {
    return DbObject.at(self, "RSBBlock").memberHandle("numBlkBifs");
  }

  public static long RSBBlock_getNumBlkPorts(long self) {
    return DbObject.at(self, "RSBBlock").memberHandle("numBlkPorts");
  }

  public static long RSBBlock_getParent(long self) {
    return DbObject.at(self, "RSBBlock").memberHandle("parent");
  }

  public static String RSBBlock_getReferenceBd(long self) {
    return DbObject.at(self, "RSBBlock").getString("referenceBd");
  }

  public static String RSBBlock_getSimulationReferenceBd(long self) {
    return DbObject.at(self, "RSBBlock").getString("simulationReferenceBd");
  }

  public static String RSBBlock_getVLNVasString(long self) {
    return DbObject.at(self, "RSBBlock").getString("VLNVasString");
  }

  public static boolean RSBBlock_hasConfigGui(long self) {
    DbObject object = DbObject.at(self, "RSBBlock");
    return object.has("configGui") ? object.getBoolean("configGui") || !(object.get("configGui") instanceof Boolean) : !object.list("configGui").isEmpty();
  }

  public static boolean RSBBlock_isBlkContainer(long self) {
    return DbObject.at(self, "RSBBlock").getBoolean("blkContainer");
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBBridge_SWIGUpcast(long self) {
    return self;
  }

  public static long RSBBridge_getMasterBifApertures(long self, boolean flag) {
    return DbObject.at(self, "RSBBridge").memberHandle(DbObject.key("masterBifApertures", flag));
  }

  public static long RSBBridge_getSlaveBifApertures(long self, boolean flag) {
    return DbObject.at(self, "RSBBridge").memberHandle(DbObject.key("slaveBifApertures", flag));
  }

  public static boolean RSBBridge_isHierarchicalBridge(long self) {
    return DbObject.at(self, "RSBBridge").getBoolean("hierarchicalBridge");
  }

  public static boolean RSBBridge_isModuleBridge(long self) {
    return DbObject.at(self, "RSBBridge").getBoolean("moduleBridge");
  }

  public static boolean RSBBridge_isRemapped(long self) {
    return DbObject.at(self, "RSBBridge").getBoolean("remapped");
  }

  public static boolean RSBBridge_isRoutedBridge(long self, boolean flag) {
    return DbObject.at(self, "RSBBridge").getBoolean(DbObject.key("routedBridge", flag));
  }

  public static boolean RSBDesignIter_hasNext(long self) {
    return DbObject.at(self, "RSBDesignIter").hasNext();
  }

  public static long RSBDesignIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBDesignIter").next());
  }

  public static long RSBDesignVector_createIter(long self) {
    return DbObject.at(self, "RSBDesignVector").createIterator("items");
  }

  public static void RSBDesignVector_push_back(long self, long design) {
    DbObject.at(self, "RSBDesignVector").list("items").add(design);
  }

  public static int RSBDesignVector_size(long self) {
    return DbObject.at(self, "RSBDesignVector").list("items").size();
  }

  public static long RSBDesign_createBifConnIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("bifConn");
  }

  public static long RSBDesign_createBlkIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("blk");
  }

  public static long RSBDesign_createExtBifIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("extBif");
  }

  public static long RSBDesign_createExtPortIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("extPort");
  }

  public static long RSBDesign_createHierBlkIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("hierBlk");
  }

  public static long RSBDesign_createNetIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("net");
  }

  public static long RSBDesign_createPostCompiledNetIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("postCompiledNet");
  }

  public static long RSBDesign_getBifConnByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").memberHandle(DbObject.key("bifConnByName", name));
  }

  public static long RSBDesign_getBlkByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").memberHandle(DbObject.key("blkByName", name));
  }

  public static long RSBDesign_getExtBifByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").memberHandle(DbObject.key("extBifByName", name));
  }

  public static long RSBDesign_getExtPortByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").memberHandle(DbObject.key("extPortByName", name));
  }

  public static long RSBDesign_getHierBlkByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").memberHandle(DbObject.key("hierBlkByName", name));
  }

  public static String RSBDesign_getName(long self) {
    return DbObject.at(self, "RSBDesign").getString("name");
  }

  public static long RSBDesign_getNetByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").memberHandle(DbObject.key("netByName", name));
  }

  public static long RSBDesign_getNumBifConns(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("numBifConns");
  }

  public static long RSBDesign_getNumBlks(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("numBlks");
  }

  public static long RSBDesign_getNumExtBifs(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("numExtBifs");
  }

  public static long RSBDesign_getNumExtPorts(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("numExtPorts");
  }

  public static long RSBDesign_getNumNets(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("numNets");
  }

  public static long RSBDesign_getNumPostCompiledNets(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("numPostCompiledNets");
  }

  public static long RSBDesign_getParent(long self) {
    return DbObject.at(self, "RSBDesign").memberHandle("parent");
  }

  public static long RSBDesign_getPostCompiledNetByName(long self, String name) {
    return DbObject.at(self, "RSBDesign").memberHandle(DbObject.key("postCompiledNetByName", name));
  }

  public static boolean RSBExtBifIter_hasNext(long self) {
    return DbObject.at(self, "RSBExtBifIter").hasNext();
  }

  public static long RSBExtBifIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBExtBifIter").next());
  }

  public static long RSBExtInterface_getAssociatedBlkBif(long self) {
    return DbObject.at(self, "RSBExtInterface").memberHandle("associatedBlkBif");
  }

  public static String RSBExtInterface_getFullName(long self) {
    return DbObject.at(self, "RSBExtInterface").getString("fullName");
  }

  public static long RSBExtInterface_getParent(long self) {
    return DbObject.at(self, "RSBExtInterface").memberHandle("parent");
  }

  public static long RSBExtPortVector_createIter(long self) {
    return DbObject.at(self, "RSBExtPortVector").createIterator("items");
  }

  public static void RSBExtPortVector_push_back(long self, long port) {
    DbObject.at(self, "RSBExtPortVector").list("items").add(port);
  }

  public static int RSBExtPortVector_size(long self) {
    return DbObject.at(self, "RSBExtPortVector").list("items").size();
  }

  public static boolean RSBHierBlkIter_hasNext(long self) {
    return DbObject.at(self, "RSBHierBlkIter").hasNext();
  }

  public static long RSBHierBlkIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBHierBlkIter").next());
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBHierBlock_SWIGUpcast(long self) {
    return self;
  }

  public static long RSBHierBlock_getIPInst(long self) {
    return DbObject.at(self, "RSBHierBlock").memberHandle("IPInst");
  }

  public static long RSBHierBlock_getListVariants(long self, long list) {
    return DbObject.at(self, "RSBHierBlock").memberHandle(DbObject.key("listVariants", list));
  }

  public static boolean RSBHierBlock_isLocked(long self) {
    return DbObject.at(self, "RSBHierBlock").getBoolean("locked");
  }

  public static boolean RSBHierBlock_isPartitionDefinition(long self) {
    return DbObject.at(self, "RSBHierBlock").getBoolean("partitionDefinition");
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBInterfaceConnection_SWIGUpcast(long self) {
    return self;
  }

  public static long RSBInterfaceConnection_createBroadcastBifIter(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").createIterator("broadcastBif");
  }

  public static long RSBInterfaceConnection_createMonBifIter(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").createIterator("monBif");
  }

  public static long RSBInterfaceConnection_getBifA(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").memberHandle("bifA");
  }

  public static long RSBInterfaceConnection_getBifB(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").memberHandle("bifB");
  }

  public static String RSBInterfaceConnection_getFullName(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").getString("fullName");
  }

  public static int RSBInterfaceConnection_getNumBroadcastBifs(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").getInt("numBroadcastBifs");
  }

  public static int RSBInterfaceConnection_getNumMonBifs(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").getInt("numMonBifs");
  }

  public static long RSBInterfaceConnection_getParent(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").memberHandle("parent");
  }

  public static boolean RSBInterfaceConnection_isHardenedConnection(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").getBoolean("hardenedConnection");
  }

  public static String RSBNameVec_getName(long self) {
    return DbObject.at(self, "RSBNameVec").getString("name");
  }

  public static long RSBNameVec_getVectorPtr(long self) {
    return DbObject.at(self, "RSBNameVec").memberHandle("vectorPtr");
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBNet_SWIGUpcast(long self) {
    return self;
  }

  public static long RSBNet_createDstPortVecIter(long self) {
    return DbObject.at(self, "RSBNet").createIterator("dstPortVec");
  }

  public static long RSBNet_getDstPortVecByPort(long self, long nativePointer) {
    return DbObject.at(self, "RSBNet").memberHandle(DbObject.key("dstPortVecByPort", nativePointer));
  }

  public static String RSBNet_getFullName(long self) {
    return DbObject.at(self, "RSBNet").getString("fullName");
  }

  public static long RSBNet_getNumDstPortVecs(long self) {
    return DbObject.at(self, "RSBNet").memberHandle("numDstPortVecs");
  }

  public static long RSBNet_getParent(long self) {
    return DbObject.at(self, "RSBNet").memberHandle("parent");
  }

  public static long RSBNet_getSrcPortVec(long self) {
    return DbObject.at(self, "RSBNet").memberHandle("srcPortVec");
  }

  public static boolean RSBNet_isHardenedConnection(long self) {
    return DbObject.at(self, "RSBNet").getBoolean("hardenedConnection");
  }

  public static boolean canCopyBlk(long handle, long stringlist) {
    return MODULE.getBoolean(DbObject.key("copyBlk", handle, stringlist));
  }

  public static void delete_RSBAddrNetworkSet(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RSBAddrOffsetRangeIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RSBAddrOffsetRangeSet(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RSBAddrPathIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RSBAddrPathSet(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RSBBasePortVector(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_RSBBaseVector(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_RSBBifConnIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RSBBifConnVec(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RSBBlkBifIter(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_RSBBlkIter(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_RSBBlkPortIter(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_RSBBlkVector(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_RSBBlockPortVector(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static void delete_RSBDesignIter(long cPtr) {
    DbObject.free(cPtr);
  }

  public static void delete_RSBDesignVector(long cPtr) {
    DbObject.free(cPtr);
  }

  public static void delete_RSBExtBifIter(long cPtr) {
    DbObject.free(cPtr);
  }

  public static void delete_RSBExtPortVector(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RSBHierBlkIter(long handle) {
    DbObject.free(handle);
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
    return MODULE.memberHandle(DbObject.key("associatedClkPortForExtBif", handle));
  }

  public static long getBlkBifParamToCopy(long handle, long cParams) {
    return MODULE.memberHandle(DbObject.key("blkBifParamToCopy", handle, cParams));
  }

  public static long getBlkPortParamToCopy(long handle, long cParams) {
    return MODULE.memberHandle(DbObject.key("blkPortParamToCopy", handle, cParams));
  }

  public static long getTclAnyForBlk(long cPtr, long any) {
    return MODULE.memberHandle(DbObject.key("tclAnyForBlk", cPtr, any));
  }

  public static long getTclAnyForBlkBif(long cPtr, long any) {
    return MODULE.memberHandle(DbObject.key("tclAnyForBlkBif", cPtr, any));
  }

  public static long getTclAnyForBlkPort(long cPtr, long any) {
    return MODULE.memberHandle(DbObject.key("tclAnyForBlkPort", cPtr, any));
  }

  public static long getTclAnyForExtBif(long cPtr, long tclany) {
    return MODULE.memberHandle(DbObject.key("tclAnyForExtBif", cPtr, tclany));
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
    return MODULE.getBoolean(DbObject.key("userBifParameter", handle));
  }

  public static boolean hasUserPortParameter(long handle) {
    return MODULE.getBoolean(DbObject.key("userPortParameter", handle));
  }

  public static boolean hasUserSettableBifParameter(long handle) {
    return MODULE.getBoolean(DbObject.key("userSettableBifParameter", handle));
  }

  public static boolean hasUserSettablePortParameter(long handle) {
    return MODULE.getBoolean(DbObject.key("userSettablePortParameter", handle));
  }

  public static boolean isLegalName(String name, long error) {
    return MODULE.getBoolean(DbObject.key("legalName", name, error));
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

  /** The handle of the next block, or 0 at the end. */
  public static long RSBBlkIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBBlkIter").next());
  }

  /** The port or interface that drives the port or interface (kept as its "source"), or 0. */
  public static long GetPortOrBifSource(long portOrBif, boolean throughHierarchy) {
    return DbObject.at(portOrBif, "RSBBlockPort").getLong("source");
  }

  //----------------------------------------------------------------------
  // Address relations: the address blocks of the design in the list "addrBlocks"; a block holds
  // its "addrSpace" (0 for none), and "addressable" (false for a block that can't be addressed)
  //----------------------------------------------------------------------
  private static int fill(long self, long blockList, Predicate<DbObject> keep) {
    DbObject target = DbObject.at(blockList, "RSBAddrBlockList");
    int count = 0;
    for (DbObject block : DbObject.at(self, "RSBAddrRelations").objects("addrBlocks")) {
      if (keep.test(block)) {
        target.list("items").add(block.handle());
        count++;
      }
    }
    return count;
  }

  public static int RSBAddrRelations_GetAddrBlksForAddrSpace(long self, long space, long blockList) {
    return fill(self, blockList, block -> block.getLong("addrSpace") == space);
  }

  public static int RSBAddrRelations_GetAddressedAddrBlksOf(long self, long space, long blockList) {
    return fill(self, blockList, block -> block.getLong("addrSpace") == space && block.getLong("addrSpace") != 0);
  }

  public static int RSBAddrRelations_GetAllAddrBlks(long self, long blockList) {
    return fill(self, blockList, block -> true);
  }

  public static int RSBAddrRelations_GetAllUnAddressedAddrBlks(long self, long blockList) {
    return fill(self, blockList, block -> block.getLong("addrSpace") == 0 && !isUnaddressable(block));
  }

  public static int RSBAddrRelations_GetAllUnAddressableAddrBlks(long self, long blockList) {
    return fill(self, blockList, rsbi::isUnaddressable);
  }

  private static boolean isUnaddressable(DbObject block) {
    return block.has("addressable") && !block.getBoolean("addressable");
  }

  //----------------------------------------------------------------------
  // More address relations: the design's address segments in the list "addrSegments" (each holds
  // its "addrSpace", "addrBlock" and "bif"), its address spaces in "addrSpaces", the blocks of an
  // interface under "addrBlocks(BIF)", and the master and slave interfaces of a connection under
  // "masterBifs(BIF)" and "slaveBifs(BLOCK)"
  //----------------------------------------------------------------------
  private static int fillWith(long list, String kind, List<?> items) {
    DbObject.at(list, kind).list("items").addAll(items);
    return items.size();
  }

  private static int fillSegments(long self, long segmentList, Predicate<DbObject> keep) {
    DbObject target = DbObject.at(segmentList, "RSBAddrSegmentList");
    int count = 0;
    for (DbObject segment : DbObject.at(self, "RSBAddrRelations").objects("addrSegments")) {
      if (keep.test(segment)) {
        target.list("items").add(segment.handle());
        count++;
      }
    }
    return count;
  }

  public static int RSBAddrRelations_GetAddrBlksForBlkBif(long self, long bif, long blockList) {
    return fillWith(blockList, "RSBAddrBlockList", DbObject.at(self, "RSBAddrRelations").list(DbObject.key("addrBlocks", bif)));
  }

  public static int RSBAddrRelations_GetAddrSegsForAddrBlk(long self, long block, long segmentList) {
    return fillSegments(self, segmentList, segment -> segment.getLong("addrBlock") == block);
  }

  public static int RSBAddrRelations_GetAddrSegsForAddrSpace(long self, long space, long segmentList) {
    return fillSegments(self, segmentList, segment -> segment.getLong("addrSpace") == space);
  }

  public static int RSBAddrRelations_GetAddrSegsForBlkBif(long self, long bif, long segmentList) {
    return fillSegments(self, segmentList, segment -> segment.getLong("bif") == bif);
  }

  public static int RSBAddrRelations_GetAllAddrSpaces(long self, long spaceList) {
    return fillWith(spaceList, "RSBAddrSpaceList", DbObject.at(self, "RSBAddrRelations").list("addrSpaces"));
  }

  public static int RSBAddrRelations_GetMasterBifsOf(long self, long bif, long collector) {
    return fillWith(collector, "Collector", DbObject.at(self, "RSBAddrRelations").list(DbObject.key("masterBifs", bif)));
  }

  public static int RSBAddrRelations_GetSlaveBifsOf(long self, long block, long collector) {
    return fillWith(collector, "Collector", DbObject.at(self, "RSBAddrRelations").list(DbObject.key("slaveBifs", block)));
  }

  /** The master interfaces whose segments map the block into the space go to the collector. */
  public static void RSBAddrRelations_GetMasterOfAddrBlkAddrSpace(long self, long block, long space, long collector) {
    DbObject target = DbObject.at(collector, "Collector");
    for (DbObject segment : DbObject.at(self, "RSBAddrRelations").objects("addrSegments")) {
      if (segment.getLong("addrBlock") == block && segment.getLong("addrSpace") == space) {
        target.list("items").add(segment.getLong("bif"));
      }
    }
  }

  public static boolean RSBAddrRelations_IsAddrBlkAddressed(long self, long block) {
    return DbObject.at(self, "RSBAddrRelations").objects("addrSegments").stream().anyMatch(segment -> segment.getLong("addrBlock") == block);
  }

  /** Whether the block can be addressed by the space: it is addressable and not yet in another space. */
  public static boolean RSBAddrRelations_IsAddressableBy(long self, long block, long space) {
    DbObject object = DbObject.at(block, "RSBAddrBlock");
    return !isUnaddressable(object) && (object.getLong("addrSpace") == 0 || object.getLong("addrSpace") == space);
  }

  /** Whether the interface addresses anything: a segment goes through it. */
  public static boolean RSBAddrRelations_IsAddressing(long self, long bif) {
    return DbObject.at(self, "RSBAddrRelations").objects("addrSegments").stream().anyMatch(segment -> segment.getLong("bif") == bif);
  }

  public static boolean RSBAddrRelations_IsBifAddressed(long self, long bif) {
    return !DbObject.at(self, "RSBAddrRelations").list(DbObject.key("addrBlocks", bif)).isEmpty()
        && RSBAddrRelations_IsAddressing(self, bif);
  }

  /**
   * Whether the segments can move to the base address (hexadecimal) in the parent: the address
   * must be a number; the reason against it goes to the string vector messages.
   */
  public static boolean CanMoveSegmentsTo(String baseAddress, long parent, long segments, long messages) {
    String digits = (baseAddress == null) ? "" : baseAddress.trim().replaceFirst("^0[xX]", "");
    if (digits.matches("[0-9A-Fa-f]+")) {
      return true;
    }
    List<String> list = containersi.vector(messages);
    if (list != null) {
      list.add("'" + baseAddress + "' is not a hexadecimal address.");
    }
    return false;
  }

  public static void RSBBifConnVec_push_back(long self, long connection) {
    DbObject.at(self, "RSBBifConnVec").list("items").add(connection);
  }

  public static void RSBBlkVector_push_back(long self, long block) {
    DbObject.at(self, "RSBBlkVector").list("items").add(block);
  }

  /** The block design of the hierarchical block, made with it. */
  public static long RSBHierBlock_getDesign(long self) {
    return DbObject.at(self, "RSBHierBlock").memberHandle("design");
  }

  /** The Tcl value of the interface connection: the value names the connection's object. */
  public static void getTclAnyForBifConn(long connection, long value) {
    DbObject.at(value, "TclAny").set("object", connection);
  }

  public static void getTclAnyForRSBNet(long net, long value) {
    DbObject.at(value, "TclAny").set("object", net);
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBAddrBlock_SWIGUpcast(long self) {
    return self;
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBAddrSegment_SWIGUpcast(long self) {
    return self;
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBBlockInterface_SWIGUpcast(long self) {
    return self;
  }

  /** The handle as one of its base class: the same object. */
  public static long RSBExtInterface_SWIGUpcast(long self) {
    return self;
  }
}
