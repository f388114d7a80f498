package ui.settings.pages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** forwards item state changes to the settings page */
class RefreshItemListenerThree implements ItemListener {
    /* the associated settings page */
    final BasePage owner;

    /** RefreshItemListener constructor */
    RefreshItemListenerThree(BasePage owner) {
        // Only the page is kept; the event's details are never read.
        this.owner = owner;
    }

    /** forward to the owner's method */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Both select and deselect events reach the page.
        owner.refreshState();
    }
}
