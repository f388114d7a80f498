/*
 * Disconnects every bus signal from every stream signal, then sets each bus signal's CONNECTIONS
 * value to empty. The empty value replaces whatever disconnect returned, including "N/A". Finally
 * it repaints the connectivity table.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisconnectAllListener implements ActionListener {

    final NocParamHolder panel;

    DisconnectAllListener(NocParamHolder panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (NocParamSet signal : panel.busSignals) {
            for (NocParamSet snd : panel.streamSignals)
                panel.disconnect(signal.getName(), snd.getName());
            signal.setFirstValue("CONNECTIONS", "");
        }
        panel.optionsTable.repaint();
    }

}
