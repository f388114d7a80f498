package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module sdccmdsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class sdccmdsi {

  private static final DbObject MODULE = DbObject.create("sdccmdsi");

  public static int SDCCommands_deassertResets() {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("deassertResets"));
    return MODULE.member("SDCCommands").getInt("deassertResets");
  }

  public static int SDCCommands_deletePowerOptResults(String pattern) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("deletePowerOptResults", pattern));
    return MODULE.member("SDCCommands").getInt(DbObject.key("deletePowerOptResults", pattern));
  }

  public static int SDCCommands_deletePowerOptResultsWithoutEcho(String pattern) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("deletePowerOptResultsWithoutEcho", pattern));
    return MODULE.member("SDCCommands").getInt(DbObject.key("deletePowerOptResultsWithoutEcho", pattern));
  }

  public static int SDCCommands_deletePowerResults(String pattern) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("deletePowerResults", pattern));
    return MODULE.member("SDCCommands").getInt(DbObject.key("deletePowerResults", pattern));
  }

  public static int SDCCommands_deletePowerResultsWithoutEcho(String pattern) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("deletePowerResultsWithoutEcho", pattern));
    return MODULE.member("SDCCommands").getInt(DbObject.key("deletePowerResultsWithoutEcho", pattern));
  }

  public static int SDCCommands_deleteUtilizationResults(String pattern) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("deleteUtilizationResults", pattern));
    return MODULE.member("SDCCommands").getInt(DbObject.key("deleteUtilizationResults", pattern));
  }

  public static int SDCCommands_deleteUtilizationResultsWithoutEcho(String pattern) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("deleteUtilizationResultsWithoutEcho", pattern));
    return MODULE.member("SDCCommands").getInt(DbObject.key("deleteUtilizationResultsWithoutEcho", pattern));
  }

  public static int SDCCommands_executeCommand(String cmdStr) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("executeCommand", cmdStr));
    return MODULE.member("SDCCommands").getInt(DbObject.key("executeCommand", cmdStr));
  }

  public static int SDCCommands_executeCommandWithoutEcho(String cmdStr) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("executeCommandWithoutEcho", cmdStr));
    return MODULE.member("SDCCommands").getInt(DbObject.key("executeCommandWithoutEcho", cmdStr));
  }

  public static int SDCCommands_executeCommandWithoutEchoScoped(String cmdStr) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("executeCommandWithoutEchoScoped", cmdStr));
    return MODULE.member("SDCCommands").getInt(DbObject.key("executeCommandWithoutEchoScoped", cmdStr));
  }

  public static int SDCCommands_executeSdcCommand(String commandName, String options, String commandId, Object object, boolean flagDegStatus) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("executeSdcCommand", commandName, options, commandId, object, flagDegStatus));
    return MODULE.member("SDCCommands").getInt(DbObject.key("executeSdcCommand", commandName, options, commandId, object, flagDegStatus));
  }

  public static int SDCCommands_executeSdcCommandWithScopeFlag(String commandName, String options, String commandId, Object object, boolean flagDegStatus, boolean ignoreScope) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("executeSdcCommandWithScopeFlag", commandName, options, commandId, object, flagDegStatus, ignoreScope));
    return MODULE.member("SDCCommands").getInt(DbObject.key("executeSdcCommandWithScopeFlag", commandName, options, commandId, object, flagDegStatus, ignoreScope));
  }

  public static long SDCCommands_findCells(String pattern, long cells) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("findCells", pattern, cells));
    return MODULE.member("SDCCommands").memberHandle(DbObject.key("findCells", pattern, cells));
  }

  public static long SDCCommands_findClocks(String pattern, long clocks) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("findClocks", pattern, clocks));
    return MODULE.member("SDCCommands").memberHandle(DbObject.key("findClocks", pattern, clocks));
  }

  public static long SDCCommands_findNets(String pattern, long nets) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("findNets", pattern, nets));
    return MODULE.member("SDCCommands").memberHandle(DbObject.key("findNets", pattern, nets));
  }

  public static long SDCCommands_findPBlocks(String pattern, long pblocks) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("findPBlocks", pattern, pblocks));
    return MODULE.member("SDCCommands").memberHandle(DbObject.key("findPBlocks", pattern, pblocks));
  }

  public static long SDCCommands_findPathGroups(String pattern, long pathGroups) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("findPathGroups", pattern, pathGroups));
    return MODULE.member("SDCCommands").memberHandle(DbObject.key("findPathGroups", pattern, pathGroups));
  }

  public static long SDCCommands_findPins(String pattern, long pins) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("findPins", pattern, pins));
    return MODULE.member("SDCCommands").memberHandle(DbObject.key("findPins", pattern, pins));
  }

  public static String SDCCommands_formatFilePathForEval(String path) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("formatFilePathForEval", path));
    return MODULE.member("SDCCommands").getString(DbObject.key("formatFilePathForEval", path));
  }

  public static void SDCCommands_getCells__SWIG_1(long self, String ipregexp, boolean ip_use_pin_name, boolean ip_use_ref_name, boolean ipnocase, boolean showdetails, String ipmodulename, String ipinstname, long options) {
    DbObject.at(self, "SDCCommands").list("requests").add(DbObject.key("getCells__SWIG_1", ipregexp, ip_use_pin_name, ip_use_ref_name, ipnocase, showdetails, ipmodulename, ipinstname, options));
  }

  public static long SDCCommands_getClocks(long self, String ip_regexp, boolean ipnocase, boolean includegenerated, boolean includepropagated, boolean includevirtual, String ipmodulename, String ipinstname) {
    return DbObject.at(self, "SDCCommands").memberHandle(DbObject.key("clocks", ip_regexp, ipnocase, includegenerated, includepropagated, includevirtual, ipmodulename, ipinstname));
  }

  public static void SDCCommands_getNets__SWIG_1(long self, String ipregexp, boolean ipnocase, boolean withport, boolean hierarchicalchannel, boolean multiTech, String ipmodulename, String ipinstname, long options) {
    DbObject.at(self, "SDCCommands").list("requests").add(DbObject.key("getNets__SWIG_1", ipregexp, ipnocase, withport, hierarchicalchannel, multiTech, ipmodulename, ipinstname, options));
  }

  public static long SDCCommands_getPBlocks(long self, String ip_regexp, boolean ipnocase, boolean ippolygon, boolean ipisd_range_node) {
    return DbObject.at(self, "SDCCommands").memberHandle(DbObject.key("PBlocks", ip_regexp, ipnocase, ippolygon, ipisd_range_node));
  }

  public static long SDCCommands_getPathGroups(long self, String group_pattern, boolean supressDefaultGroups, boolean hierarchicalModuleInstances, boolean showmodinstances) {
    return DbObject.at(self, "SDCCommands").memberHandle(DbObject.key("pathGroups", group_pattern, supressDefaultGroups, hierarchicalModuleInstances, showmodinstances));
  }

  public static void SDCCommands_getPins__SWIG_1(long self, String ipregexp, boolean ipwithport, boolean hiplevel, boolean leaf, boolean hier, String ipmodulename, String ipinstname, long options, boolean ipnocase) {
    DbObject.at(self, "SDCCommands").list("requests").add(DbObject.key("getPins__SWIG_1", ipregexp, ipwithport, hiplevel, leaf, hier, ipmodulename, ipinstname, options, ipnocase));
  }

  public static boolean SDCCommands_isValidTimingConstraintForRTLDesign(long self, String commandId) {
    return DbObject.at(self, "SDCCommands").getBoolean(DbObject.key("validTimingConstraintForRTLDesign", commandId));
  }

  public static int SDCCommands_openReport(String filePath, String mode, String style, boolean hideFile, boolean hideParams, boolean closePreviousReport) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("openReport", filePath, mode, style, hideFile, hideParams, closePreviousReport));
    return MODULE.member("SDCCommands").getInt(DbObject.key("openReport", filePath, mode, style, hideFile, hideParams, closePreviousReport));
  }

  public static int SDCCommands_readSaif(String saifFile) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("readSaif", saifFile));
    return MODULE.member("SDCCommands").getInt(DbObject.key("readSaif", saifFile));
  }

  public static int SDCCommands_readVcd(String vcdFile) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("readVcd", vcdFile));
    return MODULE.member("SDCCommands").getInt(DbObject.key("readVcd", vcdFile));
  }

  public static int SDCCommands_reportHighFanoutNets(String maxPrintParam, String linesPerPage, String nets) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportHighFanoutNets", maxPrintParam, linesPerPage, nets));
    return MODULE.member("SDCCommands").getInt(DbObject.key("reportHighFanoutNets", maxPrintParam, linesPerPage, nets));
  }

  public static int SDCCommands_reportHighFanoutNetsWithOptions(String maxPrintParam, String linesPerPage, String highFanoutThreshold, String topParam, String endNetsParam, String startingPointsParam, String highFanoutNets, boolean numericOrder, boolean nets, boolean input, boolean output, boolean high, String aHighFanoutThreshold, boolean showMaxSkew) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportHighFanoutNetsWithOptions", maxPrintParam, linesPerPage, highFanoutThreshold, topParam, endNetsParam, startingPointsParam, highFanoutNets, numericOrder, nets, input, output, high, aHighFanoutThreshold, showMaxSkew));
    return MODULE.member("SDCCommands").getInt(DbObject.key("reportHighFanoutNetsWithOptions", maxPrintParam, linesPerPage, highFanoutThreshold, topParam, endNetsParam, startingPointsParam, highFanoutNets, numericOrder, nets, input, output, high, aHighFanoutThreshold, showMaxSkew));
  }

  public static int SDCCommands_reportIO(String portName, String clockName, String reportFile) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportIO", portName, clockName, reportFile));
    return MODULE.member("SDCCommands").getInt(DbObject.key("reportIO", portName, clockName, reportFile));
  }

  public static int SDCCommands_reportPower() {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportPower"));
    return MODULE.member("SDCCommands").getInt("reportPower");
  }

  public static int SDCCommands_reportPowerNew(String detailFilter, String clockTable, String format, String outputFilename, boolean debugMode, boolean appendToFile) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportPowerNew", detailFilter, clockTable, format, outputFilename, debugMode, appendToFile));
    return MODULE.member("SDCCommands").getInt(DbObject.key("reportPowerNew", detailFilter, clockTable, format, outputFilename, debugMode, appendToFile));
  }

  public static int SDCCommands_reportPowerOpt() {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportPowerOpt"));
    return MODULE.member("SDCCommands").getInt("reportPowerOpt");
  }

  public static int SDCCommands_reportPowerOptNew(String detailFilter, String outputFilename, String clockTable, boolean append) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportPowerOptNew", detailFilter, outputFilename, clockTable, append));
    return MODULE.member("SDCCommands").getInt(DbObject.key("reportPowerOptNew", detailFilter, outputFilename, clockTable, append));
  }

  public static int SDCCommands_reportUtilization() {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportUtilization"));
    return MODULE.member("SDCCommands").getInt("reportUtilization");
  }

  public static int SDCCommands_reportUtilizationNew(String resourceTypeFilter, String outputFileName, boolean black) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("reportUtilizationNew", resourceTypeFilter, outputFileName, black));
    return MODULE.member("SDCCommands").getInt(DbObject.key("reportUtilizationNew", resourceTypeFilter, outputFileName, black));
  }

  public static int SDCCommands_resetTiming() {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("resetTiming"));
    return MODULE.member("SDCCommands").getInt("resetTiming");
  }

  public static int SDCCommands_runTimingConstraintWizardReports(boolean menuPriority, boolean rebuildDB, boolean startReportBar) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("runTimingConstraintWizardReports", menuPriority, rebuildDB, startReportBar));
    return MODULE.member("SDCCommands").getInt(DbObject.key("runTimingConstraintWizardReports", menuPriority, rebuildDB, startReportBar));
  }

  /** Makes the design the current one of the commands (see currentDesign). */
  public static void SDCCommands_setCurrDesign(long design, boolean flag) {
    MODULE.member("SDCCommands").set("currDesign", design);
  }

  /** Makes the design of a floorplan the current one of the commands (see currentDesign). */
  public static void SDCCommands_setCurrDesignFromFloorplan(long design) {
    MODULE.member("SDCCommands").set("currDesign", design);
  }

  /** The handle of the design that the commands work on, as last set; 0 for none. */
  public static long currentDesign() {
    return MODULE.member("SDCCommands").getHandle("currDesign");
  }

  public static void SDCCommands_setCurrTopInstance() {
    MODULE.member("SDCCommands").set("setCurrTopInstance", true);
  }

  public static int SDCCommands_setDefaultSwitchingActivity__SWIG_0(float density, float staticProbability, String units) {
    MODULE.member("SDCCommands").set(DbObject.key("defaultSwitchingActivity__SWIG_0", density, staticProbability), units);
    return 0;
  }

  public static int SDCCommands_setDefaultSwitchingActivity__SWIG_1(float density, float staticProbability) {
    MODULE.member("SDCCommands").set(DbObject.key("defaultSwitchingActivity__SWIG_1", density), staticProbability);
    return 0;
  }

  public static int SDCCommands_setDelayModel(String delayModel) {
    MODULE.member("SDCCommands").set("delayModel", delayModel);
    return 0;
  }

  public static int SDCCommands_setDisableFlightDelays(boolean value) {
    MODULE.member("SDCCommands").set("disableFlightDelays", value);
    return 0;
  }

  public static int SDCCommands_setOutputLoad(float load) {
    MODULE.member("SDCCommands").set("outputLoad", load);
    return 0;
  }

  public static int SDCCommands_setSpeedGrade(String speedGrade) {
    MODULE.member("SDCCommands").set("speedGrade", speedGrade);
    return 0;
  }

  public static int SDCCommands_setSwitchingActivity(float value, String units) {
    MODULE.member("SDCCommands").set(DbObject.key("switchingActivity", value), units);
    return 0;
  }

  public static int SDCCommands_undoDeassertResets() {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("undoDeassertResets"));
    return MODULE.member("SDCCommands").getInt("undoDeassertResets");
  }

  public static boolean SDCCommands_validateSdcConstraint__SWIG_0(String command) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("validateSdcConstraint__SWIG_0", command));
    return MODULE.member("SDCCommands").getBoolean(DbObject.key("validateSdcConstraint__SWIG_0", command));
  }

  public static boolean SDCCommands_validateSdcConstraint__SWIG_1(String validateCommand, String command) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("validateSdcConstraint__SWIG_1", validateCommand, command));
    return MODULE.member("SDCCommands").getBoolean(DbObject.key("validateSdcConstraint__SWIG_1", validateCommand, command));
  }

  public static String SDCCommands_writeReportClockInteractionStr(String name, String name2, int number, boolean flag, boolean flag2, String name3, Object object, boolean flag3) {
    MODULE.member("SDCCommands").list("requests").add(DbObject.key("writeReportClockInteractionStr", name, name2, number, flag, flag2, name3, object, flag3));
    return MODULE.member("SDCCommands").getString(DbObject.key("writeReportClockInteractionStr", name, name2, number, flag, flag2, name3, object, flag3));
  }

  public static long SDCUtils_current_instance() {
    MODULE.member("SDCUtils").list("requests").add(DbObject.key("current_instance"));
    return MODULE.member("SDCUtils").memberHandle("current_instance");
  }

  public static boolean SDCUtils_isCurrInstTopInstace() {
    return MODULE.member("SDCUtils").getBoolean("currInstTopInstace");
  }

  //======================================================================
  // Switching activity and operating conditions: kept by the module under the objects that they
  // are set on; the status 0 of a command that ran through
  //======================================================================
  public static int SDCCommands_setNewSwitchingActivity(float density, float staticProbability, boolean setPropagatedActivities, long objects) {
    MODULE.member("SDCCommands").set(DbObject.key("switchingActivity", objects), DbObject.key("activity", density, staticProbability, setPropagatedActivities));
    return 0;
  }

  public static int SDCCommands_setSwitchingActivityTypeNew(float density, float staticProbability, boolean setPropagatedActivities, boolean flag, String objectType, long objects) {
    MODULE.member("SDCCommands").set(DbObject.key("switchingActivity", objectType, objects), DbObject.key("activity", density, staticProbability, setPropagatedActivities, flag));
    return 0;
  }

  public static int SDCCommands_setSwitchingActivityNetNew(float density, float staticProbability, long nets) {
    MODULE.member("SDCCommands").set(DbObject.key("switchingActivity", "nets", nets), DbObject.key("activity", density, staticProbability));
    return 0;
  }

  public static int SDCCommands_setSwitchingActivityBusNew(float density, float staticProbability, long buses) {
    MODULE.member("SDCCommands").set(DbObject.key("switchingActivity", "buses", buses), DbObject.key("activity", density, staticProbability));
    return 0;
  }

  public static int SDCCommands_resetSwitchingActivityInstances(long cells) {
    MODULE.member("SDCCommands").remove(DbObject.key("switchingActivity", "cells", cells));
    return 0;
  }

  public static int SDCCommands_resetSwitchingActivityNets(long nets) {
    MODULE.member("SDCCommands").remove(DbObject.key("switchingActivity", "nets", nets));
    return 0;
  }

  public static int SDCCommands_setOperatingConditions(long conditionNames, String delayAnalysisMode, String processAttribute,
      String processValue, String temperatureAttribute, String temperatureValue, String voltageAttribute, String voltageValue,
      int irDropMode, String libraryAttribute, String delayCalculationMode, String powerModel, String resistance, String location) {
    DbObject conditions = MODULE.member("SDCCommands").member("operatingConditions");
    conditions.set("conditionNames", conditionNames);
    conditions.set("delayAnalysisMode", delayAnalysisMode);
    conditions.set(processAttribute, processValue);
    conditions.set(temperatureAttribute, temperatureValue);
    conditions.set(voltageAttribute, voltageValue);
    conditions.set("irDropMode", irDropMode);
    conditions.set("library", libraryAttribute);
    conditions.set("delayCalculationMode", delayCalculationMode);
    conditions.set("powerModel", powerModel);
    conditions.set("resistance", resistance);
    conditions.set("location", location);
    return 0;
  }

  /**
   * The Tcl command of the data sheet report that the dialog's settings describe: each setting
   * that is on adds its option; a name, file and groups are quoted as Tcl words.
   */
  public static String SDCCommands_writeReportDataSheetStr(boolean showAllCorners, boolean showOutputPaths, String sortBy,
      String[] groups, int precision, boolean useGroups, boolean infinitePrecision, String name, String fileName, boolean append) {
    StringBuilder command = new StringBuilder("report_datasheet");
    if (showAllCorners) {
      command.append(" -show_all_corners");
    }
    if (showOutputPaths) {
      command.append(" -show_output_paths");
    }
    if (sortBy != null && !sortBy.isEmpty()) {
      command.append(" -sort_by ").append(tcltasksi.brace(sortBy));
    }
    if (infinitePrecision) {
      command.append(" -significant_digits all");
    } else {
      command.append(" -significant_digits ").append(precision);
    }
    if (useGroups && groups != null) {
      for (String group : groups) {
        command.append(" -group ").append(tcltasksi.brace(group));
      }
    }
    if (name != null && !name.isEmpty()) {
      command.append(" -name ").append(tcltasksi.brace(name));
    }
    if (fileName != null && !fileName.isEmpty()) {
      command.append(" -file ").append(tcltasksi.formatPathForEval(fileName));
      if (append) {
        command.append(" -append");
      }
    }
    return command.toString();
  }

  /**
   * Connects the probe channels of the first dictionary to the nets of the second, in order: the
   * current design keeps the net of each channel under "debugNet(CHANNEL)".
   */
  public static void SDCCommands_modifyDebugPortDict(long channels, long nets) {
    java.util.List<Object> channelList = DbObject.at(channels, "ChannelDict").list("items");
    java.util.List<Object> netList = DbObject.at(nets, "NetDict").list("items");
    DbObject design = DbObject.at(currentDesign(), "Design");
    for (int i = 0; i < Math.min(channelList.size(), netList.size()); i++) {
      design.set(DbObject.key("debugNet", DbObject.asLong(channelList.get(i))), DbObject.asLong(netList.get(i)));
    }
  }

  //======================================================================
  // Ports of the current design (the list "signals" of the signal tree of its netlist)
  //======================================================================
  /** Whether the name matches the glob pattern (* and ? as wildcards), or the regular expression. */
  static boolean matches(String name, String pattern, boolean regexp, boolean noCase) {
    if (pattern == null || pattern.isEmpty() || pattern.equals("*")) {
      return true;
    }
    String expression = pattern;
    if (!regexp) {
      StringBuilder glob = new StringBuilder();
      for (char c : pattern.toCharArray()) {
        glob.append(c == '*' ? ".*" : c == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
      }
      expression = glob.toString();
    }
    try {
      return java.util.regex.Pattern.compile(expression, noCase ? java.util.regex.Pattern.CASE_INSENSITIVE : 0).matcher(name).matches();
    } catch (java.util.regex.PatternSyntaxException e) {
      return name.equals(pattern);
    }
  }

  private static java.util.List<Object> currentPorts() {
    long netlist = ui.project.projecti.Design_getNetlist(currentDesign());
    return DbObject.at(ui.data.signal.signali.SigTree_getSigTree(netlist), "SigTree").list("signals");
  }

  /** Fills the collection (its list "items") with the ports whose names match the pattern. */
  public static void SDCCommands_findPorts(String pattern, long ports) {
    SDCCommands_getPorts__SWIG_1(ports, pattern, false, false, false, "", "", 0);
  }

  /**
   * Fills the collection with the ports whose names match: a regular expression when ipwithport
   * is set, else a glob pattern.
   */
  public static void SDCCommands_getPorts__SWIG_1(long ports, String pattern, boolean regexp, boolean hierarchical,
      boolean leaf, String moduleName, String instanceName, long options) {
    java.util.List<Object> into = DbObject.at(ports, "PortCollection").list("items");
    for (Object port : currentPorts()) {
      String name = DbObject.at(DbObject.asLong(port), "PortSignal").getString("name");
      if (matches(name, pattern, regexp, false) && !into.contains(port)) {
        into.add(port);
      }
    }
  }

  /** Sets the switching activity of the ports of the collection; the status 0 of a command that ran. */
  public static int SDCCommands_setSwitchingActivityTermNew(float density, float staticProbability, long terminals) {
    for (Object port : DbObject.at(terminals, "PortCollection").list("items")) {
      DbObject record = DbObject.at(DbObject.asLong(port), "PortSignal");
      record.set("toggleRate", density);
      record.set("staticProbability", staticProbability);
    }
    return 0;
  }
}
