/*
 * Creates a new IP core from the customizer's results and applies its port values. run first
 * creates the core so that applyPorts and findCore can reach it by ipName. It merges inputSets
 * into inputPorts and outputSets into outputPorts, so both reach applyPorts in one call. It then
 * stores the new instance's enabled design, if any, in params.generatedIps. If the core cannot be
 * found, generatedIps is left as it was.
 */
package ui.views.flow.ip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.actions.DesignActions;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.frmwork.ProgressListener;
import ui.utils.AppUtils;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCacheIterator;

public class CustomizeIpTask extends CustomizeTaskBase
{
  public CustomizeIpTask(ProgressListener listener, IpCustomizeParams params, ProjectView view)
  {
    super(listener, params, view);
  }
  
  @Override
  public String getRunningMessage() {
    return "Customizing IP...";
  }
  
  @Override
  public String getTitle() {
    return "Customize IP";
  }
  
  @Override
  public void run()
  {
    ConstraintSet constraintSet = this.project.getDesignMgr().getConstraintSet();
    DesignActions.createIpCore(this.project, constraintSet, this.params.ipName, this.params.vendor, this.params.library, this.params.internalName, this.params.m_version, this.params.coreVersion);
    

    // The merge changes params in place, so running the task again would add the same entries a
    // second time.
    ValueCacheIterator valueBus = this.params.inputSets.valueIterator();
    while (valueBus.hasNext()) {
      ConfigMap cacheEntry = valueBus.nextValue();
      this.params.inputPorts.add(cacheEntry);
    }
    
    ConfigIterator configItr = this.params.outputSets.configIterator();
    while (configItr.hasNext()) {
      ConfigEntry configMapEntry = configItr.nextConfig();
      this.params.outputPorts.add(configMapEntry);
    }
    
    applyPorts(this.params.ipName, this.params.inputPorts, this.params.outputPorts);
    


    IpRepository2 ipMgr = this.project.getIPMgr();
    

    // The list stays empty when the design is missing or disabled, and it is still stored.
    List<BlockDesign> designList = new ArrayList();
    CoreInstance newCore = ipMgr.findCore(this.params.ipName);
    if (newCore == null) {
      return;
    }
    
    BlockDesign newDesign = this.project.getDesignMgr().findDesign(new File(newCore.getFilePath()));
    if ((newDesign != null) && (newDesign.isEnabled())) {
      designList.add(newDesign);
      // In batch mode the design is recorded but no GUI notification is posted.
      if (!AppUtils.isBatchMode()) {
        DesignActions.postGuiIPCreate(newDesign.getIpFile());
      }
    }
    
    this.params.generatedIps = designList;
  }
}
