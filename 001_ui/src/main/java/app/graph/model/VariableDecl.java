/*
 * Carries one variable name read by Jackson. varName stays null when the JSON leaves it out, and
 * other properties are skipped.
 */
package app.graph.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A variable that a node declares.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VariableDecl {
	private String varName;

	public String getVarName() {
		return varName;
	}

	public void setVarName(String varName) {
		this.varName = varName;
	}
}
