// Stand-in for the host IDE: a group of rows in the property inspector.
package oracle.bali.inspector;

import java.util.Locale;

public interface PropertyGroup
{
  String getName(Locale locale);
}
