/*
 * Extends the SwingX editor pane with a Resource that supplies its tooltip and name, and with a
 * Copy and Select All popup menu built on each request. Every constructor ends in initResource,
 * which turns off honoring of display properties, stores the resource without setting a tooltip or
 * name, and makes the pane opaque. setResource is the path that also sets the tooltip and name.
 * The popup actions hold this pane and act on its selection.
 */
package ui.utils.swing.fields;

import java.io.IOException;
import java.net.URL;

import javax.swing.JPopupMenu;

import org.jdesktop.swingx.JXEditorPane;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.AppCommand;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;

/**
 * An extended form of JXEditorPane with support for resources.
 *
 */
public class ResourceEditorPane extends JXEditorPane implements ResourceHolder {
	private Resource m_resource;
    
    public ResourceEditorPane(final Resource resource) {
        super();
        initResource(resource);
    }

    public ResourceEditorPane(final String text, final Resource resource) throws IOException {
        super(text);
        initResource(resource);
    }
    
    public ResourceEditorPane(final String type, final String text, final Resource resource) {
        super(type, text);
        initResource(resource);
    }
    
    public ResourceEditorPane(final URL initialPage, final Resource resource) throws IOException {
        super(initialPage);
        initResource(resource);
    }
    
    public void setHonorDisplayProperties(final boolean honor) {
        try {
            // When true, Swing's editor pane renders with the component's own font and foreground;
            // the constructors set it to false.
            putClientProperty("JEditorPane.honorDisplayProperties", honor ? Boolean.TRUE : Boolean.FALSE);
        }
        catch(final Exception e) {
            // A failure is logged and otherwise ignored, so construction continues.
            AppEnvironment.printQuiet("ERROR (HEditorPane): " + e.getMessage(), true);
        }
    }
    
    public void setTextAndResource(final String value, final Resource resource) {
        setText(value);
        // A null resource keeps the current one.
        if(resource != null) {
            setResource(resource);
        }
    }    
    
    @Override
    public void setOpaque(final boolean isOpaque) {
        super.setOpaque(isOpaque);
        if(LookAndFeelManager.isSynthetica()) {
            putClientProperty("Synthetica.opaque", isOpaque);
        }
    }
    
    @Override
    public JPopupMenu getComponentPopupMenu() {
        requestFocus();
        
        final ResourceRegistry registry = ResourceRegistry.getInstance();
        // A new menu and new actions are created on each call, so the Copy item's enabled state is
        // read again from the current selection.
        final JPopupMenu contex = new PopupMenu();
        
        {
            final String name = "Copy";
            final MenuItem copy = new MenuItem(new CopyAction2(this, name, IconSet.COPY.getIcon()), HelpStrings.HEditorPane_COPY);
            copy.setIconVisible(false);
            contex.add(copy);
            
            // An accelerator is shown only when the registry binds a keystroke to the command;
            // Copy looks up AppCommand.COPY, while Select All looks up its help-string key.
            if(registry.getKeyStroke(AppCommand.COPY.getKey()) != null) {
                copy.setAccelerator(registry.getKeyStroke(AppCommand.COPY.getKey()));
            }
        }
        
        {
            final String name = "Select All";
            final MenuItem selectAll = new MenuItem(new SelectAllAction2(this, name, IconSet.SELECT_ALL.getIcon()), HelpStrings.HEditorPane_SELECT_ALL);
            selectAll.setIconVisible(false);
            contex.add(selectAll);
            
            if(registry.getKeyStroke(HelpStrings.HEditorPane_SELECT_ALL.getKey()) != null) {
                selectAll.setAccelerator(registry.getKeyStroke(HelpStrings.HEditorPane_SELECT_ALL.getKey()));
            }
        }

        return contex;
    }
    
    @Override
    public void setToolTipText(final String text) {
        // The tooltip is built from the given text, the current pane text and the resource.
        super.setToolTipText(Localizer.buildToolTip(text, getText(), m_resource));
    }

    @Override
    public void setResource(final Resource r) {
        this.m_resource = r;
        if(r != null) {
            setToolTipText(r.getDescription());
            if(!StringUtils2.isValid(getName())) {
                setName(r.getEnumName());
            }
        }
    }
    
    @Override
    public Resource getResource() {
        return m_resource;
    }

    private void initResource(final Resource resource) {
        setHonorDisplayProperties(false);
        this.m_resource = resource;
        // Goes through the override, so the Synthetica client property is set as well.
        setOpaque(true);
    }
    
    @Override
    public void addNotify() {
        super.addNotify();
        
        // Logs only for a read-only pane with a resource, while the Tcl flag reports busy.
        if(m_resource != null && !isEditable()) {
            if(AppEnvironment.isTclBusy()) {
                AppEnvironment.logWithEcho("HEditorPane addNotify: " + m_resource.getEnumName(), false, true);
            }
        }
    }
}
