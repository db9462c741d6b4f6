/*
 * Maps AddressBean entities to the ADDRESS_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write an entity into statement
 * parameters 1 to 6, and the readEntity methods rebuild entities from cursor columns starting at
 * an offset. The column order in Properties, the CREATE TABLE statement, the bind indexes and the
 * cursor offsets must stay aligned; shifting a column in one place makes another field be read or
 * written. After an insert, greenDAO passes the new row id to updateKeyAfterInsert, which stores
 * it on the entity.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS_BEAN".
*/
public class AddressBeanDao extends AbstractDao<AddressBean, Long> {

    public static final String TABLENAME = "ADDRESS_BEAN";

    /**
     * Properties of entity AddressBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column. Each ordinal equals the cursor
         * offset that readEntity uses for that field.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Region_id = new Property(1, String.class, "region_id", false, "REGION_ID");
        public final static Property Region_name = new Property(2, String.class, "region_name", false, "REGION_NAME");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
    }


    public AddressBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AddressBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running createTable against an existing table does nothing
        // instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REGION_NAME is UNIQUE, so a second row with the same non-null region name is rejected,
        // while SQLite allows several NULL names. LONGITUDE and LATITUDE are NOT NULL, which
        // matches the primitive doubles that are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"REGION_ID\" TEXT," + // 1: region_id
                "\"REGION_NAME\" TEXT UNIQUE ," + // 2: region_name
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 4: latitude
                "\"ADDRESS\" TEXT);"); // 5: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBean entity) {
        // A statement can be reused for several entities. A null string field skips its bind, so
        // without this reset the previous entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String region_id = entity.getRegion_id();
        // A null string leaves its parameter unbound, which stores SQL NULL after clearBindings;
        // readEntity turns that NULL back into null.
        if (region_id != null) {
            stmt.bindString(2, region_id);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(3, region_name);
        }
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
    }

    /**
     * Repeats the DatabaseStatement overload for the platform SQLiteStatement; the two must bind
     * identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindString(2, region_id);
        }
 
        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(3, region_name);
        }
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddressBean readEntity(Cursor cursor, int offset) {
        // Only the text columns are checked with isNull, so SQL NULL becomes a Java null. The id
        // and the coordinates are read directly because the schema declares them NOT NULL.
        AddressBean entity = new AddressBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // region_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // region_name
            cursor.getDouble(offset + 3), // longitude
            cursor.getDouble(offset + 4), // latitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // address
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // overload above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRegion_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegion_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AddressBean entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it holds the same value as the SQLite row id
        // returned by the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddressBean entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so the key is never
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AddressBean entity) {
        // Always throws, so any greenDAO path that asks whether this entity type has a key fails
        // with UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that loaded entities of this type may be updated in place.
        return true;
    }
    
}
