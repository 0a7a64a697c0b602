/*
 * Part of the backend replacement (see BackendServer): logging in (logincode, login).
 */
package backend;

final class LoginApi {

    static void register(BackendServer server) {
    }
}
