/*
 * Supplies the same fixed HTML tooltip of accepted bit-string formats, hexadecimal or
 * double-quoted binary, for the editor's description-less constructor.
 */
package ui.data.coregen.protection;

import ui.utils.swing.validation.TooltipProvider;

class BitFormatTooltipAlt implements TooltipProvider {
	final TextParamEditor editor;
	BitFormatTooltipAlt(TextParamEditor editor) {
		this.editor = editor;
	}
	@Override
	public String getToolTipText() {
		return ("<html>Bit string formats supported<br>" +
		"- Hexadecimal format eg - 0xFFF<br>" +
		"- Double quoted binary string eg - \"10101\"</html>");
	}
}
