/*
 * Provides the new-file wizard for region deployment profiles. Its labels and title come from
 * RegionWizard resources, and _buildModel returns a nested FileBuilderModel bound to the ".deploy"
 * extension. When that model's buildFile runs, it creates an archive deployment profile at the
 * node's URL, adds a contributor to the "project-output" packaging group if the group exists, and
 * saves the profile. postProcess then does nothing further.
 */
package oracle.adfdtinternal.view.faces.region.wizard;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.builder.AbstractBuilderModel;
import oracle.jdeveloper.builder.file.FileBuilder;
import oracle.jdeveloper.builder.file.FileBuilderModel;
import oracle.jdeveloper.deploy.common.Contributor;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.res.DeployArb;

public class RegionDeploymentWizard extends FileBuilder {
  /**
   * Handed to the FileBuilderModel constructor in the nested model, so profile files built here
   * use the ".deploy" extension.
   */
  private static final String _EXT = ".deploy";

  public RegionDeploymentWizard() {
    super.largeIcon = DeployArb.getIcon(11);
  }


  public String getShortLabel() {
    return RegionWizard.getResource("REGION_DEPLOY_LABEL");
  }

  public String getLongLabel() {
    return RegionWizard.getResource("REGION_DEPLOY_INSTR");
  }

  protected String getHelpID() {
    return "f1_newregiondeploy_html";
  }

  protected AbstractBuilderModel _buildModel(Context ctx) {
    return new RegionDeployProfileBuilderModel(ctx);

  }

  protected String _getTitleString() {
    return RegionWizard.getResource("REGION_DEPLOY_TITLE");
  }



  private static final class RegionDeployProfileBuilderModel extends FileBuilderModel {
    private final Context _ctx;


    private RegionDeployProfileBuilderModel(Context ctx) {
      super(ctx, _EXT);
      this._ctx = ctx;
    }

    public String getFileType() {
      return "Region File Type";
    }

    public String getBuilderType() {
      return "Region Deploy File";
    }

    protected String getBaseName() {
      return "regionArchive";
    }

    protected boolean buildFile(Node node) {
      // Add a few defaults for region archive
      URL profileUrl = node.getURL();
      // The profile is created at the URL of the node being built. Because ArchiveProfile.class is
      // passed here, the cast of getData on the next line is expected to hold.
      Node deploymentProfile = Deployment.newDeploymentProfile(ArchiveProfile.class, profileUrl);
      ArchiveProfile profile = (ArchiveProfile)deploymentProfile.getData();

      PackagingFileGroup group = profile.findPackagingFileGroup("project-output");
      // When the profile has no "project-output" group, it is still saved, just without the extra
      // contributor.
      if (group != null) {
        group.addContributor(new Contributor(5, null));
      }

      // Any failure while saving is printed and reported as false. True is returned only after
      // save completes.
      try {
        deploymentProfile.save();
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }

    }

    protected void postProcess(Node node) {
      // do nothing
    }

  }
}
