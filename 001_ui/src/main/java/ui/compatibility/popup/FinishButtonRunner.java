/*
 * Runnable that fires the FINISH button event 3301 on the owning settings page, queued by
 * FinishAction through SwingUtilities.invokeLater.
 */
package ui.compatibility.popup;

class FinishButtonRunner implements Runnable
{
  final FinishAction finishAction;
  FinishButtonRunner(FinishAction finishAction)
  {
    this.finishAction = finishAction;
  }

  @Override
  public void run()
  {
    finishAction.settingsPage.fireButtonEvent(3301, "FINISH");
  }
}
