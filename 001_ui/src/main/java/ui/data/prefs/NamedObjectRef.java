/*
 * Stores a design object as a name and a concrete class, so the same object can be looked up again
 * later. The constructor checks the type with getSupportedClass and builds a name whose format
 * depends on the kind of object. resolve searches a Design for that class and name, while
 * resolveFromView searches the block design of a DesignContext's editor. Equality and hashing use
 * only the name and the class.
 */
package ui.data.prefs;

import ui.data.Design;

import java.util.Iterator;

import ui.data.ahier.HierAlias;
import ui.data.ahier.HierCellNode;
import ui.data.ahier.HierCellPin;
import ui.data.ahier.HierContext;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierPinRef;
import ui.data.ahier.HierSource;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyCell;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.ahieri;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugNet;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.DebugProbeIter;
import ui.data.floorplan.pblock.PblockEntry;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.data.timing.TimingPath;
import ui.project.Project2;
import ui.views.schematic.DesignContext;

/**
 * Refers to a design object by its type and name so that it can be looked up again later.
 */
public class NamedObjectRef<T extends DataObject> {
    /**
     * Built by computeName. Its format depends on the kind of object, and resolveFromProject
     * parses it back the same way.
     */
    private String m_name;
    /**
     * The object's concrete runtime class. Many resolve branches compare it with ==, so a class
     * that is not listed exactly falls through those branches.
     */
    private Class<T> type;

    public static boolean isSupportedType(DataObject object) {
        // Turns getSupportedClass's IllegalArgumentException into false. A null object is not
        // caught: its getClass call raises NullPointerException.
        boolean supported = true;

        try {
            getSupportedClass(object);
        } catch (IllegalArgumentException e) {
            supported = false;
        }

        return supported;
    }

    public NamedObjectRef(Design design, T object) {
        // computeName also calls getSupportedClass, so an unsupported object throws
        // IllegalArgumentException before either field is set.
        this.m_name = this.computeName(design, object);
        this.type = getSupportedClass(object);
    }

    public String getName() {
        return this.m_name;
    }

    public Class<T> getType() {
        return this.type;
    }

    public T resolve(Design design) {
        return this.resolveFromProject(design);
    }

    public T resolveFromView(DesignContext context) {
        return this.resolveViewObject(context);
    }

    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public int hashCode() {
        return (this.getType().hashCode() << 2) + this.getName().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Null names match each other, as do null types. Both the name and the class must match
        // for two references to be equal.
        if (other instanceof NamedObjectRef) {
            NamedObjectRef otherRef = (NamedObjectRef) other;
            String otherName = otherRef.getName();
            if (otherName == null ? this.getName() == null :
                    otherName.equals(this.getName())) {
                Class otherType = otherRef.getType();
                return otherType == null ? this.getType() == null :
                       otherType.equals(this.getType());
            }
        }

        return false;
    }

