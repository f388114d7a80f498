/*
 * Asks the owner for its ExploreAheadView and refreshes it; when the owner returns null, running
 * does nothing.
 */
package ui.views.simulation.run;

import ui.views.workspace.DialogOwner;
import ui.views.exploreahead.ExploreAheadView;

class RefreshRunnable implements Runnable
{
  final DialogOwner view;

  RefreshRunnable(DialogOwner view)
  {
    this.view = view;
  }

  @Override
  public void run()
  {
    ExploreAheadView invokeCat = view.getExploreAheadView();
    if(invokeCat != null)
    {
      invokeCat.refresh();
    }
  }
}
