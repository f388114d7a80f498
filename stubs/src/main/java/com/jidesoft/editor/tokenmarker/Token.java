/*
 * Replaces JIDE's com.jidesoft.editor.tokenmarker.Token, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.tokenmarker;

/**
 * A run of characters of one kind in a line of a code editor: its length and its id (the index
 * of its style in the editor's style schema). The tokens of a line form a list through next.
 */
public class Token {

    public static final byte NULL = 0;
    public static final byte COMMENT1 = 1;
    public static final byte COMMENT2 = 2;
    public static final byte LITERAL1 = 3;
    public static final byte LITERAL2 = 4;
    public static final byte LABEL = 5;
    public static final byte KEYWORD1 = 6;
    public static final byte KEYWORD2 = 7;
    public static final byte KEYWORD3 = 8;
    public static final byte OPERATOR = 9;
    public static final byte INVALID = 10;
    /** The number of the standard ids. */
    public static final byte ID_COUNT = 11;
    /** The id of the token that ends a line's list. */
    public static final byte END = 127;

    public int length;
    public byte id;
    public Token next;

    public Token(int length, byte id) {
        this.length = length;
        this.id = id;
    }

    @Override
    public String toString() {
        return "[id=" + id + ",length=" + length + "]";
    }
}
