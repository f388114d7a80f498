/*
 * Final exit step run after ExitConfirmation is satisfied: it saves the window layout, closes and
 * disposes the views, then closes the singleton or exits.
 */
package ui;

import ui.utils.AppEnvironment;

class ExitCleanup implements Runnable
{
  final ExitConfirmation parent;
  ExitCleanup(ExitConfirmation parent)
  {
    this.parent=parent;
  }
  public void run()
  {
      parent.window.saveLayoutData();
      
      if(parent.window.getViews() != null) {
	  // If any view refuses to close, the exit stops here, but the layout saved above stays saved.
	  if(!parent.window.getViews().closeAllViews( null, true, false, false, AppEnvironment.isWaveform() ) )
	      return;
	  parent.window.getViews().disposeViews( false, null, false, false );
      }
      if ( AppEnvironment.isWaveform() ) {
          PlanAhead.getInstance().close();
      } else {
          AppEnvironment.exitTclOrGui(0, false, true, false);
      }
       
  }
}
