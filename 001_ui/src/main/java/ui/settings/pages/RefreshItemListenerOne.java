package ui.settings.pages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** forwards item state changes to the settings page */
class RefreshItemListenerOne implements ItemListener {
    /* the associated settings page */
    final BasePage owner;

    /** RefreshItemListener constructor */
    RefreshItemListenerOne(BasePage owner) {
        // Only the page is kept; the event's details are never read.
        this.owner = owner;
    }

    /** forward to the owner's method */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Every state change, select or deselect, triggers a refresh.
        owner.refreshState();
    }
}
