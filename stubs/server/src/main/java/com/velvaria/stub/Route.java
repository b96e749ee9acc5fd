// The app's server stand-in (stubs/server): one row of the routing table and the options that shape its answer.
package com.velvaria.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of the routing table (Routes.TABLE): a path the app calls, the collection it works on,
 * the action, and how the answer is shaped (the key the app's entity reads the records from, the
 * parameter that carries the id, fixed filters, related records to attach).
 */
public class Route {

    public enum Action {
        /** Records of the collection, filtered by the query's fields and keyword, one page of them. */
        LIST,
        /** One record by id, with its related records attached. */
        DETAIL,
        /** Several lists in one answer (a screen's first load): each part a slice of a collection. */
        GROUP,
        /** Adds a record built from the posted fields (comments, posts, bookings, tasks...). */
        ADD,
        /** Changes fields of the record with the given id. */
        UPDATE,
        /** Removes the record with the given id. */
        DELETE,
        /** Marks (like, follow, favourite) of the current user: toggle, add, remove, list the marked records. */
        TOGGLE, MARK, UNMARK, MARKED,
        /** Every day of the month that the id param names (yyyyMM), keyed by its date, with its lunar date (Actions.days). */
        DAYS,
        /** Counts the current user's records of the collection (unread messages...). */
        COUNT,
        /** Log-in: a code for a phone number, then the check that signs the user in. */
        SEND_CODE, LOGIN,
        /** Third-party sign-in: the user a platform account was bound to (LOGIN binds one with the code). */
        THIRD_CHECK,
        /** Whether the signed-in user's record has the field (the route's key) set: "flag" 1, else 0. */
        BOUND,
        /** The signed-in user's own record; PROFILE changes it. */
        ME, PROFILE,
        /** Password log-in, setting a password (after a code check or with the old one), log-out, closing the account. */
        PASSWORD_LOGIN, SET_PASSWORD, LOGOUT, UNREGISTER,
        /** Answers that a vendor service (third-party sign-in, CMS admin) is not available here: not signed in. */
        REFUSE,
        /** A short-lived upload credential for the cloud-upload client, pointing at this server's upload path. */
        UPLOAD_TOKEN,
        /** Stores the posted file and answers its URL. */
        UPLOAD
    }

    /**
     * How an answer carries its pictures, for the entity the app parses it into: OBJECT, every "photo"
     * (and each "photos" item) a PhotosBean-like {path, thumbnail, ...} (HotelEntify, ArticleBean,
     * DirectCaseListEntity.CasesBean...); TEXT, every "photo" its URL (ShopInfoBean, WineSetEntity,
     * HotelCaseListEneity...); ALBUM, each "photos" item {photo: the picture} (GalleyPhotosBean.AlbumsPhotosBean);
     * NESTED, every "photo" object also holds its picture under "photo" (HotelHalls' photo, read by
     * HotelHallsPhotos.parseJsonPhotoData).
     * Unset: as the records have them.
     */
    public enum Photo { OBJECT, TEXT, ALBUM, NESTED }

    /** Part value: with takes(COUNT_OF), the number of records the part matched, as text. */
    public static final String COUNT_OF = "#count";

    /** Part value: with takes(SUM_OF + field), the sum of that number field over the records the part matched, as text. */
    public static final String SUM_OF = "#sum:";

    /** Part limits: PAGE = the request's page of it (with the query's filters), ONE = its first record as an object, 0 = all. */
    public static final int PAGE = -1;
    public static final int ONE = -2;

