/*
 * Report view for one scan: a toolbar, the plot panel in the centre and a scrollable summary of
 * the scan's properties at the bottom. setScan and update push the scan into the title, the text
 * fields, the toolbar state and the plot panel, and framework and config events call update or
 * updateActions again. Zoom, display options, undo, redo and regenerate are passed to whichever
 * plot is on screen and do nothing when none is. The look and feel picks the plot-type control: a
 * combo box in the toolbar under Synthetica, and a toolbar button with a popup menu otherwise.
 */
package ui.views.sioscan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.actions3.ZoomMenu;
import ui.data.labtools.sio.SioScan;
import ui.data.labtools.sio.SioScanManager;
import ui.icons.IconSet;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.ViewListener;
import ui.frmwork.display.DisplayOptions;
import ui.frmwork.display.DisplayOptionsEvent;
import ui.frmwork.display.DisplayOptionsHolder;
import ui.frmwork.display.DisplayOptionsListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.hardware.sioscan.plots.ScanPlot;

/**
 * Listens to framework events, config notifications and display option changes, and is also the
 * target of its own toolbar commands.
 */
public class SioScanPlotsView<T extends Component & ScanPlot> extends ReportView implements ActionListener, ClusterEventListener, FrameworkListener, ViewListener, DisplayOptionsListener, DisplayOptionsHolder {
    /**
     * Passed, together with this view, with each command added to the toolbar.
     */
    private static final String VIEW_KEY = "_hw_sio_scan_plots_view";
    ProjectView frame;
    private SioScan scan;
    /**
     * Built before the toolbar, because buildToolbar calls updateActions, which reads the visible
     * plot.
     */
    PlotPanelHolder contentPanel;
    private ScrollablePanel scrollPane;
    private ResourceTextField nameField;
    private ResourceTextField descriptionField;
    private ResourceTextField startedField;
    private ResourceTextField endedField;
    private ResourceTextField openAreaField;
    private ResourceTextField openUiField;
    private ResourceTextField linkSettingsField;
    private ResourceTextField horizontalIncrementField;
    private ResourceTextField horizontalRangeField;
    private ResourceTextField verticalIncrementField;
    private ResourceTextField verticalRangeField;
    /**
     * Built only under Synthetica; it stays null in the other look and feel, and the listeners
     * check for that before using it.
     */
    BlockDesignComboBoxBase plotTypeCombo;
    /**
     * Detached around programmatic changes to the combo so that those changes do not switch plots.
     */
    private PlotTypeComboListener comboListener;

    @Override
    public String getShortName() {
        return "scan";
    }

    public SioScanPlotsView(SioScan scan, ProjectView frame) {
        super(ViewType.HARDWARE_SIO_SCAN_PLOTS, frame);
        this.frame = frame;
        this.comboListener = new PlotTypeComboListener(this);
        setLayout(new BorderLayout());
        // The plot panel and the form fields must both exist before setScan, because update writes
        // to the fields and refreshes the panel.
        add(this.contentPanel = new PlotPanelHolder(this), "Center");
        add(buildToolbar(), LookAndFeelManager.isSynthetica() ? "North" : "West");
        add(buildContentPanel(), "South");
        installListeners();
        setScan(scan);
        if (LookAndFeelManager.isSynthetica()) {
            // The combo was built while the scan was still null, so it holds a placeholder; this
            // refills it from the scan and expects a scan to be set.
            rebuildPlotTypeCombo();
        }
    }

    public SioScan getScan() {
        return this.scan;
    }

    public String getScanName() {
        return getScan() != null ? getScan().getName() : null;
    }

    public void setScan(SioScan scan) {
        // The field is replaced only when the new scan differs by equals, but update runs every
        // time, so calling setScan with the same scan still refreshes everything.
        if (this.scan == null ? scan != null : !this.scan.equals(scan)) {
            this.scan = scan;
        }
        update();
    }

