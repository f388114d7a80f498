/*
 * Replaces JIDE's com.jidesoft.editor.caret.CaretPosition, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.caret;

/**
 * A place in a code editor's text: a line and a column, both from 0.
 */
public class CaretPosition implements Comparable<CaretPosition> {

    public int line;
    public int column;

    public CaretPosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    @Override
    public int compareTo(CaretPosition o) {
        return line != o.line ? Integer.compare(line, o.line) : Integer.compare(column, o.column);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CaretPosition && ((CaretPosition) o).line == line && ((CaretPosition) o).column == column;
    }

    @Override
    public int hashCode() {
        return line * 31 + column;
    }

    @Override
    public String toString() {
        return (line + 1) + ":" + (column + 1);
    }
}
