/*
 * Action listener that the view hands to the toolbar together with the option check boxes; the
 * option state itself changes in each box's ToggleOptionAction.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionActionListener implements ActionListener {
  final AddressMapView view;

  OptionActionListener(AddressMapView view) {
    this.view = view;
  }

  public void actionPerformed(ActionEvent e) {
  }
}
