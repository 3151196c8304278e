/*
 * Defines the name attribute of the attribute element, optionally fixed to one value; a null fixed
 * value, as the general attribute element uses, leaves the name unfixed.
 */
package oracle.adfdtinternal.view.faces.region.grammar;

import oracle.bali.xml.grammar.QualifiedName;

/**
 * Corresponding AttributeDef for "name" attribute in <attribute> element
 *
 */
public class NameAttributeDef extends SimpleBaseAttributeDef
{
  public NameAttributeDef(String fixedValue)
  {
    _fixedValue = fixedValue;
  }

  public String getFixedValue()
  {
    return _fixedValue;
  }

  public QualifiedName getQualifiedName()
  {
    return _QNAME;
  }
  
  private final String _fixedValue;
  private static final QualifiedName _QNAME = QualifiedName.getQualifiedName(null, "name");
}
