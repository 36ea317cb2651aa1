/*
 * Maps circle rows between CircleEntity objects and the circles table through Room, covering
 * inserts, deletes, updates, lookups by id and change-watching streams. Writes run inside a
 * transaction on the shared RoomDatabase, using per-entity adapters or reusable single statements
 * whose parameters are bound by position. Reads walk a cursor and rebuild each CircleEntity column
 * by column. The relation reads run in two passes: the first collects every circleId into sparse
 * maps, two private helpers then fill those maps from the user_circle and circle_place link tables
 * with batched IN queries, and the second pass rewinds the cursor and pairs each circle with its
 * filled lists. The Flow variants rerun their whole read whenever Room reports a change to any
 * table they list.
 */
package com.dordalin.datalayer.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordalin.datalayer.database.model.CircleEntity;
import com.dordalin.datalayer.database.model.CircleWithUsers;
import com.dordalin.datalayer.database.model.CircleWithUsersAndPlaces;
import com.dordalin.datalayer.database.model.EmbeddedPosition;
import com.dordalin.datalayer.database.model.PlaceEntity;
import com.dordalin.datalayer.database.model.UserEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements CircleDao over one RoomDatabase. Every adapter and shared statement is built once in
 * the constructor and reused by all calls on this instance, so the instance must live as long as
 * the database it wraps.
 */
@SuppressWarnings("unchecked")
public final class CircleDao_Impl implements CircleDao {
  /**
   * Database that every query and transaction goes through; it also hands out the compiled
   * statements that the adapters and shared statements below hold.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole circles with INSERT OR REPLACE, so a circle whose circleId already exists
   * replaces the old row instead of raising a conflict error.
   */
  private final EntityInsertionAdapter<CircleEntity> __insertionAdapterOfCircleEntity;

  /**
   * Deletes circles matched only by circleId; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CircleEntity> __deletionAdapterOfCircleEntity;

  /**
   * Rewrites all seven columns of the row with a matching circleId; UPDATE OR IGNORE makes a
   * constraint conflict skip that row instead of failing the call.
   */
  private final EntityDeletionOrUpdateAdapter<CircleEntity> __updateAdapterOfCircleEntity;

