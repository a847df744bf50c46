// A stand-in replacement for the app's API servers: in-memory data seeded from seed.json and every endpoint the app calls.
package server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.Server.Part;
import server.Server.Req;
import server.Server.Resp;

final class Api {
    static final String BASE = "https://content-host.example";
    static final int PAGE = 20;

    // The seed file's shape; Gson fills these.
    static final class Seed {
        List<User> users;
        Map<String, String> countries;
        List<Map<String, String>> telcos;
        List<Map<String, String>> categories;
        List<Channel> channels;
        List<Coll> collections;
        List<Row> homepage;
        List<Video> videos;
        List<Photo> photos;
    }

    static final class User {
        String userid, username, password, email, first_name, last_name, sex, dob, country, category, settopbox;
        String avatar; // a /media/ path; null means the generated placeholder
        long subscribers;
    }

    static final class Channel {
        String id, name, short_name, description;
        List<long[]> epg; // [start, end] offsets in seconds from the moment the seed is loaded
    }

    static final class Coll {
        String collection_id, collection_name, parent_id;
        List<String> videos;
    }

    static final class Row {
        String type, name, collection_id, category_id;
    }

    static final class Video {
        String id, title, description, duration, date_added, tags, uploader;
        String file; // a /media/ path of an uploaded file, null for seeded videos
        long views, likes;
        List<String> categories = new ArrayList<>();
        boolean featured, members;
    }

    static final class Photo {
        String id, title, description, user_id, date_added;
        String file;
        long views;
    }

    private final Seed seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final Map<String, Coll> colls = new LinkedHashMap<>();
    private final Map<String, Photo> photos = new LinkedHashMap<>();
    private final Map<String, Object> epg = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // sid -> userid
    private final Map<String, Part> blobs = new HashMap<>(); // /media/ path -> uploaded bytes
    private int nextId = 1000;

