/*
 * Turns UI selections into native port commands for a design: placing and unplacing ports, editing
 * ports, buses, interfaces and differential pairs, setting I/O properties, and grip-manager
 * queries and placement. Most methods first make the target design current through SdcCommands.
 * They then wrap Java objects in native list types such as SignalList, DeviceLocList or StringList
 * and pass the handles to loccmdi, portcmdi, grip or writecmdi. Loose selections are normalized by
 * collectSites and collectSignals before placement. Every setPortsBy method goes through
 * configurePorts to configurePortsWithUndo, which can group several property changes into one undo
 * step and runs "undo" on failure. Failures become a CommandFailedException, an error dialog, or a
 * false or -1 result.
 */
package ui.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import ui.GuiConsole;
import ui.TclConsole;
import ui.sdc.SdcCommands;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.PortDirection;
import ui.data.common.collections.StringList;
import ui.data.design.DesignFileType;
import ui.data.device.Device;
import ui.data.device.DeviceType;
import ui.data.device.InTermType;
import ui.data.device.PullType;
import ui.data.device.cells.DeviceCell;
import ui.data.device.diff.DifferentialPosition;
import ui.data.device.io.IoStandard;
import ui.data.device.loc.DeviceLocIterator;
import ui.data.device.loc.DeviceLocList;
import ui.data.device.lists.DeviceSiteList;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.pin.OutTermType;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.device.site.DeviceSite;
import ui.data.grip.grip;
import ui.data.netlist.ports.NetlistPortIterator;
import ui.data.netlist.ports.NetlistPortList;
import ui.data.signal.BusPortList;
import ui.data.signal.BusSignal;
import ui.data.signal.DrcResult;
import ui.data.signal.InterfaceList;
import ui.data.signal.PortSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalGroupList;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalIterable;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalTree;
import ui.frmwork.CommandFailedException;
import ui.frmwork.loccmdi;
import ui.frmwork.portcmdi;
import ui.frmwork.writecmdi;
import ui.resources.ResourceHelper;
import ui.project.Project;
import ui.project.Project2;
import ui.project.projecti;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.CustomOptionPane;

/**
 * Port placement, editing and I/O property commands.
 */
public class PortCommands {

    /**
     * Makes p2 the current project through ProjectActions. deletePort and deletePortBus call this,
     * while the other project-level edits call SdcCommands.setCurrDesign.
     */
    private void resetProject(Project2 p2) {
        ProjectActions.setCurrentProject(p2);
    }

    /**
     * Normalizes a site selection into a list. A single PinByteGroup gives one entry, and a
     * Collection keeps only its PinByteGroup members in iteration order. Any other object,
     * including null, gives an empty list, which placePorts reads as "not a grip site selection".
     */
    static List<PinByteGroup> collectSites(Object select) {
        List<PinByteGroup> sites = new ArrayList<PinByteGroup>();
        if (select instanceof PinByteGroup) {
            sites.add((PinByteGroup) select);
        } else if (select instanceof Collection) {
            for (Object obj : (Collection<?>) select) {
                if (obj instanceof PinByteGroup) {
                    sites.add((PinByteGroup) obj);
                }
            }
        }
        return sites;
    }

    /**
     * Flattens a signal selection into Signals in selection order. The type tests run in the order
     * written and the first match wins. Groups, whether from a SignalIterable, a SignalGroup, a
     * SignalGroup[] or a Collection, expand to their member signals. A Collection may mix Signals
     * and SignalGroups and skips other members. Null or an unknown type gives an empty list.
     * Duplicates are kept, so a signal selected on its own and through its group appears twice.
     */
    private static List<Signal> collectSignals(Object select) {
        List<Signal> signals = new ArrayList<Signal>();
        if (select instanceof SignalBus) {
            signals.addAll(((SignalBus) select).createList());
        } else if (select instanceof SignalIterable) {
            Iterator<SignalGroup> git = ((SignalIterable) select).iterator();
            while (git.hasNext()) {
                SignalGroup g = git.next();
                for (Iterator<Signal> it = g.getSignals().iterator(); it.hasNext();) {
                    Signal s = it.next();
                    signals.add(s);
                }
            }
        } else if (select instanceof Signal) {
            signals.add((Signal) select);
        } else if (select instanceof SignalGroup) {
            for (Iterator<Signal> it = ((SignalGroup) select).getSignals().iterator(); it
                    .hasNext();) {
                Signal s = it.next();
                signals.add(s);
            }
        } else if (select instanceof Signal[]) {
            for (Signal s : ((Signal[]) select)) {
                signals.add(s);
            }
        } else if (select instanceof SignalGroup[]) {
            for (SignalGroup g : ((SignalGroup[]) select)) {
                for (Iterator<Signal> it = g.getSignals().iterator(); it.hasNext();) {
                    Signal s = it.next();
                    signals.add(s);
                }
            }
        } else if (select instanceof Collection) {
            for (Object obj : (Collection<?>) select) {
                if (obj instanceof Signal) {
                    signals.add((Signal) obj);
                } else if (obj instanceof SignalGroup) {
                    for (Iterator<Signal> it = ((SignalGroup) obj).getSignals()
                            .iterator(); it.hasNext();) {
                        Signal s = it.next();
                        signals.add(s);
                    }
                }
            }
        }
        return signals;
    }

    /**
     * Concatenates the ports the signal tree reports at each location, in location order. A
     * location with no ports adds nothing, and an empty location list gives an empty SignalList.
     */
    private static SignalList collectPortsAtLocs(Design design,
            DeviceLocList locs) {
        SignalList sl = new SignalList();
        SignalTree tree = design.getProject().getSignalTree();
        DeviceLocIterator dli = locs.locIterator();
        while (dli.hasNext()) {
            for (PortSignal port : tree.getPortsAtLoc(design, dli.nextLoc()))
                sl.add(port);
        }
        return sl;
    }

    /**
     * Maps each site to the signal the tree finds on it and drops sites with none. The result can
     * therefore be shorter than sites and is not aligned with it by index.
     */
    private static List<Signal> signalsForSites(Design design,
            List<PinByteGroup> sites) {
        SignalTree tree = design.getProject().getSignalTree();
        List<Signal> signals = new ArrayList<Signal>();
        for (PinByteGroup gp : sites) {
            Signal s = tree.getSignalForSite(design, gp);
            if (s != null) {
                signals.add(s);
            }
        }
        return signals;
    }

