package ui.views.fed.device;

import ui.views.fededitor.FedEditor;

/**
 * The panel of a device view in which the user routes a net by hand: it follows the editor that
 * shows the routing resources.
 */
public interface NetEditPanel {

  /** Follows the editor from now on. */
  void setEditor(FedEditor editor);
}
