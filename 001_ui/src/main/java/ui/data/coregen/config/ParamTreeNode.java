/*
 * Tree node that wraps a ParamDef and shows its label; getParam and getParamDef both return the
 * same wrapped definition.
 */
package ui.data.coregen.config;

import ui.customizerjni.ParamDef;
import ui.utils.swing.combo.TreeNodeBase;

public class ParamTreeNode extends TreeNodeBase{
  ParamDef param;
  public ParamTreeNode(ParamDef p){
    super(p.getLabel());
    this.param = p;
  }
  
  public String toString(){
    return this.param.getLabel();
  }
  
  public ParamDef getParam(){
    return this.param;
  }
  public ParamDef getParamDef(){
    return this.param;
  }
}
