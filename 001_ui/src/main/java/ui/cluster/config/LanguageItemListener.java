package ui.cluster.config;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Choosing another language for tooltips and Quick Help shows or hides the note that Quick Help
 * is only in English, and is an edit of the page.
 */
class LanguageItemListener implements ItemListener {
    final GeneralSettingsPage owner;

    LanguageItemListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A change of choice also fires DESELECTED for the old item; acting only on SELECTED
        // notifies once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.updateQuickHelpVisibility();
            owner.notifyChanged();
        }
    }
}
