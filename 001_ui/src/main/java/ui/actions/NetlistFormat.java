/*
 * Pairs each netlist format with a numeric code and a DesignFileType, and forwards extension and
 * description queries to that type. A format can be looked up by its constant name or by its code.
 */
package ui.actions;

import java.util.List;

import ui.data.design.DesignFileType;

public enum NetlistFormat {
    EDIF(1, DesignFileType.edifNetlist()),
    VERILOG(2, DesignFileType.verilogNetlist());
    public int code;
    public DesignFileType dataType;

    public static NetlistFormat fromName(String _name) {
        return Enum.valueOf(NetlistFormat.class, _name);
    }

    NetlistFormat(int _code, DesignFileType _dataType) {
        code = _code;
        dataType = _dataType;
    }

    public List<String> getExtensions() {
        return dataType.getExtensions();
    }

    public String getDefaultExtension() {
        return dataType.getDefaultExtension();
    }

    public DesignFileType getDataType() {return dataType;}

    public String getDescription() {
        return dataType.name();
    }

    public static NetlistFormat fromCode(int _code) {
        for (NetlistFormat format : NetlistFormat.values())
            if (format.code == _code)
                return format;

        // An unknown code such as 3 falls through to null, while fromName throws
        // IllegalArgumentException from Enum.valueOf for an unknown name.
        return null;
    }
}