    /** A slice of a collection inside a GROUP/DETAIL answer; a key "a.b" puts it into the object a. */
    public static class Part {
        final String key;
        final String collection;
        final String field;
        final String value;
        final int limit;
        /** Only the signed-in user's records (their uid field). */
        boolean mine;
        /** Not the records: this field of the first one, as text (or COUNT_OF). */
        String take;
        /** Not the records: this field of each, as a list of texts. */
        String values;
        /** Each record answered as {tagField: tagValue, as: the record with inner: a copy of it} (items()). */
        String tagField, tagValue, as, inner;
        /** MARKED: only the records whose field holds the id of one of the user's marked records (posts of the followed). */
        String ofMarked;
        /** Only the records whose collection (named by this field of each) holds a record with the request's keyword (search/guide's tabs). */
        String foundIn;
        /** Each record answered as {id, wrap: record} (HotelHomeNewEntity.hotel_recommend: {hotel_info}). */
        String wrap;
        /** Answered only when the request's kinds (kindsParam, e.g. search's type "2,7,8") name one of these; all when it names none. */
        java.util.Set<String> kinds;
        /** The pictures' shape in this part's records, where one key holds parts of two shapes (search's shops). */
        Photo photo;
        /** Only the records whose field of this name holds the request's param of the same name, when it names one (askedBy). */
        String asked;
        /** Each {key, collection, field}: each record's key is how many records of collection hold its id in field (tallyEach). */
        final List<String[]> tallyEach = new ArrayList<>();
        /** Each {key, collection, field}: each record's key is the newest record of collection that holds its id in field (newestEach). */
        final List<String[]> newestEach = new ArrayList<>();
        /** Each record with {tallyKey: how many of the route's records, by the query's filters but tallyField, hold its id in tallyField}. */
        String tallyKey, tallyField;
        /** Leaves out the record that the request names by the route's ids (an article's related articles: not itself). */
        boolean others;

        Part(String key, String collection, String field, String value, int limit) {
            this.key = key;
            this.collection = collection;
            this.field = field;
            this.value = value;
            this.limit = limit;
        }
    }

    /** Related records added to a DETAIL answer: children (their field holds our id) or a parent (our field holds its id). */
    public static class Join {
        final String key;
        final String collection;
        final String field;
        final boolean parent;
        /** Children: only the first (newest) one, as an object (DirectCaseDetailsEntity.comment). */
        boolean first;
        /** Children: the oldest first, as a thread reads (a post's comments, where the app adds a new one at the end). */
        boolean oldestFirst;
        /** Children: only their number, as text (ShopBaseInfoEntity.shop_info.product_num). */
        boolean count;
        /** Children: this field of each, as a list of texts (PromotionDetail.partarks: the faces). */
        String take;
        /** Children: under this key "1" when one of them is the signed-in user's, else "0" (PromotionDetail.ispartark). */
        String mineKey;
        /** Children: only the signed-in user's (their uid field). */
        boolean mine;
        /** Children: those whose field holds this field of the record (its parent's id), not the record's id. */
        String by;
        /** Children: only those of this kind (a shop's favourites, a hotel's visit bookings). */
        String kind;
        /** Parent: not the record under the key, these of its fields in the record itself, each "from" or "from:to" (parentFields). */
        String[] fields;
        /** MARKED: only when the request asks for marks of this kind (favorite-myfavorite's shops, not its hotels). */
        String forKind;

        Join(String key, String collection, String field, boolean parent) {
            this.key = key;
            this.collection = collection;
            this.field = field;
            this.parent = parent;
        }

        /** The same join under another key (of each record of a list: "answers.comments" as "comments"). */
        Join at(String other) {
            Join j = new Join(other, collection, field, parent);
            j.first = first;
            j.oldestFirst = oldestFirst;
            j.count = count;
            j.take = take;
            j.mineKey = mineKey;
            j.mine = mine;
            j.by = by;
            j.kind = kind;
            j.fields = fields;
            return j;
        }
    }

