/*
 * Replaces JIDE's com.jidesoft.search.FindAndReplaceEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.search;

import java.util.EventObject;

/**
 * Tells how a find (or replace) goes: started, searching a target, finished, replacing, moved to
 * another target, replace finished.
 */
public class FindAndReplaceEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public static final int STATUS_STARTED = 0;
    public static final int STATUS_SEARCHING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_REPLACING = 3;
    public static final int STATUS_TARGET_CHANGED = 4;
    public static final int STATUS_REPLACE_FINISHED = 5;

    private final int _status;
    private final String _targetName;

    public FindAndReplaceEvent(Object source, int status, String targetName) {
        super(source);
        _status = status;
        _targetName = targetName;
    }

    public int getStatus() {
        return _status;
    }

    public String getTargetName() {
        return _targetName;
    }
}
