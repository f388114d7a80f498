/*
 * Shows transceiver channels in a collapsible tree table of blocks, quads and channels, built from
 * the GUI_GT_QUAD_INFO and GUI_GT_CHAN_INFO info tables, and keeps their enable, reference-clock,
 * recovered-clock and master-channel choices in step with the customizer parameters. rebuildTable
 * parses the tables into rows, reads CHANNEL_ENABLE and the clock-source parameters, and
 * re-applies them to the channels. User or schematic actions go through actionPerformed,
 * handleChannelCommand or handleMasterCommand into the apply methods; these move clock claims
 * between quads, clear channel leaders and commit through handleExpansionChange, which writes
 * parameters with saveChannelSettings. The volatile flags actionInProgress and updating make every
 * entry point return at once while another change is running, so changes made by the code itself
 * are not handled a second time.
 */
package ui.data.coregen.config.presets;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.pane.CollapsiblePane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import net.miginfocom.swing.MigLayout;

import ui.panel.selection.table.TreeTablePanel;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.GuiParams;
import ui.data.prefs.DataObject;
import ui.data.prefs.CellSelection;
import ui.strings.ElfStrings;
import ui.utils.view.table.tree.ColumnTreeTable;
import ui.utils.table.ExpandableTableRow;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.table.TableHelper;
import ui.utils.table.TableSuspendHandle;
import ui.utils.table.DataTable;
import ui.frmwork.resources.Resource;

/**
 * Tree-table panel that receives its own action commands as "ACTION CHANNELID" strings or
 * master-channel commands. It holds the three maps that every lookup goes through, and it keeps
 * block selection, master combos and table title consistent after each change.
 */
