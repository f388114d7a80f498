package ui.data.coregen.clocking;

/**
 * The Interface ParamWidget2.
 */
public interface ParamWidget2 
{
	/**
	 * Sets the value.
	 *
	 * @param value the new value
	 */
	void setValue(String value);
	
	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	String getValue();
	
	/**
	 * Update.
	 */
	void update();
}
