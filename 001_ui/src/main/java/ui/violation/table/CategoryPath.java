/*
 * Represents a category as a name linked to its parent path, with equality, hashing and name
 * listing covering the whole chain up to the root.
 */
package ui.violation.table;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class CategoryPath {
  private CategoryPath parent;
  private String m_name;
  
  public CategoryPath(String name, CategoryPath parent) {
    // Rejected early because equals and hashCode dereference the name.
    if (name == null) {
      throw new NullPointerException();
    }
    
    m_name = name;
    this.parent = parent;
  }
  
  public String getName() {
    return m_name;
  }
  
  @Override
  public boolean equals(Object path) {
    if (!(path instanceof CategoryPath)) {
      return false;
    }
    
    CategoryPath cat = (CategoryPath)path;
    
    if (!m_name.equals(cat.m_name)) {
      return false;
    }
    
    return (parent != null ? parent.equals(cat.parent) : cat.parent == null);
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int hash = 1;
    hash = prime * hash + m_name.hashCode();
    // A root adds no parent term: root "A" hashes to 31 + 65 = 96.
    if (parent != null) {
      hash = prime * hash + parent.hashCode();  
    }
    
    return hash;
  }  
  
  public List<String> getPath() {
    List<String> path = new ArrayList<>();
    path.add(m_name);
    
    CategoryPath p = parent;
    while(p != null) {
      path.add(p.getName());
      p = p.parent;
    }
    
    // Names are gathered leaf first; for B under A the list [B, A] is returned as [A, B].
    return Lists.reverse(path);
  }
}
