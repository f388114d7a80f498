/*
 * Builds the utilization summary gadget from the project's synthesis and implementation runs and
 * rebuilds it whenever a relevant run, report or framework event arrives. Each build clears the
 * old content. If neither run has results, it shows an experiment overlay. Otherwise it shows a
 * tabbed post-synthesis/post-implementation summary, or a single implementation panel outside
 * project mode. The tab layout takes one of two forms, depending on whether the Synthetica look
 * and feel is active. The listeners registered in init are removed again in cleanup, so the two
 * calls must stay paired.
 */
package ui.views.summary.utilization.panel;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.common.AppMode;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.ViewContext;
import ui.views.gadgetpane.ViewModel;
import ui.views.gadgetpane.ViewType;
import ui.views.ProjectView;
import ui.strings.UiStrings;

/**
 * Utilization summary gadget
 */
@SuppressWarnings("serial")
public class UtilizationGadget extends BaseGadgetPane implements ClusterEventListener, FrameworkListener {

    public UtilizationGadget(final ViewType vt, final ViewContext ctxt) {
        super(vt, ctxt);
    }

    public UtilizationGadget(final ViewType vt, final ViewModel ctxt) {
        super(vt, ctxt);
    }

    @Override
    protected void init() {
        // Registers for config events and for changes to this gadget's project run; cleanup undoes
        // both registrations.
        registerRunListeners(this);
        RunManager.getInstance().addRunListener(getProjectRun(), this);
    }

