/*
 * Table row for one kernel argument, nested under its kernel row, whose cells come from the
 * argument's address and port configuration in the column order of KernelArgColumnModel.
 */
package app.galmevel;

import ui.fpga.memory.KernelArgument;
import ui.data.prefs.DataObject;
import ui.utils.StringUtils2;

class KernelArgRow extends KernelRowBase
{
   private KernelArgument arg;
   final KernelArgsPanel panel;
   
   public KernelArgRow(KernelArgsPanel panel, KernelArgument arg)
   {
      super(panel);
      this.panel = panel;
      this.arg = arg;
   }

   @Override
   public String getLabel(boolean html)
   {
      return arg.getName();
   }
   
   @Override
   public DataObject getSourceRow()
   {
      return arg;
   }

   @Override
   public Object getCellValue(int column)
   {
      switch (column)
      {
         case 0:
            // The name column returns the row itself, whose label is the argument name, rather
            // than a string.
            return this;
         case 1:
            return arg.getType();
         case 2:
            return arg.getAddress().getSize();
         case 3:
            // Offsets, ranges and bases are formatted as hex strings through StringUtils2, while
            // sizes, port, mode and data width pass through unformatted.
            return StringUtils2.formatHex(arg.getAddress().getOffset());
         case 4:
            return StringUtils2.formatHex(arg.getAddress().getHostOffset());
         case 5:
            return arg.getAddress().getHostSize();   
         case 6:
            return arg.getAddress().getPort();
         case 7:
            return arg.getPortInfo().getConfig().getMode();
         case 8:
            return StringUtils2.formatHex(arg.getPortInfo().getConfig().getRange());
         case 9:
            return arg.getPortInfo().getConfig().getDataWidth();
         case 10:
            return StringUtils2.formatHex(arg.getPortInfo().getConfig().getBase()); 
      }
      
      // Columns past 10 fall back to this text.
      return "unknown";
   }
}
