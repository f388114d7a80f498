/*
 * A resource text field that can hold inclusive min and max bounds, parse its text leniently and
 * change how Enter is dispatched based on those bounds. The bounds stay 0 and 0 unless the range
 * constructor or the setters give them. processKeyBinding calls isInRange on every key binding,
 * and isInRange parses through the installed formatter.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.KeyStroke;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;

public class RangeTextField extends ResourceTextField2 {
	
	private int min;
	private int max;

	public RangeTextField(Resource resource) {
		super(resource);
	}
	
	public RangeTextField(int columns, int min, int max, Resource resource) {
		this(columns, resource);
		this.min = min;
		this.max = max;
	}
	
	public RangeTextField(int columns, Resource resource) {
		super(resource);
		setColumns(columns);
		addFocusListener(new RangeFocusListener());
	}
	
	public void setMin(int min){
		this.min = min;
	}
	
	public void setMax(int max){
		this.max = max;
	}
	
	public int getMin() {
		return min;
	}
	
	public int getMax(){
		return max;
	}
	
	/**
	 * Trims the ends and removes all commas, so " 1,234 " gives 1234. Blank text, text that
	 * StringUtils2.isValid rejects, and unparsable or out-of-int text such as "9999999999" all
	 * give def.
	 */
	public int parseOrDefault(int def) {
		int rv = def;
		try {
			String text = this.getText().trim().replaceAll(",", "");
			if (!text.isEmpty()) {
				rv = StringUtils2.isValid(text) ? Integer.parseInt(text) : def;
			}
		} catch (NumberFormatException e) {
			rv = def;
		}
		return rv;
	}
	
	/**
	 * Check whether the value is within specified min and max range
	 * @return True if value is defined in the range 
	 */
	private boolean isInRange() {
		JFormattedTextField.AbstractFormatter fmt = getFormatter();
		if (fmt != null) {
			Object val;
			try {
				val = fmt.stringToValue(getText());
			} catch (ParseException e) {
				return false;
			}
			// Both bounds are inclusive. A parse failure or a non-Integer value counts as out of
			// range, while having no formatter counts as in range.
			return val instanceof Integer && ((int)val >= min && (int)val <= max);
		}
		return true;
	}
	
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed){
    	boolean rv = false;
    	if(isInRange()) {
    		// In range, Enter still runs the field's own binding but reports false, so Enter
    		// bindings on ancestors also get the key.
    		rv = super.processKeyBinding(ks, e, condition, pressed) && ks != KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
       	} else { // forward the default key handler
            rv = super.processKeyBinding(ks, e, condition, pressed);
        }
		return rv;
    }

}
