/*
 * A toggle button that takes its tooltip and component name from a resource, caption or command
 * key, and runs a click handler through throttled listeners. Constructors set the command or
 * resource before initialize, which copies the command key into the action command and name and
 * installs the dump hook. setResource and computeTooltip derive the tooltip, while setToolTipText
 * applies action descriptions and Localizer formatting. After runLater, mouse presses and action
 * events share lastClickTime through fireIfElapsed, so a press followed by its action event within
 * 1500 ms runs the handler once. The hidden flag overrides setVisible, and the latest fired action
 * event is kept.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideToggleButton;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;

import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.data.common.AppMode;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.Clock;
import ui.utils.StringUtils;
import ui.utils.swing.Localizer;
import ui.utils.swing.label.ComponentNames;

public class ParamWidget extends JideToggleButton implements ResourceHolder, ActionSource {

    private ActionKey command;
    private Resource m_resource;
    private String caption;
    /**
     * While true, setVisible can only hide the button.
     */
    private boolean hidden;
    /**
     * Time of the last click attempt, written by doClick, performClick and fireIfElapsed whether
     * or not the handler ran.
     */
    private long lastClickTime;

    private ActionEvent lastActionEvent;
    public Runnable clickHandler;

    public Component labelFor;


    public ParamWidget(String text, Icon icon, Resource resource) {
        configure(text, icon, text, resource);
    }

    public ParamWidget(String caption, Resource resource) {
        super();
        this.caption = caption;
        setResource(resource);
        initialize();
    }

    public ParamWidget(Icon icon, String caption, Resource resource) {
        super(icon);
        this.caption = caption;
        setResource(resource);
        initialize();
    }

    public ParamWidget(Icon icon, String caption, boolean selected, Resource resource) {
        super(icon, selected);
        this.caption = caption;
        setResource(resource);
        initialize();
    }

    /**
     * setCommand must precede initialize so the command key becomes the action command and name.
     */
    public ParamWidget(ActionKey action, IconSet iconStyle) {
        super(iconStyle.getIcon());
        setCommand(action);
        initialize();
    }

    public ParamWidget(ActionKey action) {
        super();
        setCommand(action);
        initialize();
    }

    public ParamWidget(Action action) {
        super(action);
        initialize();
    }

    public ParamWidget(Action action, Resource resource) {
        super(action);
        setResource(resource);
        initialize();
    }

    /**
     * The caption is stored first so that setResource computes the tooltip from it; a null
     * resource leaves the tooltip as it was.
     */
    public void updateCaption(String text, Resource resource) {
        this.caption = text;
        if (resource != null)
            setResource(resource);
    }

    public void configure(String text, Icon icon, String caption, Resource resource) {
        setText(text);
        setIcon(icon);
        this.caption = caption;
        if (resource != null)
            setResource(resource);
    }

    /** Shows the text as the button's label (its caption too), known by the resource. */
    public void updateLabel(String text, Resource resource) {
        this.caption = text;
        setTextAndResource(text, resource);
    }

    public void setTextAndResource(String text, Resource resource) {
        setText(text);
        if (resource != null)
            setResource(resource);
    }

    @Override
    public void setAction(Action a) {
        super.setAction(a);
    }

    public void setActionDescriptions(Action a, String shortDescription, String longDescription) {
        a.putValue(Action.LONG_DESCRIPTION, longDescription);
        a.putValue(Action.SHORT_DESCRIPTION, shortDescription);
        setAction(a);
    }


    /**
     * Without its own caption the button takes the action's string short description, else its
     * string name; with a resource, the action gets that caption or the resource description as
     * short description and the resource description as long one.
     */
    public void setActionWithResource(Action a, Resource resource) {
        setResource(resource);
        if (resource != null && caption == null) {
            if (a.getValue(Action.SHORT_DESCRIPTION) != null && a.getValue(Action.SHORT_DESCRIPTION) instanceof String)
                caption = (String) a.getValue(Action.SHORT_DESCRIPTION);
            else if (a.getValue(Action.NAME) instanceof String)
                caption = (String) a.getValue(Action.NAME);
        }
        if (resource == null)
            setAction(a);
        else {
            setActionDescriptions(a, caption != null ? caption : resource.getDescription(), resource.getDescription());
        }
    }

    private void initialize() {
        setHideActionText(true); // no action text
        // A null command skips naming, so only setResource can name the button then.
        if (command != null) {
            setActionCommand(command.getKey());
            this.setName(command.getKey());
            setResource(command.getResource());
        }

        registerLocalization();
    }

    @Override
    public void setToolTipText(String customTooltip) {
        // In action-key mode the tooltip is the command key, whatever text is passed.
        if (AppMode.isShowActionKeys() && command!=null) {
            super.setToolTipText(command.getKey());
            return;
        }
        // An action with a long description supplies the tooltip and the argument is ignored;
        // otherwise a null argument falls back to the resource description.
        if (getAction()!=null && getAction().getValue(Action.LONG_DESCRIPTION)!=null) {
            customTooltip = Localizer.actionTooltip(getAction());
        } else if (customTooltip == null && m_resource != null)
            customTooltip = m_resource.getDescription();

        super.setToolTipText(Localizer.labelTooltip(customTooltip, getText(), m_resource));
    }

    @Override
    public void setResource(Resource resource) {
        this.m_resource = resource;

        // In action-key mode this returns before naming the button or computing a tooltip.
        if (AppMode.isShowActionKeys() && command!=null) {
            super.setToolTipText(command.getKey());
            return;
        }

        // A valid name set earlier, such as a command key, is kept.
        if (this.m_resource != null && !StringUtils.isValid(this.getName()))
            this.setName(resource.getEnumName());

        String tooltip = computeTooltip();
        // An empty or null result leaves the current tooltip unchanged.
        if (tooltip!=null && !tooltip.isEmpty())
            super.setToolTipText(computeTooltip());
    }

    public ActionKey getCommand() {
        return command;
    }

    @Override
    public Resource getResource() {
        return m_resource;
    }

    /** The label of the button names it for scripts: by the label's text. */
    public void setLabelComponent(Component component) {
        if (component instanceof JLabel) {
            ComponentNames.setComponentName(this, ((JLabel) component).getText());
        }
    }

    public void setLabelFor(Component labelFor) {
        this.labelFor = labelFor;
        if (labelFor != null && labelFor instanceof JLabel)
            ComponentNames.setComponentName(this, ((JLabel) labelFor).getText());
    }

    public Component getLabelFor() {
        return labelFor;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Runs each time the button joins a displayable hierarchy, undoing any earlier
        // setFocusable(true).
        setFocusable(false);
    }

    /**
     * Called by PressThrottleAdapter before the throttle check; subclasses may override it.
     */
    public void onMousePressed(MouseEvent e) {

    }

    private String computeTooltip() {

        String text = getText();

        // With a resource the caption wins, text matching the resource description after
        // normalizing and ignoring case gives no tooltip, and other text is formatted with the
        // resource. Without one, the caption shows only when the text is blank or differs: caption
        // Save with text Save gives null, with empty text gives Save.
        if (m_resource!=null) {
            if (caption != null) {
                return Localizer.tooltipText(caption, m_resource);

            }
            else if (StringUtils.isValid(text) && StringUtils.normalize(text, true).equalsIgnoreCase(StringUtils.normalize(ResourceHelper.getResourceDescription(m_resource), true))) {
                // text already equals the resource description: no tooltip
            } else {
                return Localizer.tooltipText(text, m_resource);
            }
        } else if ( StringUtils.isValid(caption) && (!StringUtils.isValid(text) || !StringUtils.normalize(text,true).equalsIgnoreCase(caption))) {
            return caption;
        }

        return null;
    }

    /**
     * Make sure that last click time is set, then perform click.
     */
    @Override
    public void doClick() {
        // The action event from this click is then measured against this moment in fireIfElapsed.
        lastClickTime = Clock.now();
        super.doClick();
    }

    /**
     * Performs a click.
     * @param fireButMaintainTiming true to keep the last click time unchanged, false to update it
     */
    public void performClick(boolean fireButMaintainTiming) {
        // With true, the throttle still compares against the previous click.
        if (!fireButMaintainTiming)
            lastClickTime = Clock.now();
        super.doClick();
    }

    @Override
    public void runLater(Runnable handler) {
        // Three listeners: action events throttle at 1500 ms, mouse presses at 100 ms, and keys go
        // to MnemonicKeyListener.
        clickHandler = handler;
        addActionListener(new ClickThrottleListener(this));
        addMouseListener(new PressThrottleAdapter(this));
        // Will capture only as focus is on the button
        addKeyListener(new MnemonicKeyListener(this));
    }

    @Override
    public void setVisible(boolean visible) {
        if (hidden) {
            super.setVisible(false);
            return;
        }
        super.setVisible(visible);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;

        // Unhiding shows the button even if setVisible(false) had hidden it before.
        if (this.hidden)
            super.setVisible(false);
        else
            super.setVisible(true);
    }

    public void setCommand(ActionKey command) {
        this.command = command;
        // The command's caption replaces any earlier caption before setResource recomputes the
        // tooltip.
        this.caption = command.getCaption();
        setResource(command.getResource());
    }

    @Override
    public String getSourceName() {
        return RobotScriptWriter.getComponentId(this);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // Keeps the bound Action's enabled state in step with the button.
        if (getAction()!=null)
            getAction().setEnabled(b);
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        // Stored before dispatch, so listeners can read it through getLastActionEvent while
        // handling this event; it stays until cleared.
        lastActionEvent = event;
        super.fireActionPerformed(event);
    }

    public void clearLastActionEvent() {
        lastActionEvent = null;
    }
    public ActionEvent getLastActionEvent() {
        return lastActionEvent;
    }


    private void registerLocalization() {
        ActionRunner.installDumpHook(this);
    }

    final void fireIfElapsed(long now, long freqLimit) {
        // fire only if more than freqLimit ms passed since the last click
        if (now - lastClickTime > freqLimit) {
            ActionRunner.runWithFocusCommit(clickHandler, false);
        }
        // Recorded even when skipped, so clicks inside the window keep extending it, and a press
        // makes its following action event within 1500 ms skip.
        lastClickTime = now;
    }
}
