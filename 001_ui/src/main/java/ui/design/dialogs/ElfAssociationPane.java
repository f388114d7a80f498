package ui.design.dialogs;

import javax.swing.JScrollPane;

import ui.utils.swing.filterlist.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;

/**
 * Scroll-pane wrapper that exposes the dialog's shared static table to the toolbar bindings.
 */
class ElfAssociationPane extends ListPanelBase {

  final JScrollPane scrollPane;
  final ElfFileAssociationDialog dialog;

  /**
   * Constructor
   *
   * @param dialog owner
   * @param key
   * @param scrollPane
   */
  ElfAssociationPane(ElfFileAssociationDialog dialog, Resource key, JScrollPane scrollPane) {
    super(key);
    this.dialog = dialog;
    this.scrollPane = scrollPane;
    this.add(this.scrollPane);
  }

  @Override
  public FilterableList getFilterableList() {return ElfFileAssociationDialog.elfTable;}
}
