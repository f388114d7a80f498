/*
 * Hosts a tabbed view titled Noise, with one SsnDetailPanel per set of SSN results. It listens to
 * the design, project, design flags and design data, and to ConfigRegistry for results being added
 * or removed and for signal or signal bus deletion; tabs are created, closed or pruned in
 * response. Toolbar buttons send collapse and expand to the selected tab. Framework events send
 * added or removed data objects to every tab except the one that raised them. cleanup drops the
 * registrations, and closing the frame or hiding the panel empties the tabs.
 */
package ui.views.ssn;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.actions.SsnCommands;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.signal.AddrSpaceIter;
import ui.data.signal.BusIterSource;
import ui.data.signal.BusSignal;
import ui.data.signal.MasterBlockRow;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalBusIter;
import ui.data.ssn.Captioned;
import ui.data.ssn.Manager;
import ui.data.ssn.Results;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.strings.ResourceStrings;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.tabs.TabListener;
import ui.utils.swing.tabs.TabbedPaneBase;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * Custom ViewBase implementation host panel for displaying SSN results.
 */
public class SsnResultsView extends ReportView
implements ActionListener, ClusterEventListener, FrameworkListener,
TabListener
{

    /**
     * Serves as both the view title and the dockable frame's tab title.
     */
    private String title = "Noise";

    private TabbedPaneBase              tabs;
    /**
     * viewContext and dataModel are set to null in cleanup, so no handler may run after it.
     */
    private transient FloorplanView viewContext;
    private transient Design dataModel;
    private JideButton              toolbarButton;

    public SsnResultsView(FloorplanView viewContext) {
        super(ViewType.SSN_RESULTS, viewContext);

        this.viewContext = viewContext;
        final String name = "SSN Results View TabbedPane";

        tabs = createTabbedPane();
        dataModel = this.viewContext.getDesign();
        bindTabPane(tabs, this.viewContext.getWorkspace()
                .getContentView().getLayout());

        setTitle(title);
        // Each of these four registrations is undone in cleanup.
        viewContext.getDesign().addListener(this);
        viewContext.getProject().addListener(this);
        viewContext.getDesignFlags().addListener(this);
        viewContext.getDesignData().addListener(this);

        buildToolbar();

        add(tabs, BorderLayout.CENTER);

        // register for the things we care about
        ConfigRegistry reg = ConfigRegistry.getInstance();
        // Results events are scoped to the design, signal deletions to the project holder; cleanup
        // removes this view from the registry in one call.
        reg.addListener(ConfigEventType.SSN_RESULTS_ADDED, dataModel, this);
        reg.addListener(ConfigEventType.SSN_RESULTS_REMOVED, dataModel, this);
        reg.addListener(ConfigEventType.SIGNAL_DELETE, this.viewContext.getProjectHolder(), this);
        reg.addListener(ConfigEventType.SIGNAL_BUS_DELETE, this.viewContext.getProjectHolder(), this);

    }

    @Override
    public void setDockableFrame(DockableFrame df) {
        df.setTabTitle(title);
        super.setDockableFrame(df);

        // The close action is replaced only after the base call leaves a frame attached, so
        // closing the frame also empties the tabs through SsnViewCloseAction.
        if (getDockableFrame() != null) {

            df.setCloseAction(new SsnViewCloseAction(this, df));

        }
    }

    public void updateTitle() {
        super.updateTitleWithDocument(tabs);
    }

    private TabbedPaneBase createTabbedPane() {
        // The view is passed both as the owner whose title follows tab changes and as the
        // TabListener told when a tab closes.
        return new SsnTabbedPane(this, host, this, descriptor.getResource());
    }

    private void buildToolbar() {
        // The toolbar is built in every case but added only when the noise manager supports the
        // device library in use.
        panelHelper = new Toolbar(ViewType.SSN_RESULTS, this, host);

        toolbarButton =
                ListPanelBase.createButton(panelHelper, this, "_ssn_view");
        // These action command strings must match the ones tested in actionPerformed.
        panelHelper.addButton("collapse_all", "Collapse All",
                ResourceStrings.SSNResultsView_COLLAPSE_ALL, this, this,
                "_ssn_view");
        panelHelper.addButton("expand_all", "Expand All",
                ResourceStrings.SSNResultsView_EXPAND_ALL, this, this,
                "_ssn_view");

        String pos = BorderLayout.WEST;

        if (LookAndFeelManager.isSynthetica()) {
            pos = BorderLayout.NORTH;
            panelHelper.setOrientation(SwingConstants.HORIZONTAL);
        }

        panelHelper.setOrientation(SwingConstants.VERTICAL);

        final Manager noiseManager = Manager.getManager();
        if (noiseManager.supportsPart(viewContext.getDeviceLibrary())) {
            add(panelHelper, pos);
        }
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        String cmd = ev.getActionCommand();
        // Commands reach only the selected tab; the assertion expects every selected tab to be an
        // SsnTabContent.
        JComponent cc = tabs.getSelectedComponent();
        assert (cc instanceof SsnTabContent);

        final SsnTabContent stc = (SsnTabContent) cc;

        if (cmd.equals("collapse_all")) {
            stc.collapseAll();
        } else if (cmd.equals("expand_all")) {
            stc.expandAll();
        }
    }

    // so tab panels can receive info/status messages
    @Override
    public void accepts(FrameworkEvent evt) {
        // In each handled case the tab that raised the event is skipped, so a tab is not told
        // about its own change.
        switch (evt.getType()) {

        // some DataObject instances have been added anywhere in the system
        case 7:
            for (SsnTabContent ssnTab : getSsnTabs()) {
                if (!ssnTab.equals(evt.getSource())) {
                    if (evt.getObject() instanceof DataObject) {
                        ssnTab.addEntry((DataObject) evt.getObject());
                    }
                }
            }
            break;

        // instances we care about have been removed
        case 80:
            for (SsnTabContent ssnTab : getSsnTabs()) {
                if (!ssnTab.equals(evt.getSource())) {
                    @SuppressWarnings("unchecked")
                    Collection<DataObject> bad = (Collection<DataObject>) evt.getObject();
                    for (DataObject ob : bad) {
                        ssnTab.addEntry(ob);
                        ssnTab.removeEntry(ob);
                    }
                }
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onEvent(ConfigNotification notification) {

        // The cast matches the four ConfigEventType values this view registered for in its
        // constructor.
        final ConfigEventType ce =(ConfigEventType) notification.getEventType();

        switch (ce) {
            case SSN_RESULTS_ADDED:
                // An unsupported part raises IllegalStateException instead of getting a tab.
                if (Manager.getManager().supportsPart(dataModel.getPart())) {
                    Results newSsn = new Results(notification.getPrimaryData());
                    // The new tab is added and selected before the floorplan view refreshes its
                    // SSN results.
                    addResultsTab(newSsn);
                    viewContext.refreshSsnResults();
                } else {
                    throw new IllegalStateException(
                            "SSN for V6 is no longer supported");
                }
                break;
            case SSN_RESULTS_REMOVED:
                // won't already be removed
                if (notification.isNotPost()) {

                    if (Manager.getManager().supportsPart(dataModel.getPart())) {
                        // A new Results built from the same primary data serves as the key, so
                        // finding the tab relies on Results.equals treating the two as equal.
                        final JComponent cc = findTabFor(new Results(notification.getPrimaryData()));
                        if (cc != null) {
                            tabs.removeComponent(cc);
                        }
                    } else {
                        throw new IllegalStateException(
                                "SSN for V6 is no longer supported");
                    }
                }
                break;
            case SIGNAL_DELETE:
                // The tab list is gathered once, then every port of the deleted block is offered
                // to every tab; SsnDetailPanel ignores ports it has no row for.
                Collection<SsnTabContent> ctabs = getSsnTabs();
                AddrSpaceIter p1 = new MasterBlockRow(notification.getPrimaryData()).getPortIter();

                while (p1.hasNext()) {
                    final PortSignal ps = p1.nextPort();
                    for (SsnTabContent stab : ctabs) {
                        stab.removeSignal(ps);
                    }
                }
                break;
            case SIGNAL_BUS_DELETE:
                ctabs = getSsnTabs();
                // Each deleted bus is handed whole to every tab, which removes its ports one at a
                // time.
                final BusIterSource busIter = new BusIterSource(notification.getPrimaryData());
                final SignalBusIter bi = busIter.getBusIter();
                while(bi.hasNext()) {
                    final BusSignal bs = bi.nextBus();

                    for(SsnTabContent stab : ctabs) {
                        stab.removeSignalBus(bs);
                    }
                }
                break;


            default:


        }
    }
    /**
     * Only Results get a tab: a new SsnDetailPanel captioned from the results is added and made
     * the selected tab.
     */
    private void addResultsTab(Captioned ssnResult) {
        if (ssnResult instanceof Results) {
            Results realVersion = (Results) ssnResult;

            SsnDetailPanel cc = new SsnDetailPanel(viewContext, realVersion);
            String tabTitle = ssnResult.getCaption();
            tabs.addPage(cc, tabTitle, null);
            tabs.setSelectedComponent(cc);
        } else {
            throw new IllegalStateException("SSN for V6 is no longer supported");
        }
    }

    /**
     * Returns the first tab whose results equal target, or null when none do; a match that is not
     * a JComponent is passed over.
     */
    private JComponent findTabFor(Captioned target) {
        assert target != null;
        for (SsnTabContent tc : getSsnTabs()) {
            if (target.equals(tc.getSsn())) {
                if (tc instanceof JComponent) {
                    return (JComponent) tc;
                }
            }
        }
        return null;
    }

    /**
     * Returns the rightmost tab if it is an SsnTabContent; with no tabs, or another component
     * last, it returns null.
     */
    public SsnTabContent getLastTab() {
        JComponent cc;
        int tabCount = tabs.getTabCount();
        cc = (tabCount > 0) ? tabs.getComponentAt(tabCount - 1) : null;
        return (cc instanceof SsnTabContent) ? (SsnTabContent) cc : null;
    }

    /**
     * Builds a new list on each call, so callers can remove tabs while iterating; with three tabs
     * of which one is another component, it holds two.
     */
    private Collection<SsnTabContent> getSsnTabs() {
        Collection<SsnTabContent> col = new ArrayList<SsnTabContent>();
        int tabCount = tabs.getTabCount();
        for (int i = 0; i < tabCount; i += 1) {
            JComponent cc = tabs.getComponentAt(i);
            if (cc instanceof SsnTabContent) {
                col.add((SsnTabContent) cc);
            }
        }
        return col;
    }

    @Override
    public boolean isEmpty() {
        return tabs.getTabCount() == 0;
    }

    public void clearSsn(SsnTabContent ssnTab) {
        SsnCommands.clearSsnWithoutEcho(dataModel, ssnTab.getSsn());
    }

    @Override
    public void cleanup() {
        // Registrations are dropped before the fields are cleared and the base class cleans up.
        ConfigRegistry.getInstance().removeListener(this);
        viewContext.getDesign().removeListener(this);
        viewContext.getProject().removeListener(this);
        viewContext.getDesignFlags().removeListener(this);
        viewContext.getDesignData().removeListener(this);
        viewContext = null;
        dataModel = null;
        toolbarButton = null;
        super.cleanup();
    }

    @Override
    public void onTabClosed(JComponent cmp) {
        // A closed SSN tab clears its results only while the host window is not focused; otherwise
        // nothing is cleared here.
        if (cmp instanceof SsnTabContent && !host.isWindowFocused()) {
            clearSsn((SsnTabContent) cmp);
        }
    }

    @Override
    public void onPanelHidden() {
        // Removes the selected tab again and again until the pane reports no selected component.
        while(this.tabs.getSelectedComponent() != null) {
            tabs.removeComponent(this.tabs.getSelectedComponent());
        }
    }
}
