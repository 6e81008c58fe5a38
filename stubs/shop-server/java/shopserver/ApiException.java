// Stand-in for the shop's server, for local runs and tests. It is not the real server.
package shopserver;

/** A failed call: the code and message go into the reply envelope. */
class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    final String code;
    /** What the failed reply still carries as its Result (null: ""). */
    final com.google.gson.JsonElement result;

    ApiException(String code, String message) {
        this(code, message, null);
    }

    ApiException(String code, String message, com.google.gson.JsonElement result) {
        super(message);
        this.code = code;
        this.result = result;
    }

    /** Code 001 with a message saying why. */
    static ApiException error(String message) {
        return new ApiException("001", message);
    }

    /** Code 666: the call needs a logged-in customer. */
    static ApiException loggedOut() {
        return new ApiException("666", "please log in");
    }
}
