/*
 * Wraps a native netlist instance, known by a long handle, and answers each query by passing that
 * handle to static lhier functions. Children, terminals and nets are read by walking fresh native
 * iterators into Java lists. Placement questions go through the design's PlaceApi; when the cell
 * has no site there, they retry through the floorplan mapping. Flags are read by name through
 * Instance_is. Hierarchical names are built by walking parent cells in a Netlist.
 */
package ui.data.prefs;

import ui.data.Design;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ahier.HierContext;
import ui.data.ahier.HierNet;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyCell;
import ui.data.common.ListOrderer;
import ui.data.common.TclAny;
import ui.data.device.cells.DeviceCell;
import ui.data.device.bel.PlaceLocPin;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.SitePin;
import ui.data.fed.RouteApi;
import ui.data.fed.lookup.SiteLookup;
import ui.data.netlist.InstTerm;
import ui.data.netlist.MasterView;
import ui.data.netlist.Net;
import ui.data.netlist.NetlistElement;
import ui.data.netlist.iter.InstTermIter;
import ui.data.netlist.iter.InstanceIter;
import ui.data.netlist.lhier;
import ui.data.place.PlaceApi;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.text.TextUtils2;

public final class Cell extends Hierarchy implements Comparable, Displayable,
    DataObject, NetlistElement, DataItem {
    /**
     * Native handle of the instance. Every lhier call in this class passes it, and it is never
     * reassigned after construction.
     */
    protected long handle;

    public Cell(long handle) {
        // The superclass receives the same object's handle after Instance_SWIGUpcast converts it
        // for the base type, while this class keeps the unconverted handle for its own lhier
        // calls.
        super(lhier.Instance_SWIGUpcast(handle));
        this.handle = handle;
    }

    @Override
    public long getHandle() {
        return this.handle;
    }

    @Override
    public TclAny getTclObject() {
        // Creates an empty TclAny, then the native call fills it through the TclAny's own handle.
        TclAny tclAny = new TclAny();
        lhier.getTclAnyForInstance(this.getHandle(), tclAny.getHandle());
        return tclAny;
    }

    public MasterView getMaster() {
        // Each call builds a new MasterView around the native master handle; nothing is cached.
        return new MasterView(lhier.Instance_getMasterViewLH(this.handle));
    }

    @Override
    public InstanceIter getInstanceIter() {
        // Each call creates a new native iterator over the direct child instances only.
        long iterHandle = lhier.Instance_createInstanceIterLH(this.handle);
        return new InstanceIter(iterHandle);
    }

    public InstTermIter getTermIter() {
        long iterHandle = lhier.Instance_createInstTermIterLH(this.handle);
        return new InstTermIter(iterHandle, null);
    }

    /**
     * Collects every descendant, not the cell itself, in pre-order: a child is added and then its
     * whole subtree, before the next sibling. For children A and B, where A has child A1, the
     * result is A, A1, B. Recursion goes one level deeper for each hierarchy level, and 512 is
     * only the initial capacity.
     */
    public Iterator<Cell> getAllChildren() {
        ArrayList<Cell> children = new ArrayList(512);
        InstanceIter instanceIter = this.getInstanceIter();

        while (instanceIter.hasNext()) {
            Cell child = instanceIter.nextInstance();
            children.add(child);
            Iterator grandChildren = child.getAllChildren();

            while (grandChildren.hasNext()) {
                children.add((Cell) grandChildren.next());
            }
        }

        return children.iterator();
    }

    @Override
    public String toString() {
        // For an instance named "inst1" whose master cell is named "adder", this gives "inst1
        // (adder)".
        String masterName = this.getMaster().getCell().getName();
        return this.getName() + " (" + masterName + ")";
    }

    @Override
    public String getName() {
        return lhier.Instance_getName(this.handle);
    }

    public String getMasterName() {
        return this.getMaster().getCell().getName();
    }

    @Override
    public String getDisplayName(Object context) {
        return this.getName();
    }

    @Override
    public DataType getDataType() {
        return DataType.INSTANCE;
    }

    @Override
    public String getTypeName() {
        return "Cell";
    }

    @Override
    public String getDescription(boolean formatted) {
        String description = "Cell: " + this.getName();
        return formatted ? TextUtils2.formatText(description) : description;
    }

    @Override
    public int compareTo(Object other) {
        // A PblockRect argument always gives 1, so cells sort after pblock rectangles. Any other
        // non-Cell argument raises ClassCastException at the cast. Cells are ordered by local name
        // using the shared name comparator.
        if (other instanceof PblockRect) {
            return 1;
        } else {
            Cell otherCell = (Cell) other;
            String name = this.getName();
            String otherName = otherCell.getName();
            return StringUtils2.getNameComparator().compare(name, otherName);
        }
    }

    @Override
    public Collection collectNets(HierContext context) {
        ArrayList<HierNet> nets = new ArrayList(this.getTermCount());
        InstTermIter termIter = this.getTermIter();

        while (termIter.hasNext()) {
            InstTerm term = termIter.nextTerm();
            Net net = term.getNet();
            if (net != null) {
                nets.add(net);
            }
        }

        return nets;
    }

    /**
     * Appends each connected terminal to connectedTerms in the same order as its net in the
     * returned list, so a caller that starts with an empty list gets matching indexes. The
     * terminals come in ListOrderer order from getTermIterator.
     */
    public ArrayList<Net> collectTerms(ArrayList<InstTerm> connectedTerms) {
        ArrayList<Net> nets = new ArrayList(this.getTermCount());
        Iterator termIterator = this.getTermIterator();

        while (termIterator.hasNext()) {
            InstTerm term = (InstTerm) termIterator.next();
            Net net = term.getNet();
            if (net != null) {
                connectedTerms.add(term);
                nets.add(net);
            }
        }

        return nets;
    }

    /**
     * Gives the same nets as collectNets, including duplicates for nets on several terminals, but
     * reads them through getTerms.
     */
    public ArrayList<HierNet> getNets() {
        ArrayList<HierNet> nets = new ArrayList(this.getTermCount());
        Iterator termIterator = this.getTerms().iterator();

        while (termIterator.hasNext()) {
            InstTerm term = (InstTerm) termIterator.next();
            Net net = term.getNet();
            if (net != null) {
                nets.add(net);
            }
        }

        return nets;
    }

    public ArrayList<HierNet> traceConnections(RouteApi routeApi, boolean includeAll) {
        // Passes a one-element list holding this cell to the route API. The cast requires the
        // returned collection to be an ArrayList at run time; otherwise it raises
        // ClassCastException.
        return (ArrayList) routeApi.getAllNets(Arrays.asList(this), includeAll);
    }

    /**
     * Terminals come in native iterator order, presized with getTermCount.
     */
    public ArrayList<InstTerm> getTerms() {
        ArrayList<InstTerm> terms = new ArrayList(this.getTermCount());
        InstTermIter termIter = this.getTermIter();

        while (termIter.hasNext()) {
            terms.add(termIter.nextTerm());
        }

        return terms;
    }

    /**
     * Gives one pair per location pin, so a terminal with three pins gives three pairs and an
     * unplaced terminal gives none.
     */
    public ArrayList<Pair<PlaceLocPin, InstTerm>>
        getPlacedPins(PlaceApi placeApi) {
        ArrayList<InstTerm> terms = this.getTerms();
        ArrayList<Pair<PlaceLocPin, InstTerm>> placedPins =
            new ArrayList(terms.size());
        Iterator termIterator = terms.iterator();

        while (termIterator.hasNext()) {
            InstTerm term = (InstTerm) termIterator.next();
            Iterator pinIterator = term.getLocPins(placeApi).iterator();

            while (pinIterator.hasNext()) {
                PlaceLocPin pin = (PlaceLocPin) pinIterator.next();
                placedPins.add(new Pair(pin, term));
            }
        }

        return placedPins;
    }

    /**
     * Rebuilds the full pin list on each call and scans it linearly. The first pair whose pin
     * equals the argument wins, and the method returns null when no pair matches.
     */
    public InstTerm findTermAt(PlaceApi placeApi, PlaceLocPin pin) {
        Iterator pairIterator = this.getPlacedPins(placeApi).iterator();

        while (pairIterator.hasNext()) {
            Pair pair = (Pair) pairIterator.next();
            if (((PlaceLocPin) pair.getFirst()).equals(pin)) {
                return (InstTerm) pair.getSecond();
            }
        }

        return null;
    }

    /**
     * Terminals whose site pin lookup gives null are skipped. The first terminal whose site pin
     * equals the argument is returned, or null if none does.
     */
    public InstTerm findTermBySite(SitePin sitePin, SiteLookup siteLookup) {
        Iterator termIterator = this.getTerms().iterator();

        while (termIterator.hasNext()) {
            InstTerm term = (InstTerm) termIterator.next();
            SitePin termSitePin = siteLookup.getSitePin(term);
            if (termSitePin != null && termSitePin.equals(sitePin)) {
                return term;
            }
        }

        return null;
    }

    /**
     * Holds the same terminals as getTerms, but the returned order is whatever ListOrderer
     * produces.
     */
    public Iterator getTermIterator() {
        ArrayList<InstTerm> terms = new ArrayList(this.getTermCount());
        InstTermIter termIter = this.getTermIter();

        while (termIter.hasNext()) {
            terms.add(termIter.nextTerm());
        }

        ListOrderer orderer = new ListOrderer();
        return orderer.order(terms).iterator();
    }

    public ArrayList<Cell> getMasterChildren() {
        return this.getMaster().getInstances();
    }

    @Override
    public Hierarchy getHierarchy(HierContext context) {
        return context.resolveHierarchy(this);
    }

    @Override
    public String getHierName(HierContext context) {
        // With no context, only the local instance name is returned.
        return context == null ? this.getName() : context.getHierarchicalName(this);
    }

    public DeviceSite getSite(PlaceApi placeApi) {
        DeviceCell deviceCell = this.getPlaceInfo(placeApi);
        // Gives null when the PlaceApi has no device cell for this instance, and also when that
        // device cell has no site.
        return deviceCell != null ? deviceCell.getSite() : null;
    }

    public DeviceCell getPlaceInfo(PlaceApi placeApi) {
        return placeApi.getDeviceCell(this);
    }

    public boolean hasFixedSite(Design design) {
        // The design's own placement is tried first. Only when it gives no device cell or no site
        // is the floorplan mapping used: its first element is looked up in the floorplan's
        // PlaceApi. The result is true only if the device cell finally reached has a site and that
        // site is fixed.
        DeviceCell deviceCell = design.getPlaceApi().getDeviceCell(this);
        if (deviceCell == null || deviceCell.getSite() == null) {
            Pair mapping = design.getFloorplanApi().findMapping(this);
            if (mapping != null) {
                Cell mappedCell = (Cell) mapping.getFirst();
                deviceCell = design.getFloorplanApi().getPlaceApi().getDeviceCell(mappedCell);
            }
        }

        return deviceCell != null && deviceCell.getSite() != null && deviceCell.getSite().isFixed();
    }

    /** Whether the cell is placed and its placement fixed. */
    public boolean isFixed() {
        return lhier.Instance_isFixed(this.handle);
    }

    public boolean isLut(Design design) {
        boolean result = false;
        DeviceCell deviceCell = design.getPlaceApi().getDeviceCell(this);
        // Placement data decides when a device cell with an element exists. If a device cell
        // exists but has no element, the name fallback is used instead.
        Object element = deviceCell != null ? deviceCell.getElement() : null;
        if (element != null) {
            result = deviceCell.isLut();
        } else {
            // Without placement data, fall back to the master's name
            HierarchyCell master = this.getMaster();
            String uniqueName = master != null ? master.getUniqueName() : null;
            // The match ignores case and accepts any substring, so both "MyLUT6" and "clutch"
            // count as LUTs.
            if (uniqueName != null && uniqueName.toLowerCase().contains("lut")) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Same fallback as hasFixedSite. The order comes from whichever DeviceCell was reached last,
     * even if that one still has no site; -1 when there is no DeviceCell.
     */
    public int getSiteOrder(Design design) {
        DeviceCell deviceCell = design.getPlaceApi().getDeviceCell(this);
        if (deviceCell == null || deviceCell.getSite() == null) {
            Pair mapping = design.getFloorplanApi().findMapping(this);
            if (mapping != null) {
                Cell mappedCell = (Cell) mapping.getFirst();
                deviceCell = design.getFloorplanApi().getPlaceApi().getDeviceCell(mappedCell);
            }
        }

        // Because the fallback keeps whatever the mapping lookup returned, a mapped device cell
        // still gives its order even when it has no site.
        return deviceCell != null ? deviceCell.getOrder() : -1;
    }

    /**
     * Keeps the input order and casts each element. Any non-Cell element raises
     * ClassCastException.
     */
    public static ArrayList<Cell> castList(Collection<DataObject> objects) {
        ArrayList<Cell> cells = new ArrayList(objects.size());
        Iterator objectIterator = objects.iterator();

        while (objectIterator.hasNext()) {
            DataObject object = (DataObject) objectIterator.next();
            cells.add((Cell) object);
        }

        return cells;
    }

    @Override
    public HierarchyCell getHierarchyCell() {
        return this.getMaster();
    }

    @Override
    public BlockKind getBlockKind() {
        // Always gives DataType.INSTANCE, because getDataType is fixed.
        return this.getDataType();
    }

    //======================================================================
    // Flags and queries of the instance that the netlist keeps
    //======================================================================
    public boolean isBlackBox() {
        // Each flag query makes a fresh native call by flag name; nothing is cached on the Java
        // side.
        return lhier.Instance_is(this.handle, "blackBox");
    }

    public boolean isBlackBoxCell() {
        return isBlackBox();
    }

    public boolean isExcluded() {
        return lhier.Instance_is(this.handle, "excluded");
    }

    public boolean isExternal() {
        return lhier.Instance_is(this.handle, "external");
    }

    public boolean isFlattened() {
        return lhier.Instance_is(this.handle, "flattened");
    }

    public boolean isInMacro() {
        return lhier.Instance_is(this.handle, "inMacro");
    }

    public boolean isInternalPrimitive() {
        return lhier.Instance_is(this.handle, "internalPrimitive");
    }

    public boolean isMacro() {
        return lhier.Instance_is(this.handle, "macro");
    }

    public boolean isMacroChild() {
        return isInMacro();
    }

    public boolean isSchematicVisible() {
        // The result is inverted: a cell is visible unless the native "schematicHidden" flag is
        // set.
        return !lhier.Instance_is(this.handle, "schematicHidden");
    }

    public boolean isTopLevel() {
        return lhier.Instance_is(this.handle, "topLevel");
    }

    public boolean isUndefined() {
        return lhier.Instance_is(this.handle, "undefined");
    }

    /** Whether the cell is a leaf of the netlist (it has no child instances). */
    public boolean isLeafCell() {
        return isLeaf();
    }

    /** The number of the cell's child instances. */
    public int getChildCount() {
        int count = 0;
        // Counts by walking a fresh iterator each time, so the cost grows with the number of
        // children.
        for (InstanceIter it = this.getInstanceIter(); it.hasNext(); it.nextInstance()) {
            count++;
        }
        return count;
    }

    /** The definition of the cell: its master view. */
    public MasterView getDefinition() {
        return this.getMaster();
    }

    public ArrayList<InstTerm> getInstTerms() {
        return this.getTerms();
    }

    /** The cell of the same name in the netlist, or null. */
    public Cell findInNetlist(Netlist netlist) {
        // Looks the cell up by its local name only, not its hierarchical name. A null netlist, or
        // a match that is not a Cell, gives null.
        DataObject found = (netlist != null) ? netlist.findByName(this.getName()) : null;
        return (found instanceof Cell) ? (Cell) found : null;
    }

    public Cell findInstance(Netlist netlist) {
        return findInNetlist(netlist);
    }

    /** The name of the cell as the netlist shows it: its full hierarchical name. */
    public String getName(Netlist netlist) {
        // With a null netlist, only the local name is returned; the check also keeps nameIn from
        // being called with null.
        return (netlist != null) ? nameIn(netlist) : getName();
    }

    /** The full name of the cell in the netlist: the names of its parents and its own, joined by "/". */
    public String nameIn(Netlist netlist) {
        StringBuilder name = new StringBuilder(this.getName());
        // Each parent is put in front, up to the first cell with no parent: a cell "c" under "b"
        // under "a" gives "a/b/c". The "/" is fixed here and does not come from the netlist.
        for (Cell parent = netlist.getParentCell(this); parent != null; parent = netlist.getParentCell(parent)) {
            name.insert(0, parent.getName() + "/");
        }
        return name.toString();
    }
}
