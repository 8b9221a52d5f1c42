// Stand-in for an obfuscated internal of the material library: on start of a fade-in, makes the animated view visible.
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class StartListener extends AnimatorListenerAdapter {
    public final int kind;
    public final ObjectAnimator animator;

    public StartListener(int kind, ObjectAnimator animator) {
        this.kind = kind;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Object target = animator.getTarget();
        if (target instanceof View) {
            ((View) target).setVisibility(View.VISIBLE);
        }
    }
}
