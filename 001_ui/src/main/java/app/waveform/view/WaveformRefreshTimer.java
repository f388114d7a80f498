/*
 * On each tick, finishes presenting the owning viewer's waveform, then hands the load result to
 * the files object.
 */
package app.waveform.view;

import ui.utils.AnimationTimer;
import ui.utils.swing.SwingUtils;

class WaveformRefreshTimer extends AnimationTimer {

    final TimedWaveformPanel panel;

    WaveformRefreshTimer(TimedWaveformPanel panel, int initialDelay, boolean repeats,
            boolean coalesce, String timerName) {
        super(initialDelay, repeats, coalesce, timerName);
        this.panel = panel;
    }

    @Override
    public void timerActionPerformed() {
        // The tick does nothing while no view exists yet or the view is dead, so the report is not
        // marked loaded early.
        if ((panel.owner.waveformView == null) || panel.owner.waveformView.isDead()) return;

        SwingUtils.refreshComponent(panel.owner);
        panel.owner.waveformView.refreshCursors();
        panel.owner.waveformView.expandAllItems();
        panel.owner.waveformView.zoomFit();

        // This runs last, so the report is marked loaded (unless loadFailed was set) only after
        // the view has been refreshed and fitted.
        panel.owner.file.panelLoaded(panel.owner);
    }

}
