/*
 * Declares an empty package-private class with no fields, methods or explicit constructors.
 */
package ui.archive;

@SuppressWarnings("unused")
class PlaceholderB {

}
