/*
 * Answers each native call from DbObject records reached by handle: getters read a named field of
 * the object at self, and queries with arguments read a value stored under a key built from a
 * label and those arguments, some first appending that key to a "requests" list. Vectors, sets and
 * iterators share one "items" list or a named list of their owner, and the delete_ calls free the
 * handle. Address offsets are kept as one RSBAddrOffset object per value, found by its hexadecimal
 * text. A range's high address is its base plus its size minus one when the size is positive, so
 * base 0x1000 with size 0x1000 gives 0x1FFF.
 */
package ui.data.prefs;

import java.math.BigInteger;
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
    return DbObject.at(self, "RSBAddrBlock").getLong("width");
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
    return related(self, "RSBAddrNetworkSpace", "parent");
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
    return offset(rangeBase(self));
  }

  public static long RSBAddrOffsetRange_getHighAddr(long self) {
    BigInteger size = rangeSize(self);
    return offset(rangeBase(self).add(size.signum() > 0 ? size.subtract(BigInteger.ONE) : size));
  }

  public static long RSBAddrOffsetRange_getMaxOffset() {
    return offset(BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE));
  }

  public static long RSBAddrOffsetRange_getMaxRange() {
    return offset(BigInteger.ONE.shiftLeft(64));
  }

  public static long RSBAddrOffsetRange_getMinOffset() {
    return offset(BigInteger.ZERO);
  }

  public static long RSBAddrOffsetRange_getMinRange() {
    return offset(BigInteger.valueOf(4096));
  }

  public static long RSBAddrOffsetRange_getNumAddressableBits(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").getLong("numAddressableBits");
  }

  public static long RSBAddrOffsetRange_getNumRequiredBits(long self) {
    return DbObject.at(self, "RSBAddrOffsetRange").getLong("numRequiredBits");
  }

  public static long RSBAddrOffsetRange_getRange(long self) {
    return offset(rangeSize(self));
  }

  public static String RSBAddrOffsetRange_toDisplayString(long self, int out_unit_width) {
    String base = new ui.data.addr.DiagramDialog(RSBAddrOffsetRange_getBaseAddr(self)).toDisplayString();
    String size = new ui.data.addr.DiagramDialog(RSBAddrOffsetRange_getRange(self)).toSizeString();
    return base + " [" + size + "]";
  }

  public static String RSBAddrOffsetRange_toHexString(long self, int out_unit_width) {
    String base = new ui.data.addr.DiagramDialog(RSBAddrOffsetRange_getBaseAddr(self)).toDisplayString();
    String high = new ui.data.addr.DiagramDialog(RSBAddrOffsetRange_getHighAddr(self)).toDisplayString();
    return base + " - " + high;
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
    return related(self, "RSBAddrPath", "lanes");
  }

  public static long RSBAddrPath_getLinks(long self) {
    return related(self, "RSBAddrPath", "links");
  }

  public static long RSBAddrPath_getMasterAddressSpace(long self) {
    return related(self, "RSBAddrPath", "masterAddressSpace");
  }

  public static long RSBAddrPath_getMasterBif(long self) {
    return related(self, "RSBAddrPath", "masterBif");
  }

  public static long RSBAddrPath_getMasterBifApertures(long self, boolean flag) {
    return DbObject.at(self, "RSBAddrPath").memberHandle(DbObject.key("masterBifApertures", flag));
  }

  public static long RSBAddrPath_getMasterReposBlk(long self) {
    return related(self, "RSBAddrPath", "masterReposBlk");
  }

  public static long RSBAddrPath_getMasterSegment(long self, boolean flag) {
    return related(self, "RSBAddrPath", "masterSegment");
  }

  public static long RSBAddrPath_getSlaveBif(long self) {
    return related(self, "RSBAddrPath", "slaveBif");
  }

  public static long RSBAddrPath_getSlaveBifApertures(long self, boolean flag) {
    return DbObject.at(self, "RSBAddrPath").memberHandle(DbObject.key("slaveBifApertures", flag));
  }

  public static long RSBAddrPath_getSlaveReposBlk(long self) {
    return related(self, "RSBAddrPath", "slaveReposBlk");
  }

  public static long RSBAddrPath_getSlaveSegment(long self) {
    return related(self, "RSBAddrPath", "slaveSegment");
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
    return DbObject.at(self, "RSBAddrSegment").getLong("numAddressingBits");
  }

  public static String RSBAddrSegment_getPhyBaseAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("phyBaseAddrString");
  }

  public static String RSBAddrSegment_getPhyHighAddrString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("phyHighAddrString");
  }

  public static long RSBAddrSegment_getSlaveSegment(long self) {
    return related(self, "RSBAddrSegment", "slaveSegment");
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
    return related(self, "RSBBlockInterface", "associatedExtBif");
  }

  public static String RSBBlockInterface_getFullName(long self) {
    return DbObject.at(self, "RSBBlockInterface").getString("fullName");
  }

  public static long RSBBlockInterface_getParent(long self) {
    return related(self, "RSBBlockInterface", "parent");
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
    return related(self, "RSBBlockPort", "associatedExtPort");
  }

  public static String RSBBlockPort_getDriverDefaultValue(long self) {
    return DbObject.at(self, "RSBBlockPort").getString("driverDefaultValue");
  }

  public static String RSBBlockPort_getFullName(long self) {
    return DbObject.at(self, "RSBBlockPort").getString("fullName");
  }

  public static long RSBBlockPort_getParent(long self) {
    return related(self, "RSBBlockPort", "parent");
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
    return named(DbObject.at(self, "RSBBlock").list("blkBif"), port);
  }

  public static long RSBBlock_getBlkPortByName(long self, String portName) {
    return named(DbObject.at(self, "RSBBlock").list("blkPort"), portName);
  }

  public static String RSBBlock_getComponentName(long self) {
    return DbObject.at(self, "RSBBlock").getString("componentName");
  }

  public static long RSBBlock_getNumBlkBifs(long self) {
    return DbObject.at(self, "RSBBlock").list("blkBif").size();
  }

  public static long RSBBlock_getNumBlkPorts(long self) {
    return DbObject.at(self, "RSBBlock").list("blkPort").size();
  }

  public static long RSBBlock_getParent(long self) {
    return related(self, "RSBBlock", "parent");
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

  /** Whether the block holds a design of its own: a hierarchical block ("RSBHierBlock"). */
  public static boolean RSBBlock_isBlkContainer(long self) {
    DbObject block = DbObject.at(self, "RSBBlock");
    return block.kind().equals("RSBHierBlock") || block.getBoolean("blkContainer");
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
    return DbObject.iteratorOver(hierBlocks(self));
  }

  public static long RSBDesign_createNetIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("net");
  }

  public static long RSBDesign_createPostCompiledNetIter(long self) {
    return DbObject.at(self, "RSBDesign").createIterator("postCompiledNet");
  }

  public static long RSBDesign_getBifConnByName(long self, String name) {
    return named(DbObject.at(self, "RSBDesign").list("bifConn"), name);
  }

  public static long RSBDesign_getBlkByName(long self, String name) {
    return named(DbObject.at(self, "RSBDesign").list("blk"), name);
  }

  public static long RSBDesign_getExtBifByName(long self, String name) {
    return named(DbObject.at(self, "RSBDesign").list("extBif"), name);
  }

  public static long RSBDesign_getExtPortByName(long self, String name) {
    return named(DbObject.at(self, "RSBDesign").list("extPort"), name);
  }

  public static long RSBDesign_getHierBlkByName(long self, String name) {
    long block = named(DbObject.at(self, "RSBDesign").list("blk"), name);
    return (block != 0 && RSBBlock_isBlkContainer(block)) ? block : 0;
  }

  public static String RSBDesign_getName(long self) {
    return DbObject.at(self, "RSBDesign").getString("name");
  }

  public static long RSBDesign_getNetByName(long self, String name) {
    return named(DbObject.at(self, "RSBDesign").list("net"), name);
  }

  public static long RSBDesign_getNumBifConns(long self) {
    return DbObject.at(self, "RSBDesign").list("bifConn").size();
  }

  public static long RSBDesign_getNumBlks(long self) {
    return DbObject.at(self, "RSBDesign").list("blk").size();
  }

  public static long RSBDesign_getNumExtBifs(long self) {
    return DbObject.at(self, "RSBDesign").list("extBif").size();
  }

  public static long RSBDesign_getNumExtPorts(long self) {
    return DbObject.at(self, "RSBDesign").list("extPort").size();
  }

  public static long RSBDesign_getNumNets(long self) {
    return DbObject.at(self, "RSBDesign").list("net").size();
  }

  public static long RSBDesign_getNumPostCompiledNets(long self) {
    return DbObject.at(self, "RSBDesign").list("postCompiledNet").size();
  }

  public static long RSBDesign_getParent(long self) {
    return related(self, "RSBDesign", "parent");
  }

  public static long RSBDesign_getPostCompiledNetByName(long self, String name) {
    return named(DbObject.at(self, "RSBDesign").list("postCompiledNet"), name);
  }

  public static boolean RSBExtBifIter_hasNext(long self) {
    return DbObject.at(self, "RSBExtBifIter").hasNext();
  }

  public static long RSBExtBifIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RSBExtBifIter").next());
  }

  public static long RSBExtInterface_getAssociatedBlkBif(long self) {
    return related(self, "RSBExtInterface", "associatedBlkBif");
  }

  public static String RSBExtInterface_getFullName(long self) {
    return DbObject.at(self, "RSBExtInterface").getString("fullName");
  }

  public static long RSBExtInterface_getParent(long self) {
    return related(self, "RSBExtInterface", "parent");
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
    return related(self, "RSBHierBlock", "IPInst");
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
    return related(self, "RSBInterfaceConnection", "bifA");
  }

  public static long RSBInterfaceConnection_getBifB(long self) {
    return related(self, "RSBInterfaceConnection", "bifB");
  }

  public static String RSBInterfaceConnection_getFullName(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").getString("fullName");
  }

  public static int RSBInterfaceConnection_getNumBroadcastBifs(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").list("broadcastBif").size();
  }

  public static int RSBInterfaceConnection_getNumMonBifs(long self) {
    return DbObject.at(self, "RSBInterfaceConnection").list("monBif").size();
  }

  public static long RSBInterfaceConnection_getParent(long self) {
    return related(self, "RSBInterfaceConnection", "parent");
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
    for (Object vector : DbObject.at(self, "RSBNet").list("dstPortVec")) {
      long handle = DbObject.asLong(vector);
      if (DbObject.isObject(handle) && DbObject.of(handle).getHandle("port") == nativePointer) {
        return handle;
      }
    }
    return 0;
  }

  public static String RSBNet_getFullName(long self) {
    return DbObject.at(self, "RSBNet").getString("fullName");
  }

  public static long RSBNet_getNumDstPortVecs(long self) {
    return DbObject.at(self, "RSBNet").list("dstPortVec").size();
  }

  public static long RSBNet_getParent(long self) {
    return related(self, "RSBNet", "parent");
  }

  public static long RSBNet_getSrcPortVec(long self) {
    return related(self, "RSBNet", "srcPortVec");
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
    return related(handle, "RSBExtInterface", "associatedClkPort");
  }

  public static long getBlkBifParamToCopy(long handle, long cParams) {
    return copyStrings(DbObject.at(handle, "RSBBlockInterface").list("paramsToCopy"), cParams);
  }

  public static long getBlkPortParamToCopy(long handle, long cParams) {
    return copyStrings(DbObject.at(handle, "RSBBlockPort").list("paramsToCopy"), cParams);
  }

  public static long getTclAnyForBlk(long cPtr, long any) {
    DbObject.at(any, "TclAny").set("object", cPtr);
    return any;
  }

  public static long getTclAnyForBlkBif(long cPtr, long any) {
    DbObject.at(any, "TclAny").set("object", cPtr);
    return any;
  }

  public static long getTclAnyForBlkPort(long cPtr, long any) {
    DbObject.at(any, "TclAny").set("object", cPtr);
    return any;
  }

  public static long getTclAnyForExtBif(long cPtr, long tclany) {
    DbObject.at(tclany, "TclAny").set("object", cPtr);
    return tclany;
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
    DbObject block = DbObject.at(self, "RSBHierBlock");
    long design = block.getHandle("design");
    if (design == 0) {
      DbObject made = DbObject.create("RSBDesign");
      made.set("parent", self);
      made.set("name", block.getString("name"));
      block.set("design", made.handle());
      design = made.handle();
    }
    return design;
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

  //======================================================================
  // The objects of a block design
  //======================================================================
  /** The handle of the object kept under key; 0 when the object holds none. */
  private static long related(long self, String kind, String key) {
    return DbObject.at(self, kind).getHandle(key);
  }

  /** The first object of the list whose "name" is name; 0 when there is none. */
  private static long named(List<Object> objects, String name) {
    for (Object object : objects) {
      long handle = DbObject.asLong(object);
      if (DbObject.isObject(handle) && DbObject.of(handle).getString("name").equals(name)) {
        return handle;
      }
    }
    return 0;
  }

  /** The blocks of a design that hold a design of their own. */
  private static List<Object> hierBlocks(long design) {
    List<Object> blocks = new java.util.ArrayList<>();
    for (Object block : DbObject.at(design, "RSBDesign").list("blk")) {
      if (RSBBlock_isBlkContainer(DbObject.asLong(block))) {
        blocks.add(block);
      }
    }
    return blocks;
  }

  /** Appends the strings to the native string list; gives the list. */
  private static long copyStrings(List<Object> strings, long list) {
    for (Object string : strings) {
      containersi.StringVector_push_back(list, String.valueOf(string));
    }
    return list;
  }

  /** The port maps of an interface (see ui.data.addr.PortMap). */
  public static long RSBBif_createPortMapIter(long self) {
    return DbObject.at(self, "RSBBif").createIterator("portMaps");
  }

  /** The block design that a hierarchical block refers to ("source"); 0 for none. */
  public static long RSBHierBlock_getSource(long self) {
    return related(self, "RSBHierBlock", "source");
  }

  /** The net type of the given name: one object of the database for each name. */
  public static long RSBNet_getNetType(long self, String typeName) {
    return MODULE.member("netTypes").memberHandle(typeName);
  }

  //======================================================================
  // Address offsets
  //======================================================================
  /** The address offset of the value: one object of the database for each value. */
  private static long offset(BigInteger value) {
    DbObject offsets = MODULE.member("RSBAddrOffsets");
    String key = value.toString(16);
    long handle = offsets.getHandle(key);
    if (handle == 0) {
      DbObject made = DbObject.create("RSBAddrOffset");
      made.set("value", value);
      offsets.set(key, made.handle());
      handle = made.handle();
    }
    return handle;
  }

  /** A value of an offset range ("baseAddr", "range"): a number or its hexadecimal text. */
  private static BigInteger rangeValue(long self, String key) {
    DbObject held = DbObject.create("RSBAddrOffset");
    held.set("value", DbObject.at(self, "RSBAddrOffsetRange").get(key));
    BigInteger value = new ui.data.addr.DiagramDialog(held.handle()).getValue();
    DbObject.free(held.handle());
    return value;
  }

  private static BigInteger rangeBase(long self) {
    return rangeValue(self, "baseAddr");
  }

  private static BigInteger rangeSize(long self) {
    return rangeValue(self, "range");
  }

  /** The size of an address segment as text ("rangeString", as "64K"). */
  public static String RSBAddrSegment_getRangeString(long self) {
    return DbObject.at(self, "RSBAddrSegment").getString("rangeString");
  }

  /** Whether the address of a segment is locked ("locked"). */
  public static boolean RSBAddrSegment_isLocked(long self) {
    return DbObject.at(self, "RSBAddrSegment").getBoolean("locked");
  }

  /**
   * Whether a segment may be copied to other address spaces: a segment that holds a refusal
   * ("copyRefusal") may not, and the refusal is added to the messages.
   */
  public static boolean CanCopySegment(long segment, long messages) {
    String refusal = DbObject.at(segment, "RSBAddrSegment").getString("copyRefusal");
    if (!refusal.isEmpty()) {
      containersi.StringVector_push_back(messages, refusal);
      return false;
    }
    return true;
  }

  /** An iterator over the mappings of an address path (its list "mappings"). */
  public static long RSBAddrPath_createMappingIter(long self) {
    return DbObject.at(self, "RSBAddrPath").createIterator("mappings");
  }
}
