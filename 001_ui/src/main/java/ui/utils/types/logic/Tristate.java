package ui.utils.types.logic;

/**
 * A truth value that may also be unknown: the state of a link that has not been checked yet, say.
 * The constants are named as the values they stand for.
 */
public enum Tristate {
	/**
	 * The order fixes the ordinals and compareTo: False, then True, then Undefined.
	 */
	False,
	True,
	Undefined
}
