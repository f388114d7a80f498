/*
 * Creates a native power-analysis object for a Design when constructed and frees it in release();
 * nearly every query forwards to a static hapwrutilsi call that takes that object's handle. The
 * selected result name is kept in the result field, and most queries first call setResult with it
 * so the native object is given the name again before it answers; methods with a refresh flag do
 * this only when the flag is true. Writes do not go through the native object: the setters build
 * option lists and argument sets and pass them to SdcCommands, with -9999 and empty strings for
 * whatever they leave unset. Lists and out-objects such as StringList, ResourceCount and TypeCmds
 * are created in Java, filled by the native call through their handles, and copied into Java
 * collections where needed. The later sections add alternate method names that forward to the
 * earlier methods, static readers for the protobuf PowerSummary, and setters that take a
 * DesignData instead of a Design.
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
import ui.project.DisplayType;
import ui.project.Project;
import ui.project.Project2;
import ui.sdc.SdcCommands;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.MainMenuBar;
import ui.views.gadgetpane.power.proto.PowerSummary;

public class PowerReader extends NativeHandle implements MasterBlockRow {
   private static final String degreeCelsius = "\u00b0C";
   private static final String thetaSymbol = "\u03d1";
   /**
    * Created once in the constructor as a PowerTypeIds and returned unchanged by getHelper; no
    * other method replaces it.
    */
   private ReportsView helper;
   private Design design;
   /**
    * Only setResult changes this value. Each resync line elsewhere sends the current value back to
    * the native object, so any change made through setResult reaches every later query.
    */
   private String result = "";
   /**
    * Local state only: setFlag writes it and isFlag reads it, and no native call ever sees it.
    */
   private boolean flag = false;

   /**
    * The native object has to be created inside the super call, because super must run first; it
    * is built from the design's own handle. The design is kept afterwards to reach the netlist's
    * top instance and the project's part family.
    */
   public PowerReader(Design design) {
      super(hapwrutilsi.new_HAPWRAnalysisAPI(design.getHandle()), true);
      this.design = design;
      this.helper = new PowerTypeIds();
   }

   /**
    * Every other method passes this.handle to a native call, so no method of this reader may be
    * called after release has deleted the native object.
    */
   @Override
   public void release() {
      hapwrutilsi.delete_HAPWRAnalysisAPI(this.handle);
   }

   /**
    * Any nonzero code counts as needing a refresh. Code 1 means a design refresh and code 2 means
    * a rebuild, so any other nonzero code makes this method true while both of the specific checks
    * stay false.
    */
   public boolean needsRefresh() {
      return this.getNeedRefreshDesign() != 0;
   }

   public boolean isRefreshDesignNeeded() {
      return this.getNeedRefreshDesign() == 1;
   }

   public boolean isRebuildNeeded() {
      return this.getNeedRefreshDesign() == 2;
   }

   /**
    * The stored result name is pushed first, so the code is read for the selected result. Each of
    * the three checks above calls this method again, which means each of them makes its own round
    * trip to the native side.
    */
   public int getNeedRefreshDesign() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getNeedRefreshDesign(this.handle);
   }

   /**
    * The current result name is re-sent right before the refresh, so the refresh applies to the
    * result this reader has selected.
    */
   public void refreshDesign() {
      this.setResult(this.result);
      hapwrutilsi.HAPWRAnalysisAPI_refreshDesign(this.handle);
   }

   /**
    * Stores the name and then pushes it to the native object. The resync lines elsewhere call this
    * method with the stored value, which repeats the push without changing anything on the Java
    * side.
    */
   @Override
   public void setResult(String result) {
      this.result = result;
      hapwrutilsi.HAPWRAnalysisAPI_setResult(this.handle, result);
   }

   @Override
   public String getResult() {
      return this.result;
   }

   /**
    * Only the native copy of the current result is deleted. The result field is not cleared, so it
    * still holds the deleted name afterwards, and later resyncs send that name again.
    */
   @Override
   public void deleteResult() {
      hapwrutilsi.HAPWRAnalysisAPI_deleteResult(this.handle, this.result);
   }

   /**
    * The native call fills a fresh StringList through its handle, and the items are then copied
    * one by one into a Vector. When there are no results, the Vector comes back empty.
    */
   public Vector<String> getResultsList() {
      StringList list = new StringList();
      hapwrutilsi.HAPWRAnalysisAPI_getResultsList(this.handle, list.getHandle());
      Vector names = new Vector();
      ItemIterator iterator = list.getIterator();

      while(iterator.hasNext()) {
         names.add(iterator.next());
      }

      return names;
   }

   /**
    * Tries power_1, power_2 and so on until it finds a name missing from the current result list.
    * For example, with power_1 and power_2 taken it returns power_3, and with no results at all it
    * returns power_1.
    */
   public String createUniqueName() {
      Vector names = this.getResultsList();
      int index = 1;

      while(true) {
         // The loop ends at the first free index even when higher names exist. With power_1 and
         // power_3 taken, the result is power_2.
         while(names.contains("power_" + index)) {
            ++index;
         }

         return "power_" + index;
      }
   }

   /**
    * The whole result list is fetched from the native side on every call. The name then has to
    * match an entry exactly, since Vector.contains compares with String.equals.
    */
   @Override
   public boolean containsResult(String name) {
      return this.getResultsList().contains(name);
   }

   public String getTclCmdLine(String name, boolean flag) {
      return hapwrutilsi.HAPWRAnalysisAPI_getTclCmdLine(this.handle, name, flag);
   }

   public boolean isProtobuf() {
      return hapwrutilsi.HAPWRAnalysisAPI_isProtobuf(this.handle);
   }

   @Override
   public boolean isMaxCurrentExceeded() {
      return hapwrutilsi.HAPWRAnalysisAPI_isMaxCurrentExceeded(this.handle);
   }

   @Override
   public boolean isFlag() {
      return this.flag;
   }

   public void setFlag(boolean flag) {
      this.flag = flag;
   }

   @Override
   public String getTopCellViewName() {
      return hapwrutilsi.HAPWRAnalysisAPI_getTopCellViewName(this.handle);
   }

   /**
    * Same copy pattern as getResultsList, except that the Vector is copied once more into a new
    * ArrayList before it is returned.
    */
   @Override
   public ArrayList<String> getHierList() {
      StringList list = new StringList();
      hapwrutilsi.HAPWRAnalysisAPI_getHierList(this.handle, list.getHandle());
      Vector names = new Vector();
      ItemIterator iterator = list.getIterator();

      while(iterator.hasNext()) {
         names.add(iterator.next());
      }

      return new ArrayList(names);
   }

   /**
    * The UI type id is turned into the native id through PowerType.fromId(...).powerId. Callers
    * pass the UI id here, not the native one.
    */
   @Override
   public float getInstPower(Cell cell, int typeId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getInstPower(this.handle, cell.getHandle(), PowerType.fromId(typeId).powerId);
   }

   @Override
   public float getHierNamePower(String hierName, int typeId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getHierNamePower(this.handle, hierName, PowerType.fromId(typeId).powerId);
   }

   /**
    * Queried on the netlist's top instance, so the value covers the whole design rather than a
    * single cell.
    */
   @Override
   public float getNetlistPower(int typeId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getNetlistPower(this.handle, this.design.getNetlist().getTopInstance().getHandle(), PowerType.fromId(typeId).powerId);
   }

   @Override
   public float getTotalOnChipPower(Part part) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getTotalOnChipPower(this.handle);
   }

   public float getTotalFpgaChipPower() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getTotalFpgaChipPower(this.handle);
   }

   public float getTotalHbmChipPower() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getTotalHbmChipPower(this.handle);
   }

   public float getTotalPowerBudget() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getTotalPowerBudget(this.handle);
   }

   /**
    * When refresh is false, the stored result name is not pushed first. The flag is also passed to
    * the native call itself, so the native side gets the same choice.
    */
   public boolean isJunctionTempOutRange(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getJunctionTempOutRange(this.handle, refresh);
   }

   @Override
   public void calculateHierarchyPower() {
      this.setResult(this.result);
      hapwrutilsi.HAPWRAnalysisAPI_calculateHierarchyPower(this.handle);
   }

   /**
    * Unlike getTotalOnChipPower, this call does not resync the result name before it asks.
    */
   @Override
   public float getTotalOffChipPower(Part part) {
      return hapwrutilsi.HAPWRAnalysisAPI_getTotalOffChipPower(this.handle);
   }

   @Override
   public String getPowerDescription(Project project, Part part) {
      // Only the project stage decides which of the two fixed texts is returned.
      return project.isSynthStage() ? "Power estimation from Synthesized netlist. Activity derived from constraints files, simulation files or vectorless analysis. Note: these early estimates can change after implementation." : "Power analysis from Implemented netlist. Activity derived from constraints files, simulation files or vectorless analysis.";
   }

   @Override
   public Resource getComponentResource(int typeId) {
      return PowerType.fromId(typeId).getResource();
   }

   /**
    * A fixed label from getComponentLabel wins. If there is none, the native name is used; if the
    * native name is not valid by StringUtils2.isValid, the PowerType constant's name is returned
    * instead, with _DEBUG appended when debugging is on in the main menu.
    */
   @Override
   public String getPowerName(int typeId) {
      this.setResult(this.result);
      String label = getComponentLabel(typeId);
      if (label != null) {
         return label;
      } else {
         PowerType type = PowerType.fromId(typeId);
         String name = hapwrutilsi.HAPWRAnalysisAPI_getPowerName(this.handle, type.powerId);
         String suffix = MainMenuBar.isDebugEnabled() ? "_DEBUG" : "";
         return StringUtils2.isValid(name) ? name : type.toString() + suffix;
      }
   }

   @Override
   public String getComponentDetail(int typeId) {
      // Only the I/O component has detail text. For example, with 2 delay controllers and no
      // internal VREFs it returns "Number of I/O Delay Controllers = 2.  Power = <mW>.\n" and
      // otherwise returns null.
      if (typeId == PowerType.IO.getID()) {
         String base = "";
         String line = "";
         String detail = "";
         // Each count and power getter called here resyncs and goes to the native side again, so
         // the count is fetched twice in each branch.
         if (this.getIdelayCtrlCount() > 0) {
            line = base + "Number of I/O Delay Controllers = " + this.getIdelayCtrlCount() + ".  ";
            detail = line + "Power = " + this.getIdelayCtrlPower() + " mW.\n";
         }

         if (this.getInternalVrefCount() > 0) {
            // This line is built on the text from the delay-controller branch, or on the empty
            // start when that branch was skipped, so both parts end up in one string.
            line = detail + "Number of Internal VREFs = " + this.getInternalVrefCount() + ".  ";
            detail = line + "Power = " + this.getInternalVrefPower() + " mW.";
         }

         // Returns null when neither count is positive, so that callers can tell there is no
         // detail text.
         return detail.isEmpty() ? null : detail;
      } else {
         return null;
      }
   }

   /**
    * Fixed display labels by type id; three ids all map to PS. Any id not listed returns null, and
    * getPowerName takes that null as the signal to ask the native side for a name.
    */
   public static String getComponentLabel(int typeId) {
      if (typeId == PowerType.IO.getID()) {
         return "I/O";
      } else if (typeId == PowerType.TRANSCEIVER.getID()) {
         return "Transceiver";
      } else if (typeId == PowerType.QUIESCENT.getID()) {
         return "Device Static";
      } else if (typeId == PowerType.QUIESCENT_HBM.getID()) {
         return "HBM";
      } else if (typeId == PowerType.QUIESCENT_PL.getID()) {
         return "PL";
      } else if (typeId == PowerType.QUIESCENT_PS.getID()) {
         return "PS";
      } else if (typeId == PowerType.MAX.getID()) {
         return "Dynamic";
      } else if (typeId == PowerType.TOTAL.getID()) {
         return "Hierarchical";
      } else if (typeId == PowerType.PS8.getID()) {
         return "PS";
      } else if (typeId == PowerType.PS9.getID()) {
         return "PS";
      } else if (typeId == PowerType.STATIC.getID()) {
         return "Static";
      } else if (typeId == PowerType.PCIE_IP.getID()) {
         return "PCIE";
      } else {
         return typeId == PowerType.HARD_IP.getID() ? "Hard IP" : null;
      }
   }

   /**
    * Ids from 0 up to getComponentCount() - 1 are compared by their display name. If none matches,
    * the fallback is TOTAL when the name ends with TOTAL's display name (its fixed label) and MAX
    * in every other case, so this method never returns null.
    */
   @Override
   public NetworkRow findComponent(String name) {
      for(int typeId = 0; typeId < this.getComponentCount(); ++typeId) {
         if (this.getPowerName(typeId).equals(name)) {
            return PowerType.fromId(typeId);
         }
      }

      return name.endsWith(this.getPowerName(PowerType.TOTAL.getID())) ? PowerType.TOTAL : PowerType.MAX;
   }

   /**
    * The count comes from PowerType.MAX.powerId minus five, so findComponent searches ids 0
    * through MAX.powerId - 6.
    */
   @Override
   public int getComponentCount() {
      return PowerType.MAX.powerId - 5;
   }

   @Override
   public ReportsView getHelper() {
      return this.helper;
   }

   /**
    * The caller gets a new ResourceCount whose handle the native call fills for the netlist's top
    * instance.
    */
   public ResourceCount getNetlistResourceCount() {
      this.setResult(this.result);
      ResourceCount count = new ResourceCount();
      hapwrutilsi.HAPWRAnalysisAPI_getNetlistResourceCount(this.handle, this.design.getNetlist().getTopInstance().getHandle(), count.getHandle());
      return count;
   }

   /**
    * Same as getNetlistResourceCount, but the count covers the given cell instead of the top
    * instance.
    */
   public ResourceCount getInstResourceCount(Cell cell) {
      this.setResult(this.result);
      ResourceCount count = new ResourceCount();
      hapwrutilsi.HAPWRAnalysisAPI_getInstResourceCount(this.handle, cell.getHandle(), count.getHandle());
      return count;
   }

   @Override
   public boolean isSupportedPart(Part part) {
      return hapwrutilsi.HAPWRAnalysisAPI_isSupportedPart(this.handle, part.getHandle());
   }

   /** Whether the power analysis runs on a design open in that mode (see Project.getMode()). */
   public boolean supportsMode(DisplayType mode) {
      // The mode is passed as its enum constant name. Renaming a DisplayType constant therefore
      // changes the string the native side receives.
      return hapwrutilsi.HAPWRAnalysisAPI_isSupportedMode(this.handle, mode.name());
   }

   /**
    * Passes the parameter's id and returns the native name for the enable rate.
    */
   public String getEnableRateName(ActivityParameter parameter) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getEnableRateName(this.handle, parameter.getID());
   }

   public String getToggleRateName(LogicParameter parameter) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateName(this.handle, parameter.getID());
   }

   /**
    * Used by getComponentDetail, which sends the same query twice for each detail line.
    */
   public int getIdelayCtrlCount() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getNumIdelayCtrl(this.handle);
   }

   public float getIdelayCtrlPower() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getIdelayCtrlPower(this.handle);
   }

   public int getInternalVrefCount() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getNumInternalVref(this.handle);
   }

   public float getInternalVrefPower() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getInternalVrefPower(this.handle);
   }

   /**
    * Follows the same refresh rule as isJunctionTempOutRange; getEnvListValue turns the returned
    * integer into text.
    */
   @Override
   public int getAirflow(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getAirflow(this.handle, refresh);
   }

   public float getLoad(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getLoad(this.handle, refresh);
   }

   @Override
   public float getAmbientTemp(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getAmbientTemp(this.handle, refresh);
   }

   @Override
   public float getJunctionTemp(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getJunctionTemp(this.handle, refresh);
   }

   /**
    * Compares the environment source id of the junction temperature with ValueSource.USER's id.
    * The refresh flag takes effect through getEnvironSrc.
    */
   @Override
   public boolean isJunctionTempUser(boolean refresh) {
      return this.getEnvironSrc(EnvironmentParameter.JUNCTION_TEMP.getID(), refresh) == ValueSource.USER.getID();
   }

   /**
    * Same test as isJunctionTempUser, applied to THETA_JA.
    */
   @Override
   public boolean isThetaJaUser(boolean refresh) {
      return this.getEnvironSrc(EnvironmentParameter.THETA_JA.getID(), refresh) == ValueSource.USER.getID();
   }

   @Override
   public float getThetaSA(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getThetaSA(this.handle, refresh);
   }

   public float getThetaJB(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getThetaJB(this.handle, refresh);
   }

   public float getBoardTemp(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getBoardTemp(this.handle, refresh);
   }

   @Override
   public String getHeatSink(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getHeatSink(this.handle, refresh);
   }

   @Override
   public String getBoardType(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getBoardType(this.handle, refresh);
   }

   @Override
   public String getBoardLayers(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getBoardLayers(this.handle, refresh);
   }

   /**
    * Takes no refresh flag, so it always resyncs before the query, as getThermalMarginInWatts and
    * getThermalMarginMax do too.
    */
   @Override
   public float getThermalMargin() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getThermalMargin(this.handle);
   }

   @Override
   public float getThermalMarginInWatts() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getThermalMarginInWatts(this.handle);
   }

   @Override
   public float getThermalMarginMax() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getThermalMarginMax(this.handle);
   }

   @Override
   public float getThetaJA(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getThetaJA(this.handle, refresh);
   }

   @Override
   public String getPowerUnit(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getPowerUnit(this.handle, refresh);
   }

   @Override
   public String getCurrentUnit(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getCurrentUnit(this.handle, refresh);
   }

   @Override
   public String getVoltageUnit(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getVoltageUnit(this.handle, refresh);
   }

   /**
    * getPowerUnit(true) resyncs again, so the name is pushed twice. The check ignores case, so
    * both w and W count as watts, while a unit such as mW does not.
    */
   @Override
   public boolean isPowerUnitWatts() {
      this.setResult(this.result);
      return this.getPowerUnit(true).equalsIgnoreCase("w");
   }

   /**
    * Same pattern as isPowerUnitWatts, testing for v.
    */
   @Override
   public boolean isVoltageUnitVolts() {
      this.setResult(this.result);
      return this.getVoltageUnit(true).equalsIgnoreCase("v");
   }

   /**
    * Same pattern as isPowerUnitWatts, testing for a.
    */
   @Override
   public boolean isCurrentUnitAmps() {
      this.setResult(this.result);
      return this.getCurrentUnit(true).equalsIgnoreCase("a");
   }

   @Override
   public String getDeviceGrade(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getDeviceGrade(this.handle, refresh);
   }

   @Override
   public String getProcessType(boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getProcessType(this.handle, refresh);
   }

   @Override
   public String getCharacterizationStatus() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getCharacterizationStatus(this.handle);
   }

   @Override
   public String getCharacterizationVersion() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getCharacterizationVersion(this.handle);
   }

   @Override
   public String getCharacterizationDate() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getCharacterizationDate(this.handle);
   }

   @Override
   public boolean isVoltageIdSupportedForPart() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_isVoltageIdSupportedForPart(this.handle);
   }

   @Override
   public boolean isVoltageIdSupported() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_isVoltageIdSupported(this.handle);
   }

   @Override
   public boolean isVoltageIdUsed() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_isVoltageIdUsed(this.handle);
   }

   @Override
   public void setIncludeInfoSupplies(boolean include) {
      this.setResult(this.result);
      hapwrutilsi.HAPWRAnalysisAPI_setIncludeInfoSupplies(this.handle, include);
   }

   @Override
   public String getSupplyTableInfoFootnote() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyTableInfoFootnote(this.handle);
   }

   /**
    * Both supply indices come from SupplyIndex constants without any native call.
    */
   @Override
   public int getMaxSupplyIndex() {
      return SupplyIndex.MAX.powerId;
   }

   @Override
   public int getOverallSupplyIndex() {
      return SupplyIndex.OVERALL.powerId;
   }

   @Override
   public String getPowerConfidenceName(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerConfidenceName(this.handle, index);
   }

   @Override
   public String getPowerConfidenceLevel(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerConfidenceLevel(this.handle, index);
   }

   @Override
   public String getPowerConfidenceDetail(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerConfidenceDetail(this.handle, index);
   }

   @Override
   public int getNumSupplies() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getNumSupplies(this.handle);
   }

   @Override
   public String getSupplyName(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyName(this.handle, index);
   }

   /**
    * Follows the refresh rule, with the refresh flag also passed to the native call alongside the
    * index.
    */
   @Override
   public float getSupplyVoltage(int index, boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyVoltage(this.handle, index, refresh);
   }

   /**
    * Makes no resync, unlike the supply-current queries that come after it.
    */
   @Override
   public boolean isPowerUpCurrent(int index) {
      return hapwrutilsi.HAPWRAnalysisAPI_isPowerUpCurrent(this.handle, index);
   }

   @Override
   public float getSupplyDynamicCurrent(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyDynamicCurrent(this.handle, index);
   }

   @Override
   public float getSupplyStaticCurrent(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyStaticCurrent(this.handle, index);
   }

   @Override
   public float getSupplyCurrentBudget(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyCurrentBudget(this.handle, index);
   }

   @Override
   public float getSupplyVoltageMin(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyVoltageMin(this.handle, index);
   }

   @Override
   public float getSupplyVoltageMax(int index) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyVoltageMax(this.handle, index);
   }

   @Override
   public int getSupplyVoltageSrc(int index, boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getSupplyVoltageSrc(this.handle, index, refresh);
   }

   /**
    * Sends the setting as an option pair, lower-cased name first and value text second, to
    * SdcCommands.setOperatingConditions. Every named argument is left empty.
    */
   @Override
   public void applyNamedSetting(Project2 project, Design design, String name, float value) {
      this.setResult(this.result);
      StringList options = new StringList();
      String baseValue = "";
      String grade = "";
      String process = "";
      String junctionTemp = "";
      String ambientTemp = "";
      String thetaJa = "";
      String thetaSa = "";
      String heatSink = "";
      String boardType = "";
      String boardTemp = "";
      String boardLayers = "";
      String thetaJb = "";
      // -9999 is the value these SDC calls get for every numeric argument a setter leaves out;
      // toFloat and applyRateSetting use the same number.
      int airflow = -9999;
      options.pushBack(name.toLowerCase());
      // String.valueOf gives Java's float text; for example, 2.5f becomes 2.5.
      options.pushBack(String.valueOf(value));
      SdcCommands.setOperatingConditions(project, design, options, baseValue, grade, process, junctionTemp, ambientTemp, thetaJa, thetaSa, airflow, heatSink, boardType, boardTemp, boardLayers, thetaJb);
   }

   /**
    * Sends the value as the base-value argument instead, as text such as 1.5 for 1.5f. The option
    * list is empty and every other argument is left blank.
    */
   public void applyValueSetting(Project2 project, Design design, String name, float value) {
      this.setResult(this.result);
      int airflow = -9999;
      SdcCommands.setOperatingConditions(project, design, new StringList(), String.valueOf(value), "", "", "", "", "", "", airflow, "", "", "", "", "");
   }

   @Override
   public String getPowerSettingUnits(int settingId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerSettingUnits(this.handle, settingId);
   }

   /**
    * The native name lookup takes no handle, so it depends only on the setting id.
    * StringUtils2.cleanName runs only on a valid name; an invalid one is returned as it came.
    */
   @Override
   public String getPowerSettingName(int settingId) {
      this.setResult(this.result);
      String name = hapwrutilsi.HAPWRAnalysisAPI_getPowerSettingName(settingId);
      if (StringUtils2.isValid(name)) {
         name = StringUtils2.cleanName(name);
      }

      return name;
   }

   /**
    * The type, minimum and maximum lookups take no handle, while the units, default and default
    * source lookups do.
    */
   @Override
   public String getPowerSettingType(int settingId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerSettingType(settingId);
   }

   @Override
   public float getPowerSettingMin(int settingId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerSettingMin(settingId);
   }

   @Override
   public float getPowerSettingMax(int settingId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerSettingMax(settingId);
   }

   @Override
   public float getPowerSettingDefault(int settingId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerSettingDefault(this.handle, settingId);
   }

   /**
    * The resource comes from the PowerParameter constant; no native call is made.
    */
   @Override
   public Resource getSettingResource(int settingId) {
      return PowerParameter.fromId(settingId).getResource();
   }

   @Override
   public int getPowerSettingDefaultSrc(int settingId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerSettingDefaultSrc(this.handle, settingId);
   }

   /**
    * A new list is built on every call in a fixed order, starting with LOAD, so a caller may
    * change it without affecting other callers.
    */
   @Override
   public ArrayList<Parameter> getRateSettings() {
      ArrayList settings = new ArrayList();
      settings.add(PowerParameter.LOAD);
      settings.add(PowerParameter.CLK_FREQ_RATE);
      settings.add(PowerParameter.SET_PROB_RATE);
      settings.add(PowerParameter.RESET_PROB_RATE);
      settings.add(PowerParameter.ENABLE_PROB_RATE);
      settings.add(PowerParameter.IO_SIGNAL_RATE);
      settings.add(PowerParameter.IO_ENABLE_RATE);
      settings.add(PowerParameter.FF_SIGNAL_RATE);
      settings.add(PowerParameter.BRAM_WRITE_RATE);
      settings.add(PowerParameter.BRAM_ENABLE_RATE);
      settings.add(PowerParameter.DSP_SIGNAL_RATE);
      return settings;
   }

   /**
    * LOAD sets the output load. The signal rates and the clock frequency rate send the value as
    * the first activity argument, and every other rate sends it as the second argument with -9999
    * in the first.
    */
   @Override
   public void applyRateSetting(Project2 project, Design design, int settingId, float value) {
      this.setResult(this.result);
      int unset = -9999;
      if (settingId == PowerParameter.LOAD.getID()) {
         SdcCommands.setOutputLoad(project, design, value);
      } else if (settingId != PowerParameter.IO_SIGNAL_RATE.getID() && settingId != PowerParameter.FF_SIGNAL_RATE.getID() && settingId != PowerParameter.DSP_SIGNAL_RATE.getID() && settingId != PowerParameter.CLK_FREQ_RATE.getID()) {
         SdcCommands.setSwitchingActivityByInt(project, design, unset, value, this.getPowerSettingType(settingId));
      } else {
         SdcCommands.setSwitchingActivityByFloat(project, design, value, unset, this.getPowerSettingType(settingId));
      }

   }

   /**
    * The name comes from the EnvironmentParameter constant, not from the native object, although
    * the resync still happens.
    */
   @Override
   public String getEnvironmentName(int envId) {
      this.setResult(this.result);
      return EnvironmentParameter.fromId(envId).getName();
   }

   @Override
   public boolean isRangeType(int envId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_isRangeType(this.handle, envId);
   }

   @Override
   public boolean isListType(int envId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_isListType(this.handle, envId);
   }

   @Override
   public float getEnvRangeMin(int envId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getEnvRangeMin(this.handle, envId);
   }

   @Override
   public float getEnvRangeMax(int envId) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getEnvRangeMax(this.handle, envId);
   }

   public float getEnvRangeMinByGrade(int envId, String grade) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getEnvRangeMinByGrade(this.handle, envId, grade);
   }

   public float getEnvRangeMaxByGrade(int envId, String grade) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getEnvRangeMaxByGrade(this.handle, envId, grade);
   }

   /**
    * Fills the caller's list through its handle for the given heat-sink index, without a resync.
    */
   @Override
   public void getAirflowList(StringList list, int index) {
      hapwrutilsi.HAPWRAnalysisAPI_getAirflowList(this.handle, list.getHandle(), index);
   }

   @Override
   public void getEnvList(StringList list, int envId) {
      this.setResult(this.result);
      hapwrutilsi.HAPWRAnalysisAPI_getEnvList(this.handle, list.getHandle(), envId);
   }

   /**
    * The units are fixed per parameter: °C for temperatures, °C/W for thermal resistances, LFM for
    * airflow, and empty text for every other parameter.
    */
   @Override
   public String getEnvUnit(int envId) {
      EnvironmentParameter parameter = EnvironmentParameter.fromId(envId);
      switch (parameter) {
         case JUNCTION_TEMP:
         case AMBIENT_TEMP:
         case BOARD_TEMP:
            return degreeCelsius;
         case THETA_JA:
         case THETA_SA:
         case THETA_JB:
            return degreeCelsius + "/W";
         case AIRFLOW:
            return "LFM";
         default:
            return "";
      }
   }

   /**
    * A list-type id gives its choice text, for example the airflow as 250. Any other id falls back
    * to the rounded number from getEnvValue, and an id of neither type gives -1.0.
    */
   @Override
   public String getEnvValueText(int envId, boolean refresh) {
      String listValue = this.getEnvListValue(envId, refresh);
      return StringUtils2.isValid(listValue) ? listValue : String.valueOf(this.getEnvValue(envId, refresh));
   }

   /**
    * Returns -1 right away when the native side does not report a range type. A range id not
    * covered by the switch also ends as -1 after rounding.
    */
   @Override
   public float getEnvValue(int envId, boolean refresh) {
      if (!this.isRangeType(envId)) {
         return -1.0F;
      } else {
         EnvironmentParameter parameter = EnvironmentParameter.fromId(envId);
         float value;
         switch(parameter) {
         case JUNCTION_TEMP:
            value = this.getJunctionTemp(refresh);
            break;
         case AMBIENT_TEMP:
            value = this.getAmbientTemp(refresh);
            break;
         case BOARD_TEMP:
            value = this.getBoardTemp(refresh);
            break;
         case THETA_JA:
            value = this.getThetaJA(refresh);
            break;
         case THETA_SA:
            value = this.getThetaSA(refresh);
            break;
         case THETA_JB:
            value = this.getThetaJB(refresh);
            break;
         default:
            value = -1.0F;
            break;
         }

         // rounded to three decimal places
         return (float)(Math.round(value * 1000.0F) * 0.001);
      }
   }

   /**
    * Returns empty text when the id is not a list type or is none of the six cases below. Airflow
    * is turned from its integer into text.
    */
   @Override
   public String getEnvListValue(int envId, boolean refresh) {
      if (!this.isListType(envId)) {
         return "";
      } else {
         EnvironmentParameter parameter = EnvironmentParameter.fromId(envId);
         switch(parameter) {
         case AIRFLOW:
            return String.valueOf(this.getAirflow(refresh));
         case PROCESS_TYPE:
            return this.getProcessType(refresh);
         case DEVICE_GRADE:
            return this.getDeviceGrade(refresh);
         case BOARD_LAYERS:
            return this.getBoardLayers(refresh);
         case BOARD_TYPE:
            return this.getBoardType(refresh);
         case HEAT_SINK:
            return this.getHeatSink(refresh);
         default:
            return "";
         }
      }
   }

   /**
    * Returns a source id, which the isJunctionTempUser and isThetaJaUser checks compare with
    * ValueSource.USER.
    */
   @Override
   public int getEnvironSrc(int envId, boolean refresh) {
      if (refresh) {
         this.setResult(this.result);
      }

      return hapwrutilsi.HAPWRAnalysisAPI_getEnvironSrc(this.handle, envId, refresh);
   }

   @Override
   public Resource getEnvResource(int envId) {
      return EnvironmentParameter.fromId(envId).getResource();
   }

   /**
    * A new two-element list on every call, grade first and then process.
    */
   @Override
   public ArrayList<Parameter> getGradeAndProcessEnvs() {
      ArrayList envs = new ArrayList();
      envs.add(EnvironmentParameter.DEVICE_GRADE);
      envs.add(EnvironmentParameter.PROCESS_TYPE);
      return envs;
   }

   /**
    * LOAD and AMBIENT_TEMP are always included. The airflow, heat-sink and board entries are added
    * only when the part family is not Versal.
    */
   @Override
   public ArrayList<Parameter> getVisibleEnvs() {
      ArrayList envs = new ArrayList();
      envs.add(PowerParameter.LOAD);
      envs.add(EnvironmentParameter.AMBIENT_TEMP);
      boolean versal = false;
      // A design without a close signal is treated as not Versal, so it gets the full list. The
      // signal is cast to Project2 to read its part family.
      if (this.design.getDesignCloseSignal() != null) {
         versal = ((Project2)this.design.getDesignCloseSignal()).getPartFamily().isVersal();
      }

      if (!versal) {
         envs.add(EnvironmentParameter.AIRFLOW);
         envs.add(EnvironmentParameter.HEAT_SINK);
         envs.add(EnvironmentParameter.THETA_SA);
         envs.add(EnvironmentParameter.BOARD_TYPE);
         envs.add(EnvironmentParameter.BOARD_LAYERS);
         envs.add(EnvironmentParameter.THETA_JB);
         envs.add(EnvironmentParameter.BOARD_TEMP);
      }

      return envs;
   }

   /**
    * Fills exactly one named argument according to the parameter and leaves the others empty, with
    * airflow at -9999 and an empty option list. An id outside the switch sends no command.
    */
   @Override
   public void applyEnvValue(Project2 project, Design design, int envId, String valueText) {
      this.setResult(this.result);
      StringList options = new StringList();
      String baseValue = "";
      String grade = "";
      String process = "";
      String junctionTemp = "";
      String ambientTemp = "";
      String thetaJa = "";
      String thetaSa = "";
      String heatSink = "";
      String boardType = "";
      String boardTemp = "";
      String boardLayers = "";
      String thetaJb = "";
      int airflow = -9999;
      boolean known = true;
      // Every value is lower-cased before use, so the SDC arguments are always in lower case
      // whatever the display text was.
      String lowered = valueText.toLowerCase();
      EnvironmentParameter parameter = EnvironmentParameter.fromId(envId);
      switch (parameter) {
         case JUNCTION_TEMP:
            junctionTemp = lowered;
            break;
         case AMBIENT_TEMP:
            ambientTemp = lowered;
            break;
         case BOARD_TEMP:
            boardTemp = lowered;
            break;
         case THETA_JA:
            thetaJa = lowered;
            break;
         case THETA_SA:
            thetaSa = lowered;
            break;
         case THETA_JB:
            thetaJb = lowered;
            break;
         case AIRFLOW:
            // Integer.valueOf throws NumberFormatException on text that is not a whole number, and
            // nothing in this method catches it.
            airflow = Integer.valueOf(lowered);
            break;
         case PROCESS_TYPE:
            process = lowered;
            break;
         case DEVICE_GRADE:
            grade = lowered;
            break;
         case BOARD_LAYERS:
            // plus is replaced before the parenthesis text is cut off. For example, 16plus (thick)
            // becomes 16+.
            boardLayers = this.stripParenthesis(lowered.replace("plus", "+"));
            break;
         case BOARD_TYPE:
            boardType = this.stripParenthesis(lowered);
            break;
         case HEAT_SINK:
            heatSink = this.stripParenthesis(lowered);
            break;
         default:
            known = false;
      }

      // Only a recognised parameter reaches setOperatingConditions.
      if (known) {
         SdcCommands.setOperatingConditions(project, design, options, baseValue, grade, process, junctionTemp, ambientTemp, thetaJa, thetaSa, airflow, heatSink, boardType, boardTemp, boardLayers, thetaJb);
      }

   }

   /**
    * Cuts the text at the first opening parenthesis and trims it. For example, medium (10x10)
    * becomes medium, and text with no parenthesis comes back unchanged.
    */
   private String stripParenthesis(String text) {
      int index = text.indexOf("(");
      // The test needs index > 0, so text that starts with a parenthesis is kept whole rather than
      // cut to nothing.
      if (index > 0) {
         text = text.substring(0, index).trim();
      }

      return text;
   }

   /**
    * A native handle of zero or less means no view was created, and the caller gets null.
    */
   public PowerView createView(int viewType) {
      long viewHandle = hapwrutilsi.HAPWRAnalysisAPI_createView(this.handle, viewType);
      return viewHandle > 0L ? new PowerView(viewHandle, viewType) : null;
   }

   /**
    * The advisory is built on the handle of the reader argument, not on this reader, and that
    * reader is given to the new Pin as well. A handle of zero or less gives null.
    */
   public Pin createPwrAdvisory(PowerReader reader) {
      long advisoryHandle = hapwrutilsi.HAPWRAnalysisAPI_createPwrAdvisory(reader.getHandle());
      return advisoryHandle > 0L ? new Pin(advisoryHandle, reader) : null;
   }

   /**
    * Same as createPwrAdvisory, but the status handle from TaskStatus.getHandle is passed along
    * with it.
    */
   public Pin createPwrAdvisoryFor(PowerReader reader, TaskStatus status) {
      long advisoryHandle = hapwrutilsi.HAPWRAnalysisAPI_createPwrAdvisory2(reader.getHandle(), TaskStatus.getHandle(status));
      return advisoryHandle > 0L ? new Pin(advisoryHandle, reader) : null;
   }

   public boolean isSupportedForPowerInst(Cell cell) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_isSupportedForPowerInst(this.handle, cell.getHandle());
   }

   public boolean isSupportedForPowerNet(Net net) {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_isSupportedForPowerNet(this.handle, net.getHandle());
   }

   public float getSignalRateForIOBus(HierItem bus) {
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateForIOBus(this.handle, bus.getHandle());
   }

   public float getSignalRateForIOBit(Terminal bit) {
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateForIOBit(this.handle, bit.getHandle());
   }

   public float getSignalRateForNet(Net net) {
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateForNet(this.handle, net.getHandle());
   }

   public float getSignalRateForInst(Cell cell) {
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateForInst(this.handle, cell.getHandle());
   }

   public float getToggleRateForIOBus(HierItem bus) {
      return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForIOBus(this.handle, bus.getHandle());
   }

   public float getToggleRateForIOBit(Terminal bit) {
      return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForIOBit(this.handle, bit.getHandle());
   }

   public float getToggleRateForNet(Net net) {
      return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForNet(this.handle, net.getHandle());
   }

   /**
    * The cell kind is picked from substrings of the master name and tested in a fixed order, and
    * the first match decides. For example, LUT6 gives lut, RAMB36E2 gives bram and RAM32M gives
    * lut_ram.
    */
   public float getToggleRateForInst(Cell cell) {
      // FD is tested first, so any master name containing FD is treated as a register even if it
      // also contains LUT or RAM.
      if (cell.getMasterName().contains("FD")) {
         return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForInst(this.handle, cell.getHandle(), "register");
      } else if (cell.getMasterName().contains("LUT")) {
         return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForInst(this.handle, cell.getHandle(), "lut");
      } else if (cell.getMasterName().contains("SRL")) {
         return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForInst(this.handle, cell.getHandle(), "shift_register");
      } else if (!cell.getMasterName().contains("RAMB36") && !cell.getMasterName().contains("RAMB18")) {
         if (cell.getMasterName().contains("RAM")) {
            return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForInst(this.handle, cell.getHandle(), "lut_ram");
         } else if (cell.getMasterName().contains("DSP")) {
            return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForInst(this.handle, cell.getHandle(), "dsp");
         } else {
            // A name that matches no kind returns Float.MIN_VALUE, which is the smallest positive
            // float and not a negative value.
            return cell.getMasterName().contains("GT") ? hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForInst(this.handle, cell.getHandle(), "gt_txdata") : Float.MIN_VALUE;
         }
      } else {
         return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForInst(this.handle, cell.getHandle(), "bram");
      }
   }

   /**
    * The caller names the kind directly, so the master-name matching of getToggleRateForInst is
    * skipped.
    */
   public float getToggleRateForInstType(Cell cell, String type) {
      return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForInst(this.handle, cell.getHandle(), type);
   }

   public float getStaticProbabilityForLeafCell(Cell cell, String type) {
      return hapwrutilsi.HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(this.handle, cell.getHandle(), type);
   }

   public float getProbabilityForIOBus(HierItem bus) {
      return hapwrutilsi.HAPWRAnalysisAPI_getProbabilityForIOBus(this.handle, bus.getHandle());
   }

   public float getProbabilityForIOBit(Terminal bit) {
      return hapwrutilsi.HAPWRAnalysisAPI_getProbabilityForIOBit(this.handle, bit.getHandle());
   }

   /**
    * Two native steps are needed: the info vector and then an iterator over it. A handle of zero
    * or less at either step gives null.
    */
   public IoBitInfoIter getIOBitInfo(Terminal bit) {
      long infoHandle = hapwrutilsi.HAPWRAnalysisAPI_getIOBitInfo(this.handle, bit.getHandle());
      if (infoHandle > 0L) {
         long iterHandle = hapwrutilsi.IOBitInfoVector_createIter(infoHandle);
         if (iterHandle > 0L) {
            return new IoBitInfoIter(iterHandle);
         }
      }

      return null;
   }

   /**
    * Same two-step pattern as getIOBitInfo, wrapping the iterator in an AddrSpaceCollection.
    */
   public AddrSpaceCollection getBramInfo(Cell cell) {
      long infoHandle = hapwrutilsi.HAPWRAnalysisAPI_getBramInfo(this.handle, cell.getHandle());
      if (infoHandle > 0L) {
         long iterHandle = hapwrutilsi.BramInfoVector_createIter(infoHandle);
         if (iterHandle > 0L) {
            return new AddrSpaceCollection(iterHandle);
         }
      }

      return null;
   }

   public float getProbabilityForNet(Net net) {
      return hapwrutilsi.HAPWRAnalysisAPI_getProbabilityForNet(this.handle, net.getHandle());
   }

   /**
    * Uses the same master-name order as getToggleRateForInst, including Float.MIN_VALUE for names
    * that match no kind.
    */
   public float getStaticProbabilityForInst(Cell cell) {
      if (cell.getMasterName().contains("FD")) {
         return hapwrutilsi.HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(this.handle, cell.getHandle(), "register");
      } else if (cell.getMasterName().contains("LUT")) {
         return hapwrutilsi.HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(this.handle, cell.getHandle(), "lut");
      } else if (cell.getMasterName().contains("SRL")) {
         return hapwrutilsi.HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(this.handle, cell.getHandle(), "shift_register");
      } else if (!cell.getMasterName().contains("RAMB36") && !cell.getMasterName().contains("RAMB18")) {
         if (cell.getMasterName().contains("RAM")) {
            return hapwrutilsi.HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(this.handle, cell.getHandle(), "lut_ram");
         } else if (cell.getMasterName().contains("DSP")) {
            return hapwrutilsi.HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(this.handle, cell.getHandle(), "dsp");
         } else {
            return cell.getMasterName().contains("GT") ? hapwrutilsi.HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(this.handle, cell.getHandle(), "gt_txdata") : Float.MIN_VALUE;
         }
      } else {
         return hapwrutilsi.HAPWRAnalysisAPI_getStaticProbabilityForLeafCell(this.handle, cell.getHandle(), "bram");
      }
   }

   public int getSignalRateSrcForIOBus(HierItem bus) {
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateSrcForIOBus(this.handle, bus.getHandle());
   }

   public int getSignalRateSrcForIOBit(Terminal bit) {
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateSrcForIOBit(this.handle, bit.getHandle());
   }

   public int getSignalRateSrcForNet(Net net) {
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateSrcForNet(this.handle, net.getHandle());
   }

   public int getSignalRateSrcForInst(Cell cell) {
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateSrcForInst(this.handle, cell.getHandle());
   }

   public int getProbabilitySrcForIOBus(HierItem bus) {
      return hapwrutilsi.HAPWRAnalysisAPI_getProbabilitySrcForIOBus(this.handle, bus.getHandle());
   }

   public int getProbabilitySrcForIOBit(Terminal bit) {
      return hapwrutilsi.HAPWRAnalysisAPI_getProbabilitySrcForIOBit(this.handle, bit.getHandle());
   }

   public int getProbabilitySrcForNet(Net net) {
      return hapwrutilsi.HAPWRAnalysisAPI_getProbabilitySrcForNet(this.handle, net.getHandle());
   }

   public int getProbabilitySrcForInst(Cell cell) {
      return hapwrutilsi.HAPWRAnalysisAPI_getProbabilitySrcForInst(this.handle, cell.getHandle());
   }

   /**
    * Passes the kind string and the flag on to the native call without change.
    */
   public int getTypeSrc(Cell cell, String type, boolean flag) {
      return hapwrutilsi.HAPWRAnalysisAPI_getTypeSrc(this.handle, cell.getHandle(), type, flag);
   }

   public boolean isConstantType(Cell cell, String type) {
      return hapwrutilsi.HAPWRAnalysisAPI_isConstantType(this.handle, cell.getHandle(), type);
   }

   public boolean isClockNet(Net net) {
      return hapwrutilsi.HAPWRAnalysisAPI_isClockNet(this.handle, net.getHandle());
   }

   /**
    * The native call returns an id, which IpColumn.fromId maps to its display name.
    */
   public String getResetConstraintName() {
      return IpColumn.fromId(hapwrutilsi.HAPWRAnalysisAPI_getResetConstraint(this.handle)).getDisplayName();
   }

   /**
    * Static and without a handle, so a summary can be read by result name without any reader. The
    * second argument is always empty text.
    */
   public static String getPowerSummary(String resultName) {
      return hapwrutilsi.HAPWRAnalysisAPI_getPowerSummaryProtobuf(resultName, "");
   }

   /**
    * Returns null for an encoded string that is not valid by StringUtils2.isValid. Otherwise it
    * decodes the text with ByteCodec and merges the bytes into a new PowerSummary builder.
    */
   public static PowerSummary parsePowerSummary(String resultName) {
      String encoded = getPowerSummary(resultName);
      if (!StringUtils2.isValid(encoded)) {
         return null;
      } else {
         Message.Builder builder = PowerSummary.newBuilder();
         byte[] bytes = ByteCodec.decode(encoded);

         try {
            return (PowerSummary)builder.mergeFrom(bytes, 0, bytes.length - 1).build();
         } catch (IOException e) {
            AppUtils.logError(e);
            return null;
         }
      }
   }

   /**
    * The default toggle id sends the value first with -9999 second to the default command; every
    * other id sends -9999 first and the value second.
    */
   @Override
   public void applyToggleValue(Project2 project, Design design, int settingId, float value) {
      this.setResult(this.result);
      int unset = -9999;
      if (settingId == IpStatusPanel.DEFAULT_TOGGLE_RATE.getID()) {
         SdcCommands.setDefaultSwitchingActivityNoType(project, design, value, unset);
      } else {
         SdcCommands.setSwitchingActivityByIntNoType(project, design, unset, value);
      }

   }

   /**
    * The caller gets a new TypeCmds that the native call fills through its handle.
    */
   @Override
   public TypeCmds getTypeCmds() {
      this.setResult(this.result);
      TypeCmds cmds = new TypeCmds();
      hapwrutilsi.HAPWRAnalysisAPI_getTypeCmds(this.handle, TypeCmds.getHandle(cmds));
      return cmds;
   }

   public void applyTypeRange(Project2 project, Design design, String type, float first, float second) {
      this.setResult(this.result);
      // Sends the type and both numbers to setSwitchingActivityType in the order they were given.
      SdcCommands.setSwitchingActivityType(project, design, type, first, second);
   }

   public void applyTypeRangeAlt(Project2 project, Design design, String type, float first, float second) {
      this.setResult(this.result);
      // Same arguments as applyTypeRange, sent to the default form of the command.
      SdcCommands.setSwitchingActivityTypeDefault(project, design, type, first, second);
   }

   public void applyBooleanSetting(Project2 project, Design design, boolean enabled) {
      this.setResult(this.result);
      SdcCommands.setResetsDeasserted(project, design, enabled);
   }

   public float getDefaultToggleRate() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getDefaultToggleRate(this.handle);
   }

   public float getDefaultStaticProbability() {
      this.setResult(this.result);
      return hapwrutilsi.HAPWRAnalysisAPI_getDefaultStaticProbability(this.handle);
   }

   /**
    * Wraps the native defaults handle in a CachedItem, passing true, as the constructor does for
    * NativeHandle.
    */
   public CachedItem getDefaults() {
      this.setResult(this.result);
      return new CachedItem(hapwrutilsi.HAPWRAnalysisAPI_getDefaults(this.handle), true);
   }

   public void saveResult(String name) {
      this.setResult(this.result);
      // Saves under the name that is passed in. The stored result field is not changed by this,
      // even though it is pushed first.
      hapwrutilsi.HAPWRAnalysisAPI_saveResult(this.handle, name);
   }

   public StringList getNetInfoLeft(Net net) {
      this.setResult(this.result);
      // The native call returns a list handle, which is wrapped straight away in a StringList.
      return new StringList(hapwrutilsi.HAPWRAnalysisAPI_getNetInfoLeft(this.handle, net.getHandle()));
   }

   public StringList getNetInfoRight(Net net) {
      this.setResult(this.result);
      return new StringList(hapwrutilsi.HAPWRAnalysisAPI_getNetInfoRight(this.handle, net.getHandle()));
   }

   // Description texts; never called.
   private void initDescriptions() {
      String primaryOutputs = "Primary Outputs";
      String registers = "Registers";
      String shiftRegisters = "Shift Registers";
      String distributedRams = "Distributed RAMs";
      String luts = "LUTs";
      String dsps = "DSPs";
      String blockRams = "Block RAMs";
      String rxData = "RX Data";
      String txData = "TX Data";
      String max = "Max";
      String ioTip = "On-chip power consumed by the user I/O from all applicable voltage sources.<br><br>Note: Click the link to jump to I/O details.";
      String transceiverTip = "On-chip power consumed by the MGT's from all applicable voltage sources.<br><br>Note: Click the link to jump to Transceiver details.";
      String staticTip = "Transistor Leakage Power dissipated on-chip from all voltage sources when the device is powered and not configured. The value is device dependent and varies with process, voltage and junction temperature.";
      String dynamicTip = "On-chip power consumed by each type of user logic. Includes user design power from all applicable voltage sources.";
      String bramPortEnable = "BRAM Port Enable";
      String bramWriteEnable = "BRAM Write Enable";
      String bidiOutputEnable = "Bidi Output Port Enable";
      String enableTip = "Percentage of the time primary ports used as clock enables are active. The tool determines signal's polarity automatically.";
      String setTip = "Percentage of the time primary ports used as set is active. The tool determines signal's polarity automatically.";
      String resetTip = "Percentage of the time primary ports used as reset is active. The tool determines signal's polarity automatically.";
      String ioToggleTip = "Toggle Rate of the I/Os in this design. Toggle Rate of 20% means 1/5th of the I/O pins toggle in each clock cycle. Toggle rate of 200 represents a specific frequency specified for the I/O clock.";
      String ioEnableTip = "The % of time the outputs are enabled for I/Os.";
      String registerToggleTip = "Average Toggle rate (transitions per clock cycle) of the outputs of the Registers.";
      String bramWriteTip = "Percentage of time that the BRAM port(s) is written to, when the BRAM is enabled.";
      String bramEnableTip = "Percentage of time that the BRAM is enabled.";
      String dspToggleTip = "Average Toggle rate (transitions per clock cycle) of the outputs of the DSP slices.";
      String loadTip = "The board and other external capacitance driven by the outputs in the design.";
      String clockFrequencyRate = "Clock Frequency Rate";
      String ambientTempTip = "User specified ambient temperature of the surrounding air in which the device is expected to operate.";
      String thetaJaTip = "Effective thermal resistance. User selected package, airflow, heatsink and board characteristics are used with characterization and simulation to calculate.";
      String junctionTempTip = "Operating temperature when the device is powered up and the design is loaded.";
      String boardTempTip = "Board temperature used in custom board thermal calculations.\n\nBoard temperature must be greater than or equal to the ambient\ntemperature and may not exceed junction temperature.";
      String clockFrequency = "Clock Frequency";
      String processTip = "Process accounts for manufacturing process variations that affect power dissipation.\n'Typical' uses average power dissipation factors for your design. 'Maximum' uses the highest\npower dissipation factors. Contact Examplecorp for enquiries about Max Process Power Numbers.\n\nVoltage and Temperature are controlled independent of Process.";
      String junctionRangeTip = "Device supported junction temperature range.";
      String airflowTip = "Airflow (linear-feet per minute).\nIncreasing airflow lowers the thermal resistance and\nthus junction temperature.";
      String thetaSaTip = "User specified heat sink for ambient thermal resistance.";
      String thetaJbTip = "Junction to board thermal resistance from characterization.";
      String boardLayersTip = "Number of board layers that the device is used on.";
      String boardTypeTip = "Representative board sizes that have been simulated using the Compact Thermal Models for each device package combination.";
      String heatSinkTip = "Heat sink selection from standard profiles with thermal resistance from simulation using compact thermal model for each package type.";
      String unknownText = "unknown";
      String defaultToggleRate = "Default toggle rate";
      String defaultPercentHigh = "Default percent high";
      String none = "None";
      String deassert = "Deassert";
      String doNotDeassert = "Do Not Deassert";
      String low = "Low";
      String medium = "Medium";
      String high = "High";
      String custom = "Custom";
   }
   //======================================================================
   // The names under which the power dialogs and panels read the analysis
   //======================================================================
   /** The environment parameters of the device: its grade and process. */
   public ArrayList<Parameter> getDeviceParameters() {
      // Returns the same new grade-and-process list as getGradeAndProcessEnvs.
      return getGradeAndProcessEnvs();
   }

   /**
    * This method and those after it in the block add no behaviour: each returns what the earlier
    * method it names returns, including that method's resync and refresh handling.
    */
   public float getEnvironmentMin(int envId) {
      return getEnvRangeMin(envId);
   }

   public float getEnvironmentMax(int envId) {
      return getEnvRangeMax(envId);
   }

   /**
    * The range limits here are read for the given grade and not for the current one.
    */
   public float getEnvironmentMinLimit(int envId, String grade) {
      return getEnvRangeMinByGrade(envId, grade);
   }

   public float getEnvironmentMaxLimit(int envId, String grade) {
      return getEnvRangeMaxByGrade(envId, grade);
   }

   public void getEnvironmentOptions(StringList options, int envId) {
      getEnvList(options, envId);
   }

   public int getEnvironmentSource(int envId, boolean refresh) {
      return getEnvironSrc(envId, refresh);
   }

   public String getEnvironmentText(int envId, boolean refresh) {
      return getEnvValueText(envId, refresh);
   }

   public float getEnvironmentValue(int envId, boolean refresh) {
      return getEnvValue(envId, refresh);
   }

   public String getEnvironmentUnits(int envId) {
      return getEnvUnit(envId);
   }

   /** Whether the environment parameter takes one of a list of values. */
   public boolean isEnvironmentChoice(int envId) {
      return isListType(envId);
   }

   public boolean isJunctionTempAuto(boolean refresh) {
      // Any source other than USER counts as automatic, so an unknown source id also gives true.
      return !isJunctionTempUser(refresh);
   }

   public boolean isThetaJaAuto(boolean refresh) {
      return !isThetaJaUser(refresh);
   }

   public String getParameterName(int settingId) {
      return getPowerSettingName(settingId);
   }

   public String getParameterUnits(int settingId) {
      return getPowerSettingUnits(settingId);
   }

   public float getParameterMin(int settingId) {
      return getPowerSettingMin(settingId);
   }

   public float getParameterMax(int settingId) {
      return getPowerSettingMax(settingId);
   }

   public float getParameterValue(int settingId) {
      // The value shown is the setting's default as read from the native side by
      // getPowerSettingDefault.
      return getPowerSettingDefault(settingId);
   }

   public int getParameterSource(int settingId) {
      return getPowerSettingDefaultSrc(settingId);
   }

   /** The name of an environment setting. */
   public String getSettingName(int envId) {
      // The name comes from the EnvironmentParameter constant, and setSetting lower-cases it to
      // build its option.
      return getEnvironmentName(envId);
   }

   /** Whether the environment setting is given as text: one of a list of values. */
   public boolean isTextSetting(int envId) {
      return isListType(envId);
   }

   public int getVoltageCount() {
      return getNumSupplies();
   }

   public String getVoltageName(int index) {
      return getSupplyName(index);
   }

   public float getVoltage(int index, boolean refresh) {
      return getSupplyVoltage(index, refresh);
   }

   public float getVoltageMin(int index) {
      return getSupplyVoltageMin(index);
   }

   public float getVoltageMax(int index) {
      return getSupplyVoltageMax(index);
   }

   public int getVoltageSource(int index, boolean refresh) {
      return getSupplyVoltageSrc(index, refresh);
   }

   public boolean isVoltageIdAvailable() {
      return isVoltageIdSupported();
   }

   public boolean isVoltageIdSelected() {
      return isVoltageIdUsed();
   }

   public boolean isVoltageInVolts() {
      return isVoltageUnitVolts();
   }

   public String getResetActivity() {
      return getResetConstraintName();
   }

   /** Whether the reader answers the dialogs' change notifications (off while a dialog applies). */
   private boolean listening = true;

   public void setListening(boolean listening) {
      // Only stored here; this class reads it back only through isListening.
      this.listening = listening;
   }

   public boolean isListening() {
      return listening;
   }

   public float getCellSignalRate(Cell cell) {
      return getSignalRateForInst(cell);
   }

   public float getCellToggleRate(Cell cell) {
      // Goes through the master-name matching of getToggleRateForInst, so an unmatched cell gives
      // Float.MIN_VALUE.
      return getToggleRateForInst(cell);
   }

   public float getCellStaticProbability(Cell cell) {
      return getStaticProbabilityForInst(cell);
   }

   public float getNetSignalRate(Net net) {
      return getSignalRateForNet(net);
   }

   public float getNetToggleRate(Net net) {
      return getToggleRateForNet(net);
   }

   public float getNetStaticProbability(Net net) {
      return getProbabilityForNet(net);
   }

   public boolean isSupportedCell(Cell cell) {
      return isSupportedForPowerInst(cell);
   }

   public boolean isSupportedNet(Net net) {
      return isSupportedForPowerNet(net);
   }

   public float readToggleRate(Cell cell, String type) {
      // Skips the master-name matching; the caller's kind string goes straight to the native call.
      return getToggleRateForInstType(cell, type);
   }

   public float readStaticProbability(Cell cell, String type) {
      return getStaticProbabilityForLeafCell(cell, type);
   }

   /**
    * The power summary of a report: the PowerSummary message kept next to the report at the path
    * (the file itself when it is the message, else the path with ".pb"); null when there is none
    * or it does not parse.
    */
   public static ui.views.gadgetpane.power.proto.PowerSummary readPowerSummary(String path) {
      if (path == null || path.isEmpty()) {
         return null;
      }
      // A path that already ends in .pb is used as it is; any other path gets .pb appended, so
      // run/report.rpt is read from run/report.rpt.pb.
      java.io.File file = new java.io.File(path.endsWith(".pb") ? path : path + ".pb");
      if (!file.isFile()) {
         return null;
      }
      // protobuf's parse error InvalidProtocolBufferException is a subclass of IOException, so bad
      // content and read failures both end in this catch.
      try {
         return ui.views.gadgetpane.power.proto.PowerSummary.parseFrom(java.nio.file.Files.readAllBytes(file.toPath()));
      } catch (java.io.IOException e) {
         return null;
      }
   }

   //======================================================================
   // The power view's rows, details and state
   //======================================================================
   /** The state of the analysis; 2 once its power data is loaded. */
   public int getStatus() {
      // No resync before this query, unlike most of the other native reads.
      return hapwrutilsi.HAPWRAnalysisAPI_getStatus(this.handle);
   }

   /** Whether the analysis' power data is loaded (its state is 2). */
   public boolean isAvailable() {
      return getStatus() == 2;
   }

   /**
    * Cells, nets and hierarchy nodes all use the same two native calls, each passing its own
    * handle: one gives the row index, the other the visible index.
    */
   public int getCellRowIndex(Cell cell) {
      return hapwrutilsi.HAPWRAnalysisAPI_getRowIndex(this.handle, cell.getHandle());
   }

   public int getCellVisibleIndex(Cell cell) {
      return hapwrutilsi.HAPWRAnalysisAPI_getVisibleIndex(this.handle, cell.getHandle());
   }

   public int getNetRowIndex(Net net) {
      return hapwrutilsi.HAPWRAnalysisAPI_getRowIndex(this.handle, net.getHandle());
   }

   public int getNetVisibleIndex(Net net) {
      return hapwrutilsi.HAPWRAnalysisAPI_getVisibleIndex(this.handle, net.getHandle());
   }

   public int getHierRowIndex(HierarchyNode node) {
      return hapwrutilsi.HAPWRAnalysisAPI_getRowIndex(this.handle, node.getHandle());
   }

   public int getHierVisibleIndex(HierarchyNode node) {
      return hapwrutilsi.HAPWRAnalysisAPI_getVisibleIndex(this.handle, node.getHandle());
   }

   /** The signal rate of a hierarchical bus (a port bus of the design). */
   public float getHierSignalRate(HierarchyNode node) {
      // A hierarchy node is read through the same native IO-bus calls as a HierItem bus, with the
      // node's handle passed in.
      return hapwrutilsi.HAPWRAnalysisAPI_getSignalRateForIOBus(this.handle, node.getHandle());
   }

   public float getHierToggleRate(HierarchyNode node) {
      return hapwrutilsi.HAPWRAnalysisAPI_getToggleRateForIOBus(this.handle, node.getHandle());
   }

   public float getHierStaticProbability(HierarchyNode node) {
      return hapwrutilsi.HAPWRAnalysisAPI_getProbabilityForIOBus(this.handle, node.getHandle());
   }

   /** The index of the value of a kind of primitive of the cell in the analysis, or -1. */
   public int lookupIndex(Cell cell, String primitiveKind, boolean isStaticProb) {
      // Passes the kind and the flag through; isStaticProb picks the static-probability value
      // instead of the toggle value.
      return hapwrutilsi.HAPWRAnalysisAPI_lookupIndex(this.handle, cell.getHandle(), primitiveKind, isStaticProb);
   }

   /** Whether the user set the value of the kind of the cell. */
   public boolean hasOverride(Cell cell, String kind) {
      return hapwrutilsi.HAPWRAnalysisAPI_hasOverride(this.handle, cell.getHandle(), kind);
   }

   public PowerDetails getDetails(Cell cell) {
      // The native details handle is wrapped in a new PowerDetails on every call.
      return new PowerDetails(hapwrutilsi.HAPWRAnalysisAPI_getDetails(this.handle, cell.getHandle()));
   }

   public ProbabilityTable getProbabilityTable() {
      return new ProbabilityTable(hapwrutilsi.HAPWRAnalysisAPI_getProbabilityTable(this.handle));
   }

   /** The names of the clock domains of the net (see StringList.getNames). */
   public StringList getClockDomains(Net net) {
      // The caller gets a new list that the native call fills through its handle.
      StringList names = new StringList();
      hapwrutilsi.HAPWRAnalysisAPI_getClockDomains(this.handle, net.getHandle(), names.getHandle());
      return names;
   }

   /** The names of the loads of the clock net. */
   public StringList getClockLoads(Net net) {
      StringList names = new StringList();
      hapwrutilsi.HAPWRAnalysisAPI_getClockLoads(this.handle, net.getHandle(), names.getHandle());
      return names;
   }

   //======================================================================
   // Settings that the power estimation applies to the design of the data
   //======================================================================
   /** The design of the data (its project's design). */
   private static Design designOf(ui.data.prefs.DesignData data) {
      // Gives null when the data has no project holder, and that null is then passed on to the
      // SdcCommands calls below.
      ui.project.Project holder = data.getProjectHolder();
      return (holder != null) ? holder.getDesign() : null;
   }

   /**
    * Surrounding spaces are trimmed before parsing. Text that is not a number gives -9999, the
    * value these setters pass for an unset argument; a null value makes trim throw, and that
    * exception is not caught.
    */
   private static float toFloat(String value) {
      try {
         return Float.parseFloat(value.trim());
      } catch (NumberFormatException e) {
         return -9999;
      }
   }

   /** Sets an operating condition of the id to the value (a number or a text). */
   public void setSetting(Project2 project, ui.data.prefs.DesignData data, int settingId, String value) {
      this.setResult(this.result);
      StringList options = new StringList();
      // The option pair is the lower-cased environment name of the id followed by the unchanged
      // value text. All other operating-condition arguments are left empty.
      options.pushBack(getSettingName(settingId).toLowerCase());
      options.pushBack(value);
      SdcCommands.setOperatingConditions(project, designOf(data), options, "", "", "", "", "", "", "", -9999, "", "", "", "", "");
   }

   /** Sets the voltage of the supply. */
   public void setVoltage(Project2 project, ui.data.prefs.DesignData data, String supply, String value) {
      this.setResult(this.result);
      StringList options = new StringList();
      // The option triple is the word voltage, then the supply name, then the value text.
      options.pushBack("voltage");
      options.pushBack(supply);
      options.pushBack(value);
      SdcCommands.setOperatingConditions(project, designOf(data), options, "", "", "", "", "", "", "", -9999, "", "", "", "", "");
   }

   /** Sets the default activity rate of the id (see applyRateSetting). */
   public void setDefaultActivity(Project2 project, ui.data.prefs.DesignData data, int settingId, String value) {
      // Text that is not a number reaches applyRateSetting as -9999.
      applyRateSetting(project, designOf(data), settingId, toFloat(value));
   }

   /** Sets a device parameter of the id (see applyNamedSetting). */
   public void setParameter(Project2 project, ui.data.prefs.DesignData data, int parameterId, String value) {
      // The name comes through getParameterName, and applyNamedSetting lower-cases it before
      // sending it.
      applyNamedSetting(project, designOf(data), getParameterName(parameterId), toFloat(value));
   }

   /** Sets the budget of the power metric (by its command name, see PowerMetric) of the design. */
   public void setPowerBudget(Project2 project, ui.data.prefs.DesignData data, String metric, String value) {
      // The metric's command name goes through the same option-pair path as a device parameter.
      applyNamedSetting(project, designOf(data), metric, toFloat(value));
   }

   /** The airflows that the heat sink of the id allows (see getAirflowList). */
   public void getAirflowOptions(StringList list, int heatSinkId) {
      getAirflowList(list, heatSinkId);
   }

   /** Holds the design's resets deasserted (active false) or asserted for the switching activity. */
   public void setResetActivity(Project2 project, ui.data.prefs.DesignData data, boolean deasserted) {
      this.setResult(this.result);
      // Sends the flag as it is, so true holds the resets deasserted.
      SdcCommands.setResetsDeasserted(project, designOf(data), deasserted);
   }

   /** Sets the toggle rate of the target (a net, cell or port of the type). */
   public void setToggleRate(Project2 project, ui.data.prefs.DesignData data, String target, String value, int targetType) {
      this.setResult(this.result);
      StringList targets = new StringList();
      targets.pushBack(target);
      // The toggle rate goes first with -9999 for the probability. The target becomes a one-entry
      // list, and the false flag is passed as it stands.
      SdcCommands.setNewSwitchingActivity(project, designOf(data), toFloat(value), -9999, false, targets);
   }

   /** Sets the static probability of the target (a net, cell or port of the type). */
   public void setSwitchingActivity(Project2 project, ui.data.prefs.DesignData data, String target, String value, int targetType) {
      this.setResult(this.result);
      StringList targets = new StringList();
      targets.pushBack(target);
      // The argument order is reversed from setToggleRate: -9999 for the toggle rate and the
      // parsed value as the probability.
      SdcCommands.setNewSwitchingActivity(project, designOf(data), -9999, toFloat(value), false, targets);
   }

   //======================================================================
   // The power view's values of the design's ports (by their nets)
   //======================================================================
   public int getPortRowIndex(Net net) {
      // Ports are looked up by their nets, so each of these methods returns the same value as the
      // matching net method.
      return getNetRowIndex(net);
   }

   public int getPortVisibleIndex(Net net) {
      return getNetVisibleIndex(net);
   }

   public float getPortSignalRate(Net net) {
      return getSignalRateForNet(net);
   }

   public float getPortToggleRate(Net net) {
      return getToggleRateForNet(net);
   }

   public float getPortStaticProbability(Net net) {
      return getProbabilityForNet(net);
   }

   /** The data outputs (the power of the loads) of the port's net. */
   public PowerIterator getDataOutputs(Net net) {
      // The native handle for the net's data outputs is wrapped in a new PowerIterator.
      return new PowerIterator(hapwrutilsi.HAPWRAnalysisAPI_getDataOutputs(this.handle, net.getHandle()));
   }
}