    private T resolveFromProject(Design design) {
        Netlist netlist = design.getNetlist();
        Class type = this.getType();
        String name = this.getName();
        // Within HierSource types, the exact class picks the finder. Cell resolves through
        // findHierarchy, the same as Hierarchy, and Net through findNet, the same as HierNet.
        if (HierSource.class.isAssignableFrom(type)) {
            if (type == Hierarchy.class) {
                return (T) type.cast(design.findHierarchy(name));
            } else if (type == HierNet.class) {
                return (T) type.cast(design.findNet(name));
            } else if (type == HierAlias.class) {
                return (T) type.cast(design.findAlias(name));
            } else if (type == HierCellPin.class) {
                // The name is split at its last hierarchy separator: with "/", "top/u1/D" looks up
                // the pin "D" in hierarchy "top/u1". A name with no separator passes a null parent
                // name to findHierarchy.
                Hierarchy parent =
                    design.findHierarchy(this.getParentName(design, name));
                return (T) type
                    .cast(design.findPin(this.getLeafName(design, name), parent));
            } else if (type == HierPinRef.class) {
                Hierarchy parent =
                    design.findHierarchy(this.getParentName(design, name));
                return (T) type
                    .cast(design.findPinRef(this.getLeafName(design, name), parent));
            } else if (type == HierarchyNames.class) {
                Hierarchy parent =
                    design.findHierarchy(this.getParentName(design, name));
                HierarchyCell parentCell = parent != null ? parent.getHierarchyCell() : null;
                return (T) type
                    .cast(design.findHierarchyNames(this.getLeafName(design, name), parentCell));
            } else if (type == HierCellNode.class) {
                Hierarchy parent =
                    design.findHierarchy(this.getParentName(design, name));
                HierarchyCell parentCell = parent != null ? parent.getHierarchyCell() : null;
                return (T) type
                    .cast(design.findCellNode(this.getLeafName(design, name), parentCell));
            } else if (type == Cell.class) {
                return (T) type.cast(design.findHierarchy(name));
            } else if (type == Net.class) {
                return (T) type.cast(design.findNet(name));
            } else if (type == Terminal.class) {
                return (T) type.cast(
                    design.findTerminal(name,
                        ahieri.get_LogPhyTypes_CIT_BITWISE()));
            } else if (type == InstTerm.class) {
                Cell cell =
                    design.findHierarchy(this.getParentName(design, name));
                return (T) type
                    .cast(design.findPin(this.getLeafName(design, name), cell));
            } else if (this.getType() == PblockRect.class) {
                return this.getType()
                           .cast(design.findPblock(this.getName()));
            }
        } else if (PortSignal.class.isAssignableFrom(type)) {
            // Port and bus signals are looked up by name in the netlist's signal manager.
            return (T) type.cast(netlist.getSignalManager().findPortSignal(name));
        } else if (BusSignal.class.isAssignableFrom(type)) {
            return (T) type.cast(netlist.getSignalManager().findBusSignal(name));
        } else if (Design.class.isAssignableFrom(type)) {
            // A Design type always resolves to the given design itself, and a HierContext type to
            // its netlist.
            return this.getType().cast(design);
        } else if (HierContext.class.isAssignableFrom(type)) {
            return this.getType().cast(design.getNetlist());
        } else if (type == DebugCore.class) {
            // Scans the cores of the debug model for the design's netlist. The design's close
            // signal must be a Project2, or the cast raises ClassCastException. The first core
            // with an equal name is returned.
            DebugCoreIter coreIter =
                ((Project2) design.getDesignCloseSignal()).getDebugModel(design.getNetlist())
                    .coreIterator();

            while (coreIter.hasNext()) {
                DebugCore core = coreIter.nextCore();
                if (core.getName().equals(this.getName())) {
                    return (T) type.cast(core);
                }
            }

            return null;
        } else if (type == DebugPort.class) {
            DebugCoreIter coreIter =
                ((Project2) design.getDesignCloseSignal()).getDebugModel(design.getNetlist())
                    .coreIterator();

            while (coreIter.hasNext()) {
                DebugCore core = coreIter.nextCore();
                Iterator portIterator = core.getPorts().iterator();

                while (portIterator.hasNext()) {
                    DebugPort port = (DebugPort) portIterator.next();
                    // Ports are matched on the netlist-qualified full name, the same form
                    // computeName stores for them.
                    if (port.getFullName(design.getNetlist())
                            .equals(this.getName())) {
                        return (T) type.cast(port);
                    }
                }
            }

            return null;
        } else if (type == DebugNet.class) {
            DebugCoreIter coreIter =
                ((Project2) design.getDesignCloseSignal()).getDebugModel(design.getNetlist())
                    .coreIterator();

            while (coreIter.hasNext()) {
                DebugCore core = coreIter.nextCore();
                Iterator portIterator = core.getPorts().iterator();

                while (portIterator.hasNext()) {
                    DebugPort port = (DebugPort) portIterator.next();
                    Iterator netIterator = port.getNets().iterator();

                    // Every core's ports are searched in turn, and the first net with an equal
                    // name wins, so equal net names on different ports resolve to the earliest.
                    while (netIterator.hasNext()) {
                        DebugNet debugNet = (DebugNet) netIterator.next();
                        if (debugNet.getName().equals(this.getName())) {
                            return (T) type.cast(debugNet);
                        }
                    }
                }
            }

            return null;
        } else if (DebugProbe.class.isAssignableFrom(type)) {
            // Probes come from the active target of the debug session, not from the design's debug
            // model.
            DebugProbeIter probeIter =
                ((Project2) design.getDesignCloseSignal()).getDebugSession()
                    .getActiveTarget().probeIterator();

            while (probeIter.hasNext()) {
                DebugProbe probe = probeIter.nextProbe();
                if (probe.getName().equals(this.getName())) {
                    return (T) type.cast(probe);
                }
            }

            return null;
        } else if (PblockEntry.class.isAssignableFrom(type)) {
            // The name is "<pblock name> <range>"
            PblockRect pblock = design.findPblock(this.getName().substring(0,
                                this.getName().indexOf(" ")));
            // The pblock name is the text before the first space, and the range is all the text
            // after it. For example, "pb1 X0Y0:X3Y3" gives pblock "pb1" and range "X0Y0:X3Y3". A
            // name with no space makes substring throw StringIndexOutOfBoundsException.
            if (pblock != null) {
                String range = this.getName().substring(this
                                                            .getName()
                                                            .indexOf(" ")
                                    + 1);
                Iterator entryIterator = pblock.getEntries().iterator();

                while (entryIterator.hasNext()) {
                    PblockEntry entry = (PblockEntry) entryIterator.next();
                    if (entry.getRange().equals(range)) {
                        return (T) type.cast(entry);
                    }
                }
            }

            return null;
        } else if (TimingPath.class.isAssignableFrom(type)) {
            // TimingPath passes getSupportedClass, but it always resolves to null here.
            return null;
        }

        // Reached for any class outside these branches, including a HierSource class with no exact
        // match above.
        throw new IllegalArgumentException("unrecognized object type " + type);
    }

