/*
 * Holds one parameter's fixed description (id, name, widget type and description text) and, once
 * bound, the live GUI parameter plus the editor and label built for it. bind chooses the editor
 * class from the widget type, and copy binds a new instance to another model. Current value and
 * emptiness are read through the bound GUI parameter, so those methods depend on bind having run
 * first.
 */
package ui.data.coregen.protection;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamDetails;
import ui.customizerjni.ParamEntry;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;

public class ParamInfo {
	protected String paramId;
	protected String name;
	protected String category;
	protected String widgetType;
	protected String defaultValue;
	protected String extraInfo;
	protected String desc;
	protected JComponent    editor = null;
	protected ResourceLabel label = null;
	protected boolean       enabled;
	protected String        helpText;
	
	protected HACGCGuiParam guiParam = null;


	public ParamInfo(String paramId, String name, String widgetType, String desc) {
		
		// Ids are stored upper-cased, e.g. "addrWidth" becomes "ADDRWIDTH", which is also what
		// getAttribute("param") returns.
		this.paramId = paramId.toUpperCase();
		this.name = name;
		this.widgetType = widgetType;
		this.desc = desc;
		this.enabled = true;
	}
    
    public boolean isEnabled() {
        return enabled;
    }

    public JComponent getEditor() {
        return editor;
    }
    
    public ResourceLabel getLabel() {
        return label;
    }

	/**
	 * @return The parameter description
	 */
	public String getDescription() {
		return this.desc;
	}
	public String getCurrentValue() {
		String value = null;
		// An unbound instance, or a parameter without details, reports null instead of a value.
		if (guiParam == null) {
			return value;
		}
		ParamDetails pi = guiParam.getParamInfo(guiParam.getName());
		
		if (pi != null) {
			value = pi.getValue();
		}
		return value;
	}
	public String getName() {
		return name;
	}

	public String getWidgetType() {
		return widgetType;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getParamId() {
		return paramId;
	}


	/**
	 * Maps the four attribute keys to fields; any other key yields null.
	 */
	public String getAttribute(String attributeName) {
		if (attributeName.equals("param")) {
			return paramId;
		} else if (attributeName.equals("name")) {
			return name;
		} else if (attributeName.equals("widgetType")) {
			return widgetType;
		} else if (attributeName.equals("desc")) {
			return desc;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer info = new StringBuffer();

		info.append("Param Details - ");
		info.append("Param Id: " + paramId);
		info.append(", ");
		info.append("name: " + name);
		info.append(", ");
		info.append("widType: " + widgetType);
		info.append(", ");
		info.append("desc: " + desc);
		info.append(".");

		return info.toString();
	}
	
	/**
	 * Only a bound instance can be copied; the copy builds new editors against the given model
	 * using the same GUI parameter.
	 */
	public ParamInfo copy(HACGCJModel model) {
		if (guiParam != null) {
			ParamInfo pi = new ParamInfo(this.paramId, this.name, this.widgetType, this.desc);
			pi.bind(model, this.guiParam);
			return pi;
		}
		return null;
	}

	public void bind(HACGCJModel model, HACGCGuiParam param) {
		// Acts only once: bind always creates the label, so every later call returns here.
		if (label != null || editor != null) {
			//already bound to a param
			return;
		}
		guiParam = param;
		
		// An unknown widget type leaves editor null but still gets a label.
		if (getAttribute("widgetType").equals("comboBox")) {
			editor = new ComboParamEditor(model, param, this.desc, (Resource)null);
			((ComboParamEditor)editor).updateTooltip(model);
		} else if (getAttribute("widgetType").equals("checkBox")) {
			editor = new CheckBoxParamEditor(model, param, this.desc, (Resource)null);
			String name = getAttribute("name");
			((CheckBoxParamEditor)editor).setText(name);
	        // A check box with no valid name falls back to the parameter id as its component name.
	        if (!StringUtils2.isValid(name)) {
	            String tempName = getAttribute("param");
	            if (StringUtils2.isValid(tempName)) {
	                editor.setName(tempName);
	            }
	        }
		} else if (getAttribute("widgetType").equals("textEdit")) {
			editor = new TextParamEditor(model, param, this.desc, (Resource)null);
			((TextParamEditor)editor).updateTooltip(model);
			((TextParamEditor)editor).getTextField().setInputVerifier(new ParamInputVerifier(this));
		}
		this.enabled = param.getEnabled();
		label = new ResourceLabel(getAttribute("name"), (Resource)null);
	}

	public String getEditorToolTip() {
		if (editor != null) {
			return editor.getToolTipText();
		}
		return "";
	}

	/**
	 * Requires a prior bind; the value counts as empty when the entry is valid and its validator
	 * returns an empty message.
	 */
	public boolean isEmptyValue() {
		ParamDetails pi = guiParam.getParamInfo(guiParam.getName());
		if (pi.isValid() && pi.getValidator().validate((ParamEntry) pi).isEmpty()) {
			//valid and no validation string == null value
			return true;
		}
		return false;
	}
}
