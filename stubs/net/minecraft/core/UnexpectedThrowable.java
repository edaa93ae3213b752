// Stand-in for the base game's crash record: a description and the exception.
package net.minecraft.core;

public class UnexpectedThrowable {
    public final String description;
    public final Throwable exception;

    public UnexpectedThrowable(String description, Throwable exception) {
        this.description = description;
        this.exception = exception;
    }
}
