package ui.data.coregen.config.presets;

import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * A row of the channel table of the transceiver wizard: a block, a quad, or a channel with its
 * controls in the columns of ChannelColumn.
 */
public class NetlistRow extends ExpandableTableRow<NetlistRow> {

	private final ViewConfig settings;
	/** The block or quad of the row; null for a channel. */
	public final ChannelGroup group;
	/** The channel of the row; null for a block or quad. */
	public final Channel channel;

	public NetlistRow(ViewConfig settings, ChannelGroup group, TableModelBase model) {
		super(model);
		this.settings = settings;
		this.group = group;
		this.channel = null;
	}

	public NetlistRow(ViewConfig settings, Channel channel, TableModelBase model) {
		super(model);
		this.settings = settings;
		this.group = null;
		this.channel = channel;
	}

	public boolean isChannel() {
		return channel != null;
	}

	@Override
	public String getLabel(boolean full) {
		if (channel != null) {
			return full ? channel.getName() : channel.getDisplayName();
		}
		return group.getLabel();
	}

	@Override
	public Object getCellValue(int column) {
		// Columns outside ChannelColumn's list have no value.
		if (column < 0 || column >= ChannelColumn.getColumns().size()) {
			return null;
		}
		ChannelColumn col = ChannelColumn.getColumns().get(column);
		if (col == ChannelColumn.NAME) {
			// The name column gives the row itself, so its renderer can use getLabel and tell
			// channels from groups.
			return this;
		}
		// Block and quad rows show nothing in the other columns.
		if (channel == null) {
			return ""; //$NON-NLS-1$
		}
		switch (col) {
		case ENABLE:
			return channel.enableBox;
		case TX_REFCLK:
			// A clock column turned off in the settings shows "" instead of the combo, which also
			// makes the cell not editable.
			return settings.txRefClkUsed ? channel.getRefClkCombo(true) : ""; //$NON-NLS-1$
		case RX_REFCLK:
			return settings.rxRefClkUsed ? channel.getRefClkCombo(false) : ""; //$NON-NLS-1$
		case RX_RECCLK:
			return settings.recClkUsed ? channel.getRecClkCombo() : ""; //$NON-NLS-1$
		case DATA_PINS:
			return channel.pinLabel;
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int column) {
		// Only cells of channels that hold a control are editable; text cells and block or quad
		// rows are not.
		return channel != null && getCellValue(column) instanceof javax.swing.JComponent;
	}

	@Override
	public boolean isLeafRow() {
		return channel != null;
	}
}
