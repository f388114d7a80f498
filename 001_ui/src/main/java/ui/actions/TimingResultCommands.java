/*
 * Clears stored timing results of one kind, and changes timing corner and pessimism settings,
 * through native timing commands. clearResults makes the design current and opens a console
 * command. It then dispatches on the result type to the matching no-echo clear call for the given
 * path, and closes the command. The configuration methods return the int from the native call
 * directly.
 */
package ui.actions;

import ui.base.timing.CornerValue;
import ui.data.Design;
import ui.data.timing.TimingResultType;
import ui.frmwork.timingcmds;
import ui.sdc.SdcCommands;
import ui.TclConsole;

public class TimingResultCommands {

    public static void clearResults(Design dd, String path, TimingResultType resultTypes) {
        SdcCommands.setCurrDesignFromFloorplan(dd);
        TclConsole.getInstance().beginCommand();
        // Each result type maps to exactly one clear call. An enum constant without a case here
        // clears nothing, but the console command is still opened and closed.
        switch(resultTypes) {
            case REPORT_TIMING_PATH_RESULTS:
                timingcmds.HTCTimingCommands_clearResultsWithoutEcho(path);
                break;
            case TIMING_SUMMARY_RESULTS:
                timingcmds.HTCTimingCommands_clearTimingSummaryResultsWithoutEcho(path);
                break;
            case ENDPOINT_SLACK_HISTOGRAM_RESULTS:
                timingcmds.HTCTimingCommands_clearSlackHistogramResultsWithoutEcho(path);
                break;
            case CLOCK_INTERACTION_RESULTS:
                timingcmds.HTCTimingCommands_clearClockInteractionResultsWithoutEcho(path);
                break;
            case CDC_RESULTS:
                timingcmds.HTCTimingCommands_clearClockDomainCrossingsResultsWithoutEcho(path);
                break;
            case CHECK_TIMING_RESULTS:
                timingcmds.HTCTimingCommands_clearCheckTimingResultsWithoutEcho(path);
                break;
            case PULSE_WIDTH_RESULTS:
                timingcmds.HTCTimingCommands_clearMinPulseWidthResultsWithoutEcho(path);
                break;
            case DATA_SHEET_RESULTS:
                timingcmds.HTCTimingCommands_clearDataSheetResultsWithoutEcho(path);
                break;
            case TIMING_CONFIG_RESULTS:
                timingcmds.HTCTimingCommands_clearTimingConfigResultsWithoutEcho(path);
                break;
            case BUS_SKEW_RESULTS:
                timingcmds.HTCTimingCommands_clearBusSkewResultsWithoutEcho(path);
                break;
            case EXCEPTION_RESULTS:
                timingcmds.HTCTimingCommands_clearExceptionsResultsWithoutEcho(path);
                break;
        }
        TclConsole.getInstance().endCommand();
    }
    
    public static int configTimingCorners(boolean enable){
        return timingcmds.HTCTimingCommands_configTimingCorners__SWIG_0(enable);
    }
    
    public static int configTimingCorners(String field, String unit){
        return timingcmds.HTCTimingCommands_configTimingCorners__SWIG_1(field, unit);
    }
    
    /**
     * Passes the CornerValue's toString text to the same native overload as the String version, so
     * both forms set the field the same way.
     */
    public static int configTimingCorners(String field, CornerValue unit){
        return timingcmds.HTCTimingCommands_configTimingCorners__SWIG_1(field, unit.toString());
    }
    
    public static int configTimingPessimism(boolean enable){
        return timingcmds.HTCTimingCommands_configTimingPessimism(enable);
    }
    
}
