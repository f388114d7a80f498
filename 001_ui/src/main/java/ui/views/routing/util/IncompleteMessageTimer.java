package ui.views.routing.util;

import ui.utils.AnimationTimer;
import ui.views.fededitor.FedEditor;

/**
 * Waits for the design's routing to load: when it fires and the routing still loads, the editor
 * shows the notice that the device display is incomplete. It fires once.
 */
class IncompleteMessageTimer extends AnimationTimer {

  final FedEditor editor;

  IncompleteMessageTimer(int delay, boolean start, String name, FedEditor editor) {
    super(delay, start, false, name);
    this.editor = editor;
  }

  @Override
  public void timerActionPerformed() {
    // Runs once the delay has passed; whether the notice shows is left to showIncompleteDialog.
    FedUtils.showIncompleteDialog(editor);
  }
}
