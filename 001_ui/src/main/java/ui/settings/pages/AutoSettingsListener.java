/*
 * Marks the packager settings page as changed whenever one of its plain automatic-behavior
 * checkboxes is clicked.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoSettingsListener implements ActionListener
{
    final IpPackagerPage page;

    AutoSettingsListener(IpPackagerPage page)
    {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        page.notifyChanged();
    }
}
