/*
 * Turns block-design edits from the user interface into backend actions, either by handing object
 * handles to native entry points on rsbcmdi or by building Tcl command text and running it on the
 * shared TclConsole singleton. Methods that edit a design generally start with openDesignContext,
 * which makes the project current, makes the design current in the backend and resets the current
 * instance to the design's root cell, so that paths and [current_bd_design] in the following
 * command resolve against that design. Selections are copied into backend list wrappers such as
 * PinList, PortList, CellList and Filter2, and only their handles cross over. Deletion and
 * disconnection all funnel into deleteObjects, which widens a selection to the nets it would leave
 * dangling. Some calls are bracketed by beginIgnoreErrors/endIgnoreErrors or
 * suspendRefresh/resumeRefresh pairs on the console.
 */
package ui.actions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ui.TclConsole;
import ui.data.prefs.DataObject;
import ui.data.coregen.IpCoreRef;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignElement;
import ui.data.design.DesignRef;
import ui.data.addr.AddrBlock;
import ui.data.addr.AddrBlockList;
import ui.data.addr.AddrSegment;
import ui.data.addr.AddrSegmentList;
import ui.data.design.AddrSpace;
import ui.data.addr.AddrSpaceList;
import ui.data.bd.AxiClockList;
import ui.data.addr.Bridge;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.data.addr.BlockObject;
import ui.data.addr.Bus;
import ui.data.addr.CGraphicObject;
import ui.data.addr.CellList;
import ui.data.design.Collector;
import ui.data.design.Connection;
import ui.data.addr.ConnectionIterator;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.addr.Direction;
import ui.data.addr.ExtPort;
import ui.data.addr.Filter2;
import ui.data.addr.GroupObject;
import ui.data.addr.InterfaceMode;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.IntfNetSet;
import ui.data.addr.Instance;
import ui.data.addr.Link;
import ui.data.addr.MultiGroup;
import ui.data.addr.Net;
import ui.data.addr.NetConnection;
import ui.data.netlist.sets.NetSet;
import ui.data.addr.NetTerminalList;
import ui.data.addr.PinIterator;
import ui.data.addr.PinList;
import ui.data.addr.PortList;
import ui.data.addr.PortType;
import ui.data.common.AutomationRule;
import ui.data.common.AutomationRuleSet;
import ui.data.common.collections.StringList;
import ui.data.partition.PartitionModule;
import ui.frmwork.rsbcmdi;
import ui.project.DesignSource;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;

/**
 * Declares no fields and every method is static. Any state that carries over from one call to the
 * next is held outside the class: the backend's current project, current design and current
 * instance, and the console's error-ignore and refresh flags. After a method here returns, callers
 * cannot assume which design is current.
 */
public class BlockDesignCommands {

    // method used to open a particular block design
    public static void openDesign(Project2 project, DesignRef design) {
        // The project is made current before the handle-based open, so the design handle is used
        // inside that project. The status text shows only the file name, not its directory.
        ProjectActions.setCurrentProject(project);
        TclConsole.getStatusBar().setStatusText("Opening " + design.getFile().getName());
        rsbcmdi.HRSBTcCommands_openDesign(design.getHandle());
    }

    // method used to save a particular block design
    public static void saveDesign(Project2 project, Design design) {
        ProjectActions.setCurrentProject(project);
        // The native save passes only an empty string, so openDesignContext is the only thing that
        // ties the save to this design rather than to whichever design was current before.
        openDesignContext(project, design);
        rsbcmdi.HRSBTcCommands_saveDesign("");
    }

    // method used to open a scoped design corresponding to a particular
    // block design hierarchical cell
    public static void openScopedDesign(Project2 project, BlockObject hierCell) {
        ProjectActions.setCurrentProject(project);
        // The scoped open uses the hierarchical cell's own handle and does not set a current
        // design first. Only the project is made current.
        rsbcmdi.HRSBTcCommands_openScopedBD(hierCell.getHandle());
    }

    // method used to close a design
    public static void closeDesign(Project2 project, Design design) {
        openDesignContext(project, design);
        rsbcmdi.HRSBTcCommands_closeDesign(design.getHandle());
    }

    // method used to close all designs
    public static void closeAllDesigns(Project2 project) {
        ProjectActions.setCurrentProject(project);
        // Open designs are collected into a separate list before any of them is closed, so
        // closeDesign never runs while the project's design collection is being iterated. Designs
        // that are already closed are skipped.
        ArrayList<Design> removeDesign = new ArrayList<Design>();
        for (Design design : project.getBlockDesigns()) {
            if (!design.isClosed()) {
                removeDesign.add(design);
            }
        }
        for (Design design : removeDesign) {
            closeDesign(project, design);
        }
    }

    // method used to create a new design
    public static void createDesign(Project2 project, String name, String directory,
            ConstraintSet constraintSet) {
        // Delegates with allowExisting set to false, so the backend is asked to create a design
        // that does not already exist.
        createDesign(project, name, directory, constraintSet, false);
    }

    // method used to create a new design
    public static void createDesign(Project2 project, String name, String directory,
            ConstraintSet constraintSet, boolean allowExisting) {
        ProjectActions.setCurrentProject(project);
        // A constraint set name is sent only when the chosen set differs from the project's active
        // set. With active set "a", choosing "a" sends "" and choosing "b" sends "b".
        // constraintSet must be non-null because equals is called on it.
        String xdc = "";
        if (!constraintSet.equals(project.getConstraintSets().getActive())) {
            xdc = constraintSet.getName();
        }
        rsbcmdi.HRSBTcCommands_createDesign(name, directory, xdc, allowExisting);
    }

    // method used to save an existing design to a new name
    public static void saveDesignAs(Project2 project, String name, String directory,
            boolean saveAsCopy, boolean overwrite) {
        ProjectActions.setCurrentProject(project);
        rsbcmdi.HRSBTcCommands_saveDesignAs(name, directory, "", saveAsCopy, overwrite);
    }

    // method used to create a new system design (IPI)
    public static void createSystemDesign(Project2 project, String name, String directory) {
        ProjectActions.setCurrentProject(project);
        // The directory is added only when it is non-empty. It is wrapped in braces so a path
        // containing spaces stays one Tcl word, and the name comes last without braces. Example:
        // name "sys" with directory "/tmp/x" gives create_bd_design -bdsource vsi_system -dir
        // {/tmp/x} sys. directory must be non-null because length() is called on it.
        String command = "create_bd_design -bdsource vsi_system";
        if (directory.length() > 0)
            command += " -dir {" + directory + "}";
        command += " " + name;
        TclConsole.getInstance().execute(command);
    }

    // method used to create a new platform design (IPI)
    public static void createPlatformDesign(Project2 project, String name, String directory) {
        ProjectActions.setCurrentProject(project);
        // Builds the same command as createSystemDesign but with the vsi_platform source. Example:
        // name "top" with an empty directory gives create_bd_design -bdsource vsi_platform top.
        String command = "create_bd_design -bdsource vsi_platform";
        if (directory.length() > 0)
            command += " -dir {" + directory + "}";
        command += " " + name;
        TclConsole.getInstance().execute(command);
    }

    // method used to check the current design for modifications; returns the command result
    public static String checkModifiedDesign() {
        String command = "vsi::check_modified [current_bd_design]";
        TclConsole console = TclConsole.getInstance();
        // evaluate is used instead of execute because its status code is needed. A non-zero status
        // returns null, so callers must handle null; otherwise the console's result text is
        // returned.
        if (console.evaluate(command) != 0)
            return null;
        return console.getResult();
    }

    // method used to instantiate an IP in a block design
    public static void createIpCell(Project2 project, Design design, BlockObject container,
            IpCoreRef coreRef, String name) {
        openDesignContext(project, design);
        // Inside a hierarchical container the new cell's name gets the container's path as a
        // prefix; in the root cell the bare name is used. Example: a container whose path is P and
        // the name "gpio" give P + "/gpio".
        if (!design.getRootCell().equals(container))
            name = Design.getPath((DesignItem) container) + "/" + name;
        // The IP is identified by four fields joined with colons, in the order vendor, library,
        // internal name and version. Example: fields v, l, ip, 1.0 give "v:l:ip:1.0". The cell
        // type is fixed to "ip".
        rsbcmdi.HRSBTcCommands_createCell(coreRef.getVendor() + ":" + coreRef.getLibrary() + ":"
                + coreRef.getInternalName() + ":" + coreRef.getVersion(), "ip", "", name);
    }

    // method used to set the platform property on bd file
    public static void setPlatformName(Project2 project, Design design, String bdFile,
            boolean isPfm) {
        openDesignContext(project, design);
        String cmd;
        // With isPfm set, pfm_name is set to the design's name; otherwise it is set to empty
        // braces, which clears it. The file path is braced so spaces survive.
        if (isPfm) {
            cmd = "set_property pfm_name " + design.getName() + " [get_files {" + bdFile + "}]";
        } else {
            cmd = "set_property pfm_name {} [get_files {" + bdFile + "}]";
        }
        TclConsole.getInstance().execute(cmd);
    }
    
    // method used to set the platform property on bd file
    public static void setPlatformProperties(Project2 project, String bdFile, String vendor, String boardName,
            String name, String version) {
        // Any non-empty vendor, board or version turns pfm_name into a four-part colon-joined
        // name; if all three are empty, the name is used alone. Example: "v", "b", "n", "1.0" give
        // "v:b:n:1.0", and "", "", "n", "" give "n". All four strings must be non-null.
        boolean isCmcMode = vendor.length() > 0 || boardName.length() > 0 || version.length() > 0;
        String pfmName = name;
        if (isCmcMode)
            pfmName = String.format("%s:%s:%s:%s", vendor, boardName, name, version);
        
        // set pfm_name on bd file
        String cmd = String.format("set_property pfm_name {%s} [get_files -all {%s}]", pfmName, bdFile);
        // pfm_name is always written. Each of the four project properties that follow is written
        // only when it differs from the project's current value, so unchanged fields issue no
        // command. The project getters must return non-null values because equals is called on
        // them.
        TclConsole.getInstance().execute(cmd);
        
        // set platform properties if they are changed
        if (!project.getPlatformVendor().equals(vendor))
            TclConsole.getInstance().execute("set_property platform.vendor {" + vendor + "} [current_project]");
        if (!project.getPlatformBoardId().equals(boardName))
            TclConsole.getInstance().execute("set_property platform.board_id {" + boardName + "} [current_project]");
        if (!project.getPlatformName().equals(name))
            TclConsole.getInstance().execute("set_property platform.name {" + name + "} [current_project]");
        if (!project.getPlatformVersion().equals(version))
            TclConsole.getInstance().execute("set_property platform.version {" + version + "} [current_project]");
    }
    
