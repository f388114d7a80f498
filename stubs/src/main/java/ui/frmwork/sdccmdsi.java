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

  /** Deletes the utilization results whose names match the pattern (delete_utilization_results). */
  public static int SDCCommands_deleteUtilizationResults(String pattern) {
    return SDCCommands_executeCommand("delete_utilization_results -name " + tcltasksi.brace(pattern));
  }


  public static int SDCCommands_deleteUtilizationResultsWithoutEcho(String pattern) {
    return SDCCommands_executeCommandWithoutEcho("delete_utilization_results -name " + tcltasksi.brace(pattern));
  }


  /** Evaluates the command in the host's Tcl shell, shown in the console; the completion code (0 when it ran through). */
  public static int SDCCommands_executeCommand(String cmdStr) {
    tcltasksi.task_manager_eval_in_tcl_or_bad_alloc(cmdStr);
    return tcltasksi.task_manager_tcl_get_completion_code();
  }


  /** Evaluates the command in the host's Tcl shell without showing it; the completion code. */
  public static int SDCCommands_executeCommandWithoutEcho(String cmdStr) {
    tcltasksi.eval_in_tcl_dont_echo(cmdStr);
    return tcltasksi.task_manager_tcl_get_completion_code();
  }


  public static int SDCCommands_executeCommandWithoutEchoScoped(String cmdStr) {
    return SDCCommands_executeCommandWithoutEcho(cmdStr);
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

  /**
   * Reports the I/O of the current design (report_io) under the results name; with a file, the
   * report is written there too, in the format given (text or xml).
   */
  public static int SDCCommands_reportIO(String fileName, String resultsName, String format) {
    StringBuilder command = new StringBuilder("report_io -name ").append(tcltasksi.brace(resultsName));
    if (fileName != null && !fileName.isEmpty()) {
      command.append(" -file ").append(tcltasksi.formatPathForEval(fileName));
      if (format != null && !format.isEmpty()) {
        command.append(" -format ").append(format);
      }
    }
    return SDCCommands_executeCommand(command.toString());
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

  /**
   * Reports the utilization of the current design (report_utilization) under the results name;
   * with a file, the report is written there too (over the file when overwrite is set, else at
   * its end).
   */
  public static int SDCCommands_reportUtilizationNew(String fileName, String resultsName, boolean overwrite) {
    StringBuilder command = new StringBuilder("report_utilization -name ").append(tcltasksi.brace(resultsName));
    if (fileName != null && !fileName.isEmpty()) {
      command.append(" -file ").append(tcltasksi.formatPathForEval(fileName));
      if (!overwrite) {
        command.append(" -append");
      }
    }
    return SDCCommands_executeCommand(command.toString());
  }


  /** Drops the timing results of the current design (reset_timing). */
  public static int SDCCommands_resetTiming() {
    return SDCCommands_executeCommand("reset_timing");
  }


  /**
   * Runs the reports of the timing constraints wizard on the current design: its model (the
   * design's member "timingWizard", see ConstraintList) lists the design's timing constraints and
   * recommends a primary clock for each clock input that has none (a port named as a clock, or one
   * that reaches a clock pin of a cell). The status 0; 1 without an open design.
   */
  public static int SDCCommands_runTimingConstraintWizardReports(boolean menuPriority, boolean rebuildDB, boolean startReportBar) {
    DbObject design = DbObject.isObject(currentDesign()) ? DbObject.of(currentDesign()) : null;
    DbObject project = ui.data.containers.Projects.current();
    if (design == null && project != null) {
      design = ui.data.design.Designs.current(project);
    }
    if (design == null) {
      return 1;
    }
    DbObject model = design.member("timingWizard");
    model.list("existing").clear();
    model.list("existing").addAll(design.member("constraintManager").list("constraints"));
    model.list("constraints").clear();
    for (String port : ui.frmwork.tclshell.commands.TimingCommands.unclockedClockPorts(design)) {
      DbObject clock = DbObject.create("PrimaryClockConstraint", model);
      clock.set("name", port);
      clock.set("clockName", port);
      clock.set("source", port);
      clock.set("commandType", ui.data.timing.constraints.model.CommandType.CREATE_CLOCK);
      clock.set("commandName", "create_clock");
      clock.set("objectType", "port");
      clock.set("recommended", true);
      clock.set("enabled", true);
      clock.set("editable", true);
      clock.set("valid", true);
      model.addObject("constraints", clock);
    }
    return 0;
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

  /**
   * The Tcl command of the clock interaction report that the dialog's settings describe: its delay
   * type, significant digits and results name, and the file it is written to (added at its end
   * with append).
   */
  public static String SDCCommands_writeReportClockInteractionStr(String startPins, String delayType, int precision,
      boolean setupOnly, boolean holdOnly, String name, Object fileName, boolean append) {
    StringBuilder command = new StringBuilder("report_clock_interaction");
    if (delayType != null && !delayType.isEmpty()) {
      command.append(" -delay_type ").append(delayType.toLowerCase(java.util.Locale.ROOT).replace('/', '_').replace(' ', '_'));
    }
    if (setupOnly) {
      command.append(" -setup");
    }
    if (holdOnly) {
      command.append(" -hold");
    }
    command.append(" -significant_digits ").append(precision);
    if (name != null && !name.isEmpty()) {
      command.append(" -name ").append(tcltasksi.brace(name));
    }
    String file = (fileName == null) ? "" : fileName.toString();
    if (!file.isEmpty()) {
      command.append(" -file ").append(tcltasksi.formatPathForEval(file));
      if (append) {
        command.append(" -append");
      }
    }
    return command.toString();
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
