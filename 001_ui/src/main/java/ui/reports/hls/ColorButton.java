/*
 * Hyperlink-style button whose text keeps the link color on hover, because the rollover color is
 * the same as the normal color.
 */
package ui.reports.hls;

import java.awt.Color;
import java.awt.event.ActionListener;

import ui.frmwork.resources.Resource;
import ui.utils.swing.color.Colors;
import ui.utils.swing.button.HyperlinkButton;

class ColorButton extends HyperlinkButton {
  /**
   * Holds the owning panel; no method shown here reads it.
   */
  final HlsSynthesisPanel panel;

  ColorButton(HlsSynthesisPanel panel, String s, ActionListener actionlistener, Resource resource) {
    super(s, actionlistener, resource);
    this.panel = panel;
  }

  @Override
  protected Color getNormalForeground() {
    return Colors.getLinkForeground();
  }

  @Override
  protected Color getRolloverForeground() {
    return getNormalForeground();
  }
}
