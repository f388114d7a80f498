/*
 * Table model over a list of package pins, one row per pin. Its columns come from PackageColumn,
 * chosen by the design's device and package features, followed by one bracketed column for each
 * user-defined signal column. Each visible column keeps its title in columnTitles and its
 * PackageColumn ordinal in columnIndexes at the same position, and every cell method maps a column
 * back through that ordinal. Reads and editability checks query the design's signal tree and
 * package info on every call. setValueAt turns edits into port, prohibit, I/O standard and
 * direction commands, and replacePackages and reloadColumns both fire a structure change.
 */
package ui.views.configmode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.actions.PortCommands;
import ui.actions.SiteProhibitCommands;
import ui.data.Design;
import ui.data.ahier.HierarchyNames;
import ui.data.common.collections.ItemIterator;
import ui.data.device.info.DeviceInfo;
import ui.data.device.io.IoStandard;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageFeature;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.packaging.PackagePinProperty;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalTree;
import ui.frmwork.CommandFailedException;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.VersionString;
import ui.views.FloorplanView;

/**
 * The PackageTableModel represents the package information as a Table Model.
 */
public class PackageTableModel extends AbstractTableModel {
    /**
     * Source of the design and the project. The constructor rejects a floorplan without a design.
     */
    private FloorplanView floorplan;
    private List<DeviceConstraint> packages;
    /**
     * Parallel lists of equal length, rebuilt together by reloadColumns; position i describes
     * model column i.
     */
    private List<String> columnTitles;
    private List<Integer> columnIndexes;

    public PackageTableModel(FloorplanView fp) {
        super();

        // Checked before reloadColumns, which reads the design at once.
        if (fp.getDesign() == null) {
            throw new IllegalStateException(
                    "PackageTableModel needs a Floorplan");
        }
        floorplan = fp;

        packages = new ArrayList<DeviceConstraint>();

        reloadColumns();
    }

    public DeviceConstraint getPackageAt(int row) {
        return packages.get(row);
    }

    /**
     * Every element must be a DeviceConstraint; otherwise the cast throws part way and leaves the
     * list partly filled. A structure change is fired rather than a data change, so the table
     * rebuilds its columns as well.
     */
    public void replacePackages(Iterator info) {
        packages.clear();
        while (info.hasNext()) {
            packages.add((DeviceConstraint) info.next());
        }
        fireTableStructureChanged();
    }

    public void reloadColumns() {
        // Eight columns are conditional. BUFIO2 region needs a device with such regions and SLR
        // needs a part with several SLRs. Clock, voltage, config, system monitor, XADC and gigabit
        // I/O each need the matching package feature. Every other constant except USER_DEF_COL is
        // shown, in enum order.
        Design design = floorplan.getDesign();
        DeviceInfo device = design.getDeviceInfo();
        List<PackageFeature> features = PackageFeature.getFeatures(design);

        columnTitles = new ArrayList<String>(PackageColumn.values().length);
        columnIndexes = new ArrayList<Integer>(PackageColumn.values().length);
        for (PackageColumn column : PackageColumn.values()) {
            boolean inColumn = column == PackageColumn.BUFIO2_REGION_COL ? DeviceConstraint
                    .hasBufio2Regions(device)
                    : column == PackageColumn.CHIP_COL ? design.getPart().hasMultipleSlrs()
                            : column == PackageColumn.CLOCK_COL ? features.contains(PackageFeature.CLOCK)
                                    : column == PackageColumn.VOLTAGE_COL ? features
                                            .contains(PackageFeature.VOLTAGE)
                                            : column == PackageColumn.CONFIG_COL ? features
                                                    .contains(PackageFeature.CONFIG)
                                                    : column == PackageColumn.SYS_MON_COL ? features
                                                            .contains(PackageFeature.SYS_MON)
                                                            : column == PackageColumn.XADC_COL ? features
                                                                    .contains(PackageFeature.XADC)
                                                                    : column == PackageColumn.GIGABIT_IO_COL ? features
                                                                            .contains(PackageFeature.GIGABIT_IO)
                                                                            : column != PackageColumn.USER_DEF_COL;

            if (inColumn) {
                columnTitles.add(column.getTitle());
                // The stored index equals the constant's ordinal, since values() lists the
                // constants in ordinal order.
                int index = Arrays.asList(PackageColumn.values()).indexOf(
                        column);
                columnIndexes.add(index);
            }
        }
        // User columns follow the built-in ones, each stored with USER_DEF_COL's ordinal. A user
        // column Foo gets the title "[Foo]", which fromTitle and getValueAt recognise by its
        // brackets.
        int index = Arrays.asList(PackageColumn.values())
                .indexOf(PackageColumn.USER_DEF_COL);
        ItemIterator columns = design.getSignalModel().getSignalTree().getUserColumnNames(design);
        while (columns.hasNext()) {
            columnTitles.add("[" + columns.next() + "]");
            columnIndexes.add(index);
        }

        fireTableStructureChanged();
    }

