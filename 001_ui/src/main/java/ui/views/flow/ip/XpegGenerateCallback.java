package ui.views.flow.ip;

import ui.actions.DesignActions;
import ui.frmwork.BackgroundTask;
import ui.frmwork.ProgressListener;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;

/**
 * Generates a core that an XPG customization changed (an RTL kernel IP), in the background: the
 * values of the customization become the core's parameters, then the targets of its enabled designs
 * are generated as the generate options say. The customization hears the end status.
 */
class XpegGenerateCallback extends BackgroundTask
{
  /** The generate option that makes the generation write a synthesis checkpoint of the core. */
  static final String SYNTH_CHECKPOINT = "GENERATE_SYNTH_CHECKPOINT";

  final ProgressListener listener;
  final ConfigRequest data;
  final ProjectView context;
  final ConfigMap generateOptions;

  XpegGenerateCallback(ProgressListener listener, ConfigRequest data, ProjectView context, ConfigMap generateOptions)
  {
    super(context);
    this.listener = listener;
    this.data = data;
    this.context = context;
    this.generateOptions = generateOptions;
  }

  @Override
  public String getTitle()
  {
    return "Generate IP";
  }

  @Override
  public String getMessage()
  {
    return "Generating IP " + data.componentName + "...";
  }

  @Override
  public void execute()
  {
    Project2 project = context.getProject();
    // The customization's values are applied before the check on design files, so they reach the
    // core even when there is nothing to generate.
    XpegCallback.applyConfigs(data.componentName, data);
    // With no design files (null or empty), nothing is generated and the generate options are not
    // read.
    if (data.designFiles == null || data.designFiles.isEmpty()) {
      return;
    }
    if (generateOptions != null) {
      // Only the synthesis checkpoint option is acted on, and its name matches in any case. If it
      // appears twice, the last entry wins.
      for (ConfigIterator i = generateOptions.entryIterator(); i.hasNext(); ) {
        ConfigEntry option = i.nextEntry();
        if (SYNTH_CHECKPOINT.equalsIgnoreCase(option.getName())) {
          // Any value other than "true" (in any case) turns the checkpoint off. It is set before
          // the generation below so that the generation sees it.
          DesignActions.setGenerateSynthCheckpoint(project, data.designFiles, Boolean.parseBoolean(option.getValue()));
        }
      }
    }
    DesignActions.generateSubDesignTargets(project, data.designFiles);
  }

  @Override
  public void onFinished(int status)
  {
    // The task's own handling runs first. A null listener simply hears nothing.
    super.onFinished(status);
    if (listener != null) {
      listener.progressChanged(status);
    }
  }
}
