/*
 * Answers the timing calls from DbObjects found through their handles. Getters read a named field
 * or a key that DbObject.key builds from the arguments, and setters and add calls write them. Many
 * query calls first append their key to the object's list "requests" and then read the value.
 * Calls that take no handle, such as the slack defaults, the global StaMgr and the StaUtil
 * lookups, read members of the single static MODULE object instead.
 */
package ui.data.timing;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: the native module timingi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class timingi {

  private static final DbObject MODULE = DbObject.create("timingi");

  public static String MinPulseWidthClock_getClockName(long self) {
    return DbObject.at(self, "MinPulseWidthClock").getString("clockName");
  }

  public static int MinPulseWidthClock_getInstTermSourceCount(long self) {
    DbObject object = DbObject.at(self, "MinPulseWidthClock");
    return object.hasList("instTermSource") ? object.list("instTermSource").size() : object.getInt("instTermSourceCount");
  }

  public static Float MinPulseWidthClock_getPeriod(long self) {
    return DbObject.at(self, "MinPulseWidthClock").getAs("period", Float.class);
  }

  public static long MinPulseWidthClock_getSourceInstTerm(long self, int i) {
    return DbObject.at(self, "MinPulseWidthClock").memberHandle(DbObject.key("sourceInstTerm", i));
  }

  public static long MinPulseWidthClock_getSourceTerminal(long self, int i) {
    return DbObject.at(self, "MinPulseWidthClock").memberHandle(DbObject.key("sourceTerminal", i));
  }

  public static int MinPulseWidthClock_getTerminalSourceCount(long self) {
    DbObject object = DbObject.at(self, "MinPulseWidthClock");
    return object.hasList("terminalSource") ? object.list("terminalSource").size() : object.getInt("terminalSourceCount");
  }

  public static long MinPulseWidthClock_getWaveform(long self) {
    return DbObject.at(self, "MinPulseWidthClock").memberHandle("waveform");
  }

  public static int MinPulseWidthReportParams_getSignificantDigits(long self) {
    return DbObject.at(self, "MinPulseWidthReportParams").getInt("significantDigits");
  }

  public static float MinPulseWidthResults_getCheckActualByIndex(long self, int iClock, int iCheck) {
    return (float) DbObject.at(self, "MinPulseWidthResults").getDouble(DbObject.key("checkActualByIndex", iClock, iCheck));
  }

  public static String MinPulseWidthResults_getCheckCellPinName(long self, long pinHandle) {
    return DbObject.at(self, "MinPulseWidthResults").getString(DbObject.key("checkCellPinName", pinHandle));
  }

  public static String MinPulseWidthResults_getCheckCornerByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getString(DbObject.key("checkCornerByIndex", iClock, iCheck));
  }

  public static int MinPulseWidthResults_getCheckCount(long self, int iClock) {
    return DbObject.at(self, "MinPulseWidthResults").getInt(DbObject.key("checkCount", iClock));
  }

  public static long MinPulseWidthResults_getCheckInstTermByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getLong(DbObject.key("checkInstTermByIndex", iClock, iCheck));
  }

  /** The location (site) of the pin of a check, as the results hold it; null when none is known. */
  public static String MinPulseWidthResults_getCheckPinLocation(long self, long pinHandle) {
    String key = DbObject.key("checkPinLocation", pinHandle);
    DbObject results = DbObject.at(self, "MinPulseWidthResults");
    return results.has(key) ? results.getString(key) : null;
  }

  public static String MinPulseWidthResults_getCheckRefPinNameByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getString(DbObject.key("checkRefPinNameByIndex", iClock, iCheck));
  }

  public static float MinPulseWidthResults_getCheckRequiredByIndex(long self, int iClock, int iCheck) {
    return (float) DbObject.at(self, "MinPulseWidthResults").getDouble(DbObject.key("checkRequiredByIndex", iClock, iCheck));
  }

  public static float MinPulseWidthResults_getCheckSlackByIndex(long self, int iClock, int iCheck) {
    return (float) DbObject.at(self, "MinPulseWidthResults").getDouble(DbObject.key("checkSlackByIndex", iClock, iCheck));
  }

  public static long MinPulseWidthResults_getCheckTerminalByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getLong(DbObject.key("checkTerminalByIndex", iClock, iCheck));
  }

  public static String MinPulseWidthResults_getCheckTypeByIndex(long self, int iClock, int iCheck) {
    return DbObject.at(self, "MinPulseWidthResults").getString(DbObject.key("checkTypeByIndex", iClock, iCheck));
  }

  public static long MinPulseWidthResults_getClockByIndex(long self, int iClock) {
    return DbObject.at(self, "MinPulseWidthResults").getLong(DbObject.key("clockByIndex", iClock));
  }

  public static int MinPulseWidthResults_getClockCount(long self) {
    DbObject object = DbObject.at(self, "MinPulseWidthResults");
    return object.hasList("clock") ? object.list("clock").size() : object.getInt("clockCount");
  }

  public static String MinPulseWidthResults_getClockNameByIndex(long self, int iClock) {
    return DbObject.at(self, "MinPulseWidthResults").getString(DbObject.key("clockNameByIndex", iClock));
  }

  public static long MinPulseWidthResults_getHeaderEntryNames(long self) {
    return DbObject.at(self, "MinPulseWidthResults").memberHandle("headerEntryNames");
  }

  public static String MinPulseWidthResults_getHeaderEntryValue(long self, String name) {
    return DbObject.at(self, "MinPulseWidthResults").getString(DbObject.key("headerEntryValue", name));
  }

  public static long MinPulseWidthResults_getReportMinPulseWidthParams(long self) {
    return DbObject.at(self, "MinPulseWidthResults").memberHandle("reportMinPulseWidthParams");
  }

  public static void MinPulseWidthResults_saveResults(long self, String strFile) {
    DbObject.at(self, "MinPulseWidthResults").list("requests").add(DbObject.key("saveResults", strFile));
  }

  public static int RConfigTiming_cornerCount(long self) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("cornerCount"));
    return object.getInt("cornerCount");
  }

  public static String RConfigTiming_cornerMaxPA(long self, int iIndex) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("cornerMaxPA", iIndex));
    return object.getString(DbObject.key("cornerMaxPA", iIndex));
  }

  public static String RConfigTiming_cornerMinPA(long self, int iIndex) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("cornerMinPA", iIndex));
    return object.getString(DbObject.key("cornerMinPA", iIndex));
  }

  public static String RConfigTiming_cornerName(long self, int iIndex) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("cornerName", iIndex));
    return object.getString(DbObject.key("cornerName", iIndex));
  }

  public static boolean RConfigTiming_hasHeader(long self) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    return object.has("header") ? object.getBoolean("header") || !(object.get("header") instanceof Boolean) : !object.list("header").isEmpty();
  }

  public static int RConfigTiming_headerCount(long self) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("headerCount"));
    return object.getInt("headerCount");
  }

  public static String RConfigTiming_headerName(long self, int iIndex) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("headerName", iIndex));
    return object.getString(DbObject.key("headerName", iIndex));
  }

  public static String RConfigTiming_headerVal(long self, int iIndex) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("headerVal", iIndex));
    return object.getString(DbObject.key("headerVal", iIndex));
  }

  public static boolean RConfigTiming_multiCorner(long self) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("multiCorner"));
    return object.getBoolean("multiCorner");
  }

  public static void RConfigTiming_saveResults(long self, String strFile) {
    DbObject.at(self, "RConfigTiming").list("requests").add(DbObject.key("saveResults", strFile));
  }

  public static int RConfigTiming_settingCount(long self) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("settingCount"));
    return object.getInt("settingCount");
  }

  public static String RConfigTiming_settingName(long self, int iIndex) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("settingName", iIndex));
    return object.getString(DbObject.key("settingName", iIndex));
  }

  public static String RConfigTiming_settingVal(long self, int iIndex) {
    DbObject object = DbObject.at(self, "RConfigTiming");
    object.list("requests").add(DbObject.key("settingVal", iIndex));
    return object.getString(DbObject.key("settingVal", iIndex));
  }

  public static String ReportBase_getCmdStr(long self) {
    return DbObject.at(self, "ReportBase").getString("cmdStr");
  }

  public static void ReportTimingParams_addFromPin(long self, String objName) {
    DbObject.at(self, "ReportTimingParams").list("fromPin").add(objName);
  }

  public static void ReportTimingParams_addThrusPin(long self, String objName) {
    DbObject.at(self, "ReportTimingParams").list("thrusPin").add(objName);
  }

  public static void ReportTimingParams_addToPin(long self, String objName) {
    DbObject.at(self, "ReportTimingParams").list("toPin").add(objName);
  }

  public static void ReportTimingParams_clearFromPins(long self) {
    DbObject.at(self, "ReportTimingParams").list("fromPins").clear();
  }

  public static void ReportTimingParams_clearThrusPins(long self) {
    DbObject.at(self, "ReportTimingParams").list("thrusPins").clear();
  }

  public static void ReportTimingParams_clearToPins(long self) {
    DbObject.at(self, "ReportTimingParams").list("toPins").clear();
  }

  public static String ReportTimingParams_cmdStr(long self) {
    DbObject object = DbObject.at(self, "ReportTimingParams");
    object.list("requests").add(DbObject.key("cmdStr"));
    return object.getString("cmdStr");
  }

  public static String ReportTimingParams_getFromPins(long self) {
    return DbObject.at(self, "ReportTimingParams").getString("fromPins");
  }

  public static int ReportTimingParams_getMaxPaths(long self) {
    return DbObject.at(self, "ReportTimingParams").getInt("maxPaths");
  }

  public static float ReportTimingParams_getMaxSlackDflt() {
    return (float) MODULE.member("ReportTimingParams").getDouble("maxSlackDflt");
  }

  public static float ReportTimingParams_getMaxSlackUI(long self) {
    return (float) DbObject.at(self, "ReportTimingParams").getDouble("maxSlackUI");
  }

  public static String ReportTimingParams_getMinMaxRiseFall(long self) {
    return DbObject.at(self, "ReportTimingParams").getString("minMaxRiseFall");
  }

  public static float ReportTimingParams_getMinSlackDflt() {
    return (float) MODULE.member("ReportTimingParams").getDouble("minSlackDflt");
  }

  public static float ReportTimingParams_getMinSlackUI(long self) {
    return (float) DbObject.at(self, "ReportTimingParams").getDouble("minSlackUI");
  }

  public static int ReportTimingParams_getNumWorst(long self) {
    return DbObject.at(self, "ReportTimingParams").getInt("numWorst");
  }

  public static int ReportTimingParams_getPathFormat(long self) {
    return DbObject.at(self, "ReportTimingParams").getInt("pathFormat");
  }

  public static int ReportTimingParams_getSignificantDigits(long self) {
    return DbObject.at(self, "ReportTimingParams").getInt("significantDigits");
  }

  public static String ReportTimingParams_getSortBy(long self) {
    return DbObject.at(self, "ReportTimingParams").getString("sortBy");
  }

  public static String ReportTimingParams_getThrusPins(long self) {
    return DbObject.at(self, "ReportTimingParams").getString("thrusPins");
  }

  public static String ReportTimingParams_getToPins(long self) {
    return DbObject.at(self, "ReportTimingParams").getString("toPins");
  }

  public static boolean ReportTimingParams_hold(long self) {
    DbObject object = DbObject.at(self, "ReportTimingParams");
    object.list("requests").add(DbObject.key("hold"));
    return object.getBoolean("hold");
  }

  public static boolean ReportTimingParams_inputPins(long self) {
    DbObject object = DbObject.at(self, "ReportTimingParams");
    object.list("requests").add(DbObject.key("inputPins"));
    return object.getBoolean("inputPins");
  }

  public static boolean ReportTimingParams_nets(long self) {
    DbObject object = DbObject.at(self, "ReportTimingParams");
    object.list("requests").add(DbObject.key("nets"));
    return object.getBoolean("nets");
  }

  public static boolean ReportTimingParams_reportUnconstrained(long self) {
    DbObject object = DbObject.at(self, "ReportTimingParams");
    object.list("requests").add(DbObject.key("reportUnconstrained"));
    return object.getBoolean("reportUnconstrained");
  }

  public static boolean ReportTimingParams_reportUserIgnored(long self) {
    DbObject object = DbObject.at(self, "ReportTimingParams");
    object.list("requests").add(DbObject.key("reportUserIgnored"));
    return object.getBoolean("reportUserIgnored");
  }

  public static void ReportTimingParams_setMaxPaths(long self, int iMaxPaths) {
    DbObject.at(self, "ReportTimingParams").set("maxPaths", iMaxPaths);
  }

  public static void ReportTimingParams_setNWorst(long self, int iMaxPaths) {
    DbObject.at(self, "ReportTimingParams").set("NWorst", iMaxPaths);
  }

  public static void ReportTimingParams_setPrecision(long self, int iPrecision) {
    DbObject.at(self, "ReportTimingParams").set("precision", iPrecision);
  }

  public static void ReportTimingParams_setSortBy(long self, String sort) {
    DbObject.at(self, "ReportTimingParams").set("sortBy", sort);
  }

  public static void ReportTimingParams_setTrans(long self, String sTrans) {
    DbObject.at(self, "ReportTimingParams").set("trans", sTrans);
  }

  public static boolean ReportTimingParams_setup(long self) {
    DbObject object = DbObject.at(self, "ReportTimingParams");
    object.list("requests").add(DbObject.key("setup"));
    return object.getBoolean("setup");
  }

  public static boolean ReportTimingParams_uniquePins(long self) {
    DbObject object = DbObject.at(self, "ReportTimingParams");
    object.list("requests").add(DbObject.key("uniquePins"));
    return object.getBoolean("uniquePins");
  }

  public static long StaMgr_createResultsIter(long self, long handle) {
    return DbObject.at(self, "StaMgr").createIterator("results");
  }

  public static void StaMgr_deleteResultsForFloorplan(long self, long handle) {
    DbObject.at(self, "StaMgr").list("resultsForFloorplan").remove((Object) handle);
  }

  public static long StaMgr_findResults(long self, long handle, String name, int type) {
    DbObject object = DbObject.at(self, "StaMgr");
    object.list("requests").add(DbObject.key("findResults", handle, name, type));
    return object.memberHandle(DbObject.key("findResults", handle, name, type));
  }

  public static long StaMgr_getGlobal() {
    return MODULE.member("StaMgr").memberHandle("global");
  }

  public static long StaMgr_getSta(long self, long handle) {
    return DbObject.at(self, "StaMgr").memberHandle(DbObject.key("sta", handle));
  }

  public static long StaUtil_getCheckTimingTypes() {
    return MODULE.member("StaUtil").memberHandle("checkTimingTypes");
  }

  public static long StaUtil_getClockInformation(long self) {
    return DbObject.at(self, "StaUtil").memberHandle("clockInformation");
  }

  public static int StaUtil_getCornerDelayType(long self, String name) {
    return DbObject.at(self, "StaUtil").getInt(DbObject.key("cornerDelayType", name));
  }

  public static long StaUtil_getDefaultCheckTimingTypes() {
    return MODULE.member("StaUtil").memberHandle("defaultCheckTimingTypes");
  }

  public static String StaUtil_getTimingProtobuf(String rptPath, String name) {
    return MODULE.member("StaUtil").getString(DbObject.key("timingProtobuf", rptPath, name));
  }

  public static long StaUtil_getUIUpdateTimingParams(long self) {
    return DbObject.at(self, "StaUtil").memberHandle("UIUpdateTimingParams");
  }

  public static boolean StaUtil_isCheckTimingTypeEnabled(String checkTimingType) {
    return MODULE.member("StaUtil").getBoolean(DbObject.key("checkTimingTypeEnabled", checkTimingType));
  }

  public static long StaUtil_openTimingSummaryRptPB(long self, String rptPath, String name, String name2, long statusProviderT) {
    DbObject object = DbObject.at(self, "StaUtil");
    object.list("requests").add(DbObject.key("openTimingSummaryRptPB", rptPath, name, name2, statusProviderT));
    return object.memberHandle(DbObject.key("openTimingSummaryRptPB", rptPath, name, name2, statusProviderT));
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

  public static int get_PATH_DELAY_TYPE_MAX_FALL() {
    return DbObject.constant("PATH_DELAY_TYPE_MAX_FALL");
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

  /** The delay kind of the report ("min", "max" or "min_max"); "max" when none was set. */
  public static String ReportTimingParams_getMinMax(long self) {
    DbObject params = DbObject.at(self, "ReportTimingParams");
    return params.has("minMax") ? params.getString("minMax") : "max";
  }

  //----------------------------------------------------------------------
  // Analysis settings of a design
  //----------------------------------------------------------------------
  public static boolean StaUtil_crprEnabled(long design) {
    return DbObject.at(design, "Design").getBoolean("crprEnabled");
  }

  public static boolean StaUtil_multiCornerAllowed(long design) {
    return DbObject.at(design, "Design").getBoolean("multiCornerAllowed");
  }

  public static boolean StaUtil_multiCornerEnabled(long design) {
    return DbObject.at(design, "Design").getBoolean("multiCornerEnabled");
  }

  /**
   * Fills the string vector with the names of the design's clocks (its list "clocks", or
   * "poslClocks" for the clocks of the selected objects when posl); status 0.
   */
  public static int StaUtil_getClockNames(long design, boolean posl, long names) {
    List<String> target = containersi.vector(names);
    if (target != null) {
      target.addAll(DbObject.at(design, "Design").strings(posl ? "poslClocks" : "clocks"));
    }
    return 0;
  }
}
