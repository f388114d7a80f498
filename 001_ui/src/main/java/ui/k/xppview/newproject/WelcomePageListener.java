/*
 * Page listener that calls reset on the welcome page each time a PAGE_OPENED event arrives; events
 * with other ids do nothing.
 */
package ui.k.xppview.newproject;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

class WelcomePageListener implements PageListener
{
  final ProjectRequest wizard;
  final WelcomePage welcomePage;
  
  WelcomePageListener(WelcomePage welcomePage, ProjectRequest wizard)
  {
    this.welcomePage = welcomePage;
    this.wizard = wizard;
  }
  
  @Override
  public void pageEventFired(PageEvent pageevent)
  {
    if (pageevent.getID() == PageEvent.PAGE_OPENED) { this.welcomePage.reset(); }
  }
}
