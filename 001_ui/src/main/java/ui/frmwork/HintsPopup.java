package ui.frmwork;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import com.jidesoft.hints.AbstractListIntelliHints;

/**
 * The hints of the Tcl command input: while a command name is typed, the popup lists the Tcl
 * commands whose names begin with it (see CommandInputPanel.completeCommandNames), and accepting
 * a hint puts the full name in place of the typed part.
 */
public class HintsPopup extends AbstractListIntelliHints {

    /**
     * The names from the last updateHints; null after an update with no word or during history
     * navigation.
     */
    private String[] hints;

    /** The command input that the hints are for. */
    private final CommandInputPanel owner;

    public HintsPopup(CommandInputPanel owner) {
        // The popup is bound to the field that is active at construction.
        super(owner.getActiveField());
        this.owner = owner;
    }

    /** The word being typed: the text from the last space or bracket before the caret up to it. */
    @Override
    public Object getContext() {
        JTextComponent field = getTextComponent();
        int caret = field.getCaretPosition();
        try {
            // Only the text before the caret counts; what follows the caret is never part of the
            // word.
            String before = field.getText(0, caret);
            return before.substring(wordStart(before));
        } catch (BadLocationException e) {
            // A caret outside the text yields an empty word, which updateHints takes as having no
            // hints.
            return "";
        }
    }

    /**
     * Lists the command names that begin with the word; false when there is none to show, and
     * while Up and Down walk the history (the command recalled is not completed).
     */
    @Override
    public boolean updateHints(Object context) {
        String prefix = (context == null) ? "" : context.toString();
        // An empty word, e.g. with the caret just after a space, lists nothing.
        if (prefix.isEmpty() || owner.navigationKeyPressed) {
            hints = null;
            return false;
        }
        hints = CommandInputPanel.completeCommandNames(prefix);
        if (hints == null || hints.length == 0) {
            return false;
        }
        setListData(hints);
        return true;
    }

    /** The first of the hints of the last update; null when there were none. */
    public String getCurrentHint() {
        // The first hint in the order that completeCommandNames gives.
        return (hints == null || hints.length == 0) ? null : hints[0];
    }

    /** Puts the hint in place of the word being typed. */
    @Override
    public void acceptHint(Object hint) {
        if (hint == null) {
            return;
        }
        JTextComponent field = getTextComponent();
        int caret = field.getCaretPosition();
        try {
            String before = field.getText(0, caret);
            int start = wordStart(before);
            // For "set x [llen" with the caret at 11, wordStart gives 7; "llen" is removed, then
            // "llength" is inserted at 7.
            field.getDocument().remove(start, caret - start);
            field.getDocument().insertString(start, hint.toString(), null);
        } catch (BadLocationException e) {
        }
    }

    private static int wordStart(String before) {
        int start = before.length();
        while (start > 0) {
            char c = before.charAt(start - 1);
            // A word also starts after '[' or ';', so a command inside brackets or after a
            // separator completes too.
            if (Character.isWhitespace(c) || c == '[' || c == ';') {
                break;
            }
            start--;
        }
        return start;
    }
}
