package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module timingcmds. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class timingcmds {

  private static final DbObject MODULE = DbObject.create("timingcmds");

  public static void HTCTimingCommands_clearBusSkewResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearBusSkewResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearCheckTimingResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearCheckTimingResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearClockDomainCrossingsResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearClockDomainCrossingsResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearClockInteractionResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearClockInteractionResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearDataSheetResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearDataSheetResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearExceptionsResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearExceptionsResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearMinPulseWidthResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearMinPulseWidthResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearSlackHistogramResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearSlackHistogramResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearTimingConfigResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearTimingConfigResultsWithoutEcho", path));
  }

  public static void HTCTimingCommands_clearTimingSummaryResultsWithoutEcho(String path) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("clearTimingSummaryResultsWithoutEcho", path));
  }

  public static int HTCTimingCommands_configTimingCorners__SWIG_0(boolean enable) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("configTimingCorners__SWIG_0", enable));
    return MODULE.member("HTCTimingCommands").getInt(DbObject.key("configTimingCorners__SWIG_0", enable));
  }

  public static int HTCTimingCommands_configTimingCorners__SWIG_1(String field, String unit) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("configTimingCorners__SWIG_1", field, unit));
    return MODULE.member("HTCTimingCommands").getInt(DbObject.key("configTimingCorners__SWIG_1", field, unit));
  }

  public static int HTCTimingCommands_configTimingPessimism(boolean enable) {
    MODULE.member("HTCTimingCommands").list("requests").add(DbObject.key("configTimingPessimism", enable));
    return MODULE.member("HTCTimingCommands").getInt(DbObject.key("configTimingPessimism", enable));
  }
}