    /**
     * Called on every setScan and on a complete redraw notification for this scan.
     */
    public void update() {
        setTitle(getScanName());
        refreshFields();
        updateActions();
        this.contentPanel.refresh();
    }

    @Override
    public void cleanup() {
        uninstallListeners();
        // Clearing the scan blanks the fields, disables refresh and detaches every plot through
        // the panel's refresh.
        setScan((SioScan) null);
        super.cleanup();
    }

    @Override
    public void accepts(FrameworkEvent arg0) {
        switch (arg0.getType()) {
            case 7:
                updateActions();
                repaint();
                return;
            case 80:
            case 81:
                repaint();
                return;
            default:
                return;
        }
    }

    @Override
    public void onEvent(ConfigNotification notification) {
        ConfigEventType type = (ConfigEventType) notification.getEventType();
        switch (type) {
            case HW_SIO_SCAN_CHANGE:
                // Compares a SioScan built from the notification subject with the current scan by
                // equals; notifications for other scans, and ones not yet complete, are ignored. A
                // change only updates the toolbar state.
                if (!new SioScan(notification.getSubject()).equals(getScan()) || !notification.isComplete()) {
                    return;
                }
                updateActions();
                return;
            case HW_SIO_SCAN_REDRAW:
                if (!new SioScan(notification.getSubject()).equals(getScan()) || !notification.isComplete()) {
                    return;
                }
                // A redraw rebuilds the fields and the plots.
                update();
                return;
            default:
                return;
        }
    }

    @Override
    public DisplayOptions getDisplayOptions() {
        Component component = this.contentPanel.getVisibleComponent();
        if (component != null) {
            // Assumes each plot also implements DisplayOptionsHolder; returns null when none is
            // showing.
            return ((DisplayOptionsHolder) component).getDisplayOptions();
        }
        return null;
    }

    @Override
    public void setDisplayOptions(DisplayOptions options) {
        Component component = this.contentPanel.getVisibleComponent();
        if (component != null) {
            ((DisplayOptionsHolder) component).setDisplayOptions(options);
        }
    }

    @Override
    public void zoomIn() {
        Component component = this.contentPanel.getVisibleComponent();
        if (component != null) {
            ((ViewListener) component).zoomIn();
        }
    }

    @Override
    public void zoomOut() {
        Component component = this.contentPanel.getVisibleComponent();
        if (component != null) {
            ((ViewListener) component).zoomOut();
        }
    }

    @Override
    public void zoomToFit() {
        Component component = this.contentPanel.getVisibleComponent();
        if (component != null) {
            ((ViewListener) component).zoomToFit();
        }
    }

    @Override
    public void zoomToSelection() {
    }

    @Override
    public boolean canZoomIn() {
        // Reported as possible even when no plot is showing and zoomIn would do nothing.
        return true;
    }

    @Override
    public boolean canZoomOut() {
        return true;
    }

    @Override
    public boolean canZoomToFit() {
        return true;
    }

    private void refreshFields() {
        SioScan scan = getScan();
        // A null scan blanks every field except link settings, which falls back to N/A whenever
        // its value is missing or not valid.
        this.nameField.setText(scan != null ? scan.getDisplayName() : null);
        this.descriptionField.setText(scan != null ? scan.getDescription() : null);
        this.startedField.setText(scan != null ? scan.getProperty(SioScan.STARTED) : null);
        this.endedField.setText(scan != null ? scan.getProperty(SioScan.ENDED) : null);
        this.openAreaField.setText(scan != null ? scan.getProperty(SioScan.OPEN_AREA) : null);
        this.openUiField.setText(scan != null ? scan.getProperty(SioScan.OPEN_UI) : null);
        String str = scan != null ? scan.getProperty(SioScan.LINK_SETTINGS) : null;
        this.linkSettingsField.setText(StringUtils2.isValid(str) ? str : "N/A");
        this.horizontalIncrementField.setText(scan != null ? Integer.toString(scan.getHorizontalIncrement()) : null);
        this.horizontalRangeField.setText(scan != null ? scan.getHorizontalRange() : null);
        this.verticalIncrementField.setText(scan != null ? Integer.toString(scan.getVerticalIncrement()) : null);
        this.verticalRangeField.setText(scan != null ? scan.getVerticalRange() : null);
        // The vertical fields are hidden unless the scan has those properties; the horizontal ones
        // are never hidden here.
        this.verticalIncrementField.setVisible(scan != null && scan.hasProperty(SioScan.VERTICAL_INCREMENT));
        this.verticalRangeField.setVisible(scan != null && scan.hasProperty(SioScan.VERTICAL_RANGE));
    }

