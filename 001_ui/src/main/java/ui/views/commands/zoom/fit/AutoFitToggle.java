package ui.views.commands.zoom.fit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

/**
 * The Auto-fit Selection setting of a view: while the preference under its key is on, a change of
 * the view's selection (an action event) zooms the view to fit the selection.
 */
public class AutoFitToggle implements ActionListener {

  /**
   * The view that is zoomed; the on/off state lives only in the preference under preferenceKey.
   */
  private final AutoFitTarget target;
  private final String preferenceKey;

  public AutoFitToggle(AutoFitTarget target, String preferenceKey) {
    this.target = target;
    this.preferenceKey = preferenceKey;
  }

  /** Whether auto-fit is on for the view. */
  public boolean isSelected() {
    // Read again on every call, so a change to the preference made elsewhere counts at the next
    // event; a key never set reads as off.
    return Preferences.getInstance().getBooleanPreference(preferenceKey, false);
  }

  public void setSelected(boolean selected) {
    Preferences.getInstance().setBooleanPreference(preferenceKey, selected);
  }

  /** The selection changed: the view fits it when auto-fit is on. */
  @Override
  public void actionPerformed(ActionEvent e) {
    // canAutoFit is asked only while auto-fit is on, since && stops at a false isSelected.
    if (isSelected() && target.canAutoFit()) {
      target.autoFitSelection();
    }
  }
}
