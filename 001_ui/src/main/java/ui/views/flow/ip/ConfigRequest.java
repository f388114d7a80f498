package ui.views.flow.ip;

import java.util.List;

import ui.customizerjni.ModelConfig;
import ui.data.design.BlockDesign;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ConfigSection;

/**
 * What an XPG customization hands to its background callback (XpegCallback, XpegGenerateCallback):
 * the configuration sections and maps that the customizer produced, the core that they apply to and
 * where a new core goes.
 */
public class ConfigRequest
{
  /**
   * Plain public fields with no constructor: all start null, and whoever builds the request fills
   * what the callback reads.
   */
  public ConfigSection configSections;
  public ConfigMap configMap;
  public ConfigSection secondSections;
  public ConfigMap secondMap;
  public ModelConfig modelConfig;
  public String componentName;
  /** The enabled designs of the core, whose targets are generated. */
  public List<BlockDesign> designFiles;
  public String internalName;
  public String coreDescriptor;
  public String library;
  public String m_version;
  /** The directory that a new core is created in. */
  public String chosenLocation;
}
