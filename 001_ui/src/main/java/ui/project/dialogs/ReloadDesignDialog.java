/*
 * Asks whether to reload elaborated and/or synthesized designs after settings have changed, and on
 * OK runs ReloadDesignTask behind an exit prompt. The constructor splits the given sources into an
 * elaborated list and a netlist list. Those lists decide which message text and which reload
 * checkboxes appear, and ReloadDesignTask later reads the checkboxes through the package-private
 * fields. When inactive design descriptors are given, they add a line naming which settings
 * changed and what the reload will use.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.OkDialog;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.project.DisplayType;
import ui.project.Project;
import ui.project.Project2;
import ui.resources.MainMenuMgr;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.workspace.ExitPrompt;

public class ReloadDesignDialog extends OkDialog
{
  DialogOwner designWindow;
  private Project2 project;
  private ArrayList<Project> elaboratedSources;
  private ArrayList<Project> netlistSources;
  ResourceCheckBox synthesizedDesignBox;
  ResourceCheckBox elaboratedDesignBox;
  private ArrayList<ExperimentDescriptor> inactiveDesigns;
  
  public ReloadDesignDialog(DialogOwner designWindow, 
                            Project2 project,
                            ArrayList<ExperimentDescriptor> inactiveDesigns,
                            ArrayList<Project> sources)
  {
    super(designWindow.getOwnerWindow(), 3, "Reload Design");
    this.designWindow = designWindow;
    this.project = project;
    this.inactiveDesigns = inactiveDesigns;
    
    elaboratedSources = new ArrayList<Project>();
    netlistSources = new ArrayList<Project>();
    // Elaborated sources take precedence: a source that is both elaborated and synthesized lands
    // only in the elaborated list, and a source that is neither is dropped.
    for (Project p : sources)
    {
      if (p.isElaborated())
      {
        elaboratedSources.add(p);
      }
      else if (p.isSynthesized())
      {
        netlistSources.add(p);
      }
    }
    init();
  }
  
  @Override
  protected String getDescription()
  {
    return null;
  }

  @Override
  protected Resource getHelpResource()
  {
    return null;
  }

  @Override
  protected Component createMessagePanel()
  {
    FormBuilder fBuilder = new FormBuilder(false, new Insets(0, 0, 3, 0));
    int row = 0;
    int col = 0;
    String designInfo = "";
    String phrase1 = "Synthesis";
    String phrase2 = "Implementation";
    String phrase3 = "and";
    String phrase4 = "settings changed";
    final String designType1 = "Elaborated Design";
    String designType2 = "Synthesized Design";

    String designMessage = "Would you like to reload your ";
    // A null or empty inactiveDesigns list skips the settings line entirely.
    if ((inactiveDesigns != null) && (inactiveDesigns.size() > 0))
    {
      String synthPrefix = "";
      String implPrefix = "";
      String synthInfo = "";
      String implInfo = "";
      
      for (ExperimentDescriptor e : inactiveDesigns)
      {
        if (e.getExperiment().isSynthesis())
        {
          synthPrefix = phrase1;
          synthInfo = MainMenuMgr.NotifyInactiveDesignDialog_SYNTHESIS.getDescription();
        }
        else
        {
          implPrefix = phrase2;
          implInfo = MainMenuMgr.NotifyInactiveDesignDialog_IMPLEMENTATION.getDescription();
        }
      }
      // When both kinds occur this builds "Synthesis and implementation settings changed." With
      // one kind only, the empty prefix drops out, as in "Implementation settings changed.".
      if (synthPrefix.length() > 0 && implPrefix.length() > 0)
      {
        designInfo = synthPrefix + " " + phrase3 + " " + implPrefix.toLowerCase() + " " + phrase4 + ".";
        synthInfo += " " + phrase3 + " " + implInfo;
      }
      else 
      {
        designInfo = synthPrefix + implPrefix + " " + phrase4 + ".";
        synthInfo += implInfo;
      }
      fBuilder.addLabel(col, row++, designInfo, MainMenuMgr.NotifyInactiveDesignDialog_SYNTHESIS_AND_IMPLEMENTATION_SETTINGS, true);
    }
    
    String mainType = "";
    String andWord = "";
    
    // The " and " separator is set only when elaborated sources exist. Netlist sources alone give
    // just the netlist label, and both kinds give "<RTL label> and <netlist label>".
    if (elaboratedSources.size() > 0)
    {
      mainType = DesignStage.RTL_PLANNING.getLabel();
      andWord = " and ";
      designType2 = MainMenuMgr.NotifyInactiveDesignDialog_ELABORATED_DESIGN.getDescription();
    }
    if (netlistSources.size() > 0)
    {
      mainType += andWord + DesignStage.NETLIST_PLANNING.getLabel();
      designType2 += andWord + MainMenuMgr.NotifyInactiveDesignDialog_SYNTHESIZED_DESIGN;
    }
    // Without inactive designs, this text plus "?" becomes the only question line.
    designMessage = "Would you like to reload your " + mainType;
    
    if ((inactiveDesigns != null) && (inactiveDesigns.size() > 0))
    {
      final String specifiedDesigns = "Would you like to reload the specified design(s)?";
      fBuilder.addLabel(col, row++, designMessage, MainMenuMgr.NotifyInactiveDesignDialog_WOULD_YOU_LIKE_TO_RELOAD_SPECIFIED, true);
      // The question line was already added above, so designMessage is reused for the "with ..."
      // clause that follows.
      designMessage = "with ";
      String synthName = "";
      String constraints = "";
      String devName = "";
      // Each of the three names keeps the value from the last descriptor that supplies one.
      for (ExperimentDescriptor e : inactiveDesigns)
      {
        if (e.getDevice() != null)
        {
          devName = e.getDevice().getName();
        }
        if (e.getDesign() != null)
        {
          constraints = e.getDesign().getName() + " constraint set";
        }
        // The synthesis run name is only picked up when hasUnlockedNetlist reports a mismatch.
        if (hasUnlockedNetlist())
        {
          if (e.getExperiment().isSynthesis())
          {
            synthName = e.getExperiment().getName();
          }
        }
      }
      int count = 0;

      if (synthName.length() > 0)
      {
        count++;
      }
      if (devName.length() > 0)
      {
        count++;
      }
      if (constraints.length() > 0)
      {
        count++;
      }
      // Joins whichever names are set. All three give "with synth_1, dev_a and constrs_1
      // constraint set", two are joined with " and ", and a single one is appended alone.
      String concatStr1 = (count == 3) ? ", " : "";
      String concatStr2 = (count > 1) ? " and " : "";
      if (count > 1)
      {
        if (count == 3)
        {
          designMessage += synthName + concatStr1 + devName + concatStr2 + constraints;
        }
        else
        {
          // With two names, one of devName and constraints is empty, so plain concatenation after
          // " and " yields the remaining one.
          if (synthName.length() > 0)
          {
            designMessage += synthName + concatStr2 + devName + constraints;
          }
          else
          {
            designMessage += devName + concatStr2 + constraints;
          }
        }
      }
      else
      {
        designMessage += synthName + devName + constraints;
      }
    }
    fBuilder.addLabel(col, row, designMessage + "?", MainMenuMgr.NotifyInactiveDesignDialog_WOULD_YOU_LIKE_TO_RELOAD_SPECIFIED, true);
    return fBuilder;
  }
  
  /**
   * The flag is overwritten on each pass, so the result is the negated matchesExperimentRun of the
   * last netlist source, and false when there are none.
   */
  private boolean hasUnlockedNetlist()
  {
    boolean hasMismatch = false;
    for (Project p : netlistSources)
    {
      hasMismatch = !p.matchesExperimentRun();
    }
    return hasMismatch;
  }
  
  @Override
  protected Component createMainPanel()
  {
    FormBuilder fBuilder = createFormBuilder("Reload Options");
    int row = 0;
    // A checkbox exists only for a kind that has sources; the other field stays null, and
    // ReloadDesignTask checks for that null before reading it.
    if (elaboratedSources.size() > 0)
    {
      elaboratedDesignBox = fBuilder.addCheckBox(0, 
                                                 row++, 
                                                 DesignStage.RTL_PLANNING.getLabel(), 
                                                 true, 
                                                 MainMenuMgr.NotifyInactiveDesignDialog_ELABORATED_DESIGN,
                                                 true, 
                                                 true);
    }
    if (netlistSources.size() > 0)
    {
      synthesizedDesignBox = fBuilder.addCheckBox(0, 
                                                  row, 
                                                  DesignStage.NETLIST_PLANNING.getLabel(), 
                                                  true, 
                                                  MainMenuMgr.NotifyInactiveDesignDialog_SYNTHESIZED_DESIGN,
                                                  true, 
                                                  true);
    }
    return fBuilder;
  }
  
  @Override
  public Dimension getPreferredSize()
  {
    Dimension pSize = super.getPreferredSize();
    // Keeps the computed width unless it is narrower than 400 units scaled for DPI.
    pSize.width = Math.max(SwingUtils.scaleForDpi(400.0F), pSize.width);
    return pSize;
  }

  @Override
  public void onOk()
  {
    // The task, runnable and prompter are built first, and the prompt then decides whether the
    // runnable runs.
    Task task = new ReloadDesignTask(this);
    Runnable runnable = new ReloadDesignRunnable(this, task);
    ExitPrompt prompter = new ExitPrompt(designWindow);
    super.onOk();
    
    int srcCount = elaboratedSources.size() + netlistSources.size();
    // A single source lets the prompt target its kind: ELAB_RESULTS for an elaborated source,
    // otherwise SYNTH_RESULTS.
    if (srcCount == 1)
    {
      DisplayType srcKind = (elaboratedSources.size() == 1) ? DisplayType.ELAB_RESULTS : DisplayType.SYNTH_RESULTS;
      // When exactly one open result of that kind exists, the prompt names that project; otherwise
      // it prompts about the whole kind.
      if (designWindow.getProject().getResultsOf(srcKind).size() == 1)
      {
        Project src = designWindow.getProject().getResultsOf(srcKind).iterator().next();
        prompter.prompt(src, "before reloading", runnable, false);
      }
      else
      {
        prompter.prompt("reloading it", runnable, srcKind);
      }
    }
    else
    {
      // Zero sources or several sources fall back to a generic prompt.
      new ExitPrompt(designWindow).runWithPrompt("reloading", runnable);
    }
  }
}
