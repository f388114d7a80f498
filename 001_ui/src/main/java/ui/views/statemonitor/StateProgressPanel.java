/*
 * Progress card of the state monitor: a message label, a spinner, a 0-100 progress bar and a
 * cancel button, laid out left to right. setProgress updates these and stores the Runnable that
 * the button's listener later runs through cancel. setProgress must therefore have been called
 * before the button is clicked.
 */
package ui.views.statemonitor;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.ResourceLabel;

@SuppressWarnings("serial")
class StateProgressPanel extends JPanel {
  private StyledLabel messageLabel;
  private JProgressBar progressBar;
  private ResourceLabel spinner;
  /**
   * Package-visible so that StateMonitorView.getCancelButton can return it.
   */
  ResourceButton cancelButton;
  private Runnable cancelAction;
  
  public StateProgressPanel() {
    setOpaque(false);
    setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
    
    // label
    messageLabel = new StyledLabel();
    messageLabel.setBorder(SwingUtils.createEmptyBorder(1, 0, 0, 0));
    messageLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    messageLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    add(messageLabel);
    
    // spinner
    spinner = new ResourceLabel(null);
    add(spinner);
    
    // progress bar
    progressBar = new JProgressBar(0, 100);
    add(progressBar);
    SwingUtils.setPreferredWidth(
      progressBar, 
      SwingUtils.scale(80.0F));

    // cancel button
    final CancelButtonListener listener = new CancelButtonListener(this);
    cancelButton = new ResourceButton("Cancel", ResourceStrings.StateMonitor_CANCEL);
    cancelButton.setMnemonic('C');
    cancelButton.addActionListener(listener);
    cancelButton.setName("Cancel");
    cancelButton.setFocusable(false);
    cancelButton.setPreferredSize(new Dimension(cancelButton.getPreferredSize().width, SwingUtils.scale(20.0F)));
    add(cancelButton);
  }
  
  /**
   * From the first "(" on, the text is drawn with Font.PLAIN; an index of 0 or -1 adds no range.
   * Example: in "Running synth (2 min)" the plain range starts at index 14 and has length 7.
   */
  public void setProgress(String text, int value, boolean hideSpinner, boolean showCancel, Runnable doCancel) {
    if (!text.equals(messageLabel.getText())) {
      messageLabel.setText(text);
      messageLabel.clearStyleRanges();
      // restyle the text from the first parenthesis on
      int index = text.indexOf("(");
      if (index > 0) {
        messageLabel.addStyleRange(new StyleRange(index, text.length()-index,
            Font.PLAIN));
      }
    }
    // The bar is set indeterminate on every call.
    boolean indeterminate = true;
    progressBar.setIndeterminate(indeterminate);
    spinner.setVisible(!hideSpinner);
    cancelButton.setVisible(showCancel);
    // Even when shown, the button is disabled while a background task is active.
    cancelButton.setEnabled(!AppEnvironment.isBackgroundTaskActive());
    setCancelAction(doCancel);
  }
  
  private void setCancelAction(final Runnable run) {
    cancelAction = run;
  }
  
  final void cancel() {
    cancelAction.run();
  }
  
  @Override
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    d.height = 20;
    return d;
  }
}
