package oracle.adfdt.view.common.binding.utils;

import oracle.adf.dt.addins.AdfDtAddin;
import oracle.adfdt.jdev.JDevDesignTimeContext;
import oracle.adfdtinternal.view.common.binding.datatransfer.CreatorInfoFilter;
import oracle.adfdtinternal.view.common.binding.datatransfer.PostInsertionTaskFactory;
import oracle.adfdtinternal.view.common.binding.operation.ADFOperationFactory;
import oracle.adfdtinternal.view.common.binding.transform.ADFBindingsPluginFactory;
import oracle.adfdtinternal.view.common.binding.transform.ADFDocumentFragmentCreatorPluginFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.javatools.datatransfer.DataTransferPluginRegistry;

/**
 * Static helpers that wire ADF view design-time support into the XML context of a design-time
 * context.
 */
public class JDevRegistrationUtils {
  /**
   * Registers default design time components related to view projects.
   * 
   * If developing a new view technology that wants to use ADFm bindings, use this API.
   * 
   * Registers:
   * 
   * o drag/drop producer for ADFm bindings o drag/drop consumer for all data flavors o transformation for
   * document fragment that supports all design time components o transformation for ADFm bindings document
   * fragment
   * 
   * @param context The design time context object.
   */
  public static void registerADFEnvironment(JDevDesignTimeContext context) {
    // Passes null for both the filter and the task factory. The four-argument overload hands them
    // on unchanged to ADFDocumentFragmentCreatorPluginFactory.
    registerADFEnvironment(context, null, null);
  }

  /**
   * Registers default design time components related to view projects with a CreatorInfoFilter.
   * 
   * If developing a new view technology that wants to use ADFm bindings, use this API.
   * 
   * Registers:
   * 
   * o drag/drop producer for ADFm bindings o drag/drop consumer for all data flavors o transformation for
   * document fragment that supports all design time components o transformation for ADFm bindings document
   * fragment
   * 
   * @param context The design time context object.
   * @param infoFilter A CreatorInfoFilter to control how CreatorInfo objects are processed.
   */
  public static void registerADFEnvironment(JDevDesignTimeContext context, CreatorInfoFilter infoFilter) {

    // Calling the two-argument overloads with a literal null does not compile, because the call
    // would fit both overloads. Cast the null, or use the four-argument form.
    registerADFEnvironment(context, infoFilter, null);
  }

  /**
   * Registers default design time components related to view projects with a PostInsertionTaskFactory.
   * 
   * If developing a new view technology that wants to use ADFm bindings, use this API.
   * 
   * Registers:
   * 
   * o drag/drop producer for ADFm bindings o drag/drop consumer for all data flavors o transformation for
   * document fragment that supports all design time components o transformation for ADFm bindings document
   * fragment
   * 
   * @param context The design time context object.
   * @param postInsertionTaskFactory Task factory to perform additional tasks after inserting the contents.
   */
  public static void registerADFEnvironment(JDevDesignTimeContext context,
                                            PostInsertionTaskFactory postInsertionTaskFactory) {

    // A null factory here has the same effect as the one-argument overload with a filter of null.
    registerADFEnvironment(context, null, postInsertionTaskFactory);
  }

  /**
   * Registers default design time components related to view projects.
   * 
   * If developing a new view technology that wants to use ADFm bindings, use this API.
   * 
   * Registers:
   * 
   * o drag/drop producer for ADFm bindings o drag/drop consumer for all data flavors o transformation for
   * document fragment that supports all design time components o transformation for ADFm bindings document
   * fragment
   * 
   * @param context The design time context object.
   * @param infoFilter A CreatorInfoFilter to control how CreatorInfo objects are processed.
   * @param postInsertionTaskFactory Task factory to perform additional tasks after inserting the contents.
   */
  public static void registerADFEnvironment(JDevDesignTimeContext context, CreatorInfoFilter infoFilter,
                                            PostInsertionTaskFactory postInsertionTaskFactory) {

    // The context must not be null. Its XML context supplies both the data transfer registry and
    // the operation manager used below.
    XmlContext xmlContext = context.getXmlContext();

    DataTransferPluginRegistry registry = xmlContext.getDataTransferPluginRegistry();

    // Register the design time components and the default drag/drop plugins
    AdfDtAddin.registerDataTransferPlugins(registry);

    // register the design time adf databindings drag'n'drop plugin
    registry.registerFactory(new ADFBindingsPluginFactory(context));

    // register the ADFm bindings transformation plugin
    registry.registerFactory(new ADFDocumentFragmentCreatorPluginFactory(context, infoFilter,
                                                                         postInsertionTaskFactory));

    // Register the operation factory to support DC operations
    xmlContext.getOperationManager().registerOperationFactory(new ADFOperationFactory());
  }
}
