package ui.settings.pages;

import com.jidesoft.editor.tokenmarker.Token;

import javax.swing.text.Segment;

import ui.views.editor.actions.EditorStyles;
import ui.views.editor.actions.SegmentMarkerBase;

/** Token marker used by the VHDL style preview. */
class VhdlSegmentMarker extends SegmentMarkerBase {
    /* the settings page using this marker */
    final VhdlStyleSettings owner;

    /** Constructor */
    VhdlSegmentMarker(VhdlStyleSettings owner) {
        // The owner is held only for reference; the matching below never reads it.
        this.owner = owner;
    }

    /**
     * Adds a keyword token for a match of type 9 that spans 7 characters.
     * returns true if a token is added, false if nothing happened.
     */
    @Override
    protected boolean matchKeyword(Segment line, int match, int start, int end)
    {
        boolean handled = false;

        // Only a match of type 9 that spans exactly 7 characters is handled; anything else returns
        // false and is left to the base marker.
        if (match == 9 && (end - start) == 7) {
            Token token = new Token(9, EditorStyles.VHDL_KEYWORD_STYLE);
            if (token.id != 0) {
                handled = true;
                int usedTokenLength = token.length;
                int len = tokenEnd - tokenStart;
                // Pending plain text is flushed as style 0 first, so tokens stay in document
                // order.
                if (tokenEnd != tokenStart)
                    addToken(len, (byte) 0);
                addToken(usedTokenLength, token.id);
                // move the token bounds past the added token
                tokenStart = end + usedTokenLength;
                // tokenEnd ends one past tokenStart, leaving a one-character pending span.
                tokenEnd = end + 1 + usedTokenLength;
            }
        }
        return handled;
    }
}
