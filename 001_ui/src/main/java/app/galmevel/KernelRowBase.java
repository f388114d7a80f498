/*
 * Common parent for kernel rows and argument rows, holding their owning panel.
 */
package app.galmevel;

import ui.utils.table.ExpandableTableRow;

abstract class KernelRowBase extends ExpandableTableRow
{
   final KernelArgsPanel panel;
   
   KernelRowBase(KernelArgsPanel panel)
   {
      this.panel = panel;
   }

}
