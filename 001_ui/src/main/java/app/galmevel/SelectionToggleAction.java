/*
 * Copies the checkbox's current state into the panel context's selection-enabled flag on each
 * action; unlike the display toggles, it writes nothing to preferences.
 */
package app.galmevel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.button.ParamWidget;

class SelectionToggleAction extends AbstractAction {
  final ParamWidget checkBox;
  final SystemDiagramPanel view;

  SelectionToggleAction(SystemDiagramPanel view, ParamWidget checkBox) {
    this.view = view;
    this.checkBox = checkBox;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    view.context.setSelectionEnabled(checkBox.isSelected());
  }
}
