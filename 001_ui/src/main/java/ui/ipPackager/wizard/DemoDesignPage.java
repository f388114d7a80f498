package ui.ipPackager.wizard;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The page of text that tells what the demonstration design of a new peripheral holds; shown in a
 * popup beside the demo design option.
 */
class DemoDesignPage {

  static final String DESCRIPTION = "<html>The demonstration design is a block design made in a new "
      + "project: it holds the new peripheral, a processor that reaches its AXI4 interfaces through an "
      + "AXI4 debug master, and an integrated logic analyzer on the peripheral's interfaces, so that "
      + "the peripheral can be exercised on hardware.<br><br>The peripheral is added to the IP "
      + "repository of the project first.</html>";

  /** The text, ready to be shown. */
  final JComponent panel;

  /**
   * The panel is built once here, and its text does not change afterwards.
   */
  DemoDesignPage(PackagerWizard wizard) {
    HtmlMessagePage text = new HtmlMessagePage(wizard, DESCRIPTION, null);
    JPanel content = new JPanel(new BorderLayout());
    // A 5-pixel empty border on every side keeps the text off the edge of the popup.
    content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    content.add(text.getHtmlPane(), BorderLayout.CENTER);
    panel = content;
  }
}
