/*
 * A JideSplitButton that holds a Resource and an optional description and derives its tooltip by
 * the same computeToolTip rules as ResourceButton. Every constructor goes through initialize,
 * which calls setResource and then registers with ActionRunner. The overridden setToolTipText
 * prefers the action's long description, falls back to the resource description, and hands
 * Localizer.tooltipFor the description, or the text when there is none. runLater only attaches a
 * PressRunListener carrying the runnable; this class does no interval throttling.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideSplitButton;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.resources.base.AbstractResource;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

public class ResourceSplitButton extends JideSplitButton implements ResourceHolder, ActionSource {

    private Resource m_resource;
    private String description;

    /**
     * Creates a split button with no text, so only the resource can supply a tooltip here.
     */
    public ResourceSplitButton(Resource resource) {
       initialize(resource);
    }

    public ResourceSplitButton(String text, Resource resource) {
        super(text);
        initialize(resource);
    }

    public ResourceSplitButton(String text, Icon icon, Resource resource) {
        super(text, icon);
        initialize(resource);
    }

    public ResourceSplitButton(Icon icon, String description, Resource resource) {
        super(icon);
        // Set before initialize, so the first computeToolTip already sees it.
        this.description = description;
        initialize(resource);
    }

    public ResourceSplitButton(Action action, Resource resource) {
        super(action);
        initialize(resource);
    }

    private void initialize(Resource resource) {
        // setResource must come first so the name and tooltip exist before the button is
        // registered.
        setResource(resource);
        registerForStrings();
    }

    private void registerForStrings() {
            ((ActionRunner) null).registerComponent(this);
        }

    @Override
    public void setToolTipText(String tooltip) {
        if (getAction() !=null && getAction().getValue(Action.LONG_DESCRIPTION)!=null) {
            tooltip = Localizer.tooltipFor(getAction());
        } else
        if (tooltip == null && m_resource !=null) {
            tooltip = m_resource.getDescription();
        }
        // A tooltip equal to the description clears the description for good, and later tooltips
        // use the text. Example: description "Print" and resource description "Print" give tooltip
        // "Print", the description becomes null, and tooltipFor receives getText().
        if (tooltip !=null && description !=null && description.equals(tooltip)) {
            description = null;
        }
        super.setToolTipText(Localizer.tooltipFor(tooltip,description != null ? description : getText(),m_resource));
    }

    @Override
    public Resource getResource() {
        return m_resource;
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
    }

    public void setTextAndResource(String text, Resource resource) {
        super.setText(text);
        if (resource!=null) {
            setResource(resource);
        }
    }

    @Override
    public void setResource(Resource resource) {
        // Stored before the name fallback and tooltip computation, which both read it.
        m_resource = resource;
        if (m_resource !=null) {
            if (!StringUtils2.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
        // This bypasses the override, so the description-clearing rule and the action fallback do
        // not apply to this result.
        super.setToolTipText(computeToolTip());
    }

    private String computeToolTip() {
        String value = getText();
        if (m_resource!=null) {
            // An explicit description wins. Otherwise the text is used unless it matches the
            // resource description after normalization, ignoring case. Without a resource, the
            // description is returned only if it is valid and differs from the text.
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

    @Override
    public void runLater(Runnable runnable) {
        // Each call adds another PressRunListener; nothing is stored on the button itself.
        addMouseListener(new PressRunListener(this,runnable));
    }

    @Override
    public String getSourceName() {
        String idiom = ((RobotScriptWriter) null).selectButton2(this);
        // Returned without the " // " prefix the other button classes add when their text is
        // disabled.
        return idiom;
    }
}