    @Override
    public String getColumnName(int column) {
        // Out-of-range indices give an empty string instead of throwing.
        if (column < 0 || column >= getColumnCount()) {
            return "";
        } else {
            return columnTitles.get(column);
        }
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Columns without a case here fall back to Object.class from AbstractTableModel.
        PackageColumn packColumn = PackageColumn.values()[columnIndexes
                .get(column)];
        switch (packColumn) {
        case NAME_COL:
            return DeviceConstraint.class;
        case BYTE_GROUP_COL:
            return PinByteGroup.class;
        case CHIP_COL:
            return Integer.class;
        case AVAILABLE_COL:
            return String.class;
        case MIN_TRACE_DELAY_COL:
        case MAX_TRACE_DELAY_COL:
            return Float.class;
        case LOWCAP_COL:
            return Boolean.class;
        case IOB_ALIAS_COL:
            return VersionString.class;
        case VCCO_COL:
            return String.class;
        case PROHIBIT_COL:
            return String.class;
        case PORTS_COL:
            return PortSignal.class;
        default:
            return super.getColumnClass(column);
        }

    }

    @Override
    public int getRowCount() {
        return packages.size();
    }

    @Override
    public int getColumnCount() {
        return columnTitles.size();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited while a background task runs.
        if (AppEnvironment.isBackgroundTaskActive()) {
            return false;
        }

        PackageColumn packColumn = PackageColumn.values()[columnIndexes
                .get(columnIndex)];
        Project2 project = floorplan.getProject();
        // A locked I/O standard setting blocks only the I/O standard column.
        if (project.isIoStandardLocked() && packColumn == PackageColumn.IO_STD_COL) {
            return false;
        }

        DeviceConstraint pin = getPackageAt(rowIndex);
        Design design = floorplan.getDesign();
        if (packColumn == PackageColumn.PORTS_COL) {
            // Whether the ports column can be edited depends only on whether the signal tree lets
            // a port be placed on this pin.
            return design.getSignalModel().getSignalTree().canPlacePort(design, pin);
        } else if (packColumn == PackageColumn.IO_STD_COL
                || packColumn == PackageColumn.DIR_COL
                || packColumn == PackageColumn.PROHIBIT_COL) {
            // I/O standard, direction and prohibit cells are never editable on read-only pins or
            // on pins without a site. An I/O standard edit also requires every port on the pin to
            // accept an I/O standard.
            if (DeviceConstraint.isReadOnly(design, pin)) {
                return false;
            }
            SignalTree signalTree = design.getSignalModel().getSignalTree();
            if (packColumn == PackageColumn.IO_STD_COL) {
                Collection<PortSignal> ports = signalTree.getSignalsFor(design,
                        pin);
                if (!signalTree.allCanHaveIOStandard(design, ports)) {
                    return false;
                }
            }
            if (pin.getSite() != null) {
                PortSignal placedPort = signalTree.getSignalOnPin(design, pin);
                // When the pin has a site, direction needs a placed port and an editable project
                // direction. Prohibit asks the prohibit model about the site, and I/O standard
                // needs a placed port.
                if (packColumn == PackageColumn.DIR_COL) {
                    return placedPort != null && project.isDirectionEditable();
                } else if (packColumn == PackageColumn.PROHIBIT_COL) {
                    return design.getProhibitModel().canProhibit(pin.getSite());
                }
                return placedPort != null;
            }
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Design design = floorplan.getDesign();
        SignalTree signalTree = design.getSignalModel().getSignalTree();
        PackageInfo packageInfo = design.getPackageInfo();
        DeviceConstraint pin = getPackageAt(rowIndex);
        PortSignal placedPort = signalTree.getSignalOnPin(design, pin);
        PackageColumn packColumn = PackageColumn.values()[columnIndexes
                .get(columnIndex)];

        switch (packColumn) {
        case NAME_COL:
            return pin;
        case BYTE_GROUP_COL:
            return pin.getByteGroup();
        case AVAILABLE_COL:
            return packageInfo.getPinProperty(design, pin, PackagePinProperty.AVAILABLE);
        case CHIP_COL:
            return packageInfo.getPinProperty(design, pin, PackagePinProperty.CHIP);
        case VCCO_COL:
            return signalTree.getPropertyValue(design, pin,
                    SignalProperty.Vcco);
        case PROHIBIT_COL:
            // Prohibit is null for pins that cannot be prohibited; otherwise it is the pin's
            // allowed state from the signal tree.
            return signalTree.canBeProhibited(design, pin) ? signalTree.isPinAllowed(design, pin) : null;
        case LOWCAP_COL:
            return pin.getLowCap();
        case MIN_TRACE_DELAY_COL:
            // A trace delay shows when the pin has that delay of its own or has trace delays in
            // general, boxed as Float; otherwise the cell is null.
            return (pin.hasMinTraceDelay() || pin.hasTraceDelays()) ? Float
                    .valueOf(design.getPackageInfo().getMinTraceDelay(pin)) : null;
        case MAX_TRACE_DELAY_COL:
            return (pin.hasMaxTraceDelay() || pin.hasTraceDelays()) ? Float
                    .valueOf(design.getPackageInfo().getMaxTraceDelay(pin)) : null;
        case IOB_ALIAS_COL:
            // Site names are wrapped in VersionString, the class getColumnClass declares for this
            // column.
            return new VersionString(pin.getSiteName());
        case SITE_TYPE_COL:
            return pin.getSiteType();
        case PORTS_COL:
            return placedPort;
        case IO_STD_COL:
            // Both the I/O standard and direction cells are null when no port is placed on the
            // pin.
            IoStandard iostd = placedPort != null ? signalTree.getIOStandard(
                    design, placedPort) : null;
            return iostd != null ? iostd.getName() : null;
        case DIR_COL:
            return placedPort != null ? HierarchyNames.directionName(placedPort
                    .getDirection()) : null;
        case BANK_COL:
            return pin.getBank();
        case BANK_TYPE_COL:
            return packageInfo.getPinProperty(design, pin, PackagePinProperty.BANK_TYPE);
        case TYPE:
            return pin.getPinType();
        case BUFIO2_REGION_COL:
            return pin.getBufio2Region();
        case DIFF_PAIR:
            return pin.getDiffPair();
        case CLOCK_COL:
            return PackageFeature.CLOCK.getValue(pin, design);
        case VOLTAGE_COL:
            return PackageFeature.VOLTAGE.getValue(pin, design);
        case CONFIG_COL:
            return PackageFeature.CONFIG.getValue(pin, design);
        case SYS_MON_COL:
            return PackageFeature.SYS_MON.getValue(pin, design);
        case XADC_COL:
            return PackageFeature.XADC.getValue(pin, design);
        case GIGABIT_IO_COL:
            return PackageFeature.GIGABIT_IO.getValue(pin, design);
        case MCB_COL:
            return PackageFeature.MCB.getValue(pin, design);
        case PCI_COL:
            return PackageFeature.PCI.getValue(pin, design);
        case USER_DEF_COL:
            // The brackets are stripped from the title to get the attribute name, so "[Foo]" looks
            // up Foo.
            String attrName = getColumnName(columnIndex);
            return signalTree.getUserColumnValue(design,
                    attrName.substring(1, attrName.length() - 1), pin);
        default:
            // Every current constant has a case, so this is reached only if the enum gains a
            // constant without one; with assertions off, it returns null.
            assert false : "should never get here";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PackageColumn packColumn = PackageColumn.values()[columnIndexes
                .get(columnIndex)];
        Design design = floorplan.getDesign();
        DeviceConstraint pin = getPackageAt(rowIndex);
        if (packColumn == PackageColumn.PORTS_COL) {
            try {
                // A failed placement is rethrown as IllegalStateException with the same message,
                // which the table shows as an error bubble.
                PortCommands.placePorts(floorplan.getDesign(), aValue, pin);
            } catch (CommandFailedException e) {
                throw new IllegalStateException(e.getMessage());
            }
        } else if (packColumn == PackageColumn.PROHIBIT_COL) {
            // The value is cast to Boolean, so prohibit edits must pass a Boolean.
            SiteProhibitCommands.setProhibits(design,
                    (Boolean) aValue, pin);
        } else if (packColumn == PackageColumn.IO_STD_COL) {
            // The value's string form, or null, is set as the iostandard property on every port of
            // the pin.
            String value = aValue != null ? aValue.toString() : null;
            Collection<PortSignal> ports = design.getSignalModel().getSignalTree().getSignalsFor(design, pin);
            PortCommands pcmds = new PortCommands();
            pcmds.setPortProperty(design, "iostandard", value, ports);
        } else if (packColumn == PackageColumn.DIR_COL) {
            // The direction name is set on every port of the pin.
            String value = aValue != null ? aValue.toString() : null;
            new PortCommands().setPortDirection(floorplan.getProject(), floorplan.getProjectHolder(), value,
                    design.getSignalModel().getSignalTree().getSignalsFor(design, pin));
        }

        // AbstractTableModel's setValueAt does nothing, so the new value appears only when the
        // next getValueAt reads the changed design.
        super.setValueAt(aValue, rowIndex, columnIndex);
    }
}
