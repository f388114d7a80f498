/*
 * Indents in one of two ways chosen by the smart-indent preference: the editor indents the
 * selected block, or one indent unit of whitespace is inserted at the caret. The action is enabled
 * only while the editor is editable.
 */
package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.TextUtils;
import com.jidesoft.editor.caret.CaretPosition;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.BadLocationException;

import ui.frmwork.Preferences;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;

/**
 * Class to indent the current selection
 */
class IndentSelectionAction extends EditorAction
{
    IndentSelectionAction()
    {
        super();

        String cmdKey = "Indent Selection";
        String description = "Indent the current selection";
        description = ResourceHelper.getResourceDescription(HelpStrings.HInputHandler_INDENT_CURRENT_SELECTION);

        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.LONG_DESCRIPTION, description);
        putValue(Action.SHORT_DESCRIPTION, "Indent Selection");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        CodeEditorBase codeEditor = (CodeEditorBase) editor;

        // The preference is read on each run, so a change takes effect the next time the action is
        // invoked.
        if (Preferences.isSmartIndent())
        {
            codeEditor.indentBlock();
        }
        else
        {
            // Insert one indent's worth of whitespace at the caret.
            CaretPosition caret = codeEditor.getCaretModel().getModelPosition();
            // Converts the caret's model line and column to a document offset; e.g. a line
            // starting at offset 120 with the caret at column 4 gives 124.
            int offset = codeEditor.getLineStartOffset(caret.line) + caret.column;
            // Builds one indent unit whose form follows the editor's tab size and its
            // replace-tab-with-space setting.
            String s = TextUtils.createWhiteSpace(1, codeEditor.getTabSize(), codeEditor.isReplaceTabWithSpace());
            try
            {
                codeEditor.getDocument().insertString(offset, s, null);
            }
            catch (BadLocationException ble)
            {
                // A bad offset is only logged; the document is not changed and the user sees no
                // message.
                AppEnvironment.logError(ble);
            }
        }
    }

    @Override
    public void updateState(CodeEditorBase codeEditor)
    {
        assert (codeEditor != null);
        // Enable (or disable) the Indent Block command based on if the text is
        // editable or not.
        //
        setEnabled(codeEditor.isEditable());

    }
}
