package ui.nav.section;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

/**
 * Forces a repaint of the dialog once it has been shown.
 */
class ShownRepaintAdapter extends ComponentAdapter {

    final OptionsDialog dialog;

    ShownRepaintAdapter(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        SwingUtilities.invokeLater(() -> dialog.repaint());
    }
}
