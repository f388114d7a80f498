package ui.data.coregen.config.presets;

import java.util.List;

import javax.swing.JCheckBox;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * A channel of a quad of the transceiver wizard: its enable check box, the combo boxes of the
 * reference clocks of its transmitter and receiver (the clocks that its quad may use) and of the
 * port that outputs its recovered clock, and the text of its data pins. The controls send their
 * commands ("enable CH0", "tx_refclk CH0", ...) to the channel table's model.
 */
public class Channel {

	private final ViewConfig settings;
	private final NetlistModel model;
	/** The quad of the channel. */
	public final Quad quad;
	private final String id;
	private final String displayName;
	private final String name;
	/** The data pins of the channel, as the table shows them. */
	public final String pinLabel;
	/** The data ports of the channel: pairs of pin name and pad port, separated by blanks. */
	public String dataPorts = ""; //$NON-NLS-1$

	/** The enable of the channel. */
	public final JCheckBox enableBox;
	/** The enable of the channel (see enableBox). */
	public final JCheckBox checkBox;
	private final BlockDesignComboBoxBase txCombo;
	private final BlockDesignComboBoxBase rxCombo;
	private final BlockDesignComboBoxBase recCombo;

	/** The clocks that the channel claimed last (see NetlistModel.updateClockLink). */
	public ChannelOption txRefClk;
	public ChannelOption rxRefClk;
	public ChannelOption recClk;

	private boolean active;
	private boolean selectable = true;
	private Channel leader;

