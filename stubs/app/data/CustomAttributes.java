// Stand-in for an obfuscated internal of the ConstraintLayout library (ConstraintSet): reads a CustomAttribute tag (attributeName and one custom...Value) into a map.
package app.data;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class CustomAttributes {
    private CustomAttributes() {
    }

    public static void parse(Context context, XmlPullParser parser, HashMap attributes) {
        String name = null;
        String value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            if ("attributeName".equals(attribute)) {
                name = parser.getAttributeValue(i);
            } else if (attribute.startsWith("custom")) {
                // The value stays raw text here, whereas ConstraintSet builds a typed
                // ConstraintAttribute from the custom value it finds.
                value = parser.getAttributeValue(i);
            }
        }
        if (name != null) {
            attributes.put(name, value);
        }
    }
}
