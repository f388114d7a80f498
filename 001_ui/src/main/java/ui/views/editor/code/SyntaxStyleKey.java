package ui.views.editor.code;

import ui.views.editor.actions.EditorContext2;

/**
 * The editor contexts of the syntax-check markers: the styles that paint the errors, warnings and
 * notes that syntax checking finds.
 */
public enum SyntaxStyleKey implements EditorContext2 {
    SyntaxCheck
}
