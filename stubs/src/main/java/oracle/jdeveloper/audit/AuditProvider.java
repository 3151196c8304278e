// Stand-in for the host IDE: contributes analyzers to the audit.
package oracle.jdeveloper.audit;

public abstract class AuditProvider
{
  public AuditProvider()
  {
  }

  /** The Analyzer classes (each with a public no-argument constructor). */
  public abstract Class[] getAnalyzers();
}
