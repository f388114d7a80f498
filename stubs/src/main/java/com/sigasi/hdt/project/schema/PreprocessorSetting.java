package com.sigasi.hdt.project.schema;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public class PreprocessorSetting {

    private List<String> includePaths = new ArrayList<>();
    private List<Define> defines = new ArrayList<>();

    public void setIncludePaths(List<String> includePaths) {
        this.includePaths = includePaths;
    }

    public void setDefines(List<Define> defines) {
        this.defines = defines;
    }

    Element toElement(Document document) {
        Element element = document.createElement("preprocessorSetting");
        for (String path : includePaths) {
            Element include = document.createElement("includePath");
            include.setTextContent(path);
            element.appendChild(include);
        }
        for (Define define : defines) {
            element.appendChild(define.toElement(document));
        }
        return element;
    }
}
