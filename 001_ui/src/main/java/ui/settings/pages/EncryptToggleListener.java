/*
 * Marks the page changed when Encrypt IP is clicked and enables the key file chooser only while
 * encryption is ticked.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EncryptToggleListener implements ActionListener
{
    final IpPackagerPage page;

    EncryptToggleListener(IpPackagerPage page)
    {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        page.notifyChanged();
        page.keyFileChooser.setEnabled(page.encryptCheck.isSelected());
    }
}
