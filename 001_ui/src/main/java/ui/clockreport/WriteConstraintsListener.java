package ui.clockreport;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Item listener for write constraints check box.
 */
class WriteConstraintsListener implements ItemListener
{
   final ClockUtilizationReportDialog owner;
   /**
    * Constructor.
    * @param owner owning dialog
    */
   WriteConstraintsListener(ClockUtilizationReportDialog owner)
   {
      this.owner = owner;
   }
   /** {@inheritDoc} */
   @Override
   public void itemStateChanged(ItemEvent e)
   {
      // Item events fire only on selection changes, so the chooser follows the box exactly.
      boolean enabled = owner.writeConstraintsCheck.isSelected();
      owner.constraintsFileChooser.setEnabled(enabled);
   }  
}
