/*
 * Replaces JIDE's com.jidesoft.diff.Difference, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.diff;

/**
 * A difference between two texts, by lines (from 0): the lines deleted from the first text (from
 * deletedStart to deletedEnd, both included; deletedEnd is -1 when none) and the lines added in
 * the second (from addedStart to addedEnd; addedEnd is -1 when none).
 */
public class Difference {

    public static final int NONE = -1;

    private final int _deletedStart;
    private final int _deletedEnd;
    private final int _addedStart;
    private final int _addedEnd;

    public Difference(int deletedStart, int deletedEnd, int addedStart, int addedEnd) {
        _deletedStart = deletedStart;
        _deletedEnd = deletedEnd;
        _addedStart = addedStart;
        _addedEnd = addedEnd;
    }

    public int getDeletedStart() {
        return _deletedStart;
    }

    public int getDeletedEnd() {
        return _deletedEnd;
    }

    public int getAddedStart() {
        return _addedStart;
    }

    public int getAddedEnd() {
        return _addedEnd;
    }

    /** Whether lines of the first text are replaced by lines of the second. */
    public boolean isChange() {
        return _deletedEnd != NONE && _addedEnd != NONE;
    }

    @Override
    public String toString() {
        return "del(" + _deletedStart + "," + _deletedEnd + ") add(" + _addedStart + "," + _addedEnd + ")";
    }
}
