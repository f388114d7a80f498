package ui.views.sysmon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

/**
 * The scan rate and track time buttons of the system monitor's plot settings: choosing a button
 * runs its command (set the JTAG scan rate, set the plot's track time), when it may run now.
 */
class PlotSettingsListener implements ActionListener {

    final PlotSettingsPanel panel;

    PlotSettingsListener(PlotSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A source without a handler, or whose handler may not run now, does nothing, but the
        // enabled state is updated after every click.
        ActionHandler handler = panel.getHandlerFor(e.getSource());
        if (handler != null && handler.canRunNow()) {
            handler.execute();
        }
        panel.updateEnabledState();
    }
}
