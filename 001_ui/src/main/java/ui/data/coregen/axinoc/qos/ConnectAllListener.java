/*
 * Connects bus signals to stream signals when the Connect All button is used. Streaming bus
 * signals are paired one to one with streaming stream signals, by position. Each non-streaming bus
 * signal is connected to every non-streaming stream signal.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectAllListener implements ActionListener {
    final NocParamHolder panel;

    ConnectAllListener(NocParamHolder panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Counts the streaming bus signals already handled, so the k-th streaming bus (from 0)
        // takes the k-th streaming stream signal. For example, the second streaming bus skips the
        // first streaming stream and connects to the second.
        int checkThreshold = 0;
        for (NocParamSet signal : panel.busSignals) {
            String result = null;
            if (signal.isStreaming()) {
                int currentThreshold = -1;
                for (NocParamSet snd : panel.streamSignals) {
                    if (snd.isStreaming()) {
                        ++currentThreshold;
                        if (currentThreshold >= checkThreshold) {
                            result = panel.connect(signal.getName(), snd.getName());
                            break;
                        }
                    }
                }
                // If there are fewer streaming stream signals than streaming buses, later buses
                // get no connection and result stays null.
                ++checkThreshold;
            }
            else {
                // Only the last connect result is kept, which is enough because connect returns
                // the whole connection string of that bus row.
                for (NocParamSet snd : panel.streamSignals) {
                    if (!snd.isStreaming())
                        result = panel.connect(signal.getName(), snd.getName());
                }
            }

            if (result != null && !result.isEmpty()) {
                signal.setFirstValue("CONNECTIONS", result);
            }
        }

        panel.optionsTable.repaint();

    }

}
