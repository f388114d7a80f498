/*
 * Declares what the power views read from and write to a design's power model; it is only a
 * contract with no behaviour of its own. Most queries are keyed by an integer: supplies by index,
 * power settings by settingId, environment entries by envId, and power types by typeId, whose ids
 * the ReportsView from getHelper provides. Many getters take a refresh flag and others do not. The
 * apply methods take the Project2 and Design that a change belongs to and return nothing.
 */
package ui.data.power;

import com.google.protobuf.Message;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;
import ui.data.prefs.Cell;
import ui.data.ahier.HierarchyNode;
import ui.data.Design;
import ui.data.common.NativeHandle;
import ui.data.common.TaskStatus;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.common.codec.ByteCodec;
import ui.data.ahier.HierItem;
import ui.data.device.part.Part;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.frmwork.resources.Resource;
import ui.project.Project;
import ui.project.Project2;
import ui.sdc.SdcCommands;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.MainMenuBar;
import ui.views.gadgetpane.power.proto.PowerSummary;

/**
 * The power model of a design as the power views use it: the results of the power analysis (the
 * power by type and by object, the temperatures, the thermal and environment settings, the
 * switching activity), and the settings that change them (see PowerReader, which reads them from
 * the native power analysis).
 */
public interface MasterBlockRow {

  /**
   * setResult, getResult, deleteResult and containsResult work on a result held as a String;
   * containsResult checks for one by name.
   */
  void setResult(String result);

  String getResult();

  void deleteResult();

  boolean containsResult(String name);

  boolean isMaxCurrentExceeded();

  boolean isFlag();

  String getTopCellViewName();

  /**
   * Returns a concrete ArrayList of String rather than a List view.
   */
  ArrayList<String> getHierList();

  /**
   * The same typeId keys getInstPower, getHierNamePower and getNetlistPower, which differ only in
   * whether the scope is a cell, a hierarchical name or the whole netlist.
   */
  float getInstPower(Cell cell, int typeId);

  float getHierNamePower(String hierName, int typeId);

  float getNetlistPower(int typeId);

  float getTotalOnChipPower(Part part);

  /**
   * Returns nothing; callers read its outcome through the power getters.
   */
  void calculateHierarchyPower();

  float getTotalOffChipPower(Part part);

  String getPowerDescription(Project project, Part part);

  Resource getComponentResource(int typeId);

  String getPowerName(int typeId);

  String getComponentDetail(int typeId);

  /**
   * Looks up a component by name and returns it as a NetworkRow, which carries an id and a chart
   * colour.
   */
  NetworkRow findComponent(String name);

  int getComponentCount();

  ReportsView getHelper();

  boolean isSupportedPart(Part part);

  int getAirflow(boolean refresh);

  float getAmbientTemp(boolean refresh);

  float getJunctionTemp(boolean refresh);

  boolean isJunctionTempUser(boolean refresh);

  boolean isThetaJaUser(boolean refresh);

  float getThetaSA(boolean refresh);

  String getHeatSink(boolean refresh);

  String getBoardType(boolean refresh);

  String getBoardLayers(boolean refresh);

  /**
   * Three forms of the thermal margin, none of them taking a refresh flag.
   */
  float getThermalMargin();

  float getThermalMarginInWatts();

  float getThermalMarginMax();

  float getThetaJA(boolean refresh);

  String getPowerUnit(boolean refresh);

  String getCurrentUnit(boolean refresh);

  String getVoltageUnit(boolean refresh);

  /**
   * These three answer without a refresh flag, unlike getPowerUnit, getCurrentUnit and
   * getVoltageUnit.
   */
  boolean isPowerUnitWatts();

  boolean isVoltageUnitVolts();

  boolean isCurrentUnitAmps();

  String getDeviceGrade(boolean refresh);

  String getProcessType(boolean refresh);

  String getCharacterizationStatus();

  String getCharacterizationVersion();

  String getCharacterizationDate();

  boolean isVoltageIdSupportedForPart();

  boolean isVoltageIdSupported();

  boolean isVoltageIdUsed();

  void setIncludeInfoSupplies(boolean include);

  String getSupplyTableInfoFootnote();

  /**
   * Supplies are addressed by an int index; getNumSupplies, getMaxSupplyIndex and
   * getOverallSupplyIndex are separate methods, so a count and the index bounds can be asked for
   * separately.
   */
  int getMaxSupplyIndex();

  int getOverallSupplyIndex();

  String getPowerConfidenceName(int index);

  String getPowerConfidenceLevel(int index);

  String getPowerConfidenceDetail(int index);

  int getNumSupplies();

  String getSupplyName(int index);

  float getSupplyVoltage(int index, boolean refresh);

  boolean isPowerUpCurrent(int index);

  float getSupplyDynamicCurrent(int index);

  float getSupplyStaticCurrent(int index);

  float getSupplyCurrentBudget(int index);

  float getSupplyVoltageMin(int index);

  float getSupplyVoltageMax(int index);

  int getSupplyVoltageSrc(int index, boolean refresh);

  /**
   * Applies a setting chosen by name, while applyRateSetting and applyToggleValue choose theirs by
   * settingId.
   */
  void applyNamedSetting(Project2 project, Design design, String name, float value);

  String getPowerSettingUnits(int settingId);

  String getPowerSettingName(int settingId);

  String getPowerSettingType(int settingId);

  float getPowerSettingMin(int settingId);

  float getPowerSettingMax(int settingId);

  float getPowerSettingDefault(int settingId);

  Resource getSettingResource(int settingId);

  int getPowerSettingDefaultSrc(int settingId);

  ArrayList<Parameter> getRateSettings();

  void applyRateSetting(Project2 project, Design design, int settingId, float value);

  String getEnvironmentName(int envId);

  boolean isRangeType(int envId);

  boolean isListType(int envId);

  float getEnvRangeMin(int envId);

  float getEnvRangeMax(int envId);

  /**
   * Fills the given StringList instead of returning one, as getEnvList does.
   */
  void getAirflowList(StringList list, int index);

  void getEnvList(StringList list, int envId);

  String getEnvUnit(int envId);

  String getEnvValueText(int envId, boolean refresh);

  float getEnvValue(int envId, boolean refresh);

  String getEnvListValue(int envId, boolean refresh);

  int getEnvironSrc(int envId, boolean refresh);

  Resource getEnvResource(int envId);

  /**
   * Both return Parameter lists, as getRateSettings does.
   */
  ArrayList<Parameter> getGradeAndProcessEnvs();

  ArrayList<Parameter> getVisibleEnvs();

  void applyEnvValue(Project2 project, Design design, int envId, String valueText);

  void applyToggleValue(Project2 project, Design design, int settingId, float value);

  TypeCmds getTypeCmds();
}
