/*
 * Error dialog for the preset page whose description names the failing operation and fits its
 * wording to the number of errors.
 */
package ui.newproject.pages;

import java.awt.Component;

import ui.data.common.collections.StringList;
import ui.compatibility.popup.ErrorDialog;

class PresetErrorDialog extends ErrorDialog
{

    final PresetNextAction action;

    PresetErrorDialog(PresetNextAction t, Component owner, String operation, StringList messages, String helpTopic)
    {
        super(owner, operation, messages, helpTopic);
        action = t;

    }

    @Override
    protected String getDescription()
    {
        // One error reads "error ... correct this error"; two or more read "errors ... correct
        // these errors".
        boolean plural = errors.size() > 1;
        String isPlural = plural ? "errors" : "error";
        String these = plural ? "these" : "this";
        return "The following " + isPlural + " occurred while " + operation + " configuring example design. Please correct " + these + " "
                + isPlural + " to continue.";
    }
}
