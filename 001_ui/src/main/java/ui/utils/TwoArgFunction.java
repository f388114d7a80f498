/*
 * Functor that maps two arguments of separate types to a Result.
 */
package ui.utils;

public interface TwoArgFunction<Arg1, Arg2, Result>
	extends Functor
{
	Result apply(Arg1 theFirstArg, Arg2 theSecondArg);
}
