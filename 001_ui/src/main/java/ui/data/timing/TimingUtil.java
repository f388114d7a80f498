package ui.data.timing;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.common.AppMode;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.netlist.Terminal;
import ui.data.signal.PortSignal;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.timing.CornerDelayType;

/**
 * Timing utility functions for the UI.
 */
public class TimingUtil
{
  /**
   * Returns the structure that specifies the UI's responses to various stages of timing commands.
   * 
   * @param design
   * @return UIUpdateTimingParams object, null if the design is null
   */
  public static UIUpdateTimingParams getUIUpdateTimingParams(Design design)
  {
    // Null in headless mode as well as for a null design, so callers must handle null in both
    // cases.
    return (AppMode.isHeadless() || (design == null))? null : new UIUpdateTimingParams(timingi.StaUtil_getUIUpdateTimingParams(design.getHandle()));
  }

  public static boolean isDisabled()
  {
    // Always false here.
    return false;
  }

  /**
   * Returns true if multi corner analysis is allowed for the design.
   * 
   * @param design
   * @return
   */
  public static boolean isMultiCornerAllowed(Design design)
  {
    return ((design != null) && timingi.StaUtil_multiCornerAllowed(design.getHandle()));
  }

  /**
   * Returns true if multi corner analysis is enabled for the design.
   * 
   * @param design
   * @return
   */
  public static boolean isMultiCornerEnabled(Design design)
  {
    return ((design != null) && timingi.StaUtil_multiCornerEnabled(design.getHandle()));
  }

  /**
   * Given the name of a corner returns the corner delay type.
   * @param design
   * @param name
   * @return null if the design is null
   */
  public static CornerDelayType getCornerDelayType(Design design, String name)
  {
    CornerDelayType delayType = null;
    if(design != null)
    {
      int delayTypeId = timingi.StaUtil_getCornerDelayType(design.getHandle(), name);
      delayType = CornerDelayType.fromId(delayTypeId);
    }

    return delayType;
  }

  /**
   * Returns the timingi.CornerDelayType id value for the delay type of the corner with the specified name.
   * 
   * @param design
   * @param name
   * @return id, -1 if the design is null
   */
  public static int getCornerDelayTypeId(Design design, String name)
  {
    // -1 marks a missing design, distinct from any id the native call returns.
    int delayTypeId = ((design != null))? timingi.StaUtil_getCornerDelayType(design.getHandle(), name) : -1;
    return delayTypeId;
  }

  /**
   * Returns true if clock reconvergence pessimism removal is enabled.
   * 
   * @param design
   * @return
   */
  public static boolean isCrprEnabled(Design design)
  {
    return ((design != null) && timingi.StaUtil_crprEnabled(design.getHandle()));
  }

  /**
   * Asks the user whether to run the analysis anyway if no timing constraints are loaded.
   * 
   * @param design
   * @param focus parent component of the dialog
   * @param analysis name
   * @return false if the user declined
   */
  public static boolean confirmConstraintsLoaded(Design design, Component focus, String analysis)
  {
    // Throws if design is null. The prompt is skipped entirely when Tcl is connected, and the
    // method then returns true.
    if(!design.getTimingConstraints().isLoaded() && !AppEnvironment.isTclConnected())
    {
      // warning dialog
      int response = CustomOptionPane.showTitledDialog(focus, "No timing constraints have been loaded for " +
        "this design. Run " + analysis + " anyway?", "No Timing Constraints", JOptionPane.YES_NO_OPTION);
      // Response 1 means the user picked No and -1 means the dialog was closed; either way the run
      // is cancelled.
      if(response == 1 || response == -1) return false;
    }
    return true;
  }

  /**
   * Returns a list of clock names.
   * <p>
   * @param design
   * @param posl Include also position sensitive loops
   * @param names list for results
   * @return status
   */
  public static int getClockNames(Design design, boolean posl, StringList names)
  {
    // The names list must not be null; results are written into its native list, and the native
    // status code is returned.
    return timingi.StaUtil_getClockNames(NativeObject.handleOf(design), posl, names.getHandle());
  }

  /**
   * Returns summary information about the clocks in the design.
   * 
   * @param design
   * @return
   */
  public static ClockInformation getClockInformation(Design design)
  {
    return new ClockInformation(timingi.StaUtil_getClockInformation(design.getHandle()));
  }

  /**
   * Returns the signal for the terminal within the specified netlist.
   * 
   * @param netlist
   * @param term
   * @return PortSignal, null if netlist or term is null
   */
  public static PortSignal getSignal(Netlist netlist, Terminal term)
  {
    return (netlist == null || term == null)? null : netlist.getSignals().getSignal(term);
  }

  /**
   * Returns a list of check timing types.
   * 
   * @return check timing types
   */
  public static StringList getCheckTimingTypes()
  {
    // The false flag leaves ownership of the native list with the native side.
    return new StringList(timingi.StaUtil_getCheckTimingTypes(), false);
  }

  /**
   * Returns a list of default check timing types.
   * 
   * @return default check timing types
   */
  public static StringList getDefaultCheckTimingTypes()
  {
    return new StringList(timingi.StaUtil_getDefaultCheckTimingTypes(), false);
  }

  /**
   * Returns true if the specified check timing type is enabled.
   * 
   * @param checkTimingType
   * @return
   */
  public static boolean isCheckTimingTypeEnabled(String checkTimingType)
  {
    return timingi.StaUtil_isCheckTimingTypeEnabled(checkTimingType);
  }

  /**
   * Returns the protobuf that has been generated for the timing summary section of the specified report.
   * 
   * @param rptPath top level report path
   * @return protobuf
   */
  public static String getTimingProtobuf(String rptPath)
  {
    // The empty second argument is passed as is to the native call.
    return timingi.StaUtil_getTimingProtobuf(rptPath, "");
  }

  /**
   * Opens a Timing Summary View for the specified report.
   * 
   * @param rptPath
   */
  public static void openTimingSummary(Design design, String rptPath, TaskStatus statusProviderT)
  {
    File file = new java.io.File(rptPath);
    if(!AppMode.isHeadless())
    {
      // The view title is the file name with ".rpx" removed, for example "top.rpx" becomes "top".
      // Nothing is opened in headless mode.
      timingi.StaUtil_openTimingSummaryRptPB(design.getHandle(), rptPath, file.getName().replace(".rpx",""),
        "", statusProviderT.getHandle()); 
    }
  }
}
