/*
 * Marks the packager settings page as changed when the key file chooser reports a path added or
 * removed.
 */
package ui.settings.pages;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class KeyFileListener implements ChangeListener2
{
    final IpPackagerPage page;

    KeyFileListener(IpPackagerPage page)
    {
        this.page = page;
    }

    @Override
    public void onAdded(ChangeEvent2 source)
    {
        page.notifyChanged();
    }

    @Override
    public void onRemoved(ChangeEvent2 source)
    {
        page.notifyChanged();
    }
}
