/*
 * Empty component returned for the notes area when a category has no description text.
 */
package ui.views.utilization2;

import javax.swing.JComponent;

class NoNotesPanel extends JComponent {

    final UtilizationTreeTablePanel owner;

    NoNotesPanel(UtilizationTreeTablePanel owner) {
        this.owner = owner;
    }
}
