package ui.views.boardchooser;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

public class FilterComboBase extends BlockDesignComboBoxBase {

      public FilterComboBase(final Resource r) {
        super(r);
      }

      /** Convenience method for suppressing item state events while adjusting combobox. */
      public void setFilterEnabled(boolean enabled) {
        // Passing true suppresses item events, despite the parameter name.
        super.setItemStateSuppressed(enabled);
      }

}
