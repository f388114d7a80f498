/*
 * Declares an empty package-private class with no members.
 */
package ui.chooser.helpers;

class RecentDirectoriesStub {}
