// Stand-in for the host IDE: the property inspector, a window with the properties of the selected element.
package oracle.bali.inspector;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Ide;

import org.w3c.dom.Node;

public final class PropertyInspector
{
  private static final Map<QualifiedName, BiFunction<XmlContext, Node, PropertyModel>> _FACTORIES =
    new ConcurrentHashMap<QualifiedName, BiFunction<XmlContext, Node, PropertyModel>>();

  private PropertyInspector()
  {
  }

  /** Adds the source of the rows shown for the elements of that name (namespace and local name). */
  public static void registerPropertyModel(QualifiedName element,
                                           BiFunction<XmlContext, Node, PropertyModel> factory)
  {
    _FACTORIES.put(element, factory);
  }

  /**
   * The inspect gesture (an element of the document selected): shows the name and value of each
   * row of the element's model in a window; a value edited there is given to the model. Null when
   * no model is registered for the element's name.
   */
  public static JDialog inspect(XmlContext context, Node node)
  {
    BiFunction<XmlContext, Node, PropertyModel> factory =
      _FACTORIES.get(QualifiedName.getQualifiedName(node.getNamespaceURI(), DomUtils.getLocalName(node)));
    if (factory == null)
      return null;
    final PropertyModel model = factory.apply(context, node);
    List<Object> columns = Arrays.asList(model.getColumnMapping());
    final int value = columns.indexOf(PropertyModel.COLUMN_VALUE);
    final int writable = columns.indexOf(PropertyModel.COLUMN_IS_WRITABLE);
    JTable table = new JTable(model)
    {
      public boolean isCellEditable(int row, int column)
      {
        return convertColumnIndexToModel(column) == value && Boolean.TRUE.equals(model.getValueAt(row, writable));
      }
    };
    for (int i = columns.size() - 1; i >= 0; i--)
    {
      TableColumn column = table.getColumnModel().getColumn(i);
      if (i == value || i == columns.indexOf(PropertyModel.COLUMN_DISPLAY_NAME))
        column.setHeaderValue(columns.get(i));
      else
        table.removeColumn(column);
    }
    JDialog window = new JDialog(Ide.getMainWindow(), model.getTargetDisplayName());
    window.add(new JScrollPane(table));
    window.pack();
    window.setVisible(true);
    return window;
  }
}
