/*
 * Menu listener that opens the kernel source of the current selection by calling gotoSource with
 * false.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KernelSourceListener implements ActionListener {
    AieContextMenu fThis;

    KernelSourceListener(AieContextMenu fThis) {
        this.fThis = fThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        fThis.gotoSource(false);
    }
}
