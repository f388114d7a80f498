package ui.data.iconstr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module iconstr_i. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class iconstr_i {

  private static final DbObject MODULE = DbObject.create("iconstr_i");

  public static long DciCascadeMgr_createMasterIter(long self) {
    return DbObject.at(self, "DciCascadeMgr").createIterator("master");
  }

  public static long DciCascadeMgr_createSlaveIter(long self, long master) {
    return DbObject.at(self, "DciCascadeMgr").createIterator("slave");
  }

  public static long DciCascadeMgr_getAllCascadableBanks(long self, long cascadable_banks) {
    return DbObject.at(self, "DciCascadeMgr").memberHandle(DbObject.key("allCascadableBanks", cascadable_banks));
  }

  public static String DciCascadeMgr_getDciChainName(long self, long master) {
    return DbObject.at(self, "DciCascadeMgr").getString(DbObject.key("dciChainName", master));
  }

  public static long DciCascadeMgr_getUncascadeBanks(long self, long uncascaded_banks) {
    return DbObject.at(self, "DciCascadeMgr").memberHandle(DbObject.key("uncascadeBanks", uncascaded_banks));
  }

  public static long IOConstrMgr_getBanksWithVccoSenseMode(long self, long design, String vccosensemode) {
    return DbObject.at(self, "IOConstrMgr").memberHandle(DbObject.key("banksWithVccoSenseMode", design, vccosensemode));
  }

  public static long IOConstrMgr_getBanksWithVrefs(long self, long design, float vref) {
    return DbObject.at(self, "IOConstrMgr").memberHandle(DbObject.key("banksWithVrefs", design, vref));
  }

  public static void delete_DciCascadeMgr(long nativePtr) {
    DbObject.free(nativePtr);
  }
}
