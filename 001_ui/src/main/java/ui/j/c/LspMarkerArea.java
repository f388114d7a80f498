/*
 * Marker area whose tooltip is the LspCodeEditor's disabled-server text when that text is valid;
 * otherwise the base tooltip is used.
 */
package ui.j.c;

import com.jidesoft.marker.MarkerArea;

import ui.utils.StringUtils2;
import ui.views.editor.actions.MarkerAreaBase;

class LspMarkerArea extends MarkerAreaBase {
	final LspDocumentComponent component;

	LspMarkerArea(LspDocumentComponent lspDocumentComponent) {
		component = lspDocumentComponent;
	}

	@Override
	public String getToolTipText(MarkerArea area) {
		// A component whose editor is not an LspCodeEditor always gets the base tooltip.
		LspCodeEditor codeEditor = component.getCodeEditor() instanceof LspCodeEditor
				? (LspCodeEditor) component.getCodeEditor() : null;

		if (codeEditor != null) {
			if (StringUtils2.isValid(codeEditor.getTooltipText())) {
				return codeEditor.getTooltipText();
			}
		}

		return super.getToolTipText(area);
	}

}
