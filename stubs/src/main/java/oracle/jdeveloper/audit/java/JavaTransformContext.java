// Stand-in for the host IDE: helpers for changing Java source during a transform.
package oracle.jdeveloper.audit.java;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class JavaTransformContext
{
  /** Adds an import of className to file unless the file already sees it by its simple name. */
  public static void addImport(SourceFile file, String className)
  {
    file.addImport(className);
  }
}
