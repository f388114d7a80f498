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

  public static void HTCLocPlaceHelper_fixPblockInstances(long self, boolean usePriorPlacement) {
    DbObject.at(self, "HTCLocPlaceHelper").list("requests").add(DbObject.key("fixPblockInstances", usePriorPlacement));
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

  public static void HTCLocPlaceHelper_placePortsAtSites(long self, long newSites) {
    DbObject.at(self, "HTCLocPlaceHelper").list("requests").add(DbObject.key("placePortsAtSites", newSites));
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
  }
}
