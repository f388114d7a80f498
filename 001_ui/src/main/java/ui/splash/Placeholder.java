/*
 * Empty package-private class with no members or behaviour.
 */
package ui.splash;

class Placeholder {}
