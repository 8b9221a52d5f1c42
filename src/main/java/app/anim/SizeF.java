/*
 * Holds a mutable width and height pair that prints as width x height and defaults to 1 by 1.
 */
package app.anim;

public final class SizeF {
    public float width;
    public float height;

    public SizeF() {
        this(1.0f, 1.0f);
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
