/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The community area's state, seeded from community.json: experts (per-user data keyed by the
 * guid of a {@link Users} user), tags, topics and who follows them, notes with their likes,
 * collections and reports, follows between people, and comments with their likes.
 */
public final class Community {

    /** Per-user community data of an expert (a KOL). */
    public static final class Expert {
        public String guid;
        public List<String> tags = new ArrayList<String>();
        public String singature = "";
        public String remark = "";
        public String rankMark = "";
        public String userType = "";
    }

    public static final class Tag {
        public String Id;
        public String Tagsname;
    }

    public static final class Topic {
        public String classId;
        public String className;
        public String description = "";
        public String phoneUrl = "";
        public List<String> products = new ArrayList<String>();
        /** Follower guid -> date. */
        public final Map<String, String> followers = new LinkedHashMap<String, String>();
    }

    public static final class Note {
        public int id;
        public String guid;
        public String classId;
        public String title = "";
        public String summary = "";
        public String description = "";
        public String imageUrl = "";
        public List<String> images = new ArrayList<String>();
        public List<String> products = new ArrayList<String>();
        public String date;
        /** Guid -> date, for likes, collections and reports. */
        public final Map<String, String> likes = new LinkedHashMap<String, String>();
        public final Map<String, String> collects = new LinkedHashMap<String, String>();
        public final Map<String, String> reports = new LinkedHashMap<String, String>();
    }

    public static final class Comment {
        public int id;
        public int contentId;
        public int parentId;
        public String guid;
        public String toGuid;
        public String text;
        public String date;
        public final Map<String, String> likes = new LinkedHashMap<String, String>();
    }

    public static final class Follow {
        public String from;
        public String to;
        public String date;
    }

    private final Users users;
    public final List<Expert> experts = new ArrayList<Expert>();
    public final List<Tag> tags = new ArrayList<Tag>();
    public final List<Topic> topics = new ArrayList<Topic>();
    /** Newest first. */
    public final List<Note> notes = new ArrayList<Note>();
    public final List<Follow> follows = new ArrayList<Follow>();
    public final List<Comment> comments = new ArrayList<Comment>();
    /** Uploaded photos: url -> bytes. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
    private int nextNoteId = 1;
    private int nextCommentId = 1;

    public Community(State state) {
        users = state.part(Users.class);
        JsonObject seed = State.readSeed("community.json");
        for (JsonElement e : seed.getAsJsonArray("people")) {
            Users.User u = Response.GSON.fromJson(e, Users.User.class);
            if (users.byGuid(u.guid) == null) {
                users.all().add(u);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            tags.add(Response.GSON.fromJson(e, Tag.class));
        }
        for (JsonElement e : seed.getAsJsonArray("experts")) {
            experts.add(Response.GSON.fromJson(e, Expert.class));
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            topics.add(Response.GSON.fromJson(e, Topic.class));
        }
        for (JsonElement e : seed.getAsJsonArray("topicFollows")) {
            JsonObject o = e.getAsJsonObject();
            topic(o.get("classId").getAsString()).followers.put(o.get("guid").getAsString(), o.get("date").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("notes")) {
            Note n = Response.GSON.fromJson(e, Note.class);
            notes.add(n);
            nextNoteId = Math.max(nextNoteId, n.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follows.add(Response.GSON.fromJson(e, Follow.class));
        }
        for (String kind : new String[]{"likes", "collects", "reports"}) {
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                Note n = note(o.get("contentId").getAsString());
                Map<String, String> m = kind.equals("likes") ? n.likes : kind.equals("collects") ? n.collects : n.reports;
                m.put(o.get("guid").getAsString(), o.get("date").getAsString());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject plain = o.deepCopy();
            plain.remove("likes");
            Comment c = Response.GSON.fromJson(plain, Comment.class);
            for (JsonElement g : o.getAsJsonArray("likes")) {
                c.likes.put(g.getAsString(), c.date);
            }
            comments.add(c);
            nextCommentId = Math.max(nextCommentId, c.id + 1);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    public Users.User user(String guid) {
        return users.byGuid(guid);
    }

    public String nickName(String guid) {
        Users.User u = users.byGuid(guid);
        return u == null ? "" : u.nickName;
    }

    public Expert expert(String guid) {
        for (Expert x : experts) {
            if (x.guid.equals(guid)) {
                return x;
            }
        }
        return null;
    }

    public Topic topic(String classId) {
        for (Topic t : topics) {
            if (t.classId.equals(classId)) {
                return t;
            }
        }
        return null;
    }

    /** The note of an id, or null (also when deleted). */
    public Note note(String id) {
        for (Note n : notes) {
            if (String.valueOf(n.id).equals(id == null ? null : id.trim())) {
                return n;
            }
        }
        return null;
    }

