/*
 * Empty marker interface that ColumnHelpers and TwoArgFunction extend.
 */
package ui.utils;

public interface Functor
{
}
