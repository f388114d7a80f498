package ui.data.coregen.config.presets;

/**
 * The columns of the channel table that the schematic of the transceiver wizard asks for (their
 * titles, for the menus of a channel; see NetlistModel.getColumn).
 */
public enum CacheKey {

	/**
	 * Each key maps to one column; ENABLE and DATA_PINS have no key.
	 */
	NAME(ChannelColumn.NAME),
	TX_REFCLK(ChannelColumn.TX_REFCLK),
	RX_REFCLK(ChannelColumn.RX_REFCLK),
	RX_RECCLK(ChannelColumn.RX_RECCLK);

	private final ChannelColumn column;

	CacheKey(ChannelColumn column) {
		this.column = column;
	}

	/** The column of the table. */
	public ChannelColumn getColumn() {
		return column;
	}
}
