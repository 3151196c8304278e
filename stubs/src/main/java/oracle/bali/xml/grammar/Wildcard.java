// Stand-in for the host IDE: an attribute or element wildcard of a grammar.
package oracle.bali.xml.grammar;

public interface Wildcard
{
}
