/*
 * Wraps a native signal interface, reached through the pointer held by NativeObject, and exposes
 * its name, parent, signals, buses and nested interfaces to the UI. Each query is a native call
 * through signali with nativePtr. Iterator methods ask native code for a fresh iterator handle and
 * wrap it, and list methods drain such an iterator into a new ArrayList, some of them passing it
 * through ListOrderer. Direct methods use the native signal, bus and sub-interface iterators,
 * while flat methods use the native flat-signal iterator. The static collectLeaves and collectAll
 * reduce a mixed selection to the items that no selected interface already contains.
 */
package ui.data.signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.addr.AddrNetworkIter;
import ui.data.addr.PinIterator;
import ui.data.common.Command;
import ui.data.common.ListOrderer;
import ui.data.common.NativeObject;
import ui.data.common.PropertyKey;
import ui.data.common.TclAny;
import ui.utils.StringUtils2;

/**
 * Java interface for Signal interfaces in native code.
 */


public class SignalInterface extends NativeObject implements DataObject, PropertyKey {

    public SignalInterface(long cObject) {
        super(cObject);
    }

    @Override
    public String getName() {
        return signali.SigIfc_getName(nativePtr);
    }

    @Override
    public String getLabel(Object stack) {
        // The stack argument is ignored, so the label is always the native name.
        return this.getName();
    }

    public DataType getObjectType() {
        // getKind returns this too, and collectLeaves switches on it to decide that an object can
        // be cast to SignalInterface.
        return DataType.PORT_INTERFACE;
    }

    @Override
    public String getTypeName() {
        return getObjectType().getName();
    }

    @Override
    public String describe(boolean fullName) {
        return "Signal Interface: " + getName();
    }

    //Parent interface
    public SignalInterface getParentInterface() {
        long parentIfc = signali.SigIfc_getParentIfc(nativePtr);
        // Native code returns 0 for an interface with no parent; that becomes null, which is what
        // ends the walk in isWithin.
        if (parentIfc == 0) {
            return null;
        }
        // A new wrapper is made on every call, so code comparing parents, such as isWithin, has to
        // use equals rather than identity.
        return new SignalInterface(parentIfc);
    }

    /**
     * Returns a 'flat' list of signals: this method retrieves every signal which is contained within the
     * interface, including within buses and sub-interfaces.
     */
    public List<PortSignal> getFlatSignalList() {
        List<PortSignal> signals = new ArrayList<PortSignal>();
        // Each element is cast to PortSignal, so an element of any other type from the native
        // iterator would throw ClassCastException here.
        AddrSpaceIter flit = getFlatSignalIterator();
        while (flit.hasNext()) {
            signals.add((PortSignal) flit.nextSignal());
        }
        return signals;
    }

    public int getSignalCount() {
        return signali.SigIfc_signalCount(nativePtr);
    }
    
    public AddrSpaceIter getSignalIterator() {
        long iterator = signali.SigIfc_createSignalIter(nativePtr);
        // The second argument is null here and in every other AddrSpaceIter built in this class.
        return new AddrSpaceIter(iterator, null);
    }
    
    public List<PortSignal> getSortedSignals() {
        List<PortSignal> signals = new ArrayList<>();
        // AddrSpaceIter is used in a for-each loop here, so it is Iterable over PortSignal as well
        // as offering hasNext and nextSignal.
        for(PortSignal signal : getSignalIterator()) {
            signals.add(signal);
        }
        // Ordered by the natural comparator from StringUtils2, unlike getSignalListIterator, which
        // leaves the order to ListOrderer.
        Collections.<PortSignal>sort(signals, StringUtils2.getNaturalComparator());
        return signals;
    }
    
    /**
     * Returns an iterator over the signals which are directly contained within the interface.
     */
    public Iterator<PortSignal> getSignalListIterator() {
        List<PortSignal> signals = new ArrayList<PortSignal>();
        AddrSpaceIter flit = getSignalIterator();
        while (flit.hasNext()) {
            signals.add((PortSignal) flit.nextSignal());
        }
        // The returned iterator walks a list filled up front, so signals added in native code
        // afterwards are not seen by it.
        return new ListOrderer<PortSignal>().order(signals).iterator();
    }

    public int getSubInterfaceCount() {
        return signali.SigIfc_sigIfcCount(nativePtr);
    }

    public ComputeUnitTableModel getSubInterfaceIterator() {
        long iterator = signali.SigIfc_createSigIfcIter(nativePtr);
        // ComputeUnitTableModel serves as the iterator over sub-interfaces here, and nextInterface
        // yields each one.
        return new ComputeUnitTableModel(iterator, null);
    }

