/*
 * Shows a waveform report in two stages. Construction registers for configuration events and loads
 * an analyzer session from the report's database file and then its configuration file, either
 * later on the event thread or through a submitted AnalyzerTask. A WAVEFORM_OPEN_WCFG event drops
 * the listeners and schedules a TimedWaveformPanel for the event's time range, whose timer later
 * marks the report loaded.
 */
package app.waveform.view;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import app.waveform.WaveformFiles;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.utils.AppEnvironment;
import ui.views.vitis_transaction_analyzer.AnalyzerSession;
import ui.views.waveform.WaveformView;

public class WaveformViewer extends WaveformPanelBase implements FrameworkListener {

    final WaveformFiles file;

    private AnalyzerSession analyzer;
    /**
     * Set only by createWaveform; WaveformRefreshTimer reads it and skips its work while it is
     * null.
     */
    WaveformView waveformView;

    public WaveformViewer(WaveformFiles file) {
        super(file);
        this.file = file;
        initView();
    }

    @Override
    public void onEvent(ConfigNotification event) {
        ConfigEventType type = (ConfigEventType)event.getType();
        switch (type) {
            case WAVEFORM_OPEN_WCFG: {
                // Removing every listener first means later events, WAVEFORM_UPDATE_WAVEFORM
                // included, no longer reach this viewer. Event types without a case are ignored.
                unregisterListeners();
                scheduleWaveform(event.getFirstLong(), event.getLong(1));
            }
            break;
        }
    }

    public WaveformView getWaveformView() {
        return waveformView;
    }

    private void createWaveform(long startTime, long endTime) {
        // The database file is passed as the analyzer file and the configuration file as the wcfg
        // file; the content view is null and reloadDB is false.
        waveformView = new TimedWaveformPanel(
                this,
                null,
                file.getInputFile(),
                file.getOutputFile(),
                startTime,
                endTime,
                false);
        add(waveformView);
        revalidate();
    }

    private void initView() {
        String title = file.getTitle();
        String message = file.getMessage();

        AnalyzerTask task = new AnalyzerTask(this, message, title);
        registerListeners();
        if (AppEnvironment.isBackgroundTaskActive()) {
            SwingUtilities.invokeLater(() -> loadAnalyzer());
        } else {
            ((AppContext2) null).submit(task);
        }
    }

    /**
     * Stops at the first failure, so the configuration is never read when the database fails.
     * Either failure sets loadFailed, which keeps panelLoaded from marking the report loaded.
     */
    final void loadAnalyzer() {
        analyzer = new TransactionAnalyzer(this);
        if (!analyzer.loadDatabase(file.getSuffix())) {
            file.setLoadFailed(true);
            return;
        }
        if (!analyzer.loadConfig(file.getPrefix())) {
            file.setLoadFailed(true);
            return;
        }
    }

    private void registerListeners() {
        ConfigRegistry registry = ConfigRegistry.getInstance();
        registry.addListener(ConfigEventType.WAVEFORM_OPEN_WCFG, null, this);
        registry.addListener(ConfigEventType.WAVEFORM_UPDATE_WAVEFORM, null, this);
    }

    private void scheduleWaveform(long startTime, long endTime) {
        SwingUtilities.invokeLater(() -> createWaveform(startTime, endTime));
    }

    private void unregisterListeners() {
        ConfigRegistry.getInstance().removeListener(this);
    }
}
