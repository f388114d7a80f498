package com.sigasi.hdt.project.schema;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public class VerilogProjectInfo {

    private List<VerilogSequence> sequences = new ArrayList<>();
    private VerilogLanguageLevel defaultLanguageLevel;

    public void setVerilogSequences(List<VerilogSequence> sequences) {
        this.sequences = sequences;
    }

    public void setDefaultLanguageLevel(VerilogLanguageLevel defaultLanguageLevel) {
        this.defaultLanguageLevel = defaultLanguageLevel;
    }

    Element toElement(Document document) {
        Element element = document.createElement("verilogProjectInfo");
        Project.attribute(element, "defaultLanguageLevel", defaultLanguageLevel);
        for (VerilogSequence sequence : sequences) {
            element.appendChild(sequence.toElement(document));
        }
        return element;
    }
}
