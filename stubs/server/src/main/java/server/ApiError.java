// Part of the app's replacement backend: an error answer, sent as {"code": code, "message": message, "data": null,
// "status": 0}. The app shows the message; code "401" sends it to the login screen.
package server;

public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    /** A readable refusal with code "400". */
    public ApiError(String message) {
        this("400", message);
    }

    public static ApiError login() {
        return new ApiError("401", "登录失效，请重新登录");
    }
}
