/*
 * VHDL style page: the constructor registers the name "VHDL" and the VHDL scheme key with
 * LanguageSettingsPage. The overrides give the description texts, a VhdlSegmentMarker tied to this
 * page, and a sample covering the styles. The preview is shown unless the settings context hides
 * it.
 */
package ui.settings.pages;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.views.editor.actions.EditorStyles;
import ui.views.editor.actions.SchemeKeys;

/** The VHDL strings used for the colorizer. */
public class VhdlStyleSettings extends LanguageSettingsPage {

    /** "VHDL" */
    public static final String LANGUAGE_NAME = "VHDL";
    
    /** Constructor */
    public VhdlStyleSettings(SettingsContext context) {
        super(context, LANGUAGE_NAME);

        schemeKey = SchemeKeys.VHDL;
    }

    /** @return The description. */
    @Override
    protected String getDescription() {
        String tempStr = "Specify VHDL language styles for Vivado text editor.";
        return tempStr;
    }

    /** @return The summary key. */
    @Override
    protected Resource getLocalizedDescription() {
        return ResourceStrings.SettingsEditorVHDLPage_SPECIFY_VHDL_LANGUAGE_STYLES_FOR_VIVADO;
    }

    /** @return The VHDL token marker. */
    @Override
    protected TokenMarker createTokenMarker() {
        // Each call builds a new marker that keeps this page as its owner.
        return new VhdlSegmentMarker(this);
    }

    /** @return the text for the preview pane. */
    @Override
    protected String getPreviewText() {
        // Each sample line carries a -- comment naming the style it demonstrates. The final line
        // leaves its string unclosed, as its own text says, so the sample also includes an
        // unterminated string.
        String previewText =
            "-- this code is only to demonstrate the syntax coloring for " + LANGUAGE_NAME + " languages.\n" +
            "/**\n"+
            "this is a doc comment style used by documentation tools.\n" +
            "*/\n" +
            "This is just some text that does not fall into other styles.\n" +
            "assert -- general keywords\n" +
            "std_logic_1164 -- IEEE\n" +
            "boolean_vector -- Types\n" +
            "a_label: -- label\n" +
            "signal loadState; -- signal declarations\n" +
            "\"any string\" -- Strings\n" +
            "true false null -- Boolean and NULL\n" +
            "foo = \"some text with a missing end quote\n";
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
        // This follows the same rule as the Verilog page: the preview is visible exactly when
        // context.isPreviewHidden() returns false.
        return !context.isPreviewHidden();
    }
    
}
