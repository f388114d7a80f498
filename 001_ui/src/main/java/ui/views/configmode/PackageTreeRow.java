package ui.views.configmode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.actions.PortCommands;
import ui.actions.SiteProhibitCommands;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.common.Command;
import ui.data.device.io.IOBank;
import ui.data.device.io.IOStandard;
import ui.data.signal.ByteGroup;
import ui.data.device.packaging.PackageAttribute;
import ui.data.device.packaging.PackageData;
import ui.data.device.packaging.PackagePin;
import ui.data.device.packaging.PinFunction;
import ui.data.floorplan.ProhibitSet;
import ui.data.signal.Port;
import ui.data.signal.PortIterator;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalAttribute;
import ui.data.signal.SignalTree;
import ui.frmwork.CommandFailedException;
import ui.utils.AppEnvironment;
import ui.utils.VersionString;
import ui.utils.table.ExpandableTableRow;
import ui.views.FloorplanView;

/**
* Each table row needs an object with which it can provide columns of 
* information. For package tables, each row is <b>either</b> a package pin, 
* a byte group, an I/O bank, or a folder.
* 
*/
public class PackageTreeRow extends ExpandableTableRow {

    private FloorplanView floorplan;
    // The pin, byte group, bank or folder this row represents (checked by the constructor)
    private Object object;
 
    /**
     * Returns a row object for a PackageTreeRow. Accepted objects are
     * PackagePin, ByteGroup, IOBank, or Command.
     * View is needed to access impl object (Floorplan)
     * @param fv    FloorplanView associated with this row
     * @param obj   PackagePin, ByteGroup, IOBank or Command
     * @throws      IllegalStateException if the view has no floorplan
     * @throws      IllegalArgumentException if obj is invalid type
     */
    public PackageTreeRow(FloorplanView fv, Object obj) {
        // The view must already hold a floorplan; the row keeps the view, not the floorplan, and
        // reads the floorplan again on each use.
        if (fv.getFloorplan() == null)
            throw new IllegalStateException("PackageTreeRow needs a Floorplan");
        
        this.floorplan = fv;
        // Folders are accepted as any Command, so every row falls into exactly one of the four
        // type checks used below.
        if (!(obj instanceof PackagePin) && !(obj instanceof ByteGroup)
                && !(obj instanceof IOBank) && !(obj instanceof Command))
            throw new IllegalArgumentException(
                "PackageTreeRow object must be a PackagePin, ByteGroup, IOBank," +
                " or AbstractFolder");
        this.object = obj;
    }
 
    /**
     * If this row represents a folder, returns it.  Otherwise returns null.
     * @return                  folder of this row, or null
     */
    public Command getFolder() {
        return isFolder() ? (Command) object : null;
    }
    
    /**
     * Returns all <b>unprohibited</b> pins selected by the row, returning either the 
     * pin on it or all children, depending on row type.  If this row is a
     * Bank, returns all unprohibited pins in the bank.  Returns an empty list if 
     * all the pins associated with the row are prohibited
     * @return      list of selected, non-prohibited pins on this row
     */
    public List<PackagePin> getSelectablePins() {
        DesignData design = floorplan.getDesign();
        List<PackagePin> list = new ArrayList<PackagePin>();
        
        // A pin row without a site is left out as well as a prohibited one, so such a row yields
        // an empty list.
        if (isPinRow() && getConstraint().getSite() != null && 
                !PackagePin.isProhibited(design, getConstraint())) {
            // adds itself to list if it's not prohibited
            list.add(getConstraint());
        } else if (isHolderRow() || isByteGroupRow()) {
            // Only direct children that are pin rows are collected; folder rows and pin rows fall
            // outside this branch and add nothing.
            for (int i = 0; i < getChildrenCount(); i++) {
                PackageTreeRow child = (PackageTreeRow) getChildAt(i);
                if (child.isPinRow() &&
                        child.getConstraint().getSite() != null &&
                        !PackagePin.isProhibited(design, child.getConstraint())) 
                    list.add(child.getConstraint());
            }
        }
        return list;
    }
    
    /**
     * Returns list of valid ports placed on the selectable pins of this row.
     * @return      list of ports
     */
    public List<Port> getSignalsOfPins() {
        Design design = floorplan.getFloorplan();
        // A set is used because the same port can be returned for more than one pin; the result
        // list has no defined order.
        Set<Port> set = new HashSet<Port>();
        SignalTree signalTree = design.getSignalModel().getSignalTree();

        // Use the on-screen pin selection and add the ports of each pin individually.
        for (PackagePin p : getSelectablePins()) {
            PortIterator it = signalTree.getPorts(design, p).portIterator();
            while (it.hasNext()) {
                Port port = it.nextPort();
                // This filters on the port's own placement, which can differ from the pin being
                // scanned, so a port seen through a selectable pin can still be dropped.
                if (!PackagePin.isOnProhibitedPin(design, port))
                    // ignore ports on prohibited pins
                    set.add(port);
            }
        }
        return new ArrayList<Port>(set);
    }

   
    