    // method used to instantiate an ModuleInstance in a block design
    public static void addModule(Project2 project, Design design, BlockObject container,
            DesignElement designElement, String name) {
        openDesignContext(project, design);
        // Uses the same path prefixing as createIpCell. The module itself is identified by the
        // design element's handle rather than by a Tcl name.
        if (!design.getRootCell().equals(container))
            name = Design.getPath((DesignItem) container) + "/" + name;
        rsbcmdi.HRSBTcCommands_addModule(designElement.getHandle(), name);
    }

    // method used to instantiate a PartitionModule (RM) in a block design
    public static void createModuleCell(Project2 project, Design design, BlockObject container,
            PartitionModule designModule, String name) {
        openDesignContext(project, design);
        if (!design.getRootCell().equals(container))
            name = Design.getPath((DesignItem) container) + "/" + name;
        // Unlike createIpCell, this builds Tcl text. The partition module is referenced by its
        // name, and the possibly prefixed cell name is appended unbraced.
        String command = "create_bd_cell -type module -reference " + designModule.getName() + " "
                + name;
        TclConsole.getInstance().execute(command);
    }

    // method used to instantiate Partition Block in a block design
    public static void createPartitionBlock(Project2 project, Design design,
            BlockObject sourceModule, String moduleName, String partBlock) {
        openDesignContext(project, design);
        rsbcmdi.HRSBTcCommands_CreatePartitionBlk(sourceModule.getHandle(), moduleName, partBlock);
    }

    // method used to create a PartitionModule (RM/TargetModuleDefinition)
    public static void createReconfigModule(Project2 project, Design design,
            PartitionModule partMod, String newName) {
        openDesignContext(project, design);
        // The module handle comes from the static PartitionModule.handleOf helper, not from an
        // instance getter as with the other objects here.
        rsbcmdi.HRSBTcCommands_CreateNewRM(PartitionModule.handleOf(partMod), newName);
    }

    // method used to create a PartitionModule (RM/TargetModuleDefinition) for Container
    public static void createReconfigModuleForContainer(Project2 project, Design design,
            BlockContainer partBlockContainer, String newName) {
        openDesignContext(project, design);
        rsbcmdi.HRSBTcCommands_CreateNewRMForBlkContainer(partBlockContainer.getHandle(), newName);
    }

    // method used to create a PartitionBlockContainer in a block design
    public static void createBlockContainer(Project2 project, Design design,
            BlockObject destContainer, String name) {
        openDesignContext(project, design);
        rsbcmdi.HRSBTcCommands_CreateBlockContainer(destContainer.getHandle(), name);
    }

    // method used to open a design context
    public static void openDesignContext(Project2 project, Design design) {
        ProjectActions.setCurrentProject(project);
        // The order of calls matters. The project is made current first so the design handle is
        // resolved inside it, and the design is then forced current by passing true.
        rsbcmdi.HRSBTcCommands_currentDesign(design.getHandle(), true);
        // Resetting the current instance to the root cell means that any name passed without a
        // path prefix by the callers lands at the top level of the design.
        rsbcmdi.HRSBTcCommands_currentInstance(design.getRootCell().getHandle());
    }

    // method used to set the current active design in back-end
    public static void setCurrentDesign(Design design, boolean force) {
        // Unlike openDesignContext, the force flag comes from the caller and the current instance
        // is left as it is.
        rsbcmdi.HRSBTcCommands_currentDesign(design.getHandle(), force);
    }

    // method returns the current active design
    public static Design getCurrentDesign(Project2 project) {
        // The backend returns 0 when no design is current. A non-zero handle is mapped back
        // through the project's design sources, and null is returned when the handle is zero or no
        // source matches it.
        long handle = rsbcmdi.HRSBTcCommands_getCurrentDesign();
        if (handle != 0L) {
            DesignSource designSource = project.findDesignSource(handle);
            if (null != designSource)
                return designSource.getDesign();
        }
        return null;
    }

    /**
     * TCL COMMANDS
     */
    public static void createHierCell(Project2 project, Design design, BlockObject container,
            String name) {
        // e.g. create_bd_cell -type hier <name>
        openDesignContext(project, design);
        // Uses the same prefixing as createIpCell. Example: a container path P and the name "h"
        // give create_bd_cell -type hier P/h.
        if (!design.getRootCell().equals(container))
            name = Design.getPath((DesignItem) container) + "/" + name;
        String command = "create_bd_cell -type hier " + name;
        TclConsole.getInstance().execute(command);
    }

    public static void createInterfacePort(Project2 project, Design design,
            BlockContainer2 blkContainer, String name, String vlnv, InterfaceMode mode) {
        // e.g. create_bd_intf_port -mode <mode> -vlnv <vlnv> <name>
        openDesignContext(project, design);
        // For a hierarchical container the interface is created on the container's cell, so its
        // path is prepended to the name. In the root container the bare name is kept.
        if (!design.getRootContainer().equals(blkContainer))
            name = Design.getPath((DesignItem) blkContainer.getCell()) + "/" + name;

        // The root container gets an external interface port. Any other container gets an
        // interface pin on its hierarchical cell, with the same vlnv and mode.
        if (design.getRootContainer().equals(blkContainer)) {
            rsbcmdi.HRSBTcCommands_createIntfPort(vlnv, mode.getID(), name);
        } else {
            rsbcmdi.HRSBTcCommands_createIntfPin(vlnv, mode.getID(), name);
        }
    }

    public static void createPort(Project2 project, Design design, BlockContainer2 blkContainer,
            String name, Direction dir, PortType type, boolean isVector, long numBits) {
        // e.g. create_bd_port -dir I axi_clk
        openDesignContext(project, design);

        // Only root ports receive the type, vector flag and width. A pin on a hierarchical cell
        // gets just the direction and path, so type, isVector and numBits have no effect there.
        if (design.getRootContainer().equals(blkContainer)) {
            rsbcmdi.HRSBTcCommands_createPort(dir.getID(), name, type.getId(), isVector, numBits);
        } else {
            name = Design.getPath((DesignItem) blkContainer.getCell()) + "/" + name;
            rsbcmdi.HRSBTcCommands_createPin(dir.getID(), name);
        }
    }

    public static void createPortVector(Project2 project, Design design,
            BlockContainer2 blkContainer, String name, Direction dir, int numBits, int fromRange,
            PortType type, boolean isVector, long typeDetails) {
        // e.g. create_bd_port -dir I -from 10 -to 0 port_name
        openDesignContext(project, design);

        // Root ports take the width, the from index, the type and typeDetails. A hierarchical pin
        // takes only the direction, width and from index. Example from the sample command: -from
        // 10 -to 0 describes an 11-bit vector.
        if (design.getRootContainer().equals(blkContainer)) {
            rsbcmdi.HRSBTcCommands_createPortVec(dir.getID(), numBits, fromRange, name,
                    type.getId(), isVector, typeDetails);
        } else {
            name = Design.getPath((DesignItem) blkContainer.getCell()) + "/" + name;
            rsbcmdi.HRSBTcCommands_createPinVec(dir.getID(), numBits, fromRange, name);
        }
    }

    // method used to connect two interface ports
    public static void connectInterfaceNets(Project2 project, Design design, Connection intf1,
            Connection intf2) {
        openDesignContext(project, design);
        // The empty net name is passed to the backend as is.
        String netName = "";

        ArrayList<DataObject> netsToDelete = new ArrayList<DataObject>();
        // Cleanup is considered only when both connections already sit on interface nets. intf1's
        // net is chosen when it has no sinks and intf2 is not a monitor. intf2's net is checked
        // only if intf1's net was not chosen, so at most one net is deleted. Example: both nets
        // have zero sinks and neither side is a monitor, so only intf1's net goes.
        if (intf1.getIntfNet() != null && intf2.getIntfNet() != null) {
            // add to the list only if there are no sinks on a net and the other
            // connection isn't connected to a monitor pin
            if (intf1.getIntfNet().getSinkCount() == 0
                    && !intf2.getMode().equals(InterfaceMode.MONITOR))
                netsToDelete.add(intf1.getIntfNet());
            if (netsToDelete.size() == 0 && intf2.getIntfNet().getSinkCount() == 0
                    && !intf1.getMode().equals(InterfaceMode.MONITOR))
                netsToDelete.add(intf2.getIntfNet());
        }

        boolean ignoreErrors = false;
        // Errors are suppressed only when a deletion will happen and the console is not already
        // ignoring errors. The flag records whether this call opened the ignore scope, so it never
        // closes a scope that a caller opened.
        if (netsToDelete.size() > 0 && TclConsole.getInstance().isIgnoringErrors() == false) {
            TclConsole.getInstance().beginIgnoreErrors();
            ignoreErrors = true;
        }

        if (netsToDelete.size() > 0) {
            deleteObjects(project, design, netsToDelete);
        }

        // The connection is made after the stale net has been deleted.
        rsbcmdi.HRSBTcCommands_connectIntfNet(netName, intf1.getHandle(), intf2.getHandle());

        if (ignoreErrors)
            TclConsole.getInstance().endIgnoreErrors();
    }

    /** Connects a new interface of a cell to an existing interface pin by an interface net. */
    public static void connectInterfaceToPin(Project2 project, Design design, Connection intf, InterfacePin pin) {
        openDesignContext(project, design);
        // Uses the same native call as connectInterfaceNets, with an empty net name and the
        // existing pin as the second endpoint. No stale nets are removed first.
        rsbcmdi.HRSBTcCommands_connectIntfNet("", intf.getHandle(), pin.getHandle());
    }

