/*
 * Reapplies customizer values to an existing core. run optionally resets its IP parameters, merges
 * inputSets into inputPorts and outputSets into outputPorts, then calls applyPorts under ipName.
 * Unlike CustomizeIpTask it creates no core and leaves generatedIps as the flow set it.
 */
package ui.views.flow.ip;

import ui.actions.DesignActions;
import ui.frmwork.ProgressListener;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCacheIterator;

public class ReCustomizeIpTask extends CustomizeTaskBase
{
  private boolean resetParams = false;
  
  public ReCustomizeIpTask(ProgressListener listener, IpCustomizeParams params, ProjectView view, boolean resetParams)
  {
    super(listener, params, view);
    this.resetParams = resetParams;
  }
  
  @Override
  public String getRunningMessage() {
    return "Re-customizing IP...";
  }
  
  @Override
  public String getTitle() {
    return "Re-customize IP";
  }
  
  @Override
  public void run()
  {
    // The reset happens first so that applyPorts below writes over the reset state.
    if (this.resetParams) {
      DesignActions.resetIPParam(this.params.ipName);
    }
    

    // The merge changes params in place, so both sets reach applyPorts in one call.
    ValueCacheIterator valueBus = this.params.inputSets.valueIterator();
    ConfigMap cacheEntry; while (valueBus.hasNext()) {
      cacheEntry = valueBus.nextValue();
      this.params.inputPorts.add(cacheEntry);
    }
    
    ConfigIterator configItr = this.params.outputSets.configIterator();
    ConfigEntry configMapEntry; while (configItr.hasNext()) {
      configMapEntry = configItr.nextConfig();
      this.params.outputPorts.add(configMapEntry);
    }
    
    applyPorts(this.params.ipName, this.params.inputPorts, this.params.outputPorts);
  }
}