    Api(String seedPath) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            seed = Server.GSON.fromJson(in, Seed.class);
        }
        for (User u : seed.users) {
            users.put(u.userid, u);
        }
        for (Video v : seed.videos) {
            videos.put(v.id, v);
        }
        for (Coll c : seed.collections) {
            colls.put(c.collection_id, c);
        }
        for (Photo p : seed.photos) {
            photos.put(p.id, p);
        }
        long now = System.currentTimeMillis() / 1000;
        for (Channel c : seed.channels) {
            List<Object> windows = new ArrayList<>();
            for (long[] w : c.epg) {
                windows.add(map("start", String.valueOf(now + w[0]), "end", String.valueOf(now + w[1])));
            }
            epg.put(c.id, windows);
        }
    }

    synchronized Resp handle(Req r) throws IOException {
        String p = r.path;
        if (p.startsWith("/media/")) {
            Part b = blobs.get(p);
            return b != null ? Resp.bytes(b.type, b.data) : Server.placeholder(p);
        }
        if (p.equals("/api_public/login")) {
            return login(r);
        }
        if (p.startsWith("/api_public/")) {
            return Resp.json(cms(p.substring("/api_public/".length()), r));
        }
        return photosHost(p.substring(1).split("/"), r);
    }

    // ---- content-host / content-api: /api_public/<name>/ ----

    private Object cms(String name, Req r) {
        User me = user(r);
        switch (name) {
            case "homePage":
                return ok(homePage());
            case "getVideos":
                return getVideos(r, me);
            case "search":
                return ok(items(page(filter(r.get("query"), null, null), r)));
            case "getLiveChannels":
                List<Object> live = new ArrayList<>();
                for (Channel c : seed.channels) {
                    live.add(liveItem(c));
                }
                return ok(live);
            case "getEPG":
                return ok(epg);
            case "getCategories":
                return ok(seed.categories);
            case "homepageCat":
                List<Object> cats = new ArrayList<>();
                for (Map<String, String> c : seed.categories) {
                    List<Video> vs = filter(null, c.get("category_id"), null);
                    cats.add(map("category_id", c.get("category_id"), "category_name", c.get("category_name"),
                            "videos", items(vs.subList(0, Math.min(10, vs.size())))));
                }
                return ok(cats);
            case "getCollections":
                return getCollections(r);
            case "rateIt":
                if (me == null) {
                    return env("518", "Please login to like this video", map());
                }
                Video liked = videos.get(r.get("id"));
                if (liked == null) {
                    return env("518", "Video not found", map());
                }
                liked.likes++;
                return env("204", "Thanks for rating", map("id", liked.id, "rating", r.get("rating"),
                        "total_likes", String.valueOf(liked.likes)));
            case "isUserLoggedInNow":
                return me == null ? env("518", "Please login", map()) : ok(map("userid", me.userid));
            default:
                return account(name, r, me);
        }
    }

    private Object account(String name, Req r, User me) {
        switch (name) {
            case "signup": {
                String un = r.get("username"), pw = r.get("password");
                if (empty(un) || empty(pw)) {
                    return env("518", "Username and password are required", null);
                }
                if (pw.length() < 6) {
                    return env("518", "Password must be at least 6 characters", null);
                }
                if (find(un) != null) {
                    return env("518", "Username already exists", null);
                }
                User u = new User();
                u.userid = String.valueOf(nextId++);
                u.username = un;
                u.password = pw;
                u.settopbox = r.get("settopbox");
                u.email = r.get("email") != null ? r.get("email") : "";
                u.first_name = u.last_name = u.country = "";
                u.sex = "male";
                u.dob = "2000-01-01";
                users.put(u.userid, u);
                return ok(map("userid", u.userid, "username", u.username));
            }
            case "logout":
                if (r.cookies.containsKey("sid")) {
                    sessions.keySet().removeAll(r.cookies.get("sid"));
                }
                sessions.remove(r.get("password")); // a client may send sess_id here
                return ok(map("logged_out", "1"));
            case "forgotPassword":
            case "forgotUsername": {
                String who = name.equals("forgotPassword") ? r.get("username") : r.get("email");
                return find(who) == null ? env("518", "No account matches " + who, null)
                        : ok(map("sent_to", find(who).email));
            }
            case "getUser": {
                User u = users.get(r.get("userid"));
                u = u != null ? u : me;
                return u == null ? env("518", "User not found", null) : ok(userData(u));
            }
            case "getCountries":
                return ok(seed.countries);
            case "getTelco": {
                List<Object> ts = new ArrayList<>();
                for (Map<String, String> t : seed.telcos) {
                    ts.add(map("id", t.get("id"), "name", t.get("name"), "logo_url", BASE + "/media/telco/" + t.get("id") + ".png"));
                }
                return ok(ts);
            }
            default:
                break;
        }
        if (!name.equals("changePassword") && !name.equals("editAccount") && !name.equals("changeAvatar")) {
            return env("518", "Unknown endpoint " + name, null);
        }
        if (me == null) {
            return env("518", "Please login first", null);
        }
        if (name.equals("changePassword")) {
            String np = r.get("new_pass");
            if (!me.password.equals(r.get("old_pass"))) {
                return env("518", "Old password is incorrect", null);
            }
            if (np == null || np.length() < 6) {
                return env("518", "New password must be at least 6 characters", null);
            }
            if (!np.equals(r.get("c_new_pass"))) {
                return env("518", "New passwords do not match", null);
            }
            me.password = np;
            return ok(map());
        }
        if (name.equals("editAccount")) {
            me.country = or(r.get("country"), me.country);
            me.sex = or(r.get("sex"), me.sex);
            me.dob = or(r.get("dob"), me.dob);
            me.category = or(r.get("category"), me.category);
            me.first_name = or(r.get("first_name"), me.first_name);
            me.last_name = or(r.get("last_name"), me.last_name);
            return ok(userData(me));
        }
        Part f = r.files.get("avatar_file");
        if (f == null) {
            return env("518", "No avatar_file in the request", null);
        }
        me.avatar = store("avatar/" + me.userid + "-" + (nextId++), f);
        return ok(map("avatar", BASE + me.avatar));
    }

    private Resp login(Req r) {
        User u = find(r.get("username"));
        if (u == null || !u.password.equals(r.get("password"))) {
            return Resp.json(env("518", "Invalid username or password", null));
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.userid);
        Map<String, Object> d = map("userid", u.userid, "username", u.username, "avatar", avatar(u), "sess_id", sid,
                "email", u.email, "first_name", u.first_name, "last_name", u.last_name, "sex", u.sex, "dob", u.dob,
                "level", "2", "usr_status", "Ok", "ban_status", "no", "subscribers", String.valueOf(u.subscribers),
                "total_videos", String.valueOf(byUploader(u.userid).size()), "total_photos", String.valueOf(photosOf(u.userid).size()));
        Resp resp = Resp.json(ok(d));
        resp.cookie = "sid=" + sid + "; Path=/";
        return resp;
    }

    private Object getVideos(Req r, User me) {
        String id = r.get("video_id");
        if (!empty(id)) {
            Video v = videos.get(id);
            if (v == null) {
                return env("518", "Video not found", new ArrayList<>());
            }
            if (v.members && me == null) {
                return env("518", "Please login to watch this video", new ArrayList<>());
            }
            v.views++;
            return ok(Collections.singletonList(item(v)));
        }
        return ok(items(page(filter(null, r.get("category"), r.get("sort")), r)));
    }

    private Object getCollections(Req r) {
        List<Object> out = new ArrayList<>();
        String cid = r.get("cid"), parent = r.get("parent_id");
        if (!empty(cid)) {
            Coll c = colls.get(cid);
            if (c == null) {
                return env("518", "Collection not found", out);
            }
            out.add(dataItem(c));
        } else if (!empty(parent)) {
            for (Coll c : children(parent)) {
                out.add(subItem(c));
            }
            Coll c = colls.get(parent);
            if (c != null) {
                out.addAll(items(vids(c)));
            }
        } else {
            for (Coll c : children("")) {
                out.add(dataItem(c));
            }
        }
        return ok(out);
    }

    private List<Object> homePage() {
        List<Object> rows = new ArrayList<>();
        for (Row row : seed.homepage) {
            List<Object> vs = new ArrayList<>();
            if (row.collection_id == null) {
                for (Channel c : seed.channels) {
                    vs.add(liveItem(c));
                }
            } else {
                for (Coll c : children(row.collection_id)) {
                    vs.add(subItem(c));
                }
                vs.addAll(items(vids(colls.get(row.collection_id))));
            }
            rows.add(map("type", row.type, "name", row.name, "category_id", or(row.category_id, ""),
                    "collection_id", or(row.collection_id, ""), "videos", vs));
        }
        return rows;
    }

    // ---- photos-api / detail-host: bare lists, relative media paths (the app prefixes its own media host) ----

    private Resp photosHost(String[] s, Req r) {
        String a = s[0], b = s.length > 1 ? s[1] : "", c = s.length > 2 ? s[2] : "";
        Object out;
        if (a.equals("user") && !b.isEmpty()) {
            User u = users.get(b);
            if (c.equals("recomvideo")) {
                List<Video> vs = new ArrayList<>();
                for (Video v : videos.values()) {
                    if (!b.equals(v.uploader)) {
                        vs.add(v);
                    }
                }
                vs.sort(Comparator.comparingLong((Video v) -> v.views).reversed());
                out = streams(vs.subList(0, Math.min(10, vs.size())));
            } else {
                Map<String, Object> d = owner(b);
                if (d != null) {
                    d.putAll(map("email", u.email, "sex", u.sex, "country", u.country, "num_visits", "1"));
                }
                out = d != null ? d : map();
            }
        } else if (a.equals("video") && b.equals("all")) {
            out = streams(byUploader(c));
        } else if (a.equals("photo") && b.equals("all")) {
            out = photoList(c.isEmpty() ? new ArrayList<>(photos.values()) : photosOf(c));
        } else if ((a.equals("photo") || a.equals("video")) && b.equals("upload")) {
            return Resp.json(upload(a.equals("photo"), r));
        } else if (a.equals("video") && !b.isEmpty()) {
            out = streams(videos.containsKey(b) ? Collections.singletonList(videos.get(b)) : new ArrayList<Video>());
        } else if (a.equals("photo") && !b.isEmpty()) {
            Photo p = photos.get(b);
            if (p != null) {
                p.views++;
            }
            out = photoList(p == null ? new ArrayList<Photo>() : Collections.singletonList(p));
        } else {
            out = new ArrayList<>();
        }
        return Resp.json(out);
    }

    private Object upload(boolean photo, Req r) {
        User me = user(r);
        me = me != null ? me : users.get(or(r.get("user_id"), r.get("userid")));
        if (me == null) {
            return env("518", "Please login to upload", null);
        }
        if (r.files.isEmpty()) {
            return env("518", "No file in the request", null);
        }
        Part f = r.files.values().iterator().next();
        String id = String.valueOf(nextId++);
        String title = or(r.get("title"), f.filename), desc = or(r.get("description"), "");
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (photo) {
            Photo p = new Photo();
            p.id = id;
            p.title = title;
            p.description = desc;
            p.user_id = me.userid;
            p.date_added = date;
            p.file = store("upload/p" + id, f);
            photos.put(id, p);
            return ok(photoList(Collections.singletonList(p)).get(0));
        }
        Video v = new Video();
        v.id = id;
        v.title = title;
        v.description = desc;
        v.duration = or(r.get("duration"), "1");
        v.date_added = date;
        v.tags = or(r.get("tags"), "");
        v.uploader = me.userid;
        v.file = store("upload/v" + id, f);
        videos.put(id, v);
        return ok(streams(Collections.singletonList(v)).get(0));
    }

    // ---- JSON shapes ----

    static Map<String, Object> env(String code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return env("200", "success", data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A VideosItem holding a video. */
    private Map<String, Object> item(Video v) {
        String m = BASE + "/media/vod/" + v.id + "/";
        Map<String, Object> files = v.file != null ? map("360", BASE + v.file)
                : map("240", m + "240.mp4", "480", m + "480.mp4", "720", m + "720.mp4", "scalar", m + "index.m3u8");
        List<Object> cats = new ArrayList<>();
        for (Map<String, String> c : seed.categories) {
            if (v.categories.contains(c.get("category_id"))) {
                cats.add(c);
            }
        }
        User u = users.get(v.uploader);
        return map("video", map("videoid", v.id, "title", v.title, "description", v.description, "duration", v.duration,
                        "views", String.valueOf(v.views), "date_added", v.date_added, "tags", or(v.tags, ""),
                        "total_likes", String.valueOf(v.likes), "thumbs", map("default", BASE + "/media/thumb/" + v.id + ".png"),
                        "files", files),
                "uploader", u == null ? null : map("avatar", avatar(u), "username", u.username, "subscribers", String.valueOf(u.subscribers)),
                "video_categories", cats);
    }

    private List<Object> items(List<Video> vs) {
        List<Object> out = new ArrayList<>();
        for (Video v : vs) {
            out.add(item(v));
        }
        return out;
    }

    /** A VideosItem for a live channel; its id keys the EPG. */
    private static Map<String, Object> liveItem(Channel c) {
        String m = BASE + "/media/live/" + c.id;
        return map("id", c.id, "name", c.name, "short_name", c.short_name, "description", c.description,
                "live_url", m + ".m3u8", "cover_url", m + "-cover.png", "logo_url", m + "-logo.png");
    }

    private Map<String, Object> coll(Coll c) {
        return map("collection_id", c.collection_id, "collection_name", c.collection_name,
                "thumb", BASE + "/media/collection/" + c.collection_id + ".png",
                "total_objects", String.valueOf(children(c.collection_id).size() + vids(c).size()));
    }

    /** A SubCollectionItem / collection entry: Collection + its sub-collections + its videos. */
    private Map<String, Object> subItem(Coll c) {
        List<Object> subs = new ArrayList<>();
        for (Coll s : children(c.collection_id)) {
            subs.add(subItem(s));
        }
        return map("Collection", coll(c), "subcollection", subs, "videos", items(vids(c)));
    }

    /** A VideoDataItem for a collection. */
    private Map<String, Object> dataItem(Coll c) {
        Map<String, Object> m = map("type", "collection", "name", c.collection_name, "category_id", "",
                "collection_id", c.collection_id);
        m.putAll(subItem(c));
        return m;
    }

    private Map<String, Object> userData(User u) {
        String av = avatar(u);
        return map("userid", u.userid, "username", u.username, "email", u.email, "first_name", u.first_name,
                "last_name", u.last_name, "sex", or(u.sex, ""), "dob", or(u.dob, ""), "country", or(u.country, ""),
                "category", or(u.category, "0"), "avatar", av, "avatar_url", av, "avatars", map("large", av, "xmedium", av, "medium", av),
                "subscribers", String.valueOf(u.subscribers), "total_videos", String.valueOf(byUploader(u.userid).size()),
                "total_photos", String.valueOf(photosOf(u.userid).size()), "usr_status", "Ok");
    }

    private Map<String, Object> owner(String userid) {
        User u = users.get(userid);
        return u == null ? null : map("userid", u.userid, "username", u.username,
                "full_avatar_path", u.avatar != null ? u.avatar : "/media/avatar/" + u.userid + ".png",
                "likes", "0", "subscribers", String.valueOf(u.subscribers));
    }

    /** StreamItem / StreamDetail rows. */
    private List<Object> streams(List<Video> vs) {
        List<Object> out = new ArrayList<>();
        for (Video v : vs) {
            String m = v.file != null ? BASE + v.file : BASE + "/media/vod/" + v.id + "/";
            out.add(map("id", v.id, "name", v.title, "title", v.title, "video_cover", "/media/thumb/" + v.id + ".png",
                    "full_sd_path", v.file != null ? m : m + "240.mp4", "full_hd_path", v.file != null ? m : m + "720.mp4",
                    "description", v.description, "datecreated", v.date_added, "duration", v.duration,
                    "views", String.valueOf(v.views), "user_id", v.uploader, "owner", owner(v.uploader)));
        }
        return out;
    }

    /** PhotoItem / PhotoDetail rows. */
    private List<Object> photoList(List<Photo> ps) {
        List<Object> out = new ArrayList<>();
        for (Photo p : ps) {
            out.add(map("id", p.id, "name", p.title, "title", p.title, "description", p.description,
                    "photo_cover", p.file != null ? p.file : "/media/photo/" + p.id + ".png", "views", String.valueOf(p.views),
                    "total_comments", "0", "date_added", p.date_added, "user_id", p.user_id, "owner", owner(p.user_id)));
        }
        return out;
    }

    // ---- queries ----

    /** Videos whose title contains query (if given), in category (if given), featured only for sort=featured. */
    private List<Video> filter(String query, String category, String sort) {
        List<Video> out = new ArrayList<>();
        String q = query == null ? null : query.trim().toLowerCase();
        for (Video v : videos.values()) {
            if ((q == null || v.title.toLowerCase().contains(q))
                    && (empty(category) || v.categories.contains(category))
                    && (!"featured".equals(sort) || v.featured)) {
                out.add(v);
            }
        }
        if ("most_viewed".equals(sort) || "trending".equals(sort)) {
            out.sort(Comparator.comparingLong((Video v) -> v.views).reversed());
        } else {
            out.sort((x, y) -> y.date_added.compareTo(x.date_added));
        }
        return out;
    }

    /** Page N (from 1) of 20. */
    private static List<Video> page(List<Video> all, Req r) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private List<Coll> children(String parentId) {
        List<Coll> out = new ArrayList<>();
        for (Coll c : colls.values()) {
            if (or(c.parent_id, "").equals(parentId)) {
                out.add(c);
            }
        }
        return out;
    }

    private List<Video> vids(Coll c) {
        List<Video> out = new ArrayList<>();
        for (String id : c.videos) {
            if (videos.containsKey(id)) {
                out.add(videos.get(id));
            }
        }
        return out;
    }

    private List<Video> byUploader(String userid) {
        List<Video> out = new ArrayList<>();
        for (Video v : videos.values()) {
            if (v.uploader.equals(userid)) {
                out.add(v);
            }
        }
        out.sort((x, y) -> y.date_added.compareTo(x.date_added));
        return out;
    }

    private List<Photo> photosOf(String userid) {
        List<Photo> out = new ArrayList<>();
        for (Photo p : photos.values()) {
            if (p.user_id.equals(userid)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The logged-in user of the request's session cookie, or null. */
    private User user(Req r) {
        List<String> sids = r.cookies.get("sid");
        if (sids != null) {
            for (String sid : sids) {
                if (sessions.containsKey(sid)) {
                    return users.get(sessions.get(sid));
                }
            }
        }
        return null;
    }

    /** A user by username or e-mail. */
    private User find(String who) {
        for (User u : users.values()) {
            if (who != null && (who.equals(u.username) || who.equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    /** Keeps uploaded bytes under /media/<name><.ext> and returns that path. */
    private String store(String name, Part f) {
        int dot = f.filename.lastIndexOf('.');
        String path = "/media/" + name + (dot >= 0 ? f.filename.substring(dot).toLowerCase() : "");
        String type = f.type.contains("*") ? URLConnection.guessContentTypeFromName(path) : f.type;
        blobs.put(path, new Part(f.filename, type != null ? type : "application/octet-stream", f.data));
        return path;
    }

    private static String avatar(User u) {
        return BASE + (u.avatar != null ? u.avatar : "/media/avatar/" + u.userid + ".png");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String or(String s, String dflt) {
        return s != null ? s : dflt;
    }
}
