/*
 * Page listener for the intro page that calls reset on it whenever a PAGE_OPENED event arrives;
 * all other page events are ignored.
 */
package ui.compatibility.popup;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

class IntroPageListener implements PageListener
{
  final ManageIpWizard wizard;
  final IntroPage introPage;

  IntroPageListener(IntroPage introPage, ManageIpWizard wizard)
  {
    this.introPage = introPage;
    this.wizard = wizard;
  }

  @Override
  public void pageEventFired(PageEvent pe)
  {
    if (pe.getID() == PageEvent.PAGE_OPENED)
    {
      introPage.reset();
    }
  }
}
