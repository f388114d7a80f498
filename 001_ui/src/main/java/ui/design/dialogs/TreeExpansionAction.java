package ui.design.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Expands or collapses all rows of the ELF association table: the toolbar's "collapse_all" button
 * collapses them, its "expand_all" button expands them.
 */
class TreeExpansionAction implements ActionListener {

  final ElfFileAssociationDialog owner;

  TreeExpansionAction(ElfFileAssociationDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // The table comes from a static field of the dialog, not from owner; while it is null the
    // action does nothing.
    ElfAssociationTable table = ElfFileAssociationDialog.elfTable;
    if (table == null) {
      return;
    }
    if ("collapse_all".equals(event.getActionCommand())) {
      table.collapseAll();
    } else {
      table.expandAll();
    }
  }
}
