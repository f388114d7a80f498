/*
 * Replaces JIDE's com.jidesoft.search.FindAndReplaceTarget, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.search;

/**
 * What a find or replace searches: one text after another (the targets, such as open files); in
 * the current one it reads the text, selects what it finds and replaces it.
 */
public interface FindAndReplaceTarget {

    /** The name of the current target, shown while it is searched. */
    String getTargetName();

    /** The text of the current target. */
    String getText();

    int getCaretPosition();

    /** Shows the found text of the current target, from start to end. */
    void highlight(int start, int end);

    /** Replaces the text of the current target from start to end. */
    void replace(int start, int end, String replacement);

    /** Whether another target follows the current one. */
    boolean hasNext();

    /** Moves to the next target. */
    void next();

    /** What shows the results found in the current target. */
    FindResultIntepreter getIntepreter();
}
