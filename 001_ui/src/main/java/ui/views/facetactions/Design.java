package ui.views.facetactions;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.views.ProjectView;
import ui.views.busdef.PackagerView2;
import ui.views.packager.facetactions.tree.FacetNode;

/**
 * The file groups facet of the IP packager: the file groups table of the packaged IP, whose popup
 * actions (open, remove files, groups and core references) act on the items selected in it.
 */
public class Design extends JPanel {

   private static final long serialVersionUID = 1L;

   /** The view that the facet works for. */
   final ProjectView projectView;

   /** The file groups table. */
   final CachedItem table;

   /** The items selected in the table. */
   final FacetSelection selectionModel;

   public Design(ProjectView projectView, PackagerView2 fileGroupModel) {
      super(new BorderLayout());
      this.projectView = projectView;
      // The facet passes itself, so the table's popup actions act on this facet.
      this.table = new CachedItem(projectView, this, fileGroupModel);
      // The same object as the table's, so it follows the table's selection.
      this.selectionModel = table.selectionModel;
      add(table, BorderLayout.CENTER);
      // The table's constructor does not load rows, so they are loaded here.
      table.loadRows();
   }

   /** The file groups table. */
   CachedItem getTable() {
      return table;
   }

   /** The row of the cores that the file groups reference, or null. */
   FacetNode getSubCoreNode() {
      return table.getSubCoreNode();
   }
}
