/*
 * Lists the application's commands as enum constants, each carrying a category, a display caption,
 * a short key, an optional help resource and an optional icon set. Menus and toolbars use the
 * ActionKey methods to read captions with or without mnemonic markers, tooltips built from label,
 * key and description, and small, menu or large icons. The static finders scan the constants in
 * declaration order and return the first match, so where captions or resources repeat, the earlier
 * constant wins. Constants built without a category keep OTHER, and for those the full name is
 * just the caption.
 */
package ui.frmwork;

import javax.swing.Icon;

import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.strings.CommandStrings;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;

public enum AppCommand implements ActionKey
{
    /**
     * Arguments run category, caption, key, resource, icon; the shorter constructors drop the
     * icon, the category, or both.
     */
    UNSELECT_ALL(CommandCategory.VIEW, "Unselect All", "unselect_all", CommandStrings.RDICommands_UNSELECT_ALL, IconSet.UNSELECT),

    // Editing
    UNDO(CommandCategory.EDIT, "Undo", "undo", CommandStrings.RDICommands_UNDO, IconSet.UNDO),
    REDO(CommandCategory.EDIT, "Redo", "redo", CommandStrings.RDICommands_REDO, IconSet.REDO),
    CUT(CommandCategory.EDIT, "Cut", "edit_cut", CommandStrings.RDICommands_CUT, IconSet.CUT),
    COPY(CommandCategory.EDIT, "Copy", "edit_copy", CommandStrings.RDICommands_COPY, IconSet.COPY),
    PASTE(CommandCategory.EDIT, "Paste", "edit_paste", CommandStrings.RDICommands_PASTE, IconSet.PASTE),
    FIND(CommandCategory.EDIT, "Find...", "find", CommandStrings.RDICommands_FIND, IconSet.FIND),
    DELETE(CommandCategory.EDIT, "Delete", "global_delete", CommandStrings.RDICommands_DELETE, IconSet.DELETE),
    EDITOR_DUMP_XREF_INFO(CommandCategory.EDIT, "Dump Cross Reference Info", "dump_xref", CommandStrings.RDICommands_DUMP_EDITOR_XREF_INFO),

    // File
    SAVE_FILE(CommandCategory.FILE, "Save File", "save_file", CommandStrings.RDICommands_SAVE_FILE, IconSet.SAVE),
    SAVE_ALL_FILES(CommandCategory.FILE, "Save All Files...", "save_all_files", CommandStrings.RDICommands_SAVE_ALL_FILES),
    SAVE_FILE_AS(CommandCategory.FILE, "Save File As...", "save_file_as", CommandStrings.RDICommands_SAVE_FILE_AS),
    PROPERTIES(CommandCategory.EDIT, "Properties...", "edit_properties", CommandStrings.RDICommands_PROPERTIES),

    SAVE_LAYOUT_AS(CommandCategory.LAYOUT, "Save Layout As...", "save_layout_as", CommandStrings.RDICommands_SAVE_LAYOUT_AS),
    RESET_LAYOUT(CommandCategory.LAYOUT, "Reset Layout", "reset_layout", CommandStrings.RDICommands_RESET_LAYOUT),
    /**
     * Shares the caption "Undo" with UNDO above, so findByCaption("Undo") returns UNDO and never
     * this constant.
     */
    UNDO_LAYOUT(CommandCategory.LAYOUT, "Undo", "undo_layout", CommandStrings.RDICommands_UNDO_LAYOUT),
    REDO_LAYOUT(CommandCategory.LAYOUT, "Redo", "redo_layout", CommandStrings.RDICommands_REDO_LAYOUT),

    RUN_SCRIPT(CommandCategory.TOOLS, "Run Tcl Script...", "run_script", CommandStrings.RDICommands_RUN_SCRIPT),
    CUSTOMIZE_COMMANDS(CommandCategory.TOOLS, "Customize Commands...", "customize_commands", CommandStrings.RDICommands_CUSTOM_COMMANDS),
    OPTIONS(CommandCategory.TOOLS, "Options...", "options", CommandStrings.RDICommands_OPTIONS),
    SETTINGS(CommandCategory.TOOLS, "Settings...", "settings", CommandStrings.RDICommands_SETTINGS, IconSet.PROJECT_SETTINGS),

