/*
 * Part of the backend replacement (see BackendServer): thrown by an endpoint to answer
 * {"code":code,"msg":msg} instead of data.
 */
package backend;

public final class Refusal extends RuntimeException {

    public final int code;

    public Refusal(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public Refusal(String msg) {
        this(400, msg);
    }
}
