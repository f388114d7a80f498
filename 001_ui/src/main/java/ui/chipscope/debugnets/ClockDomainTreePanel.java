package ui.chipscope.debugnets;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The panel of the find dialog's tree of clock nets: it fills a net's node when the node is
 * expanded and tells the dialog of each selection change.
 */
class ClockDomainTreePanel extends JPanel {
    /**
     * The tree belongs to the dialog and must exist before this panel is made, since the listeners
     * go on it here.
     */
    final FindClockDomainsDialog dialog;

    ClockDomainTreePanel(FindClockDomainsDialog dialog) {
        super(new BorderLayout());
        this.dialog = dialog;
        dialog.tree.addTreeExpansionListener(new TreeExpansionHandler(this));
        dialog.tree.addTreeSelectionListener(new TreeSelectionHandler(this));
        // The dialog's tree goes into a scroll pane here, as the content's center.
        add(new JScrollPane(dialog.tree), BorderLayout.CENTER);
    }
}
