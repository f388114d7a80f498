/*
 * TSM style page: the constructor passes the name "Trigger State Machine" to LanguageSettingsPage
 * and selects the TSM scheme key. The overrides give the description texts, a TsmTokenMarker, and
 * a short trigger-state-machine sample colored with the editor style schema.
 */
package ui.settings.pages;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.views.editor.actions.EditorStyles;
import ui.views.editor.actions.SchemeKeys;
import ui.views.editor.actions.TsmTokenMarker;

/** TSM code preview pane */
public class TsmStyleSettings extends LanguageSettingsPage {

    /** "Trigger State Machine" */
    public static final String LANGUAGE_NAME = "Trigger State Machine";

    /** Constructor */
    public TsmStyleSettings(SettingsContext context) {
        super(context, LANGUAGE_NAME);
        
        // The field is set after the superclass constructor has run, so that constructor cannot
        // see this value yet.
        schemeKey = SchemeKeys.TSM;
    }

    /** @return The description. */
    @Override
    protected String getDescription() {
        String tempStr = "Specify TSM language styles for Vivado text editor.";
        return tempStr;
    }

    /** @return The summary key. */
    @Override
    protected Resource getLocalizedDescription() {
        return ResourceStrings.SettingsEditorTsmPage_SPECIFY_TSM_LANGUAGE_STYLES_FOR_VIVADO;
    }

    /** @return The TSM code marker. */
    @Override
    protected TokenMarker createTokenMarker() {
        return new TsmTokenMarker();
    }

    /** @return The text. */
    @Override
    protected String getPreviewText() {
        // Unlike the Tcl page, the header line spells out "TSM" instead of using LANGUAGE_NAME, so
        // a change to the constant does not reach the preview. Every line after the header begins
        // with a space.
        String previewText = 
            "# this code is only to demonstrate the syntax coloring for TSM\n" +
            " if (axi_arvalid == 1'b1) then\n" +
            " goto wait_for_rready;\n" +
            " else\n" +
            " goto wait_for_arvalid;\n" +
            " endif\n" +
            " reset_counter $counter0 \n" +
            " state wait_for_rready: \n" +
            " \n";
        return previewText;
    }

    /** @return The style schema. */
    @Override
    protected SyntaxStyleSchema getPreviewSchema() {
        return EditorStyles.getEditorStyles().getStyles();
    }
}
