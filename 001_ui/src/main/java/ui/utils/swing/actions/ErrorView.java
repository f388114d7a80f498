/*
 * Builds a report view of tables from a Design model that is parsed from a file path or from a
 * stream. Loading sets treeModel, and buildContent then picks a layout: one table goes straight
 * into the view or beside a Summary tab, while several tables or sections become tabs, and a
 * tree-table spec is placed in a collapsible options pane next to those tabs. Each table view
 * built is kept in tableViews and the tab layout panels in panelList, so refresh, font resizing,
 * search and reveal can reach them later. Toolbar buttons named by the model are added last, and
 * actionPerformed handles the expand-all, collapse-all and show-percentage events.
 */
package ui.utils.swing.actions;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.DockableMainPanel;
import ui.data.common.command.Command;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.panel.selection.ListPanelBase;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.setup.ComponentWrapper;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableHelper;
import ui.utils.files.FileUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.Localizer;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.html.view.HtmlPanel;
import ui.utils.swing.layout.FlowLayoutWrap;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.collapsible.CollapsiblePanel;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.utils.swing.tabs.TabbedPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.actions.util.TreeTableActions;
import ui.utils.swing.actions.table.TreeRow;
import ui.utils.swing.actions.table.ViewTableModel;
import ui.utils.swing.spec.DesignBuilder;
import ui.utils.swing.spec.ButtonType;
import ui.utils.swing.spec.Cell;
import ui.utils.swing.spec.Design;
import ui.utils.swing.spec.SectionSpec;
import ui.utils.swing.spec.TableSpec;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.ViewType;

public class ErrorView extends ReportView implements ActionListener {

	private TabbedPanel contentTabs;
	/**
	 * Parsed model; it stays null when the source is invalid or parsing fails, and then no content
	 * is built.
	 */
	protected Design treeModel;

	/**
	 * Layout panels whose preferred height shrinkRowHeights and growRowHeights step by 10 px.
	 */
	private List<LayoutPanel> panelList = new ArrayList<LayoutPanel>();
	/**
	 * Set only when the model has a tree-table spec and the tabbed layout is used; CloseTabAction
	 * checks it for null.
	 */
	CollapsibleOptionsPane optionsSplit = null;
	/**
	 * Titled wrapper around the tree table, created by CollapsibleOptionsPane.layoutPanes and
	 * shown or hidden by it.
	 */
	TitledPanel optionsPanel;
	/**
	 * Read by each WindowedTableView whenever it asks for its owner window.
	 */
	Window ownerWindow;
	/**
	 * Holds the tree-table view and is handed to the split pane as its options content.
	 */
	private LayoutPanel treeHolder = null;
	private TreeTableView treeView = null;
	/**
	 * Show-percentage control, set only when the model lists that button type.
	 */
	private ParamWidget expandCollapseBox;
	/**
	 * Path given to loadFromSource; null when the view was loaded from a stream.
	 */
	private String sourceName;
	/**
	 * Every view created by addTableTo, in build order; the tree table's view, when present, is
	 * first because buildContent builds it before the other tables.
	 */
	public List<TreeTableView> tableViews = new ArrayList<TreeTableView>();

	/**
	 * Builds nothing; content appears only after init or loadFromSource.
	 */
	public ErrorView(ContentView host) {
		super(ViewType.GENERIC_TREE_TABLE_VIEW, host);
		ownerWindow = host != null ? host.getWindow() : null;
	}

	/**
	 * Passes a null owner, so the owner window falls back to the host's window when there is a
	 * host.
	 */
	public ErrorView(ContentView host, String sourcePath) {
		this((Window) null, host, sourcePath);
	}

	/**
	 * Without a host the owner window falls back to the active application window; the stream is
	 * parsed and the content built at once.
	 */
	public ErrorView(ViewSource viewSource, ContentView host, InputStream modelSource) {
		super(viewSource, host);
		ownerWindow = host != null ? host.getWindow() : AppEnvironment.getActiveWindow();
		init(modelSource);
	}

	public ErrorView(ViewSource viewSource, ContentView host, String sourceName) {
		super(viewSource, host);
		ownerWindow = host != null ? host.getWindow() : AppEnvironment.getActiveWindow();
		loadFromSource(sourceName);
	}

