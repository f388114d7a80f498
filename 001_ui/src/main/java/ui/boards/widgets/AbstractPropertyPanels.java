/*
 * Supplies the shared base for a set of property pages bound to one DataObject: subclasses build
 * the pages and load the data, while this class tracks edits across pages, asks whether to apply
 * or drop them, and fills a scrolling statistics panel from a StatNode tree. ensureInitialized
 * runs doInit once. startInit either defers the heavier setup to a repeating InitLaterTimer or
 * starts an InitPanelsTask at once. The timer, task, callback and status label fields are shared
 * with those package classes, and clear, cleanup and stopInitThreads tear them down. Each
 * statistics table gets a right-click menu for copy and export.
 */
package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import ui.DockableMainPanel;
import ui.data.prefs.Cancellable;
import ui.data.prefs.DataObject;
import ui.data.common.StatNode;
import ui.frmwork.BackgroundTask;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;
import ui.views.BannerItem;
import ui.views.BannerLevel;
import ui.views.ContentView;
import ui.views.ToolbarModel;

/**
 * Base for the property panels of a view.
 */

public abstract class AbstractPropertyPanels implements ActionListener {

	// Parent application
	public DockableMainPanel application;

	// Parent host view
	public Component owner;
	/**
	 * ExportAction reads this to get the window that owns its export dialog.
	 */
	protected ContentView host;

	// Options bar
	protected Toolbar toolbar;

	/**
	 * Created by createStatsPanel, which must run before refreshStatistics or addStatistics, since
	 * both use it, statsView or statsTablePanel.
	 */
	public JPanel statsPanel;


	/**
	 * Row of statsTablePanel that receives the next statistics table; refreshStatistics resets it
	 * to 0 so rebuilt tables start at the top.
	 */
	protected int tableIndex;

	// Properties tabs
	protected TabbedPane options;
	/**
	 * Set only after doInit returns, so ensureInitialized runs doInit at most once unless doInit
	 * throws.
	 */
	private boolean initialized;
	private FormBuilder statsTablePanel;
	private ScrollablePanel statsView;

	// Data object the properties are for
	private DataObject data;

	/**
	 * Set by startInit when the start is deferred; InitLaterTimer sets it back to null when it
	 * stops itself.
	 */
	AnimationTimer initTimer;

	/**
	 * InitLaterTimer stops polling as soon as this is null, so clear and cleanup use it to call
	 * off a deferred start.
	 */
	Runnable completionCallback;
	Runnable cancelCallback;
	BackgroundTask initThread;

	/**
	 * When set, InitLaterTimer writes a progress message here just before it starts the task.
	 */
	JLabel statusLabel;

	public AbstractPropertyPanels(ContentView host, Component owner) {
		this.application = host.getApplication();
		this.owner = owner;
		this.host = host;
	}

	protected abstract void doInit();

	public void ensureInitialized() {
		if (initialized)
		    return;
		doInit();
		initialized = true;
	}

	/**
	 * The field is stored before loadData runs, so a subclass's loadData can already read getData.
	 */
	public void setData(DataObject data) {
		this.data = data;
		loadData(data);
	}

	public void onDataChanged(DataObject data) {
	}

	public DataObject getData() {
		return data;
	}

	// Loads the data into panel
	protected abstract void loadData(DataObject data);

	public void onShow() {
	}

	public abstract int getPageCount();

	public abstract JPanel createPagePanel(int page);

	public abstract String getPageTitle(int page);

	public abstract Resource getPageHelpTopic(int number);

	public void onHide() {
	}

	public boolean hasCustomSave() {
		return false;
	}

	public boolean isPageModified(int page) {
		return false;
	}

	/**
	 * Stops at the first modified page; with zero pages, or with the default isPageModified, the
	 * result is false.
	 */
	public boolean isModified() {
		for (int i = 0; i < getPageCount(); i++) {
			if (isPageModified(i)) {
				return true;
			}
		}
		return false;
	}

	public void setToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	public void onPageShown(int page) {
	}

	public void notifyIfModified(int page) {
		if (isPageModified(page)) {
			notifyModified();
		}
	}

	public void onPageEnter(int currentPage) {
	}

