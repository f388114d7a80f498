/*
 * Empty placeholder returned as the bottom panel when the category is null.
 */
package ui.views.utilization2;

import javax.swing.JComponent;

class UnselectedPanel extends JComponent {

    final UtilizationTreeTablePanel owner;

    UnselectedPanel(UtilizationTreeTablePanel owner) {
        this.owner = owner;
    }
}
