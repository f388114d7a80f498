package ui.utils;

/**
 * Returns whether given object is an instance of given {@link Class cls}
 */
class ClassFilter implements HeaderRenderer
{
	final Class cls;

	ClassFilter(Class cls)
	{
		this.cls = cls;
	}

	@Override
	public Boolean test(Object object)
	{
		// Null gives false; instances of cls or its subclasses give true.
		return cls.isInstance(object);
	}

	@Override
	public Object apply(Object object)
	{
		return test(object);
	}
}
