/*
 * Declares an empty package-private class with no members.
 */
package ui.analyzer.config;

class ReportTypeSwitchMap2 {
}
