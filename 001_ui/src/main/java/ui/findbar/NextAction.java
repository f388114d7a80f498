/*
 * Steps forward to the next highlighted match. It runs the page's next(1) script on the JavaFX
 * thread and then resets the viewer scene.
 */
package ui.findbar;

import java.awt.event.ActionEvent;

import javafx.application.Platform;

import javax.swing.AbstractAction;

/** Find-Next Call */
class NextAction extends AbstractAction {

  final FindToolBar toolBar;

  NextAction(FindToolBar toolBar) {
    super();
    this.toolBar = toolBar;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    Platform.runLater(
        () -> {
          toolBar.owner.getViewer().executeScript("next(1);");
          toolBar.owner.getViewer().resetScene();
        });
  }
}
