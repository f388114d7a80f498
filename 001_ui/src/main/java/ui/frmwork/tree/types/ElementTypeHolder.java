/*
 * Declares an empty public class with no fields or methods.
 */
package ui.frmwork.tree.types;

public class ElementTypeHolder {
}
