/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Search over the community's notes and experts, for the search screen's note and expert tabs
 * (api/Search/PublicAll action 3000, Type 2 and 3). Owned by the community area.
 */
public final class CommunitySearch {

    private CommunitySearch() {
    }

    /** Notes matching a keyword, as the rows of NoteList.data.listnew. */
    public static JsonArray notes(State state, String keyword) {
        Community c = state.part(Community.class);
        String k = keyword == null ? "" : keyword.trim();
        JsonArray a = new JsonArray();
        for (Community.Note n : c.notes) {
            Community.Topic t = c.topic(n.classId);
            if (n.title.contains(k) || n.summary.contains(k) || (t != null && t.className.contains(k))) {
                a.add(c.noteRow(n, ""));
            }
        }
        return a;
    }

    /** Experts matching a keyword, as the rows of SearchSuperBean.data.listnew, seen by a user. */
    public static JsonArray experts(State state, String keyword, String guid) {
        Community c = state.part(Community.class);
        String k = keyword == null ? "" : keyword.trim();
        JsonArray a = new JsonArray();
        for (Community.Expert x : c.experts) {
            String name = c.nickName(x.guid);
            if (name.contains(k) || x.singature.contains(k)) {
                JsonObject o = new JsonObject();
                o.addProperty("Guid", x.guid);
                o.addProperty("Nickname", name);
                o.addProperty("Gravatar", c.gravatar(x.guid));
                o.addProperty("Tag", x.singature);
                o.addProperty("Fanscount", String.valueOf(c.fansOf(x.guid).size()));
                o.addProperty("Bookcount", String.valueOf(c.notesOf(x.guid).size()));
                o.addProperty("CheckAttention", x.guid.equals(guid) ? 2 : c.follows(guid, x.guid) ? 1 : 0);
                a.add(o);
            }
        }
        return a;
    }
}
