/*
 * Extends JCheckBox with a Resource that supplies its tooltip and name, an optional boolean
 * preference bound to its selection, and an optional pending action run on press. Every
 * constructor ends in the (String, Icon, boolean, Resource) one, which stores the resource and
 * registers the box with ActionRunner. When an Action is set, configurePropertiesFromAction binds
 * the preference from its "UserPrefKey" value and the resource from its "HResourceKey" value.
 * runLater installs press, release, key and action listeners that call runIfHeld, which compares
 * event times with lastPressTime to skip presses that follow too closely.
 */
package ui.utils.swing.checkbox;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.icons.IconSet;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

public class ResourceCheckBox extends JCheckBox implements ResourceHolder, ActionSource, HelpCheckBox {

    private long lastPressTime;
    MouseEvent pressEvent;
    private ActionListener prefListener;
    private Resource m_resource;
    private Runnable pendingAction;

    public ResourceCheckBox(Action action, Resource resource) {
        this(null, null, false, resource);
        // The resource is stored on the action before setAction, because setAction reads
        // "HResourceKey" back through syncResourceFrom; an action without that key would otherwise
        // leave the box with a null resource. A key already on the action takes precedence over
        // the argument.
        if (action.getValue("HResourceKey") == null && resource != null) {
            action.putValue("HResourceKey", resource);
        }
        setAction(action);
    }

    public ResourceCheckBox(Resource resource) {
        this(null, null, false, resource);
    }

    /**
     * An unchecked check box of the text alone, without a resource. The text is taken as an Object
     * so that a bare `new ResourceCheckBox(null)` still names the resource constructor above (the
     * more specific one).
     */
    public ResourceCheckBox(Object text) {
        this(text == null ? null : text.toString(), null, false, null);
    }

    public ResourceCheckBox(String text, boolean selected, boolean enabled, Resource resource) {
        this(text, null, selected, resource);
        setEnabled(enabled);
    }

    public ResourceCheckBox(String text, boolean selected, Resource resource) {
        this(text, null, selected, resource);
    }

    public ResourceCheckBox(String text, Resource resource) {
        this(text, null, false, resource);
    }

    public ResourceCheckBox(String text, Icon icon, boolean selected, Resource resource) {
        super(text, icon, selected);
        setResource(resource);
        ActionRunner.register(this);
    }

    @Override
    protected void configurePropertiesFromAction(Action action) {
        syncPreferenceFrom(action);
        syncResourceFrom(action);
        super.configurePropertiesFromAction(action);
    }

    @Override
    public void doClick() {
        // Recording the time before the click lets runIfHeld, called from listeners that this
        // click triggers, compare against it.
        lastPressTime = Clock.now();
        super.doClick();
    }

    @Override
    public Resource getResource() {
        return m_resource;
    }

    @Override
    public String getSourceName() {
        // Returns no name when the box sits directly in a SortableTable; otherwise the label
        // depends on whether a mouse event is still recorded in pressEvent.
        if (getParent() instanceof SortableTable) {
            return null;
        }

        return RobotScriptWriter.buildLabel(this, pressEvent != null);
    }

    /**
     * Sets the action run on press and adds the listeners that trigger it.
     *
     * @param action call to trigger
     */
    @Override
    public void runLater(Runnable action) {
        // Each call replaces the pending action but adds another set of the three listeners.
        pendingAction = action;
        var resetActionListener = new ResetClickListener(this);
        this.addActionListener(resetActionListener);
        this.addMouseListener(new PressReleaseListener(this));
        this.addKeyListener(new MnemonicKeyListener(this, resetActionListener));
    }

    /** The box is checked. */
    public boolean isChecked() {
        return isSelected();
    }

    public boolean isEnabledAndSelected() {
        return isEnabled() && isSelected();
    }

    public void onPress(MouseEvent event) {/*template method*/}

    public void onRelease(MouseEvent event) {/*template method*/}

    @Override
    public void setResource(Resource resource) {
        m_resource = resource;
        setToolTipText(m_resource != null ? m_resource.getDescription() : null);
        // Only a name that StringUtils2.isValid rejects is replaced by the resource's enum name.
        if (!StringUtils2.isValid(getName())) {
            setName(m_resource != null ? m_resource.getEnumName() : null);
        }
    }

    public void setTextAndResource(String text, Resource resource) {
        setText(text);
        if (resource != null) {
            setResource(resource);
        }
    }

   @Override
    public void setToolTipText(String text) {
        // The action's long description takes precedence; a null text falls back to the resource
        // description, and either result is passed to Localizer.formatTooltip with the box text
        // and resource.
        if (getAction() != null && getAction().getValue("LongDescription") != null) {
            text = Localizer.tooltipOf(this.getAction());
        }
        else if (text == null && m_resource != null) {
            text = m_resource.getDescription();
        }
        super.setToolTipText(Localizer.formatTooltip(text, getText(), m_resource));
    }

    public void bindPreference(String prefKey) {
        // Only one preference key stays bound: the previous listener is removed first, and an
        // invalid key leaves the box unbound with its selection unchanged.
        if (prefListener != null) {
            removeActionListener(prefListener);
        }

        if (StringUtils2.isValid(prefKey)) {
            setSelected(Preferences.getInstance().getBoolean(prefKey, isSelected()));
            prefListener = new PreferenceSyncListener(this, prefKey);
            addActionListener(prefListener);
        }
    }

    public void refreshText(IconSet icon) {
        var text = getText();
        var htmlText = SwingUtils.toHtmlText(text);
        if (htmlText != null) {
            text = htmlText;
        }

        if (icon != null) {
            text = SwingUtils.withIconText(text, icon);
        }

        setText(text);
    }

    /**
     * Runs {@link #pendingAction} if more than {@code thresholdMs} passed since the last recorded press,
     * then records {@code time} as the last press.
     *
     * @param time the event time in milliseconds, or 0 to use the current time
     * @param thresholdMs a threshold in milliseconds that determines if we should run {@link #pendingAction} or not
     */
    final void runIfHeld(long time, long thresholdMs) {
        // Without a pending action, which only runLater sets, nothing is run and lastPressTime is
        // not updated.
        if (pendingAction == null) {
            return;
        }

        if (time == 0) {
            time = Clock.now();
        }

        // For example, with lastPressTime 1000 and a threshold of 100, a press at 1050 is skipped
        // and one at 1200 runs the action; either way the new time becomes the reference for the
        // next call.
        if (time - lastPressTime > thresholdMs) {
            ActionRunner.perform(pendingAction, false);
        }

        lastPressTime = time;
    }

    private void syncResourceFrom(Action action) {
        setResource(action != null ? (Resource) action.getValue("HResourceKey") : null);
    }

    private void syncPreferenceFrom(Action action) {
        bindPreference(action != null ? (String) action.getValue("UserPrefKey") : null);
    }
}
