// Stand-in for an obfuscated internal of the material library: at the end of a fade-out, hides the animated view and clears the owner's fade state.
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import app.data.AppDataTask;

public class EndListener extends AnimatorListenerAdapter {
    public final ObjectAnimator animator;
    public final AppDataTask owner;

    public EndListener(ObjectAnimator animator, AppDataTask owner) {
        this.animator = animator;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Object target = animator.getTarget();
        if (target instanceof View) {
            ((View) target).setVisibility(View.INVISIBLE);
        }
        ((FadeState) owner.second).fadingOut = false;
    }
}