	public Channel(ViewConfig settings, NetlistModel model, Quad quad, String id, String displayName, String name,
			String pinLabel) {
		this.settings = settings;
		this.model = model;
		this.quad = quad;
		this.id = id;
		// Null or empty display name and name fall back to the id, and pinLabel is never null.
		this.displayName = displayName == null || displayName.isEmpty() ? id : displayName;
		this.name = name == null || name.isEmpty() ? id : name;
		this.pinLabel = pinLabel == null ? "" : pinLabel; //$NON-NLS-1$
		enableBox = new JCheckBox();
		// The same object as enableBox, so both names always show the same state.
		checkBox = enableBox;
		enableBox.setOpaque(false);
		// The command is the column identifier, a blank and the id, for example "enable CH0"; the
		// model tells the channel and the column apart by it.
		enableBox.setActionCommand(ChannelColumn.ENABLE.getIdentifier() + " " + id); //$NON-NLS-1$
		txCombo = createCombo(ChannelColumn.TX_REFCLK, quad.getRefClkOptions(true));
		rxCombo = createCombo(ChannelColumn.RX_REFCLK, quad.getRefClkOptions(false));
		// No options are given here. The recovered-clock choices are filled below instead.
		recCombo = createCombo(ChannelColumn.RX_RECCLK, null);
		// "None" comes first and has an empty value, so choosing it makes getRecClkValue return
		// "". One choice per clock port of the settings follows.
		recCombo.addItem(new ChannelOption(settings, quad.getId(), "", "", "None")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (String port : settings.clockPorts) {
			recCombo.addItem(new ChannelOption(settings, quad.getId(), port, port, port));
		}
		// Without a model the controls send no commands.
		if (model != null) {
			enableBox.addActionListener(model);
			txCombo.addActionListener(model);
			rxCombo.addActionListener(model);
			recCombo.addActionListener(model);
		}
		// The channel registers itself in its quad, and its place there sets its order in the
		// table (see ChannelOrderComparator). Each construction adds one more entry.
		quad.channels.add(this);
		// The channel starts inactive, so the clock combo boxes start disabled.
		refresh();
	}

	private BlockDesignComboBoxBase createCombo(ChannelColumn column, List<ChannelOption> options) {
		BlockDesignComboBoxBase combo = new BlockDesignComboBoxBase((Resource) null);
		combo.setActionCommand(column.getIdentifier() + " " + id); //$NON-NLS-1$
		if (options != null) {
			for (ChannelOption option : options) {
				combo.addItem(option);
			}
		}
		return combo;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	/** The block of the channel's quad. */
	public String getBlockId() {
		return quad.getBlockId();
	}

	/** Whether the channel is enabled. */
	public boolean isActive() {
		return active;
	}

	/** Whether the channel is enabled (see isActive). */
	public boolean isEnabled() {
		return active;
	}

	/** Whether the channel's enable is checked. */
	public boolean isChecked() {
		return enableBox.isSelected();
	}

	/** Enables or disables the channel; with doToggle its check box follows. */
	public void setActive(boolean value, boolean doToggle) {
		active = value;
		if (doToggle) {
			enableBox.setSelected(value);
		}
		// Only setActive updates the group's counts. setActiveState changes neither the counts nor
		// the check box.
		QuadGroup group = quad.getGroup();
		if (group != null) {
			group.updateCounts();
		}
	}

	/** Sets whether the channel is enabled, without its check box. */
	public void setActiveState(boolean value) {
		active = value;
	}

	/** Whether the channel may be enabled (its block is the one selected). */
	public void setSelectable(boolean value) {
		selectable = value;
		refresh();
	}

	/** The channel whose clocks this one follows; null for none. */
	public Channel getLeader() {
		return leader;
	}

	public void setLeader(Channel leader) {
		this.leader = leader;
	}

	/** Enables the controls as the channel's state and the wizard's settings allow. */
	public void refresh() {
		// The enable box needs editable settings and a selectable channel. The clock combo boxes
		// also need an active channel and their clock in use.
		boolean editable = settings.editable && selectable;
		enableBox.setEnabled(editable);
		// Transmit and receive combo boxes stay disabled when the quad offers them no clocks. The
		// recovered-clock box always holds at least "None", so it has no such check.
		txCombo.setEnabled(editable && active && settings.txRefClkUsed && txCombo.getItemCount() > 0);
		rxCombo.setEnabled(editable && active && settings.rxRefClkUsed && rxCombo.getItemCount() > 0);
		recCombo.setEnabled(editable && active && settings.recClkUsed);
	}

	/** The combo box of the transmit (or receive) reference clock. */
	public BlockDesignComboBoxBase getRefClkCombo(boolean isTx) {
		return isTx ? txCombo : rxCombo;
	}

	/** The combo box of the reference clock (see getRefClkCombo). */
	public BlockDesignComboBoxBase getRefclkCombo(boolean isTx) {
		return getRefClkCombo(isTx);
	}

	/** The reference clock chosen; null when none is. */
	public ChannelOption getRefClkOption(boolean isTx) {
		Object selected = getRefClkCombo(isTx).getSelectedItem();
		// Null when nothing is selected, or when the selection is not a ChannelOption.
		return selected instanceof ChannelOption ? (ChannelOption) selected : null;
	}

	/** The reference clock chosen (see getRefClkOption). */
	public ChannelOption getRefclkOption(boolean isTx) {
		return getRefClkOption(isTx);
	}

	/** The value of the reference clock chosen ("clk0", ...); "" when none is. */
	public String getRefClkValue(boolean isTx) {
		ChannelOption option = getRefClkOption(isTx);
		// For example, a chosen option with channel value "clk1" gives "clk1".
		return option == null ? "" : option.channelValue; //$NON-NLS-1$
	}

	/** The combo box of the port of the recovered clock. */
	public BlockDesignComboBoxBase getRecClkCombo() {
		return recCombo;
	}

	/** The combo box of the recovered clock (see getRecClkCombo). */
	public BlockDesignComboBoxBase getRecclkCombo() {
		return recCombo;
	}

	/** The port of the recovered clock chosen; null when none is. */
	public ChannelOption getRecClkOption() {
		Object selected = recCombo.getSelectedItem();
		return selected instanceof ChannelOption ? (ChannelOption) selected : null;
	}

	/** The port of the recovered clock chosen; "" for none. */
	public String getRecClkValue() {
		ChannelOption option = getRecClkOption();
		return option == null ? "" : option.channelValue; //$NON-NLS-1$
	}

	@Override
	public String toString() {
		return displayName;
	}
}
