/*
 * Shows a parameter whose value is a comma-separated string as a list, and keeps the list and the
 * model in step both ways. refresh splits the model's value on commas into list items. Every list
 * edit, removal or move joins the items back with commas and writes the result to the model only
 * when it differs from the stored value. The header buttons are made unavailable, and the tooltip
 * switches between the validator's message and the parameter's own tooltip, using the guiParam's
 * overridden flag to restore the tooltip once.
 */
package ui.data.coregen.config;

import java.util.ArrayList;
import java.util.Arrays;

import ui.boards.widgets.ListEditor;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils;

/**
 * Provides a wrapper for the ListEditor class to provide the required Compoentent and ParamEditor interfaces
 * 
 */
public class MultiValueEditor extends ListEditor implements ParamEditor {
  HACGCJModel     model;
  HACGCGuiParam   guiParam;

  public MultiValueEditor( HACGCJModel model, HACGCGuiParam guiParam, Resource resource){
    super(model.getParentComponent(), guiParam.getDisplayName(), resource, null, true);
    this.model = model;
    this.guiParam = guiParam;
    disableHeaderControls();
    // Runs after the fields are set because refresh reads the stored model and guiParam; it uses
    // the model field, not its argument.
    refresh(this.model);
  }

  public MultiValueEditor( HACGCJModel model, HACGCGuiParam guiParam, Resource resource, String iconTooltip){
    super(model.getParentComponent(), guiParam.getDisplayName(), iconTooltip, resource, null, true, false);
    this.model = model;
    this.guiParam = guiParam;
    disableHeaderControls();
    refresh(this.model);
  }
  
  private void disableHeaderControls(){
    getAddButton().setAvailable(false);
    getRemoveButton().setAvailable(false);
    getUpButton().setAvailable(false);
    getDownButton().setAvailable(false);
    
  }
  /**
   * Implement ParamEditor Interface
   */
  @Override
  public void layoutInto(ChangeSink layout, boolean majorImpact, boolean wrapAfter, boolean expandAfter, String component, String growX, String spanX) {
    // Spreads the item out when either majorImpact or wrapAfter is set, and passes 1 when
    // expandAfter is set, else 0; component, growX and spanX are not used.
    boolean sparse = majorImpact || wrapAfter;
    layout.addItem(new ChangeEvent2(this, sparse, false, expandAfter ? 1 : 0, 1));        
  }

  @Override
  public String getParamName() {
    return (getGuiParam() != null) ? getGuiParam().getName() : null;
  }
  
  /**
   * Implement ParamEditor Interface
   */
  @Override
  public void refresh(HACGCJModel model) {
    String newValue = this.model.getParamValue(getGuiParam().getName());
    
    if(StringUtils.isValid(newValue)){
      // Only the whole string is trimmed, and split drops trailing empty items, so " a, b,c, "
      // becomes "a", " b" and "c", with the inner space kept.
      String [] values = newValue.trim().split(",");
      setValues(Arrays.asList(values));
    } else {
      // A value that fails StringUtils.isValid clears the list instead of showing stale items.
      setValues(new ArrayList<String>());
    }
  }

  @Override
  public void updateToolTip(HACGCJModel model) {
    // An invalid value puts the validator's message on both the editor and its list and marks the
    // tooltip overridden, even when the message is empty. The next valid check restores the
    // parameter's tooltip and clears the flag, so the restore happens once per invalid spell.
    ParamInfo pInfo = getGuiParam().getParamInfo(getGuiParam().getName());
    
    if(pInfo != null){
      if (pInfo.isValid()){
        if(guiParam.isTooltipOverridden()){
          setToolTipText("<html> "+TooltipFormatter.format(this, getGuiParam().getTooltip())+" </html>");
          getListComponent().setToolTipText("<html> "+TooltipFormatter.format(this, getGuiParam().getTooltip())+" </html>");
          guiParam.setTooltipOverridden(false);
        }
      } else {
        String newTooltip = pInfo.getValidator().getMessage(pInfo);
        if(newTooltip != null && newTooltip.length() > 0){
          setToolTipText("<html> "+TooltipFormatter.format(this, newTooltip)+" </html>");
          getListComponent().setToolTipText("<html> "+TooltipFormatter.format(this, newTooltip)+" </html>");
        }
        guiParam.setTooltipOverridden(true);
      }
    }
  }
  protected HACGCGuiParam getGuiParam(){
    return this.guiParam;
  }
  
  @Override
  protected void onListChanged(boolean removeMode) {
    // Runs the superclass handler first so that getValues already reflects the change when
    // syncValue joins it.
    super.onListChanged(removeMode);
    syncValue();
  }
  @Override
  protected void onRemove() {
    super.onRemove();
    syncValue();
  }
  private void syncValue(){
    // Copies the items into an array for joining; for the items "a" and "b" this gives "a,b".
    String[] values = new String[getValues().size()];
    getValues().copyInto(values);
    String newValue = StringUtils.join(values, ",");
    
    // Compares against the value held in ParamInfo, so an unchanged list, such as after refresh,
    // does not write back to the model.
    if(newValue.compareTo( getGuiParam().getParamInfo(getGuiParam().getName()).getValue()) != 0){
      model.setParamValue(getGuiParam().getName(), newValue);
    }
  }
  @Override
  protected void onMoveUp() {
    super.onMoveUp();
    syncValue();
  }
  @Override
  protected void onMoveDown() {
    super.onMoveDown();
    syncValue();
  }

  

}
