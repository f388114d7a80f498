package ui.power.properties;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * The look of a rate spinner that only shows its value: the arrow buttons take no room and do
 * nothing, so the value reads like a label.
 */
class RateSpinnerUI extends BasicSpinnerUI {

  @Override
  protected Component createNextButton() {
    return createHiddenButton();
  }

  @Override
  protected Component createPreviousButton() {
    return createHiddenButton();
  }

  private static Component createHiddenButton() {
    JButton button = new JButton();
    // Zero size keeps the buttons from taking room; disabled and not focusable, neither mouse nor
    // keyboard reach them.
    button.setPreferredSize(new Dimension(0, 0));
    button.setMinimumSize(new Dimension(0, 0));
    button.setFocusable(false);
    button.setEnabled(false);
    button.setVisible(false);
    return button;
  }
}
