/*
 * Serves one PortSignal per row, with columns chosen from SignalColumn. rebuildColumns keeps only
 * the columns that the part, package, device and project support, and records each kept column's
 * SignalColumn position. Every column lookup goes through that record. Property-backed cells are
 * read through the signal tree and written through PortCommands, and the other columns are handled
 * case by case. Rows change only through the add and remove methods, each of which fires a
 * structure change.
 */
package ui.views.ports;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.device.DeviceUtils;
import ui.data.device.slr.DeviceSlr;
import ui.data.device.polarity.PinPolarity;
import ui.data.device.part.Part;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.partition.PartitionPin;
import ui.data.signal.DiffSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalTree;
import ui.frmwork.CommandFailedException;
import ui.actions.PortCommands;
import ui.project.Project;
import ui.utils.AppEnvironment;
import ui.views.FloorplanView;

public class SignalTableModel extends AbstractTableModel {

	/**
	 * Design, part, package, project and editor state are read from here on every call rather than
	 * cached.
	 */
	private FloorplanView floorplan;

	/**
	 * Row i shows signals.get(i). getSignals returns this same list, so changes made through it
	 * alter the rows without firing any event.
	 */
	private List<PortSignal> signals;
	private List<String> columnNames;
	/**
	 * For each model column, the ordinal of its SignalColumn. For example, without a board part,
	 * ordinals 2 and 3 are skipped, so model column 2 holds 4 (INTERFACE_COL).
	 */
	private List<Integer> displayToColumnIndices;

	public SignalTableModel( FloorplanView floorplan ) {
		if ( floorplan.getDesign() == null ) {
			throw new IllegalStateException( "SignalTableModel needs a Floorplan" );
		}
		this.floorplan = floorplan;
		signals = new ArrayList<>();
		// Columns must exist before the table first asks for getColumnCount or getColumnName.
		rebuildColumns();
	}

	/**
	 * Call again whenever the part, package, device info or project changes. Both lists are
	 * rebuilt together so that index i in each describes the same column.
	 */
	public void rebuildColumns() {
		Part part = floorplan.getPart();
		PackageInfo pkg = floorplan.getPackageInfo();

		columnNames = new ArrayList<>( SignalColumn.values().length );
		displayToColumnIndices = new ArrayList<>( SignalColumn.values().length );

		for ( SignalColumn col : SignalColumn.values() ) {
			// don't generate offchip term
			if ( (col == SignalColumn.OFFCHIPTERM_COL &&
				!DeviceUtils.supportsOffChipTerm( part.getDeviceFamily() )) ||
				// don't generate in term type
				(col == SignalColumn.IN_TERM_TYPE_COL &&
				!pkg.hasInTerm()) ||
				// don't generate out term type
				(col == SignalColumn.OUT_TERM_TYPE_COL &&
				!pkg.hasOutTerm()) ||
				// don't generate SLR column if the device has no SLRs
				(col == SignalColumn.SLR_COL &&
                                !floorplan.getDeviceInfo().hasSlrs() ) ||
                                // don't generate Board Part columns if board part is absent
                                (( col == SignalColumn.BOARD_PART_PIN_COL ||
				col == SignalColumn.BOARD_PART_INTERFACE_COL ) &&
                                floorplan.getProject().getBoardPart() == null ) ||
                                // don't generate advanced IO property columns if not supported
                                (( col == SignalColumn.OUTPUT_IMPEDANCE_COL ||
				col == SignalColumn.ODT_COL ||
				col == SignalColumn.OFFSET_CNTRL_COL ||
				col == SignalColumn.PRE_EMPHASIS_COL ||
				col == SignalColumn.EQUALIZATION_COL ||
				col == SignalColumn.DIFF_TERM_ADV_COL ||
				col == SignalColumn.LVDS_PRE_EMPHASIS_COL ) &&
                                !part.getDeviceFamily().hasAdvancedIoProperties() ) ) {

				// A skipped column gets no model index, so every later kept column shifts one
				// place left.
				continue;

			} else {
				columnNames.add( col.getTitle() );
				// The position in values() equals col.ordinal(), and it is what getColumnKind and
				// the other lookups index back into values().
				int displayCol = Arrays.asList( SignalColumn.values() ).indexOf( col );
				displayToColumnIndices.add( displayCol );
			}
		}
		// The column count and names may have changed, so the table must rebuild its columns and
		// not just repaint rows.
		fireTableStructureChanged();
        }

	public PortSignal getSignal( int row ) {
		return signals.get( row );
	}

	/** The kind of column that the (model) column shows. */
	public SignalColumn getColumnKind( int col ) {
		return SignalColumn.values()[ displayToColumnIndices.get( col ) ];
	}

	/** The row of the signal that the tree row shows, or -1 when the row shows no single signal. */
	public int getRowIndex( SignalTreeRow row ) {
		PortSignal signal = row.getSignal();
		// indexOf compares with equals and returns the first match. It also yields -1 when the
		// signal is not among the current rows.
		return signal == null ? -1 : signals.indexOf( signal );
	}

