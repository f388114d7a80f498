/*
 * Keeps the encrypt checkbox and key file chooser in step with the archive checkbox, marking the
 * packager page changed on every click.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArchiveToggleListener implements ActionListener
{
    final IpPackagerPage page;

    ArchiveToggleListener(IpPackagerPage page)
    {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        page.notifyChanged();
        // Unticking archive also unticks encrypt and disables the key file chooser; encrypt is
        // then enabled only while archive is ticked.
        if (!page.archiveCheck.isSelected())
        {
            page.encryptCheck.setSelected(page.archiveCheck.isSelected());
            page.keyFileChooser.setEnabled(page.encryptCheck.isSelected());
        }
        page.encryptCheck.setEnabled(page.archiveCheck.isSelected());
    }
}
