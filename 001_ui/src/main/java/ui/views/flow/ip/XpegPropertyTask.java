/*
 * Property-customization task that copies all configuration entries it receives into propertyList
 * and logs that list with its progress. For RTL kernel IP, applyConfigs() builds a ConfigRequest
 * from the core's id, the dialog's component name and chosen location, and runs it through an
 * XpegCallback. Otherwise it makes sure a Component_Name entry exists and reports DONE. customName
 * decides the last flag passed to CustomizeIpDialog in createDialog(), and when it is empty
 * getCustomName() falls back to the superclass.
 */
package ui.views.flow.ip;

import java.awt.Component;

import ui.compatibility.popup.CustomizeIpDialog;
import ui.boards.widgets.TaskRunner;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelConfig;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.ProgressListener;
import ui.utils.AppEnvironment;
import ui.utils.rtlkernel.RtlKernelUtils;
import ui.views.ProjectView;
import ui.views.ipupgrade.log.ProgressLog;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ConfigSection;
import ui.xpeguajni.ConfigSectionIterator;

/**
 *
 * XpegCustomizeTask
 *
 */
@SuppressWarnings("unchecked")
public class XpegPropertyTask extends CustomizePropertyTask {

  private ConfigMap propertyList = new ConfigMap();
  /**
   * An empty string means no custom name: createDialog() passes false and getCustomName() defers
   * to the superclass.
   */
  private String customName;

  /**
   * Constructor.
   */
  public XpegPropertyTask(final ProjectView projectView,
                          final IpCoreRef ipCore,
                          final String customName) {
    super(projectView, ipCore);
    this.customName = customName;
  }

  /**
   * Ensure there is a Component_Name property
   */
  private void ensureComponentNameProperty() {

    // Make sure XML contains a component name
    if (propertyList != null) {
      // The scan is case-insensitive; for example, an entry named "COMPONENT_NAME" counts, so no
      // second name entry is added.
      boolean found = false;

      for (final ConfigIterator i = propertyList.entryIterator();
                                      i.hasNext(); ) {
        ConfigEntry entry = i.nextEntry();
        if (entry.getName().compareToIgnoreCase("Component_Name") == 0) {
          found  = true;
          break;
        }
      }

      if (!found) {
        // Added only when no entry matched, with the dialog's current component name as its value.
        final ConfigEntry defaultname = new ConfigEntry();
        defaultname.setName("Component_Name");
        defaultname.setValue(dialog.getComponentName());
        propertyList.add(defaultname);
      }
    }
  }

  /**
   * Apply XML configs to property dialog.
   */
  @Override
  public void applyConfigs(final ConfigSection configs,
                           final ConfigMap map,
                           final ConfigSection secondSections,
                           final ConfigMap secondMap,
                           final ModelConfig modelConfig,
                           final ui.frmwork.ProgressListener win) {

    for (ConfigSectionIterator i = configs.sectionIterator();
                                 i.hasNext(); ) {
      for (ConfigIterator j = i.nextSection().entryIterator(); j.hasNext();)
      {
        ConfigEntry entry = j.nextEntry();
        // Copies, not the source entries, go into propertyList.
        ConfigEntry newentry = new ConfigEntry();
        newentry.setName( entry.getName() );
        newentry.setValue( entry.getValue() );
        propertyList.add(newentry);
      }
    }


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
      data.componentName = dialog.getComponentName();
      // A fresh IpCoreRef built from the core's id supplies the internal name, descriptor, library
      // and version.
      IpCoreRef ipCoreRef = new IpCoreRef(core.getCoreId());
      data.internalName = ipCoreRef.getInternalName();
      data.coreDescriptor = ipCoreRef.getDescriptor();
      data.library = ipCoreRef.getLibrary();
      data.m_version = ipCoreRef.getVersion();
      data.chosenLocation = dialog.getChosenLocation();

      final XpegCallback action = new XpegCallback(win, data, context);
      // The runner is parented to the main frame, whereas XpegGenerateTask parents it to the
      // dialog.
      new TaskRunner(context.getFrame(), action).start();
    } else {
      // Only this path adds a default name before DONE; the kernel path sends the name in
      // data.componentName instead.
      ensureComponentNameProperty();
      win.progressChanged(TaskStatus.DONE);
    }
  }

  /**
   * Message is received.
   */
  @Override
  protected void onMessage(final int code, final String message) {
    super.onMessage(code, message);

    // In non-interactive sessions neither the script nor the log entry happens here, whereas
    // XpegGenerateTask logs every message.
    if (AppEnvironment.isInteractive()) {

      // Run the example project script
      if ((code == TaskStatus.DONE)
          && CustomizeIpDialog.isRtlKernelProject(project)) {
        RtlKernelUtils.runExampleProjectScript(project, message, false, false);
      }

      ProgressLog.log(context, message, propertyList);
    }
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
   * On success.
   */
  @Override
  protected void onSuccess() {
    super.onSuccess();
    ProgressLog.log(context, " ", propertyList);
  }

  /**
   * On show result.
   */
  @Override
  protected void onShowResult() {
    // Pending messages are cleared and the core reselected rather than reopening the dialog; with
    // none pending, the dialog is shown.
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

  /**
   * Gets the customized name for the current core.
   */
  @Override
  protected String getCustomName() {
    // Three cases: null returns null, an empty string returns the superclass name, and anything
    // else is returned as given.
    if (customName != null && customName.isEmpty()) {
      return super.getCustomName();
    } else {
      return customName;
    }
  }

  /**
   * Creates the customize IP dialog.
   */
  @Override
  protected void createDialog(final Component parent,
                                            final ProgressListener processor,
                                            final CoreInstance core,
                                            final HACGCJModel model,
                                            final boolean isNew) {
    // The final constructor argument is false for an empty name and true otherwise.
    if (customName.isEmpty()) {
      dialog = new CustomizeIpDialog(parent, context,
                                    project, core, model,
                                    isNew, messageQueue, processor, false);
    } else {
      dialog = new CustomizeIpDialog(parent, context,
                                    project, core, model,
                                    isNew, messageQueue, processor, true);
    }
  }
}