    public Comment comment(String id) {
        for (Comment c : comments) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    public List<Note> notesOf(String guid) {
        List<Note> r = new ArrayList<Note>();
        for (Note n : notes) {
            if (n.guid.equals(guid)) {
                r.add(n);
            }
        }
        return r;
    }

    public List<Note> notesIn(String classId) {
        List<Note> r = new ArrayList<Note>();
        for (Note n : notes) {
            if (n.classId.equals(classId)) {
                r.add(n);
            }
        }
        return r;
    }

    public boolean follows(String from, String to) {
        for (Follow f : follows) {
            if (f.from.equals(from) && f.to.equals(to)) {
                return true;
            }
        }
        return false;
    }

    /** Follows ({@code on}) or unfollows; false when nothing changed. */
    public boolean setFollow(String from, String to, boolean on) {
        if (on == follows(from, to)) {
            return false;
        }
        if (on) {
            Follow f = new Follow();
            f.from = from;
            f.to = to;
            f.date = now();
            follows.add(f);
        } else {
            for (Iterator<Follow> it = follows.iterator(); it.hasNext(); ) {
                Follow f = it.next();
                if (f.from.equals(from) && f.to.equals(to)) {
                    it.remove();
                }
            }
        }
        return true;
    }

    /** Guids of the people who follow {@code guid}, newest first. */
    public List<Follow> fansOf(String guid) {
        List<Follow> r = new ArrayList<Follow>();
        for (Follow f : follows) {
            if (f.to.equals(guid)) {
                r.add(0, f);
            }
        }
        return r;
    }

    /** The follows of {@code guid}, newest first. */
    public List<Follow> followedBy(String guid) {
        List<Follow> r = new ArrayList<Follow>();
        for (Follow f : follows) {
            if (f.from.equals(guid)) {
                r.add(0, f);
            }
        }
        return r;
    }

    /** Topics {@code guid} follows, in the order followed. */
    public List<Topic> topicsFollowedBy(String guid) {
        List<Topic> r = new ArrayList<Topic>();
        for (Topic t : topics) {
            if (t.followers.containsKey(guid)) {
                r.add(t);
            }
        }
        return r;
    }

    public Note addNote(String guid, String classId, String title, String summary, String description,
                        String imageUrl, List<String> images, List<String> products) {
        Note n = new Note();
        n.id = nextNoteId++;
        n.guid = guid;
        n.classId = classId;
        n.title = title;
        n.summary = summary;
        n.description = description;
        n.imageUrl = imageUrl;
        n.images = images;
        n.products = products;
        n.date = now();
        notes.add(0, n);
        return n;
    }

    /** Deletes a note with its comments. */
    public void deleteNote(Note n) {
        notes.remove(n);
        for (Iterator<Comment> it = comments.iterator(); it.hasNext(); ) {
            if (it.next().contentId == n.id) {
                it.remove();
            }
        }
    }

    public Comment addComment(int contentId, int parentId, String guid, String toGuid, String text) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.contentId = contentId;
        c.parentId = parentId;
        c.guid = guid;
        c.toGuid = toGuid;
        c.text = text;
        c.date = now();
        comments.add(c);
        return c;
    }