    /* ----------------- Implementation of ExpandableTableRow methods ------------ */

    /**
     * Returns the name of the pin on this row, if it's a pin row, the name
     * of the byte group the row represents, if it's a byte group row, the
     * bank description, if it's a bank row, and
     * the name of the folder row represents, if it is a folder
     */
    @Override
    public String getLabel(boolean inColumn) {
        if (isPinRow())
            return getConstraint().getName();
        else if (isByteGroupRow())
            return getByteGroup().getName();
        else if (isHolderRow())
            return getConstraintHolder().getTypeName()
                + " "
                + getConstraintHolder().getId()
                + " (" + getConstraintHolder().getDescription() + ")"
                ;
        else if (isFolder())
            return getFolder().getName() + " (" + getFolder().getCount() + ")";
        // Unreachable while the constructor's type check holds; with assertions disabled the label
        // is null.
        assert false : "should never get here";
        return null;
    }
    
    /**
     * Returns the data object this row represents: the pin, byte group,
     * bank or folder.
     * @return                  data object on this row
     */
    @Override
    public DataObject getSourceRow() {
        if (isPinRow())
            return getConstraint();
        else if (isByteGroupRow())
            return getByteGroup();
        else if (isHolderRow())
            return getConstraintHolder();
        else if (isFolder())
            return getFolder();
        // Unreachable while the constructor's type check holds; with assertions disabled no source
        // object is returned.
        assert false : "should never get here";
        return null;
    }

    /** 
     * Returns true if the cell can be edited. If a row selects multiple pins,
     * certain edits are disallowed.
     * @param col   column index
     */
    @Override
    public boolean isCellEditable(int col) {

        // No editing in read-only mode
        if (AppEnvironment.isReadOnly())
            return false;
        
        PackageColumn column = PackageColumn.fromOrdinal(col);
        
        // in simulation mode the I/O standard can't be edited
        if (floorplan.getEditMode().isSimulation() && column == PackageColumn.IO_STD_COL)
            return false;
        
        Design design = floorplan.getFloorplan();
        SignalTree signalTree = design.getSignalModel().getSignalTree();

        // For pin rows the signal tree decides whether ports can be placed
        if (column == PackageColumn.PORTS_COL) {
            if (isPinRow()) {
                return signalTree.isPortEditable(design, getConstraint());
            } else if (isByteGroupRow()) {
                // Byte group rows are not editable; other rows fall through.
                return false;
            }
        }
        
        // Find all the unprohibited pins on this row:
        List<PackagePin> list = getSelectablePins();
                
        // the prohibit column is editable if any selected pin's site can be prohibited
        if (column == PackageColumn.PROHIBIT_COL && !list.isEmpty()) {
            ProhibitSet prohibits = design.getProhibits();
            for (PackagePin pin : list) {
                if (pin.getSite() != null && prohibits.canProhibit(pin.getSite())) {
                    return true;
                }
            }
            return false;
        }
    
        // I/O standard and direction are editable only when the row
        // represents 1 pin and has 1 port; these attributes are
        // stored on the port, not on the pin.
        if (list.size() == 1) {
            List<Port> ports = getSignalsOfPins();
            if (ports.size() == 1) {
                if (column == PackageColumn.IO_STD_COL)
                    return (signalTree.isIoStandardEditable(design, ports));
                else if (column == PackageColumn.DIR_COL)
                    return (design.isDirectionEditable());
            }
        }
        
        return false;
    }

