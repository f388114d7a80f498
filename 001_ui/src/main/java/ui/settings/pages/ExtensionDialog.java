/*
 * Prompts for one file extension to add to the packager's filter list. ExtensionListEditor creates
 * it, calls showDialog, then reads getExtension only if the dialog ended with OK.
 */
package ui.settings.pages;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Extension Dialog
 * 
 */
class ExtensionDialog extends BaseDialog
{
    final IpPackagerPage page;
    /**
     * Assigned only in buildPanel, so it stays null until the base dialog builds its panel.
     */
    private ResourceTextField extensionField;

    public ExtensionDialog(IpPackagerPage page, Component parent)
    {
        super(parent, "Extension to Filter");
        this.page = page;
        init();
    }

    @Override
    protected String getDescription()
    {
        return "File extension to filter on Add Directory. Enter a single extension without the preceding period.";
    }

    @Override
    protected Resource getTitleResource()
    {
        return ResourceStrings.SettingsProjectIPPackagerPage_FILE_EXTENSION_TO_FILTER_ON_ADD_DIRECTORY;
    }

    @Override
    protected Component buildPanel()
    {
        FormBuilder builder = getInnerPanel();
        // Starts empty, and the text is handed back as typed, with no stripping of a leading
        // period or spaces.
        extensionField = builder.add(0, 0, "Extension: ", "", ResourceStrings.SettingsProjectIPPackagerPage_EXTENSION, true, true);
        return builder;
    }

    public String getExtension()
    {
        return extensionField.getText();
    }

    /*
     * @see ui.boards.widgets.BaseDialog#reset()
     */
    @Override
    public void reset()
    {
        // Clears the typed extension before the base reset so a reused dialog does not show the
        // previous value.
        extensionField.setText("");
        super.reset();
    }
}
