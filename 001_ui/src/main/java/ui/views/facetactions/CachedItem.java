package ui.views.facetactions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.table.TableCellRenderer;

import ui.data.common.collections.StringList;
import ui.data.coregen.FacetColumn;
import ui.data.coregen.FileGroupItem;
import ui.data.coregen.FileItem;
import ui.data.coregen.IpCoreRef;
import ui.data.prefs.DataObject;
import ui.help.HelpKeys;
import ui.tools.packager.widgets.PackagerItems;
import ui.views.ProjectView;
import ui.views.busdef.PackagerView2;
import ui.views.packager.facetactions.tree.FacetGroupNode;
import ui.views.packager.facetactions.tree.FacetNode;
import ui.views.packager.facetactions.tree.FacetRendererFactory;
import ui.views.packager.facetactions.tree.FacetTableModel;

/**
 * The file groups facet table of the IP packager: the file groups of the packaged IP with their
 * files under them (grouped), or the files of every group in one list sorted by name (ungrouped),
 * and the cores that the groups reference under a "Sub-Core References" row. Files, groups and core
 * references dropped or pasted on a row go into that row's group (see FileTransferHandler).
 */
class CachedItem extends RowFilter {

   private static final long serialVersionUID = 1L;

   /** The name of the row of the cores that the file groups reference. */
   static final String SUB_CORE_REFERENCES = "Sub-Core References";

   /** The columns of the table. */
   private static final List<String> COLUMNS = Arrays.asList("Name", "Type", "Description");

   /** The file groups facet that shows the table. */
   final Design design;

   /** The packager view of the IP, whose base directory the file names are relative to. */
   final PackagerView2 fileGroupModel;

   /** Whether the files are shown under their groups. */
   boolean grouped = true;

   /** Sorts the ungrouped list by name, A to Z; only while ungrouped. */
   final AbstractButton primaryButton = new JButton("Sort A-Z");

   /** Sorts the ungrouped list by name, Z to A; only while ungrouped. */
   final AbstractButton secondaryButton = new JButton("Sort Z-A");

   /** Whether the ungrouped list is sorted from Z to A. */
   private boolean descending;

   /** The row of the cores that the groups reference; null while no group references one. */
   private FacetNode subCoreNode;

