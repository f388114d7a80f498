/*
 * Hyperlink button that shows a run's name in a RunNotifier alert popup; isCommandActive is
 * overridden to always return false.
 */
package ui.project;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.HyperlinkButton;

class NotificationButton extends HyperlinkButton {

    final RunNotifier owner;

    NotificationButton(RunNotifier owner, String text, Resource res) {
        super(text, res);
        this.owner = owner;
    }

    @Override
    public boolean isCommandActive() {
        return false;
    }
}
