/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.recent.menu;

class RecentMenuPlaceholder {

}
