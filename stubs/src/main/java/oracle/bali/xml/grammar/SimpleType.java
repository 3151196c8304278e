// Stand-in for the host IDE: a simple (text) type of a grammar.
package oracle.bali.xml.grammar;

import java.util.Collection;
import java.util.List;

public interface SimpleType
  extends Type
{
  int getVariety();

  SimpleType getBuiltInBaseType();

  SimpleType getPrimitiveType();

  Collection getConstrainingFacets();

  List getUnionMemberTypes();

  SimpleType getListItemType();

  void validateValue(String value) throws GrammarException;

  Object convertToJavaType(String value) throws GrammarException;
}
