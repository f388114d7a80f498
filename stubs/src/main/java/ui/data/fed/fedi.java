/*
 * RouteApi functions answer from the DbObject record behind self, reading keys built from the
 * query name and its arguments; several also append the query to the record's "requests" list.
 * List queries hand a recorded list to fill, which replaces the "items" list of the native vector
 * argument and returns how many items it put there; getHBMParams returns the "HBMTile" handle
 * instead, and getNeighborRouteSolders returns whether any pins were filled. Byte queries go
 * through copyBytes, which copies a recorded array into the caller's array as far as it fits and
 * returns the recorded length. RouteApi_update only clears "requireUpdate", and
 * RouteApi_invalidate only sets it. RouteApi_getNeighborNodes walks the "neighbors" lists breadth
 * first for at most the hop limit, leaving out the start node and any node already reached.
 */
package ui.data.fed;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module fedi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class fedi {

  private static final DbObject MODULE = DbObject.create("fedi");

  public static void RouteApi_addRouteSolderPath(long self, long pins, int index, long nativePtr2, long insertedPts) {
    DbObject.at(self, "RouteApi").list("routeSolderPath").add(DbObject.key("item", pins, index, nativePtr2, insertedPts));
  }

  public static String RouteApi_autorouteGap(long self, int gap_idx, boolean to_target, String drmName, long nativePtr2, long ft_path) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("autorouteGap", gap_idx, to_target, drmName, nativePtr2, ft_path));
    return object.getString(DbObject.key("autorouteGap", gap_idx, to_target, drmName, nativePtr2, ft_path));
  }

  public static boolean RouteApi_canAutorouteGap(long self, int gap_idx, long nativePtr2) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("autorouteGap", gap_idx, nativePtr2));
  }

  public static boolean RouteApi_canManualRoute(long self, long net) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("manualRoute", net));
  }

  public static boolean RouteApi_canRemoveRouteSolders(long self, int feedthroughIndex, int gapIndex, long nativePtr2) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("removeRouteSolders", feedthroughIndex, gapIndex, nativePtr2));
  }

  public static void RouteApi_clearIONets(long self) {
    DbObject.at(self, "RouteApi").list("IONets").clear();
  }

  public static void RouteApi_clearRoutedSiteCache(long self) {
    DbObject.at(self, "RouteApi").list("routedSiteCache").clear();
  }

  public static void RouteApi_deleteRouteSolderVectors(long self, long solderVectors) {
    DbObject.at(self, "RouteApi").list("routeSolderVectors").remove((Object) solderVectors);
  }

  public static long RouteApi_findFeedthruWire(long self, int x, int width, int height, int y) {
    return DbObject.at(self, "RouteApi").getHandle(DbObject.key("findFeedthruWire", x, width, height, y));
  }

  public static long RouteApi_findInterChipJumper(long self, int x, int width, int height, int y) {
    return DbObject.at(self, "RouteApi").getHandle(DbObject.key("findInterChipJumper", x, width, height, y));
  }

  public static long RouteApi_getAllNets(long self, long instances, long allNets, int max_value) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(allNets, object.list(DbObject.key("allNets.allNets", instances, max_value)));
    return filled;
  }

  public static long RouteApi_getCandidateBranchStarts(long self, long netInstance, long handle, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("candidateBranchStarts.result", netInstance, handle)));
    return filled;
  }

  public static long RouteApi_getConflictNodesOfNet(long self, long net, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("conflictNodesOfNet.result", net)));
    return filled;
  }

  public static long RouteApi_getConflictNodesOfNetProxy(long self, long anp, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("conflictNodesOfNetProxy.result", anp)));
    return filled;
  }

  /** The loads of a tile (handles of TileLoadInfo objects), as the router recorded them. */
  public static long RouteApi_getTileLoads(long self, int tileTag, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    return fill(result, object.list(DbObject.key("tileLoads.result", tileTag)));
  }

  public static long RouteApi_getConflictWireTagsOfNode(long self, long n, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("conflictWireTagsOfNode.result", n)));
    return filled;
  }

  public static long RouteApi_getConflictWiresOfNode(long self, long node, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("conflictWiresOfNode.result", node)));
    return filled;
  }

  public static long RouteApi_getConnboxNodes(long self, long ppin, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("connboxNodes.result", ppin)));
    return filled;
  }

  public static long RouteApi_getConnboxWires(long self, long ppin, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("connboxWires.result", ppin)));
    return filled;
  }

  public static long RouteApi_getConnectedArc(long self, long in, long seg) {
    return DbObject.at(self, "RouteApi").getHandle(DbObject.key("connectedArc", in, seg));
  }

  public static long RouteApi_getFirstNetOfNode(long self, long n) {
    return DbObject.at(self, "RouteApi").getHandle(DbObject.key("firstNetOfNode", n));
  }

  public static long RouteApi_getFirstNetOfNodes(long self, long nodes, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(nodes, object.list(DbObject.key("firstNetOfNodes.nodes")));
    filled += fill(result, object.list(DbObject.key("firstNetOfNodes.result")));
    return filled;
  }

  public static long RouteApi_getFlatPins(long self, long net, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("flatPins.result", net)));
    return filled;
  }

  public static long RouteApi_getHBMParams(long self, long valsX, long valsY) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(valsX, object.list(DbObject.key("hBMParams.valsX")));
    filled += fill(valsY, object.list(DbObject.key("hBMParams.valsY")));
    return object.getHandle("HBMTile");
  }

  public static long RouteApi_getLoadDelays(long self, long net, long input, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("loadDelays.result", net, input)));
    return filled;
  }

  public static long RouteApi_getLoadInstTermsForNet(long self, long net, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("loadInstTermsForNet.result", net)));
    return filled;
  }

  public static long RouteApi_getLoadInstTermsForNetProxy(long self, long anp, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("loadInstTermsForNetProxy.result", anp)));
    return filled;
  }

  public static boolean RouteApi_getNeighborRouteSolders(long self, long startSolder, int feedthruWidth, int maxLength, boolean isMax, long handle, String drmName, long nativePtr2, long pins) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(pins, object.list(DbObject.key("neighborRouteSolders.pins", startSolder, feedthruWidth, maxLength, isMax, handle, drmName, nativePtr2)));
    return filled > 0;
  }

  public static String RouteApi_getNetProxyRoutingStateText(long self, long anp) {
    return DbObject.at(self, "RouteApi").getString(DbObject.key("netProxyRoutingStateText", anp));
  }

  public static String RouteApi_getNetRawRoutingStateName(long self, long net) {
    return DbObject.at(self, "RouteApi").getString(DbObject.key("netRawRoutingStateName", net));
  }

  public static String RouteApi_getNetRoutingStateText(long self, long net) {
    return DbObject.at(self, "RouteApi").getString(DbObject.key("netRoutingStateText", net));
  }

  public static long RouteApi_getNodesAndArcInstancesOfNet(long self, long routeInst, long nodes, long arcs) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(nodes, object.list(DbObject.key("nodesAndArcInstancesOfNet.nodes", routeInst)));
    filled += fill(arcs, object.list(DbObject.key("nodesAndArcInstancesOfNet.arcs", routeInst)));
    return filled;
  }

  public static long RouteApi_getNumAbstractPartialFlylines(long self) {
    return DbObject.at(self, "RouteApi").getLong("numAbstractPartialFlylines");
  }

  public static long RouteApi_getNumAbstractUnroutedFlylines(long self) {
    return DbObject.at(self, "RouteApi").getLong("numAbstractUnroutedFlylines");
  }

  public static long RouteApi_getNumAnyInternalNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numAnyInternalNets");
  }

  public static long RouteApi_getNumAnyPartialNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numAnyPartialNets");
  }

  public static long RouteApi_getNumFullyRoutedLayerNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numFullyRoutedLayerNets");
  }

  public static long RouteApi_getNumFullyRoutedNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numFullyRoutedNets");
  }

  public static long RouteApi_getNumNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numNets");
  }

  public static long RouteApi_getNumPartialConflictsNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numPartialConflictsNets");
  }

  public static long RouteApi_getNumPartialFlylines(long self) {
    return DbObject.at(self, "RouteApi").getLong("numPartialFlylines");
  }

  public static long RouteApi_getNumPartiallyRoutedLayerNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numPartiallyRoutedLayerNets");
  }

  public static long RouteApi_getNumRoutedPortNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numRoutedPortNets");
  }

  public static long RouteApi_getNumSpecialNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numSpecialNets");
  }

  public static int RouteApi_getNumTilesOfNet(long self, long ni, boolean includeCrossings) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("numTilesOfNet", ni, includeCrossings));
  }

  public static long RouteApi_getNumUnplacedPinNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numUnplacedPinNets");
  }

  public static long RouteApi_getNumUnroutedFlylines(long self) {
    return DbObject.at(self, "RouteApi").getLong("numUnroutedFlylines");
  }

  public static long RouteApi_getNumUnroutedLayerNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numUnroutedLayerNets");
  }

  public static long RouteApi_getNumUnroutedNets(long self) {
    return DbObject.at(self, "RouteApi").getLong("numUnroutedNets");
  }

  public static int RouteApi_getPullType(long self, long loadPin, long vals) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("pullType", loadPin, vals));
  }

  public static long RouteApi_getRouteInfoByteArray(long self, byte[] bytes2, int length) {
    return copyBytes(DbObject.at(self, "RouteApi").getAs("routeInfoByteArray", byte[].class), bytes2);
  }

  public static int RouteApi_getRouteInfoSize(long self, byte[] bytes, int length) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("routeInfoSize", bytes, length));
  }

  public static long RouteApi_getRouteSolderList(long self, long net, long handle, long handle2, long solder) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(solder, object.list(DbObject.key("routeSolderList.solder", net, handle, handle2)));
    return filled;
  }

  public static int RouteApi_getRouteStatus(long self, long nativePtr2, long result) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("routeStatus", nativePtr2, result));
  }

  public static long RouteApi_getRouteTreeDataSizeForNet(long self, long netInstance) {
    return DbObject.at(self, "RouteApi").getLong(DbObject.key("routeTreeDataSizeForNet", netInstance));
  }

  public static int RouteApi_getRoutedSiteDataSizeForSite(long self, long pSite) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("routedSiteDataSizeForSite", pSite));
  }

  public static long RouteApi_getRoutesFromNode(long self, long node, long result) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(result, object.list(DbObject.key("routesFromNode.result", node)));
    return filled;
  }

  public static long RouteApi_getSpeedModelDataSizeForLoadCellPin(long self, long loadPin, long drvNet) {
    return DbObject.at(self, "RouteApi").getLong(DbObject.key("speedModelDataSizeForLoadCellPin", loadPin, drvNet));
  }

  public static long RouteApi_getSpeedModelDataSizeForNet(long self, long netInstance) {
    return DbObject.at(self, "RouteApi").getLong(DbObject.key("speedModelDataSizeForNet", netInstance));
  }

  public static int RouteApi_getSpeedModelDataSizeForNode(long self, long routeNode) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("speedModelDataSizeForNode", routeNode));
  }

  public static int RouteApi_getSpeedModelDataSizeForPip(long self, long pip) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("speedModelDataSizeForPip", pip));
  }

  public static long RouteApi_getTileFromTag(long self, int tag) {
    return DbObject.at(self, "RouteApi").getHandle(DbObject.key("tileFromTag", tag));
  }

  public static long RouteApi_getTilesAndNodesAndArcInstancesOfNet(long self, long routeInst, long allTiles, long nodes, long arcs, boolean enableCrossings) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(allTiles, object.list(DbObject.key("tilesAndNodesAndArcInstancesOfNet.allTiles", routeInst, enableCrossings)));
    filled += fill(nodes, object.list(DbObject.key("tilesAndNodesAndArcInstancesOfNet.nodes", routeInst, enableCrossings)));
    filled += fill(arcs, object.list(DbObject.key("tilesAndNodesAndArcInstancesOfNet.arcs", routeInst, enableCrossings)));
    return filled;
  }

  public static long RouteApi_getTilesOfNet(long self, long routeInst, long tiles, boolean crossings) {
    DbObject object = DbObject.at(self, "RouteApi");
    int filled = 0;
    filled += fill(tiles, object.list(DbObject.key("tilesOfNet.tiles", routeInst, crossings)));
    return filled;
  }

  public static long RouteApi_getTimingArcDataSizeForCell(long self, long pModule) {
    return DbObject.at(self, "RouteApi").getLong(DbObject.key("timingArcDataSizeForCell", pModule));
  }

  public static long RouteApi_getTimingArcDataSizeForCellPin(long self, long pin) {
    return DbObject.at(self, "RouteApi").getLong(DbObject.key("timingArcDataSizeForCellPin", pin));
  }

  public static int RouteApi_getTimingArcDataSizeForPlaceLoc(long self, long pLeafCell) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("timingArcDataSizeForPlaceLoc", pLeafCell));
  }

  public static int RouteApi_getTimingArcDataSizeForPlaceLocPin(long self, long pLeafPin) {
    return DbObject.at(self, "RouteApi").getInt(DbObject.key("timingArcDataSizeForPlaceLocPin", pLeafPin));
  }

  public static long RouteApi_getTotalRouteResourceCount(long self, int xdim, int ydim, int numIo0, int numIo1) {
    return DbObject.at(self, "RouteApi").getLong(DbObject.key("totalRouteResourceCount", xdim, ydim, numIo0, numIo1));
  }

  public static long RouteApi_getTreeTableDataByteArray(long self, byte[] bytes, int length) {
    return copyBytes(DbObject.at(self, "RouteApi").getAs("treeTableDataByteArray", byte[].class), bytes);
  }

  public static boolean RouteApi_hasConflicts(long self, long node) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("conflicts", node));
  }

  public static boolean RouteApi_hasConnboxOfNode(long self, long node) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("connboxOfNode", node));
  }

  public static boolean RouteApi_hasConnboxOfTile(long self, long ppin) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("connboxOfTile", ppin));
  }

  public static boolean RouteApi_hasFeedthruData(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    return object.has("feedthruData") ? object.getBoolean("feedthruData") || !(object.get("feedthruData") instanceof Boolean) : !object.list("feedthruData").isEmpty();
  }

  public static boolean RouteApi_hasFeedthruWiresOfNode(long self, long node) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("feedthruWiresOfNode", node));
  }

  public static boolean RouteApi_hasFeedthruWiresOfTile(long self, int x, int width, int height, int y) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("feedthruWiresOfTile", x, width, height, y));
  }

  public static boolean RouteApi_hasInterChipJumpersOfNode(long self, long node) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("interChipJumpersOfNode", node));
  }

  public static boolean RouteApi_hasInterChipJumpersOfTile(long self, long tile) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("interChipJumpersOfTile", tile));
  }

  public static boolean RouteApi_hasInterChipJumpersOfWireInstance(long self, long wire) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("interChipJumpersOfWireInstance", wire));
  }

  public static boolean RouteApi_hasInverter(long self, long pLeafcell) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("inverter", pLeafcell));
  }

  public static String RouteApi_hasPhysicalCell(long self, long pCell) {
    return DbObject.at(self, "RouteApi").getString(DbObject.key("physicalCell", pCell));
  }

  public static boolean RouteApi_hasPlacedDriverAndLoad(long self, long net) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("placedDriverAndLoad", net));
  }

  public static boolean RouteApi_hasRoutedNets(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    return object.has("routedNets") ? object.getBoolean("routedNets") || !(object.get("routedNets") instanceof Boolean) : !object.list("routedNets").isEmpty();
  }

  public static boolean RouteApi_hasValidRoutedSite(long self, long pTile) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("validRoutedSite", pTile));
  }

  public static void RouteApi_initDelayMediator(long self) {
    DbObject.at(self, "RouteApi").set("initDelayMediator", true);
  }

  public static boolean RouteApi_initRouteStorageRunning(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("initRouteStorageRunning"));
    return object.getBoolean("initRouteStorageRunning");
  }

  public static void RouteApi_initTimingData(long self) {
    DbObject.at(self, "RouteApi").set("initTimingData", true);
  }

  public static void RouteApi_interruptLoadXgdAndInitRouteStorage(long self) {
    DbObject.at(self, "RouteApi").set("interruptLoadXgdAndInitRouteStorage", true);
  }

  public static boolean RouteApi_isAbstractRouteData(long self, float brightness, int requestedQTagValue) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("abstractRouteData", brightness, requestedQTagValue));
  }

  public static boolean RouteApi_isAnyPartialNet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("anyPartialNet", targetNet));
  }

  public static boolean RouteApi_isAnyPartialNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("anyPartialNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isDelayMediatorBuilt(long self) {
    return DbObject.at(self, "RouteApi").getBoolean("delayMediatorBuilt");
  }

  public static boolean RouteApi_isFullyRoutedNet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("fullyRoutedNet", targetNet));
  }

  public static boolean RouteApi_isFullyRoutedNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("fullyRoutedNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isIONet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("IONet", targetNet));
  }

  public static boolean RouteApi_isInternalNoDriverNet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("internalNoDriverNet", targetNet));
  }

  public static boolean RouteApi_isInternalNoDriverNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("internalNoDriverNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isInternalNoLoadsNet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("internalNoLoadsNet", targetNet));
  }

  public static boolean RouteApi_isInternalNoLoadsNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("internalNoLoadsNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isInternallyRoutedNet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("internallyRoutedNet", targetNet));
  }

  public static boolean RouteApi_isInternallyRoutedNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("internallyRoutedNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isNodeFilterValid(long self, String filter) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("nodeFilterValid", filter));
  }

  public static boolean RouteApi_isPartialAntennasNet(long self, long targetNetInst) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("partialAntennasNet", targetNetInst));
  }

  public static boolean RouteApi_isPartialAntennasNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("partialAntennasNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isPartialConflictsNet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("partialConflictsNet", targetNet));
  }

  public static boolean RouteApi_isPartialConflictsNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("partialConflictsNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isPartiallyRoutedNet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("partiallyRoutedNet", targetNet));
  }

  public static boolean RouteApi_isPartiallyRoutedNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("partiallyRoutedNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isRouted(long self, long term) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("routed", term));
  }

  public static boolean RouteApi_isRoutedPortNet(long self, long targetNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("routedPortNet", targetNet));
  }

  public static boolean RouteApi_isRoutedPortNetProxy(long self, long targetMpNet) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("routedPortNetProxy", targetMpNet));
  }

  public static boolean RouteApi_isTotalRouteResourceCountGreaterThan(long self, int threshold, Integer first, Integer second, Integer first2, Integer second2) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("totalRouteResourceCountGreaterThan", threshold, first, second, first2, second2));
  }

  public static boolean RouteApi_isUnroutedNet(long self, long netInst) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("unroutedNet", netInst));
  }

  public static boolean RouteApi_isUnroutedNetProxy(long self, long csn) {
    return DbObject.at(self, "RouteApi").getBoolean(DbObject.key("unroutedNetProxy", csn));
  }

  public static long RouteApi_loadLayeredXgdsAndInitRouteStorage(long self, long validLayerVals, long validLayerPaths) {
    return DbObject.at(self, "RouteApi").getHandle(DbObject.key("loadLayeredXgdsAndInitRouteStorage", validLayerVals, validLayerPaths));
  }

  public static long RouteApi_loadXgdAndInitRouteStorage(long self, String xgdPath) {
    return DbObject.at(self, "RouteApi").getHandle(DbObject.key("loadXgdAndInitRouteStorage", xgdPath));
  }

  public static void RouteApi_removeRouteSolders(long self, int gapIndex, int feedthrIndex, long nativePtr2, long deletedPnts) {
    DbObject.at(self, "RouteApi").list("routeSolders").remove((Object) gapIndex);
  }

  public static boolean RouteApi_requireUpdate(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("requireUpdate"));
    return object.getBoolean("requireUpdate");
  }

  public static boolean RouteApi_requireUpdateFast(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("requireUpdateFast"));
    return object.getBoolean("requireUpdateFast");
  }

  public static void RouteApi_setActiveLayerIndex(long self, int layerIdx) {
    DbObject.at(self, "RouteApi").set("activeLayerIndex", layerIdx);
  }

  public static void RouteApi_setShowNodeDelays(long self, boolean dodelays) {
    DbObject.at(self, "RouteApi").set("showNodeDelays", dodelays);
  }

  public static void RouteApi_unInitDelayMediator(long self) {
    DbObject.at(self, "RouteApi").set("unInitDelayMediator", true);
  }

  /** Brings the route data up to date. */
  public static void RouteApi_update(long self) {
    DbObject.at(self, "RouteApi").set("requireUpdate", false);
  }

  public static String RouteApi_validateXgd(long self) {
    DbObject object = DbObject.at(self, "RouteApi");
    object.list("requests").add(DbObject.key("validateXgd"));
    return object.getString("validateXgd");
  }

  public static void delete_RouteApi(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static long new_RouteApi(long clibndb, String name) {
    DbObject created = DbObject.create("RouteApi");
    created.set("clibndb", clibndb);
    created.set("name", name);
    return created.handle();
  }

  /** Whether a pin of the net is not placed: the net's list "unplacedPins" holds any. */
  public static boolean RouteApi_netHasUnplacedPins(long self, long net) {
    return !DbObject.at(net, "Net").list("unplacedPins").isEmpty();
  }

  public static boolean RouteApi_netProxyHasUnplacedPins(long self, long netProxy) {
    return !DbObject.at(netProxy, "NetProxy").list("unplacedPins").isEmpty();
  }

  /**
   * The size of the speed model data of the net segment from the driver pin to the load pin: the
   * byte length of the table kept for the segment under "speedModel(DRIVER,LOAD,NET)", 0 for none.
   */
  public static long RouteApi_getSpeedModelDataSizeForNetSegment(long self, long driverPin, long loadPin, long net) {
    Object data = DbObject.at(self, "RouteApi").get(DbObject.key("speedModel", driverPin, loadPin, net));
    return (data instanceof byte[]) ? ((byte[]) data).length : 0;
  }

  //======================================================================
  // State of the route engine and routing queries kept by net, term and node
  //======================================================================
  /** Whether the route storage failed to load. */
  public static boolean RouteApi_initRouteStorageFailed(long self) {
    return DbObject.at(self, "RouteApi").getBoolean("initRouteStorageFailed");
  }

  /** Whether an automatic routing runs now. */
  public static boolean RouteApi_isRouting(long self) {
    return DbObject.at(self, "RouteApi").getBoolean("routing");
  }

  /** Marks the route data as out of date: the next query reads it again. */
  public static void RouteApi_invalidate(long self) {
    DbObject.at(self, "RouteApi").set("requireUpdate", true);
  }

  /** The route status of the net (see RouteStatus), or null when the engine has none for it. */
  public static String RouteApi_getNetRouteStatus(long self, long net) {
    DbObject api = DbObject.at(self, "RouteApi");
    String key = DbObject.key("netRouteStatus", net);
    return api.has(key) ? api.getString(key) : null;
  }

  /** The delay from the net's driver to the load term, in picoseconds. */
  public static float RouteApi_getLoadDelay(long self, long net, long term) {
    return (float) DbObject.at(self, "RouteApi").getDouble(DbObject.key("loadDelay", net, term));
  }

  /** Whether the engine has delay data. */
  public static boolean RouteApi_hasDelayData(long self) {
    return DbObject.at(self, "RouteApi").getBoolean("delayData");
  }

  /** The physical nets that use the node, into the list. */
  public static java.util.List<Object> RouteApi_getPhysNetsOfNode(long self, long node) {
    return new java.util.ArrayList<>(DbObject.at(self, "RouteApi").list(DbObject.key("physNets", node)));
  }

  /** The routes (nodes) from the net's driver to the load term. */
  public static java.util.List<Object> RouteApi_findRoutes(long self, long net, long term) {
    return new java.util.ArrayList<>(DbObject.at(self, "RouteApi").list(DbObject.key("routes", net, term)));
  }

  /** Assigns the nodes as the route of the net to the load term; keeping or replacing the routes it has. */
  public static void RouteApi_assign(long self, long net, long term, java.util.List<Long> nodes, boolean keepExisting) {
    java.util.List<Object> routes = DbObject.at(self, "RouteApi").list(DbObject.key("routes", net, term));
    if (!keepExisting) {
      routes.clear();
    }
    routes.addAll(nodes);
  }

  /** Whether the rules let the net be routed by hand. */
  public static boolean RouteApi_allowsRouting(long self, long net) {
    return !DbObject.at(self, "RouteApi").getBoolean(DbObject.key("routingDisallowed", net));
  }

  /** Whether the site's programming (its configuration) is valid for the routing. */
  public static boolean RouteApi_isProgrammingValid(long self, long site) {
    return !DbObject.at(self, "RouteApi").getBoolean(DbObject.key("programmingInvalid", site));
  }

  /** Puts the items into the native vector (its list "items"); gives how many. */
  private static int fill(long vector, java.util.List<Object> items) {
    java.util.List<Object> target = DbObject.at(vector, "Vector").list("items");
    target.clear();
    target.addAll(items);
    return items.size();
  }

  /** Copies the bytes kept into the array, as many as fit; gives how many the database holds. */
  private static long copyBytes(byte[] kept, byte[] into) {
    if (kept == null) {
      return 0;
    }
    System.arraycopy(kept, 0, into, 0, Math.min(kept.length, into.length));
    return kept.length;
  }

  /**
   * Fills the vector with the routing nodes that the node reaches within the number of hops, by
   * the lists "neighbors" of the nodes' database objects.
   */
  public static void RouteApi_getNeighborNodes(long self, long node, int limit, long result) {
    java.util.LinkedHashSet<Long> reached = new java.util.LinkedHashSet<>();
    java.util.List<Long> front = new java.util.ArrayList<>();
    front.add(node);
    for (int hop = 0; hop < limit && !front.isEmpty(); hop++) {
      java.util.List<Long> next = new java.util.ArrayList<>();
      for (long from : front) {
        if (!DbObject.isObject(from)) {
          continue;
        }
        for (Object neighbor : DbObject.of(from).list("neighbors")) {
          long to = DbObject.asLong(neighbor);
          if (to != node && reached.add(to)) {
            next.add(to);
          }
        }
      }
      front = next;
    }
    fill(result, new java.util.ArrayList<>(reached));
  }
}
