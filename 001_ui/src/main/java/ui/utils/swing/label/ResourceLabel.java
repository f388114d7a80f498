/*
 * JLabel tied to a Resource that can also act as a recorded action source. Construction sets the
 * text, which names the label, then sets the resource, then calls init, which registers the label
 * with ActionRunner. runLater attaches a click handler that runs its action once pressing is
 * enabled. getSourceName describes the label using the last press event. Tooltips appear only
 * after setShowTooltip(true), and addNotify logs a one-time message per resource while
 * AppEnvironment.isTclBusy() holds.
 */
package ui.utils.swing.label;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.ResourceTextField2;
import ui.utils.swing.fields.ValidationTarget;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.color.Colors;

/**
 * JLabel + Resource Handling
 *
 */
public class ResourceLabel extends JLabel implements ResourceHolder, ActionSource {
	
	private Resource m_resource;
	/**
	 * Starts false, so the tooltip that setResource applies in the constructor is cleared;
	 * setShowTooltip(true) later re-applies the resource description.
	 */
	private boolean showTooltip = false;
	/**
	 * Set by LabelClickHandler on each enabled press and read by getSourceName; it is null until
	 * the first such press.
	 */
	public MouseEvent lastMouseEvent;
	
	/**
	 * Package-visible so LabelClickHandler can read it. While it is false, presses are ignored and
	 * the runLater actions do not run.
	 */
	boolean pressEnabled = false;
	
	
	public ResourceLabel(String text, Icon icon, Resource res) {
		super(text, icon, 10);		// Leading Align
		setResource(res);
		init();
	}
	
	public ResourceLabel(String text, Icon icon, int align, Resource res) {
		super(text, icon, align);
		setResource(res);
		init();
	}
	
	public ResourceLabel(String text, int align, Resource res) {
		this(text, null, align, res);
	}
	
	public ResourceLabel(String text, Resource res) {
		this(text, null, 10, res);
	}
	
	public ResourceLabel(Icon image, int align, Resource res) {
		this(null, image, align, res);
	}
	
	public ResourceLabel(Icon image, Resource res) {
		// Icon-only labels use 0, SwingConstants.CENTER, so the icon is centred.
		this(null, image, 0, res);
	}
	
	public ResourceLabel(Resource res) {
		this("", null, 10, res);	// Leading Align
	}

	/**
	 * A label of the text alone, without a resource. The text is taken as an Object so that a bare
	 * `new ResourceLabel(null)` still names the resource constructor above (the more specific one).
	 */
	public ResourceLabel(Object text) {
		this(text == null ? null : text.toString(), null, 10, null);
	}

	private void init() {
		ActionRunner.registerAction(this);
		// UIManager.getInt gives 0 when the look and feel defines no such key, which leaves no gap
		// between icon and text.
		setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));
		
		if (LookAndFeelManager.isSynthetica()) {
			setForeground(Colors.getLabelForeground());
		}
    }

	/** Sets the text and the resource that describes it (as setTextAndResource). */
	public void setTextWithResource(String text, Resource r) {
		setTextAndResource(text, r);
	}

	public void setTextAndResource(String text, Resource r) {
		setText(text);

		if (r != null)
			setResource(r);
	}
	
	@Override
	public void setText(String text) {
		super.setText(text);
		
		// The text names the label only while it has no valid name, so the first valid text
		// sticks. The JLabel constructor's own setText call already reaches this override, which
		// is why the resource's enum name only serves as a fallback.
		if (! StringUtils2.isValid(getName()))
			setName(text);
	}

	public void setShowTooltip(boolean display) {
		showTooltip = display;
		// Re-applies the current resource description, so turning the flag on or off takes effect
		// at once.
		setToolTipText(m_resource != null ? m_resource.getDescription() : null);
	}
	
	public boolean isShowTooltip() {
		return showTooltip;
	}
	
	@Override
	public void setToolTipText(String text) {
		if (showTooltip) {
			if (StringUtils2.isValid(text)) {
				// Outside debug mode, text that matches the label text by isSameText leaves the
				// earlier tooltip as it is, neither replaced nor cleared.
				if (LocaleUtils.isDebugMode() || getText() == null || ! StringUtils2.isSameText(text, getText()))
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
		// the first matching type gets the single call.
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

	public void setPressEnabled(boolean pressEnabled) {
		this.pressEnabled = pressEnabled;
	}

	public void setResource(Resource r) {
		// Passing the same resource again returns early, so the tooltip and naming steps do not
		// repeat.
		if (r == m_resource)
			return;

		m_resource = r;

		// Copy Tooltip from resource
		if (m_resource != null) {
			// The tooltip goes through setToolTipText, so it shows only while showTooltip is true.
			if (StringUtils2.hasDescription(r))
				setToolTipText(r.getDescription());

			// The enum name is used only when neither the text nor an earlier call gave a valid
			// name.
			if (! StringUtils2.isValid(getName()))
				setName(m_resource.getEnumName());
		}
	}

	public Resource getResource() {
		return m_resource;
	}
	
	@Override
	public void runLater(final Runnable r) {
		// Each call adds another listener, so after two calls a single press runs both actions.
		addMouseListener(new LabelClickHandler(this, r));
	}
	
	@Override
	public String getSourceName() {
		return RobotScriptWriter.componentComment(this, this.lastMouseEvent);
	}

	@Override
	public Color getForeground() {
		return super.getForeground();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}
	
	
	
	@Override
    public void addNotify() {
	    super.addNotify();
	    
	    if (m_resource != null && AppEnvironment.isTclBusy()) {
	    	String msg = "HLabel addNotify: " + m_resource.getEnumName();
	    	// Logged once per distinct message through the collection the other resource labels
	    	// share.
	    	if (! ActionRunner.loggedMessages.contains(msg)) {
	    		AppEnvironment.logWithEcho(msg, false, true);
	    		ActionRunner.loggedMessages.add(msg);
	    	}
	    }
    }
}
