/*
 * Toolbar action that flips the table's grouped flag, rebuilds the rows in the new mode, and
 * disables the primary and secondary buttons while grouping is on.
 */
package ui.views.facetactions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.help.HelpKeys;
import ui.help.text.HelpText;
import ui.icons.IconSet;

/**
 * Action to toggle grouping of file group elements.
 */
class GroupByFileGroupAction extends AbstractAction {

	final CachedItem table;
   GroupByFileGroupAction(final CachedItem table) {
      
      super();
      this.table = table;
      final String nm = "Group files by File Group";
      putValue(Action.ACTION_COMMAND_KEY, "Group");
      putValue(Action.SMALL_ICON, IconSet.GROUP_BY_TYPE.getIcon());
      putValue(Action.SHORT_DESCRIPTION, "Group");
      putValue(Action.LONG_DESCRIPTION, HelpText.getResourceDescription(HelpKeys.FileGroupFacetTable_GROUP_FILES_BY_FILE_GROUP));
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
      // The flag must change before regroup so the rebuild uses the new mode. Both buttons are
      // enabled only when the rows are ungrouped.
      table.grouped = !table.grouped;
      table.regroup(true);
      table.primaryButton.setEnabled(!table.grouped);
      table.secondaryButton.setEnabled(!table.grouped);
   }
}
