package tiny.lib.misc.blob.callback;

/**
 * Receives output blocks as a command produces them.
 */
public interface OutputCallback<T> {

    /**
     * Called once per block, so possibly many times for one command.
     */
    void onOutput(T data);
}
