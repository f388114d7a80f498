/*
 * Runs one parameter change against the model's core generation service as a modal,
 * non-cancellable background task. The constructor used decides the call: a ParamHandle goes to
 * applyParam, a name and value go to updateParam when immediate is set, and otherwise to setParam.
 * When the task ends, it calls finishUpdate and then commits the changes of the model's
 * CustomizeIpDialog if that dialog reports itself finished.
 */
package ui.data.coregen.config;

import ui.compatibility.popup.CustomizeIpDialog;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamHandle;
import ui.utils.StringUtils;
import ui.frmwork.BackgroundTask;

public class IpUpdateTask extends BackgroundTask {

  private String paramName;
  private String paramValue;
  private HACGCJModel model;
  private ParamHandle paramRef;
  /**
   * Stays false for the two-argument name and value constructor, so that form always goes through
   * setParam.
   */
  private boolean immediate = false;

  
  public IpUpdateTask(HACGCJModel model, String name, String value) {
    this.model = model;
    paramName = name;
    paramValue = value;

  }
  public IpUpdateTask(HACGCJModel model, String name, String value, boolean immediate) {
    this.model = model;
    this.paramName = name;
    this.paramValue = value;
    this.immediate = immediate;
  }
  public IpUpdateTask(HACGCJModel model, ParamHandle param, boolean immediate) {
    this.model = model;
    paramRef = param;
    this.immediate = immediate;
  }

  @Override
  public String getTitle() {
    return "Updating IP";
  }

  @Override
  public String getMessage() {
    // The handle constructor leaves paramName null, so a handle-based task shows the generic
    // message.
    if(StringUtils.isValid(paramName)){
      return "Updating Parameter " + paramName + "...";
    } else {
      return "Updating IP Parameters...";
    }
  }

  @Override
  public boolean isCancellable() {
    return false;
  }

  @Override
  public void execute() {
    if(paramRef != null){
      model.getCoreGenService().applyParam(paramRef, immediate);
    }
    else if (immediate) {
      model.getCoreGenService().updateParam(this.paramName, this.paramValue, this.immediate);
    } else {
      model.getCoreGenService().setParam(paramName, paramValue);
    }
  }

  @Override
  public boolean isModal() {
    return true;
  }
  @Override
  public void onFinished(int exitCode) {
    // Runs whatever exitCode is, and before the dialog check, so the service leaves its update
    // state even if nothing is committed.
    model.getCoreGenService().finishUpdate();
    
    if (this.model.getDialog() instanceof CustomizeIpDialog){
      if (((CustomizeIpDialog) this.model.getDialog()).isFinished()) {
        ((CustomizeIpDialog) this.model.getDialog()).commitChanges();
      }
    }
  }

}
