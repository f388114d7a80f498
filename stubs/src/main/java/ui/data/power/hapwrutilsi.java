package ui.data.power;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module hapwrutilsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. The operating environment of an analysis (temperatures, thermal
 * resistances, airflow, heat sink, board, device grade and process, the output load) has the
 * values, choices and ranges of its tables below until the design's settings give others.
 */
public class hapwrutilsi {

  private static final DbObject MODULE = DbObject.create("hapwrutilsi");

  public static long BramInfoVector_createIter(long self) {
    return DbObject.at(self, "BramInfoVector").createIterator("items");
  }

  public static void HAPWRAnalysisAPI_calculateHierarchyPower(long self) {
    DbObject.at(self, "HAPWRAnalysisAPI").set("calculateHierarchyPower", true);
  }

  public static long HAPWRAnalysisAPI_createPwrAdvisory(long self) {
    DbObject object = DbObject.at(self, "HAPWRAnalysisAPI");
    DbObject created = DbObject.create("pwrAdvisory", object);
    object.addObject("pwrAdvisory", created);
    return created.handle();
  }

  public static long HAPWRAnalysisAPI_createPwrAdvisory2(long self, long handle) {
    DbObject object = DbObject.at(self, "HAPWRAnalysisAPI");
    DbObject created = DbObject.create("pwrAdvisory2", object);
    created.set("handle", handle);
    object.addObject("pwrAdvisory2", created);
    return created.handle();
  }

  public static long HAPWRAnalysisAPI_createView(long self, int viewType) {
    DbObject object = DbObject.at(self, "HAPWRAnalysisAPI");
    DbObject created = DbObject.create("view", object);
    created.set("viewType", viewType);
    object.addObject("view", created);
    return created.handle();
  }

  public static void HAPWRAnalysisAPI_deleteResult(long self, String result) {
    DbObject.at(self, "HAPWRAnalysisAPI").list("result").remove((Object) result);
  }

  public static int HAPWRAnalysisAPI_getAirflow(long self, boolean refresh) {
    return Integer.parseInt(environment(self, AIRFLOW));
  }

  public static long HAPWRAnalysisAPI_getAirflowList(long self, long list, int index) {
    ui.data.containers.containersi.vector(list).addAll(java.util.Arrays.asList(ENVIRONMENT_CHOICES[AIRFLOW]));
    return list;
  }

  public static float HAPWRAnalysisAPI_getAmbientTemp(long self, boolean refresh) {
    return Float.parseFloat(environment(self, AMBIENT_TEMP));
  }

  public static String HAPWRAnalysisAPI_getBoardLayers(long self, boolean refresh) {
    return environment(self, BOARD_LAYERS);
  }

  public static float HAPWRAnalysisAPI_getBoardTemp(long self, boolean refresh) {
    return Float.parseFloat(environment(self, BOARD_TEMP));
  }

  public static String HAPWRAnalysisAPI_getBoardType(long self, boolean refresh) {
    return environment(self, BOARD_TYPE);
  }

