package messaging;

/** Another name for a BinaryMessenger. */
public interface Messenger extends BinaryMessenger {
}