    private T
        resolveViewObject(DesignContext context) {
        // Gives null when the context, its editor or its block design is missing. Otherwise the
        // first assignable type in this order wins, and an unmatched type gives null rather than
        // an exception.
        Class type = this.getType();
        String name = this.getName();
        if (context != null && context.getEditor() != null &&
                context.getEditor().getBlockDesign() != null) {
            ui.data.Design blockDesign = context.getEditor().getBlockDesign();
            if (ui.data.addr.Net.class.isAssignableFrom(type)) {
                return (T) type.cast(blockDesign.findNet(name));
            } else if (ui.data.addr.Link.class.isAssignableFrom(type)) {
                return (T) type.cast(blockDesign.findLink(name));
            } else if (ui.data.addr.Bridge.class.isAssignableFrom(type)) {
                return (T) type.cast(blockDesign.findBridge(name));
            } else if (ui.data.addr.BlockObject.class.isAssignableFrom(type)) {
                return (T) type.cast(blockDesign.findBlock(name));
            } else if (ui.data.addr.InterfacePin.class.isAssignableFrom(type)) {
                return (T) type.cast(blockDesign.findInterfacePin(name));
            } else if (ui.data.addr.Bus.class.isAssignableFrom(type)) {
                return (T) type.cast(blockDesign.findBus(name));
            } else {
                return ui.data.addr.InterfacePort.class
                       .isAssignableFrom(type) ?
                       (T) type.cast(blockDesign.findInterfacePort(name)) : (T) null;
            }
        } else {
            return (T) null;
        }
    }

    /** Returns the part of the name before the last hierarchy separator, or null if there is none. */
    private String getParentName(Design design,
                                 String fullName) {
        // With separator "/", "a/b/c" gives "a/b", and "c" gives null.
        int separatorIndex = fullName.lastIndexOf(design.getNetlist().getHierSeparator());
        return separatorIndex != -1 ? fullName.substring(0,
                                     separatorIndex) : null;
    }

    private String getLeafName(Design design,
                               String fullName) {
        // With separator "/", "a/b" gives "b". The whole name is returned both when there is no
        // separator and when the name ends with one, so "a/b/" stays "a/b/".
        int separatorIndex = fullName.lastIndexOf(design.getNetlist().getHierSeparator());
        return separatorIndex != -1 && separatorIndex + 1 < fullName.length() ?
               fullName.substring(separatorIndex + 1) : fullName;
    }

    private String
        computeName(Design design, DataObject object) {
        // Called only for its check: an unsupported object fails here before any naming work.
        getSupportedClass(object);

        if (object instanceof HierSource) {
            return design.getObjectName((HierSource) object);
        } else if (object instanceof DebugPort) {
            return ((DebugPort) object).getFullName(design.getNetlist());
        } else if (object instanceof PblockEntry) {
            PblockEntry entry = (PblockEntry) object;
            // The pblock name and range are joined with a single space, which resolveFromProject
            // later splits at the first space.
            return entry.getPblock().getName() + " " +
            entry.getRange();
        } else {
            return object instanceof ui.data.addr.DesignItem ?
                   ((ui.data.addr.DesignItem) object).getFullName() :
                   object.getName();
        }
    }

    private static Class
        getSupportedClass(DataObject object) {
        // Accepts an object that is an instance of any listed kind, but returns its concrete
        // class. That concrete class, not the listed kind, is what gets stored and compared.
        if (!(object instanceof HierSource) &&
                !(object instanceof HierContext) &&
                !(object instanceof PortSignal) &&
                !(object instanceof BusSignal) &&
                !(object instanceof TimingPath) &&
                !(object instanceof DebugCore) &&
                !(object instanceof DebugPort) &&
                !(object instanceof DebugNet) &&
                !(object instanceof PblockEntry) &&
                !(object instanceof DebugProbe) &&
                !(object instanceof ui.data.addr.Net) &&
                !(object instanceof ui.data.addr.Link) &&
                !(object instanceof ui.data.addr.Bridge) &&
                !(object instanceof ui.data.addr.BlockObject) &&
                !(object instanceof ui.data.addr.InterfacePin) &&
                !(object instanceof ui.data.addr.Bus) &&
                !(object instanceof ui.data.addr.InterfacePort)) {
            throw new IllegalArgumentException("unrecognized object type " +
                                               object
                                                   .getClass()
                                                   .getSimpleName());
        } else {
            return object.getClass();
        }
    }
}
