/*
 * Each function takes a long handle and answers from the DbObject behind it, found with
 * DbObject.at under the tag "HWMIG", "HWPCIe", "HWPCIeIter" or "HWMigIter", by reading one named
 * field. Getters that take indices or flags look up a key built by DbObject.key from the field
 * name and those arguments, so each combination of arguments is its own entry. The iterator
 * functions step through their DbObject and return each element's handle through
 * DeviceData.handleOf, and the delete functions release the handle with DbObject.free. Functions
 * that are not tied to one object work on the shared STATE object: getTclAny and getGuiInfo read
 * keyed entries from it, and setGuiInfo only appends its arguments to its "requests" list.
 */
package ui.data.labtools;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the lthwdatai module.
 */
public class lthwdatai {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("lthwdatai");

  private lthwdatai() {
  }


  public static String HWMIG_getDisplayName(long self) {
    return DbObject.at(self, "HWMIG").getString("displayName");
  }

  public static String HWMIG_getCellName(long self) {
    return DbObject.at(self, "HWMIG").getString("cellName");
  }

  public static String HWMIG_getHandle(long self) {
    return DbObject.at(self, "HWMIG").getAs("handle", String.class);
  }

  public static String HWMIG_getCoreID(long self) {
    return DbObject.at(self, "HWMIG").getAs("coreID", String.class);
  }

  public static long HWMIG_getDevice(long self) {
    return DbObject.at(self, "HWMIG").getLong("device");
  }

  public static boolean HWMIG_isMIGOutOfDate(long self) {
    return DbObject.at(self, "HWMIG").getBoolean("migOutOfDate");
  }

  public static boolean HWMIG_useSlotsAndNotRanks(long self) {
    return DbObject.at(self, "HWMIG").getBoolean("useSlotsAndNotRanks");
  }

  public static int HWMIG_getConfigInfoNumRows(long self) {
    return DbObject.at(self, "HWMIG").getInt("configInfoNumRows");
  }

  public static String HWMIG_getConfigInfoProperty(long self, int index) {
    return DbObject.at(self, "HWMIG").getAs(DbObject.key("configInfoProperty", index), String.class);
  }

  public static String HWMIG_getConfigInfoValue(long self, int index) {
    return DbObject.at(self, "HWMIG").getString(DbObject.key("configInfoValue", index));
  }

  public static int HWMIG_getNumRank(long self) {
    return DbObject.at(self, "HWMIG").getInt("numRank");
  }

  public static int HWMIG_getNumNibble(long self) {
    return DbObject.at(self, "HWMIG").getInt("numNibble");
  }

  public static int HWMIG_getCalStatusNumRows(long self) {
    return DbObject.at(self, "HWMIG").getInt("calStatusNumRows");
  }

  public static String HWMIG_getCalStageName(long self, int index) {
    return DbObject.at(self, "HWMIG").getString(DbObject.key("calStageName", index));
  }

  public static String HWMIG_getCalStatusValue(long self, int index1, int index2) {
    return DbObject.at(self, "HWMIG").getString(DbObject.key("calStatusValue", index1, index2));
  }

  public static boolean HWMIG_getMBStatus(long self) {
    return DbObject.at(self, "HWMIG").getBoolean("mbStatus");
  }

  public static String HWMIG_getMainMigStatus(long self) {
    return DbObject.at(self, "HWMIG").getAs("mainMigStatus", String.class);
  }

  public static String HWMIG_getDqsGateStatus(long self) {
    return DbObject.at(self, "HWMIG").getAs("dqsGateStatus", String.class);
  }

  public static String HWMIG_getCalErrorMsg(long self) {
    return DbObject.at(self, "HWMIG").getAs("calErrorMsg", String.class);
  }

  public static boolean HWMIG_doNotDoMargin(long self) {
    return DbObject.at(self, "HWMIG").getBoolean("doNotDoMargin");
  }

  public static boolean HWMIG_by8interface(long self) {
    return DbObject.at(self, "HWMIG").getBoolean("by8interface");
  }

  public static int HWMIG_getNumByte(long self) {
    return DbObject.at(self, "HWMIG").getInt("numByte");
  }

  public static int HWMIG_getNumDisplayedBytesForRank(long self) {
    return DbObject.at(self, "HWMIG").getInt("numDisplayedBytesForRank");
  }

  public static int HWMIG_getNumDisplayedNibblesForRank(long self) {
    return DbObject.at(self, "HWMIG").getInt("numDisplayedNibblesForRank");
  }

  public static int HWMIG_getNumDisplayedNibblesForByte(long self) {
    return DbObject.at(self, "HWMIG").getInt("numDisplayedNibblesForByte");
  }