	/** Applies the edits of the page to the object; nothing by default. */
	public void applyPage(int page) {
	}

	/** Drops the edits of the page: it shows the object again; nothing by default. */
	public void revertPage(int page) {
	}

	/**
	 * When the page holds edits, asks whether to apply them: Yes applies them (applyPage), No
	 * drops them (revertPage). The owner is then told that the panels changed.
	 */
	protected void confirmPageChanges(int page) {
		// An unmodified page gets no dialog and no notification.
		if (!isPageModified(page)) {
			return;
		}
		int answer = javax.swing.JOptionPane.showConfirmDialog(owner,
				"The properties have been modified. Do you want to apply the changes?", "Apply Changes",
				javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);
		// Every answer other than Yes, including closing the dialog, reverts the page.
		if (answer == javax.swing.JOptionPane.YES_OPTION) {
			applyPage(page);
		} else {
			revertPage(page);
		}
		notifyModified();
	}

	public void onPageExit(int page) {
	}

	/**
	 * Unlike cleanup, this keeps statusLabel and asks a running task to cancel instead of
	 * interrupting it.
	 */
	public void clear() {
		completionCallback = null;
		cancelCallback = null;
		if (initTimer != null) {
			initTimer.stop();
			initTimer = null;
		}
		if (initThread != null) {
			initThread.cancel(false, 10L);
		}
	}

	/**
	 * Tables are added as rows of the inner panel of the ScrollablePanel, so many tables scroll
	 * together.
	 */
	protected void createStatsPanel() {
		statsPanel = new JPanel(new BorderLayout());
		statsPanel.setName("Statistics"); //$NON-NLS-1$

		statsView = new ScrollablePanel();
		statsTablePanel = statsView.getInnerPanel();

		statsPanel.add(statsView, BorderLayout.CENTER);
	}

	/**
	 * Walks the children of stats in order and recurses into type 1 groups, so nested tables come
	 * out depth-first. A type 2 table is added only if it has rows. Example: children [table with
	 * 3 rows, group holding a table with 0 rows, table with 1 row] add two panels, at rows
	 * tableIndex and tableIndex+1.
	 */
	protected void addStatistics(StatNode stats) {
		Objects.requireNonNull(stats);
		StatNode groupStat = stats.firstChild();
		while(groupStat != null) {
			int type = groupStat.getType();
			// 1: nested group of statistics, 2: statistics table
			switch(type) {
				case 1:
					addStatistics(groupStat);
					break;
				case 2:
					TableModel model = groupStat.getTable();
					if(model.getRowCount() > 0) {
						JPanel tablePanel = buildStatsTablePanel(model);
						// The index goes up only after a table is added, so skipped tables leave
						// no empty rows.
						statsTablePanel.addComponentRow(0, tableIndex, tablePanel,
								false);
						tableIndex++;
					}
					break;
				default:
					break;

			}
			groupStat = groupStat.nextSibling();
		}
	}

	private JPanel buildStatsTablePanel(TableModel model) {

		// The model's toString becomes the panel title.
		JPanel panel = SwingUtils.createTitledPanel(model.toString(), false);

		JPanel tableContainer = new JPanel(new BorderLayout());
		if (LookAndFeelManager.isSynthetica()) {
			// Use a decorative border.
			tableContainer.setBorder(BorderProvider.createBorder());
		} else {
			tableContainer.setBorder(SwingUtils
					.createDefaultBorder());
		}

		String title = "Statistics Table"; //$NON-NLS-1$
		BaseTable statsTable = createStatsTable(model, HelpStrings.PropertyPanels_STATISTICS_TABLE);
		// The table sits in no JScrollPane, so its header is added by hand; otherwise Swing would
		// show no column headers.
		tableContainer.add(statsTable.getTableHeader(), BorderLayout.PAGE_START);
		tableContainer.add(statsTable, BorderLayout.CENTER);
		panel.add(tableContainer, BorderLayout.CENTER);

		// A right click opens the Copy and Export menu for this table.
		statsTable.addMouseListener(new TableContextMenu(this, statsTable));

		return panel;
	}

