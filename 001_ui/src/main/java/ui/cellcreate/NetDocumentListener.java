/*
 * Rebuilds the dialog's net tree whenever the hierarchy box's text document changes, then rechecks
 * the OK button. It reaches the box and the tree through the owning dialog's package-visible
 * fields.
 */
package ui.cellcreate;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document listener for net hierarchy
 */
class NetDocumentListener implements DocumentListener {

  final ConnectNetDialog owner;

  /**
   * Constructor
   *
   * @param owner the dialog owning the hierarchy box
   */
  NetDocumentListener(ConnectNetDialog owner) {

    this.owner = owner;
  }

  @Override public void insertUpdate(DocumentEvent e) {

    // The tree rebuilds only when the hierarchy or the include-all flag differs. The OK state is
    // rechecked afterwards because a rebuild can change or clear the selected node.
    owner.netTree.setHierarchy(owner.hierarchyBox.getHierarchy(), owner.hierarchyBox.isIncludeAll());
    owner.updateOkState();
  }

  @Override public void removeUpdate(DocumentEvent e) {

    owner.netTree.setHierarchy(owner.hierarchyBox.getHierarchy(), owner.hierarchyBox.isIncludeAll());
    owner.updateOkState();
  }

  @Override public void changedUpdate(DocumentEvent e) {

    owner.netTree.setHierarchy(owner.hierarchyBox.getHierarchy(), owner.hierarchyBox.isIncludeAll());
    owner.updateOkState();
  }
}