    final String path;
    final Action action;
    final String collection;
    /** Where the records go in the answer; null in DETAIL means the record itself is the answer. */
    String key;
    String[] idParams = {"id"};
    String kind;
    /** TOGGLE/MARK/UNMARK: the answer also lists the users who marked the target under this key (the like reply's likers). */
    String markersKey;
    /** MARKED: the collection of marks to read (favorites, follows, zans). */
    String marks = "favorites";
    /** MARKED: the request parameter that names the kind of marks (favorite-myfavorite's from), and each kind's collection. */
    String kindParam;
    final Map<String, String> kindCollections = new LinkedHashMap<>();
    boolean mine;
    /** ADD/marks: the counter field of the target record (in counterCollection) that moves with each add or mark. */
    String counterCollection;
    String counterIdField;
    String counterField;
    /** LIST: each item is {wrap: record} (HotelListEntity.hotels: {hotel_info: ...}), related records beside it. */
    String wrap;
    /** The pictures' shape in this route's answers; null leaves them as stored. */
    Photo photo;
    /** The shape under some keys of the answer when it differs from photo (HomeEntity.topic_block: TopicsBean.photo is text). */
    final Map<String, Photo> photoKeys = new LinkedHashMap<>();
    /** A success answer's "result" as this text (the old-API ApiRequest screens test "true".equals(getResult())). */
    String resultText;
    /** A success answer's message when the app compares or shows it (UploadMusicActivity: "success"); else "ok". */
    String okMessage;
    /** On success, "data" (and "result") is this text instead of the record (Route.text). */
    String dataText;
    /** A success answer's "flag" when the caller compares another value than "1" (ToCutomerActivity: "true"). */
    String okFlag;
    /** ADD: when the request names an existing record by the route's ids, that record is changed instead (an edited invitation). */
    boolean orUpdate;
    /** DETAIL: a missing record answers success with an empty object under the key (a month without lucky days). */
    boolean orEmpty;
    /** GROUP: the request param whose comma-separated codes name the parts asked for (Part.kinds). */
    String kindsParam;
    /** Fields of the answer's record(s) under the route's key given under the name the entity reads (from -> to). */
    final Map<String, String> renames = new LinkedHashMap<>();
    /** DETAIL: fields of the record also given at the answer's top level, under the name the entity reads (from -> to). */
    final Map<String, String> lifts = new LinkedHashMap<>();
    /** LIST: each record's key is "false" when its list field holds the request param's value, else "true" (a hall's booked dates). */
    String[] busy;
    /** LIST: each record's "distance" (metres, as text) from the request's lat/lng (HotelListActivity's rows). */
    boolean distances;
    /** ADD: the request param naming the template whose pages the new invitation starts with (invitation_pages). */
    String templateParam;
    /** ADD: the request params naming the template item (a template's page) a new invitation page is built from, and the page it follows. */
    String itemParam, afterParam;
    /** ADD: the request param naming the record this one answers (a reply's comment_id), and the field that keeps it. */
    String replyParam, parentField;
    /** ADD: the request param naming the record that a new record which is no reply belongs to, and the field that keeps it. */
    String underParam, underField;
    /** Each {collection, param}: when the request's param names a record of that collection, this route answers instead. */
    final Map<String[], Route> instead = new LinkedHashMap<>();
    /** Every user object of the answer with "from" and "role_id" as the users collection holds that user. */
    boolean authors;
    /** With authors: each user object also with the stored user's wedding_date as a time, "yyyy-MM-dd HH:mm:ss" (weddingDates). */
    boolean weddingDates;
    /** ADD: the path under which the new record's page is served (its preview_link and share_link; StubServer.viewPage). */
    String viewPath;
    /** ADD or DETAIL with viewAt: {key, content field, photo field}: the share object under key, its content and photo the record's fields. */
    String[] shareAs;
    /** UPDATE: {param, collection, field}: of the record's children (field holds its id), only those whose ids param lists stay, in its order. */
    String[] keeps;
    /** TOGGLE: the request param whose "1" adds the mark and "0" removes it (zhibo/care's type). */
    String setParam;
    /** LIST/MARKED/DETAIL: each {key, marks collection, kind, id path}: key "1" when the user marked the record's id path, else "0". */
    final List<String[]> markedBy = new ArrayList<>();
    /** LIST: {param, value, field}: when the request's param has the value, the records newest/most first by the field. */
    final List<String[]> orders = new ArrayList<>();
    /** LIST: the request param holding the screen's conditions ([{type, value}]), read against the condition_sets record of this type. */
    String conditionsParam, conditionsType;
    /** Text fields that this route's entity reads as a list of lines (MyCardBean coupon_info.rule). */
    final java.util.Set<String> listFields = new java.util.HashSet<>();
    /** Keys of the answer also given under other names, where an older task requires its own (HttpBusinessesSearchTask: shopcount). */
    final Map<String, List<String>> aliases = new LinkedHashMap<>();
    /** DETAIL: the answer's key holds this list field of the record (a case's photos), with its size as count. */
    String listing;
    /** DETAIL: the user's favourite mark inside the record under the key, as these two texts (HotelDedail: "true"). */
    String[] markedTexts;
    /** Request parameters answered back at the top level (HttpHotelDedailTask reads contentType from the answer). */
    final List<String> echoes = new ArrayList<>();
    /** LIST: the records as one object keyed by their id (NetSfJsonInterface.getHotelPhotosList). */
    boolean keyed;
    final Map<String, String> filters = new LinkedHashMap<>();
    /** Query fields whose "0" asks for the records with 0, not for all (the forum lists' is_top=0: the threads not pinned). */
    final java.util.Set<String> zeroFilters = new java.util.HashSet<>();
    /** Query fields that name how the app asks (an order, a mode), not a field of the records. */
    final java.util.Set<String> notFilters = new java.util.HashSet<>();
    /** Query fields that carry the search text, as keyword does (market/product-search: title). */
    final java.util.Set<String> searchFields = new java.util.HashSet<>();
    final Map<String, String> sets = new LinkedHashMap<>();
    /** The success flag and message also inside data (LiveShowWeddingInformationActivity reads data.flag, data.message). */
    boolean statusInData;
    /** ME: the level the record under the key has reached by its points (the levels collection) and its rank by points. */
    boolean grades;
    /** LIST: the records whose field holds the user's uid (the rewards given to the user), one row per giver. */
    String giversOf;
    /** Fields of the answered records that hold epoch seconds, answered as date text (datePattern). */
    final java.util.Set<String> dates = new java.util.HashSet<>();
    String datePattern = "yyyy-MM-dd HH:mm";
    /** DETAIL: "areas" built from this list field of the record (a product's photos or params, DirectCaseDetailEntity.areas). */
    String areasOf;
    /** DETAIL: the record is an item of this list field of the collection's records, found by its own id (a template's page). */
    String inList;
    /** UPLOAD: {param, collection, list, key}: the item of a record's list whose param field the request names takes the file's url as its content, answered under key. */
    String[] fills;
    /** Keys of the answer whose invitations carry giftTotalNum and totalAmount (fen) from their stored gifts. */
    final java.util.Set<String> giftTotals = new java.util.HashSet<>();
    /** Keys of the answer whose posts and questions (feed cards) carry a jump to their own detail. */
    final java.util.Set<String> jumps = new java.util.HashSet<>();
    final List<Part> parts = new ArrayList<>();
    final List<Join> joins = new ArrayList<>();