	public List<PortSignal> getSignals() {
		return signals;
	}

	/**
	 * Replaces all rows, not appends. Every item must be a PortSignal, or the cast throws
	 * ClassCastException partway through, after the list was already cleared.
	 */
	public void addFilteredSignals( Iterator itr ) {
		SignalTree signalTree = floorplan.getDesign().getSignalModel().getSignalTree();
		signals.clear();
		while ( itr.hasNext() ) {
			PortSignal signal = (PortSignal)itr.next();
			// negative side of a diff pair is shown with its positive side
			if ( signalTree.getDiffPairType( signal ) != PinPolarity.NEG ) {
				signals.add( signal );
			}
		}
		fireTableStructureChanged();
	}

	public void addSignals( Collection<PortSignal> signals ) {
		// Appends as given, with no diff-pair filtering and no duplicate check, so a signal added
		// twice shows as two rows.
		this.signals.addAll( signals );
		fireTableStructureChanged();
	}

	public void removeSignals( Collection<PortSignal> signals ) {
		// removeAll drops every row equal to any given signal, including duplicates.
		this.signals.removeAll( signals );
		fireTableStructureChanged();
	}

	@Override
	public String getColumnName( int col ) {
		return columnNames.get( col );
	}

	@Override
	public Class<?> getColumnClass( int col ) {
		// Property columns not listed below, such as IN_TERM_TYPE_COL or the advanced IO columns,
		// fall to the default and get AbstractTableModel's Object.class.
		SignalColumn column = SignalColumn.values()[ displayToColumnIndices.get( col ) ];
		switch (column ) {
		case NAME_COL:
			return PortSignal.class;
		case DIR_COL:
			return Object.class;
		case BOARD_PART_PIN_COL:
		case BOARD_PART_INTERFACE_COL:
		case INTERFACE_COL:
		case IO_STD_COL:
		case VREF_COL:
		case SLEW_TYPE_COL:
		case DIFF_PAIR_COL:
		case PULL_TYPE_COL:
		case OFFCHIPTERM_COL:
		case PARTITION_PIN_COL:
			return String.class;
		case BANK_COL:
		case DRIVE_STRENGTH_COL:
		case SLR_COL:
			return Integer.class;
		case VCCO_COL:
			return Object.class;
		case PACKAGE_PIN_COL:
			return DeviceConstraint.class;
		case FIXED_COL:
			return Boolean.class;
		default:
			return super.getColumnClass( col );
		}
	}

	@Override
	public int getColumnCount() {
		return columnNames.size();
	}

	@Override
	public int getRowCount() {
		return signals.size();
	}

	@Override
	public boolean isCellEditable( int row, int col ) {
		// Nothing is editable while a background task runs, whatever the column.
		if ( AppEnvironment.isBackgroundTaskActive() ) { return false; }

		Design design = floorplan.getDesign();
		PortSignal signal = getSignal( row );

		if ( DeviceConstraint.isReadOnly( design, signal ) ) {
			return false;
		}

		SignalColumn column = SignalColumn.values()[ displayToColumnIndices.get( col ) ];
		Project project = floorplan.getProjectHolder();

		// In a locked project only Package Pin and Fixed remain editable, and Fixed is checked
		// again below.
		if ( project.isLocked() &&
				(column != SignalColumn.PACKAGE_PIN_COL &&
				column != SignalColumn.FIXED_COL) ) {
			return false;
		}

		if ( floorplan.getEditorState().isFixedColumnLocked() && column == SignalColumn.FIXED_COL ) {
			return false;
		}

		// Title-only columns such as NAME_COL yield null here and are decided by the switch below.
		SignalProperty prop = signalPropertyFor( column );
		SignalTree signalTree = design.getSignalModel().getSignalTree();

		if ( prop != null ) {
			List<PortSignal> signals = Collections.singletonList( signal );

			if ( prop == SignalProperty.DRIVE ) {
				// Drive, slew and off-chip term are editable only when at least one allowed value
				// exists for this single signal.
				if ( signalTree.getCommonIndices( design, signals ).isEmpty() ) {
					return false;
				}
			} else if ( prop == SignalProperty.SLEW ) {
				if ( signalTree.getCommonSlews( design, signals ).isEmpty() ) {
					return false;
				}
			} else if ( prop == SignalProperty.OFFCHIP_TERM ) {
				if ( signalTree.getCommonOCTerms( design, signals ).isEmpty() ) {
					return false;
				}
			}
			// The cell is editable only when the property is not blocked for the signal, as
			// isNotBlocked reports it.
			return signalTree.isNotBlocked( design, signal, prop );
		}

		switch ( column ) {
		case NAME_COL:
			// Name editing needs port editing allowed, and it is refused for top-level signals.
			return project.isPortEditingAllowed() && !signal.isTopLevel();
		case DIR_COL:
			return project.isPortEditingAllowed();
		case DIFF_PAIR_COL:
			// A signal that is already a DiffSignal cannot be given a new negative partner here.
			return project.isPortEditingAllowed() && !(signal instanceof DiffSignal);
		case PACKAGE_PIN_COL:
			return true;
		case FIXED_COL:
			// Fixing a placement makes sense only once the signal has a package pin.
			return signalTree.getPackagePin( design, signal ) != null;
		default:
			// The remaining title-only columns, such as board part, interface, Vref, SLR and
			// partition pin, are read-only.
			return false;
		}
	}

