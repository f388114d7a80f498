package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module loccmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class loccmdi {

  private static final DbObject MODULE = DbObject.create("loccmdi");

  public static void HTCLocPlaceHelper_addDciCascade(long self, long cascade) {
    DbObject.at(self, "HTCLocPlaceHelper").list("dciCascade").add(cascade);
  }

  public static void HTCLocPlaceHelper_autoPlaceAllPorts(boolean pinAware, boolean bankVoltageAware) {
    MODULE.member("HTCLocPlaceHelper").list("requests").add(DbObject.key("autoPlaceAllPorts", pinAware, bankVoltageAware));
  }

  public static void HTCLocPlaceHelper_deleteHDPPLocInstTerms(long self) {
    DbObject.at(self, "HTCLocPlaceHelper").set("deleteHDPPLocInstTerms", true);
  }

  public static void HTCLocPlaceHelper_deleteHDPPLocTerminals(long self) {
    DbObject.at(self, "HTCLocPlaceHelper").set("deleteHDPPLocTerminals", true);
  }

  public static void HTCLocPlaceHelper_placeHDPPLocInstTerms(long self, long ppPin) {
    DbObject.at(self, "HTCLocPlaceHelper").list("requests").add(DbObject.key("placeHDPPLocInstTerms", ppPin));
  }

  public static void HTCLocPlaceHelper_placeHDPPLocTerminals(long self, long ppPin) {
    DbObject.at(self, "HTCLocPlaceHelper").list("requests").add(DbObject.key("placeHDPPLocTerminals", ppPin));
  }

  public static void HTCLocPlaceHelper_placePortsAtPlaceLocs(long self, long newLocs) {
    DbObject.at(self, "HTCLocPlaceHelper").list("requests").add(DbObject.key("placePortsAtPlaceLocs", newLocs));
  }

  /**
   * Places the ports of the signal list (self), in order, on the package pins of the sites of the
   * site list, as set_property PACKAGE_PIN does (the port is fixed); a port that cannot go on its
   * site's pin stays where it was, and why is kept in the helper's "messages".
   */
  public static void HTCLocPlaceHelper_placePortsAtSites(long self, long newSites) {
    java.util.List<ui.data.signal.PortSignal> signals = new ui.data.signal.SignalList(self).getSignals();
    java.util.Iterator<ui.data.device.site.DeviceSite> sites = new ui.data.device.lists.DeviceSiteList(newSites).siteIterator();
    for (ui.data.signal.PortSignal signal : signals) {
      if (!sites.hasNext()) {
        break;
      }
      ui.data.device.site.DeviceSite site = sites.next();
      long pin = (site == null) ? 0L : DbObject.at(site.getHandle(), "Site").getLong("packagePin");
      try {
        ui.frmwork.tclshell.commands.DesignCommands.setPackagePin(DbObject.of(signal.getHandle()),
            DbObject.isObject(pin) ? DbObject.of(pin).getString("name") : "");
      } catch (ui.frmwork.tclshell.TclException e) {
        MODULE.member("HTCLocPlaceHelper").list("messages").add(e.getMessage());
      }
    }
  }

  public static void HTCLocPlaceHelper_removeDciCascade(long self) {
    DbObject.at(self, "HTCLocPlaceHelper").set("removeDciCascade", true);
  }

  public static void HTCLocPlaceHelper_swapInsts(long self, long cellB) {
    DbObject.at(self, "HTCLocPlaceHelper").list("requests").add(DbObject.key("swapInsts", cellB));
  }

  public static void HTCLocPlaceHelper_swapSites(long self, long siteB) {
    DbObject.at(self, "HTCLocPlaceHelper").list("requests").add(DbObject.key("swapSites", siteB));
  }

  public static void HTCLocPlaceHelper_unloadUcfFile(String file) {
    MODULE.member("HTCLocPlaceHelper").list("requests").add(DbObject.key("unloadUcfFile", file));
  }

  public static void HTCLocPlaceHelper_unplacePorts(long self) {
    DbObject.at(self, "HTCLocPlaceHelper").set("unplacePorts", true);
  }

  public static void HTCLocPlaceHelper_autoPlacePorts(long signals, boolean pinAware, boolean bankVoltageAware, boolean flag) {
    MODULE.member("HTCLocPlaceHelper").list("requests").add(DbObject.key("autoPlacePorts", signals, pinAware, bankVoltageAware, flag));
  }

  /** Fixes (or unfixes) the placement of the ports of the list. */
  public static void HTCLocPlaceHelper_fixPorts(long signals, boolean isFix) {
    DbObject.at(signals, "SignalList").set("fixed", isFix);
    for (ui.data.signal.PortSignal signal : new ui.data.signal.SignalList(signals).getSignals()) {
      DbObject.at(signal.getHandle(), "PortSignal").set("fixed", isFix);
    }
  }

  //======================================================================
  // Placing instances: the placer (PlaceApi) of the current design keeps, for each cell, its
  // device cell ("deviceCell(cell)": "site", "bel"), the cell on a site or bel ("cellAt(site)")
  // and the list "placedCells"; a fixed placement marks the site "fixed".
  //======================================================================
  /** The placer of a design: the member "placeApi" of its floorplan (its "constraintsHandler"). */
  private static DbObject placer(long design) {
    long floorplan = ui.data.floorplan.floorplani.Floorplan_getConstraintsHandler(design);
    return DbObject.at(DbObject.at(floorplan, "Floorplan").memberHandle("placeApi"), "PlaceApi");
  }

  /** The placer of the design that the commands work on. */
  private static DbObject placer() {
    return placer(sdccmdsi.currentDesign());
  }

  /** Whether the cell is placed, in the current design, on a site whose placement is fixed. */
  public static boolean isPlacementFixed(long cell) {
    DbObject placer = placer();
    long site = placer.getHandle(DbObject.key("site", cell));
    return site != 0 && DbObject.isObject(site) && DbObject.of(site).getBoolean("fixed");
  }

  private static DbObject deviceCell(DbObject placer, long cell) {
    return DbObject.of(placer.memberHandle(DbObject.key("deviceCell", cell)));
  }

  /** The cells of a set (its list "cells"). */
  private static java.util.List<Long> cells(long set) {
    java.util.List<Long> cells = new java.util.ArrayList<>();
    for (Object cell : DbObject.at(set, "CellSet").list("cells")) {
      cells.add(DbObject.asLong(cell));
    }
    return cells;
  }

  /** The cells of the pblocks of a set (the lists "cells" of the pblocks of its list "items"). */
  private static java.util.List<Long> pblockCells(long pblocks) {
    java.util.List<Long> cells = new java.util.ArrayList<>();
    for (Object pblock : DbObject.at(pblocks, "PblockSet").list("items")) {
      for (Object cell : DbObject.at(DbObject.asLong(pblock), "Pblock").list("cells")) {
        cells.add(DbObject.asLong(cell));
      }
    }
    return cells;
  }

  /** Whether the cell is of one of the types of the set (an empty set stands for every type). */
  private static boolean ofTypes(long cell, long types) {
    java.util.List<String> names = DbObject.at(types, "InstanceTypeSet").strings("items");
    return names.isEmpty() || names.contains(DbObject.at(cell, "Cell").getString("type"));
  }

  /** Places the cell on the site (and the bel of the name, when one is given). */
  public static void HTCLocPlaceHelper_placeInstance(long design, long cell, long site, String belName,
      boolean usePriorPlacement) {
    DbObject placer = placer(design);
    unplace(placer, cell, true);
    DbObject placed = deviceCell(placer, cell);
    placed.set("site", site);
    placed.set("belName", belName);
    placer.set(DbObject.key("cellAt", site), cell);
    placer.set(DbObject.key("site", cell), site);
    if (!placer.list("placedCells").contains(cell)) {
      placer.list("placedCells").add(cell);
    }
  }

  /** Takes the cell of the design off its site (see placeInstance). */
  public static void HTCLocPlaceHelper_unplaceInstance(long design, long cell) {
    unplace(placer(design), cell, true);
  }

  /**
   * Takes the cell off its site: all of its placement, or (without whole) only its bel, leaving
   * it on its site.
   */
  private static void unplace(DbObject placer, long cell, boolean whole) {
    DbObject placed = deviceCell(placer, cell);
    if (placed == null) {
      return;
    }
    placed.set("belName", "");
    placed.set("bel", 0L);
    if (!whole) {
      return;
    }
    long site = placed.getHandle("site");
    if (site != 0 && placer.getHandle(DbObject.key("cellAt", site)) == cell) {
      placer.remove(DbObject.key("cellAt", site));
      DbObject.at(site, "DeviceSite").set("fixed", false);
    }
    placed.set("site", 0L);
    placer.remove(DbObject.key("site", cell));
    placer.list("placedCells").remove((Object) cell);
  }

  /** Marks the placements of the cells fixed (their sites). */
  private static void fix(java.util.List<Long> cells, boolean fixed) {
    DbObject placer = placer();
    for (long cell : cells) {
      DbObject placed = deviceCell(placer, cell);
      long site = (placed == null) ? 0 : placed.getHandle("site");
      if (site != 0) {
        DbObject.at(site, "DeviceSite").set("fixed", fixed);
      }
    }
  }

  public static void HTCLocPlaceHelper_fixInstances(long cells, boolean usePriorPlacement) {
    fix(cells(cells), true);
  }

  /** Fixes the placements of the cells of the pblocks. */
  public static void HTCLocPlaceHelper_fixPblockInstances(long pblocks, boolean usePriorPlacement) {
    fix(pblockCells(pblocks), true);
  }

  /**
   * Clears the placements of the cells: unfixes them, and takes them off their sites when
   * clearPlacement is set.
   */
  private static void clearLoc(java.util.List<Long> cells, boolean clearPlacement) {
    fix(cells, false);
    if (clearPlacement) {
      DbObject placer = placer();
      for (long cell : cells) {
        unplace(placer, cell, true);
      }
    }
  }

  public static void HTCLocPlaceHelper_clearLocInstances(long cells, boolean clearPlacement) {
    clearLoc(cells(cells), clearPlacement);
  }

  /** Clears the placements of the placed cells of the types. */
  public static void HTCLocPlaceHelper_clearLocForInstanceTypes(long types, boolean clearPlacement) {
    java.util.List<Long> cells = new java.util.ArrayList<>();
    for (Object cell : placer().list("placedCells")) {
      if (ofTypes(DbObject.asLong(cell), types)) {
        cells.add(DbObject.asLong(cell));
      }
    }
    clearLoc(cells, clearPlacement);
  }

  /**
   * Clears the placements of the cells of the pblocks of the types; without beLocked, the fixed
   * placements stay.
   */
  public static void HTCLocPlaceHelper_clearLocPblockInstances(long pblocks, long types, boolean beLocked,
      boolean clearPlacement) {
    java.util.List<Long> cells = new java.util.ArrayList<>();
    DbObject placer = placer();
    for (long cell : pblockCells(pblocks)) {
      DbObject placed = deviceCell(placer, cell);
      long site = (placed == null) ? 0 : placed.getHandle("site");
      boolean fixed = site != 0 && DbObject.at(site, "DeviceSite").getBoolean("fixed");
      if (ofTypes(cell, types) && (beLocked || !fixed)) {
        cells.add(cell);
      }
    }
    clearLoc(cells, clearPlacement);
  }

  /** Takes the cells off their bels, leaving them on their sites. */
  public static void HTCLocPlaceHelper_clearBelOnlyInstances(long cells) {
    DbObject placer = placer();
    for (long cell : cells(cells)) {
      unplace(placer, cell, false);
    }
  }

  public static void HTCLocPlaceHelper_clearBelOnlyForInstanceTypes(long types) {
    DbObject placer = placer();
    for (Object cell : new java.util.ArrayList<>(placer.list("placedCells"))) {
      if (ofTypes(DbObject.asLong(cell), types)) {
        unplace(placer, DbObject.asLong(cell), false);
      }
    }
  }

  /** Swaps where the placer of the current design has put the two ports. */
  public static void HTCLocPlaceHelper_swapPorts(long portA, long portB) {
    DbObject placer = placer();
    for (String name : new String[] {"placeLoc", "site", "tile"}) {
      Object a = placer.get(DbObject.key(name, portA));
      Object b = placer.get(DbObject.key(name, portB));
      placer.set(DbObject.key(name, portA), (b == null) ? 0L : b);
      placer.set(DbObject.key(name, portB), (a == null) ? 0L : a);
    }
  }
}