public class NetlistModel extends TreeTablePanel
		implements ActionListener, ChannelTableListener {
	/**
	 * When true, initModel keeps the CellSelection built in the constructor instead of replacing
	 * it with a new one.
	 */
	protected boolean preserveModel;

	/**
	 * Set around each user or schematic action; actionPerformed, handleMasterCommand,
	 * toggleChannel, the by-name setters, selectBlock and onModelChanged return at once while it
	 * is true.
	 */
	protected volatile boolean actionInProgress = false;
	/**
	 * Set while handleExpansionChange or onModelChanged runs; it stops parameter writes made here
	 * from starting another reload through onModelChanged.
	 */
	protected volatile boolean updating = false;
	/**
	 * Becomes true when a quad reports that a clock claim or release changed something; the apply
	 * methods and rebuildTable then call clearLinkedChannels, which sets it back to false.
	 */
	protected boolean needsRefresh = false;
	
	public boolean tableDirty;
	protected HACGCJModel customizerModel;
	protected CollapsiblePane channelPane;
	/**
	 * Channels keyed by the channel id column of GUI_GT_CHAN_INFO, in table order;
	 * saveChannelSettings writes these keys as parameter values.
	 */
	protected LinkedHashMap<String, Channel> channelsByName;
	/**
	 * Quads keyed by quad id; updateClockLink finds the quad that owns a clock option here through
	 * the option's quadId.
	 */
	protected LinkedHashMap<String, Quad> quadsById;
	/**
	 * Blocks keyed by block id, in first-seen order; updateTableTitle sums their enabled and
	 * channel counts.
	 */
	protected LinkedHashMap<String, QuadGroup> blocksByName;

	/**
	 * Cached by getCurrentChannel; whenever the rows or the block selection change, it is reset to
	 * null so it is computed again.
	 */
	protected Channel currentChannel;

	protected BlockDesignComboBoxBase blockSelector;
	protected JLabel headerLabel;
	/**
	 * Id of the block whose channels may be enabled; null means channels of every block are
	 * selectable.
	 */
	protected String selectedBlock;
	
	protected BlockDesignComboBoxBase txMasterCombo;
	protected BlockDesignComboBoxBase rxMasterCombo;
	protected ResourceButton sharedClockCombo;
	
	private boolean sortingOn;
	private JComponent filterBar;

	protected ChannelSortableTable channelTable;
	protected ChannelTreeModel treeModel;
	/** The channels, quads and blocks by id, as the schematic reads them. */
	LinkedHashMap<String, Channel> channels;
	LinkedHashMap<String, Quad> quads;
	LinkedHashMap<String, QuadGroup> quadGroups;
	/** Whether the schematic is to be generated again (the channels were read again). */
	boolean needsRegenerate;
	final ResourceButton resetViewButton = new ResourceButton((Resource) null);
	final ResourceButton setAsTxButton = new ResourceButton((Resource) null);
	final ResourceButton setAsRxButton = new ResourceButton((Resource) null);
	/** The block selector and its label, and the block selected, as the schematic reads them. */
	BlockDesignComboBoxBase groupSelector;
	JLabel groupLabel;
	String selectedGroupId;

	public NetlistModel(ViewConfig settings, HACGCJModel model,
			boolean preserveModel,
			HACGCGuiCustomWidget customWidget) {
		super(null, ElfStrings.GTWizardUltrascaleConfigChannels_GEN_SETTING_TREE_TABLE);
		this.settings = settings;

		final String CHANNEL_LIST_LABEL = "Gen Setting Tree Table";
		this.customizerModel = model;
		
		channelPane = new CollapsiblePane();
		channelPane.getContentPane().setLayout(new MigLayout("hidemode 3,fill,flowy,insets 1"));
		channelPane.setFocusPainted(false);
		channelPane.setShowExpandButton(true);
		channelPane.setCollapsible(true);
		channelPane.setStyle(0);
		// Passing false to collapse leaves the channel pane expanded when it is first shown.
		channelPane.collapse(false);
		// Marks the table and the channel set as changed, so the first rebuild and summary update
		// treat everything as new.
		tableDirty = true;
		this.settings.channelsChanged = true;
		channelsByName = new LinkedHashMap<String, Channel>();
		quadsById = new LinkedHashMap<String, Quad>();
		blocksByName = new LinkedHashMap<String, QuadGroup>();
		// These fields refer to the same map objects, so the clear and refill in
		// rebuildChannelModel is seen through both names.
		channels = channelsByName;
		quads = quadsById;
		quadGroups = blocksByName;
		currentChannel = null;
		this.preserveModel = preserveModel;
		this.cellSelection = new CellSelection();

		sortingOn = false;
		selectedBlock = null;
		
		headerLabel = new JLabel();
		final String SELECTOR_PANE_LABEL = "Column Select";
		blockSelector = new BlockDesignComboBoxBase(ElfStrings.GTWizardUltrascaleConfigChannels_COLUMN_SELECT);
		// The block selector reports to its own listener, which gets this panel and the settings.
		blockSelector.addActionListener(new ColumnSelectListener(this,this.settings));
		groupSelector = blockSelector;
		groupLabel = headerLabel;
		
		final String TX_MASTER_LABEL = "Master Tx";
		txMasterCombo = new BlockDesignComboBoxBase(ElfStrings.GTWizardUltrascaleConfigChannels_MASTER_TX);
		txMasterCombo.addActionListener(new MasterTxListener(this,this.settings));
		final String RX_MASTER_LABEL = "Master Rx";
		rxMasterCombo = new BlockDesignComboBoxBase(ElfStrings.GTWizardUltrascaleConfigChannels_MASTER_RX);
		rxMasterCombo.addActionListener(new MasterRxListener(this,this.settings));
		sharedClockCombo = new ResourceButton((Resource) null);
		sharedClockCombo.addActionListener(new SharedClockListener(this,this.settings));

		// The combos above must exist before createModel, because createModel loads the channels
		// and rebuildTable calls applySettingsIfChanged, which sets the visibility of
		// txMasterCombo, rxMasterCombo and sharedClockCombo.
		configureTable();
		
		initModel();

		createModel();
	}

	/**
	 * Commits edits and refreshes the summary. Parameters are saved only when restoreExpansions
	 * differs from settings.commitState; a successful save with restoreExpansions false is
	 * followed by updateUI. For example, with commitState false a user edit (true) saves and then
	 * updates the summary when refreshSummary is set, while with commitState true the same call
	 * saves nothing. The apply methods pass true for user edits and false for parameter-driven
	 * ones.
	 */
	public void handleExpansionChange(boolean restoreExpansions, ChannelColumn propName) {
		// A save can cause parameter callbacks; the flag makes a nested call to this method or to
		// onModelChanged return instead of saving or reloading again.
		if (updating) {
			return;
		}
		updating = true;
		if(restoreExpansions != settings.commitState){
			if(saveChannelSettings()){
				if (restoreExpansions == false) {
					updateUI();
				}
			}
		}
		if (restoreExpansions == true){
			if(settings.refreshSummary == true && settings.summaryView != null){
				settings.summaryView.update();
			}
		}
		updating = false;
	}

	@Override
	public void mouseExited(MouseEvent me) {
		// Leaving the panel commits with restoreExpansions false, so a save happens only when
		// settings.commitState is true.
		handleExpansionChange(false, ChannelColumn.NAME);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		// In headless mode there is no help panel to drive, so nothing is shown.
		if(!settings.headless){
			if(settings.hostView != null && settings.hostView.helpPanel != null){
				settings.hostView.helpPanel.showHelp(settings.helpTopic);
			}
		}
	}
	
	/**
	 * Handles commands from the channel controls and header combos. A command such as "enable
	 * q0_ch1" splits on the first space into action "enable" and the upper-cased id "Q0_CH1",
	 * which is looked up in channelsByName; an unknown id yields null and handleChannelCommand
	 * ignores it.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (actionInProgress || updating) {return;}
		
		String command = e.getActionCommand().trim();
		
		// Master commands are tried before actionInProgress is set here, because
		// handleMasterCommand sets and checks the same flag itself and would refuse the command if
		// it were already set.
		if(handleMasterCommand(command, null)) { return; }
		
		actionInProgress = true;
		
		String[] tokens = command.split(" ", 2);
		if(tokens != null && tokens.length == 2) {
			Object component = e.getSource();
			String action = tokens[0];
			String channelId = tokens[1].toUpperCase();

			Channel channel = channelsByName.get(channelId);
			handleChannelCommand(action, channel);
		}
			
		actionInProgress = false;
	}
	
	/**
	 * Returns true when the command was a master or reset command and was handled. A null param
	 * makes selectMasterChannel read the name from the matching combo. The method returns false,
	 * without handling anything, while another action or update is running.
	 */
	public boolean handleMasterCommand(String command, String param) {
		if (actionInProgress || updating) return false;
		
		boolean isHandled = true;
		
		actionInProgress = true;
		
		if (command.equals("TX_MASTER_CHANNEL")) {
			selectMasterChannel(true, param, true);
		} else if (command.equals("RX_MASTER_CHANNEL")) {
			selectMasterChannel(false, param, true);
		} else if (command.equals("RESET_ALL_CHANNELS")) {
			// Rebuilds the rows without reading parameters, so every channel is first set
			// inactive; updateTableTitle then re-activates the current channel if the blocks
			// report no enabled channel, and the master combos are rebuilt from the active
			// channels.
			rebuildTable(false);

			if (settings.summaryView != null) {
				settings.summaryView.update();
			}
			settings.mainPanel.repaint();
		} else {
			isHandled = false;
		}

		actionInProgress = false;
		
		return isHandled;
	}
		
	/**
	 * Dispatches a per-channel column action by comparing it, ignoring case, with the
	 * ChannelColumn identifiers; actions that match no listed column are ignored.
	 */
	public void handleChannelCommand(String action, Channel channel) {
		if(channel == null) {return;}
		
		// updateTableTitle disables the enable box of the current channel when it is the only one
		// enabled or was forced on, so this check keeps the last channel from being switched off
		// by an ENABLE command.
		if(
				!channel.enableBox.isEnabled() && 
				(channel != getCurrentChannel() || !getCurrentChannel().isActive() || action.equalsIgnoreCase(ChannelColumn.ENABLE.getIdentifier()))
			) {
			return;	// a disabled channel only takes non-enable commands while it is the active current channel
		}
		
		if (action.equalsIgnoreCase(ChannelColumn.ENABLE.getIdentifier())) {
			boolean isActive = channel.isActive();
			boolean value = channel.enableBox.isSelected();
			boolean toggled = false;
			// If the check box already shows the channel's current state, the event did not change
			// it, so the value is flipped and toggled tells setActive to flip the box as well. For
			// example, an active channel with a checked box becomes value false with toggled true;
			// an active channel whose box is already unchecked gives value false with toggled
			// false.
			if (isActive == value) {
				value = !value;
				toggled = true;
			}
			
			// Enabling a channel also makes it the selected channel in the summary view.
			if (value && settings.summaryView != null) {
				settings.summaryView.channelView.selectedChannelId = channel.getId();
				settings.summaryView.channelView.selectChannel(channel.getId(), true);
			}
			
			applyChannelEnable(channel, value, toggled, false);
		} else if (action.equalsIgnoreCase(ChannelColumn.RX_RECCLK.getIdentifier())) {
			applyRecClock(channel, false);
		} else if (action.equalsIgnoreCase(ChannelColumn.TX_REFCLK.getIdentifier())) {
			applyClockSelection(true, channel, false);
		} else if (action.equalsIgnoreCase(ChannelColumn.RX_REFCLK.getIdentifier())) {
			applyClockSelection(false, channel, false);
		}
	}

	/**
	 * Sets the recovered-clock combo of an active channel to value and applies it only if the
	 * combo accepted the value; returns false for an unknown or inactive channel.
	 */
	boolean clearChannelClock(String channelName, String value) {
		Channel chnnl = channelsByName.get(channelName);
		if (chnnl != null && chnnl.isActive()) {
			chnnl.getRecClkValue();
			boolean isSet = ViewConfig.trySetComboValue(chnnl.getRecClkCombo(), value, false);
			if(isSet) {
				applyRecClock(chnnl, false);
			}
			return isSet;
		}
		return false;
	}
	
	/**
	 * Only selects value in the reference-clock combo, without updating quad claims or committing;
	 * rebuildTable uses it for the one-time initClockSources pass.
	 */
	boolean checkClockSource(boolean isTx, String channelName, String value) {
		Channel chnnl = channelsByName.get(channelName);
		if (chnnl != null && chnnl.isActive()) {
			if(!ViewConfig.trySetComboValue(chnnl.getRefClkCombo(isTx), value, false)){
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Selects value and then applies it like a user choice; the result tells rebuildTable whether
	 * a stored source could be restored.
	 */
	boolean setClockSource(boolean isTx, String channelName, String value) {
		Channel chnnl = channelsByName.get(channelName);
		if (chnnl != null && chnnl.isActive()) {
			if(!ViewConfig.trySetComboValue(chnnl.getRefClkCombo(isTx), value, false)){
				return false;
			}
			applyClockSelection(isTx, chnnl, false);
			return true;
		}
		return false;
	}
	
	/**
	 * Applies the reference clock selected for one direction and spreads it as the settings
	 * require. If the same clock is used for TX and RX and TX is not per quad, only the channel's
	 * other direction is updated. Otherwise, if TX and RX share a clock or this direction is per
	 * quad and used, every active channel of the same quad gets the option, and with shared TX/RX
	 * both directions. Nested events that reach actionPerformed while a caller holds
	 * actionInProgress are ignored.
	 */
	void applyClockSelection(boolean isTx, Channel channel, boolean fromParamUpdate) {
		if(channel == null) {return;}

		ChannelOption binding = channel.getRefClkOption(isTx);
		BlockDesignComboBoxBase combo = channel.getRefClkCombo(isTx);

		if (binding != null) {
			if (settings.sameTxRxRefClk && !settings.txRefClkPerQuad) {
				if (!binding.equals(channel.getRefClkOption(!isTx))) {
					channel.getRefClkCombo(!isTx).setSelectedItem(binding);
					updateClockLink(!isTx, channel, channel.getRefClkCombo(!isTx).isEnabled());
				}
			} else if (settings.sameTxRxRefClk || 
					(isTx && settings.txRefClkPerQuad && settings.txRefClkUsed) || (
					!isTx && settings.rxRefClkPerQuad && settings.rxRefClkUsed)) {
				for (Channel next : channel.quad.channels) {
					if(!next.isActive()) { continue; }

					if (next != channel) {
						next.getRefClkCombo(isTx).setSelectedItem(binding);
						updateClockLink(isTx, next, next.getRefClkCombo(isTx).isEnabled());
					}
					
					if (settings.sameTxRxRefClk) {
						next.getRefClkCombo(!isTx).setSelectedItem(binding);
						updateClockLink(!isTx, next, next.getRefClkCombo(!isTx).isEnabled());
					}
				}
			}
		}
		
		// The channel's own claim is updated after its siblings, using whether its combo is
		// enabled to decide whether the new option is claimed.
		updateClockLink(isTx, channel, combo.isEnabled());
		
		// Leaders are cleared only when a quad reported a claim or release change, and then only
		// within this channel's block.
		if (needsRefresh) {
			clearLinkedChannels(channel);
		}

		// A parameter-driven call passes false, so the save path used is the one that also calls
		// updateUI.
		handleExpansionChange(!fromParamUpdate, isTx ? ChannelColumn.TX_REFCLK : ChannelColumn.RX_REFCLK);
	}
	
	/**
	 * Does nothing unless the recovered-clock column is in use; otherwise it follows the same
	 * claim, clear and commit steps as applyClockSelection.
	 */
	void applyRecClock(Channel channel, boolean fromParamUpdate) {
		
		if (channel == null || !settings.recClkUsed) {return;}
	
		updateRecClockLink(channel, channel.getRecClkCombo().isEnabled());
				
		if (needsRefresh) {
			clearLinkedChannels(channel);
		}

		handleExpansionChange(!fromParamUpdate, ChannelColumn.RX_RECCLK);
	}

	/**
	 * The order matters: the row is refreshed before updateTableTitle, which may lock or re-enable
	 * the current channel's box, and the master combos are rebuilt after that, so they list only
	 * the channels that are active at that point.
	 */
	void applyChannelEnable(Channel channel, boolean value, boolean doToggle, boolean fromParamUpdate) {
		channel.setActive(value, doToggle);

		channel.refresh();

		updateTableTitle();

		if (needsRefresh) {
			clearLinkedChannels(channel);
		}

		updateMasterCombos(null, null);
		handleExpansionChange(!fromParamUpdate, ChannelColumn.ENABLE);
	}
	
	/**
	 * Entry point for the schematic: the change is applied as parameter-driven, so the commit uses
	 * restoreExpansions false.
	 */
	void toggleChannel(Channel channel, boolean value){
		if (actionInProgress || updating) {return;}
		actionInProgress = true;
		applyChannelEnable(channel, value, true, true);
		actionInProgress = false;
	}
	
	/**
	 * Used by the schematic to pick a clock by its value. The change is applied only if the combo
	 * is enabled and accepts the name; otherwise nothing changes and nothing is saved.
	 */
	void applyClockByName(boolean isTx, Channel channel, String name) {
		if (channel == null || actionInProgress || updating) {return;}
		
		actionInProgress = true;
		
		BlockDesignComboBoxBase chClockListCombo = channel.getRefClkCombo(isTx);

		if (chClockListCombo.isEnabled()) {
			if (ViewConfig.trySetComboValue(chClockListCombo, name, false)) {
				applyClockSelection(isTx, channel, true);
			}
		}
		
		actionInProgress = false;
	}

	void applyRecClockByName(Channel channel, String name) {
		if (channel == null || actionInProgress || updating) {return;}
		
		actionInProgress = true;
		
		BlockDesignComboBoxBase chRecClockCombo = channel.getRecClkCombo();
		
		if (chRecClockCombo.isEnabled()) {
			if (ViewConfig.trySetComboValue(chRecClockCombo, name, false)) {
				applyRecClock(channel, true);
			}
		}
		
		actionInProgress = false;
	}
	
	/**
	 * Moves the channel's stored reference-clock option from the previous one to the combo's
	 * current one. The previous option is always released from the quad named by its quadId, which
	 * may be another quad. The new one is claimed only when value (the combo's enabled state) is
	 * true and the direction is used. For example, a switch from an option of quad Q0 to one of
	 * quad Q1 releases in Q0 and claims in Q1, and either quad reporting a change sets
	 * needsRefresh.
	 */
	void updateClockLink(boolean isTx, Channel channel, boolean value) {
		ChannelOption current = channel.getRefClkOption(isTx);
		ChannelOption prev = null;
		boolean isNewAndEnabled;
		
		if (isTx) {
			prev = channel.txRefClk;
			channel.txRefClk = current;
			isNewAndEnabled = value && settings.txRefClkUsed;
		} else {
			prev = channel.rxRefClk;
			channel.rxRefClk = current;
			isNewAndEnabled = value && settings.rxRefClkUsed;
		}

		if (prev != null) {
			Quad quad = quadsById.get(prev.quadId);
			if (quad != null && quad.releaseRefClk(isTx, channel, prev.channelValue)) {
				needsRefresh = true;
			}
		} 
		
		if (isNewAndEnabled && current != null) {
			Quad quad = quadsById.get(current.quadId);
			if (quad != null && quad.claimRefClk(isTx, channel, current.channelValue)) {
				needsRefresh = true;
			}
		}
	}
	
	/**
	 * Same release-then-claim step for the recovered clock, but it always uses the channel's own
	 * quad; the claim also depends on settings.rxRefClkUsed, and the previous option is released
	 * even when value is false.
	 */
	void updateRecClockLink(Channel channel, boolean value) {
		if (!settings.recClkUsed) {return;}
		
		ChannelOption current = channel.getRecClkOption();
		ChannelOption prev = channel.recClk;
		channel.recClk = current;

		boolean isNewAndEnabled = value && settings.rxRefClkUsed;
		Quad quad = channel.quad;

		if (prev != null && quad.releaseRecClk(channel, prev.channelValue)){
			needsRefresh = true;
		}

		if (isNewAndEnabled && current != null && quad.claimRecClk(channel, current.channelValue)) {
			needsRefresh = true;
		} 
	}
	
	void clearLinkedChannels(Channel nonClearingSibling) {
		//clear existing links, limited to the sibling's block when one is given
		for (Channel linked : channelsByName.values()) {
			// A null sibling clears the leader of every channel; otherwise only channels whose
			// quad has the same block row object, compared by identity, are cleared.
			if (linked == null || 
						(nonClearingSibling != null && linked.quad.blockRow != nonClearingSibling.quad.blockRow)
					) {
				continue; 
			}

			linked.setLeader(null);
		}
		
		needsRefresh = false;
	}

	/**
	 * Recomputes the counts from the blocks and enforces that at least one channel stays enabled.
	 * For example, with one enabled channel that is the current one, its box is locked; with none
	 * enabled, the current channel is forced on, locked and selected, and needsRefresh is set so
	 * leaders are cleared. In all other cases the box follows settings.editable, and an inactive
	 * current channel loses its leader.
	 */
	void updateTableTitle() {
		//check for singleton and make sure it's enabled
		int enabledCount = 0;
		int channelCount = 0;
		for (QuadGroup block : blocksByName.values()) {
			enabledCount += block.enabledCount;
			channelCount += block.channelCount;
		}
		
		Channel currentChannel = getCurrentChannel();
		
		if (currentChannel != null) {
			if (currentChannel.isActive() && enabledCount == 1) {
				currentChannel.enableBox.setEnabled(false);
			} else if (enabledCount <= 0) {
				currentChannel.setActive(true, true);
				currentChannel.refresh();
				currentChannel.enableBox.setEnabled(false);
				selectRowByName(currentChannel.getId());
				needsRefresh = true;
			} else {
				currentChannel.enableBox.setEnabled(settings.editable);
				if (!currentChannel.isActive()) {
					currentChannel.setLeader(null);
				}
			}
		}
		
		final String TABLE_LABEL = "Channel table";
		// The counts are formatted by ViewConfig.formatCount, for example from enabledCount 2 and
		// channelCount 8, and shown in the pane title.
		String label = (TABLE_LABEL + " (" + ViewConfig.formatCount(enabledCount, channelCount) + ")");
		channelPane.setTitle(label);
	}
	

	/**
	 * Keeps a typed reference to the table it returns, so the other methods can use channelTable.
	 */
	@Override
	protected SortableTable createTable() {
		channelTable = new ChannelSortableTable(this, getResource());
		return channelTable;
	}
	
	/**
	 * Applies header and column settings once per settingsChanged flag, which is cleared first, so
	 * a second call without a new change does nothing.
	 */
	private void applySettingsIfChanged() {
		if(!settings.settingsChanged){
			return;
		}
		settings.settingsChanged = false;
		
		// The flag is passed as is: setBlockSelectorVisible hides the selector when its argument
		// is true.
		setBlockSelectorVisible(settings.blockSelectDisabled);
		if(headerLabel != null) {
			headerLabel.setText(settings.headerText);
		}
		
		if(blockSelector != null){
			blockSelector.setToolTipText(settings.blockSelectTooltip);
		}
		
		// A master combo is shown only when its clock direction is used and the settings list at
		// least one master channel.
		txMasterCombo.setVisible(settings.txRefClkUsed && !settings.txMasterChannels.isEmpty());
		rxMasterCombo.setVisible(settings.rxRefClkUsed && !settings.rxMasterChannels.isEmpty());
        sharedClockCombo.setVisible(!settings.sharedClockChannels.isEmpty());
		
		settings.hasHeaderControls = (txMasterCombo.isVisible() || rxMasterCombo.isVisible() || sharedClockCombo.isVisible() || blockSelector.isVisible());

		if (!settings.headless) {
			getColumnByIndex(ChannelColumn.TX_REFCLK.getIndex()).setHeaderValue(settings.txRefClkTitle);
			getColumnByIndex(ChannelColumn.RX_REFCLK.getIndex()).setHeaderValue(settings.rxRefClkTitle);
			getColumnByIndex(ChannelColumn.DATA_PINS.getIndex()).setHeaderValue(settings.dataPinsTitle);
			if (settings.recClkUsed) {
				getColumnByIndex(ChannelColumn.RX_RECCLK.getIndex()).setHeaderValue(settings.recClkTitle);
			}

			if(settings.columnSizes != null){
				// With the recovered-clock column there are six widths in column order; otherwise
				// five are expected. For example, {"120", " 40", "90", "90", "150"} sets minimums
				// for name, enable, TX, RX and data pins after trimming. A value that is not a
				// number throws NumberFormatException from Integer.parseInt.
				if (settings.recClkUsed && settings.columnSizes.length == 6) {
					ensureMinColumnWidth(ChannelColumn.NAME.getIndex(), Integer.parseInt(settings.columnSizes[0].trim()));
					ensureMinColumnWidth(ChannelColumn.ENABLE.getIndex(), Integer.parseInt(settings.columnSizes[1].trim()));
					ensureMinColumnWidth(ChannelColumn.TX_REFCLK.getIndex(), Integer.parseInt(settings.columnSizes[2].trim()));
					ensureMinColumnWidth(ChannelColumn.RX_REFCLK.getIndex(), Integer.parseInt(settings.columnSizes[3].trim()));
					ensureMinColumnWidth(ChannelColumn.RX_RECCLK.getIndex(), Integer.parseInt(settings.columnSizes[4].trim()));
					ensureMinColumnWidth(ChannelColumn.DATA_PINS.getIndex(), Integer.parseInt(settings.columnSizes[5].trim()));
				} else if (settings.columnSizes.length == 5) {
					ensureMinColumnWidth(ChannelColumn.NAME.getIndex(), Integer.parseInt(settings.columnSizes[0].trim()));
					ensureMinColumnWidth(ChannelColumn.ENABLE.getIndex(), Integer.parseInt(settings.columnSizes[1].trim()));
					ensureMinColumnWidth(ChannelColumn.TX_REFCLK.getIndex(), Integer.parseInt(settings.columnSizes[2].trim()));
					ensureMinColumnWidth(ChannelColumn.RX_REFCLK.getIndex(), Integer.parseInt(settings.columnSizes[3].trim()));
					ensureMinColumnWidth(ChannelColumn.DATA_PINS.getIndex(), Integer.parseInt(settings.columnSizes[4].trim()));
				} else
				{
					AppEnvironment.printLine("ERROR: expected 5 or 7 values for COL_SIZES in " +
							"GUI_GT_TYPE_INFO got " + settings.columnSizes.length + ": " +
							Arrays.toString(settings.columnSizes));
				}
			}
			else
			{
				AppEnvironment.printLine("ERROR: expected value for COL_SIZES " +
						"in GUI_GT_TYPE_INFO");
			}
		}
	}
	
	/**
	 * Parses one quad's clock-option list: rows of four "|"-separated fields (quad id of the
	 * source, source id, channel type, display name). For example, a row with an empty third field
	 * takes the current quadId as its type. Results are stored under the name "infoName quadId".
	 */
	private ArrayList<ChannelOption> parseChannelRows(String infoName, String data, String quadId){
		ArrayList<ChannelOption> options = new ArrayList<ChannelOption>();
		String storageName = infoName + " " + quadId;
		ArrayList<ArrayList<String>> value = settings.parseTable(storageName, data, 4, "\\|");
		for(ArrayList<String> tokens : value){
			String refQuadId = tokens.get(0);
			String refId = tokens.get(1);
			String channelType = tokens.get(2);
			String displayName = tokens.get(3);
			if(channelType.isEmpty()){
				channelType = quadId;
			}
			options.add(new ChannelOption(settings, refQuadId,refId,channelType,displayName));
		}
		settings.parseMap(storageName, data, new LinkedHashMap<String,String>(),"\\|");
		
		return options;
	}
	
	/**
	 * Rebuilds all rows from the two info tables and tries to keep the user's expansion state. It
	 * returns without touching anything when quad info is missing. After the maps and rows are
	 * cleared, it returns with an empty table if channel info is empty or no quad was parsed.
	 */
	private void rebuildChannelModel() {
		String channelInfo;
		String quadInfo = settings.getInfo("GUI_GT_QUAD_INFO", false);
		
		if (quadInfo == null) {
			return;
		}
		
		// Remembers the positions of expanded rows, because the rows themselves are discarded by
		// clearRows below.
		HashSet<Integer> expanded = new HashSet<Integer>();
		
		List rows = treeModel.getRows(true);
		int rowIndex = 0;
		for (NetlistRow row : (List<NetlistRow>) rows) {
			if (row.isExpanded()) {
				expanded.add(rowIndex);
			}
			rowIndex++;
		}
			
		QuadGroup leadingBlock = null;
		tableDirty = true;
		blocksByName.clear();
		quadsById.clear();
		channelsByName.clear();
		
		currentChannel = null;
		clearRows();
		needsRegenerate = true;
		
		channelInfo = settings.getInfo("GUI_GT_CHAN_INFO", false);
		if (channelInfo.isEmpty()) {
			return;
		}
		
		HashMap<String, NetlistRow> blkRowsById = new HashMap<String, NetlistRow>();
		HashMap<String, NetlistRow> chnlRowsById = new HashMap<String, NetlistRow>();
		NetlistRow blockRow;
		
		// With more than one reference-clock column, each quad line carries a seventh field for RX
		// options; otherwise RX uses the TX option list.
		boolean hasRXCommon = (settings.refClkColumns > 1);
		
		int elementCount = hasRXCommon ? 7 : 6;
		
		ArrayList<ArrayList<String>> quadInfoTable = 
				settings.parseTable("GUI_GT_QUAD_INFO", quadInfo, elementCount, "#"); 
		for (ArrayList<String> quadLine : quadInfoTable) {
			String quadId =  quadLine.get(0);
			String quadDisplayName = quadLine.get(1);
			String channelType = quadLine.get(2);
			String blockId = quadLine.get(3);
			String blockDisplayName = quadLine.get(4);
			String tx_refclk_values = quadLine.get(5);
			String rx_refclk_values = hasRXCommon ? quadLine.get(6) : tx_refclk_values;
				
			blockRow = blkRowsById.get(blockId);
			// A block row is created the first time its id appears; later quads with the same
			// block id are added under that row.
			if (blockRow == null) {
				leadingBlock = 
						new QuadGroup(settings,blockId, blockDisplayName);
				blockRow = createGroupRow(leadingBlock, null, blkRowsById);
				
				blocksByName.put(blockId, leadingBlock);
			}
						
			ArrayList<ChannelOption> tx_refclk_options = 
					parseChannelRows("GUI_GT_QUAD_INFO-TX-REFCLK_SRC", tx_refclk_values, quadId);
			ArrayList<ChannelOption> rx_refclk_options = 
					parseChannelRows("GUI_GT_QUAD_INFO-RX-REFCLK_SRC", rx_refclk_values, quadId);
			
			Quad quad = new Quad(settings,blockRow, 
					blockId, quadId, quadDisplayName, tx_refclk_options, rx_refclk_options, 
					channelType, this);

			if(blockRow.group instanceof QuadGroup){
				QuadGroup blk = (QuadGroup)blockRow.group;
				blk.quads.add(quad);
			}
			
			// The quad row is recorded under the quad id, so channel lines can find their parent
			// row.
			createGroupRow(quad, blockRow, chnlRowsById);
			quadsById.put(quad.getId(), quad);
		}
		
		if (quadsById.isEmpty()) {
			return;
		}
		
		NetlistRow parentRow;
		ChannelGroup parent;
		
		ArrayList<ArrayList<String>> chanInfoTable = 
				settings.parseTable("GUI_GT_CHAN_INFO", channelInfo, 5, "#");
		for (ArrayList<String> chanInfoLine : chanInfoTable) {
			String quadId = chanInfoLine.get(0);
			String channelId = chanInfoLine.get(1);
			String channelDisplayName = chanInfoLine.get(2);
			String channelName = chanInfoLine.get(3);
			String dataPinList= chanInfoLine.get(4); 
			
			parentRow = chnlRowsById.get(quadId);
			parent = (parentRow != null) ? parentRow.group : null;
			// Channel lines whose quad id matches no parsed quad are skipped.
			if (parent == null || !(parent instanceof Quad)) {continue;}
			
			String pinLabel;

			// Data pins are parsed as a whitespace-separated map. The first entry gives a heading,
			// and the values of the others are joined with ", ", with the final separator removed.
			// For example, entries K=V, a=P1, b=P2 give "K: V; Data pins :P1, P2".
			if (dataPinList == null) {
				pinLabel = "";
			} else {
				Map<String, String> dataPinListMap = 
						settings.parseMap("GUI_GT_CHAN_INFO-DATA-PINS", dataPinList, new LinkedHashMap<String, String>(), "\\s+");
				
				Iterator<Map.Entry<String, String>> iter = dataPinListMap.entrySet().iterator();
				boolean isFirst = true;
				String pinListText = "", pinsInfoText = "";
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();
					if(isFirst){
						isFirst = false;
						pinsInfoText = entry.getKey() + ": " + entry.getValue() + "; Data pins :";
						continue;
					}
					pinListText += entry.getValue();
					pinListText += ", ";
				}
				
				pinLabel = pinsInfoText + (pinListText.replaceAll(", $", ""));
			}
			
			Channel channel = new Channel(settings, this, (Quad)parent, channelId,
					channelDisplayName, channelName, pinLabel);
			createChannelRow(channel, parentRow);
			channelsByName.put(channelId, channel);
		}

		// The selector is hidden when fewer than two blocks exist, unless block selection is
		// disabled outright.
		if (!settings.blockSelectDisabled) {
			setBlockSelectorVisible(blocksByName.size() < 2);
		}
		
		treeModel.commitRows();
		
		ArrayList<NetlistRow> previouslyExpanded = new ArrayList<NetlistRow>();
		
		// Expansion is restored by position. If nothing is expanded after commitRows, rows at
		// positions that were expanded before are expanded again, or the first level when none
		// match. For example, if rows 0 and 3 were open before and both positions still exist,
		// those two rows are expanded.
		boolean isExpanded = false;
		rowIndex = 0;
		rows = treeModel.getRows(true);
		for (NetlistRow row : (List<NetlistRow>) rows) {
			if (row.isExpanded()) {
				isExpanded = true;
			} else if (expanded.contains(rowIndex)) {
				previouslyExpanded.add(row);
			}
			rowIndex++;
		}
		
		if (!isExpanded) {
			if (previouslyExpanded.isEmpty()) {
				treeModel.expandFirstLevel();
			} else {
				treeModel.expandRows(previouslyExpanded, false);
			}
		}
	}
	
	/**
	 * A full rebuild that also re-reads the enable, clock-source and master parameters.
	 */
	private void reloadChannels() {
		rebuildTable(true);
	}
	
	/**
	 * Counts rebuilds that found both quads and channels.
	 */
	int refreshCount = 0;
	/**
	 * Rebuilds the rows and restores channel state. With doReloadChannelTypeGroups the stored
	 * parameters are read and applied; without it every channel ends up inactive. Clock claims are
	 * reset on each quad before anything is activated, so claims are built again only from the
	 * channels enabled below.
	 */
	private void rebuildTable(boolean doReloadChannelTypeGroups) {
		
		settings.clearCache();
		
		applySettingsIfChanged();
		rebuildChannelModel();

		if (quadsById.isEmpty()) {	return;	}
		if (channelsByName.isEmpty()) {return;	}
		
		refreshCount++;
		for (Quad qd : quadsById.values()) { qd.resetClocks(); }

		// Block selection applies only on a reload with the selector enabled and more than one
		// block; the current channel is then recomputed from the chosen block.
		boolean doSaveBlockSelection = doReloadChannelTypeGroups && !settings.blockSelectDisabled && blocksByName.size() > 1;
		if (doSaveBlockSelection) {
			currentChannel = null;
		}
		
		ArrayList<String> chToEnable = null;
		Map<String, String> rxRefClkSources = null, txRefClkSources = null, recClkOutputs = null;
		String txMaster = null, rxMaster = null;
		String prevSelectedBlock = selectedBlock;

		if (doReloadChannelTypeGroups) {
			chToEnable = settings.readParamList("CHANNEL_ENABLE", true);
			rxRefClkSources = settings.readParamMap("RX_REFCLK_SOURCE", new LinkedHashMap<String, String>());
			txRefClkSources = settings.readParamMap("TX_REFCLK_SOURCE", new LinkedHashMap<String, String>());
			if (settings.recClkUsed) {
				recClkOutputs = settings.readParamMap("RX_RECCLK_OUTPUT", new LinkedHashMap<String, String>());
			}
						
			txMaster = getGuiParams().getParamValue("TX_MASTER_CHANNEL").trim();
			rxMaster = getGuiParams().getParamValue("RX_MASTER_CHANNEL").trim();
			
			selectedBlock = null;

			Channel ldr = null;
			// The block of the RX master is chosen first and then replaced by the block of the TX
			// master, so the TX master wins when both are known channels.
			if (doSaveBlockSelection) {
				if (rxMaster != null) {
					ldr = channelsByName.get(rxMaster);
					if (ldr != null) {
						selectedBlock = ldr.getBlockId();
					}
				}

				if (txMaster != null) {
					ldr = channelsByName.get(txMaster);
					if (ldr != null) {
						selectedBlock = ldr.getBlockId();
					}
				}
			}
		}
		
		int enabledChannels = 0;
		
		String activeBlockId = selectedBlock;
		// A listed channel is activated only if it lies in the active block. With block selection
		// on and no master block, the first enabled channel in map order fixes that block. For
		// example, with CHANNEL_ENABLE "A0 B1" over blocks A and B, A0 is activated and B1 stays
		// inactive.
		for (Map.Entry<String, Channel> entry : channelsByName.entrySet()) {
			String id = entry.getKey();
			Channel chnnl = entry.getValue();

			boolean channelEnabled = chToEnable != null && chToEnable.contains(id);

			if(channelEnabled && doSaveBlockSelection && activeBlockId == null){
				activeBlockId = chnnl.getBlockId();
			}
			
			if (channelEnabled && (activeBlockId == null || activeBlockId.equalsIgnoreCase(chnnl.getBlockId()))) {
				chnnl.setActive(true, true);
				enabledChannels++;
			} else {
				chnnl.setActive(false, true);
			}
		}

		if (enabledChannels > 0 && doReloadChannelTypeGroups) {
			// Stored RX sources are applied before TX sources; a single source that cannot be
			// selected marks the whole restore as failed.
			boolean clockParsingSucceeded = true;

			if(rxRefClkSources != null && !rxRefClkSources.isEmpty()){
				for(Map.Entry<String,String> sourceChannel : rxRefClkSources.entrySet()){
					boolean success = setClockSource(false, sourceChannel.getKey(), sourceChannel.getValue());
					clockParsingSucceeded = clockParsingSucceeded && success;
				}
			}

			if(txRefClkSources != null && !txRefClkSources.isEmpty()){
				for(Map.Entry<String,String> sourceChannel : txRefClkSources.entrySet()){
					boolean success = setClockSource(true, sourceChannel.getKey(), sourceChannel.getValue());
					clockParsingSucceeded = clockParsingSucceeded && success;
				}
			}
				
			// Fallback restore: each enabled id gets its stored RX and TX values, or "clk0" when
			// none is stored. All channels are deactivated and then re-enabled one by one in
			// ChannelOrderComparator order, so each channel's choices are applied after those of
			// the channels before it.
			if (!clockParsingSucceeded && !settings.keepClockSources) {
				Map<String, String> rxRefClksByChannelId = new HashMap<String, String>();
				Map<String, String> txRefClksByChannelId = new HashMap<String, String>();
				
				Collections.sort(chToEnable, StringUtils2.getComparator());
				
				for (String id : chToEnable) {
					String rxRefClk = "clk0";
					if (rxRefClkSources.containsKey(id)) {
						rxRefClk = rxRefClkSources.get(id);
					}

					rxRefClksByChannelId.put(id, rxRefClk);

					String txRefClk = "clk0";
					if (txRefClkSources.containsKey(id)) {
						txRefClk = txRefClkSources.get(id);
					}

					txRefClksByChannelId.put(id, txRefClk);
				}

				if (rxRefClksByChannelId != null && !rxRefClksByChannelId.isEmpty()
						&& txRefClksByChannelId != null && !txRefClksByChannelId.isEmpty()) {
				
					List sortedByName = new LinkedList();

					sortedByName.addAll(channelsByName.entrySet());
					
					Collections.sort(sortedByName, new ChannelOrderComparator(this));
					
					for (Map.Entry<String, Channel> entry : channelsByName.entrySet()) {
						Channel ch = entry.getValue();
						ch.setActive(false, false);
					}
					
					for (Object thisEntry : sortedByName) {
						Map.Entry<String, Channel> entry = (Map.Entry<String, Channel>)thisEntry;
						String id = entry.getKey();
						Channel next = entry.getValue();

						boolean channelEnabled = chToEnable != null && chToEnable.contains(id);

						if (channelEnabled && doSaveBlockSelection && activeBlockId == null) {
							activeBlockId = next.getBlockId();
						}

						if (channelEnabled && (activeBlockId == null || activeBlockId.equalsIgnoreCase(next.getBlockId()))) {
							next.setActive(true, true);
							// When the stored RX value is already offered, RX and then TX are set,
							// and the channel is finished.
							if (rxRefClksByChannelId.containsKey(next.getId())) {
								BlockDesignComboBoxBase rxClkList = next.getRefClkCombo(false);
								if (ViewConfig.trySetComboValue(rxClkList, rxRefClksByChannelId.get(next.getId()), false)) {
									setClockSource(false, next.getId(), rxRefClksByChannelId.get(next.getId()));
									if (txRefClksByChannelId.containsKey(next.getId())
											&& ViewConfig.trySetComboValue(next.getRefClkCombo(true), txRefClksByChannelId.get(next.getId()), false)) {
										setClockSource(true, next.getId(), txRefClksByChannelId.get(next.getId()));
									}
									continue;
								}
								// RX value not available yet: step through this channel's TX choices until it is
								boolean isResolved = false;
								for(Map.Entry<String, String> otherEntry : txRefClksByChannelId.entrySet()){
									if(isResolved){ break; }
									Channel otherChannel = channelsByName.get(otherEntry.getKey());
									if(otherChannel == null || !otherChannel.isActive() || !otherEntry.getKey().equals(entry.getKey())) { continue;}
									BlockDesignComboBoxBase otherCombo = otherChannel.getRefClkCombo(true);
									for(int i = 0; i < otherCombo.getModel().getSize() && !isResolved; i++) {
										otherCombo.setSelectedItem(otherCombo.getModel().getElementAt(i));
										applyClockSelection(true, otherChannel, false);
										if(ViewConfig.trySetComboValue(rxClkList, rxRefClksByChannelId.get(next.getId()), false)){
											applyClockSelection(false, next, false);
											isResolved = true;
											break;
										}
									}
								}
							}
						}

						// When the TX value is not offered yet, selecting each TX choice of
						// another active channel in turn can change which values this channel's
						// combo offers; the search stops at the first choice that makes the stored
						// value selectable.
						if (txRefClksByChannelId.containsKey(next.getId())) {
							BlockDesignComboBoxBase txClkList = next.getRefClkCombo(true);
							if (ViewConfig.trySetComboValue(txClkList, txRefClksByChannelId.get(next.getId()), false)) {
								setClockSource(true, next.getId(), txRefClksByChannelId.get(next.getId()));
								continue;
							}
							// TX value not available yet: step through the TX choices of the other active channels
							boolean isResolved = false;
							for(Map.Entry<String, String> otherEntry : txRefClksByChannelId.entrySet()){
								if(isResolved){ break; }
								Channel otherChannel = channelsByName.get(otherEntry.getKey());
								if(otherChannel != null && otherChannel.isActive() && otherEntry.getKey() != entry.getKey()) {
									BlockDesignComboBoxBase otherCombo = otherChannel.getRefClkCombo(true);
									for(int i = 0; i < otherCombo.getModel().getSize() && !isResolved; i++) {
										otherCombo.setSelectedItem(otherCombo.getModel().getElementAt(i));
										applyClockSelection(true, otherChannel, false);
										if(ViewConfig.trySetComboValue(txClkList, txRefClksByChannelId.get(next.getId()), false)){
											applyClockSelection(true, next, false);
											isResolved = true;
											break;
										}
									}
								}
							}
						}
					}
				}
			} 
    
			// Recovered-clock outputs are restored after the reference clocks, because they are
			// only set on channels that are active by then.
			if(recClkOutputs != null && !recClkOutputs.isEmpty() ){
				for(Map.Entry<String, String> recclkoutput : recClkOutputs.entrySet()){
					clearChannelClock(recclkoutput.getKey(), recclkoutput.getValue());
				}
			}
		}
		
		// Chooses the block without refreshing, then refills the selector, and
		// refreshBlockSelection updates quad states, the title and the master combos in one pass;
		// without a block restore the quads and the title are updated directly.
		if(doSaveBlockSelection){
			if(activeBlockId != null) {
				chooseBlock(activeBlockId, false);	
			} else {
				this.selectedBlock = prevSelectedBlock;
			}
			populateBlockSelector();
			
			refreshBlockSelection();
			
		} else {
			for (Quad qd : quadsById.values()) { qd.updateState(); }
			updateTableTitle();
		}

		// All leaders are cleared after a reload or a reported claim change, so links are
		// recomputed from the restored clocks.
		if (doReloadChannelTypeGroups || needsRefresh) {
			clearLinkedChannels(null);

			// One-time pass: each channel's combos are set to the stored source or "clk0", without
			// applying claims, and then initClockSources is turned off.
			if (settings.initClockSources && rxRefClkSources != null && !rxRefClkSources.isEmpty()) {
				for (Map.Entry<String, Channel> entry : channelsByName.entrySet()) {
					String channelName = entry.getKey();
					if(!rxRefClkSources.containsKey(channelName)){
						checkClockSource(false,channelName,"clk0");
					} else {
						checkClockSource(false,channelName,rxRefClkSources.get(channelName));
					}
					if(!txRefClkSources.containsKey(channelName)) {
						checkClockSource(true,channelName,"clk0");
					} else {
						checkClockSource(true,channelName,txRefClkSources.get(channelName));
					}
				}
				
				settings.initClockSources = false;
			}
		}
		
		// Because doSaveBlockSelection can only be true when doReloadChannelTypeGroups is, this
		// runs on every call; with no reload the masters are null and updateMasterCombos keeps the
		// current selections.
		if (doReloadChannelTypeGroups || !doSaveBlockSelection) {
			updateMasterCombos(txMaster, rxMaster);
		}
	}
	
	/**
	 * Refills the visible master combos with the ids of the active channels, in map order. A null
	 * argument keeps that combo's current selection. The first active channel is the default, and
	 * a later id that matches the requested name ignoring case replaces it. For example, with
	 * active C0, C1, C2 and a request of "c1", C1 is selected. A combo can be edited only when
	 * editing is allowed and it offers more than one channel.
	 */
	void updateMasterCombos(String newTxMaster, String newRxMaster) {
		boolean isTxVisible = txMasterCombo != null && txMasterCombo.isVisible();
		boolean isRxVisible = rxMasterCombo != null && rxMasterCombo.isVisible();
		
		if (!(isTxVisible || isRxVisible)) return;

		if (newTxMaster == null) {
			newTxMaster = isTxVisible && txMasterCombo.getSelectedItem() != null ? txMasterCombo.getSelectedItem().toString() : "";
		}
		if (newRxMaster == null) {
			newRxMaster = isRxVisible && rxMasterCombo.getSelectedItem() != null ? rxMasterCombo.getSelectedItem().toString() : "";
		}
		
		if (isTxVisible) {
			txMasterCombo.removeAllItems();
		}
		if (isRxVisible) {
			rxMasterCombo.removeAllItems();
		}
		
		String defaultTxMaster = "";
		String defaultRxMaster = "";
		boolean isFirst = true;
		for (Channel ldr : channelsByName.values()) {
			if(!ldr.isActive()) {continue;}
			if (isTxVisible) {
				txMasterCombo.addItem(ldr.getId());
				if(isFirst || (!newTxMaster.isEmpty() && newTxMaster.equalsIgnoreCase(ldr.getId()))){
					defaultTxMaster = ldr.getId();
					txMasterCombo.setSelectedItem(defaultTxMaster);
				}
			}
			if (isRxVisible) {
				rxMasterCombo.addItem(ldr.getId());
				if(isFirst || (!newRxMaster.isEmpty() && newRxMaster.equalsIgnoreCase(ldr.getId()))){
					defaultRxMaster = ldr.getId();
					rxMasterCombo.setSelectedItem(defaultRxMaster);
				}
			}
			isFirst = false;
		}
		
		if (isTxVisible) {
			final boolean txMasterChoiceAvailable = (txMasterCombo.getItemCount() > 1);
			txMasterCombo.setEnabled(settings.editable && txMasterChoiceAvailable);
			if (txMasterChoiceAvailable && !newTxMaster.equalsIgnoreCase(defaultTxMaster)) {
				selectMasterChannel(true, defaultTxMaster, false);
			}
		}
		
		if (isRxVisible) {
			final boolean rxMasterChoiceAvailable = (rxMasterCombo.getItemCount() > 1);
			rxMasterCombo.setEnabled(settings.editable && rxMasterChoiceAvailable);
			if (rxMasterChoiceAvailable && !newRxMaster.equalsIgnoreCase(defaultRxMaster)) {
				selectMasterChannel(false, defaultRxMaster, false);
			}
		}
	}

	/**
	 * Computes the current channel lazily and caches it until a rebuild or block change resets it
	 * to null. With a selected block it is that block's first channel; it is null when the maps
	 * are empty or the block id is unknown.
	 */
	final Channel getCurrentChannel() {
		if (currentChannel == null) {
			QuadGroup group;
			
			if (selectedBlock == null) {
				if (channelsByName != null) {
					// without a selected block the last channel is used
					for (Channel ch : channelsByName.values()) {
						currentChannel = ch;
					}
				}
			} else if(blocksByName != null) {
				group = blocksByName.get(selectedBlock);
				if (group != null) {
					currentChannel = group.getFirstChannel();
				}
			}
		}
		return currentChannel;
	}
	
	/**
	 * Writes the enabled channels and their non-default clocks as space-separated parameter
	 * strings. For example, an active Q0 with TX clock clk1, when defaultRefClk differs, and an
	 * inactive Q1 give CHANNEL_ENABLE "Q0" and TX_REFCLK_SOURCE "Q0 clk1". Recovered clocks are
	 * written only when RX reference clocks are used as well. Returns the result of writeParams,
	 * or false when there are no channels.
	 */
	final boolean saveChannelSettings() {
		boolean success = false;
		if (channelsByName != null && !channelsByName.isEmpty()) {
			int enabledCount = 0;
			StringBuilder enabledNames = new StringBuilder();
			StringBuilder txRefclkVals = new StringBuilder();
			StringBuilder rxRefclkVals = new StringBuilder();
			StringBuilder recClkToOut = new StringBuilder();
			for (Map.Entry<String, Channel> entry : channelsByName.entrySet()) {
				String chName = entry.getKey();
				Channel ch = entry.getValue();
				if (ch.isActive()) {
					enabledCount++;
					enabledNames.append(chName).
						append(" ");
					
					if (settings.rxRefClkUsed) {
						String rxClk = ch.getRefClkValue(false);
						if (!rxClk.isEmpty() && !rxClk.equals(settings.defaultRefClk)) {
							rxRefclkVals.append(chName).append(" ").append(rxClk).append(" ");
						}
						
						if (settings.recClkUsed) {
							String recClk = ch.getRecClkValue();
							if (!recClk.isEmpty() && !recClk.equals(settings.defaultRecClk)) {
								recClkToOut.append(chName).append(" ").append(recClk).append(" ");
							}
						}
					}
					
					if (settings.txRefClkUsed) {
						String txClk = ch.getRefClkValue(true);
						if (!txClk.isEmpty() && !txClk.equals(settings.defaultRefClk)) {
							txRefclkVals.append(chName).append(" ").append(txClk).append(" ");
						}
					}
				}
			}
			
			// When no channel is enabled, the current channel's name is written instead, so
			// CHANNEL_ENABLE is never empty; without a current channel nothing is saved.
			if (enabledCount == 0) {
				if (getCurrentChannel() == null) {return false;}
				enabledNames.append(getCurrentChannel().getName());
			}
			
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("CHANNEL_ENABLE", enabledNames.toString().trim());
			params.put("TX_REFCLK_SOURCE", txRefclkVals.toString().trim());
			params.put("RX_REFCLK_SOURCE", rxRefclkVals.toString().trim());
			if (settings.recClkUsed) {
				params.put("RX_RECCLK_OUTPUT", recClkToOut.toString().trim());
			}
			// Master parameters are written only from visible combos that have a selection.
			if (txMasterCombo != null && txMasterCombo.isVisible() && txMasterCombo.getSelectedItem() != null){
				params.put("TX_MASTER_CHANNEL", txMasterCombo.getSelectedItem().toString().trim());
			}
			if (rxMasterCombo != null && rxMasterCombo.isVisible() && rxMasterCombo.getSelectedItem() != null){
				params.put("RX_MASTER_CHANNEL", rxMasterCombo.getSelectedItem().toString().trim());
			}
			success = settings.writeParams(params);
		}
		return success;
	}
	
	final ViewConfig settings;
	
	/**
	 * True until the first call of setBlockSelectorVisible that refreshes, which forces that first
	 * call to refresh even if the selection state already fits.
	 */
	private boolean initialBlockPending = true;
	
	/**
	 * A true argument hides the selector and label and clears the block selection, so every block
	 * becomes selectable. A false argument shows them and fills the selector, which selects the
	 * first block when none is chosen. The refresh runs only when the selection state changed or
	 * on the first call.
	 */
	private void setBlockSelectorVisible(boolean value) {
		if(blockSelector == null || settings.headless) { return; }
		blockSelector.setVisible(!value);
		
		if(headerLabel != null){
			headerLabel.setVisible(!value);
		}
		
		boolean isNotify = false;
		if (value && (initialBlockPending || selectedBlock != null)) {
			selectedBlock = null;
			currentChannel = null;
			isNotify = true;
		} else if (!value && (initialBlockPending ||selectedBlock == null)) {
			populateBlockSelector();
			isNotify = true;
		}
		if (isNotify) {
			initialBlockPending = false;
			refreshBlockSelection();
		}
	}
	
	/**
	 * Applies selectedBlock to every channel. A channel is selectable only if no block is selected
	 * or its block id matches ignoring case. An active channel outside that block is switched off,
	 * unchecked and unlinked. The current channel, quad states, title, master combos and summary
	 * view are then recomputed. selectedGroupId is updated before the headless check, so it
	 * follows the selection even when nothing else is refreshed.
	 */
	void refreshBlockSelection() {
		selectedGroupId = selectedBlock;
		if (blocksByName == null || settings.headless) {return;}
		boolean value;
		for (QuadGroup block : blocksByName.values()) {
			if (block == null) {continue;}
			value = selectedBlock == null || block.getId().equalsIgnoreCase(selectedBlock);
			for (Quad quad : block.quads) {
				if (quad == null) {continue;}
				for (Channel ch : quad.channels) {
					if (ch == null) {continue;}
					if (ch.isActive() && !value) {
						ch.setActiveState(false);
						ch.enableBox.setSelected(false);
						ch.setLeader(null);
					}
					ch.setSelectable(value);
				}
			}
		}
		currentChannel = null;
		this.settings.channelsChanged = true;
		
		if (quadsById != null) {
			for (Quad q : quadsById.values()) {
				q.updateState();
			}
			updateTableTitle();
			updateMasterCombos(null, null);
		}

		if (this.settings.summaryView != null) {
			if(this.settings.summaryView.channelView != null){
				this.settings.summaryView.channelView.selectedChannelId = "";
			}
			tableDirty = true;
			this.settings.summaryView.update();
		}
		if (this.settings.mainPanel != null) {
			this.settings.mainPanel.repaint();
		}
	}
	
	/**
	 * Refills the selector from the blocks, in map order. When no block is selected yet, the first
	 * one becomes selectedBlock; otherwise the option whose value matches ignoring case is
	 * selected. Nothing happens while the selector is hidden or in headless mode.
	 */
	private void populateBlockSelector() {
		boolean isSelected = false;
		
		if (blockSelector == null || blocksByName == null || !blockSelector.isVisible() ||  settings.headless) {return;}
		blockSelector.removeAllItems();
		BlockOption bo;
		for (QuadGroup block : blocksByName.values()) {
			bo = new BlockOption(this,block.blockRef, block.getId());
			blockSelector.addItem(bo);
			if (selectedBlock == null) {
				selectedBlock = bo.value;
				isSelected = true;
				blockSelector.setSelectedItem(bo);
			} else if (selectedBlock.equalsIgnoreCase(bo.value)) {
				isSelected = true;
				blockSelector.setSelectedItem(bo);
			}
		}
	}
	
	/**
	 * Guarded user entry point: applies the block and refreshes the channels at once.
	 */
	final void selectBlock(String value) {
		if (actionInProgress || updating) {return;}
		actionInProgress = true;
		chooseBlock(value, true);
		actionInProgress = false;
	}
	
	/**
	 * Sets selectedBlock from value, or from the selector's current item when value is null. A
	 * given value must match an option's value exactly, or nothing changes. Returns true only when
	 * the block actually changed; with doSelect false the caller does the refresh.
	 */
	private boolean chooseBlock(String value, boolean doSelect) {
		if (settings.headless || blockSelector == null || blocksByName == null || !blockSelector.isVisible()) {return false;}
		if (value != null) {
			boolean isSelected = false;
			for (int i = 0; i < blockSelector.getItemCount(); i++) {
				BlockOption option = (BlockOption) blockSelector.getItemAt(i);
				if (option != null && option.value.equals(value)) {
					blockSelector.setSelectedItem(option);
					isSelected = true;
					break;
				}
			}
			if (!isSelected) {return false;}
		} else {
			BlockOption selected = (BlockOption) blockSelector.getSelectedItem();
			if (selected == null) {return false;}
			value = selected.value;
		}
		
		if (selectedBlock == null || !selectedBlock.equalsIgnoreCase(value)) {
			selectedBlock = value;
			if (doSelect) {
				refreshBlockSelection();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Resolves the channel name from the combo when none is given. Only with syncValue set, a
	 * non-empty name and a successful setParam are the combos refilled around the new master and
	 * all channel settings saved; otherwise nothing is written.
	 */
	private void selectMasterChannel(boolean driveTXRefclk, String channelName, boolean syncValue) {
    	String paramName = driveTXRefclk ? "TX_MASTER_CHANNEL" : "RX_MASTER_CHANNEL";
		if(channelName == null){
			BlockDesignComboBoxBase combo = driveTXRefclk ? txMasterCombo : rxMasterCombo;
    		if (combo != null && combo.getSelectedItem() != null) {
    			channelName = combo.getSelectedItem().toString();
    		} else {
    			return;
    		}
    	}
    	
  	  	if(syncValue && !channelName.isEmpty() && settings.setParam(paramName, channelName)) {
  	  		updateMasterCombos(driveTXRefclk ? channelName : null, driveTXRefclk ? null : channelName);
  	  		saveChannelSettings();
  	  	}
    }

	/**
	 * Creates a channel row and adds it under the quad's row.
	 */
	private NetlistRow createChannelRow(Channel fd, NetlistRow parent) {
		NetlistRow row = new NetlistRow(settings, fd, treeModel);
		addChildRow(parent, row);
		return row;
	}
	
	/**
	 * Creates a block or quad row under parent and records it by group id in the given map, so
	 * later lines can find their parent row.
	 */
	private NetlistRow createGroupRow(ChannelGroup block, NetlistRow parent,
			HashMap<String, NetlistRow> blockRowsById) {
		NetlistRow row = new NetlistRow(settings, block, treeModel);
		addChildRow(parent, row);
		blockRowsById.put(block.getId(), row);
		return row;
	}

	/**
	 * Called when the customizer model changes from outside: reload from parameters, save back,
	 * then refresh. The updating flag keeps the save made here from reloading again.
	 */
	public void onModelChanged(HACGCJModel model) {
		if (settings.headless || actionInProgress || updating) {return;}
		updating = true;
		reloadChannels();
		saveChannelSettings();
		updateUI();
		updating = false;
	}

	protected JComponent createLeftBox() {
		return Box.createHorizontalBox();
	}
	
	/**
	 * Builds the tree model and columns, then loads the channels. In headless mode it returns
	 * before treeModel is created.
	 */
	private void createModel() {
		if(settings.headless) { return; }
		ArrayList modelData = new ArrayList();
		treeModel = new ChannelTreeModel(settings,modelData, this);
		setTreeModel(treeModel);
		
		// Column identifiers must be set before the first load, because getColumnByIndex and
		// findColumn look columns up by these identifiers when applySettingsIfChanged sets titles
		// and widths.
		for (ChannelColumn column : ChannelColumn.getColumns()) {
			TableColumn tableColumn = TableHelper.getColumnAt(channelTable, column.getIndex());
			tableColumn.setIdentifier(column.getIdentifier());
			tableColumn.setCellRenderer(new CellRenderer(this, this));
		}
		
		TableSuspendHandle hdl = channelTable.getSuspendHandle();
		// Table updates are suspended during the first load, and actionInProgress makes events
		// raised while the rows are filled return at once.
		if (hdl != null) { hdl.setSuspended(true); }
		if (!isSortingOn()) {
			actionInProgress = true;
			reloadChannels();
			treeModel.expandFirstLevel();
			actionInProgress = false;
		}
		if (hdl != null) { hdl.setSuspended(false); }
		
		if (channelTable instanceof ColumnTreeTable) {
			if (channelTable.hasPendingLayout()) {
				channelTable.applyPendingLayout();
			}
		}
		
		// After loading, the row of the current channel is selected only if that channel is
		// active.
		Channel current = getCurrentChannel();
		if(current != null) {
			if(current.isActive()) {
				selectRowByName(current.getName());
			}
		}
	}
	
	@Override
	protected void initModel() {
		// When the model is not preserved, a new CellSelection is used.
		if (!preserveModel) {
			cellSelection = new CellSelection();
		}
		super.initModel();
	}
	
	@Override
	public Icon createIcon(DataObject dobj) {
		return new ImageIcon();
	}
	
	@Override
	protected void populatePopupMenu(JPopupMenu menu) { }
	
	@Override
	protected void customizePopupMenu(JPopupMenu menu) { }
	
	protected String getCellToolTip(DataTable table, MouseEvent me) { return null; }
	
	public GuiParams getGuiParams() {
		return customizerModel.getParams();
	}

	/**
	 * Has no effect if the table does not exist yet; when it does, column reordering and sorting
	 * are turned off.
	 */
	private void configureTable() {
		if (channelTable != null) {
			channelTable.getTableHeader().setReorderingAllowed(false);
			channelTable.setSortingEnabled(false);
		}
	}
	
	/**
	 * An empty model is left alone; otherwise prepareClear runs before clear, and listeners are
	 * told that the rows changed.
	 */
	@Override
	public void clearRows() {
		if(treeModel.getRowCount() <= 0) {return;}
		treeModel.prepareClear();
		treeModel.clear();
		
		notifyRowsChanged();
	}
	
	/**
	 * Only widens: a column already at least width wide keeps its preferred width.
	 */
	protected void ensureMinColumnWidth(int colIndex, int width) { 
		TableColumn col = getColumnByIndex(colIndex);
		if(col != null && col.getPreferredWidth() < width) {
			col.setPreferredWidth(width);
		}
	}
	
	protected void ensureMinColumnWidthOther(int colIndex, int width) {
		TableColumn col = getColumnByIndex(colIndex);
		if(col != null && col.getPreferredWidth() < width) {
			col.setPreferredWidth(width);
		}
	}
	
	/**
	 * Turns a ChannelColumn index into its identifier, finds the displayed column with that
	 * identifier and returns the column for its model index. When no identifier matches, -1 is
	 * passed on. An index outside ChannelColumn.getColumns() throws IndexOutOfBoundsException.
	 */
	protected TableColumn getColumnByIndex(int index) {
		TableColumnModel colModel = channelTable.getColumnModel();
		int modelIndex = -1; 
		
		TableColumn column;
		Enumeration<TableColumn> enumeration = colModel.getColumns();

		Object identifier;
		while (enumeration.hasMoreElements()) {
			column = enumeration.nextElement();
			identifier = column.getIdentifier();
			
			if (identifier instanceof String) {
				if (identifier.toString().equals(ChannelColumn.getColumns().get(index).getIdentifier())) {
					modelIndex = column.getModelIndex();
					break;
				}
			}
		}
		
		return TableHelper.getColumnAt(channelTable, modelIndex);
	}
	
	/**
	 * Same lookup as getColumnByIndex, but starting from the ChannelColumn itself.
	 */
	protected TableColumn findColumn(ChannelColumn colName) {
		TableColumnModel colModel = channelTable.getColumnModel();
		int modelIndex = -1; 
		TableColumn column;
		Enumeration<TableColumn> enumeration = colModel.getColumns();
		Object identifier;
		
		while (enumeration.hasMoreElements()) {
			column = enumeration.nextElement();
			identifier = column.getIdentifier();
			if (identifier instanceof String) {
				if(identifier.toString().equals(colName.getIdentifier())) {
					modelIndex = column.getModelIndex();
					break;
				}
			}
		}
		
		return TableHelper.getColumnAt(channelTable, modelIndex);
	}
	
	/**
	 * The new header renderer wraps the table's current default renderer.
	 */
	public void installHeaderRenderer(JTable table) {
		TableCellRenderer oldRenderer = table.getTableHeader().getDefaultRenderer();
		table.getTableHeader().setDefaultRenderer(new HeaderRenderer(this,oldRenderer));
	}

	public void onModelUpdated(HACGCJModel model) {
	}

	public boolean isSortingOn() {
		return sortingOn;
	}

	/**
	 * Turning sorting on or off also removes any current sort, so rows return to model order.
	 */
	public void setSortingOn(boolean sortingOn) {
		channelTable.setSortingEnabled(sortingOn);
		channelTable.unsort();
		this.sortingOn = sortingOn;
	}
	
	/**
	 * Builds filterBar, with the label, search field and filter holder, for attachFilterBar to
	 * place, but returns a separate empty box.
	 */
	@Override
	protected JComponent createFilterBar() {
		QuickFilterField field = getFilterField();
		
		field.setMaximumSize(field.getPreferredSize());
		
		ResourceLabel label = new ResourceLabel("Search:", ElfStrings.GTWizardUltrascaleConfigChannels_SEARCH);
		label.setLabelFor(field);
		
		String fieldName = field.getName();
		
		// The settings' display name is added to the field name, so search fields of different
		// panels get different names.
		if(StringUtils2.isValid(fieldName) && StringUtils2.isValid(settings.getDisplayName())){
			field.setName(fieldName + " (" + settings.getDisplayName() + ")");
		}
		
		label.setDisplayedMnemonic('S');
		filterHolder.setBorder(new PaddingBorder(0, 5, 0, 0));
		filterBar = Box.createHorizontalBox();
		filterBar.setBorder(new PaddingBorder(4, 5, 4, 0));
		filterBar.add(label);
		filterBar.add(Box.createRigidArea(new Dimension(5, 0)));
		filterBar.add(field);
		filterBar.add(filterHolder);

		Box blockSelectorContainer = Box.createHorizontalBox();
		blockSelectorContainer.setBorder(new PaddingBorder(4, 5, 4, 0));
		blockSelectorContainer.setVisible(true);
		
		return blockSelectorContainer;
	}
	
	/**
	 * The filter bar built in createFilterBar, not the argument, is given to the base class. It is
	 * then moved into component, and component is added at the top of the panel. If no filter bar
	 * has been built, the method stops after the base call.
	 */
	@Override
	public void attachFilterBar(JComponent component) {	
		super.attachFilterBar(this.filterBar);
		if(this.filterBar == null){
			return;
		}
		remove(this.filterBar);
		component.add(this.filterBar);
		this.filterBar.setVisible(true);
		add(component, BorderLayout.NORTH);
	}
	
	/**
	 * Collapses the whole table, then reveals and selects the first row whose label equals
	 * chanName exactly; if no label matches, the table stays collapsed with the selection
	 * unchanged.
	 */
	public void selectRowByName(String chanName) {
		Iterator<Row> iter = treeModel.getRows(true).iterator();
		channelTable.collapseAll();
		Row row;
		String rowLabel;
		while(iter.hasNext()){
			row = iter.next();
			boolean exists = row instanceof NetlistRow;
			if(exists){
				rowLabel = ((NetlistRow)row).getLabel(true);
				if(rowLabel.equals(chanName)){
					channelTable.revealRow((ExpandableTableRow)row);
					channelTable.setSelectedRow((ExpandableTableRow)row);
					break;
				}
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// What the schematic asks of the table (see GtNetlistView)

	/** Selects the row of the channel of the name. */
	public void showName(String name) {
		selectRowByName(name);
	}

	/** Enables or disables the channel, as a click on its enable would. */
	public void setChannelChecked(Channel channel, boolean checked) {
		// Goes through toggleChannel, so the call is ignored while another action or update is
		// running.
		toggleChannel(channel, checked);
	}

	/** The pointer left (restore false) or came back: the settings of the column are committed. */
	public void updateLabel(boolean restore, CacheKey key) {
		handleExpansionChange(restore, key.getColumn());
	}

	/** The column of the table of the key. */
	public TableColumn getColumn(CacheKey key) {
		// Looks the column up by the identifier of the key's ChannelColumn.
		return findColumn(key.getColumn());
	}
}
