package ui.programming;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import ui.frmwork.resources.Resource;

/**
 * The dialog of a command of the hardware manager on one device (program it, refresh it): a
 * header with the device and what the command does, the device's panel (a card of a subclass that
 * offers several devices), the inputs of the command, and the command's button with Cancel. The
 * subclass gives the texts and the panels; the command's button calls applyChanges, which closes
 * the dialog with OK when the inputs are accepted.
 */
@SuppressWarnings("serial")
public abstract class BaseProgramDialog extends JDialog {

  /** The command's button (its label is set by the subclass). */
  protected final DialogAction okAction = new DialogAction("OK", null) {
    @Override
    public void actionPerformed(ActionEvent e) {
      // Goes through applyChanges, so a subclass that overrides it decides whether the dialog
      // closes.
      applyChanges();
    }
  };

  /** Cancel: closes the dialog without running the command. */
  protected final DialogAction cancelAction = new DialogAction("Cancel", null) {
    @Override
    public void actionPerformed(ActionEvent e) {
      cancel();
    }
  };

  /**
   * Given at construction and shown in bold as the header's first line.
   */
  private final String deviceName;
  private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  /**
   * Stays false unless applyChanges ran, so closing by the window's close box or Escape reads as
   * not OK.
   */
  private boolean ok;
  /**
   * Lets init run once, whether the subclass calls it or showDialog does.
   */
  private boolean initialized;

  protected BaseProgramDialog(Window owner, String deviceName, String title) {
    // Application-modal, so setVisible(true) in showDialog blocks until the dialog closes and isOK
    // can be read right after.
    super(owner, title, ModalityType.APPLICATION_MODAL);
    this.deviceName = deviceName;
    // The close box only disposes; ok keeps its value, false for a dialog not applied.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Escape anywhere in the window acts as Cancel.
    getRootPane().registerKeyboardAction(e -> cancel(), KeyStroke.getKeyStroke("ESCAPE"),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /** What the command does, shown under the device's name. */
  protected abstract String getDescription();

  /** The resource the dialog is known by to help and the recorder. */
  protected abstract Resource getTitleKey();

  /** The inputs of the command. */
  protected abstract Component createInputPanel();

  /** The panel of the device (a card per device in a subclass that offers several); none here. */
  protected Component createCardPanel() {
    // Null adds no card panel.
    return null;
  }

  /** An empty panel for the inputs, laid out top to bottom. */
  protected JPanel createBasePanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    return panel;
  }

  /** Builds the dialog from the subclass's panels; a second call does nothing. */
  protected void init() {
    if (initialized) {
      return;
    }
    // Set before building, so a call made while building returns at once.
    initialized = true;
    JPanel root = new JPanel(new BorderLayout(0, 8));
    root.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    JPanel header = new JPanel(new BorderLayout(0, 4));
    JLabel device = new JLabel(deviceName);
    device.setFont(device.getFont().deriveFont(Font.BOLD));
    header.add(device, BorderLayout.NORTH);
    String description = getDescription();
    // A null or empty description adds no label under the device's name.
    if (description != null && !description.isEmpty()) {
      // The text goes in as HTML as it stands, so markup in it is rendered; each newline becomes a
      // line break.
      header.add(new JLabel("<html>" + description.replace("\n", "<br>") + "</html>"), BorderLayout.CENTER);
    }
    Resource key = getTitleKey();
    if (key != null) {
      // The root pane carries the resource's enum name, by which help and the recorder find the
      // dialog.
      getRootPane().setName(key.getEnumName());
    }

    JPanel center = new JPanel(new BorderLayout(0, 8));
    Component cards = createCardPanel();
    if (cards != null) {
      center.add(cards, BorderLayout.NORTH);
    }
    Component inputs = createInputPanel();
    if (inputs != null) {
      center.add(inputs, BorderLayout.CENTER);
    }

    root.add(header, BorderLayout.NORTH);
    root.add(center, BorderLayout.CENTER);
    // The same panel that setButtonActions fills, so buttons may be set before or after init.
    root.add(buttonPanel, BorderLayout.SOUTH);
    setContentPane(root);
  }

  /** The buttons of the dialog, in order (the command's, then Cancel). */
  protected void setButtonActions(List<?> actions) {
    // Replaces all earlier buttons.
    buttonPanel.removeAll();
    JButton first = null;
    for (Object action : actions) {
      // Entries that are not Actions are skipped.
      if (action instanceof Action) {
        JButton button = new JButton((Action) action);
        buttonPanel.add(button);
        if (first == null) {
          first = button;
        }
      }
    }
    if (first != null) {
      // Enter presses the first button, the command's.
      getRootPane().setDefaultButton(first);
    }
    // Relaid out because the panel may already be showing.
    buttonPanel.revalidate();
  }

  /** The command's button was pressed and its inputs are accepted: the dialog closes with OK. */
  public void applyChanges() {
    ok = true;
    // Hiding returns control from setVisible(true) in showDialog.
    setVisible(false);
    dispose();
  }

  /** Closes the dialog without running the command. */
  protected void cancel() {
    ok = false;
    setVisible(false);
    dispose();
  }

  /** Shows the dialog over its owner and waits until it is closed. */
  public void showDialog() {
    init();
    // Sized after the content pane is set by init.
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
  }

  /** Whether the dialog was closed with the command's button. */
  public boolean isOK() {
    return ok;
  }

  /** Shows the message over the dialog. */
  protected void showError(String message) {
    // Modal over this dialog, with the dialog's title.
    JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
  }

  /** A button's action whose label and help resource can be changed. */
  protected abstract static class DialogAction extends AbstractAction {

    private Resource resource;

    DialogAction(String label, Resource resource) {
      super(label);
      this.resource = resource;
    }

    /** Names the button, with the resource that describes it. */
    public void setLabel(String label, Resource resource) {
      putValue(Action.NAME, label);
      this.resource = resource;
      // With no resource the tooltip keeps its earlier text.
      if (resource != null) {
        putValue(Action.SHORT_DESCRIPTION, resource.getDescription());
      }
    }

    public Resource getResource() {
      return resource;
    }
  }
}
