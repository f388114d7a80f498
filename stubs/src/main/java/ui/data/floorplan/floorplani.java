package ui.data.floorplan;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module floorplani. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class floorplani {

  private static final DbObject MODULE = DbObject.create("floorplani");

  /** Fills the macro list with the macros of the constraints (the handler's list "macros"); gives how many. */
  public static long ConstraintsHandler_getMacros(long self, long macros) {
    java.util.List<Object> into = DbObject.at(macros, "MacroList").list("items");
    into.clear();
    into.addAll(DbObject.at(self, "ConstraintsHandler").list("macros"));
    return into.size();
  }

  public static long Floorplan_createCompatPartIter(long self) {
    return DbObject.at(self, "Floorplan").createIterator("compatPart");
  }

  public static long Floorplan_findAllValidPossibleParents(long self, long pblock, long parents) {
    DbObject object = DbObject.at(self, "Floorplan");
    object.list("requests").add(DbObject.key("findAllValidPossibleParents", pblock, parents));
    return object.memberHandle(DbObject.key("findAllValidPossibleParents", pblock, parents));
  }

  public static int Floorplan_getActiveConfigModeCount(long self) {
    DbObject object = DbObject.at(self, "Floorplan");
    return object.hasList("activeConfigMode") ? object.list("activeConfigMode").size() : object.getInt("activeConfigModeCount");
  }

  public static long Floorplan_getActiveConfigModes(long self) {
    return DbObject.at(self, "Floorplan").memberHandle("activeConfigModes");
  }

  public static long Floorplan_getArchitecture(long self) {
    return DbObject.at(self, "Floorplan").memberHandle("architecture");
  }

  public static long Floorplan_getBitValueOfSiteGridType(long self, int siteGridType) {
    return DbObject.at(self, "Floorplan").memberHandle(DbObject.key("bitValueOfSiteGridType", siteGridType));
  }

  public static long Floorplan_getBitValueOfSiteGridTypeName(long self, String name) {
    return DbObject.at(self, "Floorplan").memberHandle(DbObject.key("bitValueOfSiteGridTypeName", name));
  }

  public static long Floorplan_getConstraintsHandler(long self) {
    return DbObject.at(self, "Floorplan").memberHandle("constraintsHandler");
  }

  public static String Floorplan_getContextName(long self) {
    return DbObject.at(self, "Floorplan").getString("contextName");
  }

  public static long Floorplan_getDefaultSiteGridTypeSet(long self) {
    return DbObject.at(self, "Floorplan").memberHandle("defaultSiteGridTypeSet");
  }

  public static long Floorplan_getDefaultSiteGridTypeSetForPblock(long self, long pblockHandle) {
    return DbObject.at(self, "Floorplan").memberHandle(DbObject.key("defaultSiteGridTypeSetForPblock", pblockHandle));
  }

  /**
   * Fills the string list with the values that the design allows for the property of the object
   * type (the design's list "attrSpecValues(TYPE,NAME)", NAME the spec's "name"); false when the
   * design has none of its own for it.
   */
  /**
   * The values of the spec that the design offers: those kept for it, else for a cell's type
   * (PRIMITIVE_TYPE) the modules of the design's netlist (its top's and its cells').
   */
  public static boolean Floorplan_getDesignSpecificAttrSpecValues(long self, String objectType, long spec, long values) {
    String name = DbObject.at(spec, "AttrSpec").getString("name");
    java.util.List<String> own = DbObject.at(self, "Floorplan").strings(DbObject.key("attrSpecValues", objectType, name));
    if (own.isEmpty() && objectType.equals("cell") && name.equals("PRIMITIVE_TYPE")) {
      DbObject netlist = DbObject.at(self, "Floorplan").member("netlist");
      java.util.List<Object> cells = new java.util.ArrayList<>(netlist.list("cells"));
      if (netlist.has("topCell")) {
        cells.add(netlist.getLong("topCell"));
      }
      java.util.Set<String> modules = new java.util.TreeSet<>();
      for (Object cell : cells) {
        modules.add(DbObject.of(DbObject.asLong(cell)).member("masterViewLH").member("cell").getString("name"));
      }
      own = new java.util.ArrayList<>(modules);
    }
    java.util.List<String> into = ui.data.containers.containersi.vector(values);
    if (own.isEmpty() || into == null) {
      return false;
    }
    into.addAll(own);
    return true;
  }

  public static long Floorplan_getHDMgr(long self) {
    return DbObject.at(self, "Floorplan").memberHandle("HDMgr");
  }

  public static long Floorplan_getNotEnabledByDefaultSiteGridTypeSetBM(long self) {
    return DbObject.at(self, "Floorplan").memberHandle("notEnabledByDefaultSiteGridTypeSetBM");
  }

  public static long Floorplan_getPart(long self) {
    return DbObject.at(self, "Floorplan").memberHandle("part");
  }

  public static long Floorplan_getPblockRegion(long self, long region) {
    return DbObject.at(self, "Floorplan").memberHandle(DbObject.key("pblockRegion", region));
  }

  public static long Floorplan_getPossibleSiteGridTypeSet(long self, long pblockHandle) {
    return DbObject.at(self, "Floorplan").memberHandle(DbObject.key("possibleSiteGridTypeSet", pblockHandle));
  }

  public static int Floorplan_getSiteGridTypeCount(long self) {
    DbObject object = DbObject.at(self, "Floorplan");
    return object.hasList("siteGridType") ? object.list("siteGridType").size() : object.getInt("siteGridTypeCount");
  }

  public static int Floorplan_getSiteGridTypeForBitOffset(long self, int bitOffset) {
    return DbObject.at(self, "Floorplan").getInt(DbObject.key("siteGridTypeForBitOffset", bitOffset));
  }

  public static String Floorplan_getSiteGridTypeNameForBitOffset(long self, int bitOffset) {
    return DbObject.at(self, "Floorplan").getString(DbObject.key("siteGridTypeNameForBitOffset", bitOffset));
  }

  public static long Floorplan_getTreeHandler(long self) {
    return DbObject.at(self, "Floorplan").memberHandle("treeHandler");
  }

  public static boolean Floorplan_hasSaveToTargetConstraints(long self) {
    DbObject object = DbObject.at(self, "Floorplan");
    return object.has("saveToTargetConstraints") ? object.getBoolean("saveToTargetConstraints") || !(object.get("saveToTargetConstraints") instanceof Boolean) : !object.list("saveToTargetConstraints").isEmpty();
  }

  public static void Floorplan_setCompatParts(long self, long parts) {
    DbObject.at(self, "Floorplan").set("compatParts", parts);
  }

  public static int Floorplan_ucfCriticalWarningCount(long self) {
    DbObject object = DbObject.at(self, "Floorplan");
    object.list("requests").add(DbObject.key("ucfCriticalWarningCount"));
    return object.getInt("ucfCriticalWarningCount");
  }

  public static int Floorplan_ucfWarningCount(long self) {
    DbObject object = DbObject.at(self, "Floorplan");
    object.list("requests").add(DbObject.key("ucfWarningCount"));
    return object.getInt("ucfWarningCount");
  }

  public static void Floorplan_writeXmlToFile(long self, String file, int flags) {
    DbObject.at(self, "Floorplan").list("requests").add(DbObject.key("writeXmlToFile", file, flags));
  }

  public static boolean LocChecker_isLegalAppendInstConstrain(long self, long cell, long block) {
    return DbObject.at(self, "LocChecker").getBoolean(DbObject.key("legalAppendInstConstrain", cell, block));
  }

  public static void LocChecker_pruneLocsOutsidePBlock(long self, long hier) {
    DbObject.at(self, "LocChecker").list("requests").add(DbObject.key("pruneLocsOutsidePBlock", hier));
  }

  public static void delete_ConstraintsPort(long handle) {
    DbObject.free(handle);
  }

  public static void delete_LocChecker(long handle) {
    DbObject.free(handle);
  }

  public static long new_LocChecker(long design) {
    DbObject created = DbObject.create("LocChecker");
    created.set("design", design);
    return created.handle();
  }

  //======================================================================
  // Constraints of a design's floorplan
  //======================================================================
  /** The IO manager of the constraints handler, made with it. */
  public static long ConstraintsHandler_getIOMgr(long self) {
    return DbObject.at(self, "ConstraintsHandler").memberHandle("IOMgr");
  }

  /**
   * A new check of the location constraints of the design's ports: the locations of a pblock are
   * kept in its list "locs" as "X,Y" grid points.
   */
  public static long new_ConstraintsPort(long design) {
    DbObject port = DbObject.create("ConstraintsPort");
    port.set("design", design);
    return port.handle();
  }

  private static boolean inside(String loc, DbObject rect) {
    String[] xy = loc.split(",");
    int x = Integer.parseInt(xy[0].trim());
    int y = Integer.parseInt(xy[1].trim());
    return x >= rect.getInt("xmin") && x <= rect.getInt("xmax") && y >= rect.getInt("ymin") && y <= rect.getInt("ymax");
  }

  /** Whether a location of the pblock lies inside the grid rectangle. */
  public static boolean ConstraintsPort_hasLocInside(long self, long block, long rect) {
    DbObject bounds = DbObject.at(rect, "GridRect");
    return DbObject.at(block, "PblockRect").strings("locs").stream().anyMatch(loc -> inside(loc, bounds));
  }

  /** Whether a location of the pblock lies outside the grid rectangle. */
  public static boolean ConstraintsPort_hasLocOutside(long self, long block, long rect) {
    DbObject bounds = DbObject.at(rect, "GridRect");
    return DbObject.at(block, "PblockRect").strings("locs").stream().anyMatch(loc -> !inside(loc, bounds));
  }

  /** Drops the locations of the pblock that lie outside the grid rectangle. */
  public static void ConstraintsPort_clearOutsideLocs(long self, long block, long rect) {
    DbObject bounds = DbObject.at(rect, "GridRect");
    DbObject.at(block, "PblockRect").list("locs").removeIf(loc -> !inside(String.valueOf(loc), bounds));
  }

  //----------------------------------------------------------------------
  // The pblock tree of a design: the tree keeps the pblock of each instance under
  // "pblock(INSTANCE)" and its roots in the list "roots"
  //----------------------------------------------------------------------
  public static long NRPGetPBlockForInstance(long tree, long instance) {
    return DbObject.at(tree, "TreeHandler").getLong(DbObject.key("pblock", instance));
  }

  public static boolean NRPIsInstATreeRoot(long tree, long instance) {
    return DbObject.at(tree, "TreeHandler").list("roots").contains(instance);
  }
}
