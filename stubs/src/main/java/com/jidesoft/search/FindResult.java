/*
 * Replaces JIDE's com.jidesoft.search.FindResult, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.search;

/**
 * A place where a search found its text: from start to end offsets in what the interpreter
 * searched, on a line, with the text of that line.
 */
public class FindResult {

    private final FindResultIntepreter _intepreter;
    private final int _start;
    private final int _end;
    private final int _line;
    private final String _lineText;

    public FindResult(FindResultIntepreter intepreter, int start, int end, int line, String lineText) {
        _intepreter = intepreter;
        _start = start;
        _end = end;
        _line = line;
        _lineText = lineText;
    }

    public FindResultIntepreter getIntepreter() {
        return _intepreter;
    }

    public int getStart() {
        return _start;
    }

    public int getEnd() {
        return _end;
    }

    /** The line (from 0) of the start. */
    public int getLine() {
        return _line;
    }

    public String getLineText() {
        return _lineText;
    }

    @Override
    public String toString() {
        return (_line + 1) + ": " + _lineText;
    }
}
