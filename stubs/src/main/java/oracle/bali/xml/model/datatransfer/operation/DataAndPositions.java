// Stand-in for the host IDE: one transfer info and the positions an operation can apply it at.
package oracle.bali.xml.model.datatransfer.operation;

import java.util.Collections;
import java.util.List;

import oracle.javatools.datatransfer.TransferDataInfo;

public final class DataAndPositions
{
  private final TransferDataInfo _data;
  private final List _positions;

  public DataAndPositions(TransferDataInfo data, List positions)
  {
    _data = data;
    _positions = Collections.unmodifiableList(positions);
  }

  public TransferDataInfo getData()
  {
    return _data;
  }

  public List getPositions()
  {
    return _positions;
  }
}
