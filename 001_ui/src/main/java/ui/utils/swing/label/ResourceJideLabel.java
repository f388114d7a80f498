/*
 * JideLabel that carries a Resource. Every constructor routes the resource through setResource,
 * which copies its description as the tooltip and its enum name as a fallback name. Every tooltip
 * passes through Localizer.localize. setLabelFor links the label back to supported input
 * components so they know their label. addNotify logs a one-time message per resource while
 * AppEnvironment.isTclBusy() holds.
 */
package ui.utils.swing.label;

import com.jidesoft.swing.JideLabel;

import java.awt.Component;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.ResourceTextField2;
import ui.utils.swing.fields.ValidationTarget;
import ui.utils.swing.spinner.IntSpinner;

/**
 * JideLabel + Resource Handling
 *
 */
public class ResourceJideLabel extends JideLabel implements ResourceHolder {
	private Resource m_resource;
	
	public ResourceJideLabel(Resource res) {
		initResource(res);
	}
	
	public ResourceJideLabel(String text, Resource res) {
		super(text);
		initResource(res);
	}
	
	public ResourceJideLabel(Icon icon, int horizontalAlignment, Resource res) {
		super(icon, horizontalAlignment);
		initResource(res);
	}
	
	public ResourceJideLabel(Icon icon, Resource res) {
		super(icon);
		initResource(res);
	}
	
	public ResourceJideLabel(String text, int horizontalAlignment, Resource res) {
		super(text, horizontalAlignment);
		initResource(res);
	}
	
	public ResourceJideLabel(String text, Icon icon, int horizontalAlignment, Resource res) {
		super(text, icon, horizontalAlignment);
		initResource(res);
	}
	
	private void initResource(Resource r) {
		setResource(r);
	}

	public void setTextAndResource(String text, Resource r) {
		setText(text);

		if (r != null)
			setResource(r);
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(Localizer.localize(text));
	}
	
	@Override
	public void setLabelFor(Component c) {
		super.setLabelFor(c);
		
		// Only targets that are ResourceHolders get the back link, and only while this label shows
		// valid text. The first matching type wins, so a component that is both a
		// ResourceTextField and a ValidationTarget gets a single call.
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
			else if (c instanceof ParamWidget)
				((ParamWidget) c).setLabelComponent(this);
			else if (c instanceof MultilineResourceLabel)
				((MultilineResourceLabel) c).attachTo(this);
		}
	}

	public void setResource(Resource r) {
		if (r == m_resource)
			return;

		m_resource = r;

		// Copy Tooltip from resource
		if (m_resource != null) {
			// The description becomes the tooltip in debug mode, when the label has no text, or
			// when the description differs from the text by isSameText; text "Width" with the
			// description "Width" gets no tooltip outside debug mode.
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
	    	String msg = "HJideLabel addNotify: " + m_resource.getEnumName();
	    	// Logged once per distinct message through the collection the other resource labels
	    	// share.
	    	if (! ActionRunner.loggedMessages.contains(msg)) {
	    		AppEnvironment.logWithEcho(msg, false, true);
	    		ActionRunner.loggedMessages.add(msg);
	    	}
	    }
    }
}