    private JPanel buildContentPanel() {
        this.scrollPane = new ScrollablePanel();
        this.scrollPane.getScrollPane().getViewport().setBackground(Color.WHITE);
        if (LookAndFeelManager.isSynthetica()) {
            this.scrollPane.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
        }
        FormBuilder builder = this.scrollPane.getInnerPanel();
        builder.setOpaque(true);
        builder.setBackground(Color.WHITE);
        // Three panels, one per grid row from 0 to 2, stacked in the scrolling area.
        builder.addComponent(0, 0, 1, 17, 3, 1.0d, buildSummaryPanel());
        builder.addComponent(1, 0, 1, 18, 3, 1.0d, buildMetricsPanel());
        builder.addComponent(2, 0, 1, 18, 3, 1.0d, buildSettingsPanel());
        return this.scrollPane;
    }

    private JPanel buildSummaryPanel() {
        FormBuilder builder = new FormBuilder(null, new Insets(3, 3, 3, 3));
        builder.setOpaque(false);
        builder.setBorder(new TitledLineBorder("Summary"));
        // row, row2 and row3 come to 1, 2 and 3, so the four fields sit in rows 0 to 3.
        int row = 0 + 1;
        this.nameField = builder.addField(0, 0, "Name: ", "", ElfStrings.HardwareSioScanPlotsView_NAME, false, true);
        int row2 = row + 1;
        this.descriptionField = builder.addField(0, row, "Description: ", "", ElfStrings.HardwareSioScanPlotsView_DESCRIPTION, false, true);
        int row3 = row2 + 1;
        this.startedField = builder.addField(0, row2, "Started: ", "", ElfStrings.HardwareSioScanPlotsView_STARTED, false, true);
        this.endedField = builder.addField(0, row3, "Ended: ", "", ElfStrings.HardwareSioScanPlotsView_ENDED, false, true);
        return builder;
    }

    private JPanel buildMetricsPanel() {
        FormBuilder builder = new FormBuilder(null, new Insets(3, 3, 3, 3));
        builder.setOpaque(false);
        builder.setBorder(new TitledLineBorder("Metrics"));
        // Two fields, in rows 0 and 1.
        int row = 0 + 1;
        this.openAreaField = builder.addField(0, 0, "Open area: ", "", ElfStrings.HardwareSioScanPlotsView_OPEN_AREA, false, true);
        this.openUiField = builder.addField(0, row, "Open UI %: ", "", ElfStrings.HardwareSioScanPlotsView_OPEN_UI, false, true);
        return builder;
    }