    public Iterator<SignalInterface> getSubInterfaces() {
        List<SignalInterface> blocks = new ArrayList<SignalInterface>();
        ComputeUnitTableModel cuti = getSubInterfaceIterator();
        while (cuti.hasNext()) {
            blocks.add(cuti.nextInterface());
        }
        return new ListOrderer<SignalInterface>().order(blocks).iterator();
    }
    
    public int getFlatSignalCount() {
        return signali.SigIfc_flatSignalCount(nativePtr);
    }

    public AddrSpaceIter getFlatSignalIterator() {
        long iterator = signali.SigIfc_createFlatSignalIter(nativePtr);
        return new AddrSpaceIter(iterator, null);
    }

    public Iterator<PortSignal> getFlatSignalListIterator() {
        List<PortSignal> signals = new ArrayList<PortSignal>();
        AddrSpaceIter flit = getFlatSignalIterator();
        while (flit.hasNext()) {
            signals.add((PortSignal) flit.nextSignal());
        }
        return new ListOrderer<PortSignal>().order(signals).iterator();
    }

    public AddrNetworkIter getBusIterator() {
        return new AddrNetworkIter(signali.SigIfc_createSigBusIter(nativePtr), null);
    }

    public Iterator<BusSignal> getBuses() {
        List<BusSignal> buses = new ArrayList<BusSignal>();
        AddrNetworkIter i = getBusIterator();
        while (i.hasNext()) {
            buses.add(i.nextBus());
        }
        return new ListOrderer<BusSignal>().order(buses).iterator();
    }

    /**
     * Fills {@link Collection}s with Interface, Signal, and Bus objects which are 'leaves' of the tree of Interfaces and
     * Signals starting from objects in {@literal items}.
     * 
     * @param items the Objects from which the tree of Interfaces, Signals and Buses should be explored.
     * @param interfaces where leaf {@link SignalInterface}s should be collected.
     * @param buses where leaf {@link BusSignal}s should be collected.
     * @param ports where leaf {@link PortSignal}s should be collected.
     */
    public static void collectLeaves(Collection<? extends DataObject> items, 
            Collection<SignalInterface> interfaces, Collection<BusSignal> buses, Collection<PortSignal> ports) {

        // processed gathers every interface, bus and direct signal found beneath any selected
        // interface, at any depth of nesting.
        HashSet<DataObject> processed = new HashSet<DataObject>();
        // First pass: only interfaces are expanded, so a bus or signal selected together with an
        // interface that holds it is dropped. Example: items {A, s1, s2} with s1 inside A gives
        // interfaces {A} and ports {s2}.
        for (DataObject object : items) {
            if (object.getKind() == DataType.PORT_INTERFACE) {
                collectNested((SignalInterface) object, processed);
            }
        }
        for (DataObject object : items) {
            // A selected interface nested inside another selected interface is skipped as well,
            // because collectNested adds sub-interfaces. The lookup relies on equals and hashCode
            // of these wrappers matching those made by the native iterators.
            if (processed.contains(object)) {
                continue;
            }

            // Kinds not listed here fall through the switch and are not collected.
            switch ((DataType) object.getKind()) {
                case PORT_INTERFACE:
                    interfaces.add((SignalInterface)object);
                    break;
                case PORT_BUS:
                    buses.add((BusSignal)object);
                    break;
                case PORT:
                    // A hidden port selected on its own is left out.
                    if(!((PortSignal)object).isHidden()) {
                        ports.add((PortSignal) object);
                    }
                    break;
                case PORTS:
                    assert object instanceof Command;
                    // A PORTS command stands for a group of ports. Its items are added as they
                    // are, and the assertion that each is a visible PortSignal is checked only
                    // when assertions are enabled.
                    for (Object o : ((Command)object).getItems()) {
                        assert o instanceof PortSignal && !((PortSignal)o).isHidden();
                        ports.add((PortSignal) o);
                    }
                    break;
            }
        }
    }

    public static void collectAll(Collection<SignalInterface> interfaces, Collection<BusSignal> buses, 
            Collection<PortSignal> ports, 
            Collection<SignalInterface> allInterfaces, Collection<BusSignal> allBuses, Collection<PortSignal> allPorts) {

        // Merges the three collections into one list, so that collectLeaves can drop members
        // already held by a selected interface while filling the all* collections.
        List<DataObject> items = new ArrayList<>();
        items.addAll(interfaces);
        items.addAll(buses);
        items.addAll(ports);
        collectLeaves(items, allInterfaces, allBuses, allPorts);
    }
    
