// Stand-in for the host IDE: one node of the data control palette tree.
package oracle.adf.dt.controls;

import oracle.adf.dt.objects.JUDTDataControl;
import oracle.binding.meta.Definition;

public interface DataControlTreeNode
{
  /** A data control (the root of its tree). */
  int NODE_DATA_CONTROL = 10;
  /** An accessor: a collection or a single bean. */
  int NODE_ACCESSOR = 20;
  /** An operation. */
  int NODE_OPERATION = 30;
  /** A parameter or return value of an operation. */
  int NODE_PARAMETER = 40;
  /** An attribute. */
  int NODE_ATTRIBUTE = 50;

  int getNodeType();

  Definition getDefinition();

  /** The data control the node belongs to. */
  JUDTDataControl getDataControl();

  String getNodeText();
}
