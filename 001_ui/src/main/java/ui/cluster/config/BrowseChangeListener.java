package ui.cluster.config;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

/**
 * Shared by the directory and file fields of the page: a path chosen with the browse button is an
 * edit of the page.
 */
class BrowseChangeListener implements ChangeListener2 {
    final GeneralSettingsPage owner;

    BrowseChangeListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    /**
     * The source is not read, so one instance can serve several fields.
     */
    @Override
    public void valueChanged(ChangeEvent2 source) {
        owner.notifyChanged();
    }
}
