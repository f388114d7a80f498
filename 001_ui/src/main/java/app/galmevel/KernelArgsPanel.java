/*
 * Panel showing a two-level expandable table: one row per kernel in the diagram, with that
 * kernel's arguments nested beneath it. The constructor installs KernelArgColumnModel, registers
 * the panel with the project's listener hub, fills the rows through populate and then builds a
 * toolbar. The toolbar has search plus expand and collapse buttons that share one
 * ExpandCollapseAction. createSortableTable supplies a KernelTable, which picks a renderer by
 * column.
 */
package app.galmevel;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.fpga.memory.Kernel2;
import ui.fpga.memory.KernelArgument;
import ui.analyzer.config.panels.ConfigPanelBase;
import ui.data.prefs.DataObject;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.ExpandableTableRow;

public class KernelArgsPanel extends ConfigPanelBase
{
   private static final int ZERO_COL        = 0;
   private static final int ONE_COL         = 1;
   private static final int TWO_COL         = 2;
   private static final int THREE_COL       = 3;
   private static final int FOUR_COL        = 4;
   private static final int FIVE_COL        = 5;
   private static final int SIX_COL         = 6;
   private static final int SEVEN_COL       = 7;
   private static final int EIGHT_COL       = 8;
   private static final int NINE_COL        = 9;
   private static final int TEN_COL         = 10;
   private static final int ELEVEN_COL      = 11;

   /**
    * Passed to the toolbar install and to both action registrations, so they all share one table
    * name.
    */
   private static final String KERNEL_ARG_TABLE_NAME = "_kernel_arg_table";
   
   private DiagramContext model;
   private ResourceCheckBox kernelTable;
   private Toolbar argsTable;   

   public KernelArgsPanel(DiagramContext model, Resource resource) 
   {
      super(resource);
      String title = "Kernel table";
      this.model = model;
      setModel(new KernelArgColumnModel(this));
      model.getProject().getListenerHub().addListener(this);
      populate();

      createArgsTable();
   }

   @Override
   protected SortableTable createSortableTable()
   {
      table = new KernelTable(this, getResource());
      return table;
   }

   public Toolbar getArgsTable()
   {
      return argsTable;
   }

   private Toolbar createArgsTable()
   {
      argsTable = new Toolbar("kernel_args_table", null, resourceBundle);
      ListPanelBase.install(argsTable, this, KERNEL_ARG_TABLE_NAME, false);
      ListPanelBase.install(argsTable.getComponent("search"), this);

      // One action instance serves both buttons and branches on the command string, so the
      // expand_all id used here must match the one it checks.
      ExpandCollapseAction action = new ExpandCollapseAction(this);
      argsTable.addAction("collapse_all", "Collapse All", (Resource) null, null, action, KERNEL_ARG_TABLE_NAME);
      argsTable.addAction("expand_all", "Expand All", null, null, action, KERNEL_ARG_TABLE_NAME);
      argsTable.addSeparator();
      argsTable.buildToolbar();
      return argsTable;
   }

   @Override
   protected void configurePopupMenu(JPopupMenu menu)
   {
   }

   @Override
   public Icon getIcon(DataObject item)
   {
      // Kernel rows get a kernel icon, and every other item, argument rows included, gets the
      // function argument icon.
      if (item instanceof Kernel2) {
         return IconSet.FRANK_KERNEL.getIcon();
      }
      
      return IconSet.VITIS_IDE_FUNCTION_ARGUMENT.getIcon();
   }
   
   public void populate()
   {
      // Clearing first makes each call a full rebuild, so repeated calls do not duplicate rows.
      rows.clear();
      
      Iterator<Kernel2> it = model.getDiagram().getKernels().iterator();
      
      while (it.hasNext())
      {
         Kernel2 kernel = it.next();
         KernelRow kernelRow = new KernelRow(this, kernel);
         // Kernels are added at the top level with a null parent, and each argument row goes under
         // its kernel row, giving one level of nesting; for example, a kernel with three arguments
         // yields four rows.
         addRow((ExpandableTableRow) null, (ExpandableTableRow) kernelRow);
         
         Iterator<KernelArgument> argIt = kernel.getArguments().iterator();         
         while (argIt.hasNext())
         {
            KernelArgument arg = argIt.next();
            KernelArgRow argRow = new KernelArgRow(this, arg);
            addRow(kernelRow, argRow);            
         }
      }
      
      // All rows are expanded so the arguments show at once, and then the view is refreshed with
      // the rebuilt rows.
      expandAll();
      refresh();
   }
}