    private JPanel buildSettingsPanel() {
        FormBuilder builder = new FormBuilder(null, new Insets(3, 3, 3, 3));
        builder.setOpaque(false);
        builder.setBorder(new TitledLineBorder("Settings"));
        // row through row4 come to 1 through 4, placing the five fields in rows 0 to 4.
        int row = 0 + 1;
        this.linkSettingsField = builder.addField(0, 0, "Link settings: ", "", ElfStrings.HardwareSioScanPlotsView_LINK_SETTINGS, false, true);
        int row2 = row + 1;
        this.horizontalIncrementField = builder.addField(0, row, "Horizontal increment: ", "", ElfStrings.HardwareSioScanPlotsView_HORIZONTAL_INCREMENT, false, true);
        int row3 = row2 + 1;
        this.horizontalRangeField = builder.addField(0, row2, "Horizontal range: ", "", ElfStrings.HardwareSioScanPlotsView_HORIZONTAL_RANGE, false, true);
        int row4 = row3 + 1;
        this.verticalIncrementField = builder.addField(0, row3, "Vertical increment: ", "", ElfStrings.HardwareSioScanPlotsView_VERTICAL_INCREMENT, false, true);
        this.verticalRangeField = builder.addField(0, row4, "Vertical range: ", "", ElfStrings.HardwareSioScanPlotsView_VERTICAL_RANGE, false, true);
        return builder;
    }

    private void installListeners() {
        // Registers with both of the frame's listener supports; uninstallListeners removes them
        // again in reverse order.
        this.frame.getEventSupport().addListener(this);
        this.frame.getChangeSupport().addListener(this);
        ConfigRegistry registry = ConfigRegistry.getInstance();
        // A null subject registers for these events on all scans; onEvent filters out
        // the ones for other scans.
        registry.addListener(ConfigEventType.HW_SIO_SCAN_CHANGE, null, this);
        registry.addListener(ConfigEventType.HW_SIO_SCAN_REDRAW, null, this);
    }

    private void uninstallListeners() {
        ConfigRegistry.getInstance().removeListener(this);
        this.frame.getChangeSupport().removeListener(this);
        this.frame.getEventSupport().removeListener(this);
    }

    @Override
    public void displayOptionsChanged(DisplayOptionsEvent arg0) {
        updateActions();
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // Every command, including toggle_description, is ignored while no plot is visible.
        Component component = this.contentPanel.getVisibleComponent();
        if (component == null) {
            return;
        }
        switch (arg0.getActionCommand()) {
            case "previousview":
                ((ScanPlot) component).undo();
                break;
            case "nextview":
                ((ScanPlot) component).redo();
                break;
            case "toggle_description":
                // Shows or hides the summary area below the plots.
                this.scrollPane.setVisible(!this.scrollPane.isVisible());
                break;
            case "refresh":
                ((ScanPlot) component).update();
                break;
        }
        // Undo and redo change what the next steps allow, so the buttons are refreshed after each
        // command.
        updateActions();
    }

    @Override
    public void updateActions() {
        Component component = this.contentPanel.getVisibleComponent();
        // Undo and redo are enabled from the visible plot's own history.
        this.toolbar.setActionEnabled("previousview", component != null && ((ScanPlot) component).canUndo());
        this.toolbar.setActionEnabled("nextview", component != null && ((ScanPlot) component).canRedo());
        SioScan scan = getScan();
        if (LookAndFeelManager.isSynthetica()) {
            if (component != null) {
                String key = ((ScanPlot) component).getKey();
                // Keeps the combo showing the key of the plot on screen, and skips the call when
                // it already does.
                if (key != null && !key.equals(this.plotTypeCombo.getSelectedText())) {
                    this.plotTypeCombo.setSelectedItem(((ScanPlot) component).getKey());
                }
            }
        } else {
            // Without Synthetica the plot-type button works only for a scan that exists and has
            // finished running; refresh below follows the same rule.
            this.toolbar.setActionEnabled("sio_scan_plot", (scan == null || scan.isRunning()) ? false : true);
        }
        this.toolbar.setActionEnabled("refresh", (scan == null || scan.isRunning()) ? false : true);
        this.toolbar.updateButtons();
        super.updateActions();
    }

