/*
 * Dockable navigator view that hosts ReportNavigatorPanel, builds its title toolbar, and keeps the
 * tree in step with framework events. It listens to the project, the application instance and the
 * app context. Depending on the event type it rebuilds the panel, selects a report or item, or
 * shows a rollover highlight, and rebuilds and item selections also refresh the status bar.
 * Toolbar buttons route back through small action classes that call rebuild, the panel's level
 * expansion, or the owner's handler for the toggle shortcut.
 */
package ui.navigator.tree;

import com.jidesoft.swing.JideButton;

import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import static ui.frmwork.AppSettings.settings;

import ui.PlanAhead;
import ui.frmwork.ActionKey;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.Icons;
import ui.commands.FrankCommand;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.tree.nodes.FileNodeBase;
import ui.panel.selection.ListPanelBase;
import ui.utils.SeparatorCommandBar;
import ui.utils.UiActions;
import ui.utils.swing.Localizer;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.workspace.DialogOwner;
import ui.views.flow.navigator.NavigatorViewBase;

public class ReportNavigatorWindow extends NavigatorViewBase implements ClusterEventListener {

    /**
     * Null until createPanel runs, which is why the forwarding methods test it first.
     */
    ReportNavigatorPanel navigatorPanel;
    /**
     * Option-menu checkbox made by initGroupByLocation; GroupByLocationAction reads it and does
     * nothing while it is null.
     */
    ResourceCheckBox groupByLocationAction;

    public ReportNavigatorWindow(DialogOwner owner) {
        super(DocType.REPORT_NAVIGATOR, owner);
    }

    @Override
    protected void installListeners() {
        AppContext2.getProject().addListener(this);
        PlanAhead.getInstance().addListener(this);
        AppContext2.addListener(this);
    }

    @Override
    protected JPanel createPanel() {
        navigatorPanel = new ReportNavigatorPanel(getOwner());
        return navigatorPanel;
    }

    public void collapseAll() {
        if (navigatorPanel != null) {
            navigatorPanel.collapseAll();
        }
    }

    @Override
    protected ActionKey getShortcut() {
        return FrankCommand.TOGGLE_NAVIGATOR_WINDOW;
    }

    public ReportSource getSelectedReport() {
        return navigatorPanel != null ? navigatorPanel.getSelectedReport() : null;
    }

    public FileNodeBase selectFirstReport() {
        return navigatorPanel != null ? navigatorPanel.selectFirstReport() : null;
    }

    @Override
    public void update() {
    }

    @Override
    public void updateSize() {
        if (navigatorPanel != null) {
            navigatorPanel.updateSize();
        }
    }

    /**
     * The tree is refreshed first and the status bar afterwards; both are skipped before the panel
     * exists.
     */
    public void rebuild() {
        if (navigatorPanel != null) {
            navigatorPanel.refresh();
            fireUpdate();
        }
    }

    private void selectItem(ReportBase item) {
        if (navigatorPanel != null) {
            navigatorPanel.selectItem(item);
            fireUpdate();
        }
    }

    private void selectReport(ReportSource source) {
        if (navigatorPanel != null) {
            navigatorPanel.selectReport(source);
        }
    }

    private void fireUpdate() {
        UiActions.getStatusBar().refresh(UiActions.getStatusBar());
    }

    private boolean isGroupByLocation()	{
        // Saved grouping preference, false when the key is unset; the toolbar widget and the
        // option checkbox start from it.
        return settings.getBoolean("FRANK_NAVIGATOR_GROUP_BY_DIR_PREFERENCE", false);
    }