   /**
    * Rows are not loaded here; the owner calls loadRows once the table exists.
    */
   CachedItem(ProjectView projectView, Design design, PackagerView2 fileGroupModel) {
      super(projectView, design, Arrays.asList(new Object[] {FileGroupItem.class, FileItem.class}), COLUMNS,
            HelpKeys.FileGroupFacetTable_GROUP_FILES_BY_FILE_GROUP);
      this.design = design;
      this.fileGroupModel = fileGroupModel;

      JToggleButton groupButton = new JToggleButton(new GroupByFileGroupAction(this));
      // The table starts grouped, so the toggle is on and both sort buttons are off.
      groupButton.setSelected(grouped);
      primaryButton.setEnabled(!grouped);
      secondaryButton.setEnabled(!grouped);
      // false sorts A to Z, true Z to A.
      primaryButton.addActionListener(e -> sortFiles(false));
      secondaryButton.addActionListener(e -> sortFiles(true));
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 2));
      buttons.add(groupButton);
      buttons.add(primaryButton);
      buttons.add(secondaryButton);
      add(buttons, BorderLayout.NORTH);

      treeTable.setDragEnabled(true);
      // A drop can land on a row (into its group) or between rows.
      treeTable.setDropMode(DropMode.ON_OR_INSERT_ROWS);
      treeTable.setTransferHandler(new FileTransferHandler(this));
   }

   @Override
   public void createTableModel() {
      installModel(new FacetTableModel(new ArrayList<FacetNode>(), facetColumns) {
         @Override
         public TableCellRenderer createRenderer(FacetColumn column, RowFilter table) {
            return FacetRendererFactory.create(column, table);
         }
      });
   }

   @Override
   protected String getTableKey() {
      return "FileGroupFacetTable";
   }

   @Override
   public void loadRows() {
      clearRows();
      // Reset before loading, so a reload without core references leaves no stale row.
      subCoreNode = null;
      List<FileGroupItem> groups = PackagerItems.listFileGroups(projectView.getProject());
      StringList cores = new StringList();
      if (grouped) {
         for (FileGroupItem group : groups) {
            FacetGroupNode groupNode = new FacetGroupNode(facetModel, group);
            addNode(null, groupNode);
            for (FileItem file : filesOf(group)) {
               addNode(groupNode, new FacetNode(facetModel, file));
            }
            // References gathered across all groups, in first-seen order, each once.
            collectCores(group, cores);
         }
      } else {
         List<FileItem> files = new ArrayList<FileItem>();
         for (FileGroupItem group : groups) {
            files.addAll(filesOf(group));
            collectCores(group, cores);
         }
         // Case-insensitive: "b.v" and "A.v" sort as A.v, b.v. The sort is stable, so equal names
         // keep their group order.
         Comparator<FileItem> byName = Comparator.comparing(FileItem::getName, String.CASE_INSENSITIVE_ORDER);
         files.sort(descending ? byName.reversed() : byName);
         for (FileItem file : files) {
            addNode(null, new FacetNode(facetModel, file));
         }
      }
      // The references row goes last, and only when at least one group references a core.
      if (cores.size() > 0) {
         subCoreNode = new FacetGroupNode(facetModel, SUB_CORE_REFERENCES);
         addNode(null, subCoreNode);
         for (String key : cores) {
            addNode(subCoreNode, new FacetNode(facetModel, IpCoreRef.of(key)));
         }
      }
      // Fires one change for all rows and takes the selection again.
      rowsLoaded();
   }

   /** The files of the group, in the group's order. */
   private static List<FileItem> filesOf(FileGroupItem group) {
      List<FileItem> files = new ArrayList<FileItem>();
      for (Iterator<FileItem> it = group.getFiles(); it.hasNext();) {
         files.add(it.next());
      }
      return files;
   }

   /** Adds the members of the group that are not its files (the cores it references) to the keys. */
   private static void collectCores(FileGroupItem group, StringList cores) {
      StringList members = new StringList();
      group.copyNamesInto(members);
      for (String member : members) {
         // A member that is not a file of the group is taken as a core reference. Names already
         // collected are skipped.
         if (group.findFile(member) == null && !cores.toList().contains(member)) {
            cores.pushBack(member);
         }
      }
   }

   /** Rebuilds the rows after grouping was switched. */
   void regroup(boolean keepSelection) {
      // Taken before the rebuild, which replaces every row and resets the selection.
      List<DataObject> selected = keepSelection ? getSelectedItems() : new ArrayList<DataObject>();
      refreshRows();
      for (DataObject item : selected) {
         // Rebuilt rows are new nodes, so they are found by name.
         selectByName(item.getName());
      }
   }

   /** Sorts the ungrouped list by name. */
   private void sortFiles(boolean fromZ) {
      // The order is kept while grouped and applies once ungrouped.
      descending = fromZ;
      if (!grouped) {
         refreshRows();
      }
   }

   /** The row of the cores that the groups reference, or null. */
   FacetNode getSubCoreNode() {
      return subCoreNode;
   }

   @Override
   protected void populatePopup(JPopupMenu menu) {
      addMenuItem(menu, new javax.swing.JMenuItem(new OpenFilesAction(design, projectView, fileGroupModel)));
      menu.addSeparator();
      addMenuItem(menu, new javax.swing.JMenuItem(new RemoveFileAction(design, projectView)));
      addMenuItem(menu, new javax.swing.JMenuItem(new RemoveFileGroupAction(design, projectView)));
      addMenuItem(menu, new javax.swing.JMenuItem(new RemoveSubCoreReferenceAction(design, projectView)));
   }

   /** Whether the moved items hold the group itself. */
   static boolean containsGroup(Collection<DataObject> items, FileGroupItem group) {
      for (DataObject item : items) {
         // Compared by equals.
         if (group.equals(item)) {
            return true;
         }
      }
      return false;
   }

   /** The file of the item: its name, relative to the base directory unless it is absolute. */
   static File resolveFile(FileItem item, String baseDirectory) {
      File file = new File(item.getName());
      // Absolute names, or a missing or empty base directory, give the name as it is. Otherwise
      // base "/ip" and "src/a.v" give "/ip/src/a.v".
      if (file.isAbsolute() || baseDirectory == null || baseDirectory.isEmpty()) {
         return file;
      }
      return new File(baseDirectory, item.getName());
   }
}
