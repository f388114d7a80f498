package ui.views;

import java.awt.Component;
import java.awt.event.ActionListener;

/**
 *  Action attached to a banner item, with optional components
 *	for its enabled and disabled states.
 */
public abstract class BannerAction implements ActionListener {
    public boolean isEnabled() {
        return true;
    }

    protected Component createEnabledComponent() {
        return null;
    }

    protected Component createDisabledComponent() {
        return null;
    }

    /**
     * Called on each use, so each call may create a fresh component; null means no click popup.
     */
    public Component getComponent() {
        return isEnabled() ? createEnabledComponent() : createDisabledComponent();
    }
}
