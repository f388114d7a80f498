/*
 * Replaces JIDE's com.jidesoft.editor.tokenmarker.PlainTokenMarker, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.tokenmarker;

import javax.swing.text.Segment;

/**
 * Marks every line as one plain token.
 */
public class PlainTokenMarker extends TokenMarker {

    @Override
    protected byte markTokensImpl(byte token, Segment line, int lineIndex) {
        addToken(line.count, Token.NULL);
        return Token.NULL;
    }

    @Override
    public boolean supportsMultilineTokens() {
        return false;
    }
}
