/*
 * Empty package-private class with only a no-argument constructor.
 */
package ui.j.c;

class Placeholder {
    Placeholder() {
    }
}