  /**
   * Reusable statement that changes only name and color, leaving the other columns as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCircle;

  /**
   * Reusable single-row delete keyed by circleId, bound fresh on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable statement with no parameters that empties the circles table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every writer up front; none of them touches the database until a DAO method uses it.
   */
  public CircleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose bind method copies one entity into the seven placeholders of
    // createQuery.
    this.__insertionAdapterOfCircleEntity = new EntityInsertionAdapter<CircleEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 7 in bind below, so adding or moving a
        // column means changing both together.
        return "INSERT OR REPLACE INTO `circles` (`circleId`,`name`,`color`,`joinCode`,`creatorId`,`isDefault`,`isManaged`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CircleEntity entity) {
        // circleId is bound with bindLong; the int widens to long without loss.
        statement.bindLong(1, entity.getCircleId());
        // Nullable text is bound as SQL NULL explicitly, because bindString is not given a null
        // value.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getColor());
        }
        // joinCode and creatorId are bound with no null check, so the entity's getters return
        // plain numbers here.
        statement.bindLong(4, entity.getJoinCode());
        statement.bindLong(5, entity.getCreatorId());
        // Booleans are stored as 1 or 0; every reader in this class turns any non-zero value back
        // into true.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isManaged() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfCircleEntity = new EntityDeletionOrUpdateAdapter<CircleEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only one parameter: the primary key taken from the entity.
        return "DELETE FROM `circles` WHERE `circleId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CircleEntity entity) {
        // Binds the key into index 1, the only placeholder in the DELETE.
        statement.bindLong(1, entity.getCircleId());
      }
    };
    this.__updateAdapterOfCircleEntity = new EntityDeletionOrUpdateAdapter<CircleEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Index 8, the WHERE key, is bound from the same entity's circleId as index 1, so this
        // path always writes the id back unchanged and can never move a circle to a new id.
        return "UPDATE OR IGNORE `circles` SET `circleId` = ?,`name` = ?,`color` = ?,`joinCode` = ?,`creatorId` = ?,`isDefault` = ?,`isManaged` = ? WHERE `circleId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CircleEntity entity) {
        // Indexes 1 to 7 follow the SET list exactly as the insert adapter binds them.
        statement.bindLong(1, entity.getCircleId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getColor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getColor());
        }
        statement.bindLong(4, entity.getJoinCode());
        statement.bindLong(5, entity.getCreatorId());
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isManaged() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // Binding the key a second time matches the WHERE clause; an entity whose id has no row
        // changes nothing and raises no error.
        statement.bindLong(8, entity.getCircleId());
      }
    };
    this.__preparedStmtOfUpdateCircle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters bind as 1 name, 2 color, 3 circleId in updateCircle.
        final String _query = "UPDATE circles SET name = ?, color = ? WHERE circleId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single parameter is bound by deleteById.
        final String _query = "DELETE FROM circles WHERE circleId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row of circles goes on each execution.
        final String _query = "DELETE FROM circles";
        return _query;
      }
    };
  }

  /**
   * Inserts all given circles in one transaction, so if any write throws, none of them are
   * committed; an empty call opens and ends a transaction with nothing written.
   */
  @Override
  public void insert(final CircleEntity... entities) {
    // Room check that throws when this blocking call is made in a suspending-transaction context
    // that it does not allow.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT once per entity, reusing one compiled statement.
      __insertionAdapterOfCircleEntity.insert(entities);
      // Marks the work for commit; if the insert threw, this line is skipped and endTransaction
      // rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the body threw, so the connection never stays inside an open
      // transaction; it commits or rolls back according to the flag above.
      __db.endTransaction();
    }
  }

  /**
   * List form of insert with the same all-or-nothing transaction; an empty list writes nothing.
   */
  @Override
  public void insertAll(final List<CircleEntity> circleEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each list element is inserted in iteration order; a later element with the same circleId
      // replaces an earlier one.
      __insertionAdapterOfCircleEntity.insert(circleEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given circle by key inside one transaction; entities without a matching row
   * simply affect nothing.
   */
  @Override
  public void delete(final CircleEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and sums the affected row counts, which
      // this method does not return.
      __deletionAdapterOfCircleEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites each given circle's stored columns in one transaction, matching rows by circleId.
   */
  @Override
  public void update(final CircleEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in turn; rows skipped by OR IGNORE or missing ids add
      // nothing to the count.
      __updateAdapterOfCircleEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the body defined on CircleDao's DefaultImpls inside a transaction, so whatever writes it
   * issues through this instance commit or roll back together.
   */
  @Override
  public void updateAll(final List<CircleEntity> circleEntity) {
    __db.beginTransaction();
    try {
      // Passes this instance, so the default body's calls come back into the methods of this
      // class.
      CircleDao.DefaultImpls.updateAll(CircleDao_Impl.this, circleEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes name and color of one circle in place; a null name or color is written as SQL NULL,
   * and an unknown circleId changes nothing.
   */
  @Override
  public void updateCircle(final String name, final String color, final int circleId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it has to be released in the finally below so later
    // calls can reuse it instead of compiling a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCircle.acquire();
    int _argIndex = 1;
    // Bind indexes 1 to 3 match the placeholders in __preparedStmtOfUpdateCircle's createQuery.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, circleId);
    // The statement is bound before the transaction opens; only the execution itself runs inside
    // it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction so the statement is handed back only once the work is
      // finished, even if execution threw.
      __preparedStmtOfUpdateCircle.release(_stmt);
    }
  }

  /**
   * Removes the circle with this id; an unknown id deletes nothing and raises no error.
   */
  @Override
  public void deleteById(final int circleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, circleId);
    __db.beginTransaction();
    try {
      // One execution of the bound delete; the affected row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Empties the circles table in one transaction; on an already empty table it does nothing.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No parameters to bind, so the shared statement is executed as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Emits the full circle list, then again after each change Room records on the circles table;
   * the false flag means each rerun is not wrapped in a transaction.
   */
  @Override
  public Flow<List<CircleEntity>> selectAllAsFlow() {
    final String _sql = "SELECT * FROM circles";
    // Acquired once and reused by every rerun of the callable below, so it is not released after a
    // single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists only circles, so changes to other tables never trigger an emission
    // from this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"circles"}, new Callable<List<CircleEntity>>() {
      @Override
      @NonNull
      public List<CircleEntity> call() throws Exception {
        // Each emission opens its own cursor; no copy is requested because the rows are walked
        // only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if an expected column is absent, instead of
          // reading from a wrong index.
          final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfJoinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinCode");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<CircleEntity> _result = new ArrayList<CircleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CircleEntity _item;
            final int _tmpCircleId;
            // Integer columns are read without a null check, so a NULL stored in them would read
            // as 0.
            _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
            final String _tmpName;
            // Text columns keep NULL as a Java null instead of reading an empty string.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpJoinCode;
            _tmpJoinCode = _cursor.getInt(_cursorIndexOfJoinCode);
            final int _tmpCreatorId;
            _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any non-zero value counts as true, mirroring the 1 or 0 written by the adapters.
            _tmpIsDefault = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            // Constructor arguments follow the column order of the table: id, name, color, join
            // code, creator, then the two flags.
            _item = new CircleEntity(_tmpCircleId,_tmpName,_tmpColor,_tmpJoinCode,_tmpCreatorId,_tmpIsDefault,_tmpIsManaged);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query must stay alive for the next emission.
          _cursor.close();
        }
      }

      // The shared query goes back to Room's pool only when this callable is garbage collected,
      // since the flow may rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-shot read of every circle; there is no ORDER BY, so rows come in whatever order
   * SQLite returns.
   */
  @Override
  public List<CircleEntity> selectAll() {
    final String _sql = "SELECT * FROM circles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs after acquiring the query, so a throw here skips the finally and leaves the
    // query unreleased.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfJoinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinCode");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
      // Presized from getCount; an empty table gives an empty list.
      final List<CircleEntity> _result = new ArrayList<CircleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CircleEntity _item;
        final int _tmpCircleId;
        _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmpJoinCode;
        _tmpJoinCode = _cursor.getInt(_cursorIndexOfJoinCode);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        final boolean _tmpIsManaged;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
        _tmpIsManaged = _tmp_1 != 0;
        // Same mapping as the flow version: NULL text stays null, NULL numbers read as 0, flags
        // are non-zero checks.
        _item = new CircleEntity(_tmpCircleId,_tmpName,_tmpColor,_tmpJoinCode,_tmpCreatorId,_tmpIsDefault,_tmpIsManaged);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the pooled query back; it must not be used after this line.
      _statement.release();
    }
  }

  /**
   * Streams each circle with its users; it watches user_circle and users as well as circles, so a
   * change to membership or to any user row also triggers a rerun.
   */
  @Override
  public Flow<List<CircleWithUsers>> selectAllWithUsersAsFlow() {
    final String _sql = "SELECT * FROM circles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag makes Room run each read inside a transaction, matching the begin and end
    // calls in call below.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"user_circle","users","circles"}, new Callable<List<CircleWithUsers>>() {
      @Override
      @NonNull
      public List<CircleWithUsers> call() throws Exception {
        // The circle read and the user read share one transaction, so both see the same state of
        // the database.
        __db.beginTransaction();
        try {
          // true lets Room copy the result into memory when needed, since these rows are walked
          // twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfJoinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinCode");
            final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
            // Keyed by circleId; each entry starts as an empty list that the user helper later
            // fills in place.
            final LongSparseArray<ArrayList<UserEntity>> _collectionUsers = new LongSparseArray<ArrayList<UserEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              // The first pass only gathers keys; a repeated id reuses its list, so each id is
              // bound into the user query once.
              _tmpKey = _cursor.getLong(_cursorIndexOfCircleId);
              ArrayList<UserEntity> _tmpUsersCollection = _collectionUsers.get(_tmpKey);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new ArrayList<UserEntity>();
                _collectionUsers.put(_tmpKey, _tmpUsersCollection);
              }
            }
            // Rewinds to before the first row so the second pass can start with moveToNext.
            _cursor.moveToPosition(-1);
            // Has to run before the second pass, because the lists it fills are handed directly to
            // the result objects.
            __fetchRelationshipusersAscomBriive2DatalayerDatabaseModelUserEntity(_collectionUsers);
            final List<CircleWithUsers> _result = new ArrayList<CircleWithUsers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CircleWithUsers _item;
              final CircleEntity _tmpCircle;
              // The circle is set to null only when all seven of its columns are NULL; any row
              // holding one value builds a CircleEntity.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCircleId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfJoinCode) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfIsManaged);
              if (_tmpIsNull) {
                _tmpCircle = null;
              } else {
                final int _tmpCircleId;
                _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                final int _tmpJoinCode;
                _tmpJoinCode = _cursor.getInt(_cursorIndexOfJoinCode);
                final int _tmpCreatorId;
                _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsManaged;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
                _tmpIsManaged = _tmp_1 != 0;
                _tmpCircle = new CircleEntity(_tmpCircleId,_tmpName,_tmpColor,_tmpJoinCode,_tmpCreatorId,_tmpIsDefault,_tmpIsManaged);
              }
              // Looked up with the same circleId key used in the first pass; the empty-list
              // fallback only covers a key missing from the map.
              final ArrayList<UserEntity> _tmpUsersCollection_1 = _collectionUsers.get(_cursor.getLong(_cursorIndexOfCircleId));
              final ArrayList<UserEntity> _tmpUsers;
              if (_tmpUsersCollection_1 != null) {
                _tmpUsers = _tmpUsersCollection_1;
              } else {
                _tmpUsers = new ArrayList<UserEntity>();
              }
              // The same list instance from the map is wrapped, so two result rows with one
              // circleId would share a single list.
              _item = new CircleWithUsers(_tmpCircle,_tmpUsers);
              _result.add(_item);
            }
            // Nothing is written here; marking success lets endTransaction finish normally instead
            // of rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the read transaction even when the mapping threw, after the cursor has been
          // closed.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to the pool once the flow's callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of the users read: the same two passes inside one transaction, with the query
   * released once the list is built.
   */
  @Override
  public List<CircleWithUsers> selectAllWithUsers() {
    final String _sql = "SELECT * FROM circles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs before the transaction opens, so a throw here leaves no transaction to clean
    // up.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Copy allowed for the same reason as in the flow version: the cursor is read, rewound and
      // read again.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfJoinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinCode");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
        // Starts empty; an empty circles table leaves it empty, and the user helper then returns
        // without querying.
        final LongSparseArray<ArrayList<UserEntity>> _collectionUsers = new LongSparseArray<ArrayList<UserEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfCircleId);
          ArrayList<UserEntity> _tmpUsersCollection = _collectionUsers.get(_tmpKey);
          if (_tmpUsersCollection == null) {
            _tmpUsersCollection = new ArrayList<UserEntity>();
            _collectionUsers.put(_tmpKey, _tmpUsersCollection);
          }
        }
        // Rewind required; without it the second loop would find the cursor already past the last
        // row and return an empty list.
        _cursor.moveToPosition(-1);
        // Fills every list in _collectionUsers before any CircleWithUsers is built.
        __fetchRelationshipusersAscomBriive2DatalayerDatabaseModelUserEntity(_collectionUsers);
        final List<CircleWithUsers> _result = new ArrayList<CircleWithUsers>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CircleWithUsers _item;
          final CircleEntity _tmpCircle;
          // Only an all-NULL row gives a null circle, so a circle with NULL name and color is
          // still built.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCircleId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfJoinCode) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfIsManaged);
          if (_tmpIsNull) {
            _tmpCircle = null;
          } else {
            final int _tmpCircleId;
            _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpJoinCode;
            _tmpJoinCode = _cursor.getInt(_cursorIndexOfJoinCode);
            final int _tmpCreatorId;
            _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            _tmpCircle = new CircleEntity(_tmpCircleId,_tmpName,_tmpColor,_tmpJoinCode,_tmpCreatorId,_tmpIsDefault,_tmpIsManaged);
          }
          // Missing keys fall back to a new empty list, so users is never null in the result.
          final ArrayList<UserEntity> _tmpUsersCollection_1 = _collectionUsers.get(_cursor.getLong(_cursorIndexOfCircleId));
          final ArrayList<UserEntity> _tmpUsers;
          if (_tmpUsersCollection_1 != null) {
            _tmpUsers = _tmpUsersCollection_1;
          } else {
            _tmpUsers = new ArrayList<UserEntity>();
          }
          _item = new CircleWithUsers(_tmpCircle,_tmpUsers);
          _result.add(_item);
        }
        // Success is flagged before return so the read transaction ends normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Cursor then query are released before the outer finally ends the transaction.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like the users flow, but also fills places and watches five tables; a change to any of them
   * reruns the circle read and both relation helpers.
   */
  @Override
  public Flow<List<CircleWithUsersAndPlaces>> selectAllWithUsersAndPlaces() {
    final String _sql = "SELECT * FROM circles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both link tables and both target tables are listed so that membership and place edits also
    // reach subscribers.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"user_circle","users","circle_place","places","circles"}, new Callable<List<CircleWithUsersAndPlaces>>() {
      @Override
      @NonNull
      public List<CircleWithUsersAndPlaces> call() throws Exception {
        __db.beginTransaction();
        try {
          // Copy allowed because the rows are walked in two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfJoinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinCode");
            final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
            final LongSparseArray<ArrayList<UserEntity>> _collectionUsers = new LongSparseArray<ArrayList<UserEntity>>();
            // Second map with the same keys, filled by the place helper.
            final LongSparseArray<ArrayList<PlaceEntity>> _collectionPlaces = new LongSparseArray<ArrayList<PlaceEntity>>();
            while (_cursor.moveToNext()) {
              long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfCircleId);
              ArrayList<UserEntity> _tmpUsersCollection = _collectionUsers.get(_tmpKey);
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new ArrayList<UserEntity>();
                _collectionUsers.put(_tmpKey, _tmpUsersCollection);
              }
              // The key is read again for the places map; it is the same circleId, so both maps
              // end up with identical key sets.
              _tmpKey = _cursor.getLong(_cursorIndexOfCircleId);
              ArrayList<PlaceEntity> _tmpPlacesCollection = _collectionPlaces.get(_tmpKey);
              if (_tmpPlacesCollection == null) {
                _tmpPlacesCollection = new ArrayList<PlaceEntity>();
                _collectionPlaces.put(_tmpKey, _tmpPlacesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Users are filled before places; each helper touches only its own map, so the order
            // does not change the result.
            __fetchRelationshipusersAscomBriive2DatalayerDatabaseModelUserEntity(_collectionUsers);
            __fetchRelationshipplacesAscomBriive2DatalayerDatabaseModelPlaceEntity(_collectionPlaces);
            final List<CircleWithUsersAndPlaces> _result = new ArrayList<CircleWithUsersAndPlaces>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CircleWithUsersAndPlaces _item;
              final CircleEntity _tmpCircle;
              // All-NULL detection covers all seven circle columns, as in the other relation
              // reads.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCircleId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfJoinCode) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfIsManaged);
              if (_tmpIsNull) {
                _tmpCircle = null;
              } else {
                final int _tmpCircleId;
                _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                final int _tmpJoinCode;
                _tmpJoinCode = _cursor.getInt(_cursorIndexOfJoinCode);
                final int _tmpCreatorId;
                _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsManaged;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
                _tmpIsManaged = _tmp_1 != 0;
                _tmpCircle = new CircleEntity(_tmpCircleId,_tmpName,_tmpColor,_tmpJoinCode,_tmpCreatorId,_tmpIsDefault,_tmpIsManaged);
              }
              final ArrayList<UserEntity> _tmpUsersCollection_1 = _collectionUsers.get(_cursor.getLong(_cursorIndexOfCircleId));
              final ArrayList<UserEntity> _tmpUsers;
              if (_tmpUsersCollection_1 != null) {
                _tmpUsers = _tmpUsersCollection_1;
              } else {
                _tmpUsers = new ArrayList<UserEntity>();
              }
              // Places lookup mirrors the users lookup, with an empty list when no key matches.
              final ArrayList<PlaceEntity> _tmpPlacesCollection_1 = _collectionPlaces.get(_cursor.getLong(_cursorIndexOfCircleId));
              final ArrayList<PlaceEntity> _tmpPlaces;
              if (_tmpPlacesCollection_1 != null) {
                _tmpPlaces = _tmpPlacesCollection_1;
              } else {
                _tmpPlaces = new ArrayList<PlaceEntity>();
              }
              // Circle, users and places are combined in that order for each cursor row.
              _item = new CircleWithUsersAndPlaces(_tmpCircle,_tmpUsers,_tmpPlaces);
              _result.add(_item);
            }
            // The read transaction ends normally once every row has been mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row with this id, or null when none matches; further matching rows are
   * ignored.
   */
  @Override
  public CircleEntity selectCircleById(final int circleId) {
    final String _sql = "SELECT * FROM circles WHERE circleId = ?";
    // One argument slot for the circleId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id as a long into slot 1.
    _statement.bindLong(_argIndex, circleId);
    __db.assertNotSuspendingTransaction();
    // No copy requested because at most the first row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfJoinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinCode");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
      final CircleEntity _result;
      // moveToFirst is false on an empty cursor, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final int _tmpCircleId;
        _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmpJoinCode;
        _tmpJoinCode = _cursor.getInt(_cursorIndexOfJoinCode);
        final int _tmpCreatorId;
        _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        final boolean _tmpIsManaged;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
        _tmpIsManaged = _tmp_1 != 0;
        // Built only from the first row, using the same column mapping as selectAll.
        _result = new CircleEntity(_tmpCircleId,_tmpName,_tmpColor,_tmpJoinCode,_tmpCreatorId,_tmpIsDefault,_tmpIsManaged);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor closed and query released whether or not the mapping threw.
      _statement.release();
    }
  }

  /**
   * Single-circle form of the users-and-places read: the maps get only the keys found in the
   * returned rows, both helpers fill them, and just the first row becomes the result, or null when
   * no circle has this id.
   */
  @Override
  public CircleWithUsersAndPlaces selectCircleWithUsersAndPlacesById(final int circleId) {
    final String _sql = "SELECT * FROM circles WHERE circleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, circleId);
    __db.assertNotSuspendingTransaction();
    // The transaction holds the circle read and both relation reads together, so they see one
    // consistent state.
    __db.beginTransaction();
    try {
      // Copy allowed because the rows are scanned once for keys and again for the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfJoinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "joinCode");
        final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
        final LongSparseArray<ArrayList<UserEntity>> _collectionUsers = new LongSparseArray<ArrayList<UserEntity>>();
        final LongSparseArray<ArrayList<PlaceEntity>> _collectionPlaces = new LongSparseArray<ArrayList<PlaceEntity>>();
        // Scans every returned row for keys even though only the first row is mapped below.
        while (_cursor.moveToNext()) {
          long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfCircleId);
          ArrayList<UserEntity> _tmpUsersCollection = _collectionUsers.get(_tmpKey);
          if (_tmpUsersCollection == null) {
            _tmpUsersCollection = new ArrayList<UserEntity>();
            _collectionUsers.put(_tmpKey, _tmpUsersCollection);
          }
          // Same circleId again, so the places map gets the same keys as the users map.
          _tmpKey = _cursor.getLong(_cursorIndexOfCircleId);
          ArrayList<PlaceEntity> _tmpPlacesCollection = _collectionPlaces.get(_tmpKey);
          if (_tmpPlacesCollection == null) {
            _tmpPlacesCollection = new ArrayList<PlaceEntity>();
            _collectionPlaces.put(_tmpKey, _tmpPlacesCollection);
          }
        }
        // Rewinds the cursor after the key scan; moveToFirst below then positions it on the first
        // row.
        _cursor.moveToPosition(-1);
        // On no match both maps are empty, and each helper returns at once without a query.
        __fetchRelationshipusersAscomBriive2DatalayerDatabaseModelUserEntity(_collectionUsers);
        __fetchRelationshipplacesAscomBriive2DatalayerDatabaseModelPlaceEntity(_collectionPlaces);
        final CircleWithUsersAndPlaces _result;
        // An empty cursor takes the else branch and the result becomes null.
        if (_cursor.moveToFirst()) {
          final CircleEntity _tmpCircle;
          // All seven NULL columns give a null circle inside a non-null result.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfCircleId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfJoinCode) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfIsManaged);
          if (_tmpIsNull) {
            _tmpCircle = null;
          } else {
            final int _tmpCircleId;
            _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpJoinCode;
            _tmpJoinCode = _cursor.getInt(_cursorIndexOfJoinCode);
            final int _tmpCreatorId;
            _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            _tmpCircle = new CircleEntity(_tmpCircleId,_tmpName,_tmpColor,_tmpJoinCode,_tmpCreatorId,_tmpIsDefault,_tmpIsManaged);
          }
          // Reads the key again from the current row so the lookup matches the map built in the
          // first pass.
          final ArrayList<UserEntity> _tmpUsersCollection_1 = _collectionUsers.get(_cursor.getLong(_cursorIndexOfCircleId));
          final ArrayList<UserEntity> _tmpUsers;
          if (_tmpUsersCollection_1 != null) {
            _tmpUsers = _tmpUsersCollection_1;
          } else {
            _tmpUsers = new ArrayList<UserEntity>();
          }
          final ArrayList<PlaceEntity> _tmpPlacesCollection_1 = _collectionPlaces.get(_cursor.getLong(_cursorIndexOfCircleId));
          final ArrayList<PlaceEntity> _tmpPlaces;
          if (_tmpPlacesCollection_1 != null) {
            _tmpPlaces = _tmpPlacesCollection_1;
          } else {
            _tmpPlaces = new ArrayList<PlaceEntity>();
          }
          // Lists come straight from the maps, already filled by the two helpers.
          _result = new CircleWithUsersAndPlaces(_tmpCircle,_tmpUsers,_tmpPlaces);
        } else {
          _result = null;
        }
        // Reached for both a found circle and a null result, so the transaction always ends
        // normally when nothing threw.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction after the cursor is closed and the query released.
      __db.endTransaction();
    }
  }

  /**
   * Fills each list in _map with the users linked to that list's key through user_circle. Lists
   * are appended to in place, so callers see the users in the lists they already hold; keys with
   * no links keep their empty list.
   */
  private void __fetchRelationshipusersAscomBriive2DatalayerDatabaseModelUserEntity(
      @NonNull final LongSparseArray<ArrayList<UserEntity>> _map) {
    // With no keys there is nothing to look up, so no query is built.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many ? parameters one statement may hold, so a larger map is split and
    // this method calls itself on each part.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split into chunks that fit the bind parameter limit
      LongSparseArray<ArrayList<UserEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<UserEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      // Worked example: with 2,100 keys and a limit of 999, the loop sends chunks of 999 and 999,
      // and the check after the loop sends the last 102.
      while (_mapIndex < _limit) {
        // The same list objects go into the chunk, so filling a chunk fills the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipusersAscomBriive2DatalayerDatabaseModelUserEntity(_tmpInnerMap);
          // A fresh map is made for the next chunk; the recursive call has already finished with
          // the old one.
          _tmpInnerMap = new LongSparseArray<ArrayList<UserEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder; skipped when the key count is an exact multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipusersAscomBriive2DatalayerDatabaseModelUserEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Joins the link table to users and adds the link's circleId as the last column, so each user
    // row tells which circle it belongs to; a user linked to several requested circles comes back
    // once per circle.
    _stringBuilder.append("SELECT `users`.`userId` AS `userId`,`users`.`avatarId` AS `avatarId`,`users`.`avatarUrl` AS `avatarUrl`,`users`.`batteryLevel` AS `batteryLevel`,`users`.`driveProtectionToken` AS `driveProtectionToken`,`users`.`geoState` AS `geoState`,`users`.`inEmergency` AS `inEmergency`,`users`.`isDriveProtectionCanBeEnabled` AS `isDriveProtectionCanBeEnabled`,`users`.`isDriveProtectionEnabled` AS `isDriveProtectionEnabled`,`users`.`isSubscriptionActive` AS `isSubscriptionActive`,`users`.`lang` AS `lang`,`users`.`name` AS `name`,`users`.`subscriptionExpiresAt` AS `subscriptionExpiresAt`,`users`.`subscriptionType` AS `subscriptionType`,`users`.`locationlat` AS `locationlat`,`users`.`locationlon` AS `locationlon`,`users`.`locationupdatedAt` AS `locationupdatedAt`,`users`.`locationisInvisible` AS `locationisInvisible`,_junction.`circleId` FROM `user_circle` AS _junction INNER JOIN `users` ON (_junction.`userId` = `users`.`userId`) WHERE");
    _stringBuilder.append(" ");
    _stringBuilder.append("_junction.`circleId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key separated by commas, so three keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // All arguments are keys; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, key i into position i plus 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No copy requested; the rows are read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // index of _junction.circleId
      final int _itemKeyIndex = 18;
      // The link column sits at index 18 because it follows the 18 user columns, indexes 0 to 17,
      // in the SELECT list; adding a user column there shifts it. getColumnIndex returns -1 for a
      // missing column, which the reads below turn into null or false instead of throwing.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
      final int _cursorIndexOfAvatarId = CursorUtil.getColumnIndex(_cursor, "avatarId");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndex(_cursor, "batteryLevel");
      final int _cursorIndexOfDriveProtectionToken = CursorUtil.getColumnIndex(_cursor, "driveProtectionToken");
      final int _cursorIndexOfGeoState = CursorUtil.getColumnIndex(_cursor, "geoState");
      final int _cursorIndexOfInEmergency = CursorUtil.getColumnIndex(_cursor, "inEmergency");
      final int _cursorIndexOfIsDriveProtectionCanBeEnabled = CursorUtil.getColumnIndex(_cursor, "isDriveProtectionCanBeEnabled");
      final int _cursorIndexOfIsDriveProtectionEnabled = CursorUtil.getColumnIndex(_cursor, "isDriveProtectionEnabled");
      final int _cursorIndexOfIsSubscriptionActive = CursorUtil.getColumnIndex(_cursor, "isSubscriptionActive");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndex(_cursor, "lang");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfSubscriptionExpiresAt = CursorUtil.getColumnIndex(_cursor, "subscriptionExpiresAt");
      final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndex(_cursor, "subscriptionType");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "locationlat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "locationlon");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "locationupdatedAt");
      final int _cursorIndexOfIsInvisible = CursorUtil.getColumnIndex(_cursor, "locationisInvisible");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // circleId from the link row picks which caller list receives this user.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<UserEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose circleId is not a key of this map are skipped.
        if (_tmpRelation != null) {
          final UserEntity _item_1;
          final Integer _tmpUserId;
          // Each nullable field is null both when its column is missing and when the stored value
          // is NULL.
          if (_cursorIndexOfUserId == -1) {
            _tmpUserId = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
          }
          final Integer _tmpAvatarId;
          if (_cursorIndexOfAvatarId == -1) {
            _tmpAvatarId = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
              _tmpAvatarId = null;
            } else {
              _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
            }
          }
          final String _tmpAvatarUrl;
          if (_cursorIndexOfAvatarUrl == -1) {
            _tmpAvatarUrl = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
          }
          final Integer _tmpBatteryLevel;
          if (_cursorIndexOfBatteryLevel == -1) {
            _tmpBatteryLevel = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
              _tmpBatteryLevel = null;
            } else {
              _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
            }
          }
          final String _tmpDriveProtectionToken;
          if (_cursorIndexOfDriveProtectionToken == -1) {
            _tmpDriveProtectionToken = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfDriveProtectionToken)) {
              _tmpDriveProtectionToken = null;
            } else {
              _tmpDriveProtectionToken = _cursor.getString(_cursorIndexOfDriveProtectionToken);
            }
          }
          final Integer _tmpGeoState;
          if (_cursorIndexOfGeoState == -1) {
            _tmpGeoState = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfGeoState)) {
              _tmpGeoState = null;
            } else {
              _tmpGeoState = _cursor.getInt(_cursorIndexOfGeoState);
            }
          }
          final Boolean _tmpInEmergency;
          // The 0 or 1 value is first read as a nullable Integer so NULL can be kept apart from
          // false.
          final Integer _tmp;
          if (_cursorIndexOfInEmergency == -1) {
            _tmp = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfInEmergency)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInEmergency);
            }
          }
          // Three states survive: NULL becomes null, 0 becomes false, anything else becomes true.
          if (_tmp == null) {
            _tmpInEmergency = null;
          } else {
            _tmpInEmergency = _tmp != 0;
          }
          final Boolean _tmpIsDriveProtectionCanBeEnabled;
          final Integer _tmp_1;
          if (_cursorIndexOfIsDriveProtectionCanBeEnabled == -1) {
            _tmp_1 = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfIsDriveProtectionCanBeEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDriveProtectionCanBeEnabled);
            }
          }
          // Same NULL-preserving boolean conversion as for inEmergency.
          if (_tmp_1 == null) {
            _tmpIsDriveProtectionCanBeEnabled = null;
          } else {
            _tmpIsDriveProtectionCanBeEnabled = _tmp_1 != 0;
          }
          final Boolean _tmpIsDriveProtectionEnabled;
          final Integer _tmp_2;
          if (_cursorIndexOfIsDriveProtectionEnabled == -1) {
            _tmp_2 = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfIsDriveProtectionEnabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDriveProtectionEnabled);
            }
          }
          // Same NULL-preserving boolean conversion.
          if (_tmp_2 == null) {
            _tmpIsDriveProtectionEnabled = null;
          } else {
            _tmpIsDriveProtectionEnabled = _tmp_2 != 0;
          }
          final Boolean _tmpIsSubscriptionActive;
          final Integer _tmp_3;
          if (_cursorIndexOfIsSubscriptionActive == -1) {
            _tmp_3 = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfIsSubscriptionActive)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscriptionActive);
            }
          }
          // Same NULL-preserving boolean conversion.
          if (_tmp_3 == null) {
            _tmpIsSubscriptionActive = null;
          } else {
            _tmpIsSubscriptionActive = _tmp_3 != 0;
          }
          final String _tmpLang;
          if (_cursorIndexOfLang == -1) {
            _tmpLang = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
          }
          final Integer _tmpSubscriptionExpiresAt;
          if (_cursorIndexOfSubscriptionExpiresAt == -1) {
            _tmpSubscriptionExpiresAt = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfSubscriptionExpiresAt)) {
              _tmpSubscriptionExpiresAt = null;
            } else {
              // Read as an Integer, so a stored value outside the int range would not survive
              // intact.
              _tmpSubscriptionExpiresAt = _cursor.getInt(_cursorIndexOfSubscriptionExpiresAt);
            }
          }
          final String _tmpSubscriptionType;
          if (_cursorIndexOfSubscriptionType == -1) {
            _tmpSubscriptionType = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
              _tmpSubscriptionType = null;
            } else {
              _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
            }
          }
          final EmbeddedPosition _tmpPosition;
          // Position is null only when all four location columns are missing or NULL; if any one
          // holds a value, an EmbeddedPosition is built with the others as null.
          final boolean _tmpIsNull = ((_cursorIndexOfLat == -1 || _cursor.isNull(_cursorIndexOfLat)) && (_cursorIndexOfLon == -1 || _cursor.isNull(_cursorIndexOfLon)) && (_cursorIndexOfUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt)) && (_cursorIndexOfIsInvisible == -1 || _cursor.isNull(_cursorIndexOfIsInvisible)));
          if (_tmpIsNull) {
            _tmpPosition = null;
          } else {
            final Double _tmpLatitude;
            if (_cursorIndexOfLat == -1) {
              _tmpLatitude = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpLatitude = null;
              } else {
                // Latitude and longitude are read as doubles; NULL stays null.
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLat);
              }
            }
            final Double _tmpLongitude;
            if (_cursorIndexOfLon == -1) {
              _tmpLongitude = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLon)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLon);
              }
            }
            final Integer _tmpUpdatedAt;
            if (_cursorIndexOfUpdatedAt == -1) {
              _tmpUpdatedAt = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
              }
            }
            // isInvisible has no NULL check: a NULL reads as 0 and becomes false, and a missing
            // column also gives false.
            final boolean _tmpIsInvisible;
            if (_cursorIndexOfIsInvisible == -1) {
              _tmpIsInvisible = false;
            } else {
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsInvisible);
              _tmpIsInvisible = _tmp_4 != 0;
            }
            // Built from the four location values, any of which may be null except the
            // invisibility flag.
            _tmpPosition = new EmbeddedPosition(_tmpLatitude,_tmpLongitude,_tmpUpdatedAt,_tmpIsInvisible);
          }
          // Position is passed between name and subscriptionExpiresAt, following the constructor's
          // order rather than the column order of the SELECT.
          _item_1 = new UserEntity(_tmpUserId,_tmpAvatarId,_tmpAvatarUrl,_tmpBatteryLevel,_tmpDriveProtectionToken,_tmpGeoState,_tmpInEmergency,_tmpIsDriveProtectionCanBeEnabled,_tmpIsDriveProtectionEnabled,_tmpIsSubscriptionActive,_tmpLang,_tmpName,_tmpPosition,_tmpSubscriptionExpiresAt,_tmpSubscriptionType);
          // Appended to the list the caller already holds, so results show up without any further
          // copying.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor whether or not the mapping threw.
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the places linked to that key through circle_place, using the
   * same empty-map return, chunking and in-place appending as the user helper.
   */
  private void __fetchRelationshipplacesAscomBriive2DatalayerDatabaseModelPlaceEntity(
      @NonNull final LongSparseArray<ArrayList<PlaceEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same split as the user helper when the key count exceeds the bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split into chunks that fit the bind parameter limit
      LongSparseArray<ArrayList<PlaceEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<PlaceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // Chunk entries share their lists with _map, so filling a chunk fills the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipplacesAscomBriive2DatalayerDatabaseModelPlaceEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PlaceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Remainder chunk; skipped when the keys divide evenly by the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipplacesAscomBriive2DatalayerDatabaseModelPlaceEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten place columns, then the link's circleId last; a place linked to several requested
    // circles comes back once per circle.
    _stringBuilder.append("SELECT `places`.`placeId` AS `placeId`,`places`.`lat` AS `lat`,`places`.`lon` AS `lon`,`places`.`radius` AS `radius`,`places`.`type` AS `type`,`places`.`address` AS `address`,`places`.`iconId` AS `iconId`,`places`.`isLocked` AS `isLocked`,`places`.`name` AS `name`,`places`.`userId` AS `userId`,_junction.`circleId` FROM `circle_place` AS _junction INNER JOIN `places` ON (_junction.`placeId` = `places`.`placeId`) WHERE");
    _stringBuilder.append(" ");
    _stringBuilder.append("_junction.`circleId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, matching the bind loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      // Key i is bound into position i plus 1.
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // index of _junction.circleId
      final int _itemKeyIndex = 10;
      // The link circleId is at index 10, after placeId through userId at 0 to 9.
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndex(_cursor, "placeId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndex(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndex(_cursor, "lon");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndex(_cursor, "radius");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndex(_cursor, "iconId");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndex(_cursor, "isLocked");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Link rows for keys outside this map are ignored.
        final ArrayList<PlaceEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PlaceEntity _item_1;
          final int _tmpPlaceId;
          // Numeric place fields fall back to 0 or 0.0 when the column is missing; when present, a
          // NULL also reads as 0 because there is no NULL check.
          if (_cursorIndexOfPlaceId == -1) {
            _tmpPlaceId = 0;
          } else {
            _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
          }
          final double _tmpLatitude;
          if (_cursorIndexOfLat == -1) {
            _tmpLatitude = 0.0;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLat);
          }
          final double _tmpLongitude;
          if (_cursorIndexOfLon == -1) {
            _tmpLongitude = 0.0;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLon);
          }
          final int _tmpRadius;
          if (_cursorIndexOfRadius == -1) {
            _tmpRadius = 0;
          } else {
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
          }
          final int _tmpType;
          if (_cursorIndexOfType == -1) {
            _tmpType = 0;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          // Text and boxed fields keep NULL as null, unlike the plain numeric fields above.
          final String _tmpAddress;
          if (_cursorIndexOfAddress == -1) {
            _tmpAddress = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
          }
          final Integer _tmpIconId;
          if (_cursorIndexOfIconId == -1) {
            _tmpIconId = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
            }
          }
          final Boolean _tmpIsLocked;
          final Integer _tmp;
          if (_cursorIndexOfIsLocked == -1) {
            _tmp = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfIsLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
            }
          }
          // NULL stays null, 0 becomes false, any other value becomes true.
          if (_tmp == null) {
            _tmpIsLocked = null;
          } else {
            _tmpIsLocked = _tmp != 0;
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
          }
          final Integer _tmpUserId;
          if (_cursorIndexOfUserId == -1) {
            _tmpUserId = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
          }
          // Constructor arguments follow the SELECT column order from placeId to userId.
          _item_1 = new PlaceEntity(_tmpPlaceId,_tmpLatitude,_tmpLongitude,_tmpRadius,_tmpType,_tmpAddress,_tmpIconId,_tmpIsLocked,_tmpName,_tmpUserId);
          // Added to the caller-held list for that circle.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Cursor closed in finally so a mapping failure still frees it.
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: no TypeConverter classes are involved, since every column here maps
   * directly to a number, boolean or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