	public ErrorView(ViewSource viewSource, Window owner, ContentView host) {
		super(viewSource, host);
		ownerWindow = owner;
	}

	public ErrorView(Window owner, ContentView host) {
		super(ViewType.GENERIC_TREE_TABLE_VIEW, host);
		ownerWindow = owner;
	}

	/**
	 * An explicit owner wins; a null owner takes the host's window when there is a host.
	 */
	public ErrorView(Window owner, ContentView host, String sourceName) {
		super(ViewType.GENERIC_TREE_TABLE_VIEW, host);
		ownerWindow = owner == null && host != null ? host.getWindow() : owner;
		loadFromSource(sourceName);

		String tabName = "Tree Table";
	}
	
	/**
	 * Returns null both for an unreadable source and for any exception while parsing, so callers
	 * get the same answer in both cases.
	 */
	public static List<String> loadColumnNames(String sourcePath) {
		 try {
	         Design model = parseTableModel(sourcePath);
	         if (model == null) {
	            return null;
	         }

	         return model.getColumnNames();
	      } catch (Exception e) {
	         return null;
	      }

	}

	/**
	 * Returns null for an invalid path or when the command yields nothing. Otherwise the pair's
	 * first element is the byte count and its second the buffer, and only that many bytes from
	 * offset 0 are parsed, with no header bytes skipped.
	 */
	public static Design parseTableModel(String sourcePath) {
		if (!FileUtils2.isValidFilePath(sourcePath)) {
			return null;
		} else {
			Pair content = (new Command(sourcePath)).execute();
			if (content == null) {
				return null;
			} else {
				DesignBuilder designPos = Design.newBuilder();
				designPos.mergeFrom((byte[]) content.getSecond(), 0, ((Integer) content.getFirst()).intValue());
				return designPos.build();
			}
		}
	}

	/**
	 * Returns a preferred panel height, or -1 when the spec has no visible row count and the
	 * section has no tables. With a visible row count it is rows times row height plus the header;
	 * otherwise it is the tree table's preferred height plus its header. Expandable tables get a
	 * larger scaled margin than others.
	 */
	private int computeRowHeight(TreeTableView view, SectionSpec section, TableSpec table) {
		boolean canExpand = canExpand(table);
		int rowHeight;
		if (table.hasVisibleRowCount()) {
			if (canExpand) {
				// The visible row count times the row height is added to the header height. For
				// example, 10 rows of 20 px, a 24 px header and scale 1 give 200 + 24 + 64 = 288.
				rowHeight = table.getVisibleRowCount() * view.getTreeTable().getRowHeight()
						+ TableHelper.getHeaderHeight(view.getHeaderComponent()) + SwingUtils.scale(64.0F);
			} else {
				// Non-expandable tables get 32 instead, so the same 10 rows give 200 + 24 + 32 =
				// 256.
				rowHeight = table.getVisibleRowCount() * view.getTreeTable().getRowHeight()
						+ TableHelper.getHeaderHeight(view.getHeaderComponent()) + SwingUtils.scale(32.0F);
			}

			return rowHeight;
		} else if (section.getTableCount() < 1) {
			// The caller treats -1 as keeping the panel's own preferred height.
			return -1;
		} else {
			int bodyHeight = (int) view.getTreeTable().getPreferredSize().getHeight();
			int heyHeight = view.getScrollPane() != null
					? (int) view.getScrollPane().getHorizontalScrollBar().getPreferredSize().getHeight()
					: 0;
			int headerHeight = (int) view.getTreeTable().getTableHeader().getPreferredSize().getHeight();
			if (canExpand) {
				// For example, a 300 px body and a 24 px header at scale 1 give 300 + 24 + 50 =
				// 374 when expandable, and 344 otherwise.
				rowHeight = bodyHeight + headerHeight + SwingUtils.scale(50.0F);
			} else {
				rowHeight = bodyHeight + headerHeight + SwingUtils.scale(20.0F);
			}

			return rowHeight;
		}
	}

	private TabbedPanel createTabPanel() {
		// The tab panel's refresh hook calls back into refreshTree.
		return new GenericTreeTableTab(this, this.host, 1, false, null, this.descriptor.getResource());
	}