    // method used to automatically connect interface net
    public static void connectInterfaceNetAuto(Project2 project, Design design, Connection intf) {
        openDesignContext(project, design);
        BlockContainer2 container;
        // intf must be an InterfacePin or an InterfacePort; anything else fails the cast. A pin's
        // net lives in its cell's container, and a port's net lives in the port's own container.
        if (intf instanceof InterfacePin)
            container = ((InterfacePin) intf).getCell().getContainer();
        else
            container = ((InterfacePort) intf).getContainer();
        String name = intf.getName();
        int counter = 1;
        // Probes for a free net name. It tries the interface name itself first, then appends _1,
        // _2 and so on to the original name. Example: if "S_AXI" and "S_AXI_1" are taken,
        // "S_AXI_2" is used.
        while (container.findIntfNet(name) != null) {
            name = intf.getName() + "_" + counter;
            counter++;
        }
        rsbcmdi.HRSBTcCommands_connectIntfNet(name, intf.getHandle(), 0l);
    }

    public static void connectNetAuto(Project2 project, Design design, Instance terminal) {
        openDesignContext(project, design);
        BlockContainer2 container;
        // terminal must be a Link or a Bridge. A Link's net is looked up in its cell's container,
        // and a Bridge's net in its own container.
        if (terminal instanceof Link)
            container = ((Link) terminal).getCell().getContainer();
        else
            container = ((Bridge) terminal).getContainer();
        String name = terminal.getName();
        int counter = 1;
        // Uses the same suffix probing as connectInterfaceNetAuto, but checks plain nets with
        // findNet. Example: "clk" taken and "clk_1" free gives "clk_1".
        while (container.findNet(name) != null) {
            name = terminal.getName() + "_" + counter;
            counter++;
        }
        connectNet(project, design, name, terminal);
    }
    
    // method used to create a new connection between two
    // pins, ports, or a combination of a pin and port
    public static void connectNet(Project2 project, Design design, String name, Instance terminal) {
        openDesignContext(project, design);
        PinList pinList = new PinList();
        PortList portList = new PortList();
        // Any terminal that is not a Link is cast to Bridge and sent as a port. Exactly one of the
        // two lists is non-empty.
        if (terminal instanceof Link)
            pinList.add((Link) terminal);
        else
            portList.add((Bridge) terminal);
        rsbcmdi.HRSBTcCommands_connectNet(name, portList.getHandle(), pinList.getHandle());
    }

    public static void connectNet(Project2 project, Design design, BlockContainer2 blkContainer,
            Instance terminal1, Instance terminal2) {
        openDesignContext(project, design);
        PinList pinList = new PinList();
        PortList portList = new PortList();
        // Each terminal is sorted into pins or ports on its own, so both can land in the same
        // list, for example two Links. The net name is empty.
        if (terminal1 instanceof Link)
            pinList.add((Link) terminal1);
        else
            portList.add((Bridge) terminal1);
        if (terminal2 instanceof Link)
            pinList.add((Link) terminal2);
        else
            portList.add((Bridge) terminal2);
        rsbcmdi.HRSBTcCommands_connectNet("", portList.getHandle(), pinList.getHandle());
    }

    /**
     * As above, for the hierarchical block of a canvas: the block design that holds it is handed on.
     * Typed as a DesignItem so that a null container still picks the BlockContainer2 form.
     */
    public static void connectNet(Project2 project, Design design, DesignItem blkContainer,
            Instance terminal1, Instance terminal2) {
        // A BlockContainer is replaced by the BlockContainer2 returned from its getDesign, and a
        // BlockContainer2 is passed through unchanged. Any other item, or null, becomes null
        // before the call is forwarded to the BlockContainer2 overload.
        BlockContainer2 container = blkContainer instanceof BlockContainer ? ((BlockContainer) blkContainer).getDesign()
                : blkContainer instanceof BlockContainer2 ? (BlockContainer2) blkContainer : null;
        connectNet(project, design, container, terminal1, terminal2);
    }

    public static void reconnectNet(Project2 project, Design design, Instance newObj,
            Collection<Instance> list) {
        openDesignContext(project, design);
        // The instances are copied into a backend terminal list. The target is identified by
        // newObj's terminal handle, not its plain handle.
        NetTerminalList terminalList = new NetTerminalList();
        for (Instance instance : list) {
            terminalList.add(instance);
        }
        // Console refresh is held off for the length of the native reconnect and resumed right
        // after it.
        TclConsole.getInstance().suspendRefresh();
        rsbcmdi.HRSBTcCommands_reconnectNet(newObj.getTerminalHandle(), terminalList.getHandle());
        TclConsole.getInstance().resumeRefresh();
    }

    private static void connectNetWithDrivers(Project2 project, Design design,
            BlockContainer2 blkContainer, Net net, Instance terminal) {
        openDesignContext(project, design);
        PinList pinList = new PinList();
        PortList portList = new PortList();
        if (terminal instanceof Link)
            pinList.add((Link) terminal);
        else
            portList.add((Bridge) terminal);
        // The driver's instance is added to the same pin or port lists as terminal, so the connect
        // call below gets both the new terminal and the net's driver.
        NetConnection driver = net.getDriver();
        // A net with no driver uses its first INOUT connection as the driver. If there is none,
        // only terminal is passed on.
        if (driver == null) {
            // fall back to the first inout connection as the driver
            ConnectionIterator conn = net.connectionIterator();
            while (conn.hasNext()) {
                NetConnection nc = conn.nextConnection();
                if (nc.getInstance().getDirection().equals(Direction.INOUT)) {
                    driver = nc;
                    break;
                }
            }
        }
        if (driver != null) {
            Instance driverInst = driver.getInstance();
            if (driverInst instanceof Link)
                pinList.add((Link) driverInst);
            else
                portList.add((Bridge) driverInst);
        }

        {
            // Net Conversion Logic
            Net srcNet = terminal.getNet();
            // isReconnect is set only when this call is the one that opened the ignore-errors
            // scope, so the matching endIgnoreErrors below runs only in that case.
            boolean isReconnect = false;
            // If terminal already sits on another net, that net is first removed when terminal
            // is its only connection, or terminal is disconnected from it when it has more than
            // one sink.
            if (srcNet != null) {
                // ignore errors
                if (TclConsole.getInstance().isIgnoringErrors() == false) {
                    TclConsole.getInstance().beginIgnoreErrors();
                    isReconnect = true;
                }
                // There are three cases. With one connection the old net is deleted. With more
                // than one sink, terminal is disconnected from it. With more than one connection
                // but at most one sink, the old net is left untouched before the connect.
                if (srcNet.getConnectionCount() == 1) {
                    // this is a self-connection, remove the net
                    ArrayList<DataObject> removeList = new ArrayList<DataObject>();
                    removeList.add(srcNet);
                    deleteObjects(project, design, removeList);
                } else if (srcNet.getSinkCount() > 1) {
                    // we are changing the source for the net now convert any additional
                    // sinks to re-connect at the net level
                    ArrayList<Instance> list = new ArrayList<Instance>();
                    list.add(terminal);
                    disconnectNet(project, design, srcNet, list);
                }
            }
            // The target net is given as a Tcl lookup expression by path in the name argument, so
            // terminal and the driver join this existing net rather than a new one.
            rsbcmdi.HRSBTcCommands_connectNet("[get_bd_nets " + Design.getPath(net) + "]", portList.getHandle(),
                    pinList.getHandle());

            if (isReconnect)
                TclConsole.getInstance().endIgnoreErrors();
        }
    }

    // Method used to exclude one or more address segments in a design
    public static void excludeAddrSegments(Project2 project, Design design,
            Collection<AddrSegment> list) {
        // exclude_bd_addr_seg segment1 segment2 segmentN
        openDesignContext(project, design);
        // The segments are copied into a backend list so that a single native call covers the
        // whole selection. An empty collection sends an empty list.
        AddrSegmentList segmentList = new AddrSegmentList();
        for (AddrSegment addrSegment : list) {
            segmentList.add(addrSegment);
        }
        rsbcmdi.HRSBTcCommands_excludeAddrSegments(segmentList.getHandle());
    }

    public static void excludeAddrBlocks(Project2 project, Design design,
            Collection<AddrSpace> spaceList, Collection<AddrBlock> addrBlockList) {
        openDesignContext(project, design);
        // Address spaces and address blocks travel in two separate backend lists, and either may
        // be empty. Both lists go to one native exclude call.
        AddrSpaceList addrSpaceList = new AddrSpaceList();
        for (AddrSpace addrSpace : spaceList) {
            addrSpaceList.add(addrSpace);
        }
        AddrBlockList blockList = new AddrBlockList();
        for (AddrBlock addrBlock : addrBlockList) {
            blockList.add(addrBlock);
        }
        rsbcmdi.HRSBTcCommands_excludeAddrBlocks(addrSpaceList.getHandle(), blockList.getHandle());
    }

    // Method used to include one or more address segments in a design
    public static void includeAddrSegments(Project2 project, Design design,
            Collection<AddrSegment> list) {
        openDesignContext(project, design);
        AddrSegmentList segmentList = new AddrSegmentList();
        for (AddrSegment addrSegment : list) {
            segmentList.add(addrSegment);
        }
        rsbcmdi.HRSBTcCommands_includeAddrSegments(segmentList.getHandle());
    }

    public static void refreshModules(Project2 project, Design design,
            Collection<BlockObject> list) {
        openDesignContext(project, design);
        // The cells are copied into a CellList so that all selected modules are refreshed by a
        // single native call.
        CellList cellList = new CellList();
        for (BlockObject cell : list) {
            cellList.add(cell);
        }
        rsbcmdi.HRSBTcCommands_refreshModules(cellList.getHandle());
    }

