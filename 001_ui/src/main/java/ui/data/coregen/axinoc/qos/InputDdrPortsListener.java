/*
 * Writes the newly selected DDR port count from the editor's combo into the core model param named
 * at construction.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class InputDdrPortsListener implements ItemListener {
    final ParamEditor owner;
    
    final String paramName;

    InputDdrPortsListener(ParamEditor owner, String paramName) {
        this.owner = owner;
        this.paramName = paramName;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    	// Deselection events are ignored, so each change of choice writes at most once.
    	if(e.getStateChange() != ItemEvent.SELECTED) return;
    	String selectedValue = owner.ddrPortsCombo.getSelectedItem().toString();
        String displayedValue = owner.getCoreModel().getParamValue(this.paramName);
        // Setting the combo from the model during setup fires this listener with the model's own
        // value, and this check keeps that from writing the value back.
        if(selectedValue.equals(displayedValue)) return;
        owner.getCoreModel().setParamValue(paramName, selectedValue);
    }
}
