/*
 * Top-level row for one kernel in the arguments table, labeled with the kernel's name and holding
 * the kernel as its source data.
 */
package app.galmevel;

import ui.fpga.memory.Kernel2;
import ui.data.prefs.DataObject;

class KernelRow extends KernelRowBase
{
   private Kernel2 kernel;
   final KernelArgsPanel panel;
   
   public KernelRow(KernelArgsPanel panel, Kernel2 kernel)
   {
      super(panel);
      this.panel = panel;
      this.kernel = kernel;
   }

   @Override
   public String getLabel(boolean html)
   {
      return kernel.getName();
   }

   @Override
   public Object getCellValue(int column)
   {
      if (column == 0) {
         return this;
      }
      
      // Every column except the name is blank for kernel rows.
      return "";
   }
   
   @Override
   public DataObject getSourceRow()
   {
      return kernel;
   }
}
