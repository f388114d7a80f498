/*
 * Page listener that resets the intro page each time a PAGE_OPENED event arrives and ignores every
 * other page event.
 */
package ui.newproject.pages;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

class PageResetListener implements PageListener {
    final AbstractWizard owner;
    final NewProjectIntroPage page;
    PageResetListener(NewProjectIntroPage introPage, AbstractWizard wizard) {
        page = introPage;
        owner = wizard;
    }

    @Override
    public void pageEventFired(PageEvent pageEvent) {
        if (pageEvent.getID() == PageEvent.PAGE_OPENED)
            page.reset();
    }
}