    /**
     * These three share caption and resource, so findByCaption("Show Description") and
     * findByResource with that resource both return this first one; only their keys tell them
     * apart.
     */
    TOGGLE_TCL_DESCRIPTION_AREA_DISPLAY(CommandCategory.NO_SHORTCUT, "Show Description", "toggle_tcl_description_area", CommandStrings.RDICommands_TOGGLE_DESCRIPTION_AREA_DISPLAY, IconSet.INFORMATION),
    TOGGLE_ATTR_DESCRIPTION_AREA_DISPLAY(CommandCategory.NO_SHORTCUT, "Show Description", "toggle_attr_description_area", CommandStrings.RDICommands_TOGGLE_DESCRIPTION_AREA_DISPLAY, IconSet.INFORMATION),
    TOGGLE_DESCRIPTION_AREA_DISPLAY(CommandCategory.NO_SHORTCUT, "Show Description", "toggle_description_area", CommandStrings.RDICommands_TOGGLE_DESCRIPTION_AREA_DISPLAY, IconSet.INFORMATION),

    TRIM_TRAILING_WHITESPACE(CommandCategory.TEXT_EDITOR, "Trim Trailing Whitespace", "trim_trailing_whitespace", CommandStrings.RDICommands_TRIM_TRAILING_WHITESPACE),
    TRIM_LEADING_WHITESPACE(CommandCategory.TEXT_EDITOR, "Trim Leading Whitespace", "trim_leading_whitespace", CommandStrings.RDICommands_TRIM_LEADING_WHITESPACE),
    TRIM_LEADING_AND_TRAILING_WHITESPACE(CommandCategory.TEXT_EDITOR, "Trim Leading and Trailing Whitespace", "trim_leading_and_trailing_whitespace", CommandStrings.RDICommands_TRIM_TRAILING_AND_LEADING_WHITESPACE),
    TAB_TO_SPACE(CommandCategory.TEXT_EDITOR, "TAB to Space", "tab_to_space", CommandStrings.RDICommands_TAB_TO_SPACE),
    SPACE_TO_TAB(CommandCategory.TEXT_EDITOR, "Space to TAB", "space_to_tab", CommandStrings.RDICommands_SPACE_TO_TAB),

    WAVEFORM_NEW_CONFIGURATION(CommandCategory.FILE, "New Waveform Configuration", "waveform_new_configuration", CommandStrings.RDICommands_WAVEFORM_NEW_CONFIGURATION, IconSet.WAVEFORM),
    WAVEFORM_OPEN_CONFIGURATION(CommandCategory.FILE, "Open Waveform Configuration...", "waveform_open_configuration", CommandStrings.RDICommands_WAVEFORM_OPEN_CONFIGURATION),
    WAVEFORM_SAVE_CONFIGURATION(CommandCategory.FILE, "Save Waveform Configuration", "waveform_save_configuration", CommandStrings.RDICommands_WAVEFORM_SAVE_CONFIGURATION, IconSet.SAVE),
    WAVEFORM_SAVE_CONFIGURATION_AS(CommandCategory.FILE, "Save Waveform Configuration As...", "waveform_save_configuration_as", CommandStrings.RDICommands_WAVEFORM_SAVE_CONFIGURATION_AS),
    WAVEFORM_RENAME_OBJECT(CommandCategory.SIMULATION, "Rename", "waveform_rename_object", CommandStrings.RDICommands_WAVEFORM_RENAME_OBJECT),

    /**
     * No category is passed, so category stays OTHER and getFullName returns "Show World View"
     * alone.
     */
    SHOW_WORLD_VIEW("Show World View", "show_world_view", CommandStrings.RDICommands_SHOW_WORLD_VIEW),
    HIDE_WORLD_VIEW("Hide World View", "hide_world_view", CommandStrings.RDICommands_HIDE_WORLD_VIEW),
    SHOW_PROPERTY_EDITOR(CommandCategory.TOOLS, "Property Editor", "property_editor", CommandStrings.RDICommands_PROPERTY_EDITOR),

    /**
     * A null resource makes getDescription return an empty string and keeps the constant out of
     * findByResource.
     */
    SHOW_GENERIC_TREE_TABLE_VIEW(CommandCategory.DEBUG, "Generic Tree Table...", "generic_tree_table_view", null, IconSet.REPORT), // no help and no description
    SHOW_HTML_VIEW(CommandCategory.DEBUG , "HTML Viewer", "html_view", null, IconSet.INFO_FILE);

    /**
     * Shown text, which may hold a mnemonic marker that StringUtils2.stripMnemonic removes when a
     * stripped label is asked for.
     */
    private String   caption;

    /**
     * Maps a constant name such as "UNDO" (not the key "undo") to its constant; Enum.valueOf
     * throws IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public static AppCommand fromName(String name)
    {
        return Enum.valueOf(AppCommand.class, name);
    }

    /**
     * The initializer runs before each constructor body, so only the constructors that take a
     * category overwrite OTHER.
     */
    private CommandCategory  category = CommandCategory.OTHER;
    private String   key;
    private Resource resource;
    /**
     * Null for constants built without an icon; the icon getters then return null.
     */
    private IconSet  icon;

