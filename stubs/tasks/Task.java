// Stand-in for the analytics SDK (not available here): a task its executor runs.
package tasks;

public interface Task extends Runnable {
    int priority();
}
