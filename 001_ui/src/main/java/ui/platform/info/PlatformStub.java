/*
 * Declares an empty package-private class with no members.
 */
package ui.platform.info;

class PlatformStub {

}
