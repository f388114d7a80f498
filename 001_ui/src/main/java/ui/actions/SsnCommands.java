/*
 * Runs and clears SSN analysis in native code, and each call first makes the design current. Null
 * options and null log file arguments become empty strings before the native call. Only the first
 * run variant passes failOnFileError. Clearing accepts only a Results object and throws
 * IllegalStateException for any other Captioned.
 */
package ui.actions;

import ui.data.Design;
import ui.data.ssn.Captioned;
import ui.data.ssn.Results;
import ui.frmwork.ssncmdi;
import ui.sdc.SdcCommands;

/**
 * SSN Commands
 */
public class SsnCommands {

    public static void runSsn(Design dd, String ssnFile, String options, boolean failOnFileError, String ssnLogFile, boolean clear) {
        SdcCommands.setCurrDesignFromFloorplan(dd);
        if (options == null) {
            options = "";
        }
        if (ssnLogFile == null) {
            ssnLogFile = "";
        }
        ssncmdi.HTCSSNCommands_runSSN(ssnFile, options, failOnFileError, ssnLogFile, clear);
    }

    /**
     * Uses the same preparation as runSsn but calls the native run without echo and without the
     * failOnFileError flag.
     */
    public static void runSsnWithoutEcho(Design dd, String ssnFile, String options, String ssnLogFile, boolean clear) {
        SdcCommands.setCurrDesignFromFloorplan(dd);
        if (options == null) {
            options = "";
        }
        if (ssnLogFile == null) {
            ssnLogFile = "";
        }
        ssncmdi.HTCSSNCommands_runSSNWithoutEcho(ssnFile, options, ssnLogFile, clear);
    }

    public static void clearSsnWithoutEcho(Design dd, Captioned res) {
        SdcCommands.setCurrDesignFromFloorplan(dd);
        if (res instanceof Results) {
            ssncmdi.HTCSSNCommands_clearSSNWithoutEcho(((Results)res).getCPtr());
        } else {
            throw new IllegalStateException("SSN for V6 is no longer supported");
        }
    }
}
