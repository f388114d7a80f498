package ui.views.sysmon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JLayeredPane;

import ui.data.labtools.sysmon.HwSysMon;
import ui.data.labtools.sysmon.HwSysmon;
import ui.data.labtools.sysmon.SysmonItem;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.color.ColorPalette;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;

/**
 * The base of the views of a system monitor of the hardware manager: a toolbar with refresh, add
 * and remove, the content of the view (made by the subclass) in the chart area with the plot
 * settings beside it, and the data source of the system monitor on the hardware, which the view
 * binds its parts to while the system monitor is connected.
 */
public abstract class SysMonView extends ReportView implements ActionListener {

    private static final long serialVersionUID = 1L;

    /** The key of the frame of a system monitor view: the name of its system monitor. */
    static final class SysMonKey implements ViewSource {
        private final String title;

        SysMonKey(String title) {
            this.title = title;
        }

        @Override
        public String getName() {
            // A system monitor named "mon" gives "hw_sysmon_mon".
            return "hw_sysmon_" + title;
        }

        @Override
        public String getCaption() {
            return title;
        }

        @Override
        public Resource getResource() {
            return null;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        /**
         * Keys are equal exactly when their titles are, and hashCode agrees; the title must not be
         * null, or both methods throw.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof SysMonKey && ((SysMonKey) o).title.equals(title);
        }

        @Override
        public int hashCode() {
            return title.hashCode();
        }
    }

    /** The view of the hardware manager that shows this one. */
    protected final ProjectView project;
    /** The system monitor that the view shows. */
    protected final HwSysmon sysmon;
    /** The data source of the system monitor on the hardware; null while it is not connected. */
    protected HwSysMon source;
    /** Binds the parts of the view to the source. */
    protected final SysMonBinding binding = new SysMonBinding();

    protected final SysMonChartPanel chartPanel;
    protected final PlotSettingsPanel plotSettings;

    protected final AbstractButton refreshButton;
    protected final AbstractButton newButton;
    protected final AbstractButton removeButton;

    /**
     * Builds the view: the toolbar, then the content of the subclass (createContentPanel) and its
     * layout in the view's pane (layoutPane), which may use the chart area and the plot settings.
     *
     * @param context  the view of the hardware manager
     * @param artifact the system monitor
     */
    protected SysMonView(ProjectView context, HwSysmon artifact) {
        // titleOf is static so that it can run before the superclass constructor has been called.
        super(new SysMonKey(titleOf(artifact)), context, titleOf(artifact));
        this.project = context;
        this.sysmon = artifact;

        // panelHelper is inherited; it must exist before the buttons, which are added to it.
        panelHelper = new Toolbar("sysmon_toolbar", this, context);
        refreshButton = panelHelper.addButton("refresh", IconSet.REFRESH, "Refresh", null);
        newButton = panelHelper.addButton("new", IconSet.ADD, "Add", null);
        removeButton = panelHelper.addButton("remove", IconSet.REMOVE, "Remove", null);

        chartPanel = new SysMonChartPanel(this, titleOf(artifact));
        plotSettings = new PlotSettingsPanel(chartPanel.getHost(), context);
        // The plot settings are bound before createContentPanel, so the subclass finds them ready.
        plotSettings.bind(artifact, null);

        // Called from the constructor, so the subclass's own field initializers have not run yet
        // when createContentPanel and layoutPane run. The returned component is not used here.
        createContentPanel();
        JLayeredPane pane = new JLayeredPane();
        layoutPane(pane);

        setLayout(new BorderLayout());
        add(panelHelper, BorderLayout.NORTH);
        add(pane, BorderLayout.CENTER);
    }

    private static String titleOf(HwSysmon artifact) {
        // A system monitor that is not a DataObject is titled "System Monitor".
        return (artifact instanceof DataObject) ? ((DataObject) artifact).getName() : "System Monitor";
    }

    /** The system monitor that the view shows. */
    public HwSysmon getSysmon() {
        return sysmon;
    }

    /** Makes the content of the view (called while the view is built). */
    protected abstract Component createContentPanel();

    /** Lays the content of the view out in the pane of the view (called while the view is built). */
    protected abstract void layoutPane(JLayeredPane pane);

    /** Reads the sensors of the connected system monitor again and tells the parts of the view. */
    public void refreshData() {
        // Without a source the listeners are still told, so the parts redraw with what they hold.
        if (source != null) {
            source.refresh();
        }
        binding.fireChanged();
    }

    /** Brings the toolbar and the plot settings up to date with the state of the view. */
    public void refreshPanelHelper() {
        refreshButton.setEnabled(source != null);
        plotSettings.updateEnabledState();
        panelHelper.repaint();
    }

    /** The color that the sensor is drawn in: the color of its place in the palette. */
    public Color colorFor(SysmonItem item, int index) {
        // Only the index matters and no colors are excluded, so a sensor keeps its color only
        // while its row keeps its place.
        return ColorPalette.pickColor(index, Collections.<Color>emptyList());
    }

    @Override
    public void cleanup() {
        // The listeners are removed before bind(null), so that change notice reaches no part.
        binding.removeAllListeners();
        binding.bind(null);
        source = null;
        plotSettings.cleanup();
        // The superclass is cleaned up last, after the view's own state is released.
        super.cleanup();
    }
}
