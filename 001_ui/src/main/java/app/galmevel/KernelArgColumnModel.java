/*
 * Column model for the kernel arguments tree table, with eleven String-typed columns: argument
 * name, type and size, then device and host address fields, then port details. The column order
 * matches KernelArgRow.getCellValue, so the two must change together.
 */
package app.galmevel;

import ui.utils.table.TableModelBase;

class KernelArgColumnModel extends TableModelBase<KernelRowBase>
{
   final KernelArgsPanel panel;

   KernelArgColumnModel(KernelArgsPanel panel)
   {
      this.panel = panel;
   }

   @Override
   public int getColumnCount()
   {
      return 11;
   }
   
   @Override
   public String getColumnName(int column)
   {
      switch (column)
      {
         case 0:
            return "Name";
         case 1:
            return "Type";
         case 2:
            return "Size";
         case 3:
            return "Offset";
         case 4:
            return "Host Offset";
         case 5:
            return "Host Size";            
         case 6:
            return "Port";
         case 7:
            return "Port Mode";
         case 8:
            return "Port Range";
         case 9:
            return "Port Data Width";
         case 10:
            return "Port Base";
      }
      
      // Indexes outside 0 to 10 get this placeholder header rather than an exception.
      return "unknown";
   }
   
   @Override
   public Class<?> getColumnClass(int columnIndex) 
   {
      return String.class;
   }    
}
