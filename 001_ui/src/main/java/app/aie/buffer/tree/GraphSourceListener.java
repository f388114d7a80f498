/*
 * Menu listener that opens the graph source of the current selection by calling gotoSource with
 * true.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphSourceListener implements ActionListener {
    AieContextMenu fThis;

    GraphSourceListener(AieContextMenu fThis) {
        this.fThis = fThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        fThis.gotoSource(true);
    }
}
