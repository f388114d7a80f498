/*
 * Lists the probes of one device beside a waveform and shows that list in a borderless window
 * owned by the waveform's window. The constructor reads the probes once through a ProbeDataSource,
 * so later device changes show only in a new popup. Each probe can be tagged as a trigger (when it
 * is subscribed) and with its core. Size setters and the default focus component must be set
 * before showAt, which packs the window from the preferred size. showAt and hidePopup share the
 * single window field.
 */
package ui.views.hardware.cores.probes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabProbe;
import ui.views.HardwareDebugView;
import ui.views.waveform.WaveformView;

/**
 * The popup that a waveform of the hardware manager shows beside itself: the probes of the debug
 * core behind the waveform (of its device), with the trigger and capture setup when asked for. It
 * closes when it loses the focus.
 */
public class WaveformPopup extends JPanel {

  private final WaveformView waveformView;
  private final HardwareDebugView view;
  private final LabDevice device;
  private final boolean showTrigger;
  private final boolean showCapture;
  private final JPanel content = new JPanel(new BorderLayout());
  private Component defaultFocusComponent;
  /**
   * -1 keeps the layout's own size. Only a positive value replaces it, so a width of 300 with a
   * height of -1 gives 300 wide and the layout's height.
   */
  private int preferredWidth = -1;
  private int preferredHeight = -1;
  private JWindow window;

  public WaveformPopup(WaveformView waveformView, HardwareDebugView view, LabDevice device, boolean showTrigger,
      boolean showCapture) {
    super(new BorderLayout());
    this.waveformView = waveformView;
    this.view = view;
    this.device = device;
    this.showTrigger = showTrigger;
    this.showCapture = showCapture;
    setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
    buildContent();
    add(content, BorderLayout.CENTER);
  }

  private void buildContent() {
    content.add(new JLabel(waveformView.getTitle()), BorderLayout.NORTH);
    DefaultListModel<String> probes = new DefaultListModel<String>();
    // A null device gives an empty list, because the data source returns no probes without a
    // device.
    for (LabProbe probe : new ProbeDataSource(device).getProbes()) {
      StringBuilder text = new StringBuilder(String.valueOf(probe));
      if (showTrigger && probe.isSubscribed()) {
        text.append("  (trigger)");
      }
      if (showCapture) {
        text.append("  core ").append(probe.getCore());
      }
      probes.addElement(text.toString());
    }
    content.add(new JScrollPane(new JList<String>(probes)), BorderLayout.CENTER);
  }

  /** The part of the popup that holds its probes. */
  public JComponent getContent() {
    return content;
  }

  public HardwareDebugView getView() {
    return view;
  }

  public void setDefaultFocusComponent(Component component) {
    this.defaultFocusComponent = component;
  }

  public void setPreferredWidth(int width) {
    this.preferredWidth = width;
  }

  public void setPreferredHeight(int height) {
    this.preferredHeight = height;
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    return new Dimension(preferredWidth > 0 ? preferredWidth : size.width, preferredHeight > 0 ? preferredHeight : size.height);
  }

  /** Shows the popup with its top left corner at the screen point. */
  public void showAt(int x, int y) {
    // Disposing any earlier window first keeps at most one window open, even when showAt is called
    // repeatedly.
    hidePopup();
    Window owner = SwingUtilities.getWindowAncestor(waveformView);
    window = new JWindow(owner);
    // The window can take the focus only if the panel itself is focusable.
    window.setFocusableWindowState(isFocusable());
    window.getContentPane().add(this);
    // pack sizes the window from getPreferredSize, so widths and heights set after this call have
    // no effect until the next showAt.
    window.pack();
    window.setLocation(x, y);
    window.addWindowFocusListener(new WindowAdapter() {
      @Override
      public void windowLostFocus(WindowEvent e) {
        hidePopup();
      }
    });
    window.setVisible(true);
    // Focus is requested only after the window is visible, since a hidden component cannot take
    // the focus in its window.
    if (defaultFocusComponent != null) {
      defaultFocusComponent.requestFocusInWindow();
    }
  }

  public boolean isPopupVisible() {
    return window != null && window.isVisible();
  }

  public void hidePopup() {
    if (window != null) {
      window.setVisible(false);
      window.dispose();
      // Clearing the field makes isPopupVisible false and lets later calls return at once.
      window = null;
    }
  }
}
