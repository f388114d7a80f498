/*
 * A formatted text field tied to a Resource that names it and drives a derived tooltip, and that
 * reports its edits as scripts through ActionSource. After runLater supplies a commit action,
 * ResourceKeyPressAdapter and ResourceFocusLostAdapter share keyPending and pendingKeyEvent with
 * this class. Keys set keyPending, and Enter or focus loss call runCommit, which runs the action
 * once per batch of edits. getSourceName marks an Enter press only while pendingKeyEvent holds
 * one.
 */
package ui.utils.swing.fields;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ComponentNames;
import ui.utils.text.TextUtils2;

public class ResourceTextField2 extends JFormattedTextField implements ResourceHolder, ActionSource {
    /**
     * Set by any non-Enter key press and cleared by runCommit before the commit action runs.
     */
    public boolean keyPending;
    /**
     * Holds the Enter event only for the length of a commit; both adapters reset it to null.
     */
    KeyEvent pendingKeyEvent;
    public Runnable commitAction;
    public Resource m_resource;
    public Component labelComponent;
    private String computedToolTip;
    private boolean tooltipEnabled = true;
    
    public ResourceTextField2(final Resource resource) {
        super();
        initialize(resource);
    }
    
    public ResourceTextField2(final String text, final Resource resource) {
        super();
        setText(text);
        initialize(resource);
    }
    
    @Override
    public void addNotify() {
        super.addNotify();
        
        // With no resource and no name, the text of an associated label is looked up: a Resource
        // found there is adopted, and anything else becomes the component name.
        if(m_resource == null) {
            if(!StringUtils2.isValid(getName())) {
                final Object labelText = ComponentFinder.getLabelText(this);
                if(labelText != null && labelText instanceof Resource) {
                    m_resource = (Resource) labelText;
                }
                else {
                    ComponentNames.setComponentName(this, (String) labelText);
                }
            }
        }

        if(m_resource != null) {
            if(!isEditable()) {
                if(AppEnvironment.isTclBusy()) {
                    AppEnvironment.logWithEcho("HFormattedTextField addNotify: " + m_resource.getEnumName(), false, true);
                }
            }
        }
    }
    
    private void initialize(final Resource resource) {
        setResource(resource);
        if(AppEnvironment.isLinux()) {
            TextFieldUtils.addRightKeyFilter(this);
        }
        installStringSupport();
        
        // Registering explicitly makes Swing ask getToolTipText(MouseEvent) on hover even when no
        // fixed tooltip text has been set.
        ToolTipManager.sharedInstance().registerComponent(this);
    }
    
    protected void installStringSupport() {
        ActionRunner.register(this);
    }
    
    public boolean isEmpty() {
        return getText().isEmpty();
    }
    
    public String getComputedToolTip() {
        return computedToolTip;
    }
    
    public void setTooltipEnabled(final boolean tooltipEnabled) {
        this.tooltipEnabled = tooltipEnabled;
    }
    
    @Override
    public void setResource(final Resource resource) {
        this.m_resource = resource;
        if(resource == null) {
            return;
        }
        
        if(!StringUtils2.isValid(getName())) {
            setName(m_resource.getEnumName());
        }
        
        final String text = getText();
        final String description = m_resource.getDescription();
        if(text != null && description != null) {
            if(text.equalsIgnoreCase(description)) {
                return;
            }
        }
    }
    
    @Override
    public Resource getResource() {
        return m_resource;
    }
    
    public void setLabelComponent(final Component component) {
        this.labelComponent = component;
        
        if(component instanceof JLabel) {
            ComponentNames.setComponentName(this, ((JLabel)labelComponent).getText());
        }
    }
    
    public Component getLabelComponent() {
        return labelComponent;
    }
    
    public boolean hasName() {
        return StringUtils2.isValid(getName());
    }
    
    @Override
    protected void processKeyEvent(final KeyEvent e) {
        // Keeps the scroll offset unchanged by the key event.
        int oldScrollOffset = getScrollOffset();
        
        // Restoring the offset afterwards discards any scroll change Swing makes while handling
        // the key, such as following the caret.
        super.processKeyEvent(e);
        
        setScrollOffset(oldScrollOffset);
    }
    
