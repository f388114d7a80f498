/*
 * Builds the system monitor's plot settings side panel, with one radio group for the JTAG scan
 * rate and one for the plot track time. Each button is paired with a command handler looked up
 * from the action source. The buttons are created first, then laid out in a scrolling form under a
 * header with an options panel, and finally given one shared listener per group. A button is
 * enabled only while its handler can run, and updateEnabledState rechecks this after bind.
 * selectRate moves the rate selection to match a refresh rate in milliseconds without firing the
 * rate listener, and getHandlerFor maps a clicked button back to its handler.
 */
package ui.views.sysmon;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

import ui.boards.widgets.FormBuilder;
import ui.data.labtools.sysmon.HwSysmon;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.swing.HeaderPanel;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.config.ConfigurablePanel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ProjectView;
import ui.views.labutil.plot.PlotView;

/**
 * Implements Plotting Settings area in System Monitoring
 */
public class PlotSettingsPanel extends ConfigurablePanel {
    private static final String PANEL_TITLE = "Plot Settings";

    // action handlers
    ActionHandler scanRate1s;
    ActionHandler scanRate5s;
    ActionHandler scanRate10s;
    ActionHandler scanRate30s;
    ActionHandler scanRate1m;
    ActionHandler scanRateManual;

    /**
     * Rate buttons, all in rateGroup so only one can be selected; each pairs with the scanRate
     * handler for the same period.
     */
    ResourceRadioButton rate1sButton;
    ResourceRadioButton rate5sButton;
    ResourceRadioButton rate10sButton;
    ResourceRadioButton rate30sButton;
    ResourceRadioButton rate1mButton;
    ResourceRadioButton rateManualButton;

    ActionHandler trackTime1mSetting;
    ActionHandler trackTime5mSetting;
    ActionHandler trackTime10mSetting;
    ActionHandler trackTime20mSetting;

    /**
     * Track time buttons, all in trackGroup; each pairs with the trackTime handler for the same
     * length.
     */
    ResourceRadioButton trackTime1mButton;
    ResourceRadioButton trackTime5mButton;
    ResourceRadioButton trackTime10mButton;
    ResourceRadioButton trackTime20mButton;

    /**
     * One listener per group, kept so that removeListeners can detach exactly the instance that
     * was added.
     */
    private PlotSettingsListener rateListener;
    private PlotSettingsListener trackListener;
    private ButtonGroup rateGroup;
    private ButtonGroup trackGroup;

    // model
    HwSysmon device;
    /**
     * Set by bind and cleared by cleanup, together with device.
     */
    PlotView plotView;

    public PlotSettingsPanel(ComponentHost host, ProjectView context) {
        // The title goes both to the base panel and to the header built in init.
        super(host, context, PANEL_TITLE);
        init();
        setPreferredSize(SwingUtils.createDimension(160, 500));
    }

    private void init() {
        // create the radio buttons
        createRateButtons();
        createTrackButtons();
        // The form needs the buttons created above, and addAllListeners below attaches listeners
        // to them, so this order must hold.
        FormBuilder builder = createSettingsPanel();
        ScrollPaneFactory scroll = new ScrollPaneFactory(builder);
        scroll.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        setContent(scroll);
        // The options panel comes from the base class and sits on the right of the header, which
        // takes the north edge.
        JPanel options = createOptionsPanel(false);
        HeaderPanel plotHeader = new HeaderPanel(PANEL_TITLE, (Resource) null);
        plotHeader.addRight(options);
        add(plotHeader, BorderLayout.NORTH);

        // listener support for radio buttons
        addAllListeners();
    }

    private void addAllListeners() {
        addListeners(true, true);
    }

    /**
     * Each call makes a new listener for each chosen group and overwrites the field. It must be
     * paired with removeListeners for the same group, or a button keeps the old listener as well
     * as the new one.
     */
    private void addListeners(boolean rates, boolean times) {
        if ( rates ) {
            rateListener = new PlotSettingsListener(this);
            rate1sButton.addActionListener(rateListener);
            rate5sButton.addActionListener(rateListener);
            rate10sButton.addActionListener(rateListener);
            rate30sButton.addActionListener(rateListener);
            rate1mButton.addActionListener(rateListener);
            rateManualButton.addActionListener(rateListener);
        }
        if ( times ) {
            trackListener = new PlotSettingsListener(this);
            trackTime1mButton.addActionListener(trackListener);
            trackTime5mButton.addActionListener(trackListener);
            trackTime10mButton.addActionListener(trackListener);
            trackTime20mButton.addActionListener(trackListener);
        }
    }

