package ui.data.labtools.mig;

import ui.data.common.TclAny;
import ui.data.common.PropertyKey;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.labtools.HwDevice;
import ui.data.labtools.lthwdatai;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * A hardware MIG object backed by a native handle.
 */
public class HwMig extends NativeObject implements DataObject, PropertyKey {

	/** Whether the MIG is shown */
	private boolean shown = false;
	
  /** Instantiation from NativeObject */
  public HwMig(long deviceId) {
    // The argument becomes the native handle that every lthwdatai call in this class receives as
    // nativePtr.
    super(deviceId);
  }

  /** Returns mig display name
    * lthwdatai HWMIG_getDisplayName */
  public String getDisplayName() {
    return lthwdatai.HWMIG_getDisplayName(nativePtr);
  }

  /**
   * Returns cell name of the mig element, or "MIG" when it is not available <br>
   * lthwdatai HWMIG_getCellName
   */
  public String getCellName() {
	  // The native layer reports a missing cell name as the exact text "N/A". Only that text is
	  // replaced by "MIG", and any other value is returned unchanged.
	  String cellName = lthwdatai.HWMIG_getCellName(nativePtr);
	  if (cellName.compareTo("N/A") == 0)
		  return "MIG";
	  else 
		  return cellName;
  }

  /**
   * Returns hardware handle <br>
   * lthwdatai HWMIG_getHandle
   */
  public String getHwHandle() {
    return lthwdatai.HWMIG_getHandle(nativePtr);
  }

  /**
   * Returns hardware Core ID <br>
   * lthwdatai HWMIG_getCoreID
   */
  public String getCoreID() {
    return lthwdatai.HWMIG_getCoreID(nativePtr);
  }

  /** Returns the device of this MIG, or null if there is none */
  public HwDevice getDevice() {
    // A zero handle means there is no device, so callers get null and never a wrapper around 0.
    long nativeHwDevice = lthwdatai.HWMIG_getDevice(nativePtr);
    HwDevice hwDevice = nativeHwDevice!=0? new HwDevice(nativeHwDevice) : null;
    return hwDevice;
  }

  public boolean isOutOfDate() {
    return lthwdatai.HWMIG_isMIGOutOfDate(nativePtr);
  }
  
  public boolean usesSlotsAndNotRanks() {
    return lthwdatai.HWMIG_useSlotsAndNotRanks(nativePtr);
  }

//******************************* IF Impl

  /** The name of the object */
  @Override
  public String getName() {
    // The name is the native display name, fetched on every call. getLabel and toString show the
    // same text.
    return getDisplayName();
  }
  /** The label of the object */
  @Override
  public String getLabel(Object context) {
    return getName();
  }
  /*** Returns the type of the object */
  @Override
  public BlockKind getKind() {
    return DataType.HW_MIG;
  }
  /**
   * Returns the type information for the object
   */
  @Override
  public String getTypeName() {
    // The kind is always HW_MIG, so every MIG reports the same type name.
    return getKind().getName();
  }
  
  /** Returns the type label */
  @Override
  public String getTypeLabel(boolean bUppercase) {
    // bUppercase is not used, so the label is the type name exactly as returned.
    return getTypeName();
  }
//******************************* 

  @Override
  public String toString() {
    return getName();
  }
  
  /*** Get number of rows in the MIG Configuration Info table for a MIG*/
  public int getConfigInfoNumRows() {
	  return lthwdatai.HWMIG_getConfigInfoNumRows(nativePtr);
  }
  
  /*** Get the property of a row in the MIG Configuration Info table for a MIG*/
  public String getConfigInfoProperty(int row) {
	  return lthwdatai.HWMIG_getConfigInfoProperty(nativePtr, row);
  }
  
  /*** Get the value of a row in the MIG Configuration Info table for a MIG*/
  public String getConfigInfoValue(int row) {
	  return lthwdatai.HWMIG_getConfigInfoValue(nativePtr, row);
  }
  

