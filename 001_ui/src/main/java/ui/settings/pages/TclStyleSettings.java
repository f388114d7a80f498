/*
 * Tcl style page: the constructor hands the name "Tcl" to LanguageSettingsPage and picks the Tcl
 * scheme key. The overrides supply the page texts, a TclTokenMarker, and sample code that is
 * colored with the editor's style schema.
 */
package ui.settings.pages;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.views.editor.actions.EditorStyles;
import ui.views.editor.actions.SchemeKeys;
import ui.views.editor.actions.TclTokenMarker;

/** The color selection panel for Tcl code. */
public class TclStyleSettings extends LanguageSettingsPage {

    /** "Tcl" */
    public static final String LANGUAGE_NAME = "Tcl";

    public TclStyleSettings(SettingsContext context) {
        super(context, LANGUAGE_NAME);
        
        // This assignment runs only after super(...) has returned, as Java requires, so any code
        // inside the superclass constructor would still see the field's earlier value.
        schemeKey = SchemeKeys.Tcl;
    }

    /** @return The description. */
    @Override
    protected String getDescription() {
        // Literal text for the page; the localized summary comes from getLocalizedDescription().
        String tempStr = "Specify Tcl language styles for Vivado text editor.";
        return tempStr;
    }

    /** @return The summary key. */
    @Override
    protected Resource getLocalizedDescription() {
        // This is the key into ResourceStrings for the translated form of the summary.
        return ResourceStrings.SettingsEditorTclPage_SPECIFY_TCL_LANGUAGE_STYLES_FOR_VIVADO;
    }

    /** @return The TCL token marker. */
    @Override
    protected TokenMarker createTokenMarker() {
        return new TclTokenMarker();
    }

    /** @return The preview text. */
    @Override
    protected String getPreviewText() {
        // The header line is built from LANGUAGE_NAME, so renaming the constant changes it. The
        // doubled backslashes in the regexp line make the preview show \[\t \r\n\]+ as literal
        // characters rather than a real tab or line break.
        String previewText = 
            "# this code is only to demonstrate the syntax coloring for " + LANGUAGE_NAME + "\n" +
            "proc xsplit [list str [list regexp \"\\[\\t \\r\\n\\]+\"]] {\n" +
            "    true false # true false\n" +
            "    open_project # Ellarel tcl command\n" +
            "    set something \"a_string # invalid string\n" +
            "    puts $a_string \n" +
            "    set list  {}\n" +
            "    while {[regexp -indices -- $regexp $str match submatch]} {\n" +
            "       lappend list [string range $str 0 [expr [lindex $match 0] -1]]\n" +
            "       set str [string range $str [expr [lindex $match 1]+1] end] \n" +
            "    }\n" +
            "    return $list\n" +
            "}";
        return previewText;
    }

    /** @return The style schema. */
    @Override
    protected SyntaxStyleSchema getPreviewSchema() {
        return EditorStyles.getEditorStyles().getStyles();
    }
}
