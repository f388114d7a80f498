package ui.data.labtools;

/**
 * Stand-in for the native design database: the lthwdatai.
 */
public class lthwdatai {

  public static String HWMIG_getDisplayName(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getDisplayName");
  }

  public static String HWMIG_getCellName(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCellName");
  }

  public static String HWMIG_getHandle(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getHandle");
  }

  public static String HWMIG_getCoreID(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCoreID");
  }

  public static String HWMIG_getDevice(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getDevice");
  }

  public static String HWMIG_isMIGOutOfDate(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_isMIGOutOfDate");
  }

  public static String HWMIG_useSlotsAndNotRanks(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_useSlotsAndNotRanks");
  }

  public static String HWMIG_getConfigInfoNumRows(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getConfigInfoNumRows");
  }

  public static String HWMIG_getConfigInfoProperty(long handle, int index) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getConfigInfoProperty");
  }

  public static String HWMIG_getConfigInfoValue(long handle, int index) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getConfigInfoValue");
  }

  public static String HWMIG_getNumRank(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getNumRank");
  }

  public static String HWMIG_getNumNibble(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getNumNibble");
  }

  public static String HWMIG_getCalStatusNumRows(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCalStatusNumRows");
  }

  public static String HWMIG_getCalStageName(long handle, int index) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCalStageName");
  }

  public static String HWMIG_getCalStatusValue(long handle, int index1, int index2) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCalStatusValue");
  }

  public static String HWMIG_getMBStatus(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getMBStatus");
  }

  public static String HWMIG_getMainMigStatus(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getMainMigStatus");
  }

  public static String HWMIG_getDqsGateStatus(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getDqsGateStatus");
  }

  public static String HWMIG_getCalErrorMsg(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCalErrorMsg");
  }

  public static String HWMIG_doNotDoMargin(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_doNotDoMargin");
  }

  public static String HWMIG_by8interface(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_by8interface");
  }

  public static String HWMIG_getNumByte(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getNumByte");
  }

  public static String HWMIG_getNumDisplayedBytesForRank(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getNumDisplayedBytesForRank");
  }

  public static String HWMIG_getNumDisplayedNibblesForRank(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getNumDisplayedNibblesForRank");
  }

  public static String HWMIG_getNumDisplayedNibblesForByte(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getNumDisplayedNibblesForByte");
  }

  public static String HWMIG_getChartLen(long handle, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getChartLen");
  }

  public static String HWMIG_getLeftMarginWithByte(long handle, int index1, int index2, int index3, boolean flag1, boolean flag2, boolean flag3) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getLeftMarginWithByte");
  }

  public static String HWMIG_getCenterPointWithByte(long handle, int index1, int index2, int index3, boolean flag1, boolean flag2, boolean flag3) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCenterPointWithByte");
  }

  public static String HWMIG_getRightMarginWithByte(long handle, int index1, int index2, int index3, boolean flag1, boolean flag2, boolean flag3) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getRightMarginWithByte");
  }

  public static String HWMIG_getLeftMarginWithoutByte(long handle, int index1, int index2, boolean flag1, boolean flag2, boolean flag3) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getLeftMarginWithoutByte");
  }

  public static String HWMIG_getCenterPointWithoutByte(long handle, int index1, int index2, boolean flag1, boolean flag2, boolean flag3) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCenterPointWithoutByte");
  }

  public static String HWMIG_getRightMarginWithoutByte(long handle, int index1, int index2, boolean flag1, boolean flag2, boolean flag3) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getRightMarginWithoutByte");
  }

  public static String HWMIG_getLeftMarginForWriteWithByte(long handle, int index, boolean flag) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getLeftMarginForWriteWithByte");
  }

  public static String HWMIG_getCenterPointForWriteWithByte(long handle, int index, boolean flag) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCenterPointForWriteWithByte");
  }

  public static String HWMIG_getRightMarginForWriteWithByte(long handle, int index, boolean flag) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getRightMarginForWriteWithByte");
  }

  public static String HWMIG_isBitLevelWriteMargin(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_isBitLevelWriteMargin");
  }

  public static String HWMIG_hasSimple(long handle, int index, boolean flag) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_hasSimple");
  }

  public static String HWMIG_hasComplex(long handle, int index, boolean flag) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_hasComplex");
  }

  public static String HWMIG_getNumDisplayedBitsForByte(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getNumDisplayedBitsForByte");
  }

  public static String HWMIG_getLeftMarginForWriteWithBit(long handle, int index1, int index2, boolean flag) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getLeftMarginForWriteWithBit");
  }

  public static String HWMIG_getCenterPointForWriteWithBit(long handle, int index1, int index2, boolean flag) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getCenterPointForWriteWithBit");
  }

  public static String HWMIG_getRightMarginForWriteWithBit(long handle, int index1, int index2, boolean flag) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getRightMarginForWriteWithBit");
  }

  public static String HWMIG_getRefreshRate(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getRefreshRate");
  }

  public static String HWMIG_hasWarningToDisplay(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_hasWarningToDisplay");
  }

  public static String HWMIG_getWarningPropNames(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getWarningPropNames");
  }

  public static String HWMIG_getWarningPropValues(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMIG_getWarningPropValues");
  }

  public static String HWPCIe_getHandle(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWPCIe_getHandle");
  }

  public static String HWPCIe_getTarget(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWPCIe_getTarget");
  }

  public static String HWPCIe_getDevice(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWPCIe_getDevice");
  }

  public static String delete_HWPCIeIter(long handle) {
    throw new UnsupportedOperationException("lthwdatai.delete_HWPCIeIter");
  }

  public static String HWPCIeIter_hasNext(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWPCIeIter_hasNext");
  }

  public static String HWPCIeIter_next(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWPCIeIter_next");
  }

  public static String delete_HWMigIter(long handle) {
    throw new UnsupportedOperationException("lthwdatai.delete_HWMigIter");
  }

  public static String HWMigIter_hasNext(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMigIter_hasNext");
  }

  public static String HWMigIter_next(long handle) {
    throw new UnsupportedOperationException("lthwdatai.HWMigIter_next");
  }
}