    Route(String path, Action action, String collection, String key) {
        this.path = path;
        this.action = action;
        this.collection = collection;
        this.key = key;
    }

    /** The request parameters that may carry the record's id, first found wins. */
    public Route ids(String... params) {
        this.idParams = params;
        return this;
    }

    /** A fixed filter; for marks, the kind of mark ("shop", "album"...) is set with kind(). */
    public Route where(String field, String value) {
        filters.put(field, value);
        return this;
    }

    /** These query fields filter by "0" too. */
    public Route zeroFilters(String... fields) {
        zeroFilters.addAll(java.util.Arrays.asList(fields));
        return this;
    }

    /** These query fields do not filter the records (LiveShowContentRefreshFragment's type: "new" or "jing", the order). */
    public Route notFilters(String... fields) {
        notFilters.addAll(java.util.Arrays.asList(fields));
        return this;
    }

    /** These query fields search the records' text instead of matching a field. */
    public Route searchBy(String... fields) {
        searchFields.addAll(java.util.Arrays.asList(fields));
        return this;
    }

    public Route kind(String kind) {
        this.kind = kind;
        return this;
    }

    /**
     * Keeps a counter of the target in step: ADD takes the target's id from the new record's
     * idField, the marks from their target id (idField unused).
     */
    public Route counts(String collection, String idField, String counterField) {
        this.counterCollection = collection;
        this.counterIdField = idField;
        this.counterField = counterField;
        return this;
    }

