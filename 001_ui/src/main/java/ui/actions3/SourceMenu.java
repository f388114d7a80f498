package ui.actions3;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignElement;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.project.ProjectUpdateMode;
import ui.strings.ResourceStrings;
import ui.utils.AppUtils;
import ui.views.ProjectView;
import ui.views.opensource.DesignViewAction;
import ui.views.opensource.OpenSelectedSourceFilesAction;
import ui.views.opensource.OpenSourceBdFileAction;
import ui.views.opensource.SetSourceLibraryAction;
import ui.views.opensource.SetSourceTypeAction;
import ui.views.opensource.UpdateHierarchyAction;
import ui.views.simulation.run.SimulationUtils;

/**
 * Source menu for manipulating source files in the sources window
 */
public class SourceMenu
  extends SelectionMenu
{
  private MenuItem addSourcesItem;
  private MenuItem editConstraintsSetsItem;
  private MenuItem editSimulationSetsItem;
  private MenuItem elfFileAssociationItem;
  private MenuItem fileItem;
  private MenuItem runSynthesisItem;
  private MenuItem findInFilesItem;
  private MenuItem replaceInFilesItem;
  private MenuItem openSelectedSourceFilesItem;
  private MenuItem openIpSourceItem;
  private MenuItem setLibraryItem;
  private MenuItem importSrcItem;
  private MenuItem srcReimportItem;
  private MenuItem srcReplaceFileItem;
  private MenuItem addToProjectItem;
  private MenuItem importAllSrcsItem;
  MenuItem deleteItem;
  private MenuItem srcEnableItem;
  /**
   * Every subsequent command item is created inside onInit rather than here, so these fields are
   * null until the superclass constructor has run onInit.
   */
  private MenuItem srcDisableItem;
  private MenuItem makeActiveCnsSetItem;
  private MenuItem makeActiveSimSetItem;
  private MenuItem setTargetConstrFileItem;
  private MenuItem setTopModuleItem;
  private MenuItem autoFileOrderItem;
  private MenuItem addIncludeFilesItem;
  private MenuItem setGlobalIncludeItem;
  private MenuItem addModuleToBdItem;
  private CategoryMenu ipDocumentationMenu;
  private MenuItem recustomizeCoreItem;
  private CategoryMenu simRunItem;
  private CategoryMenu simResetItem;
  private MenuItem moveToSimSetItem;
  private MenuItem moveToDesignSetItem;
  private MenuItem moveToTopItem;
  private MenuItem moveToBottomItem;
  private MenuItem moveToUpItem;
  private MenuItem moveToDownItem;
  private MenuItem reportIpStatusItem;
  private MenuItem upgradeIpItem;
  private MenuItem openIpExampleDesignItem;
  private MenuItem clearGlobalIncludeItem;
  private MenuItem createTopHdlItem;
  private MenuItem viewInstTemplItem;
  private MenuItem createTestbenchItem;
  private MenuItem generateCompositeFileItem;
  private MenuItem resetCompositeFileItem;
  private MenuItem setFileTypeItem;
  private MenuItem setTopNodeItem;
  private MenuItem refreshHierarchyItem;
  private CategoryMenu projectTypeMenu;
  private MenuItem setUsedInPropItem;
  private MenuItem createPartitionDefItem;
  private MenuItem createReconfigModuleItem;
  private MenuItem moveToReconfigModuleItem;
  private MenuItem moveFromReconfigModuleItem;
  private MenuItem gotoInstantiationItem;
  private MenuItem unlinkCoreItem;
  private MenuItem relinkCoreItem;
  private MenuItem copyIpItem;
  private CategoryMenu ipHierarchyMenu;
  private MenuItem addExistingIpItem;
  private MenuItem exportForSimulationItem;
  private MenuItem exportForSynthesisItem;
  private MenuItem copySharedLogicFilesItem;

  /**
   * Create and initialise the menu
   */
  public SourceMenu(ProjectView owner,
                    Collection<DataObject> selection)
  {
    // The superclass constructor is expected to call onInit, which fills in all the item fields;
    // none of them can be read before this call returns.
    super(owner,selection);
  }

  /**
   * Initialise the menu
   */
  @Override
  protected void onInit()
  {
    // Create base items for the menu
    addSourcesItem = createMenuItem(CommandId.ADD_SOURCES);
    addExistingIpItem = createMenuItem(CommandId.ADD_EXISTING_IP);
    editConstraintsSetsItem = createMenuItem(CommandId.EDIT_CONSTRAINTS_SETS);
    editSimulationSetsItem = createMenuItem(CommandId.EDIT_SIMULATION_SETS);
    elfFileAssociationItem = createMenuItem(CommandId.ELF_FILE_ASSOCIATION);
    runSynthesisItem = createMenuItem(CommandId.RUN_SYNTHESIS);
    findInFilesItem = createMenuItem(CommandId.FIND_IN_FILES);
    replaceInFilesItem = createMenuItem(CommandId.REPLACE_IN_FILES);
    makeActiveCnsSetItem = createMenuItem(CommandId.MAKE_ACTIVE_CNSSET);
    makeActiveSimSetItem = createMenuItem(CommandId.MAKE_ACTIVE_SIMSET);
    setTargetConstrFileItem = createMenuItem(CommandId.SET_TARGET_CONSTR_FILE);
    setTopNodeItem = createMenuItem(CommandId.SET_TOP_NODE);
    setTopModuleItem = createMenuItem(CommandId.SET_TOP_MODULE);
    autoFileOrderItem = createMenuItem(CommandId.AUTO_FILE_ORDER);
    addIncludeFilesItem = createMenuItem(CommandId.ADD_INCLUDE_FILES);
    addToProjectItem = createMenuItem(CommandId.ADD_TO_PROJECT);
    moveToSimSetItem = createMenuItem(CommandId.MOVE_TO_SIM_SET);
    moveToDesignSetItem = createMenuItem(CommandId.MOVE_TO_DESIGN_SET);
    moveToTopItem = createMenuItem(CommandId.MOVE_TO_TOP);
    moveToBottomItem = createMenuItem(CommandId.MOVE_TO_BOTTOM);
    moveToUpItem = createMenuItem(CommandId.MOVE_TO_UP);
    moveToDownItem = createMenuItem(CommandId.MOVE_TO_DOWN);
    srcEnableItem = createMenuItem(CommandId.SRC_ENABLE);
    srcDisableItem = createMenuItem(CommandId.SRC_DISABLE);
    setGlobalIncludeItem = createMenuItem(CommandId.SET_GLOBAL_INCLUDE);
    clearGlobalIncludeItem = createMenuItem(CommandId.CLEAR_GLOBAL_INCLUDE);
    srcReimportItem = createMenuItem(CommandId.SRC_REIMPORT);
    srcReplaceFileItem = createMenuItem(CommandId.SRC_REPLACE_FILE);
    importAllSrcsItem = createMenuItem(CommandId.IMPORT_ALL_SRCS);

    // The delete item must exist before RemoveSourceAction is constructed, because that action
    // copies this item's accelerator in its constructor.
    deleteItem = createMenuItem(AppCommand.DELETE);
    deleteItem.setAction(new RemoveSourceAction(this));

    // Created through createItem so that the initial visibility follows the action's own
    // isVisible.
    openSelectedSourceFilesItem = createItem(new OpenSelectedSourceFilesAction(projectView),ResourceStrings.SrcMenu_OPEN_SELECTED_SOURCE_FILES);
    // Hidden straight after creation, whatever createItem derived from the action.
    openSelectedSourceFilesItem.setDisplayed(false);
    // A null name key makes the item take its title from the action itself.
    openIpSourceItem = createItem(new OpenSourceBdFileAction(projectView),null);
    openIpSourceItem.setDisplayed(false);
    gotoInstantiationItem = createMenuItem(CommandId.GOTO_INSTANTIATION);
    setLibraryItem = createItem(new SetSourceLibraryAction(projectView),ResourceStrings.SrcMenu_SET_LIBRARY);
    setFileTypeItem = createItem(new SetSourceTypeAction(projectView),ResourceStrings.SrcMenu_SET_FILE_TYPE);
    setUsedInPropItem = createMenuItem(CommandId.SET_USED_IN_PROP);
    createPartitionDefItem = createMenuItem(CommandId.CREATE_PARTITION_DEFINITION);
    createReconfigModuleItem = createMenuItem(CommandId.CREATE_RECONFIG_MODULE);
    moveToReconfigModuleItem = createMenuItem(CommandId.MOVE_TO_RECONFIG_MODULE);
    moveFromReconfigModuleItem = createMenuItem(CommandId.MOVE_FROM_RECONFIG_MODULE);

    importSrcItem = createMenuItem(CommandId.IMPORT_SRC);
    addModuleToBdItem = createMenuItem(CommandId.ADD_MODULE_TO_BD);
    recustomizeCoreItem = createMenuItem(CommandId.RECUSTOMIZE_CORE);
    upgradeIpItem = createMenuItem(CommandId.UPGRADE_IP);
    openIpExampleDesignItem = createMenuItem(CommandId.OPEN_IP_EXAMPLE_DESIGN);
    reportIpStatusItem = createMenuItem(CommandId.REPORT_IP_STATUS);
    copyIpItem = createMenuItem(CommandId.COPY_IP);
    // createMenuItem can apparently return null for this command, so it is checked before being
    // hidden; other items are used without such a check.
    exportForSimulationItem = createMenuItem(CommandId.EXPORT_FOR_SIMULATION);
    if (exportForSimulationItem != null)
    {
      exportForSimulationItem.setVisible(false);
    }
    exportForSynthesisItem = createMenuItem(CommandId.EXPORT_FOR_SYNTHESIS);

    // This builds the documentation submenu and assigns ipDocumentationMenu as a side effect.
    createDocumentationMenu();

    unlinkCoreItem = createMenuItem(CommandId.UNLINK_CORE);
    relinkCoreItem = createMenuItem(CommandId.RELINK_CORE);

    createTopHdlItem = createMenuItem(CommandId.CREATE_TOP_HDL);
    viewInstTemplItem = createMenuItem(CommandId.VIEW_INST_TEMPL);
    createTestbenchItem = createMenuItem(CommandId.CREATE_TESTBENCH);
    generateCompositeFileItem = createMenuItem(CommandId.GENERATE_COMPOSITE_FILE);
    resetCompositeFileItem = createMenuItem(CommandId.RESET_COMPOSITE_FILE);
    copySharedLogicFilesItem = createMenuItem(CommandId.COPY_SHARED_LOGIC_FILES);

    // Hides the item a second time, even though nothing since it was created has shown it again.
    openSelectedSourceFilesItem.setDisplayed(false);
    // create sub-menus for simulation
    if (selectionModel.getSelected() instanceof ConstraintSet)
    {
      ConstraintSet set = selectionModel.getSelected();
      // The last argument picks the variant: false builds the run menu and true builds the reset
      // menu, both for the same set.
      simRunItem = SimulationUtils.buildRunMenu(null, projectView, set, false);
      simRunItem.setIcon(CommandId.SIMULATION_RUN.getSmallIcon());
      simResetItem = SimulationUtils.buildRunMenu(null, projectView, set, true);
      simResetItem.setIcon(CommandId.SIMULATION_RESET.getSmallIcon());
      // This must run after both submenus exist, since it sets the visibility of each one.
      updateSimulationItems();
    }

    refreshHierarchyItem = createItem(new UpdateHierarchyAction(projectView),ResourceStrings.SrcMenu_REFRESH_HIERARCHY);

    // Both submenus have to exist before updateVisibility, which toggles them on the IP feature
    // setting.
    projectTypeMenu = createProjectTypeMenu();
    ipHierarchyMenu = createIpHierarchyMenu();
    updateVisibility();
  }

  /**
   * Builds the IP documentation submenu. The submenu stays enabled only if at least one of its six
   * items is visible.
   */
  private void createDocumentationMenu()
  {
    MenuItem dataSheetItem = createMenuItem(CommandId.SHOW_DATA_SHEET_SRC);
    MenuItem productGuideItem = createMenuItem(CommandId.SHOW_PRODUCT_GUIDE_SRC);
    MenuItem changeLogItem = createMenuItem(CommandId.SHOW_CHANGE_LOG_SRC);
    MenuItem productWebpageItem = createMenuItem(CommandId.SHOW_PRODUCT_WEBPAGE_SRC);
    MenuItem answerRecordItem = createMenuItem(CommandId.SHOW_ANSWER_RECORD_SRC);
    MenuItem readMeItem = createMenuItem(CommandId.SHOW_READ_ME_SRC);

    ipDocumentationMenu = new CategoryMenu("IP Documentation", ResourceStrings.SrcMenu_IP_DOCUMENTATION);
    ipDocumentationMenu.add(dataSheetItem);
    ipDocumentationMenu.add(productGuideItem);
    ipDocumentationMenu.add(changeLogItem);
    ipDocumentationMenu.add(productWebpageItem);
    ipDocumentationMenu.add(answerRecordItem);
    ipDocumentationMenu.add(readMeItem);
    // The menu is disabled rather than hidden when none of its items is visible, so it still shows
    // in the parent menu but greyed out.
    boolean itemVisible = false;
    for (int i = 0; i < ipDocumentationMenu.getItemCount(); i++)
    {
      if (ipDocumentationMenu.getItem(i).isVisible())
      {
        itemVisible = true;
      }
    }
    ipDocumentationMenu.setEnabled(itemVisible);
  }

  /**
   * Udpate the items based on selection
   */
  private void updateVisibility()
  {
    boolean cnsSet = false;
    boolean simSet = false;
    int numDesigns = 0;
    boolean ipProj = projectView.getProject().getSettings().isIpFeatureEnabled();

    for (DataObject selectObject : getSelectedObjects())
    {
      // A locked BlockDesign is counted and then skipped, so it never marks either kind of set.
      // numDesigns is incremented here but never read.
      if ((selectObject instanceof BlockDesign) && (((BlockDesign)selectObject).isLocked()))
      {
        numDesigns++;
        continue;
      }
      // A BlockDesign whose set state is simulation is left to the simulation check below.
      if (((selectObject instanceof ConstraintSet) &&
           (((ConstraintSet)selectObject).getSetType().isConstraintsSet())) ||
          ((selectObject instanceof BlockDesign) &&
           (((BlockDesign)selectObject).getSetState().isConstraints())))
      {
        cnsSet = true;
        continue;
      }
      if (((selectObject instanceof ConstraintSet) &&
           (((ConstraintSet)selectObject).getSetType().isSimulationSet())) ||
          ((selectObject instanceof BlockDesign) &&
           (((BlockDesign)selectObject).getSetState().isSimulation())))
      {
        simSet = true;
      }
    }

    makeActiveCnsSetItem.setVisible(cnsSet);
    makeActiveSimSetItem.setVisible(simSet);
    projectTypeMenu.setVisible(ipProj);
    ipHierarchyMenu.setVisible(ipProj);
    // Only the first DesignElement found among the design-graph nodes decides which design is
    // checked. This is independent of the menu's own selection.
    ArrayList<DataObject> selectNode = projectView.getDataModel().getObjects(DataType.DESIGN_GRAPH_NODE);
    BlockDesign selectDesign = null;
    for (DataObject dataObject : selectNode)
    {
      if (dataObject instanceof DesignElement)
      {
        DesignElement element = (DesignElement)dataObject;
        selectDesign = element.getBlockDesign();
        break;
      }
    }
    // The open-IP-source item shows only when that design has an IP core with a core definition.
    // Each step of the check is guarded against null.
    boolean ipEnabled = ((selectDesign != null) && (selectDesign.getIpCore() != null)) && 
                        (selectDesign.getIpCore().getCoreDefinition()!=null);
    openIpSourceItem.setVisible(ipEnabled);
  }

  /**
   * @return  Returns the recustomizeCoreItem.
   */
  public MenuItem getRecustomizeCoreItem()
  {
    return recustomizeCoreItem;
  }

  /**
   * Each call builds a new menu item rather than returning a cached one.
   */
  public MenuItem getEditInIpPackagerItem()
  {
    return createMenuItem(CommandId.EDIT_IN_IP_PACKAGER);
  }

  /**
   * @return  Returns the upgradeIpItem.
   */
  public MenuItem getUpgradeIpItem()
  {
    return upgradeIpItem;
  }

  /**
   * @return  Returns the openIpExampleDesignItem.
   */
  public MenuItem getOpenIpExampleDesignItem()
  {
    return openIpExampleDesignItem;
  }

  /**
   * @return  Returns the createTopHdlItem.
   */
  public MenuItem getCreateTopHdlItem()
  {
    return createTopHdlItem;
  }

  /**
   * @return  Returns the viewInstTemplItem.
   */
  public MenuItem getViewInstTemplItem()
  {
    return viewInstTemplItem;
  }

  public MenuItem getCreateTestbenchItem()
  {
    return createTestbenchItem;
  }

  /**
   * @return  Returns the generateCompositeFileItem.
   */
  public MenuItem getGenerateCompositeFileItem()
  {
    return generateCompositeFileItem;
  }

  /**
   * @return  Returns the resetCompositeFileItem.
   */
  public MenuItem getResetCompositeFileItem()
  {
    return resetCompositeFileItem;
  }

  /**
   * @return  Returns the exportForSimulation menu item.
   */
  public MenuItem getExportForSimulationItem()
  {
    return exportForSimulationItem;
  }

  public MenuItem getExportForSynthesisItem()
  {
    return exportForSynthesisItem;
  }

  /**
   * Return the menu item (and listener) for add source
   *
   * @return Returns the addSourcesItem.
   */
  public MenuItem getAddSourcesItem()
  {
    return addSourcesItem;
  }

  /**
   * @return  Returns the addExistingIpItem.
   */
  public MenuItem getAddExistingIpItem()
  {
    return addExistingIpItem;
  }

  /**
   * Return the menu item (and listener) for Edit Constraints Sets
   *
   * @return Returns the editConstraintsSetsItem.
   */
  public MenuItem getEditConstraintsSetsItem()
  {
    return editConstraintsSetsItem;
  }

  /**
   * Return the menu item (and listener) for Edit Simulation Sets
   *
   * @return Returns the editSimulationsSetsItem.
   */
  public MenuItem getEditSimulationSetsItem()
  {
    return editSimulationSetsItem;
  }

  /**
   * Return the menu item (and listener) for adding the ELF file to a design.
   * 
   * @return the elfFileAssociationItem
   */
  public MenuItem getElfFileAssociationItem()
  {
    return elfFileAssociationItem;
  }

  /**
   *
   * @return Returns the makeActiveCnsSetItem.
   */
  public MenuItem getMakeActiveCnsSetItem()
  {
    return makeActiveCnsSetItem;
  }

  /**
   *
   * @return Returns the makeActiveSimSetItem.
   */
  public MenuItem getMakeActiveSimSetItem()
  {
    return makeActiveSimSetItem;
  }

  /**
   *
   * @return Returns the setTargetConstrFileItem.
   */
  public MenuItem getSetTargetConstrFileItem()
  {
    return setTargetConstrFileItem;
  }

  /**
   * @return the setTopModuleItem
   */
  public MenuItem getSetTopModuleItem()
  {
    return setTopModuleItem;
  }

  /**
   * Return the top node menu item
   * 
   * @return the top node menu item
   */
  public MenuItem getSetTopNodeItem()
  {
    return setTopNodeItem;
  }

  /**
   *
   * @return Returns the refreshHierarchyItem.
   */
  public MenuItem getRefreshHierarchyItem()
  {
    return refreshHierarchyItem;
  }

  /**
   * Return the project type menu
   * @return the project type menu
   */
  public CategoryMenu getProjectTypeMenu()
  {
    return projectTypeMenu;
  }

  /**
   * Return the IP Hierarchy menu
   *
   * @return the IP Hierarchy menu
   */
  public CategoryMenu getIpHierarchyMenu()
  {
    return ipHierarchyMenu;
  }

  /**
   * Return the autofile order item and listener
   *
   * @return Returns the autoFileOrderItem.
   */
  public MenuItem getAutoFileOrderItem()
  {
    return autoFileOrderItem;
  }

  /**
   * Return the add include item and listener
   *
   * @return Returns the addIncludeFilesItem.
   */
  public MenuItem getAddIncludeFilesItem()
  {
    return addIncludeFilesItem;
  }

  /**
   *
   * @return Returns the add to project.
   */
  public MenuItem getAddToProjectItem()
  {
    return addToProjectItem;
  }

  /**
   * @return  Returns the moveToSimSetItem.
   */
  public MenuItem getMoveToSimSetItem()
  {
    return moveToSimSetItem;
  }

  /**
   * @return  Returns the moveToDesignSetItem.
   */
  public MenuItem getMoveToDesignSetItem()
  {
    return moveToDesignSetItem;
  }

  /**
   * @return  Returns the moveToTopItem.
   */
  public MenuItem getMoveToTopItem()
  {
    return moveToTopItem;
  }

  /**
   * @return  Returns the moveToBottomItem.
   */
  public MenuItem getMoveToBottomItem()
  {
    return moveToBottomItem;
  }

  /**
   * @return  Returns the moveToUpItem.
   */
  public MenuItem getMoveToUpItem()
  {
    return moveToUpItem;
  }

  /**
   * @return  Returns the moveToDownItem.
   */
  public MenuItem getMoveToDownItem()
  {
    return moveToDownItem;
  }

  /**
   * Return the enable item and listener
   *
   * @return Returns the enableItem.
   */
  public MenuItem getSrcEnableItem()
  {
    return srcEnableItem;
  }

  /**
   * Return the disable item and listener
   *
   * @return Returns the disableItem.
   */
  public MenuItem getSrcDisableItem()
  {
    return srcDisableItem;
  }


  public MenuItem getSetGlobalIncludeItem()
  {
    return setGlobalIncludeItem;
  }

  public MenuItem getClearGlobalIncludeItem()
  {
    return clearGlobalIncludeItem;
  }

  /**
   * Return the reimport item and listener
   *
   * @return Returns the srcReimportItem.
   */
  public MenuItem getSrcReimportItem()
  {
    return srcReimportItem;
  }

  /**
   * Return the replacement item and listener
   *
   * @return Returns the srcReplaceFileItem.
   */
  public MenuItem getSrcReplaceFileItem()
  {
    return srcReplaceFileItem;
  }

  /**
   * Return the import all sources item and listener
   *
   * @return Returns the importAllSrcsItem.
   */
  public MenuItem getImportAllSrcsItem()
  {
    return importAllSrcsItem;
  }

  /**
   * Return the menu item (and listener) for delete
   *
   * @return Returns the deleteItem.
   */
  public MenuItem getDeleteItem()
  {
    return deleteItem;
  }

  /**
   * Return the menu item (and listener) for File Menu items
   *
   * @return Returns the fileItem.
   */
  public MenuItem getFileItem()
  {
    // fileItem is never assigned in this class, so this returns null unless it is set somewhere
    // else.
    return fileItem;
  }

  /**
   * Return the synthesis menu item
   * 
   * @return the synthesis menu item
   */
  public MenuItem getRunSynthesisItem()
  {
    return runSynthesisItem;
  }
  
  /**
   * Return the menu item (and listener) for findInFiles
   *
   * @return Returns the findInFilesItem.
   */
  public MenuItem getFindInFilesItem()
  {
    return findInFilesItem;
  }

  /**
   * Return the menu item (and listener) for replaceInFiles
   *
   * @return Returns the replaceInFilesItem.
   */
  public MenuItem getReplaceInFilesItem()
  {
    return replaceInFilesItem;
  }

  /**
   * @return  Returns the openSelectedSourceFilesItem.
   */
  public MenuItem getOpenSelectedSourceFilesItem()
  {
    return openSelectedSourceFilesItem;
  }

  /**
   * @return  Returns the openIpSourceItem.
   */
  public MenuItem getOpenIpSourceItem()
  {
    return openIpSourceItem;
  }

  /**
   * Return the menu item (and listener) for Goto_Instantiation
   *
   * @return Returns the GoToInstantiationItem.
   */
  @Override
  public MenuItem getGotoInstantiationItem()
  {
    return gotoInstantiationItem;
  }

  /**
   * @return  Returns the setLibraryItem.
   */
  public MenuItem getSetLibraryItem()
  {
    return setLibraryItem;
  }

  /**
   * @return  Returns the setFileTypeItem.
   */
  public MenuItem getSetFileTypeItem()
  {
    return setFileTypeItem;
  }

  /**
   * Return the menu item for set used in properties
   * 
   * @return Returns the setUsedPropItem
   */
  public MenuItem getSetUsedInPropItem() 
  {
    return setUsedInPropItem;
  }
  
  /**
   * Return the menu item to create partition definitions
   * 
   * @return the menu item to create partition definitions
   */
  public MenuItem getCreatePartitionDefItem()
  {
    return createPartitionDefItem;
  }

  /**
   * Return the menu item to create reconfig modules
   * 
   * @return the menu item to create reconfig modules
   */
  public MenuItem getCreateReconfigModuleItem()
  {
    return createReconfigModuleItem;
  }

  /**
   * Return the menu item to move to reconfig modules
   * 
   * @return the menu item to move to reconfig modules
   */
  public MenuItem getMoveToReconfigModuleItem()
  {
    return moveToReconfigModuleItem;
  }

  /**
   * Return the menu item to move from reconfig modules
   * 
   * @return the menu item to move from reconfig modules
   */
  public MenuItem getMoveFromReconfigModuleItem()
  {
    return moveFromReconfigModuleItem;
  }

  /**
   * @return  Returns the add module to block design item, or null when not available.
   */
  public MenuItem getAddModuleToBdItem()
  {
    // Returns null while the add-module-to-block-design feature is disabled, so callers must
    // handle null.
    return ((AppUtils.isAddModuleToBdEnabled()) ? addModuleToBdItem : null);
  }
  /**
   * @return  Returns the importSrcItem.
  */
  public MenuItem getImportSrcItem()
  {
    return importSrcItem;
  }

  /**
   * @return  Returns the ipDocumentationMenu.
   */
  public CategoryMenu getIpDocumentationMenu()
  {
    return ipDocumentationMenu;
  }

  /**
   * @return  Returns the unlinkCoreItem.
   */
  public MenuItem getUnlinkCoreItem()
  {
    return unlinkCoreItem;
  }

  /**
   * @return  Returns the relinkCoreItem.
   */
  public MenuItem getRelinkCoreItem()
  {
    return relinkCoreItem;
  }

  /**
   * @return  Returns the copyIpItem.
   */
  public MenuItem getCopyIpItem()
  {
    return copyIpItem;
  }

  /**
   * @return  Returns the reportIpStatusItem.
   */
  public MenuItem getReportIpStatusItem()
  {
    return reportIpStatusItem;
  }

  /**
   * Each call builds a new menu item, as with the unset variant below.
   */
  public MenuItem getCreateOutOfContextFilesetItem()
  {
    return createMenuItem(CommandId.CREATE_OUT_OF_CONTEXT_FILESET);
  }

  public MenuItem getUnsetOutOfContextFilesetItem()
  {
    return createMenuItem(CommandId.UNSET_OUT_OF_CONTEXT_FILESET);
  }

  /**
   * Create a menu item using the actions properties
   * 
   * @param action the action to create the menu item for
   * @param nameKey titles key, if not set use action's, Resource providing titles items
   * @return the new menu item
   */
  private MenuItem createItem(DesignViewAction action, Resource nameKey)
  {
    MenuItem item = new MenuItem(action,nameKey);
    item.setVisible(action.isVisible());
    return item;
  }

  /**
   * Show the simulation sub-menus only for a selected simulation set
   * while the simulation run command is enabled
   */
  private void updateSimulationItems()
  {
    boolean visible = (selectionModel.getSelected() instanceof ConstraintSet);
    if (visible)
    {
      ConstraintSet set = selectionModel.getSelected();
      visible = set.getSetType().isSimulationSet();
    }
    if (visible)
    {
      // A simulation set is still hidden if the simulation-run command is currently disabled.
      visible = projectView.getCommand(CommandId.SIMULATION_RUN).isEnabled();
    }
    simRunItem.setVisible(visible);
    simResetItem.setVisible(visible);
  }

  /**
   * @return  Returns the simRunItem.
   */
  public CategoryMenu getSimRunItem()
  {
    return simRunItem;
  }

  /**
   * @return  Returns the simResetItem.
   */
  public CategoryMenu getSimResetItem()
  {
    return simResetItem;
  }

  public MenuItem getCopySharedLogicFilesItem()
  {
    return copySharedLogicFilesItem;
  }

  /**
   * Create the menu containing the project update modes
   * @return the project type menu
   */
  private CategoryMenu createProjectTypeMenu()
  {
    Project2 project = projectView.getProject();
    ProjectUpdateMode current = project.getUpdateMode();

    CategoryMenu menu = new CategoryMenu(CommandId.AUTO_UPDATE_HIER.getCaption(),CommandId.AUTO_UPDATE_HIER.getResource());
    for (ProjectUpdateMode type : ProjectUpdateMode.values())
    {
      if (type != ProjectUpdateMode.UNKNOWN)
      {
        IpTreeRow item = new IpTreeRow(type.getName(), type==current, type.getResource());
        item.addActionListener(new ProjectTypeListener(this, project, type));
        // The enabled state is captured at build time; a background task starting later does not
        // disable these rows.
        item.setEnabled(!AppUtils.isBackgroundTaskActive());
        menu.add(item);
      }
    }

    return menu;
  }

  /**
   * Called to create the IP Hierarchy menu, which contains items which manipulate the IP
   * hierarchy
   *
   * @return the new IP Hierarchy menu
   */
  private CategoryMenu createIpHierarchyMenu()
  {
    Project2 project = this.projectView.getProject();
    CategoryMenu menu = new CategoryMenu("IP Hierarchy", ResourceStrings.SrcMenu_IP_HIERARCHY);
    boolean enable = !AppUtils.isBackgroundTaskActive() && !ui.data.common.AppMode.isOffline();
    int numUpgradable = (enable ? project.getIpHierarchy().getUpgradableCount() : 0);
    int numAvailable = (enable ? project.getIpHierarchy().getAvailableCount() : 0);

    // show all / hide all items
    MenuItem showHierarchyItem = createShowHideHierarchyItem(project, true);
    // Show-all depends on the upgradable count and hide-all depends on the available count, not
    // the other way round.
    showHierarchyItem.setEnabled(!AppUtils.isBackgroundTaskActive() && numUpgradable > 0);
    menu.add(showHierarchyItem);

    MenuItem hideHierarchyItem = createShowHideHierarchyItem(project, false);
    hideHierarchyItem.setEnabled(!AppUtils.isBackgroundTaskActive() && numAvailable > 0);
    menu.add(hideHierarchyItem);

    menu.add(createMenuItem(CommandId.SHOW_IP_HIER));
    menu.add(createMenuItem(CommandId.HIDE_IP_HIER));

    return menu;
  }

  /**
   * Create a menu item for the given show hide action
   * @param project the project to create that menu item for
   * @param showAll if true, create the show all, otherwise the hide all item
   * @return the new menu item
   */
  private MenuItem createShowHideHierarchyItem(Project2 project, boolean showAll)
  {
    CommandId cmdId = (showAll ? CommandId.SHOW_ALL_IP_HIER : CommandId.HIDE_ALL_IP_HIER);
    MenuItem result = new MenuItem(cmdId.getCaption(), cmdId.getResource());
    result.addActionListener(new ShowProjectActionListener(this, project, showAll));
    return result;
  }
}
