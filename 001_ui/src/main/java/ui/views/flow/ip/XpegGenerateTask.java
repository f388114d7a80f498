/*
 * Generation task that records every configuration entry it receives and attaches that record to
 * its progress log entries. applyConfigs() copies the entries from both section sets into
 * propertyList. For RTL kernel IP it then hands all inputs to an XpegGenerateCallback on a
 * TaskRunner; for other IP it reports DONE at once. onStart(), onMessage() and onSuccess() log
 * with that list, and onShowResult() does so when messages are pending.
 */
package ui.views.flow.ip;

import java.io.File;
import java.util.ArrayList;

import ui.boards.widgets.TaskRunner;
import ui.customizerjni.ModelConfig;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.design.BlockDesign;
import ui.frmwork.ProgressListener;
import ui.utils.AppEnvironment;
import ui.utils.rtlkernel.RtlKernelUtils;
import ui.views.ProjectView;
import ui.views.ipupgrade.log.ProgressLog;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ConfigSection;
import ui.xpeguajni.ConfigSectionIterator;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.compatibility.popup.CustomizeIpDialog;

/**
 * 
 * This task handle generation of the core
 *
 */
@SuppressWarnings("unchecked")
public class XpegGenerateTask extends CustomizeGenerateTask {

  /**
   * Receives a copy of every entry from both section sets each time applyConfigs() runs.
   */
  private ConfigMap propertyList = new ConfigMap();

  /**
   * Constructor.
   */
  public XpegGenerateTask(final ProjectView projectView,
                          final IpCoreRef ipCore,
                          final Runnable onGenerate,
                          final CoreInstance component,
                          final boolean isNew) {
    super(projectView, ipCore, onGenerate, component, isNew);
  }

  @Override
  public void applyConfigs(final ConfigSection configs,
                           final ConfigMap map,
                           final ConfigSection secondSections,
                           final ConfigMap secondMap,
                           final ModelConfig modelConfig,
                           final ProgressListener win) {

    for (ConfigSectionIterator i = configs.sectionIterator();
                                 i.hasNext(); ) {
      for (ConfigIterator j = i.nextSection().entryIterator(); j.hasNext();)
      {
        ConfigEntry entry = j.nextEntry();
        // A new entry with the same name and value is added rather than the source entry, so the
        // list shares no ConfigEntry objects with configs.
        ConfigEntry newentry = new ConfigEntry();
        newentry.setName( entry.getName() );
        newentry.setValue( entry.getValue() );
        propertyList.add(newentry);
      }
    }


    // The second section set is appended after the first, so its entries follow in the list.
    for (ConfigSectionIterator i = secondSections.sectionIterator();
                                 i.hasNext(); ) {
      for (ConfigIterator j = i.nextSection().entryIterator(); j.hasNext();)
      {
        ConfigEntry entry = j.nextEntry();
        ConfigEntry newentry = new ConfigEntry();
        newentry.setName( entry.getName() );
        newentry.setValue( entry.getValue() );
        propertyList.add(newentry);
      }
    }

    if (CustomizeIpDialog.isRtlKernelIp(core)) {
      final ConfigRequest data = new ConfigRequest();
      data.configSections = configs;
      data.configMap = map;
      data.secondSections = secondSections;
      data.secondMap = secondMap;
      data.modelConfig = modelConfig;
      data.componentName = core.getComponentName();

      // Pass the enabled design of the core, if any
      final ArrayList<BlockDesign> files = new ArrayList<BlockDesign>();
      // The list holds zero or one design: the core's own design, and only when it is found and
      // enabled.
      final BlockDesign file = project.getDesign(new File(core.getFilePath()));
      if (file != null && file.isEnabled()) {
        files.add(file);
      }
      data.designFiles = files;

      final XpegGenerateCallback action =
          new XpegGenerateCallback(win, data, context, dialog.getGenerateOptions());
      // DONE is not sent to win here; win goes to the callback together with the request and the
      // dialog's generate options.
      new TaskRunner(dialog, action).start();
    } else {
      // Non-kernel IP has nothing more to do, so win hears DONE immediately.
      win.progressChanged(TaskStatus.DONE);
    }
  }

  /**
   * message is received.
   */
  @Override
  protected void onMessage(final int code, final String message) {
    super.onMessage(code, message);

    // Run the example project script
    if (AppEnvironment.isInteractive()
        && (code == TaskStatus.DONE)
        && CustomizeIpDialog.isRtlKernelProject(project)) {
      // Requires an interactive session, a DONE code and an RTL kernel project; the message is
      // passed on to the script runner.
      RtlKernelUtils.runExampleProjectScript(project, message, true, false);
    }

    // Logged for every message, whatever the code.
    ProgressLog.log(context, message, propertyList);
  }

  /**
   * On success.
   */
  @Override
  protected void onSuccess() {
    super.onSuccess();
    ProgressLog.log(context, " ", propertyList);
  }

  /**
   * On start.
   */
  @Override
  protected void onStart() {
    super.onStart();
    ProgressLog.log(context, " ", propertyList);
  }

  /**
   * On show result.
   */
  @Override
  protected void onShowResult() {
    // Pending messages are cleared and the core is reselected in the project view instead of the
    // dialog being reopened; with none pending, the dialog is shown.
    if (messageQueue.size() != 0) {
      clearMessages();

      if (core != null) {
        projectView.selectCore(core);
      }

      ProgressLog.log(context, " ", propertyList);
    } else {
      dialog.showDialog();
    }
  }
}
