package ui.base.controls.buttons;

import com.jidesoft.swing.JideButton;

import ui.panel.selection.ListPanelBase;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;

/**
 * Makes the buttons of the toolbar of a view of several panels: the toggle that shows the search
 * (filter) field of the panels, bound to each panel in turn.
 */
public final class ButtonFactory {

  /**
   * Static helpers that only hand on to ListPanelBase; no instances and no state.
   */
  private ButtonFactory() {
  }

  /** Adds the search toggle of the view to the toolbar; the help key names it. */
  public static ParamWidget createViewButton(Toolbar toolbar, Object owner, String helpKey) {
    return ListPanelBase.createViewToolbar(toolbar, owner, helpKey);
  }

  /** Makes the toggle show the filter of the panel while it is selected. */
  public static void linkButton(JideButton button, Object panel) {
    ListPanelBase.bindSearchToggle(button, panel);
  }
}
