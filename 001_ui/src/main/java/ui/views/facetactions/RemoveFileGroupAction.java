/*
 * Removes each selected file group from its repository by name. The owner's table rows are cleared
 * before the removals and reloaded once after them.
 */
package ui.views.facetactions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.prefs.DataType;
import ui.data.coregen.FileGroupItem;
import ui.help.HelpKeys;
import ui.tools.packager.ops.FileOps;
import ui.views.packager.common.actions.ActionBase;
import ui.views.ProjectView;

class RemoveFileGroupAction extends ActionBase {

   final Design owner;

   /**
    * Create the action, and associate it with the 'source' project.
    *
    * @param p the 'owning' project
    */
   RemoveFileGroupAction(final Design owner, final ProjectView p) {
      super("Remove File Group", p, HelpKeys.FileGroupFacetTable_REMOVE_FILE_GROUP);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {

      final ArrayList files = collectSelected(DataType.IP_FILE_GROUP);
      // Rows are cleared before any group is removed and refreshed only after the loop, so the
      // table is rebuilt once for all removals.
      owner.getTable().clearRows();
      for (final Iterator it = files.iterator(); it.hasNext();) {
         final FileGroupItem group = (FileGroupItem) it.next();
         FileOps.removeFileGroup(group.getRepository(), group.getName());
      }
      owner.getTable().refreshRows();
   }
}
