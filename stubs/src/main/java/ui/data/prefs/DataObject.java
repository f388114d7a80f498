package ui.data.prefs;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an object of the database as the views show it (a
 * cell, a net, a port, a run, a report, ...): its name, its kind and the texts that describe it.
 * An implementation names itself and its kind; what it does not give is answered from the
 * database object that it stands for (its "name" and "kind" values).
 */
public interface DataObject extends ui.data.common.PropertyKey {

  /** What the rules of the signals are asked about (see RuleSubject and SignalTree). */
  DataObject IOSTANDARD = RuleSubject.IOSTANDARD;
  DataObject DRIVE = RuleSubject.DRIVE;
  DataObject SLEW = RuleSubject.SLEW;
  DataObject IOBank = RuleSubject.IOBank;
  DataObject ValidByteGroupRangeForSignalGroup = RuleSubject.ValidByteGroupRangeForSignalGroup;
  DataObject ValidPackagePinRangeForSignal = RuleSubject.ValidPackagePinRangeForSignal;
  DataObject ValidSignalGroupRangeForByteGroup = RuleSubject.ValidSignalGroupRangeForByteGroup;
  DataObject ValidSignalRangeForPackagePin = RuleSubject.ValidSignalRangeForPackagePin;

  /** The name of the object. */
  default String getName() {
    return DbObject.forObject(this).getString("name");
  }

  /** The kind of the object; NONE when none was given. */
  default BlockKind getKind() {
    BlockKind kind = DbObject.forObject(this).getAs("kind", BlockKind.class);
    return (kind == null) ? DataType.NONE : kind;
  }

  /** The kind of the object (see getKind). */
  default BlockKind getBlockKind() {
    return getKind();
  }

  /** The kind of the object (see getKind). */
  default BlockKind getDataType() {
    return getBlockKind();
  }

  /** The kind that describes the object (see getKind). */
  /** The kind of the object (the same as getKind). */
  default BlockKind getKindOf() {
    return getKind();
  }

  /** The name of the object at a level of detail: its name. */
  default String getDisplayName(Object detailsLevel) {
    return getName();
  }

  /** What the views show about the object (in the long form, or short). */
  default String getInfo(boolean longInfo) {
    return getDescription(longInfo);
  }

  /** Where the object is (a file and line, for objects made by a source); "" for none. */
  default String getLocation(boolean inQuotes) {
    return "";
  }

  /** The object as a Tcl result (a result that stands for the object itself). */
  default ui.data.common.TclResult getTcl() {
    ui.data.common.TclResult result = new ui.data.common.TclResult();
    DbObject.forObject(result).set("object", this);
    return result;
  }

  /**
   * The type of the object: its kind. An object that has a type of its own (a text, a type of
   * waiver, a port's type) answers that instead, so the type is only known to be an Object here.
   */
  default Object getType() {
    return getKind();
  }

  /** The category that the object is grouped under (in selections by area): its kind. */
  default Object getCategory() {
    return getKind();
  }

  default BlockKind getTypeDescriptor() {
    return getKind();
  }

  /** The display name of the object's kind. */
  default String getTypeName() {
    return getDataType().getName();
  }

  /** The label of the object in a list or tree: its name. */
  default String getLabel(Object context) {
    return getName();
  }

  /** The label of the object's kind: the name of its kind. */
  default String getTypeLabel(boolean uppercase) {
    return getTypeName();
  }

  /** The path of the object: its name. */
  default String getPath() {
    return getName();
  }

  /** The kind and name of the object. */
  default String getDescription(boolean detailed) {
    return detailed ? getTypeName() + " " + getName() : getName();
  }

  /** The label of the object in html views. */
  default String getHtmlLabel(boolean detailed) {
    return getDescription(detailed);
  }

  /** The text of the status line for the object. */
  default String getStatusText(boolean detailed) {
    return getDescription(detailed);
  }

  /** Whether the other object is of the same kind and name. */
  default boolean matches(DataObject other) {
    return other != null && other.getDataType() == getDataType() && other.getName().equals(getName());
  }

  /** The text that names the object in a message (see getName). */
  default String describe(Object context) {
    return getName();
  }

  /** The detail line of the object in a tool tip or a status bar (see getDescription). */
  default String getDetail(boolean compact) {
    return getDescription(!compact);
  }

  /** The name of the object as a view shows it. */
  default String getViewName(Object viewId) {
    return getName();
  }

  /** The name of the object from the root of its design (see getPath). */
  default String getQualifiedName(Object root) {
    return getPath();
  }

  /** The text that names the object in a message, with its full name or its own. */
  default String describe(boolean fullName) {
    return getName();
  }

  /** The Tcl value that names the object (the value holds the object's handle). */
  default ui.data.common.TclAny getTclObject() {
    ui.data.common.TclAny any = new ui.data.common.TclAny();
    DbObject.at(any.getHandle(), "TclAny").set("object", this);
    return any;
  }

  /** The label of the object, with its full path or its own name. */
  default String getLabelFor(boolean fullPath) {
    return fullPath ? getPath() : getName();
  }

  /** The label of the object in a view (a frame, a tree): see getLabel. */
  default String getLabelFor(Object context) {
    return getLabel(context);
  }

  /** The label of the object, with its full path or its own name (see getLabelFor). */
  default String getLabel(boolean fullPath) {
    return getLabelFor(fullPath);
  }

  /** The short label of the object: its path when full, else its name. */
  default String getShortLabel(boolean full) {
    return full ? getPath() : getName();
  }

  /** The name of the object as it shows in a list of a given kind (see getDisplayName). */
  default String getNameFor(Object context) {
    return getDisplayName(context);
  }

  /** The text that a view shows for the object (see getLabel). */
  default String getText(Object context) {
    return getLabel(context);
  }

  /** The description of the object in a view (see getDescription(boolean)): the detailed one. */
  default String getDescription(Object context) {
    return getDescription(true);
  }

  /** The name of the object, as the database has it or with the hierarchy's separators. */
  default String getRawName(boolean primary) {
    return getName();
  }

  /** The name of the object from the root of its design (see getPath). */
  default String getQualifiedName() {
    return getPath();
  }

  /** The title of the object in a dialog or a tab: its kind, and its name when asked. */
  default String getTitle(boolean withName) {
    return withName ? getTypeName() + " " + getName() : getTypeName();
  }

  /** The label of the object with or without its details (see getDescription). */
  default String getDisplayLabel(boolean detailed) {
    return getDescription(detailed);
  }

  /** The summary of the object in a status line or a report (see getDescription). */
  default String getSummary(boolean detailed) {
    return getDescription(detailed);
  }

  /** The tool tip of the object (see getDescription): the detailed one when asked. */
  default String getToolTip(boolean detailed) {
    return getDescription(detailed);
  }

  /** The tool tip of the object (see getToolTip). */
  default String getTooltip(boolean detailed) {
    return getToolTip(detailed);
  }

  /**
   * The kind of the object's block: its kind. An object that has a block type of its own (an
   * element of an acceleration array, a text) answers that, so it is only known as an Object.
   */
  default Object getBlockType() {
    return getKind();
  }

  /** The kind of the object as a node of a tree: its kind (or a node type of its own). */
  default Object getNodeType() {
    return getKind();
  }

  /** The kind of command that made the object: its kind (or a command type of its own). */
  default Object getCommandType() {
    return getKind();
  }

  /** The kind of the object as a net: its kind (or a net type of its own). */
  default Object getNetType() {
    return getKind();
  }

  /** The object as a Tcl value (see getTclObject). */
  default ui.data.common.TclAny getTclAny() {
    return getTclObject();
  }
}
