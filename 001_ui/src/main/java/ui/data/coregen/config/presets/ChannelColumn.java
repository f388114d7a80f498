package ui.data.coregen.config.presets;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The columns of the channel table of the transceiver wizard: the channel, its enable, the
 * reference clocks of its transmitter and receiver, its recovered clock output and its data pins.
 * The identifier of a column is also the action of the commands of its cells ("enable CH0").
 */
public enum ChannelColumn {

	NAME("name", "Channel"), //$NON-NLS-1$ //$NON-NLS-2$
	ENABLE("enable", "Enable"), //$NON-NLS-1$ //$NON-NLS-2$
	TX_REFCLK("tx_refclk", "TX REFCLK"), //$NON-NLS-1$ //$NON-NLS-2$
	RX_REFCLK("rx_refclk", "RX REFCLK"), //$NON-NLS-1$ //$NON-NLS-2$
	RX_RECCLK("rx_recclk", "RX RECCLK OUT"), //$NON-NLS-1$ //$NON-NLS-2$
	DATA_PINS("data_pins", "Data Pins"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Built once, because values() returns a new array on each call. It is unmodifiable, so
	 * callers cannot reorder the shared columns.
	 */
	private static final List<ChannelColumn> COLUMNS = Collections.unmodifiableList(Arrays.asList(values()));

	private final String identifier;
	private final String title;

	ChannelColumn(String identifier, String title) {
		this.identifier = identifier;
		this.title = title;
	}

	/** The identifier of the column, the action of its cells' commands. */
	public String getIdentifier() {
		return identifier;
	}

	/** The title of the column before the wizard's settings give one. */
	public String getTitle() {
		return title;
	}

	/**
	 * The index is the declaration order, so reordering the constants moves the table columns and
	 * changes every index.
	 */
	public int getIndex() {
		return ordinal();
	}

	/** The columns in the order of the table. */
	public static List<ChannelColumn> getColumns() {
		return COLUMNS;
	}
}
