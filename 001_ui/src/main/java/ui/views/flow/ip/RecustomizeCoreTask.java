/*
 * Reopens an existing core instance for customization and pushes its settings back onto the
 * design. execute() first runs the inherited customization and applies and reloads the component's
 * saved state. It then either stores a MIG generator (script mode) or calls applyProperties()
 * directly (GUI mode). onFinished() decides when finish() runs: at once, or, when a generator was
 * stored, after GenerateMigTask has generated the IP and its ReloadCallback has reapplied the
 * properties. finish() runs onDone, clears the busy cursor, hides progress and reports the result.
 */
package ui.views.flow.ip;

import java.io.File;

import javax.swing.JOptionPane;

import ui.actions.BlockDesignCommands;
import ui.actions.DesignActions;
import ui.boards.mig.wizard.MigGeneratorTask;
import ui.boards.mig.wizard.model.MigGenerator;
import ui.data.block.BlockCoreInstance;
import ui.data.addr.BlockObject;
import ui.data.addr.DesignItem;
import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.utils.collections.tuples.Pair;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.swing.CustomOptionPane;
import ui.views.BusyCursor;
import ui.views.ProjectView;

public class RecustomizeCoreTask extends CustomizeCoreTask {

  protected CoreInstance component;
  protected Runnable onDone;
  /**
   * Starts as DONE; execute() sets ABORTED on cancel or, outside script mode, on an upgrade lock.
   * In script mode an upgrade lock returns without changing it.
   */
  protected int status = TaskStatus.DONE;
  /**
   * Set only on the script-mode path of execute(); onFinished() treats null as no MIG generation,
   * and GenerateMigTask reads it directly through package access.
   */
  MigGenerator migGenerator;

  /**
   * Constructor.
   */
  public RecustomizeCoreTask(final ProjectView projectView,
                             final IpCoreRef ipCore,
                             final Runnable onDone,
                             final CoreInstance component) {
    super(projectView, ipCore);
    this.onDone = onDone;
    this.component = component;

    // Clears the inherited core after the super constructor, so the checks in execute() see a
    // non-null core only if it has been set again by then.
    core = null;
  }  

  @Override
  public String getProgressMessage() {
    return "Recustomizing IP...";
  }

 @Override
  public String getActionName() {
    return CommandId.RECUSTOMIZE_CORE.getDisplayName(true);
  }
  
  @Override
  public boolean runsInBackground() {
    return true;
  }
  
  // Loads the state of the existing component before applying it again
  @Override
  public void execute() {
     
    super.execute();

    applyIpState(component);

    // Load dialog settings
    loadIpState(component);    

    // All three must hold before anything is applied: a core exists, no messages were queued, and
    // the component accepts the core's current state; otherwise execute() ends with status
    // unchanged.
    if (core != null 
       && messageQueue.isEmpty()
       && component.isCompatible(core.getState(false))) {

    core.getParams().lookup(component.getParams().getKey()).setEnabled(false);

    // Check if canceled
    if (isCancelled()) {
      status = TaskStatus.ABORTED;
      return;
    }
 
    if (AppMode.isScriptMode()) {
      // Stop on an upgrade lock
      if (hasUpgradeLock()) {
        return;
      }
  
      // The generator is only stored here; generation and the property reload happen later, from
      // onFinished().
      migGenerator = createMigGenerator(core);
    } else {
      // Stop on an upgrade lock
      if (hasUpgradeLock()) {
        status = TaskStatus.ABORTED;
        return;
      }
      
      // The GUI path applies properties at once, with no MIG step.
      applyProperties();
    }

    }
  }

  @Override
  protected void applyProperties() {

    // Only apply when the core state matches the component
    if (!core.isCompatible(component.getState(false))) {
      return;
    }
   
    // Get parameters
    properties.clear();
    properties = buildProperties();

    // In script mode, point XML_INPUT_FILE at the input file
    if (AppMode.isScriptMode()) {
      for (final Pair<String, String> property : properties) {
        // Exact, case-sensitive match; the value is overwritten in place in the list entry.
        if (property.getFirst().compareTo("XML_INPUT_FILE") == 0) {
          property.setSecond(xmlInputFile);
        }
      }
    }
    
    if (component instanceof BlockCoreInstance) {
      BlockCoreInstance block = (BlockCoreInstance) component;
      DesignItem item = block.getDesignItem();
      // Stays null unless the design item is a BlockObject, in which case applyAll() runs once,
      // after every cell config has been set.
      PropertyApplier applier = null;
    
      if (item instanceof BlockObject)
      {
      applier = new PropertyApplier(project, context.getSession().getActiveDesign(),
          (BlockObject) item);
      }
      
      // COMPONENT_NAME is compared case-insensitively and skipped, as are excluded parameters;
      // each remaining pair becomes one cell config on the active design.
      for (final Pair<String, String> property : properties) {
        // Ignore COMPONENT_NAME
        if (property.getFirst().compareToIgnoreCase("COMPONENT_NAME") != 0) {
        		
        	// Skip parameters the component excludes
        	if(component.isExcludedParameter(property.getFirst()))
        		continue;
        	
          BlockDesignCommands.setCellConfig(project,
                                    context.getSession().getActiveDesign(),
                                    item,
                                    property.getFirst(), property.getSecond());
        }
      } // for
      
      if (applier != null)
      {
      applier.applyAll();      
      }
    } else {
	    // Non-block components get the whole list applied by component name, followed by the
	    // post-create step for the component's file.
	    applyPropertiesTo(component.getComponentName(), properties);
	    DesignActions.postGuiIPCreate(component.getFilePath());
    }
    // Runs after both branches; the block design found for the component's file path, if any, is
    // added to designs.
    BlockDesign pwd = project.findBlockDesign(new File(component.getFilePath())) ;
    if (pwd != null)
    {
    	designs.add(pwd);
    }
  }

  @Override
  public void onFinished(int result) {
    super.onFinished(result);

    // Generate MIG
    if (AppMode.isScriptMode() && migGenerator != null) {
      final ReloadCallback reload = new ReloadCallback(this); 

      GenerateMigTask task = new GenerateMigTask(this, reload);
      // Supported device: GenerateMigTask, handed to MigGeneratorTask, generates the IP, sends
      // DONE to the ReloadCallback (reset and reapply), and its onFinished() then calls
      // finish(result).
      if (migGenerator.isSupportedDevice()) {
        WizardPage.runTask(new MigGeneratorTask(context.getFrame(),
            "Memory Interface Generator", migGenerator, task));
      } else {
        // Unsupported device: the dialog is shown and the callback is given ABORTED, so no
        // properties are reapplied; finish() then ends the task.
        CustomOptionPane.showTextDialog(context.getFrame(),
            "Selected device is not supported by MIG version 4.2.",
            "Unsupported Device",
             JOptionPane.WARNING_MESSAGE);

        reload.progressChanged(TaskStatus.ABORTED);
        finish(result);
      }
    } else {
      // Outside script mode, or when no generator was stored, the task finishes right away.
      finish(result);
    }
  }

  /**
   * Finish customisation
   */
  final void finish(int result) {
    // onDone runs before the busy cursor and progress are cleared; when handleResult() returns
    // true, showResult() is skipped.
    if (onDone != null) {
      onDone.run();
    }
    BusyCursor.setBusy(false);
    hideProgress();
    if (handleResult(result)) {
      return;
    }
    showResult();
  }

  @Override
  public String getDialogKey() {
    return "SHOW_CW_MSG_DIALOG_GENERATE";
  }
}
