/*
 * Replaces JIDE's com.jidesoft.editor.tokenmarker.TokenMarker, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.tokenmarker;

import javax.swing.text.Segment;

/**
 * Splits the lines of a document into tokens, for the code editor to paint each in its style. A
 * subclass marks a line in {@link #markTokensImpl} by adding its tokens; the state returned for a
 * line (the id of a token that goes on, such as a block comment) is handed to the next line.
 */
public abstract class TokenMarker {

    protected Token firstToken;
    protected Token lastToken;
    protected byte[] lineStates = new byte[0];
    protected int lastLine = -1;

    /** The first token of the line (the list ends with a token of id END). */
    public Token markTokens(Segment line, int lineIndex) {
        ensureLines(lineIndex + 1);
        lastToken = null;
        firstToken = null;
        byte previous = lineIndex == 0 ? Token.NULL : lineStates[lineIndex - 1];
        byte state = markTokensImpl(previous, line, lineIndex);
        lineStates[lineIndex] = state;
        lastLine = lineIndex;
        addToken(0, Token.END);
        return firstToken;
    }

    /** Adds the tokens of the line; returns the state the line ends in. */
    protected abstract byte markTokensImpl(byte token, Segment line, int lineIndex);

    /** Whether a line's tokens depend on the lines before it. */
    public boolean supportsMultilineTokens() {
        return true;
    }

    /** Adds a token after the others of the line. */
    protected void addToken(int length, byte id) {
        if (length == 0 && id != Token.END) {
            return;
        }
        Token token = new Token(length, id);
        if (firstToken == null) {
            firstToken = token;
        }
        else {
            lastToken.next = token;
        }
        lastToken = token;
    }

    /** Makes room for lines inserted at the index. */
    public void insertLines(int index, int lines) {
        if (lines <= 0) {
            return;
        }
        ensureLines(Math.max(index, 0));
        byte[] states = new byte[lineStates.length + lines];
        System.arraycopy(lineStates, 0, states, 0, Math.min(index, lineStates.length));
        if (index < lineStates.length) {
            System.arraycopy(lineStates, index, states, index + lines, lineStates.length - index);
        }
        lineStates = states;
    }

    /** Forgets the lines deleted at the index. */
    public void deleteLines(int index, int lines) {
        if (lines <= 0 || index >= lineStates.length) {
            return;
        }
        int count = Math.min(lines, lineStates.length - index);
        byte[] states = new byte[lineStates.length - count];
        System.arraycopy(lineStates, 0, states, 0, index);
        System.arraycopy(lineStates, index + count, states, index, lineStates.length - index - count);
        lineStates = states;
    }

    public int getLineCount() {
        return lineStates.length;
    }

    private void ensureLines(int count) {
        if (lineStates.length < count) {
            byte[] states = new byte[count];
            System.arraycopy(lineStates, 0, states, 0, lineStates.length);
            lineStates = states;
        }
    }
}
