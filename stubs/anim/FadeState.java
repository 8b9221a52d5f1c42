// Stand-in for an obfuscated internal of the material library: which of a fade pair runs.
package anim;

public class FadeState {
    public boolean fadingIn;
    public boolean fadingOut;
}
