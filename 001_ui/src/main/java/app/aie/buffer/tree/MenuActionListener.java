/*
 * Click handler for function-table links. It builds a context menu for the owning view and opens
 * the source of the instance that InstanceLinkEditor last recorded.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {
  final InstanceLinkEditor editor;
  final FunctionTablePanel view;

  MenuActionListener(InstanceLinkEditor instanceLinkEditor, FunctionTablePanel view2) {
    editor = instanceLinkEditor;
    view = view2;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    AieContextMenu menu = new AieContextMenu(editor.view.parentView.getOwner());
    // The switch-count flag is passed along, so the column clicked decides how the source is
    // opened.
    menu.openSource(editor.target, editor.isSwitchCountColumn);
  }
}
