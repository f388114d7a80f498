/*
 * A Swing menu that carries a Resource, which supplies its tooltip and, when the text gives no
 * valid name, its component name. Mouse enter and exit events go to listeners shared by every
 * instance. runLater attaches a MenuSelectListener, which sets the package-visible selected flag
 * when the menu opens and clears it when it closes. getSourceName reads that flag to pick a select
 * line or a dismiss line for the script recorder. Listeners are installed once, at construction,
 * and hover listeners are added or removed through the static methods.
 */
package ui.actions3;

import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenu;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

/**
 * A JMenu carrying a Resource, whose selection state decides which line getSourceName returns.
 */
public class CategoryMenu extends JMenu implements ResourceHolder, ActionSource {

    private boolean textEnabled = true;
    private Resource m_resource;
    /**
     * Package-visible so MenuSelectListener can set it on selection and clear it on deselection;
     * getSourceName reads it to choose the select or dismiss line.
     */
    boolean selected;

    /**
     * Static, so one list serves every CategoryMenu; MenuHoverForwarder walks it on each enter and
     * exit, and a listener added twice is called twice.
     */
    static ArrayList<MouseAdapter> hoverListeners = new ArrayList<>();

    public CategoryMenu(String text, Resource resource) {
        super(text);
        // The name is set before setResource, so the resource's enum name replaces it only when
        // the text is not a valid name.
        setName(text);
        setResource(resource);
        installListeners();
    }

    public CategoryMenu(String text, Resource resource, MenuItem... items) {
        this(text, resource);
        for (MenuItem item : items) {
            add(item);
        }
    }

    public void addItems(MenuItem... items) {
        for (MenuItem r : items) {
            add(r);
        }
    }

    private void installListeners() {
        addMouseListener(new MenuHoverForwarder(this));
        ActionRunner.installDumpHook(this);
    }

    @Override
    public void setToolTipText(String text) {
        // With tooltips switched off and not forced in preferences, the tooltip is cleared
        // whatever text is passed.
        if (!AppEnvironment.isTooltipEnabled() && !Preferences.getInstance().isTooltipForced()) {
            super.setToolTipText(null);
            return;
        }
        // An action's long description wins over the passed text; the resource description is used
        // only when the text is null.
        if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null) {
            text = Localizer.actionTooltip(getAction());
        }
        else if (text == null && m_resource != null) {
            text = m_resource.getDescription();
        }
        super.setToolTipText(Localizer.labelTooltip(text, getText(), m_resource));
    }

    public static void addHoverListener(MouseAdapter l) {
        hoverListeners.add(l);
    }

    public static void removeHoverListener(MouseAdapter l) {
        hoverListeners.remove(l);
    }

    @Override
    public void setResource(Resource resource) {
        this.m_resource = resource;
        if (m_resource != null) {
            setToolTipText(m_resource.getDescription());
            if (!StringUtils2.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }

    @Override
    public Resource getResource() {
        return this.m_resource;
    }

    @Override
    public void runLater(Runnable runnable) {
        addMenuListener(new MenuSelectListener(this, runnable));
    }

    @Override
    public String getSourceName() {
        // A false textEnabled returns null instead of any recorder line, whatever the selection
        // state.
        if (!textEnabled) {
            return null;
        }
        if (selected) {
            return RobotScriptWriter.selectMenu2(this);
        }
        else {
            return RobotScriptWriter.dismissMenu2(this);
        }
    }

    public void setTextEnabled(boolean enabled) {
        textEnabled = enabled;
    }

    /** Same as setTextEnabled: false keeps the menu out of the recorded script. */
    public void setDescriptionEnabled(boolean enabled) {
        setTextEnabled(enabled);
    }

    /** Registers a listener told of mouse enter and exit on every CategoryMenu. */
    public static void addSharedMouseListener(MouseAdapter l) {
        addHoverListener(l);
    }

    public static void removeSharedMouseListener(MouseAdapter l) {
        removeHoverListener(l);
    }

}
