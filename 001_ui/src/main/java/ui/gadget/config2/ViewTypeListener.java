/*
 * Enables the orientation combo only while the selected view type's text equals ViewType.GRAPH's
 * string form.
 */
package ui.gadget.config2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.views.gadgetpane.ViewType;

/**
 * Enables the orientation selector only when the graph view type is selected.
 */
class ViewTypeListener implements ItemListener {
  final GadgetConfigDialog dialog;
  
  ViewTypeListener(GadgetConfigDialog dialog) {
    this.dialog = dialog;
  }
 
  @Override
  public void itemStateChanged(ItemEvent ev) {
    
    // Deselection events are ignored; each combo change also fires one for the item that was
    // selected before.
    if(ev.getStateChange() == ItemEvent.SELECTED) {
      if(dialog.viewTypeCombo.getSelectedText().equals(ViewType.GRAPH.toString())){
        dialog.orientationCombo.setEnabled(true);
      }
      else {
        dialog.orientationCombo.setEnabled(false);
      }
    }
  }
}
