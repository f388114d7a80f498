/*
 * Paints the waveform image last named through update on a white background; update also rebuilds
 * the tooltip as HTML from the editor's hints, one per line, and repaints.
 */
package ui.constraints;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComponent;

import ui.utils.ImageUtils;

public class MessageOverlay extends JComponent {

  String text = null;
  final DelayParameterView owner;

  public MessageOverlay(DelayParameterView parent) {
    super();
    this.owner = parent;
  }

  public void update(String text) {
    this.text = text;
    
    ArrayList<String> hintList = owner.getController().getHints();
    StringBuilder hintHTML = new StringBuilder();
    
    for (String hint : hintList) {
      hintHTML.append(hint + "<br>");
    }
    
    setToolTipText("<html>" + hintHTML.toString() + "</html>");
    repaint();
  }

  @Override
  public void paint(Graphics g) {
    super.paint(g);
    g.setColor(Color.white);
    int w = getWidth();
    int h = getHeight();
    int x = 0;
    int y = 0;
    g.fillRect(x, y, w - 2*x, h - 2*y);
    if (this.text != null) {
      x = y = 5;
      // With a 200 by 100 component, the image box is at x 10, y 5, 190 wide and 90 high.
      Rectangle textBox = new Rectangle(2*x, y,w- 2*x, h - 2*y);
      ImageUtils.drawImage(g, this.text, textBox);
    }
  }
}
