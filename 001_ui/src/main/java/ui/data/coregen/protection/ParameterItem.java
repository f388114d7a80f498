/*
 * Holds one named parameter whose per-condition values and editor components live in ValueEditor
 * objects keyed by condition index. Value and editor lookups by index go through that map, and the
 * tooltip reports the first editor error found. Block kind, validity and enabled state are fixed
 * answers that do not depend on the editors.
 */
package ui.data.coregen.protection;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

public class ParameterItem  implements DataObject, ConfigItem {
    private HashMap<Integer, ValueEditor> editors;
    private String explicitValue;
    private String m_name;
    int itemId;
    /**
     * Records which constructor was used. The four-argument one sets it to true even when the
     * explicit value passed is null.
     */
    private boolean explicitValueSet;
    
    public ParameterItem(HashMap<Integer, ValueEditor> editors,String name,int itemId) {
        this.editors=editors;
        this.m_name = name;
        this.explicitValue = null;
        this.itemId = itemId;
        explicitValueSet = false;
    }
    public ParameterItem(HashMap<Integer, ValueEditor> editors,String name,String explicitValue,int itemId) {
       this.editors=editors;
       this.explicitValue = explicitValue;
        this.m_name = name;
        this.itemId = itemId;
        explicitValueSet = true;
    }
    @Override
    public String getDisplayName(Object data) {
        return getName();
    }
    
    @Override
    public BlockKind getBlockKind() {
        return DataType.CORE_FOLDER;
    }
    
    @Override
    public String getTypeName() {
        return null;
    }
    
    @Override
    public String getPath(boolean shouldBeAbsolutePath) {
        return getName();
    }
    
    @Override
    public String getName() {
    return m_name ;
    }
    public boolean hasExplicitValue() {
    	return explicitValueSet;
    }
    public String getExplicitValue() {
    	return explicitValue;
    }
    public int getID() {
       return itemId;
    }
    public JComponent getEditor2(int conditionIndex) {
        // A negative index, or an index with no editor in the map, gives null rather than an
        // exception.
        if(conditionIndex>=0 && editors.get(conditionIndex)!=null) {
            return editors.get(conditionIndex).getEditor();
        }else {
            return null;
        }
    }
    public String getHint(String s) {return null ;}
    @Override
    public boolean isEnabled() {
        return true;
    }
    @Override
    public String getValue(int conditionIndex) {
        if(conditionIndex>=0 && this.editors.get(conditionIndex) !=null) {
            return editors.get(conditionIndex).getValue();
        }else {
            return null;
        }
    }
    @Override
    public String getToolTip() {
        // HashMap iteration order is unspecified, so when several editors report errors, which one
        // is shown is not fixed.
        for(ValueEditor editor:editors.values()) {
            String tip = editor.getError();
            if(tip!=null) return tip;
        }
        return null;
    }
    @Override
    public boolean isValid() {
        return true;
    }
}
