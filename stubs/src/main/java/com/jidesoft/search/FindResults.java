/*
 * Replaces JIDE's com.jidesoft.search.FindResults, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.search;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of find results (for example those of one file), which may hold groups too.
 */
public class FindResults {

    private final FindResultIntepreter _intepreter;
    private final String _name;
    private final List<Object> _elements = new ArrayList<>();

    public FindResults(FindResultIntepreter intepreter, String name) {
        _intepreter = intepreter;
        _name = name;
    }

    public FindResultIntepreter getIntepreter() {
        return _intepreter;
    }

    public String getName() {
        return _name;
    }

    /** Adds a find result or a group. */
    public void add(Object element) {
        _elements.add(element);
    }

    public int getElementCount() {
        return _elements.size();
    }

    public Object getElementAt(int index) {
        return _elements.get(index);
    }

    /** The number of find results in the group and the groups under it. */
    public int getNumberOfFindResults() {
        int count = 0;
        for (Object element : _elements) {
            if (element instanceof FindResult) {
                count++;
            }
            else if (element instanceof FindResults) {
                count += ((FindResults) element).getNumberOfFindResults();
            }
        }
        return count;
    }

    @Override
    public String toString() {
        return _name + " (" + getNumberOfFindResults() + ")";
    }
}
