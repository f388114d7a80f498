package ui.views.flow.ip;

import ui.actions.DesignActions;
import ui.frmwork.BackgroundTask;
import ui.frmwork.ProgressListener;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ConfigSection;
import ui.xpeguajni.ConfigSectionIterator;

/**
 * Creates the core that an XPG customization configured (an RTL kernel IP), in the background: the
 * core is created in the chosen location under the component name, and the values of both config
 * sections and maps become its parameters. The customization hears the end status.
 */
class XpegCallback extends BackgroundTask
{
  final ProgressListener listener;
  final ConfigRequest data;
  final ProjectView context;

  XpegCallback(ProgressListener listener, ConfigRequest data, ProjectView context)
  {
    super(context);
    this.listener = listener;
    this.data = data;
    this.context = context;
  }

  @Override
  public String getTitle()
  {
    return "Customize IP";
  }

  @Override
  public String getMessage()
  {
    return "Creating IP " + data.componentName + "...";
  }

  @Override
  public void execute()
  {
    Project2 project = context.getProject();
    // The core must exist before its parameters can be set, so creation comes first. applyConfigs
    // then uses the same component name.
    DesignActions.createIpCore(project, project.getDesignMgr().getConstraintSet(), data.componentName,
        vendorOf(data.coreDescriptor), data.library, data.internalName, data.m_version, data.chosenLocation);
    applyConfigs(data.componentName, data);
  }

  /** The vendor of a core descriptor "vendor:library:name:version". */
  static String vendorOf(String descriptor)
  {
    // A null descriptor gives an empty vendor.
    if (descriptor == null) {
      return "";
    }
    int split = descriptor.indexOf(':');
    // The vendor is the text before the first colon; for example, "v:lib:fifo:1.0" gives "v".
    // Without a colon, the whole descriptor is the vendor.
    return split < 0 ? descriptor : descriptor.substring(0, split);
  }

  /** Sets the values of both config sections and maps as parameters of the named core. */
  static void applyConfigs(String ipName, ConfigRequest data)
  {
    // Order: first sections, first map, second sections, second map. A key set twice keeps the
    // value set last.
    applySections(ipName, data.configSections);
    applyMap(ipName, data.configMap);
    applySections(ipName, data.secondSections);
    applyMap(ipName, data.secondMap);
  }

  private static void applySections(String ipName, ConfigSection sections)
  {
    // A missing section or map is skipped.
    if (sections == null) {
      return;
    }
    for (ConfigSectionIterator i = sections.sectionIterator(); i.hasNext(); ) {
      applyEntries(ipName, i.nextSection().entryIterator());
    }
  }

  private static void applyMap(String ipName, ConfigMap map)
  {
    if (map != null) {
      applyEntries(ipName, map.entryIterator());
    }
  }

  private static void applyEntries(String ipName, ConfigIterator entries)
  {
    while (entries.hasNext()) {
      ConfigEntry entry = entries.nextEntry();
      DesignActions.setIPParam(ipName, entry.getName(), entry.getValue());
    }
  }

  @Override
  public void onFinished(int status)
  {
    super.onFinished(status);
    // The customization hears the status after the base class has handled the end; without a
    // listener, nobody is told.
    if (listener != null) {
      listener.progressChanged(status);
    }
  }
}
