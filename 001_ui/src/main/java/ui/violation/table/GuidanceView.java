package ui.violation.table;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.base.controls.buttons.ButtonFactory;
import ui.data.prefs.DataObject;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportViewTab;
import ui.sdx.rulecheck.pb.RuleService.SessionResult;
import ui.sdx.rulecheck.pb.RuleService.Violation;
import ui.sdx.rulecheck.pb.RuleService.Violation.Severity;
import ui.utils.setup.ComponentWrapper;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.toolbar.FilterBar;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.BannerItem;
import ui.views.ProjectView;
import ui.views.StaleBanner;

/**
 * Main class for the Guidance View.
 *
 */
public class GuidanceView extends ReportViewTab
        implements ActionListener, ClusterEventListener {

    /**
     * Card names passed to CardLayout; showCard records them in currentView, which isGroupedByType
     * compares against TREETABLE_CARD.
     */
    private static String TABLE = "table";
    private static String TREETABLE_CARD = "treetable";
    private static String OVERLAY_CARD = "overlay";
    /**
     * List of files collected for analysis.
     */
    protected List<File> files;
    /**
     * Optional but null by default; used to filter the table view
     */
    private String filterText;
    /**
     * Flag indicating whether analysis is complete.
     */
    protected boolean ready;
    protected StaleBanner messagePanel;
    protected ResourceTextField actionBar;
    protected JLabel statusLabel;
    /**
     * Outer panel.
     */
    protected JPanel contentPanel;
    /**
     * Card layout switching between the tree table, the table and the overlay
     */
    private CardLayout cardLayout;
    /**
     * Panel holding the cards
     */
    private JPanel cardPanel;
    /**
     * Name of the card currently shown
     */
    private String currentView;
    /**
     * View showing the results gathered in the TreeTableModel format
     */
    private TreeTableView treeTableView;
    /**
     * View showing the results as defined by TableModel
     */
    GuidanceTable tableView;
    /**
     * View only seen when nothing would be visible due to filters
     */
    private ComponentWrapper overlayView;
    /**
     * List of results, one per file
     */
    private List<CheckResult> results = new ArrayList<>();
    /**
     * Button bound to the tree table and table views.
     */
    private JideButton guidanceButton;
    /**
     * Toolbar holding the view commands
     */
    private Toolbar commandBar;
    /**
     * Panel holding the severity filters
     */
    private FilterBar filterPanel;
    /**
     * The 6 filters (severity)
     */
    private SeverityCheckBox fatalsFilter;
    private SeverityCheckBox errorsFilter;
    private SeverityCheckBox criticalWarningsFilter;
    private SeverityCheckBox warningsFilter;
    private SeverityCheckBox infosFilter;
    private SeverityCheckBox metRulesFilter;

    /**
     * Constructor.
     *
     * @param files List of files
     * @param dataView Guidance report
     */
    GuidanceView(List<File> files, ReportBase dataView) {
        super(dataView);
        this.files = files;
        this.messagePanel = new StaleBanner(false);
        this.messagePanel.setVisible(true);
        // init reads getReport() and getDataView(), so it must run after super(dataView) has set
        // them up.
        init();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        getReport().registerView(this);
    }

    /**
     * Should always return false
     *
     * @return false
     */
    protected boolean isEditable() {
    	//this is a read-only view
        return false;
    }

    /**
     * Indicate whether analysis is complete.
     *
     * @return flag
     */
    public boolean isReady() {
        return this.ready;
    }

    /**
     * Prepare the data, the representing structure of the report, then wrap the
     * data in the models.
     */
    private void init() {
    	//Might be multiple reports if more than one file was given
        for (File file : files) {
            // A file whose result fails to load is skipped, so results can end up shorter than
            // files, or empty.
            try {
                // Obtain the results for each file
                SessionResult result = ((GuidanceReport) getReport()).loadSessionResult(file);
                results.add(new CheckResult(file, result));
            } catch (Exception ex) {
                Logger.getLogger(GuidanceView.class.getName()).log(Level.WARNING,
                        "Could not load the session result for " + file, ex);
            }
        }
        JPanel content = new JPanel(new BorderLayout());
        // Must come before buildToolbar, which adds filterPanel's component to the toolbar.
        buildFilterPanel();
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);
        content.add(cardPanel);
        add(content, BorderLayout.CENTER);
        /*
         Both views must exist before refreshViews loads the results into them
         */
        tableView = new GuidanceTable(getDataView(), this);
        treeTableView = new TreeTableView(getDataView(), this);
        buildOverlay();  // Displayed when filters hide everything
        // This local shadows the commandBar field; buildToolbar assigns the field too, so both
        // refer to the same toolbar.
        Toolbar commandBar = buildToolbar();
        cardPanel.add(treeTableView, TREETABLE_CARD);
        cardPanel.add(tableView, TABLE);
        cardPanel.add(overlayView, OVERLAY_CARD);
        refreshViews();
        content.add(commandBar, BorderLayout.NORTH);
        hideMessage();
        bindButton(guidanceButton);
        // Sets currentView before refreshState calls isGroupedByType, which would throw
        // NullPointerException if currentView were still null.
        showTreeTable();
        refreshState();
    }

    /**
     * Build the overlay to indicate that filters have hidden everything.
     */
    private void buildOverlay() {
        overlayView = new ComponentWrapper(tableView);
        JPanel overlayPanel = ComponentWrapper.createOverlayPanel();
        Component desc
                = ComponentWrapper.createLabel("No violations match the current ", (Resource) null);
        overlayPanel.add(desc);
        overlayView.setOverlay(overlayPanel);
    }

    private Toolbar buildToolbar() {
        // The toolbar is vertical while the view button and tree commands are added, then
        // horizontal for the filter component.
        commandBar = new Toolbar(getViewType(), this, getHost());
        commandBar.setOrientation(SwingConstants.VERTICAL);
        this.guidanceButton = ButtonFactory.createViewButton(commandBar, this, "_guidance_view");
        commandBar.addButton("collapse_all", IconSet.COLLAPSE, "Collapse All", (Resource) null);
        commandBar.addButton("expand_all", IconSet.EXPAND, "Expand All", (Resource) null);
        commandBar.addToggleButton("groupbytype", "Group By Rule", (Resource) null, false);
        commandBar.setOrientation(SwingConstants.HORIZONTAL);
        commandBar.addComponent(filterPanel.getFilterComponent());
        return commandBar;
    }

    private void hideMessage() {
        // Replaces the banner created in the constructor with a new hidden one, so later
        // setMessageVisible calls act on this instance.
        this.messagePanel = new StaleBanner(false);
        this.messagePanel.setVisible(false);
    }

    protected void setMessageVisible(boolean show) {
        this.messagePanel.setVisible(show);
    }

    protected BannerItem buildOutOfDateMessage(boolean modified) {
        String out_of_date_msg;
        if (modified == true) {
            out_of_date_msg = "Report is out of date because data has been modified"; // Data has been modified
        } else {
            out_of_date_msg = "Report is out of date because violation waivers were changed.";
        }
        BannerItem item = new BannerItem(out_of_date_msg, (Resource) null);
        return item;
    }

    public void refreshState() {
        commandBar.refresh();
        AbstractButton groupbytype = commandBar.getButton("groupbytype");
        boolean isTreeView = isGroupedByType();
        groupbytype.setSelected(isTreeView);
        commandBar.setButtonEnabled("expand_all", isTreeView);
        commandBar.setButtonEnabled("collapse_all", isTreeView);
        // Each countMatching call also updates that checkbox's visibility and text, so all six
        // must run. Summing them, rather than short-circuiting, guarantees this.
        boolean hideAllFilters
                = countMatching(fatalsFilter)
                + countMatching(errorsFilter)
                + countMatching(criticalWarningsFilter)
                + countMatching(warningsFilter)
                + countMatching(infosFilter)
                + countMatching(metRulesFilter) == 0;
        filterPanel.setAllHidden(hideAllFilters);
        commandBar.updateLayout();
    }

    private Component createStatusBar() {
        return new StatusBar(this, true);
    }

    public Icon iconFor(DataObject d) {
        return null;
    }

    public boolean isFiltered() {
        return false;
    }

    private Component buildFilterPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        filterPanel = new GuidanceFilterBar(this, "guidance_view_filter", getDataView());
        ResourceLabel noViolationsLabel = new ResourceLabel("There are no violations to display.", (Resource) null);
        noViolationsLabel.setBorder(SwingUtils.createEmptyBorder(5, 3, 5, 0));
        filterPanel.setEmptyLabel(noViolationsLabel);
        String fatals;
        fatals = "Fatals";
        fatalsFilter = new SeverityCheckBox(this,
                Severity.SEV_FATAL, (Resource) null, null, true);
        filterPanel.addFilter(fatalsFilter);
        String errors;
        errors = "Errors";
        errorsFilter = new SeverityCheckBox(this,
                Severity.SEV_ERROR, (Resource) null, null, true);
        filterPanel.addFilter(errorsFilter);
        String criticalWarnings;
        criticalWarnings = "Critical warnings";
        criticalWarningsFilter = new SeverityCheckBox(this,
                Severity.SEV_CRITICAL_WARNING, (Resource) null, null, true);
        filterPanel.addFilter(criticalWarningsFilter);
        String warnings;
        warnings = "Warnings";
        warningsFilter = new SeverityCheckBox(this,
                Severity.SEV_WARNING, (Resource) null, null, true);
        filterPanel.addFilter(warningsFilter);
        String infos;
        infos = "Infos";
        infosFilter = new SeverityCheckBox(this,
                Severity.SEV_ADVISORY, (Resource) null, null, false);
        filterPanel.addFilter(infosFilter);
        String metRules;
        metRules = "Met Rules";
        metRulesFilter = new SeverityCheckBox(this,
                (Resource) null, null, false);
        filterPanel.addFilter(metRulesFilter);
        panel.add(filterPanel, BorderLayout.WEST);
        return panel;
    }

    /**
     * Return the number of violations matching the severity of the filter, or
     * the number of met rules for the met rules filter. It also updates the
     * visibility and the text of the filter.
     *
     * @return number of matching violations or met rules
     */
    private int countMatching(SeverityCheckBox checkbox) {
        // The met-rules checkbox carries SEV_UNKNOWN, which routes it to the met-rules branch.
        Severity severity = checkbox.getSeverity();
        int count;
        switch (severity) {
            case SEV_ADVISORY:
            case SEV_FATAL:
            case SEV_ERROR:
            case SEV_CRITICAL_WARNING:
            case SEV_WARNING:
                count = 0;
                for (CheckResult r : results) {
                    for (Violation v : r.getViolations()) {
                        if (v.getSeverity().equals(severity) == true) {
                            ++count;
                        }
                    }
                }
                break;
            case SEV_UNKNOWN:
                count = 0;
                // Only the met-rules checkbox counts rules here; any other SEV_UNKNOWN box counts
                // 0.
                if (checkbox.isMetRules()) {
                    for (CheckResult r : results) {
                        count += r.getMetRules().size();
                    }
                }
                break;
            default:
                count = 0;
        }
        // A filter with nothing to match is hidden, and selectedSeverities then ignores it even if
        // it is selected.
        checkbox.setVisible(count > 0);
        checkbox.setText(checkbox.isMetRules()
                ? RuleFormatter.formatMetCount(count)
                : RuleFormatter.formatSeverityCount(severity, count));
        return count;
    }

    /**
     * Set the filter selection status, as the user would do by clicking on
     * filters.
     *
     * @param fatals filter status
     * @param errors filter status
     * @param criticalWarnings filter status
     * @param warnings filter status
     * @param infos filter status
     */
    private void applyFilters(boolean fatals,
            boolean errors, boolean criticalWarnings,
            boolean warnings, boolean infos) {
        // The "|| changed" is written after each call so every filter is applied; putting changed
        // first would short-circuit the remaining calls.
        boolean changed = false;
        changed = applySelection(fatalsFilter, fatals) || changed;
        changed = applySelection(errorsFilter, errors) || changed;
        changed = applySelection(criticalWarningsFilter, criticalWarnings) || changed;
        changed = applySelection(warningsFilter, warnings) || changed;
        changed = applySelection(infosFilter, infos) || changed;
        // filtersChanged is fired at most once per batch, and only if some selection actually
        // changed.
        if (changed) {
            filterPanel.filtersChanged();
        }
    }

    /**
     * Return the violation severities matching filters.
     *
     * @return List of severities
     */
    private List<Severity> selectedSeverities() {
        List<Severity> l = new ArrayList<>();
        // Hidden filters are excluded even when selected, so the list reflects only filters that
        // have matches.
        if (fatalsFilter.isVisible() && fatalsFilter.isSelected()) {
            l.add(fatalsFilter.getSeverity());
        }
        if (errorsFilter.isVisible() && errorsFilter.isSelected()) {
            l.add(errorsFilter.getSeverity());
        }
        if (criticalWarningsFilter.isVisible() && criticalWarningsFilter.isSelected()) {
            l.add(criticalWarningsFilter.getSeverity());
        }
        if (warningsFilter.isVisible() && warningsFilter.isSelected()) {
            l.add(warningsFilter.getSeverity());
        }
        if (infosFilter.isVisible() && infosFilter.isSelected()) {
            l.add(infosFilter.getSeverity());
        }
        return l;
    }

    private boolean isMetRulesActive() {
        return (metRulesFilter.isVisible() && metRulesFilter.isSelected());
    }

    /**
     * Set filter selection status. Return true if status changed.
     *
     * @param filter
     * @param select
     * @return status change
     */
    private boolean applySelection(SeverityCheckBox filter, boolean select) {
        boolean changed = false;
        if (filter.isSelected() != select) {
            filter.setSelected(select);
            changed = true;
            // commitSelection runs only when the state actually changed; an unchanged filter is
            // not re-committed.
            filter.commitSelection();
        }
        return changed;
    }

    public void refreshViews() {
        // Both views get the same list instance rather than a copy.
        this.tableView.setResults(results);
        treeTableView.loadResults(results);
    }

    public void bindButton(JideButton button) {
        ButtonFactory.linkButton(button, treeTableView);
        ButtonFactory.linkButton(button, tableView);
    }

    public List<CheckResult> getResultsList() {
        return this.results;
    }

    public DataTable getTreeTableModel() {
        return treeTableView.getTable();
    }

    public void showTable() {
        showCard(TABLE);
        // The card is shown first and then prepared; showTreeTable follows the same order.
        this.tableView.prepareTable();
    }

    public void showTreeTable() {
        showCard(TREETABLE_CARD);
        this.treeTableView.prepareTree();
    }

    public void showOverlay() {
        showCard(OVERLAY_CARD);
    }

    private void showCard(String cardName) {
        cardLayout.show(cardPanel, cardName);
        this.currentView = cardName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "collapse_all":
                collapseAll();
                break;
            case "expand_all":
                expandAll();
                break;
            case "groupbytype":
                // The toggle state decides the view; refreshState afterwards syncs the expand and
                // collapse buttons with it.
                if (commandBar.getButton("groupbytype").isSelected() == true) {
                    showTreeTable();
                } else {
                    showTable();
                }
                refreshState();
                break;
            default:
                break;
        }
    }

    public String getLabel() {
        return "Guidance";
    }

    @Override
    public boolean isEmpty() {
        return this.tableView.isEmpty();
    }

    public void collapseAll() {
        treeTableView.collapseAll();
        // Collapsing everything would hide all rows, so the first level is expanded again
        // afterwards.
        treeTableView.expandFirstLevel();
    }

    public void expandAll() {
        treeTableView.expandAll();
    }

    public boolean isGroupedByType() {
        return this.currentView.equals(TREETABLE_CARD);
    }

    public void setFilterText(String text) {
        this.filterText = text;
    }

    public String getFilterText() {
        return filterText;
    }

    /**
     * Indicate whether the view uses word-wrapping. It reads the height of the
     * row model.
     *
     * @return flag
     */
    public boolean isWrapping() {
        // A non-positive row height is treated as meaning rows size to their wrapped content.
        return this.getTreeTableModel().getRowHeight() <= 0;
    }

    public void registerListener() {
        TableHelper.adjustFontSize(1, this);
    }

    public void unregisterListener() {
        TableHelper.resetFontSize(1, this);
    }

    /** The guidance report the view shows (its files, whether they lie in an archive). */
    public ReportBase getSource() {
        return getReport();
    }

    /** The report the view's tables read their files from (see getSource). */
    public ReportBase getSourceProvider() {
        return getReport();
    }

    public ProjectView getDataView() {
        return (ProjectView) getHost();
    }

    @Override
    public void accepts(FrameworkEvent e) {
    }

    public void componentChanged(JComponent c) {
        getReport().refreshReport();
    }

    @Override
    public void deactivate() {
        super.deactivate();
        getReport().viewDeactivated();
    }

    @Override
    public void cleanup() {
        super.cleanup();
        this.tableView.cleanup();
        this.treeTableView.cleanup();
        // After cleanup, results is null, so refreshViews or refreshState would throw
        // NullPointerException.
        this.results = null;
    }

}
