/*
 * Tabbed document view that holds the QoR suggestion report views of one design and keeps them in
 * step with configuration events. Generated and update events carry a report name, which is looked
 * up in the report store. loadResults then builds the shared data model on first sight or updates
 * the existing tab, and showResults adds or updates the tab, selects it and refreshes. Deleted
 * events close the named tab and clear its last-generated record. A netlist update, heard on the
 * design's close signal, closes every open report tab. Tab selection records the chosen report
 * name in the store.
 */
package ui.views.suggestions;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.data.Design;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.reports.QorReportStore;
import ui.data.reports.protobuf.RQS;
import ui.data.results.ResultStore;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.views.TabbedDocumentView;
import ui.utils.swing.tree.TreeViewBase;
import ui.views.FloorplanView;
import ui.views.ViewType;

/**
 * Qor Suggestions results view. Contains a tab set with Qor suggestions results.
 */
public class QorSuggestionsResultsView extends TabbedDocumentView implements FrameworkListener, SuggestionsView {
	/**
	 * Built by loadResults only when no tab yet shows the report. showResults passes it to each
	 * new report tab, and hasResults reads it, so it stays null until a report is first loaded.
	 */
	private SuggestionData suggestions;
	/**
	 * Report store for this view's design; it looks up results by report name and remembers the
	 * currently selected report.
	 */
	private QorReportStore resultsStore;

	public QorSuggestionsResultsView(FloorplanView context) {
		super(ViewType.QOR_SUGGESTIONS_RESULTS, context);
		resultsStore = new QorReportStore(context.getDesign());
		documentPane.setTabbedPaneCustomizer(new HiddenTabAreaCustomizer(this));
	}

	@Override
	protected String getViewName() {
		return "QorSuggestionsResultsView";
	}

	protected String getTabName() {
		return ViewType.QOR_SUGGESTIONS_RESULTS.getName();
	}

	@Override
	protected void init() {
		super.init();
		ConfigRegistry configRegistry = ConfigRegistry.getInstance();
		Design design = getDesign();
		// Result events are registered with the design as source; the listener is removed again in
		// cleanup.
		configRegistry.addListener(ConfigEventType.QOR_SUGGESTIONS_RESULT_GENERATED, design, this);
		configRegistry.addListener(ConfigEventType.QOR_SUGGESTIONS_RESULT_DELETED, design, this);
		configRegistry.addListener(ConfigEventType.QOR_SUGGESTIONS_RESULT_UPDATE, design, this);
		configRegistry.addListener(ConfigEventType.NETLIST_UPDATE, design.getDesignCloseSignal(), this);
	}

	public FloorplanView getContext() {
		return (FloorplanView) context;
	}

	private Design getDesign() {
		return getContext().getDesign();
	}

	private void setLastGenerated(String reportName) {
		// The record lives in the per-design result store under this view's tab name.
		ResultStore.getResults(getDesign(), getTabName()).setLastGenerated(reportName);
	}

	public boolean hasResults() {
		// Returns false while no data model has been loaded.
		return suggestions != null ? suggestions.hasResults() : false;
	}

	private void clearLastGenerated(String resultName) {
		ResultStore.getResults(getDesign(), getTabName()).clearLastGenerated(resultName);
	}

	@Override
	protected void onSelect(TreeViewBase view) {
		// While the context is busy, a tab selection does not change the store's current report.
		if (context.isBusy())
			return;

		saveReportName((SuggestionsReportView) view);
	}

	private void saveReportName(SuggestionsReportView view) {
		String reportName = view.getReportName();
		resultsStore.setCurrentReport(reportName);
	}

	/**
	 * Takes the most recently opened view, the last entry of openViews, and returns its data;
	 * returns null when no view is open.
	 */
	public SuggestionData getCurrentSuggestions() {
		SuggestionsReportView qorView = null;
		if (openViews.size() > 0)
			qorView = (SuggestionsReportView) openViews.get(openViews.size() - 1);

		return qorView == null ? null : qorView.getSuggestions();
	}

	public void selectReport(String reportName) {
		if (reportName != null) {
			// Tabs are found by report name; a null or unknown name leaves the selection
			// unchanged.
			TreeViewBase view = findTab(reportName);
			if (view != null)
				activateView(view);
		}
	}

	/**
	 * Loads the results into the data model.
	 */
	private void loadResults(RQS.PB_RQSResultsObj qorSuggestionsResults) {
		// A null result object returns before any progress message is set.
		if (qorSuggestionsResults == null)
			return;

		TclConsole.getCurrentProgress().setMessage("Initializing design analysis results view...");
		TclConsole.getCurrentProgress().setIndeterminate(false);

		TreeViewBase view = findTab(qorSuggestionsResults.getReportName());
		// For a new report the data model field is replaced. For an existing tab the tab updates
		// itself, and the field keeps the data from the earlier load.
		if (view == null) {
			//first time load the data model
			suggestions = new SuggestionData(getContext(), qorSuggestionsResults, resultsStore);
		} else {
			((SuggestionsReportView) view).update(qorSuggestionsResults);
		}
	}

