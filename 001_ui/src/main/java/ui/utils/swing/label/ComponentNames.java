package ui.utils.swing.label;

import java.awt.Component;

import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;

/**
 * Names a component after its text, if it has no name yet.
 *
 */
public class ComponentNames {

	
	/**
	 * Does nothing when the given name is invalid or the component already has a name. HTML markup
	 * is stripped, and a name that is empty afterwards is not applied.
	 */
	public static void setComponentName(Component c, String compName) {
		

		if (! StringUtils2.isValid(compName) || StringUtils2.isValid(c.getName()))
			return;
		
		compName = compName.trim();
		
		// Strip HTML markup from the name
		if (compName.startsWith("<html>") || compName.startsWith("<HTML>")) {
			compName = TextUtils2.stripHtml(compName);
			
			if (StringUtils2.isEmpty(compName))
				return;
		}
		
		c.setName(compName);
	}
	
}
