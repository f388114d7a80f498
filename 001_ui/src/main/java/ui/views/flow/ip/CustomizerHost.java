package ui.views.flow.ip;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import ui.customizerjni.CustomizerParams;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.config.CustomizerPanel;
import ui.frmwork.ProgressListener;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCache;

/**
 * The window that shows the customizer GUI of the IP that a flow customizes: the customizer panel of
 * the core (filled by the flow's worker once the customizer has loaded), the license warnings of the
 * IP and, for a core that is customized again, whether its parameters go back to their defaults
 * first. OK hands the parameters that the user changed to the flow (prepareParams), which runs the
 * customize task; the flow hears the end of that task through this window (onDone).
 */
public class CustomizerHost extends JDialog implements ProgressListener
{
  final IpTaskBase flow;
  final CoreInstance target;
  final ConfigMap options;
  final boolean recustomize;

  private final JLabel warningLabel = new JLabel();
  private final JCheckBox resetBox = new JCheckBox("Reset parameters to their defaults first");
  private final JButton okButton = new JButton("OK");
  private final JButton cancelButton = new JButton("Cancel");
  private final JPanel content = new JPanel(new BorderLayout());
  private CustomizerPanel customizerPanel;
  /**
   * Set from OK until the customize task reports back. While it is set, cancel and closing do
   * nothing and OK stays off.
   */
  private boolean running;

  CustomizerHost(Window parent, IpTaskBase flow, CoreInstance target, ConfigMap options, boolean recustomize)
  {
    super(parent, flow.getTitle() + (target != null ? " - " + target.getName() : ""), ModalityType.MODELESS);
    this.flow = flow;
    this.target = target;
    this.options = options;
    this.recustomize = recustomize;
    // Closing the window goes through cancel: a close during a running task is ignored, and
    // otherwise the flow is told.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        cancel();
      }
    });

    this.content.add(new JLabel("Loading IP customizer...", SwingConstants.CENTER), BorderLayout.CENTER);
    this.warningLabel.setVisible(false);
    this.warningLabel.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
    // Resetting is offered only for a core that exists already.
    this.resetBox.setVisible(recustomize);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    buttons.add(this.resetBox);
    buttons.add(this.okButton);
    buttons.add(this.cancelButton);
    // OK stays off until the customizer enables it through setEnabledState.
    this.okButton.setEnabled(false);
    this.okButton.addActionListener(event -> accept());
    this.cancelButton.addActionListener(event -> cancel());

    JPanel south = new JPanel(new BorderLayout());
    south.add(this.warningLabel, BorderLayout.NORTH);
    south.add(buttons, BorderLayout.SOUTH);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(this.content, BorderLayout.CENTER);
    getContentPane().add(south, BorderLayout.SOUTH);
    setSize(800, 600);
    setLocationRelativeTo(parent);
  }

  /** Shows the customizer of the core, once the flow has loaded it. */
  void showGui()
  {
    this.content.removeAll();
    if (this.flow.model != null) {
      this.flow.model.setDialog(this);
      this.customizerPanel = new CustomizerPanel(this.flow.model, false);
      // A core that is customized again keeps its instance name, so its name parameter is locked.
      if (this.recustomize) {
        String nameParam = this.flow.model.getCustomizerConfig().getInstanceNameParam();
        this.flow.model.setParamEditable(nameParam, false);
      }
      this.content.add(this.customizerPanel, BorderLayout.CENTER);
    } else {
      this.content.add(new JLabel("The IP has no customizer.", SwingConstants.CENTER), BorderLayout.CENTER);
    }
    this.content.revalidate();
    this.content.repaint();
  }

  /** The name of the IP: the instance name that the customizer holds, or the core's. */
  public String getIpName()
  {
    if (this.flow.model != null) {
      // A non-empty instance name in the customizer takes precedence. Otherwise the core's name is
      // used, or null when there is no core.
      String value = this.flow.model.getParamValue(this.flow.model.getCustomizerConfig().getInstanceNameParam());
      if (value != null && !value.isEmpty()) {
        return value;
      }
    }
    return this.target != null ? this.target.getName() : null;
  }

  /** The version of the IP that is customized. */
  public String getCoreVersion()
  {
    return this.flow.ipCore != null ? this.flow.ipCore.getVersion() : null;
  }

  /** Whether the parameters of the core go back to their defaults before the new ones apply. */
  public boolean getResetParams()
  {
    // The box is hidden for a new core, so its state counts only when recustomizing.
    return this.recustomize && this.resetBox.isSelected();
  }

  /** Shows the license warnings of the IP; empty hides them. */
  public void showWarnings(String warnings)
  {
    boolean shown = warnings != null && !warnings.isEmpty();
    // The html wrapping lets the label render markup in the warnings.
    this.warningLabel.setText(shown ? "<html>" + warnings + "</html>" : "");
    this.warningLabel.setVisible(shown);
  }

  /** Whether the user can apply the customization (OK). */
  public void setEnabledState(boolean enabled)
  {
    // OK is never enabled while a customize task runs, whatever the caller asks.
    this.okButton.setEnabled(enabled && !this.running);
  }

  private void accept()
  {
    if (this.customizerPanel != null) {
      // The panel is finished before the parameters are read below.
      this.customizerPanel.finish(true, false);
    }
    ConfigMap values = new ConfigMap();
    if (this.flow.model != null) {
      for (String name : this.flow.model.getModifiedParamNames()) {
        ConfigEntry entry = new ConfigEntry();
        // Only the parameters the user changed are sent, each keyed by its parameter name.
        entry.setKey(name);
        entry.setValue(this.flow.model.getParamValue(name));
        values.add(entry);
      }
    }
    // Both buttons go off before prepareParams, so a second OK or a cancel can't start while the
    // task runs.
    this.running = true;
    this.okButton.setEnabled(false);
    this.cancelButton.setEnabled(false);
    // This window is the listener, so progressChanged hears the end of the customize task.
    this.flow.prepareParams(new ValueCache(), values, new ValueCache(), new ConfigMap(), new CustomizerParams(), this);
  }

  private void cancel()
  {
    // A running customize task can't be abandoned; its end arrives through progressChanged.
    if (this.running) {
      return;
    }
    if (this.customizerPanel != null) {
      this.customizerPanel.finish(false, true);
    }
    this.flow.onGuiClosed();
  }

  /** The customize task has ended: the flow hears its status. */
  @Override
  public void progressChanged(int status)
  {
    // Cancel comes back but OK does not: onDone either closes the window or turns OK back on.
    this.running = false;
    this.cancelButton.setEnabled(true);
    this.flow.onDone(status, this.flow.getTitle());
  }
}
