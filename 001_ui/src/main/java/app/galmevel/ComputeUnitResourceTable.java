/*
 * Panel that lists compute units with their resource use in a sortable table, adding profile
 * timing when it is available, and keeps a hidden search toolbar. The constructor builds a
 * ResourceTableModel, which reads the units straight from the diagram context, and then refreshes.
 * The base class calls createSortableTable, which goes through createTable to build the
 * ResourceColumnModel and the toolbar. Items pushed in through setItems replace the model rows,
 * and getItemAt reads them back by row index.
 */
package app.galmevel;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.analysis.config.panels.TablePanelBase;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;
import ui.views.ProjectView;

public class ComputeUnitResourceTable extends TablePanelBase
{
   private static final int NAME_COLUMN         = 0;
   private static final int KERNEL_COLUMN         = 1;
   private static final int LUT_COLUMN        = 2;
   private static final int REGISTER_COLUMN     = 3;
   private static final int BRAM_COLUMN        = 4;
   private static final int DSP_COLUMN        = 5;
   private static final int CALLS_COLUMN        = 6;
   private static final int UTILIZATION_COLUMN        = 7;
   private static final int TOTAL_TIME_COLUMN        = 8;
   private static final int AVG_TIME_COLUMN        = 9;

   private static final int COLUMN_COUNT = 10;
   
   /**
    * Stays null when the context has no diagram, because the constructor stops before creating it.
    */
   private ResourceTableModel resourceModel;
   DiagramContext diagramModel;
   private Toolbar resourceTableView;
   
   ComputeUnitResourceTable(DiagramContext diagramModel)
   {
      super((ProjectView)diagramModel.getProject(), true, (Resource) null);
      String title = "Compute Unit Resource Table";
      this.diagramModel = diagramModel;

      // Without a diagram there is nothing to list, so no model is set, no refresh runs and
      // auto-resize stays off.
      if (diagramModel.getDiagram() == null) {
         return;
      }
   
      resourceModel = new ResourceTableModel(this);
      setModel(resourceModel);
      
      refresh();
      setAutoResize(true);
   }

   @Override
   public Icon getIcon(DataObject item)
   {
      return IconSet.VITIS_IDE_COMPUTE_UNIT.getIcon();
   }

   @Override
   protected BaseTable createTable()
   {
      baseTable = new ResourceColumnModel(this, getResource());
      baseTable.setRowSelectionAllowed(true);
      initView();

      return baseTable;
   }
   
   public Toolbar getResourceTableView()
   {
      return resourceTableView;
   }
   
   private void initView()
   {
      // The toolbar is wired to this panel for listing and for its search component, then built
      // and hidden, so the search wiring exists without the bar showing.
      resourceTableView = new Toolbar("vitis_cu_res_table", null, resourceBundle);
      ListPanelBase.install(resourceTableView, this, "vitis_cu_res_table", false);
      ListPanelBase.install(resourceTableView.getComponent("search"), this);

      setToolbarVisible(true);
      resourceTableView.buildToolbar();
      resourceTableView.setVisible(false);
   }

   @Override
   public String getName()
   {
      return "Resources";
   }

   @Override
   public void setItems(Iterator iterator)
   {
      resourceModel.setRows(iterator);
   }

   @Override
   public DataObject getItemAt(int row)
   {
      // Indexes the model's row list directly, so an index outside that list throws
      // IndexOutOfBoundsException.
      return resourceModel.rows.get(row);
   }

   @Override
   protected void configurePopupMenu(JPopupMenu menu) {}

   @Override
   protected SortableTable createSortableTable()
   {
      return createTable();
   }

}