	/**
	 * Display results of the report.
	 * @param qorSuggestionsResults has the report name
	 */
	public void showResults(RQS.PB_RQSResultsObj qorSuggestionsResults) {
		TreeViewBase view = findTab(qorSuggestionsResults.getReportName());
		// A new tab is built from the data model field, so loadResults must run first. All
		// documents in the pane are closed before the new one is added.
		if (view == null) {
			view = new SuggestionsReportView(suggestions, this, true);
			String viewTitle = view.getTitle();
			documentPane.closeAll();
			documentPane.addDocument(view, viewTitle, null);
			openViews.add(view);
			//remember the new result name as last generated
			setLastGenerated(qorSuggestionsResults.getReportName());
		} else {
			SuggestionsReportView reportView = (SuggestionsReportView) view;
			// For an existing tab the updating flag is cleared before the view takes the new
			// results.
			setUpdating(false);
			reportView.update(qorSuggestionsResults);
		}
		documentPane.setSelectedComponent(view);
		//ensure the views are updated
		refreshView();
		// the results window comes to the front once the command that made the report is through
		SwingUtilities.invokeLater(getContext()::refreshQorSuggestionsResults);
	}

	@Override
	public void onEvent(ConfigNotification configNotification) {
		ConfigEventType eventType = (ConfigEventType) configNotification.getEventType();

		switch (eventType) {
			case QOR_SUGGESTIONS_RESULT_GENERATED:
				// The notification's primary data is wrapped as a string list whose first item is
				// the report name. An empty list yields a null name, which is passed to
				// findResults as it is.
				long data = configNotification.getPrimaryData();
				StringList list = new StringList(data, false);
				ItemIterator iterator = list.getIterator();
				String reportName = iterator.hasNext() ? (String) iterator.next() : null;
				RQS.PB_RQSResultsObj qorSuggestionsResults = resultsStore.findResults(getDesign(), reportName);
				if (qorSuggestionsResults != null) {
					loadResults(qorSuggestionsResults);
					// This reads the field after loadResults. For a report that already has a tab
					// it is the earlier load's data, not the new results.
					if (suggestions.hasResults()) {
						showResults(qorSuggestionsResults);
						getContext().refreshFloorplan();
					} else
						documentPane.closeAll();
				}
				break;

			case QOR_SUGGESTIONS_RESULT_DELETED:
				data = configNotification.getPrimaryData();
				list = new StringList(data, false);
				iterator = list.getIterator();
				reportName = iterator.hasNext() ? (String) iterator.next() : null;
				// Only a valid name closes its tab, clears its last-generated record and logs heap
				// usage.
				if (StringUtils2.isValid(reportName)) {
					closeTab(reportName);
					clearLastGenerated(reportName);
					AppEnvironment.dumpHeapUsage();
				}
				break;

			case QOR_SUGGESTIONS_RESULT_UPDATE:
				data = configNotification.getPrimaryData();
				list = new StringList(data, false);
				iterator = list.getIterator();
				reportName = iterator.hasNext() ? (String) iterator.next() : null;
				qorSuggestionsResults = resultsStore.findResults(getDesign(), reportName);
				if (qorSuggestionsResults != null) {
					loadResults(qorSuggestionsResults);
					if (suggestions.hasResults()) {
						showResults(qorSuggestionsResults);
						getContext().refreshFloorplan();
					} else {
						documentPane.closeAll();
						// Unlike a generated event, an empty update also tells the user, with the
						// dialog deferred to the event queue.
						SwingUtilities.invokeLater(() -> CustomOptionPane.showTextDialog(getWindow(),
								"QoR suggestions are empty.\n", "Empty QoR Suggestions", JOptionPane.INFORMATION_MESSAGE));
						break;
					}
				}
				break;

			case NETLIST_UPDATE:
				// When isNotPost holds, every open report tab is closed and the list is emptied,
				// so later lookups by name find nothing.
				if (configNotification.isNotPost()) {
					for (TreeViewBase view : openViews) {
						documentPane.closeDocument(view);
					}
					openViews.clear();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void refresh() {
		// Walks the pane's documents rather than openViews, and refreshes only the components that
		// are report views.
		int documentCount = documentPane.getDocumentCount();
		// Refresh all open views
		for (int i = 0; i < documentCount; i++) {
			JComponent comp = documentPane.getDocumentAt(i).getComponent();
			if (comp instanceof SuggestionsReportView)
				((SuggestionsReportView) comp).refreshView();
		}
	}

	@Override
	public void cleanup() {
		// Unregisters from every event before the parent cleanup, so no notification reaches a
		// disposed view.
		ConfigRegistry.getInstance().removeListener(this);
		super.cleanup();
	}

	@Override
	public boolean hasSuggestions() {
		return hasResults();
	}

	/** Selects the rows of the suggestion in the tables of the report shown. */
	@Override
	public void selectSuggestion(String suggestionId) {
		// The last-opened view's data only serves as a guard. Matching rows are then gathered from
		// every open report view, and selection happens only if at least one was found, with this
		// view as the source.
		SuggestionData current = getCurrentSuggestions();
		if (current == null || suggestionId == null) {
			return;
		}
		java.util.ArrayList<ui.data.prefs.DataObject> found = new java.util.ArrayList<>();
		for (TreeViewBase view : openViews) {
			if (view instanceof SuggestionsReportView) {
				found.addAll(((SuggestionsReportView) view).findSuggestions(suggestionId));
			}
		}
		if (!found.isEmpty()) {
			getContext().getSelectionManager().select(found, this);
		}
	}
}
