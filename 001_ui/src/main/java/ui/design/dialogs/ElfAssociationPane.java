package ui.design.dialogs;

import javax.swing.JScrollPane;

import ui.boards.widgets.FilterableComponent;
import ui.utils.table.TableFilterAdapter;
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

  private FilterableComponent filter;

  /** The association table as the search field filters it: by the row's label. */
  @Override
  public FilterableComponent getFilterableList() {
    if (filter == null && ElfFileAssociationDialog.elfTable != null) {
      filter = new TableFilterAdapter(ElfFileAssociationDialog.elfTable, row -> null);
    }
    return filter;
  }
}
