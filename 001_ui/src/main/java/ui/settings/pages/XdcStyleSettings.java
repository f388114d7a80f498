/*
 * XDC style page: the constructor passes the name "Xdc" to LanguageSettingsPage and selects the
 * XDC scheme key. The overrides return the description texts, an XdcTokenMarker, and a constraint
 * sample colored with the editor's style schema.
 */
package ui.settings.pages;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.views.editor.actions.EditorStyles;
import ui.views.editor.actions.SchemeKeys;
import ui.views.editor.actions.XdcTokenMarker;

/** The XDC input type color selection list. */
public class XdcStyleSettings extends LanguageSettingsPage {

    /** "Xdc" */
    public static final String LANGUAGE_NAME = "Xdc";
    
    /** XdcStyleSettings constructor */
    public XdcStyleSettings(SettingsContext context) {
        super(context, LANGUAGE_NAME);
        // This runs after super(...) has returned, so the superclass constructor sees the field
        // before this assignment.
        schemeKey = SchemeKeys.XDC;
    }
    
    /** @return The description. */
    @Override
    protected String getDescription() {
        String tempStr = "Specify Xdc language styles for Vivado text editor.";
        return tempStr;
    }
    
    /** @return The summary key. */
    @Override
    protected Resource getLocalizedDescription() {
        return ResourceStrings.SettingsEditorXdcPage_SPECIFY_XDC_LANGUAGE_STYLES_FOR_VIVADO;
    }

    /** @return The XDC token marker. */
    @Override
    protected TokenMarker createTokenMarker() {
        return new XdcTokenMarker();
    }
    
    /** @return the text preview pane text. */
    @Override
    protected String getPreviewText() {
        // The header spells "XDC" literally rather than using LANGUAGE_NAME ("Xdc"). The sample
        // mixes Tcl-style set and puts lines, one with an unclosed quote, with set_property
        // constraints on two ports, led and switch.
        String previewText = 
            "# this code is only to demonstrate the syntax coloring for XDC\n" +
            " set variable \"something\"\n" +
            " set another \"something\n" +
            " puts $variable\n" +
            "\n" +
            "true\n" +
            "false\n" +
            "set_property IOSTANDARD LVCMOS33 [get_ports led]\n" +
            "set_property IOSTANDARD LVCMOS25 [get_ports switch]\n" +
            "set_property PACKAGE_PIN T22 [get_ports led]\n" +
            "set_property PACKAGE_PIN F22 [get_ports switch]\n";
        return previewText;
    }

    /** @return the style schema. */
    @Override
    protected SyntaxStyleSchema getPreviewSchema() {
        // The schema comes from EditorStyles.getEditorStyles(), the same call the other language
        // pages make.
        return EditorStyles.getEditorStyles().getStyles();
    }
}
