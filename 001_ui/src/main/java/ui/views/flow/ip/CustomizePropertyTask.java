package ui.views.flow.ip;

import java.awt.Component;

import ui.compatibility.popup.CustomizeIpDialog;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelConfig;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.ProgressListener;
import ui.views.BusyCursor;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ConfigSection;

/**
 * The task that customizes a core in the customize IP dialog. Once the core is loaded, the dialog
 * opens (showResult); when the user accepts it, the values of the customizer are handed to
 * applyConfigs, which reports the result to the task (onMessage, onSuccess, or showResult with the
 * messages).
 */
public abstract class CustomizePropertyTask extends CustomizeCoreTask
{
  /** The customize IP dialog; null until the core is loaded. */
  protected CustomizeIpDialog dialog;

  /** Whether the core exists already (its instance name stays). */
  protected boolean recustomize;

  /** Told by the dialog whether the user accepted (DONE) or cancelled the customization. */
  private final ProgressListener processor = new ProgressListener() {
    @Override
    public void progressChanged(int status) {
      // DONE means the user accepted. Only the parameters the user changed are passed on, and the
      // other configuration arguments stay empty.
      if (status == TaskStatus.DONE) {
        applyConfigs(new ConfigSection(), collectValues(), new ConfigSection(), new ConfigMap(),
            new ModelConfig(), resultListener);
      } else {
        // On cancel the messages are dropped and the busy cursor ends; no result is shown.
        clearMessages();
        BusyCursor.setBusy(false);
      }
    }
  };

  /** Told the end status of applyConfigs. */
  private final ProgressListener resultListener = new ProgressListener() {
    @Override
    public void progressChanged(int status) {
      // The dialog's name is used while there is a dialog; before it exists, the core's name is
      // used.
      String name = dialog != null ? dialog.getComponentName() : core.getComponentName();
      if (status == TaskStatus.DONE) {
        // onMessage queues nothing for DONE, so a success adds no message.
        onMessage(status, name);
        onSuccess();
      } else {
        // On failure the message is queued first, so that showResult shows it.
        onMessage(status, "Customizing the IP '" + name + "' failed.");
        showResult();
      }
    }
  };

  protected CustomizePropertyTask(ProjectView projectView, IpCoreRef ipCore)
  {
    super(projectView, ipCore);
  }

  /**
   * Applies the configuration that the customizer produced to the core.
   *
   * @param listener told the end status
   */
  public abstract void applyConfigs(ConfigSection configs, ConfigMap map, ConfigSection secondSections, ConfigMap secondMap,
      ModelConfig modelConfig, ProgressListener listener);

  /** The parameter values that the user changed in the customizer, as config entries. */
  private ConfigMap collectValues()
  {
    ConfigMap values = new ConfigMap();
    // Without a model the map stays empty and no value is changed.
    if (this.model != null) {
      for (String name : this.model.getModifiedParamNames()) {
        ConfigEntry entry = new ConfigEntry();
        entry.setName(name);
        entry.setValue(this.model.getParamValue(name));
        values.add(entry);
      }
    }
    return values;
  }

  /** Creates the customize IP dialog of the core. */
  protected void createDialog(Component parent, ProgressListener listener, CoreInstance target,
      HACGCJModel customizer, boolean isNew)
  {
    this.dialog = new CustomizeIpDialog(parent, this.context, this.project, target, customizer, isNew,
        this.messageQueue, listener, false);
  }

  /** The core is loaded: without messages the dialog opens, otherwise the messages show. */
  @Override
  public void onFinished(int result)
  {
    super.onFinished(result);
    // An abort or cancel ends the load quietly, with no dialog and no result shown.
    if (result == TaskStatus.ABORTED || isCancelled()) {
      clearMessages();
      BusyCursor.setBusy(false);
      return;
    }
    // The dialog opens only when the load is DONE, gave a core and queued no message. Any load
    // message is shown instead.
    if (result == TaskStatus.DONE && this.core != null && this.messageQueue.isEmpty()) {
      createDialog(this.context.getFrame(), this.processor, this.core, this.model, this.recustomize);
      onStart();
    } else {
      BusyCursor.setBusy(false);
      hideProgress();
      // Ensures at least one message, so that a failed load never shows an empty result.
      if (this.messageQueue.isEmpty()) {
        this.messageQueue.pushBack("The IP could not be loaded.");
      }
    }
    // Runs in both branches: after createDialog it opens the dialog, otherwise it shows the
    // messages.
    showResult();
  }

  /** The dialog opens: the busy state of the load ends. */
  protected void onStart()
  {
    BusyCursor.setBusy(false);
    hideProgress();
  }

  /** A message of the customization: one that is not DONE is queued. */
  protected void onMessage(int code, String message)
  {
    if (code != TaskStatus.DONE) {
      this.messageQueue.pushBack(message);
    }
  }

  /** The core is customized: it is selected in the view. */
  protected void onSuccess()
  {
    BusyCursor.setBusy(false);
    if (this.core != null) {
      this.projectView.selectCore(this.core);
    }
  }
}
