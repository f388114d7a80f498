/*
 * Shows the bins of one metric in a sortable table with a toolbar and a right-click menu. Small
 * listener classes send toolbar, popup and selection events back here, and this panel inserts bins
 * through dialogs, deletes them, or shows and hides them through the table model. After each edit,
 * updateButtons commits any pending model changes and posts a metric-changed event on the registry
 * bus. The metric field stays null until setMetric runs, and insertBin and restoreDefaults
 * dereference it.
 */
package ui.metricbin;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.actions3.MenuItem;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricBin;
import ui.data.metrics.MetricRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.DefaultPreferences;
import ui.frmwork.AnalyzerPreferences;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.resources.MainMenuMgr;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.table.BaseTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

/**
 * Displays metric bins.
 */
public class MetricBinTablePanel extends LayoutPanel implements ActionListener {
	private final ProjectView views;
	Preferences settings;
	BaseTable table;
	/**
	 * Package-visible because the table reads column kinds from it while rendering.
	 */
	MetricBinTableModel tableModel;
	Metric metric;
	private Toolbar toolBar;

	public MetricBinTablePanel(ProjectView views) {
		this.views = views;

		setLayout(new BorderLayout());

		settings = Preferences.getInstance();

		String tableTitle = "Metric Bin Table";

		table = new MetricBinTable(this, MainMenuMgr.MetricBinTablePanel_METRIC_BIN_TABLE);
		tableModel = new MetricBinTableModel(this);
		table.setModel(tableModel);
		table.setSelectionPolicy(0);
		table.setSortable(true);

		table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));

		table.setAutoResizeMode(BaseTable.AUTO_RESIZE_LAST_COLUMN);

		TableColumnModel columns = table.getColumnModel();
		// These calls expect the model to have at least three columns.
		columns.getColumn(0).setPreferredWidth(14);
		columns.getColumn(1).setPreferredWidth(30);
		columns.getColumn(2).setPreferredWidth(30);

		table.refreshLayout();

		installMouseListener();

		createToolBar();

		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(SwingUtils.getPanelBorder());
		// The header is added by hand because the table is not inside a JScrollPane, which is what
		// would normally show it.
		p.add(table.getTableHeader(), BorderLayout.PAGE_START);
		p.add(table, BorderLayout.CENTER);

		add(p, BorderLayout.CENTER);
		// Under the Synthetica look and feel the toolbar runs horizontally above the table;
		// otherwise it stays vertical on the left.
		if (LookAndFeelManager.isSynthetica()) {
			toolBar.setOrientation(SwingConstants.HORIZONTAL);
			add(toolBar, BorderLayout.NORTH);
		} else {
			add(toolBar, BorderLayout.WEST);
		}
	}

	private void createToolBar() {
		ToolBarListener listener = new ToolBarListener(this);

		toolBar = new Toolbar("Metric Bins", listener, views, SwingConstants.VERTICAL);
		toolBar.setPaintBackground(false);
		toolBar.addButton("new", "Insert bin...", MainMenuMgr.MetricBinTablePanel_INSERT_BIN);
		toolBar.addButton("remove", "Delete bins", MainMenuMgr.MetricBinTablePanel_DELETE_BINS).setIcon(
		    IconSet.REMOVE_ROW.getIcon());
	}

	private void initTable() {
		tableModel.initTable();
		table.refreshLayout();
		refreshTable();
	}

	private void refreshTable() {
		tableModel.fireTableDataChanged();
		table.refreshLayout();
	}

	public void setMetric(Metric metric) {
		this.metric = metric;
		initTable();
		updateButtons();
	}

	/**
	 * Runs on every selection change and after each edit, so pending model edits are committed
	 * (and an event posted) even when the user only selects rows. The "new" and "remove" ids must
	 * match those given in createToolBar.
	 */
	public void updateButtons() {
		if (isModified()) {
			applyChanges();
		}

		boolean enabled = canInsert();
		toolBar.setButtonEnabled("new", enabled);

		enabled = canDelete();
		toolBar.setButtonEnabled("remove", enabled);
	}

	public boolean isModified() {
		return tableModel.isModified();
	}

	/**
	 * With five rows, selecting all five returns false, so this guard never allows the last bins
	 * to be removed.
	 */
	private boolean canDelete() {
		int[] rows = table.getSelectedRows();

		if (rows.length == 0) {
			return false;
		}

		if (rows.length == tableModel.getRowCount()) {
			return false;
		}

		return true;
	}

	private boolean canInsert() {
		return true;
	}

	private void installMouseListener() {
		TableMouseListener listener = new TableMouseListener(this);
		table.addMouseListener(listener);
	}

	private void setRowsShown(boolean show) {
		int[] rowIndex = table.getSelectedRows();
		for (int i = 0; i < rowIndex.length; i++) {
			// Selected indices are view rows; getActualRowAt maps them to model rows so that
			// sorting does not pick the wrong bin.
			MetricBin bin = tableModel.getBin(table.getActualRowAt(rowIndex[i]));
			bin.setShow(show);
		}
		updateButtons();
	}

	public void deleteSelectedBins() {
		int[] rowIndex = table.getSelectedRows();
		ArrayList<MetricBin> items = new ArrayList<MetricBin>(rowIndex.length);
		// Bins are collected before any removal, because removing by row index would shift later
		// rows: with rows 1 and 3 selected, old row 3 becomes row 2 after row 1 goes.
		for (int i = 0; i < rowIndex.length; i++) {
			MetricBin bin = tableModel.getBin(table.getActualRowAt(rowIndex[i]));
			items.add(bin);
		}

		Iterator<MetricBin> iter = items.iterator();
		while (iter.hasNext()) {
			tableModel.removeBin(iter.next());
		}
		refreshTable();
		updateButtons();
	}

	final void showSelectedBins() {
		setRowsShown(true);
	}

	final void hideSelectedBins() {
		setRowsShown(false);
	}

	final void updateShowItem(MenuItem showItem) {
		// Enabled only if at least one selected bin is hidden; with no selection the item is
		// disabled.
		boolean hiddenBins = false;
		int[] rowIndex = table.getSelectedRows();
		for (int i = 0; i < rowIndex.length; i++) {
			MetricBin bin = tableModel.getBin(table.getActualRowAt(rowIndex[i]));
			if (!bin.getShow()) {
				hiddenBins = true;
				break;
			}
		}
		showItem.setEnabled(hiddenBins);
	}

	final void updateHideItem(MenuItem hideItem) {
		// Enabled only if at least one selected bin is visible; with no selection the item is
		// disabled.
		boolean showingBins = false;
		int[] rowIndex = table.getSelectedRows();
		for (int i = 0; i < rowIndex.length; i++) {
			MetricBin bin = tableModel.getBin(table.getActualRowAt(rowIndex[i]));
			if (bin.getShow()) {
				showingBins = true;
				break;
			}
		}
		hideItem.setEnabled(showingBins);
	}

	final void updateDeleteItem(MenuItem deleteItem) {
		deleteItem.setEnabled(canDelete());
	}

	final void updateInsertItem(MenuItem insertItem) {
		insertItem.setEnabled(canInsert());
	}

	public void applyChanges() {
		tableModel.applyChanges();
		fireMetricChanged();
	}

	public void refresh() {
		initTable();
		fireMetricChanged();
	}

	/**
	 * Restores the metric's default bins.
	 */
	public void restoreDefaults() {
		// Get metric defaults
		Preferences defaults;

		// In analyzer mode the defaults come from the analyzer preferences set.
		if (AppEnvironment.isAnalyzerMode()) {
			defaults = new AnalyzerPreferences();
		} else {
			defaults = new DefaultPreferences();
		}

		// Restore the metric defaults.
		metric.applyPreferences(defaults);

		// Reset the bins with default values.
		setMetric(metric);
		// setMetric has rebuilt the table from the restored bins; this then commits them and
		// notifies listeners.
		applyChanges();
	}

	public void insertBin() {
		// This metric, matched by exact name, gets the level dialog, prefilled with the last bin's
		// level plus one (levels 0 to 3 give 4). It needs at least one bin, since a count of 0
		// would ask for index -1.
		if (metric.getName().equals("Interconnect Congestion Level")) {
			InsertLevelDialog dialog = new InsertLevelDialog(views.getProjectWindow(), metric,
			    metric.getBin(metric.getBinCount() - 1).level + 1);
			dialog.showDialog();
			// A bin is added only on OK, but the table is refreshed either way.
			if (dialog.isOK()) {
				tableModel.addBin(dialog.getSelectedLevel(), dialog.getLevel(), dialog.getColor());
			}
		} else {
			InsertBinDialog dialog = new InsertBinDialog(views.getProjectWindow(), metric);
			dialog.showDialog();
			if (dialog.isOK()) {
				tableModel.addBin(dialog.getFromValue().floatValue(), dialog.getToValue().floatValue(), dialog.getColor());
			}
		}
		refreshTable();
		updateButtons();
	}

	/**
	 * Notifies interested parties that a metric has changed.
	 */
	private void fireMetricChanged() {
		// The event carries this panel as its source and the metric as its payload, and the
		// repaint shows the committed state.
		FrameworkEvent event = new FrameworkEvent(131, this, metric);
		MetricRegistry.getBus().post(event);
		table.repaint();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// These command strings match the toolbar button ids.
		if (command.equals("new")) {
			insertBin();
		} else if (command.equals("remove")) {
			deleteSelectedBins();
		}
	}
}
