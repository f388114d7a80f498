/*
 * Applies customizer results to a block instance already in a design. run may open an update
 * group, applies the values through customizeNets and then prunes nets the change left unused.
 * onFinished closes that group, notifies the listener, flushes pending document changes and
 * releases resources. dialogShown links the two methods: it records whether run itself suspended
 * updates.
 */
package ui.views.flow.ip;

import ui.AppSession;
import ui.actions.BlockDesignCommands;
import ui.customizerjni.CustomizerParams;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamDefIterator;
import ui.customizerjni.ParamEntry;
import ui.customizerjni.ParamEntryIterator;
import ui.data.addr.BlockObject;
import ui.data.addr.ConnectionRef;
import ui.data.addr.DesignItem;
import ui.data.coregen.CoreInstance;
import ui.frmwork.ProgressListener;
import ui.frmwork.messages.DocumentChangeListener;
import ui.utils.AppUtils;
import ui.views.ProjectView;
import ui.xpeguajni.ConfigEntry;
import ui.xpeguajni.ConfigIterator;
import ui.xpeguajni.ConfigMap;
import ui.xpeguajni.ValueCache;
import ui.xpeguajni.ValueCacheIterator;

public class NewIpCustomizeTask extends CustomizeTaskBase
{
  public NewIpCustomizeTask(ProgressListener listenerIn, IpCustomizeParams paramsIn, ProjectView viewIn, CoreInstance ipSource)
  {
    super(listenerIn, paramsIn, viewIn);
    this.ipSource = ipSource;
  }
  
  private CoreInstance ipSource;
  /**
   * True only when run suspended updates itself, so onFinished resumes only what this task
   * suspended.
   */
  boolean dialogShown = false;
  
  @Override
  public boolean allowsCancel()
  {
    return false;
  }
  
  @Override
  public void run()
  {
    setBusyState(true);
    // The cast requires ipSource to be a ConnectionRef; ReCustomizeFlow creates this task only on
    // that branch.
    DesignItem ipBlock = ((ConnectionRef)this.ipSource).getOwner();
    NetPruner pruner = null;
    // The pruner is built before customization so it records the connections that existed
    // beforehand.
    if ((ipBlock instanceof BlockObject)) {
      pruner = new NetPruner(this.project, this.planAhead.getProjectHolder().getDesign(), (BlockObject)ipBlock);
    }
    // Updates are grouped when there are nets to prune or more than one input-port set or
    // customizer parameter; for example, two input-port sets trigger grouping even with no nets.
    // Nothing is opened when updates are already suspended.
    if (((pruner != null) && (pruner.hasNets())) || (this.params.inputPorts.size() > 1) || (this.params.customizerParams.size() > 1)) {
      if (!AppSession.getInstance().isUpdatesSuspended()) {
        AppSession.getInstance().suspendUpdates();
        AppSession.getInstance().beginUpdateGroup();
        this.dialogShown = true;
      }
    }
    // Customization comes before pruning so that nets released by the new configuration are
    // counted as unused.
    customizeNets(ipBlock, this.params.inputPorts, this.params.outputPorts, this.params.customizerParams);
    if (pruner != null) {
      pruner.pruneUnusedNets();
    }
  }
  

  @Override
  public void onFinished(int status)
  {
    if (this.dialogShown) {
      AppSession.getInstance().endUpdateGroup();
      AppSession.getInstance().resumeUpdates();
    }
    // With no listener, the busy flag is not cleared here.
    if (this.listener != null) {
      AppUtils.setBusy(false);
      this.listener.onFinished(status);
    }
    DocumentChangeListener.getInstance().flushPending();
    releaseResources();
    notifyDone();
  }
  
  @Override
  public boolean isIndeterminate() {
    return false;
  }
  
  private void customizeNets(DesignItem ipBlock, ValueCache inputPorts, ConfigMap outputPorts, CustomizerParams customParams)
  {
    // Returns when all three collections are empty.
    if ((inputPorts.size() < 1) && (outputPorts.size() < 1) && (customParams.size() < 1)) {
      return;
    }
    if ((ipBlock instanceof BlockObject)) {
      // The value source is set only for a BlockObject, while the config dictionaries below are
      // applied to any owner type.
      BlockDesignCommands.setValueSource(this.project, this.planAhead.getProjectHolder().getDesign(), ipBlock, outputPorts);
    }
    

    ValueCacheIterator valueBus = inputPorts.valueIterator();
    while (valueBus.hasNext()) {
      ConfigMap configMapEntry = valueBus.nextValue();
      
      // Each input-port entry is copied into a fresh map and applied only when non-empty.
      ConfigMap valueConfigMap = new ConfigMap();
      ConfigIterator itr = configMapEntry.configIterator();
      while (itr.hasNext()) {
        ConfigEntry configEntry = itr.nextConfig();
        String configKey = configEntry.getKey();
        String configValue = configEntry.getValue();
        
        ConfigEntry valueConfigEntry = new ConfigEntry();
        valueConfigEntry.setKey(configKey);
        valueConfigEntry.setValue(configValue);
        
        valueConfigMap.add(valueConfigEntry);
      }
      if (valueConfigMap.size() >= 1) {
        BlockDesignCommands.setConfigDict(this.project, this.planAhead.getProjectHolder().getDesign(), ipBlock, valueConfigMap);
      }
      valueConfigMap.clear();
    }
    

    ParamEntryIterator itr = customParams.entryIterator();
    while (itr.hasNext()) {
      ConfigMap ipSourceConfigMap = new ConfigMap();
      ipSourceConfigMap.clear();
      
      ParamEntry ipSourceValue = itr.nextEntry();
      String name = ipSourceValue.getName();
      // Each customizer entry becomes one map of its parameter definitions.
      ParamDefIterator pdfItr = ipSourceValue.getDefList().defIterator();
      
      while (pdfItr.hasNext()) {
        ParamDef paramDef = pdfItr.nextDef();
        
        ConfigEntry dictEntry = new ConfigEntry();
        dictEntry.setKey(paramDef.getName());
        dictEntry.setValue(paramDef.getValue());
        
        ipSourceConfigMap.add(dictEntry);
      }
      if (ipSourceConfigMap.size() >= 1) {
        // Names containing "clk" are treated as ports and applied as cell config pins; all others
        // as interfaces. Either is applied only if "<block>/<name>" exists, so "s_axi_clk" needs
        // the port "<block>/s_axi_clk", and unmatched names are skipped silently.
        if (name.contains("clk")) {
          if (this.planAhead.getProjectHolder().getDesign().getBlkPortByName(ipBlock.getFullName() + "/" + name) != null) {
            BlockDesignCommands.setCellConfigPins(this.project, this.planAhead.getProjectHolder().getDesign(), ipBlock, name, ipSourceConfigMap);
          }
        } else if (this.planAhead.getProjectHolder().getDesign().getBifByName(ipBlock.getFullName() + "/" + name) != null) {
          BlockDesignCommands.setIntfConfigPins(this.project, this.planAhead.getProjectHolder().getDesign(), ipBlock, name, ipSourceConfigMap);
        }
      }
    }
  }
}
