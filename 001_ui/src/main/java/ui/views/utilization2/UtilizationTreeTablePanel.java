/*
 * Abstract tree-table view for one utilization category, backed by a ResourceStore. The
 * constructor fixes single-interval selection and names the table after the category.
 * initComponent then sizes the columns and builds a split pane. Its top is the tree table or a
 * not-used message, and its optional bottom holds notes or a primitives table; a vertical toolbar
 * is added for a non-Primitives category whose used amount is above zero. buildTable runs
 * createModel, setupRenderers, fillModel and addRootNode in that order, with subclasses supplying
 * the model, its filling and addNode.
 */
package ui.views.utilization2;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.utils.table.DataTable;
import ui.utils.table.TableModelBase;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataType;
import ui.data.prefs.Netlist;
import ui.actions3.SelectionActions;
import ui.actions3.SelectionMenuBuilder;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.messages.Messages;
import ui.utils.LabelWrapper;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.StyledResourceLabel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ViewType;

public abstract class UtilizationTreeTablePanel extends BaseTreeTableView<ProjectView, DataTable, TableModelBase> implements ActionListener {
	/**
	 * The suffix used for the names of the toolbar actions of the utilization table.
	 */
	private static final String utilizationTableSuffix = "_utilization_table";
	/**
	 * Set by createToolBar, which initComponent calls only for a non-Primitives category with a
	 * used amount above zero; refreshToolBar needs it to be set.
	 */
	protected ui.utils.swing.toolbar.Toolbar toolBar;
	protected ResourceStore utilization;
	protected String category;
	protected JideSplitPane splitPane;

	/**
	 * Set only when the split pane's top shows the not-used message.
	 */
	private ui.utils.swing.panels.LayoutPanel notUsedPanel;
	/**
	 * Bottom of the split pane; set only when showsNotes returns true, which is also the only case
	 * in which the show-notes toggle that flips it is created.
	 */
	private JComponent notesPanel;
	protected JComponent contentPanel;
	private JLabel titleLabel;
	/**
	 * Stays null when the top shows the not-used message, so initComponent checks it before hiding
	 * it.
	 */
	private ui.utils.swing.ScrollPaneFactory tableScrollPane;
	/**
	 * Set only when createNotesComponent finds description text; setNotesText and getNotesText
	 * depend on that.
	 */
	private MultilineLabel notesLabel;

	ProjectView viewContext;
	/**
	 * Created in createToolBar; TogglePercentageAction reads its selection and changes its label.
	 */
	ui.utils.swing.button.ParamWidget percentageButton;
	HashMap<Object, Color> colorMap;

	public UtilizationTreeTablePanel(ProjectView f, ResourceStore utilization, String category, Resource rsr) {
		super(f, true, rsr);
		this.utilization = utilization;
		this.category = category;
		viewContext = f;
		colorMap = new HashMap<Object, Color>();
		// Single-interval selection keeps the selected rows in one contiguous range.
		treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		treeTable.setShowsRootHandles(true);

		// Gives the table and the panel component names that include the category.
		applyResourceName(category);
	}

	protected void initComponent() 
	{
		// Column widths are adjusted and the first tree level is opened before the table goes into
		// the split pane.
		configureTable();
		expandFirstLevel();

		splitPane = createSplitPane();
		if (splitPane != null) {
			add(splitPane, BorderLayout.CENTER);
		}

		// For Primitives the tree table's scroll pane is hidden and no toolbar is made; for other
		// categories the toolbar appears only when the used amount is above zero.
		if (category.equals("Primitives") && tableScrollPane != null) {
			tableScrollPane.setVisible(false);
		} else if (utilization.getUsed(category) > 0.0F) {
			createToolBar();
			// Under the Synthetica look and feel the toolbar is created but not added to the
			// panel.
			if (!LookAndFeelManager.isSynthetica()) {
				add(toolBar, BorderLayout.WEST);
			}
			// The preferred height is capped by the scaled 150 and the width is kept; e.g. with a
			// cap of 150, a height of 400 becomes 150 and a height of 100 stays 100.
			int height = Math.min(getPreferredSize().height, SwingUtils.scale(150.0F));
			setPreferredSize(new Dimension(getPreferredSize().width, height));
		}

	}

	/**
	 * Causes the table to be rebuilt from scratch.
	 *
	 */
	protected void rebuild() {
		buildTable();
	}

	/**
	 * By default, no notes panel is shown.  Subclasses can override this to show it.
	 *
	 */
	protected boolean showsNotes() {
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the show-notes toggle's command is handled, and it flips the bottom panel's
		// visibility.
		if (e.getActionCommand().equals("showbottomutilizationpanel")) {
			notesPanel.setVisible(!notesPanel.isVisible());
		}
	}