    // method used to delete one or more objects from a design
    public static void deleteObjects(Project2 project, Design design,
            Collection<DataObject> originalObjectList) {
        openDesignContext(project, design);

        // identify any deletions which need to be cascaded (nets connected to
        // the deleted objects). We do this by walking the list of deleted objects.
        // If we find an object for a property which is not explicitly present in our
        // delete list, then we add this to the cascaded list.
        HashSet<DataObject> cascadedObjectList = new HashSet<DataObject>();
        // originalObjectList is changed in place: group entries are removed and their members
        // appended. The caller's collection must therefore allow changes, and it shows the change
        // after the call. Cascade checks then see real design items instead of groups.
        ArrayList<DataObject> groupsToRemove = new ArrayList<DataObject>();
        ArrayList<DataObject> objectsToAdd = new ArrayList<DataObject>();
        for (DataObject obj : originalObjectList) {
            if (obj instanceof GroupObject) {
                groupsToRemove.add(obj);
                for (DesignItem item : ((GroupObject) obj).getMembers())
                    objectsToAdd.add((DataObject) item);
            } else if (obj instanceof MultiGroup) {
                groupsToRemove.add(obj);
                for (DesignItem item : ((MultiGroup) obj).getMembers())
                    objectsToAdd.add((DataObject) item);
            }
        }
        originalObjectList.removeAll(groupsToRemove);
        originalObjectList.addAll(objectsToAdd);

        for (DataObject currObj : originalObjectList) {
            // parent starts as the object itself. For pins it moves to the owning object, so the
            // checks that follow look at the port or cell the pin belongs to.
            DataObject parent = currObj;

            // get a list of driving net(s)
            if (currObj instanceof InterfacePin) {
                // An interface pin's interface net becomes a candidate unless it is already
                // selected or already a candidate. The same rule holds for the net of a plain pin
                // below.
                Bus bus = ((InterfacePin) currObj).getIntfNet();
                if (bus != null && (!originalObjectList.contains(bus)) && (!cascadedObjectList
                				.contains(bus)))
                		cascadedObjectList.add((DataObject) bus);
                parent = ((InterfacePin) currObj).getOwner();
            } else if (currObj instanceof Link) {
                Net net = ((Link) currObj).getNet();
                if (net != null && (!originalObjectList.contains(net)) && (!cascadedObjectList
                				.contains(net)))
                		cascadedObjectList.add(net);

                parent = ((Link) currObj).getOwner();
            }

            // get a list of potential intf ports/nets
            if (parent instanceof Bridge) {
                PinIterator pinIter = ((Bridge) parent).netIterator();
                // only the first net is considered
                if (pinIter.hasNext()) {
                    Net net = pinIter.nextNet();
                    if (!originalObjectList.contains(net) && !cascadedObjectList.contains(net))
                        cascadedObjectList.add(net);
                }
            } else if (parent instanceof InterfacePort) {
                Bus bus = ((InterfacePort) parent).getIntfNet();
                if (bus != null && !originalObjectList.contains(bus) && (!cascadedObjectList
                				.contains(bus)))
                		cascadedObjectList.add(bus);
            } else if (parent instanceof BlockObject) {
                // For a cell, every interface net and net attached to it becomes a candidate for
                // deletion.
                BlockObject cell = (BlockObject) parent;
                // collect the objects connected to the cell
                Iterator<DataObject> iter = cell.getIntfNets()
                        .iterator();

                while (iter.hasNext()) {
                    DataObject obj = iter.next();
                    if (!originalObjectList.contains(obj) && (!cascadedObjectList
                        .contains(obj)))
                        cascadedObjectList.add(obj);
                }

                iter = cell.getNets()
                        .iterator();
                while (iter.hasNext()) {
                    DataObject obj = iter.next();
                    if (!originalObjectList.contains(obj) && (!cascadedObjectList
                        .contains(obj)))
                        cascadedObjectList.add(obj);
                }
            }
        }

        // Filter the cascaded list: a net or interface net is deleted only if
        // at most one of its connections remains after the deletion.
        Filter2 deleteObjSet = new Filter2();
        for (DataObject obj : cascadedObjectList) {
            if (obj instanceof Bus) {
                Bus bus = (Bus) obj;
                // A bus loses one count for each connection that goes away: a port that is
                // selected or whose parent object is selected, or a pin whose cell is selected.
                // Example: 3 connections with one pin on a deleted cell leaves 2, so the bus is
                // kept. With 2 connections and one removed, 1 remains and the bus is deleted.
                int remainingEntities = bus.getConnections().size();
                Iterator<Connection> iter = bus.getConnections().iterator();
                while (iter.hasNext()) {
                    Connection connection = iter.next();
                    if (connection instanceof InterfacePort
                        && (originalObjectList.contains(connection)
                                || originalObjectList
                                .contains(((InterfacePort) connection).getParentObject())))
                        remainingEntities--;
                    else if (connection instanceof InterfacePin
                        && originalObjectList.contains(((InterfacePin) connection).getCell()))
                        remainingEntities--;
                }
                if (remainingEntities <= 1) {
                    deleteObjSet.add((DesignItem) obj);
                }
            } else if (obj instanceof Net) {
                Net net = (Net) obj;
                // Starts from the full connection count but loops only over sinks, so removing the
                // driver alone never lowers the count. Example: a driver plus 2 sinks gives 3;
                // deleting one sink's cell leaves 2, so the net is kept, and deleting both leaves
                // 1, so it is deleted.
                long count = net.getConnectionCount();
                Iterator<Instance> iter = net.getSinks().iterator();
                while (iter.hasNext()) {
                    DataObject sink = (DataObject) iter.next();
                    if (sink instanceof Link
                        && (originalObjectList.contains(sink) || originalObjectList
                                .contains(((Link) sink).getCell())))
                        count--;
                    else if (sink instanceof Bridge
                        && (originalObjectList.contains(sink) || originalObjectList
                                .contains(((Bridge) sink).getParentObject()))) {
                        count--;
                    }
                }
                if (count <= 1) {
                    deleteObjSet.add((DesignItem) obj);
                }
            }
        }

        // Now iterate over the deleted list and identify any Objects
        // which need to be removed based on their parent.
        for (DataObject obj : originalObjectList) {
            // An interface port inside a non-root container is replaced by its parent object, so
            // that object is deleted instead of the port alone.
            DataObject objToDelete = obj;

            if (obj instanceof InterfacePort) {
                InterfacePort ip = (InterfacePort) obj;
                if (!ip.getContainer().isRoot()) {
                    objToDelete = ip.getParentObject();
                }
            }

            // Graphic text objects are not deleted as design objects. Their property text is
            // emptied with a Tcl command instead, which sets the design context again.
            if (objToDelete instanceof CGraphicObject) {
                clearPropertyText(project, design, (CGraphicObject) objToDelete);
            } else {
                deleteObjSet.add((DesignItem) objToDelete);
            }
        }

        // The native delete runs only when there is something to delete. A selection of graphic
        // text objects with no cascaded nets, for example, issues only the property-clearing
        // commands.
        if (deleteObjSet.size() > 0)
            rsbcmdi.HRSBTcCommands_deleteObjects(deleteObjSet.getHandle());
    }

    // method used to group one or more cells
    public static void groupCells(Project2 project, Design design, Collection<BlockObject> list,
            String name, String type) {
        // group_bd_cells name Hierarchical1 Hierarchical2
        openDesignContext(project, design);
        // name and type are passed to the backend unchanged, together with the selected cells.
        CellList cellList = new CellList();
        for (BlockObject cell : list) {
            cellList.add(cell);
        }
        rsbcmdi.HRSBTcCommands_groupCells(name, type, cellList.getHandle());
    }

    // method used to ungroup one or more cells
    public static void ungroupCells(Project2 project, Design design, Collection<BlockObject> list,
            String hierarchyObj) {
        // ungroup_bd_cells hierarchyObj line
        openDesignContext(project, design);
        CellList cellList = new CellList();
        for (BlockObject cell : list) {
            cellList.add(cell);
        }
        // hierarchyObj is passed as a string alongside the cell list; only the cells travel as
        // handles.
        rsbcmdi.HRSBTcCommands_ungroupCells(hierarchyObj, cellList.getHandle());
    }

    // method used to move cells into a hierarchical cell
    public static void moveCells(Project2 project, Design design, BlockContainer container,
            ArrayList<BlockObject> list) {
        // move_bd_cells hierCell1 cell1 cell2 ...
        openDesignContext(project, design);
        CellList cellList = new CellList();
        for (BlockObject cell : list) {
            cellList.add(cell);
        }
        // The destination is given by the container handle, not the cell handle, and the first
        // argument is empty.
        rsbcmdi.HRSBTcCommands_moveCells("", container.getContainerHandle(), cellList.getHandle());
    }

    // method used to set port name
    public static void setPortName(Project2 project, Design design, Bridge bridge, String portName) {
        openDesignContext(project, design);
        String command;
        // Root ports are addressed with get_bd_ports and hierarchical pins with get_bd_pins, by
        // path. The new name is not braced.
        if (bridge.getContainer().isRoot())
            command = "set_property name " + portName + " [get_bd_ports " + Design.getPath(bridge) + "]";
        else
            command = "set_property name " + portName + " [get_bd_pins " + Design.getPath(bridge) + "]";
        TclConsole.getInstance().execute(command);
    }

    public static void setPropertyText(Project2 project, Design design, CGraphicObject graphicObj) {
        openDesignContext(project, design);
        graphicObj.getPropertyName();
        // By default the property goes on the current design. When the graphic object has a
        // target, objectPath supplies a typed lookup for it instead. The text is braced. Example:
        // property P on target pin /a/b gives set_property P {text} [get_bd_pins a/b].
        String objPath = " [current_bd_design]";
        if (graphicObj.getTarget() != null)
            objPath = objectPath(graphicObj.getTarget());
        String command = "set_property " + graphicObj.getPropertyName() + " {" + graphicObj.getText() + "} "
                + objPath;
        TclConsole.getInstance().execute(command);
    }

    public static void clearPropertyText(Project2 project, Design design, CGraphicObject graphicObj) {
        openDesignContext(project, design);
        // Uses the same target choice as setPropertyText, but writes empty braces to clear the
        // property.
        String objPath = " [current_bd_design]";
        if (graphicObj.getTarget() != null)
            objPath = objectPath(graphicObj.getTarget());

        String command = "set_property " + graphicObj.getPropertyName() + " {} "
                + objPath;
        TclConsole.getInstance().execute(command);
    }

