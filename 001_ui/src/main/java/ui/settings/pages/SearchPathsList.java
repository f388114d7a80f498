/*
 * Search path list editor for IpSettingsPage that always reports item changes to the page, and
 * reports selection changes only when the item count differs from IpRepository3's stored paths.
 */
package ui.settings.pages;

import java.awt.Component;

import ui.boards.widgets.ListEditor;
import ui.data.coregen.IpRepository3;
import ui.frmwork.resources.Resource;

class SearchPathsList extends ListEditor {
  
  final IpSettingsPage owner;
  
  SearchPathsList(IpSettingsPage owner, Component parent, String fileChooserPrompt, Resource tooltipKey, String[] listText,
      boolean mnemonicOnFlag) {
    super(parent, fileChooserPrompt, tooltipKey, listText, mnemonicOnFlag);
    this.owner = owner;
  }
  
  @Override
  protected void onSelectionChanged(boolean isEdit) {
    super.onSelectionChanged(isEdit);
    // compares the number of items, not the lists themselves
    if (getItems().size() != IpRepository3.getSearchPaths().size()) {
      // Example: with three stored paths, removing one gives a count of 2 and reports a change,
      // while a selection change with three items does not.
      owner.notifyChanged();
    }
  }
  
  @Override
  protected void onItemsChanged() {
    super.onItemsChanged();
    owner.notifyChanged();
  }
}
