/*
 * Enumerates the XPP commands, each carrying a category, an English caption, a key and a resource
 * that supplies its description. Titles, full names and tool tips are derived from these fields on
 * request, with localization applied only when asked for. Icons are looked up in a static map that
 * all constants share. The map is created on the first lookup and seeded with defaults for two
 * commands, and registerIcon can add or replace entries afterwards.
 */
package app.xpp.command;

import java.util.HashMap;

import javax.swing.Icon;

import ui.icons.IconSet;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandCategory;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;

public enum XppCommand implements ActionKey {
	TAB_DASHBOARD(CommandCategory.WINDOW, "Dashboard", "tab_dashboard", XppCommandResource.XppCommand_TAB_DASHBOARD),
	TAB_ESTIMATION(CommandCategory.WINDOW, "Estimation", "tab_estimation", XppCommandResource.XppCommand_TAB_ESTIMATION),
	TAB_CORRELATION(CommandCategory.WINDOW, "Correlation", "tab_correlation", XppCommandResource.XppCommand_TAB_CORRELATION),
	TAB_POWER_DESIGN(CommandCategory.WINDOW, "Power Design", "tab_power_design", XppCommandResource.XppCommand_TAB_POWER_DESIGN),
	TAB_POWER_MANAGEMENT(CommandCategory.WINDOW, "Power Management", "tab_power_management", XppCommandResource.XppCommand_TAB_POWER_MANAGEMENT),
	TAB_DESIGN_CONSTRAINTS(CommandCategory.WINDOW, "Design Constraints", "tab_design_constraints", XppCommandResource.XppCommand_TAB_DESIGN_CONSTRAINTS),
	TAB_THERMAL(CommandCategory.WINDOW, "Thermal", "tab_thermal", XppCommandResource.XppCommand_TAB_THERMAL),
	TAB_SCHEMATIC_REVIEW(CommandCategory.WINDOW, "Schematic Review", "tab_schematic_review", XppCommandResource.XppCommand_TAB_SCHEMATIC_REVIEW),
	TAB_USER(CommandCategory.WINDOW, "User Sheet", "tab_user", XppCommandResource.XppCommand_TAB_USER),
	
	NEW_PROJECT(CommandCategory.FILE, "New Project", "new_project", XppCommandResource.XppCommand_NEW_PROJECT),
	OPEN_PROJECT(CommandCategory.FILE, "Open Project", "open_project", XppCommandResource.XppCommand_OPEN_PROJECT),
	SAVE_PROJECT(CommandCategory.FILE, "Save Project", "save_project", XppCommandResource.XppCommand_SAVE_PROJECT),
	SAVE_AS_PROJECT(CommandCategory.FILE, "Save As Project", "save_as_project", XppCommandResource.XppCommand_SAVE_AS_PROJECT),
	CLOSE_PROJECT(CommandCategory.FILE, "Close Project", "close_project", XppCommandResource.XppCommand_CLOSE_PROJECT),
	IMPORT_XML(CommandCategory.FILE, "Import XML", "import_xml", XppCommandResource.XppCommand_IMPORT_XML),
	EXPORT_XML(CommandCategory.FILE, "Export XML", "export_xml", XppCommandResource.XppCommand_EXPORT_XML),
	
	
	RECALCULATE(CommandCategory.RUN, "Re-Calculate", "recalculate", XppCommandResource.XppCommand_RECALCULATE),
	
	// "Help" Menu
	DOC_HELP(CommandCategory.HELP, "Documentation", "help_doc_and_tutorial", XppCommandResource.XppCommand_DOC_HELP),
	/**
	 * The application name is read once, when the enum is initialized, so this caption does not
	 * follow later changes to that name.
	 */
	ABOUT(CommandCategory.HELP, "About " + AppEnvironment.getAppName() + "...", "help_about", XppCommandResource.XppCommand_ABOUT),

	RELOAD_XPP_VIEW(CommandCategory.DEBUG_INTERNAL, "Reload XPP View", "reload_xpp_view", XppCommandResource.XppCommand_RELOAD_XPP_VIEW);
	
    
    /**
     * Enum.valueOf matches the constant name exactly, for example "NEW_PROJECT"; an unknown name
     * throws IllegalArgumentException and null throws NullPointerException.
     */
    public static XppCommand fromName(String name) {
        return Enum.valueOf(XppCommand.class, name);
    }
    
    /**
     * CommandCategory caetgory of this command
     */
    private CommandCategory category = CommandCategory.OTHER;
    
    /**
     * Caption of this command
     */
    private String caption;
    
    /**
     * Key of this command
     */
    private String key;