	/**
	 * The button hides the options pane through CloseTabAction; facingRight selects which of two
	 * hide icons it shows.
	 */
	protected JButton createCloseButton(boolean facingRight) {
		CloseTabAction closeAction = new CloseTabAction(this);
		String label = "Close";
		ResourceJideButton button = new ResourceJideButton(closeAction, HelpStrings.HGenericTreeTableView_CLOSE);
		button.setToolTipText(Localizer.tooltipText(label, HelpStrings.HGenericTreeTableView_CLOSE));
		button.setIcon(facingRight ? IconSet.HIDE_270.getIcon() : IconSet.HIDE.getIcon());
		return button;
	}

	/**
	 * Creates the table view, records it in tableViews and adds it, inside a TableContainerPanel,
	 * to the given panel. pickFinal is true only for tables that can't expand, and only expandable
	 * ones get the container's extra scroll pane.
	 */
	private TreeTableView addTableTo(JComponent panel, TableSpec section, int scrollPolicy, Resource helpKey) {

		boolean canExpand = canExpand(section);

		TreeTableView view = this.createTableView(this, this.getWorkspace(), section, !canExpand, helpKey);
		this.tableViews.add(view);

		ListPanelBase cpanel = new TableContainerPanel(this, helpKey, canExpand, view, section, scrollPolicy);
		panel.add(cpanel);
		cpanel.setExpandable(canExpand);
		return view;
	}

	private HtmlPanel createDescriptionView(String description) {
		String title = "Viewer";
		HtmlPanel panel = new HtmlPanel(HelpStrings.HGenericTreeTableView_VIEWER);
		panel.setText(description);
		return panel;
	}

	/**
	 * Adds an optional Summary tab, then one tab per section, or one per table when there are no
	 * sections. If buildTreeTableTab ran first, the tabs and the tree holder are laid out in a
	 * collapsible options pane; otherwise the tabs fill the view.
	 */
	private void buildTabs() {
		this.contentTabs = this.createTabPanel();
		Object viewer;
		//Tab Summary is created here 
		if (this.treeModel.hasDescription()) {
			viewer = new LayoutPanel(new BorderLayout());
			((LayoutPanel) viewer).add(this.createDescriptionView(this.treeModel.getDescription()));
			this.contentTabs.addTab((JComponent) viewer, "Summary", "Summary", (IconSet) null);
		}

		// Sections take precedence; the flat table list is used only when the model has no
		// sections.
		if (this.treeModel.getSectionCount() > 0) {
			this.buildSectionTabs();
		} else {
			Iterator tableIterator = this.treeModel.getTableList().iterator();

			while (tableIterator.hasNext()) {
				TableSpec section = (TableSpec) tableIterator.next();
				viewer = new LayoutPanel(new BorderLayout());
				this.panelList.add((LayoutPanel) viewer);
				// Tables with HTML get a wrapped HTML view in place of a table.
				if (section.hasHtml()) {
					ComponentWrapper html = new ComponentWrapper((LayoutPanel) viewer, true,
							section.getHtml(), (Resource) null);
					this.contentTabs.addTab(html, section.getTitle(), section.getTitle(), (IconSet) null);
				} else {
					this.addTableTo((JComponent) viewer, section, 30, (Resource) null);
					this.contentTabs.addTab((JComponent) viewer, section.getTitle(), section.getTitle(), (IconSet) null);
				}
			}
		}

		// treeView is set only by buildTreeTableTab, which buildContent runs before this method.
		if (this.treeView != null) {
			// The pane must be stored in optionsSplit before layoutPanes runs, because its
			// deferred divider call reads it through this view.
			this.optionsSplit = new CollapsibleOptionsPane(this, true, this.treeView.getSettings().getTitle());
			this.optionsSplit.layoutPanes(this.contentTabs, this.treeHolder);
			this.add(this.optionsSplit);
		} else {
			this.add(this.contentTabs);
		}

		this.contentTabs.setBoldActiveTab(true);
	}