    @Override
    protected void registerRunListeners(final FrameworkListener listener) {
        super.registerRunListeners(listener);
        // Adds step-completion events to the base registrations, so that onEvent rebuilds the
        // panel after each run step.
        ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_STEP_COMPLETED, null, listener);
    }

    @Override
    protected void buildPanel() {

        // buildPanel runs again on every refresh, so old actions and rows are cleared first;
        // otherwise tabs and panels would pile up.
        clearActions();
        contentPanel.clearAll();

        // Assumes the context's view is a ProjectView; any other view type fails this cast.
        final ProjectView view = (ProjectView) this.context.getView();
        String synthesis = null;
        String implementation = null;
        boolean hasSynthesis = false;
        boolean hasImplementation = false;

        final Project2 project = view.getProjectRun();
        final Run synthRun;
        final Run img;
        synthRun = project.getSynthesisRun();
        img = project.getImplementationRun();

        // A missing run leaves its report name null and its has-results flag false.
        if (synthRun!=null){
            synthesis = synthRun.getReportName();
            hasSynthesis = synthRun.hasResults();
        }
        if (img!=null){
        	implementation = img.getReportName();
        	hasImplementation = img.hasResults();
        }
        
        // With no results in either run, the experiment panel is shown for the synthesis run if
        // there is one, otherwise for the implementation run.
        if (!hasSynthesis && !hasImplementation) {
            // No runs performed, so show an experiment panel
            showExperimentPanel(synthRun != null ? synthRun : img);
            // sets up overlay
            scrollPane.setOverlayVisible(true);
            setDecoratedTitle("");
        } else {
            scrollPane.setOverlayVisible(false);
            // Example: the synthesis run has no results, the implementation run has results, and
            // project mode is on; this gives tabs with an overlay synthesis tab and the
            // implementation tab selected.
            if (hasSynthesis) {
                JComponent panel =createSummaryComponent(synthesis, implementation, hasImplementation, img);

                contentPanel.addComponentRow(0, 0, panel, true);
            } else if (AppMode.isProjectMode()) {
                JComponent panel = createTabbedSummary(hasSynthesis, synthesis, synthRun, implementation, hasImplementation, img);

                contentPanel.addComponentRow(0, 0, panel, true);
            } else {
                final UtilizationPanel panel = new UtilizationPanel(this, implementation, true, true);
                contentPanel.addComponentRow(0, 0, panel, true);
            }
        }
    }

    /**
     * Wraps the experiment panel for the given run on the gadget's background; callers turn the
     * overlay on themselves.
     */
    private ComponentWrapper createOverlayPanel(Run showRun) {
        final ComponentWrapper pane = new ComponentWrapper(new JPanel(), false);
        pane.setBackground(getPanelBackground());

        pane.setContent(createExperimentPanel(showRun));
        return pane;
    }

    /**
     * Synthesis results exist on this path, so no synthesis run is needed for an overlay and null
     * is passed.
     */
    private JComponent createSummaryComponent(final String synthesis, final String implementation, final boolean hasImplementation, final Run img) {
        return createTabbedSummary(true, synthesis, null, implementation, hasImplementation, img);
    }

    /**
     * In both forms, the synthesis tab is added first and the implementation tab second, and the
     * second is selected when implementation results exist.
     */
    private JComponent createTabbedSummary(final boolean hasSynthesis, final String synthesis, final Run synthRun, final String implementation, final boolean hasImplementation, final Run img) {
        final TabbedPane tabs = new UtilizationTabs(this, UiStrings.ProjectSummaryUtilizationGadget_PROJECT_SUMMARY_UTILIZATION_GADGET_TABBED);
        tabs.applyStyle();
        if (LookAndFeelManager.isSynthetica()) {
            // In the Synthetica form, the tab pane only switches cards in the returned
            // LayoutPanel; the pane itself sits among the gadget's action components.
            final LayoutPanel result = createTabCardPanel(tabs);
            final String SYNTHESIS = "Post-Synthesis";

            final JPanel synthesisTab;
            // Without synthesis results, the tab shows the experiment overlay for the synthesis
            // run instead of a report.
            if (hasSynthesis) {
                synthesisTab = new UtilizationPanel(this, synthesis, false, true);
            } else {
                ComponentWrapper pane = createOverlayPanel(synthRun);
                pane.setOverlayVisible(true);
                synthesisTab = pane;
            }
            addTabCard(result, tabs, SYNTHESIS, synthesisTab, UiStrings.ProjectSummaryUtilizationGadget_POST_SYNTHESIS);

            final JPanel implementationTab;
            if (hasImplementation) {
                implementationTab = new UtilizationPanel(this, implementation, true, true);
            } else {                
            	ComponentWrapper pane = createOverlayPanel(img);
                pane.setOverlayVisible(true);
                implementationTab = pane;
            }
            final String IMPLEMENTATION = "Post-Implementation";
            addTabCard(result, tabs, IMPLEMENTATION, implementationTab, UiStrings.ProjectSummaryUtilizationGadget_POST_IMPLEMENTATION);

            if (hasImplementation) {
                // The implementation tab is added last, so the last index selects it.
                tabs.setSelectedIndex(tabs.getTabCount() - 1);
            }
            // Fixes the width to the computed tab width and keeps the pane's own preferred height.
            tabs.setPreferredSize(new Dimension(computeTabsWidth(tabs), tabs.getPreferredSize().height));
            // Because this tab pane is an action component, clearActions removes it on the next
            // rebuild.
            addActionComponent(tabs);

            return result;

        } else {
            tabs.setTabShape(0);
            // In this form the tab pane is returned as the panel itself, so the title follows the
            // selected tab.
            tabs.addChangeListener(new TabChangeListener(this, tabs));
            final String SYNTHESIS = "Post-Synthesis";
            // Unlike the Synthetica form, the synthesis tab here is always a UtilizationPanel,
            // with no overlay when synthesis has no results.
            tabs.addResourceTab(SYNTHESIS, new UtilizationPanel(this, synthesis, false, true), UiStrings.ProjectSummaryUtilizationGadget_POST_SYNTHESIS);

            final JPanel implementationTab;
            if (hasImplementation) {
                implementationTab = new UtilizationPanel(this, implementation, true, true);
            } else {
                // Builds the same overlay as createOverlayPanel, written inline.
                final ComponentWrapper implementationPanel = new ComponentWrapper(new JPanel(), false);
                implementationPanel.setBackground(getPanelBackground());
                implementationPanel.setContent(createExperimentPanel(img));
                implementationPanel.setOverlayVisible(true);
                implementationTab = implementationPanel;
            }
            final String IMPLEMENTATION = "Post-Implementation";
            tabs.addResourceTab(IMPLEMENTATION, implementationTab, UiStrings.ProjectSummaryUtilizationGadget_POST_IMPLEMENTATION);

            if (hasImplementation) {
                tabs.setSelectedIndex(tabs.getTabCount() - 1);
            }

            return tabs;
        }

    }

    /**
     * Revalidates both the content panel and the gadget so that the layout picks up the newly
     * built components.
     */
    private void refreshPanel() {
        buildPanel();
        contentPanel.revalidate();
        revalidate();
    }

    @Override
    public void onEvent(final ConfigNotification evt) {
        final ConfigEventType type = (ConfigEventType) evt.getEventType();
        boolean refreshPanel = false;
        switch (type) {
        case RUN_MODIFY:
        case RUN_CURRENT:
        case RUN_ADD:
        case RUN_STEP_COMPLETED:
        case RUN_DELETE:
        case REPORT_MODIFY:
            refreshPanel = true;
            break;
        // A report deletion refreshes only when the event is not marked isNotPost.
        case REPORT_DELETE:
            if (evt.isNotPost()) {
                return;
            }
            refreshPanel = true;
            break;
        default:
        }
        // buildPanel dereferences context, so the refresh is skipped while the gadget has no
        // context.
        if (refreshPanel && this.context == null) {
            return;
        }

        if (refreshPanel) {
            refreshPanel();
        }
    }

    @Override
    public void accepts(final FrameworkEvent evt) {
        int type = evt.getType();

        boolean refreshPanel = false;
        switch (type) {
        // Only framework event type 157 triggers a rebuild; every other type is ignored.
        case 157:
        	refreshPanel = true;
            break;
        default:
            break;
        }

        if (refreshPanel) {

            refreshPanel();
        }
    }

    @Override
    public void cleanup() {
        // Removes this gadget from the config registry and from its project run's listeners before
        // the base cleanup runs.
        ConfigRegistry.getInstance().removeListener(this);
        RunManager.getInstance().removeRunListener(this.getProjectRun(),this);
        super.cleanup();
    }


}