    /** Returns column data for a row. */
    @Override
    public Object getCellValue(int col) {
        PackageColumn column = PackageColumn.fromOrdinal(col);
        
        // The name column returns the row itself so the renderer can use getLabel and the row
        // type.
        if (column == PackageColumn.NAME_COL)
            // the name column renders the row itself
            return this;

        Design design = floorplan.getFloorplan();
        SignalTree signalTree = design.getSignalModel().getSignalTree();
        PackageData packageInfo = design.getPackageData();

        // These columns are answered for every row type from the underlying object, so bank, byte
        // group and folder rows also get values here.
        switch (column) {
            case VCCO_COL:
                return signalTree.getAttribute(design, object, SignalAttribute.Vcco);
            case BANK_TYPE_COL:
                return packageInfo.getAttribute(design, object, PackageAttribute.BANK_TYPE);
            case CHIP_COL:
                return packageInfo.getAttribute(design, object, PackageAttribute.CHIP);
            case AVAILABLE_COL:
                return packageInfo.getAttribute(design, object, PackageAttribute.AVAILABLE);
            case PROHIBIT_COL:
                return signalTree.getAttribute(design, object, SignalAttribute.Prohibit);

        }
        // For pins, return pin data for the given row...
        if (isPinRow()) {    
            PackagePin pin = getConstraint();
            // the port placed on this pin, if there is one
            Port port = signalTree.getPort(design, pin);
            IOBank holder = pin.getBank();
            IOStandard ostd = 
                    port != null ? 
                    signalTree.getIoStandard(design, port) : null;
            switch (column) {
                case PORTS_COL: return port;
                case IO_STD_COL:
                    return ostd != null ? ostd.getName() : null;
                case DIR_COL:   
                    return port != null ? 
                    ui.data.ahier.HierarchyNames.toDisplayString(port.getDirection()) : 
                        null;
                case BANK_COL:  return holder;
                case BYTE_GROUP_COL: return (pin.getByteGroup());
                case TYPE:   return (pin.getPinType());
                case DIFF_PAIR: return (pin.getDiffPair());
                case LOWCAP_COL: return (pin.getLowCap());
                case MIN_TRACE_DELAY_COL:
                    // A pin carrying only a general trace delay still shows both minimum and
                    // maximum values; pins with no delay flag show an empty cell.
                    return (pin.hasMinTraceDelay() || pin.hasTraceDelay()) ? 
                            design.getPackageData().getMinTraceDelay(pin) : null;  
                case MAX_TRACE_DELAY_COL:
                    return (pin.hasMaxTraceDelay() || pin.hasTraceDelay()) ? 
                            design.getPackageData().getMaxTraceDelay(pin) : null;
                case BUFIO2_REGION_COL: return pin.getBufio2Region();
                // A new wrapper is built on every call, so two reads of the same cell give equal
                // but distinct objects.
                case IOB_ALIAS_COL: return new VersionString(pin.getIobAlias());
                case SITE_TYPE_COL: return pin.getSiteType();
                case CLOCK_COL: return PinFunction.CLOCK.getValue(pin, design);
                case VOLTAGE_COL: return PinFunction.VOLTAGE.getValue(pin, design);
                case CONFIG_COL: return PinFunction.CONFIG.getValue(pin, design);
                case SYS_MON_COL: return PinFunction.SYS_MON.getValue(pin, design);
                case XADC_COL: return PinFunction.XADC.getValue(pin, design);
                case GIGABIT_IO_COL: return PinFunction.GIGABIT_IO.getValue(pin, design);
                case MCB_COL: return PinFunction.MCB.getValue(pin, design);
                case PCI_COL: return PinFunction.PCI.getValue(pin, design);
            }
        }
        // there must be an implementation error somewhere
        assert (!isPinRow()) : "pins should never get here";
        return null;
    }

    /**
     * Sets the value at the column.  Accepts either a Boolean, String,
     * or port.
     * @param obj   the object to set, either a Boolean, String, or port
     * @param col   column to set the value
     */
    @Override
    public void setValueAt(Object obj, int col) {
        PackageColumn column = PackageColumn.fromOrdinal(col);
        DesignData designData = floorplan.getDesign();
        
        if (column == PackageColumn.PORTS_COL) {
            // user is trying to place a port...
            try {
                PortCommands.placePorts(
                        floorplan.getFloorplan(), obj, this.object);
            } catch (CommandFailedException e) {
                // Only the message is carried over, so the table sees an unchecked exception and
                // the original cause and stack trace are dropped.
                throw new IllegalStateException(e.getMessage());
            }
        } else if (column == PackageColumn.PROHIBIT_COL) {
            // The value must be a Boolean for the prohibit column; any other type throws
            // ClassCastException and null throws NullPointerException.
            SiteProhibitCommands.setProhibits(designData, ((Boolean)obj).booleanValue(), this.object);
        } else if (column == PackageColumn.IO_STD_COL) {
            // A null value is passed on as null rather than as the string "null", so clearing the
            // cell clears the property.
            String s = obj != null ? obj.toString() : null;
            // The I/O standard is written to the ports of the row's selectable pins, not to the
            // pins, matching where isCellEditable looks for it.
            new PortCommands().setPortProperty(designData, "iostandard", s, new ArrayList<PortSignal>(getSignalsOfPins()));
        } else if (column == PackageColumn.DIR_COL) {
            // The direction name is set on the same ports as the I/O standard.
            String s = obj != null ? obj.toString() : null;
            new PortCommands().setPortDirection(floorplan.getProject(), floorplan.getProjectHolder(), s,
                    new ArrayList<PortSignal>(getSignalsOfPins()));
        } 
        // The base call runs after every column, including ones this method does not handle; a
        // failed port placement throws before reaching it.
        super.setValueAt(obj, col);
    }
    
    @Override
    public boolean isLeafRow() {
        // Only pin rows are leaves; bank, byte group and folder rows are treated as expandable.
        return isPinRow();
    }
    
    // --------------------- Methods for deciding if row is certain
    // datatype (helper methods) ---------------------------- //
    
    boolean isPinRow() { return (object instanceof PackagePin); }
    
    /**
     * Returns null for non-pin rows, so callers check isPinRow first before dereferencing.
     */
    PackagePin getConstraint() { return isPinRow() ? (PackagePin) object : null; }
    
    private boolean isByteGroupRow() { return (object instanceof ByteGroup); }

    private ByteGroup getByteGroup() { return isByteGroupRow() ? (ByteGroup) object : null; }

    boolean isHolderRow() { return (object instanceof IOBank); }
    
    IOBank getConstraintHolder() { return isHolderRow() ? (IOBank) object : null; }
    
    private boolean isFolder() { return (object instanceof Command); }
}
