/*
 * Edits the list of file extensions filtered on Add Directory. Its Add action opens an
 * ExtensionDialog and appends the confirmed, non-blank value to the page's excludedExtensions,
 * which the page sets to this same editor.
 */
package ui.settings.pages;

import java.awt.Component;

import ui.boards.widgets.ListEditor2;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;

class ExtensionListEditor extends ListEditor2
{
    final IpPackagerPage page;

    ExtensionListEditor(IpPackagerPage page, Component parent,
                        String title,
                        Resource description, boolean minVisible, boolean isStandAlone)
    {
        super(parent, title, description, minVisible, isStandAlone);
        this.page = page;
    }

    /*
     * @see ui.boards.widgets.ListEditor2#getAddResource()
     */
    @Override
    protected Resource getAddResource()
    {
        return ResourceStrings.SettingsProjectIPPackagerPage_ADD_EXTENSION;
    }

    /*
     * @see ui.boards.widgets.ListEditor2#getAddText()
     */
    @Override
    protected String getAddText()
    {
        return "Add Extension";
    }

    /*
     * @see ui.boards.widgets.ListEditor2#add()
     */
    @Override
    protected void add()
    {
        // A fresh dialog is built on each click, so no text carries over between adds; parent
        // comes from the base editor.
        ExtensionDialog dialog = new ExtensionDialog(page, parent);
        dialog.showDialog();
        String value = dialog.getExtension();
        // Blank input and a cancelled dialog are ignored. Duplicates are not checked here.
        if (dialog.isOK() && StringUtils2.isValid(value))
        {
            // excludedExtensions is this editor instance, so the value is appended to this list.
            page.excludedExtensions.addValue(value);
        }
    }
}
