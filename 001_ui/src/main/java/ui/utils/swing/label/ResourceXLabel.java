/*
 * JXLabel tied to a Resource. Its constructors funnel into the four-argument one, which calls
 * setResource to copy the description as the tooltip and the enum name as a fallback name. All
 * tooltips go through Localizer.localize. setLabelFor links the label back to five kinds of input
 * component, and addNotify logs a one-time message per resource while AppEnvironment.isTclBusy()
 * holds.
 */
package ui.utils.swing.label;

import java.awt.Component;

import javax.swing.Icon;

import org.jdesktop.swingx.JXLabel;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.ResourceTextField2;
import ui.utils.swing.fields.ValidationTarget;
import ui.utils.swing.spinner.IntSpinner;

/**
 * JXLabel + Resource Handling
 *
 */
public class ResourceXLabel extends JXLabel implements ResourceHolder {
	private Resource m_resource;
	
	
	public ResourceXLabel(String text, Icon icon, int align, Resource res) {
		super(text, icon, align);
		setResource(res);
	}
	
	public ResourceXLabel(String text, int align, Resource res) {
		this(text, null, align, res);
	}
	
	public ResourceXLabel(String text, Resource res) {
		// 10 is SwingConstants.LEADING, the same alignment the one-argument constructor uses.
		this(text, null, 10, res);
	}
	
	public ResourceXLabel(Icon image, int align, Resource res) {
		this(null, image, align, res);
	}
	
	public ResourceXLabel(Icon image, Resource res) {
		// 0 is SwingConstants.CENTER, which centres an icon shown without text.
		this(null, image, 0, res);
	}
	
	public ResourceXLabel(Resource res) {
		this("", null, 10, res);	// Leading Align
	}

	@Override
	public void setLabelFor(Component c) {
		super.setLabelFor(c);
		
		// The back link goes only to ResourceHolder targets while this label has valid text; the
		// first matching type gets the single call, and no other types are handled here.
		if (c instanceof ResourceHolder && StringUtils2.isValid(getText())) {
			if (c instanceof ResourceTextField)
				((ResourceTextField)c).setLabelComponent(this);
			else if (c instanceof ValidationTarget)
				((ValidationTarget)c).setLabelComponent(this);
			else if (c instanceof ResourceTextField2)
				((ResourceTextField2)c).setLabelComponent(this);
			else if (c instanceof BlockDesignComboBoxBase)
				((BlockDesignComboBoxBase) c).setLabelComponent(this);
			else if (c instanceof IntSpinner)
				((IntSpinner) c).setLabelComponent(this);
		}
	}

	public void setTextAndResource(String text, Resource r) {
		setText(text);

		// A null resource keeps the current one, so this method cannot clear it.
		if (r != null)
			setResource(r);
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(Localizer.localize(text));
	}
	
	public void setResource(Resource r) {
		if (r == m_resource)
			return;

		m_resource = r;

		// Copy Tooltip from resource
		if (m_resource != null) {
			// The description replaces the tooltip only in debug mode, when the label has no text,
			// or when the description differs from the text by isSameText.
			if (StringUtils2.hasDescription(r) && (LocaleUtils.isDebugMode()
						|| getText() == null || ! StringUtils2.isSameText(r.getDescription(), getText())))
				setToolTipText(r.getDescription());

			// The enum name names the label only if no valid name was set before.
			if (! StringUtils2.isValid(getName()))
				setName(m_resource.getEnumName());
		}
	}

	public Resource getResource() {
		return m_resource;
	}
	
	@Override
    public void addNotify() {
	    super.addNotify();
	    
	    if (m_resource != null && AppEnvironment.isTclBusy()) {
	    	String msg = "HXLabel addNotify: " + m_resource.getEnumName();
	    	// Logged once per distinct message through the collection the other resource labels
	    	// share.
	    	if (! ActionRunner.loggedMessages.contains(msg)) {
	    		AppEnvironment.logWithEcho(msg, false, true);
	    		ActionRunner.loggedMessages.add(msg);
	    	}
	    }
    }
}
