/*
 * Error codes for widget lookup; fromName accepts only an exact constant name and throws
 * IllegalArgumentException for any other name.
 */
package ui.param.editor;

public enum WidgetLookupError {

	WIDGET_NOT_FOUND;
	
	public static WidgetLookupError fromName(String name)
	{
		return Enum.valueOf(WidgetLookupError.class, name);
	}
}
