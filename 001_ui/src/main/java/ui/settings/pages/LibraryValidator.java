/*
 * Checks the default library name typed on the packager page and enables or disables the settings
 * Apply button to match the result.
 */
package ui.settings.pages;

import ui.utils.swing.fields.InputValidator;
import ui.utils.swing.fields.ValidationTarget;

class LibraryValidator implements InputValidator
{
    final IpPackagerPage page;

    LibraryValidator(IpPackagerPage page)
    {
        this.page = page;
    }

    @Override
    public boolean isStringValid(String value, ValidationTarget source)
    {
        // Rules apply only while the field is visible and showing; otherwise input is accepted and
        // Apply re-enabled, so a hidden page never blocks saving.
        if (source.isVisible() && source.isShowing())
        {
            String message;
            if (value.isEmpty())
            {
                message = "Default value can not be empty.";
                // The Apply button may be absent, so each enable or disable is guarded by a null
                // check.
                if (page.settings.getApplyButton() != null)
                {
                    page.settings.getApplyButton().setEnabled(false);
                }
                return false;
            }
            // Must start with a letter or underscore, then letters, digits, underscores, hyphens
            // or periods: "my_lib-1.0" passes, "1lib" fails.
            if (!value.matches("([a-zA-Z_][0-9a-zA-Z_\\-\\.]*)"))
            {
                message = "Provide a valid library name";
                if (page.settings.getApplyButton() != null)
                {
                    page.settings.getApplyButton().setEnabled(false);
                }
                return false;
            }
            if (page.settings.getApplyButton() != null)
            {
                page.settings.getApplyButton().setEnabled(true);
            }
            return true;
        }
        if (page.settings.getApplyButton() != null)
        {
            page.settings.getApplyButton().setEnabled(true);
        }
        return true;
    }
}
