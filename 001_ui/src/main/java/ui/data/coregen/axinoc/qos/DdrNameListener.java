/*
 * When the DDR name field fires an action, copies the field's text into the core model param named
 * at construction.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DdrNameListener implements ActionListener {
    final ParamEditor owner;
    
    final String paramName;

    DdrNameListener(ParamEditor owner, String paramName) {
        this.owner = owner;
        this.paramName = paramName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String value = owner.ddrNameField.getText();
        owner.getCoreModel().setParamValue(paramName, value);
    }
}