    /**
     * Detaches the listeners currently held in rateListener and trackListener; the fields keep
     * their values.
     */
    private void removeListeners(boolean rates, boolean times) {
        if ( rates ) {
            rate1sButton.removeActionListener(rateListener);
            rate5sButton.removeActionListener(rateListener);
            rate10sButton.removeActionListener(rateListener);
            rate30sButton.removeActionListener(rateListener);
            rate1mButton.removeActionListener(rateListener);
            rateManualButton.removeActionListener(rateListener);
        }
        if ( times ) {
            trackTime1mButton.removeActionListener(trackListener);
            trackTime5mButton.removeActionListener(trackListener);
            trackTime10mButton.removeActionListener(trackListener);
            trackTime20mButton.removeActionListener(trackListener);
        }
    }

    /**
     * Looks up a handler for each scan-rate command, then makes the six buttons in rateGroup. The
     * third constructor argument is true only for the 1s button.
     */
    private void createRateButtons() {
        scanRate1s = actionSource.getHandler(CommandId.SET_1S_JTAG_SCAN_RATE);
        scanRate5s = actionSource.getHandler(CommandId.SET_5S_JTAG_SCAN_RATE);
        scanRate10s = actionSource.getHandler(CommandId.SET_10S_JTAG_SCAN_RATE);
        scanRate30s = actionSource.getHandler(CommandId.SET_30S_JTAG_SCAN_RATE);
        scanRate1m = actionSource.getHandler(CommandId.SET_1M_JTAG_SCAN_RATE);
        scanRateManual = actionSource.getHandler(CommandId.SET_MANUAL_JTAG_SCAN);

        rateGroup = new ButtonGroup();
        rate1sButton = createRadioButton("1s", rateGroup, true, ResourceStrings.SysMonPlotOptions_1S, scanRate1s);
        rate5sButton = createRadioButton("5s", rateGroup, false, ResourceStrings.SysMonPlotOptions_5S, scanRate5s);
        rate10sButton = createRadioButton("10s", rateGroup, false, ResourceStrings.SysMonPlotOptions_10S, scanRate10s);
        rate30sButton = createRadioButton("30s", rateGroup, false, ResourceStrings.SysMonPlotOptions_30S, scanRate30s);
        rate1mButton = createRadioButton("1m", rateGroup, false, ResourceStrings.SysMonPlotOptions_1M, scanRate1m);
        rateManualButton = createRadioButton("Manual", rateGroup, false, ResourceStrings.SysMonPlotOptions_MANUAL, scanRateManual);
    }

    /**
     * Same as the rate buttons, with four track-time buttons; only the 1m button gets true as the
     * third argument.
     */
    private void createTrackButtons() {
        trackTime1mSetting = actionSource.getHandler(CommandId.SET_1M_TRACKER_TIME);
        trackTime5mSetting = actionSource.getHandler(CommandId.SET_5M_TRACKER_TIME);
        trackTime10mSetting = actionSource.getHandler(CommandId.SET_10M_TRACKER_TIME);
        trackTime20mSetting = actionSource.getHandler(CommandId.SET_20M_TRACKER_TIME);

        trackGroup = new ButtonGroup();
        trackTime1mButton = createRadioButton("1m", trackGroup, true, ResourceStrings.SysMonPlotOptions_1M, trackTime1mSetting);
        trackTime5mButton = createRadioButton("5m", trackGroup, false, ResourceStrings.SysMonPlotOptions_5M, trackTime5mSetting);
        trackTime10mButton = createRadioButton("10m", trackGroup, false, ResourceStrings.SysMonPlotOptions_10M, trackTime10mSetting);
        trackTime20mButton = createRadioButton("20m", trackGroup, false, ResourceStrings.SysMonPlotOptions_20M, trackTime20mSetting);
    }

    /**
     * The enabled argument only goes to the button's constructor. The button's enabled state is
     * then set from the handler's canRunNow, so a handler that cannot run gives a disabled button.
     */
    private ResourceRadioButton createRadioButton(final String defaultLabel, final ButtonGroup group, final boolean enabled, final Resource resource, final ActionHandler handler) {
        final ResourceRadioButton rb = new ResourceRadioButton(defaultLabel, group, enabled, resource);
        rb.setEnabled(handler.canRunNow());
        return rb;
    }

