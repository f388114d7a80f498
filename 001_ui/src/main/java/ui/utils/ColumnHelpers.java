/*
 * Functor that takes no arguments and produces a value of type Result.
 */
package ui.utils;

public interface ColumnHelpers<Result>
	extends Functor
{
	Result produce();
}
