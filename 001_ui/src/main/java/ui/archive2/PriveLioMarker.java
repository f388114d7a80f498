/*
 * Empty package-private class with no fields or methods.
 */
package ui.archive2;

class PriveLioMarker {
}
