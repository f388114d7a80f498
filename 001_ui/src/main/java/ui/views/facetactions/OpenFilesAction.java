/*
 * Opens the files behind the IP file items in the current cell selection. Each file is resolved
 * against the project's base directory. An existing, readable regular file goes to a FileOpener.
 * Otherwise, a file with a valid name is selected by name in the owner's table, and any other file
 * gets a dialog describing its state. The action's name switches between singular and plural with
 * the source file count.
 */
package ui.views.facetactions;

import static ui.frmwork.CommandId.OPEN_SRCS;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.coregen.FileItem;
import ui.data.coregen.IpComponent;
import ui.binarycontainer.FileInfo;
import ui.utils.files.FileChecks;
import ui.views.ProjectView;
import ui.views.opensource.DesignViewAction;
import ui.views.commands.editor.FileOpener;
import ui.views.busdef.PackagerView2;

/**
 * Opens the IP files of the current selection.
 */
class OpenFilesAction extends DesignViewAction {

   /**
    * Supplies the project view passed to FileOpener and the table used for selection by name.
    */
   final Design owner;

   /**
    * Provides the IpComponent whose base directory is used to resolve file paths.
    */
   private final PackagerView2 fileGroupModel;

   /**
    * Create the action, and associate it with the 'source' project.
    *
    * @param p the 'owning' project
    */
   OpenFilesAction(final Design owner, 
                    final ProjectView p,
                    final PackagerView2 fileGroupModel) {
      super(p, OPEN_SRCS.getKey());
      this.owner = owner;
      putValue(Action.SMALL_ICON, OPEN_SRCS.getSmallIcon());
      putValue(Action.SHORT_DESCRIPTION, OPEN_SRCS.getCaption());
      putValue(Action.LONG_DESCRIPTION, OPEN_SRCS.getDescription());
      this.fileGroupModel = fileGroupModel;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
      final ProjectView p = getEditor();
      // This check runs only when assertions are enabled.
      assert p != null && p.getFlowNavigator() != null;
      final CellSelection bs = getSelection();
      // With no selection, nothing is opened.
      if (bs != null) {
         final Collection<DataObject> files = collectFiles(bs);
         openFiles(files);
      }
   }

   private void openFiles(final Collection<DataObject> collection) {
      final ProjectView p = getEditor();
      assert p != null && p.getFlowNavigator() != null;
      for (final Iterator<DataObject> it = collection.iterator(); it.hasNext();) {
         final DataObject bp = it.next();
         openFile(p, bp);
      }
   }

   private void openFile(final ProjectView p, final DataObject bp) {

      // Items other than FileItem are ignored.
      if (bp instanceof FileItem) {

         final IpComponent t = fileGroupModel.getProject();
         assert t != null;
         final String s = t.getBaseDirectory();
         final FileItem bd = (FileItem) bp;
         final File file = CachedItem.resolveFile(bd, s);

         // All three checks must pass before the file is handed to the editor: it must exist, be a
         // regular file, and be readable.
         if (file.exists() && file.isFile() && file.canRead()) {
            new FileOpener(owner.projectView).open(file.getAbsolutePath());
         } else {
            // A file that cannot be opened but has a valid name is only selected in the table. The
            // dialog appears only for names that isValidName rejects, and it is given the file's
            // existence, whether its parents can be created, a description, and its readability.
            if (RowFilter.isValidName(bd.getName())) {
               owner.table.selectByName(bd.getName());
            } else {
               FileOpener.showFileDialog(p.getOwnerWindow(),
                     file.getName(),
                     file.exists(),
                     FileChecks.canCreateWithParents(file),
                     FileInfo.describe(file), true, file.canRead(), file);
            }
         }
      }
   }

   private Collection<DataObject> collectFiles(final CellSelection bs) {
      return bs.getItems(DataType.IP_FILE);
   }

   @Override
   public Object getValue(final String key) {

      if (key != null && key.equals(Action.NAME)) {
         // The name is computed on every lookup: exactly one source file gives "Open File", and
         // zero or several give "Open Files".
         return countSourceFiles() == 1 ? "Open File" : "Open Files";
      }
      return super.getValue(key);
   }
}
