package ui.data.timing;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module timingi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class timingi {

  private static final DbObject MODULE = DbObject.create("timingi");

  public static String MinPulseWidthClock_getClockName(long self) {
    return DbObject.at(self, "MinPulseWidthClock").getAs("ClockName", String.class);
  }

  public static int MinPulseWidthClock_getInstTermSourceCount(long self) {
    DbObject object = DbObject.at(self, "MinPulseWidthClock");
    return object.hasList("InstTermSource") ? object.list("InstTermSource").size() : object.getInt("InstTermSourceCount");
  }

  public static long MinPulseWidthClock_getPeriod(long self) {
    return DbObject.at(self, "MinPulseWidthClock").memberHandle("Period");
  }

  public static long MinPulseWidthClock_getSourceInstTerm(long self, int i) {
    return DbObject.at(self, "MinPulseWidthClock").memberHandle(DbObject.key("SourceInstTerm", i));
  }

  public static long MinPulseWidthClock_getSourceTerminal(long self, int i) {
    return DbObject.at(self, "MinPulseWidthClock").memberHandle(DbObject.key("SourceTerminal", i));
  }

  public static int MinPulseWidthClock_getTerminalSourceCount(long self) {
    DbObject object = DbObject.at(self, "MinPulseWidthClock");
    return object.hasList("TerminalSource") ? object.list("TerminalSource").size() : object.getInt("TerminalSourceCount");
  }

  public static long MinPulseWidthClock_getWaveform(long self) {
    return DbObject.at(self, "MinPulseWidthClock").memberHandle("Waveform");
  }

  public static long MinPulseWidthReportParams_getSignificantDigits(long self) {
    return DbObject.at(self, "MinPulseWidthReportParams").memberHandle("SignificantDigits");
  }

  public static int MinPulseWidthResults_getCheckActualByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckActualByIndex", iClock, iCheck));
  }

  public static String MinPulseWidthResults_getCheckCellPinName(long self, long pinHandle) {
    return DbObject.at(self, "MinPulseWidthResults").getAs(DbObject.key("CheckCellPinName", pinHandle), String.class);
  }

  public static int MinPulseWidthResults_getCheckCornerByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckCornerByIndex", iClock, iCheck));
  }

  public static int MinPulseWidthResults_getCheckCount(long self, int iClock) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckCount", iClock));
  }

  public static int MinPulseWidthResults_getCheckInstTermByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckInstTermByIndex", iClock, iCheck));
  }

  public static long MinPulseWidthResults_getCheckPinLocation(long self, long pinHandle) {
    return DbObject.at(self, "MinPulseWidthResults").memberHandle(DbObject.key("CheckPinLocation", pinHandle));
  }

  public static int MinPulseWidthResults_getCheckRefPinNameByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckRefPinNameByIndex", iClock, iCheck));
  }

  public static int MinPulseWidthResults_getCheckRequiredByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckRequiredByIndex", iClock, iCheck));
  }

  public static int MinPulseWidthResults_getCheckSlackByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckSlackByIndex", iClock, iCheck));
  }

  public static int MinPulseWidthResults_getCheckTerminalByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckTerminalByIndex", iClock, iCheck));
  }

  public static int MinPulseWidthResults_getCheckTypeByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("CheckTypeByIndex", iClock, iCheck));
  }

  public static int MinPulseWidthResults_getClockByIndex(long self, int iClock) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("ClockByIndex", iClock));
  }

  public static int MinPulseWidthResults_getClockCount(long self) {
    DbObject object = DbObject.at(self, "MinPulseWidthResults");
    return object.hasList("Clock") ? object.list("Clock").size() : object.getInt("ClockCount");
  }

  public static int MinPulseWidthResults_getClockNameByIndex(long self, int iClock) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("ClockNameByIndex", iClock));
  }

  public static long MinPulseWidthResults_getHeaderEntryNames(long self) {
    return DbObject.at(self, "MinPulseWidthResults").memberHandle("HeaderEntryNames");
  }

  public static String MinPulseWidthResults_getHeaderEntryValue(long self, String name) {
    return DbObject.at(self, "MinPulseWidthResults").getAs(DbObject.key("HeaderEntryValue", name), String.class);
  }

  public static long MinPulseWidthResults_getReportMinPulseWidthParams(long self) {
    return DbObject.at(self, "MinPulseWidthResults").memberHandle("ReportMinPulseWidthParams");
  }

  public static void MinPulseWidthResults_saveResults(long self, String strFile) {
    DbObject.at(self, "MinPulseWidthResults").list("requests").add(DbObject.key("saveResults", strFile));
  }

  public static boolean RConfigTiming_hasHeader(long self) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    return object.has("Header") ? object.getBoolean("Header") || !(object.get("Header") instanceof Boolean) : !object.list("Header").isEmpty();
  }

  public static void RConfigTiming_saveResults(long self, String strFile) {
    DbObject.at(self, "RConfigTiming").list("requests").add(DbObject.key("saveResults", strFile));
  }

  public static String ReportBase_getCmdStr(long self) {
    return DbObject.at(self, "ReportBase").getAs("CmdStr", String.class);
  }

  public static void ReportTimingParams_addFromPin(long self, String objName) {
    DbObject.at(self, "ReportTimingParams").list("FromPin").add(objName);
  }

  public static void ReportTimingParams_addThrusPin(long self, String objName) {
    DbObject.at(self, "ReportTimingParams").list("ThrusPin").add(objName);
  }

  public static void ReportTimingParams_addToPin(long self, String objName) {
    DbObject.at(self, "ReportTimingParams").list("ToPin").add(objName);
  }

  public static void ReportTimingParams_clearFromPins(long self) {
    DbObject.at(self, "ReportTimingParams").list("FromPins").clear();
  }

  public static void ReportTimingParams_clearThrusPins(long self) {
    DbObject.at(self, "ReportTimingParams").list("ThrusPins").clear();
  }

  public static void ReportTimingParams_clearToPins(long self) {
    DbObject.at(self, "ReportTimingParams").list("ToPins").clear();
  }

  public static long ReportTimingParams_getFromPins(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("FromPins");
  }

  public static long ReportTimingParams_getMaxPaths(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("MaxPaths");
  }

  public static float ReportTimingParams_getMaxSlackDflt() {
    return (float) MODULE.member("ReportTimingParams").getDouble("MaxSlackDflt");
  }

  public static long ReportTimingParams_getMaxSlackUI(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("MaxSlackUI");
  }

  public static int ReportTimingParams_getMinMax(long self) {
    return DbObject.at(self, "ReportTimingParams").getInt("MinMax");
  }

  public static long ReportTimingParams_getMinMaxRiseFall(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("MinMaxRiseFall");
  }

  public static float ReportTimingParams_getMinSlackDflt() {
    return (float) MODULE.member("ReportTimingParams").getDouble("MinSlackDflt");
  }

  public static long ReportTimingParams_getMinSlackUI(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("MinSlackUI");
  }

  public static long ReportTimingParams_getNumWorst(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("NumWorst");
  }

  public static long ReportTimingParams_getPathFormat(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("PathFormat");
  }

  public static long ReportTimingParams_getSignificantDigits(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("SignificantDigits");
  }

  public static long ReportTimingParams_getSortBy(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("SortBy");
  }

  public static long ReportTimingParams_getThrusPins(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("ThrusPins");
  }

  public static long ReportTimingParams_getToPins(long self) {
    return DbObject.at(self, "ReportTimingParams").memberHandle("ToPins");
  }

  public static void ReportTimingParams_setMaxPaths(long self, int iMaxPaths) {
    DbObject.at(self, "ReportTimingParams").set("MaxPaths", iMaxPaths);
  }

  public static void ReportTimingParams_setNWorst(long self, int iMaxPaths) {
    DbObject.at(self, "ReportTimingParams").set("NWorst", iMaxPaths);
  }

  public static void ReportTimingParams_setPrecision(long self, int iPrecision) {
    DbObject.at(self, "ReportTimingParams").set("Precision", iPrecision);
  }

  public static void ReportTimingParams_setSortBy(long self, String sort) {
    DbObject.at(self, "ReportTimingParams").set("SortBy", sort);
  }

  public static void ReportTimingParams_setTrans(long self, String sTrans) {
    DbObject.at(self, "ReportTimingParams").set("Trans", sTrans);
  }

  public static long StaMgr_getGlobal() {
    return MODULE.member("StaMgr").memberHandle("Global");
  }

  public static long StaUtil_getCheckTimingTypes() {
    return MODULE.member("StaUtil").memberHandle("CheckTimingTypes");
  }

  public static long StaUtil_getDefaultCheckTimingTypes() {
    return MODULE.member("StaUtil").memberHandle("DefaultCheckTimingTypes");
  }

  public static String StaUtil_getTimingProtobuf(String rptPath, String name) {
    return MODULE.member("StaUtil").getString(DbObject.key("TimingProtobuf", rptPath, name));
  }

  public static boolean StaUtil_isCheckTimingTypeEnabled(String checkTimingType) {
    return MODULE.member("StaUtil").getBoolean(DbObject.key("CheckTimingTypeEnabled", checkTimingType));
  }

  public static void delete_ReportTimingParams(long handle) {
    DbObject.free(handle);
  }

  public static int get_DELAY_TYPE_MIN_MAX() {
    return DbObject.constant("DELAY_TYPE_MIN_MAX");
  }

  public static int get_PATH_DELAY_TYPE_MAX() {
    return DbObject.constant("PATH_DELAY_TYPE_MAX");
  }

  public static int get_PATH_DELAY_TYPE_MAX_RISE() {
    return DbObject.constant("PATH_DELAY_TYPE_MAX_RISE");
  }

  public static int get_PATH_DELAY_TYPE_MIN() {
    return DbObject.constant("PATH_DELAY_TYPE_MIN");
  }

  public static int get_PATH_DELAY_TYPE_MIN_FALL() {
    return DbObject.constant("PATH_DELAY_TYPE_MIN_FALL");
  }

  public static int get_PATH_DELAY_TYPE_MIN_RISE() {
    return DbObject.constant("PATH_DELAY_TYPE_MIN_RISE");
  }

  public static int get_PATH_DELAY_TYPE_NONE() {
    return DbObject.constant("PATH_DELAY_TYPE_NONE");
  }

  public static int get_PATH_FMT_END() {
    return DbObject.constant("PATH_FMT_END");
  }

  public static int get_PATH_FMT_FULL() {
    return DbObject.constant("PATH_FMT_FULL");
  }

  public static int get_PATH_FMT_FULL_CLOCK() {
    return DbObject.constant("PATH_FMT_FULL_CLOCK");
  }

  public static int get_PATH_FMT_FULL_CLOCK_EXPANDED() {
    return DbObject.constant("PATH_FMT_FULL_CLOCK_EXPANDED");
  }

  public static int get_PATH_FMT_SHORT() {
    return DbObject.constant("PATH_FMT_SHORT");
  }

  public static int get_PATH_FMT_SUMMARY() {
    return DbObject.constant("PATH_FMT_SUMMARY");
  }

  public static long new_ReportTimingParams() {
    DbObject created = DbObject.create("ReportTimingParams");
    return created.handle();
  }
}
