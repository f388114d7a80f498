/*
 * Exports the table's selected items and imports item-flavored transfers, both drops and pastes,
 * into a file group. importData first resolves a target group from the drop row or the current
 * item, plus a target file and an insert flag for moves. It then handles each transferred item: it
 * copies files, moves a group, or appends core reference keys to the group's member names. When
 * the transferred set contains the target group, the work is handed to a MoveFilesTask, which
 * reads targetGroup, movingFiles, targetFile and dropIntoGroup from this handler.
 */
package ui.views.facetactions;

import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.util.HashSet;

import javax.swing.JTable;
import javax.swing.TransferHandler;

import ui.data.prefs.ActionSource;
import ui.data.prefs.ItemTransferHandler;
import ui.data.prefs.ItemTransferable;
import ui.data.common.collections.StringList;
import ui.utils.AppUtils;
import ui.utils.table.DataTable;

/**
 * Handles dropping and pasting of files, file groups and core references
 * into a file group of the table.
 */
class FileTransferHandler extends ItemTransferHandler {

   /**
    * Supplies the selection, row lookup, current item, pendingRow and project view used by the
    * import.
    */
   final CachedItem table;
   /**
    * Shared with MoveFilesTask. The next four fields are set by importData and read later by the
    * task's execute method.
    */
   ui.data.coregen.FileGroupItem targetGroup;
   java.util.Collection<ui.data.prefs.DataObject> movingFiles;
   /**
    * targetFile and dropIntoGroup are assigned only in some branches of importData, so they keep
    * their earlier values when no branch sets them.
    */
   ui.data.coregen.FileItem targetFile;
   boolean dropIntoGroup;

   /**
    * Create the instance,associated with the 'source' table.
    *
    * @param table the 'source' table
    */
   public FileTransferHandler(final CachedItem table) {
      super();
      this.table = table;
   }

   @Override
   protected Transferable createTransferable(final javax.swing.JComponent component) {
      // The export carries the table's selected items at the moment the drag or copy starts.
      return new ItemTransferable(
            table.getSelectedItems());
   }

   @Override
   public boolean canImport(final TransferHandler.TransferSupport support) {
      // Any transfer that does not offer the item flavor is refused, whether it is a drop or a
      // paste.
      return support.isDataFlavorSupported(ActionSource.ITEM_FLAVOR);
   }

