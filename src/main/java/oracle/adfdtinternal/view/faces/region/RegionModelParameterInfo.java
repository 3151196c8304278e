/*
 * Value object for one region model parameter. It holds an id, an expression, a read-only flag and
 * an integer option flag, and each getter returns the value given to the constructor.
 */
package oracle.adfdtinternal.view.faces.region;

public class RegionModelParameterInfo
{
  public RegionModelParameterInfo(String id, String expression,
                                  boolean isReadOnly, int optionFlag)
  {
    _id = id;
    _expression = expression;
    _isReadOnly = isReadOnly;
    _optionFlag = optionFlag;
  }
  
  public String getId()
  {
    return _id;
  }

  public String getExpression()
  {
    return _expression;
  }

  public boolean isReadOnly()
  {
    return _isReadOnly;
  }

  public int getOptionFlag()
  {
    return _optionFlag;
  }

  private final String _id;
  private final String _expression;
  private final boolean _isReadOnly;
  private final int _optionFlag;  
  
}
