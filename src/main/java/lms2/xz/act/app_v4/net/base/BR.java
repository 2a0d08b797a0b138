package lms2.xz.act.app_v4.net.base;

/**
 * The envelope of every answer of the backend: {"code", "message", "data", "status"}. An empty
 * message means success (see NESubscriber). Plain Java so that Gson fills it and Kotlin reads data
 * with either nullability.
 */
public class BR<T> {
    public String code;
    public String message;
    public T data;
    public Integer status;
}
