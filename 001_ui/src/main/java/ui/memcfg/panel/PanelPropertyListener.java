/*
 * Refreshes the owning write panel on every property change from a row's file chooser, whatever
 * the property name.
 */
package ui.memcfg.panel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PanelPropertyListener implements PropertyChangeListener { 
  final FileOptionPanel panel;
  
  PanelPropertyListener(FileOptionPanel panel) {
    this.panel = panel;
    
  }
  
  public void propertyChange(PropertyChangeEvent e) {
    panel.owner.refresh();
  }
}