  public static long HAPWRAnalysisAPI_getBramInfo(long self, long cell) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("bramInfo", cell));
  }

  public static String HAPWRAnalysisAPI_getCharacterizationDate(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString("characterizationDate");
  }

  public static String HAPWRAnalysisAPI_getCharacterizationStatus(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString("characterizationStatus");
  }

  public static String HAPWRAnalysisAPI_getCharacterizationVersion(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString("characterizationVersion");
  }

  public static String HAPWRAnalysisAPI_getCurrentUnit(long self, boolean refresh) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("currentUnit", refresh));
  }

  public static float HAPWRAnalysisAPI_getDefaultStaticProbability(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("defaultStaticProbability");
  }

  public static float HAPWRAnalysisAPI_getDefaultToggleRate(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("defaultToggleRate");
  }

  public static long HAPWRAnalysisAPI_getDefaults(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle("defaults");
  }

  public static String HAPWRAnalysisAPI_getDeviceGrade(long self, boolean refresh) {
    return environment(self, DEVICE_GRADE);
  }

  public static String HAPWRAnalysisAPI_getEnableRateName(long self, int iD) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("enableRateName", iD));
  }

  public static long HAPWRAnalysisAPI_getEnvList(long self, long list, int envId) {
    if (envId >= 0 && envId < ENVIRONMENT_CHOICES.length && ENVIRONMENT_CHOICES[envId] != null) {
      ui.data.containers.containersi.vector(list).addAll(java.util.Arrays.asList(ENVIRONMENT_CHOICES[envId]));
    }
    return list;
  }

  public static float HAPWRAnalysisAPI_getEnvRangeMax(long self, int envId) {
    return isRange(envId) ? ENVIRONMENT_RANGES[envId][1] : 0F;
  }

  public static float HAPWRAnalysisAPI_getEnvRangeMaxByGrade(long self, int envId, String grade) {
    return isRange(envId) ? Math.min(ENVIRONMENT_RANGES[envId][1], maxJunctionTemp(grade)) : 0F;
  }

  public static float HAPWRAnalysisAPI_getEnvRangeMin(long self, int envId) {
    return isRange(envId) ? ENVIRONMENT_RANGES[envId][0] : 0F;
  }

  public static float HAPWRAnalysisAPI_getEnvRangeMinByGrade(long self, int envId, String grade) {
    return isRange(envId) ? Math.max(ENVIRONMENT_RANGES[envId][0], minJunctionTemp(grade)) : 0F;
  }

  public static int HAPWRAnalysisAPI_getEnvironSrc(long self, int envId, boolean refresh) {
    DbObject object = DbObject.at(self, "HAPWRAnalysisAPI");
    return object.has(DbObject.key("environmentSource", envId)) ? object.getInt(DbObject.key("environmentSource", envId)) : SOURCE_DEFAULT;
  }

  public static String HAPWRAnalysisAPI_getHeatSink(long self, boolean refresh) {
    return environment(self, HEAT_SINK);
  }

  public static long HAPWRAnalysisAPI_getHierList(long self, long list) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("hierList", list));
  }

  public static float HAPWRAnalysisAPI_getHierNamePower(long self, String hierName, int powerId) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("hierNamePower", hierName, powerId));
  }

  public static long HAPWRAnalysisAPI_getIOBitInfo(long self, long bit) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("IOBitInfo", bit));
  }

  public static float HAPWRAnalysisAPI_getIdelayCtrlPower(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("idelayCtrlPower");
  }

  public static float HAPWRAnalysisAPI_getInstPower(long self, long cell, int powerId) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("instPower", cell, powerId));
  }

  public static int HAPWRAnalysisAPI_getInstResourceCount(long self, long cell, long count) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("instResourceCount", cell, count));
  }

  /** The power of the netlist: that of its top instance. */
  public static float HAPWRAnalysisAPI_getNetlistPower(long self, long topInstance, int powerId) {
    return HAPWRAnalysisAPI_getInstPower(self, topInstance, powerId);
  }

  /** The resources of the netlist: those of its top instance. */
  public static int HAPWRAnalysisAPI_getNetlistResourceCount(long self, long topInstance, long count) {
    return HAPWRAnalysisAPI_getInstResourceCount(self, topInstance, count);
  }

  public static float HAPWRAnalysisAPI_getInternalVrefPower(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("internalVrefPower");
  }

  public static float HAPWRAnalysisAPI_getJunctionTemp(long self, boolean refresh) {
    return Float.parseFloat(environment(self, JUNCTION_TEMP));
  }

  public static boolean HAPWRAnalysisAPI_getJunctionTempOutRange(long self, boolean refresh) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("junctionTempOutRange", refresh));
  }

  public static float HAPWRAnalysisAPI_getLoad(long self, boolean refresh) {
    DbObject object = DbObject.at(self, "HAPWRAnalysisAPI");
    return object.has("load") ? (float) object.getDouble("load") : DEFAULT_LOAD;
  }

  public static int HAPWRAnalysisAPI_getNeedRefreshDesign(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt("needRefreshDesign");
  }

  public static long HAPWRAnalysisAPI_getNetInfoLeft(long self, long net) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("netInfoLeft", net));
  }

  public static long HAPWRAnalysisAPI_getNetInfoRight(long self, long net) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("netInfoRight", net));
  }

  public static int HAPWRAnalysisAPI_getNumIdelayCtrl(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt("numIdelayCtrl");
  }

  public static int HAPWRAnalysisAPI_getNumInternalVref(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt("numInternalVref");
  }

  public static int HAPWRAnalysisAPI_getNumSupplies(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt("numSupplies");
  }

  public static String HAPWRAnalysisAPI_getPowerConfidenceDetail(long self, int index) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("powerConfidenceDetail", index));
  }

  public static String HAPWRAnalysisAPI_getPowerConfidenceLevel(long self, int index) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("powerConfidenceLevel", index));
  }

  public static String HAPWRAnalysisAPI_getPowerConfidenceName(long self, int index) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("powerConfidenceName", index));
  }

  public static String HAPWRAnalysisAPI_getPowerName(long self, int powerId) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("powerName", powerId));
  }

  public static float HAPWRAnalysisAPI_getPowerSettingDefault(long self, int settingId) {
    return (settingId == LOAD) ? HAPWRAnalysisAPI_getLoad(self, false) : (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("powerSettingDefault", settingId));
  }

  public static int HAPWRAnalysisAPI_getPowerSettingDefaultSrc(long self, int settingId) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("powerSettingDefaultSrc", settingId));
  }

  public static float HAPWRAnalysisAPI_getPowerSettingMax(int settingId) {
    return (settingId == LOAD) ? 10000F : (float) MODULE.member("HAPWRAnalysisAPI").getDouble(DbObject.key("powerSettingMax", settingId));
  }

  public static float HAPWRAnalysisAPI_getPowerSettingMin(int settingId) {
    return (float) MODULE.member("HAPWRAnalysisAPI").getDouble(DbObject.key("powerSettingMin", settingId));
  }

  public static String HAPWRAnalysisAPI_getPowerSettingName(int settingId) {
    return (settingId == LOAD) ? "Output Load" : MODULE.member("HAPWRAnalysisAPI").getString(DbObject.key("powerSettingName", settingId));
  }

  public static String HAPWRAnalysisAPI_getPowerSettingType(int settingId) {
    return MODULE.member("HAPWRAnalysisAPI").getString(DbObject.key("powerSettingType", settingId));
  }

  public static String HAPWRAnalysisAPI_getPowerSettingUnits(long self, int settingId) {
    return (settingId == LOAD) ? "pF" : DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("powerSettingUnits", settingId));
  }

  public static String HAPWRAnalysisAPI_getPowerSummaryProtobuf(String resultName, String name) {
    return MODULE.member("HAPWRAnalysisAPI").getString(DbObject.key("powerSummaryProtobuf", resultName, name));
  }

  public static String HAPWRAnalysisAPI_getPowerUnit(long self, boolean refresh) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("powerUnit", refresh));
  }

  public static long HAPWRAnalysisAPI_getProbabilityForIOBit(long self, long bit) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("probabilityForIOBit", bit));
  }

  public static long HAPWRAnalysisAPI_getProbabilityForIOBus(long self, long bus) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("probabilityForIOBus", bus));
  }

  public static float HAPWRAnalysisAPI_getProbabilityForNet(long self, long net) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("probabilityForNet", net));
  }

  /** Where the value comes from (the code of its source, see getSignalRateSrcForInst); 0 when none is kept. */
  public static int HAPWRAnalysisAPI_getProbabilitySrcForIOBit(long self, long bit) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("probabilitySrcForIOBit", bit));
  }

  /** Where the value comes from (the code of its source, see getSignalRateSrcForInst); 0 when none is kept. */
  public static int HAPWRAnalysisAPI_getProbabilitySrcForIOBus(long self, long bus) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("probabilitySrcForIOBus", bus));
  }

  public static int HAPWRAnalysisAPI_getProbabilitySrcForInst(long self, long cell) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("probabilitySrcForInst", cell));
  }

  public static int HAPWRAnalysisAPI_getProbabilitySrcForNet(long self, long net) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("probabilitySrcForNet", net));
  }

  public static String HAPWRAnalysisAPI_getProcessType(long self, boolean refresh) {
    return environment(self, PROCESS_TYPE);
  }

  /** The id of the reset activity set on the analysis (see ResetActivity), 0 for none. */
  public static long HAPWRAnalysisAPI_getResetConstraint(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getLong("resetConstraint");
  }

  public static long HAPWRAnalysisAPI_getResultsList(long self, long list) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("resultsList", list));
  }

  public static long HAPWRAnalysisAPI_getSignalRateForIOBit(long self, long bit) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("signalRateForIOBit", bit));
  }

  public static long HAPWRAnalysisAPI_getSignalRateForIOBus(long self, long bus) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("signalRateForIOBus", bus));
  }

  public static float HAPWRAnalysisAPI_getSignalRateForInst(long self, long cell) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("signalRateForInst", cell));
  }

  public static float HAPWRAnalysisAPI_getSignalRateForNet(long self, long net) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("signalRateForNet", net));
  }

  /** Where the value comes from (the code of its source, see getSignalRateSrcForInst); 0 when none is kept. */
  public static int HAPWRAnalysisAPI_getSignalRateSrcForIOBit(long self, long bit) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("signalRateSrcForIOBit", bit));
  }

  /** Where the value comes from (the code of its source, see getSignalRateSrcForInst); 0 when none is kept. */
  public static int HAPWRAnalysisAPI_getSignalRateSrcForIOBus(long self, long bus) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("signalRateSrcForIOBus", bus));
  }

  public static int HAPWRAnalysisAPI_getSignalRateSrcForInst(long self, long cell) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("signalRateSrcForInst", cell));
  }

  public static int HAPWRAnalysisAPI_getSignalRateSrcForNet(long self, long net) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("signalRateSrcForNet", net));
  }

  public static float HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(long self, long cell, String type) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("staticProbabilityForLeafCell", cell, type));
  }

  public static float HAPWRAnalysisAPI_getSupplyCurrentBudget(long self, int index) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("supplyCurrentBudget", index));
  }

  public static float HAPWRAnalysisAPI_getSupplyDynamicCurrent(long self, int index) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("supplyDynamicCurrent", index));
  }

  public static String HAPWRAnalysisAPI_getSupplyName(long self, int index) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("supplyName", index));
  }

  public static float HAPWRAnalysisAPI_getSupplyStaticCurrent(long self, int index) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("supplyStaticCurrent", index));
  }

  public static String HAPWRAnalysisAPI_getSupplyTableInfoFootnote(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString("supplyTableInfoFootnote");
  }

  public static float HAPWRAnalysisAPI_getSupplyVoltage(long self, int index, boolean refresh) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("supplyVoltage", index, refresh));
  }

  public static float HAPWRAnalysisAPI_getSupplyVoltageMax(long self, int index) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("supplyVoltageMax", index));
  }

  public static float HAPWRAnalysisAPI_getSupplyVoltageMin(long self, int index) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("supplyVoltageMin", index));
  }

  public static int HAPWRAnalysisAPI_getSupplyVoltageSrc(long self, int index, boolean refresh) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("supplyVoltageSrc", index, refresh));
  }

  public static String HAPWRAnalysisAPI_getTclCmdLine(long self, String name, boolean flag) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("tclCmdLine", name, flag));
  }

  public static float HAPWRAnalysisAPI_getThermalMargin(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("thermalMargin");
  }

  public static float HAPWRAnalysisAPI_getThermalMarginInWatts(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("thermalMarginInWatts");
  }

  public static float HAPWRAnalysisAPI_getThermalMarginMax(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("thermalMarginMax");
  }

  public static float HAPWRAnalysisAPI_getThetaJA(long self, boolean refresh) {
    return Float.parseFloat(environment(self, THETA_JA));
  }

  public static float HAPWRAnalysisAPI_getThetaJB(long self, boolean refresh) {
    return Float.parseFloat(environment(self, THETA_JB));
  }

  public static float HAPWRAnalysisAPI_getThetaSA(long self, boolean refresh) {
    return Float.parseFloat(environment(self, THETA_SA));
  }

  public static long HAPWRAnalysisAPI_getToggleRateForIOBit(long self, long bit) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("toggleRateForIOBit", bit));
  }

  public static long HAPWRAnalysisAPI_getToggleRateForIOBus(long self, long bus) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("toggleRateForIOBus", bus));
  }

  public static float HAPWRAnalysisAPI_getToggleRateForInst(long self, long cell, String type) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("toggleRateForInst", cell, type));
  }

  public static float HAPWRAnalysisAPI_getToggleRateForNet(long self, long net) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble(DbObject.key("toggleRateForNet", net));
  }

  public static String HAPWRAnalysisAPI_getToggleRateName(long self, int iD) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("toggleRateName", iD));
  }

  public static String HAPWRAnalysisAPI_getTopCellViewName(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString("topCellViewName");
  }

  public static float HAPWRAnalysisAPI_getTotalFpgaChipPower(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("totalFpgaChipPower");
  }

  public static float HAPWRAnalysisAPI_getTotalHbmChipPower(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("totalHbmChipPower");
  }

  public static float HAPWRAnalysisAPI_getTotalOffChipPower(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("totalOffChipPower");
  }

  public static float HAPWRAnalysisAPI_getTotalOnChipPower(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("totalOnChipPower");
  }

  public static float HAPWRAnalysisAPI_getTotalPowerBudget(long self) {
    return (float) DbObject.at(self, "HAPWRAnalysisAPI").getDouble("totalPowerBudget");
  }

  public static long HAPWRAnalysisAPI_getTypeCmds(long self, long handle2) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("typeCmds", handle2));
  }

  public static int HAPWRAnalysisAPI_getTypeSrc(long self, long cell, String type, boolean flag) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt(DbObject.key("typeSrc", cell, type, flag));
  }

  public static String HAPWRAnalysisAPI_getVoltageUnit(long self, boolean refresh) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getString(DbObject.key("voltageUnit", refresh));
  }

  public static boolean HAPWRAnalysisAPI_isClockNet(long self, long net) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("clockNet", net));
  }

  public static boolean HAPWRAnalysisAPI_isConstantType(long self, long cell, String type) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("constantType", cell, type));
  }

  public static boolean HAPWRAnalysisAPI_isListType(long self, int envId) {
    return envId >= 0 && envId < ENVIRONMENT_CHOICES.length && ENVIRONMENT_CHOICES[envId] != null;
  }

  public static boolean HAPWRAnalysisAPI_isMaxCurrentExceeded(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean("maxCurrentExceeded");
  }

  public static boolean HAPWRAnalysisAPI_isPowerUpCurrent(long self, int index) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("powerUpCurrent", index));
  }

  public static boolean HAPWRAnalysisAPI_isProtobuf(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean("protobuf");
  }

  public static boolean HAPWRAnalysisAPI_isRangeType(long self, int envId) {
    return isRange(envId);
  }

  public static boolean HAPWRAnalysisAPI_isSupportedForPowerInst(long self, long cell) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("supportedForPowerInst", cell));
  }

  public static boolean HAPWRAnalysisAPI_isSupportedForPowerNet(long self, long net) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("supportedForPowerNet", net));
  }

  public static boolean HAPWRAnalysisAPI_isSupportedPart(long self, long part) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("supportedPart", part));
  }

  /** Whether the analysis runs on a design open in the mode of that name (a DisplayType). */
  public static boolean HAPWRAnalysisAPI_isSupportedMode(long self, String mode) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("supportedMode", mode));
  }

  public static boolean HAPWRAnalysisAPI_isVoltageIdSupported(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean("voltageIdSupported");
  }

  public static boolean HAPWRAnalysisAPI_isVoltageIdSupportedForPart(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean("voltageIdSupportedForPart");
  }

  public static boolean HAPWRAnalysisAPI_isVoltageIdUsed(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean("voltageIdUsed");
  }

  public static void HAPWRAnalysisAPI_refreshDesign(long self) {
    DbObject.at(self, "HAPWRAnalysisAPI").set("refreshDesign", true);
  }

  public static void HAPWRAnalysisAPI_saveResult(long self, String name) {
    DbObject.at(self, "HAPWRAnalysisAPI").list("requests").add(DbObject.key("saveResult", name));
  }

  public static void HAPWRAnalysisAPI_setIncludeInfoSupplies(long self, boolean include) {
    DbObject.at(self, "HAPWRAnalysisAPI").set("includeInfoSupplies", include);
  }

  public static void HAPWRAnalysisAPI_setResult(long self, String result) {
    DbObject.at(self, "HAPWRAnalysisAPI").set("result", result);
  }

  public static long IOBitInfoVector_createIter(long self) {
    return DbObject.at(self, "IOBitInfoVector").createIterator("items");
  }

  public static void delete_HAPWRAnalysisAPI(long handle) {
    DbObject.free(handle);
  }

  public static int get_HAPWRAnalysisAPI_PT_AIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_AIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_BRAMS() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_BRAMS");
  }

  public static int get_HAPWRAnalysisAPI_PT_CLKMGR() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_CLKMGR");
  }

  public static int get_HAPWRAnalysisAPI_PT_CLOCK() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_CLOCK");
  }

  public static int get_HAPWRAnalysisAPI_PT_CMAC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_CMAC");
  }

  public static int get_HAPWRAnalysisAPI_PT_CPM() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_CPM");
  }

  public static int get_HAPWRAnalysisAPI_PT_DDRMC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_DDRMC");
  }

  public static int get_HAPWRAnalysisAPI_PT_DPLL() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_DPLL");
  }

  public static int get_HAPWRAnalysisAPI_PT_DSPS() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_DSPS");
  }

  public static int get_HAPWRAnalysisAPI_PT_FE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_FE");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTHE2() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTHE2");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTHE2_PCIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTHE2_PCIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTHE3() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTHE3");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTHE3_PCIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTHE3_PCIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTHE4() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTHE4");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTHE4_PCIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTHE4_PCIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTM() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTM");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTPE2() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTPE2");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTPE2_PCIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTPE2_PCIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTXE2() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTXE2");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTXE2_PCIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTXE2_PCIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTYE3() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTYE3");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTYE3_PCIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTYE3_PCIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTYE4() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTYE4");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTYE4_PCIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTYE4_PCIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTYE5() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTYE5");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTZE2() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTZE2");
  }

  public static int get_HAPWRAnalysisAPI_PT_GTZE2_PCIE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_GTZE2_PCIE");
  }

  public static int get_HAPWRAnalysisAPI_PT_HARD_IP() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_HARD_IP");
  }

  public static int get_HAPWRAnalysisAPI_PT_HBM() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_HBM");
  }

  public static int get_HAPWRAnalysisAPI_PT_HSADC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_HSADC");
  }

  public static int get_HAPWRAnalysisAPI_PT_HSAMS() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_HSAMS");
  }

  public static int get_HAPWRAnalysisAPI_PT_HSDAC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_HSDAC");
  }

  public static int get_HAPWRAnalysisAPI_PT_ILKN() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_ILKN");
  }

  public static int get_HAPWRAnalysisAPI_PT_INFIFO() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_INFIFO");
  }

  public static int get_HAPWRAnalysisAPI_PT_IO() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_IO");
  }

  public static int get_HAPWRAnalysisAPI_PT_LOGIC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_LOGIC");
  }

  public static int get_HAPWRAnalysisAPI_PT_MAX() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_MAX");
  }

  public static int get_HAPWRAnalysisAPI_PT_MCB_IP() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_MCB_IP");
  }

  public static int get_HAPWRAnalysisAPI_PT_MMCM() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_MMCM");
  }

  public static int get_HAPWRAnalysisAPI_PT_MRMAC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_MRMAC");
  }

  public static int get_HAPWRAnalysisAPI_PT_NOC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_NOC");
  }

  public static int get_HAPWRAnalysisAPI_PT_OUTFIFO() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_OUTFIFO");
  }

  public static int get_HAPWRAnalysisAPI_PT_PCIE_IP() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PCIE_IP");
  }

  public static int get_HAPWRAnalysisAPI_PT_PHASER() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PHASER");
  }

  public static int get_HAPWRAnalysisAPI_PT_PHASERCTRL() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PHASERCTRL");
  }

  public static int get_HAPWRAnalysisAPI_PT_PHASERIN() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PHASERIN");
  }

  public static int get_HAPWRAnalysisAPI_PT_PHASEROUT() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PHASEROUT");
  }

  public static int get_HAPWRAnalysisAPI_PT_PHASERREF() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PHASERREF");
  }

  public static int get_HAPWRAnalysisAPI_PT_PLL() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PLL");
  }

  public static int get_HAPWRAnalysisAPI_PT_PPC_IP() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PPC_IP");
  }

  public static int get_HAPWRAnalysisAPI_PT_PS7() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PS7");
  }

  public static int get_HAPWRAnalysisAPI_PT_PS7_AXI() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PS7_AXI");
  }

  public static int get_HAPWRAnalysisAPI_PT_PS7_IO() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PS7_IO");
  }

  public static int get_HAPWRAnalysisAPI_PT_PS7_MEMORY() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PS7_MEMORY");
  }

  public static int get_HAPWRAnalysisAPI_PT_PS7_PLL() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PS7_PLL");
  }

  public static int get_HAPWRAnalysisAPI_PT_PS7_PROCESSOR() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PS7_PROCESSOR");
  }

  public static int get_HAPWRAnalysisAPI_PT_PS8() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PS8");
  }

  public static int get_HAPWRAnalysisAPI_PT_PS9() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_PS9");
  }

  public static int get_HAPWRAnalysisAPI_PT_QUIESCENT() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_QUIESCENT");
  }

  public static int get_HAPWRAnalysisAPI_PT_QUIESCENT_HBM() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_QUIESCENT_HBM");
  }

  public static int get_HAPWRAnalysisAPI_PT_QUIESCENT_PL() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_QUIESCENT_PL");
  }

  public static int get_HAPWRAnalysisAPI_PT_QUIESCENT_PS() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_QUIESCENT_PS");
  }

  public static int get_HAPWRAnalysisAPI_PT_RFADC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_RFADC");
  }

  public static int get_HAPWRAnalysisAPI_PT_RFAMS() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_RFAMS");
  }

  public static int get_HAPWRAnalysisAPI_PT_RFDAC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_RFDAC");
  }

  public static int get_HAPWRAnalysisAPI_PT_SIGNAL() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_SIGNAL");
  }

  public static int get_HAPWRAnalysisAPI_PT_SIGNAL_CE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_SIGNAL_CE");
  }

  public static int get_HAPWRAnalysisAPI_PT_SIGNAL_DATA() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_SIGNAL_DATA");
  }

  public static int get_HAPWRAnalysisAPI_PT_SIGNAL_SR() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_SIGNAL_SR");
  }

  public static int get_HAPWRAnalysisAPI_PT_SYSMON() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_SYSMON");
  }

  public static int get_HAPWRAnalysisAPI_PT_TEMAC_IP() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_TEMAC_IP");
  }

  public static int get_HAPWRAnalysisAPI_PT_TOTAL() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_TOTAL");
  }

  public static int get_HAPWRAnalysisAPI_PT_URAM() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_URAM");
  }

  public static int get_HAPWRAnalysisAPI_PT_VCU() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_VCU");
  }

  public static int get_HAPWRAnalysisAPI_PT_XADC() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_XADC");
  }

  public static int get_HAPWRAnalysisAPI_PT_XPIPE() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_XPIPE");
  }

  public static int get_HAPWRAnalysisAPI_PT_XPLL() {
    return DbObject.constant("HAPWRAnalysisAPI_PT_XPLL");
  }

  public static long new_HAPWRAnalysisAPI(long design) {
    DbObject created = DbObject.create("HAPWRAnalysisAPI");
    created.set("design", design);
    return created.handle();
  }

  //======================================================================
  // The analysis' values of its objects (cells, nets, ports, hierarchies)
  //======================================================================
  /** The state of the analysis: 2 once its power data is loaded, 0 before any is read. */
  public static int HAPWRAnalysisAPI_getStatus(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getInt("status");
  }

  /** The index of the object's row in the analysis' table, or -1 when it has none. */
  public static int HAPWRAnalysisAPI_getRowIndex(long self, long object) {
    DbObject analysis = DbObject.at(self, "HAPWRAnalysisAPI");
    String key = DbObject.key("rowIndex", object);
    return analysis.has(key) ? analysis.getInt(key) : -1;
  }

  /** The index of the object's row among the rows shown, or -1 when it is not shown. */
  public static int HAPWRAnalysisAPI_getVisibleIndex(long self, long object) {
    DbObject analysis = DbObject.at(self, "HAPWRAnalysisAPI");
    String key = DbObject.key("visibleIndex", object);
    return analysis.has(key) ? analysis.getInt(key) : -1;
  }

  /** The index of the value of a kind of primitive of the cell, or -1 when the cell has none. */
  public static int HAPWRAnalysisAPI_lookupIndex(long self, long cell, String primitiveKind, boolean staticProbability) {
    DbObject analysis = DbObject.at(self, "HAPWRAnalysisAPI");
    String key = DbObject.key("index", cell, primitiveKind, staticProbability);
    return analysis.has(key) ? analysis.getInt(key) : -1;
  }

  /** Whether the user set the value of a kind of the cell, in place of the analysis' own. */
  public static boolean HAPWRAnalysisAPI_hasOverride(long self, long cell, String kind) {
    return DbObject.at(self, "HAPWRAnalysisAPI").getBoolean(DbObject.key("override", cell, kind));
  }

  /** The power details of the cell. */
  public static long HAPWRAnalysisAPI_getDetails(long self, long cell) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle(DbObject.key("details", cell));
  }

  /** The table of the static probabilities that the analysis uses. */
  public static long HAPWRAnalysisAPI_getProbabilityTable(long self) {
    return DbObject.at(self, "HAPWRAnalysisAPI").memberHandle("probabilityTable");
  }

  /** The names of the clock domains of the net, into the list. */
  public static void HAPWRAnalysisAPI_getClockDomains(long self, long net, long names) {
    ui.data.containers.containersi.vector(names).addAll(DbObject.at(self, "HAPWRAnalysisAPI").strings(DbObject.key("clockDomains", net)));
  }

  /** The names of the loads of the clock net, into the list. */
  public static void HAPWRAnalysisAPI_getClockLoads(long self, long net, long names) {
    ui.data.containers.containersi.vector(names).addAll(DbObject.at(self, "HAPWRAnalysisAPI").strings(DbObject.key("clockLoads", net)));
  }

  /** An iterator over the data outputs of the net. */
  public static long HAPWRAnalysisAPI_getDataOutputs(long self, long net) {
    return DbObject.at(self, "HAPWRAnalysisAPI").createIterator(DbObject.key("dataOutputs", net));
  }

  //======================================================================
  // The operating environment of the analysis (EnvironmentParameter's ids)
  //======================================================================
  private static final int AMBIENT_TEMP = 0;
  private static final int JUNCTION_TEMP = 1;
  private static final int THETA_JA = 2;
  private static final int AIRFLOW = 3;
  private static final int HEAT_SINK = 4;
  private static final int THETA_SA = 5;
  private static final int BOARD_TYPE = 6;
  private static final int BOARD_LAYERS = 7;
  private static final int THETA_JB = 8;
  private static final int BOARD_TEMP = 9;
  private static final int DEVICE_GRADE = 10;
  private static final int PROCESS_TYPE = 11;
  /** PowerParameter's id of the output load. */
  private static final int LOAD = 0;
  /** The output load (pF) until the design's operating conditions set another. */
  private static final float DEFAULT_LOAD = 5F;
  /** ValueSource's id of a value that nobody set. */
  private static final int SOURCE_DEFAULT = 2;

  /** The values that a parameter given by a list takes (null for a parameter given by a number). */
  private static final String[][] ENVIRONMENT_CHOICES = {
    null, null, null, {"0", "250", "500"}, {"none", "low", "medium", "high"}, null,
    {"small", "medium", "large"}, {"4 to 7", "8 to 11", "12 to 15", "16+"}, null, null,
    {"commercial", "extended", "industrial"}, {"typical", "maximum"}};

  /** The range (lowest, highest) of a parameter given by a number (null for one given by a list). */
  private static final float[][] ENVIRONMENT_RANGES = {
    {-40F, 125F}, {-40F, 125F}, {0F, 100F}, null, null, {0F, 100F}, null, null, {0F, 100F}, {-40F, 125F}, null, null};

  /** The value of a parameter until the design's operating conditions set another. */
  private static final String[] ENVIRONMENT_DEFAULTS = {
    "25.0", "25.0", "4.6", "250", "medium", "4.6", "medium", "12 to 15", "7.4", "25.0", "commercial", "typical"};

  private static boolean isRange(int envId) {
    return envId >= 0 && envId < ENVIRONMENT_RANGES.length && ENVIRONMENT_RANGES[envId] != null;
  }

  /** The value of the parameter in the analysis: the one set (key "environment"), else its default. */
  private static String environment(long self, int envId) {
    DbObject object = DbObject.at(self, "HAPWRAnalysisAPI");
    String key = DbObject.key("environment", envId);
    return object.has(key) ? object.getString(key) : ENVIRONMENT_DEFAULTS[envId];
  }

  /** The highest junction temperature of a device grade, in degrees Celsius. */
  private static float maxJunctionTemp(String grade) {
    return "industrial".equalsIgnoreCase(grade) ? 100F : 85F;
  }

  /** The lowest junction temperature of a device grade, in degrees Celsius. */
  private static float minJunctionTemp(String grade) {
    return "industrial".equalsIgnoreCase(grade) ? -40F : 0F;
  }
}
