package ui.utils;

/**
 * Casts objects to the given {@link Class cls}
 */
class ClassCaster implements ComponentUtils
{
	final Class cls;

	ClassCaster(Class cls)
	{
		this.cls = cls;
	}

	@Override
	public Object apply(Object object)
	{
		// Null passes through; a non-null object that is not a cls instance throws
		// ClassCastException.
		return cls.cast(object);
	}
}
