/*
 * Reads and writes named attributes of a project through the native property layer in propertyi.
 * Each setter, and clearAttr, first makes the project's design current. It then passes the model
 * handle, the numeric id of the target type, the attribute name and, for setters, the value and
 * the owner's native handle. Every method does nothing when the project is null. The getters skip
 * the current-design step and pass both the project model and project handles. They let the native
 * call fill a new AttrList, which comes back as constructed when the project is null.
 */
package ui.actions;

import ui.data.common.AttrList;
import ui.data.common.AttrOwner;
import ui.data.common.AttrTarget;
import ui.data.common.lists.DoubleList;
import ui.data.common.lists.IntList;
import ui.data.common.collections.StringList;
import ui.frmwork.propertyi;
import ui.project.Project;

public class ProjectAttrCommands {

    /**
     * Removes the named attribute for the target type. Unlike the setters, it takes no value and
     * no owner.
     */
    public static void clearAttr(Project proj, AttrTarget type, String name) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.clearAttr(proj.getModel().getCPtr(), type.getTypeId(), name);
        }
    }

    public static void setBoolAttr(Project proj, AttrTarget type, String name, boolean val, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setBoolAttr(proj.getModel().getCPtr(), type.getTypeId(), name, val, owner.getCPtr());
        }
    }

    public static void setIntAttr(Project proj, AttrTarget type, String name, int val, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setIntAttr(proj.getModel().getCPtr(), type.getTypeId(), name, val, owner.getCPtr());
        }
    }

    public static void setDoubleAttr(Project proj, AttrTarget type, String name, double val, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setDoubleAttr(proj.getModel().getCPtr(), type.getTypeId(), name, val, owner.getCPtr());
        }
    }

    public static void setStrAttr(Project proj, AttrTarget type, String name, String val, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setStrAttr(proj.getModel().getCPtr(), type.getTypeId(), name, val, owner.getCPtr());
        }
    }

    /**
     * List values are passed as the native handle of the list object, as in the double and string
     * list setters.
     */
    public static void setIntListAttr(Project proj, AttrTarget type, String name, IntList vals, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setIntListAttr(proj.getModel().getCPtr(), type.getTypeId(), name, vals.getCPtr(), owner.getCPtr());
        }
    }

    public static void setDoubleListAttr(Project proj, AttrTarget type, String name, DoubleList vals, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setDoubleListAttr(proj.getModel().getCPtr(), type.getTypeId(), name, vals.getCPtr(), owner.getCPtr());
        }
    }

    public static void setStrListAttr(Project proj, AttrTarget type, String name, StringList vals, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setStrListAttr(proj.getModel().getCPtr(), type.getTypeId(), name, vals.getCPtr(), owner.getCPtr());
        }
    }

    /**
     * Hex, binary and enum values are all sent as strings, each to its own native setter. No
     * parsing or checking of the text is done here.
     */
    public static void setHexAttr(Project proj, AttrTarget type, String name, String value, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setHexAttr(proj.getModel().getCPtr(), type.getTypeId(), name, value, owner.getCPtr());
        }
    }

    public static void setBinaryAttr(Project proj, AttrTarget type, String name, String value, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setBinaryAttr(proj.getModel().getCPtr(), type.getTypeId(), name, value, owner.getCPtr());
        }
    }

    public static void setEnumAttr(Project proj, AttrTarget type, String name, String value, AttrOwner owner) {
        if (proj != null) {
            ui.sdc.SdcCommands.setCurrDesign(proj);
            propertyi.setEnumAttr(proj.getModel().getCPtr(), type.getTypeId(), name, value, owner.getCPtr());
        }
    }

    /**
     * The result list is created before the null test, so a null project returns a freshly
     * constructed AttrList instead of null.
     */
    public static AttrList getAttrs(Project proj, AttrTarget type) {
        AttrList ans = new AttrList();
        if (proj != null) {
            propertyi.getAttrs(proj.getProjectModel().getCPtr(), proj.getCPtr(), type.getTypeId(), ans.getCPtr());
        }
        return ans;
    }

    /**
     * Works like getAttrs but asks only for the attribute called name. The native call fills ans
     * in place.
     */
    public static AttrList getAttr(Project proj, AttrTarget type, String name) {
        AttrList ans = new AttrList();
        if (proj != null) {
            propertyi.getAttr(proj.getProjectModel().getCPtr(), proj.getCPtr(), type.getTypeId(), name, ans.getCPtr());
        }
        return ans;
    }
}