    public Route wrap(String key) {
        this.wrap = key;
        return this;
    }

    public Route markers(String key) {
        this.markersKey = key;
        return this;
    }

    public Route marks(String collection) {
        this.marks = collection;
        return this;
    }

    /** MARKED: the kind (and its collection) is the one the request's param names; kind()/the route's collection when it names none of them. */
    public Route kindBy(String param, String kind, String collection) {
        this.kindParam = param;
        kindCollections.put(kind, collection);
        return this;
    }

    /** Only the signed-in user's records (their uid field). */
    public Route mine() {
        this.mine = true;
        return this;
    }

    /**
     * A field value written by ADD/UPDATE/PROFILE besides the posted ones (status=1 for
     * "complete"); on a LIST, written into the listed records after answering (is_read=1).
     */
    public Route set(String field, String value) {
        sets.put(field, value);
        return this;
    }

    public Route part(String key, String collection, String field, String value, int limit) {
        parts.add(new Part(key, collection, field, value, limit));
        return this;
    }

    public Route part(String key, String collection, int limit) {
        return part(key, collection, null, null, limit);
    }

    /** The last part takes only the signed-in user's records. */
    public Route ofMine() {
        parts.get(parts.size() - 1).mine = true;
        return this;
    }

    /** MARKED: the last part takes only the records whose field holds a marked record's id, not the query's filters. */
    public Route ofMarked(String field) {
        parts.get(parts.size() - 1).ofMarked = field;
        return this;
    }

    /** The last part's records each as {id, key: record}. */
    public Route wrapEach(String key) {
        parts.get(parts.size() - 1).wrap = key;
        return this;
    }

    /** The last part is answered when the request's param names one of these kinds (search's type). */
    public Route forKinds(String param, String... kinds) {
        this.kindsParam = param;
        parts.get(parts.size() - 1).kinds = new java.util.HashSet<>(java.util.Arrays.asList(kinds));
        return this;
    }

    /** The last part takes the record the request asks for by this field (the category of article-getCompanions' cat_id). */
    public Route askedBy(String field) {
        parts.get(parts.size() - 1).asked = field;
        return this;
    }

    /** The last part's records each with key: the number of records of collection whose field holds its id, as text (a shop row's set_num). */
    public Route tallyEach(String key, String collection, String field) {
        parts.get(parts.size() - 1).tallyEach.add(new String[] {key, collection, field});
        return this;
    }

    /** The last part's records each with key: the newest record of collection whose field holds its id (none: no key; search's new_reply). */
    public Route newestEach(String key, String collection, String field) {
        parts.get(parts.size() - 1).newestEach.add(new String[] {key, collection, field});
        return this;
    }

    /** The last part's records each with key: the number of the route's listed records (less the field's filter) whose field holds its id. */
    public Route tallies(String key, String field) {
        parts.get(parts.size() - 1).tallyKey = key;
        parts.get(parts.size() - 1).tallyField = field;
        return this;
    }

    /** The last part leaves out the record the request names by the route's ids (the one being read). */
    public Route others() {
        parts.get(parts.size() - 1).others = true;
        return this;
    }

    /** The last part's pictures in this shape (with the route's photo(null, key) leaving its key as the parts shaped it). */
    public Route photoOf(Photo shape) {
        parts.get(parts.size() - 1).photo = shape;
        return this;
    }

    /** DETAIL: no such record is a success with an empty object under the key. */
    public Route orEmpty() {
        this.orEmpty = true;
        return this;
    }

