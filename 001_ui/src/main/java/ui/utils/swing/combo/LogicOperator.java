/*
 * The two operators; fromName throws IllegalArgumentException on unknown names.
 */
package ui.utils.swing.combo;

/**
 *  Boolean operator enum.
 */
public enum LogicOperator
{
	AND, OR;

	public static LogicOperator fromName (String name)
	{ return Enum.valueOf (LogicOperator.class, name); }
}
