// Part of the app's replacement backend: the remote config (getConfig, open: read by the splash screen before any
// login) and the company's settings (getSetting: its start-up page).
package server;

import com.google.gson.JsonObject;

public final class ConfigApi implements Area {
    @Override
    public void register(Router r) {
        r.open("getConfig", c -> c.data().object("config"));
        r.add("getSetting", c -> {
            JsonObject company = c.company(), setting = new JsonObject();
            JsonObject page = company != null && company.has("start_up_page") ? company.getAsJsonObject("start_up_page").deepCopy() : null;
            if (page != null) page.addProperty("picture", c.url(page.get("picture").getAsString()));
            setting.add("start_up_page", page);
            return setting;
        });
    }
}
