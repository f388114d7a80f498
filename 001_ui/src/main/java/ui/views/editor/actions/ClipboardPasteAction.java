package ui.views.editor.actions;

import com.jidesoft.editor.CodeEditor;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.frmwork.AppCommand;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * Pastes the contents of the system clipboard into the current
 * editor.
 */
class ClipboardPasteAction extends EditorAction
{
    ClipboardPasteAction()
    {

        // These character strings are local and go unused; the conversion itself is done by
        // StringUtils2.toAsciiQuotes.
        String leftDoubleQuote = "\u201C";
        String rightDoubleQuote = "\u201D";
        String leftSingleQuote = "\u2018";
        String rightSingleQuote = "\u2019";
        String enDash = "\u2013";
        String emDash = "\u2014";
        String doubleQuote = "\"";
        String singleQuote = "'";
        String hyphen = "-";

        String cmdKey = "Clipboard Paste";

        putValue(Action.ACTION_COMMAND_KEY, cmdKey);
        putValue(Action.LONG_DESCRIPTION, AppCommand.PASTE.getDescription());
        putValue(Action.SHORT_DESCRIPTION, AppCommand.PASTE.getCaption());
        putValue(Action.LARGE_ICON_KEY, IconSet.PASTE.getIcon());
        putValue(Action.SMALL_ICON, IconSet.PASTE.getSmallIcon());
    }

    /**
     * Pastes the clipboard text, first offering to convert Unicode quotes
     * and dashes to their ASCII equivalents. The original clipboard text is
     * restored afterwards.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditorBase.getCodeEditor(e);
        assert(editor != null);

        // A null result means the clipboard held no text, and a dialog has already been shown to
        // the user.
        String clipBoardText = getClipboardText(editor);
        if (clipBoardText == null || clipBoardText.isEmpty()) return; // Clipboard is not available or contains non-text data.


        // Convert double quotes, single quotes, and dashes to their ASCII
        // equivalents, at the user's request.
        //
        boolean convert = false;

        // Unequal strings mean the text held Unicode quotes or dashes that the conversion
        // replaced.
        String convertedText = StringUtils2.toAsciiQuotes(clipBoardText);
        if (! convertedText.equals(clipBoardText)) // Conversion happened.
        {
            int confirm = CustomOptionPane.showTypedDialog(editor,
                    "Unicode quotes, double quotes, or dashes were detected in the selected block.  These characters need to be converted to their ASCII equivalents in order to be handled correctly.  Would you like to convert these to their ASCII equivalents?",
                    "Confirm Paste",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            if (confirm == JOptionPane.YES_OPTION) // User wants conversion to ASCII.
            {
                convert = true;
                // The editor only pastes from the clipboard, so the converted text has to be
                // placed there before the paste.
                setClipboardText(editor, convertedText);
            }
            else
                convert = false;
        }

        try // Because paste can fail..
        {
            // An IllegalStateException means the system clipboard is busy with another program,
            // and it is reported to the user.
            editor.clipboardPaste();
        }
        catch (IllegalStateException ise)
        {
            CustomOptionPane.showTextDialog(editor, "The paste failed. The clipboard is not available. See if other programs are accessing it or try again later.", "Paste Error", JOptionPane.ERROR_MESSAGE);
        }

        // The original text goes back on the clipboard even after a failed paste, so later pastes
        // elsewhere get the unconverted text.
        if (convert == true) setClipboardText(editor, clipBoardText); // Restore the clipboard to contain what it had before we converted it to use ASCII quotes and dashes.

    }

    @Override
    public void updateState(CodeEditorBase codeEditor)
    {
        assert(codeEditor != null);
        // Enable (or disable) the Paste command based on whether the editor
        // can paste.
        //
        setEnabled(codeEditor.canPaste());
    }

    /**
     * Returns the text on the clipboard, or null if it holds no text.
     */
    protected String getClipboardText(CodeEditor editor)
    {
        Toolkit toolkit = editor.getToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();
        Transferable contents = clipboard.getContents(editor);

        // Non-text content shows an error dialog here, so the caller must not show one again.
        if (contents == null || ! contents.isDataFlavorSupported(DataFlavor.stringFlavor))
        {
            CustomOptionPane.showTextDialog(editor, "The paste failed. The clipboard content is not text.", "Paste Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }

        String pastedText = "";

        // If reading the data fails, the empty string is returned, and the caller treats that as
        // nothing to paste.
        try {
            pastedText = (String)(contents.getTransferData(DataFlavor.stringFlavor)); // Leaves \r\n line endings as is.
        }
        catch (UnsupportedFlavorException | IOException e) { }

        return pastedText;
    }

    /**
     * Sets the clipboard to have the given text.
     *
     * @param editor
     *            The editor who's getToolkit() provides the toolkit.
     * @param string
     *            The text to be set to the clipboard.
     */
    protected void setClipboardText(CodeEditor editor, String string)
    {
        Toolkit toolkit = editor.getToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();
        // A null owner means no notice is sent when another program later replaces the clipboard
        // contents.
        clipboard.setContents(new StringSelection(string), null);
    }
}
