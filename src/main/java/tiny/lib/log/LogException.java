/*
 * Checked exception holding only a detail message; TinyLog's report methods wrap their text in it.
 */
package tiny.lib.log;

class LogException extends Exception {

    public LogException(String detailMessage) {
        super(detailMessage);
    }
}
