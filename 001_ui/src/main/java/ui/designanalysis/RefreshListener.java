package ui.designanalysis;

import java.awt.event.ItemEvent;

import javax.swing.event.DocumentEvent;

import ui.boards.events.listeners.DocumentChangeListener;

/**
 * Text edits and item changes both rebuild the command of the chooser; the event itself is ignored.
 */
class RefreshListener extends DocumentChangeListener {

  final TimingPathsChooser chooser;

  RefreshListener(TimingPathsChooser chooser) {
    this.chooser = chooser;
  }

  @Override
  protected void documentChanged(DocumentEvent e) {
    chooser.updateCommandArea();
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    chooser.updateCommandArea();
  }

}
