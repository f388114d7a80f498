/*
 * Declares an empty package-private class that holds no state or behavior.
 */
package ui.views.ssn;

class Placeholder {
}
