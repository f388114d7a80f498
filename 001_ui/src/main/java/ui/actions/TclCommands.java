package ui.actions;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.TclConsole;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.prefs.PBlock;
import ui.data.prefs.PropertyEvaluator;
import ui.data.prefs.PropertyException;
import ui.data.signal.BusIterator;
import ui.data.ahier.HierBus;
import ui.data.ahier.HierBusInstTerm;
import ui.data.ahier.HierCell;
import ui.data.ahier.HierGroup;
import ui.data.ahier.HierInstTerm;
import ui.data.ahier.HierIterator;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierSource;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.NetIterator;
import ui.data.ahier.PinDirection;
import ui.data.ahier.RouteStatus;
import ui.data.ahier.ahieri;
import ui.data.common.Folder;
import ui.data.device.PullType;
import ui.data.device.SlewRate;
import ui.data.device.io.IOStandard;
import ui.data.device.packaging.PackagePin;
import ui.data.device.site.DeviceSite;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.data.netlist.iterators.ChildIterator;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalTree;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.tcl.FloorplanSync;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;

/**
 * Collection of functions that build Tcl commands for creating, modifying, connecting and removing
 * objects of the current design, and execute them through the Tcl console. These methods:
 * <ul>
 * <li>execute one or more Tcl commands</li>
 * <li>create a Tcl group if more than one command is sent to the interpreter</li>
 * <li>suspend the design while the commands run</li>
 * <li>post design modification events</li>
 * </ul>
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TclCommands {

    /**
     * Placeholders for Vcc/Gnd connections, used as keys in place of a net when terminals are to be
     * connected to a new power or ground source.
     */
    public static final Object VCC_PLACEHOLDER = new Object();
    // The two placeholders are compared by identity only; connectNetCommands and collectTerminals
    // test them with ==, so a copy or an equal object is not recognised.
    public static final Object GND_PLACEHOLDER = new Object();

    /**
     * Creates a list of one or more names for creating or modifying bus elements.
     *
     * @param names whitespace separated list of names
     * @param bw true if a bus, otherwise each name is used as-is
     * @param msb first index when creating indexed names
     * @param lsb last index when creating indexed names
     * @return list of expanded names
     */
    /** Runs a Tcl command in the console; returns its completion code (0 when it went well). */
    public static int execute(String command) {
        return ui.TclConsole.getInstance().execute(command);
    }

    public static List<String> expandBusNames(String names, boolean bw, int msb, int lsb) {
        // Leading whitespace gives an empty first token, which is then expanded like any other
        // name.
        String[] toks = names.split("\\s+");

        assert toks.length > 0;

        List<String> result = new ArrayList<String>();

        for (String s : toks) {
            if (bw) {
                // The indices run from msb toward lsb in either direction and include both ends.
                // For example "a" with 3..1 gives a[3], a[2], a[1], and "a" with 1..3 gives a[1],
                // a[2], a[3].
                if (msb > lsb) {
                    for (int i = msb; i >= lsb; --i)
                        result.add(s + "[" + i + "]");
                } else {
                    for (int i = msb; i <= lsb; ++i)
                        result.add(s + "[" + i + "]");
                }
            } else {
                result.add(s);
            }
        }

        return result;
    }

    /**
     * Creates one or more instances of the same type as a single Tcl command. If <b>names</b>
     * contains only one name and a site is given, the created instance is placed on that site. The
     * INIT property of the created cells is set to <b>initVal</b> if it is non-null and not empty.
     * 
     * @param design parent design for name resolution
     * @param names list of instance names
     * @param refName reference cell name
     * @param instance reference name of a black box to create, or null
     * @param initVal LUT/FF initial value, null if not applicable
     * @param site site for placing the cell. If multiple names are specified, this value is ignored
     * @param fixCell whether to keep the cell fixed after placing
     * @return list of added instances
     */
    public static List<Hierarchy> createCells(final Design design, final List<String> names, final String refName,
            final String instance, final String initVal, DeviceSite site, final boolean fixCell) {
        final List<Hierarchy> result = new ArrayList<Hierarchy>();

        // The lookup and the notification sit in finally. Cells created before a failing command
        // are still reported, and the exception still propagates afterwards.
        try {
            execTclCommands(design, createCellCommands(design, names, refName, instance, initVal, site, fixCell));
        } finally {
            for (String name : names) {
                Hierarchy cell = design.findInstance(name);

                if (cell != null) {
                    result.add(cell);
                }
            }

            EventDispatcher.post(new CellsCreatedNotifier(result, design));
        }

        return result;
    }

    public static List<HierNet> createNets(final Design design, final List<String> names,
            final Collection<DataObject> selection) {
        final List<HierNet> result = new ArrayList<HierNet>();

        try {
            // Group the net creation with the connections made below
            if (!selection.isEmpty())
                TclConsole.getInstance().beginGroup();

            try {
                execTclCommands(design, createNetCommands(design, names));
            } finally {
                for (String name : names) {
                    HierNet cell = design.findHierNet(name);

                    if (cell != null)
                        result.add(cell);
                }

                EventDispatcher.post(new NetsCreatedNotifier(result, design));

                if (!result.isEmpty() && !selection.isEmpty()) {
                    // Group the created nets together with the selected objects and connect them
                    Set<Object> sel = new HashSet<Object>();
                    sel.addAll(result);
                    sel.addAll(selection);

                    connectNets(design, TclCommands.groupNetTerminalsGreedily(design, sel));
                }
            }
        } finally {
            // This closes any open group, including one the caller opened before this method ran.
            if (TclConsole.getInstance().isGroupOpen())
                TclConsole.getInstance().endGroup();
        }
        return result;
    }

    /**
     * Creates one or more buses with the index range msb..lsb. If the selection is not empty, the
     * created buses are connected with the selected objects in the same Tcl group.
     * 
     * @param names list of bus names
     * @param selection objects to connect to the created buses
     * @param msb first index of the range
     * @param lsb last index of the range
     * @return list of created buses
     */
    public static List<HierBus> createNetRange(final Design design, final List<String> names,
            final Collection<DataObject> selection, final int msb, final int lsb) {
        final List<HierBus> result = new ArrayList<HierBus>();

        try {
            // Group the bus creation with the connections made below
            if (!selection.isEmpty())
                TclConsole.getInstance().beginGroup();

            try {
                execTclCommands(design, createNetRangeCommands(design, names, msb, lsb));
            } finally {
                for (String name : names) {
                    HierBus bus = design.findHierBus(name);

                    if (bus != null)
                        result.add(bus);
                }

                EventDispatcher.post(new BusesCreatedNotifier(result, design));

                if (!result.isEmpty() && !selection.isEmpty()) {
                    // Group the created buses together with the selected objects and connect them
                    Set<Object> sel = new HashSet<Object>();
                    sel.addAll(result);
                    sel.addAll(selection);

                    connectNets(design, TclCommands.groupNetTerminalsGreedily(design, sel));
                }
            }
        } finally {
            if (TclConsole.getInstance().isGroupOpen())
                TclConsole.getInstance().endGroup();
        }

        return result;
    }

    public static List<HierInstTerm> createPins(final Design design, final List<String> names,
            final PinDirection direction) {
        final List<HierInstTerm> result = new ArrayList<HierInstTerm>();

        try {
            execTclCommands(design, createPinCommands(design, names, direction));
        } finally {
            String sep = design.getHierSeparator();

            for (String name : names) {
                // Pin names are split at the last hierarchy separator into instance and pin. A
                // name without a separator, or one that ends in the separator, yields no pin.
                int index = name.lastIndexOf(sep);

                if (index != -1) {
                    Hierarchy inst = design.findInstance(name.substring(0, index));

                    if (inst != null && index < name.length() - 1) {
                        HierInstTerm pin = design.findInstTerm(name.substring(index + 1), inst);

                        if (pin != null)
                            result.add(pin);
                    }
                }
            }

            EventDispatcher.post(new PinsCreatedNotifier(result, design));
        }

        return result;
    }

    public static List<HierBusInstTerm> createPinRange(final Design design,
            final List<String> names,
            final PinDirection direction, final int msb, final int lsb) {
        final List<HierBusInstTerm> result = new ArrayList<HierBusInstTerm>();

        try {
            try {
                execTclCommands(design, createPinRangeCommands(design, names, direction, msb, lsb));
            } finally {
                String sep = design.getHierSeparator();

                for (String name : names) {
                    int index = name.lastIndexOf(sep);

                    if (index != -1) {
                        Hierarchy inst = design.findInstance(name.substring(0, index));

                        if (inst != null && index < name.length() - 1) {
                            HierBusInstTerm pin = design.findBusInstTerm(name.substring(index + 1), inst);

                            if (pin != null)
                                result.add(pin);
                        }
                    }
                }

                EventDispatcher.post(new BusPinsCreatedNotifier(result, design));
            }
        } finally {
            // This method never opens a group, yet it closes any group that is open when it
            // returns.
            if (TclConsole.getInstance().isGroupOpen())
                TclConsole.getInstance().endGroup();
        }

        return result;
    }

    /**
     * Removes the instances found in objs. Cells are removed from their pblocks and unplaced first.
     * 
     * @param design
     * @param objs selection containing the instances to remove
     */
    public static void removeCells(Design design, Object objs) {
        List<Hierarchy> cells = Design.findAllOfType(design, objs, Hierarchy.class);

        if (!cells.isEmpty()) {
            Set<HierNet> affectedNets = new HashSet<HierNet>();

            String cmd = "remove_cell [list";

            for (Hierarchy cell : cells) {
                cmd += " {" + design.hierName((HierSource) cell) + "}";

                for (HierIterator hi = cell.getTerminals(); hi.hasNext(); ) {
                    HierNet hnet = design.findNetOf(hi.next());

                    if (hnet != null)
                        affectedNets.add(hnet);
                }
            }

            cmd += "]";

            // The previous suspension state is restored afterwards, so nested callers keep their
            // own state.
            boolean suspended = design.isSuspended();
            design.setSuspended(true);

            try {
                // Create Tcl commands to unplace and remove from pblock the cells to be removed:
                List<String> initCmds = new ArrayList<String>();

                // Pblock removal and unplacing are queued before remove_cell, so the cells are
                // detached before they are deleted.
                for (Cell cell : Design.findAllOfType(design, cells, Cell.class)) {
                    PBlock pblock = design.findPblockOf(cell, true);

                    if (pblock != null)
                        initCmds.add("remove_cells_from_pblock " + pblock.nameIn(design.getNetlist()) + " [get_cells [list {"
                                + cell.nameIn(design.getNetlist()) + "}]]");

                    // The two spaces after unplace_cell are passed to Tcl as they are.
                    if (design.getPlacement().isPlaced(cell))
                        initCmds.add("unplace_cell  [get_cells [list {" + cell.nameIn(design.getNetlist()) + "}]]");
                }

                TclConsole tc = TclConsole.getInstance();

                if (!initCmds.isEmpty()) {
                    // A group is opened only if none is already open, and only this call ends a
                    // group it opened.
                    boolean grouped = !tc.isGroupOpen();

                    try {
                        if (grouped)
                            tc.beginGroup();

                        for (String initCmd : initCmds)
                            tc.execute(initCmd);

                        tc.execute(cmd);
                    } finally {
                        if (grouped && tc.isGroupOpen())
                            tc.endGroup();
                    }
                } else {
                    tc.execute(cmd);
                }
            } finally {
                design.setSuspended(suspended);
                // Event 391 carries the nets that were attached to the removed cells, gathered
                // before removal while the terminals still exist.
                design.post(new FrameworkEvent(391, TclCommands.class, affectedNets));
            }
        } else {
            throw new IllegalArgumentException("no instances found to remove");
        }
    }

    /**
     * Removes the nets found in objs.
     * 
     * @param design
     * @param objs selection containing the nets to remove
     */
    public static void removeNets(Design design, Object objs) {
        List nets = Design.findAllOfType(design, objs, HierNet.class);
        // Both HierNet and Net matches go into one list, and the loop below casts every element to
        // HierNet.
        nets.addAll(Design.findAllOfType(design, objs, Net.class));

        if (!nets.isEmpty()) {
            Set<Object> affectedTerms = new HashSet<Object>();

            boolean suspended = design.isSuspended();
            design.setSuspended(true);

            String cmd = "remove_net [list";

            for (HierNet net : (List<HierNet>) nets) {
                cmd += " {" + design.hierName((HierSource) net) + "}";

                // Terminals and loads are collected before removal, because the net is gone
                // afterwards.
                for (HierIterator ti = net.getTerminals(); ti.hasNext(); )
                    affectedTerms.add(ti.next());

                for (NetIterator li = net.getLoads(); li.hasNext(); )
                    affectedTerms.add(li.next());
            }

            cmd += "]";

            try {
                execTclCommands(design, Collections.singletonList(cmd));
            } finally {
                design.setSuspended(suspended);

                design.post(new FrameworkEvent(391, TclCommands.class, affectedTerms));
            }
        } else {
            throw new IllegalArgumentException("no nets found to remove");
        }
    }

    /**
     * Removes the cell pins found in objs. Stub pins are skipped.
     * 
     * @param design
     * @param objs selection containing the pins to remove
     */
    public static void removePins(Design design, Object objs) {
        // Only the current state is recorded here. This method does not suspend the design itself,
        // and execTclCommands handles suspension during execution.
        boolean suspended = design.isSuspended();

        String cmd = "";
        Set<Hierarchy> affectedCells = new HashSet<Hierarchy>();

        for (Object o : design.resolveObjects(objs)) {
            if (o instanceof HierInstTerm) {
                HierInstTerm pin = (HierInstTerm) o;

                // Stub pins are skipped. Bus pins have no stub check.
                if (!pin.isStub()) {
                    cmd += " {" + design.hierName((HierSource) pin) + "}";
                    affectedCells.add(pin.getInstance());
                }
            } else if (o instanceof HierBusInstTerm) {
                HierBusInstTerm pin = (HierBusInstTerm) o;

                cmd += " {" + design.hierName((HierSource) pin) + "}";
                affectedCells.add(pin.getInstance());
            }
        }

        // An empty command means no removable pin was found, so an exception is thrown instead of
        // sending an empty remove_pin.
        if (!cmd.isEmpty()) {
            try {
                execTclCommands(design, Collections.singletonList("remove_pin [list" + cmd + "]"));
            } finally {
                design.setSuspended(suspended);
                design.post(new FrameworkEvent(391, TclCommands.class, affectedCells));
            }
        } else {
            design.setSuspended(suspended);

            throw new IllegalArgumentException("no cell pins found to remove");
        }
    }

    /**
     * Executes the Tcl commands that create the given objects under unique names, then posts the
     * objects that exist afterwards under those names.
     * 
     * @param design
     * @param objs a design object, or an array or collection of them
     */
    public static void removeObjects(Design design, Object objs) {
        Map<Class, Collection<String>> objMap = new HashMap<Class, Collection<String>>();

        try {
            // objMap is filled during command building. If building fails partway, the finally
            // block reports only the names gathered so far.
            execTclCommands(design, toTclCommands(design, objs, objMap));
        } finally {
            // Look up the objects named in the commands
            Set<Object> affectedObjs = new HashSet<Object>();

            for (Class type : objMap.keySet()) {
                for (String name : objMap.get(type)) {
                    if (type == BusSignal.class) {
                        BusSignal sigBus = design.getNetlist().getSignalTree().getSigBus(name);

                        if (sigBus != null)
                            affectedObjs.add(sigBus);
                    } else if (type == PortSignal.class) {
                        Terminal term =
                                (Terminal) design.getObjectByName(name, ahieri.get_LogPhyTypes_CIT_BITWISE());
                        PortSignal sig = term != null ? term.getPortSignal(design.getNetlist()) : null;

                        if (sig != null)
                            affectedObjs.add(sig);
                    } else if (type == HierBus.class) {
                        HierBus hb = design.findHierBus(name);

                        if (hb != null)
                            affectedObjs.add(hb);
                    } else if (type == HierNet.class) {
                        HierNet hn = design.findHierNet(name);

                        if (hn != null)
                            affectedObjs.add(hn);
                    } else if (type == Hierarchy.class) {
                        Hierarchy c = design.findInstance(name);

                        if (c != null)
                            affectedObjs.add(c);
                    } else if (type == HierBusInstTerm.class) {
                        int index = name.lastIndexOf(design.getHierSeparator());
                        String cellName = (index != -1) ? name.substring(0, index) : null;
                        // index is always below name.length() when it is not -1, so a trailing
                        // separator yields an empty pin name.
                        String pinName = (index != -1 && index < name.length()) ? name.substring(index + 1) : name;

                        // A name without a separator has a null cell name and is not looked up.
                        if (StringUtils2.isValid(cellName)) {
                            Hierarchy inst = design.findInstance(cellName);

                            if (inst != null) {
                                HierBusInstTerm bt = design.findBusInstTerm(pinName, inst);

                                if (bt != null)
                                    affectedObjs.add(bt);
                            }
                        }
                    } else if (type == HierInstTerm.class) {
                        int index = name.lastIndexOf(design.getHierSeparator());
                        String cellName = (index != -1) ? name.substring(0, index) : null;
                        String pinName = (index != -1 && index < name.length()) ? name.substring(index + 1) : name;

                        if (StringUtils2.isValid(cellName)) {
                            Hierarchy inst = design.findInstance(cellName);

                            if (inst != null) {
                                HierInstTerm t = design.findInstTerm(pinName, inst);

                                if (t != null)
                                    affectedObjs.add(t);
                            }
                        }
                    }
                }
            }

            EventDispatcher.post(new ObjectsRemovedNotifier(affectedObjs, design));
        }
    }

    /**
     * Builds the Tcl commands that create objects like the specified ones under unique names.
     *
     * @param design
     * @param o a design object, or an array or collection of them
     * @param objMap is filled with the names used in the commands, keyed by object type
     * @return the Tcl commands
     */
    private static List<String> toTclCommands(Design design, Object o, Map<Class, Collection<String>> objMap) {
        if (objMap == null)
            objMap = new HashMap<Class, Collection<String>>();

        Class type = null;
        String objName = null;

        List<String> result = new ArrayList<String>();

        if (o != null) {
            // Collections and arrays are expanded recursively, and objects of any other type add
            // no commands.
            if (Collection.class.isAssignableFrom(o.getClass())) {
                for (Object obj : (Collection) o) {
                    result.addAll(toTclCommands(design, obj, objMap));
                }
            } else if (o.getClass().isArray()) {
                for (Object obj : ((Object[]) o)) {
                    result.addAll(toTclCommands(design, obj, objMap));
                }
            } else {
                if (o instanceof BusSignal) {
                    BusSignal bus = (BusSignal) o;
                    // Each copy gets the original name followed by the first free index starting
                    // at 0.
                    objName = uniqueName(design, BusSignal.class, null, bus.getName(), 0, 1);
                    PinDirection direction = bus.getDirection();
                    int msb = bus.getMsb(), lsb = bus.getLsb();

                    type = BusSignal.class;
                    result.addAll(createPortRangeCommands(design, Collections.singletonList(objName), direction, msb, lsb));
                } else if (o instanceof PortSignal) {
                    PortSignal sig = (PortSignal) o;
                    objName = uniqueName(design, PortSignal.class, null, sig.getName(), 0, 1);
                    String direction = sig.getDirection().name();

                    SignalTree sigTree = design.getNetlist().getSignalTree();
                    IOStandard ioStandard = sigTree.getIOStandard(design, sig);
                    Integer drive = sigTree.getDrive(design, sig);
                    SlewRate slew = sigTree.getSlew(design, sig);
                    PullType pull = sigTree.getPullType(design, sig);

                    result.add("create_port " + objName + " -direction " + direction);

                    if (ioStandard != null)
                        result.add("set_property iostandard " + ioStandard + " [get_ports " + objName + "]");

                    if (drive != null)
                        result.add("set_property drive " + drive + " [get_ports " + objName + "]");

                    if (slew != null)
                        result.add("set_property slew " + slew + " [get_ports " + objName + "]");

                    if (pull != null)
                        result.add("set_property pulltype " + pull + " [get_ports " + objName + "]");

                    type = PortSignal.class;
                } else if (o instanceof HierBus) {
                    HierBus bus = (HierBus) o;
                    objName = uniqueName(design, HierBus.class, design.getCellOf((HierSource) bus), bus.getName(), 0, 1);

                    type = HierBus.class;
                    // A bus is recreated as 0..width-1, whatever its original index range.
                    result.addAll(createNetRangeCommands(design, Collections.singletonList(objName), 0, bus.getWidth() - 1));
                } else if (o instanceof HierNet) {
                    HierNet net = (HierNet) o;
                    objName = uniqueName(design, HierNet.class, design.getCellOf((HierSource) net), net.getName(), 0, 1);

                    type = HierNet.class;
                    result.addAll(createNetCommands(design, Collections.singletonList(objName)));
                } else if (o instanceof Hierarchy) {
                    Hierarchy inst = (Hierarchy) o;

                    String initVal = null;
                    PropertyEvaluator propEval = new PropertyEvaluator(design.getProjectRef());
                    try {
                        // A missing or unevaluable INIT gives null, so no set_property init
                        // command is built for this cell.
                        initVal = (String) propEval.evaluate(inst, "INIT").getValue();
                    } catch (PropertyException e) {
                        initVal = null;
                    }

                    objName = uniqueName(design, Hierarchy.class, design.getCellOf((HierSource) inst), inst.getName(), 0, 1);
                    String refName = inst.getCell().getName();
                    type = Hierarchy.class;
                    result.addAll(createCellCommands(design, Collections.singletonList(objName), refName, null, initVal, null, false));
                } else if (o instanceof HierBusInstTerm) {
                    HierBusInstTerm bitTerm = (HierBusInstTerm) o;
                    objName = uniqueName(design, HierBusInstTerm.class, bitTerm.getInstance(), bitTerm.getName(), 0, 1);
                    type = HierBusInstTerm.class;
                    // The direction is taken from the first bit pin, so a bus pin with no bits
                    // fails here.
                    PinDirection direction = bitTerm.getInstTerms().iterator().next().getDirection();

                    result.addAll(createPinRangeCommands(design, Collections.singletonList(objName), direction, 0, bitTerm.getWidth() - 1));
                } else if (o instanceof HierInstTerm) {
                    HierInstTerm t = (HierInstTerm) o;
                    objName = uniqueName(design, HierInstTerm.class, t.getInstance(), t.getName(), 0, 1);
                    type = HierInstTerm.class;
                    result.addAll(createPinCommands(design, Collections.singletonList(objName), t.getDirection()));
                }

                if (type != null && objName != null) {
                    Collection<String> names = objMap.get(type);

                    if (names == null) {
                        // A set is used, so a name produced twice is reported once.
                        objMap.put(type, names = new HashSet<String>());
                    }

                    names.add(objName);
                }
            }
        }

        return result;
    }

    /**
     * Connects terminals to nets through the Tcl interpreter.
     * 
     * @param design
     * @param objectsByNet map of nets or placeholders to terminals (pins or ports) to be connected
     */
    public static void connectNets(Design design, Map<Object, Set<HierSource>> objectsByNet) {
        connectNetsInCell(design, objectsByNet, (Hierarchy) null);
    }

    /**
     * Connects terminals to nets through the Tcl interpreter.
     * 
     * @param design
     * @param objectsByNet map of nets or placeholders to terminals (pins or ports) to be connected
     * @param cell cell in which power or ground sources and their nets are created, or null for the
     *            top level
     */
    public static void connectNetsInCell(final Design design, final Map<Object, Set<HierSource>> objectsByNet, Hierarchy cell) {
        final List<String> netNames = new ArrayList<String>();

        try {
            execTclCommands(design, connectNetCommands(design, objectsByNet, cell, netNames));
        } finally {
            Map<HierNet, Set<HierSource>> connected = new HashMap<HierNet, Set<HierSource>>();

            // Placeholder nets do not exist as keys in objectsByNet. netNames follows the key
            // order of objectsByNet, so each name maps back to its key, a placeholder included.
            Iterator<Object> keys = objectsByNet.keySet().iterator();
            for (String name : netNames) {
                // net may be null if creation failed.
                HierNet net = design.findHierNet(name);

                Set<HierSource> terms = objectsByNet.get(keys.next());

                if (terms != null)
                    connected.put(net, terms);
            }

            EventDispatcher.post(new NetsConnectedNotifier(connected, design));
        }
    }

    /**
     * Disconnects the selected ports and pins from their nets. Nets selected on their own are
     * disconnected from all of their terminals.
     * 
     * @param design
     * @param objects ports, pins and nets to be disconnected
     */
    public static void disconnectNets(Design design, Collection<DataObject> objects) {
        Set remaining = new HashSet(objects);
        Set terminalSel = new HashSet(objects);
        // Selected nets and buses are removed from the terminal selection, so only ports and pins
        // are resolved to terminals.
        terminalSel.removeAll(Design.findAllOfType(design, terminalSel, HierNet.class));
        terminalSel.removeAll(Design.findAllOfType(design, terminalSel, HierBus.class));

        // Terminals to disconnect and the nets they are connected to
        List terminals = design.getTerminalsOf(terminalSel);
        List nets = design.getNetsOf(terminals);

        remaining.removeAll(Design.findAllOfType(design, remaining, Hierarchy.class));
        remaining.removeAll(Design.findAllOfType(design, remaining, HierBusInstTerm.class));
        remaining.removeAll(Design.findAllOfType(design, remaining, HierGroup.class));
        remaining.removeAll(Design.findAllOfType(design, remaining, BusSignal.class));
        remaining.removeAll(Design.findAllOfType(design, remaining, PortSignal.class));
        // Whatever remains after removing cells, bus pins, groups, signals, the terminals and
        // their own nets are nets selected on their own.
        remaining.removeAll(terminals);
        remaining.removeAll(nets);

        for (HierNet net : (List<HierNet>) nets) {
            // A bus is not treated as whole-selected when one of its bits is already being
            // disconnected.
            if (HierNet.isBusBit(net))
                remaining.remove(HierNet.getBus(net));
        }

        // Nets left in the selection are disconnected from all of their terminals
        List wholeNets = Design.findAllOfType(design, remaining, HierNet.class);
        Set pending = new HashSet(terminals);
        List<String> cmds = new ArrayList<String>();

        for (HierNet net : (List<HierNet>) nets) {
            Collection netTerms = design.getTerminalsOf(net);
            // Each terminal is disconnected through the first net that lists it, and pending makes
            // sure no terminal goes into two commands.
            netTerms.retainAll(pending);
            pending.removeAll(netTerms);

            assert !netTerms.isEmpty();

            String cmd = "disconnect_net -net {" + design.hierName((HierSource) net) + "} -objects [list";

            for (Object term : netTerms)
                cmd += " {" + design.hierName((HierSource) term) + "}";

            cmds.add(cmd + "]");
        }

        assert pending.isEmpty();

        for (HierNet net : (List<HierNet>) wholeNets) {
            Collection netTerms = design.getTerminalsOf(net);

            String cmd = "disconnect_net -net {" + design.hierName((HierSource) net) + "} -objects [list";

            for (Object term : netTerms)
                cmd += " {" + design.hierName((HierSource) term) + "}";

            cmds.add(cmd + "]");
            // Terminals of whole nets are added so the notifier reports them as well.
            terminals.addAll(netTerms);
        }

        boolean suspended = design.isSuspended();

        try {
            // The previous suspension state is restored afterwards, so nested callers keep their
            // own state.
            design.setSuspended(true);
            execTclCommands(design, cmds);
        } finally {
            design.setSuspended(suspended);
            EventDispatcher.post(new NetsDisconnectedNotifier(cmds, terminals, nets, wholeNets, design));
        }
    }

    public static void createOutputPort(Design design, String name, HierNet hnet, PackagePin packagePin, IOStandard packageStand) {
        List<String> cmd = new ArrayList<String>();

        // Create the port and connect it to the net
        cmd.add("create_port -direction out {" + name + "}");
        cmd.add("connect_net -hier -net [get_nets {" + design.hierName((HierSource) hnet) + "}] -objects [get_ports {" + name + "}]");
        // Assign the package pin and IOSTANDARD
        cmd.add("place_ports {" + name + "} {" + packagePin.getName() + "}");
        cmd.add("set_property iostandard {" + packageStand.getName() + "} [get_ports {" + name + "}]");

        // Event 390 is posted only when every command returned zero. A failure part of the way
        // through posts nothing.
        if (execTclCommands(design, cmd)) {
            Set<Object> affectedObjs = new HashSet<Object>();
            PortSignal ps = design.getNetlist().getSignalTree().getSignal(name);
            assert ps != null;
            affectedObjs.add(ps);
            affectedObjs.add(hnet);
            affectedObjs.add(packagePin);
            design.post(new FrameworkEvent(390, TclCommands.class, affectedObjs));
        }
    }

    public static void optimizeDesign(Design design, String options) {
        execTclCommands(design, Collections.singletonList("opt_design " + options));
    }

    public static void physOptDesign(Design design, String options) {
        execTclCommands(design, Collections.singletonList("phys_opt_design " + options));
    }

    public static void placeDesign(Design design, String options) {
        execTclCommands(design, Collections.singletonList("place_design " + options));
    }

    public static void routeDesign(Design design) {
        FloorplanSync.setCurrDesignFromFloorplan(design);
        // Force incremental routing before calling route_design
        String cmd = "set_param route.incremental.forceEco 1";
        TclConsole tclConsole = TclConsole.getInstance();
        tclConsole.execute(cmd);

        cmd = "route_design";
        tclConsole.execute(cmd);
    }

    public static void routePin(Design design, HierInstTerm pin) {
        FloorplanSync.setCurrDesignFromFloorplan(design);
        String cmd = "set_param route.incremental.forceEco 1";
        TclConsole tclConsole = TclConsole.getInstance();
        tclConsole.execute(cmd);

        cmd = "route_design -pin [get_pins {" + design.hierName((HierSource) pin) + "}]";
        tclConsole.execute(cmd);
    }

    public static void routeNets(Design design, List<Net> nets, boolean physicalNets) {
        FloorplanSync.setCurrDesignFromFloorplan(design);
        // Force incremental routing before calling route_design
        String cmd = "set_param route.incremental.forceEco 1";
        TclConsole tclConsole = TclConsole.getInstance();
        tclConsole.execute(cmd);

        Netlist lst = design.getNetlist();
        if (physicalNets) {
            cmd = "route_design -physical_nets";
        } else {
            cmd = "route_design -nets [get_nets {";
            for (Net n : nets)
                cmd += " {" + n.nameIn(lst) + "}";
            // The net names are wrapped in an extra brace pair inside get_nets.
            cmd += "}]";
        }
        tclConsole.execute(cmd);
    }

    public static void placeCell(Design design, Cell cell, DeviceSite site, boolean fix) {
        String cmd, siteName;
        TclConsole theConsole = TclConsole.getInstance();
        boolean grouped = !theConsole.isGroupOpen();
        try {
            // A group is opened only when the unfix properties follow, so the place and its two
            // set_property commands are undone together.
            if (grouped && !fix)
                theConsole.beginGroup();

            FloorplanSync.setCurrDesignFromFloorplan(design);

            siteName = site.getBelName();
            cmd = "place_cell " + cell.nameIn(design.getNetlist()) + " " + siteName;
            theConsole.execute(cmd);

            if (!fix) {
                String netName = cell.nameIn(design.getNetlist());
                cmd = "set_property is_bel_fixed 0 [get_cells " + netName + "]";
                theConsole.execute(cmd);

                cmd = "set_property is_loc_fixed 0 [get_cells " + netName + "]";
                theConsole.execute(cmd);
            }
        } finally {
            if (grouped && theConsole.isGroupOpen())
                theConsole.endGroup();
        }
    }

    public static void writeBitstream(Design design, String path, String options) {
        FloorplanSync.setCurrDesignFromFloorplan(design);
        String cmd = "write_bitstream -force " + path + " " + options;
        TclConsole.getInstance().execute(cmd);
    }

    public static void writeDeviceImage(Design design, String path, String options) {
        FloorplanSync.setCurrDesignFromFloorplan(design);
        String cmd = "write_device_image -force " + path + " " + options;
        TclConsole.getInstance().execute(cmd);
    }

    public static void writeDebugProbes(Design design, String path, boolean force) {
        String cmd = "write_debug_probes ";
        if (force)
            cmd += "-force ";
        execTclCommands(design, Collections.singletonList(cmd + path));
    }

    private static List<String> createCellCommands(Design design, List<String> cellNames, String refName, String instName,
            String initVal, DeviceSite site,
            boolean fixIt) {
        List<String> cmds = new ArrayList<String>();

        assert !cellNames.isEmpty();

        String text = "";
        for (String name : cellNames) {
            text += " {" + name + "}";
        }
        if (StringUtils2.isValid(instName)) {
            // For a black box the site and initVal are ignored.
            cmds.add("create_cell -black_box -reference " + instName + text);
        } else { // Instance of a reference cell, not a black box
            cmds.add("create_cell -reference " + refName + text);

            // Placement is applied only to a single new cell, because one site cannot hold several
            // cells.
            if (cellNames.size() == 1 && site != null) {
                cmds.addAll(placeCellCommands(design, cellNames.get(0), site, fixIt));
            }

            if (StringUtils2.isValid(initVal)) {
                cmds.addAll(setInitCommands(design, initVal, cellNames));
            }
        }

        return cmds;
    }

    private static List<String> placeCellCommands(Design design, String cellName, DeviceSite site, boolean fixIt) {
        List<String> cmds = new ArrayList<String>();
        cmds.add("place_cell {" + cellName + "} {" + site.getBelName() + "}");

        if (!fixIt) {
            cmds.add("set_property is_bel_fixed 0 [get_cells {" + cellName + "}]");
            cmds.add("set_property is_loc_fixed 0 [get_cells {" + cellName + "}]");
        }

        return cmds;
    }

    private static List<String> setInitCommands(Design design, String initVal, List<String> cellNames) {
        List<String> cmds = new ArrayList<String>();

        assert !cellNames.isEmpty();

        String text = "";
        for (String name : cellNames) {
            text += " {" + name + "}";
        }

        // The cell names already carry their own braces, and this adds one more brace pair around
        // the whole list.
        cmds.add("set_property init " + initVal + " [get_cells {" + text + "}]");

        return cmds;
    }

    private static List<String> createNetCommands(Design design, List<String> names) {
        List<String> cmds = new ArrayList<String>();

        String text = "";
        for (String name : names) {
            text += " {" + name + "}";
        }

        cmds.add("create_net" + text);

        return cmds;
    }

    private static List<String> createNetRangeCommands(Design design, List<String> names, int msb, int lsb) {
        List<String> cmds = new ArrayList<String>();

        String text = "";
        for (String name : names) {
            text += " {" + name + "}";
        }

        // The -from and -to values are taken in the order given, so msb may be below lsb.
        cmds.add("create_net" + text + " -from " + msb + " -to " + lsb);

        return cmds;
    }

    private static List<String> connectNetCommands(Design design, Map<Object, Set<HierSource>> objectsByNet, Hierarchy topCell, List<String> netNames) {
        // netNames is cleared and refilled in key order. Placeholder keys add their generated net
        // name.
        netNames.clear();

        List<String> cmds = new ArrayList<String>();

        for (Object net : objectsByNet.keySet()) {
            Set<HierSource> objs = objectsByNet.get(net);

            if (net instanceof HierNet) {
                String netName = design.hierName((HierSource) net);
                netNames.add(netName);

                String cmd = "connect_net -hierarchical -net {" + netName + "} -objects [list";

                for (HierSource obj : objs) {
                    cmd += " {" + design.hierName(obj) + "}";
                }

                cmds.add(cmd + "]");
            } else if (net == VCC_PLACEHOLDER || net == GND_PLACEHOLDER) {
                String[] netName = new String[1];
                // Each placeholder key creates a new source cell and a new net, even when another
                // key has already created one.
                cmds.addAll(placeholderConnectCommands(design, net, topCell, new ArrayList<HierSource>(objs), netName));
                netNames.add(netName[0]);
            } else {
                // A null key, which groupNetTerminals makes for terminals it could not assign, is
                // rejected here.
                throw new IllegalArgumentException("can only connect nets and placeholders");
            }
        }

        return cmds;
    }

    /**
     * Makes a name unique by appending the first free index, starting at startIndex and advancing by
     * increment. A trailing bracket pair ('&lt;&gt;', '[]' or '()') stays around the index.
     * 
     * @param design
     * @param type Hierarchy.class or HierNet.class or HierBus.class or HierBusInstTerm.class or
     *            HierInstTerm.class or BusSignal.class or PortSignal.class
     * @param parent parent cell, or null for the top level
     * @param name base name
     * @param startIndex first index to try
     * @param increment step between tried indices, 1 or 2
     * @return the unique name, prefixed with the parent's hierarchical name
     */
    private static String uniqueName(Design design, Class type, Hierarchy parent, String name, int startIndex, int increment) {
        // Only these seven types have a lookup loop below; any other type would return startIndex
        // unchecked, so it is rejected up front.
        if (type != Hierarchy.class && type != HierNet.class
                && type != HierBus.class && type != HierBusInstTerm.class && type != HierInstTerm.class
                && type != BusSignal.class && type != PortSignal.class)
            throw new IllegalArgumentException(
                    "type is only AHInstance.class or AHNet.class or AHBus.class or AHBusInstTerm.class or AHInstTerm.class or SignalBus.class or Signal.class");

        if (increment != 1 && increment != 2)
            throw new IllegalArgumentException("step is only 1 or 2");

        String hiername = (parent != null) ? design.hierName((HierSource) parent) + design.getHierSeparator() : "";

        // An empty name throws StringIndexOutOfBoundsException here. A one-character name such as
        // "<" is not bracketed, because the first and last characters must form a matching pair.
        char startNameChar = name.charAt(0), endNameChar = name.charAt(name.length() - 1);
        boolean bracketed = ((startNameChar == '<' && endNameChar == '>') || (startNameChar == '[' && endNameChar == ']')
                || (startNameChar == '(' && endNameChar == ')'));

        // For a bracketed name only the closing bracket is split off, so the index goes inside the
        // brackets. For example "<vcc>" with index 0 gives "<vcc0>", and "net" with index 3 gives
        // "net3".
        String base = bracketed ? name.substring(0, name.length() - 1) : name;

        String canonical = hiername + base;
        String suffix = bracketed ? name.substring(name.length() - 1) : "";
        int index = startIndex;

        if (type == Hierarchy.class) {
            while (design.findInstance(canonical + index + suffix) != null) {
                index += increment;
            }
        } else if (type == HierNet.class) {
            while (design.findHierNet(canonical + index + suffix) != null) {
                index += increment;
            }
        } else if (type == HierBus.class) {
            while (design.findHierBus(canonical + index + suffix) != null) {
                index += increment;
            }
        } else if (type == HierBusInstTerm.class) {
            // Pin lookups take a name relative to parent, so they search base rather than
            // canonical. A null parent is passed through as it is.
            while (design.findBusInstTerm(base + index + suffix, parent) != null) {
                index += increment;
            }
        } else if (type == HierInstTerm.class) {
            while (design.findInstTerm(base + index + suffix, parent) != null) {
                index += increment;
            }
        } else if (type == BusSignal.class) {
            // Port signals live at the top level, so the parent prefix is not used in the search.
            // The returned name still carries that prefix, which is empty because every caller
            // passes a null parent here.
            while (design.getNetlist().getSignalTree().getSigBus(base + index + suffix) != null) {
                index += increment;
            }
        } else if (type == PortSignal.class) {
            while (design.getNetlist().getSignalTree().getSignal(base + index + suffix) != null) {
                index += increment;
            }
        }

        // The result is the first free name at the time of the check. Creation happens later
        // through Tcl, so two calls made before execution can return the same name.
        return canonical + index + suffix;
    }

    /**
     * Builds the commands that create a VCC or GND cell and a new net, and connect the cell and the
     * given terminals to that net.
     * 
     * @param design
     * @param objRef VCC_PLACEHOLDER or GND_PLACEHOLDER
     * @param topCell cell in which the source and the net are created, or null for the top level
     * @param objs terminals to connect
     * @param netName receives the name of the created net in its first element
     * @return the Tcl commands
     */
    private static List<String> placeholderConnectCommands(Design design, Object objRef, Hierarchy topCell, List<HierSource> objs, String[] netName) {
        if (objRef != VCC_PLACEHOLDER && objRef != GND_PLACEHOLDER)
            throw new IllegalArgumentException("placeholder power or ground is required");

        if (netName == null || netName.length < 1)
            netName = new String[1];

        List<String> cmds = new ArrayList<String>();

        // Create the constant source
        boolean isVcc = objRef == VCC_PLACEHOLDER;
        String constType = isVcc ? "VCC" : "GND";
        // The base name has no "vcc" or "gnd" in it; connectNetsInCell maps these nets back to
        // their placeholder by the key order of objectsByNet.
        String cmnNetName = "<const>";

        String constName = uniqueName(design, Hierarchy.class, topCell, isVcc ? "<vcc>" : "<gnd>", 0, 1);
        cmds.add("create_cell -reference " + constType + " {" + constName + "}");

        // Create a net for the constant
        netName[0] = cmnNetName;
        // The VCC net starts at 1 and the GND net at 0, and both step by 2. VCC nets therefore get
        // odd indices and GND nets even ones, e.g. "<const1>" and "<const0>", and the two kinds
        // never collide on a name.
        netName[0] = uniqueName(design, HierNet.class, topCell, netName[0], isVcc ? 1 : 0, 2);
        cmds.add("create_net {" + netName[0] + "}");

        // Build the list of pins: the source's output pin, then the terminals
        String str = " {" + constName + design.getHierSeparator() + (isVcc ? "P" : "G") + "}";

        for (HierSource obj : objs) {
            str += " {" + design.hierName(obj) + "}";
        }

        cmds.add("connect_net -hierarchical -net {" + netName[0] + "} -object [list" + str + "]");

        return cmds;
    }

    private static List<String> createPinCommands(Design design, List<String> names, PinDirection direction) {
        List<String> cmds = new ArrayList<String>();

        assert !names.isEmpty();

        String text = "";
        for (String name : names) {
            text += " {" + name + "}";
        }

        cmds.add("create_pin -direction " + direction.toString() + text);

        return cmds;
    }

    private static List<String> createPinRangeCommands(Design design, List<String> names, PinDirection direction, int msb, int lsb) {
        List<String> cmds = new ArrayList<String>();

        String text = "";
        for (String name : names) {
            text += " {" + name + "}";
        }

        cmds.add("create_pin -from " + msb + " -to " + lsb + " -direction " + direction.toString() + text);

        return cmds;
    }

    private static List<String> createPortRangeCommands(Design design, List<String> names, PinDirection direction, int msb, int lsb) {
        List<String> cmds = new ArrayList<String>();

        String text = "";
        for (String name : names) {
            text += " {" + name + "}";
        }

        cmds.add("create_port -from " + msb + " -to " + lsb + " -direction " + direction.toString() + text);

        return cmds;
    }

    /**
     * Runs the specified Tcl commands with the design suspended. More than one command is executed
     * in a Tcl group unless a group is already open.
     * 
     * @param design
     * @param cmds commands to execute
     * @return true if the list is empty or every command returned zero status, false as soon as a
     *         command returns non-zero status
     */
    private static synchronized boolean execTclCommands(Design design, List<String> cmds) {
        final long startTime = System.currentTimeMillis();

        assert cmds != null;

        if (cmds.isEmpty())
            return true;

        TclConsole tcl = TclConsole.getInstance();

        // The flag is true when this call has to suspend the design itself. In that case only this
        // call resumes it, so an outer suspension held by the caller stays in place.
        boolean suspended = !design.isSuspended();

        try {
            if (suspended)
                design.setSuspended(true);

            FloorplanSync.setCurrDesignFromFloorplan(design);

            tcl.prepare();

            // A single command is run without a group. Its zero status is the success result.
            if (cmds.size() == 1)
                return tcl.execute(cmds.get(0)) == 0;

            // Several commands are executed as one group
            boolean grouped = !tcl.isGroupOpen();

            try {
                if (grouped)
                    tcl.beginGroup();

                for (String cmd : cmds)
                    if (tcl.execute(cmd) != 0)
                        return false;

                return true;
            } finally {
                if (grouped && tcl.isGroupOpen())
                    tcl.endGroup();
            }
        } finally {
            // finish runs on every path, including early returns and exceptions, to pair with the
            // prepare above.
            tcl.finish();

            if (suspended)
                design.setSuspended(false);

            AppEnvironment.logIfDebug("** execTclCommand elapsed time: " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * @param design Current design
     * @param obj One of:
     *            <ul>
     *            <li>Hierarchy: all terminals must be connected to nets</li>
     *            <li>HierInstTerm: terminal must be connected to a net, and if its cell is not
     *            primitive, its inner terminal must have a net as well</li>
     *            <li>HierBusInstTerm, HierBus, HierGroup, BusSignal: all members must be placed</li>
     *            <li>HierNet: must have more than one driver or load in total, and drive mode 1</li>
     *            <li>HierarchyNames: must have a net</li>
     *            <li>PortSignal: its terminal must be placed</li>
     *            <li>PackagePin: must have a signal with a package pin</li>
     *            </ul>
     * @return true if the specified object is placed
     */
    public static boolean isPlaced(Design design, Object obj) {
        if (obj instanceof Hierarchy) {
            // Check all terminals
            for (HierIterator hi = ((Hierarchy) obj).getTerminals(); hi.hasNext(); )
                if (design.findNetOf(hi.next()) == null)
                    return false;
            return true;
        } else if (obj instanceof HierNet) {
            HierNet hnet = (HierNet) obj;
            // A net counts as placed only with more than one driver and load in total and drive
            // mode 1.
            return hnet.getFanout() + hnet.getDriverCount() > 1 && hnet.getDriveMode() == 1;
        } else if (obj instanceof HierBus) {
            // Check all bits
            for (BusIterator bi = ((HierBus) obj).getBits(); bi.hasNext(); )
                if (!isPlaced(design, bi.next()))
                    return false;
            return true;
        } else if (obj instanceof HierInstTerm) {
            HierInstTerm pin = (HierInstTerm) obj;

            // A pin on a non-primitive instance also needs its inner terminal to be connected.
            return design.findNetOf(pin) != null
                    && (pin.getInstance().isPrimitive() || pin.getTerminal().getNet() != null);
        } else if (obj instanceof HierBusInstTerm) {
            // Check all bits
            for (HierIterator hi = ((HierBusInstTerm) obj).getBitTerminals(); hi.hasNext(); )
                if (!isPlaced(design, hi.next()))
                    return false;
            return true;
        } else if (obj instanceof HierarchyNames) {
            return ((HierarchyNames) obj).getNet() != null;
        } else if (obj instanceof HierGroup) {
            // Check all nets
            for (NetIterator ni = ((HierGroup) obj).getNets(); ni.hasNext(); )
                if (!isPlaced(design, ni.next()))
                    return false;
            return true;
        } else if (obj instanceof PortSignal) {
            return isPlaced(design, ((PortSignal) obj).getTerm());
        } else if (obj instanceof BusSignal) {
            // Check all signals
            for (SignalIterator si = ((BusSignal) obj).getSignals(); si.hasNext(); )
                if (!isPlaced(design, si.next()))
                    return false;
            return true;
        } else if (obj instanceof PackagePin) {
            PackagePin pin = (PackagePin) obj;

            PortSignal sig = design.getNetlist().getSignalTree().getSignalOnPin(design, pin);

            return sig != null && sig.getPackagePin() != null;
        } else if (obj == null) {
            throw new NullPointerException("argument cannot be null");
        } else {
            throw new IllegalArgumentException("unknown arg type: " + obj.getClass().getName());
        }
    }

    /**
     * Checks every primitive cell in the hierarchy below <b>cell</b> with
     * {@link #isPrimitiveCell(Design, Hierarchy)}.
     * 
     * @param design
     * @param cell cell to check
     * @return true if every primitive cell beneath cell in the hierarchy passes the check
     */
    private static boolean isAllPrimitive(Design design, Hierarchy cell) {
        // A primitive passed in directly is checked alone, with no traversal.
        if (cell.isPrimitive())
            return isPrimitiveCell(design, cell);

        Deque<Hierarchy> openSet = new ArrayDeque<Hierarchy>();
        openSet.push(cell);

        while (!openSet.isEmpty()) {
            Hierarchy inst = openSet.pop();

            if (inst.isPrimitive()) {
                if (!isPrimitiveCell(design, inst))
                    return false;
            } else {
                // Queue the children of the cell
                for (ChildIterator ci = inst.getChildren(); ci.hasNext();)
                {
                    // The children are added at the tail while pop takes from the head, so the
                    // traversal is breadth-first. The result is the same in any order.
                    openSet.add((Hierarchy) ci.next());
                }
            }
        }

        return true;
    }

    /**
     * Reference cell names of primitives that count as done without being placed.
     */
    private static List<String> PRIMITIVE_CELL_NAMES = Arrays.asList("vcc", "gnd", "keeper", "pulldown", "pullup");

    /**
     * @param design
     * @param tst primitive instance
     * @return true if the cell is placed, or its reference cell is one of PRIMITIVE_CELL_NAMES
     */
    private static boolean isPrimitiveCell(Design design, Hierarchy tst)
    {
        assert tst.isPrimitive();

        if (design.getPlacement().isPlaced((Cell) tst))
            return true;

        HierCell hc = tst.getCell();
        // Constant and pull cells count as done without a placement, and the check ignores case.
        return PRIMITIVE_CELL_NAMES.contains(hc.getName().toLowerCase());
    }

    /**
     * Verify routing state of design object.
     * 
     * @param design
     * @param obj
     * @return true if obj is routed
     */
    public static boolean isRouted(Design design, Object obj) {
        if (obj instanceof Hierarchy) {
            return isAllPrimitive(design, (Hierarchy) obj);
        } else if (obj instanceof HierNet) {
            HierNet net = ((HierNet) obj);
            RouteStatus status = design.getRouting().getRouteStatus(net);

            // Nets that are routed internally, including those with no loads, count as routed.
            return status == RouteStatus.FULLY_ROUTED || status == RouteStatus.INTERNALLY_ROUTED || status == RouteStatus.INTERNAL_NOLOADS;
        } else if (obj instanceof HierBus) {
            // Check all bits
            for (BusIterator bi = ((HierBus) obj).getBits(); bi.hasNext(); )
                if (!isRouted(design, bi.next()))
                    return false;
            return true;
        } else if (obj instanceof HierInstTerm) {
            HierInstTerm iterm = (HierInstTerm) obj;
            return design.getRouting().isRoutedTerm((InstTerm) iterm);
        } else if (obj instanceof HierBusInstTerm) {
            // Check all terms
            for (HierIterator hi = ((HierBusInstTerm) obj).getBitTerminals(); hi.hasNext(); )
                if (!isRouted(design, hi.next()))
                    return false;
            return true;
        } else if (obj instanceof HierarchyNames) {
            HierarchyNames terminal = (HierarchyNames) obj;
            return design.getPlacement().isPlacedTerminal((Terminal) terminal);
        } else if (obj instanceof HierGroup) {
            // Check all nets
            for (NetIterator ni = ((HierGroup) obj).getNets(); ni.hasNext(); )
                if (!isRouted(design, ni.next()))
                    return false;
            return true;
        } else if (obj instanceof PortSignal) {
            return isRouted(design, ((PortSignal) obj).getTerm());
        } else if (obj instanceof BusSignal) {
            // Check all signals
            for (SignalIterator si = ((BusSignal) obj).getSignals(); si.hasNext(); )
                if (!isRouted(design, si.next()))
                    return false;
            return true;
        } else if (obj instanceof PackagePin) {
            PackagePin pin = (PackagePin) obj;

            PortSignal sig = design.getNetlist().getSignalTree().getSignalOnPin(design, pin);

            // The check goes on with the signal placed on the package pin.
            return sig != null && isRouted(design, sig);
        } else if (obj == null) {
            throw new NullPointerException("argument cannot be null");
        } else {
            throw new IllegalArgumentException("unknown arg type: " + obj.getClass().getName());
        }
    }

    /**
     * Groups the terminals found in objs by the net they are to be connected to. Selected nets and
     * the nets of selected terminals that are already connected are handed out to the remaining
     * terminals in turn. Unless strategy is IGNORE_NETS and while no net is known yet, a net is also
     * taken from a connected terminal (or its partner) whose cell matches the cell of another,
     * unconnected terminal. If no terminal could be assigned to a net, the unconnected terminals are
     * grouped under the null key.
     */
    public static Map<Object, Set<HierSource>> groupNetTerminals(Design design, Object objs, NetGroupingStrategy strategy) {
        ArrayList objects = new ArrayList(collectTerminals(objs));
        // Sorting makes the order of hand-out and matching repeatable for the same selection.
        Collections.sort(objects, new DesignObjectComparator(design));

        List<Object> nets = Lists.newArrayList(Iterables.filter(objects, new NetFilter()));
        List<HierSource> terminals = Lists.newArrayList(Iterables.filter(objects, new TerminalFilter()));

        // Connected terminals contribute their nets instead of themselves
        for (HierSource term : (List<HierSource>) Lists.newArrayList(Iterables.filter((List) terminals,
                new ConnectedTerminalFilter(design)))) {
            terminals.remove(term);
            HierNet net = design.netOf(term);
            if (!nets.contains(net))
                nets.add(net);
        }

        if (strategy != NetGroupingStrategy.IGNORE_NETS) {
            // This search runs only while no net is known. The first terminal that yields a match
            // supplies the single net used below.
            for (int i = 0; i < terminals.size() && nets.isEmpty(); i++) {
                HierSource matched = null;
                HierSource term = terminals.get(i);
                HierSource partner = design.getPartner(term);
                HierSource connectedTerm = design.netOf(term) != null ? term : null;
                HierSource connectedPartner = partner != null && design.netOf(partner) != null ? partner : null;
                Hierarchy termCell = connectedTerm != null ? getCellOfTerm(design, connectedTerm) : null;
                Hierarchy partnerCell = connectedPartner != null ? getCellOfTerm(design, connectedPartner) : null;

                if (connectedTerm != null || connectedPartner != null) {
                    for (int j = 0; j < terminals.size() && matched == null; j++) {
                        HierSource other = terminals.get(j);
                        HierSource otherPartner = design.getPartner(other);
                        HierSource[] candidates = { connectedTerm, connectedPartner };
                        Hierarchy[] candidateCells = { termCell, partnerCell };

                        for (int k = 0; k < 2 && matched == null; k++) {
                            // A candidate never matches its own terminal or that terminal's
                            // partner.
                            if (candidates[k] != null && !candidates[k].equals(other) && !candidates[k].equals(otherPartner)) {
                                if (design.netOf(other) == null) {
                                    Hierarchy cell = getCellOfTerm(design, other);
                                    // Cells must match exactly, and two null cells count as a
                                    // match.
                                    if (cell == null ? candidateCells[k] == null : cell.equals(candidateCells[k]))
                                        matched = candidates[k];
                                }

                                if (matched == null && otherPartner != null && design.netOf(otherPartner) == null) {
                                    Hierarchy cell = getCellOfTerm(design, otherPartner);
                                    if (cell == null ? candidateCells[k] == null : cell.equals(candidateCells[k]))
                                        matched = candidates[k];
                                }
                            }
                        }
                    }
                }

                if (matched != null) {
                    nets.add(design.netOf(matched));
                    terminals.remove(term);
                    terminals.remove(partner);
                }
            }
        } else {
            // With IGNORE_NETS every net, including those from connected terminals, is dropped, so
            // all terminals end up under the null key.
            nets = Collections.emptyList();
        }

        Map<Object, Set<HierSource>> netToPinSets = new HashMap<Object, Set<HierSource>>();

        // Hand out the nets to the terminals in turn
        Iterator<Object> it = Iterators.cycle(nets);

        Set<HierSource> skippedTerms = new HashSet<HierSource>();

        for (HierSource thisTerm : terminals) {
            HierSource partner = design.getPartner(thisTerm);
            HierNet net = design.netOf(thisTerm);
            HierNet partnerNet = partner != null ? design.netOf(partner) : null;

            // A terminal whose own net and partner's net are both set is skipped and takes no turn
            // in the cycle.
            if (net != null && partnerNet != null) {
                skippedTerms.add(thisTerm);
                continue;
            }

            if (it.hasNext()) {
                Object candNet = it.next();
                // A net already on the terminal or on its partner is not handed out again. That
                // turn is used up and the terminal is skipped.
                if (!candNet.equals(net) && !candNet.equals(partnerNet)) {
                    Set<HierSource> termSet = netToPinSets.get(candNet);
                    if (termSet == null)
                        netToPinSets.put(candNet, termSet = new HashSet<HierSource>());
                    termSet.add(thisTerm);
                    continue;
                }
                skippedTerms.add(thisTerm);
            }
        }

        // The null key is used only when no terminal was assigned at all, so assigned and
        // unassigned terminals never appear together.
        if (netToPinSets.isEmpty()) {
            terminals.removeAll(skippedTerms);
            if (!terminals.isEmpty()) {
                netToPinSets.put(null, new HashSet<HierSource>(terminals));
            }
        }
        return netToPinSets;
    }

    public static Map<Object, Set<HierSource>> groupNetTerminalsGreedily(Design design, Object objs) {
        return groupNetTerminals(design, objs, NetGroupingStrategy.GREEDILY_FIND_NETS);
    }

    /**
     * Expands folders, collections, arrays, buses, bus pins, groups and port signals into their
     * pins, terminals and nets. Power and ground placeholders are kept.
     * 
     * @param o object to expand
     * @return the collected objects
     */
    public static Set<Object> collectTerminals(Object o) {
        Set<Object> result = new HashSet<Object>();

        if (o != null) {
            if (o instanceof Folder) {
                for (Object child : ((Folder) o).getItems())
                {
                    result.addAll(collectTerminals(child));
                }
            } else if (o instanceof Collection) {
                for (Object obj : (Collection) o) {
                    result.addAll(collectTerminals(obj));
                }
            } else if (o.getClass().isArray()) {
                result.addAll(collectTerminals(Arrays.asList((Object[]) o)));
            } else if (o instanceof BusSignal) {
                for (PortSignal sig : ((BusSignal) o).getBits()) {
                    result.addAll(collectTerminals(sig));
                }
            } else if (o instanceof PortSignal) {
                result.addAll(collectTerminals(((PortSignal) o).getTerm()));
            } else if (o instanceof HierSource) {
                if (o instanceof HierBus) {
                    for (BusIterator bi = ((HierBus) o).getBits(); bi.hasNext(); )
                    {
                        result.addAll(collectTerminals(bi.next()));
                    }
                } else if (o instanceof HierBusInstTerm) {
                    for (HierIterator hi = ((HierBusInstTerm) o).getBitTerminals(); hi.hasNext(); )
                    {
                        result.addAll(collectTerminals(hi.next()));
                    }
                } else if (o instanceof HierGroup) {
                    for (NetIterator ni = ((HierGroup) o).getNets(); ni.hasNext(); ) {
                        result.addAll(collectTerminals(ni.next()));
                    }
                } else if (o instanceof HierInstTerm || o instanceof HierarchyNames
                        || o instanceof HierNet) {
                    result.add(o);
                }
            } else if (o == VCC_PLACEHOLDER || o == GND_PLACEHOLDER) {
                result.add(o);
            }
        }

        return result;
    }

    private static Hierarchy getCellOfTerm(Design design, HierSource obj) {
        if (obj instanceof HierInstTerm)
            return (design.getCellOf(obj));
        else if (obj instanceof HierarchyNames) {
            // The partner of a terminal name is assumed to be an instance pin, and the cast fails
            // for anything else.
            HierInstTerm pin = (HierInstTerm) design.getPartner(obj);
            return pin != null ? pin.getInstance() : null;
        } else
            throw new IllegalArgumentException("expecting InstTerm or Terminal");
    }

}
