/*
 * Stores the auto-fit checkbox's state as a boolean preference, then has the diagram panel apply
 * auto-fit again.
 */
package app.galmevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.utils.swing.button.ParamWidget;

class AutoFitToggleListener implements ActionListener {
  final ParamWidget checkBox;
  final SystemDiagramPanel view;

  AutoFitToggleListener(SystemDiagramPanel view, ParamWidget checkBox) {
    this.view = view;
    this.checkBox = checkBox;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The preference is written before updateAutoFit runs, so the panel sees the new value if it
    // reads it back.
    Preferences.getInstance().putBoolean(
        "AUTO_FIT_SELECTION_FRANK_SYSTEM_DIAGRAM_VIEW", checkBox.isSelected());
    view.updateAutoFit();
  }
}
