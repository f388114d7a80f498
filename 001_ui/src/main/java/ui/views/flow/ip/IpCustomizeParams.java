/*
 * Plain holder passed from a flow to its task. The flow fills the identity, port and set fields;
 * the task merges the sets into the ports and may write generatedIps back.
 */
package ui.views.flow.ip;

import java.util.List;

import ui.customizerjni.CustomizerParams;
import ui.data.design.BlockDesign;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCache;

public class IpCustomizeParams
{
  public String ipName;
  public String coreVersion;
  public ValueCache inputPorts;
  public ConfigMap outputPorts;
  public ValueCache inputSets;
  public ConfigMap outputSets;
  public CustomizerParams customizerParams;
  /**
   * Written by the task or the flow with the enabled designs found for the instance; it may be
   * empty.
   */
  public List<BlockDesign> generatedIps;
  public String internalName;
  public String vendor;
  public String library;
  public String m_version;
}
