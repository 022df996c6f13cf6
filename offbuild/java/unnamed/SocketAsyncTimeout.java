/*
 * Timeout hook for a socket: on expiry it closes the socket. It also builds SocketTimeoutException
 * objects that keep the triggering IOException as their cause.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final IOException newTimeoutException(IOException ioException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (ioException != null) {
            socketTimeoutException.initCause(ioException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        // Closing the socket makes any read or write blocked on it fail, which ends the timed-out
        // operation.
        try {
            this.socket.close();
        } catch (Exception e) {
            OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError error) {
            boolean isGetsocknameFailure;
            // Only an AssertionError that has a cause and a message containing getsockname failed
            // is logged and swallowed. Any other AssertionError is rethrown, while ordinary
            // exceptions from close are just logged.
            if (error.getCause() == null || error.getMessage() == null || !error.getMessage().contains("getsockname failed")) {
                isGetsocknameFailure = false;
            } else {
                isGetsocknameFailure = true;
            }
            if (isGetsocknameFailure) {
                OkioLogger.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, error);
                return;
            }
            throw error;
        }
    }
}