    /**
     * UI resource
     */
    private Resource resource;

    /**
     * Icon set
     */
    private IconSet iconSet;
    
    /**
     * Map action to icon
     */
    private static HashMap<ActionKey, IconSet> iconMap;
    
    XppCommand(CommandCategory category, String caption, String key, Resource resource, IconSet iconPath) {
        this.category = category;
        this.caption = caption;
        this.key = key;
        this.resource = resource;
    	this.iconSet = iconPath;
    }
    XppCommand(CommandCategory category, String caption, String key, Resource resource) {
        this.category = category;
        this.caption = caption;
        this.key = key;
        this.resource = resource;
    }
    XppCommand(String caption, String key, Resource resource, IconSet iconPath) {
        this.caption = caption;
        this.key     = key;
        this.resource = resource;
        this.iconSet = iconPath;
    }
    XppCommand(String caption, String key, Resource resource) {
        this.caption = caption;
        this.key     = key;
        this.resource = resource;
    }

    @Override
    public String getFullName() {
        return buildFullName(category, caption);
    }

    /**
     * Prefixes the caption with the category's parent and a bar unless the category is OTHER; for
     * example, FILE with "Open Project" gives the parent's text followed by " | Open Project".
     */
    public static String buildFullName(CommandCategory category, String caption) {
        return category == CommandCategory.OTHER ? caption : category.getParent() + " | " + caption;
    }

    /**
     * Returns the caption, localized if requested.
     * @param localized
     */
    @Override
    public String getTitle(boolean localized) {
        // An invalid caption gives an empty title rather than null, in both the localized and the
        // plain form.
        if (!StringUtils2.isValid(caption)) {
            return "";
        }

        if (localized) {
            return StringUtils2.translate(caption);
        }

        return caption;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Resource getResource() {
    	return resource;
    }

    @Override
    public String getDescription() {
        // Without a resource the description is an empty string, so callers such as the tool tip
        // never dereference a missing resource.
        return resource == null ? "" : resource.getDescription();
    }

    @Override
    public String getCaption() {
        return getTitle(false);
    }

    @Override
    public String getToolTipText() {
        // Combines the localized title with the key and the resource description, while getCaption
        // and toString keep the unlocalized caption.
        return Localizer.formatToolTip(getTitle(true), getKey(), getDescription());
    }
    
    @Override
    public Icon getSmallIcon() {
    	// Under a Synthetica look and feel the set's main icon is used, and otherwise its classic
    	// one; commands with no entry in the map get no icon.
    	IconSet iconSet = iconFor(this);
    	if (iconSet == null)
    		return null;
    	else
    		return LookAndFeelManager.isSynthetica() ? iconSet.getIcon() : iconSet.getClassicIcon();
    }

    private IconSet getStoredIconSet() {
    	return iconSet;
    }

    @Override
    public IconSet getIcon() {
        return iconFor(this);
    }

    @Override
    public Icon getMenuIcon() {
    	IconSet iconSet = iconFor(this);
    	if (iconSet == null)
    		return null;
    	else
    		return iconSet.getMenuIcon();
    }
    
    @Override
    public Icon getLargeIcon() {
    	IconSet iconSet = iconFor(this);
    	if (iconSet == null)
    		return null;
    	else
    		return iconSet.getLargeIcon();
    }

    @Override
    public CommandCategory getCategory() {
        return category;
    }

    /**
     * The map is assigned before the defaults are registered because registerDefaultIcons calls
     * registerIcon, which comes back here; with the map already set, that inner call skips
     * initialization instead of recursing.
     */
    private static IconSet iconFor(ActionKey action) {
    	if (iconMap == null) {
    		iconMap = new HashMap<>();
        	registerDefaultIcons();
    	}
    	return iconMap.get(action);
    }

    /**
     * Because the defaults are seeded before the put, a caller that registers RECALCULATE replaces
     * the RUN default rather than being overwritten by it, and the latest put for a key wins.
     */
    public static void registerIcon(ActionKey action, IconSet iconSet) {
    	// Before any icon lookup, this first creates the map and fills it with the defaults.
    	iconFor(action);
    	iconMap.put(action, iconSet);
    }

    private static void registerDefaultIcons() {
    	registerIcon(XppCommand.RECALCULATE, IconSet.RUN);
    	registerIcon(XppCommand.RELOAD_XPP_VIEW, IconSet.RELOAD);
    }

    /**
     * Printing a constant gives its unlocalized caption, for example "Save Project", rather than
     * its name.
     */
    @Override
    public String toString() {
        return getCaption();
    }
}