    @Override
    protected JPanel createTitleBar() {
        toolbar = new Toolbar(DocType.REPORT_NAVIGATOR, UiActions.getDesignView());
        JideButton findButton = ListPanelBase.createSearchButton(toolbar, this, "", false);
        findButton.setIcon(Icons.SEARCH.getIcon());
        ListPanelBase.bindSearchButton(findButton, navigatorPanel);
        SeparatorCommandBar b = toolbar.getCommandBar();
        b.add(findButton);
        b.addExpansion();

        // the collapse and expand buttons share one action
        ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
        String actionName = "Collapse Next Level";
        // ExpandCollapseAction expands only for the command "expand_next" and collapses for any
        // other, so the two buttons are told apart by their commands.
        AbstractButton jb = createAction("collapse_next", "Collapse", Icons.COLLAPSE, null, expandCollapseAction);
        b.add(jb);
        b.addSeparator();

        actionName = "Expand Next Level";
        jb = createAction("expand_next", "Expand", Icons.EXPAND, null, expandCollapseAction);
        b.add(jb);
        b.addSeparator();

        boolean groupByLocation = isGroupByLocation();
        // The widget starts from the saved preference; its listener passes later toggles to the
        // model and rebuilds.
        final ParamWidget groupByLocationItem = new ParamWidget(Icons.GROUP_BY_TYPE.getIcon(), "Group by Location", groupByLocation, null);
        groupByLocationItem.addActionListener(new GroupByLocationListener(this, groupByLocationItem));
        b.add(groupByLocationItem);
        b.addSeparator();

        addHelpButton(b);
        addMinimizeButton(b);

        Border titleBorder = UIManager.getBorder("HNavigator.title.border");
        toolbar.setBorder(titleBorder);

        return toolbar;
    }

    private void addMinimizeButton(SeparatorCommandBar b) {
        // The minimize button runs whatever handler the owner registers for this window's toggle
        // shortcut.
        final ActionKey windowKey = getShortcut();
        MinimizeAction action = new MinimizeAction(this, windowKey);

        ResourceJideButton minButton = new ResourceJideButton(action, null);
        Localizer.setLabelTooltip(minButton, "Minimize", null);
        minButton.setDecorated(false);

        minButton.setIcon(Icons.FRANK_MINIMIZE_WINDOW_BLUE.getIcon());
        b.add(minButton);
    }

    /**
     * Needs the toolbar built by createTitleBar. It puts a checkbox preset from the saved
     * preference into the toolbar's option items.
     */
    private void initGroupByLocation() {
        ArrayList<Object> list = new ArrayList<Object>();
        groupByLocationAction = new ResourceCheckBox(new GroupByLocationAction(this), null);
        boolean groupByLocation = isGroupByLocation();
        groupByLocationAction.setSelected(groupByLocation);
        list.add(groupByLocationAction);
        toolbar.setOptionItems(list);
    }

    @Override
    public void accepts(FrameworkEvent event) {
        // Dispatches on numeric event type codes; unknown types are ignored.
        switch (event.getType()) {
            case 500:
            case 511:
            case 517:
                // Rebuild comes first, so the lookup searches the reloaded model. A ReportSource
                // is then selected and opened, while a ReportBase is only selected.
                rebuild();
                Object item = event.getObject();
                if (item instanceof ReportSource) {
                    selectReport((ReportSource) item);
                } else if (item instanceof ReportBase){
                    selectItem((ReportBase) item);
                }
                break;

            case 508:
                // A ReportBase or ReportSource becomes the rollover highlight; any other object,
                // including null, clears it.
                Object selection = event.getObject();
                if (selection instanceof ReportBase) {
                    navigatorPanel.setSelection((ReportBase) selection);
                } else if (selection instanceof ReportSource) {
                    navigatorPanel.setSelection((ReportSource) selection);
                } else  {
                    navigatorPanel.setSelection(null);
                }
                break;

            case 503:
            case 514:
            case 518:
                // These types rebuild only when the event reports itself as active.
                if (event.isActive()) {
                    rebuild();
                }
                break;

            case 507:
                // Selects a ReportBase item without rebuilding; other objects are ignored.
                item = event.getObject();
                if (item instanceof ReportBase) {
                    selectItem((ReportBase) item);
                } 
                break;

            case 502:
            case 528:
                // Unconditional rebuild with no change to the selection.
                rebuild();
                break;

            default:
        }
    }

    @Override
    public void cleanup() {
        // Unregisters from the project and the application instance, as well as the report store,
        // registry and history, before the base class cleans up.
        AppContext2.getProject().removeListener(this);
        PlanAhead.getInstance().removeListener(this);
        AppContext2.getReportStore().removeListener(this);
        AppContext2.getReportRegistry().removeListener(this);
        AppContext2.getReportHistory().removeListener(this);
        super.cleanup();
    }

}