	/**
	 * Builds one tab per section. A one-table section uses BorderLayout, a titled panel and scroll
	 * policy 30; a multi-table section tiles collapsible panels with FlowLayoutWrap, uses policy
	 * 31 and is put in a scroll pane.
	 */
	private void buildSectionTabs() {
		Iterator sectionIterator = this.treeModel.getSectionList().iterator();

		while (sectionIterator.hasNext()) {
			SectionSpec section = (SectionSpec) sectionIterator.next();
			LayoutPanel content = new LayoutPanel(
					section.getTableCount() == 1 ? new BorderLayout() : new FlowLayoutWrap(0, 15));
			this.panelList.add(content);
			content.setBorder(SwingUtils.createEmptyBorder(5, 10, 5, 10));
			boolean wrap = section.getTableCount() > 1;
			int scrollPolicy = section.getTableCount() == 1 ? 30 : 31;
			Iterator tableIterator = section.getTableList().iterator();

			while (tableIterator.hasNext()) {
				TableSpec table = (TableSpec) tableIterator.next();

				LayoutPanel tablePanel = new LayoutPanel(new BorderLayout());
				this.panelList.add(tablePanel);
				JPanel tileComp;
				if (table.hasHtml()) {
					ComponentWrapper viewer = new ComponentWrapper(tablePanel, true,
							table.getHtml(), (Resource) null);
					// HTML tiles get a fixed height of 52 scaled px.
					tablePanel.setPreferredHeight(SwingUtils.scale(52.0F));
					if (wrap) {
						tileComp = SwingUtils.createCollapsiblePanel(table.getTitle(), viewer, (Resource) null);
						((CollapsiblePanel) tileComp).getContentPanel().setBorder(SwingUtils.createEmptyBorder());
					} else {
						tileComp = new TitledPanel(table.getTitle(), viewer);
					}
				} else {

					TreeTableView tableView = this.addTableTo(tablePanel, table, scrollPolicy, (Resource) null);

					// Columns are packed before the preferred sizes below are read.
					if (tableView.getTreeTable() != null) {
						tableView.getTreeTable().packColumns();
					}

					// A result of -1 leaves the panel's preferred height alone.
					int h = this.computeRowHeight(tableView, section, table);
					if (h != -1) {
						tablePanel.setPreferredHeight(h);
					}

					// The width is 3.5 times the view's preferred width, capped at 1300; e.g. a
					// 300 px view gives 1050, while a 400 px view would give 1400 and is cut to
					// 1300.
					tablePanel.setPreferredWidth(Math.min((double) 1300.0F, tableView.getPreferredSize().getWidth() * (double) 3.5F));
					if (wrap) {
						tileComp = SwingUtils.createCollapsiblePanel(table.getTitle(), tablePanel, (Resource) null);
						((CollapsiblePanel) tileComp).getContentPanel().setBorder(SwingUtils.createEmptyBorder());
					} else {
						tileComp = new TitledPanel(table.getTitle(), tablePanel);
					}
				}

				content.add(tileComp);
			}

			if (section.getTableCount() == 1) {
				this.contentTabs.addTab(content, section.getTitle(), section.getTitle(), (IconSet) null);
			} else {
				// The height is fixed at the current preferred height plus 27 scaled px before the
				// content goes into a scroll pane.
				content.setPreferredHeight(content.getPreferredSize().getHeight() + (double) SwingUtils.scale(27.0F));
				ScrollPaneFactory html = new ScrollPaneFactory(content);
				this.contentTabs.addTab(html, section.getTitle(), section.getTitle(), (IconSet) null);
			}
		}

	}

	/**
	 * Builds the tree-table view into treeHolder and stores it as treeView, which buildTabs later
	 * checks to decide on the options pane. Automatic column creation is turned off on the tree
	 * table once its view is built.
	 */
	private void buildTreeTableTab() {
		this.treeHolder = new LayoutPanel(new BorderLayout());
		TableSpec section = this.treeModel.getTreeTableSpec();
		this.treeView = this.addTableTo(this.treeHolder, section, 30, HelpStrings.HGenericTreeTableView_TREE_TABLE);
		this.treeView.getTreeTable().setAutoCreateColumnsFromModel(false);
	}

