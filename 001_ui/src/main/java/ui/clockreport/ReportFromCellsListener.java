package ui.clockreport;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener for report from cells checkbox.
 */
class ReportFromCellsListener implements ChangeListener
{
   final ClockUtilizationReportDialog owner;
   /**
    * Constructor
    * @param owner owning dialog
    */
   ReportFromCellsListener(ClockUtilizationReportDialog owner)
   {
      this.owner = owner;
   }
   /** {@inheritDoc} */
   @Override
   public void stateChanged(ChangeEvent e)
   {
      // ChangeListener fires on every button-model change, such as rollover or press, not only on
      // selection. Re-applying the enabled state is harmless.
      owner.cellSelector.setEnabled(owner.reportFromCellsCheck.isSelected());
   }  
}
