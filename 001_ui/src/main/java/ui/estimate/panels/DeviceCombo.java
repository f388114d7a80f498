/*
 * Combo box on BlockDesignComboBoxBase whose setEnabledState simply forwards to the base
 * setEnabledFlag.
 */
package ui.estimate.panels;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

public class DeviceCombo extends BlockDesignComboBoxBase {

  public DeviceCombo(Resource r) {
    super(r);
  }

  public void setEnabledState(boolean flag) {
    super.setEnabledFlag(flag);
  }
}
