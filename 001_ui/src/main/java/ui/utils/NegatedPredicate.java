package ui.utils;

/**
 * Predicate that negates the given predicate
 */
public
class NegatedPredicate<T> implements HeaderRenderer
{
	/**
	 * Held by reference, so the result follows the wrapped predicate's current behavior.
	 */
	private HeaderRenderer<T> predicate;

	/**
	 * Creates a negated predicate for given predicate
	 */
	public
	NegatedPredicate(HeaderRenderer<T> predicate)
	{
		this.predicate = predicate;
	}

	/**
	 * @return false if predicate accepts "t"; otherwise true
	 */
	@Override
	public
	Boolean test(Object t)
	{
		// Result is the inverse of the wrapped predicate for the same object.
		return !predicate.test((T)t);
	}

	@Override
	public Object apply(Object object)
	{
		return test((T) object);
	}
}
