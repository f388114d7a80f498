/*
 * Steps back to the previous highlighted match by running next(-1) in the page on the JavaFX
 * thread, then resets the scene.
 */
package ui.findbar;

import java.awt.event.ActionEvent;

import javafx.application.Platform;

import javax.swing.AbstractAction;

class PrevAction extends AbstractAction {
  
  final FindToolBar toolBar;
  
  PrevAction(FindToolBar toolBar) {
    super();
    this.toolBar = toolBar;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    Platform.runLater(
        () -> {
          toolBar.owner.getViewer().executeScript("next(-1);");
          toolBar.owner.getViewer().resetScene();
        });
  }
}
