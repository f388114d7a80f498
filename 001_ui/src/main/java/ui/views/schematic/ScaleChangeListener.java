/*
 * Forwards a newly chosen scale from the toolbar combo to the page. It stores the combo text in
 * the bridge and schedules a call to window.javaAppChanged with {scale:'...'}, if the page defines
 * that function.
 */
package ui.views.schematic;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ScaleChangeListener implements ItemListener {
  final AddressMapView view;

  ScaleChangeListener(AddressMapView view) {
    this.view = view;
  }

  public void itemStateChanged(ItemEvent e) {
    // The deselect event for the previous item is ignored, so each change sends a single update.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      String selectedItem = view.scaleCombo.getSelectedItem().toString();

      if (selectedItem != view.javaBridge.scale) {
        view.javaBridge.scale = selectedItem;
        String script = "if(window.javaAppChanged) window.javaAppChanged({scale:'"+ view.javaBridge.scale + "'});";
        view.htmlViewer.executeScript_later(script);
      }
    }
  }
}
