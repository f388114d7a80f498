/*
 * Filters keystrokes in a frequency field, acting only on digits typed after an existing decimal
 * point; any other key passes through untouched. The digit is inserted by hand and the event
 * consumed, so the field does not insert it a second time.
 */
package ui.views.schematic;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.fields.ResourceTextField;

class FrequencyKeyFilter extends KeyAdapter
{
	final ResourceTextField textField;

	FrequencyKeyFilter(ResourceTextField resourceTextField)
	{
		this.textField = resourceTextField;
	}

	@Override
	public void keyTyped(KeyEvent keyEvent)
	{
		char key = keyEvent.getKeyChar();
		if (!(key >= '0' && key <= '9'))
		{
			return; // Only digits are handled
		}
		String freq = textField.getText();
		int caretPos = textField.getCaretPosition();
		int pointPos = freq.indexOf(".");
		if (pointPos != -1 && caretPos > pointPos)
		{
			freq = freq.substring(0, caretPos) + key + freq.substring(caretPos);
			// More than six decimals are cut back to six; for example, typing 7 at the end of
			// "1.123456" leaves "1.123456".
			if (pointPos != freq.length() - 1 && freq.substring(pointPos + 1).length() > 6)
			{
				textField.setText(freq.substring(0, pointPos) + freq.substring(pointPos, pointPos + 7));
				textField.setCaretPosition(Math.min(caretPos + 1, pointPos + 7));
				keyEvent.consume();
			} else
			{
				String zeroes = "";

				boolean isOnlyPart = (freq.endsWith("."));

				if (!isOnlyPart)
				{
					// Skip trailing zeros
					int afterChar = freq.length() - 1;
					while (afterChar > pointPos && freq.charAt(afterChar) == '0')
						afterChar--;

					try
					{
						freq.substring(afterChar, afterChar + 1);
					} catch (NumberFormatException exceptionCaught)
					{
						return;
					}
				}

				// Pad the frequency string with zeroes
				// so that it comes out as 123.456789

				for (int idx = 0; idx < (6 - freq.substring(pointPos + 1).length()); idx++)
					zeroes += '0';
				freq += zeroes;
				textField.setText(freq);
				textField.setCaretPosition(freq.length());
				keyEvent.consume();
			}
		}
	}
}
