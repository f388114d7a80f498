/*
 * Table row for the port signal tree that wraps one object: a port signal, bus, interface,
 * controller, signal group or Command folder. It answers the table's questions about that object.
 * The is/get pairs classify the wrapped object by its runtime type. getSignals flattens a row into
 * the port signals it edits, recursing through child rows for folders and interfaces.
 * isCellEditable, getCellValue and setValueAt first map the incoming column through the row
 * listener to a SignalColumn. They then read property values through the design's signal tree and
 * write edits through PortCommands.
 */
package ui.views.ports;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.actions.PortCommands;
import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.prefs.DataObject;
import ui.data.addr.Direction;
import ui.data.common.Command;
import ui.data.device.slr.DeviceSlr;
import ui.data.device.site.DeviceSite;
import ui.data.device.polarity.PinPolarity;
import ui.data.device.util.SlrResolver;
import ui.data.device.pins.DeviceConstraint;
import ui.data.floorplan.SiteMapping;
import ui.data.signal.BusSignal;
import ui.data.signal.Controller;
import ui.data.signal.DiffSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalTree;
import ui.frmwork.CommandFailedException;
import ui.utils.AppEnvironment;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.grid.rows.RowListener;
import ui.views.FloorplanView;

public class SignalTreeRow extends ExpandableTableRow {

    /**
     * Shown in the SLR column of bus and interface rows when resolving their device sites to one
     * SLR throws.
     */
    private static final String MULTIPLE_LABEL = "(Multiple)"; //$NON-NLS-1$

    private FloorplanView floorplanView;
    private Object signalObject;     // must be a Signal, SignalInterface, SignalBus, Controller, SignalGroup, or AbstractFolder
    /**
     * Written only through setFlagged and read only through isFlagged.
     */
    private boolean flagged;

    /**
     * The floorplan view must already have a design, otherwise construction fails with
     * IllegalStateException; an object of any other type fails with IllegalArgumentException.
     */
    public SignalTreeRow(FloorplanView floorplanView, Object signalObject, RowListener rowListener) {
        super(rowListener);
        if (floorplanView.getDesign() == null) {
            throw new IllegalStateException("SignalTreeRow needs a Floorplan"); //$NON-NLS-1$
        } else {
            this.floorplanView = floorplanView;
        }
        // Command objects are accepted here and are classified later as folders.
        if (!(signalObject instanceof PortSignal || signalObject instanceof BusSignal || signalObject instanceof SignalInterface || signalObject instanceof Controller || signalObject instanceof SignalGroup || signalObject instanceof Command))
            throw new IllegalArgumentException("SignalTreeRow object must be a Signal, SignalBus, SignalInterface, Controller, SignalGroup, or AbstractFolder"); //$NON-NLS-1$
        this.signalObject = signalObject;
    }

    /**
     * True for BusSignal rows; getBus, getLabel and getCellValue rely on it to take the bus
     * branch.
     */
    public boolean isDifferential() {
        return signalObject instanceof BusSignal;
    }

    public boolean isInterface() {
        return signalObject instanceof SignalInterface;
    }

    public boolean isFolder() {
        return signalObject instanceof Command;
    }

    /**
     * Builds a new list on each call. A plain signal contributes itself unless its device
     * constraint blocks it. A bus contributes its unblocked members, and a folder or interface the
     * signals of its child rows, recursively. A group contributes all its members with no blocked
     * check. Controller rows and blocked plain signals give an empty list.
     */
    public List<PortSignal> getSignals() {
        DesignData design = floorplanView.getDesign();
        List<PortSignal> sigs = new ArrayList<PortSignal>();
        if (getSignal() != null && !DeviceConstraint.isBlocked(design, getSignal())) {
            sigs.add(this.getSignal());
        } else if (getBus() != null) {
            for (PortSignal sig : this.getBus().getMembers()) {
                if (!DeviceConstraint.isBlocked(design, sig)) {
                    sigs.add(sig);
                }
            }
        } else if (getFolder() != null || getSignalInterface() != null) {
            for (Object child : this.getChildren()) {
                // Children that are not SignalTreeRow instances add nothing.
                if (child instanceof SignalTreeRow) {
                    sigs.addAll(((SignalTreeRow) child).getSignals());
                }
            }
        } else if (isSignalGroup()) {
            for (PortSignal sig : this.getSignalGroup().getMembers()) {
                sigs.add(sig);
            }
        }
        return sigs;
    }

