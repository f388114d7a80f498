/*
 * Editor action that sends the whole editor text, trimmed, to the shared Tcl console as a command.
 * updateEnabled allows it only while the text holds something other than whitespace.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.TclConsole;
import ui.icons.IconSet;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;

class RunTclAction extends EditorAction {

    RunTclAction() {
        String commandName = "Run Tcl commands";
        putValue(Action.ACTION_COMMAND_KEY, commandName);
        putValue(Action.SHORT_DESCRIPTION, "Run");      // $NON-NLS$

        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(UiStrings.PAInputHandler_RUN_TCL_COMMANDS));

        putValue(Action.LARGE_ICON_KEY, IconSet.CUSTOM_COMMAND.getIcon());
        putValue(Action.SMALL_ICON, IconSet.CUSTOM_COMMAND.getSmallIcon());
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        CodeEditorBase ep = (CodeEditorBase) CodeEditorBase.getCodeEditor(evt);
        String scriptText = ep.getText();
        // The editor itself is passed along with the script, and the third argument is left null.
        TclConsole.getInstance().runTclCommand(ep, scriptText.trim(), null);
    }

    @Override
    public void updateEnabled(CodeEditorBase ep) {
        String cmd = ep.getText().trim();
        // An editor holding only spaces or newlines trims to an empty command and disables the
        // action.
        setEnabled(cmd.length() > 0);
    }

    @Override
    public boolean isAlwaysEnabled() {
        // Reported as always enabled, alongside the text-based check in updateEnabled.
        return true;
    }
}
