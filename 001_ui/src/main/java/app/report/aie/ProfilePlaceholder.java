/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.report.aie;

class ProfilePlaceholder {
}
