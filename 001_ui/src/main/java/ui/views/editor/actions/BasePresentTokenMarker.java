package ui.views.editor.actions;

import java.io.File;

import javax.swing.text.Segment;

import com.jidesoft.editor.tokenmarker.Token;

/**
 * A marker that colours only while a source of tokens (a language server) is present: without
 * one, lines stay plain. A subclass says when the source is present and which segments it takes.
 */
public class BasePresentTokenMarker extends BaseTokenMarker {

    public BasePresentTokenMarker(File file) {
        super(file);
    }

    /** Whether the source of the tokens is there; without it the lines stay plain. */
    protected boolean isSourceAvailable() {
        // The base says no source is present, so lines stay plain until a subclass overrides this.
        return false;
    }

    /** True when the segment is coloured by the source. */
    protected boolean tokenizeSegment(Segment segment, int offset, int length, int state) {
        // Both conditions must hold. An empty segment is never tokenized.
        return isSourceAvailable() && canTokenize(segment, offset, length, state);
    }

    /** Whether the segment holds anything to colour. */
    protected boolean canTokenize(Segment segment, int offset, int length, int state) {
        return length > 0;
    }

    /**
     * The tokens that the source gives for that place of the file (the first of a chain linked by
     * next), or null when it gives none; a subclass asks its source (a language server).
     */
    protected Token findToken(File file, int offset, int length) {
        return null;
    }

    @Override
    protected byte markTokensImpl(byte token, Segment line, int lineIndex) {
        if (tokenizeSegment(line, line.offset, line.count, token)) {
            Token found = findToken(file, line.offset, line.count);
            // When the source gives no tokens, the line falls back to colouring by its language,
            // not plain text.
            if (found == null) {
                return super.markTokensImpl(token, line, lineIndex);
            }
            // The source's tokens colour the line as far as they reach; the rest stays plain.
            int remaining = line.count;
            // The walk stops at an END token, at the end of the chain, or when the line is used
            // up. A token longer than what remains is clipped. For a 10-character line with tokens
            // of 4 and 8, tokens of 4 and 6 are added.
            for (Token t = found; t != null && t.id != Token.END && remaining > 0; t = t.next) {
                int length = Math.min(t.length, remaining);
                addToken(length, t.id);
                remaining -= length;
            }
            // Pads the tail so the tokens add up to line.count.
            if (remaining > 0) {
                addToken(remaining, Token.NULL);
            }
            // Returns NULL, so no state carries over into the next line.
            return Token.NULL;
        }
        // An empty line adds no token.
        if (line.count > 0) {
            addToken(line.count, Token.NULL);
        }
        return Token.NULL;
    }
}