   @Override
   public boolean importData(final TransferHandler.TransferSupport support) {

      if (!canImport(support)) {
         return false;
      }
      java.util.Collection<ui.data.prefs.DataObject> ds = null;

      java.awt.datatransfer.Transferable tr = support.getTransferable();
      try {
         // Only a Collection payload is used; anything else leaves ds null, and the method returns
         // false. An IOException is logged and also ends in false, while an unsupported flavor
         // returns false at once.
         Object data = tr.getTransferData(ActionSource.ITEM_FLAVOR);
         if (data instanceof java.util.Collection) {
            ds = (java.util.Collection) data;
         }
      } catch (java.awt.datatransfer.UnsupportedFlavorException e) {
         return false;
      } catch (IOException ex) {
         AppUtils.logException(ex, true);
      }
      if (ds != null) {

         targetGroup = null;
         // A drop takes its target from the row under the pointer; a paste takes it from the
         // table's current item.
         if (support.isDrop()) {
            JTable.DropLocation location = (JTable.DropLocation) support.getDropLocation();
            final java.awt.Point p = location.getDropPoint();
            final int row = table.treeTable.rowAtPoint(p);
            ui.data.prefs.DataObject bp = table.getItemAt(row);

            if (bp instanceof ui.data.coregen.FileGroupItem) {
               targetGroup = (ui.data.coregen.FileGroupItem) bp;
            }
            // For a group with a container, the container's first file, if there is one, becomes
            // the target file, and the move goes into the group.
            if (targetGroup != null
                  && targetGroup.getContainer() != null) {
               java.util.Iterator<ui.data.coregen.FileItem> fl = targetGroup.getContainer().getFiles();
               if (fl.hasNext()) {
                  targetFile = fl.next();
               }
               dropIntoGroup = true;
            } else if (bp instanceof ui.data.coregen.FileItem) {

               // When a file row is hit, that file becomes the anchor and its group the target.
               // dropIntoGroup is true only when the pointer is in the upper half of the row.
               targetFile = (ui.data.coregen.FileItem) bp;
               dropIntoGroup = isDropBelowRowMidpoint(support);
               targetGroup = targetFile.getGroup();
            }

         } else {
            ui.data.prefs.DataObject bp = table.getCurrentItem();
            if (bp != null
                  && bp instanceof ui.data.coregen.FileGroupItem) {
               targetGroup = (ui.data.coregen.FileGroupItem) bp;
            } else if (bp != null
                  && bp instanceof ui.data.coregen.FileItem) {
               targetGroup = ((ui.data.coregen.FileItem) bp).getGroup();

            } else if (table.pendingRow > 0
                  && table.pendingRow < table.getRowCount()) {
               // This fallback accepts pendingRow only in the range 1 to rowCount-1, then resets
               // it to -1 so it is used once.
               targetGroup = (ui.data.coregen.FileGroupItem) table.getItemAt(table.pendingRow);
               table.pendingRow = -1;
            }
            if (targetGroup != null
                  && targetGroup.getContainer() != null) {
               java.util.Iterator<ui.data.coregen.FileItem> fl = targetGroup.getContainer().getFiles();
               if (fl.hasNext()) {
                  targetFile = fl.next();
               }
               dropIntoGroup = true;
            }

         }
         // Without a resolved target group nothing is imported.
         if (targetGroup == null) {
            return false;
         }
         for (java.util.Iterator<ui.data.prefs.DataObject> it = ds.iterator(); it.hasNext();) {
            ui.data.prefs.DataObject bp = it.next();
            // The check looks at the whole collection, not at bp, so its result is the same on
            // every pass. If it is true, the first item hands the whole set to one background
            // move. That move is refused while another task is running.
            if (CachedItem.containsGroup(ds, targetGroup)) {
               movingFiles = ds;

               final ui.frmwork.Task th = new MoveFilesTask(this);
               if (table.projectView.isTaskRunning()) {
                  return false;
               }

               ui.boards.widgets.TaskRunner runner = new ui.boards.widgets.TaskRunner(
                     table.projectView.getOwnerWindow(),
                     th);
               runner.
                     startTask();

               return true;
            } else if (bp instanceof ui.data.coregen.FileItem) {
               
               // File
               if (targetGroup.findFile(bp.getName()) != null) {
                  continue;
               }
               final ui.data.coregen.FileItem f = (ui.data.coregen.FileItem) bp;
               final ui.data.coregen.FileItem g = ui.tools.packager.ops.FileOps.createFile(targetGroup, f.getName());
               if (!f.getKind().equals(g.getKind())) {
                  ui.tools.packager.ops.FileProps.setKind(g, f.getKind());
               }
               if (f.getMode() != g.getMode()) {
                  ui.tools.packager.ops.FileProps.setMode(g, f.getMode());
               }
               if (!f.getDescription().equals(g.getDescription())) {
                  ui.tools.packager.ops.FileProps.setDescription(g, f.getDescription());
               }
            } else if (bp instanceof ui.data.coregen.FileGroupItem && 
                  !targetGroup.equals(bp)) {
               // Group

               ui.data.coregen.FileGroupItem g = (ui.data.coregen.FileGroupItem) bp;
               // The result of moveGroup is returned at once, so items after a moved group in the
               // collection are not handled.
               return ui.tools.packager.ops.FileOps.moveGroup(targetGroup, g);

            } else if (bp instanceof ui.data.coregen.IpCoreRef) {
               // Core
               ui.data.coregen.IpCoreRef s = (ui.data.coregen.IpCoreRef) bp;
               // Example: members [a, b] with key b stay unchanged, while key c gives [a, b, c].
               // The set check keeps a key from being added twice.
               StringList groupRefs = new StringList();
               targetGroup.copyNamesInto(groupRefs);
               HashSet<String> checkSet = new HashSet<String>();
               groupRefs.addAllTo(checkSet);
               String ref = s.getRef().getKey();
               if (!checkSet.contains(ref)) {
                  groupRefs.pushBack(ref);
                  ui.tools.packager.ops.GroupOps.setMembers(targetGroup, groupRefs);
               }
            }
         }
         // Returns true once the loop ends, even when every item was skipped.
         return true;
      }
      return false;
   }

   private boolean isDropBelowRowMidpoint(final TransferHandler.TransferSupport support) {
      final DataTable al = table.getDataTable();
      final java.awt.Point p = support.getDropLocation().getDropPoint();
      final int row = al.rowAtPoint(p);
      final java.awt.Rectangle rect = al.getCellRect(row, 0, false);
      // True when the point lies above the row's vertical middle. For a row at y=40 with height
      // 20, the middle is 50, so y=45 gives true and y=55 gives false.
      if (rect != null
            && p.y < rect.y + rect.height / 2) {
         return true;
      }
      return false;
   }
}
