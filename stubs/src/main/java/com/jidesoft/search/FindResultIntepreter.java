/*
 * Replaces JIDE's com.jidesoft.search.FindResultIntepreter, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.search;

import com.jidesoft.swing.StyledLabel;

/**
 * Shows a find result (or a group of them) in a styled label: the interpreter is what the results
 * were found in, which knows how to show them.
 */
public interface FindResultIntepreter {

    void configureStyledLabel(StyledLabel label, Object value);
}
