package ui.utils.swing.combo;

/**
 * These methods are needed to perform error validation
 */
public interface Validatable
{
	/**
	 * These signatures match Component's, so Swing components satisfy them without extra code.
	 */
	public void setEnabled (boolean b);
	
	public boolean isEnabled();
	
	public boolean isInvalid();
	    
}
