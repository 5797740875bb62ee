// Replacement for the app's server (which cannot be had): endpoint name -> handler.
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Maps POST /api/&lt;name&gt; (the ApiUrls constant name) to its handler. */
public final class Router {
    /** Computes the reply envelope for one call (use c.ok(..) / c.fail(..)). */
    public interface Handler {
        JsonObject handle(Call c) throws Exception;
    }

    final Map<String, Handler> handlers = new LinkedHashMap<>();

    public Router on(String name, Handler h) {
        if (handlers.put(name, h) != null) throw new IllegalStateException("endpoint twice: " + name);
        return this;
    }

    Handler get(String name) {
        return handlers.get(name);
    }
}