	/**
	 * Cell selection in a single interval lets the user select one contiguous block of cells,
	 * which CopyAction turns into tab-separated text.
	 */
	protected BaseTable createStatsTable(TableModel model, Resource resource) {
		BaseTable statsTable = new BaseTable(model, resource);
		statsTable.prepareTable();
		statsTable.fitColumns();
		statsTable.setCellSelectionEnabled(true);
		statsTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		statsTable.finishTable();

		StatNode.register(statsTable);
		return statsTable;
	}

	/**
	 * The callbacks are stored before anything else, so a timer that is already running picks up
	 * the new ones; an alive task is cancelled first.
	 */
	protected void startInit(JPanel panel, Cancellable cancellable, Runnable completionCallback, Runnable cancelCallback) {
		this.completionCallback = completionCallback;
		this.cancelCallback = cancelCallback;
		if (initThread != null && initThread.isAlive()) {
			initThread.cancel(false, 10L);
		}
		// While a deferred timer is still running, no new init is scheduled.
		if (initTimer != null && initTimer.isRunning()) {
			return;
		}
		this.scheduleInit(panel, cancellable);
		// When the GUI is reported ready or any background work is active, the start is put off to
		// an InitLaterTimer that checks every 500 ms; otherwise the task starts now.
		if (AppEnvironment.isGuiReady() || AppEnvironment.isBackgroundTaskActive() || BackgroundTask.isAnyRunning()) {
			this.initTimer = new InitLaterTimer(this, 500, true, true, "Init Later Timer"); //$NON-NLS-1$
		} else {
			this.startInitThread();
		}
	}

	/**
	 * Hands the panel and cancellable to InitPanelsAction, which runs from an AnimationTimer with
	 * a 250 ms delay.
	 */
	private void scheduleInit(JPanel panel, Cancellable cancellable) {
		new AnimationTimer(250, new InitPanelsAction(this, panel, cancellable), true, false, "PropertyPanels Timer"); //$NON-NLS-1$
	}

	/**
	 * Package-private so InitLaterTimer can call it; each call replaces initThread with a new
	 * task.
	 */
	final void startInitThread() {
		this.initThread = new InitPanelsTask(this, "Init Property Panels"); //$NON-NLS-1$
		this.initThread.start();
	}

	/**
	 * Empties the view and re-adds it, then refills it from stats starting at row 0.
	 */
	public void refreshStatistics(StatNode stats) {
		statsView.clearAll();
		statsPanel.removeAll();
		statsPanel.add(statsView, BorderLayout.CENTER);
		tableIndex = 0;
		this.addStatistics(stats);
	}

	/**
	 * Only updates the enabled state of the toolbar's save item; setToolbar must have been called
	 * first.
	 */
	protected void saveAll() {
		toolbar.setItemEnabled("save", isSaveEnabled()); //$NON-NLS-1$
	}

	protected boolean isSaveEnabled() {
		return true;
	}

	public abstract boolean isPageValid();

	public TabbedPane getOptions() {
		return options;
	}

	public void setOptions(TabbedPane options) {
		this.options = options;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Drops the status label and both callbacks, stops a deferred timer, and interrupts any task.
	 */
	public void cleanup() {
		statusLabel = null;
		completionCallback = null;
		cancelCallback = null;
		if (initTimer != null) {
			initTimer.stop();
			initTimer = null;
		}
		stopInitThreads();
	}

	/**
	 * Only an owner that implements ToolbarModel is told; other owners are ignored.
	 */
	public void notifyModified() {
		if (owner instanceof ToolbarModel) {
			((ToolbarModel) owner).notifyModified();
		}
	}

	public void initialized() {}

	/**
	 * Returns a new empty list on each call unless overridden.
	 */
	public ArrayList<BannerItem> getWarnings() {
		ArrayList<BannerItem> warnings = new ArrayList<BannerItem>();
		return warnings;
	}

	public BannerLevel getSeverity() {
		return BannerLevel.INFO;
	}

	/**
	 * Null means no help ids by default.
	 */
	public String[] getHelpIds() {
		return null;
	}

	/**
	 * Interrupts the task, where clear calls cancel on it instead.
	 */
	public void stopInitThreads() {
		if (initTimer != null) {
			initTimer.stop();
			initTimer = null;
		}
		if (initThread != null) {
			initThread.interrupt();
		}
	}
}
