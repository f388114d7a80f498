/*
 * Verilog and SystemVerilog style page: the constructor registers the name "Verilog" and the
 * Verilog scheme key with LanguageSettingsPage. The overrides supply the description texts, a
 * VerilogSegmentMarker bound to this page, and a sample that touches each style group. The preview
 * is shown unless the settings context reports it hidden.
 */
package ui.settings.pages;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.views.editor.actions.EditorStyles;
import ui.views.editor.actions.SchemeKeys;

/** Verilog (and System Verilog) colorizer for code preview. */
public class VerilogStyleSettings extends LanguageSettingsPage {

    /** "Verilog" */
    public static final String LANGUAGE_NAME = "Verilog";

    /** Constructor */
    public VerilogStyleSettings(SettingsContext context) {
        super(context, LANGUAGE_NAME);

        schemeKey = SchemeKeys.Verilog;
    }

    /** @return The description. */
    @Override
    protected String getDescription() {
        String tempStr = "Specify Verilog and SystemVerilog language styles for Vivado text editor.";
        return tempStr;
    }

    /** @return The summary key. */
    @Override
    protected Resource getLocalizedDescription() {
        return ResourceStrings.SettingsEditorVerilogPage_SPECIFY_VERILOG_AND_SYSTEMVERILOG_LANGUAGE;
    }

    /** @return The Verilog token marker. */
    @Override
    protected TokenMarker createTokenMarker() {
        // Each call builds a fresh marker and gives it this page as its owner.
        return new VerilogSegmentMarker(this);
    }
    
    /** @return The preview text. */
    @Override
    protected String getPreviewText() {
        // Each sample line is followed by a // comment naming the style it shows, such as general
        // keywords, compiler directives or radix integers like 6'b10_0011.
        String previewText = 
            "// this code is only to demonstrate the syntax coloring for " + LANGUAGE_NAME + " languages.\n" +
            "/**\n"+
            "this is a doc comment style used by documentation tools.\n" +
            "*/\n" +
            "This is just some text that doesn't fall into other styles.\n" +
            "assert // general keywords\n" +
            "`timescale // Compiler Directives\n" +
            "$exit // System Tasks and Functions\n" +
            "\"any string\" // Strings\n" +
            "out <= 6'b10_0011 ; // Radix Integers\n" +
            "label: // a label\n" +
            "defparam buffer_fifo.FIFO_WIDTH = 32;\n";
        return previewText;
    }

    /** @return The style schema. */
    @Override
    protected SyntaxStyleSchema getPreviewSchema() {
        return EditorStyles.getEditorStyles().getStyles();
    }
    
    /** @return true if the preview is visible. */
    @Override
    protected boolean isPreviewVisible() {
        // This negates context.isPreviewHidden(), so the preview shows whenever the context does
        // not report it hidden.
        return !context.isPreviewHidden();
    } 
}
