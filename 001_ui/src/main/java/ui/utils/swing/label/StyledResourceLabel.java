/*
 * StyledLabel tied to a Resource. Each constructor calls initResource, which applies the resource
 * and then takes the icon-text gap from the look-and-feel key "HLabel.iconTextGap". Tooltips stay
 * hidden until setShowTooltip(true), which re-applies the resource description through a prefix
 * test against the label text. setLabelFor links the label to six kinds of input component, and
 * addNotify logs a one-time message per resource while AppEnvironment.isTclBusy() holds.
 */
package ui.utils.swing.label;

import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.UIManager;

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
 * StyledLabel + Resource Handling
 *
 */
public class StyledResourceLabel extends StyledLabel implements ResourceHolder {
	
	private Resource m_resource;
	/**
	 * Starts false, so the tooltip that setResource applies during construction is cleared until
	 * setShowTooltip(true).
	 */
	private boolean showTooltip = false;
	
	public StyledResourceLabel(Resource res) {
		initResource(res);
	}
	
	public StyledResourceLabel(Icon icon, Resource res) {
		super(icon);
		initResource(res);
	}
	
	public StyledResourceLabel(Icon icon, int horizontalAlignment, Resource res) {
		super(icon, horizontalAlignment);
		initResource(res);
	}
	
	public StyledResourceLabel(String text, Resource res) {
		super(text);
		initResource(res);
	}
	
	public StyledResourceLabel(String text, Icon icon, Resource res) {
		// A label with text and an icon is aligned LEFT rather than by a value the caller gives.
		super(text, icon, LEFT);
		initResource(res);
	}
	
	public StyledResourceLabel(String text, int horizontalAlignment, Resource res) {
		super(text, horizontalAlignment);
		initResource(res);
	}
	
	public StyledResourceLabel(String text, Icon icon, int horizontalAlignment, Resource res) {
		super(text, icon, horizontalAlignment);
		initResource(res);
	}
	
	private void initResource(Resource r) {
		setResource(r);
		// UIManager.getInt gives 0 when the key is absent, which leaves no gap between icon and
		// text.
		setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));
	}

	public void setTextAndResource(String text, Resource r) {
		setText(text);

		if (r != null)
			setResource(r);
	}
	
	@Override
	public void setText(String text) {
		super.setText(text);
	}

	public void setShowTooltip(boolean display) {
		showTooltip = display;
		// Re-applies the resource description, so a change of the flag shows at once.
		setToolTipText(m_resource != null ? m_resource.getDescription() : null);
	}
	
	public boolean isShowTooltip() {
		return showTooltip;
	}
	
	@Override
	public void setToolTipText(String text) {
		if (showTooltip) {
			if (StringUtils2.isValid(text)) {
				// Outside debug mode the tooltip is skipped when it starts with the label text,
				// ignoring case. With text "Size" and description "Size of the block", the old
				// tooltip stays in place. An empty label text is a prefix of every string, so such
				// a label gets no tooltip outside debug mode.
				if (LocaleUtils.isDebugMode() || getText() == null || ! text.toLowerCase().startsWith(getText().toLowerCase()))
					super.setToolTipText(Localizer.localize(text));
			} else
				super.setToolTipText(null);
		} else
			super.setToolTipText(null);
	}
	
	@Override
	public void setLabelFor(Component c) {
		super.setLabelFor(c);
		
		// The back link goes only to ResourceHolder targets while this label has valid text, and
		// the first of the six matching types gets the single call.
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
		}
	}

	public void setResource(Resource r) {
		// There is no same-resource check, so setting the same resource again re-runs the tooltip
		// and naming steps.
		m_resource = r;

		// Copy Tooltip from resource
		if (m_resource != null) {
			if (StringUtils2.hasDescription(r))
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
	    	String msg = "HStyleLabel addNotify: " + m_resource.getEnumName();
	    	// Logged once per distinct message through the collection the other resource labels
	    	// share.
	    	if (! ActionRunner.loggedMessages.contains(msg)) {
	    		AppEnvironment.logWithEcho(msg, false, true);
	    		ActionRunner.loggedMessages.add(msg);
	    	}
	    }
    }
}