	protected JideSplitPane createSplitPane() {

		JideSplitPane pane = new ui.utils.setup.ContentSplitPane(0);
		JideBoxLayout layout = (JideBoxLayout) pane.getLayout();
		layout.setResetWhenInvalidate(true);

		// top
		if (!(utilization.getUsed(category) <= 0.0F) || category.equals("Primitives")) {
			tableScrollPane = new ui.utils.swing.ScrollPaneFactory(treeTable);
			SwingUtils.styleScrollPane(tableScrollPane);
			treeTable.getParent().setBackground(treeTable.getBackground());
			// VARY lets the table area take the space the other components leave.
			pane.add(tableScrollPane, JideBoxLayout.VARY);
		} else {
			notUsedPanel = new ui.utils.swing.panels.LayoutPanel(new GridBagLayout());
			notUsedPanel.setOpaque(true);
			notUsedPanel.setBackground(Color.white);
			if (!LookAndFeelManager.isSynthetica()) {
				notUsedPanel.setBorder(SwingUtils.createPanelBorder());
			}
			String notUsed = "Not used in the design";
			String html = "<html><center>" + notUsed + "</center><br></html>";
			StyledResourceLabel lbl = new StyledResourceLabel(html, Messages.UtilizationTreeTablePanel_NOT_USED_IN_DESIGN);
			lbl.setEnabled(false);
			notUsedPanel.add(lbl);
			pane.add(notUsedPanel);
		}

		// bottom
		if (showsNotes()) {
			notesPanel = createBottomPanel();
			// Next to a table the bottom panel is FLEXIBLE and shares in resizing; next to the
			// not-used message it is FIX and keeps its size.
			if (!(utilization.getUsed(category) <= 0.0F) || category.equals("Primitives")) {
				pane.add(notesPanel, JideBoxLayout.FLEXIBLE);
			} else {
				pane.add(notesPanel, JideBoxLayout.FIX);
			}
		}
		return pane;
	}

	protected JComponent createBottomPanel() {
		// Primitives get the primitives table, any other non-null category gets its notes, and a
		// null category gets an empty placeholder.
		if (category != null && category.equals("Primitives")) {
			return createPrimitivesTable();
		} else if (category != null) {
			return createNotesComponent();
		} else {
			return new UnselectedPanel(this);
		}
	}

	private JComponent createNotesComponent() {
		// The description is looked up by the category's type name, not by the category itself;
		// null or empty text gives an empty NoNotesPanel and leaves notesLabel unset.
		String type = utilization.getTypeName(category);
		String notesText = utilization.getDescription(type);
		if (notesText == null || notesText.isEmpty()) {
			return new NoNotesPanel(this);
		}
		notesLabel = new MultilineResourceLabel((Resource) null);
		notesLabel.setText(notesText);
		return new LabelWrapper(notesLabel);
	}

	private JComponent createPrimitivesTable() {
		String[] colHeads = { "Ref Name", "Used", "Functional Category" };
		// The model starts with the three headers and zero rows; rows are appended after the table
		// and its scroll pane are set up.
		DefaultTableModel model = new DefaultTableModel(colHeads, 0);
		String guiResourceName = "Primitives Table";
		BaseTable xtt = new PrimitivesTable(this, model, Messages.UtilizationTreeTablePanel_PRIMITIVES_TABLE);
		// The context menu gives this table Copy and Export to Spreadsheet.
		xtt.addMouseListener(new TableContextMenuListener(this, xtt));
		xtt.initTable();

		ui.utils.swing.ScrollPaneFactory scrollPane = new ui.utils.swing.ScrollPaneFactory(xtt);
		SwingUtils.styleScrollPane(scrollPane);

		// For Primitives the description is read by the category itself and must be non-null. Each
		// line holds comma-separated values for the three columns, e.g. X,4,Logic adds the row X,
		// 4, Logic. Each line needs at least three fields, and fields after the third are ignored.
		String rows_txt = utilization.getDescription(category);
		String[] rows = rows_txt.split("\n");
		for (int i = 0; i < rows.length; i++) {
			String[] cols = rows[i].split(",");
			model.addRow(new Object[] { cols[0], cols[1], cols[2] });
		}
		return scrollPane;
	}

	protected void setTitle(String s) {
		titleLabel.setText(s);
	}

	protected void setNotesText(String notes) {
		// Requires notesLabel, which exists only when createNotesComponent found description text.
		notesLabel.setText(notes);
	}

	protected String getNotesText() {
		return notesLabel.getText();
	}

