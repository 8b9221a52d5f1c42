/*
 * Holds one solver value with a list of listeners; resolve and update notify each listener once
 * and then empty the list. addListener ignores a listener already present and doubles the array
 * when it is full, and removeListener shifts later entries down to keep the list packed. reset
 * returns the node to a starting state so it can be reused.
 */
package wifi.state;

import java.util.Arrays;

public final class StateNode {

  public boolean dirty;
  public float value;
  public int lastIndex;
  public int index;
  public int rank;
  public boolean resolved;
  public final float[] solverMatrix;
  public final float[] tempMatrix;

  public StateListener[] listeners;
  public int listenerCount;
  public int generation;
  public int type;

  public StateNode(int type) {
    this.listenerCount = 0;
    this.lastIndex = -1;
    this.index = -1;
    this.generation = 0;
    this.rank = 0;
    this.resolved = false;
    this.listeners = new StateListener[16];
    this.solverMatrix = new float[9];
    this.tempMatrix = new float[9];
    this.type = type;
  }

  public final void addListener(StateListener listener) {
    int position = 0;

    int capacity;
    while(true) {
      if (position >= this.listenerCount) {
        capacity = this.listeners.length;
        // The array starts with 16 slots, so the 17th distinct listener grows it to 32.
        if (this.listenerCount >= capacity) {
          this.listeners = Arrays.copyOf(this.listeners, this.listeners.length * 2);
        }

        this.listeners[this.listenerCount] = listener;
        ++this.listenerCount;
        return;
      }

      // Comparison is by reference, so a separate but equal listener object is added again.
      if (this.listeners[position] == listener) {
        return;
      }

      ++position;
    }
  }

  public final void removeListener(StateListener listener) {
    int position = 0;

    for(int count = this.listenerCount; position < count; ++position) {
      if (this.listeners[position] == listener) {
        int shift = position;

        // Moves the following listeners one slot down
        while(shift < count - 1) {
          // ++shift reads the next slot and advances; with A, B, C and B removed, C moves to slot
          // 1.
          this.listeners[shift] = this.listeners[++shift];
        }

        --this.listenerCount;
        return;
      }
    }

  }

  public final void reset() {
    this.type = 5;
    this.rank = 0;
    this.lastIndex = -1;
    this.index = -1;
    this.value = 0.0F;
    this.resolved = false;
    int position = 0;

    for(int count = this.listenerCount; position < count; ++position) {
      this.listeners[position] = null;
    }

    this.listenerCount = 0;
    this.generation = 0;
    this.dirty = false;
    Arrays.fill(this.tempMatrix, 0.0F);
  }

  public final void resolve(StateSolver solver, float value) {
    this.value = value;
    this.resolved = true;
    // count is read before the loop, so a listener added during a callback is not notified in this
    // pass and is dropped when listenerCount is cleared.
    int count = this.listenerCount;
    this.index = -1;

    for(int position = 0; position < count; ++position) {
      this.listeners[position].onResolve(solver, this, false);
    }

    this.listenerCount = 0;
  }

  public final void update(StateSolver solver, StateListener source) {
    int count = this.listenerCount;

    for(int position = 0; position < count; ++position) {
      this.listeners[position].onUpdate(solver, source, false);
    }

    this.listenerCount = 0;
  }

  @Override
  public final String toString() {
    // Shows only lastIndex, so a new or reset node prints -1.
    return "" + this.lastIndex;
  }
}
