package ui.utils;

/**
 * Maps objects to themselves
 */
class IdentityCast implements ComponentUtils
{
	@Override
	public Object apply(Object object)
	{
		// Returns the same reference, with no cast or check.
		return object;
	}
}
