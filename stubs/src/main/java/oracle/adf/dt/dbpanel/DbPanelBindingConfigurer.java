// Stand-in for the host IDE: a configurer run on the project after a binding was made from the palette.
package oracle.adf.dt.dbpanel;

import oracle.adf.dt.objects.JUDTControlBinding;
import oracle.ide.model.Project;

public interface DbPanelBindingConfigurer
{
  void configureProject(Project project, JUDTControlBinding binding);

  /** Saves what configureProject changed. */
  void commitChanges();
}
