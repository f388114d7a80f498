package ui.views.editor.code;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.ResourceStrings;

/**
 * How the code editors check the syntax of HDL sources: not at all, with the tool's own parser, or
 * with the Sigasi language server.
 */
public enum SyntaxCheckMode {
    NONE("None", "Syntax checking is off.", null),
    BUILT_IN("Built-in", "The tool's own parser checks the syntax as you type.", IconSet.CHECKMARK_GREEN),
    SIGASI("Sigasi", "The Sigasi language server checks the syntax and offers code navigation.", IconSet.CHECKMARK_BLACK);

    private final String name;
    private final String label;
    private final IconSet icon;

    SyntaxCheckMode(String name, String label, IconSet icon) {
        this.name = name;
        this.label = label;
        this.icon = icon;
    }

    /** The name that the mode is offered under. */
    public String getName() {
        return name;
    }

    /** The sentence that describes what the mode does. */
    public static String getModeLabel(SyntaxCheckMode mode) {
        return mode == null ? "" : mode.label;
    }

    public Icon getIcon() {
        return icon == null ? null : icon.getSmallIcon();
    }

    /** The help and recording resource of the mode's summary. */
    public Resource getResource() {
        return ResourceStrings.SettingsEditorSyntaxCheckingPage_SPECIFY_SYNTAX_CHECKING_SETTINGS;
    }

    @Override
    public String toString() {
        return name;
    }
}