  /*** Get the number of Ranks of this MIG, or -1 on failure
    * lthwdatai HWMIG_getNumRank*/
  public int getNumRank() {
	  // Any exception from the native call becomes -1, and callers cannot tell a failed read from
	  // this value by other means.
	  try{
		  return lthwdatai.HWMIG_getNumRank(nativePtr);
	  } catch(Exception e) {
		  return -1;
	  }
  }
  
  /*** Does this MIG have ranks? */
  public boolean hasRanks() {
      // False when the count is 0 and also when reading it failed (-1).
      return getNumRank() > 0;
  }

  /*** Get the number of Nibbles of this MIG
   * lthwdatai HWMIG_getNumNibble*/
 public int getNumNibble() {
	 return lthwdatai.HWMIG_getNumNibble(nativePtr);
 }
 

  /*** Get the number of rows in the Calibration Status table */
  public int getCalStatusNumRows() {
	  return  lthwdatai.HWMIG_getCalStatusNumRows(nativePtr);
  }
  
  /** Get the name of a calibration stage in the Calibration Status table */
  public String getCalStageName(int row) {
	  return lthwdatai.HWMIG_getCalStageName(nativePtr, row);
  }
  
  /** Get a value of the Calibration Status table */
  public String getCalStatusValue(int row, int column) {
	  return lthwdatai.HWMIG_getCalStatusValue(nativePtr, row, column);
  }
  
  /** Is MB status passed or not */
  public boolean isMbOk() {
	  return lthwdatai.HWMIG_getMBStatus(nativePtr);
  }
 
  /** Get the status, same as the main MIG status */
  public String getStatus() {
	  return getMainMigStatus();
  }

  /*** Get Main Status from MIG
lthwdatai.HWMIG_getMainMigStatus*/
  public String getMainMigStatus() {
	  return lthwdatai.HWMIG_getMainMigStatus(nativePtr);
  }
  
  /*** Get DQS Gate Status from MIG
lthwdatai.HWMIG_getDqsGateStatus*/
  public String getDqsGateStatus() {
	  return lthwdatai.HWMIG_getDqsGateStatus(nativePtr);
  }
  
  /** Is calibration in progress */
  public boolean isCalInProgress() {
	  // Case-insensitive substring test on the main status text. Each call fetches the status from
	  // native again, so consecutive checks may see different values.
	  return (getMainMigStatus().toLowerCase().contains("cal in"));
  }

  /** Has calibration passed */
  public boolean isCalPassed() {
	  return (getMainMigStatus().toLowerCase().contains("cal pass"));
  }

  /** Has calibration failed */
  public boolean isCalFailed() {
	  return (getMainMigStatus().toLowerCase().contains("cal fail"));
  }

    /** If MB status is ok then "PASS", else "FAIL" */
  public String getMbResultText() {
	  return isMbOk()? "PASS" : "FAIL";
  }

  /*** Get Cal error msg from MIG
   	lthwdatai.HWMIG_getCalErrorMsg*/
  public String getCalErrorMsg() {
	  return  lthwdatai.HWMIG_getCalErrorMsg(nativePtr);
  }

  /** Whether margin should not be done for this MIG */
	public boolean shouldSkipMargin() {
		return lthwdatai.HWMIG_doNotDoMargin(nativePtr);
	}

  /*** Whether the MIG uses the by8 interface ***/
	public boolean isBy8Interface() {
		return lthwdatai.HWMIG_by8interface(nativePtr);
	}  	
  
  /*** Returns the number of bytes for this MIG
   * lthwdatai.HWMIG_getNumByte*/
  public int getNumBytes() {
	  return lthwdatai.HWMIG_getNumByte(nativePtr);
  }
  
  /** Returns the number of displayed bytes for a rank */
  public int getNumDisplayedBytesForRank() {
	  return lthwdatai.HWMIG_getNumDisplayedBytesForRank(nativePtr);
  }
  
  /** Returns the number of nibbles displayed for a rank */
  public int getNumDisplayedNibblesForRank() {
	  return lthwdatai.HWMIG_getNumDisplayedNibblesForRank(nativePtr);
  }
  
  /** Returns the number of nibbles displayed for each displayed byte */
  public int getNumDisplayedNibblesForByte() {
	  return lthwdatai.HWMIG_getNumDisplayedNibblesForByte(nativePtr);
  }
  