    private static void collectNested(SignalInterface iface, HashSet<DataObject> processed) {
        // Recurses depth-first, adding each sub-interface before its contents; the recursion is as
        // deep as the nesting.
        ComputeUnitTableModel cuti = iface.getSubInterfaceIterator();
        while (cuti.hasNext()) {
            SignalInterface subIface = cuti.nextInterface();
            processed.add(subIface);
            collectNested(subIface, processed);
        }
        // Only the direct buses and signals of each visited interface are added here; the
        // recursion covers the deeper levels.
        AddrNetworkIter bi = iface.getBusIterator();
        while (bi.hasNext()) {
            processed.add(bi.nextBus());
        }
        AddrSpaceIter pi = iface.getSignalIterator();
        while (pi.hasNext()) {
            processed.add(pi.nextSignal());
        }
    }

    @SuppressWarnings("unchecked")
    public Collection<PortSignal> getFlatSignalCollection() {
        Collection<PortSignal> portSignals = new ArrayList<>();
        AddrSpaceIter i = getFlatSignalIterator();
        while(i.hasNext()) {
            portSignals.add((PortSignal) i.nextSignal());
        }
        return portSignals;
    }

    public boolean isWithin(SignalInterface iface) {
        // The walk starts from this interface, so an interface counts as within itself; it climbs
        // parents until getParentInterface returns null.
        SignalInterface interf = this;
        while(interf != null) {
            if(interf.equals(iface)) {
                return true;
            }
            interf = interf.getParentInterface();
        }
        return false;
    }
    
    @Override
    public TclAny getTclObject() {
        TclAny result = new TclAny();
        // Native code writes the interface's Tcl value into the new TclAny, which it addresses by
        // that object's native pointer.
        signali.getTclAnyForInterface(getNativePtr(), result.getNativePtr());
        return result;
    }
    
    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public BlockKind getKind() {
        return this.getObjectType();
    }

    // The names under which the checks, the trees and the selection walk the interface.

    /** The signals of the interface and of the interfaces within it. */
    public List<PortSignal> getAllSignals() {
        List<PortSignal> signals = new ArrayList<PortSignal>();
        // Uses the same native flat iterator as getFlatSignalIterator, read through
        // PortSignalIterator so that no cast is needed.
        for (PortSignalIterator it = new PortSignalIterator(signali.SigIfc_createFlatSignalIter(nativePtr)); it.hasNext();) {
            signals.add(it.nextSignal());
        }
        return signals;
    }

    /** The signals directly in the interface. */
    public PortSignalIterator getSignals() {
        return new PortSignalIterator(signali.SigIfc_createSignalIter(nativePtr));
    }

    public List<PortSignal> getMembers() {
        List<PortSignal> signals = new ArrayList<PortSignal>();
        for (PortSignalIterator it = getSignals(); it.hasNext();) {
            signals.add(it.nextSignal());
        }
        return signals;
    }

    /** The number of signals in the interface and in the interfaces within it. */
    public int getSize() {
        return getFlatSignalCount();
    }

    public InterfaceBitIterator bitIterator() {
        // Built on the direct signal iterator, the same native iterator that getSignals uses.
        return new InterfaceBitIterator(signali.SigIfc_createSignalIter(nativePtr));
    }

    public InterfaceBusIterator busIterator() {
        return new InterfaceBusIterator(signali.SigIfc_createSigBusIter(nativePtr));
    }

    public InterfaceDiffPairIterator diffPairIterator() {
        return new InterfaceDiffPairIterator(signali.SigIfc_createDiffPairIter(nativePtr));
    }

    /** The interfaces within the interface. */
    public BusIterator interfaceIterator() {
        // Wraps the native sub-interface iterator, the same one getSubInterfaceIterator uses.
        return new BusIterator(signali.SigIfc_createSigIfcIter(nativePtr));
    }

    /** The pins of the interface: its signals, each the pin of a package pin. */
    public PinIterator getPinIterator() {
        // Overrides next because the base iterator yields each element as a Number holding a
        // native pointer; that pointer is turned into a new PortSignal wrapper.
        return new PinIterator(signali.SigIfc_createSignalIter(nativePtr)) {
            @Override
            public Object next() {
                return new PortSignal(((Number) super.next()).longValue());
            }
        };
    }

    /** The ports of the design that the interface's signals reach. */
    public PortIterator getPortIterator() {
        // Wraps a native iterator over the design ports reached by this interface's signals.
        return new PortIterator(signali.SigIfc_createPortIter(nativePtr));
    }
}
