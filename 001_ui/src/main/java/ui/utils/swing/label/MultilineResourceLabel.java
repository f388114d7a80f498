/*
 * Multi-line label tied to a Resource, which supplies its fallback component name and, in debug
 * mode only, its tooltip. attachTo links it to another component, and setVisible then gives that
 * component the same visibility. When the label is shown while AppEnvironment.isTclBusy() holds,
 * addNotify logs the resource's enum name once, using a collection in ActionRunner that the other
 * resource labels share.
 */
package ui.utils.swing.label;

import com.jidesoft.swing.MultilineLabel;

import java.awt.Component;

import javax.swing.JLabel;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

/**
 * Resource Associated Multi-Line Label.
 *
 */
public class MultilineResourceLabel extends MultilineLabel implements ResourceHolder {
	private Resource m_resource;
	private Component labelFor;


	public MultilineResourceLabel(Resource res) {
		this(null, res);
	}
	
	public MultilineResourceLabel(String text, Resource res) {
		super(text);
		setResource(res);
	}
	
	/**
	 * Set By LabelFor - So that when this Label becomes hidden, 
	 * so does the associated component
	 */
	public void attachTo(Component c) {
		this.labelFor = c;
		
		// Takes the other label's text as this label's name only if it has no valid name yet;
		// ComponentNames strips HTML and skips text that ends up empty.
		if (c != null && c instanceof JLabel)
			ComponentNames.setComponentName(this, ((JLabel)labelFor).getText());
	}
	
	public Component getLabelFor() {
		return labelFor;
	}
	
	public void setTextAndResource(String text, Resource r) {
		super.setText(text);
		
		// A null resource leaves the current one in place, so this method cannot clear the
		// resource.
		if (r != null)
			setResource(r);
	}
	
	public void addText(String newText) {
	}
	
	@Override
	public void setToolTipText(String text) {
		// Outside debug mode, or before a resource is set, the tooltip is cleared whatever text is
		// passed.
		if(m_resource != null && LocaleUtils.isDebugMode())
			super.setToolTipText(Localizer.localizeFor(text, getText(), m_resource));
		else
			super.setToolTipText(null);
	}

	public void setResource(Resource r) {
		// Passing the same resource again returns early, so the tooltip and naming steps do not
		// repeat.
		if (r == m_resource)
			return;

		m_resource = r;

		// Copy Tooltip from resource
		if (m_resource != null) {
			if (LocaleUtils.isDebugMode())
				setToolTipText(r.getDescription());

			// The enum name is only a fallback; a name set earlier, for example by attachTo, is
			// kept.
			if (! StringUtils2.isValid(getName()))
				setName(m_resource.getEnumName());
		}
	}

	public Resource getResource() {
		return m_resource;
	}
	
	/**
	 * Applies the same visibility to the associated component.
	 */
	@Override
    public void setVisible(boolean aFlag) {
	    super.setVisible(aFlag);
	    
	    if (getLabelFor() != null)
	    	getLabelFor().setVisible(aFlag);
    }
	
	@Override
    public void addNotify() {
	    super.addNotify();
	    
	    if (m_resource != null && AppEnvironment.isTclBusy()) {
	    	String msg = "HMultilineLabel addNotify: " + m_resource.getEnumName();
	    	// Each distinct message is logged only while it is absent from the shared collection,
	    	// so it goes out once.
	    	if (! ActionRunner.loggedMessages.contains(msg)) {
	    		AppEnvironment.logWithEcho(msg, false, true);
	    		ActionRunner.loggedMessages.add(msg);
	    	}
	    }
    }
}
