package oracle.adfdtinternal.view.faces.binding.action;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.undo.UndoableEdit;

import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.binding.resource.ADFFacesBindingResources;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceSimpleNameExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceUnaryExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.managedBean.ManagedBean;
import oracle.jdeveloper.faces.model.managedBean.ManagedProperty;
import oracle.jdeveloper.webapp.faces.BindOrNavigator;
import oracle.jdevimpl.webapp.common.VisualArb;
import oracle.jdevimpl.webapp.faces.backingfile.BackingFileUtils;
import oracle.jdevimpl.webapp.faces.backingfile.MethodBinding;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.inspector.propertyeditor.FacesMethodBindingPanel;

import org.w3c.dom.Element;

/**
 * BindOrNavigator implementation that handles "Bind or Navigate" functionality.
 */
public class ADFBindOrNavigator extends BindOrNavigator
{
  
  // Import statements for generated code.
  private static final String _IMPORT_ACTION_BINDING_NAME =
                                "oracle.binding.OperationBinding";
  private static final String _IMPORT_PAGE_DEFINITION_NAME =
                                "oracle.binding.BindingContainer";
  // Name of the default property to inspect for an ADF model EL
  private static final String _DEFAULT_ACTION_PROPERTY = "actionListener";
  // Name of default property to replace as a result of action
  private static final String _REPLACABLE_ACTION_PROPERTY = "action";
  // Return type for the generated action method
  private static final String _ACTION_RETURN_TYPE = "String";

  // Default return type for the execute method
  private static final String _DEFAULT_RESULT_TYPE = "Object";

  // Name of PageDefinition property to inject into the backing bean 
  private static final String _PROPERTY_PAGE_DEFINITION = "bindings";
  private static final String _PROPERTY_RESULT = "result";
  private static final String _PROPERTY_ACTION_BINDING = "operationBinding";
  private static final String _PROPERTY_THIS = "this";
  /**
   * This is emitted as a simple name expression so the generated code contains the literal null.
   */
  private static final String _NULL = "null";
  
  // The default EL used in managed bean config for page definition injection
  private static final String _DEFAULT_PAGE_DEF_BINDING_EL =
                                "#{" + _PROPERTY_PAGE_DEFINITION + "}";

  // Built-in runtime class name in support of the generated code.
  private static final String _PAGEDEFINTION_RUNTIME_CLASS = "BindingContainer";
  /**
   * This must stay the simple name of _IMPORT_ACTION_BINDING_NAME, because the generated
   * declarations use it unqualified.
   */
  private static final String _ACTIONBINDING_RUNTIME_CLASS = "OperationBinding";

  // Methods used by the generated code
  private static final String _METHOD_GET_PAGEDEF = "getBindings";
  private static final String _METHOD_SET_PAGEDEF = "setBindings";
  private static final String _METHOD_PAGEDEF_GET = "getOperationBinding";
  private static final String _METHOD_EXECUTE = "execute";
  private static final String _METHOD_GET_ERRORS = "getErrors";
  private static final String _METHOD_IS_EMPTY = "isEmpty";
 
  // Common logger instance.
  private static final Logger _LOGGER =
    Logger.getLogger(ADFBindOrNavigator.class.getName());

  /**
   * Constructor.
   */
  public ADFBindOrNavigator()
  {
    super();    
  }