    private Toolbar buildToolbar() {
        boolean synth = LookAndFeelManager.isSynthetica();
        // The toolbar field is assigned before use because updateActions below reads it.
        this.toolbar = new Toolbar(ViewType.HARDWARE_SIO_SCAN_PLOTS, this, this.actionManager);
        // Horizontal at the top under Synthetica, vertical on the west side otherwise.
        this.toolbar.setOrientation(LookAndFeelManager.isSynthetica() ? 0 : 1);
        this.toolbar.addButton("previousview", "Previous view", ElfStrings.HardwareSioScanPlotsView_PREVIOUS_VIEW);
        this.toolbar.addButton("nextview", "Next view", ElfStrings.HardwareSioScanPlotsView_NEXT_VIEW);
        this.toolbar.addCommand(CommandId.ZOOM_IN, this, VIEW_KEY);
        this.toolbar.addCommand(CommandId.ZOOM_OUT, this, VIEW_KEY);
        this.toolbar.addCommand(CommandId.ZOOM_FIT, this, VIEW_KEY);
        this.toolbar.addSeparator();
        if (!synth) {
            ResourceHelper.lastPath = "Set plot type";
            ResourceJideButton b = this.toolbar.addButton("sio_scan_plot", "Plot Type...", ElfStrings.HardwareSioScanPlotsView_PLOT_TYPE);
            b.addActionListener(new PlotTypePopupListener(this, b));
            b.setIcon(IconSet.toolbarIcon(IconSet.HARDWARE_SIO_SCAN_PLOT.getIcon()));
        }
        this.toolbar.addButton("refresh", "Regenerate plot", ElfStrings.HardwareSioScanPlotsView_REGENERATE_PLOT);
        this.toolbar.addCommand(CommandId.WRITE_SIO_SCAN, this, VIEW_KEY);
        this.toolbar.addSeparator();
        String summaryLabel = "Show summary";
        this.toolbar.addToggleButton("toggle_description", Toolbar.iconFor("toggle_description"), "Show summary", ElfStrings.HardwareSioScanPlotsView_SHOW_SUMMARY, true);
        // This runs before the combo exists; with no plot showing yet, updateActions does not
        // touch the combo.
        updateActions();
        if (synth) {
            // Under Synthetica the plot-type combo sits in the toolbar's trailing panel, in place
            // of the plot-type button.
            this.toolbar.getTrailingPanel().add(buildPlotTypeBox());
        } else {
            this.toolbar.add(new JSeparator(SwingConstants.VERTICAL), "East");
        }
        return this.toolbar;
    }

