package com.sigasi.hdt.project.schema;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public class VerilogSequence {

    private List<VerilogFile> verilogFiles = new ArrayList<>();
    private PreprocessorSetting preprocessorSettings;

    public List<VerilogFile> getVerilogFiles() {
        return verilogFiles;
    }

    public void setVerilogFiles(List<VerilogFile> verilogFiles) {
        this.verilogFiles = verilogFiles;
    }

    public void setPreprocessorSettings(PreprocessorSetting preprocessorSettings) {
        this.preprocessorSettings = preprocessorSettings;
    }

    Element toElement(Document document) {
        Element element = document.createElement("verilogSequence");
        if (preprocessorSettings != null) {
            element.appendChild(preprocessorSettings.toElement(document));
        }
        for (VerilogFile file : verilogFiles) {
            element.appendChild(file.toElement(document));
        }
        return element;
    }
}