	/**
	 * With a description, a Summary tab and a Table tab are made and the tab panel is added to the
	 * view. Without one, the table's container goes straight into the view and contentTabs stays
	 * null, so getTabbedPane returns null and revealTable does nothing.
	 */
	private void buildSingleSection() {
		if (this.treeModel.hasDescription()) {
			this.contentTabs = this.createTabPanel();

			Object viewer;
			viewer = new LayoutPanel(new BorderLayout());
			((LayoutPanel) viewer).add(this.createDescriptionView(this.treeModel.getDescription()));
			this.contentTabs.addTab((JComponent) viewer, "Summary", "Summary", (IconSet) null);
			viewer = new LayoutPanel(new BorderLayout());
			this.addTableTo((JComponent) viewer, this.treeModel.getTable(0), 30,
					HelpStrings.HGenericTreeTableView_TREE_TABLE);
			this.contentTabs.addTab((JComponent) viewer, "Table", "Table", (IconSet) null);
			this.add(this.contentTabs);
		} else {
			this.addTableTo(this, this.treeModel.getTable(0), 30,
					HelpStrings.HGenericTreeTableView_TREE_TABLE);
		}

	}

	/**
	 * Adds the toolbar to the view as a side effect: along the top under the Synthetica look and
	 * feel, along the left otherwise.
	 */
	private Toolbar createToolBar() {
		Toolbar toolBar = new Toolbar(ViewType.GENERIC_TREE_TABLE_VIEW, null, this.getToolbarContext());
		if (LookAndFeelManager.isSynthetica()) {
			toolBar.setOrientation(0);
			this.add(toolBar, "North");
		} else {
			toolBar.setOrientation(1);
			this.add(toolBar, "West");
		}

		return toolBar;
	}

