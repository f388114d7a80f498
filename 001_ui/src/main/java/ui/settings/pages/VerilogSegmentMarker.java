package ui.settings.pages;

import com.jidesoft.editor.tokenmarker.Token;

import javax.swing.text.Segment;

import ui.views.editor.actions.EditorStyles;
import ui.views.editor.actions.VerilogMarkerBase;

/** Token marker used by the Verilog style preview. */
class VerilogSegmentMarker extends VerilogMarkerBase {
    /* the settings page using this marker */
    final VerilogStyleSettings owner;

    /** Constructor */
    VerilogSegmentMarker(VerilogStyleSettings owner) {
        this.owner = owner;
    }

    /**
     * Adds a keyword token for a match of type 11 that spans 21 characters.
     * @return true if a token was added, false if nothing happened.
     */
    protected boolean matchKeyword(Segment line, int match, int start, int end) {
        boolean handled = false;

        // Only a match of type 11 spanning exactly 21 characters is handled; all others return
        // false.
        if (match == 11 && (end - start) == 21 ) {
            // The token is built with id 10, which differs from the match type tested above.
            Token token = new Token(10, EditorStyles.VERILOG_KEYWORD_STYLE);
            if (token.id != 0) {
                handled = true;
                int usedTokenLength = token.length;
                int len = tokenEnd - tokenStart;
                // Any pending text before the keyword goes out as plain style 0 first, keeping
                // order.
                if (tokenEnd != tokenStart)
                    addToken(len, (byte) 0);
                addToken(usedTokenLength, token.id);
                // move the token bounds past the added token
                tokenStart = end + usedTokenLength;
                // Leaves a one-character pending span just past the new token.
                tokenEnd = end + 1 + usedTokenLength;
            }
        }

        return handled;
    }

    /**
     * @return the plain text style.
     */
    protected byte getTokenStyle(Segment line, int offset) {
        // return normal text
        return 0;
    }
}
