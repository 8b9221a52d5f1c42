// Stand-in for an outside library's strict-mode exception with a message.
package exceptions;

public final class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