    public static void writeTcl(Project2 project, Design design, boolean isBdOnly, String path) {

        openDesignContext(project, design);
        File file = new File(path);
        file.exists();

        // -force is always present. -hier_blks [get_bd_cells /] is added when isBdOnly is false,
        // and the path is braced. Example: isBdOnly false with path "/t/x.tcl" gives write_bd_tcl
        // -force -hier_blks [get_bd_cells /] {/t/x.tcl}.
        String command = "write_bd_tcl -force ";

        if (!isBdOnly)
            command += "-hier_blks [get_bd_cells /] ";

        command += "{" + path + "}";
        TclConsole.getInstance().execute(command);

    }

    // Method used to add an AXI clock to a metadata of an IP
    public static void addAxiClock(Project2 project, Design design, InterfacePort clkPort,
            Bridge dest) {
        openDesignContext(project, design);
        // The full clock list from getAxiClocks is extended by one port and sent whole, so the
        // backend gets the complete clock set for dest rather than a change.
        ArrayList<InterfacePort> clkPorts = dest.getAxiClocks(design);
        clkPorts.add(clkPort);

        AxiClockList clockList = new AxiClockList();
        for (InterfacePort port : clkPorts) {
            clockList.add(port);
        }
        rsbcmdi.HRSBTcCommands_setAxiClk(clockList.getHandle(), dest.getHandle());
    }

    // method used to remove an AXI clock from a metadata of an IP
    public static void removeAxiClock(Project2 project, Design design, InterfacePort clkPort,
            Bridge dest) {
        openDesignContext(project, design);
        ArrayList<InterfacePort> clkPorts = dest.getAxiClocks(design);
        // Removes the first entry equal to clkPort. If it is not present, the unchanged list is
        // sent again.
        clkPorts.remove(clkPort);

        AxiClockList clockList = new AxiClockList();
        for (InterfacePort port : clkPorts) {
            clockList.add(port);
        }
        rsbcmdi.HRSBTcCommands_setAxiClk(clockList.getHandle(), dest.getHandle());
    }

    // method used to add a reset port to the metadata of an IP
    public static void addResetPort(Project2 project, Design design, Bridge resetPort,
            Bridge dest) {
        openDesignContext(project, design);
        // Like addAxiClock: the existing reset ports plus the new one are sent as the complete set
        // for dest.
        ArrayList<Bridge> resetPorts = dest.getResetPorts(design);
        resetPorts.add(resetPort);

        PortList portList = new PortList();
        for (Bridge port : resetPorts) {
            portList.add(port);
        }
        rsbcmdi.HRSBTcCommands_setResetPorts(portList.getHandle(), dest.getHandle());
    }

    // method used to remove a reset port from the metadata of an IP
    public static void removeResetPort(Project2 project, Design design, Bridge resetPort,
            Bridge dest) {
        openDesignContext(project, design);
        ArrayList<Bridge> resetPorts = dest.getResetPorts(design);
        // Removes the first matching reset port. The remaining list, which may be empty, replaces
        // the whole set.
        resetPorts.remove(resetPort);

        PortList portList = new PortList();
        for (Bridge port : resetPorts) {
            portList.add(port);
        }
        rsbcmdi.HRSBTcCommands_setResetPorts(portList.getHandle(), dest.getHandle());
    }

    // method used to set port frequency
    public static void setPortFrequency(Project2 project, Design design, Bridge bridge, long freq) {
        openDesignContext(project, design);
        // The frequency is written in decimal and always on get_bd_ports, whatever the container.
        // Example: 100000000 gives set_property CONFIG.FREQ_HZ 100000000 [get_bd_ports path].
        String command = "set_property CONFIG.FREQ_HZ " + freq + " [get_bd_ports "
                + Design.getPath(bridge) + "]";
        TclConsole.getInstance().execute(command);
    }

    // method used to set port sensitivity
    public static void setPortSensitivity(Project2 project, Design design, Bridge bridge,
            boolean isLevel, boolean isHigh) {
        openDesignContext(project, design);
        String command = "set_property CONFIG.SENSITIVITY ";
        // isLevel picks the family and isHigh picks the value: LEVEL_HIGH or LEVEL_LOW, and
        // EDGE_RISING or EDGE_FALLING. Example: isLevel false with isHigh true gives EDGE_RISING.
        if (isLevel)
            command += "LEVEL_" + (isHigh ? "HIGH" : "LOW");
        else
            command += "EDGE_" + (isHigh ? "RISING" : "FALLING");
        command += " [get_bd_ports " + Design.getPath(bridge) + "]";
        TclConsole.getInstance().execute(command);
    }

    // method used to set port polarity
    public static void setPortPolarity(Project2 project, Design design, Bridge bridge,
            boolean isHigh) {
        openDesignContext(project, design);
        String command = "set_property CONFIG.";
        // Reset ports get POLARITY ACTIVE_HIGH or ACTIVE_LOW. Every other port type gets
        // SENSITIVITY LEVEL_HIGH or LEVEL_LOW. Example: a reset port with isHigh false gives
        // CONFIG.POLARITY ACTIVE_LOW.
        if (bridge.getPortType().equals(PortType.RESET))
            command += "POLARITY ACTIVE_";
        else
            command += "SENSITIVITY LEVEL_";
        command += (isHigh ? "HIGH" : "LOW") + " [get_bd_ports " + Design.getPath(bridge) + "]";
        TclConsole.getInstance().execute(command);
    }

    // method used to set interface port properties
    public static void setIntfPortName(Project2 project, Design design, InterfacePort intfPort,
            String name) {
        openDesignContext(project, design);
        String command;
        // Follows the same root versus hierarchy split as setPortName, using get_bd_intf_ports for
        // root interface ports and get_bd_intf_pins otherwise.
        if (intfPort.getContainer().isRoot())
            command = "set_property name " + name + " [get_bd_intf_ports "
                    + Design.getPath(intfPort) + "]";
        else
            command = "set_property name " + name + " [get_bd_intf_pins "
                    + Design.getPath(intfPort) + "]";
        TclConsole.getInstance().execute(command);
    }

    // method used to set a net property
    public static void setNetName(Project2 project, Design design, Net net, String name) {
        // set_property name <name> [get_bd_nets netName]
        openDesignContext(project, design);
        // The net is looked up by its path. The new name is placed unbraced in the command.
        String command = "set_property name " + name + " [get_bd_nets " + Design.getPath(net) + "]";
        TclConsole.getInstance().execute(command);
    }

    // method used to set an interface net property
    public static void setIntfNetName(Project2 project, Design design, Bus net, String name) {
        // set_property name <name> [get_bd_intf_nets netName]
        openDesignContext(project, design);
        // Same as setNetName, but for interface nets through get_bd_intf_nets.
        String command = "set_property name " + name + " [get_bd_intf_nets " + Design.getPath(net) + "]";
        TclConsole.getInstance().execute(command);
    }

    // method used to set a cell property
    public static void setCellName(Project2 project, Design design, BlockObject cell, String name) {
        // set_property name <name> [get_bd_cells cellName]
        openDesignContext(project, design);
        // The cell is looked up by its path through get_bd_cells. The new name is unbraced.
        String command = "set_property name " + name + " [get_bd_cells " + Design.getPath((DesignItem) cell) + "]";
        TclConsole.getInstance().execute(command);
    }

    //Method to verify can make external operation is valid for given selection 
    public static boolean canMakeExternal(Collection<DataObject> list) {
        // An empty selection answers false without asking the backend. No design context is set
        // for this check.
        if (list.size() == 0)
            return false;
        Filter2 filter = new Filter2();
        filter.addAll(list);
        return rsbcmdi.HRSBTcCommands_canMakeExternal(filter.getHandle());
    }
    
    // method used to make external port(s)
    public static void makeExternal(Project2 project, Design design, Collection<DataObject> list) {
        // An empty selection returns before the design context is changed.
        if(list.size() == 0)
            return;
        openDesignContext(project, design);
        Filter2 filter = new Filter2();
        filter.addAll(list);
        rsbcmdi.HRSBTcCommands_makeExternal(filter.getHandle());
    }

    public static void makeBlockPortExternal(Project2 project, Design design, Link link,
            String portName, PortType type, boolean isVector, long typeDetails) {
        openDesignContext(project, design);
        // The pin goes by handle, with the new port name, type id, vector flag and typeDetails
        // passed through.
        rsbcmdi.HRSBTcCommands_makeBlkPortExternal(link.getHandle(), portName, type.getId(), isVector,
                typeDetails);
    }

    public static void makeBlockIntfPortExternal(Project2 project, Design design, InterfacePin pin,
            String portName, InterfaceMode mode) {
        openDesignContext(project, design);
        // The interface pin goes by handle, with the requested port name and the mode id.
        rsbcmdi.HRSBTcCommands_makeBlkIntfPortExternal(pin.getHandle(), portName, mode.getID());
    }

    // method used to disconnect a link or net from net
    public static void disconnectNet(Project2 project, Design design, Net net,
            Collection<Instance> list) {
        openDesignContext(project, design);
        PortList portList = new PortList();
        PinList pinList = new PinList();
        // Any instance that is not a Bridge is cast to Link and sent as a pin.
        for (Instance instance : list) {
            if (instance instanceof Bridge)
                portList.add((Bridge) instance);
            else
                pinList.add((Link) instance);
        }
        // check to see if we need to delete the net after disconnection
        if (net.getConnectionCount() == (list.size() + 1)) {
            Collection<DataObject> collection = new ArrayList<DataObject>();
            collection.add(net);
            deleteObjects(project, design, collection);
        } else {
            rsbcmdi.HRSBTcCommands_disconnectNet(net.getHandle(), portList.getHandle(), pinList.getHandle());
        }
    }

    // method used to disconnect a link or net from interface net
    public static void disconnectIntfNet(Project2 project, Design design, Bus net,
            Collection<Connection> list) {
        openDesignContext(project, design);
        Collector collector = new Collector();
        for (Connection conn : list) {
            collector.add(conn);
        }
        // check to see if we need to delete the net after disconnection
        if (net.getConnections().size() == (list.size() + 1)) {
            Collection<DataObject> collection = new ArrayList<DataObject>();
            collection.add(net);
            deleteObjects(project, design, collection);
        } else {
            rsbcmdi.HRSBTcCommands_disconnectIntfNet(net.getHandle(), collector.getHandle());
        }
    }

