package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppEnvironment;

class PopupQueueListener implements ActionListener {

    final RunNotifier owner;

    PopupQueueListener(RunNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Exit if the queue is empty.
        if (owner.popupQueue.size() > 0) {
            // Clean up any popup that is being displayed.
            if ((owner.currentPopup != null) && owner.currentPopup.isShowing()) {
                owner.currentPopup.hidePopupImmediately();
            }

            // Popups are shown in arrival order. Any previous popup is hidden first, so at most
            // one is visible.
            owner.currentPopup = owner.popupQueue.remove(0);
            // In a restricted environment each popup is still taken from the queue but never
            // shown.
            if (!AppEnvironment.isRestricted()) {
                // Drop the show and hide animations while more popups are queued.
                // No need to go back and forth if we can avoid it.
                if (owner.popupQueue.size() > 0) {
                    owner.currentPopup.setShowAnimation(null);
                    owner.currentPopup.setHideAnimation(null);
                }
                owner.currentPopup.showPopup();
            }
        }
    }
}