  /**
   * Handles bind or navigate functionality for the ADF binding extensions.
   */
  public boolean bindOrNavigate(JDevXmlContext context, Element element,
                      FacesConfigNode configNode) 
  {
    Project project = context.getProject();  
    oracle.ide.Context ideContext = context.createContext();
    XmlModel model = context.getModel();
    // 1. Check that the current project has a managed bean associated.  This
    // will force a prompt for a target managed bean if needed.    
    MethodBinding methodBinding =
                  BackingFileUtils.getDefaultMethodBinding(context, element);
    if (methodBinding == null)
    {
      // Null means the user cancelled selecting a managed bean.
      return false; // Short circuiting if operation is cancelled.
    }
    
    // Next check that the current action property does not bind a managed
    // bean EL.  If so, then the auto-binding code generation will not occur.
    // instead, the default function "Bind or Navigate" will be executed:

    String attrValue = element.getAttributeNS(null, _REPLACABLE_ACTION_PROPERTY);
    // A "#{" anywhere in "action" counts as an existing EL binding. Returning false leaves the
    // default "Bind or Navigate" handling in charge.
    if (attrValue != null && (attrValue.indexOf("#{") >= 0))
    {
      return false;
    }
    
    // 2. Verify that a default binding exists for auto bind/navigate.  
    String bindingId =
           _getBindingId(element, _DEFAULT_ACTION_PROPERTY);
    if (bindingId == null)
    {
      return false;
    }
    // If a default binding Id was found, then verify that an ADFm binding
    // with the specified id exists.  If not, then don't auto generate
    if (ADFBindingUtils.locateBindingById(bindingId, ideContext) == null)
    {
      return false;
    }

    // 3. Now locate (if present) a managed backing bean class for this 
    // element.

    String[]       backingClassName = new String[1];
    // backingClassName is a one-element out parameter that the call fills with the bean name used
    // below.
    SourceClass    managedBeanClass =
                   BackingFileUtils.findAutoBindingBackingSourceClass
                                  (context, element, backingClassName);

    // 4. Set up the transaction token for grouping together the following:
    //    Managed Bean Class Update, Declarations of new Methods, repointing
    //    of the "action" on the Element so that the associated button,
    //    link, or navigation will invoke it.
    TransactionMediator mediator = TransactionMediator.getInstance();
    TransactionToken token = null;
    model.acquireReadLock();
    try
    {
      // An existing token from the context is reused so these edits join the group already in
      // progress. The read lock is held only while reading it.
      token = context.getTransactionToken();
    }
    finally
    {
      model.releaseReadLock();
    }
    if (token == null)
    {
      // A fresh token is stored on the context inside a model transaction. Later edits in this
      // method are registered against it.
      model.startTransaction("Creating trans bind or nav");
      try
      {
        token = mediator.createToken();
        context.setTransactionToken(token);
        model.commitTransaction();
      }
      catch (ThreadDeath td)
      {
        model.rollbackTransaction();
        throw td;
      }
      catch (Exception e)
      {
        if (e instanceof RuntimeException)
        {
          throw (RuntimeException)e;
        }
        // Checked exceptions are logged and rolled back, and the method then continues with
        // whatever token was set.
        _LOGGER.log(Level.SEVERE, e.getMessage(), e);
        model.rollbackTransaction();
      }
    }
     
    // 5. Present the Method Binding dialog in such a way as to direct
    //    developer to specify the Bindings-enabled flag.
    
    // create the MethodBinding panel.
    final FacesMethodBindingPanel methodBindingPanel = 
      new FacesMethodBindingPanel(element, attrValue,
                                  configNode, project, methodBinding);                    
    methodBindingPanel.initialize();

    final JEWTDialog methodBindingEditor =
      JEWTDialog.createDialog
       (Ide.getMainWindow(),
        VisualArb.format(96, "Action"),
        7);
    // add a change listener to the panel in order to keep the dialog's OK button
    // updated based on panel state.
    methodBindingPanel.addPropertyChangeListener(new PropertyChangeListener()
      { public void propertyChange(PropertyChangeEvent e)
        {
          // Enable OK button if method binding is ready
          methodBindingEditor.setOKButtonEnabled
               (methodBindingPanel.getManagedBean() != null &&
                methodBindingPanel.getMethodName() != null);
        }
      });
    // Initialize the button state.
    methodBindingEditor.setOKButtonEnabled(methodBindingPanel.getManagedBean() != null &&
                                           methodBindingPanel.getMethodName() != null);
    // Provide a checkbox option for users to choose ADF Code Generator
    String genCodeOption = ADFFacesBindingResources.getResource("ACTION_GEN_ADFM_CODE");
    final JCheckBox jChkGenAdfmCode =
           new JCheckBox(StringUtils.stripMnemonic(genCodeOption), true);
    jChkGenAdfmCode.setMnemonic(StringUtils.getMnemonicKeyCode(genCodeOption));
    // Create a panel for the checkbox and the content of the dialog
    JPanel panel = new JPanel(new BorderLayout());
    HelpUtils.setHelpID(panel, "f1_adf_acdbmethod_html"); 
    panel.add(methodBindingPanel);
    panel.add(jChkGenAdfmCode, BorderLayout.SOUTH);
    methodBindingEditor.setContent(panel);
    methodBindingPanel.setNewButtonVisible(false);
    methodBindingPanel.setEditableMode(true);
    methodBindingPanel.setDefaultMethodNameMode(true);
    methodBindingEditor.addVetoableChangeListener(new VetoableChangeListener()
      {
        public void vetoableChange(PropertyChangeEvent e)
         throws PropertyVetoException
        {
          // Validation runs only when "closed" changes to TRUE. Throwing PropertyVetoException
          // rejects that change.
          if ("closed".equals(e.getPropertyName()) &&
              Boolean.TRUE.equals(e.getNewValue()))
          {
            String msg = null;
            String methodName = methodBindingPanel.getMethodName();
            // See if it starts with an identifier char
            if (Character.isJavaIdentifierStart(methodName.charAt(0)))
            {
              // Next make sure each character past that is an identifier
              // part char
              for (int i = methodName.length() - 1; i >= 1; i--)
              {
                if (!Character.isJavaIdentifierPart(methodName.charAt(i)))
                {
                  msg = VisualArb.getString(92);
                  break;
                }
              }
            }
            // The first character isn't an identifier start char, so generate
            // an error message
            else
            {
              msg = VisualArb.getString(91);
            }
            if (msg != null)
            {
              MessageDialog.error(methodBindingEditor,
                                  msg,
                                  VisualArb.getString(89),
                                  null);
              throw new PropertyVetoException(msg, e);
            }
          }
        }
      });
    
    if (managedBeanClass != null)
    {
      // Disallow changes to the managed bean (this will guarantee the
      // single managed bean contract for the Declarative components)
      String resBoundActionBeanName = backingClassName[0];
      // With a backing class found, the bean is fixed to that name so generation targets the same
      // class.
      methodBindingPanel.setManagedBeanChangeable(false);
      // Set the managed bean explicitly to the current backing bean.
      methodBindingPanel.setManagedBeanByName(resBoundActionBeanName);
    }
    // bindOrNavigate returns true whether the dialog is confirmed or cancelled. Only the earlier
    // checks return false.
    if (methodBindingEditor.runDialog())
    {
      String beanName = methodBindingPanel.getManagedBean().getManagedBeanName();
      String methodName = methodBindingPanel.getMethodName();
      SourceClass beanClass = methodBindingPanel.getManagedBeanSourceClass();
      // 9. Perform the relevant sourcefile and xml/mdsql document changes
      // to update the source and markup
      UndoableEdit sourceEdit = null;
      // The checkbox starts checked, so ADF code generation is the default choice.
      if (jChkGenAdfmCode.isSelected())
      {
        sourceEdit = 
             _doADFCodeGeneration(beanName, methodName, beanClass,
                                  context, configNode, element,
                                  bindingId, token);
      }
      else
      {
        try
        {
          // Without code generation, the panel creates the method only if needed, and
          // actionListener is left on the element.
          sourceEdit = methodBindingPanel.createMethodIfNecessary();
          // Fix up the action binding element, except not including the 
          // use of a binding.
          _fixupBoundElement(context, element, beanName, methodName, false, token);
        }
        catch (Exception e)
        {
          _LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
      }
      
      // 10. Add the edit corresponding to the source change to the current
      // token.
      boolean sourceUpdated = false;
      // sourceEdit is null when generation failed or no source change was made. In that case
      // nothing is registered and the editor does not navigate.
      if (sourceEdit != null)
      {
        try
        {
          // The source edit is registered on the bean's source node under the same token, so undo
          // reverts it together with the XML changes.
          mediator.addEdit
          (token, NodeFactory.findOrCreate(beanClass.getOwningSourceFile().getURL()), sourceEdit);
          sourceUpdated = true;
        }
        catch (Exception e)
        {
          _LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
      }

      // 11. Go to the method (if needed)
      if (sourceUpdated)
      {
        try
        {
          _gotoMethod(beanClass, methodName);
        }
        catch (Exception e)
        {
          _LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
      }
    }
    // 12. Indicate whether the operation has been a success or not.
    return true;
  }  
  

  /**
   * This method does the actual code generation for the current ADF
   * action dt namespace.
   */
  private UndoableEdit _doADFCodeGeneration(String beanName, 
                            String methodName, 
                            SourceClass beanClass, 
                            JDevXmlContext context, 
                            FacesConfigNode configNode, 
                            Element actionElement, 
                            String bindingId, TransactionToken token)
  {
    SourceTransaction st = 
               beanClass.getOwningSourceFile().beginTransaction();
    boolean success = false;
    UndoableEdit returnEdit = null;
    try
    {
      // This must run before _fixupBoundElement. It reads the element's current "action" value as
      // the navigation outcome, and that attribute is then overwritten with the bean method EL.
      _performMethodGeneration(context, configNode, actionElement,
                               beanName, beanClass, methodName, bindingId,
                               token);
      // Modify Source for the method specified
      // Modify Element to bind action property to the re-targetted 
      // managed bean method
      _fixupBoundElement(context, actionElement, beanName, methodName, true, token);
      // The committed UndoableEdit is returned so the caller can attach it to the transaction
      // token. On any failure, finally aborts and null is returned.
      returnEdit = st.commit();
      success = true;
    }
    catch (Exception e)
    {
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }
    finally
    {
      if (!success)
      {
        st.abort();
      }
    }
    return returnEdit;
  }

  /**
   * Performs the transactional steps for code generation - this method is in 
   * the brackets of a SourceTransaction statement - if an exception is thrown 
   * such that the transaction is "not" committed, the transaction will be 
   * rolled back (aborted).  Otherwise, changes will be committed.
   * @param context
   * @param configNode
   * @param actionElement
   * @param beanName
   * @param beanClass
   * @param methodName
   * @param bindingId
   * @param token
   */
  private void _performMethodGeneration(JDevXmlContext context, 
                                        FacesConfigNode configNode, 
                                        Element actionElement, 
                                        String beanName,
                                        SourceClass beanClass, 
                                        String methodName, 
                                        String bindingId,
                                        TransactionToken token)
  {
    
    // check whether page definition property is needed.  Add it if it is
    if (_addPageDefInjectionIfNeeded
         (context, configNode, beanName, token))
    {
      // Adding page definition injection code.
      // Create Source for Page Def injection
      _createPageDefinitionInjection(beanClass);
    }
    // submit edits for programmatic method creation and binding.
    _createADFMethodBinding(beanClass, methodName, bindingId,
                            actionElement.getAttributeNS(null, "action"));
  }

  /**
   * Change the backing field of the action binding element
   */
  private void _fixupBoundElement(JDevXmlContext context,
                                  Element actionElement, String beanName,
                                  String methodName, boolean useBinding,
                                  TransactionToken token)
  {
    XmlModel model = context.getModel();
    // This is its own model transaction, separate from the source transaction in
    // _doADFCodeGeneration.
    model.startTransaction
      (ADFFacesBindingResources.getResource("TRANS_BIND_TO_MANAGED_BEAN_1"));
    try
    {
      // The edits are registered against the method's token, so the binding cleanup leaves the
      // bindings alone that the generated code calls.
      context.setTransactionToken(token);
      // Do not use adf actionListener if bind->execute
      if (useBinding)
      {
        // The generated method executes the operation binding itself, so the ADF actionListener is
        // removed. For example, beanName "backing" and methodName "save" produce
        // action="#{backing.save}".
        actionElement.removeAttributeNS(null, "actionListener");
      }
      // Set action method expression to call the programmatic method        
      String actionBeanNavFunction =
            "#{" + beanName + "." + methodName + "}";
      actionElement.setAttributeNS(null, "action", actionBeanNavFunction);
      
      model.commitTransaction();
    }
    catch (ThreadDeath td)
    {
      model.rollbackTransaction();
      throw td;
    }
    catch (Exception e)
    {
      model.rollbackTransaction();
      // Checked exceptions are wrapped, so callers only have to catch RuntimeException.
      // _doADFCodeGeneration catches it and aborts the source transaction.
      if (e instanceof RuntimeException)
      {
        throw (RuntimeException)e;
      }
      throw new RuntimeException(e);
    }
  }

  /**
   * Modifies the managed bean configuration to add an injection of an ADFm
   * PageDefinition instance.
   */
  private boolean _addPageDefInjectionIfNeeded(JDevXmlContext context,
                                           FacesConfigNode configNode,
                                           String beanName,
                                           TransactionToken token)
  {
    Project project = context.getProject();  
    FacesConfig facesConfig = configNode.getFacesConfig(project);
    ManagedBean managedBean = null;
    // Location of managed bean
    for (ManagedBean mBean : (List<ManagedBean>) facesConfig.getManagedBeans())
    {
      if (beanName.equals(mBean.getManagedBeanName()))
      {
        managedBean = mBean;
      }
    }
    // Contract states that if managed bean is not found, generator will stop.
    if (managedBean == null)
    {
      // This exception reaches _doADFCodeGeneration, which logs it and aborts the source
      // transaction, so no method is generated.
      throw new IllegalStateException("Corresponding managed bean not found.");
    }
    // check properties for page definition injection

    boolean needPageDefinition = true;
    for (Object property : managedBean.getManagedProperties())
    {
      // A "bindings" property with any value counts as present. The method then returns false and
      // no field, getter or setter is generated.
      if (_PROPERTY_PAGE_DEFINITION.equals
             (((ManagedProperty) property).getPropertyName()))
      {
        needPageDefinition = false;
        break;
      }
    }

    // Contract states that if page definition already exists, generator needs
    // to exit without adding injection.    
    if (!needPageDefinition)
    {
      return false;
    }
    // The faces-config change commits in its own transaction, before the source transaction is
    // committed.
    facesConfig.startTransaction("bind to managed bean method");
    try
    {
      // Set the xml context transaction token.  This is to insure that any 
      // notifications from the facesConfig model will be grouped together
      // with backing source changes tied to the token property of the context.
      configNode.getXmlContext(project).setTransactionToken(token);
      // 9. Create a managed bean property for the "bindings"
      // EL expression.
      ManagedProperty pageDefProperty =
                      managedBean.createManagedProperty(_PROPERTY_PAGE_DEFINITION);
      // 10. Set the value of the "bindings" property to the 
      //     EL page def expression.
      pageDefProperty.setValue(_DEFAULT_PAGE_DEF_BINDING_EL);
      // 11. add managed bean property bindings to managed bean's 
      //     properties.
      managedBean.getManagedProperties().add(pageDefProperty);

      facesConfig.commitTransaction();
    }
    catch (ThreadDeath td)
    {
      // 10. Roll back the transaction, if there is one.
      facesConfig.rollbackTransaction();
      throw td;
    }
    catch (Exception e)
    {
      // 11. Roll back the transaction, if there is one.
      facesConfig.rollbackTransaction();
      if (e instanceof RuntimeException)
      {
        throw (RuntimeException)e;
      }
      throw new RuntimeException(e);
    }
    return true;
  }

  /**
   * Creates the page definition injection code in the backing bean source 
   * class.
   */
  private void _createPageDefinitionInjection(SourceClass beanClass)
  {
    // Modify the source class to add getBindings method, 
    // setBindings method, and bindings field
    
    SourceFile sourceFile = beanClass.getOwningSourceFile();
    SourceFactory factory = sourceFile.getFactory();
    // The import lets the generated code use the short name BindingContainer, which must match
    // _PAGEDEFINTION_RUNTIME_CLASS.
    JavaTransformContext.addImport(sourceFile, _IMPORT_PAGE_DEFINITION_NAME);
    // Generated Page Definition Injection Format:
    //      private BindingContainer bindings;
    //      public BindingContainer getBindings()
    //      {
    //        return this.bindings;
    //      }
    //      public setBindings(BindingContainer bindings)
    //      {
    //        this.bindings = bindings;
    //      }
    // Create and add the field to backing bean source class
    SourceFieldDeclaration fieldDec = factory.createFieldDeclaration
        (factory.createType(_PAGEDEFINTION_RUNTIME_CLASS), _PROPERTY_PAGE_DEFINITION);
    fieldDec.setModifiers(Modifier.PRIVATE);
    beanClass.getSourceFieldDeclarations().add(fieldDec);
    // Create and add the getter to backing bean source class    
    SourceBlock getterBlock = factory.createBlock();
    SourceElement returnFieldValue =
      factory.createReturnStatement
        (factory.createDotReference
                    (factory.createSimpleNameExpression(_PROPERTY_THIS),
                     _PROPERTY_PAGE_DEFINITION) );
    returnFieldValue.addSelf(getterBlock);
    SourceMethod getMethod = factory.createMethod(factory.createType(_PAGEDEFINTION_RUNTIME_CLASS), 
                                         _METHOD_GET_PAGEDEF,
                                         null, null, getterBlock);
    getMethod.addModifiers(Modifier.PUBLIC);
    beanClass.getSourceMethods().add(getMethod);            
    // Create and add the setter to backing bean source class
    SourceBlock setterBlock = factory.createBlock();
    SourceElement assignFieldValue =
      factory.createExpressionStatement
        (factory.createAssignment
           (6,
            factory.createDotReference
               (factory.createSimpleNameExpression(_PROPERTY_THIS),
                _PROPERTY_PAGE_DEFINITION),
            factory.createSimpleNameExpression(_PROPERTY_PAGE_DEFINITION) ) );
    assignFieldValue.addSelf(setterBlock);
    SourceMethod setMethod = factory.createMethod(null,
                                         _METHOD_SET_PAGEDEF, 
                                         factory.createFormalParameterList
                                           (factory.createLocalVariable
                                              (factory.createType(_PAGEDEFINTION_RUNTIME_CLASS), 
                                               _PROPERTY_PAGE_DEFINITION)),
                                         null, setterBlock);
    setMethod.addModifiers(Modifier.PUBLIC);
    beanClass.getSourceMethods().add(setMethod);
  }
      
  /**
   * Creates the ADF method binding code in the backing bean source 
   * class at the specified class.
   */
  private void _createADFMethodBinding
    (SourceClass beanClass, String methodName,
     String bindingId, String navOutcome)
  {
    SourceFile sourceFile = beanClass.getOwningSourceFile();
    SourceFactory factory = sourceFile.getFactory();
    JavaTransformContext.addImport
      (sourceFile, _IMPORT_ACTION_BINDING_NAME);
    // Only a no-argument method with this name is reused. If one exists, the generated statements
    // go in front of its body and no return is added. Otherwise a new public String method is
    // created, and that one gets the return statement.
    SourceMethod actionMethod =
           beanClass.getSourceMethod(methodName, new JavaType[] {});  
    List elements = _createSourceBlockElements
            (factory, bindingId, navOutcome, actionMethod == null);
    // Initialize placement point for method-at-a-time additions
    SourceBlock actionBlock = null;
    SourceElement actionFirstInsert = null;
    if (actionMethod != null)
    {
      actionBlock = actionMethod.getBlock();
      List codeElements = actionBlock.getCodeElements();
      // An empty body gets the elements appended instead
      if (!codeElements.isEmpty())
      {
        actionFirstInsert = (SourceElement)codeElements.get(0);
      }
    }
    else
    {
      // use the current code generation stub as the return point.
      actionBlock = factory.createBlock();
      // Create a place for the method to live, but make sure it's visible
      SourceMethod resMethod =
               factory.createMethod(factory.createType(_ACTION_RETURN_TYPE), 
                          methodName, null, null, actionBlock);
      // code generation stubs are public...
      resMethod.setModifiers(Modifier.PUBLIC);
      beanClass.getSourceMethods().add(resMethod);
    }
    for (Iterator iterator = elements.iterator(); iterator.hasNext(); )
    {
      SourceElement element = (SourceElement)iterator.next();
      if (actionFirstInsert != null)
      {
        // Each element goes directly before the same original first statement, so the list order
        // is kept. For example, A, B, C are inserted ahead of the existing body as A, B, C, body.
        element.addSelfBefore(actionFirstInsert);
      }
      else
      {
        element.addSelf(actionBlock);
      }
    }
  }

  /**
   * Assembles the code blocks for the method invocation (action)
   * @param factory
   * @param bindingId
   * @param navOutcome
   * @param withReturn
   * @return
   */
  private List _createSourceBlockElements(SourceFactory factory, 
                                          String bindingId, 
                                          String navOutcome,
                                          boolean withReturn)
  {
    List sourceElements = new ArrayList();
    // Add Method call to retrieve the PageDefinition
    
    SourceMethodCallExpression pageDefCall =
      factory.createMethodCall(null, _METHOD_GET_PAGEDEF, null);
    // The generated code calls getBindings() on the bean. That getter comes either from
    // _createPageDefinitionInjection or from existing code.
    sourceElements.add
            (factory.createLocalVariableDeclaration
                (factory.createType(_PAGEDEFINTION_RUNTIME_CLASS),
                 _PROPERTY_PAGE_DEFINITION, pageDefCall));    
    // Build method call for getOperationBinding(String)
    SourceMethodCallExpression bindingCall =
         factory.createMethodCall(
                   factory.createSimpleNameExpression(_PROPERTY_PAGE_DEFINITION),
                   _METHOD_PAGEDEF_GET, factory.createArgumentList
                           (factory.createSimpleNameExpression
                                    ("\"" + bindingId + "\"")));
    // The id is wrapped in quotes as a string literal. For example, "Commit" yields
    // bindings.getOperationBinding("Commit").
    sourceElements.add
           (factory.createLocalVariableDeclaration
               (factory.createType(_ACTIONBINDING_RUNTIME_CLASS),
                _PROPERTY_ACTION_BINDING, bindingCall));
    // Build method call for execute()
    SourceMethodCallExpression executeCall =
         factory.createMethodCall
            (factory.createSimpleNameExpression(_PROPERTY_ACTION_BINDING),
             _METHOD_EXECUTE, null);
    sourceElements.add(factory.createLocalVariableDeclaration
                                 (factory.createType(_DEFAULT_RESULT_TYPE), 
                                  _PROPERTY_RESULT, executeCall));
    // At this point, we're going to wrap an if statement that checks the
    // errors reported by the operation binding after the execute() call.
    SourceMethodCallExpression isErrorsInvocation =
               factory.createMethodCall(
                  factory.createMethodCall(factory.createSimpleNameExpression(_PROPERTY_ACTION_BINDING),
                                           _METHOD_GET_ERRORS, null),
                  _METHOD_IS_EMPTY, null);
    // If statement expression is "!operationBinding.getErrors().isEmpty()"
    SourceUnaryExpression expression =
            factory.createUnaryExpression
                      (41,isErrorsInvocation);
    // If block operations can be bracketed in a block statement (optional
    // behavior for single-line statements, but necessary for multi-statement
    // blocks of source statements.
    SourceBlock ifBlock = factory.createBlock();
    // If statement block body content is "return null;"
    SourceElement returnNull =
      factory.createReturnStatement
        (factory.createSimpleNameExpression(_NULL));
    // When the binding reports errors, the generated action returns null before any navigation
    // outcome.
    returnNull.addSelf(ifBlock);
    // Now add the if statement (and the contained return null statement) as
    // part of the method body generated for the action.
    sourceElements.add
            (factory.createIfStatement
                      (expression, factory.createBlockStatement(ifBlock)));
    // If the source is a new method being created:
    if (withReturn)
    {
      // create an expression for the return type -- if it's null use 
      // lowest common denominator
      SourceSimpleNameExpression expr = null;
      // An empty or absent outcome returns null. Otherwise it returns a quoted literal, so
      // "success" becomes return "success";.
      if (navOutcome == null || "".equals(navOutcome))
      {
        expr = factory.createSimpleNameExpression(_NULL);
      }
      else
      {
        expr = factory.createSimpleNameExpression("\"" + navOutcome + "\"");
      }
      // This will be a generated action binding to return the nav string.
      sourceElements.add(factory.createReturnStatement(
                            expr));
      
    }
    return sourceElements;
  }

  /**
   * Obtains the binding id from the node value of the specified attribute
   * of the element.
   * @param element
   * @param propertyName
   * @return
   */

  private String _getBindingId(Element element, String propertyName)
  {
    String elementValue = element.getAttributeNS(null, propertyName);
    // A missing actionListener comes back as an empty string from DOM getAttributeNS, so both null
    // and "" mean there is no binding. Step 2 then aborts.
    if (elementValue == null || "".equals(elementValue))
    {
      return null;
    }
    return ADFBindingUtils.getBindingIdFromNodeValue(elementValue);
  }

  /**
   * Adds a comment to the specified block
   * @param factory
   * @param bodyBlock
   * @param commentText
   */  
  private void _addSourceComment(SourceFactory factory, SourceBlock bodyBlock, String commentText)
  {
    factory.createBlankline().addSelf(bodyBlock);
    factory.createComment(commentText).addSelf(bodyBlock);
    factory.createBlankline().addSelf(bodyBlock);
  }
  
  /**
   * Support method to open the source class and navigate to method specified.
   * @param beanClass
   * @param methodName
   * @throws IllegalAccessException
   * @throws InstantiationException
   */
  private void _gotoMethod(SourceClass beanClass, String methodName)
    throws IllegalAccessException, InstantiationException
  {

    try
    {
      // Only a no-argument method is looked up. The block start offset plus 1 places the caret
      // just inside the opening brace.
      SourceMethod jMethod =
        beanClass.getDeclaredMethod(methodName, new JavaType[] {});
      // Offset to top-level opening curly brace
      int offset = jMethod.getBlock().getStartOffset() + 1;
      // Create a context from the node
      Context sourceContext =
              Context.newIdeContext
                 (NodeFactory.findOrCreate
                           (beanClass.getOwningSourceFile().getURL()));
      EditorManager editorManager = EditorManager.getEditorManager();
      Editor editor = editorManager.openEditorInFrame(CodeEditor.class, sourceContext);
      // If the opened editor is not a CodeEditor, the file is shown without moving the caret.
      if (editor instanceof CodeEditor)
      {
        // This will change the selection and force a scroll for the browser
        CodeEditor codeEditor = (CodeEditor) editor;
        codeEditor.setSelectionStart(offset);
        codeEditor.setSelectionEnd(offset);
      }

    }
    catch (Exception e)
    {
      // Failures are only logged, so a navigation problem never undoes the completed edits.
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }
  }
}