    /**
     * Has two paths chosen by the site selection. PinByteGroup sites go through the grip manager's
     * placeVec. Anything else is resolved to device constraints and goes through the location
     * place helper. In both paths an empty signal selection means "use the signals already on
     * those targets", and the target list is then emptied. Native exceptions are rethrown as
     * CommandFailedException carrying the native localized message.
     */
    @SuppressWarnings("unchecked")
    public static void placePorts(Design design, Object signal, Object site)
            throws CommandFailedException {
        List<PinByteGroup> newSites = collectSites(site);
        List<Signal> signals = collectSignals(signal);
        if (!newSites.isEmpty()) {
            // For example, sites {A, B} with no signals: the signals found on A and B are
            // collected and the site list is cleared. The branch below then sends only those
            // signals to placeVec, without sites.
            if (signals.size() == 0) {
                signals = signalsForSites(design, newSites);
                newSites.clear();
            }
            SdcCommands.setCurrDesignFromFloorplan(design);
            try {
                if (!newSites.isEmpty()) {
                    SignalGroupList sgl = new SignalGroupList();
                    // addPlacements receives both lists in their original selection order, so any
                    // pairing of signals with sites is done there.
                    sgl.addPlacements(signals, newSites);
                    grip.placeVec(projecti.Design_getGripMgr(design.getNativeDesign().getHandle()),
                            sgl.getHandle());
                } else if (!signals.isEmpty()) {
                    SignalGroupList sgl = new SignalGroupList();
                    sgl.addSignals(signals);
                    grip.placeVec(projecti.Design_getGripMgr(design.getNativeDesign().getHandle()),
                            sgl.getHandle());
                }
            } catch (Exception e) {
                throw new CommandFailedException(e.getLocalizedMessage());
            }
        } else {
            // This path is used when no PinByteGroup was found. The design resolves the signal
            // selection to ports and the site selection to constraints. Each constraint becomes a
            // DeviceCell built from its site and its place location.
            SignalList ports = new SignalList(design.getPortSignals(signal));
            DeviceLocList newLocs = new DeviceLocList();
            for (DeviceConstraint dc : design.getDeviceConstraints(site)) {
                newLocs.add(new DeviceCell(dc.getSite(), dc.getPlaceLoc()));
            }
            // If no ports were selected, the ports already at those locations are taken and the
            // location list is replaced by an empty one, so the code below unplaces them. If both
            // lists end up empty, no native call is made.
            if (ports.size() == 0) {
                ports = collectPortsAtLocs(design, newLocs);
                newLocs = new DeviceLocList();
            }
            SdcCommands.setCurrDesignFromFloorplan(design);
            try {
                // Any location present means placement. The port list and location list are handed
                // over as built, and the native helper decides how they pair.
                if (newLocs.size() > 0) {
                    loccmdi.HTCLocPlaceHelper_placePortsAtPlaceLocs(ports.getHandle(),
                            newLocs.getHandle());
                } else if (ports.size() > 0) {
                    loccmdi.HTCLocPlaceHelper_unplacePorts(ports.getHandle());
                }
            } catch (Exception e) {
                throw new CommandFailedException(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Attempt to place the given port signal on the given site object.
     * 
     * @return true if it worked, false if an exception was thrown.
     */
    /** Places the port on the site of that package pin (same as placePortOnSite). */
    public static boolean place(Design design, PortSignal signal, DeviceConstraint pin) {
        // pin is dereferenced without a check, so a null pin throws NullPointerException before
        // any placement is attempted.
        return placePortOnSite(design, signal, pin.getSite());
    }

    /** Fixes or unfixes the placement of the ports (same as fixPorts). */
    public static void setFixed(Design design, Set<PortSignal> ports, boolean fixed) {
        fixPorts(design, ports, fixed);
    }

    /** Unplaces the ports (same as unplacePorts). */
    public void unplace(Design design, Set<PortSignal> ports) {
        unplacePorts(design, ports);
    }

    /** Sets a property on the ports (same as setPortProperty). */
    public int setProperty(Design design, String propName, String propVal, Collection<PortSignal> ports) {
        return setPortProperty(design, propName, propVal, ports);
    }

    /**
     * Wraps the single port and site in one-element lists so that the batch path handles one port
     * too. That path provides the timing log, the rollback on failure and the error dialog.
     */
    public static boolean placePortOnSite(Design design, PortSignal signal,
            DeviceSite site) {
        return placePortsOnSites(
                design,
                Collections.singletonList(signal),
                Collections.singletonList(site));
    }

    /**
     * Attempt to place the given collection of port signals on the given
     * collection of sites.
     * 
     * @return true if it worked, false if an exception was thrown.
     */
    public static boolean placePortsOnSites(Design design,
            Collection<PortSignal> signals, Collection<DeviceSite> sites) {
        // The design is made current before the native lists are built and the placement runs.
        SdcCommands.setCurrDesignFromFloorplan(design);
        SignalList newSignals = new SignalList(signals);
        DeviceSiteList newSites = new DeviceSiteList(sites);

        // success stays false unless the timed placement returns without throwing.
        boolean success = false;
        try {
            placePortsAtSitesTimed(newSignals, newSites);
            success = true;
        } catch (CommandFailedException ex) {
            /*
             * the placement failed: close any open undo group, roll back and
             * report the error.
             */
            if (TclConsole.getInstance().isInUndoGroup()) {
                // An undo group left open by the failed command is closed first, so the following
                // "undo" runs outside any group.
                TclConsole.getInstance().endUndoGroup();
            }
            // This "undo" runs whether or not a group was open.
            TclConsole.getInstance().runCommand("undo");

            // The dialog is anchored to the status bar. The caller still receives false after it.
            CustomOptionPane.showExceptionDialog(UiActions.getStatusBar(), ex,
                    "Place Ports",
                    JOptionPane.ERROR_MESSAGE);
        }

        return success;
    }

    /**
     * Attempt to place the given collection of port signals on the given
     * collection of sites and time the operation.
     * 
     * Should only be called by the Try/Catch handler in placePortsOnSites.
     */
    private static void placePortsAtSitesTimed(SignalList newSignals,
            DeviceSiteList newSites) {
        // Records a start time before the native call so that the log line below reports only the
        // placement itself.
        long start = System.nanoTime();
        loccmdi.HTCLocPlaceHelper_placePortsAtSites(
                newSignals.getHandle(),
                newSites.getHandle());
        // The parentheses make the subtraction happen before string concatenation, and the
        // division then applies to that difference. Integer division truncates to whole
        // milliseconds: 2,750,000 ns logs as 2.
        AppEnvironment.logIfDebug("elapsed time to place "
                + newSignals.size() + " port(s): " + (System.nanoTime() - start)
                / 1000000L);
    }

    /**
     * Converts each netlist port to the project's port signal in iteration order, then places the
     * whole list at the given locations in one native call. Unlike placePortsOnSites, it neither
     * sets the current design nor runs undo or shows a dialog. Any exception simply makes it
     * return false.
     */
    public static boolean placePortsFromNetlist(Design design,
            NetlistPortList ports, DeviceLocList sites) {
        SignalList signals = new SignalList();
        NetlistPortIterator it = ports.portIterator();
        while (it.hasNext()) {
            signals.add(it.nextPort().getPortSignal(design.getProject()));
        }

        boolean success = false;
        try {
            loccmdi.HTCLocPlaceHelper_placePortsAtPlaceLocs(
                    signals.getHandle(),
                    sites.getHandle());
            success = true;
        } catch (Exception e) {
            // placement failed; reported through the return value
        }
        return success;
    }

    /**
     * Copies only PortSignal members into the native list and skips any other DataObject. An empty
     * collection still issues the unplace call, with an empty list.
     */
    @SuppressWarnings("unchecked")
    public void unplacePorts(Design design, Collection<PortSignal> signals) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        SignalList ports = new SignalList();
        for (DataObject obj : signals) {
            if (obj instanceof PortSignal) {
                ports.add((PortSignal) obj);
            }
        }
        loccmdi.HTCLocPlaceHelper_unplacePorts(ports.getHandle());
    }

    /**
     * A null or empty list switches to auto-placing every port of the design. Otherwise only the
     * listed ports are placed, with false passed as the helper's fourth argument. The two
     * awareness flags are passed through unchanged on both paths.
     */
    public void autoPlacePorts(Design design, List<PortSignal> signals,
            boolean pinAware, boolean bankVoltageAware) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        if ((signals != null) && (signals.size() > 0)) {
            SignalList ports = new SignalList(signals);
            loccmdi.HTCLocPlaceHelper_autoPlacePorts(
                    ports.getHandle(),
                    pinAware,
                    bankVoltageAware,
                    false);
        } else {
            loccmdi.HTCLocPlaceHelper_autoPlaceAllPorts(
                    pinAware,
                    bankVoltageAware);
        }
    }

    /**
     * Builds a temporary native placement that pairs the signal handle with the site handle,
     * places it, deletes it, and returns the message from place. Callers never see the placement
     * handle.
     */
    public String placeGripOnSite(Design design, Signal signal,
            PinByteGroup site) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        long g = projecti.Design_getGripMgr(design.getNativeDesign().getHandle());
        long p = grip.new_GripPlacement(
                signal.getHandle(),
                site.getHandle());
        // The message is read before the placement is deleted, so the returned string does not
        // depend on the placement object.
        String msg = grip.place(g, p);
        grip.delete_GripPlacement(p);
        return msg;
    }

    /**
     * Works like placeGripOnSite but passes 0 as the site handle and discards the message returned
     * by place.
     */
    public void placeGrip(Design design, Signal signal) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        long g = projecti.Design_getGripMgr(design.getNativeDesign().getHandle());
        long p = grip.new_GripPlacement(
                signal.getHandle(),
                0L);
        grip.place(g, p);
        grip.delete_GripPlacement(p);
    }

