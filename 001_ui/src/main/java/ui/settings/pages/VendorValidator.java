/*
 * Checks the default vendor name on the packager page and enables or disables the settings Apply
 * button to match the result.
 */
package ui.settings.pages;

import ui.utils.swing.fields.InputValidator;
import ui.utils.swing.fields.ValidationTarget;

class VendorValidator implements InputValidator
{
    final IpPackagerPage page;

    VendorValidator(IpPackagerPage page)
    {
        this.page = page;
    }

    @Override
    public boolean isStringValid(String value, ValidationTarget source)
    {
        // Rules apply only while the field is visible and showing; a hidden field is accepted and
        // Apply is re-enabled.
        if (source.isVisible() && source.isShowing())
        {
            String message;
            if (value.isEmpty())
            {
                message = "Default value can not be empty.";
                if (page.settings.getApplyButton() != null)
                {
                    page.settings.getApplyButton().setEnabled(false);
                }
                return false;
            }
            // matches needs the whole value to fit, so only letters, digits, underscore, period
            // and hyphen pass; "Acme Inc" fails on the space. "none" in any case would pass the
            // pattern, so it is rejected explicitly, and a leading digit is allowed here, unlike
            // library names.
            if (!value.equalsIgnoreCase("none")
                    && !value.equalsIgnoreCase("(none)")
                    && value.matches("^([A-Za-z0-9_\\.\\-]+)"))
            {
                if (page.settings.getApplyButton() != null)
                {
                    page.settings.getApplyButton().setEnabled(true);
                }
                return true;
            }
            message = "Provide a valid vendor name";
            if (page.settings.getApplyButton() != null)
            {
                page.settings.getApplyButton().setEnabled(false);
            }
            return false;
        }
        // The Apply button can be missing, so each enable is guarded by a null check.
        if (page.settings.getApplyButton() != null)
        {
            page.settings.getApplyButton().setEnabled(true);
        }
        return true;
    }
}