  public static int HWMIG_getChartLen(long self, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("chartLen", flag1, flag2, flag3, flag4));
  }

  public static int HWMIG_getLeftMarginWithByte(long self, int index1, int index2, int index3, boolean flag1, boolean flag2, boolean flag3) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("leftMarginWithByte", index1, index2, index3, flag1, flag2, flag3));
  }

  public static int HWMIG_getCenterPointWithByte(long self, int index1, int index2, int index3, boolean flag1, boolean flag2, boolean flag3) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("centerPointWithByte", index1, index2, index3, flag1, flag2, flag3));
  }

  public static int HWMIG_getRightMarginWithByte(long self, int index1, int index2, int index3, boolean flag1, boolean flag2, boolean flag3) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("rightMarginWithByte", index1, index2, index3, flag1, flag2, flag3));
  }

  public static int HWMIG_getLeftMarginWithoutByte(long self, int index1, int index2, boolean flag1, boolean flag2, boolean flag3) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("leftMarginWithoutByte", index1, index2, flag1, flag2, flag3));
  }

  public static int HWMIG_getCenterPointWithoutByte(long self, int index1, int index2, boolean flag1, boolean flag2, boolean flag3) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("centerPointWithoutByte", index1, index2, flag1, flag2, flag3));
  }

  public static int HWMIG_getRightMarginWithoutByte(long self, int index1, int index2, boolean flag1, boolean flag2, boolean flag3) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("rightMarginWithoutByte", index1, index2, flag1, flag2, flag3));
  }

  public static int HWMIG_getLeftMarginForWriteWithByte(long self, int index, boolean flag) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("leftMarginForWriteWithByte", index, flag));
  }

  public static int HWMIG_getCenterPointForWriteWithByte(long self, int index, boolean flag) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("centerPointForWriteWithByte", index, flag));
  }

  public static int HWMIG_getRightMarginForWriteWithByte(long self, int index, boolean flag) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("rightMarginForWriteWithByte", index, flag));
  }

  public static boolean HWMIG_isBitLevelWriteMargin(long self) {
    return DbObject.at(self, "HWMIG").getBoolean("bitLevelWriteMargin");
  }

  public static boolean HWMIG_hasSimple(long self, int index, boolean flag) {
    return DbObject.at(self, "HWMIG").getBoolean(DbObject.key("hasSimple", index, flag));
  }

  public static boolean HWMIG_hasComplex(long self, int index, boolean flag) {
    return DbObject.at(self, "HWMIG").getBoolean(DbObject.key("hasComplex", index, flag));
  }

  public static int HWMIG_getNumDisplayedBitsForByte(long self) {
    return DbObject.at(self, "HWMIG").getInt("numDisplayedBitsForByte");
  }

  public static int HWMIG_getLeftMarginForWriteWithBit(long self, int index1, int index2, boolean flag) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("leftMarginForWriteWithBit", index1, index2, flag));
  }

  public static int HWMIG_getCenterPointForWriteWithBit(long self, int index1, int index2, boolean flag) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("centerPointForWriteWithBit", index1, index2, flag));
  }

  public static int HWMIG_getRightMarginForWriteWithBit(long self, int index1, int index2, boolean flag) {
    return DbObject.at(self, "HWMIG").getInt(DbObject.key("rightMarginForWriteWithBit", index1, index2, flag));
  }

  public static int HWMIG_getRefreshRate(long self) {
    return DbObject.at(self, "HWMIG").getInt("refreshRate");
  }

  public static boolean HWMIG_hasWarningToDisplay(long self) {
    return DbObject.at(self, "HWMIG").getBoolean("hasWarningToDisplay");
  }

  public static long HWMIG_getWarningPropNames(long self) {
    return DbObject.at(self, "HWMIG").getLong("warningPropNames");
  }

  public static long HWMIG_getWarningPropValues(long self) {
    return DbObject.at(self, "HWMIG").getLong("warningPropValues");
  }

  public static String HWPCIe_getHandle(long self) {
    return DbObject.at(self, "HWPCIe").getAs("handle", String.class);
  }

  public static long HWPCIe_getTarget(long self) {
    return DbObject.at(self, "HWPCIe").getLong("target");
  }

  public static long HWPCIe_getDevice(long self) {
    return DbObject.at(self, "HWPCIe").getLong("device");
  }

  public static void delete_HWPCIeIter(long self) {
    DbObject.free(self);
  }

  public static boolean HWPCIeIter_hasNext(long self) {
    return DbObject.at(self, "HWPCIeIter").hasNext();
  }

  public static long HWPCIeIter_next(long self) {
    return DeviceData.handleOf(DbObject.at(self, "HWPCIeIter").next());
  }

  public static void delete_HWMigIter(long self) {
    DbObject.free(self);
  }

  public static boolean HWMigIter_hasNext(long self) {
    return DbObject.at(self, "HWMigIter").hasNext();
  }

  public static long HWMigIter_next(long self) {
    return DeviceData.handleOf(DbObject.at(self, "HWMigIter").next());
  }

  public static long getTclAnyForHWMIG(long self, long handle2) {
    return STATE.getLong(DbObject.key("tclAnyForHWMIG", self, handle2));
  }

  public static long getTclAnyForHWPCIe(long self, long handle2) {
    return STATE.getLong(DbObject.key("tclAnyForHWPCIe", self, handle2));
  }

  public static boolean getGuiInfo(String name1, String name2, Object object, long handle) {
    return STATE.getBoolean(DbObject.key("guiInfo", name1, name2, object, handle));
  }

  public static void setGuiInfo(String name1, Object object1, Object object2, String name2) {
    STATE.list("requests").add(DbObject.key("setGuiInfo", name1, object1, object2, name2));
  }
}
