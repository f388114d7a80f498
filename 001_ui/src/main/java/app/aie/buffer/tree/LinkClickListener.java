/*
 * Click handler for nets-table links. It sends the object most recently recorded by NetLinkEditor
 * to the application selection service, with the nets panel as the selection source.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.AppContext2;

class LinkClickListener implements ActionListener {
  final NetsTablePanel panel;
  final NetLinkEditor  editor;

  LinkClickListener(NetLinkEditor netLinkEditor, NetsTablePanel panel) {
    this.editor = netLinkEditor;
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    // editor.selected may still hold an earlier cell's object if the clicked cell's row is not a
    // DesignNetRow.
    AppContext2.getContext().getSelectionService().select(editor.selected, editor.panel);
  }

}