  /** Returns the length of the scan chart for the selected value sets */
  public int getChartLen(boolean dfVal, boolean rght, boolean lft, boolean calibratedValues) {
	  return lthwdatai.HWMIG_getChartLen(nativePtr, dfVal, rght, lft, calibratedValues);
  }
  
  /** get left margin in scan chart for byte
  * lthwdatai.HWMIG_getLeftMarginWithByte*/
  public int getLeftMarginWithByte(int rank, int byte_i, int direction, boolean lft, boolean rght, boolean calibratedValues) {
	  // The byte variants take a direction and a calibratedValues flag. The WithoutByte variants
	  // below take forWrite instead and have no calibratedValues flag.
	  return lthwdatai.HWMIG_getLeftMarginWithByte(nativePtr, rank, byte_i, direction,  lft,  rght,  calibratedValues);
  }

  /** get center point in scan chart for byte
  * lthwdatai.HWMIG_getCenterPointWithByte */
  public int getCenterPointWithByte(int rank, int byte_i, int direction, boolean lft, boolean rght, boolean calibratedValues) {
	  return lthwdatai.HWMIG_getCenterPointWithByte(nativePtr, rank, byte_i, direction,  lft,  rght,  calibratedValues);
  }

  /** get right margin in scan chart for byte
  * lthwdatai.HWMIG_getRightMarginWithByte */
  public int getRightMarginWithByte(int rank, int byte_i, int direction, boolean lft, boolean rght, boolean calibratedValues) {
	  return lthwdatai.HWMIG_getRightMarginWithByte(nativePtr, rank, byte_i, direction,  lft,  rght,  calibratedValues);
  }
  
  /** get left margin in scan chart for a displayed byte
  * lthwdatai.HWMIG_getLeftMarginWithoutByte  
  * */
  public int getLeftMarginWithoutByte(int rank, int byteIndex, boolean forWrite, boolean lft, boolean rght) {
	  // byteIndex counts displayed bytes, matching getNumDisplayedBytesForRank, not the raw byte
	  // count.
	  return lthwdatai.HWMIG_getLeftMarginWithoutByte(nativePtr, rank, byteIndex, forWrite, lft, rght);
  }

  /** get center point in scan chart for a displayed byte
  * lthwdatai.HWMIG_getCenterPointWithoutByte
  * */
  public int getCenterPointWithoutByte(int rank, int byteIndex, boolean forWrite, boolean lft, boolean rght) {
	  return lthwdatai.HWMIG_getCenterPointWithoutByte(nativePtr, rank, byteIndex, forWrite, lft, rght);
  }

  /** get right margin in scan chart for a displayed byte
  * lthwdatai.HWMIG_getRightMarginWithoutByte
  * */
  public int getRightMarginWithoutByte(int rank, int byteIndex, boolean forWrite, boolean lft, boolean rght) {
	  return lthwdatai.HWMIG_getRightMarginWithoutByte(nativePtr, rank, byteIndex, forWrite, lft, rght);
  }
  
  /** Returns the left margin for write with byte
  * lthwdatai.HWMIG_getLeftMarginForWriteWithByte */
  public int getLeftMarginForWriteWithByte(int rank, boolean calibratedValues) {
	  return lthwdatai.HWMIG_getLeftMarginForWriteWithByte(nativePtr, rank, calibratedValues);
  }

  /** Returns the center point for write with byte
  * lthwdatai.HWMIG_getCenterPointForWriteWithByte */
  public int getCenterPointForWriteWithByte(int rank, boolean calibratedValues) {
	  return lthwdatai.HWMIG_getCenterPointForWriteWithByte(nativePtr, rank, calibratedValues);
  }

  /** Returns the right margin for write with byte
  * lthwdatai.HWMIG_getRightMarginForWriteWithByte */
  public int getRightMarginForWriteWithByte(int rank, boolean calibratedValues) {
	  return lthwdatai.HWMIG_getRightMarginForWriteWithByte(nativePtr, rank, calibratedValues);
  }

