package ui.views.busdef;

/**
 * The views of an IP component that the packager edits. The type id is the index of the view's
 * message count and merge state on the component; -1 for the review, which has neither.
 */
public enum PackagerView {
  /**
   * The type ids must stay the indexes the component uses for this view's message count and merge
   * state.
   */
  IDENTIFICATION(0, "Identification", UpdateItemTask.IDENTIFICATION),
  COMPATIBILITY(1, "Compatibility", UpdateItemTask.COMPATIBILITY),
  FILE_GROUPS(2, "File Groups", UpdateItemTask.FILE_GROUPS),
  PARAMETERS(3, "Customization Parameters", UpdateItemTask.PARAMETERS),
  PORTS(4, "Ports and Interfaces", UpdateItemTask.PORTS),
  ADDRESSING(5, "Addressing and Memory", UpdateItemTask.ADDRESSING),
  LAYOUT(6, "Customization GUI", UpdateItemTask.LAYOUT),
  /**
   * -1 marks a view with no message count or merge state; it must not be used as an index.
   */
  REVIEW(-1, "Review and Package", UpdateItemTask.REVIEW);

  private final int typeId;
  private final String label;
  private final UpdateItemTask step;

  PackagerView(int typeId, String label, UpdateItemTask step) {
    this.typeId = typeId;
    this.label = label;
    this.step = step;
  }

  /**
   * The index of the view on the component, or -1 when it has no messages.
   */
  public int getTypeId() {
    return typeId;
  }

  public String getLabel() {
    return label;
  }

  /**
   * The packaging step that shows this view.
   */
  public UpdateItemTask getStep() {
    return step;
  }

  /**
   * The view that the step shows, or null.
   */
  public static PackagerView forStep(UpdateItemTask step) {
    for (PackagerView view : values()) {
      // Compared by identity; INTERFACES has no view, so forStep(INTERFACES) returns null.
      if (view.step == step) {
        return view;
      }
    }
    return null;
  }
}
