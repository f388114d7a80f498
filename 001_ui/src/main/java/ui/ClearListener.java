/*
 * Opens the results viewer with no file by passing a null File to ResultsViewer.browse, deferred
 * to the Swing event thread with invokeLater.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.frmwork.tools.results.ResultsViewer;

class ClearListener implements ActionListener {

  final ProjectWindow owner;

  ClearListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          ResultsViewer.browse((File) null);
        });
  }
}