    AppCommand(CommandCategory category, String caption, String key, Resource resource, IconSet icon)
    {
        this.category = category;
        this.caption = caption;
        this.key = key;
        this.resource = resource;
        this.icon = icon;
    }

    AppCommand(CommandCategory category, String caption, String key, Resource resource)
    {
        this.category = category;
        this.caption = caption;
        this.key = key;
        this.resource = resource;
    }

    AppCommand(String caption, String key, Resource resource, IconSet icon)
    {
        this.caption = caption;
        this.key = key;
        this.resource = resource;
        this.icon = icon;
    }

    AppCommand(String caption, String key, Resource resource)
    {
        this.caption = caption;
        this.key = key;
        this.resource = resource;
    }

    @Override
    public String getFullName() { return qualifiedName(category, caption); }

    /**
     * Example: category OTHER with caption "Copy" gives "Copy"; any other category gives its
     * getParent() value, then " | ", then the caption.
     */
    public static String qualifiedName(CommandCategory category, String caption)
    {
        String qualifiedName;
        if (category == CommandCategory.OTHER)
            qualifiedName = caption;

        else
            qualifiedName = category.getParent() + " | " + caption;

        return qualifiedName;
    }

    @Override
    public String getLabel(boolean alwaysStripMnemonic)
    {
        // A caption that StringUtils2.isValid rejects gives an empty label, whatever the flag.
        if (!StringUtils2.isValid(caption))
            return "";

        String description;
        if (alwaysStripMnemonic)
            description = StringUtils2.stripMnemonic(caption);
        else
            description = caption;

        return description;
    }

    @Override
    public String getKey()
    {
        return key;
    }

    @Override
    public Resource getResource()
    {
        return resource;
    }

    @Override
    public String getDescription()
    {
        return (resource == null) ? "" : resource.getDescription();
    }

    @Override
    public String getCaption()
    {
        // Keeps any mnemonic marker in the caption, unlike getTooltip, which asks for the stripped
        // label.
        return getLabel(false);
    }

    @Override
    public String getTooltip()
    {
        // Combines the mnemonic-free label, the key and the resource description (empty when there
        // is no resource) through Localizer.
        return Localizer.buildTooltip(getLabel(true), getKey(), getDescription());
    }

    private IconSet getIconSource()
    {
        return icon;
    }

    @Override
    public Icon getSmallIcon()
    {
        IconSet iconPath = getIconSource();
        if (iconPath == null)
            return null;

        // The Synthetica look and feel gets the set's getIcon variant; every other look and feel
        // gets getDefaultIcon.
        return  (LookAndFeelManager.isSynthetica()) ? iconPath.getIcon() : iconPath.getDefaultIcon();
    }

    @Override
    public IconSet getIconId()
    {
        // Returns the raw icon set, which is null for constants declared without one.
        return getIconSource();
    }

    @Override
    public Icon getMenuIcon()
    {
        IconSet iconPath = getIconSource();
        if (iconPath == null)
            return null;

        return iconPath.getMenuIcon();
    }

    @Override
    public Icon getLargeIcon()
    {
        IconSet iconPath = getIconSource();
        if (iconPath == null)
            return null;

        return iconPath.getLargeIcon();
    }

    /**
     * Exact, case-sensitive comparison against getCaption, which keeps mnemonic markers; returns
     * null when nothing matches, including for a null caption.
     */
    public static ActionKey findByCaption(String caption)
    {
        AppCommand[] commands = AppCommand.values();

        for (ActionKey command : commands)
        {
            if (command.getCaption().equals(caption))
                return command;
        }

        return null;
    }

    /**
     * The listed keys are all distinct, so at most one constant matches; returns null for an
     * unknown or null key.
     */
    public static ActionKey findByKey(String key)
    {
        AppCommand[] commands = AppCommand.values();

        for (ActionKey command : commands)
        {
            if (command.getKey().equals(key))
                return command;
        }

        return null;
    }

    /**
     * Compares with the stored resource's equals method and skips constants whose resource is
     * null; a null argument matches nothing.
     */
    public static ActionKey findByResource(Resource resource)
    {
        AppCommand[] commands = AppCommand.values();

        for (ActionKey command : commands)
        {
            // some commands have no resource
            if (command.getResource() != null && command.getResource().equals(resource))
                return command;
        }

        return null;
    }

    @Override
    public CommandCategory getCategory() { return category; }
}
