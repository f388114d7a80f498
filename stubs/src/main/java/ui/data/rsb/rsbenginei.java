package ui.data.rsb;

import java.io.File;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: the native module rsbenginei. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rsbenginei {

  private static final DbObject MODULE = DbObject.create("rsbenginei");

  public static long HRSBMgr_createMsgMgrHandlesIter(long self) {
    return DbObject.at(self, "HRSBMgr").createIterator("msgMgrHandles");
  }

  public static boolean HRSBMgr_hasStaleModuleRef(long self) {
    DbObject object = DbObject.at(self, "HRSBMgr");
    return object.has("staleModuleRef") ? object.getBoolean("staleModuleRef") || !(object.get("staleModuleRef") instanceof Boolean) : !object.list("staleModuleRef").isEmpty();
  }

  public static boolean HRSBMgr_hasUpgradeableModuleRefs(long self, long errors) {
    return DbObject.at(self, "HRSBMgr").getBoolean(DbObject.key("upgradeableModuleRefs", errors));
  }

  public static long RSBBoardIntfAttrIter_getKey(long self) {
    return DbObject.at(self, "RSBBoardIntfAttrIter").memberHandle("key");
  }

  public static long RSBBoardIntfAttrIter_getVal(long self) {
    return DbObject.at(self, "RSBBoardIntfAttrIter").memberHandle("val");
  }

  public static boolean RSBBoardIntfAttrIter_hasNext(long self) {
    return DbObject.at(self, "RSBBoardIntfAttrIter").hasNext();
  }

  public static void RSBBoardIntfAttrIter_next(long self) {
    DbObject.at(self, "RSBBoardIntfAttrIter").next();
  }

  public static long RSBEngineMgr_createDiagramItr(long self) {
    DbObject object = DbObject.at(self, "RSBEngineMgr");
    DbObject created = DbObject.create("diagramItr", object);
    object.addObject("diagramItr", created);
    return created.handle();
  }

  public static long RSBEngineMgr_getBITabMgr(long self) {
    return DbObject.at(self, "RSBEngineMgr").memberHandle("BITabMgr");
  }

  public static long RSBEngineMgr_getCurrentDesign(long self) {
    return DbObject.at(self, "RSBEngineMgr").memberHandle("currentDesign");
  }

  public static long RSBEngineMgr_getRuleMgr(long self) {
    return DbObject.at(self, "RSBEngineMgr").memberHandle("ruleMgr");
  }

  public static boolean RSBEngineMgr_isDisabledForFlowNavigator(long self) {
    return DbObject.at(self, "RSBEngineMgr").getBoolean("disabledForFlowNavigator");
  }

  public static String RSBEngine_getFileName(long self) {
    return DbObject.at(self, "RSBEngine").getString("fileName");
  }

  public static boolean RSBEngine_isModified(long self) {
    return DbObject.at(self, "RSBEngine").getBoolean("modified");
  }

  public static boolean RSBEngine_isModifiedGuiOnly(long self) {
    return DbObject.at(self, "RSBEngine").getBoolean("modifiedGuiOnly");
  }

  public static void delete_RSBBoardIntfAttrIter(long nativePtr) {
    DbObject.free(nativePtr);
  }

  public static long HRSBMgr_getAggregator(long self) {
    return DbObject.at(self, "HRSBMgr").memberHandle("aggregator");
  }

  public static long HRSBMgr_getIEngineMgr(long self) {
    return DbObject.at(self, "HRSBMgr").memberHandle("IEngineMgr");
  }

  /** The engine manager interface of the handle: the same object. */
  public static long SWIGEngineMgr(long handle) {
    return handle;
  }

  /**
   * Whether the engine lets the two pins be connected: the reason against it, kept by the engine
   * under "cantConnect(A,B)", goes to the string vector error, and the answer is then false.
   */
  public static boolean RSBEngine_cantConnectPin(long self, long pinA, long pinB, long error) {
    String reason = DbObject.at(self, "RSBEngine").getString(DbObject.key("cantConnect", pinA, pinB));
    if (reason.isEmpty()) {
      return true;
    }
    List<String> list = containersi.vector(error);
    if (list != null) {
      list.add(reason);
    }
    return false;
  }

  /** The engine manager of the design (or of the file set), made with it. */
  public static long HRSBMgr_getMgrForDesign(long design) {
    return DbObject.at(design, "Design").memberHandle("rsbEngineMgr");
  }

  public static long HRSBMgr_getMgrForFileSet(long fileSet) {
    return DbObject.at(fileSet, "FileSet").memberHandle("rsbEngineMgr");
  }

  /** The engine of the diagram, made with it. */
  public static long RSBEngineMgr_getEngine(long self, long diagram) {
    return DbObject.at(self, "RSBEngineMgr").memberHandle(DbObject.key("engine", diagram));
  }

  /** Whether the design was validated (its "validated"). */
  public static boolean RSBEngineMgr_isDesignValidated(long self, long design, boolean flag) {
    return DbObject.at(design, "BlockDesign").getBoolean("validated");
  }

  /**
   * The folder to save the design in under another name: the folder used last, else the folder of
   * the design's file (its "file"), else the working folder.
   */
  public static String RSBEngineMgr_getDirForSaveDesignAs(long self, long design, String fileType, String extension,
      long constraintSet, String previousDir) {
    if (previousDir != null && !previousDir.isEmpty()) {
      return previousDir;
    }
    String file = DbObject.at(design, "BlockDesign").getString("file");
    String parent = file.isEmpty() ? null : new File(file).getAbsoluteFile().getParent();
    return (parent != null) ? parent : System.getProperty("user.dir");
  }

  /**
   * Whether the engine lets the two interfaces be connected: the reason against it, kept under
   * "cantConnect(A,B)", goes to the string vector error.
   */
  public static boolean RSBEngine_cantConnectBif(long self, long bifA, long bifB, long error) {
    return RSBEngine_cantConnectPin(self, bifA, bifB, error);
  }

  /** The engine manager of the block designs of a file manager's project, made with it. */
  public static long HRSBMgr_getMgrForFileMgr(long fileMgr) {
    return DbObject.at(fileMgr, "FileMgr").memberHandle("rsbEngineMgr");
  }

  /**
   * An iterator over the block designs that the manager holds: those of its list "blockDesigns",
   * else the block design files of the sources of its project.
   */
  public static long HRSBMgr_createBlockDesignIter(long self) {
    DbObject manager = DbObject.at(self, "HRSBMgr");
    DbObject project = projectOf(manager);
    if (!manager.list("blockDesigns").isEmpty() || project == null) {
      return manager.createIterator("blockDesigns");
    }
    List<Long> designs = new java.util.ArrayList<Long>();
    for (Object design : new ui.data.design.FileMgr(project.memberHandle("fileMgr")).getBlockDesigns()) {
      designs.add(DbObject.forObject(design).handle());
    }
    return DbObject.iteratorOver(designs);
  }

  public static long HRSBMgr_nextBlockDesign(long iterator) {
    return DbObject.asLong(DbObject.at(iterator, "HRSBMgrIter").next());
  }

  /**
   * Whether the block design of the name (its file's name, NAME.bd, or NAME) is a system design: in
   * its list "systemDesigns", or a system of the system view of the manager's project (see VsiCommands).
   */
  public static boolean HRSBMgr_isSystemDesign(long self, String name) {
    DbObject manager = DbObject.at(self, "HRSBMgr");
    DbObject project = projectOf(manager);
    return manager.list("systemDesigns").contains(name)
        || (project != null && project.has(ui.frmwork.tclshell.commands.VsiCommands.SYSTEM_KEY + name.replaceFirst("\\.bd$", "")));
  }

  /** The project of a manager: the project whose block design manager it is (BDMgr), or the one of the file manager that it is the manager of. */
  private static DbObject projectOf(DbObject manager) {
    DbObject owner = manager.owner();
    if (owner == null || "Project".equals(owner.kind())) {
      return owner;
    }
    return owner.owner() != null && "Project".equals(owner.owner().kind()) ? owner.owner() : null;
  }

  /** The reconfigurable partition of the key (its "key"), in the list "partitions"; 0 for none. */
  public static long HRSBMgr_findPartition(long self, String key) {
    for (Object partition : DbObject.at(self, "HRSBMgr").list("partitions")) {
      long handle = DbObject.asLong(partition);
      if (DbObject.isObject(handle) && DbObject.of(handle).getString("key").equals(key)) {
        return handle;
      }
    }
    return 0;
  }

  public static long HRSBMgr_findPartitionByName(long self, String name) {
    for (Object partition : DbObject.at(self, "HRSBMgr").list("partitions")) {
      long handle = DbObject.asLong(partition);
      if (DbObject.isObject(handle) && DbObject.of(handle).getString("name").equals(name)) {
        return handle;
      }
    }
    return 0;
  }

  /** The NoC settings of the manager's block designs, made with it. */
  public static long HRSBMgr_getNocHolder(long self) {
    return DbObject.at(self, "HRSBMgr").memberHandle("nocHolder");
  }

  public static void HRSBMgr_setUpdating(long self, boolean updating) {
    DbObject.at(self, "HRSBMgr").set("updating", updating);
  }

  /** The automation engine of the manager, made with it. */
  public static long RSBEngineMgr_getAutomationEngine(long self) {
    return DbObject.at(self, "RSBEngineMgr").memberHandle("automationEngine");
  }

  /** The lookup of the options of the automation rules of the manager, made with it. */
  public static long RSBEngineMgr_getRuleOptions(long self) {
    return DbObject.at(self, "RSBEngineMgr").memberHandle("ruleOptions");
  }
}
