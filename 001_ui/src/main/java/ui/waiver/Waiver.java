/*
 * Holds one waiver request: the target object, CDC identifiers or a DRC/methodology object
 * expression, and the user, description and tags entered in the dialog. getCmdString renders these
 * fields as a create_waiver Tcl command, and the same string serves as the name, toString,
 * equality and hash code. Two waivers therefore count as equal whenever they render the same
 * command, even if they point at different objects, and changing any rendered field changes both
 * the hash and the equality.
 */
package ui.waiver;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.tcl.TclNameUtil;
import ui.utils.StringUtils2;

public class Waiver implements DataObject {


    private String user;
    private String description;
    private String tags;
    private String id;
    private String from;
    private String to;
    private WaiverType type;
    /**
     * The design object being waived; CreateWaiverTask marks it waived after a successful command.
     */
    private DataObject command;
    private String ofObjects;

  @Override
  public String getName() {
    // The displayed name is the full Tcl command.
    return getCmdString();
  }

  @Override
  public String getNameFor(Object objectModelType) {
    return getName();
  }

  @Override
  public BlockKind getCommandType() {
    return DataType.WAIVER_COMMANDS;
  }

  @Override
  public String getTypeName() {
    return getCommandType().getName();
  }

  @Override
  public String getSummary(boolean detail) {
    return null;
  }

  public Waiver(DataObject command){
        this.command = command;
    }

    public Waiver(DataObject command, String id, String from, String to){
        this.command = command;
        this.id =id;
        this.from = from;
        this.to = to;
    }

    public DataObject getCommand() {
        return command;
    }

    public void setCommand(DataObject command) {
        this.command = command;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

  public WaiverType getType() {
    return type;
  }

  public void setType(WaiverType type) {
    this.type = type;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getTags() {
    return tags;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  public String getOfObjects() {
    return ofObjects;
  }

  public void setOfObjects(String ofObjects) {
    this.ofObjects = ofObjects;
  }

  /**
   * Example for CDC with id X1, from a, to b and user u: "create_waiver -type CDC -id X1 -from a
   * -to b -user " followed by u as returned by TclNameUtil.brace.
   */
  public String getCmdString(){
    StringBuilder command = new StringBuilder();
    command.append("create_waiver ");
    if (this.type.equals(WaiverType.CDC)){
      // All three of id, from and to must be valid; otherwise none of the CDC options is added.
      if (StringUtils2.isValid(this.getId()) && StringUtils2.isValid(this.getFrom()) && StringUtils2.isValid(this.getTo())){
        command.append("-type " + this.type.getName());
        command.append(" -id ");
        command.append(this.getId());
        command.append(" -from ");
        command.append(this.getFrom());
        command.append(" -to ");
        command.append(this.getTo());
      }
    } else if (this.type.equals(WaiverType.DRC)||this.type.equals(WaiverType.METHODOLOGY)) {
      // Example: an of-objects value "get_cells c1" renders as "-of_objects [get_cells c1]",
      // inserted as a nested command.
      if (StringUtils2.isValid(getOfObjects())) {
        command.append("-of_objects [");
        command.append(getOfObjects());
        command.append("]");
      }
    }

    if (StringUtils2.isValid(user)){
      command.append(" -user ");
      // Free text goes through TclNameUtil.brace before it is joined to the command.
      command.append(TclNameUtil.brace(user));
    }
    if (StringUtils2.isValid(description)){
      command.append(" -description ");
      command.append(TclNameUtil.brace(description));
    }
    if (StringUtils2.isValid(tags)){
      command.append(" -tags ");
      command.append(TclNameUtil.brace(tags));
    }

    return command.toString();
  }

  @Override
  public String toString() {
    return getCmdString();
  }

  @Override
  public boolean equals(Object otherObject) {
    if (otherObject == null) return false;
    Waiver other = (Waiver) otherObject;
    return this.getCmdString().equals(other.getCmdString());
  }

  @Override
  public int hashCode() {
    return getCmdString().hashCode();
  }
}