	/**
	 * Builds the table 
	 *
	 */
	private void buildTable() {
		createModel();
		setupRenderers();
		fillModel();
		// The steps run in a fixed order: model, renderers, content, and then the root node, which
		// is added while the tree model is flagged as adjusting.
		treeModel.setAdjusting(true);
		addRootNode();
		treeModel.setAdjusting(false);
		// With automatic column creation off, later model structure changes do not rebuild the
		// columns, so the renderers set above stay in place.
		treeTable.setAutoCreateColumnsFromModel(false);
	}


	/**
	* Specifies the cell renderers for the table.
	*
	*/
	private void setupRenderers() {
		TableColumnModel mdl = treeTable.getColumnModel();

		TableCellRenderer nameCR = new NameCellRenderer(this, this);
		mdl.getColumn(0).setCellRenderer(nameCR);

		// Column 1 gets the status renderer only when the store has an entry for the category
		// under its own name; otherwise that column's renderer is left unchanged.
		ResourceEntry res = utilization.getEntry(category, category);
		if (res != null) {
			IpStatusPanel dpp = new IpStatusPanel(res, context);
			mdl.getColumn(1).setCellRenderer(dpp);
		}
	}

	protected abstract void fillModel();

	/**
	* Creates the toolbar for the view.
	*
	*/
	protected void createToolBar() {
		toolBar = new ui.utils.swing.toolbar.Toolbar(ViewType.UTILIZATION_RESULTS, context);
		toolBar.setOrientation(JToolBar.VERTICAL);

		install(this, toolBar, this, utilizationTableSuffix);

		//These buttons expand/collapse the nodes in the tree.
		ExpandCollapseAction ecAction = new ExpandCollapseAction(this);

		toolBar.addButton("collapse_all", "Collapse All", Messages.UtilizationTreeTablePanel_COLLAPSE_ALL, this, ecAction,
				utilizationTableSuffix);

		toolBar.addButton("expand_all", "Expand All", Messages.UtilizationTreeTablePanel_EXPAND_ALL, this, ecAction,
				utilizationTableSuffix);

		String label = "Show Percentage";

		percentageButton = new ParamWidget(label, Messages.UtilizationTreeTablePanel_SHOW_PERCENTAGE);
		percentageButton.setToolTipText(Messages.UtilizationTreeTablePanel_SHOW_PERCENTAGE.getDescription());
		percentageButton.setAction(new TogglePercentageAction(this));
		percentageButton.setIcon(IconSet.PERCENT.getIcon());
		toolBar.add(percentageButton);

		if (showsNotes()) {
			String notesLabel = "Show notes";
			// The toggle reports to this panel's actionPerformed with the command
			// showbottomutilizationpanel, which flips the notes panel.
			Toolbar.attachListener((ActionListener) this,
					(AbstractButton) toolBar.addToggleButton("showbottomutilizationpanel",
							Toolbar.getIcon("toggle_description"), notesLabel,
							Messages.UtilizationTreeTablePanel_SHOW_NOTES, showsNotes()));
		}

		// Button states are updated once all buttons have been added.
		refreshToolBar();
	}

	public ParamWidget getPercentageButton() {
		return percentageButton;
	}

	/**
	 * Refreshes the toolbar
	 *
	 */
	public void refreshToolBar() {
		toolBar.updateButtons();
	}

	/**
	 * Configures the table and adjusts the widths of the name and value columns.
	 */
	@Override
	public void configureTable() {
		super.configureTable();
		widenValueColumn();
		setNameColumnWidth();
	}

	/**
	 * Ensures that the name column is at least 200 pixels wide.
	 *
	 */
	private void setNameColumnWidth() {
		TableColumn nameCol = TableHelper.getColumn(treeTable, 0);
		if (nameCol != null) {
			// For example, a width of 150 becomes 200 and a width of 260 stays 260.
			nameCol.setPreferredWidth(Math.max(nameCol.getPreferredWidth(), 200));
		}
	}

	/**
	 * Widens the column containing the value of the utilization by 15 pixels.
	 *
	 */
	private void widenValueColumn() {
		TableColumn vc = TableHelper.getColumn(treeTable, 1);
		if (vc != null) {
			// Each call adds another 15, e.g. 75 becomes 90, so calling configureTable again
			// widens the column further.
			vc.setPreferredWidth(vc.getPreferredWidth() + 15);
		}
	}

	/**
	 * Creates the table model.
	 *
	 */
	protected abstract void createModel();

	/**
	 * Creates the root node and adds it to the tree.
	 *
	 */
	protected void addRootNode() {
		ValueNode r = createRootNode();
		Netlist nmgr = context.getNetlist();
		// The root ValueNode is attached under the netlist's root object through the subclass's
		// addNode.
		addNode(nmgr.getRoot(), r);
	}