    public static void setCellLocation(Project2 project, Design design, BlockObject cell, String x,
            String y, String s) {
        openDesignContext(project, design);
        // The three strings are joined by spaces inside braces, in the order x, y, s. Example:
        // "10", "20", "1" gives location {10 20 1}.
        String command = "set_property location {" + x + " " + y + " " + s + "} [get_bd_cells "
                + Design.getPath((DesignItem) cell) + "]";
        TclConsole.getInstance().execute(command);
    }

    public static void setIntfPortLocation(Project2 project, Design design, InterfacePort port,
            String x, String y) {
        openDesignContext(project, design);
        String command;
        // Root interface ports use get_bd_intf_ports and hierarchical ones use get_bd_intf_pins.
        // Only x and y are given.
        if (port.getContainer().isRoot())
            command = "set_property location {" + x + " " + y + "} [get_bd_intf_ports "
                    + Design.getPath(port) + "]";
        else
            command = "set_property location {" + x + " " + y + "} [get_bd_intf_pins "
                    + Design.getPath(port) + "]";
        TclConsole.getInstance().execute(command);
    }

    public static void setPortLocation(Project2 project, Design design, Bridge bridge, String x,
            String y) {

        openDesignContext(project, design);
        String command;
        // Root ports use get_bd_ports and hierarchical pins use get_bd_pins, with a two-value
        // location.
        if (bridge.getContainer().isRoot())
            command = "set_property location {" + x + " " + y + "} [get_bd_ports " + Design.getPath(bridge)
                    + "]";
        else
            command = "set_property location {" + x + " " + y + "} [get_bd_pins " + Design.getPath(bridge)
                    + "]";
        TclConsole.getInstance().execute(command);
    }

    public static void setCellScreenSize(Project2 project, Design design, BlockObject cell,
            String size) {
        openDesignContext(project, design);
        // The size string is braced as given and applied to the cell found by its path.
        String command = "set_property screensize {" + size + "} [get_bd_cells " + Design.getPath((DesignItem) cell)
                + "]";
        TclConsole.getInstance().execute(command);
    }

    // method used to assign address to a particular segment
    public static void assignAddress(Project2 project, Design design, AddrSpace space,
            AddrBlock block) {
        openDesignContext(project, design);
        // The block is looked up by path and the target space by its full name, with neither
        // braced.
        String command = "assign_bd_address [get_bd_addr_segs " + Design.getPath(block)
                + "] -target_address_space " + space.getFullName();
        TclConsole.getInstance().execute(command);
    }