    /**
     * Editing is refused in this order: during a background task; in read-only mode for every
     * column but package pin and fixed; when the row has no signals, unless it is a group's
     * package pin cell; and for the fixed column while pins are locked fixed. After that, property
     * columns depend on the signal tree, and the rest on the row type and whether the design is
     * editable.
     */
    public boolean isCellEditable(int column) {
        if (AppEnvironment.isBackgroundTaskActive()) {
            return false;
        } else {
            // Columns are mapped through the row listener when there is one, so the index is in
            // SignalColumn order before values() is indexed.
            int myColumn = getRowListener() != null ? getRowListener().convertColumnIndex(column) : column;
            SignalColumn col = SignalColumn.values()[myColumn];
            if (this.floorplanView.getOptions().isReadOnly()
                    && !(col == SignalColumn.PACKAGE_PIN_COL || col == SignalColumn.FIXED_COL)) {
                return false;
            }
            List<PortSignal> sigs = getSignals();
            // A controller row, whose getSignals list is empty, is therefore never editable, while
            // a group with no members still allows its package pin cell.
            if (sigs.isEmpty() && !(isSignalGroup() && col == SignalColumn.PACKAGE_PIN_COL)) {
                return false;
            } else if (floorplanView.getSettings().isLockPinsFixed() && col == SignalColumn.FIXED_COL) {
                return false;
            } else {
                SignalProperty st = getColumnSignalType(col);
                Design design = floorplanView.getDesign();
                SignalTree signalTree = design.getDataModel().getSignalTree();
                if (st != null) {
                    // Drive, slew and off-chip termination also need a non-empty common set; e.g.
                    // when getCommonSlews returns an empty collection for the row's signals, the
                    // slew cell is read-only.
                    if (st == SignalProperty.DRIVE) {
                        if (signalTree.getCommonIndices(design, sigs).isEmpty()) {
                            return false;
                        }
                    } else if (st == SignalProperty.SLEW) {
                        if (signalTree.getCommonSlews(design, sigs).isEmpty()) {
                            return false;
                        }
                    } else if (st == SignalProperty.OFFCHIP_TERM) {
                        if (signalTree.getCommonOCTerms(design, sigs).isEmpty()) {
                            return false;
                        }
                    }
                    // The result is isNotBlocked itself, so a true result there makes the cell
                    // editable.
                    return signalTree.isNotBlocked(design, sigs, st);
                }
                switch (col) {
                    case PACKAGE_PIN_COL:
                        // Only plain signal rows and group rows take a package pin directly.
                        return isSignal() || isSignalGroup();
                    case DIR_COL:
                        return (design.isEditable() && !getSignals().isEmpty());
                    case NAME_COL:
                        // Needs exactly one signal whose name is not locked, so a row covering
                        // several signals cannot be renamed here.
                        return (design.isEditable() && getSignals().size() == 1 && !getSignals().get(0).isNameLocked());
                    case DIFF_PAIR_COL:
                        // Allowed for bus rows, or for a row with a single signal that is not
                        // already a DiffSignal.
                        return design.isEditable() &&
                                (isDifferential() ||
                                        (getSignals().size() == 1 && !(getSignals().get(0) instanceof DiffSignal)));
                    default:
                        return false;
                }
            }
        }
    }

