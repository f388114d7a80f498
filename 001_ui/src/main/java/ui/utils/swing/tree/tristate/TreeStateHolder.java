/*
 * Public class with no fields or methods.
 */
package ui.utils.swing.tree.tristate;

public class TreeStateHolder
{
}
