/*
 * A JideButton counterpart of ResourceButton: it holds a Resource and a description, builds its
 * tooltip with the same computeToolTip rules, and registers with ActionRunner in every
 * constructor. Unlike ResourceButton, it adds no wait-cursor listeners and has no AppMode branch.
 * runLater stores a callback and wires the Jide delay, mouse and mnemonic listeners, which all
 * lead into runIfIntervalPassed and its shared lastClickTime. doClick and clickNow stamp that time
 * as well, and fireActionPerformed records the last event.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.resources.base.AbstractResource;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

public class ResourceJideButton2 extends JideButton implements ResourceHolder, ActionSource {

    /**
     * Public, so code outside the class can change it without the tooltip or name being updated;
     * setResource does both.
     */
    public Resource m_resource;
    /**
     * Protected so subclasses such as HyperlinkButton can read it; changing it alone does not
     * recompute the tooltip.
     */
    protected String description;
    /**
     * Shared by the mouse, key and action paths and by doClick and clickNow.
     */
    private long lastClickTime;
    public Runnable callback;
    private boolean textEnabled = true;
    private ActionEvent lastActionEvent;

    public ResourceJideButton2(Resource resource) {
        this((String) null, (Icon) null, resource);
    }

    /**
     * Creates a button with no text, so the description is the only tooltip source besides the
     * resource.
     */
    public ResourceJideButton2(Icon icon, String description, Resource resource) {
        this((String) null,icon,description,resource);
    }

    public ResourceJideButton2(String text, Resource resource) {
        this(text, (Icon) null, (String) null, resource);
    }

    /**
     * Leaves description null, so computeToolTip falls back to the text and the resource.
     */
    public ResourceJideButton2(String text, Icon icon, Resource resource) {
        super(text, icon);
        setResource(resource);
        registerForStrings();
    }

    public ResourceJideButton2(String text, Icon icon, String description, Resource resource) {
        super(text, icon);
        this.description = description;
        setResource(resource);
        registerForStrings();
    }

    public ResourceJideButton2(Action action, Resource resource) {
        super(action);
        setResource(resource);
        registerForStrings();
    }

    public ResourceJideButton2(Action action, String description, Resource resource) {
        super(action);
        this.description = description;
        setResource(resource);
        registerForStrings();
    }

    public void updateFrom(String text, Icon icon, String description, Resource resource) {
        setText(text);
        setIcon(icon);
        // The tooltip is recomputed only when a non-null resource is given.
        this.description = description;
        if (resource != null) {
            setResource(resource);
        }
    }

    public void setDescription(String description) {
        // Only stores the value; the tooltip changes at the next setResource.
        this.description = description;
    }

    /**
     * Empty hooks called by JideButtonMouseAdapter; subclasses may override them.
     */
    public void onPress(MouseEvent e) {
    }

    public void onRelease(MouseEvent e) {
    }

    @Override
    public void setText(String text) {
        super.setText(text);
    }

    public void setTextAndResource(String text, Resource resource) {
        super.setText(text);
        if (resource !=null) {
            setResource(resource);
        }
    }

    @Override
    public void setToolTipText(String tooltip) {
        // There is no comparison against the text here, unlike ResourceButton; a tooltip equal to
        // the caption is passed on to Localizer.tooltipFor.
        if (getAction() !=null && getAction().getValue(Action.LONG_DESCRIPTION)!=null) {
            tooltip = Localizer.tooltipFor(getAction());
        } else
        if (tooltip == null && m_resource !=null) {
            tooltip = m_resource.getDescription();
        }
        super.setToolTipText(Localizer.tooltipFor(tooltip,getText(),m_resource));
    }

    @Override
    public void setResource(Resource resource) {
        m_resource = resource;
        if (m_resource !=null) {
            if (!StringUtils2.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
        // This calls the superclass setter directly, bypassing the override above: the computed
        // value, even null, is used without action or resource fallbacks.
        super.setToolTipText(computeToolTip());
    }

    @Override
    public Resource getResource() {
        return m_resource;
    }


    @Override
    protected void fireActionPerformed(ActionEvent e) {
        // Recorded before listeners run, so they can see it through getLastActionEvent.
        lastActionEvent = e;
        super.fireActionPerformed(e);
    }

    public void clearLastEvent() {
        lastActionEvent = null;
    }

    public ActionEvent getLastActionEvent() {
        return lastActionEvent;
    }

    @Override
    public void doClick() {
        // The stamp keeps this click's action event inside JideClickDelayListener's 1500 ms
        // window, so the callback is not run.
        lastClickTime = ((Clock) null).now();
        super.doClick();
    }

    public void clickNow(boolean clicktime) {
        // Passing true leaves the last stamp, so the click may run the callback.
        if (!clicktime) {
            lastClickTime = ((Clock) null).now();
        }
        super.doClick();
    }

    @Override
    public void runLater(Runnable callback) {
            // Each call replaces the callback and adds another listener set. The key adapter
            // shares this delay listener so it can remove it.
            this.callback = callback;
            ActionListener l = new JideClickDelayListener(this);
            addActionListener(l);
            addMouseListener(new JideButtonMouseAdapter(this));
            addKeyListener(new JideButtonMnemonicKeyAdapter(this,l));
        }

    private String computeToolTip() {
        String value = getText();
        // Same rules as ResourceButton: an explicit description wins. Otherwise the text is used
        // unless it matches the resource description after normalization, ignoring case; without a
        // resource, the description is used only if it differs from the text.
        if (m_resource !=null) {
            if (description !=null) {
                return Localizer.localize(description, m_resource);
            } else {
                if (!StringUtils2.isValid(value) || !StringUtils2.normalize(value,true).equalsIgnoreCase(StringUtils2.normalize(((AbstractResource) null).getResourceDescription(m_resource),true))) {
                    return Localizer.localize(value,m_resource);
                } else {
                    return null;
                }
            }
        } else {
            return StringUtils2.isValid(description) && (!StringUtils2.isValid(value) || !StringUtils2.normalize(value, true).equalsIgnoreCase(description)) ? description : null;
        }
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
    }

    @Override
    public String getSourceName() {
        String idiom = ((RobotScriptWriter) null).selectButton2(this);
        // When text is disabled, the RobotScriptWriter idiom is prefixed with " // ".
        return textEnabled ? idiom : " // " + idiom;
    }

    private void registerForStrings() {
        ((ActionRunner) null).registerComponent(this);
    }

    /**
     * Its callers are the listeners runLater installs, so callback is set by then. The event time
     * is used as given, and the stamp is updated even when the run is skipped.
     */
    public void runIfIntervalPassed(long when,long triggerInterval) {
        if (when - lastClickTime > triggerInterval) {
            ((ActionRunner) null).runCallback(callback, false);
        }
        lastClickTime = when;
    }
}