    public static void assignAddressSegments(Project2 project, Design design,
            Collection<? extends DataObject> list) {
        // get_bd_addr_segs {ram_32K_0/axi_bram_ctrl_0/S_AXI_CTRL/Mem0 ram_64K_0/axi_bram_ctrl_1/S_AXI_CTRL/Mem0}]
        openDesignContext(project, design);
        // Only AddrBlock items are added; anything else in the list is skipped. Each path is
        // followed by a space. Example: blocks /a/m and /b/m give assign_bd_address
        // [get_bd_addr_segs {/a/m /b/m }] if getPath returns those paths, and a list with no
        // blocks gives empty braces.
        StringBuilder params = new StringBuilder("assign_bd_address [get_bd_addr_segs {");
        for (DataObject obj : list) {
            if (obj instanceof AddrBlock)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        params.append("}]");
        TclConsole.getInstance().execute(params.toString());
    }

    // method used to set addr segment name
    public static void setSegmentName(Project2 project, Design design, AddrSegment segment,
            String name) {
        openDesignContext(project, design);
        // The segment path is braced, but the new name is not.
        String command = "set_property name " + name + " [get_bd_addr_segs {" + Design.getPath(segment)
                + "}]";
        TclConsole.getInstance().execute(command);
    }

    // method used to set an addr segment offset
    public static void setSegmentOffset(Project2 project, Design design, AddrSegment segment,
            String offset) {
        openDesignContext(project, design);
        String command = "set_property offset " + offset + " [get_bd_addr_segs {"
                + Design.getPath(segment) + "}]";
        TclConsole.getInstance().execute(command);
    }

    // method used to set an addr segment size
    public static void setSegmentRange(Project2 project, Design design, AddrSegment segment,
            String size) {
        openDesignContext(project, design);
        String command = "set_property range " + size + " [get_bd_addr_segs {" + Design.getPath(segment)
                + "}]";
        TclConsole.getInstance().execute(command);
    }

    // method used to assign the offset of addr segments
    public static void assignSegmentOffsets(Project2 project, Design design,
            ArrayList<AddrSegment> list) {
        openDesignContext(project, design);
        // One command runs per segment, so earlier segments are already assigned if a later one
        // fails. Each command targets the segment's target segment and uses that segment's offset
        // and range.
        for (AddrSegment segment : list) {
            String command = "assign_bd_address -offset " + segment.getOffset() + " -range "
                    + segment.getRange() + " [get_bd_addr_segs " + Design.getPath(segment.getTargetSegment())
                    + "]";
            TclConsole.getInstance().execute(command);
        }
    }

    public static void toggleTrace(Project2 project, Design design, Collection<DataObject> list) {
        // An empty list returns before the context is set. Only Bus items become parameters, so a
        // list with no buses sends empty braces.
        if (list.isEmpty())
            return;
        openDesignContext(project, design);
        // vsi_toggle_trace [get_bd_intf_nets axi_bram_ctrl_0_bram_porta]
        StringBuilder command = new StringBuilder("vsi_toggle_trace ");
        StringBuilder params = new StringBuilder("");
        for (DataObject obj : list) {
            if (obj instanceof Bus)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        command.append("[get_bd_intf_nets {").append(params.toString()).append("}]");
        TclConsole.getInstance().execute(command.toString());
    }

    // method used to set hdl or sim attributes on an intf net
    public static void setHdlAttribute(Project2 project, Design design, Bus net, String attrName,
            String attrVal) {
        openDesignContext(project, design);
        // Both the attribute name and the value are braced. The net is found by its full name
        // rather than by getPath.
        String command = "vsi::set_hdl_attr {" + attrName + "} {" + attrVal + "} ";
        command += "[get_bd_intf_nets {" + net.getFullName() + "}]";
        TclConsole.getInstance().execute(command);
    }

    public static void makeSystemInterfaces(Project2 project, Design design,
            Collection<DataObject> list) {
        // vsi_make_system_interface input_intf
        if (list.isEmpty())
            return;
        openDesignContext(project, design);

        // first, add all selected interface pins
        StringBuilder command = new StringBuilder("vsi_make_system_interface ");
        // Interface pins and plain pins are sent as two separate commands, and each is issued only
        // if it has at least one path. A mixed selection runs both. trim drops the trailing space.
        StringBuilder params = new StringBuilder("");
        for (DataObject obj : list) {
            if (obj instanceof InterfacePin)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        if (params.length() > 0) {
            command.append("[get_bd_intf_pins {").append(params.toString().trim()).append("}]");
            TclConsole.getInstance().execute(command.toString());
        }

        // then add all selected pins
        command = new StringBuilder("vsi_make_system_interface ");
        params = new StringBuilder("");
        for (DataObject obj : list) {
            if (obj instanceof Link)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        if (params.length() > 0) {
            command.append("[get_bd_pins {").append(params.toString().trim()).append("}]");
            TclConsole.getInstance().execute(command.toString());
        }
    }

    public static void connectSystemInterfaces(Project2 project, Design design,
            Collection<DataObject> list) {
        // vsi_connect_system_interface input_intf
        if (list.isEmpty())
            return;
        openDesignContext(project, design);

        // first, attempt to connect all selected interface pins
        StringBuilder command = new StringBuilder("vsi_connect_system_interface ");
        StringBuilder params = new StringBuilder("");
        for (DataObject obj : list) {
            if (obj instanceof InterfacePin)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        // If any interface pin is selected, only those are connected and the method returns.
        // Example: a selection with one interface pin and two plain pins issues one command, for
        // the interface pin only.
        if (params.length() > 0) {
            command.append("[get_bd_intf_pins {").append(params.toString().trim()).append("}]");
            TclConsole.getInstance().execute(command.toString());
            return;
        }

        // otherwise handle all selected pins
        command = new StringBuilder("vsi_connect_system_interface ");
        params = new StringBuilder("");
        for (DataObject obj : list) {
            if (obj instanceof Link)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        if (params.length() > 0) {
            command.append("[get_bd_pins {").append(params.toString().trim()).append("}]");
            TclConsole.getInstance().execute(command.toString());
        }
    }

    // method used to set chipscope (debug) attributes on a net
    public static void setDebugAttribute(Project2 project, Design design,
            Collection<DataObject> list, boolean b, boolean isChipscope) {
        if (list.isEmpty())
            return;

        // Clearing a debug mark takes a different route: no set_property is issued, and the
        // selection goes to unobserveConnections.
        if(isChipscope && !b) {
            unobserveConnections(project, design, list);
            return;
        }
        
        openDesignContext(project, design);

        StringBuilder command = new StringBuilder();
        command.append("set_property");
        if (isChipscope)
            command.append(" HDL_ATTRIBUTE.DEBUG ");
        else
            command.append(" HDL_ATTRIBUTE.MARK_DEBUG ");
        // true writes "true"; false writes empty braces, which clears the attribute. Only Net
        // items are collected below.
        command.append((b ? "true" : "{}")).append(" ");

        StringBuilder params = new StringBuilder("");
        for (DataObject obj : list) {
            if (obj instanceof Net)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        command.append("[get_bd_nets {").append(params.toString()).append("}]");
        TclConsole.getInstance().execute(command.toString());
    }

    // method used to set chipscope (debug) attributes on an intf net
    public static void setIntfDebugAttribute(Project2 project, Design design,
            Collection<DataObject> list, boolean b, boolean isChipscope) {
        if (list.isEmpty())
            return;

        // Works like setDebugAttribute, but collects Bus items and looks them up through
        // get_bd_intf_nets.
        if(isChipscope && !b) {
            unobserveConnections(project, design, list);
            return;
        }
        
        openDesignContext(project, design);

        StringBuilder command = new StringBuilder();
        command.append("set_property");
        if (isChipscope)
            command.append(" HDL_ATTRIBUTE.DEBUG ");
        else
            command.append(" HDL_ATTRIBUTE.MARK_DEBUG ");
        command.append((b ? "true" : "{}")).append(" ");

        StringBuilder params = new StringBuilder("");
        for (DataObject obj : list) {
            if (obj instanceof Bus)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        command.append("[get_bd_intf_nets {").append(params.toString().trim()).append("}]");
        TclConsole.getInstance().execute(command.toString());
    }

    // method used to set the simulation attribute on intf nets
    public static void setSimAttribute(Project2 project, Design design,
            Collection<DataObject> list, boolean b) {
        if (list.isEmpty())
            return;
        openDesignContext(project, design);

        StringBuilder command = new StringBuilder();
        command.append("set_property");
        // b true writes "true" and false writes empty braces, on each selected Bus only.
        command.append(" SIM_ATTRIBUTE.MARK_SIM ");
        command.append((b ? "true" : "{}")).append(" ");

        StringBuilder params = new StringBuilder("");
        for (DataObject obj : list) {
            if (obj instanceof Bus)
                params.append(Design.getPath((DesignItem) obj)).append(" ");
        }
        command.append("[get_bd_intf_nets {").append(params.toString().trim()).append("}]");
        TclConsole.getInstance().execute(command.toString());
    }

    public static void unobserveConnections(Project2 project, Design design,
            Collection<DataObject> list) {
        // unobserve_connection -net net -intf intf
        openDesignContext(project, design);
        NetSet netSet = new NetSet();
        IntfNetSet intfNetSet = new IntfNetSet();
        // Anything that is not a Net is cast to Bus, so the list may hold only nets and interface
        // nets.
        for (DataObject obj : list) {
            if (obj instanceof Net)
                netSet.add((Net) obj);
            else
                intfNetSet.add((Bus) obj);
        }
        // The interface net set goes first and the net set second.
        rsbcmdi.HRSBTcCommands_unObserveConnections(intfNetSet.getHandle(), netSet.getHandle());
    }

    // method used to automatically assign addresses
    public static void autoAssignAddresses(Project2 project, Design design) {
        openDesignContext(project, design);
        // assign_bd_address
        String command = "assign_bd_address";
        TclConsole.getInstance().execute(command);
    }

    // Regenerates the layout of the given container (the whole design for the root
    // cell), optionally with routing.
    public static void regenerateLayout(Project2 project, Design design, BlockContainer blockContainer,
            boolean isRouted) {
        openDesignContext(project, design);
        String hier = "";
        // The root cell regenerates the whole design. Any other container adds -hierarchy with its
        // cell path. Example: a container at path P with routing gives regenerate_bd_layout
        // -hierarchy [get_bd_cells P] -routing.
        if (!blockContainer.equals(design.getRootCell()))
            hier = " -hierarchy [get_bd_cells " + Design.getPath((DesignItem) blockContainer) + "]";
        if (isRouted) {
            TclConsole.getInstance().execute("regenerate_bd_layout" + hier + " -routing");
        } else {
            TclConsole.getInstance().execute("regenerate_bd_layout" + hier);
        }
    }

    public static void validateDesign(Project2 project, Design design) {
        openDesignContext(project, design);
        // A design already marked as validated is run again with -force; otherwise the plain
        // command runs.
        if (design.isValidated()) {
            TclConsole.getInstance().execute("validate_bd_design -force");
        } else {
            TclConsole.getInstance().execute("validate_bd_design");
        }
    }

    public static void copyObjects(Project2 project, Design design, BlockContainer destContainer,
            Design srcDesign, Collection<DataObject> list) {
        // copy_bd_objs [get_bd_cells cells] pin

        openDesignContext(project, design);
        HashMap<BlockContainer, ArrayList<DesignItem>> filteredMap =
                new HashMap<BlockContainer, ArrayList<DesignItem>>();

        // filter out the list per source container
        for (DataObject obj : list) {
            // Pins are replaced by their owners before grouping. Items without an owner are
            // skipped.
            if (obj instanceof InterfacePin)
                obj = ((InterfacePin) obj).getOwner();
            else if (obj instanceof Link)
                obj = ((Link) obj).getOwner();
            if (obj == null)
                continue;
            BlockContainer srcContainer = srcDesign.getContainerOf(obj);
            // An item is skipped when its source container cannot be found, or when that container
            // is itself part of the selection.
            if (srcContainer != null && !list.contains(srcContainer)) {
                if (!srcContainer.getParentContainer().isRoot()) {
                    // if it is a child of group only copy the parent
                    if (obj instanceof InterfacePort)
                        obj = ((InterfacePort) obj).getParentObject();
                    else if (obj instanceof Bridge)
                        obj = ((Bridge) obj).getParentObject();
                }
                // Items are grouped by source container. A new list is stored only the first time
                // a container appears, and later items are appended to the stored list.
                ArrayList<DesignItem> objList = new ArrayList<DesignItem>();
                if (filteredMap.containsKey(srcContainer)) {
                    filteredMap.get(srcContainer).add((DesignItem) obj);
                } else {
                    objList.add((DesignItem) obj);
                    filteredMap.put(srcContainer, objList);
                }
            }
        }

        // Errors are ignored only when there is more than one group, which means more than one
        // copy call.
        boolean ignoreErrors = filteredMap.size() > 1;
        if (ignoreErrors)
            TclConsole.getInstance().beginIgnoreErrors();

        // go through all the filtered items and create a command per container
        for (ArrayList<DesignItem> items : filteredMap.values()) {
            Filter2 filter = new Filter2();
            for (DesignItem item : items) {
                filter.add(item);
            }
            // Each group is one native copy from srcDesign into destContainer's container handle
            // within design.
            rsbcmdi.HRSBTcCommands_copyObjects("", design.getHandle(), destContainer.getContainerHandle(),
                    srcDesign.getHandle(), filter.getHandle());
        }

        if (ignoreErrors)
            TclConsole.getInstance().endIgnoreErrors();
    }

    public static void packageIpProject(Project2 project, Design design) {
        openDesignContext(project, design);
        // openDesignContext enforces the current design, this is used by ipx::package_project
        // execution
        String command = "ipx::package_project -module " + design.getName();
        // Example: a design named "top" gives ipx::package_project -module top.
        TclConsole.getInstance().execute(command);
    }

    // reloads the current IP core from its XML file
    public static void reloadIpCore() {
        // Three Tcl commands share one string. The current core's XML path is saved in openedXML
        // before the core is unloaded, and that order is what allows ipx::open_core to reopen the
        // same file. The evaluate status is not checked.
        String command =
                "set openedXML [get_property XML_FILE_NAME [ipx::current_core] ]; ipx::unload_core [ipx::current_core]; ipx::open_core $openedXML";
        TclConsole.getInstance().evaluate(command);
    }

    
    public static void applyAutomation(Project2 project, Design design, DesignItem modifyItem, String params, AutomationRule rule) {
    	openDesignContext(project, design);
    	// The single item is wrapped in a Filter2 because the native call takes a list. params is
    	// passed on verbatim.
    	Filter2 items = new Filter2();
    	items.add(modifyItem);
    	rsbcmdi.HRSBTcCommands_applyBdAutomation(params, rule.getHandle(), items.getHandle());
    }
    
    public static void applyAutomationToAll(Project2 project, Design design, ArrayList<DesignItem> connectingItems,
            ArrayList<String> connectingPins, ArrayList<AutomationRule> automationRules,
            ArrayList<DesignItem> modifiedItems, StringList commands) {
        openDesignContext(project, design);
        // build our input objects
        StringList pinList = new StringList(connectingPins);
        Filter2 connectList = new Filter2();
        for (DesignItem item : connectingItems)
            connectList.add(item);
        AutomationRuleSet ruleSet = new AutomationRuleSet();
        // A null rule is added as an empty entry rather than skipped, so the rule set keeps one
        // entry per element of automationRules.
        for (AutomationRule rule : automationRules) {
            if (rule == null)
                ruleSet.addEmpty();
            else
                ruleSet.add(rule);
        }
        // build output objects
        Filter2 resultList = new Filter2();
        // resultList and commands are both filled by the native call. commands belongs to the
        // caller, who reads it afterwards.
        rsbcmdi.HRSBTcCommands_applyBdAutomationAll(pinList.getHandle(), ruleSet.getHandle(),
                connectList.getHandle(), resultList.getHandle(), commands.getHandle());

        // The changed items are appended to modifiedItems, which is not cleared first.
        for (DesignItem item : resultList.getItems())
            modifiedItems.add(item);
    }
    
    public static void setCellConfigPins(Project2 project, Design design, DesignItem modifyItem,
            String pinName, ConfigMap cMap) {
        openDesignContext(project, design);
        StringBuilder cmd = new StringBuilder("set_property -dict [list");
        ConfigIterator iter = cMap.entries();
        while (iter.hasNext()) {
            ConfigEntry entry = iter.nextEntry();
            String name = entry.getKey();
            String value = entry.getValue();
            // When StringUtils2.isValid accepts both name and value, the pair is emitted as
            // CONFIG.name {value}. An invalid value gives CONFIG.name {} whatever the name, and a
            // valid value with an invalid name is dropped. Example: {A: "1", B: invalid} gives
            // [list CONFIG.A {1} CONFIG.B {}].
            if (StringUtils2.isValid(name) && StringUtils2.isValid(value))
                cmd.append(" CONFIG.").append(name).append(" {").append(value).append("}");
            else if (!StringUtils2.isValid(value))
                cmd.append(" CONFIG.").append(name).append(" {}");
        }
        // The target pin is the item's full name plus "/" plus pinName, unbraced.
        cmd.append("] [get_bd_pins " + modifyItem.getFullName() + "/" + pinName + "]");
        TclConsole.getInstance().execute(cmd.toString());
    }

    public static void setIntfConfigPins(Project2 project, Design design, DesignItem modifyItem,
            String pinName, ConfigMap cMap) {
        openDesignContext(project, design);
        StringBuilder cmd = new StringBuilder("set_property -dict [list");
        ConfigIterator iter = cMap.entries();
        while (iter.hasNext()) {
            ConfigEntry entry = iter.nextEntry();
            String name = entry.getKey();
            String value = entry.getValue();
            if (StringUtils2.isValid(name) && StringUtils2.isValid(value))
                cmd.append(" CONFIG.").append(name).append(" {").append(value).append("}");
            else if (!StringUtils2.isValid(value))
                cmd.append(" CONFIG.").append(name).append(" {}");
        }
        // Same map encoding as setCellConfigPins, but the target is an interface pin under the
        // item.
        cmd.append("] [get_bd_intf_pins " + modifyItem.getFullName() + "/" + pinName + "]");
        TclConsole.getInstance().execute(cmd.toString());
    }
    
    public static void setCellConfig(Project2 project, Design design, DesignItem modifyItem,
            String name, String value) {
        openDesignContext(project, design);
        // objectPath starts with a space, so the result reads "-objects [get_bd_cells x]" for a
        // cell. The value is braced, and the name is braced after the CONFIG. prefix.
        TclConsole.getInstance().execute("set_property -name {CONFIG." + name + "} -value  {" + value + "} -objects" +
                objectPath(modifyItem));
    }
    
    public static void setConfigDict(Project2 project, Design design, DesignItem modifyItem,
            ConfigMap cMap) {
        // ignore empty maps
        if(cMap.size() == 0)
            return;
        // Reached only with a non-empty map, which is encoded as in setCellConfigPins and applied
        // to the object found by objectPath.
        openDesignContext(project, design);
        StringBuilder cmd = new StringBuilder("set_property -dict [list");
        ConfigIterator iter = cMap.entries();
        while (iter.hasNext()) {
            ConfigEntry entry = iter.nextEntry();
            String name = entry.getKey();
            String value = entry.getValue();
            if (StringUtils2.isValid(name) && StringUtils2.isValid(value))
                cmd.append(" CONFIG.").append(name).append(" {").append(value).append("}");
            else if (!StringUtils2.isValid(value))
                cmd.append(" CONFIG.").append(name).append(" {}");
        }
        cmd.append("]").append(objectPath(modifyItem));
        TclConsole.getInstance().execute(cmd.toString());
    }

    private static String objectPath(DesignItem item) {
    	// The Tcl lookup command is chosen by type, and the first match wins in the order cell,
    	// pin, interface pin, port, interface port, address segment. An unmatched type gets no
    	// command word and yields " [name]". A leading slash is removed. Example: a Link named
    	// "/g/clk" gives " [get_bd_pins g/clk]".
    	String value = " [";
        if (item instanceof BlockObject)
            value += "get_bd_cells ";
        else if (item instanceof Link)
            value += "get_bd_pins ";
        else if (item instanceof InterfacePin)
            value += "get_bd_intf_pins ";
        else if (item instanceof Bridge)
            value += "get_bd_ports ";
        else if (item instanceof InterfacePort)
            value += "get_bd_intf_ports ";
        else if(item instanceof AddrSegment)
            value += "get_bd_addr_segs ";
        // strip a leading / from the full name
        String fullName = item.getFullName();
        if (fullName.startsWith("/"))
            fullName = fullName.substring(1);
        value += fullName + "]";
        return value;
    }
    
    public static void setValueSource(Project2 project, Design design, DesignItem modifyItem,
            ConfigMap cMap) {
        // ignore empty maps
        if(cMap.size() == 0)
            return;
        openDesignContext(project, design);
        StringBuilder cmd = new StringBuilder("set_property -dict [list");
        ConfigIterator iter = cMap.entries();
        while (iter.hasNext()) {
            ConfigEntry entry = iter.nextEntry();
            String name = entry.getKey();
            String value = entry.getValue();
            // Only the exact string "true" maps to USER; any other value maps to PROPAGATED. value
            // must be non-null. Example: {A: "true", B: "no"} gives CONFIG.A.VALUE_SRC USER
            // CONFIG.B.VALUE_SRC PROPAGATED.
            if (value.equals("true"))
                cmd.append(" CONFIG.").append(name).append(".VALUE_SRC USER");
            else
                cmd.append(" CONFIG.").append(name).append(".VALUE_SRC PROPAGATED");
        }
        cmd.append("]").append(objectPath(modifyItem));
        TclConsole.getInstance().execute(cmd.toString());
    }

    public static void setAddressUsage(Project2 project, Design design, InterfacePort intfPort,
			String usage) {
		// set_property USAGE all [get_bd_addr_segs -of_objects [get_bd_intf_ports
		// DDR2_EC0]]
		openDesignContext(project, design);
		// The interface port is looked up by its plain name through get_bd_intf_ports, and USAGE
		// is set on the address segments of that port.
		String command = "set_property USAGE " + usage + " [get_bd_addr_segs -of_objects [ get_bd_intf_ports "
				+ intfPort.getName() + "]]";
		TclConsole.getInstance().execute(command);

	}
    
    public static void setExternalPortInterface(Project2 project,
            Design design, ExtPort extPort, boolean enable) {
        // A single port is wrapped in an immutable one-element list, which setPfmInterfaces only
        // reads.
        setPfmInterfaces(project, design, Collections.singletonList(extPort), enable);
    }

    public static void setPfmInterfaces(Project2 project, Design design, Collection<ExtPort> ports,
            boolean enable) {
        openDesignContext(project, design);
        // select our buses on the container
        ArrayList<ExtPort> intfList = new ArrayList<ExtPort>();
        // intfList holds ports already covered by an earlier cell batch, so selecting several
        // ports of one cell and type issues one batch for them instead of one per port.
        for (ExtPort busPort : ports) {
            // make sure we don't operate on the same port twice
            if(intfList.contains(busPort))
                continue;
            // set the intf and terminate this one
            if (busPort.getExternalPort() != null) {
                // A port backed by an external port is set directly, with the enable flag and its
                // own rule. Its automation rule must be non-null because getHandle is called on
                // it.
                rsbcmdi.HRSBTcCommands_setExtPortPfmInterfaces(busPort.getExternalPort().getHandle(), busPort.getInterfaceType().getID(), enable, busPort.getAutomationRule().getHandle());
                continue;
            }
            // make sure our automation rules match our bus ports
            StringList portList = new StringList();
            AutomationRuleSet autoRules = new AutomationRuleSet();
            // Every port of the cell with the same interface type is considered. Selected ports
            // take the enable flag and the others keep their current state, so the list sent is
            // the complete enabled set. Example: A on, B off, C on, with B selected and enabled,
            // sends A, B, C; with A selected and disabled it sends C.
            for (ExtPort port : design.getExtPorts(busPort.getCell())) {
                if (port.getInterfaceType().equals(busPort.getInterfaceType())) {
                    // check if this port is in our list of selected ports
                    // this makes sure any automation rules are applied
                    // along with any newly selected buses
                    boolean isIntfSelected = ports.contains(port);
                    if (isIntfSelected) {
                        intfList.add(port);
                    }
                    if (isIntfSelected ? enable : port.isEnabled()) {
                        portList.pushBack(port.getName());
                        // make sure we don't add null
                        if (port.getAutomationRule() == null)
                            autoRules.addEmpty();
                        else
                            autoRules.add(port.getAutomationRule());
                    }
                }
            }
            // One native call per batch replaces the cell's enabled ports for that interface type
            // with the list built above.
            rsbcmdi.HRSBTcCommands_setBlkPfmInterfaces(busPort.getCell().getHandle(), busPort.getInterfaceType().getID(),
                    portList.getHandle(), autoRules.getHandle());
        }
    }

    // enables the given port, keeping the other enabled ports of the same interface type
    public static void setPfmInterface(Project2 project, Design design, ExtPort extPort) {
        openDesignContext(project, design);
        // An external-port entry is enabled directly with its own rule. Its rule must be non-null
        // because its handle is taken.
        if (extPort.getExternalPort() != null) {
            rsbcmdi.HRSBTcCommands_setExtPortPfmInterfaces(extPort.getExternalPort().getHandle(), extPort.getInterfaceType().getID(), true, extPort.getAutomationRule().getHandle());
            return;
        }
        // make sure our automation rules match our bus ports, include any selected
        // (but not yet enabled) ports as well
        StringList portList = new StringList();
        AutomationRuleSet autoRules = new AutomationRuleSet();
        for (ExtPort port : design.getExtPorts(extPort.getCell())) {
            boolean isSelectedPort = port.getName().equals(extPort.getName());
            // Enabled ports of the same type are kept, and the selected port, matched by name, is
            // added even if it is not yet enabled. Example: B on, C off, selecting C sends B and
            // C.
            if ((port.isEnabled() && port.getInterfaceType().equals(extPort.getInterfaceType())) || isSelectedPort) {
                portList.pushBack(port.getName());
                // make sure we don't add null
                AutomationRule rule;
                // The selected port uses the rule carried by extPort, which may differ from the
                // rule stored on the design's copy of that port.
                if (isSelectedPort)
                    rule = extPort.getAutomationRule();
                else
                    rule = port.getAutomationRule();
                if (rule == null)
                    autoRules.addEmpty();
                else
                    autoRules.add(rule);
            }
        }
        rsbcmdi.HRSBTcCommands_setBlkPfmInterfaces(extPort.getCell().getHandle(), extPort.getInterfaceType().getID(),
                portList.getHandle(), autoRules.getHandle());
        
    }
       
    public static boolean hasUpgradeLockedIPs(Project2 project, BlockDesign design) {
        ProjectActions.setCurrentProject(project);
    	// A design without a model answers false without any backend call. The project is still
    	// made current first.
    	if (design.getModel()!=null)
    			return rsbcmdi.HRSBTcCommands_hasUpgradeLockedIPs(design.getModel().getHandle());
    	return false;
    }
    
    
    }
