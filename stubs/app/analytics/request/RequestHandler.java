// Stand-in for the analytics SDK (not available here): the handler of one upload request, finished and then released
// when its answer arrives.
package app.analytics.request;

public class RequestHandler {
    public boolean finished;
    public boolean released;

    public void finish() {
        finished = true;
    }

    public void release() {
        released = true;
    }
}