  /** Whether the write margin is at bit level
  * lthwdatai.HWMIG_isBitLevelWriteMargin */
  public boolean isBitLevelWriteMargin() {
	  return lthwdatai.HWMIG_isBitLevelWriteMargin(nativePtr);
  }
  
  /** Whether there is simple or complex scan data */
  public boolean hasSimpleOrComplex() {
	  // Queries with rank 0 and false. The complex query runs only when the simple one returns
	  // false.
	  return hasSimple(0, false) || hasComplex(0, false);
  }
  
  /** Returns true if this mig has data for simple scan */
  public boolean hasSimple(int ignoredRank, boolean ignoredBRW) {
	  return lthwdatai.HWMIG_hasSimple(nativePtr, ignoredRank, ignoredBRW);
  }
  
  /** Returns true if this mig has data for complex scan */
  public boolean hasComplex(int ignoredRank, boolean ignoredBRW) {
	  return lthwdatai.HWMIG_hasComplex(nativePtr, ignoredRank, ignoredBRW);
  }
  
  /**
   * Get the number of displayed bits for a byte
   * lthwdatai.HWMIG_getNumDisplayedBitsForByte
	 */
  public int getNumDisplayedBitsForByte() {
	  return lthwdatai.HWMIG_getNumDisplayedBitsForByte(nativePtr);
  }
  
  /** Returns the left margin for write with bit */
  public int getLeftMarginForWriteWithBit(int rank, int bit, boolean calibratedValue) {
	  return lthwdatai.HWMIG_getLeftMarginForWriteWithBit(nativePtr, rank, bit, calibratedValue);
  }
  
  /** Returns the center point for write with bit */
  public int getCenterPointForWriteWithBit(int rank, int bit, boolean calibratedValue) {
	  return lthwdatai.HWMIG_getCenterPointForWriteWithBit(nativePtr, rank, bit, calibratedValue);
  }
  
  /** Returns the right margin for write with bit */
  public int getRightMarginForWriteWithBit(int rank, int bit, boolean calibratedValue) {
	  return lthwdatai.HWMIG_getRightMarginForWriteWithBit(nativePtr, rank, bit, calibratedValue);
  }
  
  /** Returns the refresh rate */
  public int getRefreshRate() {
	  return lthwdatai.HWMIG_getRefreshRate(nativePtr);
  }
  
  /** Is the refresh rate zero? */
  public boolean hasNoRefreshRate() {
    // Exact comparison with 0, so any non-zero value, including a negative one, counts as having a
    // refresh rate.
    return getRefreshRate()==0;
  }
  
  /**
   * Java-side flag only. It is never sent to native, and a new HwMig for the same handle starts
   * with false.
   */
  public void setShown(boolean bShown){
	  shown = bShown;
  }
  
  /** Is the MIG shown */
  public boolean isShown(){
	  return shown;
  }
  
  /*** Does this have warning to show
lthwdatai.HWMIG_hasWarningToDisplay*/
  public boolean hasWarningToDisplay() {
	  return lthwdatai.HWMIG_hasWarningToDisplay(nativePtr);
  }
  
  /*** Get list of Property names of warning to display, or null
lthwdatai.HWMIG_getWarningPropNames*/
 public StringList getWarningPropNames() {
	    // A zero handle yields null. Names and values come from separate native calls, so either
	    // list may be null on its own.
	    long nativeStringList = lthwdatai.HWMIG_getWarningPropNames(nativePtr);
	    return nativeStringList!=0? new StringList(nativeStringList) : null;
 } 
  
  /*** Get list of Property values of warning to display, or null
lthwdatai.HWMIG_getWarningPropValues*/
 public StringList getWarningPropValues() {
	    long nativeStringList = lthwdatai.HWMIG_getWarningPropValues(nativePtr);
	    return nativeStringList!=0? new StringList(nativeStringList) : null;
  } 
 
  @Override
  public TclAny getTclAny() {
    // The TclAny starts empty and is filled by the native call through its handle.
    TclAny ta = new TclAny();
    lthwdatai.getTclAnyForHWMIG(getNativePtr(), ta.getNativePtr());
    return ta;
  }
  
}//HwMig
