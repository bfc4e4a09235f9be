/*
 * SQLite table of purchases keyed by order id, opened through an SQLiteOpenHelper on the
 * application context. insertOrder writes a Transaction's four string fields, and queryAllItems
 * returns a cursor over every row in COLUMNS order. createTransaction rebuilds a Transaction from
 * the cursor's current row by that same order, so COLUMNS, the CREATE statement and the index
 * reads must stay aligned.
 */
package tiny.lib.billing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tiny.lib.billing.model.Transaction;
import tiny.lib.misc.ObjectFactory;

/**
 * Local store of (obfuscated) transactions, one row per order id. Callers lock on BillingDb.class.
 */
public class BillingDb {
	private static final String DB_NAME = "tiny_billing.db";
	private static final String TABLE = "purchases";
	private static final String[] COLUMNS = {"orderId", "productId", "state", "payload"};

	private final SQLiteOpenHelper helper;

	public BillingDb() {
		helper = new SQLiteOpenHelper(ObjectFactory.getContext(), DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Schema version is 1 and onUpgrade is empty, so raising the version keeps the old
				// table unchanged.
				db.execSQL("CREATE TABLE purchases (orderId TEXT PRIMARY KEY, productId TEXT, state TEXT, payload TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void insertOrder(Transaction t) {
		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], t.orderId);
		values.put(COLUMNS[1], t.productId);
		values.put(COLUMNS[2], t.purchaseStateString);
		values.put(COLUMNS[3], t.developerPayload);
		// CONFLICT_REPLACE makes a second insert with the same orderId overwrite that row instead
		// of failing.
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Null when the database can't be opened. */
	public Cursor queryAllItems() {
		try {
			return helper.getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null);
		} catch (Exception e) {
			// Any exception, not only a failure to open, ends here as null.
			return null;
		}
	}

	public void clearItems() {
		helper.getWritableDatabase().delete(TABLE, null, null);
	}

	public void close() {
		helper.close();
	}

	/**
	 * Reads indexes 0 to 3 in COLUMNS order; the cursor must already be positioned on a row.
	 */
	public static Transaction createTransaction(Cursor c) {
		Transaction t = new Transaction();
		t.orderId = c.getString(0);
		t.productId = c.getString(1);
		t.purchaseStateString = c.getString(2);
		t.developerPayload = c.getString(3);
		return t;
	}
}
