/*
 * Passes each toolbar action event unchanged to the panel's graph view, reading panel.graphView at
 * every event rather than holding the view itself.
 */
package ui.aie.array.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphActionForwarder implements ActionListener {

    final ArrayViewPanel panel;

    GraphActionForwarder(ArrayViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        panel.graphView.actionPerformed(event);
    }
}