    /**
     * Identifies the group by its name, not its handle, and sends the byte-to-nibble mapping as a
     * native string list. The manager's message is returned unchanged.
     */
    public String placeControllerInNibble(Design design, SignalGroup signal,
            StringList byteToNibble) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        long g = projecti.Design_getGripMgr(design.getNativeDesign().getHandle());
        return grip.GripMgr_userPlaceinNibblePlanner(
                g,
                signal.getName(),
                byteToNibble.getHandle());
    }

    /**
     * Each group is sent as its toString text, in list order, together with an empty second string
     * list. The manager's message is returned.
     */
    public String autoPlaceInNibble(Design design, ArrayList<SignalGroup> signal) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        long g = projecti.Design_getGripMgr(design.getNativeDesign().getHandle());
        // The same mapping from groups to strings is used by unplaceInNibble, so both calls
        // identify groups by the same text.
        List<String> all = signal.stream().map(SignalGroup::toString)
                .collect(Collectors.toList());
        return grip.GripMgr_autoPlaceinNibblePlanner(
                g,
                new StringList(all).getHandle(),
                new StringList().getHandle());
    }

    public void unplaceInNibble(Design design, ArrayList<SignalGroup> signal) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        long g = projecti.Design_getGripMgr(design.getNativeDesign().getHandle());
        List<String> all = signal.stream().map(SignalGroup::toString)
                .collect(Collectors.toList());
        grip.GripMgr_unPlaceinNibblePlanner(
                g,
                new StringList(all).getHandle());
    }

    /**
     * The native DRC result handle is wrapped in a DrcResult, with false as its second constructor
     * argument.
     */
    public DrcResult runGripDrc(Design design, Signal signal) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        long g = projecti.Design_getGripMgr(design.getNativeDesign().getHandle());
        return new DrcResult(grip.drc(
                g,
                signal.getHandle()), false);
    }

    /**
     * Calls the manager-wide DRC overload, which takes only the manager handle, and returns
     * nothing.
     */
    public static void runDesignDrc(Design design) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        grip.GripMgr_drc__SWIG_1(projecti.Design_getGripMgr(design.getNativeDesign()
                .getHandle()));
    }

    /**
     * Converts the collection to a SignalList and fixes the ports when isFix is true, or unfixes
     * them when it is false, in one native call.
     */
    public static void fixPorts(Design design, Collection<PortSignal> none,
            boolean isFix) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        loccmdi.HTCLocPlaceHelper_fixPorts(
                new SignalList(none).getHandle(), isFix);
    }

    /**
     * Asks the grip manager whether the controller for this group is placed, passing the group's
     * handle.
     */
    public static boolean isControllerPlaced(Design design,
            SignalGroup selectedObject) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        return grip.GripMgr_isControllerPlaced(
                projecti.Design_getGripMgr(design.getNativeDesign().getHandle()),
                selectedObject.getHandle());
    }

    /**
     * Wraps the returned native string-list handle in a StringList for the caller.
     */
    public static StringList getBytePlannerStatus(Design design,
            SignalGroup selectedObject) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        long l = grip.GripMgr_bytePlannerPortStatus(
                projecti.Design_getGripMgr(design.getNativeDesign().getHandle()),
                selectedObject.getHandle());
        return new StringList(l);
    }

    public static void refreshGrip(Design design) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        grip.GripMgr_refresh(projecti.Design_getGripMgr(design.getNativeDesign().getHandle()));
    }

    /**
     * Unplaces through the grip manager by name, so no signal object is needed.
     */
    public static void unplaceOnName(Design design, String name) {
        SdcCommands.setCurrDesignFromFloorplan(design);

        grip.GripMgr_onUnPlace(
                projecti.Design_getGripMgr(design.getNativeDesign().getHandle()), name);

    }

    public static boolean isValidSignalGroup(Design design, Signal signal) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        return grip.GripMgr_isValidSignalGroup(
                projecti.Design_getGripMgr(design.getNativeDesign().getHandle()),
                signal.getHandle());
    }

    public static boolean isCompleteSignalGroup(Design design, Signal signal) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        return grip.GripMgr_isCompleteSignalGroup(
                projecti.Design_getGripMgr(design.getNativeDesign().getHandle()),
                signal.getHandle());
    }

    /**
     * Only a check. It passes the proposed start and end, with false as the last argument, and
     * returns the native message. No project is made current.
     */
    public String canEditBusRange(Project2 p2, BusSignal signal, int start,
            int end) {
        return portcmdi.CanEditBusRange(
                p2.getHandle(),
                signal.getHandle(),
                start,
                end,
                false);
    }

    /**
     * Returns true whenever EditBusRange returns. Native failures surface as exceptions, never as
     * false.
     */
    public boolean editBusRange(Design design, BusSignal signal, int start,
            int end) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        portcmdi.EditBusRange(
                design.getNativeProject().getHandle(),
                signal.getHandle(),
                start,
                end,
                false);
        return true;
    }

    /**
     * Creates the port natively from its name and the direction's id, with an empty final
     * argument. The new port is then looked up by name in the signal tree, so the result is
     * whatever getPort returns for that name.
     */
    public PortSignal createPort(Project2 p2, Project p, String name,
            PortDirection dir,
            boolean isViper) {
        SdcCommands.setCurrDesign(p);
        portcmdi.CreatePort(
                p2.getHandle(),
                name,
                dir.id,
                isViper,
                "");
        return p.getSignalTree().getPort(name);
    }

    /** Creates a port of the pin direction (the port direction of the same name). */
    public PortSignal createPort(Project2 p2, Project p, String name,
            ui.data.ahier.PinDirection dir,
            boolean isViper) {
        // PortDirection.valueOf throws IllegalArgumentException if no PortDirection constant has
        // the same name as the pin direction.
        return createPort(p2, p, name, PortDirection.valueOf(dir.name()), isViper);
    }

    /**
     * The project is made current through resetProject, not SdcCommands, before the one-element
     * list is sent.
     */
    public void deletePort(Project2 p2, PortSignal port) {
        resetProject(p2);
        // the command args require a list
        SignalList signals = new SignalList();
        signals.add(port);
        portcmdi.PortDelete(
                p2.getHandle(),
                signals.getHandle());
    }

    /**
     * Copies the ports in iteration order into one list, so they are all deleted in a single
     * native call.
     */
    public void deletePorts(Project2 p2, Project p,
            Collection<PortSignal> ports) {
        SdcCommands.setCurrDesign(p);
        // the command args require a list
        SignalList signals = new SignalList();
        for (PortSignal port : ports) {
            signals.add(port);
        }
        portcmdi.PortDelete(
                p2.getHandle(),
                signals.getHandle());
    }

    /**
     * True when the port's current input termination is anything other than NONE.
     */
    private boolean hasInTermType(Project p, PortSignal signal) {
        return p.getSignalTree().getInTerm(p.getDesign(), signal) != InTermType.NONE;
    }

    /**
     * True when the port's current output termination is anything other than NONE.
     */
    private boolean hasOutTermType(Project p, PortSignal signal) {
        return p.getSignalTree().getOutTerm(p.getDesign(), signal) != OutTermType.NONE;
    }

    /**
     * Asks the signal tree whether input termination is allowed for this standard and direction.
     * setPortDirection uses it to decide whether IN_TERM must be cleared.
     */
    private boolean checkDirection(Project p, PortDirection direction,
            IoStandard io) {
        return p.getSignalTree().isInTermAllowed(
                p.getDesign(),
                io,
                direction);
    }

    /**
     * Asks the signal tree whether output termination is allowed for this standard and direction.
     * It is the output counterpart of checkDirection.
     */
    private boolean checkTermDirection(Project p, PortDirection direction,
            IoStandard io) {
        return p.getSignalTree().isOutTermAllowed(
                p.getDesign(),
                io,
                direction);
    }

    /**
     * Sets the direction on each port, then clears any termination the new direction no longer
     * allows. Nothing changes and false is returned when the text maps to UNKNOWN or the list is
     * null or empty.
     */
    public boolean setPortDirection(Project2 p2, Project p, String direction,
            List<PortSignal> ports) {
        PortDirection dir = HierarchyNames.toDirection(direction);
        if ((dir != PortDirection.UNKNOWN)
                && (ports != null) && !ports.isEmpty()) {
            GuiConsole console = (GuiConsole) TclConsole.getInstance();
            // Only edits of several ports are grouped. The endUndoGroup at the bottom uses the
            // same size test, so the begin and end calls match.
            if (ports.size() > 1) {
                console.beginUndoGroup(p2, p);
            }
            for (PortSignal signal : ports) {
                // A null name makes renameAndSetDirection set only the direction.
                renameAndSetDirection(p2, p, signal, null, dir);
                // The standard is read after the direction change, and it is the standard for the
                // port's current state.
                IoStandard io = p.getSignalTree().getIoStandard(p.getDesign(), signal);
                // Input termination is checked first. Because of the else-if, output termination
                // is examined only when input termination is kept.
                if (hasInTermType(p, signal) && !checkDirection(p, dir, io)) {
                    setPortsByTermType(
                            p2,
                            p,
                            InTermType.class,
                            InTermType.NONE,
                            Arrays.asList(signal));
                } else if (hasOutTermType(p, signal)
                        && !checkTermDirection(p, dir, io)) {
                    setPortsByTermType(
                            p2,
                            p,
                            OutTermType.class,
                            OutTermType.NONE,
                            Arrays.asList(signal));
                }
            }
            if (ports.size() > 1) {
                TclConsole.getInstance().endUndoGroup();
            }
            return true;
        }
        return false;
    }

    /**
     * Sets DRIVE to index on all ports. resetPower is true when index equals the design's default
     * drive for these ports, and then an empty DRIVE value is sent instead of the number. Example:
     * with default 12, index 12 sends "" and index 8 sends "8".
     */
    public boolean
            setPortsByIndex(Project2 p2, Project p, int index,
                            List<PortSignal> ports) {

        if ((ports != null) && !ports.isEmpty()) {
            configurePorts(
                    p.getDesign(),
                    new ArrayList<PortSignal>(ports),
                    null, false, index,
                    index == p.getDesign().getDefaultDrive(ports),
                    null, false, null, null, null, null, false, null, false);
            return true;
        }
        return false;
    }

    /**
     * Sets SLEW to the device's name, or resets it to an empty value when hType equals the default
     * slew for these ports. A null hType or an empty port list returns false.
     */
    public boolean setPortsByHType(Project2 p2, Project p, Device hType,
            List<PortSignal> ports) {
        if ((hType != null)
                && (ports != null) && !ports.isEmpty()) {
            configurePorts(
                    p.getDesign(),
                    new ArrayList<PortSignal>(ports),
                    null, false, null,
                    false,
                    hType, hType == p.getDesign().getDefaultSlew(ports),
                    null, null, null, null, false, null, false);
            return true;
        }
        return false;
    }

    /**
     * Passes only the pull type. configurePortsWithUndo decides which property name carries it.
     */
    public boolean setPortsByGType(Project2 p2, Project p, PullType pull,
            List<PortSignal> ports) {
        if ((pull != null) && (ports != null) && !ports.isEmpty()) {
            configurePorts(
                    p.getDesign(),
                    new ArrayList<PortSignal>(ports),
                    null, false, null,
                    false, null, false,
                    pull, null, null, null, false, null, false);
            return true;
        }
        return false;
    }

    /**
     * Sets OFFCHIP_TERM to the type's name. The type is compared with the default using equals,
     * and a match resets the property to an empty value instead.
     */
    public boolean setPortsByTType(Project2 p2, Project p, DeviceType type,
            List<PortSignal> ports) {
        if ((type != null) && (ports != null) && !ports.isEmpty()) {
            configurePorts(
                    p.getDesign(),
                    new ArrayList<PortSignal>(ports),
                    null, false, null,
                    false, null, false, null,
                    null, null, null, false, type, type.equals(p.getDesign().getDefaultOffchipTerm(ports)));
            return true;
        }
        return false;
    }

    /**
     * Routes termType to the IN_TERM or OUT_TERM argument, chosen by type.
     */
    public boolean setPortsByTermType(Project2 p2, Project p,
            @SuppressWarnings("rawtypes") Class type, Object termType,
            List<PortSignal> ports) {
        // A class other than the two term classes throws IllegalArgumentException before the ports
        // are even checked.
        if ((type != InTermType.class) && (type != OutTermType.class)) {
            throw new IllegalArgumentException(
                    "TermTypeEditor requires an input of InTermType.class or OutTermType.class");
        }
        // Make sure the edit object argument is of the correct type:
        if (type.isInstance(termType) && (ports != null)
                && !ports.isEmpty()) {
            InTermType inTerm = null;
            OutTermType outTerm = null;

            // Only one of inTerm and outTerm is set, so configurePorts changes a single
            // termination property.
            if (type == InTermType.class) {
                inTerm = (InTermType) termType;
            }
            if (type == OutTermType.class) {
                outTerm = (OutTermType) termType;
            }
            configurePorts(
                    p.getDesign(),
                    new ArrayList<PortSignal>(ports),
                    null, false,
                    null, false, null, false, null,
                    inTerm, outTerm, null, false, null, false);
            return true;
        }
        return false;
    }

    /**
     * Renames every port to the same name. The flag passed as ignoreWarnings is true when the name
     * is invalid or reserved.
     */
    public boolean setPortsByName(Project2 p2, Project p, String name,
            List<PortSignal> ports) {
        if ((ports != null) && !ports.isEmpty()) {
            configurePorts(
                    p.getDesign(),
                    new ArrayList<PortSignal>(ports),
                    null, false, null,
                    false, null, false, null,
                    null, null, name,
                    isNameInvalidOrReserved(name), null, false);
            return true;
        }
        return false;
    }

    /**
     * True for a name StringUtils2 rejects or one the signal tree reserves.
     */
    private static boolean isNameInvalidOrReserved(String name) {
        return !StringUtils2.isValid(name)
                || SignalTree.isReservedName(name);
    }

    /**
     * Renames exactly one port. An invalid name, or a name already used by a port, gives a warning
     * and returns false. The clash check looks only at ports.
     */
    public boolean renamePort(Project2 p2, Project p, String name,
            List<PortSignal> ports) {
        String title = "Rename I/O Port";
        if ((ports != null) && (ports.size() == 1)) {
            if (!StringUtils2.isValid(name)) {
                showError("Please specify a name for the port", title);
            } else if (p.getSignalTree().getPort(name) == null) {
                // A null direction leaves the port's direction unchanged.
                renameAndSetDirection(p2, p, ports.get(0), name, null);
                return true;
            } else {
                showError("An I/O port name '"
                        + name
                        + "' already exists. Please choose another name", title);
            }
        } else {
            showError("Please change one signal at a time", title);
        }
        return false;
    }

    /**
     * Resolves the site name through the device model and then finds the site's constraint.
     */
    public boolean assignPortToSite(Project2 p2, Project p, String siteName,
            List<PortSignal> ports) {
        DeviceSite site = p.getDesign().getDeviceModel().findSite(siteName);
        DeviceConstraint constraint = (site != null) ? p.getDesign()
                .getDeviceInfo().getConstraint(site) : null;
        // An unknown site, or a site without a constraint, stores a message in
        // ResourceHelper.lastPath, shows a warning and returns false.
        if (constraint == null) {
            ResourceHelper.lastPath =
                    "Not a valid I/O site.";
            showError(siteName + " is not a valid I/O site.", "Assign I/O Port");
            return false;
        } else {
            return assignPortToSiteList(p2, p, constraint, ports);
        }
    }

    /**
     * Places one port on the constraint's site, or unplaces the listed ports when constraint is
     * null. Returns true only when a placement or unplacement was issued.
     */
    public boolean
            assignPortToSiteList(Project2 p2, Project p,
                                 DeviceConstraint constraint,
                                 List<PortSignal> ports) {
        if ((ports == null) || ports.isEmpty())
            return false;
        DeviceSite site = (constraint != null) ? constraint.getSite()
                : null;
        StringBuilder error = new StringBuilder();

        String title = "Assign I/O Port";

        // More than one port is refused here, including when constraint is null and an unplace was
        // intended.
        if (ports.size() != 1) {
            showError("Place one signal at a time", title);
        } else if (!p.getDesign().canPlace(ports.get(0), site, error)) {
            showError(error.toString(), title);
        } else if ((constraint == null) || !constraint.isReadOnly()) {
            if (site != null) {
                // The boolean from placePortOnSite is not used. true is returned once placement
                // has been attempted, and a failure is reported by that method's own dialog.
                placePortOnSite(
                        p.getDesign(),
                        ports.get(0),
                        site);
            } else {
                unplacePorts(
                        p.getDesign(),
                        new ArrayList<PortSignal>(ports));
            }
            return true;
        } else {
            showError(constraint.toString()
                    + " is reserved for Zynq I/O. Please try another site.", title);
        }
        return false;
    }

    /**
     * Accepts only a single pin. With several pins, a message is stored in
     * ResourceHelper.lastPath, a warning is shown and false is returned.
     */
    public boolean assignPortToPins(Project2 p2, Project p,
            PortSignal signal, List<DeviceConstraint> sites) {
        if ((sites == null) || sites.isEmpty())
            return false;
        if (sites.size() == 1) {
            // With no signal, the ports already on the pin are gathered and passed with a null
            // constraint, which unplaces them when there is exactly one.
            if (signal == null) {
                ArrayList<PortSignal> sigList = new ArrayList<PortSignal>();
                DeviceConstraint constraint = sites.get(0);
                SignalIterator sit = p.getSignalTree().getPortsOnSite(p.getDesign(), constraint).portIterator();

                while (sit.hasNext()) {
                    sigList.add(sit.nextSignal());
                }
                return assignPortToSiteList(
                        p2,
                        p,
                        (DeviceConstraint) null,
                        sigList);
            } else {
                return assignPortToSiteList(p2, p, sites.get(0), Arrays.asList(signal));
            }
        }
        ResourceHelper.lastPath =
                "Place a port for one pin at a time";
        showError("Place a port for one pin at a time", "Assign I/O Port");
        return false;
    }

    /**
     * Finds the port by name, creating an input port when none exists and the name is valid, then
     * assigns it through assignPortToPins.
     */
    public boolean createOrAssignPort(Project2 p2, Project p,
            String portName,
            List<DeviceConstraint> sites) {
        if ((sites == null) || sites.isEmpty())
            return false;

        // try to get or create the port
        SignalTree tree = p.getSignalTree();
        // If the name is invalid and no port matches, signal stays null, and assignPortToPins then
        // unplaces whatever is on the pin.
        PortSignal signal = tree.getPort(portName);
        if ((signal == null) && StringUtils2.isValid(portName)) {
            // Creation is refused when the first pin already holds a port, so no new port is made
            // that could not be placed there.
            if (tree.findPortOnSite(p.getDesign(), sites.get(0)) != null) {
                showError(
                        "This site is already occupied by another port",
                        "Occupied Site");
                return false;
            }
            try {
                // Any exception during creation is reported as "not found". If creation returns
                // null without throwing, the unplace path runs instead.
                signal = createPortNamed(p2, p, portName);
            } catch (Exception ex) {
                showError(
                        "I/O port " + portName
                                + " was not found and can not be assigned.",
                        "I/O Port Not Found");
                return false;
            }
        }

        return assignPortToPins(p2, p, signal, sites);
    }

    // creates an input port with the given name
    public PortSignal createPortNamed(Project2 p2, Project p, String name) {
        // A fresh PortCommands instance is used, because createPort reads no instance state.
        return new PortCommands().createPort(
                p2,
                p,
                name,
                PortDirection.IN,
                false);
    }

    /**
     * Shows a warning-type text dialog with no parent component.
     */
    private static void showError(String message, String title) {
        CustomOptionPane.showTextDialog(
                null,
                message,
                title,
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * One helper serves renames and direction changes. A null name skips the rename, and a null
     * direction skips the direction change.
     */
    public void renameAndSetDirection(Project2 p2, Project p,
            PortSignal sig, String name,
            PortDirection dir) {
        SdcCommands.setCurrDesign(p);
        if (name != null) {
            portcmdi.RenamePort(
                    sig.getHandle(),
                    name);
        }
        setDirection(p, sig, dir);
    }

    /**
     * The project is made current again because setDirection can also be called on its own, for
     * example from renameAndSetDirection.
     */
    public void setDirection(Project p, PortSignal ps, PortDirection dir) {
        if (dir != null) {
            SdcCommands.setCurrDesign(p);
            portcmdi.SetPortDirection(ps.getHandle(), dir.id);
        }
    }

    /** Creates a bus of ports (see createPortBus). */
    public BusSignal createBus(Project2 p2, Project p, String name,
            PortDirection dir, int start, int end, boolean isViper) {
        return createPortBus(p2, p, name, dir, start, end, isViper);
    }

    /** Creates a bus of ports of the pin direction (the port direction of the same name). */
    public BusSignal createBus(Project2 p2, Project p, String name,
            ui.data.ahier.PinDirection dir, int start, int end, boolean isViper) {
        // PortDirection.valueOf throws IllegalArgumentException when no PortDirection constant has
        // the pin direction's name.
        return createPortBus(p2, p, name, PortDirection.valueOf(dir.name()), start, end, isViper);
    }

    /**
     * Creates the bus natively from its direction id and the start and end indices, then returns
     * whatever getBusPort finds under that name.
     */
    public BusSignal createPortBus(Project2 p2, Project p, String name,
            PortDirection dir, int start, int end, boolean isViper) {
        SdcCommands.setCurrDesign(p);
        portcmdi.CreatePortBus(
                p2.getHandle(),
                name,
                dir.id,
                isViper,
                start,
                end,
                "");
        return p.getSignalTree().getBusPort(name);
    }

    /**
     * Like deletePort, this makes the project current through resetProject and sends a one-element
     * list.
     */
    public void deletePortBus(Project2 p2, BusSignal signal) {
        resetProject(p2);
        BusPortList list = new BusPortList();
        list.add(signal);
        portcmdi.DeleteBusPort(
                p2.getHandle(),
                list.getHandle());
    }

    public void deletePortBuses(Project2 p2, Project p,
            ArrayList<BusSignal> signals) {
        SdcCommands.setCurrDesign(p);
        BusPortList list = new BusPortList();
        for (BusSignal sig : signals) {
            list.add(sig);
        }
        portcmdi.DeleteBusPort(
                p2.getHandle(),
                list.getHandle());
    }

    /**
     * Renames through the bus's native port, reached via its bus info, using the same RenamePort
     * command as single ports.
     */
    public void renamePortBus(Project2 p2, Project p, BusSignal signal,
            String name) {
        SdcCommands.setCurrDesign(p);
        portcmdi.RenamePort(
                signal.getBusInfo().getNativePort().getHandle(),
                name);
    }

    /**
     * A null parent interface is sent as handle 0. The new interface is then fetched by name.
     */
    public SignalInterface createPortInterface(Project2 p2, Project p,
            String name,
            SignalInterface iFace) {
        SdcCommands.setCurrDesign(p);
        portcmdi.CreatePortInterface(
                p2.getHandle(),
                name,
                iFace != null ? iFace.getHandle() : 0L);
        return p.getSignalTree().getInterface(name);
    }

    /**
     * deleteChildren is passed to the native delete unchanged, together with a one-element
     * interface list.
     */
    public void deletePortInterface(Project2 p2, Project p,
            SignalInterface iface, boolean deleteChildren) {
        SdcCommands.setCurrDesign(p);
        InterfaceList list = new InterfaceList();
        list.add(iface);
        portcmdi.PortInterfaceDelete(
                p2.getHandle(),
                deleteChildren,
                list.getHandle());
    }

    public void renamePortInterface(Project2 p2, Project p,
            SignalInterface signalInterface,
            String name) {
        SdcCommands.setCurrDesign(p);
        portcmdi.RenameInterface(
                signalInterface.getHandle(),
                name);
    }

    /**
     * Moves all given ports under iface in one native call.
     */
    public void
            setPortsParent(Project2 p2, Project p,
                           SignalInterface iface, ArrayList<PortSignal> ports) {
        SdcCommands.setCurrDesign(p);
        portcmdi.SetParentForPorts(
                new SignalList(ports).getHandle(),
                iface.getHandle());
    }

    /**
     * Uses the same native command as setPortsParent, so each bus is first flattened into its bit
     * ports, bus by bus. For example, buses of 4 and 2 bits send 6 ports.
     */
    public void
            setPortBusesParent(Project2 p2, Project p,
                               SignalInterface iface, ArrayList<BusSignal> ports) {
        SdcCommands.setCurrDesign(p);
        SignalList list = new SignalList();
        // The bits are appended in getBits order for each bus, in list order.
        for (Iterator<BusSignal> it = ports.iterator(); it.hasNext();) {
            BusSignal bus = it.next();
            for (PortSignal member : bus.getBits()) {
                list.add(member);
            }
        }
        portcmdi.SetParentForPorts(
                list.getHandle(),
                iface.getHandle());
    }

    /**
     * Moves the given interfaces under iface in one native call.
     */
    public void setInterfacesParent(Project2 p2, Project p,
            SignalInterface iface, ArrayList<SignalInterface> ifaces) {
        SdcCommands.setCurrDesign(p);
        portcmdi.SetParentForInterfaces(
                new InterfaceList(ifaces).getHandle(),
                iface.getHandle());
    }

    /**
     * Clearing passes 0 as the parent handle, the same value createPortInterface sends when there
     * is no parent.
     */
    public void clearPortsParent(Project2 p2, Project p,
            ArrayList<PortSignal> ports) {
        SdcCommands.setCurrDesign(p);
        portcmdi.SetParentForPorts(
                new SignalList(ports).getHandle(),
                0L);
    }

    public void clearPortBusesParent(Project2 p2, Project p,
            ArrayList<BusSignal> ports) {
        SdcCommands.setCurrDesign(p);
        SignalList list = new SignalList();
        for (Iterator<BusSignal> it = ports.iterator(); it.hasNext();) {
            BusSignal bus = it.next();
            for (PortSignal member : bus.getBits()) {
                list.add(member);
            }
        }
        portcmdi.SetParentForPorts(
                list.getHandle(),
                0L);
    }

    public void clearInterfacesParent(Project2 p2, Project p,
            ArrayList<SignalInterface> ifaces) {
        SdcCommands.setCurrDesign(p);
        portcmdi.SetParentForInterfaces(
                new InterfaceList(ifaces).getHandle(),
                0L);
    }

    /**
     * Keeps the ports for which the signal tree reports the named property. A null or unknown name
     * returns an empty set. The result is a HashSet, so the input order is not kept.
     */
    public Collection<PortSignal>
            filterPortsByProperty(Design design, String name,
                                  Collection<PortSignal> ports) {
        Collection<PortSignal> results = new HashSet<PortSignal>(ports.size());
        SignalProperty prop = null;
        if (name != null) {
            // Only "iostandard" is matched regardless of case. The other names must be exact lower
            // case, so "DRIVE" matches nothing.
            if (name.toLowerCase().equals("iostandard")) {
                prop = SignalProperty.IOSTANDARD;
            } else if (name.equals("drive")) {
                prop = SignalProperty.DRIVE;
            } else if (name.equals("slew")) {
                prop = SignalProperty.SLEW;
            } else if (name.equals("pulltype")) {
                prop = SignalProperty.PULLTYPE;
            } else if (name.equals("in_term")) {
                prop = SignalProperty.IN_TERM;
            } else if (name.equals("out_term")) {
                prop = SignalProperty.OUT_TERM;
            } else if (name.equals("offchip_term")) {
                prop = SignalProperty.OFFCHIP_TERM;
            }
        }
        // With no recognized property the loop is skipped, and the empty result set is returned.
        if (prop != null) {
            SignalTree tree = design.getProject().getSignalTree();
            for (PortSignal port : ports) {
                if (tree.hasProperty(
                        design,
                        port,
                        prop)) {
                    results.add(port);
                }
            }
        }
        return results;
    }

    /**
     * Sends one property to all ports and returns the native result, or -1 after showing an error
     * dialog.
     */
    public int setPortProperty(Design design, String propName, String propVal,
            Collection<PortSignal> ports) {
        int result = 0;
        try {
            SdcCommands.setCurrDesignFromFloorplan(design);
            // A slew value of "none", in any case, is turned into null so that it is sent below as
            // an empty value. An empty value is what configurePortsWithUndo sends for a reset.
            if ((propName != null) && (propVal != null)
                    && "slew".equals(propName.toLowerCase())
                    && "none".equals(propVal.toLowerCase())) {
                propVal = null;
            }
            // A null value is sent as an empty string.
            result = setPortPropertyOn(
                    propName,
                    (propVal != null) ? propVal : "",
                    new SignalList(ports));
        } catch (CommandFailedException e) {
            String title = "Set Port Property";
            CustomOptionPane.showTextDialog(
                    UiActions.getStatusBar(),
                    e.getMessage(),
                    title,
                    JOptionPane.ERROR_MESSAGE);
            result = -1;
        }
        return result;
    }

    /**
     * Exceptions from the native call are not caught here. setPortProperty and
     * configurePortsWithUndo catch CommandFailedException around it.
     */
    public int
            setPortPropertyOn(String propName, String propValue,
                              SignalList signals) {

        return portcmdi.PortSetProperty(
                propName,
                propValue,
                signals.getHandle());
    }

    /**
     * Sends SLEW with an empty value, the same form configurePortsWithUndo uses for a slew reset.
     * The native result is discarded.
     */
    public void setSlewOnPorts(Project p, SignalList portList) {
        SdcCommands.setCurrDesign(p);
        portcmdi.PortSetProperty(
                "SLEW",
                "",
                portList.getHandle());
    }

    /**
     * Sends DRIVE with an empty value, the same form configurePortsWithUndo uses for a drive
     * reset. The native result is discarded.
     */
    public void setDriveOnPorts(Project p, SignalList portList) {
        SdcCommands.setCurrDesign(p);
        portcmdi.PortSetProperty(
                "DRIVE",
                "",
                portList.getHandle());
    }

    /**
     * Entry point for the setPortsBy methods. It makes the design current and passes true as the
     * final argument. A null value or a false flag means "leave that property unchanged".
     */
    public boolean configurePorts(DesignData design,
            ArrayList<PortSignal> list,
            IoStandard standard,
            boolean resetStandard,
            Integer newDrivePower,
            boolean resetPower,
            Device newSlew,
            boolean resetSlew, PullType pt,
            InTermType inTerm,
            OutTermType outTerm,
            String signalName,
            boolean ignoreWarnings,
            DeviceType type, boolean resetDeviceType) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        return configurePortsWithUndo(
                design,
                list,
                standard,
                resetStandard,
                newDrivePower,
                resetPower,
                newSlew,
                resetSlew,
                pt,
                inTerm,
                outTerm,
                signalName,
                ignoreWarnings,
                type,
                resetDeviceType,
                true);
    }

    /**
     * Applies each requested change to the selected ports, plus any differential partners not
     * selected, with one native command per property. The order is IOSTANDARD, DRIVE, SLEW, pull,
     * IN_TERM, OUT_TERM, OFFCHIP_TERM, then renaming. For the same property, a reset flag takes
     * precedence over a new value.
     */
    public boolean configurePortsWithUndo(DesignData design,
            ArrayList<PortSignal> ports,
            IoStandard standard,
            boolean resetStandard,
            Integer newDrivePower,
            boolean resetPower,
            Device newSlew,
            boolean resetSlew, PullType pt,
            InTermType inTerm,
            OutTermType outTerm,
            String signalName,
            boolean ignoreWarnings,
            DeviceType type, boolean resetDeviceType, boolean newUndoGroup) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        SignalTree tree = design.getProject().getSignalTree();
        SignalList signals = new SignalList();
        // Example: selecting only P of the pair P/N adds N before P. If both are selected, N is
        // added on its own turn. Selecting only N does not pull in P, because only POS ports look
        // for a partner.
        for (PortSignal p : ports) {
            // include the other half of a differential pair when it is not selected
            if (tree.getDiffPosition(p) == DifferentialPosition.POS) {
                PortSignal other = tree.getDiffPartner(p);
                // The partner is added only if the design's port model lists it.
                boolean contains = (other != null) ? design.getPortModel().getPorts()
                        .contains(other) : false;
                if (contains && !ports.contains(other))
                    signals.add(other);
            }
            signals.add(p);
        }
        // On a device without input termination, a NONE request is dropped instead of sent. Other
        // values still go through.
        if (!design.getDeviceInfo().supportsInTerm() && inTerm == InTermType.NONE) {
            inTerm = null;
        }
        // Same rule as for input termination: OUT_TERM NONE is dropped when the device does not
        // support output termination.
        if (!design.getDeviceInfo().supportsOutTerm() && outTerm == OutTermType.NONE) {
            outTerm = null;
        }
        // Counts the requested changes, resets included, to decide whether to group them. Example:
        // a new standard plus a pull type gives 2. A call from setPortsByIndex gives 2 when the
        // index equals the default (value plus reset) and 1 otherwise.
        int ustatecount = 0;
        if (standard != null) {
            ustatecount++;
        }
        if (resetStandard) {
            ustatecount++;
        }
        if (newDrivePower != null) {
            ustatecount++;
        }
        if (resetPower) {
            ustatecount++;
        }
        if (newSlew != null) {
            ustatecount++;
        }
        if (resetSlew) {
            ustatecount++;
        }
        if (pt != null) {
            ustatecount++;
        }
        if (inTerm != null) {
            ustatecount++;
        }
        if (outTerm != null) {
            ++ustatecount;
        }
        if (type != null) {
            ++ustatecount;
        }
        if (resetDeviceType) {
            ++ustatecount;
        }
        if (signalName != null) {
            ++ustatecount;
        }

        // A group that is already open, such as the one setPortDirection opens for several ports,
        // is joined and not ended here.
        boolean createUndoGroup = !TclConsole.getInstance().isInUndoGroup() && (ustatecount > 1);
        // The console must be a GuiConsole. Any other console type throws ClassCastException here,
        // even when no group is needed.
        GuiConsole console = (GuiConsole) TclConsole.getInstance();
        if (createUndoGroup) {
            console.beginUndoGroup(design.getProject2(), design.getParentProject());
        }
        try {
            // IOSTANDARD is sent only when a standard is given or a reset is requested; a reset
            // passes an empty value.
            if (resetStandard) {
                setPortPropertyOn("IOSTANDARD", "", signals);
            } else if (standard != null) {
                setPortPropertyOn(
                        "IOSTANDARD",
                        standard.getName(),
                        signals);
            }
            // DRIVE follows the same rule: a reset sends an empty value, otherwise the integer is
            // sent as decimal text.
            if (resetPower) {
                setPortPropertyOn("DRIVE", "", signals);
            } else if (newDrivePower != null) {
                setPortPropertyOn(
                        "DRIVE",
                        newDrivePower.toString(),
                        signals);
            }

            if (resetSlew) {
                setPortPropertyOn("SLEW", "", signals);
            } else if (newSlew != null) {
                setPortPropertyOn("SLEW", newSlew.getName(), signals);
            }
            // PULLUP, PULLDOWN and KEEPER are each sent as their own property with value "1". Any
            // other pull type is sent by name under "pulltype".
            if (pt == PullType.PULLUP) {
                setPortPropertyOn("PULLUP", "1", signals);
            } else if (pt == PullType.PULLDOWN) {
                setPortPropertyOn("PULLDOWN", "1", signals);
            } else if (pt == PullType.KEEPER) {
                setPortPropertyOn("KEEPER", "1", signals);
            } else if (pt != null) {
                setPortPropertyOn("pulltype", pt.getName(), signals);
            }
            if (inTerm != null) {
                setPortPropertyOn("IN_TERM", inTerm.getName(), signals);
            }
            if (outTerm != null) {
                setPortPropertyOn("OUT_TERM", outTerm.getName(), signals);
            }

            // OFFCHIP_TERM follows the same rule: a reset sends an empty value, otherwise the
            // type's name is sent.
            if (resetDeviceType) {
                setPortPropertyOn("OFFCHIP_TERM", "", signals);
            } else if (type != null) {
                setPortPropertyOn("OFFCHIP_TERM", type.getName(), signals);
            }
            // A new name goes to the selected ports only, not to the partners added above.
            if (signalName != null) {
                for (PortSignal p : ports) {
                    // Each selected port is renamed to the same text in turn.
                    portcmdi.RenamePort(p.getHandle(), signalName);
                }
            }
            // The group is closed only if this call opened it.
            if (createUndoGroup) {
                TclConsole.getInstance().endUndoGroup();
            }
            return true;
        } catch (CommandFailedException ex) {
            if (createUndoGroup) {
                TclConsole.getInstance().endUndoGroup();
            }
            // "undo" runs even when this call opened no group, for example for a single change or
            // inside setPortDirection's group.
            TclConsole.getInstance().runCommand("undo");
            CustomOptionPane.showTextDialog(
                    UiActions.getStatusBar(),
                    ex.getMessage(),
                    "Configure Ports",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Checks the bit pairs at indices 0 to min(width) - 1 and lets each check append its reasons
     * to msgs. The per-pair booleans are not used: true is returned only if msgs is empty
     * afterwards, so callers should pass an empty list.
     */
    public boolean shouldMakeDiffPairBus(Project2 p2, BusSignal p, BusSignal n,
            StringList msgs) {
        int posWidth = p.getWidth();
        int negWidth = n.getWidth();
        // Example: widths 8 and 6 check bits 0 to 5, and the two extra bits of the wider bus are
        // not checked.
        int sz = Math.min(
                posWidth,
                negWidth);
        for (int i = 0; i < sz; i++) {
            shouldMakeDiffPair(
                    p2,
                    p.getBit(i),
                    n.getBit(i),
                    msgs);
        }
        return msgs.size() == 0;
    }

    /**
     * Returns the native verdict for the pair and appends any reasons to msgs.
     */
    public boolean
            shouldMakeDiffPair(Project2 p2, PortSignal p, PortSignal n,
                               StringList msgs) {
        return portcmdi.ShouldMakeDiffPair(
                p2.getHandle(),
                p.getHandle(),
                n.getHandle(),
                msgs.getHandle());
    }

    /**
     * Pairs bit i of posBus with bit i of negBus for every index both buses have.
     */
    public void
            makeDiffPairBus(Project2 p2, Project p, BusSignal posBus,
                            BusSignal negBus) {
        SdcCommands.setCurrDesign(p);
        if (!shouldMakeDiffPairBus(
                p2,
                posBus,
                negBus,
                new StringList())) {
            // the result of the check is not acted upon
        }
        int posWidth = posBus.getWidth();
        int negWidth = negBus.getWidth();
        // Both bounds are tested, so with widths 8 and 6 only bits 0 to 5 are paired.
        for (int i = 0; i < posWidth && i < negWidth; i++) {
            PortSignal posBit = posBus.getBit(i);
            PortSignal negBit = negBus.getBit(i);
            portcmdi.MakeDiffPair(
                    p2.getHandle(),
                    posBit.getHandle(),
                    negBit.getHandle());
        }
    }

    /**
     * The native check runs with a new, empty message list before the pair is made.
     */
    public void makeDiffPair(Project2 p2, Project p, PortSignal pos,
            PortSignal neg) {
        SdcCommands.setCurrDesign(p);
        if (!shouldMakeDiffPair(
                p2,
                pos,
                neg,
                new StringList())) {
            // the result of the check is not acted upon
        }
        portcmdi.MakeDiffPair(
                p2.getHandle(),
                pos.getHandle(),
                neg.getHandle());
    }

    /**
     * Prints each message on its own line through AppEnvironment.
     */
    private void reportDiffPairMessages(StringList msgs) {
        for (String message : msgs) {
            AppEnvironment.printLine(message);
        }
    }

    /**
     * Splits each differential bit of the bus and skips bits that are not in a pair. When both
     * halves of a pair are bits of this bus, each half leads to its own split request.
     */
    public void splitDiffPairBus(Project2 p2, Project p, BusSignal sigs) {
        SdcCommands.setCurrDesign(p);
        SignalTree tree = p.getProject().getSignalTree();
        for (PortSignal sig : sigs.getBits()) {
            boolean isDiff = tree.isDiffPair(sig);
            if (!isDiff)
                continue;
            PortSignal peer = tree.getDiffPartner(sig);
            // pos is sig when sig is positive, otherwise its partner, and neg is the other port.
            // The native call therefore receives the positive port first.
            PortSignal pos = tree.isPositive(sig) ? sig : peer;
            PortSignal neg = pos.equals(sig) ? peer : sig;
            portcmdi.SplitDiffPair(
                    p2.getHandle(),
                    pos.getHandle(),
                    neg.getHandle());
        }
    }

    /**
     * Does nothing when sig is not in a pair. Otherwise it splits the pair with the positive half
     * first, whichever half was given.
     */
    public void splitDiffPair(Project2 p2, Project p, PortSignal sig) {
        SdcCommands.setCurrDesign(p);
        SignalTree tree = p.getProject().getSignalTree();
        boolean isDiff = tree.isDiffPair(sig);
        if (!isDiff)
            return;
        PortSignal peer = tree.getDiffPartner(sig);
        PortSignal pos = tree.isPositive(sig) ? sig : peer;
        PortSignal neg = pos.equals(sig) ? peer : sig;
        portcmdi.SplitDiffPair(
                p2.getHandle(),
                pos.getHandle(),
                neg.getHandle());
    }

    /**
     * Splits using the two ports in the order given, without checking that they form a pair or
     * which one is positive.
     */
    public void splitDiffPairPorts(Project2 p2, Project p, PortSignal port1,
            PortSignal port2) {
        SdcCommands.setCurrDesign(p);
        portcmdi.SplitDiffPair(
                p2.getHandle(),
                port1.getHandle(),
                port2.getHandle());
    }

    /**
     * Chooses the writer from the file type. A type other than the five handled here writes
     * nothing and raises no error.
     */
    public void exportPorts(Project2 p2, Design design, String fname,
            FileType filetype) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        if (filetype == FileType.VHDL) {
            writecmdi.WriteHelper_exportPortsToVhdl(fname);
        } else if (filetype == FileType.VERILOG) {
            writecmdi.WriteHelper_exportPortsToVerilog(fname);
        } else if (filetype == FileType.CSV) {
            writecmdi.WriteHelper_exportPortsToCsv(fname);
        } else if (filetype == FileType.UCF) {
            writecmdi.WriteHelper_exportPortsToUcf(fname);
        } else if (filetype == FileType.XDC) {
            writecmdi.WriteHelper_exportPortsToXdc(fname);
        }
    }

    /**
     * Makes the design current, then reads the CSV file through the native import helper.
     */
    public void importPortsFromCsv(Design design, String fname) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        writecmdi.ReadHelper_importPortsFromCSV(fname);
    }

    /**
     * Collects the messages that inference would produce for the file type, without inferring
     * anything.
     */
    public String getInferDiffPairsMessages(Design design, String fromTheTop,
            FileType fileType) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        DesignFileType type = fileType.getFileType();
        StringList messageList = new StringList();
        writecmdi.ReadHelper_getInferDiffPairsMessages(
                fromTheTop,
                type.getHandle(),
                messageList.getHandle());
        // Returns null when there are no messages, otherwise the list's string form.
        String output = messageList.isEmpty() ? null : messageList.toString();
        return output;
    }

    /**
     * Runs the inference itself, using the same arguments as getInferDiffPairsMessages.
     */
    public void inferDiffPairs(Design design, String fromTheTop,
            FileType fileType) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        writecmdi.ReadHelper_inferDiffPairs(
                fromTheTop,
                fileType.getFileType().getHandle());
    }

    /**
     * Flattens each rename pair into two consecutive entries, old name then new name. Port renames
     * and bus renames go in separate lists.
     */
    public void importPortsFromHdl(Project2 p2, Project p,
            ArrayList<Pair<String, String>> oldAndNewPortName,
            ArrayList<Pair<String, String>> oldAndNewPortBusName) {
        SdcCommands.setCurrDesign(p);
        StringList pList = new StringList();
        // Example: pairs (a, b) and (c, d) give [a, b, c, d]. A null or empty list sends an empty
        // StringList.
        if (oldAndNewPortName != null && oldAndNewPortName.size() > 0) {
            for (Pair<String, String> pr : oldAndNewPortName) {
                pList.pushBack(pr.getFirst());
                pList.pushBack(pr.getSecond());
            }
        }
        StringList bList = new StringList();
        if (oldAndNewPortBusName != null && oldAndNewPortBusName.size() > 0) {
            for (Pair<String, String> pr : oldAndNewPortBusName) {
                bList.pushBack(pr.getFirst());
                bList.pushBack(pr.getSecond());
            }
        }
        writecmdi.ReadHelper_importPortsFromHDL(pList.getHandle(), bList.getHandle());
    }

    /**
     * Asks the grip manager of this design to load its manager data. unloadMigManager reverses it.
     */
    public static void loadMigManager(Design design) {
        grip.GripMgr_loadMigManager(projecti.Design_getGripMgr(design.getNativeDesign()
                .getHandle()));
    }

    public static void unloadMigManager(Design design) {
        grip.GripMgr_unloadMigManager(projecti.Design_getGripMgr(design.getNativeDesign()
                .getHandle()));
    }

    /**
     * Loads the manager only for this query and unloads it again before returning the answer.
     */
    public static boolean isMigDesign(Design design) {
        loadMigManager(design);
        boolean output =
                grip.GripMgr_isMigDesign(projecti.Design_getGripMgr(
                        design.getNativeDesign().getHandle()));
        unloadMigManager(design);
        return output;
    }

    /**
     * Unlike isMigDesign, this does not load or unload the manager around the query.
     */
    public static StringList getBankBytes(Design design) {
        long l = grip.GripMgr_getBankBytes(projecti.Design_getGripMgr(design
                .getNativeDesign().getHandle()));
        return new StringList(l);
    }

    /**
     * Passes both strings to the grip manager unchanged and wraps the returned native handle in a
     * StringList.
     */
    public static StringList getNonMigSignalForBankByte(Design design,
            String bankBtes,
            String byteName) {
        long l = grip.GripMgr_getNonMigSignalForBankByte(projecti
                .Design_getGripMgr(design.getNativeDesign().getHandle()), bankBtes, byteName);
        return new StringList(l);
    }

    /**
     * Builds a prompt that lists, per controller, the signals with no top-level connection. It
     * returns an empty string when no controller has any. The header wording depends on the
     * architecture's usesInstanceSignals and on AppEnvironment.isAlwaysTrueH.
     */
    public static String buildUnconnectedSignalsMessage(Design design) {
        boolean isHwDirectVerify =
                design.getPart().getArchitecture().usesInstanceSignals()
                        && AppEnvironment.isAlwaysTrueH();
        String msg =
                isHwDirectVerify ? "Following instance signals are not connected to the top level - \n"
                        : "Following memory signals are not connected to the top level - \n";
        StringBuilder buff = new StringBuilder(msg);
        boolean sigExist = false;
        // count is shared by all controllers, so the cap of 10 applies to the total number of
        // names listed, not to each controller.
        int count = 0;
        long impl =
                projecti.Design_getGripMgr(design
                        .getNativeDesign().getHandle());
        grip.GripMgr_loadMigManager(impl);
        long l = grip.getControllers(impl);
        SignalIterable iter = new SignalIterable(l, false);
        // Each controller's name and "(" are appended even when it has no unconnected signals.
        for (SignalGroup sg : iter) {
            long l1 = grip.getMigSigWithoutTopForInstance(impl, sg.getHandle());
            StringList buses = new StringList(l1);
            buff.append(sg.getName()).append("(");
            if (!buses.isEmpty()) {
                sigExist = true;
                for (String str : buses) {
                    if (count == 0)
                        buff.append(str);
                    else
                        buff.append(",").append(str);
                    count++;
                    // at most 10 signals are listed
                    if (count == 10) {
                        // Reaching the cap closes the list and adds the question at once. The
                        // outer count test then stops the controller loop too.
                        buff.append(") ").append("and more...Please check your design.\n").
                                append("Do you want to continue?");
                        break;
                    }
                }
            }
            if (count == 10)
                break;
        }
        // The manager is unloaded after the scan, just as it was loaded before it.
        grip.GripMgr_unloadMigManager(impl);
        if (sigExist) {
            // At the cap the text is already complete. Otherwise the list is closed and the
            // question is appended here.
            if (count == 10) {
                return buff.toString();
            } else {
                buff.append(").").append("Please check your design.\n")
                        .append("Do you want to continue?");
                return buff.toString();
            }
        }
        return "";
    }
}