	@Override
	public Object getValueAt( int row, int col ) {
		PortSignal signal = getSignal( row );
		Design design = floorplan.getDesign();
		SignalTree signalTree = design.getSignalModel().getSignalTree();

		SignalColumn column = SignalColumn.values()[ displayToColumnIndices.get( col ) ];
		SignalProperty prop = signalPropertyFor( column );

		if ( prop != null ) {
			// Every property-backed column is read here, so the switch below handles only
			// title-only columns.
			return signalTree.getRuleValue( design, signal, prop );
		}

		switch ( column ) {
		case NAME_COL:
			return signal;
		case DIR_COL:
			return signal.getDirection();
		case BOARD_PART_PIN_COL:
			return signalTree.getBoardPartPin( signal, design );
		case BOARD_PART_INTERFACE_COL:
			SignalInterface bpi = signal.getInterface();
			return (bpi != null) ? signalTree.getBoardPartIfc( bpi, design ) : null;
		case INTERFACE_COL:
			SignalInterface fpi = signal.getInterface();
			// An empty string is shown both for signals with no interface and for those directly
			// under the tree root.
			return (fpi != null && !fpi.equals( signalTree.getRoot() ) ) ?
					fpi.getName() : "";
		case VREF_COL:
			return signalTree.getCommonVoltage( design, Arrays.asList( signal ) );
		case DIFF_PAIR_COL:
			return signalTree.getDiffPairType( signal ) == PinPolarity.POS ?
					signalTree.getDiffPairSignal( signal ).getName() : "";
		case PARTITION_PIN_COL:
			PartitionPin part = design.getPartitionPins().findPartitionPin( signal, true );
			// The text "N/A" marks a signal with no partition pin.
			return part == null ? "N/A" : part.getName();
		case SLR_COL:
			DeviceConstraint pindef = signalTree.getPackagePin( design, signal );
			DeviceSlr slr = pindef != null ? pindef.getSlr() : null;
			// Null when the signal has no package pin or the pin has no SLR, so the cell stays
			// blank.
			return ( slr != null ) ? slr.getIndex() : null;
		case PACKAGE_PIN_COL:
			return signalTree.getPackagePin( design, signal );
		default:
			return " ";
		}
	}

	@Override
	public void setValueAt( Object value, int row, int col ) {
		// A one-element set, because the commands below work on collections of ports.
		Set<PortSignal> signals = Collections.singleton( getSignal( row ) );
		DesignData design = floorplan.getDesign();
		SignalColumn column = SignalColumn.values()[ displayToColumnIndices.get( col ) ];
		SignalProperty prop = signalPropertyFor( column );

		if ( prop != null ) {
			switch ( column ) {
			case DIR_COL:
			case IO_STD_COL:
			case SLEW_TYPE_COL:
			case PULL_TYPE_COL:
			case OFFCHIPTERM_COL:
			case DRIVE_STRENGTH_COL:
			case OUTPUT_IMPEDANCE_COL:
			case ODT_COL:
			case OFFSET_CNTRL_COL:
			case PRE_EMPHASIS_COL:
			case EQUALIZATION_COL:
			case DIFF_TERM_ADV_COL:
			case LVDS_PRE_EMPHASIS_COL:
				// A null cell value reaches the command as null, not as the text "null".
				String val = value != null ? value.toString() : null;
				// The command takes the enum constant name, for example IOSTANDARD for IO_STD_COL.
				String propertyName = column.getSignalProperty().name();
				new PortCommands().setPortProperty( design, propertyName, val, signals );
				break;
			default:
				// Among the remaining property columns, only FIXED_COL issues a command here.
				if ( column == SignalColumn.FIXED_COL ) {
					// Only Boolean.TRUE fixes; false, null or any other value unfixes.
					PortCommands.fixPorts(
							design, signals, Boolean.TRUE.equals( value ) );
				}
			}
		} else {
			// PACKAGE_PIN_COL
			if ( column == SignalColumn.PACKAGE_PIN_COL ) {
				try {
					// The value is passed unchanged, which may be a DeviceConstraint or a hint
					// string such as "<Unplace>" offered by SignalCellEditor.
					PortCommands.placePorts(floorplan.getDesign(), signals, value);
				} catch (CommandFailedException e) {
					// setValueAt cannot declare checked exceptions, so the failure is rethrown
					// unchecked, keeping only its message.
					throw new IllegalStateException( e.getMessage() );
				}
			}
		}
	}

	/**
	 * Returns the column's property, or null for title-only columns; callers use null to choose
	 * the column-specific path.
	 */
	static SignalProperty signalPropertyFor( SignalColumn column ) {
		return (column.getSignalProperty() != null) ?
				column.getSignalProperty() : null;
	}
}
