// Stand-in for the host IDE: the documentation annotation of a grammar component.
package oracle.bali.xml.grammar;

public interface Annotation
{
}
