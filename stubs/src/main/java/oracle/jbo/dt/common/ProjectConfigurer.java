// Stand-in for the host IDE: configures a project for what a wizard created.
package oracle.jbo.dt.common;

import oracle.ide.model.Project;
import oracle.jbo.dt.common.wizard.BaseWizardState;

public interface ProjectConfigurer
{
  void configureProject(BaseWizardState state, Project project);
}
