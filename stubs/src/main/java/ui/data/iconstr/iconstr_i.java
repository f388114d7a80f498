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

  //======================================================================
  // Capabilities of the banks of a device: a bank's object says whether it has a VREF pin
  // ("vrefCapable") and whether it can sense its VCCO ("vccoSenseCapable"); the device lists the
  // sense modes it offers ("vccoSenseModes").
  //======================================================================
  /**
   * A new BankList holding the banks of the device (or of the device of a part) that have the
   * capability; empty when none has.
   */
  private static long banksWith(long device, String capability) {
    java.util.List<Object> banks = new java.util.ArrayList<>();
    DbObject object = DbObject.at(device, "Device");
    long deviceHandle = "Part".equals(object.kind()) ? object.getLong("device") : device;
    for (ui.data.device.iobank.IoBank bank : new ui.data.device.Device(deviceHandle).getBanks()) {
      if (DbObject.at(bank.getHandle(), "IoBank").getBoolean(capability)) {
        banks.add(bank.getHandle());
      }
    }
    DbObject list = DbObject.create("BankList");
    list.list("asList").addAll(banks);
    list.list("toList").addAll(banks);
    return list.handle();
  }

  public static long IOConstrMgr_getVrefCapableBanks(long device) {
    return banksWith(device, "vrefCapable");
  }

  public static long IOConstrMgr_getVccoSenseModeCapableBanks(long device) {
    return banksWith(device, "vccoSenseCapable");
  }

  /** The VCCO sense modes that the device offers, as a new string list; 0 when it offers none. */
  public static long IOConstrMgr_getPossibleVccoSenseModes(long part, long device) {
    java.util.List<String> modes = DbObject.at(device, "Device").strings("vccoSenseModes");
    return modes.isEmpty() ? 0 : ui.data.containers.containersi.newVector(modes);
  }

  /** A new manager of the DCI cascades of the banks of the device. */
  public static long new_DciCascadeMgr(long constraints, long device, boolean flag, boolean other) {
    DbObject manager = DbObject.create("DciCascadeMgr");
    manager.set("constraints", constraints);
    manager.set("device", device);
    return manager.handle();
  }
}
