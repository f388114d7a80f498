/*
 * Builds the catalog's list area: a scrollable table under a header that holds the toolbar and the
 * search field. The toolbar offers collapse, expand, install, uninstall, group-by and
 * status-filter controls. Both popups open at the mouse pointer. The group-by popup toggles vendor
 * and category grouping. The status popup offers four radio choices whose listeners rewrite the
 * model's currentFilter and reload the items. Call order matters: buildLayout creates the toolbar
 * that createHeader passes on, and createHeader creates the filterPanel that setFilterVisible
 * uses.
 */
package ui.boards.info;

import java.awt.BorderLayout;
import java.awt.MouseInfo;
import java.awt.Point;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXPanel;

import ui.boards.widgets.FormBuilder;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.lnf.BorderProvider;
import ui.icons.IconSet;
import ui.utils.swing.filterlist.FilterableList;

/** Top level panel for table filtering and other UI widgets */

class FilterMenu extends ListPanelBase {
	/**
	 * Panel that owns this menu; every listener in this package reaches the catalog model through
	 * container.model.
	 */
	final FilteredAppPanel container;

	/** Tool bar of the store panel */

	Toolbar toolbar;

	/** panel holding the table */

	private LayoutPanel tablePanel;

	/** header holding the toolbar and the filter field */

	private LayoutPanel filterPanel;

	FilterMenu(FilteredAppPanel container, Resource resources) {
		super(resources);

		this.container = container;
	}

	/** Layout the components and add the toolbar */

	public void buildLayout() {
		// The toolbar is built first because createHeader hands this same toolbar to the filter
		// bar.
		buildToolbar();

		tablePanel = new LayoutPanel(new BorderLayout());
		tablePanel.add(container.model.table, BorderLayout.CENTER);
		LayoutPanel filterPanelWrapper = new LayoutPanel();
		filterPanelWrapper.setLayout(new BorderLayout());
		filterPanelWrapper.add(tablePanel, BorderLayout.CENTER);
		ScrollPaneFactory scroller = new ScrollPaneFactory(filterPanelWrapper, false);
		// One scroll step equals one text line of the wrapper's font; for example, a 16-pixel line
		// height scrolls 16 pixels per click.
		scroller.getVerticalScrollBar()
				.setUnitIncrement(filterPanelWrapper.getFontMetrics(filterPanelWrapper.getFont()).getHeight());
		add(scroller);
	}

	private void buildToolbar() {
		toolbar = new Toolbar("Store", null, container.model.host, 0);

		applyBinding(addToolbar(toolbar, this, "_store_dialog", true), this);

		toolbar
				.addButton("collapse_all", IconSet.COLLAPSE, "Collapse All",
						null)
				.addActionListener(new CollapseAllListener(this));

		toolbar
				.addButton("expand_all", IconSet.EXPAND, "Expand All",
						null)
				.addActionListener(new ExpandAllListener(this));

		// Install and Uninstall start disabled; when clicked, they act only on the model's
		// selected items and do nothing for an empty selection.
		final ResourceJideButton btnInstall = toolbar
				.addButton("install", IconSet.DOWNLOADS_FOLDER, "Install", null);
		btnInstall.setEnabled2(false);
		btnInstall.addActionListener(new InstallListener(this));

		final ResourceJideButton btnUninstall = toolbar
				.addButton("uninstall", IconSet.DELETE, "Uninstall", null);
		btnUninstall.setEnabled2(false);
		btnUninstall.addActionListener(new UninstallListener(this));

		String text = "Show group by";

		toolbar.addMenu(new GroupByAction(this, "groupby"), null);

		toolbar.addAction(new FilterApplicationsAction(this), null);

		toolbar.build();
	}

	/**
	 * Opens the group-by popup with two checkboxes, Vendor and the model's category name, each
	 * bound to the model's matching group key. A Vendor change goes to GroupByToggleListener.
	 */
	public void showGroupByPopup(final Toolbar groupByButton) {

		// get location of the pointer and show popup there

		Point loc = MouseInfo.getPointerInfo().getLocation();
		// offset slightly from the pointer
		loc.x -= 5;
		// The 5-pixel shift up and left places the popup just over the pointer; a pointer at (200,
		// 100) opens it at (195, 95).
		loc.y -= 5;

		// build options in popup
		JXPanel content = new JXPanel(new BorderLayout(0, 0));
		AttachedPopup popup = new GroupByPopup(this, new GroupByPopupContent(
				this, content), groupByButton);
		FormBuilder builder = new FormBuilder();
		int rowCounter = 0;

		// rowCounter++ puts each checkbox on the next form row: Vendor on row 0, the category on
		// row 1.
		ResourceCheckBox checkGroupVendor = builder.addCheckBox(0, rowCounter++, "Vendor", null, container.model.getVendorGroupKey(), true, true);
		ResourceCheckBox checkGroupCat = builder.addCheckBox(0, rowCounter++, container.model.getCategoryName(), null, container.model.getCategoryGroupKey(), true, true);

		checkGroupVendor.addActionListener(new GroupByToggleListener(this, checkGroupVendor));
		checkGroupCat.addActionListener(new ToggleFilterListener(this, checkGroupCat));

		content.add(builder, BorderLayout.CENTER);
		content.setBackgroundPainter(Colors.createBackgroundPainter());

		// show popup

		popup.showAtPoint(loc.x, loc.y);
	}

