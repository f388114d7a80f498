/*
 * Base for combo boxes whose items come from subclasses. reset rebuilds the model from getItems
 * with the updating flag raised while the model is swapped.
 */
package ui.memcfg.panel;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

abstract class FilterComboBox extends BlockDesignComboBoxBase implements Updatable {

  public FilterComboBox(String debugName, Resource helpRes) {
    super(debugName, helpRes);
  }
  
  /**
   * Matches the literal All and All Remaining entries by equality, so a null selection gives
   * false.
   */
  public boolean isAll() {
    return "All".equals(getSelectedItem());
  }
  
  public boolean isAllRemaining() {
    return "All Remaining".equals(getSelectedItem());
  }
  
  public abstract Vector<Object> getItems();
  
  public abstract void update();
  
  public void reset() {
    setUpdating(true);
    setModel(new DefaultComboBoxModel<Object>(getItems()));
    setUpdating(false);
  }

  private boolean updating;

  /** While set, the box's model is being replaced: its listeners ignore the change. */
  public void setUpdating(boolean updating) {
    this.updating = updating;
  }

  public boolean isUpdating() {
    return updating;
  }
}
