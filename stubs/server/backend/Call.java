// Part of the backend replacement for the app's server, which can't be had here: one backend
// call as its handler sees it (name, params, caller), and how a handler answers a failure.
package backend;

import java.util.Map;

final class Call {

    /** A handler of one backend call (and its aliases): returns the envelope's data. */
    interface Api {
        Object handle(Call c);
    }

    /** Ends a call with a state other than 200 and the message the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int state;

        Fail(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    /** State of a refused call whose message the app toasts. */
    static final int REFUSED = 300;

    final Store store;
    final String name;
    final Map<String, String> params;
    /** The caller named by the userId param, or null. */
    final Store.User user;
    String msg = "success";
    /** The user the envelope's per-user fields describe when not the caller (after a sign-in). */
    Store.User subject;

    Call(Store store, String name, Map<String, String> params, Store.User user) {
        this.store = store;
        this.name = name;
        this.params = params;
        this.user = user;
    }

    /** The param as text, "" when absent. */
    String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    boolean has(String key) {
        return params.containsKey(key);
    }

    int page() {
        try {
            return Math.max(1, (int) Double.parseDouble(p("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The signed-in caller (the server answers 400 before a handler runs without one). */
    Store.User me() {
        return user;
    }

    /** The user named by a param, visible to the caller, or a refusal. */
    Store.User other(String key) {
        Store.User u = store.user(p(key));
        if (u == null || u.deleted || u.banned) throw fail("该用户不存在");
        return u;
    }

    static Fail fail(String msg) {
        return new Fail(REFUSED, msg);
    }

    static Fail fail(int state, String msg) {
        return new Fail(state, msg);
    }
}