	/**
	 * Creates the root node holding the used amount and the average percentage of the category.
	 */
	protected ValueNode createRootNode() {
		float avail = utilization.getAvailable(category);

		float avgp = utilization.getAveragePercentage(category);
		String pct = "NA";
		// The average fraction becomes a percentage with up to two decimals, e.g. 0.1234 gives
		// 12.34% and 0.5 gives 50%; an average of zero or less stays NA.
		if (avgp > 0) {
			DecimalFormat df = new DecimalFormat("#.##");
			pct = df.format(avgp * 100) + "%";
		}

		Netlist mgr = context.getNetlist();
		ValueNode horiz = new ValueNode(treeModel, null, avail, pct, utilization);
		horiz.setName(category);

		float used = utilization.getUsed(category);
		// The root carries the used amount, the percentage text and the netlist; it is added as a
		// top-level row before addRootNode attaches it.
		ValueNode root = new ValueNode(treeModel, mgr, used, pct, utilization);
		addRow(null, root, true);

		return root;
	}

	/**
	 * Adds a row to the first column of the table
	 */
	protected abstract boolean addNode(Object parent, ValueNode childValue);

	/**
	 * Specifies the utilization data to be used by this view.
	 */
	void setUtilization(ResourceStore res) {
		// The old tree is cleared before the store is swapped, and then the table is built from
		// the new data.
		clearView();
		utilization = res;
		buildTable();
	}

	/**
	 * Clears out all data in this view.
	 */
	@Override
	public void clearView() {
		treeModel.clear();
		updateView();
	}

	@Override
	protected void populateMenu(JPopupMenu popup) {
		CellSelection sel = getSelectionState();
		// Collects selected objects of instance, primitive or netlist kind; the selection's
		// overall kind then decides which items follow.
		ArrayList types = sel.getSelected(new BlockKind[] { DataType.INSTANCE, DataType.PRIMITIVES, DataType.NETLIST });
		BlockKind type = sel.getKind();
		boolean isInst = type == DataType.INSTANCE;
		boolean isNl = type == DataType.NETLIST;

		SelectionMenuBuilder b = new SelectionMenuBuilder(context, types);
		popup.add(b.createDrivenMenu());

		// Details are offered for an instance selection only when the netlist is not locked and an
		// object is selected.
		if (isInst && !context.getNetlist().isLocked() && getSelectedObject() != null) {
			popup.add(b.createDetailsItem());
		}

		if (type == DataType.NET || type == DataType.BUS_NET) {
			SelectionMenuBuilder.addNetMenuItems(context.getNetlist(), b, popup);
			popup.add(b.createNetMenu());
		}

		// addSeparator records whether the instance block ran; when it did, the trailing separator
		// and the extra items are left out.
		boolean addSeparator = false;
		popup.addSeparator();
		if (isInst) {
			addSeparator = true;
			SelectionActions selActions = new SelectionActionsImpl(this, context, context.getNetlist(), types);
			selActions.addTo(popup);
			// The category is cut at its first '<' to label the select, highlight and unhighlight
			// items, e.g. Ram<2> gives Ram and a category without '<' is used whole.
			int hier = category.indexOf('<');

			String name = hier >= 0 ? category.substring(0, hier) : category;
			selActions.getSelectItem().setText("Select " + name);
			selActions.getHighlightItem().setText("Highlight " + name);
			selActions.getUnhighlightItem().setText("Unhighlight " + name);
			popup.addSeparator();
		}

		popup.add(b.createInfoItem());
		if (getSelectedObject() != null) {
			popup.add(b.createLocateItem());
		}

		b.addCommonItems(popup);

		if (!addSeparator) {
			popup.addSeparator();
			b.addExtraItems(popup);
		}
	}

	/**
	 * Creates the comparator that orders the nodes by descending value.  Uses ValueComparator
	 */
	protected Comparator<ValueNode> createComparator() {
		return new ValueComparator(this);
	}

	@Override
	public void cleanup() {
		// The store reference is dropped before the base cleanup runs.
		utilization = null;
		super.cleanup();
	}

	private void applyResourceName(String uname) {
		// Without a resource the names are left unchanged. Otherwise the table and the panel are
		// named after the resource's enum name with the category in parentheses, e.g. TABLE and
		// LUT give TABLE(LUT), and both resources are cleared. The search field, if present, gets
		// that name plus _SEARCH_FIELD.
		Resource r = treeTable.getResource();
		if (r == null) {
			return;
		}
		String name = r.getEnumName() + "(" + uname + ")";
		treeTable.setResource((Resource) null);
		treeTable.setName(name);
		setResource((Resource) null);
		setName(name);

		QuickFilterField searchField = getFilterField();
		if (searchField != null && searchField.getTextField() != null) {
			searchField.getTextField().setName(name + "_SEARCH_FIELD");
		}
	}
}
