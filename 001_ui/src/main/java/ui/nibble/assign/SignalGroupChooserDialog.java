/*
 * Dialog that shows the design's signal groups in a tree, with a ports list beside it that starts
 * hidden and is toggled by an Info toolbar button. When a nibble group is given, the title and
 * subtitle switch to assignment wording. Closing by OK or Cancel removes any signal groups from
 * the design's selection model.
 */
package ui.nibble.assign;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import ui.boards.widgets.BaseDialog;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.signal.SignalGroup;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.resources.MainMenuMgr;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.FloorplanView;

public class SignalGroupChooserDialog extends BaseDialog {

	private SignalGroup signalGroup;
	private FloorplanView host;
	private TreePanel treePanel;
	private PinByteGroup nibbleGroup;

	public SignalGroupChooserDialog(Component root, FloorplanView host, SignalGroup signalGroup, PinByteGroup nibbleGroup) {
		// A non-null nibble group selects the assignment title; otherwise the dialog only lists
		// the groups.
		super(root, nibbleGroup != null ? "Assign Signal Group" : "Signal Groups");
		this.host = host;
		this.signalGroup = signalGroup;
		this.nibbleGroup = nibbleGroup;
		init();
		// Keeps the current preferred width and sets the height to a scaled 550.
		setPreferredSize(SwingUtils.scaledDimension((int) getPreferredSize().getWidth(), 550));
	}

	@Override
	protected String getSubtitle() {
		String text = "Select a signal group to assign it to nibble group";
		String hint = "Shows the list of signal groups, their types and the member ports";
		return nibbleGroup != null ? text + " " + nibbleGroup : hint;
	}

	@Override
	protected Resource getHelpResource() {
		return null;
	}

	@Override
	protected Component createContent() {
		LayoutPanel layoutPanel = new LayoutPanel(new BorderLayout());
		ContentSplitPane splitPane = new ContentSplitPane(0);
		String hint = "Signal group tree";
		LayoutPanel filterableListPanel = new LayoutPanel(new BorderLayout());
		FilterableList filterableList = new FilterableList(MainMenuMgr.NibbleGroupsSignalGroupChooserDialog_SIGNAL_GROUP_TREE);
		ScrollPaneFactory scrollPane = new ScrollPaneFactory(filterableList);
		scrollPane.setBorder(new TitledLineBorder("Ports", false));
		filterableListPanel.add(scrollPane);
		// The tree panel is given the filterable list that sits in the hidden ports pane.
		this.treePanel = new TreePanel(host, MainMenuMgr.NibbleGroupsSignalGroupChooserDialog_SIGNAL_GROUP_TREE, signalGroup, filterableList);
		Toolbar toolbar = new Toolbar("Signal group tree", null, host);
		TreePanel tree = this.treePanel;
		TreePanel.bind(this.treePanel, toolbar, this.treePanel, "signal_group_tree_panel");
		ParamWidget showPortsBtn = toolbar.addButton("Info", "Show ports", MainMenuMgr.NibbleGroupsSignalGroupChooserDialog_SHOW_PORTS, false);
		showPortsBtn.setAction(new ToggleVisibilityAction(this, filterableListPanel, showPortsBtn));
		showPortsBtn.setIcon(IconSet.INFORMATION.getIcon());
		// The ports pane starts hidden and appears only when the Info button's action runs with
		// the button selected.
		filterableListPanel.setVisible(false);
		splitPane.add(SwingUtils.withToolbar(toolbar, this.treePanel));
		splitPane.add(filterableListPanel);
		layoutPanel.add(splitPane, "Center");
		return layoutPanel;
	}

	@Override
	public void onOk() {
		// An empty selection clears the result. A selected node that is not a SignalGroup leaves
		// the previous signalGroup in place.
		if (treePanel.isSelectionEmpty()) {
			signalGroup = null;
		} else {
			DataObject selectedObject = treePanel.getSelectedNode();
			if (selectedObject instanceof SignalGroup) signalGroup = (SignalGroup) selectedObject;
		}

		removeExistingSignalGroups();
		super.onOk();
	}

	@Override
	public void onCancel() {
		removeExistingSignalGroups();
		super.onCancel();
	}

	public SignalGroup getSignalGroup() {
		return signalGroup;
	}

	/**
	 * Removes signal-group entries from the design's selection model and clears the host toolbar
	 * model, but only when at least one such entry was found. Both onOk and onCancel call this, so
	 * a selection made in the dialog never stays after it closes.
	 */
	private void removeExistingSignalGroups() {
		Design design = host.getDesign();
		if (design.getSelectionModel() != null) {
			ArrayList selectedItems = design.getSelectionModel().findItems(DataType.SIGNAL_GROUP);
			if (selectedItems.size() > 0) {
				design.getSelectionModel().removeItems(selectedItems.iterator(), this);
				host.getToolbarModel().clearAll();
			}
		}
	}

}
