package realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm's database engine, whose native library exists only for Android devices:
 * Robolectric shadows of the Realm members the app calls, keeping the objects in memory, one
 * table per class keyed by its @PrimaryKey field. Run with
 * {@code @Config(shadows = {RealmStore.class, RealmStore.Db.class, RealmStore.Query.class, RealmStore.Results.class}, instrumentedPackages = "io.realm")}.
 */
@Implements(className = "io.realm.BaseRealm")
public class RealmStore {
    public static final Map<Class<?>, Map<Object, RealmModel>> TABLES = new HashMap<>();

    static Map<Object, RealmModel> table(Class<?> type) {
        return TABLES.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    static Object field(RealmModel object, String name, boolean primaryKey) {
        try {
            for (Field field : object.getClass().getDeclaredFields()) {
                if (primaryKey ? field.isAnnotationPresent(PrimaryKey.class) : field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field.get(object);
                }
            }
            throw new IllegalArgumentException(name);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Does nothing, unlike Realm's close, which releases the instance.
     */
    @Implementation
    protected void close() {
    }

    /** Realm's own members; close is BaseRealm's. */
    @Implements(Realm.class)
    public static class Db extends RealmStore {
        @RealObject Realm realm;

        @Implementation
        protected static void init(Context context) {
        }

        @Implementation
        protected static Realm getDefaultInstance() {
            return Shadow.newInstanceOf(Realm.class);
        }

        @Implementation
        protected void executeTransaction(Realm.Transaction transaction) {
            // Only runs the block; Realm also begins and commits a transaction around it and
            // cancels it if the block throws.
            transaction.execute(realm);
        }

        @Implementation
        protected void insertOrUpdate(RealmModel object) {
            // Keeps the object itself rather than copying its fields in as Realm does, so later
            // changes to it show in the table.
            table(object.getClass()).put(field(object, null, true), object);
        }

        @Implementation
        protected <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
            RealmQuery<E> query = Shadow.newInstanceOf(RealmQuery.class);
            ((Query) Shadow.extract(query)).rows = new ArrayList<>(table(type).values());
            return query;
        }

        @Implementation
        protected <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
            // Hands back the same objects, not the detached copies Realm makes.
            List<E> copy = new ArrayList<>();
            objects.forEach(copy::add);
            return copy;
        }
    }

    @Implements(RealmQuery.class)
    public static class Query {
        @RealObject RealmQuery<?> query;
        List<RealmModel> rows;

        @Implementation
        protected RealmQuery<?> equalTo(String fieldName, String value) {
            rows.removeIf(row -> !Objects.equals(field(row, fieldName, false), value));
            return query;
        }

        @Implementation
        protected RealmResults<?> findAll() {
            RealmResults<?> results = Shadow.newInstanceOf(RealmResults.class);
            ((Results) Shadow.extract(results)).rows = rows;
            return results;
        }
    }

    /** RealmResults' members are OrderedRealmCollectionImpl's. */
    @Implements(className = "io.realm.OrderedRealmCollectionImpl")
    public static class Results {
        List<RealmModel> rows;

        @Implementation
        protected java.util.Iterator<RealmModel> iterator() {
            return rows.iterator();
        }

        @Implementation
        protected boolean deleteAllFromRealm() {
            rows.forEach(row -> table(row.getClass()).remove(field(row, null, true)));
            return !rows.isEmpty();
        }
    }
}
