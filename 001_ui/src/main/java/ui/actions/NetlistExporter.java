/*
 * Each method first makes the given project's design current in SdcCommands and then hands the
 * path and options to the matching writecmdi helper. This way the write acts on that project
 * rather than on whichever design was current before.
 */
package ui.actions;

import ui.frmwork.writecmdi;
import ui.project.Project;
import ui.sdc.SdcCommands;

public class NetlistExporter {

    public static void exportNetlist(Project project, String path, boolean appendToFile){
        SdcCommands.setCurrDesign(project);
        writecmdi.WriteHelper_exportNetlist(path);
    }

    public static void exportVerilogNetlist(Project project, String path, boolean appendToFile){
        SdcCommands.setCurrDesign(project);
        writecmdi.WriteHelper_exportNetlistAsVerilog(path);
    }

    public static void writeIbis(Project project, String filePath, boolean overwrite, boolean addComments, int maxRatedVoltage,
                                 String defaultManufacturerName, String defaultModelName, String defaultPartName) {
        SdcCommands.setCurrDesign(project);
        writecmdi.WriteHelper_writeIbis(filePath, overwrite, addComments, maxRatedVoltage, defaultManufacturerName, defaultModelName, defaultPartName);
    }
}
