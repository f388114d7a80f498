/*
 * Removes each selected IP file by name from the group it belongs to, then resets the owner's
 * selection model to the owner's table.
 */
package ui.views.facetactions;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.coregen.FileItem;
import ui.help.HelpKeys;
import ui.tools.packager.ops.FileOps;
import ui.views.packager.common.actions.ActionBase;
import ui.views.ProjectView;

class RemoveFileAction extends ActionBase {

   final Design owner;

   /**
    * Create the action, and associate it with the 'source' project.
    *
    * @param p the 'owning' project
    */
   RemoveFileAction(final Design owner, final ProjectView p) {
      super("Remove File", p, HelpKeys.FileGroupFacetTable_REMOVE_FILE);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {

      final Collection<DataObject> files = collectSelected(DataType.IP_FILE);
      for (final Iterator<DataObject> it = files.iterator(); it.hasNext();) {
         // Each file is removed from its own group, so files from different groups can be removed
         // in one run. Every collected IP_FILE item is cast to FileItem.
         final FileItem file = (FileItem) it.next();
         FileOps.removeFile(file.getGroup(), file.getName());
      }
      // The selection is reset only after all removals have finished.
      owner.selectionModel.setSelection(owner.getTable());
   }
}
