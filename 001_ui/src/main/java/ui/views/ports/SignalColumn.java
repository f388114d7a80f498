/*
 * Lists, in display order, every column a signal table can show. Each constant either wraps a
 * SignalProperty, whose display name becomes its title, or carries a fixed title. SignalTableModel
 * filters these constants by what the device supports. It maps model columns back to constants by
 * their position in values().
 */
package ui.views.ports;

import ui.data.signal.SignalProperty;

public enum SignalColumn {

	NAME_COL( "Name" ),
		DIR_COL( SignalProperty.DIRECTION ),
		BOARD_PART_PIN_COL( "Board Part Pin" ),
		BOARD_PART_INTERFACE_COL( "Board Part Interface" ),
		INTERFACE_COL( "Interface" ),
		DIFF_PAIR_COL( "Neg Diff Pair" ),
		PACKAGE_PIN_COL( "Package Pin" ),
		FIXED_COL( SignalProperty.FixedPlacement ),
		BANK_COL( SignalProperty.IOBank ),
		IO_STD_COL( SignalProperty.IOSTANDARD ),
		VCCO_COL( SignalProperty.Vcco ),
		VREF_COL( "Vref" ),
		DRIVE_STRENGTH_COL( SignalProperty.DRIVE ),
		SLEW_TYPE_COL( SignalProperty.SLEW ),
		PULL_TYPE_COL( SignalProperty.PULLTYPE ),
		OFFCHIPTERM_COL( SignalProperty.OFFCHIP_TERM ),
		IN_TERM_TYPE_COL( SignalProperty.IN_TERM ),
		OUT_TERM_TYPE_COL( SignalProperty.OUT_TERM ),
		SLR_COL( "SLR" ),
		PARTITION_PIN_COL( "Partition Pin Location" ),
		OUTPUT_IMPEDANCE_COL( SignalProperty.OUTPUT_IMPEDANCE ),
		ODT_COL( SignalProperty.ODT ),
		OFFSET_CNTRL_COL( SignalProperty.OFFSET_CNTRL ),
		PRE_EMPHASIS_COL( SignalProperty.PRE_EMPHASIS ),
		EQUALIZATION_COL( SignalProperty.EQUALIZATION ),
		DIFF_TERM_ADV_COL( SignalProperty.DIFF_TERM_ADV ),
		LVDS_PRE_EMPHASIS_COL( SignalProperty.LVDS_PRE_EMPHASIS );

	private SignalProperty signalProperty;
	private String m_title;

	/**
	 * Looks up by constant name, not by title, so "IO_STD_COL" works but "Package Pin" throws
	 * IllegalArgumentException.
	 */
	public static SignalColumn byName( String name ) {
		return Enum.valueOf( SignalColumn.class, name );
	}

	private SignalColumn( SignalProperty signalProperty ) {
		this.signalProperty = signalProperty;
	}

	private SignalColumn( String title ) {
		this.m_title = title;
	}

	public String getTitle() {
		// Each constructor sets only one of the two fields, so the other stays null and decides
		// which source supplies the title.
		return ( signalProperty != null ) ? signalProperty.getDisplayName() : m_title;
	}

	public SignalProperty getSignalProperty() {
		return signalProperty;
	}
}
