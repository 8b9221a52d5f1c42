// Stand-in for an obfuscated internal of a Kotlin reflection library: the components that read classes of one class loader.
package binary;

import deserial.ClassPayload;
import finder.FoundClass;

public class ClassLoaderBridge {
    public final Components components;

    public ClassLoaderBridge(Object config) {
        this.components = new Components(config);
    }

    public Components components() {
        return components;
    }

    public ClassPayload classDataOf(FoundClass found) {
        return new ClassPayload(found.source);
    }

    public static class Components {
        public final Object config;

        public Components(Object config) {
            this.config = config;
        }
    }
}
