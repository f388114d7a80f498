package ui.script;

import ui.TclConsole;
import ui.data.prefs.DesignData;
import ui.utils.StringUtils2;

/**
 * The estimation commands that the power and resource dialogs run, as the Tcl commands a user
 * would type: each runs in the console, on the given design made current first.
 */
public final class ScriptCommands {

    private ScriptCommands() {
    }

    /** Runs the command in the console; returns the Tcl completion code. */
    public static int executeCommand(String command) {
        return TclConsole.getInstance().evaluate(command);
    }

    private static void makeCurrent(DesignData design) {
        // With no design or no valid name, the command runs on whichever design is already
        // current.
        if (design != null && StringUtils2.isValid(design.getName())) {
            // Tcl braces pass the name as one word with no substitution, so spaces and brackets
            // stay literal.
            executeCommand("current_design {" + design.getName() + "}");
        }
    }

    /** Writes the switching activity of the design to the SAIF file. */
    public static void saveActivity(Object project, DesignData design, String saifFile) {
        makeCurrent(design);
        executeCommand("write_saif {" + saifFile + "}");
    }

    /** Reads the switching activity of the design from the SAIF file. */
    public static void loadActivity(Object project, DesignData design, String saifFile) {
        makeCurrent(design);
        executeCommand("read_saif {" + saifFile + "}");
    }

    /**
     * Reports the power of the design under the result name; an empty prefix, file or folder is
     * left out of the command.
     */
    public static void reportPower(Object project, DesignData design, String resultName, String prefix,
            String file, String directory, boolean verbose, boolean append) {
        makeCurrent(design);
        // Options follow in a fixed order. For example, result "power_1" with verbose and append
        // gives "report_power -name {power_1} -verbose -append".
        StringBuilder command = new StringBuilder("report_power -name {").append(resultName).append('}');
        // An invalid prefix, file or folder adds nothing, so the command keeps its default for
        // that option.
        if (StringUtils2.isValid(prefix)) {
            command.append(" -rpx {").append(prefix).append('}');
        }
        if (StringUtils2.isValid(file)) {
            command.append(" -file {").append(file).append('}');
        }
        if (StringUtils2.isValid(directory)) {
            command.append(" -xpe {").append(directory).append('}');
        }
        if (verbose) {
            command.append(" -verbose");
        }
        if (append) {
            command.append(" -append");
        }
        executeCommand(command.toString());
    }

    /** Reports the power of the design under the default result name. */
    public static void runPowerReport(Object project, DesignData design) {
        makeCurrent(design);
        // Uses the fixed result name power_1, so each run reports under that name again.
        executeCommand("report_power -name {power_1}");
    }

    /** Reports the resources the design uses. */
    public static void reportUtilization(Object project, DesignData design) {
        makeCurrent(design);
        executeCommand("report_utilization -name {utilization_1}");
    }
}