    /** The last part keeps the records whose collection (this field of each names it) finds the request's keyword. */
    public Route foundIn(String field) {
        parts.get(parts.size() - 1).foundIn = field;
        return this;
    }

    /** The last part answers this field of its first record as text (COUNT_OF: how many records it matched). */
    public Route takes(String field) {
        parts.get(parts.size() - 1).take = field;
        return this;
    }

    /** The last part answers this field of each of its records, as a list of texts (DirectGalleryHotSearchBean.hotkey_list). */
    public Route values(String field) {
        parts.get(parts.size() - 1).values = field;
        return this;
    }

    /**
     * The last part's records each as {tagField: tagValue, as: record + {inner: record}}, where the entity reads
     * mixed items by a tag (ShopArticleShuoMergeEntity.shops: {shop_or_hotel "2", shop: {shop_name, shop_info}}).
     */
    public Route items(String tagField, String tagValue, String as, String inner) {
        Part p = parts.get(parts.size() - 1);
        p.tagField = tagField;
        p.tagValue = tagValue;
        p.as = as;
        p.inner = inner;
        return this;
    }

    /** The pictures' shape in the whole answer, or with keys only under those keys of it. */
    public Route photo(Photo shape, String... keys) {
        if (keys.length == 0) {
            this.photo = shape;
        }
        for (String k : keys) {
            photoKeys.put(k, shape);
        }
        return this;
    }

    /** On success, "result" is this text; the answer's fields stay at the top level. */
    public Route result(String text) {
        this.resultText = text;
        return this;
    }

    /** On success, data is this text: for callers that parse MJBaseHttpResult<String>, which a record does not fit. */
    public Route text(String text) {
        this.dataText = text;
        return this;
    }

    /** On success, message/msg say this. */
    public Route says(String message) {
        this.okMessage = message;
        return this;
    }

    /** These text fields answer as one-item lists (where the record keeps them as text). */
    public Route asList(String... fields) {
        listFields.addAll(java.util.Arrays.asList(fields));
        return this;
    }

    /** The answer's key also under these names. */
    public Route same(String key, String... names) {
        aliases.computeIfAbsent(key, k -> new ArrayList<>()).addAll(java.util.Arrays.asList(names));
        return this;
    }

    /** DETAIL: is_favorite inside the record under the key, yes or no (also for a guest). */
    public Route marked(String yes, String no) {
        this.markedTexts = new String[] {yes, no};
        return this;
    }

    /** These request parameters answered back at the top level. */
    public Route echo(String... params) {
        this.echoes.addAll(java.util.Arrays.asList(params));
        return this;
    }

    /** LIST: the records keyed by their id instead of a list. */
    public Route keyed() {
        this.keyed = true;
        return this;
    }

    /** DETAIL: answer this list field of the record under the route's key. */
    public Route listing(String field) {
        this.listing = field;
        return this;
    }

    /** DETAIL: the record asked for is an item of this list field of one of the collection's records (a template's page, its own template item). */
    public Route inList(String field) {
        this.inList = field;
        return this;
    }

    /** UPLOAD: the item of a collection record's list whose param field the request names takes the file's url as its "content", answered under key. */
    public Route fills(String param, String collection, String list, String key) {
        this.fills = new String[] {param, collection, list, key};
        return this;
    }

    /** ADD: an existing record named by the route's ids is changed instead of a new one added. */
    public Route orUpdate() {
        this.orUpdate = true;
        return this;
    }

    /** The field from of the record(s) under the route's key answered as to; "a.from": of the records in the answer's list a. */
    public Route rename(String from, String to) {
        renames.put(from, to);
        return this;
    }

    /** DETAIL: the record's field also at the answer's top level as to (ShopLiveShowDetailsEntity.intro beside shop_info). */
    public Route lift(String from, String to) {
        lifts.put(from, to);
        return this;
    }

    /** LIST: key is "false" for a record whose listField holds the value of the request's param, else "true". */
    public Route busy(String param, String listField, String key) {
        this.busy = new String[] {param, listField, key};
        return this;
    }

