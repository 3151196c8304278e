// Stand-in for the host IDE: the substitution group an element definition heads (here always empty).
package oracle.bali.xml.grammar;

public class SubstitutionGroup
{
  public SubstitutionGroup()
  {
  }
}
