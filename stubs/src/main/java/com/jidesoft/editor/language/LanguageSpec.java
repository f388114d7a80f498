/*
 * Replaces JIDE's com.jidesoft.editor.language.LanguageSpec, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.language;

import com.jidesoft.editor.tokenmarker.PlainTokenMarker;
import com.jidesoft.editor.tokenmarker.TokenMarker;

/**
 * What a code editor knows of a language: its name, the file extensions it is in, how its
 * comments start and end, and the token marker that marks its lines.
 */
public class LanguageSpec {

    private final String _name;
    private String[] _extensions = new String[0];
    private String _lineComment;
    private String _blockCommentStart;
    private String _blockCommentEnd;
    private TokenMarker _tokenMarker;

    public LanguageSpec(String name) {
        _name = name;
    }

    public LanguageSpec(String name, String lineComment, String blockCommentStart, String blockCommentEnd,
                        String... extensions) {
        _name = name;
        _lineComment = lineComment;
        _blockCommentStart = blockCommentStart;
        _blockCommentEnd = blockCommentEnd;
        _extensions = extensions;
    }

    public String getName() {
        return _name;
    }

    public String[] getExtensions() {
        return _extensions.clone();
    }

    public void setExtensions(String[] extensions) {
        _extensions = extensions.clone();
    }

    public String getLineComment() {
        return _lineComment;
    }

    public void setLineComment(String lineComment) {
        _lineComment = lineComment;
    }

    public String getBlockCommentStart() {
        return _blockCommentStart;
    }

    public void setBlockCommentStart(String blockCommentStart) {
        _blockCommentStart = blockCommentStart;
    }

    public String getBlockCommentEnd() {
        return _blockCommentEnd;
    }

    public void setBlockCommentEnd(String blockCommentEnd) {
        _blockCommentEnd = blockCommentEnd;
    }

    /** The token marker of the language; a plain one unless set. */
    public TokenMarker getTokenMarker() {
        return _tokenMarker != null ? _tokenMarker : new PlainTokenMarker();
    }

    public void setTokenMarker(TokenMarker tokenMarker) {
        _tokenMarker = tokenMarker;
    }

    @Override
    public String toString() {
        return _name;
    }
}
