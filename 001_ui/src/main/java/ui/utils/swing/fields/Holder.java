/*
 * Declares an empty package-private class with no members.
 */
package ui.utils.swing.fields;

class Holder {
}
