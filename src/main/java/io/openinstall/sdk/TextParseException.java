/*
 * IOException subtype for unparseable text, whose message can be built from the input and an
 * explanation.
 */
package io.openinstall.sdk;

import java.io.IOException;

/**
 * An exception thrown when a textual input can't be parsed.
 */
public class TextParseException extends IOException {

    public TextParseException() {
        super();
    }

    public TextParseException(String message) {
        super(message);
    }

    /**
     * Input abc with the explanation bad gives the message 'abc': bad.
     */
    public TextParseException(String input, String explanation) {
        super("'" + input + "': " + explanation);
    }

    public TextParseException(String input, String explanation, Exception e) {
        super("'" + input + "': " + explanation, e);
    }
}
