// Stand-in for the Kotlin reflection library's storage lock.
package k3;

public interface n_2 {
    void lock();

    void unlock();
}