	@Override
	public FilterableList getFilterableList() {
		return container.model.filterPanel;
	}

	@Override
	protected JComponent createHeader() {
		filterPanel = new LayoutPanel(new BorderLayout());
		JPanel panel = SwingUtils.buildFilterBar(toolbar, getFilterField());

		panel.setBorder(null);
		panel.setBorder(BorderProvider.createBorder(true, true, false, true));

		filterPanel.add(panel, BorderLayout.CENTER);
		filterPanel.setBorder(null);
		return filterPanel;
	}

	/**
	 * Opens the status popup at the pointer, with one radio button for each of the four
	 * StatusFilter values in a single ButtonGroup, so choosing one deselects the others.
	 */
	public void showFilterPopup() {

		final Toolbar filterAppsBtn = toolbar;

		// get location of the pointer and show popup there

		Point loc = MouseInfo.getPointerInfo().getLocation();
		// offset slightly from the pointer
		loc.x -= 5;
		loc.y -= 5;

		// build options in popup
		JXPanel content = new JXPanel(new BorderLayout(0, 0));
		AttachedPopup popup = new AttachedPopup(new FilterPanelTab(this,
				content), filterAppsBtn);
		FormBuilder builder = new FormBuilder();
		int rowCounter = 0;
		// The radio buttons go into an inner form, which sits at row 0 of the outer builder.
		FormBuilder inspectorPanel = new FormBuilder(false);
		builder.addComponentRow(0, 0, inspectorPanel, true);

		ButtonGroup fGroup = new ButtonGroup();
		// A button starts selected only when currentFilter exactly equals its label; if the stored
		// text matches no label, no button starts selected.
		boolean isSelected = container.model.currentFilter.equals(StatusFilter.ALL
				.getName());
		String label = StatusFilter.ALL.getName();
		// Each button's listener stores its own label as currentFilter, then clears and reloads
		// the model's items.
		inspectorPanel.addRadioButton(0,
				rowCounter++, label, null, fGroup, true, isSelected, true)
				.addActionListener(new AllFilterListener(this));
		isSelected = container.model.currentFilter
				.equals(StatusFilter.INSTALLED.getName());
		label = StatusFilter.INSTALLED.getName();
		inspectorPanel
				.addRadioButton(0, rowCounter++, label, null, fGroup, true,
						isSelected, true)
				.addActionListener(new InstalledFilterListener(this));
		isSelected = container.model.currentFilter.equals(StatusFilter.UPDATES
				.getName());
		label = StatusFilter.UPDATES.getName();
		inspectorPanel
				.addRadioButton(0, rowCounter++, label, null, fGroup, true, isSelected, true)
				.addActionListener(new UpdatesFilterListener(this));
		isSelected = container.model.currentFilter
				.equals(StatusFilter.NOT_INSTALLED.getName());
		label = StatusFilter.NOT_INSTALLED.getName();
		inspectorPanel.addRadioButton(0,
				rowCounter++, label, null, fGroup, true, isSelected, true)
				.addActionListener(new NotInstalledFilterListener(this));

		content.add(builder, BorderLayout.CENTER);
		content.setBackgroundPainter(Colors.createBackgroundPainter());

		// show popup

		popup.showAtPoint(loc.x, loc.y);
	}

	@Override
	public void setFilterVisible(boolean visible) {
		super.setFilterVisible(visible);
		// The header panel stays visible in both cases; only the search field follows the flag.
		filterPanel.setVisible(true);
		getFilterComponent().setVisible(visible);

	}

	@Override
	public JComponent getFilterComponent() {
		// The search field itself is the component that setFilterVisible shows or hides.
		return getFilterField();
	}

	/** Shows the status filter popup so the filter of the catalog's list can be changed. */
	public void openFilter() {
		showFilterPopup();
	}
}
