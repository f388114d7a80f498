package com.sigasi.hdt.project.schema;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public class VhdlSequence {

    private List<VhdlFile> vhdlFiles = new ArrayList<>();

    public List<VhdlFile> getVhdlFiles() {
        return vhdlFiles;
    }

    public void setVhdlFiles(List<VhdlFile> vhdlFiles) {
        this.vhdlFiles = vhdlFiles;
    }

    Element toElement(Document document) {
        Element element = document.createElement("vhdlSequence");
        for (VhdlFile file : vhdlFiles) {
            element.appendChild(file.toElement(document));
        }
        return element;
    }
}