	/**
	 * Searches the components below tabContent depth first, in child order, and returns the first
	 * TreeTableView whose settings title equals tableTitle or, with partialMatch, starts with it;
	 * e.g. a table titled "Errors by file" is found by "Errors". Returns null for a non-container
	 * or when nothing matches.
	 */
	private TreeTableView findTableByTitle(Component tabContent, String tableTitle, boolean partialMatch) {
		if (tabContent instanceof Container) {
			Component[] components;
			int count = (components = ((Container) tabContent).getComponents()).length;

			for (int index = 0; index < count; ++index) {
				Component comp = components[index];
				TreeTableView table = comp instanceof TreeTableView ? (TreeTableView) comp
						: this.findTableByTitle(comp, tableTitle, true);
				if (table != null && (table.getSettings().getTitle().equals(tableTitle)
						|| partialMatch && table.getSettings().getTitle().startsWith(tableTitle))) {
					return table;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the number of children of the root row, or -1 for a null spec; TableContainerPanel
	 * compares it with 15.
	 */
	final int getRowDepth(TableSpec section) {
		return section != null ? section.getRootRow().getChildCount() : -1;
	}

	/**
	 * True only when the model's button list holds a search button type.
	 */
	private boolean hasSearchButton() {
		if (this.treeModel != null && this.treeModel.hasButtons()) {
			Iterator typeIterator = this.treeModel.getButtons().getTypeList().iterator();

			while (typeIterator.hasNext()) {
				ButtonType commandSpec = (ButtonType) typeIterator.next();
				if (commandSpec == ButtonType.SEARCH_BUTTON_TYPE) {
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}

	/**
	 * Only the first top-level row is checked for children of its own.
	 */
	private boolean hasNestedRows(TableSpec section) {
		return section != null && section.getRootRow().getChildCount() > 0
				&& section.getRootRow().getChild(0).getChildCount() > 0;
	}

	/**
	 * Any search button in the model turns expansion off for every table.
	 */
	protected boolean canExpand(TableSpec section) {
		return section != null && section.isExpandable() && !this.hasSearchButton();
	}

	final void refreshTree() {
		// Called from the tab panel's refresh hook; the tab panel may be null in the single-table
		// layout.
		this.updateTabs(this.contentTabs);
	}

	/**
	 * Each branch defers its work with invokeLater so it runs after the current event finishes.
	 * The percentage state is read now and captured for the later call.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if ("expand_all".equals(e.getActionCommand())) {
			SwingUtilities.invokeLater(() -> {
				TreeTableActions.expandAll2(this);
			});
		} else if ("collapse_all".equals(e.getActionCommand())) {
			SwingUtilities.invokeLater(() -> {
				TreeTableActions.collapseAll2(this);
			});
		} else if (this.expandCollapseBox != null && e.getSource() == this.expandCollapseBox) {
			boolean expand = this.expandCollapseBox.isSelected();
			SwingUtilities.invokeLater(() -> {
				TreeTableActions.setPercentageAsTextAll(this, expand);
			});
		}

	}

	@Override
	public void cleanup() {
		super.cleanup();
	}

	/**
	 * Changes fonts by delta, then lowers each panel's preferred height by a fixed 10 px whatever
	 * the delta, skipping panels that report -1; e.g. 288 becomes 278.
	 */
	public void shrinkRowHeights(int delta) {
		TableHelper.resetFontSize(delta, this);
		Iterator panelIterator = this.panelList.iterator();

		while (panelIterator.hasNext()) {
			LayoutPanel panel = (LayoutPanel) panelIterator.next();
			int h = panel.getPreferredHeight();
			if (h != -1) {
				panel.setPreferredHeight(h - 10);
				panel.revalidate();
			}
		}

	}

	public void compact() {
		this.shrinkRowHeights(2);
	}

	/**
	 * Returns the live list, so changes by callers affect this view.
	 */
	public List<TreeTableView> getTableViews() {
		return this.tableViews;
	}

	/** Reloads the rows of every table view and lays the tabs out again. */
	private void updateTabs(TabbedPanel tabs) {
		for (TreeTableView view : this.tableViews) {
			view.reloadData();
		}
		if (tabs != null) {
			tabs.revalidate();
			tabs.repaint();
		}
	}

	/** What the toolbar's actions run against: the view hosting this report. */
	protected Object getToolbarContext() {
		return this.host;
	}

	/** The tree-table tab's view when there is one, else the first table view; null before any is built. */
	public TreeTableView getTreeView() {
		if (this.treeView != null) {
			return this.treeView;
		}
		return this.tableViews.isEmpty() ? null : this.tableViews.get(0);
	}

	/** Tooltip styling for link cells; null means the look-and-feel default. */
	private java.awt.Font toolTipFont;
	private java.awt.Color toolTipForegroundColor;
	private java.awt.Color toolTipBackgroundColor;

	public java.awt.Font getToolTipFont() {
		return this.toolTipFont;
	}

	public void setToolTipFont(java.awt.Font font) {
		this.toolTipFont = font;
	}

	public java.awt.Color getToolTipForegroundColor() {
		return this.toolTipForegroundColor;
	}

	public void setToolTipForegroundColor(java.awt.Color color) {
		this.toolTipForegroundColor = color;
	}

	public java.awt.Color getToolTipBackgroundColor() {
		return this.toolTipBackgroundColor;
	}

	public void setToolTipBackgroundColor(java.awt.Color color) {
		this.toolTipBackgroundColor = color;
	}

	@Override
	public JPopupMenu getComponentPopupMenu() {
		return new JPopupMenu();
	}

	public TabbedPanel getContentTabs() {
		return this.contentTabs;
	}

	/**
	 * Throws NoSuchElementException when no table view has been built, unlike getTreeView, which
	 * returns null.
	 */
	public TreeTableView getFirstTableView() {
		return this.tableViews.iterator().next();
	}

	public Design getModel() {
		return this.treeModel;
	}

	/**
	 * Needs a loaded model, since treeModel is null until a load succeeds.
	 */
	public List<String> getColumnNames() {
		return this.treeModel.getColumnNames();
	}

	public String getSourceName() {
		return this.sourceName;
	}

	/**
	 * Null until tabs are built, and also in the single-table layout without a description.
	 */
	public JideTabbedPane getTabbedPane() {
		return this.contentTabs != null ? this.contentTabs.getTabbedPane() : null;
	}

	@Override
	public String getTitle() {
		// Uses the model's title when StringUtils2 accepts it, otherwise the inherited title.
		return this.treeModel != null && StringUtils2.isValid(this.treeModel.getTitle()) ? this.treeModel.getTitle()
				: super.getTitle();
	}

	@Override
	public Toolbar getPanelHelper() {
		// When the inherited helper is null, a toolbar is created, stored in panelHelper and added
		// to the view.
		Toolbar toolbar = super.getPanelHelper();
		if (toolbar == null) {
			toolbar = this.panelHelper = this.createToolBar();
		}

		return toolbar;
	}

	/**
	 * The default view looks up its owner window from this report each time it needs one.
	 */
	protected TreeTableView createTableView(ErrorView parent, DockableMainPanel workspace, TableSpec section,
			boolean pickFinal, Resource resource) {
		return new WindowedTableView(this, parent, workspace, section, pickFinal, resource);
	}

	public boolean hasTitle() {
		return this.treeModel != null && this.treeModel.hasTitle();
	}

	public void hideToolBar() {
		// Does nothing when no toolbar has been created.
		if (this.panelHelper != null) {
			this.panelHelper.setVisible(false);
		}

	}

	/**
	 * Mirrors shrinkRowHeights: fonts change by delta and each panel not reporting -1 grows by 10
	 * px; e.g. 288 becomes 298.
	 */
	public void growRowHeights(int delta) {
		TableHelper.adjustFontSize(delta, this);
		Iterator panelIterator = this.panelList.iterator();

		while (panelIterator.hasNext()) {
			LayoutPanel panel = (LayoutPanel) panelIterator.next();
			int h = panel.getPreferredHeight();
			if (h != -1) {
				panel.setPreferredHeight(h + 10);
				panel.revalidate();
			}
		}

	}

	public void spread() {
		this.growRowHeights(2);
	}

	/**
	 * A parse failure is logged through processException and leaves the view empty; a null stream
	 * also leaves it empty, without logging.
	 */
	public void init(InputStream stream) {
		try {
			this.treeModel = parseStream(stream);
			if (this.treeModel == null) {
				return;
			}
		} catch (Exception e) {
			this.processException(e);
			return;
		}

		this.buildContent();
	}

	public void loadFromSource(String sourcePath) {
		// The path is kept even when loading fails.
		this.sourceName = sourcePath;

		try {
			this.treeModel = parseTableModel(sourcePath);
			if (this.treeModel == null) {
				return;
			}
		} catch (Exception e) {
			this.processException(e);
			return;
		}
		this.buildContent();
	}

	/**
	 * Needs treeModel to be set. The tree-table view is built first so that buildTabs can find
	 * treeView.
	 */
	protected void buildContent() {
		if (this.treeModel.hasTreeTable()) {
			this.buildTreeTableTab();
		}

		// The choice rests on the model's table count alone; any other count, zero included, goes
		// to buildTabs.
		if (this.treeModel.getTableCount() == 1) {
			this.buildSingleSection();
		} else {
			this.buildTabs();
		}

		if (this.treeModel.hasButtons()) {
			this.panelHelper = this.getPanelHelper();
			boolean addSearch = false;
			boolean addCollapseAll = false;
			boolean addExpandAll = false;
			boolean addShowPercent = false;
			boolean addExportSpreadSheet = false;
			// Flags are collected first, so the controls are added in a fixed order (search,
			// collapse, expand, percentage, export) whatever order the model lists them in, and a
			// repeated type adds only one control.
			Iterator typeIterator = this.treeModel.getButtons().getTypeList().iterator();

			while (typeIterator.hasNext()) {
				ButtonType commandSpec = (ButtonType) typeIterator.next();
				if (commandSpec == ButtonType.SEARCH_BUTTON_TYPE) {
					addSearch = true;
				} else if (commandSpec == ButtonType.COLLAPSE_ALL_BUTTON_TYPE) {
					addCollapseAll = true;
				} else if (commandSpec == ButtonType.EXPAND_ALL_BUTTON_TYPE) {
					addExpandAll = true;
				} else if (commandSpec != ButtonType.PREVIOUS_BUTTON_TYPE && commandSpec != ButtonType.NEXT_BUTTON_TYPE
						&& commandSpec != ButtonType.COPY_BUTTON_TYPE) {
					if (commandSpec == ButtonType.SHOW_PERCENTAGE_BUTTON_TYPE) {
						addShowPercent = true;
					} else if (commandSpec == ButtonType.EXPORT_TO_SPREADSHEET_BUTTON_TYPE) {
						addExportSpreadSheet = true;
					}
				}
			}

			// The search field is added only when exactly one table view exists; a tree table plus
			// any other table makes two, so no field is added.
			if (addSearch && this.tableViews.size() == 1) {
				ListPanelBase.addSearchField((TreeTableView) this.tableViews.get(0), this.panelHelper, this,
						"_generic_tree_table");
			}

			if (addCollapseAll) {
				this.panelHelper.addCollapseAllButton(this, this, "_generic_tree_table");
			}

			if (addExpandAll) {
				this.panelHelper.addSeparator();
				this.panelHelper.addExpandAllButton(this, this, "_generic_tree_table");
			}

			if (addShowPercent) {
				this.panelHelper.addSeparator();
				// The control is kept so that actionPerformed can recognise its events by their
				// source.
				this.expandCollapseBox = this.panelHelper.addShowPercentageButton(this);
			}

			if (addExportSpreadSheet) {
				this.panelHelper.addSeparator();
				ResourceJideButton button = new ResourceJideButton("Export to Spreadsheet",
						HelpStrings.HGenericTreeTableView_EXPORT_TO_SPREADSHEET);
				button.setAction(new ExportToSpreadsheetAction(this));
				this.panelHelper.add(button);
			}
		}

	}

	protected boolean shouldAutoCreateColumns() {
		return true;
	}

	/**
	 * The default returns true for any input.
	 */
	public boolean accept(Object anEventObject, Cell cell, ExpandableTableRow root, ViewTableModel model) {
		return true;
	}

	/**
	 * Logs load and parse failures through the application environment.
	 */
	protected void processException(Exception ex) {
		AppEnvironment.logError(ex);
	}

	protected void onLoaded(TreeRow model) {
	}

	/**
	 * Existing table views see the new window too, since WindowedTableView reads this field on
	 * each call.
	 */
	public void setOwnerWindow(Window ownerWindow) {
		this.ownerWindow = ownerWindow;
	}

	/**
	 * Selects the first tab holding a table whose title starts with tableTitle and scrolls that
	 * table into view with its target width capped at 200 px. Inside a collapsible panel, the
	 * panel is expanded and the target moves to y = -25 and grows 25 px taller; e.g. 500 by 300
	 * bounds become 200 by 325.
	 */
	public void revealTable(String tableTitle) {
		if (this.contentTabs != null) {
			JideTabbedPane tabbedPane = this.contentTabs.getTabbedPane();

			for (int i = 0; i < tabbedPane.getTabCount(); ++i) {
				Component tabContent = tabbedPane.getComponentAt(i);
				TreeTableView table = this.findTableByTitle(tabContent, tableTitle, true);
				if (table != null) {
					tabbedPane.setSelectedIndex(i);
					Rectangle bounds = table.getBounds();
					bounds.setSize(Integer.min(200, bounds.width), bounds.height);
					CollapsiblePanel container = SwingUtils.findCollapsiblePanel(table);
					if (container != null) {
						bounds.setLocation(0, -25);
						bounds.setSize(bounds.width, bounds.height + 25);
						container.setCollapsed(false);
					}

					table.scrollRectToVisible(bounds);
					break;
				}
			}

		}
	}

	/**
	 * Returns null for a null stream; the try-with-resources closes the stream after reading. Any
	 * failure, checked or not, propagates unchanged, and init logs it.
	 */
	private static Design parseStream(InputStream modelSrc) {
		try {
			if (modelSrc == null) {
				return null;
			}
			try (InputStream modelStream = modelSrc) {
				byte[] modelBytes = modelStream.readAllBytes();
				DesignBuilder designPos = Design.newBuilder();
				// the first four bytes are skipped
				designPos.mergeFrom(modelBytes, 4, modelBytes.length - 4);
				return designPos.build();
			}
		} catch (Throwable thrown) {
			// sneakyThrow throws on its own, so this throw is never reached; it only gives the
			// catch block a terminating statement.
			throw sneakyThrow(thrown);
		}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
