/*
 * Declares an empty package-private class with no members.
 */
package ui.j.c;

class LspNoop {
	
}