    /** Top-level comments of a note, oldest first. */
    public List<Comment> commentsOf(int contentId) {
        List<Comment> r = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.contentId == contentId && c.parentId == 0) {
                r.add(c);
            }
        }
        return r;
    }

    public List<Comment> repliesOf(int commentId) {
        List<Comment> r = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.parentId == commentId) {
                r.add(c);
            }
        }
        return r;
    }

    public int commentCount(int contentId) {
        int k = 0;
        for (Comment c : comments) {
            if (c.contentId == contentId) {
                k++;
            }
        }
        return k;
    }

    /** Notes {@code guid} has collected, newest collection first (for the favourites screen). */
    public List<Note> collectedBy(String guid) {
        List<Note> r = new ArrayList<Note>();
        for (Note n : notes) {
            if (n.collects.containsKey(guid)) {
                r.add(n);
            }
        }
        java.util.Collections.sort(r, (a, b) -> b.collects.get(guid).compareTo(a.collects.get(guid)));
        return r;
    }

    /** Removes notes from {@code guid}'s collection; returns how many were removed. */
    public int uncollect(String guid, List<String> contentIds) {
        int k = 0;
        for (String id : contentIds) {
            Note n = note(id);
            if (n != null && n.collects.remove(guid) != null) {
                k++;
            }
        }
        return k;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (pageSize <= 0 || from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int pages(int count, int pageSize) {
        return pageSize <= 0 ? 0 : (count + pageSize - 1) / pageSize;
    }

    /** A note as a list row: the keys of KolWorldNoteBean, SuperNotes_list and NoteItem, seen by {@code viewer}. */
    public JsonObject noteRow(Note n, String viewer) {
        JsonObject o = new JsonObject();
        Users.User u = users.byGuid(n.guid);
        Expert x = expert(n.guid);
        Topic t = topic(n.classId);
        boolean own = n.guid.equals(viewer);
        o.addProperty("ContentId", String.valueOf(n.id));
        o.addProperty("ContentID", String.valueOf(n.id));
        o.addProperty("UserGuid", n.guid);
        o.addProperty("Guid", n.guid);
        o.addProperty("UserID", u == null ? "" : u.userId);
        o.addProperty("KolMemberID", u == null ? "" : u.userId);
        o.addProperty("NickName", nickName(n.guid));
        o.addProperty("KolNickName", nickName(n.guid));
        o.addProperty("Gravatar", gravatar(n.guid));
        o.addProperty("RankMark", x == null ? "" : x.rankMark);
        o.addProperty("UserType", x == null ? "" : x.userType);
        o.addProperty("Title", n.title);
        o.addProperty("Summary", n.summary);
        o.addProperty("Decription", n.description);
        o.addProperty("ImageUrl", n.imageUrl);
        o.addProperty("ThumbImageUrl", n.imageUrl);
        o.addProperty("PhoneUrl", n.imageUrl);
        o.addProperty("ClassID", n.classId);
        o.addProperty("ClassName", t == null ? "" : t.className);
        o.addProperty("Time", n.date);
        o.addProperty("dt", n.date);
        o.addProperty("CreatedDate", n.date);
        o.addProperty("State", "1");
        o.addProperty("TotalComment", commentCount(n.id));
        o.addProperty("CommentCount", String.valueOf(commentCount(n.id)));
        o.addProperty("TotalSupport", n.likes.size());
        o.addProperty("ZanCount", String.valueOf(n.likes.size()));
        o.addProperty("LikeCount", String.valueOf(n.likes.size()));
        o.addProperty("TotalAttation", n.collects.size());
        o.addProperty("AttentionCount", String.valueOf(n.collects.size()));
        o.addProperty("showSupportStatus", n.likes.containsKey(viewer) ? 1 : 0);
        o.addProperty("checkZan", n.likes.containsKey(viewer));
        o.addProperty("ShowAttentionStatus", own ? 2 : n.collects.containsKey(viewer) ? 1 : 0);
        o.addProperty("checkAttention", n.collects.containsKey(viewer));
        o.addProperty("ShowPersonStatus", own ? 2 : follows(viewer, n.guid) ? 1 : 0);
        o.addProperty("ShowReportStatus", n.reports.containsKey(viewer) ? 1 : 0);
        return o;
    }

    public String gravatar(String guid) {
        Users.User u = users.byGuid(guid);
        return u == null ? "" : "http://img.notes-app.example/head/" + u.userId + ".png";
    }

    /** A person as a row of the KOL lists (KolWorldBean.ListBean, Super_AllSuperListData, SuperFansData), seen by {@code viewer}. */
    public JsonObject personRow(String guid, String viewer) {
        JsonObject o = new JsonObject();
        Users.User u = users.byGuid(guid);
        Expert x = expert(guid);
        o.addProperty("UserGuid", guid);
        o.addProperty("UserID", u == null ? "" : u.userId);
        o.addProperty("NickName", nickName(guid));
        o.addProperty("Gravatar", gravatar(guid));
        o.addProperty("RankMark", x == null ? "" : x.rankMark);
        o.addProperty("UserType", x == null ? "" : x.userType);
        o.addProperty("Singature", x == null ? "" : x.singature);
        o.addProperty("Remark", x == null ? "" : x.remark);
        o.addProperty("FansCount", fansOf(guid).size());
        o.addProperty("TotalAttention", followedBy(guid).size());
        o.addProperty("TopicCount", topicsFollowedBy(guid).size());
        o.addProperty("PublicCount", notesOf(guid).size());
        o.addProperty("ShowStatus", guid.equals(viewer) ? 2 : follows(viewer, guid) ? 1 : 0);
        return o;
    }

    public JsonObject topicRow(Topic t, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("ClassID", t.classId);
        o.addProperty("ClassName", t.className);
        o.addProperty("Description", t.description);
        o.addProperty("PhoneUrl", t.phoneUrl);
        o.addProperty("ImageUrl", t.phoneUrl);
        o.addProperty("ShowAttTitleStatus", t.followers.containsKey(viewer) ? 1 : 0);
        o.addProperty("AttentionTitleCount", t.followers.size());
        o.addProperty("TitleNotesCount", notesIn(t.classId).size());
        return o;
    }

    public JsonArray noteRows(List<Note> list, String viewer) {
        JsonArray a = new JsonArray();
        for (Note n : list) {
            a.add(noteRow(n, viewer));
        }
        return a;
    }
}