    /**
     * Returns the row itself for the name column, the rule value for property columns (null on
     * folders), and otherwise a value chosen by row type. Columns a row type does not handle fall
     * through to null, except on plain signal rows, where unlisted columns give the text Error.
     */
    @Override
    public Object getCellValue(int column) {
        int myColumn = getRowListener() != null ? getRowListener().convertColumnIndex(column) : column;
        SignalColumn col = SignalColumn.values()[myColumn];
        if (col == SignalColumn.NAME_COL) {
            return this;
        }
        // A non-null property marks an attribute column, read through getRuleValue for every row
        // type except folders.
        SignalProperty columnSignalType = getColumnSignalType(col);
        Design design = floorplanView.getDesign();
        SignalTree signalTree = design.getDataModel().getSignalTree();
        // check if it's an attribute column
        if (columnSignalType != null)
            return isFolder() ? null : signalTree.getRuleValue(design, signalObject, columnSignalType);
        else if (isDifferential()) {
            // Differential case
            switch (col) {
                case DIR_COL:
                    return getBus().getDirection();
                case DIFF_PAIR_COL:
                    BusSignal partner = signalTree.getDiffPairPartner(getBus());
                    return partner != null ? partner.getName() : null;
                case VREF_COL:
                    return signalTree.getCommonVoltage(design, getBus().getMembers());
                case SLR_COL:
                    // The SLR comes from the device sites of all member pins; null sites are
                    // skipped, and the set holds a site once even when several members share it.
                    SiteMapping siteMap = design.getSiteMapping();
                    Set<DeviceSite> used = new HashSet<>();
                    for (PortSignal s : getBus().getMembers()) {
                        DeviceSite ds = siteMap.getSiteFor(s.getPin()).getDeviceSite();
                        if (ds != null) {
                            used.add(ds);
                        }
                    }
                    DeviceSlr slr = null;
                    try {
                        slr = SlrResolver.resolve(used);
                    } catch (Exception e) {
                        // Any exception from the resolver shows MULTIPLE_LABEL instead of an
                        // index.
                        return MULTIPLE_LABEL;
                    }
                    return slr != null ? slr.getIndex() : null;
            }
        } else if (isInterface()) {
            // Interface case
            List<PortSignal> interfaceSignals = getSignalInterface().getMembers();
            switch (col) {
                case DIR_COL:
                    Direction commonDir = Design.getCommonDirection(interfaceSignals);
                    // An interface with no members shows no direction, whatever getCommonDirection
                    // returned.
                    return interfaceSignals.isEmpty() ? null : commonDir;
                case VREF_COL:
                    return signalTree.getCommonVoltage(design, interfaceSignals);
                case SLR_COL:
                    SiteMapping siteMap = design.getSiteMapping();
                    Set<DeviceSite> used = new HashSet<>();
                    DeviceSlr slr = null;
                    for (PortSignal s : interfaceSignals) {
                        DeviceSite ds = siteMap.getSiteFor(s.getPin()).getDeviceSite();
                        if (ds != null) {
                            used.add(ds);
                        }
                    }
                    try {
                        slr = SlrResolver.resolve(used);
                    } catch (Exception e) {
                        return SignalTreeRow.MULTIPLE_LABEL;
                    }

                    return slr != null ? slr.getIndex() : null;
                case BOARD_PART_INTERFACE_COL:
                    return signalTree.getBoardPartIfc(getSignalInterface(), design);
            }
        } else if (isSignal()) {
            // The package pin constraint is looked up once and reused by the package pin and SLR
            // columns.
            DeviceConstraint cons = signalTree.getPackagePin(design, getSignal());
            switch (col) {
                case PACKAGE_PIN_COL:
                    return cons;
                case DIR_COL:
                    return getSignal().getDirection();
                case DIFF_PAIR_COL:
                    // Only the positive leg shows its partner's name; a signal of any other
                    // polarity shows an empty string.
                    return signalTree.getDiffPairType(getSignal()) == PinPolarity.POS ? signalTree.getDiffPairSignal(getSignal()).getName() : ""; //$NON-NLS-1$
                case VREF_COL:
                    return signalTree.getCommonVoltage(design, Arrays.asList(getSignal()));
                case SLR_COL:
                    // A plain signal takes its SLR from its package pin constraint and shows null
                    // when there is no constraint or it has no SLR.
                    DeviceSlr slr = cons != null ? cons.getSlr() : null;
                    return slr != null ? slr.getIndex() : null;
                case BOARD_PART_INTERFACE_COL:
                    return null;
                case BOARD_PART_PIN_COL:
                    return signalTree.getBoardPartPin(getSignal(), design);
                default:
                    return "Error";
            }
        } else if (isSignalGroup()) {
            switch (col) {
                case PACKAGE_PIN_COL:
                    // A group shows its byte group in the package pin column; its other columns
                    // fall through to null.
                    return signalTree.getByteGroup(design, getSignalGroup());
            }
        }
        return null;
    }

    /**
     * Writes an edit back to the design. Listed property columns go through
     * PortCommands.setPortProperty for all of getSignals, named by the column's property. The
     * fixed column fixes or unfixes those signals, and the package pin column places the wrapped
     * object.
     */
    @Override
    public void setValueAt(Object value, int column) {
        int myColumn = getRowListener() != null ? getRowListener().convertColumnIndex(column) : column;
        SignalColumn col = SignalColumn.values()[myColumn];
        SignalProperty columnSignalType = getColumnSignalType(col);
        DesignData design = floorplanView.getDesign();
        if (columnSignalType != null) {
            switch (col) {
                case DIR_COL:
                case IO_STD_COL:
                case PULL_TYPE_COL:
                case SLEW_TYPE_COL:
                case DRIVE_STRENGTH_COL:
                case OFFCHIPTERM_COL:
                case OUTPUT_IMPEDANCE_COL:
                case ODT_COL:
                case OFFSET_CNTRL_COL:
                case PRE_EMPHASIS_COL:
                case EQUALIZATION_COL:
                case DIFF_TERM_ADV_COL:
                case LVDS_PRE_EMPHASIS_COL:
                    // A null value is sent as a null property value, anything else as its toString
                    // text.
                    String val = value != null ? value.toString() : null;
                    String name = col.getSignalProperty().name();
                    new PortCommands().setPortProperty(design, name, val, getSignals());
                    break;
                default:
                    if (col == SignalColumn.FIXED_COL) {
                        // Only Boolean.TRUE fixes; null, false or any other value unfixes.
                        boolean fix = Boolean.TRUE.equals(value);
                        PortCommands.fixPorts(design, getSignals(), fix);
                    }
            }
        } else if (col == SignalColumn.PACKAGE_PIN_COL) {
            try {
                PortCommands.placePorts(floorplanView.getDesign(), signalObject, value);
            } catch (CommandFailedException e) {
                // A failed placement surfaces as IllegalStateException that carries only the
                // command's message.
                throw new IllegalStateException(e.getMessage());
            }
        }
        // Every edit, whether handled above or not, is also passed to the base class with the
        // converted column index.
        super.setValueAt(value, myColumn);
    }

