package oracle.adfdtinternal.view.faces.binding.provider;

import oracle.adf.dt.objects.JUDTCtrlRange;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.view.faces.addin.FacesDesignTimeContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Table model of an existing range binding, used to edit the columns of a table bound to it. The
 * columns are the range's attributes; the table keeps its current value expression.
 */
public class ADFTableRebindModelProvider
  extends ADFIteratorModelProvider
{
  /**
   * @param designTimeContext the context of the page holding the table
   * @param range the range binding the table is bound to
   */
  public ADFTableRebindModelProvider(FacesDesignTimeContext designTimeContext,
                                     JUDTCtrlRange          range)
  {
    super(designTimeContext, range.getId(), range.getAttributeDefinitions());
    _currentExpression = _findCurrentExpression(designTimeContext, range.getId());
  }

  /**
   * Returns the value expression of the page's table bound to the range, or the range's
   * collection model when the page has no such table.
   */
  public String getIteratorBindingExpression()
  {
    if (_currentExpression != null)
    {
      return _currentExpression;
    }
    return super.getIteratorBindingExpression();
  }

  /**
   * The range binding exists already; only the project is set up.
   */
  public void initializeBindingEnvironment(ADFDesignTimeContext designTimeContext)
  {
    designTimeContext.setupEnvironmentForView();
  }

  /**
   * Returns the value of the first table (ADF Faces table or JSF data table) of the page whose
   * value refers to the binding, or null.
   */
  private static String _findCurrentExpression(FacesDesignTimeContext designTimeContext,
                                               String                 bindingId)
  {
    if (bindingId == null || designTimeContext.getXmlContext() == null)
    {
      return null;
    }

    Document document = designTimeContext.getViewDocument();
    if (document == null)
    {
      return null;
    }

    for (int i = 0; i < _TABLES.length; i++)
    {
      NodeList tables = document.getElementsByTagNameNS(_TABLES[i][0], _TABLES[i][1]);
      for (int j = 0; j < tables.getLength(); j++)
      {
        String value = ((Element)tables.item(j)).getAttributeNS(null, "value");
        if (value != null && !"".equals(value) &&
            bindingId.equals(ADFBindingUtils.getBindingIdFromNodeValue(value)))
        {
          return value;
        }
      }
    }
    return null;
  }

  private final String _currentExpression;

  private static final String[][] _TABLES =
  {
    { "http://xmlns.oracle.com/adf/faces", "table" },
    { "http://java.sun.com/jsf/html", "dataTable" }
  };
}
