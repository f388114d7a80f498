/*
 * Passes the Basic button's selected state to the QoS tree's setRateColumnsVisible.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeToggleListener implements ActionListener {
    final NocParamHolder panel;

    ModeToggleListener(NocParamHolder panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        panel.qosTable.setRateColumnsVisible(panel.basicToggle.isSelected());
    }

}
