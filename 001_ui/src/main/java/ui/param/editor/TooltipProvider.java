/*
 * Fixed HTML tooltip that lists the accepted bit-string input formats; ParamTextField installs it
 * only for items of the bit-string data type.
 */
package ui.param.editor;

import ui.utils.swing.fields.ToolTipTextProvider;

class TooltipProvider implements ToolTipTextProvider
{
  final ParamTextField owner;
  
  TooltipProvider(ParamTextField owner)
  {
    this.owner = owner;  
  }
  
  @Override
  public String getToolTipText()
  {
    return "<html>Bit string formats supported<br>- Hexadecimal format eg - 0xFFF<br>- Double quoted binary string eg - \"10101\"</html>";
  }
}
