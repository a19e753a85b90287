/*
 * Stand-in for the app's backend server, which can't be had (see StandInServer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes of the community area: the KOL world (api/ExportWorld/*), notes and comments
 * (api/CmsContent, api/CmsComment), the user's community lists (api/Member/UserInfo 1006-1010,
 * api/Member/KolWorld 1001/1005), photo upload and the fixed-address kind.json.
 */
final class CommunityApi {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** Notes per page where the caller sends no PageSize. */
    static final int NOTE_PAGE = 5;
    /** People per page of the KOL, fan and follow lists. */
    static final int PEOPLE_PAGE = 10;

    private CommunityApi() {
    }

    private static Community community(State state) {
        return state.part(Community.class);
    }

    private static Response ok(JsonObject data) {
        return Response.json(Response.ok(data));
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        Response.addProperty(o, key, value);
        return o;
    }

    private static Response okMsg(String msg, JsonObject data) {
        JsonObject o = Response.ok(data);
        o.addProperty("msg", msg);
        return Response.json(o);
    }

    static void register(StandInServer server) {
        // --- api/ExportWorld/ExportWorldModel: the KOL world and following people ---
        server.actions("/api/ExportWorld/ExportWorldModel")
                .on("9028", (r, s) -> {
                    Community c = community(s);
                    String me = r.param("UserGuid", "");
                    JsonObject d = new JsonObject();
                    JsonArray kols = new JsonArray();
                    for (Community.Expert x : c.experts) {
                        kols.add(c.personRow(x.guid, me));
                    }
                    d.add("list", kols);
                    JsonArray topics = new JsonArray();
                    for (Community.Topic t : c.topics) {
                        topics.add(c.topicRow(t, me));
                    }
                    d.add("Titlelist", topics);
                    d.add("contentlist", c.noteRows(Community.page(c.notes, 1, NOTE_PAGE), me));
                    return ok(d);
                })
                .on("9002", (r, s) -> follow(r, s, true))
                .on("9004", (r, s) -> follow(r, s, false))
                .on("9030", (r, s) -> {
                    Community c = community(s);
                    JsonObject d = new JsonObject();
                    JsonArray tags = new JsonArray();
                    for (Community.Tag t : c.tags) {
                        tags.add(Response.GSON.toJsonTree(t));
                    }
                    d.add("Taglist", tags);
                    d.add("list", kolRows(c, "0", r.param("UserGuid", ""), r.intParam("PageIndex", 1)));
                    return ok(d);
                })
                .on("9031", (r, s) -> {
                    Community c = community(s);
                    JsonObject d = new JsonObject();
                    d.add("list", kolRows(c, r.param("KOLTagsId", "0"), r.param("UserGuid", ""),
                            r.intParam("PageIndex", 1)));
                    return ok(d);
                })
                .on("9032", (r, s) -> {
                    Community c = community(s);
                    String kol = r.param("KolUserGuid", "");
                    if (c.user(kol) == null) {
                        return Response.status("0", "用户不存在");
                    }
                    String me = r.param("UserGuid", "");
                    JsonObject d = new JsonObject();
                    JsonArray list = new JsonArray();
                    list.add(c.personRow(kol, me));
                    d.add("list", list);
                    d.add("contentlist", c.noteRows(Community.page(c.notesOf(kol), 1, NOTE_PAGE), me));
                    d.add("Titlelist", new JsonArray());
                    return ok(d);
                })
                .on("9038", (r, s) -> {
                    Community c = community(s);
                    JsonObject d = new JsonObject();
                    d.add("fanslist", people(c, c.fansOf(r.param("KolUserGuid", "")), true,
                            r.param("UserGuid", ""), r.intParam("PageIndex", 1)));
                    return ok(d);
                })
                .on("9039", (r, s) -> {
                    Community c = community(s);
                    JsonObject d = new JsonObject();
                    d.add("attentionlist", people(c, c.followedBy(r.param("KolUserGuid", "")), false,
                            r.param("UserGuid", ""), r.intParam("PageIndex", 1)));
                    return ok(d);
                });

        // --- api/ExportWorld/ContentModel: note lists, likes, collections, reports ---
        server.actions("/api/ExportWorld/ContentModel")
                .on("9005", (r, s) -> {
                    Community c = community(s);
                    List<Community.Note> all;
                    String classId = r.param("ClassID", "-1");
                    if ("0".equals(r.param("Type"))) {
                        all = c.notesOf(r.param("UserGuid", ""));
                    } else if ("-1".equals(classId)) {
                        all = c.notes;
                    } else {
                        all = c.notesIn(classId);
                    }
                    JsonObject d = new JsonObject();
                    d.add("list", c.noteRows(Community.page(all, r.intParam("PageIndex", 1),
                            r.intParam("PageSize", NOTE_PAGE)), r.param("SupportGuid", "")));
                    return ok(d);
                })
                .on("9021", (r, s) -> mark(r, s, "like", true))
                .on("9022", (r, s) -> mark(r, s, "like", false))
                .on("9007", (r, s) -> mark(r, s, "collect", true))
                .on("9008", (r, s) -> mark(r, s, "collect", false))
                .on("9047", (r, s) -> mark(r, s, "report", true))
                .on("9048", (r, s) -> mark(r, s, "report", false));

        // --- api/ExportWorld/TitleModel: topics ---
        server.actions("/api/ExportWorld/TitleModel")
                .on("9009", (r, s) -> {
                    Community c = community(s);
                    JsonArray list = new JsonArray();
                    for (Community.Topic t : c.topics) {
                        JsonObject o = new JsonObject();
                        o.addProperty("ClassID", t.classId);
                        o.addProperty("ClassName", t.className);
                        list.add(o);
                    }
                    JsonObject d = new JsonObject();
                    d.add("list", list);
                    return ok(d);
                })
                .on("9013", (r, s) -> {
                    Community c = community(s);
                    JsonArray list = new JsonArray();
                    for (Community.Topic t : c.topicsFollowedBy(r.param("KolUserGuid", ""))) {
                        list.add(c.topicRow(t, r.param("UserGuid", "")));
                    }
                    JsonObject d = new JsonObject();
                    d.add("list", list);
                    return ok(d);
                })
                .on("9014", (r, s) -> {
                    Community c = community(s);
                    Community.Topic t = c.topic(r.param("ClassID", ""));
                    if (t == null) {
                        return Response.status("0", "话题不存在");
                    }
                    String me = r.param("UserGuid", "");
                    JsonObject info = c.topicRow(t, me);
                    JsonArray plist = new JsonArray();
                    Catalog catalog = s.part(Catalog.class);
                    for (String id : t.products) {
                        Catalog.Product p = catalog.product(id);
                        if (p != null) {
                            JsonObject o = new JsonObject();
                            o.addProperty("ProductId", p.ProductId);
                            o.addProperty("ProductName", p.ProductName);
                            o.addProperty("PhoneUrl", p.ImageUrl);
                            o.addProperty("MarketPrice", p.MarketPrice);
                            o.addProperty("LowestSalePrice", String.valueOf(p.LowestSalePrice));
                            plist.add(o);
                        }
                    }
                    info.add("Plist", plist);
                    JsonObject d = new JsonObject();
                    d.add("list", info);
                    d.add("list1", c.noteRows(Community.page(c.notesIn(t.classId), 1, NOTE_PAGE), me));
                    return ok(d);
                })
                .on("9011", (r, s) -> followTopic(r, s, true))
                .on("9012", (r, s) -> followTopic(r, s, false));

        // --- api/ExportWorld/SetContentModel 9050: publish a note ---
        server.actions("/api/ExportWorld/SetContentModel").on("9050", (r, s) -> publish(r, s, server));

        // --- api/CmsContent/CmsContentInfo: read a note, comment, reply ---
        server.actions("/api/CmsContent/CmsContentInfo")
                .on("5001", CommunityApi::readNote)
                .on("5002", (r, s) -> {
                    Community c = community(s);
                    Community.Note n = c.note(r.param("ContentId", r.param("ContentID", "")));
                    if (n == null) {
                        return Response.status("0", "笔记不存在");
                    }
                    String text = r.param("Description", "").trim();
                    if (text.isEmpty()) {
                        return Response.status("0", "评论的内容不能为空");
                    }
                    if (c.user(r.param("UserID")) == null) {
                        return stringStatusOk(false);
                    }
                    c.addComment(n.id, 0, r.param("UserID"), n.guid, text);
                    return stringStatusOk(true);
                })
                .on("5004", (r, s) -> {
                    Community c = community(s);
                    Community.Comment parent = c.comment(r.param("CommentID"));
                    String text = r.param("Description", "").trim();
                    if (parent == null || c.user(r.param("UserID")) == null || text.isEmpty()) {
                        return Response.status("0", "评论失败");
                    }
                    String to = r.param("ToUser", "");
                    c.addComment(parent.contentId, parent.id, r.param("UserID"),
                            c.user(to) != null ? to : parent.guid, text);
                    return okMsg("回复成功", null);
                });

        // --- api/CmsComment/CmsContentInfo: a comment with all replies; like a comment ---
        server.actions("/api/CmsComment/CmsContentInfo")
                .on("5001", (r, s) -> {
                    Community c = community(s);
                    Community.Comment cm = c.comment(r.param("CommentID"));
                    if (cm == null) {
                        return Response.status("0", "评论不存在");
                    }
                    String me = r.param("UserID", "");
                    JsonObject row = commentRow(c, cm, me);
                    JsonArray subs = new JsonArray();
                    for (Community.Comment sub : c.repliesOf(cm.id)) {
                        subs.add(commentRow(c, sub, me));
                    }
                    row.add("CMSubCommentModelList", subs);
                    return ok(nested("VCMSCommentList", row));
                })
                .on("5002", (r, s) -> likeComment(r, s, true))
                .on("5003", (r, s) -> likeComment(r, s, false));

        // --- api/Member/UserInfo 1006-1010: my fans, messages, follows, topics ---
        server.actions("/api/Member/UserInfo")
                .on("1006", (r, s) -> {
                    Community c = community(s);
                    String me = r.param("Guid", "");
                    if (c.user(me) == null) {
                        return Response.status("0", "请先登录");
                    }
                    JsonObject d = new JsonObject();
                    d.add("FansList", myPeople(c, c.fansOf(me), true, me, r));
                    return ok(d);
                })
                .on("1008", (r, s) -> {
                    Community c = community(s);
                    String me = r.param("Guid", "");
                    if (c.user(me) == null) {
                        return Response.status("0", "请先登录");
                    }
                    JsonObject d = new JsonObject();
                    d.add("listnew", myPeople(c, c.followedBy(me), false, me, r));
                    return ok(d);
                })
                .on("1007", CommunityApi::messages)
                .on("1009", (r, s) -> {
                    Community c = community(s);
                    String me = r.param("Guid", "");
                    if (c.user(me) == null) {
                        return Response.status(0, "请先登录");
                    }
                    List<Community.Topic> all = c.topicsFollowedBy(me);
                    int size = r.intParam("PageSize", 10);
                    JsonArray list = new JsonArray();
                    for (Community.Topic t : Community.page(all, r.intParam("PageIndex", 1), size)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("ClassID", t.classId);
                        o.addProperty("ClassName", t.className);
                        o.addProperty("PhoneUrl", t.phoneUrl);
                        o.addProperty("AttentionId", t.classId);
                        list.add(o);
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("TotalPages", Community.pages(all.size(), size));
                    d.add("listnew", list);
                    return ok(d);
                })
                .on("1010", (r, s) -> {
                    Community c = community(s);
                    String me = r.param("Guid", "");
                    if (c.user(me) == null) {
                        return Response.status("0", "请先登录");
                    }
                    int k = 0;
                    for (String id : r.param("IdP", "").split(",")) {
                        Community.Topic t = c.topic(id.trim());
                        if (t != null && t.followers.remove(me) != null) {
                            k++;
                        }
                    }
                    return k == 0 ? Response.status("0", "取消失败") : okMsg("取消成功", null);
                });

        // --- api/Member/KolWorld 1001/1005: my notes and deleting one ---
        server.actions("/api/Member/KolWorld")
                .on("1001", (r, s) -> {
                    Community c = community(s);
                    String me = r.param("Guid", "");
                    if (c.user(me) == null) {
                        return Response.status("0", "请先登录");
                    }
                    List<Community.Note> all = c.notesOf(me);
                    int size = r.intParam("PageSize", 10);
                    JsonObject d = new JsonObject();
                    d.addProperty("TotalPages", Community.pages(all.size(), size));
                    d.add("listnew", c.noteRows(Community.page(all, r.intParam("PageIndex", 1), size), me));
                    return ok(d);
                })
                .on("1005", (r, s) -> {
                    Community c = community(s);
                    Community.Note n = c.note(r.param("ContentID"));
                    if (n == null || !n.guid.equals(r.param("Guid"))) {
                        return Response.status("0", "删除失败");
                    }
                    c.deleteNote(n);
                    return okMsg("删除成功", null);
                });

        // --- photo upload (multipart) ---
        server.route(UpdateApi.HOST, "/api/UpLoadFile/UpLoadSourceImages", (r, s) -> upload(r, s, server));

        // --- the fixed-address kind.json (AllTopicActivity, NotesFragment, TopicFragment) ---
        Endpoint kind = (r, s) -> {
            Community c = community(s);
            JsonObject o = new JsonObject();
            o.addProperty("code", "1");
            o.addProperty("recordCnt", String.valueOf(c.topics.size()));
            o.add("Lunbo", new JsonArray());
            JsonArray goods = new JsonArray();
            for (Community.Topic t : c.topics) {
                JsonObject g = new JsonObject();
                g.addProperty("category_id", t.classId);
                g.addProperty("title", t.className);
                g.addProperty("zhaiyao", t.description);
                g.addProperty("img_url", t.phoneUrl);
                g.addProperty("label", String.valueOf(c.notesIn(t.classId).size()));
                goods.add(g);
            }
            o.add("GoodsInfo", goods);
            return Response.json(o);
        };
        server.route("192.168.1.50", "/ymy/kind.json", kind);
        server.route("203.0.113.50", "/ymy/kind.json", kind);
    }

    private static Response stringStatusOk(boolean data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("msg", "");
        o.addProperty("data", data);
        return Response.json(o);
    }

    /** {"status":"1","data":{"status":"1","msg":"","data":{key: value}}}: the doubled envelope of CmsContent/CmsComment 5001. */
    private static JsonObject nested(String key, JsonObject value) {
        JsonObject inner = new JsonObject();
        inner.add(key, value);
        JsonObject mid = new JsonObject();
        mid.addProperty("status", "1");
        mid.addProperty("msg", "");
        mid.add("data", inner);
        return mid;
    }

    private static Response follow(Request r, State s, boolean on) {
        Community c = community(s);
        String me = r.param("UserGuid", "");
        String kol = r.param("KolUserGuid", "");
        if (c.user(me) == null) {
            return Response.status(0, "请先登录");
        }
        if (c.user(kol) == null) {
            return Response.status(0, "用户不存在");
        }
        if (me.equals(kol)) {
            return Response.status(0, "不能关注自己");
        }
        c.setFollow(me, kol, on);
        return okMsg(on ? "关注成功" : "已取消关注", obj("status", on ? "1" : "0"));
    }

    private static Response followTopic(Request r, State s, boolean on) {
        Community c = community(s);
        String me = r.param("UserGuid", "");
        Community.Topic t = c.topic(r.param("ClassID", ""));
        if (c.user(me) == null) {
            return Response.status(0, "请先登录");
        }
        if (t == null) {
            return Response.status(0, "话题不存在");
        }
        if (on) {
            if (!t.followers.containsKey(me)) {
                t.followers.put(me, Community.now());
            }
        } else {
            t.followers.remove(me);
        }
        return okMsg(on ? "关注成功" : "已取消关注", obj("status", on ? "1" : "0"));
    }

    /** Like / collect / report a note; data.status is the new count. */
    private static Response mark(Request r, State s, String kind, boolean on) {
        Community c = community(s);
        String me = r.param("SupportGuid", "");
        Community.Note n = c.note(r.param("ContentID"));
        if (c.user(me) == null) {
            return Response.status(0, "请先登录");
        }
        if (n == null) {
            return Response.status(0, "笔记不存在");
        }
        Map<String, String> m = kind.equals("like") ? n.likes : kind.equals("collect") ? n.collects : n.reports;
        if (kind.equals("collect") && n.guid.equals(me)) {
            return Response.status(0, "不能收藏自己的笔记");
        }
        if (on == m.containsKey(me)) {
            return Response.status(0, on ? "已经操作过了" : "尚未操作");
        }
        if (on) {
            m.put(me, Community.now());
        } else {
            m.remove(me);
        }
        return okMsg("操作成功", obj("status", m.size()));
    }

    private static Response likeComment(Request r, State s, boolean on) {
        Community c = community(s);
        String me = r.param("UserID", "");
        Community.Comment cm = c.comment(r.param("CommentID"));
        if (c.user(me) == null) {
            return Response.status("0", "请先登录");
        }
        if (cm == null) {
            return Response.status("0", "评论不存在");
        }
        if (on == cm.likes.containsKey(me)) {
            return Response.status("0", on ? "已经赞过了" : "尚未点赞");
        }
        if (on) {
            cm.likes.put(me, Community.now());
        } else {
            cm.likes.remove(me);
        }
        return okMsg("操作成功", obj("status", cm.likes.size()));
    }

    private static JsonArray kolRows(Community c, String tag, String me, int pageIndex) {
        List<String> guids = new ArrayList<String>();
        for (Community.Expert x : c.experts) {
            if ("0".equals(tag) || x.tags.contains(tag)) {
                guids.add(x.guid);
            }
        }
        JsonArray a = new JsonArray();
        for (String g : Community.page(guids, pageIndex, PEOPLE_PAGE)) {
            a.add(c.personRow(g, me));
        }
        return a;
    }

    /** Rows of a KOL's fans ({@code fans}: the follows' "from") or followed people, seen by {@code me}. */
    private static JsonArray people(Community c, List<Community.Follow> follows, boolean fans, String me, int pageIndex) {
        JsonArray a = new JsonArray();
        for (Community.Follow f : Community.page(follows, pageIndex, PEOPLE_PAGE)) {
            JsonObject o = c.personRow(fans ? f.from : f.to, me);
            o.addProperty("dt", f.date);
            a.add(o);
        }
        return a;
    }

    /** Rows of my fans (FansListData) or the people I follow (GuanZhuRenlistnewData). */
    private static JsonArray myPeople(Community c, List<Community.Follow> follows, boolean fans, String me, Request r) {
        JsonArray a = new JsonArray();
        for (Community.Follow f : Community.page(follows, r.intParam("PageIndex", 1), r.intParam("PageSize", PEOPLE_PAGE))) {
            String g = fans ? f.from : f.to;
            Users.User u = c.user(g);
            Community.Expert x = c.expert(g);
            JsonObject o = new JsonObject();
            o.addProperty("Guid", g);
            o.addProperty("Userid", u == null ? "" : u.userId);
            o.addProperty("NickName", c.nickName(g));
            o.addProperty("Gravatar", c.gravatar(g));
            o.addProperty("RankMark", x == null ? "" : x.rankMark);
            o.addProperty("UserType", x == null ? "" : x.userType);
            o.addProperty("TagsNameP", x == null ? "" : x.singature);
            o.addProperty("UserFansCount", String.valueOf(c.fansOf(g).size()));
            o.addProperty("ContentCount", String.valueOf(c.notesOf(g).size()));
            o.addProperty("CreatedDate", f.date);
            o.addProperty("Date", f.date);
            o.addProperty("checkAttention", String.valueOf(c.follows(me, g)));
            a.add(o);
        }
        return a;
    }

    private static JsonObject commentRow(Community c, Community.Comment cm, String me) {
        JsonObject o = new JsonObject();
        Users.User u = c.user(cm.guid);
        Users.User to = c.user(cm.toGuid);
        Community.Expert x = c.expert(cm.guid);
        o.addProperty("ID", String.valueOf(cm.id));
        o.addProperty("ContentId", String.valueOf(cm.contentId));
        o.addProperty("Description", cm.text);
        o.addProperty("createdDate", cm.date);
        o.addProperty("ParentID", String.valueOf(cm.parentId));
        o.addProperty("CreatedUserID", u == null ? "" : u.userId);
        o.addProperty("GuidCreatedUserID", cm.guid);
        o.addProperty("CreatedNickName", c.nickName(cm.guid));
        o.addProperty("UserPic", c.gravatar(cm.guid));
        o.addProperty("UserCommentPic", c.gravatar(cm.guid));
        o.addProperty("ToUserID", to == null ? "" : cm.toGuid);
        o.addProperty("RankMark", x == null ? "" : x.rankMark);
        o.addProperty("UserType", x == null ? "" : x.userType);
        o.addProperty("LikeCommenttotal", cm.likes.size());
        o.addProperty("CMSLikeCommenttotal", cm.likes.size());
        o.addProperty("LikeCommentStatus", cm.likes.containsKey(me));
        o.addProperty("ReplyCount", c.repliesOf(cm.id).size());
        o.addProperty("SubCmsCommenttotal", c.repliesOf(cm.id).size());
        o.addProperty("IsDelete", 0);
        return o;
    }

    private static Response readNote(Request r, State s) {
        Community c = community(s);
        Community.Note n = c.note(r.param("ContentID"));
        if (n == null) {
            JsonObject mid = new JsonObject();
            mid.addProperty("status", "0");
            mid.addProperty("msg", "笔记不存在");
            return ok(mid);
        }
        String me = r.param("UserID", "");
        Users.User author = c.user(n.guid);
        Community.Expert x = c.expert(n.guid);
        Community.Topic t = c.topic(n.classId);
        JsonObject v = new JsonObject();
        v.addProperty("ContentID", String.valueOf(n.id));
        v.addProperty("Title", n.title);
        v.addProperty("description", n.description);
        v.addProperty("Pic", n.imageUrl);
        v.addProperty("createDate", n.date);
        v.addProperty("createUserID", author == null ? "" : author.userId);
        v.addProperty("CreateUserName", c.nickName(n.guid));
        v.addProperty("ContentUserPic", c.gravatar(n.guid));
        v.addProperty("GuidCreatedUserID", n.guid);
        v.addProperty("RankMark", x == null ? "" : x.rankMark);
        v.addProperty("UserType", x == null ? "" : x.userType);
        v.addProperty("ClassID", n.classId);
        v.addProperty("ClassName", t == null ? "" : t.className);
        v.addProperty("like", n.likes.size());
        v.addProperty("LikeCommenttotal", n.likes.size());
        v.addProperty("AttentionTotal", n.collects.size());
        v.addProperty("CMSConmenttotal", c.commentCount(n.id));
        // ISAttention "true": another's note (follow and collect shown); Weareabout true = not followed.
        v.addProperty("ISAttention", String.valueOf(!n.guid.equals(me)));
        v.addProperty("Weareabout", !c.follows(me, n.guid));
        v.addProperty("ContentLikeStatus", n.likes.containsKey(me));
        v.addProperty("ContentReportStatus", n.reports.containsKey(me));
        v.addProperty("AttentionStatus", n.collects.containsKey(me));
        JsonArray products = new JsonArray();
        Catalog catalog = s.part(Catalog.class);
        for (String id : n.products) {
            Catalog.Product p = catalog.product(id);
            if (p != null) {
                JsonObject o = new JsonObject();
                o.addProperty("ProductId", p.ProductId);
                o.addProperty("ProductName", p.ProductName);
                o.addProperty("ImageUrl", p.ImageUrl);
                o.addProperty("MarketPrice", p.MarketPrice);
                o.addProperty("LowestSalePrice", p.LowestSalePrice);
                products.add(o);
            }
        }
        v.add("ListShopProductsModel", products);
        JsonArray all = new JsonArray();
        JsonArray wonderful = new JsonArray();
        for (Community.Comment cm : c.commentsOf(n.id)) {
            JsonObject row = commentRow(c, cm, me);
            JsonArray subs = new JsonArray();
            for (Community.Comment sub : c.repliesOf(cm.id)) {
                JsonObject so = commentRow(c, sub, me);
                so.addProperty("CmsLikeCommenttotal", String.valueOf(sub.likes.size()));
                subs.add(so);
            }
            row.add("ListSubCMSComment", subs);
            row.add("ListCMS_LikeComment", new JsonArray());
            all.add(row);
            // The liked comments are also shown as the "wonderful" ones.
            if (!cm.likes.isEmpty()) {
                wonderful.add(row.deepCopy());
            }
        }
        v.add("ListVCMSComment", all);
        v.add("ListWonderfulComment", wonderful);
        return ok(nested("VCMSContentList", v));
    }

    private static Response publish(Request r, State s, StandInServer server) {
        Community c = community(s);
        JsonObject des;
        try {
            des = JsonParser.parseString(r.param("des", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Response.status("0", "发布失败");
        }
        String me = str(des, "UserGuid");
        String classId = str(des, "ClassID");
        String title = str(des, "Title");
        if (c.user(me) == null) {
            return Response.status("0", "请先登录");
        }
        if (c.topic(classId) == null || title.isEmpty()) {
            return Response.status("0", "发布失败");
        }
        List<String> images = strings(des, "ImageListName");
        List<String> products = strings(des, "StrProduct");
        // The cover comes as Base64 text (FileUtils.loadFileFromSDCard) with its file name.
        String image = str(des, "ImageUrl");
        String cover = image.isEmpty() ? ""
                : store(server, c, str(des, "ImageName"), Base64.getDecoder().decode(image.trim()));
        Community.Note n = c.addNote(me, classId, title, str(des, "Summary"), str(des, "Description"),
                cover, images, products);
        JsonObject d = new JsonObject();
        d.addProperty("ContentId", String.valueOf(n.id));
        d.addProperty("Count", String.valueOf(c.notesOf(me).size()));
        return okMsg("发布成功", d);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> r = new ArrayList<String>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (com.google.gson.JsonElement e : o.getAsJsonArray(key)) {
                if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                    r.add(e.getAsString());
                }
            }
        }
        return r;
    }

    /** Parses a multipart/form-data body: each file part is stored and its URL returned, in order. */
    private static Response upload(Request r, State s, StandInServer server) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) {
            return Response.status("0", "没有文件");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        byte[] body = r.getBody();
        byte[] sep = boundary.getBytes(UTF_8);
        Community c = community(s);
        JsonArray urls = new JsonArray();
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, UTF_8);
                int dataEnd = next - 2; // CRLF before the boundary
                String fileName = value(head, "filename");
                if (fileName != null && dataEnd >= headEnd + 4) {
                    urls.add(store(server, c, fileName, Arrays.copyOfRange(body, headEnd + 4, dataEnd)));
                }
            }
            pos = next;
        }
        if (urls.size() == 0) {
            return Response.status("0", "没有文件");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("msg", "");
        o.add("data", urls);
        return Response.json(o);
    }

    /** Keeps an uploaded photo and serves it at the URL it gives. */
    private static String store(StandInServer server, Community c, String fileName, byte[] data) {
        String path = "/upload/notes/" + (c.uploads.size() + 1) + "_"
                + fileName.substring(fileName.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        c.uploads.put("http://" + UpdateApi.HOST + path, data);
        server.route(UpdateApi.HOST, path, (r, s) -> Response.bytes("image/jpeg", data));
        return "http://" + UpdateApi.HOST + path;
    }

    private static String value(String head, String name) {
        String key = name + "=\"";
        int i = head.indexOf(key);
        if (i < 0) {
            return null;
        }
        int j = head.indexOf('"', i + key.length());
        return j < 0 ? null : head.substring(i + key.length(), j);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** New likes and comments on my notes and comments (UI 1007), newest first. */
    private static Response messages(Request r, State s) {
        Community c = community(s);
        String me = r.param("Guid", "");
        if (c.user(me) == null) {
            return Response.status(0, "请先登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Community.Note n : c.notesOf(me)) {
            for (Map.Entry<String, String> e : n.likes.entrySet()) {
                rows.add(message(c, e.getKey(), e.getValue(), n, 3, ""));
            }
        }
        for (Community.Comment cm : c.comments) {
            Community.Note n = c.note(String.valueOf(cm.contentId));
            if (!cm.guid.equals(me) && me.equals(cm.toGuid) && n != null) {
                rows.add(message(c, cm.guid, cm.date, n, 2, cm.text));
            }
            if (cm.guid.equals(me) && n != null) {
                for (Map.Entry<String, String> e : cm.likes.entrySet()) {
                    rows.add(message(c, e.getKey(), e.getValue(), n, 1, cm.text));
                }
            }
        }
        java.util.Collections.sort(rows, (a, b) -> b.get("CreatedDate").getAsString()
                .compareTo(a.get("CreatedDate").getAsString()));
        JsonArray a = new JsonArray();
        for (JsonObject o : Community.page(rows, r.intParam("PageIndex", 1), r.intParam("PageSize", 7))) {
            a.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("AssessMyList", a);
        return ok(d);
    }

    private static JsonObject message(Community c, String who, String date, Community.Note n, int sign, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Guid", who);
        o.addProperty("NickName", c.nickName(who));
        o.addProperty("Gravatar", c.gravatar(who));
        o.addProperty("CreatedDate", date);
        o.addProperty("ContentID", String.valueOf(n.id));
        o.addProperty("Title", n.title);
        o.addProperty("Summary", sign == 3 ? n.summary : text);
        o.addProperty("PhoneUrl", n.imageUrl);
        o.addProperty("ContentStatus", "1");
        o.addProperty("Sign", sign);
        return o;
    }
}
