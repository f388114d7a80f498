package ui.data.fed;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module fedi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class fedi {

  private static final DbObject MODULE = DbObject.create("fedi");

  public static void RouteApi_clearIONets(long self) {
    DbObject.at(self, "RouteApi").list("IONets").clear();
  }

  public static void RouteApi_clearRoutedSiteCache(long self) {
    DbObject.at(self, "RouteApi").list("RoutedSiteCache").clear();
  }

  public static long RouteApi_findFeedthruWire(long self, int x, int width, int height, int y) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("findFeedthruWire", x, width, height, y));
    return object.memberHandle(DbObject.key("findFeedthruWire", x, width, height, y));
  }

  public static long RouteApi_findInterChipJumper(long self, int x, int width, int height, int y) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("findInterChipJumper", x, width, height, y));
    return object.memberHandle(DbObject.key("findInterChipJumper", x, width, height, y));
  }

  public static long RouteApi_getNumAbstractPartialFlylines(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumAbstractPartialFlylines");
  }

  public static long RouteApi_getNumAbstractUnroutedFlylines(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumAbstractUnroutedFlylines");
  }

  public static long RouteApi_getNumAnyInternalNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumAnyInternalNets");
  }

  public static long RouteApi_getNumAnyPartialNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumAnyPartialNets");
  }

  public static long RouteApi_getNumFullyRoutedLayerNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumFullyRoutedLayerNets");
  }

  public static long RouteApi_getNumFullyRoutedNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumFullyRoutedNets");
  }

  public static long RouteApi_getNumNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumNets");
  }

  public static long RouteApi_getNumPartialConflictsNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumPartialConflictsNets");
  }

  public static long RouteApi_getNumPartialFlylines(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumPartialFlylines");
  }

  public static long RouteApi_getNumPartiallyRoutedLayerNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumPartiallyRoutedLayerNets");
  }

  public static long RouteApi_getNumRoutedPortNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumRoutedPortNets");
  }

  public static long RouteApi_getNumSpecialNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumSpecialNets");
  }

  public static long RouteApi_getNumUnplacedPinNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumUnplacedPinNets");
  }

  public static long RouteApi_getNumUnroutedFlylines(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumUnroutedFlylines");
  }

  public static long RouteApi_getNumUnroutedLayerNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumUnroutedLayerNets");
  }

  public static long RouteApi_getNumUnroutedNets(long self) {
    return DbObject.at(self, "RouteApi").memberHandle("NumUnroutedNets");
  }

  public static long RouteApi_getRouteInfoByteArray(long self, byte[] bytes2, int length) {
    return DbObject.at(self, "RouteApi").memberHandle(DbObject.key("RouteInfoByteArray", bytes2, length));
  }

  public static int RouteApi_getRouteInfoSize(long self, byte[] bytes, int length) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("RouteInfoSize", bytes, length));
  }

  public static long RouteApi_getTileFromTag(long self, int tag) {
    return DbObject.at(self, "RouteApi").memberHandle(DbObject.key("TileFromTag", tag));
  }

  public static int RouteApi_getTotalRouteResourceCount(long self, int xdim, int ydim, int numIo0, int numIo1) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("TotalRouteResourceCount", xdim, ydim, numIo0, numIo1));
  }

  public static long RouteApi_getTreeTableDataByteArray(long self, byte[] bytes, int length) {
    return DbObject.at(self, "RouteApi").memberHandle(DbObject.key("TreeTableDataByteArray", bytes, length));
  }

  public static boolean RouteApi_hasFeedthruData(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    return object.has("FeedthruData") ? object.getBoolean("FeedthruData") || !(object.get("FeedthruData") instanceof Boolean) : !object.list("FeedthruData").isEmpty();
  }

  public static boolean RouteApi_hasFeedthruWiresOfTile(long self, int x, int width, int height, int y) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("FeedthruWiresOfTile", x, width, height, y));
  }

  public static boolean RouteApi_hasRoutedNets(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    return object.has("RoutedNets") ? object.getBoolean("RoutedNets") || !(object.get("RoutedNets") instanceof Boolean) : !object.list("RoutedNets").isEmpty();
  }

  public static void RouteApi_initDelayMediator(long self) {
    DbObject.at(self, "RouteApi").set("initDelayMediator", true);
  }

  public static void RouteApi_initTimingData(long self) {
    DbObject.at(self, "RouteApi").set("initTimingData", true);
  }

  public static void RouteApi_interruptLoadXgdAndInitRouteStorage(long self) {
    DbObject.at(self, "RouteApi").set("interruptLoadXgdAndInitRouteStorage", true);
  }

  public static boolean RouteApi_isDelayMediatorBuilt(long self) {
    return DbObject.at(self, "RouteApi").getBoolean("DelayMediatorBuilt");
  }

  public static boolean RouteApi_isNodeFilterValid(long self, String filter) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("NodeFilterValid", filter));
  }

  public static boolean RouteApi_isTotalRouteResourceCountGreaterThan(long self, int threshold, Integer first, Integer second, Integer first2, Integer second2) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("TotalRouteResourceCountGreaterThan", threshold, first, second, first2, second2));
  }

  public static long RouteApi_loadXgdAndInitRouteStorage(long self, String xgdPath) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("loadXgdAndInitRouteStorage", xgdPath));
    return object.memberHandle(DbObject.key("loadXgdAndInitRouteStorage", xgdPath));
  }

  public static void RouteApi_setActiveLayerIndex(long self, int layerIdx) {
    DbObject.at(self, "RouteApi").set("ActiveLayerIndex", layerIdx);
  }

  public static void RouteApi_setShowNodeDelays(long self, boolean dodelays) {
    DbObject.at(self, "RouteApi").set("ShowNodeDelays", dodelays);
  }

  public static void RouteApi_unInitDelayMediator(long self) {
    DbObject.at(self, "RouteApi").set("unInitDelayMediator", true);
  }

  public static void RouteApi_update(long self) {
    DbObject.at(self, "RouteApi").set("update", true);
  }

  public static boolean RouteApi_validateXgd(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("validateXgd"));
    return object.getBoolean("validateXgd");
  }

  public static void delete_RouteApi(long nativePtr) {
    DbObject.free(nativePtr);
  }
}