    @Override
    public void runLater(final Runnable commitAction) {
        // Each call adds another key listener and focus listener, while only the latest commit
        // action is kept.
        this.commitAction = commitAction;
        
        addKeyListener(new ResourceKeyPressAdapter(this));
        addFocusListener(new ResourceFocusLostAdapter(this));
    }
    
    @Override
    public String getSourceName() {
        // True only while a key adapter is committing on Enter and RobotScriptWriter does not
        // suppress Enter for this field.
        final boolean returnKeyWasPressed = pendingKeyEvent != null && SwingUtils.isEnterKey(pendingKeyEvent) && 
                !RobotScriptWriter.isEnterSuppressed(this);
        final String actionScript = RobotScriptWriter.createScript(this, returnKeyWasPressed);
        
        return actionScript;
    }
    
    public void runCommit() {
        if(keyPending) {
            // The flag is cleared before the action runs, so a commit reached again from inside
            // the action does nothing.
            keyPending = false;
            commitAction.run();
        }
    }
    
    @Override
    public void setToolTipText(final String text) {
        // When Localizer gives no valid tooltip, the raw text is used if it is valid; the result
        // is also kept in computedToolTip.
        computedToolTip = Localizer.buildToolTip(text, getText(), m_resource);
        
        if(!StringUtils2.isValid(computedToolTip)) {
            if(StringUtils2.isValid(text)) {
                computedToolTip = text;
            }
        }
        super.setToolTipText(computedToolTip);
    }
    
    @Override
    public String getToolTipText(final MouseEvent event) {
        if(!tooltipEnabled) {
            return null;
        }
        // A tooltip set through setToolTipText always takes precedence over the derived cases
        // below.
        if(StringUtils2.isValid(super.getToolTipText())) {
            return super.getToolTipText();
        }
        
        final String text = getText();
        if(m_resource != null) {
            final String description = m_resource.getDescription();
            // Text equal to the description, or empty text, shows the description alone; empty
            // text with no description shows nothing.
            if(StringUtils2.isValid(text) && StringUtils2.isValid(description) && text.equals(description)) {
                computedToolTip = identity(description);
                return computedToolTip;
            }
            else if(!StringUtils2.isValid(text)) {
                if(StringUtils2.isValid(description)) {
                    computedToolTip = identity(description);
                }
                else {
                    computedToolTip = null;
                }
                return computedToolTip;
            }
            else {
                if(!StringUtils2.isValid(description)) {
                    final String tooltip = StringUtils2.formatToolTip(identity(text));                    
                    computedToolTip = tooltip;
                    return computedToolTip;
                }
                else {
                    final String tooltip = StringUtils2.wrap(description, Localizer.toolTipWidth, 0, true);

                    // If the wrapped description contains a <br> break, it is shown alone without
                    // the text.
                    if (tooltip.contains("<br>")) {
                      computedToolTip = tooltip;
                      return tooltip;
                    }

                    // Otherwise the text is added only when it exceeds 100 characters: "Name.
                    // [abbr]" after a trailing period, or "Name: abbr" otherwise. For example,
                    // description "Path" with 150 characters of text gives "Path: " plus the
                    // abbreviated text. Text of 100 characters or fewer gives no tooltip.
                    if(text.length() > 100) {
                        final String description2 = m_resource.getDescription();
                        if(description2.endsWith(".")) {
                            computedToolTip = StringUtils2.wrap(description2 + " [" + TextUtils2.abbreviate(text) + "]", Localizer.toolTipWidth, 0, true);
                            return computedToolTip;
                        }
                        else {
                            computedToolTip = StringUtils2.wrap(description2 + ": " + TextUtils2.abbreviate(text), Localizer.toolTipWidth, 0, true);
                            return computedToolTip;
                        }
                    }
                    else {
                        return null;
                    }
                }
            }
        }
        else {
            // Without a resource, the plain normalized text is stored in computedToolTip, yet null
            // is returned so no tooltip shows.
            final String validTooltip = StringUtils2.normalize(TextUtils2.toPlainText(text), true);
            if(StringUtils2.isValid(validTooltip)){
                computedToolTip = validTooltip;
            }
        }
        
        return null;
    }
    
    private String identity(final String toTooltip) {
        return toTooltip;
    }
}