    /**
     * Places the rate group in row 0 and the track group in row 1 of column 0, each inside a
     * titled vertical panel.
     */
    private FormBuilder createSettingsPanel() {
        FormBuilder builder = new FormBuilder();
        int r = 0;

        ResourceHelper.lastPath = "System Monitor scan rate settings.";
        JPanel ratePanel = new LayoutPanel(new VerticalLayout());
        ratePanel.add(rate1sButton);
        ratePanel.add(rate5sButton);
        ratePanel.add(rate10sButton);
        ratePanel.add(rate30sButton);
        ratePanel.add(rate1mButton);
        ratePanel.add(rateManualButton);
        ratePanel.setPreferredSize(SwingUtils.createDimension(100, 150));
        builder.addComponentRow(0, r++, new TitledPanel("JTAG Scan Rate", ratePanel), true);

        JPanel plotTime = new LayoutPanel(new VerticalLayout());
        plotTime.add(trackTime1mButton);
        plotTime.add(trackTime5mButton);
        plotTime.add(trackTime10mButton);
        plotTime.add(trackTime20mButton);
        plotTime.setPreferredSize(SwingUtils.createDimension(100, 120));
        builder.addComponentRow(0, r++, new TitledPanel("Plot Track Time", plotTime), true);
        return builder;
    }

    /**
     * Takes a rate in milliseconds. If the button for exactly that rate is already selected, it
     * returns without touching the listeners.
     */
    public void selectRate(int rate) {
        if ( rate == 0 && rateManualButton.isSelected() ) { return;}
        else if ( rate == 1000 && rate1sButton.isSelected() ) {return;}
        else if ( rate == 5000 && rate5sButton.isSelected() ) {return;}
        else if ( rate == 10000 && rate10sButton.isSelected() ) {return;}
        else if ( rate == 30000 && rate30sButton.isSelected() ) {return;}
        else if ( rate == 60000 && rate1mButton.isSelected() ) {return;}

        // Rate listeners are detached while the selection changes, so the programmatic selection
        // does not run a rate command. Rates round up to the next button: 2500 selects 5s, 0
        // selects Manual, a negative rate selects 1s, and a rate above 60000 changes nothing.
        removeListeners(true, false);
        if ( rate == 0 ) { rateManualButton.setSelected(true); }
        else if ( rate <= 1000 ) { rate1sButton.setSelected(true); }
        else if ( rate <= 5000 ) { rate5sButton.setSelected(true); }
        else if ( rate <= 10000 ) { rate10sButton.setSelected(true); }
        else if ( rate <= 30000 ) { rate30sButton.setSelected(true); }
        else if ( rate <= 60000 ) { rate1mButton.setSelected(true); }
        addListeners(true, false);
    }

    public void updateEnabledState() {
        // Returns while the rate buttons do not exist yet; once they do, every button in both
        // groups is re-enabled from its handler.
        if ( rate1sButton == null ) {
            return;
        }
        rate1sButton.setEnabled(scanRate1s.canRunNow());
        rate5sButton.setEnabled(scanRate5s.canRunNow());
        rate10sButton.setEnabled(scanRate10s.canRunNow());
        rate30sButton.setEnabled(scanRate30s.canRunNow());
        rate1mButton.setEnabled(scanRate1m.canRunNow());
        rateManualButton.setEnabled(scanRateManual.canRunNow());

        trackTime1mButton.setEnabled(trackTime1mSetting.canRunNow());
        trackTime5mButton.setEnabled(trackTime5mSetting.canRunNow());
        trackTime10mButton.setEnabled(trackTime10mSetting.canRunNow());
        trackTime20mButton.setEnabled(trackTime20mSetting.canRunNow());
    }

    /**
     * Drops the bound device and plot view; the buttons and their listeners stay in place.
     */
    public void cleanup() {
        device = null;
        plotView = null;
    }

    /**
     * Stores the monitor and plot view, then refreshes which buttons can be used.
     */
    public void bind(HwSysmon artifact, PlotView plotView) {
        this.device = artifact;
        this.plotView = plotView;
        updateEnabledState();
    }
    /**
     * The command of the rate or track time button: the handler that the button was made for, or
     * null for a source that is none of the buttons.
     */
    ActionHandler getHandlerFor(Object button) {
        // Matches by reference, so only the exact button objects held in the fields are
        // recognised.
        if ( button == rate1sButton ) { return scanRate1s; }
        if ( button == rate5sButton ) { return scanRate5s; }
        if ( button == rate10sButton ) { return scanRate10s; }
        if ( button == rate30sButton ) { return scanRate30s; }
        if ( button == rate1mButton ) { return scanRate1m; }
        if ( button == rateManualButton ) { return scanRateManual; }
        if ( button == trackTime1mButton ) { return trackTime1mSetting; }
        if ( button == trackTime5mButton ) { return trackTime5mSetting; }
        if ( button == trackTime10mButton ) { return trackTime10mSetting; }
        if ( button == trackTime20mButton ) { return trackTime20mSetting; }
        return null;
    }
}
