/*
 * Package-private class with no members.
 */
package ui.utils.swing.tree.animation;

class SpareHolder
{
}