    /** LIST: each record's distance from the request's lat/lng, in metres. */
    public Route distances() {
        this.distances = true;
        return this;
    }

    /** ADD: a new invitation starts with a page (invitation_pages) for each page of the template that param names. */
    public Route pagesOf(String param) {
        this.templateParam = param;
        return this;
    }

    /** ADD: a page built as pagesOf builds one, from the template item that itemParam names, stored after the page afterParam names. */
    public Route pageOf(String itemParam, String afterParam) {
        this.itemParam = itemParam;
        this.afterParam = afterParam;
        return this;
    }

    /**
     * ADD: a reply to the record that param names, kept under parentField (a reply to a reply: where that reply is kept),
     * with that record's user as "replied_user".
     */
    public Route replies(String param, String parentField) {
        this.replyParam = param;
        this.parentField = parentField;
        return this;
    }

    /**
     * ADD: a record that is no reply (replies()) keeps the posted param in field too: the record it is kept under (an
     * answer's question_id), or another name of the same value (an asked question's desc as its title).
     */
    public Route under(String param, String field) {
        this.underParam = param;
        this.underField = field;
        return this;
    }

    /** When the request's param names a record of collection (a question's detail_id), route answers the request instead. */
    public Route on(String collection, String param, Route route) {
        instead.put(new String[] {collection, param}, route);
        return this;
    }

    /** The users in the answer (a post's author, a comment's) carry "from" and "role_id" as the users collection holds them. */
    public Route authors() {
        this.authors = true;
        return this;
    }

    /** With authors(): the users also carry their stored wedding_date with its time part, a date alone at 00:00:00 (a question's asker). */
    public Route weddingDates() {
        this.weddingDates = true;
        return this;
    }

    /** ADD: the new record's page at viewPath + its id, as preview_link and share_link (an invitation's links). */
    public Route viewAt(String viewPath) {
        this.viewPath = viewPath;
        return this;
    }

    /**
     * ADD: viewAt, the share object under key, its content and photo from the record's fields, its title the record's or its
     * content (a new question's "share"); DETAIL: the same share of the record beside it (a hotel's "share").
     */
    public Route viewAt(String viewPath, String key, String contentField, String photoField) {
        this.shareAs = new String[] {key, contentField, photoField};
        return viewAt(viewPath);
    }

    /** UPDATE: the record's children (records of collection whose field holds its id) become those param lists, in that order. */
    public Route keeps(String param, String collection, String field) {
        this.keeps = new String[] {param, collection, field};
        return this;
    }

    /** TOGGLE: param "1" adds the mark, "0" removes it, anything else toggles. */
    public Route setBy(String param) {
        this.setParam = param;
        return this;
    }

    /**
     * Each answered record's key: "1" when the user holds a mark (marks, kind) on its idPath ("user.zhibo_id"), else "0";
     * a dotted key ("details.is_favorite") marks the records of that list of the answer (a part's).
     */
    public Route markedBy(String key, String marks, String kind, String idPath) {
        this.markedBy.add(new String[] {key, marks, kind, idPath});
        return this;
    }

    /** LIST: when the request's param is value, the records in descending order of field (the feed's "jing": most liked). */
    public Route orderBy(String param, String value, String field) {
        orders.add(new String[] {param, value, field});
        return this;
    }

    /** LIST: the screen's conditions in param ([{type, value}]), each looked up in the condition_sets record of type. */
    public Route conditions(String param, String type) {
        this.conditionsParam = param;
        this.conditionsType = type;
        return this;
    }

    /** On success, the flag and the message also inside data. */
    public Route statusInData() {
        this.statusInData = true;
        return this;
    }

    /** ME: grade, title, percent (to the next level) and sort_num (rank by points) of the record under the key. */
    public Route grades() {
        this.grades = true;
        return this;
    }

    /** LIST: the records whose field names the user, one row per giver (uid) with its count and gold (Actions.givers). */
    public Route givers(String field) {
        this.giversOf = field;
        return this;
    }

