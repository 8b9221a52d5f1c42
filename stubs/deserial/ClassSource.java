// Stand-in for an obfuscated internal of a Kotlin reflection library: finds the metadata of a class by its id.
package deserial;

import naming.ClassRef;

public interface ClassSource {
    ClassPayload findClassData(ClassRef classId);
}
