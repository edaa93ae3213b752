// Stand-in for the LWJGL 2 library's checked exception.
package org.lwjgl;

public class LWJGLException extends Exception {
    public LWJGLException() {
    }

    public LWJGLException(String message) {
        super(message);
    }

    public LWJGLException(String message, Throwable cause) {
        super(message, cause);
    }

    public LWJGLException(Throwable cause) {
        super(cause);
    }
}