    /**
     * Plain signals show only their name; other rows add a count in parentheses when counts is
     * true.
     */
    @Override
    public String getLabel(boolean counts) {
        if (isSignal()) {
            return this.getSignal().getName();
        } else {
            String label;
            int count = 0;
            if (isDifferential()) {
                label = this.getBus().getName();
                count = this.getBus().getWidth();
                boolean hasPartner = floorplanView.getDataModel().getSignalTree().getDiffPairPartner(this.getBus()) != null;
                // A bus with a differential partner counts both halves, e.g. width 8 gives (16).
                if (hasPartner) count *= 2;
            } else {
                // Controllers and groups count by iterating their members, so the count equals the
                // number of members returned.
                if (isController()) {
                    label = this.getController().getName();
                    SignalTree tree = floorplanView.getDesign().getDataModel().getSignalTree();
                    for (PortSignal sig : this.getController().getMembers()) {
                        ++count;
                    }
                } else if (isSignalGroup()) {
                    label = this.getSignalGroup().getName();
                    for (PortSignal sig : this.getSignalGroup().getMembers()) {
                        ++count;
                    }
                } else if (isInterface()) {
                    label = this.getSignalInterface().getName();
                    count = this.getSignalInterface().getSize();
                } else {
                    label = this.getFolder().getName();
                    count = this.getFolder().getCount();
                }
            }
            // A negative count drops the suffix even when counts is requested.
            if (counts && count >= 0) {
                return label + " (" + count + ")";
            }
            return label;
        }
    }

    @Override
    public boolean isLeafRow() {
        // Only plain signal rows are leaves; folder, interface, bus, controller and group rows
        // are treated as expandable.
        return isSignal();
    }

    /**
     * Returns the wrapped object as a DataObject, checking types in the same order as getLabel; an
     * object of none of the other types is returned through getFolder.
     */
    @Override
    public DataObject getSourceRow() {
        if (isSignal()){
            return this.getSignal();
        } else if (isDifferential()) {
            return this.getBus();
        } else if (isInterface()) {
            return this.getSignalInterface();
        } else if (isController()) {
            return this.getController();
        } else if (isSignalGroup()) {
            return this.getSignalGroup();
        } else {
            return this.getFolder();
        }
    }

    private boolean isSignal() {
        return signalObject instanceof PortSignal;
    }

    public PortSignal getSignal() {
        return isSignal() ? (PortSignal) signalObject : null;
    }

    private BusSignal getBus() {
        return isDifferential() ? (BusSignal) signalObject : null;
    }

    private SignalInterface getSignalInterface() {
        return isInterface() ? (SignalInterface) signalObject : null;
    }

    public boolean isController() {
        return signalObject instanceof Controller;
    }

    private Controller getController() {
        return isController() ? (Controller) signalObject : null;
    }

    public boolean isSignalGroup() {
        return signalObject instanceof SignalGroup;
    }

    private SignalGroup getSignalGroup() {
        return isSignalGroup() ? (SignalGroup) signalObject : null;
    }

    public Command getFolder() {
        return isFolder() ? (Command) signalObject : null;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Returns this so the flag can be set while a row is being built.
     */
    public SignalTreeRow setFlagged(boolean flag) {
        this.flagged = flag;
        return this;
    }

    /**
     * Gives the column's signal property, or null for columns that are not attribute columns.
     */
    static SignalProperty getColumnSignalType(SignalColumn col) {
        SignalProperty st = col.getSignalProperty() != null ? col.getSignalProperty() : null;
        return st;
    }


}
