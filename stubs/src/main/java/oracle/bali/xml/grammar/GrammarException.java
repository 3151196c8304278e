// Stand-in for the host IDE: a value or definition that breaks a grammar.
package oracle.bali.xml.grammar;

public class GrammarException
  extends Exception
{
}
