/*
 * Listener that writes the panel's rows back to its parameter on every table model change,
 * including cell edits and row removals.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
   final NocParamPanel panel;

   TableChangeListener(NocParamPanel panel) {
      this.panel = panel;
   }

   @Override
   public void tableChanged(TableModelEvent e) {
      this.panel.syncValue();
   }
}
