/*
 * Forwards find, get, report, power and constraint requests from the UI to native SDC functions,
 * passing collections as native pointers so the native side fills them in place. Two setup paths
 * come first: queries call setCurrDesign with a Project, while report and switching-activity calls
 * go through setFloorplanDesign with a Project2 and a Design. Both update the current project in
 * ProjectActions and the current design on the native side. Methods that skip this setup, such as
 * the execute, validate and timing setters, act on whatever design an earlier call left current,
 * so callers must select it first. Integer results are native status codes returned unchanged.
 */
package ui.sdc;

import ui.actions.ProjectActions;
import ui.data.prefs.Cell;
import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.prefs.Pblock;
import ui.data.common.AttrOwner;
import ui.data.common.collections.StringList;
import ui.data.netlist.collections.BusCollection;
import ui.data.netlist.collections.CellCollection;
import ui.data.netlist.collections.NetCollection;
import ui.data.netlist.collections.PinCollection;
import ui.data.coregen.PortCollection;
import ui.data.timing.constraints.model.CommandType;
import ui.project.Project;
import ui.project.Project2;

/*
 *  Static helpers that forward SDC commands to the native command layer.
 *  Most of them first make the given project and design current.
 */
 
public class SdcCommands {
    /**
     * Makes the project's design current, then lets the native search write the matches for
     * pattern into the object behind cells. Cells must not be null, since its pointer is read
     * unconditionally. A null project only skips the design switch, so the search runs on
     * whichever design is already current.
     */
    public static void findCells(Project currProject, String pattern, CellCollection cells) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_findCells(pattern, cells.getNativePtr());
    }
    /**
     * Regular-expression form of findCells. Cells comes first and is filled in place, and the
     * flags and the module and instance names go to the native call in the same order. Options is
     * passed by native pointer, so it must not be null.
     */
    public static void getCells(CellCollection cells, Project currProject, String ipregexp, boolean ip_use_pin_name, boolean ip_use_ref_name, boolean ipnocase, boolean showdetails, String ipmodulename, String ipinstname, StringList options)
    {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_getCells__SWIG_1( cells.getNativePtr(), ipregexp,  ip_use_pin_name,  ip_use_ref_name,  ipnocase,  showdetails,  ipmodulename,  ipinstname, options.getNativePtr());
    }
    /**
     * Same flow as findCells for nets: the design is switched first and the matches are written
     * into the nets collection.
     */
    public static void findNets(Project currProject, String pattern, NetCollection nets) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_findNets(pattern, nets.getNativePtr());
    }

    /**
     * Fills nets from a regular expression; the flags, names and options go to the native overload
     * in parameter order after the collection's pointer, and neither nets nor options may be null.
     */
    public static void getNets(NetCollection nets, Project currProject, String ipregexp,
    		  boolean ipnocase,  boolean withport,
    		  boolean hierarchicalchannel,
    		  boolean multiTech,
              String  ipmodulename,
              String  ipinstname,
              StringList options

            )
    {
        // The design is switched before the query so the native search runs on this project's
        // design rather than on the last one made current.
        setCurrDesign (currProject);

        ui.frmwork.sdccmdsi.SDCCommands_getNets__SWIG_1( nets.getNativePtr(), ipregexp,
        		 ipnocase, withport,hierarchicalchannel, multiTech,  ipmodulename,
        		 ipinstname,options.getNativePtr());
    }

    /**
     * Pin counterpart of findCells, filling the pins collection in place.
     */
    public static void findPins(Project currProject, String pattern, PinCollection pins) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_findPins(pattern, pins.getNativePtr());
    }
    /**
     * Unlike the other get methods, ipnocase is the last parameter here and is also forwarded last
     * to the native call; pins and options must not be null.
     */
    public static void getPins(PinCollection pins, Project currProject, String ipregexp,
            boolean ipwithport, boolean hiplevel, boolean leaf, boolean hier, String ipmodulename,
            String ipinstname, StringList options, boolean ipnocase) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_getPins__SWIG_1( pins.getNativePtr(), ipregexp, ipwithport, hiplevel, leaf, hier, ipmodulename, ipinstname, options.getNativePtr(), ipnocase);
    }

    /**
     * Port counterpart of findCells; the collection type here is the coregen PortCollection.
     */
    public static void findPorts(Project currProject, String pattern, PortCollection ports) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_findPorts(pattern, ports.getNativePtr());
    }
    /**
     * Fills ports from a regular expression using the same flags as getPins, minus hier and
     * ipnocase; ports and options must not be null.
     */
    public static void getPorts(PortCollection ports, Project currProject,
    		                  String ipregexp,
    		                  boolean ipwithport, boolean hiplevel, boolean leaf, String ipmodulename,
                                     String ipinstname, StringList options) 
    {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_getPorts__SWIG_1( ports.getNativePtr(), ipregexp, ipwithport, hiplevel, leaf, ipmodulename, ipinstname, options.getNativePtr());
    }

    /**
     * Clock matches come back as names in a StringList rather than as an object collection.
     */
    public static void findClocks(Project currProject, String pattern, StringList clocks) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_findClocks(pattern, clocks.getNativePtr());
    }
    /**
     * Unlike getCells, no options list is taken here; the include flags and the names are
     * forwarded in parameter order after the list's pointer.
     */
    public static void getClocks(StringList clocks, Project currProject,
                                 String ip_regexp, boolean ipnocase, boolean includegenerated,
                                 boolean includepropagated, boolean includevirtual,
                                 String ipmodulename, String ipinstname) 
    {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_getClocks( clocks.getNativePtr(), ip_regexp,
        		 ipnocase, includegenerated, includepropagated, includevirtual, ipmodulename,
        		 ipinstname);
    }

    /**
     * Results are written through the native pointer of a single Pblock object rather than into a
     * collection class.
     */
    public static void findPBlocks(Project currProject, String pattern, Pblock pblocks) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_findPBlocks(pattern, pblocks.getNativePtr());
    }
    /**
     * Regular-expression form of findPBlocks; the polygon and range flags are forwarded unchanged.
     */
    public static void getPBlocks(Pblock pblocks, Project currProject,  String ip_regexp,
               boolean ipnocase,   boolean ippolygon,  boolean ipisd_range_node) 
    {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_getPBlocks( pblocks.getNativePtr(), ip_regexp,
        		 ipnocase, ippolygon, ipisd_range_node);
    }

    /**
     * Path group names are returned in pathGroups as strings.
     */
    public static void findPathGroups(Project currProject, String pattern, 
    		                          StringList pathGroups) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_findPathGroups(pattern, pathGroups.getNativePtr());
    }
    /**
     * Forwards the pattern and the three flags in parameter order; pathGroups must not be null.
     */
    public static void getPathGroups(StringList pathGroups, Project currProject, 
                                  String group_pattern, boolean supressDefaultGroups,
                                  boolean hierarchicalModuleInstances, 
                                  boolean showmodinstances) {
        setCurrDesign(currProject);
        ui.frmwork.sdccmdsi.SDCCommands_getPathGroups(pathGroups.getNativePtr(), group_pattern,  supressDefaultGroups,
        		  hierarchicalModuleInstances,  showmodinstances);
    }
    /**
     * A null project changes nothing, neither the Java current project nor the native design, so a
     * following query runs on whatever was current. Otherwise the Java project is set before the
     * native design, with the native flag fixed to true.
     */
    public static void setCurrDesign( Project currProject) {
        if ( currProject != null ) {
            ProjectActions.setCurrentProject(currProject.getProject());
            ui.frmwork.sdccmdsi.SDCCommands_setCurrDesign( currProject.getNativePtr(), true) ;
        }
    }
    /**
     * Only a DesignData carries a project to make current. Any other Design updates only the
     * native current design and leaves the Java current project as it was. A null design does
     * nothing.
     */
    public static void setCurrDesignFromFloorplan( Design currDesign ) {
        if ( currDesign != null ) {
           if (currDesign instanceof DesignData) 
              ProjectActions.setCurrentProject(((DesignData)currDesign).getProject());
           ui.frmwork.sdccmdsi.SDCCommands_setCurrDesignFromFloorplan(currDesign.getNativePtr());
        }
            
    }
    /**
     * Called first by each report method in this class. A null project skips everything, even when
     * a design is given. A non-null project with a null design changes only the Java current
     * project.
     */
    public static void setFloorplanDesign(Project2 currProject, Design currDesign) {
        if ( currProject != null ) {
            ProjectActions.setCurrentProject(currProject);
            if ( currDesign != null ) 
                ui.frmwork.sdccmdsi.SDCCommands_setCurrDesignFromFloorplan(currDesign.getNativePtr());
        }
    }
    /**
     * Shorthand for setDesignFlag with the flag set to true.
     */
    public static void setDesign(Project2 currProject, Project currDesign) {
    	setDesignFlag(currProject,currDesign, true);
    }
    /**
     * The same flag goes to both activateProject and the native setCurrDesign; the native design
     * is set only when both the project and the design are non-null.
     */
    public static void setDesignFlag(Project2 currProject, Project currDesign, boolean flag) {
        if ( currProject != null) {
            ProjectActions.activateProject(currProject, flag);
            if ( currDesign != null )
        	ui.frmwork.sdccmdsi.SDCCommands_setCurrDesign(currDesign.getNativePtr(), flag);
        }
    }
    /**
     * Acts on the native current design without selecting one first.
     */
    public static void setCurrTopInstance () {
        ui.frmwork.sdccmdsi.SDCCommands_setCurrTopInstance();
    }
    /**
     * The initial 0 is always overwritten, so the result is the native status for the given delay
     * model string; no design is selected first.
     */
    public static int setDelayModel ( String delayModel) {
        int ret = 0;
        ret = ui.frmwork.sdccmdsi.SDCCommands_setDelayModel(delayModel);
        return ret;
    }
    /**
     * Works like setDelayModel, but for a speed grade string; no design is selected first.
     */
    public static int setSpeedGrade ( String speedGrade) {
        int ret = 0;
        ret = ui.frmwork.sdccmdsi.SDCCommands_setSpeedGrade(speedGrade);
        return ret;
    }
    /**
     * Returns the native status directly and runs on the design that is already current.
     */
    public static int resetTiming() {
    	return ui.frmwork.sdccmdsi.SDCCommands_resetTiming();
    }
    public static int setDisableFlightDelays(boolean value) {
    	return ui.frmwork.sdccmdsi.SDCCommands_setDisableFlightDelays(value);
    }
    
    /**
     * Ignores both arguments and returns 0 without selecting a design.
     */
    public static int noOp ( Project2 currProject,Design currDesign) {
    	return 0;
    }
    
    /**
     * Selects the floorplan design, then returns the native report status.
     */
    public static int reportUtilization ( Project2 currProject,Design currDesign) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_reportUtilization();
    }
    /**
     * The native call takes the resource filter before the output file name, the reverse of this
     * method's parameter order.
     */
    public static int reportUtilizationNew (Project2 currProject, Design currDesign,
        		String outputFileName,
        		String resourceTypeFilter,
        		boolean black
        		
        		) {
            setFloorplanDesign(currProject,currDesign);
            return ui.frmwork.sdccmdsi.SDCCommands_reportUtilizationNew(resourceTypeFilter, outputFileName, black);
    }
    /**
     * Deletes the results that match pattern after selecting the design.
     * deleteUtilizationResultsWithoutEcho makes the same call through the native without-echo
     * variant.
     */
    public static int deleteUtilizationResults ( Project2 currProject,Design currDesign,String pattern) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_deleteUtilizationResults(pattern);
    }
    public static int deleteUtilizationResultsWithoutEcho ( Project2 currProject,Design currDesign,String pattern) {
    	setFloorplanDesign(currProject,currDesign);
    	return ui.frmwork.sdccmdsi.SDCCommands_deleteUtilizationResultsWithoutEcho(pattern);
    }
    
    public static int reportPowerOpt (Project2 currProject,Design currDesign) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_reportPowerOpt();
    }
    /**
     * The native order is detailFilter, outputFilename, clockTable, append, so the first two
     * string parameters swap places on the way through.
     */
    public static int reportPowerOptNew (Project2 currProject, Design currDesign,
		String outputFilename,
		String detailFilter,
		String clockTable,
		boolean append) {
	    setFloorplanDesign(currProject,currDesign);
	    return ui.frmwork.sdccmdsi.SDCCommands_reportPowerOptNew(detailFilter, outputFilename, clockTable, append);
    }
    /**
     * The native call takes maxPrintParam before linesPerPage, swapped from this signature; nets
     * is passed as a single string.
     */
    public static int reportHighFanoutNets (Project2 currProject,Design currDesign,
                                                        String linesPerPage, 
                                                        String maxPrintParam, 
                                                        String nets ) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_reportHighFanoutNets(maxPrintParam, linesPerPage, nets);
    }
    /**
     * Swaps linesPerPage and maxPrintParam the same way reportHighFanoutNets does. The other
     * strings and flags keep their order, and highFanoutThreshold and aHighFanoutThreshold are
     * forwarded as separate arguments.
     */
    public static int reportHighFanoutNetsWithOptions (Project2 currProject,Design currDesign,
            String linesPerPage, 
            String maxPrintParam,
            String highFanoutThreshold,
            String topParam,
            String endNetsParam,
            String startingPointsParam,
            String highFanoutNets ,
            boolean numericOrder, boolean nets, boolean input, boolean output, boolean high,
            String aHighFanoutThreshold,boolean showMaxSkew) {
    setFloorplanDesign(currProject,currDesign);
    return ui.frmwork.sdccmdsi.SDCCommands_reportHighFanoutNetsWithOptions(maxPrintParam, linesPerPage, highFanoutThreshold, topParam,
    		endNetsParam, startingPointsParam,highFanoutNets , numericOrder,nets,
    		input, output, high, aHighFanoutThreshold, showMaxSkew);
}

    /**
     * The native call receives portName before clockName, the reverse of the parameter order here.
     */
    public static int reportIO(Project2 currProject,Design currDesign,
                                                         String clockName, 
                                                         String portName,
                                                         String reportFile ) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_reportIO(portName,clockName, reportFile );
    }
    /**
     * Deletes the results that match pattern after selecting the design; the WithoutEcho form
     * below differs only in the native entry point.
     */
    public static int deletePowerOptResults ( Project2 currProject,Design currDesign,String pattern) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_deletePowerOptResults(pattern);
    }

    public static int deletePowerOptResultsWithoutEcho ( Project2 currProject,Design currDesign,String pattern) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_deletePowerOptResultsWithoutEcho(pattern);
    }

    /**
     * Plain power report on the floorplan design selected first.
     */
    public static int reportPower ( Project2 currProject,Design currDesign) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_reportPower();
    }
    /**
     * The native order is detailFilter, clockTable, format, outputFilename, debugMode,
     * appendToFile, so outputFilename moves from first place to fourth.
     */
    public static int reportPowerNew ( Project2 currProject,Design currDesign,
    		String outputFilename,
    		String detailFilter,
    		String clockTable,
    		String format,
    		boolean debugMode,
    		boolean appendToFile) {
    	setFloorplanDesign(currProject,currDesign);
    	return ui.frmwork.sdccmdsi.SDCCommands_reportPowerNew(detailFilter,clockTable, format,outputFilename,
    			debugMode,appendToFile);
    }
    /**
     * Reads the file into the design selected just before; the return is the native status.
     */
    public static int readVcd ( Project2 currProject,Design currDesign,String vcdFile) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_readVcd(vcdFile);
    }
    /**
     * Works like readVcd, but for a SAIF file.
     */
    public static int readSaif ( Project2 currProject,Design currDesign,String saifFile) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_readSaif(saifFile);
    }
    public static int deletePowerResults ( Project2 currProject,Design currDesign,String pattern) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_deletePowerResults(pattern);
    }
    public static int deletePowerResultsWithoutEcho ( Project2 currProject,Design currDesign,String pattern) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_deletePowerResultsWithoutEcho(pattern);
    }
    /**
     * Forwards the load value unchanged once the design is selected.
     */
    public static int setOutputLoad ( Project2 currProject,Design currDesign,float load) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_setOutputLoad(load);
    }
    /**
     * The value and units are forwarded together, and no object list is given.
     */
    public static int setSwitchingActivity ( Project2 currProject,Design currDesign,float value,String units) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivity(value, units);
    }
    /**
     * switchingActivityObjects must not be null, because its native pointer is read before the
     * call.
     */
    public static int setNewSwitchingActivity ( Project2 currProject,Design currDesign,float density,float staticProbability,
    boolean setPropagatedActivities, StringList switchingActivityObjects ) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_setNewSwitchingActivity(density, staticProbability,setPropagatedActivities,
        switchingActivityObjects.getNativePtr());
    }
    /**
     * Forwards density, static probability, the propagate flag, a fixed false and the object type
     * string, with the cells' native pointer as the objects; inputObjects must not be null.
     */
    public static int setSwitchingActivityTypeNew ( Project2 currProject,Design currDesign,float density,
    		float staticProbability, boolean setPropagatedActivities, String inputObjectType, CellCollection inputObjects) {
    				
    	setFloorplanDesign(currProject,currDesign);
    	// The setPropagatedActivities argument is forwarded as the native propagate flag.
    	return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivityTypeNew(density,
    			staticProbability, setPropagatedActivities, false,
    			inputObjectType, inputObjects.getNativePtr());
    }
    /**
     * The native call receives only density, static probability and the nets' pointer; nets must
     * not be null.
     */
    public static int setSwitchingActivityNetNew ( Project2 currProject,Design currDesign,float density,
    		float staticProbability, boolean setPropagatedActivities,  NetCollection nets) {
    				
    	setFloorplanDesign(currProject,currDesign);
    	return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivityNetNew(density,
    			staticProbability, nets.getNativePtr());
    }
    
    
    /**
     * Same shape as setSwitchingActivityNetNew but for ports, sending only density, probability
     * and the terminals' pointer.
     */
    public static int setSwitchingActivityTermNew ( Project2 currProject,Design currDesign,float density,
    		float staticProbability, boolean setPropagatedActivities,  PortCollection terminals) {
    				
    	setFloorplanDesign(currProject,currDesign);
    	return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivityTermNew(density,
    			staticProbability, terminals.getNativePtr());
    }

    /**
     * Bus counterpart, sending only density, probability and the pointer of the given buses.
     */
    public static int setSwitchingActivityBusNew ( Project2 currProject,Design currDesign,float density,
    		float staticProbability, boolean setPropagatedActivities,  BusCollection objects) {
    				
    	setFloorplanDesign(currProject,currDesign);
    	return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivityBusNew(density,
    			staticProbability, objects.getNativePtr());
    }

    /**
     * Sets the switching activity of the cells of a type (a power setting): the toggle rate and the
     * static probability, either of which may be -9999 (not set).
     */
    public static int setSwitchingActivityByInt ( Project2 currProject,Design currDesign,int density, float staticProbability, String type) {
        setFloorplanDesign(currProject,currDesign);
        // The int density widens to float, both flags are false, and 0L is passed in the objects
        // pointer slot, as executeSdcCommand does for a null owner. For example, density 10,
        // probability 0.5 and type x become the native arguments (10.0, 0.5, false, false, x, 0).
        return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivityTypeNew(density, staticProbability, false, false, type, 0L);
    }
    /** As setSwitchingActivityByInt, with the toggle rate as a fraction and the probability not set. */
    public static int setSwitchingActivityByFloat ( Project2 currProject,Design currDesign,float density, int staticProbability, String type) {
        setFloorplanDesign(currProject,currDesign);
        // Makes the same native call as setSwitchingActivityByInt, except that here the int
        // staticProbability is the value widened to float while density keeps its fraction.
        return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivityTypeNew(density, staticProbability, false, false, type, 0L);
    }
    /** Sets the switching activity of the whole design (no object type): toggle rate and static probability. */
    public static int setSwitchingActivityByIntNoType ( Project2 currProject,Design currDesign,int density, float staticProbability) {
        setFloorplanDesign(currProject,currDesign);
        // Uses the whole-design native call with the propagate flag false and 0L in place of an
        // object list pointer.
        return ui.frmwork.sdccmdsi.SDCCommands_setNewSwitchingActivity(density, staticProbability, false, 0L);
    }
    /**
     * Uses the overload that takes units; setDefaultSwitchingActivityNoType below uses the
     * overload without them.
     */
    public static int setDefaultSwitchingActivity ( Project2 currProject,Design currDesign,float density, float staticProbability, String units) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_setDefaultSwitchingActivity__SWIG_0(density, staticProbability,units);
    }
    public static int setDefaultSwitchingActivityNoType ( Project2 currProject,Design currDesign,float density, float staticProbability) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_setDefaultSwitchingActivity__SWIG_1(density, staticProbability);
    }
    /**
     * The arguments are rearranged for the native call. advanceValue goes in the density slot and
     * everyValue in the static-probability slot, the propagate flag is true, units fills the
     * object-type slot, and a newly built StringList supplies the objects pointer. For example,
     * everyValue 0.5 and advanceValue 10 give the native arguments (10, 0.5, true, false, units,
     * list).
     */
    public static int setSwitchingActivityType ( Project2 currProject,Design currDesign,String units,float everyValue,float advanceValue) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivityTypeNew(advanceValue, everyValue, true, false, units,new StringList().getNativePtr());
    }
    /**
     * Makes exactly the same native call as setSwitchingActivityType.
     */
    public static int setSwitchingActivityTypeDefault ( Project2 currProject,Design currDesign,String units,float everyValue,float advanceValue) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_setSwitchingActivityTypeNew( advanceValue, everyValue, true, false,units, new StringList().getNativePtr());
    }
    /**
     * No design is selected here. True calls the native deassert and false calls its undo, both on
     * the design that is already current.
     */
    public static int setResetsDeasserted ( Project2 currProject,Design currDesign,boolean value) {
        if (value)
            return ui.frmwork.sdccmdsi.SDCCommands_deassertResets();
        else
            return ui.frmwork.sdccmdsi.SDCCommands_undoDeassertResets();
    }
    /**
     * Selects the design, then forwards every value unchanged and in parameter order. The
     * condition names are passed by native pointer, so that list must not be null.
     */
    public static int setOperatingConditions ( Project2 currProject,Design currDesign,
                                               StringList conditionNameStringList,
                                               String delayAnalysisMode,
                                               String processAttribute,
                                               String processValue,
                                               String temperatureAttribute,
                                               String temperatureValue,
                                               String voltageAttr,
                                               String voltageValue,
                                               int irDropMode,
                                               String libraryAttr,
                                               String delayCalculationMode,
                                               String powerModel,
                                               String resistance,
                                               String location) {
        setFloorplanDesign(currProject,currDesign);
        return ui.frmwork.sdccmdsi.SDCCommands_setOperatingConditions(conditionNameStringList.getNativePtr(), delayAnalysisMode,
            processAttribute,
            processValue,
            temperatureAttribute,
            temperatureValue,
            voltageAttr,
            voltageValue,
            irDropMode,
            libraryAttr,
            delayCalculationMode,
            powerModel,
            resistance,
            location);
    }
    
    
    /**
     * Single-argument overload, where the native side receives only the command text.
     */
    public static boolean validateSdcConstraint(String command) {
    	return ui.frmwork.sdccmdsi.SDCCommands_validateSdcConstraint__SWIG_0(command);
    }
    /**
     * The native overload takes validateCommand first and command second, the reverse of this
     * method's parameter order.
     */
    public static boolean validateSdcConstraintWithFlag(String command,String validateCommand) {
    	return ui.frmwork.sdccmdsi.SDCCommands_validateSdcConstraint__SWIG_1(validateCommand,command);
    }
    /**
     * Returns true for the 24 listed command types, which include delay, path exception, case
     * analysis, fanout, jitter, bus skew and time borrow commands as well as clock ones; any other
     * type gives false. For example, SET_FALSE_PATH gives true. A null commandId throws
     * NullPointerException at the switch.
     */
    public static boolean isClockConstraint (CommandType commandId) {
    	
    	switch (commandId) {
    		case CREATE_CLOCK:
    		case CREATE_GENERATED_CLOCK:
    		case RENAME_AUTO_DERIVED_CLOCK:
    		case SET_PROPAGATED_CLOCK:
    		case SET_CLOCK_LATENCY:
    		case SET_CLOCK_SENSE:
    		case SET_CLOCK_UNCERTAINTY:
    		case SET_CLOCK_GROUPS:
			case SET_INPUT_DELAY:
			case SET_OUTPUT_DELAY:
			case SET_DATA_CHECK:
			case SET_CASE_ANALYSIS:
			case SET_FALSE_PATH:
			case SET_MULTICYCLE_PATH:
			case SET_MAX_DELAY:
			case SET_MIN_DELAY:
			case GROUP_PATH:
			case SET_MAX_FANOUT:
			case SET_INPUT_JITTER:
			case SET_SYSTEM_JITTER:
			case SET_EXTERNAL_DELAY:
			case SET_DISABLE_TIMING:
			case SET_BUS_SKEW:
			case SET_MAX_TIME_BORROW:
			
    			return true;
    		default:
    			return false;
    	}
    	
    }
    /**
     * currDesign must not be null; its pointer is passed directly instead of the design being made
     * current first.
     */
    public static boolean isValidTimingConstraintForRTLDesign(Design currDesign, String commandId) {
    	return ui.frmwork.sdccmdsi.SDCCommands_isValidTimingConstraintForRTLDesign(currDesign.getNativePtr(), commandId);
    }
    /**
     * The flags are forwarded unchanged and the native status is returned.
     */
    public static int runTimingConstraintWizardReports (boolean menuPriority,boolean rebuildDB,boolean startReportBar) {
    	return ui.frmwork.sdccmdsi.SDCCommands_runTimingConstraintWizardReports(menuPriority, rebuildDB,startReportBar);
    }
    /**
     * Executes the given command.
     *
     * @param cmdStr command to execute
     *
     */
    public static int executeCommand(String cmdStr) {
        // The -1 starting value is always replaced by the native status, so it is never returned
        // on its own.
        int retStatus = -1;
        retStatus = ui.frmwork.sdccmdsi.SDCCommands_executeCommand(cmdStr) ;
        return retStatus;
    }

    /**
     * Runs the command through the native without-echo entry point and returns its status as
     * given.
     */
    public static int executeCommandWithoutEcho(String cmdStr) {
        int retStatus = -1;
        retStatus = ui.frmwork.sdccmdsi.SDCCommands_executeCommandWithoutEcho(cmdStr) ;
        return retStatus;
    }

    /**
     * Scoped variant of executeCommandWithoutEcho; it also selects no design first.
     */
    public static int executeCommandWithoutEchoScoped(String cmdStr) {
        int retStatus = -1;
        retStatus = ui.frmwork.sdccmdsi.SDCCommands_executeCommandWithoutEchoScoped(cmdStr) ;
        return retStatus;
    }

    /**
     * The native order is commandName, options, commandId, owner pointer, flag, so commandId moves
     * from first place to third. A null owner is sent as 0L. No design is selected here.
     */
    public static int executeSdcCommand(String commandId,
    		                            AttrOwner owner,
    		                            String commandName,
    		                            String options,
    		                            boolean flagDegStatus) 
    {
    	return ui.frmwork.sdccmdsi.SDCCommands_executeSdcCommand( commandName,
    			options, commandId, (owner != null) ? owner.getNativePtr() : 0L ,
    			flagDegStatus);

    }
    /**
     * Uses the same argument mapping as executeSdcCommand, with ignoreScope appended last.
     */
    public static int executeSdcCommandWithScopeFlag(String commandId,
  		                            AttrOwner owner,
  		                            String commandName,
  		                            String options,
  		                            boolean flagDegStatus,
  		                            boolean ignoreScope) 
    {
    	return ui.frmwork.sdccmdsi.SDCCommands_executeSdcCommandWithScopeFlag( commandName,
    			options, commandId, (owner != null) ? owner.getNativePtr() : 0L ,
    			flagDegStatus,ignoreScope);

  }
    
    /**
     * Returns the string that the native formatter builds from path, with no design selection.
     */
    public static String formatFilePathForEval (String path) {
    	return ui.frmwork.sdccmdsi.SDCCommands_formatFilePathForEval(path);
    }
    
    /**
     * Builds a new Cell around the native current instance on each call.
     */
    public static Cell currentInstance() {
    	return new Cell(ui.frmwork.sdccmdsi.SDCUtils_current_instance());
    }
    
    /**
     * Returns the native answer to whether the current instance is the top instance.
     */
    public static boolean isCurrInstTopInstance() {
    	return ui.frmwork.sdccmdsi.SDCUtils_isCurrInstTopInstace();
    }
    
    /**
     * Selects the design, then resets activity on the given cells through their native pointer;
     * cells must not be null.
     */
    public static int resetSwitchingActivityInstances (Project2 currProject, Design currDesign,
    		CellCollection cells) {
    	setFloorplanDesign(currProject,currDesign);
    	return ui.frmwork.sdccmdsi.SDCCommands_resetSwitchingActivityInstances(cells.getNativePtr());
    }
    
    /**
     * Net counterpart of resetSwitchingActivityInstances; nets must not be null.
     */
    public static int resetSwitchingActivityNets (Project2 currProject, Design currDesign,
    		NetCollection nets) {
    	setFloorplanDesign(currProject,currDesign);
    	return ui.frmwork.sdccmdsi.SDCCommands_resetSwitchingActivityNets(nets.getNativePtr());
    }
    
    /**
     * Forwards all six arguments in order, and no design is selected first.
     */
    public static int openReport(String filePath, 
    		String mode, 
    		String style,
    		boolean hideFile, 
    		boolean hideParams, 
    		boolean closePreviousReport) {
    	return ui.frmwork.sdccmdsi.SDCCommands_openReport(filePath,mode,style,hideFile, hideParams, closePreviousReport);
    }
    

   
}
