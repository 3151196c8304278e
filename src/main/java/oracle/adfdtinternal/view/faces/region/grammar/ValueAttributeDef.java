package oracle.adfdtinternal.view.faces.region.grammar;

import oracle.bali.xml.grammar.QualifiedName;

/**
 * Corresponding AttributeDef for "value" attribute in <attribute> element.
 *
 */
public class ValueAttributeDef extends SimpleBaseAttributeDef
{
  /**
   * Unqualified value attribute. It has no fixed value, so any string is accepted.
   */
  public QualifiedName getQualifiedName()
  {
    return _QNAME;
  }
  
  private static final QualifiedName _QNAME = QualifiedName.getQualifiedName(null, "value");
}
