// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// a business error a handler throws; the server answers {"code":<code>,"msg":<msg>,"data":""}.
package com.ixvetor.stubserver;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** The "session invalid" answer: the app logs the user out (CommonApi.punt). */
    public static ApiError sessionInvalid() {
        return new ApiError(-401, "登录已失效，请重新登录");
    }

    /** A plain business failure whose text the app toasts. */
    public static ApiError fail(String msg) {
        return new ApiError(-1, msg);
    }
}
