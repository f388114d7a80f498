/*
 * Marks the packager settings page as changed whenever the excluded-extensions list editor fires
 * an action event.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExtensionsChangeListener implements ActionListener
{
    final IpPackagerPage page;

    ExtensionsChangeListener(IpPackagerPage page)
    {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        page.notifyChanged();
    }
}
