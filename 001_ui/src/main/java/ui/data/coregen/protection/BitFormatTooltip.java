/*
 * Supplies a fixed HTML tooltip describing the two accepted bit-string formats: a 0x-prefixed
 * hexadecimal value or a double-quoted binary string.
 */
package ui.data.coregen.protection;

import ui.utils.swing.validation.TooltipProvider;

class BitFormatTooltip implements TooltipProvider {
	final TextParamEditor editor;
	BitFormatTooltip(TextParamEditor editor) {
		this.editor = editor;
	}
	@Override
	public String getToolTipText() {
		return ("<html>Bit string formats supported<br>" +
		"- Hexadecimal format eg - 0xFFF<br>" +
		"- Double quoted binary string eg - \"10101\"</html>");
	}
}
