/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;

/**
 * Search over the community's notes and experts, for the search screen's note and expert tabs
 * (api/Search/PublicAll action 3000, Type 2 and 3). Owned by the community area.
 */
public final class CommunitySearch {

    private CommunitySearch() {
    }

    /** Notes matching a keyword, as the rows of NoteList.data.listnew. */
    public static JsonArray notes(State state, String keyword) {
        return new JsonArray();
    }

    /** Experts matching a keyword, as the rows of SearchSuperBean.data.listnew, seen by a user. */
    public static JsonArray experts(State state, String keyword, String guid) {
        return new JsonArray();
    }
}