    private ArrayList<ResourceRadioButton> buildPlotTypeMenuItems() {
        ButtonGroup group = new ButtonGroup();
        ArrayList<ResourceRadioButton> list = new ArrayList<>();
        // Needs a visible plot and a scan; the plot's key marks which radio button starts
        // selected.
        String selected = ((ScanPlot) this.contentPanel.getVisibleComponent()).getKey();
        Iterator it = getScan().getPlotTypes().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String label = "";
            ResourceRadioButton item = new ResourceRadioButton(key, selected.equals(key), (Resource) null);
            // One group per menu, so picking a type clears the other buttons.
            group.add(item);
            item.addActionListener(new PlotTypeSelectListener(this, key));
            list.add(item);
        }
        return list;
    }

    final void setPlotTypeSelection(String key) {
        if (this.plotTypeCombo != null) {
            // Removing the combo listener while the selection is set stops this programmatic
            // change from firing back into a plot switch.
            this.plotTypeCombo.removeActionListener(this.comboListener);
            this.plotTypeCombo.setSelectedItem(key);
            this.plotTypeCombo.addActionListener(this.comboListener);
        }
    }

    @Override
    public JPopupMenu getComponentPopupMenu() {
        // The inherited result is discarded; a new menu is built on every request so that enabled
        // states match the current scan.
        super.getComponentPopupMenu();
        PopupMenu menu = new PopupMenu();
        new ZoomMenu(this.frame).populateMenu(menu, true);
        menu.addSeparator();
        MenuItem regenerate = new MenuItem("Regenerate Plot", ElfStrings.HardwareSioScanPlotsView_REGENERATE_PLOT);
        // Regenerating needs a scan that has finished running.
        regenerate.setEnabled(getScan() != null && !getScan().isRunning());
        regenerate.addActionListener(new RegenerateListener(this));
        regenerate.setIcon(IconSet.REFRESH.getMenuIcon());
        menu.add(regenerate);
        menu.addSeparator();
        addPlotTypeItems(menu);
        menu.addSeparator();
        menu.add(createWriteDataItem());
        return menu;
    }

    private MenuItem createWriteDataItem() {
        MenuItem item = new MenuItem(new WriteScanDataAction(this, "Write Scan Data..."), ElfStrings.HardwareSioScanPlotsView_WRITE_SCAN_DATA);
        item.setIcon(IconSet.SAVE_STATS.getMenuIcon());
        // Disabled while the scan manager reports that it is busy.
        item.setEnabled(!SioScanManager.isBusy());
        return item;
    }

    private JComponent buildPlotTypeBox() {
        Box box = Box.createHorizontalBox();
        box.add(Box.createHorizontalStrut(3));
        ArrayList<String> types = new ArrayList<>();
        // In the constructor the scan is not set yet, so the combo starts with one placeholder
        // entry that rebuildPlotTypeCombo replaces.
        if (getScan() == null) {
            types.add("temp holder");
        } else {
            Iterator it = getScan().getPlotTypes().iterator();
            while (it.hasNext()) {
                String type = (String) it.next();
                types.add(type);
            }
        }
        String title = "Select Scan Plot Types";
        this.plotTypeCombo = new BlockDesignComboBoxBase("", types.iterator(), ElfStrings.HardwareSioScanPlotsView_SELECT_SCAN_PLOT_TYPES);
        this.plotTypeCombo.addActionListener(this.comboListener);
        box.add(this.plotTypeCombo);
        box.add(Box.createHorizontalStrut(7));
        return box;
    }

    /**
     * Public so that the toolbar popup listener can fill its menu. Synthetica gets a radio-button
     * submenu; otherwise each plot type gets one plain item, enabled only for a finished scan.
     */
    public void addPlotTypeItems(JPopupMenu menu) {
        if (LookAndFeelManager.isSynthetica()) {
            addPlotTypeSubmenu(menu);
            return;
        }
        Iterator i = getScan().getPlotTypes().iterator();
        while (i.hasNext()) {
            String key = (String) i.next();
            String label = "";
            MenuItem item = new MenuItem(key, (Resource) null);
            item.addActionListener(new PlotTypeMenuListener(this, key));
            item.setEnabled(getScan() != null && !getScan().isRunning());
            menu.add(item);
        }
    }

    private void addPlotTypeSubmenu(JPopupMenu menu) {
        // Without a scan, no submenu is added.
        if (getScan() == null) {
            return;
        }
        CategoryMenu scanPlotTypeSubMenu = new CategoryMenu("Scan Plot Type", ElfStrings.HardwareSioScanPlotsView_SCAN_PLOT_TYPE);
        Iterator it = buildPlotTypeMenuItems().iterator();
        while (it.hasNext()) {
            ResourceRadioButton button = (ResourceRadioButton) it.next();
            scanPlotTypeSubMenu.add(button);
        }
        menu.add(scanPlotTypeSubMenu);
    }

    private void rebuildPlotTypeCombo() {
        // The listener stays off while the items are cleared and re-added, so repopulating the
        // combo does not switch the shown plot.
        this.plotTypeCombo.removeActionListener(this.comboListener);
        this.plotTypeCombo.removeAllItems();
        Iterator it = getScan().getPlotTypes().iterator();
        while (it.hasNext()) {
            String type = (String) it.next();
            this.plotTypeCombo.addItem(type);
        }
        this.plotTypeCombo.addActionListener(this.comboListener);
    }
}