    /**
     * These fields of the answered records (epoch seconds) as date text; "a.f": of the records in the answer's list a;
     * "a.o.f": of the object o that each of them holds.
     */
    public Route dates(String... fields) {
        dates.addAll(java.util.Arrays.asList(fields));
        return this;
    }

    /** As dates, in this pattern (the message centre parses "yyyy-MM-dd HH:mm:ss"). */
    public Route datesAs(String pattern, String... fields) {
        this.datePattern = pattern;
        return dates(fields);
    }

    /** On success, "flag" is this text. */
    public Route flag(String text) {
        this.okFlag = text;
        return this;
    }

    /** The invitation(s) under these keys of the answer with giftTotalNum and totalAmount counted from xitie_gifts. */
    public Route giftTotals(String... keys) {
        giftTotals.addAll(java.util.Arrays.asList(keys));
        return this;
    }

    /** The posts and questions under these keys of the answer each with a jump to its detail: a question 122, a post 123. */
    public Route jumps(String... keys) {
        jumps.addAll(java.util.Arrays.asList(keys));
        return this;
    }

    /** Children: records of collection whose field equals this record's id. */
    public Route children(String key, String collection, String field) {
        joins.add(new Join(key, collection, field, false));
        return this;
    }

    /** The first child only, as an object (the key left out when there is none). */
    public Route firstChild(String key, String collection, String field) {
        children(key, collection, field);
        joins.get(joins.size() - 1).first = true;
        return this;
    }

    /** A post's comments (by its shuo_id or detail_id) under key, the oldest first: the screens add a sent one at the end. */
    public Route postComments(String key) {
        children(key, "comments", "shuo_id|detail_id");
        joins.get(joins.size() - 1).oldestFirst = true;
        return this;
    }

    /** The last children join takes only the signed-in user's records. */
    public Route ofMineChildren() {
        joins.get(joins.size() - 1).mine = true;
        return this;
    }

    /** The number of the children (records of collection whose field holds this record's id), as text. */
    public Route tally(String key, String collection, String field) {
        children(key, collection, field);
        joins.get(joins.size() - 1).count = true;
        return this;
    }

    /** The children's take field as a list of texts, and under mineKey whether one of them is the signed-in user's. */
    public Route childTexts(String key, String collection, String field, String take, String mineKey) {
        children(key, collection, field);
        joins.get(joins.size() - 1).take = take;
        joins.get(joins.size() - 1).mineKey = mineKey;
        return this;
    }

    /** The last children join matches this field of the record (a case's shop_id), not its id. */
    public Route by(String field) {
        joins.get(joins.size() - 1).by = field;
        return this;
    }

    /** The last children join takes only records of this kind. */
    public Route ofKind(String kind) {
        joins.get(joins.size() - 1).kind = kind;
        return this;
    }

    /** MARKED: the last join only when the request asks for marks of this kind (kindBy). */
    public Route forKind(String kind) {
        joins.get(joins.size() - 1).forKind = kind;
        return this;
    }

    /** Parent: the record of collection whose id equals this record's field. */
    public Route parent(String key, String collection, String field) {
        joins.add(new Join(key, collection, field, true));
        return this;
    }

    /**
     * Parent: of the record of collection whose id equals this record's field, these fields into the record itself,
     * each "from" or "from:to" (a wish's writer: "nickname", "face:logo"); a field "o.f": the id in the record's object o,
     * the fields into o (an invited question's asker: "user.uid", "wedding_date").
     */
    public Route parentFields(String collection, String field, String... fields) {
        parent("", collection, field);
        joins.get(joins.size() - 1).fields = fields;
        return this;
    }

    /**
     * DETAIL: the answer's "areas" as one area whose photos are the record's field (AreasBean.photos, PhotosEntity
     * {photo, desc}): a picture ({path, ...}) as an entry's photo, a parameter ({name, value}) as its desc "name：value".
     */
    public Route areas(String field) {
        this.areasOf = field;
        return this;
    }
}
